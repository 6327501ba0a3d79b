/*
 * Plain holder pairing an item icon image with a Position and a Point, both created empty.
 */
import javax.microedition.lcdui.Image;

// 物品槽
final class ItemSlot {
    Image img_acIcon; // 图标
    Position pos_ac; // 位置
    Point pnt_ac; // 坐标

    ItemSlot() {
        this.pos_ac = new Position();
        this.pnt_ac = new Point();
    }
}
