import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs a test class inside MicroEmulator, as the game runs: the emulator starts ZCMidlet headless
 * on a 360x640 screen (record stores in memory), and the test class is loaded by the same MIDlet
 * class loader, so it sees the running game's classes and its resources resolve. JUnit itself
 * stays with the test runner's loader.
 */
public class Emu extends BlockJUnit4ClassRunner
{
	public Emu(Class c) throws Exception { super(boot(c)); }

	static Class boot(Class c) throws Exception
	{
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--quiet", "--resizableDevice", "360", "640", "--appclasspath", "target/classes",
				"--appclasspath", "target/test-classes", "ZCMidlet" });
		MIDletClassLoader cl = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		String[] junit = { "Test", "Assert", "Before", "runner.RunWith" };
		for (int i = 0; i < junit.length; i++)
			cl.disableClassPreporcessing("org.junit." + junit[i]);
		return cl.loadClass(c.getName());
	}
}
