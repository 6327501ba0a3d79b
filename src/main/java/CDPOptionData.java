/**
 * Keeps volume, vibration and pointer speed in one static STOption shared by every instance,
 * saving volume and pointer speed to "option_data.sav" (vibration is not saved). The constructor
 * replaces the shared record and fills it from the file. The static getters and setters need an
 * instance to exist first. CreateOptionDataFile resets the defaults and writes them.
 */
class CDPOptionData {
	CDPOptionData() {
		m_stOption = new STOption();
		LoadOptionData();
	}
	void DestoryCDPOptionData() {
		// Deletes the head entry until the list is empty; a null list is skipped.
		while(m_listCallback != null && m_listCallback.GetCount() > 0) {
			m_listCallback.Delete(0);
		}
	}
	/**
	 * If the file is missing, the fields keep their STOption values. Otherwise it reads ints at
	 * byte offsets 0 and 4. It returns 0 in both cases.
	 */
	int LoadOptionData() {
		CSWLFile file = new CSWLFile();
		String szInfoFile = "option_data.sav";
		byte []readData = file.ReadFile(szInfoFile);
		if(readData != null) {
			m_stOption.cVolume = 0;
			m_stOption.cPointerSpeed = 0;
			
			m_stOption.cVolume = Yulib.data_ordering((int)m_stOption.cVolume, readData, 0);
			m_stOption.cPointerSpeed = Yulib.data_ordering((int)m_stOption.cPointerSpeed,readData,  4);
		}
		
		return 0;
	}
	static int SaveOptionData() {
		CSWLFile file = new CSWLFile();
		String szInfoFile = "option_data.sav";
		
		char []saveData = new char[32];

		Yulib.char_ordering((int)m_stOption.cVolume, saveData, 0);
		Yulib.char_ordering((int)m_stOption.cPointerSpeed, saveData,  4);
		String SaveData = new String(saveData);
		file.WriteFile(SaveData, szInfoFile, saveData.length);
		
		return 0;
	}
	int CreateOptionDataFile() {
		m_stOption.cVolume = DEFAULT_VOLUME;
		m_stOption.bVibration = DEFAULT_VIBRATION;
		m_stOption.cPointerSpeed = DEFAULT_POINTER_SPEED;
		return SaveOptionData();
	}
	static int GetVolume() {
		return (int) m_stOption.cVolume;
	}
	static void SetVolume(int cVolume) {
		m_stOption.cVolume = cVolume;
	}
	
	static boolean GetVibration() {
		return m_stOption.bVibration;
	}
	static void SetVibration(boolean bVibration) {
		m_stOption.bVibration = bVibration;
	}

	static int GetPointerSpeed() {
		return (int) m_stOption.cPointerSpeed;
	}
	static void SetPointerSpeed(int cPointerSpeed) {
		m_stOption.cPointerSpeed = cPointerSpeed;
	}
	static STOption m_stOption;

	class STCallback {
		int lpCBHandlerChangedOption;
		String lpCBCallerChangedOption;
	}
	CSWLList m_listCallback;

	static CDPOptionData g_pOptionData = null;

	static final int DEFAULT_VOLUME 		= 1;
	static final String KEY_VOLUME 			= "volume";

	static final boolean DEFAULT_VIBRATION 	= true;
	static final String KEY_VIBRATION 		= "vibration";

	static final int DEFAULT_POINTER_SPEED 	= 9;
	static final String KEY_POINTER_SPEED	= "pointer_speed";
	static final int DEFAULT_POINTER_ACCEL	= 1;
	static final String KEY_POINTER_ACCEL	= "pointer_accel";
}
