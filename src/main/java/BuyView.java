/*
 * Runs a coin purchase confirmation for one of four buy kinds picked from the current screen
 * number: a level pack at full cost, a pack at cost minus its discount, the selected shop item, or
 * the current skin. onShow stores the kind and price in static fields and reloads the images.
 * Keys, taps or hit-tested releases then call confirmBuy, which sets state 2 and shows either a
 * confirm prompt or a not-enough-coins message. handleAction acts on state 2 by spending the coins
 * for items and skins, and updateFrame drives a bounce offset and a blink flag that paint reads.
 */
import javax.microedition.lcdui.Image;

final class BuyView extends Screen
{
    /**
     * Counts updateFrame calls; the bounce and blink step once every fifth call, when the count
     * passes 4.
     */
    private static int frameCounter;
    /**
     * Vertical pixel offset added to the bubble and name text, cycling between 0 and -3.
     */
    private static int bounce;
    private static boolean blink;
    /**
     * 0 pack at full cost, 1 pack at discounted cost, 2 shop item, 3 skin; static, so it keeps its
     * last value between shows.
     */
    private static int buyType;
    private static int price;
    /**
     * Purchase step: 0 after construction, 1 after a reward is claimed on release, 2 once a prompt
     * is shown, 3 after a full pack purchase; handleAction also reacts to 4 and 5.
     */
    private static int state;
    private static int tick;
    /**
     * True while bounce moves down towards -3, false while it climbs back to 0.
     */
    private static boolean bobbing;
    private Image titleImage;
    private Image textImage;
    private Image objImage;
    private Image bgImage;
    private Image characterImage;
    private Image numberImage;
    private Image mouthImage;
    private Animation animation;
    private TextLines textBuffer = new TextLines();
    /**
     * Reused to feed a synthetic key press from onPointerDown into onKeyEvent.
     */
    private KeyEvent keyEvent = new KeyEvent();

    BuyView()
    {
        System.out.println("实例化 CMainViewBuy。。。。。");
        // Runs before onShow, so it uses whatever buyType a previous show left, 0 on first use.
        loadImages();
        state = 0;
    }

    final void releaseImages()
    {
        animation.release();
        animation = null;
        bgImage = null;
        textImage = null;
        numberImage = null;
        objImage = null;
        characterImage = null;
        mouthImage = null;
        // A nonzero result from claimReward(4096) moves the state to 1 and persists both the save
        // data and the scores.
        if (Scores.claimReward(4096) != 0)
        {
            state = 1;
            SaveData.save();
            Scores.save();
        }
    }

    final void onShow()
    {
        // Restarts the bob from rest, moving down first.
        tick = 0;
        bounce = 0;
        bobbing = true;
        switch (Navigator.currentScreen())
        {
        case 4:
            LevelData pack;
            if ((pack = PackLoader.findPack(PackLoader2.packIndex)) != null)
            {
                // Kinds other than 0 and 2 leave buyType and price as the previous show set them,
                // and so does a missing pack; for example cost 300 and discount 100 under kind 2
                // give price 200.
                switch (PackManager.getKind(PackLoader2.packIndex))
                {
                case 0:
                    buyType = 0;
                    price = pack.cost;
                    break;

                case 2:
                    buyType = 1;
                    price = pack.cost - pack.discount;
                    break;
                }

                final String text = "测试！";
                Gfx.wrapText("测试！", this.textBuffer, 180, "/r/n");
            }
            break;
        case 19:
        {
            buyType = 2;
            price = BuyState.getItem(BuyState.getSelected()).price;
            final String text = "测试！！";
            Gfx.wrapText("测试！！", this.textBuffer, 180, "/r/n");
            break;
        }
        case 20:
        {
            buyType = 3;
            price = SkinManager.getSkin(SkinManager.getCurrent()).price;
            final String text = "测试！！！";
            Gfx.wrapText("测试！！！", this.textBuffer, 180, "/r/n");
            break;
        }
        }

        // Images are reloaded on every show because releaseImages clears them, and the background
        // depends on the buyType just chosen.
        loadImages();
    }

