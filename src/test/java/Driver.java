import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import static org.junit.Assert.*;

/**
 * Shared by the tests: boots the real MIDlet headless (statics: one game per JVM), presses keys as
 * a player does, waits for frames and states, and looks for text on the screen. device() sets up
 * only the emulator's device, for tests of classes that make images without a MIDlet.
 */
class Driver
{
	/**
	 * Key codes as the phone sends them: the arrows, fire and the two soft keys, all negative.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LSK = -6, RSK = -7;

	// frames run since boot (the game's own counter restarts with each state)
	static volatile int s_frames;

	static void boot()
	{
		// A 240x320 screen and a record store held in memory, so no earlier run's save is loaded.
		// The system class loader makes the tests' cGame the same class as the game's.
		org.microemu.app.Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system",
				"--rms", "memory", "--propertiesjad", "game.jad", "GloftASC2"});
		// Counts frame-number changes, checking every 1 ms. This keeps a steady total across
		// states, because the game's counter restarts when the state changes.
		Thread counter = new Thread()
		{
			public void run()
			{
				for (int last = -1; ; )
				{
					int f = GLLib.s_game_currentFrameNB;
					if (f != last)
					{
						s_frames++;
						last = f;
					}
					try
					{
						Thread.sleep(1);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
		};
		// Daemon, so this thread never keeps the JVM alive after the tests.
		counter.setDaemon(true);
		counter.start();
	}

	// a level loaded through LOADLEVEL as the game does it, 5 pressed until the level runs
	static void load(int level)
	{
		cGame.s_level = level;
		GLLib.setGameState(STATE.LOADLEVEL);
		Driver.waitState(STATE.LOADLEVEL);
		// Fire is pressed up to 100 times to get past the loading screen.
		for (int i = 0; i < 100 && GLLib.s_game_state != STATE.LEVEL; i++)
			Driver.press(Driver.FIRE);
		Driver.waitState(STATE.LEVEL);
	}

	// a level loaded, past its opening dialog or cinematic
	static void play(int level)
	{
		Driver.load(level);
		skipOpening();
	}

	// the level's opening dialog or cinematic, skipped
	static void skipOpening()
	{
		// Twenty frames: any dialog is closed with Fire and any cinematic is skipped with the
		// right soft key.
		for (int i = 0; i < 20; i++)
		{
			if (GLLib.s_game_state == STATE.DIALOG)
				Driver.press(Driver.FIRE);
			else if (cGame.s_Control != null && cGame.s_Control.IsCinematicRunning())
				Driver.press(Driver.RSK);
			Driver.waitFrames(1);
		}
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
	}

	// the level left as the game leaves it: DestroyLevel, then the main menu
	static void leave()
	{
		// Frozen so no update runs while the level is being destroyed.
		freeze();
		try
		{
			// DestroyLevel is private, so it is called through reflection.
			Method m = cGame.class.getDeclaredMethod("DestroyLevel");
			m.setAccessible(true);
			m.invoke(null);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		GLLib.setGameState(STATE.MENU);
		thaw();
		waitState(STATE.MENU);
	}

	// the first live actor of that type (and anim, unless anim < 0)
	static cActor actor(int type, int anim)
	{
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a != null && a.m_actorType == type && (anim < 0 || a._nCrtAnim == anim))
				return a;
		}
		return null;
	}

	// from the sound question (answer yes or no) to the main menu, once its fade-in is over
	static void toMenu(boolean sound)
	{
		waitState(STATE.SOUND);
		if (!sound)
			press(DOWN);
		press(FIRE);
		waitState(STATE.PRESSKEY5);
		press(FIRE);
		waitState(STATE.MENU);
		// The menu ignores the test until its fade-in ends.
		while ((Boolean)get("s_isAlphaSplash"))
			waitFrames(1);
	}

	static void waitFrames(int n)
	{
		int end = s_frames + n;
		// The time limit allows 2 s plus 300 ms per frame (10 frames gives 5 s), so a stalled game
		// fails the test instead of hanging it.
		long limit = System.currentTimeMillis() + 2000 + n * 300L;
		while (s_frames < end)
		{
			assertTrue("the game stopped running", System.currentTimeMillis() < limit);
			sleep(2);
		}
	}

	// until the state is entered and its first update has run
	static void waitState(int state)
	{
		long limit = System.currentTimeMillis() + 30000;
		// Both values must match: the state is set, and its init has run.
		while (GLLib.s_game_state != state || cGame.s_initedState != state)
		{
			assertTrue("state " + state + " not reached, in " + GLLib.s_game_state, System.currentTimeMillis() < limit);
			sleep(2);
		}
		// One more frame, so the new state's first update has run.
		waitFrames(1);
	}

	// a key pressed and released, as the phone sends it, then the frames that act on it
	static void press(int key)
	{
		// A key is not sent until the current state has been set up. The limit is 5000 checks,
		// each 2 ms apart (about 10 s).
		for (int i = 0; cGame.s_initedState != GLLib.s_game_state; i++)
		{
			assertTrue("state " + GLLib.s_game_state + " not entered", i < 5000);
			sleep(2);
		}
		// Pressed and released in the same instant. Holds that last several frames use
		// HeroTest.hold.
		GloftASC2.s_game.keyPressed(key);
		GloftASC2.s_game.keyReleased(key);
		waitFrames(3);
	}

	// string id of the menu item under the cursor
	static int label()
	{
		int[][] menus = (int[][])get("s_menus");
		return menus[cGame.s_menuIndex][(Integer)call("GetMMStringPos", cGame.s_menuIndex, cGame.s_menuPos)];
	}

	// moves the cursor down to the item and selects it
	static void select(int id)
	{
		for (int i = 0; i < 12 && label() != id; i++)
			press(DOWN);
		assertEquals(id, label());
		press(FIRE);
	}

	// holds the game still (its update returns at once), so the screen and statics can be read
	static void freeze()
	{
		// Two frames, so any update already running has ended before the caller reads or writes
		// statics.
		cGame.m_HideNotify = true;
		waitFrames(2);
	}

	static void thaw()
	{
		cGame.m_HideNotify = false;
	}

	/**
	 * Top-left of the text on the screen, drawn by one of the game's fonts in one of its palettes;
	 * null if no frame among the next 30 shows it (covers blinking and shaking items).
	 */
	static int[] find(String text)
	{
		// Up to 30 frames are searched, so text that blinks or shakes is still caught in one of
		// them.
		for (int tries = 0; tries < 30; tries++)
		{
			freeze();
			try
			{
				int[] scr = new int[240 * 320];
				GLLib.s_game_screenImage.getRGB(scr, 0, 240, 0, 0, 240, 320);
				for (ASprite font : new ASprite[] {cGame.s_sprFont, cGame.s_sprFontSmall})
				{
					int old = font._crtPal;
					for (int pal = 0; pal < font._palettes; pal++)
					{
						// Every palette is tried, and the font's own palette is restored after
						// each try.
						font.SetCurrentPalette(pal);
						int[] at = find(scr, font, text);
						font.SetCurrentPalette(old);
						if (at != null)
							return at;
					}
				}
			}
			finally
			{
				thaw();
			}
			waitFrames(1);
		}
		return null;
	}

