import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * A start with a game in progress in the record store (Driver.bootWithSave): what the start reads
 * back, Select level, the confirms before erasing it, then a new game up to the loading screen;
 * its level 1 ended and Next, its Easy score in the table and Continue after the record is read back.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SavedProgressTest
{
	/**
	 * Tests run in name order, and each carries its state into the next, from reading the save to
	 * a second level.
	 */
	@BeforeClass
	public static void start()
	{
		Driver.bootWithSave();
		Driver.toMenu(true);
	}

	static String text(int id)
	{
		return cGame.getCommonString(id);
	}

	@Test
	public void a_startReadsTheSave()
	{
		assertTrue(cGame.s_soundBGMOn && cGame.s_soundSFXOn);
		assertEquals(1, cGame.s_difficulty);
		assertEquals(1, cGame.hasContinue);
		// Continue shown, first
		assertEquals(8, cGame.s_menuLength);
		assertEquals(1002, Driver.label());
		assertNotNull(Driver.find(text(1002)));
		Driver.select(1004);
		// With progress saved, the options have a fourth entry, Reset.
		assertEquals(4, cGame.s_menuLength);
		assertNotNull(Driver.find(text(1095) + ": " + text(1036)));
		Driver.press(Driver.RSK);
		assertEquals(0, cGame.s_menuIndex);
	}

	@Test
	public void b_selectLevelOpensTheLevelsReached()
	{
		Driver.select(1003);
		Driver.waitState(STATE.SELECTLEVEL);
		// Levels 1 to 4 are unlocked, so the cursor moves over positions 0..3.
		assertEquals(4, cGame.s_unlockLevel);
		assertNotNull(Driver.find(text(1010) + " 1"));
		Driver.press(Driver.RIGHT);
		assertEquals(1, cGame.s_menuPos);
		assertNotNull(Driver.find(text(1010) + " 2"));
		// the text of the level under the cursor
		assertTrue(cGame.s_LevelString[0].startsWith("Level 2"));
		// Passing 0 gives the first line of the text wrapped at 200 px.
		assertNotNull(Driver.find(Driver.line(cGame.s_sprFontSmall, cGame.s_LevelString[0], 200, 0)));
		Driver.press(Driver.LEFT);
		Driver.press(Driver.LEFT);
		// LEFT from position 0 wraps to the last unlocked level, 3.
		assertEquals(3, cGame.s_menuPos);
		Driver.press(Driver.RSK);
		Driver.waitState(STATE.MENU);
	}

	@Test
	public void c_newGameAsksBeforeErasing() throws Exception
	{
		Driver.select(1001);
		assertEquals(3, cGame.s_menuIndex);
		assertEquals(1067, Driver.get("s_confirmQuestion"));
		// The cursor starts on No (position 1), so FIRE alone keeps the save.
		assertEquals(1, cGame.s_menuPos);
		assertNotNull(Driver.find(Driver.line(cGame.s_sprFontSmall, text(1067), 155, 0)));
		// No keeps the game
		Driver.press(Driver.FIRE);
		assertEquals(0, cGame.s_menuIndex);
		assertEquals(8, cGame.s_menuLength);
		// The saved level is still 3, so nothing was written.
		assertEquals(3, Driver.saved()[cGame.RECORD_LEVEL]);
	}

	@Test
	public void d_resetErasesAfterItsConfirm() throws Exception
	{
		Driver.select(1004);
		Driver.select(1085);
		assertEquals(1067, Driver.get("s_confirmQuestion"));
		assertEquals(1, cGame.s_menuPos);
		// UP moves to Yes. The erased record keeps a max HP of 40, both at the level start and
		// now.
		Driver.press(Driver.UP);
		Driver.press(Driver.FIRE);
		byte[] d = Driver.saved();
		assertEquals(0, d[cGame.RECORD_LEVEL]);
		assertEquals(0, d[cGame.RECORD_HASCONTINUE]);
		assertEquals(0, Driver.u16(d, cGame.RECORD_PLAYER_NOW_SOULS));
		assertEquals(40, Driver.u16(d, cGame.RECORD_PLAYER_MAX_HP_LEVEL_START));
		assertEquals(40, Driver.u16(d, cGame.RECORD_PLAYER_NOW_MAX_HP));
		// back in the options, which have nothing left to reset; the main menu has no Continue
		assertEquals(4, cGame.s_menuIndex);
		assertEquals(3, cGame.s_menuLength);
		Driver.press(Driver.RSK);
		assertEquals(0, cGame.s_menuIndex);
		assertEquals(7, cGame.s_menuLength);
	}

	@Test
	public void e_newGameChoosesDifficultyThenStory()
	{
		// After the reset, New game finds no progress and goes straight to the difficulty, with 2
		// entries.
		Driver.select(1001);
		// nothing to erase: straight to the difficulty, Normal under the cursor, Hard locked
		assertEquals(2, cGame.s_menuIndex);
		assertEquals(1, cGame.s_menuPos);
		assertEquals(2, cGame.s_menuLength);
		assertNotNull(Driver.find(text(1069)));
		// UP picks Easy (0). Difficulty and Continue are written before the story starts.
		Driver.press(Driver.UP);
		Driver.press(Driver.FIRE);
		Driver.waitState(STATE.STORY);
		assertEquals(0, cGame.s_difficulty);
		assertEquals(0, cGame.s_recordData[cGame.RECORD_DIFFICULTY]);
		assertEquals(1, cGame.s_recordData[cGame.RECORD_HASCONTINUE]);
		// the left soft key skips the fade and the typing: the story's last line shows
		Driver.press(Driver.LSK);
		Driver.press(Driver.LSK);
		String story = cGame.s_storyWrapStr;
		assertNotNull(Driver.find(story.substring(story.lastIndexOf('\n') + 1)));
		Driver.press(Driver.RSK);
		Driver.waitState(STATE.LOADLEVEL);
		assertEquals(0, cGame.s_level);
	}

	@Test
	public void f_nextLevelStartsItsStatisticsAtZero()
	{
		// level 1 of the new game: a kill, then its end
		for (int i = 0; i < 100 && GLLib.s_game_state != STATE.LEVEL; i++)
			Driver.press(Driver.FIRE);
		Driver.skipOpening();
		cActor.FightTurorialsEnable = new boolean[] {false, false, false};
		Driver.freeze();
		// The enemy with uid 4 dies frozen so that the kill and the move to the mission end fall
		// in one frame.
		cGame.GetActorByUID(4).EnemyDie(false, false);
		cGame.s_assassin.m_pX = Driver.actor(STATE.ACTOR_CONTROL, ANIM.CONTROL_MISSION).m_pX;
		Driver.thaw();
		Driver.waitState(STATE.DIALOG);
		for (int i = 0; i < 10 && GLLib.s_game_state == STATE.DIALOG; i++)
			Driver.press(Driver.FIRE);
		Driver.waitState(STATE.LEVELEND);
		assertEquals(1, cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY]);
		assertTrue("level 1's time", cGame.m_gameTimes >= 20);
		// Next: level 2 loads
		for (int i = 0; i < 20 && GLLib.s_game_state == STATE.LEVELEND; i++)
			Driver.press(Driver.FIRE);
		Driver.waitState(STATE.LOADLEVEL);
		for (int i = 0; i < 100 && GLLib.s_game_state != STATE.LEVEL; i++)
			Driver.press(Driver.FIRE);
		Driver.freeze();
		assertEquals(1, cGame.s_level);
		assertTrue("its own time", cGame.m_gameTimes < 10);
		// All six counters start at zero on the new level.
		assertArrayEquals(new int[6], cGame.s_statistic);
		Driver.thaw();
	}

	@Test
	public void g_anEasyScoreKeepsContinue()
	{
		// level 1's kill scored in the Easy table
		Driver.leave();
		Driver.select(1005);
		Driver.waitState(STATE.HISCORE);
		assertNotNull(Driver.find(text(1035)));
		assertNotNull(Driver.find("100"));
		Driver.press(Driver.RSK);
		Driver.waitState(STATE.MENU);
		// the record read back as the game starts it: Continue offered, first
		Driver.freeze();
		// The start runs again from step 4 with PREGAME marked as already set up, so the record is
		// read back as on a fresh start.
		GLLib.setGameState(STATE.PREGAME);
		cGame.s_initedState = STATE.PREGAME;
		cGame.subGameState = 4;
		Driver.thaw();
		Driver.toMenu(true);
		assertEquals(1, cGame.hasContinue);
		assertEquals(1002, Driver.label());
	}
}
