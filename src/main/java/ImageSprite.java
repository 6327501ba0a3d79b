/*
 * Loads the current skin's image when constructed and draws it at a given top-left point until
 * release drops it.
 */
import javax.microedition.lcdui.Image;

class ImageSprite {
    Image image;

    ImageSprite() {
        String res = SkinManager.getCurrentSkin().imagePath;
        this.image = Gfx.loadImage(res);
    }

    void release() {
        this.image = null;
    }

    void reset() {}

    void draw(int x, int y) {
        Gfx.graphics.drawImage(this.image, x, y, 0);
    }
}
