/**
 * Holds one level's header data and its rounds in static fields, so every instance shares the same
 * level, round array and current round. A level is loaded in one of two ways: from one row of the
 * built-in tables, picked by the selected pack index, or by parsing keyed lines from a string list
 * until a cash_create_rate line ends the block. Both load paths fill m_stLvlHD and allocate one
 * CDPRnd per round. A load must come before the round accessors, which index m_pRnd, and the
 * current round is then moved with SetCurrentRound and SetNextRound. Rank lookups compare a score
 * against seven per-level rank thresholds.
 */
class CDPLvl
{
	void SetCurrentRound(int cRound)
	{
		m_cCurrentRound  = cRound;
	}

	int GetRoundCount()
	{	
		return	(int)m_stLvlHD.cRndCnt;
	}

	int GetOpenNextRank()
	{
		return	m_stLvlHD.cOpenNextRank;
	}
		
	/**
	 * Static, so the header, rounds and current round are shared by all CDPLvl instances, and each
	 * load overwrites them.
	 */
	static STDPLvlHD	m_stLvlHD = new STDPLvlHD();
	/**
	 * Null until a load allocates it, and null again after DestoryCDPLvl; when loaded its length
	 * is cRndCnt.
	 */
	static CDPRnd		m_pRnd[];
	static int			m_cCurrentRound;

	/**
	 * Prefixes the text parser compares against the start of each line to decide which header
	 * fields that line fills.
	 */
	static final String KEY_LEVEL_HEADER		= "level_header";
	static final String KEY_RANK_TIME			= "rank_time";
	static final String KEY_CASH_LIFE_TIME		= "cash_life_time";
	static final String KEY_CASH_CREATE_RATE	= "cash_create_rate";
		
	/**
	 * Points at whichever of the four tables the selected pack picks; ReadLvlDataText(int) sets
	 * it.
	 */
	static int level_header[][];
	void DestoryCDPLvl()
	{		
		m_pRnd = null;
	}
	
	/**
	 * One row per level index. ReadLvlDataText(int) maps columns 0 to 18 to: limit time, round
	 * count, open-next-rank, cash create period, seven rank thresholds, four cash life times and
	 * four cash create rates. The thresholds fall along each row and end at 0.
	 */
	static int level_header1[][]={
		//    0      1      2      3      4     5     6     7     8     9    10    11   12   13   14	   15    16    17    18 
		
		{ 1800,    3,    5,    26, 1707, 1566, 1350, 1080,  720,  360,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },		
		{ 1755,    3,    6,    55, 1659, 1526, 1316, 1053,  702,  351,     0, 50, 50, 60, 60,	7,   15,   63,   15, },	
		{ 1800,    3,    6,    55, 1701, 1566, 1350, 1080,  720,  360,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },		
		{ 1555,    3,    5,    55, 1453, 1352, 1166,  933,  622,  311,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },		
		{ 1585,    3,    5,    55, 1480, 1378, 1188,  951,  634,  317,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },		
		{ 1615,    3,    5,    55, 1507, 1405, 1211,  969,  646,  323,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1645,    3,    5,    55, 1534, 1431, 1233,  987,  658,  329,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1675,    3,    5,    55, 1561, 1457, 1256, 1005,  670,  335,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },				
		{ 1705,    3,    5,    55, 1588, 1483, 1278, 1023,  682,  341,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },				
		{ 1735,    3,    4,    55, 1615, 1509, 1301, 1041,  694,  347,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },				
		
		};
	
