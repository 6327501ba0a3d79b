/*
 * Static helper library for a MIDP game: resource and image loading, random numbers, wrapped text
 * layout and drawing, table-based trig and square-root lookups, PNG palette recoloring, and color
 * and byte-order conversions. Every drawing helper draws through the shared Graphics m_g, so m_g
 * must be non-null before any of them runs. DrawImgText also draws through
 * CKDotMatrixFont.m_Instance. getPalettedImage runs analyze, replaceColor and fillData (which
 * calls update_crc) on a copy of the PNG bytes before decoding it. RAND and SRAND share one
 * Random, and every DrawAni call advances the one shared count.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * 유/무선 Base 통합  라이브러리
 *
 */
class Yulib {
    static boolean bGet = false;
    static boolean bGetBefore = false;
    static boolean _Pound_ = true;

    static boolean Demo = false;
    static boolean __USE_CHEAT__ = false;
    static boolean __USE_TOUCH__ = true;
    static boolean __USE_NETWORK__ = false;
    static boolean __BINARY_MODE__ = false;
    //------------------------------------------------------------------//

    static void SAFE_DETACH_IMG( Image img ) {
        img = null;
    }

    //------------------------------------------------------------------//

    static Image LoadImage( String resname ) {
    	Image img = null;
		// The leading slash makes the name absolute, so resname is resolved from the root of the
		// application's resources. On any failure the stack trace is printed and null is returned,
		// so callers must check for null.
		String name = "/" + resname;
		try {
		    img = Image.createImage(name);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return img;
    }

    //------------------------------------------------------------------//
    //  rand()
    //------------------------------------------------------------------//




    static Random rnd = new Random();
	public static int RAND(int min,int max)
	{			
		int rand = 0;
		try {			
			// The unsigned shift clears the sign bit, so the modulus is non-negative and the
			// result lies in [min, max): RAND(3,7) yields 3 to 6. When max equals min the modulus
			// throws, which is caught, and 0 is returned.
			rand = (rnd.nextInt()>>>1) % (max-min)+min;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return rand;
	}




    /**
     * Frame counter shared by every DrawAni call, whatever image array is passed.
     */
    static int count;






//-------------------------------------------------------------------------------------------
// 함수명 : DrawImgText
// 기능   : 문자열을 rowlen 길이 단위로 나누어 여러 줄로 그린다.
// 입력   : String text, int x, int y, int lineSpace, int rowlen, int start, int col, int flag   
// 리턴   : Void
// 내용   : start 번째 줄부터 start + col 번째 줄까지 lineSpace 간격으로 그린다.
//--------------------------------------------------------------------------------------------


    static void DrawImgText( String text  , int x       , int y    , int lineSpace , int rowlen , int start , int col   , int flag   ) {
        // Splits text into pieces of up to rowlen characters and draws row numbers start through
        // start+col. Each row sits lineSpace below the previous one, starting at y, so skipped
        // rows leave no gap.
        int     startPoint, seekPoint;
        int         row =  0  ;
        String tempStr ="" ;
        startPoint = seekPoint = 0;

        //--------------------------------------------------------
        // Draw
        //--------------------------------------------------------
        while (true) {
            // seekPoint grows in steps of 2 until it reaches rowlen, or steps back when it
            // overshoots, so an odd rowlen yields rowlen-1 characters per row. Near the end of the
            // text it grows by 1 instead, until it reaches rowlen.
            if ( startPoint < text.length() ) {
            	if ( startPoint + seekPoint < text.length() ) {
            		seekPoint += 2;
	                if ( seekPoint > rowlen ) {
	                    seekPoint -= 2;
	                }
	                else if ( seekPoint == rowlen ) {
	                }
	                else {
	                	continue;
	                }
            	}
            	else {
            		seekPoint ++;
            		if ( seekPoint < rowlen ) {
            			continue;
            		}
            	}
            }

            // Once fewer than rowlen characters remain past startPoint, the rest of the string is
            // taken. For "ABCDEFG" with rowlen 4 the rows are "ABCD" and then "EFG", after which
            // startPoint reaches 8 and the loop ends.
            if (text.length() - rowlen  < startPoint) {
            	tempStr = text.substring(startPoint);
            }
            else {
            	tempStr = text.substring(startPoint, startPoint + seekPoint);
            }
            if ( row >= start ) {
				CKDotMatrixFont.m_Instance.drawString(m_g, tempStr, x, y + lineSpace*(row-start), flag);
            }
            row++;

            // row has already been incremented, so this stops after drawing row start+col, which
            // gives col+1 visible rows.
            if ( row > start + col ) {
                break;
            }
            
            startPoint += seekPoint;
            seekPoint = 0;

            if( startPoint >= text.length() ) {
                break;
            }
        }
    }


    /**
     * Draws the whole string in one call with flag 0 and no wrapping.
     */
    static void DrawImgText( String lpStr, int x, int y ) {
		CKDotMatrixFont.m_Instance.drawString(m_g, lpStr, x, y, 0);
    }

	static void DrawImgText(String lpStr, int x, int y, int w, int h,
			int nAlign) {

		CKDotMatrixFont.m_Instance.drawString(m_g, lpStr, x, y, nAlign);
	}

	

	/**
	 * Sets the color on the shared m_g, so it also applies to every later line, rectangle or
	 * circle drawn through m_g.
	 */
	static void SetImgTextColor(int m) {
		
		m_g.setColor(m);
	}

	/**
	 * Clamps x into [_min, _max]; for example SWL_Limit(300, 0, 239) returns 239.
	 */
	static int SWL_Limit(int x, int _min, int _max ) {
	   if( x < _min )      return _min;
	   else if( x > _max ) return _max;
	   else                return x;
    }
    


    static int SWL_Sqr(int x)  {
       return x * x;
    }


    static final int MAX_SIN_VALUE = 90                ;
    static final int []SIN1000     = { 0,17,34,52,69,87,104,121,139,156,173,190,207,224,241,258,275,292,309,325,342,358,374,390,406,422,438,453,469,484,500,515,529,544,559,573,587,601,615,629,642,656,669,681,694,707,719,731,743,754,766,777,788,798,809,819,829,838,848,857,866,874,882,891,898,906,913,920,927,933,939,945,951,956,961,965,970,974,978,981,984,987,990,992,994,996,997,998,999,999,1000 };


    static int GetSin1000( int nDegree ) {
       // Only indexes 0 through MAX_SIN_VALUE are looked up; any other value returns -1, so
       // callers must fold larger or negative angles into that range themselves.
       if( ( nDegree >= 0 ) && ( nDegree <= MAX_SIN_VALUE ) ) {
          return SIN1000[nDegree];
       }
       else {
          return -1;
       }
    }
    

    static final int MAX_COS_VALUE = 90                ;
    static final int COS1000[]     = { 1000,999,999,998,997,996,994,992,990,987,984,981,978,974,970,965,961,956,951,945,939,933,927,920,913,906,898,891,882,874,866,857,848,838,829,819,809,798,788,777,766,754,743,731,719,707,694,681,669,656,642,629,615,601,587,573,559,544,529,515,500,484,469,453,438,422,406,390,374,358,342,325,309,292,275,258,241,224,207,190,173,156,139,121,104,87,69,52,34,17,0 };
    

    static int GetCos1000( int nDegree ) {
       // Same bounds rule as GetSin1000: outside 0 through MAX_COS_VALUE the result is -1.
       if( ( nDegree >= 0 ) && ( nDegree <= MAX_COS_VALUE ) ) {
          return (int)COS1000[nDegree];
       }
       else {
          return -1;
       }
    }

    
	static final int MAX_ATAN_VALUE = 1000                ;
    static final int ATAN1000[] =  { 0,57,114,171,229,286,343,401,458,515,572,630,687,744,802,859,916,973,1031,1088,1145,1203,1260,1317,1374,1432,1489,1546,1603,1661,1718,1775,1832,1890,1947,2004,2061,2118,2176,2233,2290,2347,2405,2462,2519,2576,2633,2690,2748,2805,2862,2919,2976,3033,3090,3148,3205,3262,3319,3376,3433,3490,3547,3604,3661,3718,3776,3833,3890,3947,4004,4061,4118,4175,4232,4289,4346,4403,4460,4516,4573,4630,4687,4744,4801,4858,4915,4972,5029,5085,5142,5199,5256,5313,5370,5426,5483,5540,5597,5653,5710,5767,5824,5880,5937,5994,6050,6107,6164,6220,6277,6333,6390,6447,6503,6560,6616,6673,6729,6786,6842,6899,6955,7012,7068,7125,7181,7237,7294,7350,7406,7463,7519,7575,7632,7688,7744,7800,7857,7913,7969,8025,8081,8138,8194,8250,8306,8362,8418,8474,8530,8586,8642,8698,8754,8810,8866,8922,8978,9034,9090,9146,9201,9257,9313,9369,9425,9480,9536,9592,9648,9703,9759,9815,9870,9926,9981,10037,10092,10148,10203,10259,10314,10370,10425,10481,10536,10591,10647,10702,10757,10813,10868,10923,10979,11034,11089,11144,11199,11254,11309,11365,11420,11475,11530,11585,11640,11695,11749,11804,11859,11914,11969,12024,12079,12133,12188,12243,12298,12352,12407,12462,12516,12571,12625,12680,12734,12789,12843,12898,12952,13007,13061,13115,13170,13224,13278,13333,13387,13441,13495,13549,13604,13658,13712,13766,13820,13874,13928,13982,14036,14090,14144,14197,14251,14305,14359,14413,14466,14520,14574,14627,14681,14735,14788,14842,14895,14949,15002,15056,15109,15162,15216,15269,15322,15376,15429,15482,15535,15589,15642,15695,15748,15801,15854,15907,15960,16013,16066,16119,16172,16224,16277,16330,16383,16436,16488,16541,16594,16646,16699,16751,16804,16856,16909,16961,17014,17066,17118,17171,17223,17275,17327,17380,17432,17484,17536,17588,17640,17692,17744,17796,17848,17900,17952,18004,18055,18107,18159,18211,18262,18314,18366,18417,18469,18520,18572,18623,18675,18726,18778,18829,18880,18931,18983,19034,19085,19136,19187,19238,19290,19341,19392,19443,19493,19544,19595,19646,19697,19748,19798,19849,19900,19950,20001,20052,20102,20153,20203,20254,20304,20354,20405,20455,20505,20556,20606,20656,20706,20756,20806,20856,20906,20956,21006,21056,21106,21156,21206,21256,21305,21355,21405,21454,21504,21554,21603,21653,21702,21751,21801,21850,21900,21949,21998,22047,22097,22146,22195,22244,22293,22342,22391,22440,22489,22538,22587,22636,22684,22733,22782,22831,22879,22928,22976,23025,23074,23122,23170,23219,23267,23316,23364,23412,23460,23509,23557,23605,23653,23701,23749,23797,23845,23893,23941,23989,24036,24084,24132,24180,24227,24275,24322,24370,24418,24465,24512,24560,24607,24655,24702,24749,24796,24844,24891,24938,24985,25032,25079,25126,25173,25220,25267,25314,25360,25407,25454,25501,25547,25594,25641,25687,25734,25780,25826,25873,25919,25966,26012,26058,26104,26151,26197,26243,26289,26335,26381,26427,26473,26519,26565,26610,26656,26702,26748,26793,26839,26885,26930,26976,27021,27067,27112,27157,27203,27248,27293,27338,27384,27429,27474,27519,27564,27609,27654,27699,27744,27789,27834,27878,27923,27968,28012,28057,28102,28146,28191,28235,28280,28324,28369,28413,28457,28501,28546,28590,28634,28678,28722,28766,28810,28854,28898,28942,28986,29030,29074,29117,29161,29205,29248,29292,29335,29379,29422,29466,29509,29553,29596,29639,29683,29726,29769,29812,29855,29898,29941,29984,30027,30070,30113,30156,30199,30242,30284,30327,30370,30412,30455,30498,30540,30583,30625,30667,30710,30752,30794,30837,30879,30921,30963,31005,31047,31089,31131,31173,31215,31257,31299,31341,31383,31424,31466,31508,31549,31591,31633,31674,31716,31757,31798,31840,31881,31922,31964,32005,32046,32087,32128,32169,32210,32251,32292,32333,32374,32415,32456,32497,32537,32578,32619,32659,32700,32741,32781,32822,32862,32902,32943,32983,33023,33064,33104,33144,33184,33224,33264,33304,33344,33384,33424,33464,33504,33544,33584,33623,33663,33703,33742,33782,33822,33861,33901,33940,33979,34019,34058,34098,34137,34176,34215,34254,34293,34333,34372,34411,34450,34489,34527,34566,34605,34644,34683,34721,34760,34799,34837,34876,34915,34953,34992,35030,35068,35107,35145,35183,35222,35260,35298,35336,35374,35412,35450,35488,35526,35564,35602,35640,35678,35716,35753,35791,35829,35866,35904,35942,35979,36017,36054,36092,36129,36166,36204,36241,36278,36315,36353,36390,36427,36464,36501,36538,36575,36612,36649,36686,36722,36759,36796,36833,36869,36906,36943,36979,37016,37052,37089,37125,37162,37198,37234,37271,37307,37343,37379,37415,37452,37488,37524,37560,37596,37632,37668,37704,37739,37775,37811,37847,37882,37918,37954,37989,38025,38060,38096,38131,38167,38202,38238,38273,38308,38343,38379,38414,38449,38484,38519,38554,38589,38624,38659,38694,38729,38764,38799,38834,38868,38903,38938,38972,39007,39042,39076,39111,39145,39180,39214,39248,39283,39317,39351,39385,39420,39454,39488,39522,39556,39590,39624,39658,39692,39726,39760,39794,39828,39861,39895,39929,39963,39996,40030,40063,40097,40130,40164,40197,40231,40264,40297,40331,40364,40397,40430,40464,40497,40530,40563,40596,40629,40662,40695,40728,40761,40794,40827,40859,40892,40925,40957,40990,41023,41055,41088,41120,41153,41185,41218,41250,41283,41315,41347,41380,41412,41444,41476,41508,41540,41573,41605,41637,41669,41701,41732,41764,41796,41828,41860,41892,41923,41955,41987,42018,42050,42082,42113,42145,42176,42208,42239,42270,42302,42333,42364,42396,42427,42458,42489,42520,42551,42583,42614,42645,42676,42707,42737,42768,42799,42830,42861,42892,42922,42953,42984,43014,43045,43076,43106,43137,43167,43198,43228,43258,43289,43319,43349,43380,43410,43440,43470,43501,43531,43561,43591,43621,43651,43681,43711,43741,43771,43801,43830,43860,43890,43920,43949,43979,44009,44038,44068,44098,44127,44157,44186,44215,44245,44274,44304,44333,44362,44392,44421,44450,44479,44508,44537,44567,44596,44625,44654,44683,44712,44741,44769,44798,44827,44856,44885,44913,44942,44971,45000};
    

    static int GetATan1000( int nValue1000 ) {
       // The argument is a direct table index from 0 to MAX_ATAN_VALUE; values outside that range
       // return -1.
       if( ( nValue1000 >= 0 ) && ( nValue1000 <= MAX_ATAN_VALUE ) ) {
          return (int)ATAN1000[nValue1000];
       }
       else {
          return -1;
       }
    }
    

    static final int MAX_SQRT_VALUE = 100               ;
    static final int SQRT1000[]     = {0,1000,1414,1732,2000,2236,2449,2646,2828,3000,3162,3317,3464,3606,3742,3873,4000,4123,4243,4359,4472,4583,4690, 4796,4899,5000,5099,5196,5292,5385,5477,5568,5657,5745, 5831,5916,6000,6083,6164,6245,6325,6403,6481,6557,6633, 6708,6782,6856,6928,7000,7071,7141,7211,7280,7348,7416, 7483,7550,7616,7681,7746,7810,7874,7937,8000,8062,8124, 8185,8246,8307,8367,8426,8485,8544,8602,8660,8718,8775, 8832,8888,8944,9000,9055,9110,9165,9220,9274,9327,9381, 9434,9487,9539,9592,9644,9695,9747,9798,9849,9899,9950,10000};
    

    static int GetSqrt1000( int nValue ) {
       // Only integers 0 through MAX_SQRT_VALUE are looked up; anything else returns -1.
       if( ( nValue >= 0 ) && ( nValue <= MAX_SQRT_VALUE ) ) {
          return (int)SQRT1000[nValue];
       }
       else {
          return -1;
       }
    }
    
    //------------------------------------------------------------------//
    // SWL(IMG)_
    //------------------------------------------------------------------//

    static void DrawHLine( int y, int x1, int x2   ) {
		m_g.drawLine( x1, y, x2, y );
    }

    static void DrawVLine( int x,  int y1, int y2   ) {
		m_g.drawLine( x, y1, x, y2 );
    }

    /**
     * Shared graphics target of every drawing helper in this class, which must be set before any
     * of them is called.
     */
    public static Graphics m_g;
    /**
     * The logical 240x320 game area, never the canvas size; MainCanvas sets them again at start.
     */
    static int swWidth = 240;
    static int swHeight = 320;
    static void FillCircle( int center_x, int center_y, int radius, int clrFill ) {
  		m_g.setColor( clrFill );  				
  		// The bounding square has side 2*radius and is placed at center minus radius, so the arc
  		// is centred on (center_x, center_y).
  		m_g.fillArc( center_x - radius, center_y - radius, radius * 2, radius * 2, 0, 360 );
    }

    /**
     * Fills with whatever color m_g currently holds.
     */
    static void FillRect( CSWLRect rtDraw, int cAlpha ) {
		m_g.fillRect( rtDraw.left, rtDraw.top, rtDraw.Width(), rtDraw.Height() );
    }

    static void Draw(Image img,int dx,int dy,int dw,int dh) {
        int w, h;
        
        // A width or height of -1 means the full image size. The region always starts at the
        // image's top-left corner, so smaller values crop the right or bottom edge.
        if (dw == -1)
            w = img.getWidth();
        else
            w = dw;
        
        if (dh == -1)
           h = img.getHeight();
        else
           h = dh;
        
		m_g.drawRegion( img, 0, 0, w, h, 0, dx, dy, 0 );
    }

    static void Draw( Image img,int dx,int dy,int dw ) {
        int w;
        
        if (dw == -1)
            w = img.getWidth();
        else
            w = dw;
		
		m_g.drawRegion( img, 0, 0, w, img.getHeight(), 0, dx, dy, 0 );
    }
    
    static void Draw( Image img,int dx,int dy ) {
		m_g.drawImage( img, dx, dy, 0 );
   }

    static void Draw( Image img, int dx, int dy, int dw, int dh, int sx, int sy ) {
		// Copies the dw by dh region starting at (sx, sy) in the source image, untransformed, to
		// (dx, dy).
		m_g.drawRegion( img, sx, sy, dw, dh, 0, dx, dy, 0 );
	}

    static String LoadWipiRes(String lpResName, int dwResSize )
	{
		String name = "/" + lpResName;
		dwResSize = 0;
		String text = "";
	
		byte[] text1 = null;
		InputStream is = null;
	
		try {
			is = lpResName.getClass().getResourceAsStream(name);
			// available() is taken as the whole length, and one read call fills the buffer. Any
			// exception, including a null stream for a missing resource, is swallowed, and "" is
			// returned.
			dwResSize = is.available();
			text1=new byte[dwResSize];
			is.read(text1);
			is.close();
			text = new String(text1, "UTF-8");
		} catch (Exception e) {
		}
		return text;
	}

    
    static int ExecuteWapBrowser( String lpURL ) {
        return -1;
    }

    static int GetImgMultiLineStr( String lpStr, CSWLStringList listStr, int nDrawWidth, String lpEOL ) {
        // For null or empty input the method returns before Clear, so listStr keeps its earlier
        // contents.
        if( lpStr == null ) return -1;
        
        int nStrLen = lpStr.length();
        
        if( nStrLen == 0 ) return 0;

        listStr.Clear();

		char[] szOne = new char[nStrLen];
		char[] szTemp = new char[nStrLen];
		int nMaxWidth = 0;
        int i;
        int nStart = 0;
        
        for( i = 0; i < nStrLen; i++ )
        {
        	szTemp[i]=lpStr.charAt(i);
        }
        
        for( i = 0; i < nStrLen; i++ )
        {
            // When lpEOL starts at i, the text since nStart becomes a line, nStart moves past the
            // separator, and i skips the rest of the separator.
            if( (lpEOL != null) && ( i <= nStrLen - lpEOL.length() ) && lpStr.startsWith(lpEOL, i) ) {
                szOne = lpStr.substring(nStart, i).toCharArray();
                nStart = i + lpEOL.length();
                listStr.AddString(new String(szOne));
                
                // 8 px per character
                int nCurWidth = szOne.length * 8;
                if( nMaxWidth < nCurWidth ) nMaxWidth = nCurWidth;
                i += lpEOL.length() - 1;       
                continue;
            }
            
			szOne = lpStr.substring(nStart, i + 1).toCharArray();
			// The overflow test compares this character count with nDrawWidth, while the widths
			// tracked in nMaxWidth are 8 per character.
			int nCurWidth = new String(szOne).length();
            
            if( ( nDrawWidth > 0 ) && ( nCurWidth > nDrawWidth ) ) {
                int nNeedByte = 0;

                for (int k = 0 ; k < szOne.length; k++) {
					if ((byte)szOne[k] > 128) {
						if (nNeedByte == 1) {
							nNeedByte = 0;
						} else {
							nNeedByte = 1;
						}
						
					} else {
						nNeedByte = -1;
					}
                
                }
                
                
                // The break backs up two characters when nNeedByte ends at 0 and one character
                // otherwise. For "abcdefg" with nDrawWidth 5, the candidate "abcdef" overflows at
                // i=5, "abcde" is stored, and nStart becomes 5.
                if (nNeedByte == 0) {
                    i = i - 2;
                    szOne = lpStr.substring(nStart, i + 1).toCharArray();
                }
                else {
                    i--;
                    szOne = lpStr.substring(nStart, i + 1).toCharArray();
                }
                nStart = i + 1;

                listStr.AddString(new String(szOne));

                nCurWidth = szOne.length * 8;
                if( nMaxWidth < nCurWidth ) nMaxWidth = nCurWidth;
            }
        }
        
        // Whatever follows the last break becomes the final line; in the example above that is
        // "fg", giving a return of 40.
        szOne = lpStr.substring(nStart).toCharArray();
        if( szOne.length > 0 ) {
            listStr.AddString(new String(szOne));
            
            int nCurWidth = szOne.length * 8;
            if( nMaxWidth < nCurWidth ) nMaxWidth = nCurWidth;
        }

        return nMaxWidth;
    }



    static void SRAND(int nSeed) {
        rnd.setSeed(nSeed);
    }

	static int pow(int x, int n)
	{
		// Recursive power: n of 0 gives 1 and n of 1 gives x. A negative n also returns x, and
		// large results wrap silently in int.
		if (n == 0)
		{
			return 1;
		}
		int nRet = x;
		if (n > 1)
		{
			nRet = nRet * pow(x, n - 1);
		}
		return nRet;
	}

    static void DrawAni(Image[] img, int x, int y) {
        // count runs 1 to 40 and then wraps to 0. Frames 0, 1 and 2 each show for ten counts and
        // frame 3 for eleven (30 to 40), so img needs at least four entries.
        count++;

        if (count > 40)
            count = 0;
        
        if (count < 10) {
        	m_g.drawImage(img[0], x, y, 0);
        }
        else if (10<=count &&  count < 20) {
        	m_g.drawImage(img[1], x, y, 0);
        }
        else if ( count >= 20 && count < 30) {
        	m_g.drawImage(img[2], x, y, 0);
        }
        else if ( count >= 30 ) {
        	m_g.drawImage(img[3], x, y, 0);
        }
    }


	public static Image getPalettedImage(String s, int oldcolor, int newcolor)
	{        	
		// The resource is read twice: first byte by byte to count its length, then again into a
		// buffer of that size.
		int len = 0;
    	String name = "/" + s;
		byte data[] = null;
		
		int originalColors[]= null; 
		int palettedColors[]= null;
		try
		{      			     			
			InputStream is = name.getClass().getResourceAsStream(name);			
			while(is.read() != -1) len++;
			
			// Each array slot holds the same color pair. replaceColor changes only the first
			// palette entry that still matches, so repeating it len times also replaces later
			// duplicate entries of oldcolor.
			originalColors= new int[len]; 
			palettedColors= new int[len];
			
			for(int i=0; i<len; i++)
			{
				originalColors[i] = oldcolor;
				palettedColors[i] = newcolor;				
			}
			
			data = new byte[len];  		
			is.close();
			is = null;		
			is = name.getClass().getResourceAsStream(name);
			is.read(data);		
			is.close();
		}
		catch(Exception e){}
		// Work happens on a copy, so the palette edits and the new CRC are applied to tempData
		// only.
		byte tempData[] = new byte[data.length];
		System.arraycopy(data, 0, tempData, 0, data.length);
		
    	Image img = null;
		int parameter[] = { 0, 0, 0 };
		// analyze must run first, because replaceColor and fillData depend on the palette offsets
		// and entry count it stores in parameter.
		analyze(tempData, parameter);
		
		for (int i = 0; i < originalColors.length; i++)
			replaceColor(tempData, parameter, originalColors[i], palettedColors[i]);
		
		// The PLTE CRC must be rewritten after the edits, or the image decoder would treat the
		// chunk as corrupt.
		fillData(tempData, parameter);
		
		try {
			img = Image.createImage(tempData, 0, data.length);
		} catch (Exception e) {
			System.out.println("getPalettedImage  &&  " + e.toString());
		}
		return img;
	}


	// Locates the PLTE chunk: para[0] = palette data start, para[1] = CRC position, para[2] = entry count
	private static void analyze(byte[] data, int para[]) {
		// Starts past the 8-byte PNG signature and hops one chunk at a time: length, type, data
		// and CRC. An IHDR chunk of length 13 moves the offset from 8 to 33. A file without a PLTE
		// chunk runs off the array and throws.
		int offset = 8, chunkLen = 0;
		while (data[offset + 4] != 'P' || data[offset + 5] != 'L'
				|| data[offset + 6] != 'T' || data[offset + 7] != 'E') {
			chunkLen = readInt(data, offset);
			offset += 8 + chunkLen + 4; 
		}
		chunkLen = readInt(data, offset);
		// For a PLTE chunk of length 48 at offset 33, this gives para[0]=41, para[1]=89 and
		// para[2]=16 entries of 3 bytes each.
		para[2] = chunkLen / 3;   para[0] = offset + 8;    para[1] = offset + 8 + chunkLen;
	}
	
	
	private static int readInt(byte[] data, int offset) {
		// Big-endian 32-bit read; masking each byte with 0xff stops sign extension from spilling
		// into the higher bytes.
		return (int)((data[offset    ] & 0xff) << 24) |
		           ((data[offset + 1] & 0xff) << 16) |
		           ((data[offset + 2] & 0xff) << 8 ) |
		           ((data[offset + 3] & 0xff)      );
	}

	private static void replaceColor(byte[] data, int para[], int oldColor, int newColor) {
		int i, temp = 0, offset;
		// Only the low 24 bits of each color are compared and written, split into red, green and
		// blue bytes to match PNG palette order.
		byte rr = (byte)((oldColor >> 16) & 0xff),
		         gg = (byte)((oldColor >>  8) & 0xff),
		         bb = (byte)((oldColor)       & 0xff);
		
		for (i = 0, temp = 0, offset = para[0]; i < para[2]; i++, offset += 3)			
			if (rr == data[offset] &&   gg == data[offset + 1] && bb == data[offset + 2]) {
				data[offset    ] = (byte)((newColor >> 16) & 0xff);
				data[offset + 1] = (byte)((newColor >>  8) & 0xff);
				data[offset + 2] = (byte)((newColor)       & 0xff);
				break;
			}

	}
	private static void fillData(byte[] data, int para[]) {

		// The CRC covers the 4 type bytes "PLTE" just before the data plus all palette bytes, and
		// is stored big-endian right after the data, as PNG requires.
		int checksum = update_crc(data, para[0] - 4, para[2] * 3 + 4);
		
		data[para[1]    ] = (byte)((checksum >> 24) & 0xff);
		data[para[1] + 1] = (byte)((checksum >> 16) & 0xff);
		data[para[1] + 2] = (byte)((checksum >> 8 ) & 0xff);
		data[para[1] + 3] = (byte)((checksum      ) & 0xff);
	}
	
	private static int update_crc(byte[] buf, int off, int len) {
		// Standard CRC-32: the register starts at all ones and the result is inverted at the end.
		int c = 0xffffffff, n,xx,k;
		int[] crc_table = new int[256];
		
		// The 256-entry lookup table is rebuilt on every call.
		for (n = 0; n < 256; n++) {
			xx = n;
			for (k = 0; k < 8; k++)
				if ((xx & 1) == 1)
					xx = (int)0xedb88320 ^ (xx >>> 1);
				else
					xx >>>= 1;
		
			crc_table[n] = xx;
		}
	 
		// Sign extension of buf[n] touches only the high bits, which the & 0xff mask discards, so
		// negative bytes index the table correctly.
		for (n = off; n < len+off; n++)
			c = crc_table[(c ^ buf[n]) & 0xff] ^ (c >>> 8);
	 
		return c ^ 0xffffffff;
	}

    /**
     * Canvas size used by GetPixel to bounds-check its coordinates.
     */
    static CSWLSize m_siCanvas = new CSWLSize();
    static int			m_pCanvasPtr;
    
    static int MASK_565R = 0xF800;
	static int MASK_565G = 0x07E0;
	static int MASK_565B = 0x001F;
	

	/**
	 * Moves each RGB565 field to the top of its 8-bit channel: 0xF800 becomes 0xF80000, 0x07E0
	 * becomes 0xFC00 and 0x001F becomes 0xF8, with the low bits left at zero.
	 */
	static int _565TOCOLORREF(int w) {
		return((w&MASK_565R)>>11)<<19|((w&MASK_565G)>>5)<<10|((w&MASK_565B)<<3);
	}

	
	static int COLORREFTO565(int clr) {
		// Keeps the top 5, 6 and 5 bits of red, green and blue; for example, 0xFFFFFF becomes
		// 0xFFFF.
		return ((clr&0x00FF0000)>>8)&MASK_565R|((clr&0x0000FF00)>>5)&MASK_565G|((clr&0x000000FF)>>3)&MASK_565B;
	}
	    
	static int GetPixel(int x, int y)
	{	    
		// Coordinates outside m_siCanvas return 0, which cannot be told apart from a black pixel.
		if (0<=x&&m_siCanvas.cx>x&&0<=y&&m_siCanvas.cy>y)
		{
			int wPixel = m_pCanvasPtr+y*m_siCanvas.cx+x;
			int clr = _565TOCOLORREF(wPixel);
			return clr;
		}
	    return 0;
	}
	
    /**
     * Stores the int little-endian, one byte per char, in char_data[index] to char_data[index+3].
     * The unsigned shift keeps the top byte from being sign-extended.
     */
    static void char_ordering ( int int_data, char[] char_data, int index ) {
        int mask;
        mask = 0x000000ff;
        char_data[index] = (char)(int_data & mask);
        mask = 0x0000ff00;
        char_data[index + 1] = (char)((int_data & mask) >> 8);
        mask = 0x00ff0000;
        char_data[index + 2] = (char)((int_data & mask) >> 16);
        mask = 0xff000000;
        char_data[index + 3] = (char)((int_data & mask) >>> 24);
    }

    /**
     * ORs four little-endian bytes into int_data, so any bits already set in the argument are
     * kept; pass 0 for a plain decode. For example, bytes 01 02 03 04 give 0x04030201.
     */
    static int data_ordering ( int int_data, byte[] byte_data, int index ) {
        int_data |= (byte_data[index]   & 0xff); 
        int_data |= ((byte_data[index+1]& 0xff) << 8);
        int_data |= ((byte_data[index+2]& 0xff) << 16);
        int_data |= ((byte_data[index+3]& 0xff) << 24);
        return int_data;
    }
}