	private static int[] find(int[] scr, ASprite font, String text)
	{
		font.UpdateStringOrCharsSize(text, null);
		int w = ASprite._text_w, h = ASprite._text_h;
		// Magenta is used as the key color: any pixel that differs from it is ink.
		Image img = Image.createImage(w, h);
		Graphics g = img.getGraphics();
		g.setColor(0xFF00FF);
		g.fillRect(0, 0, w, h);
		font.DrawString(g, text, 0, 0, Graphics.TOP | Graphics.LEFT, true);
		int[] t = new int[w * h];
		img.getRGB(t, 0, w, 0, 0, w, h);
		int n = 0;
		int[] ink = new int[w * h];
		for (int i = 0; i < t.length; i++)
			if ((t[i] & 0xFFFFFF) != 0xFF00FF)
				ink[n++] = i;
		// Text that draws no ink could never be found, so it is reported as an error.
		assertTrue("no glyph in \"" + text + "\"", n > 0);
		// Only ink pixels are compared, so whatever lies behind the text on screen does not
		// matter. Ink index i sits at row i / w and column i % w of the template.
		for (int y = 0; y + h <= 320; y++)
			for (int x = 0; x + w <= 240; x++)
			{
				int i = 0;
				while (i < n && scr[(y + ink[i] / w) * 240 + x + ink[i] % w] == t[ink[i]])
					i++;
				if (i == n)
					return new int[] {x, y};
			}
		return null;
	}

