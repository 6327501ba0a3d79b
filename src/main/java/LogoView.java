/*
 * Plays a timed splash animation. Construction loads the logo images and creates a shared MIDI
 * player, then each runFrame call paints one step. paint counts calls, starts the music on the
 * first, and shows three image phases of 20 frames each. From frame 60 on it stops the music,
 * switches the engine to state 1 and drops the images. The shown key and event handlers ignore
 * their input and return 0.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class LogoView extends Screen{
	Image background;
	Image[] frames;
	Image[] altFrames;
	Image[] spareImages = new Image[2];
	/**
	 * Indices into altFrames for the left, center and right slots during frames 20-39; starting at
	 * 0, 1, 2 and all advancing together keeps the three slots showing different images.
	 */
	int leftFrame;
	int centerFrame;
	int rightFrame;
	int frameCount;
	int centerX;
	int centerY;
	/**
	 * Static, so the player outlives this screen until stopMusic closes it, and startMusic reuses
	 * an existing one instead of creating another.
	 */
	static Player music;
	
	public  LogoView()
	{
		leftFrame = 0;
		this.centerFrame = 1;
		this.rightFrame = 2;
		// Anchor for all drawing: images are centered on it, with the logo row 12 pixels lower.
		this.centerX = 160;
		this.centerY = 120;
		System.out.println("实例化 CMainViewSKT。。。。。");
        // Images load before the player is created; a failed player leaves music null, which
        // playSound treats as nothing to play.
        loadImages();
        //创建音乐播放器
		startMusic();
	}

    /**
     * File names are indices: 0-4 go into frames and 5-7 into altFrames. A missing file leaves a
     * null slot that paint later passes to drawImage.
     */
    public void loadImages() {
            try {
                background = loadImage("bg");
                frames = new Image[5];
                for (int i = 0; i < frames.length; i++) {
                   frames[i] = loadImage(""+i);
                }
                altFrames = new Image[3];
                for (int i = 0; i < altFrames.length; i++) {
                	altFrames[i] = loadImage(""+(i+5));
                }
            } catch (Exception e) {
            }

        frameCount = 0;
    }

	@Override
	int keyAction(int keyCode, int p2) {
	
		return 0;
	}
 
	@Override
	int runFrame(int sys_width, int sys_height) {
		paint(Gfx.graphics);
		return 0;
	}

	@Override
	int handleEvent(Stamp stamp) {
	
		return 0;
	}
	@Override
	int processEvent(Stamp stamp) {
		
		return 0;
	}

	public void paint(Graphics g) {
        // Advances once per paint, which runFrame calls each frame, so each phase lasts 20 frames.
        frameCount++;
        g.drawImage(background, centerX, centerY, Graphics.VCENTER|Graphics.HCENTER);
        // Phases by count: 1-19 show frames 0-2, 20-39 cycle the three altFrames, 40-59 show
        // frames 3, 0 and 4. From 60 on, the music stops, the engine switches to state 1 and the
        // images are released. Music starts only on count 1.
        if (frameCount < 20) {
        	if (frameCount == 1) {
        		playSound(Settings.getVolume());
        	}
            // Side images are offset by their own width from the center one, so images of
            // differing sizes still sit beside it.
            g.drawImage(frames[0],
					centerX - frames[0].getWidth() - 2, centerY + 12,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(frames[1], centerX+2,
					centerY + 12, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(frames[2],
					centerX + frames[2].getWidth() + 6, centerY + 12,
                    Graphics.VCENTER | Graphics.HCENTER);
        } else if (frameCount < 40) {
            g.drawImage(altFrames[leftFrame],
					centerX - altFrames[0].getWidth() - 2,
					centerY + 12, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(altFrames[centerFrame], centerX+2, centerY + 12,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(altFrames[rightFrame], centerX + altFrames[0].getWidth() + 6,
					centerY + 12, Graphics.VCENTER | Graphics.HCENTER);
            // Rotation by one per frame: at count 20 the slots show altFrames 0, 1, 2, at count 21
            // they show 1, 2, 0, then 2, 0, 1.
            leftFrame = (leftFrame + 1) % 3;
            if (leftFrame == 0) {
                leftFrame = 0;
            }
            centerFrame = (centerFrame + 1) % 3;
            if (centerFrame == 0) {
                centerFrame = 0;
            }
            rightFrame = (rightFrame + 1) % 3;
            if (rightFrame == 0) {
                rightFrame = 0;
            }
        } else if (frameCount < 60) {
            g.drawImage(frames[3], centerX-frames[3].getWidth() - 2, centerY + 12,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(frames[0], centerX+2, centerY + 12,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(frames[4], centerX + frames[4].getWidth() + 7, centerY + 12,
                    Graphics.VCENTER | Graphics.HCENTER);
        } else if (frameCount >= 60) {
        	//停止音乐
        	stopMusic();
        	//进入游戏
            GameEngine.switchState(1, 0, 0, 0, true);
            //释放图片资源
            releaseImages();
        }
	}
    /**
     * Resolves names under /logo/ with a .png suffix; any failure is logged and yields null rather
     * than an exception.
     */
    public Image loadImage(String name) {
		try {
			return Image.createImage("/logo/"+name + ".png");
		} catch (Exception e) {
			System.out.println("load_Image:"+name +" don't exist!");
			return null;
		}
	}
    public void releaseImages(){
    	background = null;
    	frames = null;
    	altFrames = null;
    }
	 /**
	  * Static and null-guarded, so it can be called from any state and more than once; setting
	  * music to null lets a later startMusic create a fresh player.
	  */
	 public static void stopMusic() {
	        try {
	            if (music != null) {
	                music.stop();
	                music.close();
	                music = null;
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	 //创建音乐播放器
	    private void startMusic() { 
	        try
	        {
	            // Creates the player only when none exists; it stays unrealized until playSound.
	            if ( music == null )
	                music = Manager.createPlayer(getClass().getResourceAsStream("/sound/g.mid") , "audio/midi");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }	        
	    }
	  //按音量播放音乐，音量为0时停止
	    public synchronized void playSound(int soundLevel)
	    { 
	        try {
	            // soundLevel only decides whether to play: any positive value plays at the fixed
	            // level 75, and 0 or less stops and closes the player.
	            if ( soundLevel > 0 && music != null ) {
	                music.realize();
	                music.prefetch();
	                   if (music != null) {
	                       VolumeControl controlVol = (VolumeControl) ((Controllable) music).getControl("VolumeControl");
	                       controlVol.setLevel(75);
	                       // A loop count of 1 plays the tune once.
	                       music.setLoopCount(1);
	                       music.start();
	                   }
	               }
	               else {
	                stopMusic();
	            } 
	        }
	        catch (MediaException e) {
                
	        }
	    }

}
