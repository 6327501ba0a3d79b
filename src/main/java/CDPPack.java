/**
 * Holds one pack's image sets and levels in static fields that every instance shares. It fills
 * them either from built-in tables or by parsing a text pack file, then answers level and round
 * queries for the current level. LoadPack picks the source from CDPPackListInfo's flag. The
 * resource path fills the pack through the no-argument ReadPackDataText. The file path reads the
 * whole file and runs a line parser that fills the header, image sets and objects in order, then
 * hands the lines after them to LoadLvlData. The round and level accessors all index m_pLvl, so a
 * load must finish and SetCurrentLevel must get a valid index before they are called.
 */
class CDPPack
{
	/**
	 * Because every field is static, constructing another CDPPack replaces the shared header with
	 * a new one and resets the current level for all users. Image sets and levels already loaded
	 * are kept.
	 */
	CDPPack()
	{
		// 255 marks that no level has been chosen yet; accessors that index m_pLvl with it fail
		// until SetCurrentLevel is called with a real level index.
		m_cCurrentLevel = 255;

		m_stPackHD = new STDPPackHD();
	}

	/**
	 * The image sets and levels are static, so every instance sees them as null afterwards. Any
	 * accessor that indexes m_pLvl then throws NullPointerException until a load rebuilds the
	 * array. The header and the current level are left as they were.
	 */
	void DestoryCDPPack() {
		m_pImgSet = null;
		m_pLvl = null;
	}
	// member variable
	static STDPPackHD		m_stPackHD;
	/**
	 * One entry per image set, sized from cImgSetCnt by whichever loader ran last.
	 */
	static STDPImgSet[]		m_pImgSet;
	/**
	 * Index of the image set the text parser is filling; it only moves forward, and reaching
	 * cImgSetCnt ends parsing.
	 */
	static int				m_nLoadedImgSetCnt;
	/**
	 * Index of the next object slot within the current image set; back_img and obj_count lines
	 * reset it to 0.
	 */
	static int				m_nLoadedImgSetObjCnt;

	/**
	 * Index into m_pLvl used by every current-level and round accessor.
	 */
	static int 			m_cCurrentLevel;
	/**
	 * One CDPLvl per level, length cLvlCnt, built either by ReadPackDataText() or by LoadLvlData.
	 */
	static CDPLvl[]		m_pLvl;

	// method
	STDPImgSet[] GetImgSet(){return m_pImgSet;}
	/**
	 * There is no range check here: an index outside m_pLvl only shows up later, as
	 * ArrayIndexOutOfBoundsException in the round accessors.
	 */
	void SetCurrentLevel(int cLevel){m_cCurrentLevel = cLevel;}
	int GetCurrentLevel(){return m_cCurrentLevel;}
	
	/**
	 * Comes from whichever loader ran last: 10 from the built-in tables, or the value AtoI2 reads
	 * at index 3 of a pack_header line.
	 */
	int GetLevelCnt(){return m_stPackHD.cLvlCnt;}
	
	/**
	 * Returns -1 for a null name or for a flag other than 0 or 2, and otherwise the chosen
	 * loader's result. wPackID is only used to look up the flag; the header's ID comes from the
	 * loaded data.
	 */
	int LoadPack(int wPackID, String lpPackFile) {
		if(lpPackFile == null) return -1;
		byte cExistFlag = CDPPackListInfo.GetPackDataExist(wPackID);

		if(cExistFlag == 0)// 0: Wipi resource
		{
			return LoadPackByWipiRes(lpPackFile);
		}
		else if(cExistFlag == 2)	// 2: File System
		{
			return LoadPackByFile(lpPackFile);
		}
		else
		{
			return -1;
		}
	}


	/**
	 * Background names, one per image set. The built-in loader gives set i the name at index i, so
	 * this needs at least cImgSetCnt (15) entries.
	 */
	static String[] back_img = {"07_01_bg.png", "07_02_bg.png", "07_03_bg.png", "07_04_bg.png", "07_05_bg.png", "07_06_bg.png", "07_07_bg.png", "07_08_bg.png", "07_09_bg.png", "07_10_bg.png",
		"07_11_bg.png", "07_12_bg.png", "07_13_bg.png", "07_14_bg.png", "07_15_bg.png"};
	
