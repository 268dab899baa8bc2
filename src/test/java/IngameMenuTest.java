/*
 * Drives the in-game menu from a running level with Driver key presses and checks the game's
 * static state after each step. The tests run in name order and share one session. start() boots
 * and calls Driver.play(2) once, and each test leaves the game where the next one expects it: back
 * in the level after a menu entry, or, after f_, at the main menu, which open() handles by playing
 * the level again. s_menuIndex shows which menu is up: 1 is the in-game menu, 3 the confirm and 4
 * the options.
 */
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * The in-game menu over level 3 as a player opens it with the left soft key, one entry a test,
 * and the phone's pause.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IngameMenuTest
{
	@BeforeClass
	public static void start()
	{
		Driver.boot();
		Driver.toMenu(true);
		Driver.play(2);
	}

	// the menu opened from the running level
	static void open()
	{
		// f_ ends at the main menu, so without this g_ would press the soft key outside a level.
		if (GLLib.s_game_state != STATE.LEVEL)
			Driver.play(2);
		Driver.press(Driver.LSK);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		assertEquals(1, cGame.s_menuIndex);
	}

	@Test
	public void a_resumeGoesBackWherePlayStopped()
	{
		open();
		int x = cGame.s_assassin.m_pX, y = cGame.s_assassin.m_pY;
		// the game stands still under the menu, the last game frame behind it
		Driver.waitFrames(5);
		assertEquals(x, cGame.s_assassin.m_pX);
		assertNotNull(Driver.find(cGame.getCommonString(1011)));
		cGame.s_curSoundId = -1;
		Driver.select(1011);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
		assertEquals(x, cGame.s_assassin.m_pX);
		assertEquals(y, cGame.s_assassin.m_pY);
	}

	@Test
	public void b_restartAsksThenStartsTheLevelAgain()
	{
		int x = cGame.s_assassin.m_pX;
		// Raw keyPressed and keyReleased hold the key down over ten frames, so the hero walks away
		// from x; the restart at the end must bring him back to it.
		GloftASC2.s_game.keyPressed(Driver.RIGHT);
		Driver.waitFrames(10);
		GloftASC2.s_game.keyReleased(Driver.RIGHT);
		assertNotEquals(x, cGame.s_assassin.m_pX);
		open();
		Driver.select(1012);
		assertEquals(3, cGame.s_menuIndex);
		// No goes back to the menu
		Driver.press(Driver.FIRE);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		assertEquals(1, cGame.s_menuIndex);
		Driver.select(1012);
		Driver.press(Driver.UP);
		Driver.press(Driver.FIRE);
		Driver.skipOpening();
		assertEquals(x, cGame.s_assassin.m_pX);
	}

	@Test
	public void c_optionsShowOnlyTheSoundToggles()
	{
		open();
		Driver.select(1004);
		assertEquals(4, cGame.s_menuIndex);
		assertEquals(2, cGame.s_menuLength);
		boolean music = cGame.s_soundBGMOn;
		Driver.press(Driver.FIRE);
		assertEquals(!music, cGame.s_soundBGMOn);
		Driver.press(Driver.RSK);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		assertEquals(1, cGame.s_menuIndex);
		Driver.select(1011);
	}

	@Test
	public void d_helpComesBackToTheMenu()
	{
		open();
		Driver.select(1006);
		assertEquals(STATE.HELP, GLLib.s_game_state);
		assertNotNull(Driver.find("1/3"));
		Driver.press(Driver.RSK);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		Driver.select(1011);
	}

	@Test
	public void e_pauseBringsUpTheMenu()
	{
		// Pausing and resuming the MIDlet while in the level must leave the in-game menu up rather
		// than the level.
		GloftASC2._theMIDlet.pauseApp();
		Driver.waitFrames(3);
		GloftASC2._theMIDlet.startApp();
		Driver.waitFrames(3);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		Driver.select(1011);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
	}

	@Test
	public void f_mainMenuAsksThenLeavesTheLevel()
	{
		open();
		Driver.select(1000);
		Driver.press(Driver.UP);
		Driver.press(Driver.FIRE);
		Driver.waitState(STATE.MENU);
		assertNull(cGame.s_assassin);
	}

	// Yes ends the MIDlet as the main menu's Exit does (MainMenuTest)
	@Test
	public void g_exitAsksAndNoComesBack()
	{
		open();
		Driver.select(1008);
		assertEquals(1013, Driver.get("s_confirmQuestion"));
		Driver.press(Driver.FIRE);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		assertEquals(1, cGame.s_menuIndex);
		assertEquals(0, cGame.s_menuPos);
	}
}
