/**
 * Tracks per-pack progress in slots. Each slot has a state, a value, a count and per-level entries
 * of marked bits. Only state, value and count are written to files named pack_0 plus a number plus
 * _info.sav, at fixed offsets. loadPack reads such a file, or falls back to initPack, which builds
 * defaults from the catalog and writes them through savePack. markEntries sets bits and adds to
 * the marked counts, and the total methods sum lengths and marks over the first ten slots, so
 * slots and their entries must be built before any of these is called.
 */
class PackSaveManager {

    class SaveSlot {

        int state;
        int value;
        int count;
        SlotEntry[] entries;
    }

    /**
     * Stays null until savePacks or initPack allocates it, or loadPack finds a saved file. Every
     * accessor indexes it directly.
     */
    SaveSlot slots[] = null;
    static int slotCount;

    int computeObjectCount() {
        int count_ = 0;
        // List index 0 gives 5 objects and every other index gives 10. The same value is also
        // stored in PackCatalog.spareCount.
        switch (PackListView.selectedIndex) {
            case 0:
                count_ = 5;
                PackCatalog.spareCount = count_;
                break;
            case 1:
                count_ = 10;
                PackCatalog.spareCount = count_;
                break;
            default:
                count_ = 10;
                PackCatalog.spareCount = count_;
                break;
        }
        return count_;
    }

    void save() {
        savePacks();
    }

    static final String LEVEL_COUNT_KEY = "level_count";
    static final String LEVEL_DATA_KEY = "level_data";
    static final String ROUND_DATA_KEY = "round_data";
    static final String FIND_OBJECT_ID_KEY = "find_object_id";

    void savePacks() {
        FileStorage file = new FileStorage();
        int packBase = 3;
        String name;
        char data[];
        if (slots == null) {
            slots = new SaveSlot[10];
            for (int i = 0; i < 10; i++) {
                slots[i] = new SaveSlot();
            }
        }
        // Writes default files for packs 3, 4 and 5. As a side effect it also overwrites the
        // in-memory slots: state 1 for slot 0 only, and value and count 0 for all ten.
        for (int i = packBase; i < 6; i++) {
            name = new StringBuffer().append("pack_0").append(i).append("_info.sav").toString();
            // Ten records of 12 chars end at offset 120, so most of the 129-char buffer stays
            // zero.
            data = new char[129];
            for (int j = 0; j < 10; j++) {
                if (j == 0) {
                    slots[j].state = 1;
                } else {
                    slots[j].state = 0;
                }
                slots[j].value = 0;
                slots[j].count = 0;

                // each slot record takes 12 chars: state, value, count
                GameUtil.writeInt(slots[j].state, data, 0 + j * 12);
                GameUtil.writeInt(slots[j].value, data, 4 + j * 12);
                GameUtil.writeInt(slots[j].count, data, 8 + j * 12);
            }
            file.write(new String(data), name, data.length);
        }
    }

    int savePack(int index) {
        FileStorage file = new FileStorage();
        // The file number is index plus the selected list index, so with index 2 and selection 1
        // the name is pack_03_info.sav.
        String name = new StringBuffer().append("pack_0").append(index + PackListView.selectedIndex).append("_info.sav").toString();
        char data[] = new char[128];
        // Writes only the first ten slots, so slots must hold at least ten elements. The per-level
        // bits are not saved.
        for (int i = 0; i < 10; i++) {
            GameUtil.writeInt(slots[i].state, data, 0 + i * 12);
            GameUtil.writeInt(slots[i].value, data, 4 + i * 12);
            GameUtil.writeInt(slots[i].count, data, 8 + i * 12);
        }
        file.write(new String(data), name, data.length);

        // Always returns 0, which lets callers tell a freshly created pack from one read from a
        // file.
        return 0;
    }

    int loadPack(int index) {
        byte data[] = new FileStorage().read(new StringBuffer().append("pack_0").append(index + PackListView.selectedIndex).append("_info.sav").toString());
        if (data != null) {
            // Rebuilds all ten slots before reading, so only state, value and count come from the
            // file. Entries are then sized from the catalog once count is known.
            PackCatalog pack = GameEngine.storageChecker.initSettings();
            slots = new SaveSlot[10];
            for (int i = 0; i < 10; i++) {
                slots[i] = new SaveSlot();
            }
            for (int i = 0; i < 10; i++) {
                slots[i].state = 0;
                slots[i].value = 0;
                slots[i].count = 0;
                slots[i].state = GameUtil.readInt(slots[i].state, data, 0 + i * 12);
                slots[i].value = GameUtil.readInt(slots[i].value, data, 4 + i * 12);
                slots[i].count = GameUtil.readInt(slots[i].count, data, 8 + i * 12);
                initEntries(pack, i);
            }
            // Returns 1 when the pack came from a file, whereas the initPack path returns
            // savePack's 0.
            return 1;
        } else {
            return initPack(index);
        }
    }

