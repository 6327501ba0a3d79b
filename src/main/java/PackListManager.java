/**
 * Keeps one static pack list that is read from and written to a text file of "key=value,value"
 * lines. load opens the file; if that fails, savePackList writes a three-entry default list and
 * the file is reopened. Each line is split on '=' and ','; lines starting with '#' are skipped, a
 * packlist_header line sets version and count, and each pack_data line fills the next entry in
 * file order. The lookup methods scan the first header.count entries by id and return the first
 * match. Because packList is static, clearPackList affects every caller, and getPackCount then
 * reports -1.
 */
class PackListManager {

    /**
     * The single list shared by all instance and static methods; loadDefault, savePackList and
     * load all replace or change it.
     */
    static PackList packList = new PackList();

    static PackListManager instance = null;

    static PackList getPackList() {
        return packList;
    }

    static void clearPackList() {
        packList = null;
    }

    int load(String path) {               // Load pack_list.txt data file
        // A null path returns -1 without touching the list.
        if (path == null)
            return -1;
        FileStorage file = new FileStorage();
        if (!file.open(path, 2, 0)) {
            savePackList();                 // Write default pack list data to file
            // After writing defaults, the fixed name pack_list.txt is reopened whatever path was
            // passed in.
            if (!file.open("pack_list.txt", 2, 0))
                return -1;
        }
        // In fallback mode the file contents are ignored: the list is replaced by a new one with
        // an empty header and 0 is returned.
        if (GameUtil.fallbackMode) {
            PackHeader header = new PackHeader();
            packList = new PackList();
            packList.header = header;
            file.close();
            return 0;
        }
        if (!file.isOpen()) {
            file.close();
            return -1;
        }
        FieldTokenizer tokenizer = new FieldTokenizer();
        int tokenCount = 0;
        int unusedIndex = 0;
        Object tmpObj1 = null;
        Object tmpObj2 = null;
        // Each read copies one line of up to 256 chars into buffer.
        char[] buffer = new char[256];
        String blank = "";
        PackHeader header = new PackHeader();
        int entryIndex = 0;
        // Reads one line per pass until read reports no more data.
        while (file.read(buffer, 256)) {
            char[] delims = new char["=,".length()];
            for (int k = 0; k < "=,".length(); k++)
                delims[k] = "=,".charAt(k);
            // A negative split result means the line could not be tokenized; its nodes are
            // returned to the tokenizer and the line is skipped.
            if (tokenizer.split(buffer, tokenCount, delims) < 0) {
                tokenizer.recycle(tokenizer.tokens);
                continue;
            }
            // A line needs at least a key and one value.
            tokenCount = 0;
            for (TextNode t = tokenizer.tokens; t != null; t = t.next)
                tokenCount++;
            if (tokenCount < 2) {
                tokenizer.recycle(tokenizer.tokens);
                continue;
            }
            // The first token is the key and the rest are values; the whole node chain starting at
            // first is recycled at the end of each pass.
            TextNode first = tokenizer.tokens;
            TextNode node = first;
            String key = new String(node.chars);
            TextNode f1 = node.next;
            // Lines starting with '#' are comments and are skipped after their tokens are
            // recycled.
            if (key.charAt(0) == '#') {
                tokenizer.recycle(first);
                continue;
            }
            // These tests compare the text of the key to pick the header or data branch.
            if (key.equals("packlist_header")) {
                // A header line must have two values, for example "packlist_header=1,3", which
                // gives version 1 and count 3. The header object is attached to the list here.
                header.version = FieldReader.parseInt(new String(f1.chars));
                TextNode f2 = f1.next;
                header.count = FieldReader.parseInt(new String(f2.chars));
                packList.header = header;
            } else if (key.equals("pack_data")) {
                // A data line must carry all 17 values in this order, the same order savePackList
                // writes; the chain is followed through next links with no count check, so a short
                // line leaves a later field with no node to read.
                packList.entries[entryIndex].id = FieldReader.parseInt(new String(f1.chars));
                TextNode f2 = f1.next;
                packList.entries[entryIndex].name = new String(f2.chars);
                TextNode f3 = f2.next;
                packList.entries[entryIndex].sizeA = FieldReader.parseInt(new String(f3.chars));
                TextNode f4 = f3.next;
                packList.entries[entryIndex].sizeB = FieldReader.parseInt(new String(f4.chars));
                TextNode f5 = f4.next;
                packList.entries[entryIndex].cost = FieldReader.parseInt(new String(f5.chars));
                TextNode f6 = f5.next;
                packList.entries[entryIndex].price = FieldReader.parseInt(new String(f6.chars));
                TextNode f7 = f6.next;
                packList.entries[entryIndex].title = new String(f7.chars);
                TextNode f8 = f7.next;
                packList.entries[entryIndex].level = FieldReader.parseInt(new String(f8.chars));
                TextNode f9 = f8.next;
                packList.entries[entryIndex].group = FieldReader.parseInt(new String(f9.chars));
                TextNode f10 = f9.next;
                packList.entries[entryIndex].rank = FieldReader.parseInt(new String(f10.chars));
                TextNode f11 = f10.next;
                packList.entries[entryIndex].count = FieldReader.parseInt(new String(f11.chars));
                TextNode f12 = f11.next;
                packList.entries[entryIndex].code = new String(f12.chars);
                TextNode f13 = f12.next;
                packList.entries[entryIndex].label = new String(f13.chars);
                TextNode f14 = f13.next;
                packList.entries[entryIndex].unlock = FieldReader.parseInt(new String(f14.chars));
                TextNode f15 = f14.next;
                packList.entries[entryIndex].extra = FieldReader.parseInt(new String(f15.chars));
                TextNode f16 = f15.next;
                packList.entries[entryIndex].kind = FieldReader.parseInt(new String(f16.chars));
                TextNode f17 = f16.next;
                packList.entries[entryIndex].tries = FieldReader.parseInt(new String(f17.chars));
                // entryIndex advances once per data line, so entries are filled in file order
                // starting at index 0.
                entryIndex++;
            }
            tokenizer.recycle(first);
        }
        // The file is flushed and then closed before success is returned.
        file.flush();
        file.close();
        return 0;
    }

