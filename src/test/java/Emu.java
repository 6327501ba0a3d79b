import java.lang.reflect.InvocationTargetException;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs each test inside MicroEmulator, as the game runs: for every test the emulator starts
 * ZCMidlet afresh, headless on a 360x640 screen with empty record stores in memory, and the test
 * class is loaded by that MIDlet's class loader, so the test sees the running game's classes and
 * its resources resolve. JUnit itself stays with the runner's loader (no @Before/@After here).
 */
public class Emu extends BlockJUnit4ClassRunner
{
	public Emu(Class c) throws Exception { super(c); }

	protected Object createTest() throws Exception
	{
		// The game loop of the previous test's MIDlet would paint the new one: it is stopped.
		Thread[] t = new Thread[Thread.activeCount() + 8];
		for (int i = Thread.enumerate(t) - 1; i >= 0; i--)
			if (t[i].getClass().getName().equals("org.microemu.app.util.MIDletThread"))
				t[i].stop();
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--quiet", "--resizableDevice", "360", "640", "--appclasspath", "target/classes",
				"--appclasspath", "target/test-classes", "ZCMidlet" });
		MIDletClassLoader cl = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		String[] junit = { "Test", "Assert", "runner.RunWith" };
		for (int i = 0; i < junit.length; i++)
			cl.disableClassPreporcessing("org.junit." + junit[i]);
		return cl.loadClass(getTestClass().getName()).newInstance();
	}

	protected Statement methodInvoker(final FrameworkMethod method, final Object test)
	{
		return new Statement() {
			public void evaluate() throws Throwable {
				try { test.getClass().getMethod(method.getName()).invoke(test); }
				catch (InvocationTargetException e) { throw e.getCause(); }
			}
		};
	}
}
