/**
 * clipRect is static, so all instances share the same rectangle.
 */
class ViewportClip {              // Clip/viewport container with a GUI rect

    static Rect clipRect;
    static boolean dirty;

    ViewportClip() {
        clipRect = new Rect();
        clipRect.set(0, 0, 0, 0);
    }

    boolean refresh(boolean force) {
        clipRect.translate(0, 0);
        return true;
    }

    /**
     * The rect argument is ignored; only the shared clipRect is moved.
     */
    static void shiftViewport(Rect rect) {               // Translate the viewport rect by (-left, -top) to a 0,0 origin
        clipRect.translate(-clipRect.left, -clipRect.top);
    }

}