	/**
	 * Built-in object table, in which row i lists image set i's objects and its length becomes
	 * that set's wObjCnt, giving 28 objects per set. Each entry is built by SetDataInit with
	 * arguments in the order it declares.
	 */
	static STDPImgSetData[][] SetData =
		{
			   {SetDataInit("07_01_01.png", 104, 100, 13, 13), SetDataInit("07_01_02.png", 104, 100, 13, 13), 
				   SetDataInit("07_01_03.png", 0, 24, 19, 18), SetDataInit("07_01_04.png", 0, 24, 19, 18), 
				   SetDataInit("07_01_05.png", 3, 92, 19, 18), SetDataInit("07_01_06.png", 3, 92, 19, 18), 
				   SetDataInit("07_01_07.png", 94, 84, 8, 13), SetDataInit("07_01_08.png", 94, 84, 8, 13), 
				   SetDataInit("07_01_09.png", 70, 79, 13, 9), SetDataInit("07_01_10.png", 70, 79, 13, 9), 
				   SetDataInit("07_01_11.png", 164, 25, 12, 15), SetDataInit("07_01_12.png", 164, 25, 12, 15), 
				   SetDataInit("07_01_13.png", 10, 63, 14, 13), SetDataInit("07_01_14.png", 10, 63, 14, 13), 
				   SetDataInit("07_01_15.png", 136, 99, 5, 14), SetDataInit("07_01_16.png", 136, 99, 5, 14), 
				   SetDataInit("07_01_17.png", 168, 92, 13, 9), SetDataInit("07_01_18.png", 168, 92, 13, 9), 
				   SetDataInit("07_01_19.png", 122, 16, 8, 21), SetDataInit("07_01_20.png", 122, 16, 8, 21), 
				   SetDataInit("07_01_21.png", 66, 2, 19, 24), SetDataInit("07_01_22.png", 66, 2, 19, 24), 
				   SetDataInit("07_01_23.png", 200, 0, 20, 17), SetDataInit("07_01_24.png", 200, 0, 20, 17), 
				   SetDataInit("07_01_25.png", 192, 56, 10, 8), SetDataInit("07_01_26.png", 192, 56, 10, 8), 
				   SetDataInit("07_01_27.png", 222, 76, 9, 8), SetDataInit("07_01_28.png", 222, 76, 9, 8)},
				   
			   {SetDataInit("07_02_01.png", 78, 187, 19, 27), SetDataInit("07_02_02.png", 78, 187, 19, 27),
				   SetDataInit("07_02_03.png", 6, 139, 15, 13), SetDataInit("07_02_04.png", 6, 139, 15, 13),
				   SetDataInit("07_02_05.png", 0, 99, 11, 18), SetDataInit("07_02_06.png", 0, 99, 11, 18),
				   SetDataInit("07_02_07.png", 14, 179, 11, 12), SetDataInit("07_02_08.png", 14, 179, 11, 12),
				   SetDataInit("07_02_09.png", 101, 65, 8, 18), SetDataInit("07_02_10.png", 101, 65, 8, 18),
				   SetDataInit("07_02_11.png", 45, 77, 8, 12), SetDataInit("07_02_12.png", 45, 77, 8, 12),
				   SetDataInit("07_02_13.png", 89, 0, 14, 8), SetDataInit("07_02_14.png", 89, 0, 14, 8),
				   SetDataInit("07_02_15.png", 59, 219, 7, 9), SetDataInit("07_02_16.png", 59, 219, 7, 9),
				   SetDataInit("07_02_17.png", 2, 206, 11, 12), SetDataInit("07_02_18.png", 2, 206, 11, 12),
				   SetDataInit("07_02_19.png", 83, 38, 16, 11), SetDataInit("07_02_20.png", 83, 38, 16, 11),
				   SetDataInit("07_02_21.png", 41, 163, 9, 20), SetDataInit("07_02_22.png", 41, 163, 9, 20),
				   SetDataInit("07_02_23.png", 0, 19, 30, 13), SetDataInit("07_02_24.png", 0, 19, 30, 13),
				   SetDataInit("07_02_25.png", 14, 83, 10, 9), SetDataInit("07_02_26.png", 14, 83, 10, 9),
				   SetDataInit("07_02_27.png", 1, 232, 33, 11), SetDataInit("07_02_28.png", 1, 232, 33, 11)},
				   
			   {SetDataInit("07_03_01.png", 97, 32, 9, 8), SetDataInit("07_03_02.png", 97, 32, 9, 8),
				   SetDataInit("07_03_03.png", 23, 65, 12, 9), SetDataInit("07_03_04.png", 23, 65, 12, 9),
				   SetDataInit("07_03_05.png", 172, 55, 13, 14), SetDataInit("07_03_06.png", 172, 55, 13, 14),
				   SetDataInit("07_03_07.png", 40, 10, 9, 28), SetDataInit("07_03_08.png", 40, 10, 9, 28),
				   SetDataInit("07_03_09.png", 56, 12, 16, 12), SetDataInit("07_03_10.png", 56, 12, 16, 12),
				   SetDataInit("07_03_11.png", 100, 74, 16, 4), SetDataInit("07_03_12.png", 100, 74, 16, 4),
				   SetDataInit("07_03_13.png", 169, 27, 8, 12), SetDataInit("07_03_14.png", 169, 27, 8, 12),
				   SetDataInit("07_03_15.png", 99, 10, 7, 8), SetDataInit("07_03_16.png", 99, 10, 7, 8),
				   SetDataInit("07_03_17.png", 4, 3, 9, 10), SetDataInit("07_03_18.png", 4, 3, 9, 10),
				   SetDataInit("07_03_19.png", 123, 14, 11, 11), SetDataInit("07_03_20.png", 123, 14, 11, 11),
				   SetDataInit("07_03_21.png", 216, 13, 7, 6), SetDataInit("07_03_22.png", 216, 13, 7, 6),
				   SetDataInit("07_03_23.png", 154, 8, 8, 11), SetDataInit("07_03_24.png", 154, 8, 8, 11),
				   SetDataInit("07_03_25.png", 208, 59, 16, 10), SetDataInit("07_03_26.png", 208, 59, 16, 10),
				   SetDataInit("07_03_27.png", 81, 8, 8, 5), SetDataInit("07_03_28.png", 81, 8, 8, 5)},
				   
			   {SetDataInit("07_04_01.png", 0, 40, 17, 17), SetDataInit("07_04_02.png", 0, 40, 17, 17),
				   SetDataInit("07_04_03.png", 185, 72, 8, 8), SetDataInit("07_04_04.png", 185, 72, 8, 8),
				   SetDataInit("07_04_05.png", 65, 59, 17, 7), SetDataInit("07_04_06.png", 65, 59, 17, 7),
				   SetDataInit("07_04_07.png", 39, 28, 7, 10), SetDataInit("07_04_08.png", 39, 28, 7, 10),
				   SetDataInit("07_04_09.png", 205, 0, 23, 8), SetDataInit("07_04_10.png", 205, 0, 23, 8),
				   SetDataInit("07_04_11.png", 207, 76, 12, 7), SetDataInit("07_04_12.png", 207, 76, 12, 7),
				   SetDataInit("07_04_13.png", 119, 25, 11, 4), SetDataInit("07_04_14.png", 119, 25, 11, 4),
				   SetDataInit("07_04_15.png", 7, 104, 9, 11), SetDataInit("07_04_16.png", 7, 104, 9, 11),
				   SetDataInit("07_04_17.png", 118, 2, 17, 11), SetDataInit("07_04_18.png", 118, 2, 17, 11),
				   SetDataInit("07_04_19.png", 70, 44, 11, 5), SetDataInit("07_04_20.png", 70, 44, 11, 5),
				   SetDataInit("07_04_21.png", 102, 76, 9, 9), SetDataInit("07_04_22.png", 102, 76, 9, 9),
				   SetDataInit("07_04_23.png", 100, 114, 9, 7), SetDataInit("07_04_24.png", 100, 114, 9, 7),
				   SetDataInit("07_04_25.png", 16, 17, 11, 10), SetDataInit("07_04_26.png", 16, 17, 11, 10),
				   SetDataInit("07_04_27.png", 62, 87, 9, 9), SetDataInit("07_04_28.png", 62, 87, 9, 9)},
				   
			   {SetDataInit("07_05_01.png", 85, 237, 1, 1), SetDataInit("07_05_02.png", 85, 237, 10, 10),
				   SetDataInit("07_05_03.png", 99, 7, 9, 17), SetDataInit("07_05_04.png", 99, 7, 9, 17),
				   SetDataInit("07_05_05.png", 91, 165, 12, 12), SetDataInit("07_05_06.png", 91, 165, 12, 12),
				   SetDataInit("07_05_07.png", 4, 5, 10, 10), SetDataInit("07_05_08.png", 4, 5, 10, 10),
				   SetDataInit("07_05_09.png", 2, 67, 16, 16), SetDataInit("07_05_10.png", 2, 67, 16, 16),
				   SetDataInit("07_05_11.png", 75, 76, 19, 15), SetDataInit("07_05_12.png", 75, 76, 19, 15),
				   SetDataInit("07_05_13.png", 36, 8, 7, 11), SetDataInit("07_05_14.png", 36, 8, 7, 11),
				   SetDataInit("07_05_15.png", 23, 238, 16, 9), SetDataInit("07_05_16.png", 22, 238, 16, 9),
				   SetDataInit("07_05_17.png", 15, 211, 10, 9), SetDataInit("07_05_18.png", 15, 211, 10, 9),
				   SetDataInit("07_05_19.png", 14, 102, 8, 9), SetDataInit("07_05_20.png", 14, 102, 8, 9),
				   SetDataInit("07_05_21.png", 0, 126, 11, 13), SetDataInit("07_05_22.png", 0, 126, 11, 13),
				   SetDataInit("07_05_23.png", 70, 52, 12, 13), SetDataInit("07_05_24.png", 70, 52, 12, 13),
				   SetDataInit("07_05_25.png", 75, 165, 8, 8), SetDataInit("07_05_26.png", 75, 165, 8, 8),
				   SetDataInit("07_05_27.png", 90, 110, 12, 12), SetDataInit("07_05_28.png", 90, 110, 12, 12)},
				   
			   {SetDataInit("07_06_01.png", 169, 1, 11, 18),SetDataInit("07_06_02.png", 169, 1, 11, 18),
				   SetDataInit("07_06_03.png", 166, 65, 17, 7),SetDataInit("07_06_04.png", 166, 65, 17, 7),
				   SetDataInit("07_06_05.png", 220, 31, 9, 21),SetDataInit("07_06_06.png", 220, 31, 9, 21),
				   SetDataInit("07_06_07.png", 153, 10, 7, 12),SetDataInit("07_06_08.png", 153, 10, 7, 12),
				   SetDataInit("07_06_09.png", 44, 50, 15, 6),SetDataInit("07_06_10.png", 44, 50, 15, 6),
				   SetDataInit("07_06_11.png", 15, 48, 5, 11),SetDataInit("07_06_12.png", 15, 48, 5, 11),
				   SetDataInit("07_06_13.png", 115, 32, 6, 10),SetDataInit("07_06_14.png", 115, 32, 6, 10),
				   SetDataInit("07_06_15.png", 38, 63, 10, 7),SetDataInit("07_06_16.png", 38, 63, 10, 7),
				   SetDataInit("07_06_17.png", 133, 27, 9, 11),SetDataInit("07_06_18.png", 133, 27, 9, 11),
				   SetDataInit("07_06_19.png", 83, 72, 7, 6),SetDataInit("07_06_20.png", 83, 72, 7, 6),
				   SetDataInit("07_06_21.png", 39, 19, 9, 12),SetDataInit("07_06_22.png", 39, 19, 9, 12),
				   SetDataInit("07_06_23.png", 136, 51, 14, 7),SetDataInit("07_06_24.png", 136, 51, 14, 7),
				   SetDataInit("07_06_25.png", 68, 0, 9, 11),SetDataInit("07_06_26.png", 68, 0, 9, 11),
				   SetDataInit("07_06_27.png", 205, 1, 12, 35),SetDataInit("07_06_28.png", 205, 1, 12, 35)},
				   
			   {SetDataInit("07_07_01.png", 6, 80, 20, 16), SetDataInit("07_07_02.png", 6, 80, 20, 16),
				   SetDataInit("07_07_03.png", 11, 235, 8, 9), SetDataInit("07_07_04.png", 11, 235, 8, 9),
				   SetDataInit("07_07_05.png", 78, 105, 11, 7), SetDataInit("07_07_06.png", 78, 105, 11, 7),
				   SetDataInit("07_07_07.png", 36, 217, 6, 9), SetDataInit("07_07_08.png", 36, 217, 6, 9),
				   SetDataInit("07_07_09.png", 45, 163, 12, 25), SetDataInit("07_07_10.png", 45, 163, 12, 25),
				   SetDataInit("07_07_11.png", 89, 152, 14, 7), SetDataInit("07_07_12.png", 89, 152, 14, 7),
				   SetDataInit("07_07_13.png", 4, 193, 7, 8), SetDataInit("07_07_14.png", 4, 193, 7, 8),
				   SetDataInit("07_07_15.png", 6, 14, 11, 26), SetDataInit("07_07_16.png", 6, 14, 11, 26),
				   SetDataInit("07_07_17.png", 73, 236, 7, 9), SetDataInit("07_07_18.png", 73, 236, 7, 9),
				   SetDataInit("07_07_19.png", 87, 226, 15, 6), SetDataInit("07_07_20.png", 87, 226, 15, 6),
				   SetDataInit("07_07_21.png", 91, 67, 9, 10), SetDataInit("07_07_22.png", 91, 67, 9, 10),
				   SetDataInit("07_07_23.png", 0, 124, 8, 11), SetDataInit("07_07_24.png", 0, 124, 8, 11),
				   SetDataInit("07_07_25.png", 86, 43, 9, 9), SetDataInit("07_07_26.png", 86, 43, 9, 9),
				   SetDataInit("07_07_27.png", 58, 8, 6, 14), SetDataInit("07_07_28.png", 58, 8, 6, 14)},
				   
			   {SetDataInit("07_08_01.png", 80, 54, 6, 8), SetDataInit("07_08_02.png", 80, 54, 6, 8),
				   SetDataInit("07_08_03.png", 201, 0, 7, 6), SetDataInit("07_08_04.png", 201, 0, 7, 6),
				   SetDataInit("07_08_05.png", 0, 82, 10, 12), SetDataInit("07_08_06.png", 0, 82, 10, 12),
				   SetDataInit("07_08_07.png", 184, 89, 12, 8), SetDataInit("07_08_08.png", 184, 89, 12, 8),
				   SetDataInit("07_08_09.png", 11, 5, 13, 10), SetDataInit("07_08_10.png", 11, 5, 13, 10),
				   SetDataInit("07_08_11.png", 86, 81, 8, 8), SetDataInit("07_08_12.png", 86, 81, 8, 8),
				   SetDataInit("07_08_13.png", 224, 81, 8, 12), SetDataInit("07_08_14.png", 224, 81, 8, 12),
				   SetDataInit("07_08_15.png", 129, 115, 8, 6), SetDataInit("07_08_16.png", 129, 115, 8, 6),
				   SetDataInit("07_08_17.png", 209, 23, 9, 13), SetDataInit("07_08_18.png", 209, 23, 9, 13),
				   SetDataInit("07_08_19.png", 91, 32, 10, 7), SetDataInit("07_08_20.png", 91, 32, 10, 7),
				   SetDataInit("07_08_21.png", 120, 2, 13, 16), SetDataInit("07_08_22.png", 120, 2, 13, 16),
				   SetDataInit("07_08_23.png", 62, 26, 9, 8), SetDataInit("07_08_24.png", 62, 26, 9, 8),
				   SetDataInit("07_08_25.png", 23, 90, 10, 12), SetDataInit("07_08_26.png", 23, 90, 10, 12),
				   SetDataInit("07_08_27.png", 142, 68, 9, 7), SetDataInit("07_08_28.png", 142, 68, 9, 7)},
				   
			   {SetDataInit("07_09_01.png", 142, 31, 9, 21), SetDataInit("07_09_02.png", 142, 31, 9, 21),
				   SetDataInit("07_09_03.png", 188, 35, 10, 6), SetDataInit("07_09_04.png", 188, 35, 10, 6),
				   SetDataInit("07_09_05.png", 25, 73, 8, 5), SetDataInit("07_09_06.png", 25, 73, 8, 5),
				   SetDataInit("07_09_07.png", 87, 26, 9, 28), SetDataInit("07_09_08.png", 87, 26, 9, 28),
				   SetDataInit("07_09_09.png", 111, 63, 8, 10), SetDataInit("07_09_10.png", 111, 63, 8, 10),
				   SetDataInit("07_09_11.png", 166, 0, 12, 7), SetDataInit("07_09_12.png", 166, 0, 12, 7),
				   SetDataInit("07_09_13.png", 52, 0, 7, 9), SetDataInit("07_09_14.png", 52, 0, 7, 9),
				   SetDataInit("07_09_15.png", 167, 13, 8, 23), SetDataInit("07_09_16.png", 167, 13, 8, 23),
				   SetDataInit("07_09_17.png", 34, 44, 7, 15), SetDataInit("07_09_18.png", 34, 44, 7, 15),
				   SetDataInit("07_09_19.png", 220, 1, 9, 13), SetDataInit("07_09_20.png", 220, 1, 9, 13),
				   SetDataInit("07_09_21.png", 59, 44, 5, 16), SetDataInit("07_09_22.png", 59, 44, 5, 16),
				   SetDataInit("07_09_23.png", 132, 11, 8, 8), SetDataInit("07_09_24.png", 132, 11, 8, 8),
				   SetDataInit("07_09_25.png", 63, 74, 6, 4), SetDataInit("07_09_26.png", 63, 74, 6, 4),
				   SetDataInit("07_09_27.png", 206, 62, 9, 10), SetDataInit("07_09_28.png", 206, 62, 9, 10)},
				   
			   {SetDataInit("07_10_01.png", 87, 21, 15, 21), SetDataInit("07_10_02.png", 87, 21, 15, 21),
				   SetDataInit("07_10_03.png", 1, 246, 18, 7), SetDataInit("07_10_04.png", 1, 246, 18, 7),
				   SetDataInit("07_10_05.png", 0, 15, 9, 17), SetDataInit("07_10_06.png", 0, 15, 9, 17),
				   SetDataInit("07_10_07.png", 0, 89, 19, 24), SetDataInit("07_10_08.png", 0, 89, 19, 24),
				   SetDataInit("07_10_09.png", 13, 198, 16, 25), SetDataInit("07_10_10.png", 13, 198, 16, 25),
				   SetDataInit("07_10_11.png", 76, 149, 9, 15), SetDataInit("07_10_12.png", 76, 149, 9, 15),
				   SetDataInit("07_10_13.png", 78, 100, 8, 8), SetDataInit("07_10_14.png", 78, 100, 8, 8),
				   SetDataInit("07_10_15.png", 103, 71, 7, 36), SetDataInit("07_10_16.png", 103, 71, 7, 36),
				   SetDataInit("07_10_17.png", 65, 83, 8, 10), SetDataInit("07_10_18.png", 65, 83, 8, 10),
				   SetDataInit("07_10_19.png", 17, 150, 10, 11), SetDataInit("07_10_20.png", 17, 150, 10, 11),
				   SetDataInit("07_10_21.png", 75, 128, 9, 10), SetDataInit("07_10_22.png", 75, 128, 9, 10),
				   SetDataInit("07_10_23.png", 19, 0, 21, 18), SetDataInit("07_10_24.png", 19, 0, 21, 18),
				   SetDataInit("07_10_25.png", 48, 173, 9, 12), SetDataInit("07_10_26.png", 48, 173, 9, 12),
				   SetDataInit("07_10_27.png", 46, 221, 20, 9), SetDataInit("07_10_28.png", 46, 221, 20, 9)},
			   
			   {SetDataInit("07_11_01.png", 35, 34, 9, 13), SetDataInit("07_11_02.png", 35, 34, 9, 13),
				   SetDataInit("07_11_03.png", 206, 8, 10, 8), SetDataInit("07_11_04.png", 206, 8, 10, 8),
				   SetDataInit("07_11_05.png", 4, 104, 37, 12), SetDataInit("07_11_06.png", 4, 104, 37, 12),
				   SetDataInit("07_11_07.png", 95, 62, 7, 8), SetDataInit("07_11_08.png", 95, 62, 7, 8),
				   SetDataInit("07_11_09.png", 165, 99, 5, 12), SetDataInit("07_11_10.png", 165, 99, 5, 12),
				   SetDataInit("07_11_11.png", 175, 106, 21, 11), SetDataInit("07_11_12.png", 175, 106, 21, 11),
				   SetDataInit("07_11_13.png", 51, 40, 11, 15), SetDataInit("07_11_14.png", 51, 40, 11, 15),
				   SetDataInit("07_11_15.png", 142, 96, 11, 16), SetDataInit("07_11_16.png", 142, 96, 11, 16),
				   SetDataInit("07_11_17.png", 15, 5, 19, 11), SetDataInit("07_11_18.png", 15, 5, 19, 11),
				   SetDataInit("07_11_19.png", 101, 102, 4, 6), SetDataInit("07_11_20.png", 101, 102, 4, 6),
				   SetDataInit("07_11_21.png", 160, 0, 13, 8), SetDataInit("07_11_22.png", 160, 0, 13, 8),
				   SetDataInit("07_11_23.png", 133, 7, 8, 7), SetDataInit("07_11_24.png", 133, 7, 8, 7),
				   SetDataInit("07_11_25.png", 113, 0, 11, 11), SetDataInit("07_11_26.png", 113, 0, 11, 11),
				   SetDataInit("07_11_27.png", 0, 87, 5, 16), SetDataInit("07_11_28.png", 0, 87, 5, 16)},

				   {SetDataInit("07_12_01.png", 152, 68, 14, 7), SetDataInit("07_12_02.png", 152, 68, 14, 7),
					   SetDataInit("07_12_03.png", 2, 13, 6, 8), SetDataInit("07_12_04.png", 2, 13, 6, 8),
					   SetDataInit("07_12_05.png", 98, 61, 21, 11), SetDataInit("07_12_06.png", 98, 61, 21, 11),
					   SetDataInit("07_12_07.png", 214, 23, 13, 14), SetDataInit("07_12_08.png", 214, 23, 13, 14),
					   SetDataInit("07_12_09.png", 161, 0, 14, 14), SetDataInit("07_12_10.png", 161, 0, 14, 14),
					   SetDataInit("07_12_11.png", 103, 25, 8, 11), SetDataInit("07_12_12.png", 103, 25, 8, 11),
					   SetDataInit("07_12_13.png", 112, 1, 5, 12), SetDataInit("07_12_14.png", 112, 1, 5, 12),
					   SetDataInit("07_12_15.png", 18, 31, 9, 9), SetDataInit("07_12_16.png", 18, 31, 9, 9),
					   SetDataInit("07_12_17.png", 59, 0, 25, 11), SetDataInit("07_12_18.png", 59, 0, 25, 11),
					   SetDataInit("07_12_19.png", 46, 28, 11, 7), SetDataInit("07_12_20.png", 46, 28, 11, 7),
					   SetDataInit("07_12_21.png", 0, 35, 9, 8), SetDataInit("07_12_22.png", 0, 35, 9, 8),
					   SetDataInit("07_12_23.png", 61, 74, 11, 5), SetDataInit("07_12_24.png", 61, 74, 11, 5),
					   SetDataInit("07_12_25.png", 29, 57, 7, 10), SetDataInit("07_12_26.png", 29, 57, 7, 10),
					   SetDataInit("07_12_27.png", 33, 0, 11, 8), SetDataInit("07_12_28.png", 33, 0, 11, 8)},

				   {SetDataInit("07_13_01.png", 162, 73, 14, 12), SetDataInit("07_13_02.png", 162, 73, 14, 12),
					   SetDataInit("07_13_03.png", 189, 0, 12, 7), SetDataInit("07_13_04.png", 189, 0, 12, 7),
					   SetDataInit("07_13_05.png", 116, 100, 11, 9), SetDataInit("07_13_06.png", 116, 100, 11, 9),
					   SetDataInit("07_13_07.png", 200, 33, 16, 16), SetDataInit("07_13_08.png", 200, 33, 17, 16),
					   SetDataInit("07_13_09.png", 220, 83, 9, 22), SetDataInit("07_13_10.png", 220, 83, 9, 22),
					   SetDataInit("07_13_11.png", 75, 39, 9, 9), SetDataInit("07_13_12.png", 75, 39, 9, 9),
					   SetDataInit("07_13_13.png", 130, 81, 8, 8), SetDataInit("07_13_14.png", 130, 81, 8, 8),
					   SetDataInit("07_13_15.png", 104, 80, 7, 8), SetDataInit("07_13_16.png", 104, 80, 7, 8),
					   SetDataInit("07_13_17.png", 37, 93, 9, 9), SetDataInit("07_13_18.png", 37, 93, 9, 9),
					   SetDataInit("07_13_19.png", 100, 119, 10, 4), SetDataInit("07_13_20.png", 100, 119, 10, 4),
					   SetDataInit("07_13_21.png", 168, 110, 12, 8), SetDataInit("07_13_22.png", 168, 110, 12, 8),
					   SetDataInit("07_13_23.png", 36, 119, 31, 4), SetDataInit("07_13_24.png", 36, 119, 31, 4),
					   SetDataInit("07_13_25.png", 63, 16, 7, 8), SetDataInit("07_13_26.png", 63, 16, 7, 8),
					   SetDataInit("07_13_27.png", 93, 31, 10, 8), SetDataInit("07_13_28.png", 93, 31, 10, 8)},

				   {SetDataInit("07_14_01.png", 32, 40, 21, 12), SetDataInit("07_14_02.png", 32, 40, 21, 12),
					   SetDataInit("07_14_03.png", 1, 63, 8, 14), SetDataInit("07_14_04.png", 1, 63, 8, 14),
					   SetDataInit("07_14_05.png", 69, 98, 6, 8), SetDataInit("07_14_06.png", 69, 98, 6, 8),
					   SetDataInit("07_14_07.png", 98, 62, 10, 8), SetDataInit("07_14_08.png", 98, 62, 10, 8),
					   SetDataInit("07_14_09.png", 47, 82, 6, 12), SetDataInit("07_14_10.png", 47, 82, 6, 12),
					   SetDataInit("07_14_11.png", 19, 205, 9, 12), SetDataInit("07_14_12.png", 19, 205, 9, 12),
					   SetDataInit("07_14_13.png", 85, 232, 11, 13), SetDataInit("07_14_14.png", 85, 232, 11, 13),
					   SetDataInit("07_14_15.png", 46, 120, 8, 10), SetDataInit("07_14_16.png", 46, 120, 8, 10),
					   SetDataInit("07_14_17.png", 0, 105, 4, 13), SetDataInit("07_14_18.png", 0, 105, 4, 13),
					   SetDataInit("07_14_19.png", 0, 154, 7, 6), SetDataInit("07_14_20.png", 0, 154, 7, 6),
					   SetDataInit("07_14_21.png", 60, 193, 7, 16), SetDataInit("07_14_22.png", 60, 193, 7, 16),
					   SetDataInit("07_14_23.png", 13, 169, 5, 11), SetDataInit("07_14_24.png", 13, 169, 5, 11),
					   SetDataInit("07_14_25.png", 16, 98, 5, 17), SetDataInit("07_14_26.png", 16, 98, 5, 17),
					   SetDataInit("07_14_27.png", 89, 167, 8, 10), SetDataInit("07_14_28.png", 89, 167, 8, 10)},

				   {SetDataInit("07_15_01.png", 45, 4, 6, 10), SetDataInit("07_15_02.png", 45, 4, 6, 10),
					   SetDataInit("07_15_03.png", 71, 35, 12, 12), SetDataInit("07_15_04.png", 71, 35, 12, 12),
					   SetDataInit("07_15_05.png", 125, 0, 7, 7), SetDataInit("07_15_06.png", 125, 0, 7, 7),
					   SetDataInit("07_15_07.png", 116, 17, 10, 17), SetDataInit("07_15_08.png", 116, 17, 10, 17),
					   SetDataInit("07_15_09.png", 57, 63, 15, 10), SetDataInit("07_15_10.png", 57, 63, 15, 10),
					   SetDataInit("07_15_11.png", 153, 19, 8, 10), SetDataInit("07_15_12.png", 153, 19, 8, 10),
					   SetDataInit("07_15_13.png", 102, 62, 11, 11), SetDataInit("07_15_14.png", 102, 62, 11, 11),
					   SetDataInit("07_15_15.png", 0, 6, 11, 5), SetDataInit("07_15_16.png", 0, 6, 11, 5),
					   SetDataInit("07_15_17.png", 222, 27, 9, 11), SetDataInit("07_15_18.png", 222, 27, 9, 11),
					   SetDataInit("07_15_19.png", 180, 45, 9, 7), SetDataInit("07_15_20.png", 180, 45, 9, 7),
					   SetDataInit("07_15_21.png", 90, 28, 13, 14), SetDataInit("07_15_22.png", 90, 28, 13, 14),
					   SetDataInit("07_15_23.png", 157, 65, 10, 9), SetDataInit("07_15_24.png", 157, 65, 10, 9),
					   SetDataInit("07_15_25.png", 210, 70, 10, 7), SetDataInit("07_15_26.png", 210, 70, 10, 7),
					   SetDataInit("07_15_27.png", 206, 25, 9, 7), SetDataInit("07_15_28.png", 206, 25, 9, 7)}
		};

