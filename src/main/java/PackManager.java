/**
 * Keeps a static in-memory list of pack entries and mirrors it to a text file. loadPacks records
 * the file name that clearFlag later saves to. When the file can't be opened, loadPacks seeds one
 * entry per pack-table slot, writes them with savePackList, empties the list and reopens the file.
 * The static getters search the list by id and return 0 when nothing matches; clearFlag rewrites
 * the file afterwards, while setLevel does not.
 */
final class PackManager {
       static int getCount() {
              return PackManager.s_List.size;
       }

       static PackEntry getEntry(int index) {
              return PackManager.s_List.get(index);
       }

       // variables
       private static ActionQueue s_List;
       /**
        * Set by loadPacks; clearFlag saves back to it.
        */
       private static String s_Filename = "";


       static PackManager instance = null;

       // initialize
       PackManager() {
              {
                     // Each construction replaces the shared static list, discarding entries held
                     // through any earlier instance.
                     PackManager.s_List = new ActionQueue();
              }
       }

       final int loadPacks(String filename) {
              // open file
              FileStore pkstore = null;
              // Returns -1 for a null name, when the store still can't be opened after seeding, or
              // when it isn't valid; otherwise it returns 0.
              if (filename == null) {
                     return -1;
              }
              PackManager.s_Filename = filename;

              pkstore = new FileStore();

              if (pkstore.open(filename) == false) {
                     // no list file yet: build one from the pack table
                     PackManager l_This = this;
                     // Seeds one entry for each of the pack table's header count of slots: id 1
                     // gets flag 1 and kind 3, every other id gets flag 0 and kind 0, and all
                     // start with status 1, level 0 and the zero stamp.
                     PackSet l_Pack = PackLoader.getPackTable();

                     // initialize 
                     for (int i = 0; i < l_Pack.header.count; i++) {
                            PackEntry l_Entry = new PackEntry();

                            l_Entry.id = l_Pack.slots[i].packId;
                            l_Entry.size = l_Pack.slots[i].packSize;
                            if (l_Entry.id == 1) {
                                   l_Entry.flag = 1;
                                   l_Entry.kind = 3;
                            } else {
                                   l_Entry.flag = 0;
                                   l_Entry.kind = 0;
                            }

                            l_Entry.status = 1;
                            l_Entry.level = 0;
                            l_Entry.stamp = "0000-00-00 00:00:00";
                            l_Entry.sort = 0;
                            l_Entry.extra = 0;

                            ActionQueue l_Queue = PackManager.s_List;
                            PackEntry l_New = l_Entry;
                            ActionQueue l_ListHead = l_Queue;

                            ListNode pln;

                            pln = new ListNode();

                            pln.entry = l_New;

                            // Appends at the tail by hand: the new node links back to the old
                            // tail, becomes head when the list was empty, and size is incremented
                            // to match.
                            pln.prev = l_ListHead.tail;
                            pln.next = null;
                            if (l_ListHead.tail != null) {
                                   l_ListHead.tail.next = pln;
                            } else {
                                   l_ListHead.head = pln;
                            }
                            l_ListHead.tail = pln;

                            l_ListHead.size++;
                     }

                     //     over write
                     l_This.savePackList(PackManager.s_Filename);

                     //     clear
                     while (PackManager.s_List.size > 0) {
                            // Seeded entries are only written to the file; the list is emptied
                            // again afterwards.
                            PackManager.s_List.remove(0);
                     }

                     // reopen
                     if (pkstore.open(filename) == false) {
                            return -1;
                     }
              }

              // A store that opened but isn't valid is closed before failing.
              if (pkstore.isValid() == false) {
                     pkstore.close();
                     return -1;
              }

              //     analize
              {
                     LineParser[] l_cur = new LineParser[1];

                     l_cur[0] = new LineParser();

                     char string_3[] = new char[1];

                     new StreamBuffer();

                     for (;;) {
                            new String(string_3);

                            // The loop ends when a 256-sized read reports false, after which the
                            // store is flushed and closed.
                            if (pkstore.read(256) == false) {
                                   break;
                            }

                            char string_1[] = new char["=,".length()];

                            for (int i1 = 0; i1 < "=,".length(); i1++) {
                                   string_1[i1] = "=,".charAt(i1);
                            }

                            l_cur[0].parse(string_3);
                            l_cur[0].parse(l_cur[0].lines);
                     }
                     pkstore.flush();
              }

              // close file
              pkstore.close(); // close
              return 0;
       }

