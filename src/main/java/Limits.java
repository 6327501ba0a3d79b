/**
 * Keeps four-tier upper and lower bound arrays in static fields, so every instance and the static
 * methods share them. initArrays copies the default bounds into fresh current arrays, and the
 * constructor calls it, while reset sets both arrays to null until initArrays runs again.
 */
class Limits {


    static void checkUpper(int[] values) {
        int[] upper = currentUpper;
    }


    static void checkLower(int[] values) {
        int[] lower = currentLower;
    }


    Limits() {
        this.currentUpper= null;
        this.currentLower= null;
        initArrays();
    }


    void reset() {
        this.currentUpper= null;
        this.currentLower= null;
    }


    /**
     * The values are copied so that edits to the current arrays leave the defaults intact.
     */
    static int initArrays() {
        currentUpper= new int[TIER_COUNT];
        currentLower= new int[TIER_COUNT];
        int i = 0;

        for (i = 0; i < TIER_COUNT; i++) {
            currentUpper[i] = upperBounds[i];
            currentLower[i] = lowerBounds[i];
        }

        return 0;
    }


    static Limits instance = null;


    static final int TIER_COUNT = 4;

    // default upper bounds
    static final int[] upperBounds = { 500, 1100, 2400, 4000 };

    // default lower bounds
    static final int[] lowerBounds = { 500, 1000, 2000, 3000 };

    static int[] currentUpper;
    static int[] currentLower;
}
