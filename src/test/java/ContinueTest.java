import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Continue, with a game in progress in the record store (Driver.bootWithSave): the saved level
 * loads with the saved difficulty, souls and health.
 */
public class ContinueTest
{
	@Test
	public void continueLoadsTheSavedLevel()
	{
		Driver.bootWithSave();
		Driver.toMenu(true);
		// 1002 is the menu string id of Continue.
		Driver.select(1002);
		Driver.waitState(STATE.LOADLEVEL);
		// The values bootWithSave wrote. Level index 3 is shown as "Level 4", and difficulty 1 is
		// Normal.
		assertEquals(3, cGame.s_level);
		assertEquals(1, cGame.s_difficulty);
		assertEquals(12, cGame.s_max_souls);
		assertEquals(60, cGame.s_max_hp_start_level);
		// the loading screen names the level's map and shows its text
		assertNotNull(Driver.find(cGame.getCommonString(1050 + cGame.LEVEL_MAP_INDEX[3])));
		assertTrue(cGame.s_LevelString[0].startsWith("Level 4"));
	}
}
