/**
 * Holds one shared static Rect, zeroed by each construction; recenter passes its negated x and y
 * to translate.
 */
final class Viewport {
    static Rect viewport;

    Viewport() {
        Rect rect = new Rect();
        viewport = rect;
        rect.x = 0;
        rect.y = 0;
        rect.width = 0;
        rect.height = 0;
    }

    static void recenter() {
        viewport.translate(-viewport.x, -viewport.y);
    }
}