	/**
	 * Same 19-column layout as level_header1, used when the pack index is 2.
	 */
	static int level_header3[][]={
		{ 800,    3,    4,    26, 650, 625, 580, 440, 360, 160,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },		
		{ 800,    3,    4,    26, 650, 625, 580, 440, 360, 160,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },	
		{ 800,    3,    4,    26, 650, 625, 580, 440, 360, 160,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },		
		{ 800,    3,    4,    26, 650, 625, 580, 440, 360, 160,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },		
		{1000,    3,    4,    26, 700, 675, 630, 550, 450, 200,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },		
		{1100,    3,    4,    26, 755, 730, 685, 605, 495, 220,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },			
		{1200,    3,    4,    26, 810, 785, 740, 660, 540, 240,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },		
		{1300,    3,    4,    26, 865, 840, 795, 715, 585, 260,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },				
		{1500,    3,    3,    26, 1005, 980, 935, 825,  675, 300,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },
		{1500,    3,    3,    26, 1005, 980, 935, 825,  675, 300,     0, 60, 70, 80, 80, 	10,  20,   55,   15, },				
		
	};
	
	/**
	 * Same 19-column layout as level_header1, used when the pack index is 3.
	 */
	static 	int	 level_header4[][]={
		
		{  600,    3,    6,    26, 536, 501, 436,  360,  270,    120,    0, 60, 70, 80, 80, 10, 20, 55, 15, },
		{  655,   3,    6,    26, 576, 541, 476,  393,  294,    131,    0, 60, 70, 80, 80, 10, 20, 55, 15, },		
		{  710,   3,    6,    26, 616, 581, 516,  426,  319,    142,    0, 60, 70, 80, 80, 10, 20, 55, 15, }, 	
		{  765,   3,    5,    26, 656, 621, 556,  459,  344,    153,    0, 60, 70, 80, 80, 10, 20, 55, 15, }, 
		{  820,   3,    5,    26, 696, 661, 596,  492,  369,    164,    0, 60, 70, 80, 80, 10, 20, 55, 15, },
		{  875,   3,    5,    26, 736, 701, 636,  525,  393,    175,    0, 60, 70, 80, 80, 10, 20, 55, 15, },	
		{  930,   3,    5,    26, 776, 741, 676,  558,  418,    186,    0, 60, 70, 80, 80, 10, 20, 55, 15, },	
		{  985,   3,    4,    26, 816, 781, 716,  591,  443,    197,    0, 60, 70, 80, 80, 10, 20, 55, 15, },	
		{1040,   3,    4,    26, 856, 821, 756,  624,  468,    208,    0, 60, 70, 80, 80, 10, 20, 55, 15, },	
		{1095,   3,    4,    26, 896, 861, 796,  657,  492,    219,    0, 60, 70, 80, 80, 10, 20, 55, 15, },	
		
	};		
	
