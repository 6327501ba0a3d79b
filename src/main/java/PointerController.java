/*
 * Tracks an on-screen pointer: a touch position clamped to the play area, four direction flags
 * folded into one state code, and a button animation drawn at that position. Both setPosition and
 * setActiveButton must run before draw, which reads the touch point and the active button.
 */
import javax.microedition.lcdui.Image;

final class PointerController
{
	static final int DRAG_INTERVAL = 1000;

	int timeout;
	int elapsed;
	Animation2 activeButton; // 当前操作按钮
	Position touchPoint;
	Animation2 defaultButton; // 默认按钮

	boolean leftPressed;
	boolean rightPressed;
	boolean upPressed;
	boolean downPressed;

	int pressCount;
	Position pressTimer = new Position();
	boolean enabled;
	Rect dragZone = new Rect();
	boolean active;
	long startTime;
	int duration;

	boolean pressed;

	private Image effectImage;
	Animation2 fallbackButton;

	Position dragPoint = new Position();

	final void releaseButton()
	{
		fallbackButton.setActive(false);
	}

	PointerController()
	{
		// The timeout scales with the stored difficulty; difficulty 3 gives 3000.
		timeout = OptionStore.getDifficulty() * DRAG_INTERVAL;
		elapsed = 0;

		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;

		pressCount = 0;

		pressTimer.setPosition(0, 0);

		activeButton = null;

		enabled = true;

		// These are the same bounds setPosition clamps to: x 0–240, y 50–310.
		dragZone.left = 0;
		dragZone.top = 50;
		dragZone.right = 240;
		dragZone.bottom = 310;

		effectImage = Gfx.loadImage("Pointer_Ef_06.png");

		fallbackButton = new Animation2();
	}

	final void setPosition(Position pos)
	{
		// The caller's Position object is kept and clamped in place, so its own coordinates change
		// too; (300, 20) becomes (240, 50).
		touchPoint = pos;
		touchPoint.posX = Gfx.clamp(touchPoint.posX, 0, 240);
		touchPoint.posY = Gfx.clamp(touchPoint.posY, 50, 310);
	}

	final void start(int i)
	{
		startTime = System.currentTimeMillis();
		duration = 1600;
		active = true;
		clearFlags();
	}

	final void setActiveButton(Animation2 p)
	{
		// A null argument falls back to defaultButton; either way the chosen animation is
		// activated below.
		if (p != null)
			activeButton = p;
		else
			activeButton = defaultButton;

		activeButton.setActive(true);
	}

	final int getState()
	{
		// Left wins over right and up over down, giving down 1, left-down 2, left 3, left-up 4, up
		// 5, right-up 6, right 7, right-down 8, and 0 with no flag set; left with up yields 4.
		int i = 0;

		if (leftPressed)
		{
			if (upPressed)
			{
				i = 4;
			}
			else if (downPressed)
			{
				i = 2;
			}
			else
			{
				i = 3;
			}
		}
		else if (rightPressed)
		{
			if (upPressed)
			{
				i = 6;
			}
			else if (downPressed)
			{
				i = 8;
			}
			else
			{
				i = 7;
			}
		}
		else if (upPressed)
		{
			i = 5;
		}
		else if (downPressed)
		{
			i = 1;
		}

		return i;
	}

	final void draw()
	{
		if (!enabled)
			return;

		// The clip is widened to the whole 240×320 screen so an earlier clip cannot cut the
		// effect.
		Gfx.graphics.setClip(0, 0, 240, 320);

		Gfx.graphics.drawImage(effectImage, touchPoint.posX, touchPoint.posY, 0);

		// The active button follows the touch point on each drawn frame.
		activeButton.setPosition(touchPoint.posX, touchPoint.posY);
	}

	final void clearFlags()
	{
		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;

		pressCount = 0;

		elapsed = 0;
	}

	final void resetTimer()
	{
		elapsed = 0;
		System.currentTimeMillis();
	}
}
