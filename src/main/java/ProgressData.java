/**
 * Plain record of a player's score, lives, stage, health, coins and a profile Rect.
 */
final class ProgressData {
   int score;
   int lives;
   int stage;
   int health;
   int coins;
   Rect profile = new Rect();
}
