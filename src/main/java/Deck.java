/**
 * Holds a Generator and 28 TextRecord objects, all created on construction.
 */
class Deck {
    Deck() {
        for(int i = 0; i < 28; i++) {
            this.records[i] = new TextRecord();
        }
    }

    Generator generator = new Generator();
    TextRecord records[] = new TextRecord[28];
}
