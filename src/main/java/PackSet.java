/**
 * Holds a pack-list header and exactly three slot records; the constructor creates every slot, so
 * none is null right after construction.
 */
final class PackSet {
       // variables
       STDPPackListHD header = new STDPPackListHD();
       STDPOnePackList[] slots = new STDPOnePackList[3]; // maximum slot

       // initialize
       PackSet() {
              {
                     {
                            for (int i = 0; i < 3; i++) {
                                   slots[i] = new STDPOnePackList();
                            }
                     }
              }
       }
}
