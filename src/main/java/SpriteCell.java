/*
 * Holds one sprite's image and frame index, plus its own current and target positions.
 */
import javax.microedition.lcdui.Image;

final class SpriteCell {
    Image image;
    Position position;
    Position target;
    int frame;

    SpriteCell(final CViewGameFDP ld) {
        this.position = new Position();
        this.target = new Position();
    }
}
