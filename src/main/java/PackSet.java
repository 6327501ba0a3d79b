/**
 * Holds a header and exactly three slots, all created up front in the constructor.
 */
final class PackSet {
       // variables
       Buffer header = new Buffer();
       LevelData[] slots = new LevelData[3]; // maximum slot

       // initialize
       PackSet() {
              {
                     {
                            for (int i = 0; i < 3; i++) {
                                   slots[i] = new LevelData();
                            }
                     }
              }
       }
}