	// line i (i < 0: from the end) of the text as the font wraps it at the width, read while the
	// game stands still
	static String line(ASprite font, String s, int width, int i)
	{
		freeze();
		try
		{
			short[] w = font.WraptextB(s, width, 0);
			if (i < 0)
				i += w[0];
			int start = i == 0 ? 0 : w[2 * i - 1];
			// A space or newline at the break is left off the start of the line.
			if (i > 0 && (s.charAt(start) == ' ' || s.charAt(start) == '\n'))
				start++;
			return s.substring(start, w[2 * i + 1]);
		}
		finally
		{
			thaw();
		}
	}

	// boots with a record store that holds a game in progress: level 4 reached, Normal, 12 souls,
	// 60 health at the level's start, as a previous run of the game saves them
	static void bootWithSave()
	{
		boot();
		// s_recordData is only there once the MIDlet instance exists.
		while (GloftASC2.s_game == null)
			sleep(2);
		byte[] d = cGame.s_recordData;
		d[cGame.RECORD_DIFFICULTY] = 1;
		d[cGame.RECORD_LEVEL] = 3;
		d[cGame.RECORD_HASCONTINUE] = 1;
		d[cGame.RECORD_PLAYER_NOW_SOULS] = 12;
		d[cGame.RECORD_PLAYER_MAX_HP_LEVEL_START] = 60;
		// The store is written, then the array is cleared, so the values a test reads afterwards
		// can only come from loading the store.
		cGame.RecordStore(true);
		java.util.Arrays.fill(d, (byte)0);
	}

	// record 1 of the game's store, as saved
	static byte[] saved() throws Exception
	{
		// Opened without create, so the call fails if the game has never saved.
		RecordStore rs = RecordStore.openRecordStore("/ASC2", false);
		byte[] d = rs.getRecord(1);
		rs.closeRecordStore();
		return d;
	}

	static int u16(byte[] d, int at)
	{
		// Low byte first: bytes 0x34, 0x12 give 0x1234.
		return (d[at] & 0xFF) | (d[at + 1] & 0xFF) << 8;
	}

	static Object get(String name)
	{
		try
		{
			Field f = cGame.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static Object call(String name, int a, int b)
	{
		try
		{
			Method m = cGame.class.getDeclaredMethod(name, int.class, int.class);
			m.setAccessible(true);
			return m.invoke(null, a, b);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static void sleep(int ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	// the emulator's device alone: images and fonts work, no MIDlet runs
	static void device() throws Exception
	{
		// Only the parts the device needs to make images and fonts; no MIDlet and no display
		// window.
		EmulatorContext ctx = new EmulatorContext()
		{
			DeviceDisplay display = new J2SEDeviceDisplay(this);
			InputMethod input = new J2SEInputMethod();
			FontManager fonts = new J2SEFontManager();

			public DisplayComponent getDisplayComponent()
			{
				return new org.microemu.app.ui.noui.NoUiDisplayComponent();
			}

			public InputMethod getDeviceInputMethod()
			{
				return input;
			}

			public DeviceDisplay getDeviceDisplay()
			{
				return display;
			}

			public FontManager getDeviceFontManager()
			{
				return fonts;
			}

			public InputStream getResourceAsStream(String name)
			{
				return Driver.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url)
			{
				// Platform requests are refused.
				return false;
			}
		};
		DeviceFactory.setDevice(DeviceImpl.create(ctx, Driver.class.getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
	}
}