	/**
	 * Packs one table entry into a new STDPImgSetData. It is called from the static SetData
	 * initialiser, so it has to stay static.
	 */
	static STDPImgSetData SetDataInit(String szObjImgName, int wPosX, int wPosY, int cDatumX, int cDatumY)
	{
		STDPImgSetData _STDPImgSetData = new STDPImgSetData();

		_STDPImgSetData.szObjImgName = szObjImgName;		// 오브젝트 이름
		_STDPImgSetData.wPosX = wPosX;						// 이미지 왼쪽 위 X 좌표
		_STDPImgSetData.wPosY = wPosY;						// 이미지 왼쪽 위 Y 좌표
		_STDPImgSetData.cDatumX = cDatumX;					// 오브젝트 영역 너비
		_STDPImgSetData.cDatumY = cDatumY;					// 오브젝트 영역 높이

		return _STDPImgSetData;
	}
	
	/**
	 * Reads the whole file into memory with a single read and hands it to the text parser. The
	 * file is closed both when the read fails and after parsing.
	 */
	int LoadPackByFile(String lpPackFile) {
		if(lpPackFile == null) return -1;
		CSWLFile file = new CSWLFile();
		int dwResSize;

		// A false result from OpenFile returns -1 before any buffer is allocated.
		if(file.OpenFile(lpPackFile, 2, 0) == false) return -1;

		// The buffer is exactly the reported size, so the whole file has to fit in one byte array.
		dwResSize = file.GetFileSize(lpPackFile);

		byte[] pRes = new byte[dwResSize];
		if(file.ReadFile(pRes,dwResSize) == false)
		{
			file.CloseFile();
			pRes = null;
			return -1;
		}

		// new String(pRes) decodes with the platform default charset. The parser's result, 0 or
		// whatever LoadLvlData returned, is passed back after the file is closed.
		int nRet = ReadPackDataText(new String(pRes),dwResSize);
		file.CloseFile();
		pRes = null;

		return  nRet;
	}

