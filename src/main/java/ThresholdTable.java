/**
 * Keeps static four-entry price and time tables; each construction resets both to copies of the
 * defaults, for every user of the class.
 */
final class ThresholdTable
{
    private static int[] defaultPriceTable = new int[] {
        500, 1100, 2400, 4000
    };
    private static int[] defaultTimeTable = new int[] {
        500, 1000, 2000, 3000
    };
    private static int[] prices;
    private static int[] times;

    ThresholdTable()
    {
        prices = null;
        times = null;
        resetTables();
    }

    /**
     * Builds new arrays on each call, so arrays fetched before keep their old values; returns 0.
     */
    private static int resetTables()
    {
        prices = new int[4];
        times = new int[4];

        for (int index = 0; index < 4; ++index)
        {
            prices[index] = defaultPriceTable[index];
            times[index] = defaultTimeTable[index];
        }

        return 0;
    }
}
