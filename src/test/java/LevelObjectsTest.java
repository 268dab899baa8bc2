import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * Level objects as level 1 runs them, played through in order: its opening cinematic (skipped),
 * items, checkpoint and end.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelObjectsTest
{
	// level 1 from the menu, its opening cinematic skipped with the right soft key
	@BeforeClass
	public static void play()
	{
		Driver.boot();
		Driver.toMenu(false);
		Driver.load(0);
		// Driver.load starts the cinematic with s_Control set; the right soft key clears it and
		// hands play to the level.
		assertNotNull("the opening cinematic plays", cGame.s_Control);
		assertTrue(cGame.s_Control.IsCinematicRunning());
		Driver.press(Driver.RSK);
		assertNull("skipped", cGame.s_Control);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
		// the guard's fight tutorials are not what these tests walk through
		cActor.FightTurorialsEnable = new boolean[] {false, false, false};
	}

	// the hero put at the actor; frames run until the test holds
	static void reach(cActor a, java.util.concurrent.Callable<Boolean> done) throws Exception
	{
		cGame.s_assassin.m_pX = a.m_pX;
		cGame.s_assassin.m_pY = a.m_pY;
		// At most 80 frames; if done never holds, reach returns quietly and the caller's assert
		// reports it.
		for (int i = 0; i < 80 && !done.call(); i++)
			Driver.waitFrames(1);
	}

	@Test
	public void c_reachingTheEndGivesLevelEnd() throws Exception
	{
		cActor end = Driver.actor(STATE.ACTOR_CONTROL, ANIM.CONTROL_MISSION);
		reach(end, () -> GLLib.s_game_state == STATE.DIALOG);
		assertEquals("the closing dialog", STATE.DIALOG, GLLib.s_game_state);
		// Each FIRE advances the dialog; ten presses bound the loop.
		for (int i = 0; i < 10 && GLLib.s_game_state == STATE.DIALOG; i++)
			Driver.press(Driver.FIRE);
		assertEquals("level end", STATE.LEVELEND, GLLib.s_game_state);
	}

	@Test
	public void b_checkpointSavesAndRestores() throws Exception
	{
		cActor citizen = Driver.actor(STATE.ACTOR_CITIZEN, -1);
		int uid = citizen.m_uniID;
		// The citizen is removed before the save, so after the restore it must still be missing.
		cGame.RemoveActor(citizen);
		cActor cp = Driver.actor(STATE.ACTOR_RECORDPOINT, -1);
		// The record point field of s_recordData turns nonzero once the checkpoint has saved.
		reach(cp, () -> cGame.Mem_GetShort(cGame.s_recordData, cGame.RECORD_RECORDPOINT) != 0);
		assertEquals(cp.m_pX, cGame.Mem_GetShort(cGame.s_recordData, cGame.RECORD_PLAYERX));
		int saved = cGame.s_statistic[cGame.STATISTIC_COINS_NUM];
		// Position and coins are changed after the save (x 900, 99 coins), so the restore has to
		// overwrite both with the saved values.
		cGame.s_assassin.m_pX = 900;
		cGame.s_statistic[cGame.STATISTIC_COINS_NUM] = 99;
		cGame.setGameState(STATE.GAMEOVER);
		Driver.waitState(STATE.GAMEOVER);
		cGame.RestartLevel(true);
		Driver.waitState(STATE.LEVEL);
		assertEquals("back at the checkpoint", cp.m_pX, cGame.s_assassin.m_pX);
		assertNull("removed before it stays removed", cGame.GetActorByUID(uid));
		assertNull("so does the coin picked before", Driver.actor(STATE.ACTOR_BONUS, -1));
		assertEquals("the count as saved", saved, cGame.s_statistic[cGame.STATISTIC_COINS_NUM]);
		assertNull("the opening does not play again", cGame.s_Control);
		assertEquals(1, Driver.actor(STATE.ACTOR_RECORDPOINT, -1).m_state);
	}

	@Test
	public void a_itemsRaiseTheirCounts() throws Exception
	{
		// Declared final so the lambda can read it; the count must rise by exactly one.
		final int coins = cGame.s_statistic[cGame.STATISTIC_COINS_NUM];
		final cActor coin = Driver.actor(STATE.ACTOR_BONUS, -1);
		reach(coin, () -> cGame.s_statistic[cGame.STATISTIC_COINS_NUM] > coins);
		assertEquals(coins + 1, cGame.s_statistic[cGame.STATISTIC_COINS_NUM]);
		final int souls = cGame.s_max_souls;
		cActor soul = Driver.actor(STATE.ACTOR_SOUL, -1);
		reach(soul, () -> cGame.s_max_souls > souls);
		assertEquals(souls + 1, cGame.s_max_souls);
		// Twenty more frames run before checking that the coin actor is gone from the actor list.
		Driver.waitFrames(20);
		assertNull("picked up", Driver.actor(STATE.ACTOR_BONUS, -1));
	}
}
