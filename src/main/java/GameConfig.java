/**
 * Defaults: speed 1, disabled, and a maximum count of 9.
 */
final class GameConfig
{
    int speed = 1;
    boolean enabled = false;
    int maxCount = 9;
}
