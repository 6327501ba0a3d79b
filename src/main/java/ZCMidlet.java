/*
 * Creates the main canvas, publishes this MIDlet and its Display statically, and shows the canvas
 * immediately; the lifecycle methods only act on destroy.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ZCMidlet extends MIDlet{

    /**
     * Null until the constructor runs.
     */
    public static ZCMidlet instance;
    public static Display display;

    MainCanvas canvas;
	// 制造函数，在此可以进行整个游戏的初始化工作，此处完成主Canvas的初始化
    public ZCMidlet()
    {
        instance = this;
        canvas = new MainCanvas(this);
        ZCMidlet.display = Display.getDisplay(this);
        ZCMidlet.display.setCurrent(canvas);
    }

   public void startApp()
   {

   }

    public void pauseApp()
    {

    }

   public void destroyApp(boolean unconditional)
   {
       // Ends the MIDlet regardless of the unconditional flag.
       notifyDestroyed();
   }

}