	int LoadPackByWipiRes(String lpPackFile)
	{
		if(lpPackFile == null) return -1;
		int      dwResSize	= 0;
		String pRes		= null;
		// dwResSize is passed by value, so it stays 0 here whatever size the resource has.
		pRes = Yulib.LoadWipiRes(lpPackFile, dwResSize);

		// Only a null result fails. The returned text is not parsed: the pack is filled from
		// back_img and SetData by the no-argument ReadPackDataText, which returns 0.
		if(pRes == null) return -1;

		int nRet = ReadPackDataText();
		pRes = null;

		return  nRet;
	}

	/**
	 * Fills the pack without any text: a header set from literals, 15 image sets named from
	 * back_img with objects copied field by field from the matching SetData row, and 10 levels
	 * read by index.
	 */
	int ReadPackDataText()
	{
		m_stPackHD.szPackName = "pack_05";
		m_stPackHD.wPackID = 1;
		m_stPackHD.cLvlCnt = 10;

		m_stPackHD.cImgSetCnt = 15;
		// The sets are created before their fields are written, so STDPImgSet's constructor must
		// supply stHD and a pData array with at least 28 slots for the copy loop below.
		m_pImgSet = new STDPImgSet[m_stPackHD.cImgSetCnt];
		for(int i=0; i<m_stPackHD.cImgSetCnt; i++) {
			m_pImgSet[i] = new STDPImgSet();
		}

		for(int i=0; i<m_stPackHD.cImgSetCnt; i++)
		{
			m_pImgSet[i].stHD.szBackImgName = back_img[i];
			// wObjCnt is the row length (28 for every row here) and bounds the copy loop. back_img
			// and SetData therefore both need at least cImgSetCnt rows.
			m_pImgSet[i].stHD.wObjCnt = SetData[i].length;
		}

		for(int i=0; i<m_stPackHD.cImgSetCnt; i++) {
			for(int j=0; j<m_pImgSet[i].stHD.wObjCnt; j++)
			{
				m_pImgSet[i].pData[j].szObjImgName = SetData[i][j].szObjImgName;
				m_pImgSet[i].pData[j].wPosX = SetData[i][j].wPosX;
				m_pImgSet[i].pData[j].wPosY = SetData[i][j].wPosY;
				m_pImgSet[i].pData[j].cDatumX = SetData[i][j].cDatumX;
				m_pImgSet[i].pData[j].cDatumY = SetData[i][j].cDatumY;

				// The level array is rebuilt inside the object loop, so what remains in m_pLvl are
				// the 10 levels from the final pass. On each pass level k is filled by
				// ReadLvlDataText(k).
				m_pLvl = new CDPLvl[m_stPackHD.cLvlCnt];
				for(int k=0; k<m_stPackHD.cLvlCnt; k++) {
					m_pLvl[k] = new CDPLvl();
				}
				for(int k=0;k < m_stPackHD.cLvlCnt; k++)
				{
					m_pLvl[k].ReadLvlDataText(k);
				}
			}
		}

		// Always 0; nothing on this path reports a failure.
		return 0;
	}

