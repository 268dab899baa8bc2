import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * Level 4's events and timer as a player meets them: the timer starts near the start, a dialog
 * event speaks as he walks by, and the time running out fails the mission.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MechanismsTest
{
	@BeforeClass
	public static void play()
	{
		Driver.boot();
		Driver.toMenu(false);
		Driver.load(3);
		if (cGame.s_Control != null)
			Driver.press(Driver.RSK);
		assertEquals(8, GLLib.s_game_state);
	}

	// the hero put at the actor, frames run until the state is reached
	static void reach(cActor a, int state)
	{
		cGame.s_assassin.m_pX = a.m_pX;
		cGame.s_assassin.m_pY = a.m_pY;
		for (int i = 0; i < 80 && GLLib.s_game_state != state; i++)
			Driver.waitFrames(1);
	}

	@Test
	public void a_dialogEventSpeaksWhenReached()
	{
		cActor ev = Driver.actor(STATE.ACTOR_EVENT, ANIM.EVENT_DIALOG);
		reach(ev, 21);
		assertEquals("the event's dialog", 21, GLLib.s_game_state);
		assertTrue("its level line", cGame.s_dialogStr[0].indexOf("Level 4 line 2") >= 0);
		for (int i = 0; i < 10 && GLLib.s_game_state == 21; i++)
			Driver.press(Driver.FIRE);
		assertEquals("back to play", 8, GLLib.s_game_state);
		reach(ev, 21);
		assertEquals("once only", 8, GLLib.s_game_state);
	}

	@Test
	public void b_timerRunningOutFailsTheMission()
	{
		cActor timer = Driver.actor(STATE.ACTOR_TIMER, -1);
		reach(timer, -1);
		assertEquals("the timer's 120 s", 120, cGame.s_time);
		for (int i = 0; i < 20 && cGame.s_timerState != 2; i++)
			Driver.waitFrames(1);
		assertEquals("it runs", 2, cGame.s_timerState);
		int past = cGame.s_pastTime;
		Driver.waitFrames(5);
		assertTrue("time passes", cGame.s_pastTime > past);
		// near the end of its time
		cGame.s_pastTime = 119 * 1000;
		for (int i = 0; i < 40 && GLLib.s_game_state != 13; i++)
			Driver.waitFrames(1);
		assertEquals("MISSIONFAILED", 13, GLLib.s_game_state);
	}
}