    /**
     * Replaces the list with a fresh one before loading; load then passes it to savePackList if
     * pack_list.txt cannot be opened.
     */
    int loadDefault() {                   // Load default pack list
        packList = new PackList();
        return load("pack_list.txt");
    }

    int savePackList() {                    // Write pack list data to file
        // The defaults always describe three packs with ids 1 to 3 and tries 1, taken from the
        // PackDefaults arrays at the same index.
        packList.header.version = 1;
        packList.header.count = 3;
        for (int i = 0; i < packList.header.count; i++) {
            packList.entries[i].id = i + 1;
            packList.entries[i].name = PackDefaults.defaultName[i];
            packList.entries[i].sizeA = PackDefaults.defaultSizeA[i];
            packList.entries[i].sizeB = PackDefaults.defaultSizeB[i];
            packList.entries[i].cost = PackDefaults.defaultCost[i];
            packList.entries[i].price = PackDefaults.defaultPrice[i];
            packList.entries[i].title = PackDefaults.defaultTitle[i];
            packList.entries[i].level = PackDefaults.defaultLevel[i];
            packList.entries[i].group = PackDefaults.defaultGroup[i];
            packList.entries[i].rank = PackDefaults.defaultRank[i];
            packList.entries[i].count = PackDefaults.defaultCount[i];
            packList.entries[i].code = PackDefaults.defaultCode[i];
            packList.entries[i].label = PackDefaults.defaultLabel[i];
            packList.entries[i].unlock = PackDefaults.defaultUnlock[i];
            packList.entries[i].extra = PackDefaults.defaultExtra[i];
            packList.entries[i].kind = PackDefaults.defaultKind[i];
            packList.entries[i].tries = 1;
        }
        // In fallback mode the file is only opened and closed with nothing written, and packList
        // becomes null whether or not the open succeeds; load then replaces it on its own fallback
        // path.
        if (GameUtil.fallbackMode) {
            FileStorage file = new FileStorage();
            if (!file.open("pack_list.txt", 0, 0)) {
                packList = null;
                return -1;
            }
            file.close();
            packList = null;
            return 0;
        } else {
            FileStorage file = new FileStorage();
            if (!file.open("pack_list.txt", 0, 0))
                return -1;
            String blank = "";
            // The header line is followed by a blank line, and each data line ends with "\r\n".
            String headerLine = new StringBuffer().append("packlist_header=").append(packList.header.version).append(",")
                    .append(packList.header.count).append("\r\n\r\n").toString();
            // If any write fails, the file is closed and -1 is returned; lines written before the
            // failure stay in the file.
            if (!file.write(headerLine, "pack_list.txt", headerLine.length())) {
                file.close();
                return -1;
            }
            for (int i = 0; i < packList.header.count; i++) {
                // Fields are written in the same order load reads them, so a saved file can be
                // read back into the same entries.
                String line = new StringBuffer().append("pack_data=").append(packList.entries[i].id).append(",")
                        .append(packList.entries[i].name).append(",").append(packList.entries[i].sizeA).append(",")
                        .append(packList.entries[i].sizeB).append(",").append(packList.entries[i].cost).append(",")
                        .append(packList.entries[i].price).append(",").append(packList.entries[i].title).append(",")
                        .append(packList.entries[i].level).append(",").append(packList.entries[i].group).append(",")
                        .append(packList.entries[i].rank).append(",").append(packList.entries[i].count).append(",")
                        .append(packList.entries[i].code).append(",").append(packList.entries[i].label).append(",")
                        .append(packList.entries[i].unlock).append(",").append(packList.entries[i].extra)
                        .append(",").append(packList.entries[i].kind).append(",").append(packList.entries[i].tries)
                        .append("\r\n").toString();
                if (!file.write(line, "pack_list.txt", line.length())) {
                    file.close();
                    return -1;
                }
            }
            file.close();
            return 0;
        }
    }