	/**
	 * Dispatches each line by key prefix. pack_header sizes the header and image sets, back_img
	 * opens a set, obj_count sets its object count, and object fills the next slot. The keys must
	 * come in that order, because each later key writes into m_pImgSet at the current counters.
	 * Once the last set is complete, the lines that follow go to LoadLvlData and its result is
	 * returned.
	 */
	int ReadPackDataText(String lpData, int  dwResSize)  {
		String lpPtr = lpData;
		// strList holds every line for the whole parse and is handed on to LoadLvlData, which
		// reads the level lines from it by index.
		CSWLStringList strList = new CSWLStringList(lpPtr, lpPtr.length());
		int i;
		int                 nLineCount;
		String             szLine = "";
		CSWLToken 			tknList = new CSWLToken();
		int nTokenCnt = 0;
		TOKEN tok, first_tok;

		String szKey = "";

		// PASS 1 - Parse out the different items.
		first_tok = null;
		tok = first_tok;
		nLineCount = strList.GetListCount();

		for( i=0; i<nLineCount; i++)   {

			szLine = strList.GetLine(i, szLine,4096);
			// TokenList takes char arrays, so the line and the separator set "=," are copied into
			// fresh arrays on every pass.
			char[] szLine1 = new char[szLine.length()];
			char[] szLine2 = new char["=,".length()];
			for( int j=0;j<szLine.length();j++)
			{
				szLine1[j] = szLine.charAt(j);
			}
			for( int j=0;j<"=,".length();j++)
			{
				szLine2[j] = "=,".charAt(j);
			}
			// nTokenCnt carries over from the previous line's call. A negative return or
			// CSWLToken.itok1 below 2 skips the line before any key is checked.
			nTokenCnt = tknList.TokenList(szLine1, nTokenCnt, szLine2);
			if( nTokenCnt < 0 || CSWLToken.itok1 < 2) continue;

			first_tok = tknList.m_tok;
			tok = first_tok;
			szKey = szLine;

			// Lines starting with '#' are skipped, after they have already been tokenised.
			if( szKey.charAt(0) == '#' ) continue;

			// Keys match as line prefixes, and the length test keeps substring from throwing on
			// lines shorter than the key.
			if ( szKey.length() >= "pack_header".length() && szKey.substring(0,"pack_header".length()).compareTo("pack_header")==0   ){
				// Fields are read by index starting just past the separator that follows the key
				// (offset 12). Field 1 is parsed first and replaced two lines later by field 2.
				// The name substring ends at CSWLStrUtil.next1 as that first AtoI2 call left it.
				m_stPackHD.wPackID = CSWLStrUtil.AtoI2(1, szKey, ("pack_header".length()+1));
				m_stPackHD.szPackName = szKey.substring(("pack_header".length()+1), CSWLStrUtil.next1);
				m_stPackHD.wPackID = CSWLStrUtil.AtoI2(2, szKey, ("pack_header".length()+1));
				m_stPackHD.cLvlCnt = CSWLStrUtil.AtoI2(3, szKey, ("pack_header".length()+1));
				m_stPackHD.cImgSetCnt = CSWLStrUtil.AtoI2(4, szKey, ("pack_header".length()+1));

				// A header line reallocates the image sets, so a second header discards any sets
				// read before it.
				m_pImgSet = new STDPImgSet[m_stPackHD.cImgSetCnt];
				for(int j=0; j<m_stPackHD.cImgSetCnt; j++) {
					m_pImgSet[j] = new STDPImgSet();
				}
				
				// Set counting restarts at 0. back_img, obj_count and object lines write into
				// m_pImgSet[m_nLoadedImgSetCnt], so a header line must come before them.
				m_nLoadedImgSetCnt = 0;
			}else if ( szKey.length() >= "back_img".length() && szKey.substring(0,"back_img".length()).compareTo("back_img")==0)  {
				// The name runs from just past the separator to the end of the line. Starting a
				// new image set resets the per-set object counter.
				m_pImgSet[m_nLoadedImgSetCnt].stHD.szBackImgName = szKey.substring(("back_img".length()+1));
				m_nLoadedImgSetObjCnt = 0;
			}
			else if (szKey.length() >= "obj_count".length() && szKey.substring(0,"obj_count".length()).compareTo("obj_count")==0  ){
				CSWLStrUtil.next1=0;
				// The count is read from at most two characters (columns 10 and 11): "obj_count=08"
				// and "obj_count=8" both give 8.
				m_pImgSet[m_nLoadedImgSetCnt].stHD.wObjCnt = CSWLStrUtil.AtoIInt(szKey.substring(("obj_count".length()+1), SWLDefine.MIN(12, szKey.length())));
				// Object slots restart at 0 for the current set; the set index itself does not
				// move here.
				m_nLoadedImgSetObjCnt = 0;
				// A set without objects is complete as soon as its count is read.
				if(m_pImgSet[m_nLoadedImgSetCnt].stHD.wObjCnt == 0 && ++m_nLoadedImgSetCnt >= m_stPackHD.cImgSetCnt)
					return LoadLvlData(strList, i);
			}
			else if (szKey.length() >= "object".length() && szKey.substring(0,"object".length()).compareTo("object")==0   ){
				// next1 is cleared so that the name end below comes only from this line's first
				// AtoI2 call.
				CSWLStrUtil.next1=0;
				// The field 0 value stored in wPosX is overwritten by field 1 below. What the next
				// statement uses from this call is CSWLStrUtil.next1, which marks where the name
				// ends.
				m_pImgSet[m_nLoadedImgSetCnt].pData[m_nLoadedImgSetObjCnt].wPosX = 
					CSWLStrUtil.AtoI2(0, szKey, ("object".length()+1));

				m_pImgSet[m_nLoadedImgSetCnt].pData[m_nLoadedImgSetObjCnt].szObjImgName = 
					szKey.substring(("object".length()+1), CSWLStrUtil.next1);

				// Fields 1 to 4 fill the slot at m_nLoadedImgSetObjCnt, so pData must already have
				// that slot or these stores throw.
				m_pImgSet[m_nLoadedImgSetCnt].pData[m_nLoadedImgSetObjCnt].wPosX = 
					CSWLStrUtil.AtoI2(1, szKey, ("object".length()+1));

				m_pImgSet[m_nLoadedImgSetCnt].pData[m_nLoadedImgSetObjCnt].wPosY = 
					CSWLStrUtil.AtoI2(2, szKey, ("object".length()+1));

				m_pImgSet[m_nLoadedImgSetCnt].pData[m_nLoadedImgSetObjCnt].cDatumX = 
					CSWLStrUtil.AtoI2(3, szKey, ("object".length()+1));

				m_pImgSet[m_nLoadedImgSetCnt].pData[m_nLoadedImgSetObjCnt].cDatumY = 
					CSWLStrUtil.AtoI2(4, szKey, ("object".length()+1));

				// Example: with wObjCnt 28, the 28th object line brings the counter to 28 and the
				// set index advances. When the index reaches cImgSetCnt, say 15, the lines after i
				// go to LoadLvlData and parsing stops. The object counter is not reset here; the
				// next set's back_img or obj_count line resets it.
				m_nLoadedImgSetObjCnt++;
				if(m_nLoadedImgSetObjCnt >= m_pImgSet[m_nLoadedImgSetCnt].stHD.wObjCnt) {
					m_nLoadedImgSetCnt++;
					if(m_nLoadedImgSetCnt >= m_stPackHD.cImgSetCnt)
						return LoadLvlData(strList, i);
				}
			}
			else
			{
				// A line with any other key only has its token list freed.
				tknList.TokenFree(first_tok);
			}
		}

		// Reached when the text ends before every image set is complete. m_pLvl is then left as it
		// was before this call.
		return 0;
	}
	
