import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * Level 4's events and timer as a player meets them: the timer starts near the start, a dialog
 * event speaks as he walks by, and the time running out fails the mission. Then level 5's
 * platform, rail and special rope under the hero, and its hide-range, camera and door events.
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
		// Any opening cinematic is skipped with the right soft key.
		if (cGame.s_Control != null)
			Driver.press(Driver.RSK);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
	}

	// the hero put at the actor, frames run until the state is reached
	static void reach(cActor a, int state)
	{
		cGame.s_assassin.m_pX = a.m_pX;
		cGame.s_assassin.m_pY = a.m_pY;
		// A state that never comes, such as -1, simply runs all 80 frames.
		for (int i = 0; i < 80 && GLLib.s_game_state != state; i++)
			Driver.waitFrames(1);
	}

	@Test
	public void a_dialogEventSpeaksWhenReached()
	{
		cActor ev = Driver.actor(STATE.ACTOR_EVENT, ANIM.EVENT_DIALOG);
		reach(ev, STATE.DIALOG);
		assertEquals("the event's dialog", STATE.DIALOG, GLLib.s_game_state);
		assertEquals("its level line, no speaker digit", "[Level 4 line 2]", cGame.s_dialogStr[0]);
		assertEquals("the speaker", 1, cGame.s_dialogHost[0]);
		for (int i = 0; i < 10 && GLLib.s_game_state == STATE.DIALOG; i++)
			Driver.press(Driver.FIRE);
		assertEquals("back to play", STATE.LEVEL, GLLib.s_game_state);
		reach(ev, STATE.DIALOG);
		// The event fires only once, so walking back to it brings no dialog.
		assertEquals("once only", STATE.LEVEL, GLLib.s_game_state);
		// a dialog of two ids, the first over several pages: the second id follows its pages
		Driver.freeze();
		// Started frozen so the dialog is built before any frame advances it. Its last step holds
		// the end of string 1049.
		assertTrue(cGame.StartDialog(6, 0, 1048, 1049));
		Driver.thaw();
		assertTrue(cGame.s_dialogStepMax > 2);
		assertTrue(cGame.getCommonString(1049).endsWith(cGame.s_dialogStr[cGame.s_dialogStepMax - 1]));
	}

	@Test
	public void b_timerRunningOutFailsTheMission()
	{
		cActor timer = Driver.actor(STATE.ACTOR_TIMER, -1);
		reach(timer, -1);
		assertEquals("the timer's 120 s", 120, cGame.s_time);
		// Timer state 2 means it is counting.
		for (int i = 0; i < 20 && cGame.s_timerState != 2; i++)
			Driver.waitFrames(1);
		assertEquals("it runs", 2, cGame.s_timerState);
		int past = cGame.s_pastTime;
		Driver.waitFrames(5);
		assertTrue("time passes", cGame.s_pastTime > past);
		// near the end of its time
		cGame.s_pastTime = 119 * 1000;
		for (int i = 0; i < 40 && GLLib.s_game_state != STATE.MISSIONFAILED; i++)
			Driver.waitFrames(1);
		assertEquals("MISSIONFAILED", STATE.MISSIONFAILED, GLLib.s_game_state);
	}

	// level 5, its guards out of the way
	static void level5()
	{
		// s_level 4 is level 5. c_ to e_ share one load of it.
		if (cGame.s_level == 4)
			return;
		// through the main menu, as after the failed mission
		GLLib.setGameState(STATE.MENU);
		Driver.waitState(STATE.MENU);
		Driver.play(4);
		// The guards are removed frozen so that no frame sees the actor list half changed.
		Driver.freeze();
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_actorType == STATE.ACTOR_SPEAR_GUARD)
				cGame.RemoveActor(cGame.s_actors[i]);
		Driver.thaw();
	}

	// the hero put at (x, y); frames run until done holds
	static void put(int x, int y, java.util.function.BooleanSupplier done)
	{
		// x and y are set frozen so that no frame runs with only one of them moved.
		Driver.freeze();
		cGame.s_assassin.m_pX = x;
		cGame.s_assassin.m_pY = y;
		Driver.thaw();
		for (int i = 0; i < 120 && !done.getAsBoolean(); i++)
			Driver.waitFrames(1);
	}

	@Test
	public void c_heroRidesTheMovingPlatform()
	{
		level5();
		cActor p = Driver.actor(STATE.ACTOR_PLATFORM, -1);
		// 30 px above the platform, the hero falls onto it.
		put(p.m_pX, p.m_pY - 30, () -> cAssassin.s_assStandOnItem == p);
		assertSame("he lands on it", p, cAssassin.s_assStandOnItem);
		int y = p.m_pY;
		Driver.waitFrames(40);
		Driver.freeze();
		assertNotEquals("it moves", y, p.m_pY);
		// Standing on it puts the hero's y 10 px above the platform's.
		assertEquals("he with it, on its top", p.m_pY - 10, cGame.s_assassin.m_pY);
		Driver.thaw();
	}

	@Test
	public void d_railHoldsHimAndTheSpecialRopeCarriesHim()
	{
		level5();
		cActor rail = Driver.actor(STATE.ACTOR_EVENT, ANIM.EVENT_RAIL);
		cActor rope = Driver.actor(STATE.ACTOR_SPECIALROPE, -1);
		// The wait ends only once he is linked to the rail and the special rope is waiting.
		put(rail.m_pX, rail.m_pY - 30, () -> cGame.s_assassin._link == rail && rope._nCrtAnim == ANIM.SPECIALROPE_WAIT);
		assertSame("he walks on the rail", rail, cGame.s_assassin._link);
		assertEquals("its rope sags under him at its middle", rail.m_pY + DEF.EVENT_RAIL_MAX_OFFY, cGame.s_assassin.m_pY);
		assertEquals("the special rope waits at its start", ANIM.SPECIALROPE_WAIT, rope._nCrtAnim);
		put(rope.m_pX, rope.m_pY - 20, () -> rope._nCrtAnim == ANIM.SPECIALROPE_END);
		assertEquals("at its end", ANIM.SPECIALROPE_END, rope._nCrtAnim);
		assertEquals("he rode it there", 650, cGame.s_assassin.m_pX);
	}

	@Test
	public void e_eventsHideTheHeroHoldTheViewAndOpenTheDoor()
	{
		level5();
		// The hide range is entered at x 860 and left by x 940.
		put(860, 280, () -> cActor.IsInHideRange);
		assertTrue("hidden from the start of the range", cActor.IsInHideRange);
		put(940, 280, () -> !cActor.IsInHideRange);
		assertFalse("seen again from its end", cActor.IsInHideRange);
		cActor cam = Driver.actor(STATE.ACTOR_EVENT, ANIM.EVENT_CAMERA);
		put(cam.m_pX, 280, () -> cGame.s_cameraCtrlActor == cam);
		assertSame("the view held", cam, cGame.s_cameraCtrlActor);
		cActor door = Driver.actor(STATE.ACTOR_DOOR, -1);
		// The door's event fires at x 1040, and the camera is released by x 1080.
		put(1040, 280, () -> door._nCrtAnim == ANIM.DOOR_DOOR_OPEN);
		assertEquals("its event opens the door", ANIM.DOOR_DOOR_OPEN, door._nCrtAnim);
		put(1080, 280, () -> cGame.s_cameraCtrlActor == null);
		assertNull("the view freed", cGame.s_cameraCtrlActor);
	}
}
