/*
 * Pairs an image with a position that starts as a fresh Position.
 */
import javax.microedition.lcdui.Image;

final class SpriteHolder {

    SpriteHolder(CViewGameFDP data) {
    }

    Position position = new Position();
    Image image;
}
