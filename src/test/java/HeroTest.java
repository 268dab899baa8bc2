import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * The hero as level 1 runs him: he falls onto the ground, a wall stops him, a hit takes his HP
 * and a death tile ends in GAMEOVER, whose Yes puts him back alive; he hangs from a bar and from
 * the house's window; against the sword guard, his power attack and his counter after a block.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HeroTest
{
	@BeforeClass
	public static void play()
	{
		Driver.boot();
		Driver.toMenu(false);
		Driver.play(0);
	}

	/**
	 * The key is held for the given frames, then two frames let the release take effect.
	 */
	static void hold(int key, int frames)
	{
		GloftASC2.s_game.keyPressed(key);
		Driver.waitFrames(frames);
		GloftASC2.s_game.keyReleased(key);
		Driver.waitFrames(2);
	}

	@Test
	public void a_landsOnGroundAndStopsAtWall()
	{
		cAssassin h = cGame.s_assassin;
		Driver.freeze();
		// Eighty px above the ground, so he has to fall.
		h.m_pY = 200;
		Driver.thaw();
		Driver.waitFrames(2);
		for (int i = 0; i < 30 && !cActor.s_onGround; i++)
			Driver.waitFrames(1);
		assertTrue("on the ground", cActor.s_onGround);
		// Tiles are 20 px, and his y is the y of his feet.
		assertEquals("feet on the ground row's top", 280, h.m_pY);
		hold(Driver.LEFT, 25);
		// The wall column 0 ends at x 20, and he stops 10 px right of it.
		assertEquals("the wall column 0 stops his body", 20 + 10, h.m_pX);
		assertEquals(280, h.m_pY);
	}

	@Test
	public void b_hitLowersHp()
	{
		cAssassin h = cGame.s_assassin;
		Driver.waitFrames(10);
		int hp = cAssassin.s_Goods[STATE.GOODS_HEART];
		Driver.freeze();
		h.SendMessage(STATE.MSG_BE_ATTACKED, 10, 0, null);
		assertEquals(hp - 10, cAssassin.s_Goods[STATE.GOODS_HEART]);
		assertTrue("invincible a while", cActor.s_invincibilityFrames > 0);
		assertEquals(ANIM.ASSASSIN_A_HURT, h._nCrtAnim);
		h.SendMessage(STATE.MSG_BE_ATTACKED, 10, 0, null);
		assertEquals("no second hit while invincible", hp - 10, cAssassin.s_Goods[STATE.GOODS_HEART]);
		Driver.thaw();
		Driver.waitFrames(20);
		assertFalse(h.isHeroDead());
		assertEquals(0, cActor.s_invincibilityFrames);
	}

	@Test
	public void c_deathTileEndsInGameOver()
	{
		cAssassin h = cGame.s_assassin;
		// From x 30, y 280 this gives tile (1, 13), the row just above his feet.
		int tx = h.m_pX / 20, ty = h.m_pY / 20 - 1;
		Driver.freeze();
		cGame.SetTilesetP(tx, ty, STATE.PHY_DEATH);
		Driver.thaw();
		Driver.waitFrames(2);
		assertTrue("dead", h.isHeroDead());
		assertEquals(ANIM.ASSASSIN_A_DIED, h._nCrtAnim);
		Driver.waitState(STATE.GAMEOVER);
		Driver.freeze();
		// The death tile is cleared before Yes, so the restarted hero does not die on it again.
		cGame.SetTilesetP(tx, ty, STATE.PHY_AIR);
		Driver.thaw();
		// "restart from the checkpoint?" Yes
		Driver.press(Driver.FIRE);
		Driver.waitState(STATE.LEVEL);
		assertNotSame("a new hero", h, cGame.s_assassin);
		assertFalse(cGame.s_assassin.isHeroDead());
		assertEquals(cGame.s_max_hp, cAssassin.s_Goods[STATE.GOODS_HEART]);
		// no checkpoint reached: back at the level's start
		assertEquals(50, cGame.s_assassin.m_pX);
		assertEquals(280, cGame.s_assassin.m_pY);
		Driver.waitFrames(5);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
	}

	@Test
	public void b2_hangsFromBarAndDrops()
	{
		cAssassin h = cGame.s_assassin;
		Driver.freeze();
		for (int c = 1; c <= 5; c++)
			cGame.SetTilesetP(c, 280 / 20 - 4, STATE.PHY_BAR);
		Driver.thaw();
		// a jump, up held, reaches the bar
		hold(Driver.UP, 12);
		assertEquals(ANIM.ASSASSIN_A_ROPE_HOLDING, h._nCrtAnim);
		assertEquals("hands on the bar's top", 200 + 44, h.m_pY);
		int x = h.m_pX;
		hold(Driver.RIGHT, 6);
		assertTrue("along the bar", h.m_pX > x);
		assertEquals(244, h.m_pY);
		hold(Driver.DOWN, 1);
		Driver.waitFrames(15);
		assertEquals("dropped to the ground", 280, h.m_pY);
		Driver.freeze();
		for (int c = 1; c <= 5; c++)
			cGame.SetTilesetP(c, 280 / 20 - 4, STATE.PHY_AIR);
		Driver.thaw();
	}

	@Test
	public void b3_hangsFromWindowAndJumpsOff()
	{
		cAssassin h = cGame.s_assassin;
		Driver.freeze();
		h.m_pX = 130;
		Driver.thaw();
		// a jump, up held, reaches the window of the first house (level1.txt, row 10)
		hold(Driver.UP, 12);
		assertEquals(ANIM.ASSASSIN_A_WINDOWS_HOLDING, h._nCrtAnim);
		// The window is in row 10, with its top at y 200, the same height as the bar.
		assertEquals("hands on the window's top", 200 + 44, h.m_pY);
		hold(Driver.UP, 1);
		Driver.waitFrames(15);
		assertEquals("up jumps off, back to the ground", 280, h.m_pY);
	}

	@Test
	public void d_powerAttackAfterGatheringPower()
	{
		// the restarted level's opening
		Driver.skipOpening();
		cAssassin h = cGame.s_assassin;
		cActor g = cGame.GetActorByUID(4);
		Driver.freeze();
		// Eighty px left of the guard, far enough to gather power before it arrives.
		h.m_pX = g.m_pX - 80;
		Driver.thaw();
		// fire held: a swing, then he gathers power
		GloftASC2.s_game.keyPressed(Driver.FIRE);
		for (int i = 0; i < 30 && h._nCrtAnim != ANIM.ASSASSIN_GATHER_POWER_2; i++)
			Driver.waitFrames(1);
		assertEquals(ANIM.ASSASSIN_GATHER_POWER_2, h._nCrtAnim);
		for (int i = 0; i < 150 && g.m_pX - h.m_pX > 30; i++)
			Driver.waitFrames(1);
		// let go as the guard comes near: a heavy hit
		GloftASC2.s_game.keyReleased(Driver.FIRE);
		for (int i = 0; i < 10 && h._nCrtAnim != ANIM.ASSASSIN_POWER_ATTACK; i++)
			Driver.waitFrames(1);
		assertEquals(ANIM.ASSASSIN_POWER_ATTACK, h._nCrtAnim);
		Driver.waitFrames(3);
		// A power attack takes twice ENEMY_HERO_HIT from the guard's full blood.
		assertEquals("a heavy hit", cActor.ENEMY_MAX_BLOOD[0] - 2 * cActor.ENEMY_HERO_HIT, g.m_blood);
	}

	@Test
	public void e_counterAfterABlock()
	{
		cAssassin h = cGame.s_assassin;
		cActor g = cGame.GetActorByUID(4);
		int hp = cAssassin.s_Goods[STATE.GOODS_HEART];
		// down held: his block stops the guard's light attack; the fight tutorial asks for 8
		GloftASC2.s_game.keyPressed(Driver.DOWN);
		Driver.waitState(STATE.DIALOG);
		assertEquals("blocked", hp, cAssassin.s_Goods[STATE.GOODS_HEART]);
		GloftASC2.s_game.keyReleased(Driver.DOWN);
		GloftASC2.s_game.keyPressed(Driver.DOWN);
		// the guard stunned, the tutorial asks for 5: the counter dashes at it
		Driver.waitFrames(3);
		Driver.waitState(STATE.DIALOG);
		int x = h.m_pX;
		GloftASC2.s_game.keyPressed(Driver.FIRE);
		for (int i = 0; i < 10 && h._nCrtAnim != ANIM.ASSASSIN_A_COUNTER_ATTACK; i++)
			Driver.waitFrames(1);
		GloftASC2.s_game.keyReleased(Driver.FIRE);
		GloftASC2.s_game.keyReleased(Driver.DOWN);
		assertEquals(ANIM.ASSASSIN_A_COUNTER_ATTACK, h._nCrtAnim);
		Driver.waitFrames(3);
		assertTrue("forward", h.m_pX > x);
		assertEquals("killed", STATE.ENEMY_STATE_DEAD, g.m_state);
	}
}
