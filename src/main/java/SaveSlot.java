/**
 * Plain save-entry record holding level, score, stars, time, count and a name that starts empty.
 */
class SaveSlot {
    int level;
    int score;
    int stars;
    int time;
    int count;
    String name = "";
}