    private void loadImages()
    {
        // Kinds 0 and 1 load the same images; kinds 2 and 3 share a background but 3 uses a
        // different text image.
        switch (buyType)
        {
        case 0:
            this.bgImage = Gfx.loadImage("Menu__1_1.png");
            this.textImage = Gfx.loadImage("Menu_Text_05.png");
            break;

        case 1:
            this.bgImage = Gfx.loadImage("Menu__1_1.png");
            this.textImage = Gfx.loadImage("Menu_Text_05.png");
            break;

        case 2:
            this.bgImage = Gfx.loadImage("Menu_2_Btm.png");
            this.textImage = Gfx.loadImage("Menu_Text_05.png");
            break;

        case 3:
            this.bgImage = Gfx.loadImage("Menu_2_Btm.png");
            this.textImage = Gfx.loadImage("Menu_Text_04.png");
            break;
        }

        // The background is wrapped in an animation with frame data 1, 3, 1; releaseImages
        // releases it before dropping the reference.
        this.animation = new Animation(new int[] {
            1, 3, 1
        }, this.bgImage, true, true);
        this.numberImage = Gfx.loadImage("Buy_Number_W7.png");
        this.titleImage = Gfx.loadImage("Buy_Text_4.png");
        this.objImage = Gfx.loadImage("Obj_07.png");
        this.characterImage = Gfx.loadImage("Character_nor.png");
        this.mouthImage = Gfx.loadImage("Character_Nor_Mouth.png");
    }

    private void confirmBuy()
    {
        // Set first, so handleAction acts on this purchase even after the not-enough-coins
        // message; handleAction then rechecks the coins itself.
        state = 2;
        switch (buyType)
        {
        case 0:
            LevelData pack;
            if ((pack = PackLoader.findPack(PackLoader2.packIndex)) == null)
            {
                new LevelData();
            }

            // The confirm prompt appears only when the coins cover the price, e.g. 250 coins
            // against a price of 200; 150 coins give the shortage message.
            if (SaveData.getCoins() >= price)
            {
                final String prompt = "想要无限使用吗?";
                Navigator.showMessage("想要无限使用吗?", 1, 0);
            }
            else
            {
                Navigator.showMessage("曲奇不足.", 1, 0);
            }

            return;

        case 1:
            // With no pack found, kind 1 shows no message, though state is already 2.
            if ((pack = PackLoader.findPack(PackLoader2.packIndex)) != null)
            {
                if (SaveData.getCoins() >= price)
                {
                    final String prompt = "想要转化成无限使用版吗?";
                    Navigator.showMessage("想要转化成无限使用版吗?", 1, 0);
                }
                else
                {
                    Navigator.showMessage("曲奇不足.", 1, 0);
                }

                return;
            }

            return;

        case 2:
            if (SaveData.getCoins() >= price)
            {
                final String prompt = "想要购买吗?";
                Navigator.showMessage("想要购买吗?", 1, 0);
            }
            else
            {
                Navigator.showMessage("曲奇不足.", 0, 0);
            }

            return;

        default:
            if (buyType == 3)
            {
                if (SaveData.getCoins() >= price)
                {
                    final String prompt = "想要购买吗?";
                    Navigator.showMessage("想要购买吗?", 1, 0);
                }
                else
                {
                    Navigator.showMessage("曲奇不足.", 0, 0);
                }
            }
        }

    }

    /**
     * Goes to screen 19, the same target a completed shop item purchase goes to.
     */
    private static void exitToMain()
    {
        Navigator.navigate(19, 0, 0, 0, true);
    }

    /**
     * Key 53 is the numeric 5 key; -6 and -5 also confirm and -7 leaves. Always returns 0.
     */
    final int onKeyEvent(KeyEvent event)
    {
        switch (event.keyCode)
        {
        case -7:
            exitToMain();
            break;

        case -6:
        case -5:
        case 53:
            confirmBuy();
            break;
        }

        return 0;
    }

    final int onPointerDown(PointerEvent event)
    {
        // A tap in the bottom-left corner, e.g. x 10 and y 310, acts like key -6 and so confirms.
        if (event.x < 40 && event.y > 300)
        {
            this.keyEvent.keyCode = -6;
            this.onKeyEvent(this.keyEvent);
        }

        return 0;
    }