	/**
	 * Same 19-column layout as level_header1, used when the pack index is 1.
	 */
	static int level_header2[][]={

		//    0      1      2      3      4     5     6     7     8     9    10    11   12   13   14	   15    16    17    18 
		
		{ 1765,    3,    4,    55, 1642, 1535, 1323, 1059,  706,  353,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },		
		{ 1795,    3,    4,    55, 1669, 1561, 1346, 1077,  718,  359,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1825,    3,    4,    55, 1696, 1587, 1368, 1095,  730,  365,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1855,    3,    4,    55, 1723, 1613, 1391, 1113,  742,  371,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1885,    3,    4,    55, 1750, 1639, 1413, 1131,  754,  377,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1915,    3,    3,    55, 1777, 1666, 1436, 1149,  766,  383,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1945,    3,    3,    55, 1804, 1692, 1458, 1167,  778,  389,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 1975,    3,    3,    55, 1831, 1718, 1481, 1185,  790,  395,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },			
		{ 2005,    3,    3,    55, 1858, 1744, 1503, 1203,  802,  401,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },				
		{ 2035,    3,    3,    55, 1885, 1770, 1526, 1221,  814,  407,     0, 50, 50, 60, 60, 	7,   15,   63,   15, },					
		
		};
	
	
	// 게임에 대한 레벨 데이터를 읽어들인다
	int ReadLvlDataText( int i )
	{		
		// Pack indexes 0 to 3 pick a table; any other value leaves level_header as a previous call
		// set it.
		if( CMainViewSelPack.m_nSelPackIdx == 0 )
			level_header = level_header1;
		else if( CMainViewSelPack.m_nSelPackIdx == 1 )
			level_header = level_header2;
		else if( CMainViewSelPack.m_nSelPackIdx == 2 )
			level_header = level_header3;
		else if( CMainViewSelPack.m_nSelPackIdx == 3 )
			level_header = level_header4;
					
		// Row i must exist in the chosen table, which has ten rows here, and i is also the level
		// index used for wRankTime.
		m_stLvlHD.wLimitTime = level_header[i][0];		
		// The stored limit is 50 below the table value, so 1800 in pack 0 row 0 becomes 1750; the
		// text parser applies the same offset.
		m_stLvlHD.wLimitTime -= 50;
		
		m_stLvlHD.cRndCnt = level_header[i][1];
		
		m_stLvlHD.cOpenNextRank = level_header[i][2];
		
		m_stLvlHD.wCreateCashPeriod = level_header[i][3];
		
		// Only row i of wRankTime is filled, so rank lookups give table thresholds only for levels
		// loaded this way.
		m_stLvlHD.wRankTime[i][0] = level_header[i][4];		
		m_stLvlHD.wRankTime[i][1] = level_header[i][5];		
		m_stLvlHD.wRankTime[i][2] = level_header[i][6];		
		m_stLvlHD.wRankTime[i][3] = level_header[i][7];		
		m_stLvlHD.wRankTime[i][4] = level_header[i][8];		
		m_stLvlHD.wRankTime[i][5] = level_header[i][9];		
		m_stLvlHD.wRankTime[i][6] = level_header[i][10];
		
		m_stLvlHD.wCashLifeTime[0] = level_header[i][11];
		m_stLvlHD.wCashLifeTime[1] = level_header[i][12];
		m_stLvlHD.wCashLifeTime[2] = level_header[i][13];
		m_stLvlHD.wCashLifeTime[3] = level_header[i][14];
		
		m_stLvlHD.cCreateCashRate[0] = level_header[i][15];
		m_stLvlHD.cCreateCashRate[1] = level_header[i][16];
		m_stLvlHD.cCreateCashRate[2] = level_header[i][17];
		m_stLvlHD.cCreateCashRate[3] = level_header[i][18];
		
		
		
		// A fresh round array replaces any earlier one, and a round count of 0 gives an empty
		// array.
		m_pRnd = new CDPRnd[m_stLvlHD.cRndCnt];
		
		for( int j = 0; j < m_stLvlHD.cRndCnt; j++ )
		{	
			m_pRnd[j] = new CDPRnd();			
		}
		
		return 0;
	}
	
		
	// 게임에 대한 레벨 데이터를 읽어들인다
	int ReadLvlDataText( CSWLStringList strList, int nCurIdx )
	{
		CSWLToken tknList = new CSWLToken();
		int nTokenCnt = 0;		
		TOKEN first_tok = null, tok = null;		
		String szKey="" , szLine = "";
		
		int nLineCount = strList.GetListCount();
		int i = 0;
		for( i = nCurIdx; i < nLineCount; i++ )
		{
			// Scans from nCurIdx onward until a cash_create_rate line is handled or the list ends.
			szLine = strList.GetLine( i, szLine, 4096 );
			
			//열리는것을 Token으로 구분한다.
			char szLine1[] = new char[szLine.length()];
			// The line and the delimiters '=' and ',' are copied into char arrays because
			// TokenList takes arrays.
			char szLine2[] = new char["=,".length()];
			for(int j=0;j<szLine.length();j++)
			{
				szLine1[j] = szLine.charAt(j);
			}
			for(int j=0;j<"=,".length();j++)
			{
				szLine2[j] = "=,".charAt(j);
			}
			nTokenCnt = tknList.TokenList(szLine1, nTokenCnt, szLine2);
			
			//Token이 Failed되거나 하나이면 Key만이다. 무시
			if( nTokenCnt < 0 )
			{
				tknList.TokenFree( tknList.m_tok );
				continue;
			}
			
			//Token의 Head를 구해오고
			if(CSWLToken.itok1 < 2)
			{
				tknList.TokenFree( tknList.m_tok );
				continue;
			}
			else
			{
				// The head token is kept so the whole list can be freed after tok has moved along
				// it.
				first_tok = tknList.m_tok;
				tok = first_tok;
			}
			
			// The field values are parsed from the raw line text, not from the token list.
			szKey = szLine;
			
			tok = tok.Next;
			
			if( szKey.charAt(0) == '#' )
			{
				tknList.TokenFree( first_tok );
				continue;
			}
			else if( szKey.length() >= KEY_LEVEL_HEADER.length() && szKey.substring(0,KEY_LEVEL_HEADER.length()).compareTo( KEY_LEVEL_HEADER ) == 0 )
			{					
				
				// next1 is static state in CSWLStrUtil and is reset before each keyed line is
				// read. Each AtoI2 call passes field index 0 to 3 and an offset one past the key,
				// which skips the separator after it.
				CSWLStrUtil.next1 = 0;
				m_stLvlHD.wLimitTime = CSWLStrUtil.AtoI2(0,szKey,KEY_LEVEL_HEADER.length()+1);
				
				// Same 50 offset as the table path.
				m_stLvlHD.wLimitTime -= 50;
				tok = tok.Next;
				
				// cRndCnt later sizes m_pRnd, so the level_header line must come before
				// cash_create_rate in the block.
				m_stLvlHD.cRndCnt = CSWLStrUtil.AtoI2(1,szKey,KEY_LEVEL_HEADER.length()+1);
				
				tok = tok.Next;
				m_stLvlHD.cOpenNextRank = CSWLStrUtil.AtoI2( 2, szKey, KEY_LEVEL_HEADER.length() + 1 );
				tok = tok.Next;
				m_stLvlHD.wCreateCashPeriod = CSWLStrUtil.AtoI2( 3, szKey, KEY_LEVEL_HEADER.length() + 1 );
				
				tknList.TokenFree( first_tok );
				continue;

			}
			else if( szKey.length() >= KEY_RANK_TIME.length() && szKey.substring(0,KEY_RANK_TIME.length()).compareTo( KEY_RANK_TIME ) == 0 )
			{	
				// rank_time 줄은 읽지 않는다.
				continue;
			}
			else if( szKey.length() >= KEY_CASH_LIFE_TIME.length() && szKey.substring(0,KEY_CASH_LIFE_TIME.length()).compareTo( KEY_CASH_LIFE_TIME ) == 0 )
			{					
				
				// Reset for the same reason as on the level_header line, so field indexes count
				// from this line's first value.
				CSWLStrUtil.next1 = 0;
				
				m_stLvlHD.wCashLifeTime[0] = CSWLStrUtil.AtoI2( 0, szKey,KEY_CASH_LIFE_TIME.length()+1);					
				tok = tok.Next;
				m_stLvlHD.wCashLifeTime[1] = CSWLStrUtil.AtoI2( 1, szKey,KEY_CASH_LIFE_TIME.length()+1);					
				tok = tok.Next;
				m_stLvlHD.wCashLifeTime[2] = CSWLStrUtil.AtoI2( 2, szKey,KEY_CASH_LIFE_TIME.length()+1);					
				tok = tok.Next;
				m_stLvlHD.wCashLifeTime[3] = CSWLStrUtil.AtoI2( 3, szKey,KEY_CASH_LIFE_TIME.length()+1);										
				
				tknList.TokenFree( first_tok );
				continue;
			}
			else if( szKey.length() >= KEY_CASH_CREATE_RATE.length() && szKey.substring(0,KEY_CASH_CREATE_RATE.length()).compareTo( KEY_CASH_CREATE_RATE ) == 0 )
			{	
				// Parser state is reset here too before the four rates are read by index.
				CSWLStrUtil.next1 = 0;
				
				m_stLvlHD.cCreateCashRate[0] = CSWLStrUtil.AtoI2(0,szKey,KEY_CASH_CREATE_RATE.length()+1);		
				tok = tok.Next;
				m_stLvlHD.cCreateCashRate[1] = CSWLStrUtil.AtoI2(1, szKey,KEY_CASH_CREATE_RATE.length()+1 );		
				tok = tok.Next;
				m_stLvlHD.cCreateCashRate[2] = CSWLStrUtil.AtoI2(2, szKey,KEY_CASH_CREATE_RATE.length()+1 );		
				tok = tok.Next;
				m_stLvlHD.cCreateCashRate[3] = CSWLStrUtil.AtoI2(3, szKey,KEY_CASH_CREATE_RATE.length()+1 );										
							
				tknList.TokenFree( first_tok );	
				
				// This line closes the level block: the rounds are allocated and the loop stops,
				// which leaves later lines unread.
				m_pRnd = new CDPRnd[m_stLvlHD.cRndCnt];
				
				for( int j = 0; j < m_stLvlHD.cRndCnt; j++ )
				{	
					m_pRnd[j] = new CDPRnd();			
				}
				break;
			}
					
			tknList.TokenFree( first_tok );				
		}				
		
		nCurIdx = i;
		
		return 0;
	}
	
