/**
 * Holds a level number and an enabled flag; the constructor ignores its argument.
 */
final class StageFlags {
    int level;
    boolean enabled;

    StageFlags(CViewGameFDP levelData) {}
}
