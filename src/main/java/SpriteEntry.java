/*
 * Pairs an image and a position with a Point hit box created at construction.
 */
import javax.microedition.lcdui.Image;

final class SpriteEntry {
    Image image;
    Position position = new Position();

    SpriteEntry(CMainViewOption host) {
        this.hitBox = new Point();
    }

    Point hitBox;
}
