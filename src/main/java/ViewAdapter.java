/**
 * Holds no state; its constructor accepts a MainCanvas and ignores it.
 */
final class ViewAdapter {
   ViewAdapter(MainCanvas canvas) {
   }
}