       static int savePackList(String filename) {
              // Writes a header with the entry count followed by a blank line, then one CRLF-ended
              // pack_data line per entry with id, kind, flag, status, level, stamp and two literal
              // zeros. Example for seeded id 1: pack_data=1,3,1,1,0,0000-00-00 00:00:00,0,0.
              // Returns -1 only when opening fails.
              FileStore pksfile = new FileStore();
              PackEntry l_Src;
              String l_Text;

              if (pksfile.open(filename) == false) {
                     return -1;
              }

              // write header
              l_Text = new StringBuffer("packlistinfo_header=").append(PackManager.s_List.size).append("\r\n\r\n").toString();

              // Text goes through the static FileStore.write by file name, while pksfile only
              // brackets the writes with open and close.
              FileStore.write(l_Text, filename, l_Text.length());

              // write entries
              l_Src = PackManager.s_List.first();

              while (l_Src != null) {
                     l_Text = new StringBuffer("pack_data=").append(l_Src.id).append(",").append(l_Src.kind).append(",").append(l_Src.flag).append(",").append(l_Src.status).append(",").append(l_Src.level).append(",").append(l_Src.stamp).append(",").append(0).append(",").append(0).append("\r\n").toString();

                     FileStore.write(l_Text, filename, l_Text.length());

                     l_Src = PackManager.s_List.next();
              }
              pksfile.close();
              return 0;
       }

       // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
       // pack access interface
       // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
       static byte getFlag(int id) {
              // Linear search where the first matching id wins; 0 comes back both for a missing id
              // and for a stored 0, and flag is narrowed to a byte.
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            return (byte) l_Queue.flag;
                     }
                     l_Queue = PackManager.s_List.next();
              }
              return 0;
       }

       static byte getStatus(int id) {
              // Same search as getFlag, narrowing status to a byte.
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            return (byte) l_Queue.status;
                     }
                     l_Queue = PackManager.s_List.next();
              }
              return 0;
       }

       static int getLevel(int id) {
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            return l_Queue.level;
                     }
                     l_Queue = PackManager.s_List.next();
              }
              return 0;
       }

       static int getKind(int id) {
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            return l_Queue.kind;
                     }
                     l_Queue = PackManager.s_List.next();
              }
              return 0;
       }

       static int probeEntry(int id) {
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            return 0;
                     }
                     l_Queue = PackManager.s_List.next();
              }
              return 0;
       }

       static int scanEntry(int id) {
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            return 0;
                     }
                     l_Queue = PackManager.s_List.next();
              }
              return 0;
       }

       static void setLevel(int id, int level) {
              // Changes only the in-memory entry, ignores an unknown id and, unlike clearFlag,
              // saves nothing.
              PackEntry l_Queue = PackManager.s_List.first();

              while (l_Queue != null) {
                     if (l_Queue.id == id) {
                            l_Queue.level = level;
                            return;
                     }
                     l_Queue = PackManager.s_List.next();
              }
       }

       static void clearFlag(int id, int tmp) {
              // Clears the flag of the first matching entry, then saves the whole list to the file
              // name loadPacks recorded, even when no entry matched.
              PackEntry l_Entry = PackManager.s_List.first();

              while (l_Entry != null) {
                     if (l_Entry.id == id) {
                            l_Entry.flag = 0;
                            break; // exit
                     }
                     l_Entry = PackManager.s_List.next();
              }
              PackManager.savePackList(PackManager.s_Filename);
       }
}
