/**
 * Draws a message on a black screen with a back label in the bottom-right corner. Key code -7,
 * whether it comes from a key or from a tap in that corner, navigates to target 3.
 */
final class EmptyRecordScreen extends Screen {
   private KeyEvent backCommand = new KeyEvent();

   final int onResize(int width, int height) {
      super.onResize(width, height);
      return 0;
   }

   final int drawEmptyScreen() {
      Gfx.graphics.setColor(0);
      Gfx.graphics.fillRect(0, 0, Gfx.width, Gfx.height);
      Gfx.graphics.setColor(255, 255, 255);
      Gfx.graphics.drawString("没有存储记录", Gfx.width / 2, Gfx.height / 2, 17);
      // Anchor 24 is RIGHT|TOP, so the label's right edge sits at the screen edge, one font height
      // plus 2 pixels above the bottom.
      Gfx.graphics.drawString("返回", Gfx.width, Gfx.height - Gfx.graphics.getFont().getHeight() - 2, 24);
      return 0;
   }

   final int handlePointer(PointerEvent event) {
      // a tap in the bottom right corner acts as the back soft key
      if(event.x > 200 && event.y > 300) {
         // handlePointerReleased sets this code back to 0.
         this.backCommand.code = -7;
         this.handleCommandReleased(this.backCommand);
      }

      return 0;
   }

   final int handleCommand(KeyEvent key) {
      switch(key.code) {
      // This case falls through to the default case, which returns 0.
      case -7:
         Navigator.navigate(3, 0, 0, 0, true);
      default:
         return 0;
      }
   }

   final int handleCommandReleased(KeyEvent key) {
      switch(key.code) {
      case -7:
         Navigator.navigate(3, 0, 0, 0, true);
      default:
         return 0;
      }
   }

   final int handlePointerReleased(PointerEvent event) {
      this.backCommand.code = 0;
      return 0;
   }
}
