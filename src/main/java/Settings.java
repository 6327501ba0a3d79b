/**
 * Keeps option values in one static OptionData that every instance and the static accessors share;
 * the accessors read null data until a Settings has been constructed. Construction creates that
 * data and then loads saved values. resetDefaults writes the defaults and saves them. save
 * persists volume and pointer speed as two ints in "option_data.sav".
 */
class Settings
{
    class OptionEntry
    {
        String key;
        int value;

        OptionEntry() {}
    }

    static int getVolume()
    {
        return data.volume;
    }

    static void setVolume(int volume)
    {
        data.volume = volume;
    }

    static boolean isVibration()
    {
        return data.vibration;
    }

    static void setVibration(boolean vibration)
    {
        data.vibration = vibration;
    }

    static int getPointerSpeed()
    {
        return data.pointerSpeed;
    }

    static void setPointerSpeed(int pointerSpeed)
    {
        data.pointerSpeed = pointerSpeed;
    }

    Settings()
    {
        data = new OptionData();
        load();
    }

    void drain()
    {
        // Empties the queue by removing the head repeatedly until its size is zero.
        for(; eventQueue.getSize() > 0; eventQueue.removeAt(0));
    }

    int load()
    {
        byte rawData[] = new FileManager().readFile("option_data.sav");
        // A null read leaves the current values as they were.
        if(rawData != null)
        {
            data.volume = 0;
            data.pointerSpeed = 0;
            // Volume sits at offset 0 and pointer speed at offset 4, the same layout that save
            // writes.
            data.volume = GameUtil.readInt(data.volume, rawData, 0);
            data.pointerSpeed = GameUtil.readInt(data.pointerSpeed, rawData, 4);
        }
        return 0;
    }

    static int save()
    {
        FileManager fileManager = new FileManager();
        String fileName = "option_data.sav";
        // The buffer holds 32 chars, and all 32 are passed as the write length.
        char rawData[] = new char[8 * 4];
        GameUtil.writeInt(data.volume, rawData, 0);
        GameUtil.writeInt(data.pointerSpeed, rawData, 4);
        fileManager.writeFile(new String(rawData), fileName, rawData.length);
        return 0;
    }

    int resetDefaults()
    {
        data.volume = 1;
        data.vibration = true;
        data.pointerSpeed = 9;
        // These values match the DEFAULT_ constants below, and the result is whatever save
        // returns, which is 0.
        return save();
    }

    static Settings instance = null;
    static OptionData data;
    EventQueue eventQueue;
    static final String VOLUME_KEY = "volume";
    static final int DEFAULT_VOLUME = 1;
    static final String VIBRATION_KEY = "vibration";
    static final boolean DEFAULT_VIBRATION = true;
    static final String POINTER_SPEED_KEY = "pointer_speed";
    static final int DEFAULT_POINTER_SPEED = 9;
    static final String POINTER_ACCEL_KEY = "pointer_accel";
    static final int DEFAULT_POINTER_ACCEL = 1;

}