	/**
	 * cLevel picks the level and is also passed on to that level's own method.
	 */
	int  GetRankByScore(int cLevel, int wScore) { 
		return m_pLvl[cLevel].GetRankByScore(cLevel, wScore); 
	}
	
	/**
	 * Makes the levels once the last image set is complete; the level data is on the lines after
	 * line i.
	 */
	int LoadLvlData(CSWLStringList strList, int i) {
		// Sized to the header's cLvlCnt, replacing any levels from an earlier load.
		m_pLvl = new CDPLvl[m_stPackHD.cLvlCnt];
		for(int j=0; j<m_stPackHD.cLvlCnt; j++) {
			m_pLvl[j] = new CDPLvl();
		}

		// PASS 2 - Load the level data.
		for(int j=0; j<m_stPackHD.cLvlCnt/2; j++) {
			m_pLvl[j].ReadLvlDataText(strList, ++i);
		}
		// Always 0, whatever the level readers did.
		return 0;
	}

	/**
	 * Unlike GetRankByScore, only the rank is passed to the level.
	 */
	int GetScoreByRank(int cLevel, int cRank) {
		return m_pLvl[cLevel].GetScoreByRank(cRank);
	}
	
	static int Lvl = 0;
	static int Max_Lvl = 0;
	/**
	 * The current level has a next one below the mode's level count: 4 for pack index 0, 6 for
	 * index 1 (as CDPPackInfo.GetLevelCount gives), the pack's own count otherwise. With 10 levels,
	 * level 8 has a next level (8+1 < 10) but level 9 does not. The starting value 255 always
	 * gives false.
	 */
	boolean IsExistNextLevel()
	{
		boolean b = false;
		// The limit comes from CMainViewSelPack's static selection, not from this pack's header,
		// so the 4- and 6-level caps apply whatever cLvlCnt was loaded.
		if(CMainViewSelPack.m_nSelPackIdx == 0) {
			if(m_cCurrentLevel + 1 >= 4) { 
				b = false;
			} else {
				b = true;
			}
		} else if(CMainViewSelPack.m_nSelPackIdx == 1) {
			if(m_cCurrentLevel + 1 >= 6) { 
				b = false;
			} else {
				b = true;
			}
		} else {
			if(m_stPackHD.cLvlCnt > m_cCurrentLevel + 1) { 
				b = true;
			} else {
				b = false;
			}
		}
		
		return b;
	}
		
