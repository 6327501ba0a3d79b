/*
 * Holds an icon, a position and a point beside static integer max and min helpers; only the view
 * constructor allocates the position and point.
 */
import javax.microedition.lcdui.Image;

class MathHelper
{
    Image icon;
    Position position;
    Point timer;
    
    static int max(int x, int y)
    {
        return x > y ? x : y;
    }

    static int min(int x, int y)
    {
        return x < y ? x : y;
    }

    MathHelper(CViewGameMenuOption view)
    {
        position = new Position();
        timer = new Point();
    }
    
    MathHelper() {}

}
