/**
 * Mutable holder of an event type, pointer coordinates, press flag, timestamp and four strings.
 */
class GameState {
   int eventType = 0;
   int pointerX = 0;
   int pointerY = 0;
   boolean pressed = false;
   int timestamp = 0;
   String text = "";
   String label = "";
   String hint = "";
   String description = "";
}