    int getPackCount() {
        // Returns -1 after clearPackList; a loaded list returns its header count.
        if (packList == null)
            return -1;
        return packList.header.count;
    }

    /**
     * Returns null for a null name. For the first entry whose id matches, it returns that entry's
     * code only if the code is shorter than maxLength; with maxLength 8, an 8-char code gives
     * null. If no id matches, the given name is returned as it is.
     */
    String lookupName(int id, String name, int maxLength) {
        if (name == null)
            return null;
        for (int index = 0; index < packList.header.count; index++){
            if (packList.entries[index].id == id) {
                if (maxLength <= packList.entries[index].code.length())
                    return null;
                return packList.entries[index].code;
            }
        }
        return name;
    }

    /**
     * Returns only 0 or -1: 0 when an entry with this id exists and its label is shorter than
     * maxLength, and -1 when name is null, the label is too long or no id matches.
     */
    static int lookupSizeB(int id, String name, int maxLength) {
        if (name == null)
            return -1;
        for (int index = 0; index < packList.header.count; index++) {
            if (packList.entries[index].id == id) {
                if (maxLength <= packList.entries[index].label.length())
                    return -1;
                String label = packList.entries[index].label;
                return 0;
            }
        }
        return -1;
    }

    /**
     * Works like lookupSizeB but tests the entry's title length: 0 when the id is found and the
     * title fits, otherwise -1.
     */
    int lookupSizeChar(int id, String name, int maxLength) {
        if (name == null)
            return -1;
        for (int index = 0; index < packList.header.count; index++) {
            if (packList.entries[index].id == id) {
                if (maxLength <= packList.entries[index].title.length())
                    return -1;
                String title = packList.entries[index].title;
                return 0;
            }
        }
        return -1;
    }

    /**
     * Returns the sizeA field of the first entry with this id, or 0 when no entry matches.
     */
    static int getPackNew(int id) {
        for (int index = 0; index < packList.header.count; index++)
            if (packList.entries[index].id == id)
                return packList.entries[index].sizeA;
        return 0;
    }

    /**
     * The first match among the first header.count entries wins when ids repeat.
     */
    static PackEntry getPackEntry(int id) {         // Returns PackEntry matching id, or null
        for (int index = 0; index < packList.header.count; index++)
            if (packList.entries[index].id == id)
                return packList.entries[index];
        return null;
    }
}