	int GetRankByScore(int cLevel, int wScore)
	{
		int i;
		
		// Thresholds fall by rank, so the first one the score reaches gives the best rank. With
		// pack 0 level 0 thresholds 1707, 1566, 1350 and so on, a score of 1400 fails 1707 and
		// 1566 and returns 2. If no threshold matches, i ends at 7 and 6 is returned.
		for( i = 0; i < 7; i++ )
		{
			if(m_stLvlHD.wRankTime[cLevel][i] <= wScore)
				return i;
		}
		
		return i-1;
	}
	
	int GetScoreByRank(int cRank)
	{
		// Uses the selected level index from CMainViewSelLv instead of a parameter; cRank must be
		// 0 to 6.
		return m_stLvlHD.wRankTime[CMainViewSelLv.m_nSelectIdx][cRank]; 
	}
	
	byte GetCurrentRound()
	{
		return (byte)m_cCurrentRound;
	}
	
	boolean IsExistNextRound()
	{
		// True while a round after the current one exists; with 3 rounds, rounds 0 and 1 have a
		// next round and round 2 does not.
		if( m_stLvlHD.cRndCnt > m_cCurrentRound + 1 )
			return true;
		else
			return false;
	}
	
	void SetNextRound()
	{
		// Same test as IsExistNextRound, so the index stops at the last round and stays within 0
		// to cRndCnt-1.
		if( m_stLvlHD.cRndCnt > m_cCurrentRound + 1 )
			m_cCurrentRound++;
	}
	
	STDPLvlHD GetLevelHeader(STDPLvlHD stHD)
	{
		// The passed object is replaced, so the caller gets the shared header itself, and changes
		// to it affect the loaded level.
		stHD = m_stLvlHD;
		return stHD;
	}
	
	CDPRnd GetRoundData(int cIndex)
	{ 
		// Indexes m_pRnd directly; GetObjectCount is the form that checks the index and a null
		// array.
		return m_pRnd[cIndex];
	}
	
	CDPRnd GetCurrentRoundData()
	{ 
		return m_pRnd[m_cCurrentRound];
	}
	
	byte GetObjectCount( int nRndIdx )
	{
		// -1 marks that no rounds are loaded or that the index is outside 0 to cRndCnt-1.
		if(m_pRnd != null)
		{
			if( nRndIdx >= 0 && nRndIdx < m_stLvlHD.cRndCnt)
				return (byte)m_pRnd[nRndIdx].GetObjectCount();
			else
				return -1;
		}
		else
			return -1;
	
	}
	
	
}