	/**
	 * Each current-level accessor goes through m_pLvl[m_cCurrentLevel]. With the starting 255, or
	 * after DestoryCDPPack, it throws instead of returning a default.
	 */
	void SetCurrentRound(int cRound) { 
		m_pLvl[m_cCurrentLevel].SetCurrentRound(cRound); 
	}
	
	byte GetCurrentRound() {
		return m_pLvl[m_cCurrentLevel].GetCurrentRound();
	}

	boolean IsExistNextRound() {
		return m_pLvl[m_cCurrentLevel].IsExistNextRound();
	}
	
	CDPLvl  GetCurrentLevelData(){
		return m_pLvl[m_cCurrentLevel]; } 
	
	/**
	 * Being a byte, cIndex can only carry values from -128 to 127.
	 */
	CDPRnd  GetRoundData(byte cIndex){ 
		return m_pLvl[m_cCurrentLevel].GetRoundData(cIndex);
	}
	
	/**
	 * These take an explicit level index rather than the current level, and it must be below the
	 * length of m_pLvl.
	 */
	int  GetRoundCount(int cLevel){
		return m_pLvl[cLevel].GetRoundCount();
	}
	
	CDPLvl  GetLevelData(int cLevel){ 
		return m_pLvl[cLevel];
	}
	
	/**
	 * cLvlIdx is a byte used directly as an array index, so only 0 to 127 can be valid.
	 */
	byte  GetObjectCount(byte cLvlIdx, int nRndIdx) { 
		return m_pLvl[cLvlIdx].GetObjectCount(nRndIdx);
	}
	
	/**
	 * The pack number is zero-padded to two digits: 5 gives pack_05.txt and 12 gives pack_12.txt.
	 */
	static final String PACK_FILE_NAME_FORMAT = "pack_%02d.txt";


	// Pack 파일 헤더 정보
	static final String KEY_PACK_HEADER = "pack_header";
	/**
	 * ReadPackDataText compares against literal strings equal to these keys rather than against
	 * the constants, so changing a key here does not change what gets parsed.
	 */
	static final String KEY_IMGSET_BACKIMG_NAME = "back_img";
	static final String KEY_IMGSET_OBJ_CNT = "obj_count";
	static final String KEY_IMGSET_OBJECT = "object";
};
