/**
 * Base game object whose touch, key, tick and state handlers do nothing and return 0, and whose
 * reset, dispose and resize do nothing. It holds an owning GameScreen, an id and two flags. It
 * also keeps a step counter shared by all instances and a randomized delay.
 */
class Actor {
   GameScreen owner = null;
   int id = 0;
   long timestamp = 0L;
   boolean flagA = false;
   boolean flagB;
   int delay;
   int maxDelay;
   static final int KIND_A = 170;
   static final int KIND_B = 180;
   static final int KIND_C = 38;
   static final int KIND_D = 29;
   static final int KIND_E = 7;
   static final int KIND_F = 5;
   /**
    * Shared across instances; step increments it and sets it back to 0 once it exceeds 20, so it
    * stays within 0 to 20.
    */
   static int counter = 0;

   void onEvent(Layer layer) {
   }

   int onTouch(Stamp event) {
      return 0;
   }

   int onKeyDown(PointerEvent event) {
      return 0;
   }

   int onKeyUp(PointerEvent event) {
      return 0;
   }

   int onKeyRepeat(PointerEvent event) {
      return 0;
   }

   int onKey(PointerEvent event) {
      return 0;
   }

   int tick() {
      return 0;
   }

   void onSize(int width, int height) {
   }

   int getId() {
      return this.id;
   }

   void setFlagA(boolean value) {
      this.flagA = value;
   }

   boolean isFlagA() {
      return this.flagA;
   }

   boolean isFlagB() {
      return this.flagB;
   }

   void step(int x, int y, int z) {
      ++counter;
      if (counter > 20) {
         counter = 0;
      }

   }

   int getState() {
      return 0;
   }

   void reset() {
   }

   void setOwner(GameScreen owner) {
      this.owner = owner;
   }

   void dispose() {
   }

   long now() {
      return System.currentTimeMillis();
   }

   /**
    * A roll from GameUtil.random(0, 99) below delay resets delay to maxDelay; any other roll adds
    * 5. For example, with delay 30 a roll of 12 resets it, and a roll of 50 makes it 35.
    */
   void applyDelay(Point2 point) {
      if (GameUtil.random(0, 99) < this.delay) {
         this.delay = this.maxDelay;
      } else {
         this.delay += 5;
      }

   }
}