    final int onPointerUp(PointerEvent event)
    {
        Position position;
        (position = new Position()).posX = event.x;
        position.posY = event.y;
        // Release result 1 confirms, 2 leaves, and any other value is ignored.
        switch (Animation.hitTest(event))
        {
        case 1:
            confirmBuy();
            break;

        case 2:
            exitToMain();
            break;
        }

        return 0;
    }

    final int updateFrame(int elapsed, int extra)
    {
        // frameCounter reaches 5 before it resets, so the bob and blink advance on every fifth
        // call.
        if (++frameCounter > 4)
        {
            frameCounter = 0;
            // From 0 the bounce goes -1, -2, -3, turns at -3 because it is below -2, then climbs
            // -2, -1, 0 and turns again, a six-step cycle.
            if (bobbing)
            {
                --bounce;
                if (bounce < -2)
                {
                    bobbing = false;
                }
            }
            else
            {
                ++bounce;
                if (bounce == 0)
                {
                    bobbing = true;
                }
            }

            // Toggles on every step, so the mouth shows on alternate steps.
            blink = !blink;
        }

        // The base class update runs on every call, not just on stepped ones.
        super.updateFrame(elapsed, extra);
        return 0;
    }

    final int paint()
    {
        this.animation.draw(0, 0);
        Gfx.graphics.drawImage(this.textImage, 12, 55, 0);
        // Only the shop item and skin kinds show a price.
        switch (buyType)
        {
        case 2:
            this.drawPrice(120, 89);
            break;

        case 3:
            this.drawPrice(120, 89);
            break;
        }

        // The bubble and its name text share the bounce offset so they move together, while the
        // character stays fixed.
        Gfx.graphics.drawImage(this.objImage, 8, 183 + bounce, 0);
        final String name = EntryCatalog.characters[0].name;
        Gfx.drawFormattedText(name, 28, 213 + bounce, 16, 10, 0, 6, 0);
        Gfx.graphics.drawImage(this.characterImage, 152, 226, 0);
        if (blink)
        {
            Gfx.graphics.drawImage(this.mouthImage, 181, 260, 0);
        }

        return 0;
    }

    private void drawPrice(int x, int y)
    {
        Gfx.graphics.drawImage(this.titleImage, 50, 89, 0);
        // The number's x works out as 120 + titleWidth - 185, that is titleWidth - 65; a title 120
        // wide puts it at 55, on row 89 like the title.
        MainCanvas.drawNumber(120 - (0 - this.titleImage.getWidth()) - 185, 89, this.numberImage, price, 1, 0);
    }

    final void handleAction()
    {
        // Acts only after confirmBuy has set state 2, and rechecks the coins rather than relying
        // on the earlier check.
        if (state == 2)
        {
            int remaining;
            switch (buyType)
            {
            case 0:
                if ((remaining = SaveData.getCoins() - price) >= 0)
                {
                    // A full pack purchase here only waits and moves to state 3; no coins are
                    // taken in this method.
                    Navigator.delay(100, 0);
                    state = 3;
                }

                return;

            case 1:
                // Kind 1 takes no action here.
                return;

            case 2:
                if ((remaining = SaveData.getCoins() - price) >= 0)
                {
                    // Marks the item, stores the reduced balance and saves both before going to
                    // screen 19; e.g. 250 coins and price 200 leave 50.
                    BuyState.markPurchased(BuyState.getSelected());
                    SaveData.setCoins(remaining);
                    SaveData.save();
                    BuyState.writeBuyState();
                    Navigator.navigate(19, 0, 0, 0, true);
                }

                return;

            default:
                if (buyType == 3 && (remaining = SaveData.getCoins() - price) >= 0)
                {
                    // Unlocks the current skin and saves the reduced balance and the skin data;
                    // the screen stays open.
                    SkinManager.getSkin(SkinManager.getCurrent()).unlocked = true;
                    SaveData.setCoins(remaining);
                    SaveData.save();
                    SkinManager.save();
                }
            }
        }
        else if (state == 5 || state == 4)
        {
            // States 4 and 5 go back and then navigate to whatever previousScreen reports after
            // that step.
            Navigator.goBack();
            Navigator.navigate(Navigator.previousScreen(), 0, 0, 0, true);
        }

    }
}
