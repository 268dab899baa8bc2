import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * A first run (empty record store) as a player goes through it: the start screens, then the main
 * menu's entries, each test starting and ending on the main menu; Exit last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest
{
	@BeforeClass
	public static void start()
	{
		// Tests run in name order on one game and each starts on the main menu. z_ ends the
		// MIDlet, so it runs last.
		Driver.boot();
	}

	static String text(int id)
	{
		return cGame.getCommonString(id);
	}

	@Test
	public void a_startScreensUpToTheMainMenu()
	{
		// the logo on white
		Driver.waitFrames(5);
		assertEquals(STATE.PREGAME, GLLib.s_game_state);
		// The screen image is read frozen so that no frame redraws it halfway. The alpha byte is
		// masked off before comparing.
		Driver.freeze();
		int[] px = new int[1];
		GLLib.s_game_screenImage.getRGB(px, 0, 1, 2, 2, 1, 1);
		int corner = px[0] & 0xFFFFFF;
		GLLib.s_game_screenImage.getRGB(px, 0, 1, 120, 160, 1, 1);
		Driver.thaw();
		assertEquals(0xFFFFFF, corner);
		assertNotEquals(0xFFFFFF, px[0] & 0xFFFFFF);
		// the copyright lines
		while (cGame.subGameState < 3)
			Driver.waitFrames(1);
		assertNotNull(Driver.find(text(1061)));
		while (cGame.subGameState < 5)
			Driver.waitFrames(1);
		assertNotNull(Driver.find(text(1063)));
		// "Enable sound?", answered No
		Driver.waitState(STATE.SOUND);
		assertNotNull(Driver.find(text(1019)));
		assertNotNull(Driver.find(text(1014)));
		assertNotNull(Driver.find(text(1015)));
		// The question opens with the cursor on Yes, so DOWN moves it to No.
		Driver.press(Driver.DOWN);
		Driver.press(Driver.FIRE);
		assertFalse(cGame.s_soundBGMOn);
		assertFalse(cGame.s_soundSFXOn);
		// the splash with its blinking "Press 5"
		Driver.waitState(STATE.PRESSKEY5);
		assertNotNull(Driver.find(text(1009)));
		Driver.press(Driver.FIRE);
		Driver.waitState(STATE.MENU);
		assertEquals(STATE.PRESSKEY5, GLLib.s_game_statePrev);
		// The splash fades out over several frames, and the menu is read only once the fade has
		// ended.
		while ((Boolean)Driver.get("s_isAlphaSplash"))
			Driver.waitFrames(1);
		// the main menu: no saved game, so no Continue; its first six labels can be read
		assertEquals(0, cGame.s_menuIndex);
		assertEquals(7, cGame.s_menuLength);
		assertEquals(1001, Driver.label());
		for (int id : new int[] {1000, 1001, 1003, 1004, 1005, 1006, 1007})
			assertNotNull(text(id), Driver.find(text(id)));
	}

	@Test
	public void b_helpShowsThreePages()
	{
		Driver.select(1006);
		Driver.waitState(STATE.HELP);
		for (int page = 0; page < 3; page++)
		{
			assertEquals(page, cGame.s_menuPos);
			// the last line of the page wrapped at 168 px (page 2's pictures cover its first lines)
			String s = text(1047 + page);
			// Passing -1 gives the last line of the text wrapped at that width.
			String last = Driver.line(cGame.s_sprFontSmall, s, 168, -1);
			assertTrue(s.endsWith(last));
			assertNotNull(last, Driver.find(last));
			assertNotNull(Driver.find((page + 1) + "/3"));
			Driver.press(Driver.RIGHT);
		}
		// Paging wraps both ways: RIGHT past page 3 returns to page 1, and LEFT from page 1 goes
		// to page 3.
		assertEquals(0, cGame.s_menuPos);
		Driver.press(Driver.LEFT);
		assertEquals(2, cGame.s_menuPos);
		Driver.press(Driver.RSK);
		Driver.waitState(STATE.MENU);
	}

	@Test
	public void c_aboutScrollsTheVersion()
	{
		Driver.select(1007);
		Driver.waitState(STATE.ABOUT);
		assertTrue(text(1075).indexOf("Version 1.0.4") >= 0);
		// down speeds the scroll up
		for (int i = 0; i < 4; i++)
			Driver.press(Driver.DOWN);
		int[] at = null;
		// The line may still be off screen, so up to 5 more tries are made.
		for (int i = 0; i < 5 && at == null; i++)
			at = Driver.find("Version 1.0.4");
		assertNotNull(at);
		Driver.waitFrames(3);
		int[] later = Driver.find("Version 1.0.4");
		// A smaller y a few frames later means the text scrolled up.
		assertTrue(later[1] < at[1]);
		Driver.press(Driver.RSK);
		Driver.waitState(STATE.MENU);
	}

	@Test
	public void d_highScoresShowTheSavedTable()
	{
		// Normal (table 1): level 2 and level 9, shorts at 81 + 18 * table + 2 * level
		byte[] d = cGame.s_recordData;
		// Table 1 starts at byte 81 + 18 = 99. Level 2 is at 99 + 2 = 101 and level 9 at 99 + 16 =
		// 115.
		cGame.Mem_SetShort(d, 81 + 18 + 2, (short)1234);
		cGame.Mem_SetShort(d, 81 + 18 + 16, (short)50);
		Driver.select(1005);
		Driver.waitState(STATE.HISCORE);
		assertNotNull(Driver.find(text(1035)));
		Driver.press(Driver.RIGHT);
		assertNotNull(Driver.find(text(1036)));
		assertNotNull(Driver.find("1,234"));
		// the total counts the nine levels, also those below the six rows shown
		assertNotNull(Driver.find("1,284"));
		Driver.press(Driver.RSK);
		Driver.waitState(STATE.MENU);
		// Bytes 81..134 are the three 18-byte tables, cleared so later tests see no scores.
		Arrays.fill(d, 81, 135, (byte)0);
	}

	@Test
	public void e_optionsToggleSoundAndSaveTheDifficulty() throws Exception
	{
		Driver.select(1004);
		assertEquals(4, cGame.s_menuIndex);
		// no progress: no Reset
		assertEquals(3, cGame.s_menuLength);
		// Label 1021 shows before the toggle and 1020 after it.
		assertNotNull(Driver.find(text(1081) + ": " + text(1021)));
		Driver.select(1081);
		assertTrue(cGame.s_soundBGMOn);
		assertNotNull(Driver.find(text(1081) + ": " + text(1020)));
		Driver.select(1082);
		assertTrue(cGame.s_soundSFXOn);
		// music and an effect that the device cannot start are tried once more, then given up
		Player[] sounds = (Player[])Driver.get("Sounds");
		Player music = sounds[2], effect = sounds[10];
		sounds[2] = sounds[10] = (Player)Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class}, new InvocationHandler()
		{
			public Object invoke(Object p, Method m, Object[] a) throws MediaException
			{
				if (m.getName().equals("prefetch") || m.getName().equals("start"))
					throw new MediaException("no free audio resources");
				return m.getName().equals("getState") ? (Object)Player.REALIZED : m.getReturnType() == long.class ? (Object)0L : null;
			}
		});
		// The finally puts the real players back and thaws the game even if startSound throws.
		Driver.freeze();
		try
		{
			cGame.stopMID();
			cGame.stopWAV();
			cGame.startSound(0, 2, true);
			cGame.startSound(1, 10, false);
		}
		finally
		{
			sounds[2] = music;
			sounds[10] = effect;
			Driver.thaw();
		}
		// An id of -1 means the music was given up. The effect's failure leaves the sound setting
		// at On.
		assertEquals(-1, cGame.currentMIDSoundId);
		assertNotNull(Driver.find(text(1082) + ": " + text(1020)));
		Driver.select(1095);
		assertEquals(1, cGame.s_difficulty);
		assertEquals(1, Driver.saved()[cGame.RECORD_DIFFICULTY]);
		assertNotNull(Driver.find(text(1095) + ": " + text(1036)));
		// Hard stays locked until the game is finished (byte 70)
		Driver.press(Driver.FIRE);
		assertEquals(0, cGame.s_difficulty);
		assertEquals(0, Driver.saved()[cGame.RECORD_DIFFICULTY]);
		Driver.press(Driver.RSK);
		assertEquals(STATE.MENU, GLLib.s_game_state);
		assertEquals(0, cGame.s_menuIndex);
	}

	@Test
	public void f_keysReachTheGameAsBits()
	{
		// The i-th code here maps to bit i, bits 0 to 18.
		int[] codes = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '#', '*', -3, -4, -1, -2, -5, -7, -6};
		// Frozen so that no frame reads or clears the keys between keyPressed and UpdateKey.
		Driver.freeze();
		try
		{
			for (int i = 0; i < codes.length; i++)
			{
				int bit = 1 << i;
				GloftASC2.s_game.keyPressed(codes[i]);
				cGame.UpdateKey();
				assertEquals(bit, cGame.s_keyPressed);
				assertEquals(bit, cGame.s_keyHold);
				GloftASC2.s_game.keyReleased(codes[i]);
				cGame.UpdateKey();
				assertEquals(0, cGame.s_keyPressed);
				assertEquals(bit, cGame.s_keyReleased);
				assertEquals(0, cGame.s_keyHold);
			}
			// other codes are no key
			GloftASC2.s_game.keyPressed(-8);
			cGame.UpdateKey();
			assertEquals(0, cGame.s_keyPressed);
			// The unmapped code is cleared so it cannot reach later tests.
			cGame.ClearKey();
		}
		finally
		{
			Driver.thaw();
		}
	}

	@Test
	public void z_exitAsksThenEndsTheMidlet() throws Exception
	{
		Driver.select(1008);
		assertEquals(3, cGame.s_menuIndex);
		assertEquals(1013, Driver.get("s_confirmQuestion"));
		// The confirm opens with the cursor on No (position 1).
		assertEquals(1, cGame.s_menuPos);
		assertNotNull(Driver.find(text(1013)));
		// No: still in the main menu
		Driver.press(Driver.FIRE);
		assertEquals(0, cGame.s_menuIndex);
		Driver.select(1008);
		Driver.press(Driver.UP);
		// The key is sent directly. The MIDlet then ends within about 2 s (100 waits of 20 ms).
		GloftASC2.s_game.keyPressed(Driver.FIRE);
		GloftASC2.s_game.keyReleased(Driver.FIRE);
		for (int i = 0; i < 100 && GloftASC2._theMIDlet != null; i++)
			Driver.sleep(20);
		assertNull(GloftASC2._theMIDlet);
		assertNull(GloftASC2.s_game);
		assertFalse(GLLib.s_game_isRunning);
		// On exit the record in memory is saved to the store unchanged.
		assertArrayEquals(cGame.s_recordData, Driver.saved());
	}
}
