/*
 * Holds an icon image loaded by the default skin's icon name.
 */
import javax.microedition.lcdui.Image;

final class ItemIcon
{
    Image icon;

    ItemIcon()
    {
        this.icon = Gfx.loadImage(SkinManager.getDefaultSkin().iconName);
    }
}