    int initPack(int index) {
        PackCatalog pack = GameEngine.storageChecker.initSettings();
        slotCount = pack.getObjectsPerPack();
        if (slots == null) {
            // Allocates at least ten slots because savePack and the total methods always visit
            // indexes 0 through 9.
            slots = new SaveSlot[Math.max(slotCount, 10)];
            for (int i = 0; i < slots.length; i++) {
                slots[i] = new SaveSlot();
            }
        }
        for (int i = 0; i < slotCount; i++) {
            // With unlockAll set, every slot starts in state 1; otherwise only slot 0 does.
            if (GameUtil.unlockAll) {
                slots[i].state = 1;
            } else if (i == 0) {
                slots[i].state = 1;
            } else {
                slots[i].state = 0;
            }
            slots[i].value = 0;
            // count comes from the catalog and sets how many entries initEntries creates for this
            // slot.
            slots[i].count = pack.getObjectCount(i);
            initEntries(pack, i);
        }
        return savePack(index);
    }

    /** Makes slot i's count entries, sized from the pack's levels. */
    void initEntries(PackCatalog pack, int i) {
        LevelConfig cfg = new LevelConfig();
        slots[i].entries = new SlotEntry[slots[i].count];
        for (int j = 0; j < slots[i].count; j++) {
            slots[i].entries[j] = new SlotEntry();
        }
        for (int j = 0; j < slots[i].count; j++) {
            Layer lvl = pack.getObject(i).getLevel(j);
            // A kind-0 level covers first..last, so first 3 and last 7 give a length of 5. Every
            // other kind has a fixed length of 9.
            if (lvl.getKind() == 0) {
                cfg = lvl.fillRange(cfg);
                slots[i].entries[j].length = cfg.last - cfg.first + 1;
            } else {
                slots[i].entries[j].length = 9;
            }
            slots[i].entries[j].marked = 0;
            // The new byte array starts all zeros, matching marked = 0 so that no object counts as
            // found yet.
            slots[i].entries[j].bits = new byte[slots[i].entries[j].length];
        }
    }

    void setSlotState(int slot, int value) {
        slots[slot].state = value;
    }

    int getSlotState(int slot) {
        return slots[slot].state;
    }

    void setSlotValue(int slot, int value) {
        slots[slot].value = value;
    }

    int getSlotValue(int slot) {
        return slots[slot].value;
    }

    int totalObjects() {
        int total = 0;
        for (int i = 0; i < 10; i++) {
            total += slotObjectCount(i);
        }
        return total;
    }

    int slotObjectCount(int slot) {
        int total = 0;
        for (int i = 0; i < slots[slot].count; i++) {
            // Adds up each entry's length, which is the number of markable objects in the slot.
            total += slots[slot].entries[i].length;
        }
        return total;
    }

    int totalFlagged() {
        int total = 0;
        for (int i = 0; i < 10; i++) {
            total += slotFlagCount(i);
        }
        return total;
    }

    int slotFlagCount(int slot) {
        int total = 0;
        for (int i = 0; i < slots[slot].count; i++) {
            // Adds up each entry's marked count; set against slotObjectCount, it gives progress
            // such as 12 of 45.
            total += slots[slot].entries[i].marked;
        }
        return total;
    }

    void markEntries(int slotIndex, byte entryIndex, int indices[], int count) {
        PackCatalog pack = GameEngine.storageChecker.initSettings();
        // Each missing catalog, pack or level returns quietly without changing any count.
        if (pack == null) {
            return;
        }
        LevelConfig2 root = pack.getObject(slotIndex);
        if (root == null) {
            return;
        }
        Layer lvl = root.getLevel(entryIndex);
        if (lvl == null) {
            return;
        }
        LevelConfig cfg;
        int added = 0;
        if (lvl.getKind() == 0) {
            // ranged levels keep their bits relative to the first index
            cfg = lvl.fillRange(new LevelConfig());
            for (int i = 0; i < count; i++) {
                // Only bits that are still 0 raise added, so repeated indices count once: indices
                // {4,4,6} with first 3 set bits 1 and 3 and add 2.
                if (slots[slotIndex].entries[entryIndex].bits[indices[i] - cfg.first] == 0) {
                    slots[slotIndex].entries[entryIndex].bits[indices[i] - cfg.first] = 1;
                    added++;
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                // For other kinds the indices are used as they stand, so each one must fall within
                // 0..8.
                if (slots[slotIndex].entries[entryIndex].bits[indices[i]] == 0) {
                    slots[slotIndex].entries[entryIndex].bits[indices[i]] = 1;
                    added++;
                }
            }
        }
        slots[slotIndex].entries[entryIndex].marked += added;
    }

    /**
     * length is the number of bits, bits holds 0 or 1 per object, and marked counts how many of
     * them are 1.
     */
    class SlotEntry {

        int length;
        int marked;
        byte[] bits;
    }
}
