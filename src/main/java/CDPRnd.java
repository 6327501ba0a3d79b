/**
 * Holds one round's settings read from a text line list. A round code picks one of three round
 * structs (FDP, FLB, FRB), and an obstacle code picks one of seven obstacle structs.
 * ReadRndDataText walks lines from a start index, splits each on '=' and ',', and dispatches by
 * key prefix. A round_header line sets both codes and allocates the matching structs, and later
 * data lines fill them, so the header must come first. Parsing stops after the round data line
 * when the obstacle code is 0, or after the obstacle_data line otherwise. The getters then hand
 * out the stored structs themselves, and DestoryCDPRnd drops them.
 */
class CDPRnd {

    /**
     * Both codes start at 0, which reads as an FDP round with no obstacle; no round struct exists
     * yet, only the cat struct from its field initializer.
     */
    CDPRnd() {
        m_cRndType = 0;
        m_cObstacleType = 0;
    }

    /**
     * Nulls every struct reference, including the cat struct created at construction. Afterwards
     * GetFDP and GetObstacleMonster build fresh empty structs and the other getters return their
     * argument. The two type codes keep their values.
     */
    void DestoryCDPRnd() {
        m_pFDP = null;
        m_pFLB = null;
        m_pFRB = null;
        m_pObstacleCat = null;
        m_pObstacleCurtain = null;
        m_pObstacleDark = null;
        m_pObstacleDummy = null;
        m_pObstacleIce = null;
        m_pObstacleMoment = null;
        m_pObstacleMonster = null;		
    }
    
	int GetRoundType() {  return m_cRndType;        }
    int GetObstacleType() {  return m_cObstacleType;        }

    /**
     * Set from the header's first value: 0 allocates the FDP struct, 1 the FLB struct and 2 the
     * FRB struct; any other value allocates none.
     */
    int         m_cRndType;            /* 라운드 타입 */
    /**
     * Set from the header's second value: 1 to 7 allocate dummy, curtain, ice, dark, monster, cat
     * and moment in that order, and 0 makes the round data line end parsing.
     */
    int         m_cObstacleType;            /* 이변 타입 */

    /**
     * Each stays null until a header with the matching round code is read, so a parsed header
     * leaves at most one of these three set.
     */
    STDPRndFDP        m_pFDP;                /* FDP 처리할 때 */
    STDPRndFLB        m_pFLB;                /* FLB 처리할 때 */
    STDPRndFRB        m_pFRB;                /* FRB 처리할 때 */

    /* 이변 정보 */
    STObstacleCat      m_pObstacleCat = new STObstacleCat();
    /**
     * The obstacle structs below stay null until a header selects their code; the cat struct above
     * alone is created eagerly, and is replaced when code 6 is read.
     */
    STObstacleCurtain	m_pObstacleCurtain;
    STObstacleDark		m_pObstacleDark;
    STObstacleDummy		m_pObstacleDummy;
    STObstacleIce		m_pObstacleIce;
    STObstacleMoment	m_pObstacleMoment;
    STObstacleMonster	m_pObstacleMonster;

    /* key */
    static final String KEY_ROUND_HEADER = "round_header";
    /**
     * Keys are matched as prefixes of the raw line, and values are read from one character past
     * the key to skip the separator: "round_header" gives offset 12 + 1 = 13, each 8-character
     * data key gives 9, and "obstacle_data" gives 14.
     */
    static final String KEY_FDP_DATA	= "fdp_data";
    static final String KEY_FLB_DATA	= "flb_data";
    static final String KEY_FRB_DATA	= "frb_data";
    static final String KEY_OBSTACLE_DATA = "obstacle_data";
    
