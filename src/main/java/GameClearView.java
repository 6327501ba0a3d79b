/*
 * Shows the level-clear results screen. The constructor scores the finished run and updates best
 * score, medal counts, coins, level unlocks and reward unlocks, then saves them. After that it
 * plays a short timed tally. update advances frameCounter once per call and maps set frame numbers
 * to displayPhase. paint and its helpers read displayPhase to reveal each score line, the record
 * label and the button bar. The key and pointer handlers either jump the tally to its end or, once
 * state is STEP_2, run next-level, retry and back commands.
 */
import javax.microedition.lcdui.Image;

		class GameClearView extends Screen{

					
/**
 * Screen step: STEP_0 until the first update call, STEP_1 while the tally runs, STEP_2 once it
 * ends and commands are accepted.
 */
static final int STEP_0 = 0x0;
					
static final int STEP_1 = 0x1;
					
static final int STEP_2 = 0x2;
					
static final int STEP_3 = 0x3;
					
					
/**
 * Each PHASE_n equals the frameCounter value at which update switches displayPhase to it, so
 * PHASE_n begins on frame n.
 */
static final int PHASE_0 = 0x0;
					
static final int PHASE_4 = 0x4;
					
static final int PHASE_19 = 0x13;
					
static final int PHASE_22 = 0x16;
					
static final int PHASE_25 = 0x19;
					
static final int PHASE_28 = 0x1c;
					
static final int PHASE_34 = 0x22;
					
static final int PHASE_36 = 0x24;
					
static final int PHASE_40 = 0x28;
					
static final int PHASE_44 = 0x2c;
					
static final int PHASE_50 = 0x32;
					
/**
 * Number of bubbles jittered by update. It grows from 0 to 5 during PHASE_4 and indexes bubbles
 * and bubbleSpawnPos, so it must stay at most 5.
 */
static int bubbleCount;
					
static int starCount;
					
static int totalScore;
					
static int currentLevel;
					
static int comboCount;
					
					
static int timeBonus;
					
static int rewardScore;
					
static int spareInt;
					
/**
 * Tally frames counted by update; the first update call does not advance it.
 */
static int frameCounter;
					
static int state;
					
static int displayPhase;
					
/**
 * Set when this run beat the stored best score; read by paintScores from PHASE_40 on.
 */
static boolean newRecord;
					
					
/**
 * Rank of this run as returned by getRank. It is compared with the unlock rank and used as a medal
 * index when it is at most 2. It holds 6 from the constructor until updateProgress replaces it.
 */
static int stage;
					
					
Image bgImage;	
					
					
	static final int numberImageCount = 5;
	Image[] numberImages = new Image[numberImageCount];
	Sprite danceAnim;
	Image		unusedImage5;
	Image		digitImage;
	Image		digitImage2;
	Image		unusedImage4;
	Image		clearObjImage;
	Image		unusedImage;
	Image		unusedImage2;
	Sprite effectAnim;
	Image		scoreImage;
	Image		unusedImage3;
	Image		levelNumberImage;
	Image		levelNumberImage2;
	
	/**
	 * Filled by loadImages. paintButtons reads only index 1, where -1 hides the next-level label.
	 */
	static int[] buttonStates = new int[3];
	
	/**
	 * Current bubble positions, each kept within one pixel of its pair in bubbleSpawnPos.
	 */
	Point2[] bubbles = new Point2[5];
	Point2 mascot = new Point2();
	/**
	 * Two extra jittering points, held near x 126 and 185 and y 0 by update.
	 */
	Point2[] sparkles = new Point2[2];

	Image cashIcon;
					
	static final int RESULT_0 = 0x0;
					
	static final int RESULT_1 = 0x1;
					
	static final int RESULT_2 = 0x2;
					
	static final int RESULT_3 = 0x3;
					
	static final int RESULT_4 = 0x4;
					
	static final int RESULT_5 = 0x5;
					
	static final int RESULT_6 = 0x6;
					
	static final int RESULT_7 = 0x7;
					
	static final int RESULT_8 = 0x8;
					
	static final int RESULT_9 = 0x9;
					
	static final int RESULT_10 = 0xa;
					
	static final int RESULT_11 = 0xb;
					
	static final int RESULT_12 = 0xc;
					
	static final int RESULT_13 = 0xd;
					
	static final int RESULT_14 = 0xe;
					
	static final int RESULT_15 = 0xf;
					
	static final int RESULT_16 = 0x10;
	
	/**
	 * Pending unlock notice. RESULT_4, 6, 8, 10 and 12 each mark one unlock just made; the odd
	 * value after each is where updateResultState resumes its checks. RESULT_14 and above end the
	 * chain.
	 */
	static int resultState;
					
	static final int LAYOUT_0 = 0x0;
					
	static final int LAYOUT_296 = 0x128;
					
	static final int LAYOUT_24 = 0x18;
					
	static final int LAYOUT_7 = 0x7;
					
	static final int LAYOUT_6 = 0x6;
					
	static final int LAYOUT_ZERO_A = 0x0;
					
	static final int LAYOUT_ZERO_B = 0x0;
					
	static final int LAYOUT_ZERO_C = 0x0;
					
	static final int LAYOUT_8 = 0x8;
					
	static final int LAYOUT_3C = 0x3;
					
	static final int LAYOUT_9A = 0x9;
					
	static final int LAYOUT_120A = 0x78;
					
	static final int LAYOUT_121A = 0x79;
					
	static final int LAYOUT_120B = 0x78;
					
	static final int LAYOUT_9B = 0x9;
					
	static final int LAYOUT_145A = 0x91;
					
	static final int LAYOUT_121B = 0x79;
					
	static final int LAYOUT_145B = 0x91;
					
	static final int LAYOUT_9C = 0x9;
					
	static final int LAYOUT_170A = 0xaa;
					
	static final int LAYOUT_121C = 0x79;
					
	static final int LAYOUT_170B = 0xaa;
					
	static final int LAYOUT_4 = 0x4;
					
	static final int LAYOUT_190 = 0xbe;
					
	static final int LAYOUT_12 = 0xc;
					
	static final int LAYOUT_197A = 0xc5;
					
	static final int LAYOUT_121D = 0x79;
					
	static final int LAYOUT_197B = 0xc5;
					
	static final int LAYOUT_11 = 0xb;
					
	static final int LAYOUT_272 = 0x110;
					
	static final int LAYOUT_NEG2A = -2;
					
	static final int LAYOUT_NEG2B = -2;
					
	static final int LAYOUT_202 = 0xca;
					
	static final int LAYOUT_131 = 0x83;
					
	static final int LAYOUT_137 = 0x89;
					
	static final int LAYOUT_200 = 0xc8;
					
	static final int LAYOUT_149 = 0x95;
					
	static final int LAYOUT_95 = 0x5f;
					
	static final int LAYOUT_153 = 0x99;
					
	static final int LAYOUT_116 = 0x74;
					
	static final int LAYOUT_105 = 0x69;
					
	static final int LAYOUT_87 = 0x57;
					
	static final int LAYOUT_NEG25 = -25;
					
	static final int LAYOUT_3A = 0x3;
					
	static final int LAYOUT_10A = 0xa;
					
	static final int LAYOUT_99 = 0x63;
					
	static final int LAYOUT_33A = 0x21;
					
	static final int LAYOUT_92 = 0x5c;
					
	/**
	 * Five x,y pairs read as bubbleSpawnPos[2i] and bubbleSpawnPos[2i + 1] for bubble i.
	 */
	static int[] bubbleSpawnPos = {0x17, 0x25, 0x40, 0x26, 0x63, 0x24, 0x8a, 0x24, 0xb3, 0x25};
					
	static final int LAYOUT_126 = 0x7e;
					
	static final int LAYOUT_ZERO_D = 0x0;
					
	static final int LAYOUT_185 = 0xb9;
					
	static final int LAYOUT_ZERO_E = 0x0;
					
	static final int LAYOUT_3B = 0x3;
					
	static final int LAYOUT_93 = 0x5d;
					
	static final int LAYOUT_140 = 0x8c;
					
	static final int LAYOUT_133 = 0x85;
					
	static final int LAYOUT_229 = 0xe5;
					
	static final int LAYOUT_10B = 0xa;
					
	static final int LAYOUT_246 = 0xf6;
					
	static final String[] LEVEL_LABELS = {"\u91d1\u6ce1\u6ce1", "\u94f6\u6ce1\u6ce1", "\u94dc\u6ce1\u6ce1", "A", "B", "C", "D"};
					
	static final int LAYOUT_33B = 33;
					
	static final int LAYOUT_10C = 10;
					
	
	/**
	 * Statics outlive earlier instances, so they are reset first. updateProgress must run before
	 * loadImages because loadImages reads the stage it computes.
	 */
	GameClearView(){		
						System.out.println("\u5b9e\u4f8b\u5316CMainViewGameClear..."); 
						
						// Forces save slot 0; updateProgress later saves the pack and progress
						// under Stage.getSlot(), which is then 0.
						if(Stage.getSlot() > 0){
									Stage.setSlot(0);
						}
						
						GameScreen.active = false;
						
						bubbleCount = 0;
						
						frameCounter = 0;
						starCount = 0;
						totalScore = 0;
						currentLevel = 0;
						comboCount = 0;
						
						timeBonus = 0;
						rewardScore = 0;
						newRecord = false;
						// Placeholder rank until updateProgress sets the real one.
						stage = 6;
						effectAnim = null;
						state = STEP_0;
						displayPhase = PHASE_0;
						// Overwritten by the unlock chain at the end of updateProgress.
						resultState = RESULT_16;
						
						updateProgress();
						
						loadImages();
						
						for (int i =0; i < 5; i++){
							bubbles[i] = new Point2();
						}
						
						// Each bubble starts exactly on its spawn pair, e.g. bubble 2 at (0x63,
						// 0x24).
						for (int b = 0; b < 5; b++){
									bubbles[b].set(bubbleSpawnPos[b * 2], bubbleSpawnPos[b * 2 + 1]);
								}
								
				mascot.set(GameUtil.random(149, 153), GameUtil.random(95, 116));
								
								for (int i = 0; i < 2; i++){
									sparkles[i] = new Point2();
								}
						
				// These bases sit in the middle of the clamp ranges update uses, 125 to 127 and
				// 184 to 186 for x.
				sparkles[0].set(126, 0);
								sparkles[1].set(185, 0);
						
				Haptics.play(0, true);
					}
					
					
				/**
				 * Drops the references to images and sprites. paint and update dereference
				 * danceAnim, so they must not run again unless loadImages refills these fields.
				 */
				void releaseImages(){
					bgImage = null;
					for (int i = 0; i < 5; i++){
						numberImages[i] = null;
					}
					
					danceAnim = null;
					
					digitImage = null;
					digitImage2 = null;
					clearObjImage = null;
					unusedImage = null;
					unusedImage2 = null;
					scoreImage = null;
					effectAnim = null;
					
					levelNumberImage = null;
					levelNumberImage2 = null;
						}
				
				void updateProgress(){						
					
					// Integer division truncates, e.g. 4567 left gives 45. With combo 4 the combo
					// term is 4*5/2*3 = 30, and with reward 20 the total is 45 + 30 + 20 = 95.
					timeBonus = Reporter.getTimeLeft() / 100;
					comboCount = Reporter.getCombo();
					starCount = Reporter.getStars();
					rewardScore = Reporter.getReward();
					// combo bonus is three times the triangular number of the combo count
					totalScore = timeBonus + comboCount * (comboCount + 1) / 2 * 3 + rewardScore;
					
					// rank of this run: 0 gold, 1 silver, 2 bronze, higher means no medal
					stage = GameEngine.currentPack.getScoreTable().getRank(GameEngine.currentPack.getLevel(), totalScore);
					
					// Becomes 1 only when a new record also earns a medal; this decides the first
					// unlock check at the end.
					int gainedMedal = 0;
					PackSaveManager saveManager = GameEngine.currentPack.getSaveManager();
					int originScore = saveManager.getBestScore(GameEngine.currentPack.getLevel());

					
					// An equal score is not a record, so replaying for the same score changes
					// neither the best score nor the medals.
					if (originScore < totalScore) {
						saveManager.setBestScore(GameEngine.currentPack.getLevel(), totalScore);
						newRecord = true;
												
						// Only the gain is added, e.g. old best 80 and new 95 add 15 to the global
						// total.
						GameSave.setTotalScore(GameSave.getTotalScore() + (totalScore - originScore));
						
						// Moves the level's medal from its old rank to the new one, e.g. old rank
						// 1 and new rank 0 give medals[1]-- and medals[0]++. If both ranks are 2,
						// the count ends unchanged.
						int lastLevel = GameEngine.currentPack.getScoreTable().getRank(GameEngine.currentPack.getLevel(), originScore);
						if(lastLevel <=2){
						GameSave.getMedals()[lastLevel]--;
						}
						
						if(stage <=2){					
							GameSave.getMedals()[stage]++;
							gainedMedal = 1;
						}							
						
					} else {
						newRecord = false;
						}					
						
					// Because the level's state is set to 2 just below, this block runs only on
					// the first clear of the level.
					if (saveManager.getState(GameEngine.currentPack.getLevel()) != 2) {
						int goldCount = Stats.getGoldCount();
						int silverCount = Stats.getSilverCount();
						int bronzeCount = Stats.getBronzeCount();

						// Adds one to the gold, silver or bronze total for each score table entry
						// of type 0, 1 or 2; other types are skipped.
						for (int i = 0; i < GameEngine.currentPack.getScoreTable().size(); i++) {
							ScoreLevel Level = GameEngine.currentPack.getScoreTable().get(i);
							switch (Level.getType()) {
							case 0:
								goldCount++;
								break;

							case 1:
								silverCount++;
								break;

							case 2:
								bronzeCount++;
								break;

							default:
								break;
							}
						}
						Stats.setGoldCount(goldCount);
						Stats.setSilverCount(silverCount);
						Stats.setBronzeCount(bronzeCount);
					}
					
					saveManager.setState(GameEngine.currentPack.getLevel(), 2);
					
	Reporter.endLevel(GameEngine.currentPack.getLevel());
					
					// Every star earned becomes one coin, both in the save and in the lifetime
					// total.
					int coins = GameSave.getCoins();
					GameSave.setCoins (starCount + coins);
					
					Stats.setTotalCoins(Stats.getTotalCoins() + starCount);				
					// Stats.save() runs only when saveData returns zero or less.
					if (GameSave.saveData() <= 0) {
							Stats.save();
					}
					
					currentLevel = GameEngine.currentPack.getLevel();
					
					// unlock the next level when this run reached the required rank
					if (currentLevel < saveManager.getCount() - 1 && saveManager.getState(currentLevel + 1) == 0
							&&
							GameEngine.currentPack.getScoreTable().getUnlockRank() >= stage) {
								// A lower rank is better: with unlock rank 2, a stage of 1 unlocks
								// the next level and a stage of 3 does not. The last level has no
								// next level to unlock.
								saveManager.setState(currentLevel + 1, 1); 
						
					}
					
									
					// Written after the level states above change so the saved pack includes them.
					saveManager.savePack(Stage.getSlot());
					
					// At most one unlock happens here, the first that matches. update shows the
					// helper notice for RESULT_4, and RESULT_14 leads to a bonus claim there.
					if (!GameFactory.isUnlocked(1) && gainedMedal != 0) {
										resultState = RESULT_4;
										GameFactory.unlock(1);
										GameFactory.save();
										
									} else if (!SkinBackManager.get(1).unlocked && Stats.getFirstSkinProgress() >= 1000) {
										resultState = RESULT_6;
										SkinBackManager.get(1).unlocked = true;
										SkinBackManager.saveSkinState();
										
									} else if (!SkinBackManager.get(2).unlocked && Stats.getSecondSkinProgress() >= 1000) {
										resultState = RESULT_8;
										SkinBackManager.get(2).unlocked = true;
										SkinBackManager.saveSkinState();
										
									} else if (!SkinBackManager.get(3).unlocked && Stats.getThirdSkinProgress() >= 300) {
										resultState = RESULT_10;
										SkinBackManager.get(3).unlocked = true;
										SkinBackManager.saveSkinState();
										
									} else if (!SkinBackManager.get(4).unlocked && currentLevel >= 9) {
										resultState = RESULT_12;
										SkinBackManager.get(4).unlocked = true;
										SkinBackManager.saveSkinState();
										
									} else {
										resultState = RESULT_14;
									}
					
				TypeUtil.saveProgress(Stage.getSlot(), GameEngine.currentPack.getSaveManager().getRecords());
				
					TypeUtil.saveFile("pack_list_info.txt");
					
				}
					
				/**
				 * The gold effect sprite is created only when stage is 0, so every
				 * effectAnim.setPlaying call elsewhere is guarded by stage == 0.
				 */
				void loadImages(){
				System.out.println("1111111111111");
				
						bgImage = GameUtil.loadImage("Menu_Bg_05.png");
						danceAnim = new Sprite();
						danceAnim.setResource(Haptics.resource);
						danceAnim.load("ani_charic_dance_big.txt");
						danceAnim.setPlaying(true);
						@SuppressWarnings("unused")
						String s1 = "";
					
					digitImage = GameUtil.loadImage("Number_1_W10.png");
					digitImage2 = GameUtil.loadImage("Number_5_W13.png");
					clearObjImage = GameUtil.loadImage("Game_Clear_Obj_10.png");
					scoreImage = GameUtil.loadImage("Score_Large_1_R.png");
					
					if(stage == 0){
							effectAnim = new Sprite();
							effectAnim.setResource(Haptics.resource);
							effectAnim.load("ani_clear_gold_effect.txt");
							}
						
					levelNumberImage = GameUtil.loadImage("Number_5_Obj_1.png");
					levelNumberImage2 = GameUtil.loadImage("Number_5_W13.png");
					
					
					// The current level is kept in PackCatalog.spareZero, which the key handler
					// compares with spareCount - 1 to detect the last level.
					PackCatalog.spareZero = GameEngine.currentPack.getLevel();
					// the last level has no "next level" button
					if (PackCatalog.spareZero == PackCatalog.spareCount - 1) {
									buttonStates[0] = 5;
									buttonStates[1] = -1;
									buttonStates[2] = 5;
									
								} else {
									buttonStates[0] = 5;
									buttonStates[1] = 5;
									buttonStates[2] = 5;
									
								}
			
					// paintScores reads this icon's width to place the coin count, so it must load
					// before the first paint.
					cashIcon = GameUtil.loadImage("Number_1_Cash.png");
					
				}
					
	
	/**
	 * Returns 0 when the key is handled and -1 when it is ignored during the tally.
	 */
	int handleKeyEvent(Stamp stamp){
						
						// Before STEP_2, keys can only skip; commands below need the tally to have
						// finished.
						if (state != STEP_2) {
							// a key press skips the tally animation
							if ((stamp.value == -5 || stamp.value == 103) && displayPhase < PHASE_50) {
										displayPhase = PHASE_50;
										// Jumping the counter past 34 skips the frame that starts
										// the gold effect, so it is started here instead.
										frameCounter = 50; 
										state = STEP_2;
										bubbleCount = 5;
										if(stage == 0) effectAnim.setPlaying(true);
			return 0;
						}
			return -1;
						}
		
		// After the tally: -7 leaves, -6, -5 and 103 try the next level, and 35 replays.
		switch (stamp.value){
		case -7:
			// The state passed to changeState depends on whether this is the pack's last level.
			if (PackCatalog.spareZero == PackCatalog.spareCount - 1) {
				GameEngine.changeState(4, 0, 0, 0, true);
				break;
			}
			GameEngine.changeState(5, 0, 0, 0, true);
			break;
							case -6:
		case -5:
		case 103: {
							
							PackCatalog.spareZero = GameEngine.currentPack.getLevel();
							System.out.println("(CDPPack.Lvl ==" + PackCatalog.spareZero);
							
							// On the last level this key does nothing but log.
							if (PackCatalog.spareZero == PackCatalog.spareCount - 1) {
								System.out.println("1111111111111111");		
							}else{
							
								int currLevel = GameEngine.currentPack.getLevel();
								// The next level opens only if it is already unlocked (state above
								// 0) or this run's rank meets the unlock rank; otherwise a message
								// is shown and nothing changes.
								if (GameEngine.currentPack.getSaveManager().getState(currLevel + 1) <= 0
										&& GameEngine.currentPack.getScoreTable().getUnlockRank() < stage) {
									String s = "";
									GameEngine.showMessage("达到上一关要求，才能开启新关卡." , 0, 0);
								} else {
									currLevel++;
									GameEngine.currentPack.setSelected(currLevel);									
									GameEngine.changeState(7, 0, 2, 1, true);
								}
							
						}
							 break; }
	
		// 35 is the '#' key code, matching the '#' on the retry label.
		case 35:
			
				GameEngine.changeState(7, 0, 2, 1, true);
				break;
			
		default:
			break;	
		}		
		
		return 0;
	}
					
					
	/**
	 * Accepts and ignores the event, always returning 0.
	 */
	int onPointerIgnored(PointerEvent pointerEvent){
	return 0;
					}
					
/**
 * Mirrors handleKeyEvent: any touch skips the tally, and afterwards only the bottom bar reacts.
 */
int onPointerPressed(PointerEvent pointerEvent_){
						Point2 touch = new Point2();
						touch.x = pointerEvent_.x;
						touch.y = pointerEvent_.y;
						// The literal 2 here is STEP_2.
						if (state != 2) {
							// a touch skips the tally animation
							if (displayPhase < PHASE_50) {
									displayPhase = PHASE_50;
									frameCounter = 50; 
									state = 2;
									bubbleCount = 5;
									if(stage == 0) effectAnim.setPlaying(true);						
									return 0;
							}						

		return -1;
	}

		// bottom bar buttons, 80 px wide each
		if (touch.y >= 215) {
							// The bar is split into 80 px columns: 0 is next level, 1 and 2 are
							// retry, 3 is back.
							int column = touch.x / 80;
							// For example, x 250 gives column 3 (back) and x 100 gives column 1.
							// An x of 320 or more gives column 4, which the default branch
							// ignores.
							switch (column) {
							
							case 0:
								
								// When Stage.canContinue() is false, the touch does nothing.
								if(!Stage.canContinue()){
								
								}else {
								
								int currLevel = GameEngine.currentPack.getLevel();
								if (GameEngine.currentPack.getSaveManager().getState(currLevel + 1) <= 0
										&& GameEngine.currentPack.getScoreTable().getUnlockRank() < stage) { 
									String s = "";
									GameEngine.showMessage("达到上一关要求，才能开启新关卡." , 0, 0);
								} else {
									currLevel++;
									GameEngine.currentPack.setSelected(currLevel);									
									GameEngine.changeState(7, 0, 2, 1, true);
								}
								}
								
								break;

							case 1:																
								GameEngine.changeState(7, 0, 2, 1, true);
								break;

							case 2:
								GameEngine.changeState(7, 0, 2, 1, true);
								break;

							case 3:
								GameEngine.changeState(5, 0, 0, 0, true);
								break;
								
							default:
								break;
							}
		}
		return 0;
	}

					
/**
 * Drives the tally: each call after the first advances frameCounter, updates the sprites, sets the
 * phase, handles pending notices and moves the mascot, bubbles and sparkles.
 */
int update(int dx, int dy) {
	switch (state) {
	
		case STEP_0:
			// The first call only leaves STEP_0, so frame counting starts on the second call.
			state = STEP_1;
		return 0;

		default:
			frameCounter++;
			
			danceAnim.update();
			// PHASE_4 covers frames 4 to 18, and the count grows on frames 6, 9, 12, 15 and 18,
			// reaching exactly 5.
			if (displayPhase == PHASE_4 && frameCounter % 3 == 0) {
				bubbleCount++;
			}
			
			if (effectAnim != null) {
				effectAnim.update();
			}
			
			// Phases start on fixed frames 4, 19, 22, 25, 28, 34, 36, 40, 44 and 50; other frames
			// keep the current phase.
			switch (frameCounter) {
			case 0:
				displayPhase = PHASE_0;
				break;

			case 4:
				displayPhase = PHASE_4;
				break;

			case 19:
				displayPhase = PHASE_19;
				break;

			case 22:
				displayPhase = PHASE_22;
				break;

			case 25:
				displayPhase = PHASE_25;
				break;

			case 28:
				displayPhase = PHASE_28;
				break;

			case 34:
				displayPhase = PHASE_34;
				// Frame 34 starts the gold effect that loadImages created for stage 0.
				if(stage == 0) effectAnim.setPlaying(true);
				break;

			case 36:
				displayPhase = PHASE_36;
				break;

			case 40:
				displayPhase = PHASE_40;
				break;

			case 44:
				displayPhase = PHASE_44;
				break;

			case 50:
				displayPhase = PHASE_50;
				// Frame 50 ends the tally; from then on the input handlers run commands.
				state = STEP_2;
			break;

			default:
				break;
			}
			
			// Each branch moves resultState off the value it tested, so each notice or bonus
			// happens once.
			if (displayPhase == PHASE_50 && resultState == RESULT_0) {
				GameEngine.showMessage("已经和豆泡泡成为朋友了.", 0, 0);
				resultState = RESULT_1;
				
			} else if (displayPhase == PHASE_50 && resultState == RESULT_4) {
						GameEngine.showMessage("得到了帮手红泡泡.", 0, 0);
						resultState = RESULT_5;
						
					} else if (displayPhase == PHASE_50 && resultState == RESULT_14) {
						// A positive bonus is worth ten coins apiece, e.g. 3 gives 30 coins in
						// both the save and the lifetime total.
						int bonus = Stats.claimBonus("", 4096);
						if (bonus > 0) {
							resultState = RESULT_15;
							
							GameSave.setCoins (GameSave.getCoins() + bonus * 10);
							Stats.setTotalCoins(Stats.getTotalCoins() + bonus * 10);
							if (GameSave.saveData() <= 0) {
								Stats.save();
							}
						} else {
							resultState = RESULT_16;						
						}
					}
			
			if (stage <= 2) {
						   // Java's % and / truncate toward zero. Frames 36, 40, 44 and so on
						   // return here, skipping the bubble jitter and super.update. Frames
						   // before 33 hit the default case and do not move.
						   if ((frameCounter - 36) % 4 == 0) {
							   return 0;
								} else { 
							
			// Groups of four frames: for example frames 37 to 39 and 41 to 43 move up, and 45 to
			// 47 and 49 to 51 move down. This gives a net zero bob every 16 frames from frame 37.
			switch (((frameCounter - 36) / 4) % 4) {
						case 0:
							mascot.y -= 1;
							break;
						case 1:
							mascot.y -= 1;
							break;
						case 2:
							mascot.y += 1;
							break;
						case 3:
							mascot.y += 1;
							break;
							default:
							break;					
							}
				}
			
					} else if (frameCounter > 36) {
						// Ranks above 2 get a single hop instead: up 2 on frame 37 and back down
						// on frame 38.
						if (frameCounter - 36 == 1) {
							mascot.y -= 2;
						} else if (frameCounter - 36 == 2) {
							mascot.y += 2;
						}
					}
					
					// jitter the visible bubbles around their spawn points
					for (int i = 0; i < bubbleCount; i++) {						
						
						// A random step of up to 2 pixels is clamped so each bubble stays within
						// one pixel of its spawn point.
						bubbles[i].x = GameUtil.clamp(bubbles[i].x + GameUtil.random(-2, 2),
								bubbleSpawnPos[i * 2] - 1, bubbleSpawnPos[i * 2] + 1);
						
						bubbles[i].y = GameUtil.clamp(bubbles[i].y + GameUtil.random(-2, 2),
								bubbleSpawnPos[i * 2 + 1] - 1, bubbleSpawnPos[i * 2 + 1] + 1);
						
						// The sparkles move only once the fourth and fifth bubbles are showing.
						if (i == 3) {
							sparkles[0].x = GameUtil.clamp(sparkles[0].x + GameUtil.random(-2, 2), 125, 127);
							sparkles[0].y = GameUtil.clamp(sparkles[0].y + GameUtil.random(-2, 2), -1, 1);
						}
						if (i == 4) {
							sparkles[1].x = GameUtil.clamp(sparkles[1].x + GameUtil.random(-2, 2), 184, 186);
							sparkles[1].y = GameUtil.clamp(sparkles[1].y + GameUtil.random(-2, 2), -1, 1);
						}
					}
					
				// Called after all local movement on frames that do not return early.
				super.update(dx, dy);
				return 0;
		}
	}

	
	/**
	 * Layers are drawn back to front, and the phase 0 fade is drawn last so it covers everything.
	 */
	int paint(int dx,int dy){
		
		paintBackground();
		paintTitle();
		paintScores();
		paintCharacter();
		
		
		Rect viewPort = new Rect();
		ViewportClip.getClip(viewPort);
		
		switch (displayPhase) {			
		case PHASE_0:
			 
			GameUtil.graphics.setColor(0);
			// The amount falls by 8 per frame, e.g. 32 on frame 0, 24 on frame 1 and 8 on frame 3.
			GameUtil.fadeRect(viewPort, 32 - (frameCounter * 8));
			
			break;
		}
		
		return 0;
	}
	
			
	void paintBackground(){
				
				GameUtil.graphics.drawImage(bgImage, 0, 0, 0); 
				
				// the button bar slides in during phase 44
				if (displayPhase == PHASE_44) { 
					// The value passed drops as 24, 24, 16, 16, 8, 8 over frames 44 to 49, then 0
					// from PHASE_50 on.
					paintButtons(0, 24 - 8 * ((frameCounter - 44) / 2));
				} else if(displayPhase > PHASE_44) { 
					paintButtons(0, 0);
				}
				
				GameUtil.graphics.drawImage(levelNumberImage, 10, 29, 0);
				// currentLevel is zero-based, so level index 0 shows as 1.
				Haptics.drawNumber(41, 25, levelNumberImage2, currentLevel + 1, 1, 0);
				
			}
		
		
			void paintTitle(){
				 
				GameUtil.graphics.setColor(111, 0, 255);
				
				GameUtil.graphics.drawString("\u987a  \u5229  \u901a   \u5173   \u4e86\uff01", 200, 50, 0);
			}
			
			
			/**
			 * Score lines appear one by one as the phase passes 19, 22, 25 and 28. The coin row is
			 * drawn in every phase.
			 */
			void paintScores(){
				 
				int x1 = 0;
				int y1 = 0;
								
				if (displayPhase >= PHASE_19) { 
					GameUtil.graphics.setColor(0, 0, 0);
					GameUtil.graphics.drawString("\u5269\u4f59\u65f6\u95f4\uff1a", 9, 50, 0);	
					
					Haptics.drawNumber(119, 50, digitImage, timeBonus, 3, -2);
					
				GameUtil.graphics.drawString("\u5206", 121, 50, 0);
				}
				if (displayPhase >= PHASE_22) {
					GameUtil.graphics.drawString("\u5956\u52b1\uff1a", 9, 75, 0);
					Haptics.drawNumber(119, 75, digitImage, rewardScore, 3, -2);
					
					GameUtil.graphics.drawString("\u5206", 121, 75, 0);
					
				}
		
			if (displayPhase >= PHASE_25) { 
							
						y1 += 9;
						GameUtil.graphics.drawString("\u8fde\u51fb\uff1a", 9, 100, 0);
						// Same combo formula as in updateProgress, so this line plus the time and
						// reward lines add up to totalScore.
						Haptics.drawNumber(119, 100, digitImage, (comboCount + 1) * comboCount / 2 * 3, 3, -2);
						
						GameUtil.graphics.drawString("\u5206", 121, 100, 0);
					}
				
				if (displayPhase >= PHASE_28) {				
							GameUtil.graphics.drawLine(10, 120, 160, 120);				
							GameUtil.graphics.drawString("\u603b\u5206\uff1a", 12, 127, 0);
							Haptics.drawNumber(119, 127, digitImage2, totalScore, 3, -2);
							
							GameUtil.graphics.drawString("\u5206", 121, 131, 0);
							
						}
				
				GameUtil.drawImage(cashIcon, 11, 182);
				
				int textX = 11 + cashIcon.getWidth();
				// The width returned by drawNumber moves the label right of the drawn digits.
				textX += (2 + Haptics.drawNumber(textX + 8, 186, digitImage, starCount, 1, -2));
				GameUtil.graphics.drawString("\u83b7\u5f97", textX + 8, 185, 0);
				
				switch (stage) {
				case 3:
				case 4:
				case 5:
				case 6:
					if (displayPhase == PHASE_34) {
						}
				break;
				}
						
				// blink the new record label
				if (newRecord && displayPhase >= PHASE_40) {
						// Shown for two frames, hidden for two, e.g. visible on 40 and 41 and
						// hidden on 42 and 43. frameCounter keeps rising after PHASE_50, so it
						// keeps blinking.
						if (frameCounter / 2 % 2 == 0) {
						GameUtil.graphics.setColor(255, 0, 0);
						GameUtil.graphics.drawString("\u6700\u9ad8", 137, 130, 0);
							}
					}
				
				if (displayPhase >= PHASE_36) {
					}
							
			}
			
			
			/**
			 * The dance sprite is advanced by update and drawn every frame at a fixed spot.
			 */
			void paintCharacter(){
				danceAnim.draw(202, 131);
				
			 }
			
			
			void paintButtons(int dx, int dy){
				
	GameUtil.graphics.setColor(0);
	// The black bar covers y 215 to 239, the same strip onPointerPressed treats as buttons.
	GameUtil.graphics.fillRect(0, 215, 320, 25);
	
	// Index 1 is -1 only on the pack's last level, as set in loadImages.
	if (buttonStates[1] != -1) {
																					
			GameUtil.graphics.setColor(255, 255, 255);
			GameUtil.graphics.drawString("\u4e0b\u4e00\u5173", 2, 238, 36);
				}

	if (buttonStates[1] != -1) {
											
			GameUtil.graphics.setColor(255, 255, 255);
			GameUtil.graphics.drawString("#\u518d\u6311\u6218", 160, 238, 33 );
			
										}
																						
			GameUtil.graphics.setColor(255, 255, 255);
			// Anchors 36, 33 and 40 put the labels on the bar's bottom edge at the left, centre
			// and right, matching touch columns 0, 1 to 2 and 3.
			GameUtil.graphics.drawString("\u53d6\u6d88", 318, 238, 40);
			}
			
			
							// steps through the pending unlock notices; each case falls through to the next check
							void updateResultState(){
								
									// Cases fall through, so starting at an odd value checks every
									// later unlock in order. For example, RESULT_7 tries skin 2,
									// then skin 3, then skin 4, and otherwise ends at RESULT_14.
									switch(resultState){
									
									case RESULT_1:
									case RESULT_3:										
									// Here the helper unlock needs any medal count above zero, not
									// a medal won in this run.
									int[] l = GameSave.getMedals();
									
									if (!GameFactory.isUnlocked(1)
					&& (l[0] > 0 || l[1] > 0 || l[2] > 0)) {										
												resultState = RESULT_4;												
												GameFactory.unlock(1);												
												GameFactory.save();
												return;												
												}				
								// RESULT_5 follows the helper notice, so the helper check is
								// skipped.
								case RESULT_5:				
								if (!SkinBackManager.get(1).unlocked
										&& Stats.getFirstSkinProgress() >= 1000) {													
													resultState = RESULT_6;								
													SkinBackManager.get(1).unlocked = true;								
													SkinBackManager.saveSkinState();								
													return;																										
										}

				case RESULT_7:
									
					if (!SkinBackManager.get(2).unlocked
											&& Stats.getSecondSkinProgress() >= 1000) {											
										resultState = RESULT_8;								
										SkinBackManager.get(2).unlocked = true;								
										SkinBackManager.saveSkinState();							
										return;
									}				
				case RESULT_9:				
					if (!SkinBackManager.get(3).unlocked
										&& Stats.getThirdSkinProgress() >= 300) {									
									resultState = RESULT_10;				
									SkinBackManager.get(3).unlocked = true;				
									SkinBackManager.saveSkinState();				
									return;																					
									}
				
				case RESULT_11:		
											if (!SkinBackManager.get(4).unlocked
												&& currentLevel >= 9) {
												resultState = RESULT_12;											
												SkinBackManager.get(4).unlocked = true;											
												SkinBackManager.saveSkinState();
												return;
											}
									
										case RESULT_13:
										case RESULT_15:										
							
					// Reached only when no later unlock applies; RESULT_14 lets update try the
					// bonus claim.
					resultState = RESULT_14;
					break;
					
				default:
					break;
		}
		
	}

		}
