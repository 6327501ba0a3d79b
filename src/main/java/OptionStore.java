/**
 * Wraps one static GameConfig: the volume accessors read and write speed, the difficulty ones
 * maxCount, and enabled is not saved. The constructor must run first, as it creates the config and
 * loads speed and maxCount from "option_data.sav" at offsets 0 and 4; save writes them back the
 * same way.
 */
final class OptionStore {


	static int getVolume() {
		return options.speed;
	}


	static void setVolume(int setSound) {
		options.speed = setSound;
	}


	static boolean isEnabled() {
		return options.enabled;
	}


	static void setEnabled(boolean setBgm) {
		options.enabled = setBgm;
	}


	static int getDifficulty() {
		return options.maxCount;
	}


	static void setDifficulty(int setLevel) {
		options.maxCount = setLevel;
	}


	private static GameConfig options;

	OptionStore() {
		options = new GameConfig();

		new FileStore();
		String f_path = "option_data.sav";
		byte[] data = FileStore.read("option_data.sav");

		if (data != null) {
			options.speed = 0;
			options.maxCount = 0;
			options.speed = Gfx.readInt(options.speed, data, 0);
			options.maxCount = Gfx.readInt(options.maxCount, data, 4);
		}
	}


	static int save() {
		new FileStore();
		String f_path = "option_data.sav";
		char[] w_arr = new char[32];

		Gfx.writeInt(options.speed, w_arr, 0);
		Gfx.writeInt(options.maxCount, w_arr, 4);
		FileStore.write(new String(w_arr), f_path, w_arr.length);

		return 0;
	}
}