    /**
     * Returns the index of the line that ended the block, the line count if the list ran out
     * first, or -1 when the FDP min index exceeds the max index.
     */
    int ReadRndDataText(CSWLStringList strList, int nCurIdx)
    {
        CSWLToken tknList = new CSWLToken();
        int nTokenCnt = 0;
    	TOKEN	 first_tok = null;
        TOKEN	 tok       = null;
		
        String szKey = "";
        String szLine = "";
        
        int i;
        
        int nLineCount = strList.GetListCount();
        
        // Each pass handles one line, and every branch releases the token list before it skips,
        // continues or stops.
        for(i = nCurIdx; i < nLineCount; i++)    {
			
            szLine = strList.GetLine(i, szLine, 4096);
            
            // The tokenizer takes char arrays, so the line and the delimiter set are copied
            // character by character, with '=' and ',' both passed as delimiters.
            char szLine1[] = new char[szLine.length()];
            char szLine2[] = new char["=,".length()];
            
            for(int j=0;j<szLine.length();j++) {
            	szLine1[j] = szLine.charAt(j);
            }
            for(int j=0;j< "=,".length();j++) {
            	szLine2[j] = "=,".charAt(j);
            }
            
            tknList.TokenList(szLine1, nTokenCnt, szLine2);
                           
            if(nTokenCnt < 0){
            	tknList.TokenFree(tknList.m_tok);
                continue;
            }
			// Lines for which the tokenizer reports itok1 below 2 are freed and skipped without
			// touching any state.
			if(tknList.itok1 < 2){
            	tknList.TokenFree(tknList.m_tok);
				continue;
			}
			else
			{
				first_tok = tknList.m_tok;
				tok       = first_tok;
                // The whole raw line, not the first token, is kept as the key, so each test below
                // compares the start of the line, and AtoI2 reads values from that same string by
                // position.
                szKey = szLine;
				tok = tok.Next;
				
				// A leading '#' marks a comment line and is checked before any key.
				if (szKey.charAt(0)=='#'){
                    /* comment */
                	tknList.TokenFree(first_tok);
                    continue;
                }
				else if( szKey.length() >= KEY_ROUND_HEADER.length() && szKey.substring(0, KEY_ROUND_HEADER.length()).compareTo(KEY_ROUND_HEADER) == 0 ){
                    /* Round Header */
					CSWLStrUtil.next1 = 0;
                    // The shared CSWLStrUtil.next1 is reset before each keyed line's first AtoI2
                    // call; the header's value 0 becomes the round code and value 1 the obstacle
                    // code, both read from offset 13.
                    m_cRndType = CSWLStrUtil.AtoI2(0, szKey, KEY_ROUND_HEADER.length() + 1);
                    tok = tok.Next;
                    m_cObstacleType = CSWLStrUtil.AtoI2(1, szKey, KEY_ROUND_HEADER.length() + 1);
                    
                    tknList.TokenFree(first_tok);
                    
                    // Allocates the empty round struct that the later data line fills; a data line
                    // whose struct was not allocated here would dereference null, which is why the
                    // header must come before it.
                    switch( m_cRndType ) {
                    case 0:
                        m_pFDP  = new STDPRndFDP();
                        break;
                    case 1:
                        m_pFLB  = new STDPRndFLB();
                        break;
                    case 2:
                        m_pFRB  = new STDPRndFRB();
                        break;
                    }

                    // Code 0, or any code above 7, allocates no obstacle struct.
                    switch( m_cObstacleType ) {
                    case 1:
                    	m_pObstacleDummy = new STObstacleDummy();
                    break;
                    case 2:
                    m_pObstacleCurtain = new STObstacleCurtain();
                    break;
                    case 3:
                    m_pObstacleIce = new STObstacleIce();
                    break;
                    case 4:
                    m_pObstacleDark = new STObstacleDark();
                    break;
                    case 5:
                    m_pObstacleMonster = new STObstacleMonster();
                    break;
                    case 6:
                    m_pObstacleCat = new STObstacleCat();
                    break;
                    case 7:
                    m_pObstacleMoment = new STObstacleMoment();
                    break;			
                    }                                
                }           
                else if( szKey.length() >= KEY_FDP_DATA.length()  && szKey.substring(0, KEY_FDP_DATA.length()).compareTo(KEY_FDP_DATA) == 0 ) {
                    /* FDP Round */
                    CSWLStrUtil.next1 = 0;
                    // Positions 0 to 3 after offset 9 fill the image set index, the image property
                    // and the min and max object indices.
                    m_pFDP.cUseImgSetIdx = CSWLStrUtil.AtoI2(0, szKey, KEY_FDP_DATA.length() + 1);
                    m_pFDP.cImgProperty = CSWLStrUtil.AtoI2(1,szKey, KEY_FDP_DATA.length() + 1);
                    m_pFDP.cUseObjMinIdx = CSWLStrUtil.AtoI2(2, szKey, KEY_FDP_DATA.length() + 1);
                    m_pFDP.cUseObjMaxIdx = CSWLStrUtil.AtoI2(3, szKey, KEY_FDP_DATA.length() + 1);
                    
                    tknList.TokenFree(first_tok);
                    
                    // Rejects a reversed range before the stopping check. With min 2 and max 6,
                    // GetObjectCount later gives 6 - 2 + 1 = 5, while min 7 and max 6 returns -1
                    // here.
                    if( m_pFDP.cUseObjMinIdx > m_pFDP.cUseObjMaxIdx ){
                    	return -1;
                    }                    							
                    // With no obstacle the round data line is the last one needed, so the loop
                    // stops with i on this line; otherwise reading goes on to an obstacle_data
                    // line.
                    if( m_cObstacleType == 0 )  break;
                }
                else if (szKey.length() >= KEY_FLB_DATA.length() && szKey.substring(0, KEY_FLB_DATA.length()).compareTo(KEY_FLB_DATA) == 0){
                    /* FLB Round */
                    CSWLStrUtil.next1 = 0;
                    // Eight values are read from offset 9 in order: the add seed range, the
                    // multiply seed range, then the total, add, subtract and multiply formula
                    // counts.
                    m_pFLB.cAddSeedMin = CSWLStrUtil.AtoI2( 0, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFLB.cAddSeedMax = CSWLStrUtil.AtoI2(1, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
					
                    m_pFLB.cMulSeedMin = CSWLStrUtil.AtoI2(2, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFLB.cMulSeedMax = CSWLStrUtil.AtoI2(3, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
					
                    m_pFLB.cTotFormulaCnt = CSWLStrUtil.AtoI2(4, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFLB.cAddFormulaCnt = CSWLStrUtil.AtoI2(5, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFLB.cSubFormulaCnt = CSWLStrUtil.AtoI2(6, szKey, KEY_FLB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFLB.cMulFormulaCnt = CSWLStrUtil.AtoI2(7, szKey, KEY_FLB_DATA.length() + 1);
                    
                    tknList.TokenFree(first_tok);
                    
                    // Uses the same stopping rule as the FDP line.
                    if( m_cObstacleType == 0 )  break;
                }
                else if (szKey.length() >= KEY_FRB_DATA.length()	 && szKey.substring(0, KEY_FRB_DATA.length()).compareTo(KEY_FRB_DATA) == 0){
                    /* FRB Round */
                    CSWLStrUtil.next1 = 0;
                    // Six values are read from offset 9: the create seed min and max, the total
                    // create count, then the horizontal move, vertical move and rotation counts.
                    m_pFRB.cCreateSeedMin = CSWLStrUtil.AtoI2(0, szKey, KEY_FRB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFRB.cCreateSeedMax = CSWLStrUtil.AtoI2(1, szKey, KEY_FRB_DATA.length() + 1);
                    tok = tok.Next;
                    
                    m_pFRB.cTotCreateCnt = CSWLStrUtil.AtoI2(2, szKey, KEY_FRB_DATA.length() + 1);
                    tok = tok.Next;
                    
                    m_pFRB.cHoriMoveCnt = CSWLStrUtil.AtoI2(3, szKey, KEY_FRB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFRB.cVertMoveCnt = CSWLStrUtil.AtoI2(4, szKey, KEY_FRB_DATA.length() + 1);
                    tok = tok.Next;
                    m_pFRB.cRotationCnt = CSWLStrUtil.AtoI2(5, szKey, KEY_FRB_DATA.length() + 1);
                    tknList.TokenFree(first_tok);
                    if( m_cObstacleType == 0 )  break;
                }         
                else if( szKey.length() >= KEY_OBSTACLE_DATA.length()  && szKey.substring(0, KEY_OBSTACLE_DATA.length()).compareTo(KEY_OBSTACLE_DATA) == 0 ) {

                    /* obstacle data */
                    CSWLStrUtil.next1 = 0;
                
                    // The obstacle code from the header, not anything on this line, picks the
                    // target struct, which that same code must have allocated; values are read
                    // from offset 14.
                    switch( m_cObstacleType) {                       
                    
                        /* FDP 더미 */
                        case 1:
						
                        // Dummy, ice and monster share one five-value layout: wFirstGenElapse,
                        // wRegenElapse, cBeginState, cGenCnt and cHealth at positions 0 to 4.
                        m_pObstacleDummy.wFirstGenElapse = CSWLStrUtil.AtoI2(0,szKey, KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleDummy.wRegenElapse = CSWLStrUtil.AtoI2(1,szKey, KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleDummy.cBeginState = CSWLStrUtil.AtoI2(2,szKey, KEY_OBSTACLE_DATA.length() + 1);
							
                        tok = tok.Next;
					
                        m_pObstacleDummy.cGenCnt = CSWLStrUtil.AtoI2(3,szKey, KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleDummy.cHealth = CSWLStrUtil.AtoI2(4,szKey, KEY_OBSTACLE_DATA.length() + 1);
						
                        break;
					
                    /* FDP 커튼 */
                        case 2:
						
                        // Curtain takes three timing values, then begin state and health; dark at
                        // code 4 takes only the first three values of this layout.
                        m_pObstacleCurtain.wFirstDownElapse = CSWLStrUtil.AtoI2(0,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleCurtain.wNextDownElapse = CSWLStrUtil.AtoI2(1,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleCurtain.wAcceleration = CSWLStrUtil.AtoI2(2,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleCurtain.cBeginState = CSWLStrUtil.AtoI2(3,szKey,KEY_OBSTACLE_DATA.length() + 1);	
                        tok = tok.Next;
					
                        m_pObstacleCurtain.cHealth = CSWLStrUtil.AtoI2(4,szKey,KEY_OBSTACLE_DATA.length() + 1);							
                        break;
					
                    /* FDP 얼음 */
                        case 3:
						
                        m_pObstacleIce.wFirstGenElapse = CSWLStrUtil.AtoI2(0,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleIce.wRegenElapse = CSWLStrUtil.AtoI2(1,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleIce.cBeginState = CSWLStrUtil.AtoI2(2,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleIce.cGenCnt = CSWLStrUtil.AtoI2(3,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleIce.cHealth = CSWLStrUtil.AtoI2(4,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        break;
						
                    /* FDP 훔쳐보기 */
                        case 4:
						
                        m_pObstacleDark.wFirstDownElapse = CSWLStrUtil.AtoI2(0,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleDark.wNextDownElapse = CSWLStrUtil.AtoI2(1,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleDark.wAcceleration = CSWLStrUtil.AtoI2(2,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        break;
					
                    /* FDP 몬스터 */
                        case 5:
						
                        m_pObstacleMonster.wFirstGenElapse = CSWLStrUtil.AtoI2(0,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleMonster.wRegenElapse = CSWLStrUtil.AtoI2(1,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleMonster.cBeginState = CSWLStrUtil.AtoI2(2,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleMonster.cGenCnt = CSWLStrUtil.AtoI2(3,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleMonster.cHealth = CSWLStrUtil.AtoI2(4,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        break;
					
                    /* FLB 고양이 */
                        case 6:
						
                        // Cat has no begin state, so its cGenCnt and cHealth sit at positions 2
                        // and 3, one earlier than for dummy, ice and monster.
                        m_pObstacleCat.wFirstGenElapse = CSWLStrUtil.AtoI2(0,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleCat.wRegenElapse = CSWLStrUtil.AtoI2(1,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleCat.cGenCnt = CSWLStrUtil.AtoI2(2,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        tok = tok.Next;
					
                        m_pObstacleCat.cHealth = CSWLStrUtil.AtoI2(3,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        break;
					
                    /* FRB순간기억 */
                        case 7:
						
                        // The moment obstacle takes a single value, at position 0.
                        m_pObstacleMoment.dwGenElapse = CSWLStrUtil.AtoI2(0,szKey,KEY_OBSTACLE_DATA.length() + 1);
                        break;

                        // Codes outside 1 to 7 read nothing, but the line still ends the block
                        // below.
                        default:
                        break;
                    }
                    
                    tknList.TokenFree(first_tok);
                    // The obstacle line is always the final line of a round block, whatever the
                    // code.
                    break;
                }
				else{
					// Lines with an unknown key are freed and skipped, and scanning goes on.
					tknList.TokenFree(first_tok);
				}
            }			
        }       
        nCurIdx = i;        
        // After a break, i still points at the stopping line because the loop increment did not
        // run. For example, starting at 0 with a header at 0, an fdp_data line at 1 and obstacle
        // code 0, the result is 1.
        return i;
    }

    /**
     * Counts objects only for FDP rounds, as the inclusive range max minus min plus one; every
     * other round code gives 0. It reads m_pFDP directly, so it needs a parsed FDP header.
     */
    int GetObjectCount()		/* 객체 개수 */
    {
        if( m_cRndType == 0 ){
            return m_pFDP.cUseObjMaxIdx - m_pFDP.cUseObjMinIdx + 1;
        }
        return 0;
    }
    
    /**
     * Returns the stored FDP struct itself, not a copy, creating an empty one if none exists; the
     * argument is always overwritten and never returned.
     */
    STDPRndFDP	GetFDP(STDPRndFDP stFDP)
    {
        if( m_pFDP == null ){            
        	m_pFDP = new STDPRndFDP();
        }
        stFDP = m_pFDP;
        return stFDP; 
    }

    STDPRndFLB	GetFLB(STDPRndFLB stFLB)
    {
        // Returns the stored struct when present, otherwise the caller's argument unchanged;
        // GetFRB and every obstacle getter except the monster one follow the same rule.
        if(m_pFLB == null)		return stFLB;
        
        stFLB = m_pFLB;
        return stFLB;
    }

    STDPRndFRB	GetFRB(STDPRndFRB stFRB)
    {
        if( m_pFRB == null )		return stFRB;
        stFRB = m_pFRB;
        return stFRB;
    }

    /* 이변 정보 */
    STObstacleCat	GetObstacleCat(STObstacleCat stCat)
    {
        // The cat struct exists from construction, so this returns the argument only after
        // DestoryCDPRnd.
        if( m_pObstacleCat == null )       return stCat;
        stCat = m_pObstacleCat;
        return stCat;
    }
    
    STObstacleCurtain	GetObstacleCurtain(STObstacleCurtain stCurtain)
    {
        if( m_pObstacleCurtain == null )        return stCurtain;
        
        stCurtain = m_pObstacleCurtain;
        return stCurtain;
    }
    STObstacleDark	GetObstacleDark(STObstacleDark stDark)
    {
        if( m_pObstacleDark == null )        return stDark;
        
        stDark = m_pObstacleDark;
        return stDark;
    }
    STObstacleDummy	GetObstacleDummy(STObstacleDummy stDummy)
    {
        if( m_pObstacleDummy == null )        return stDummy;
        stDummy = m_pObstacleDummy;
        return stDummy;
    }
    STObstacleIce	GetObstacleIce(STObstacleIce stIce)
    {
        if( m_pObstacleIce == null )        return stIce;
        stIce = m_pObstacleIce;
        return stIce;
    }
    STObstacleMoment	GetObstacleMoment(STObstacleMoment stMoment)
    {
        if( m_pObstacleMoment == null )        return stMoment;
        stMoment = m_pObstacleMoment;
        return stMoment;
    }
    STObstacleMonster	GetObstacleMonster(STObstacleMonster stMonster)
    {
        // Like GetFDP, creates an empty monster struct on demand instead of falling back to the
        // argument.
        if( m_pObstacleMonster == null ){           
            m_pObstacleMonster = new STObstacleMonster(); 
        }
        stMonster = m_pObstacleMonster;
        return stMonster;
    }

}
