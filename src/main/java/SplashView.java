/*
 * Runs a timed splash screen: each drawFrame call advances a frame counter that picks what is
 * drawn over a centred background, and the first frame starts a MIDI tune. Frames 1–19 show three
 * digit images, frames 20–39 rotate three score images through three slots, frames 40–59 show
 * another digit triple, and from frame 60 the music stops, Navigator.go is called and the images
 * are dropped. The player is static, so instances share it and it is created only while none
 * exists. Key and tick handlers return 0 without acting.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SplashView
	extends Screen
{
    private Image background;
    private Image[] numberImages;
    private Image[] scoreImages;
    
    private int leftIndex= 0;
    private int midIndex = 1;
    private int rightIndex = 2;
    
	private int frameCount;
	
	private int centerX = 240 / 2;
	private int centerY = 320 / 2;
	
    /**
     * Shared across instances; stopMusic sets it back to null so a later splash builds a new one.
     */
    private static Player musicPlayer;
    
	public SplashView()
	{
		System.out.println("实例化 CMainViewSKT。。。。。");
        try
        {
            // Images come from /logo/ as bg, 0–4 and 5–7; a missing file leaves a null entry
            // because loadImage catches its own error.
            background = loadImage("bg");
            
            //加载数字
            numberImages = new Image[5];
            for(int i = 0; i < numberImages.length; i++)
            {
                numberImages[i] = loadImage(i + "");
            }
            
            //加载分数
            scoreImages = new Image[3];
            for(int i = 0; i < scoreImages.length; i++)
            {
                // Offset by 5 so score images follow the five digit files: i = 0..2 loads 5, 6, 7.
                scoreImages[i] = loadImage((i + 5) + "");
            }
        }
        catch (Exception e) {}
        
        frameCount = 0;
        
        try
        {
            // Returning here keeps an existing player rather than creating a second one.
            if(musicPlayer != null)
            return;

            musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/g.mid"), "audio/midi");
        }
        
        catch (Exception e)
        {
           e.printStackTrace();
        }

	}


	final int tick(final int x, final int y)
	{
		return 0;
	}


	final int drawFrame()
	{
        Graphics g = Gfx.graphics;
        
        ++frameCount;
        
        //绘制背景
        g.drawImage(background, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
        
        // frameCount was incremented first, so the first call sees 1.
        if(frameCount < 20)
        {
        	// Music starts once, on the first frame, using the stored volume setting.
        	if(frameCount == 1)playMusic(OptionStore.getVolume());
        	g.drawImage(numberImages[0], centerX - numberImages[0].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(numberImages[1], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(numberImages[2], centerX + numberImages[2].getWidth() + 6, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
			
        }
        else if(frameCount < 40)
        {
        	g.drawImage(scoreImages[leftIndex], centerX - scoreImages[0].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(scoreImages[midIndex], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(scoreImages[rightIndex], centerX + scoreImages[0].getWidth() + 6, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	
        	// Each index steps by one mod 3 every frame, so the slots go (0,1,2) → (1,2,0) →
        	// (2,0,1) and back, always a permutation of 0–2.
        	leftIndex = (leftIndex + 1) % 3;
        	if(leftIndex == 0)leftIndex = 0;
        	
        	midIndex = (midIndex + 1) % 3;
        	if(midIndex == 0)midIndex = 0;
        	
        	rightIndex = (rightIndex + 1) % 3;
        	if(rightIndex == 0)rightIndex = 0;
        	
        }
        else if(frameCount < 60)
        {
        	g.drawImage(numberImages[3], centerX - numberImages[3].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(numberImages[0], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(numberImages[4], centerX + numberImages[4].getWidth() + 7, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        }
        else if(frameCount >= 60)
        {
        	// Past frame 59 the tune stops before leaving the splash, and the image references are
        	// released.
        	SplashView.stopMusic();
        	Navigator.go(1, 0, 0, 0, true);
        	
            //释放对象
        	background = null;
            numberImages = null;
            scoreImages = null;
        }
		
		return 0;
	}


	final int onKeyEvent(final KeyEvent event)
	{
		return 0;
	}


	final int onKeyRelease(final KeyEvent event)
	{
		return 0;
	}

	private static Image loadImage(String imgName)
    {
        try
        {
            return Image.createImage("/logo/" + imgName + ".png");
        }
        catch (Exception e)
        {
            System.out.println("load_Image:" + imgName + " don't exist!");
            return null;
        }
    }
 
	public static void stopMusic() // 停止播放背景音乐
	{
	    try
        {
		        if(musicPlayer == null)
		        return;
	        
		        // 停止、释放;
		        musicPlayer.stop();
		        musicPlayer.close();
		        // Clearing the reference lets the next constructor create a fresh player and makes
		        // later calls here return early.
		        musicPlayer = null;
        }
    
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private synchronized void playMusic(int volume) // 播放背景音乐
    {
    	// Playback level is fixed at 75; the stored volume only decides between playing and
    	// stopping.
    	int bgmVolume = 75;
    	
    	//如果储存中音量为大于0
    	
    	if(volume > 0 && musicPlayer != null)
    	{
    		try
            {
                // realize and prefetch acquire the player's resources before the volume control is
                // fetched and playback starts.
                musicPlayer.realize();            
                musicPlayer.prefetch();	            
                        
                if (musicPlayer == null)
                {
                    return;
                }
               
                VolumeControl volumeControl = (VolumeControl) ((Controllable) musicPlayer).getControl("VolumeControl");
                volumeControl.setLevel(bgmVolume);
                // Loop count 1 plays the tune once.
                musicPlayer.setLoopCount(1);
                musicPlayer.start();
            }
            
            catch (MediaException e)
            {
            }
    	}
    	else
    	{
    		// A stored volume of zero or less, or no player, stops and releases the player
    		// instead.
    		stopMusic();
    	}
	}


	

}
