import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * Speed level 1 as it runs: the view scrolls, the flying hero moves in it, collects gold and a
 * bomb hurts him; its held groups drop in one after the other, then its boss stops the view.
 * The last level: the final boss's bar falls with each hit, its modes change at 500 and 350, and
 * a stone knocked down on it in mode 3 ends it, which leads to END. The hero's sword kills the
 * cardinal, who lies in his blood, and the female boss, who stays down.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BossesTest
{
	/**
	 * Tests run in name order (a_, b_, c_, d_, e_), not in file order. Boot happens once per
	 * class, because the game's statics allow one game per JVM.
	 */
	@BeforeClass
	public static void boot()
	{
		Driver.boot();
		Driver.toMenu(false);
	}

	// an entity as the level file gives it, added to the running level
	static cActor add(int type, int x, int y, int anim)
	{
		// A level-file entry of 25 shorts: type in slot 0, x, y and anim in slots 2 to 4, all
		// later slots zero.
		cActor a = new cActor(new short[] {(short)type, 900, (short)x, (short)y, (short)anim, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		// Callers freeze the game around this call, since the game's loop runs on its own thread.
		cGame.AddActor(a);
		return a;
	}

	@Test
	public void a_speedLevelScrollsAndGoldCounts()
	{
		Driver.play(1);
		cAssassin h = cGame.s_assassin;
		assertEquals(STATE.ACTOR_ASSASSIN_FLY, h.m_actorType);
		int camY = cGame.s_cameraY, y = h.m_pY;
		Driver.waitFrames(10);
		assertTrue("the view scrolls up", cGame.s_cameraY < camY - 30);
		assertTrue("the hero flies with it", h.m_pY < y - 30);
		// over the first gold (x 180); the scroll brings it to him
		Driver.freeze();
		h.m_pX = 180;
		Driver.thaw();
		// Polls frame by frame, up to 100 frames, until the first gold is counted.
		for (int i = 0; i < 100 && cGame.s_statistic[cGame.STATISTIC_HORSE_BONUS] == 0; i++)
			Driver.waitFrames(1);
		assertEquals(1, cGame.s_statistic[cGame.STATISTIC_HORSE_BONUS]);
		// Six means the level's five coins plus its urn.
		assertEquals("the level's five coins and an urn", 6, cGame.s_levelMaxCoin);
		// a bomb in his way hurts him
		int hp = cAssassin.s_Goods[STATE.GOODS_HEART];
		Driver.freeze();
		add(STATE.ACTOR_HS_WEAPON, h.m_pX, h.m_pY - 60, ANIM.HS_WEAPON_SPD_BOMB);
		Driver.thaw();
		Driver.waitFrames(15);
		// One bomb costs exactly FLY_HURT_BOMB.
		assertEquals(hp - cActor.FLY_HURT_BOMB, cAssassin.s_Goods[STATE.GOODS_HEART]);
		// the last of his HP: he dies, GAMEOVER
		Driver.waitFrames(20);
		Driver.freeze();
		// Five HP is low enough that the next bomb ends him; GAMEOVER below depends on this.
		cAssassin.s_Goods[STATE.GOODS_HEART] = 5;
		add(STATE.ACTOR_HS_WEAPON, h.m_pX, h.m_pY - 60, ANIM.HS_WEAPON_SPD_BOMB);
		Driver.thaw();
		Driver.waitState(STATE.GAMEOVER);
		assertEquals(ANIM.ASSASSIN_FLY_DIE, h._nCrtAnim);
		// No: back to the main menu
		Driver.select(DString.COMMON_EXIT_NO);
		Driver.waitState(STATE.MENU);
	}

	@Test
	public void e_finalBossDefeatLeadsToEnd()
	{
		Driver.play(8);
		Driver.freeze();
		cGame.s_assassin.m_pX = 700;
		Driver.thaw();
		for (int i = 0; i < 150 && (cGame.s_finalboss == null || !cGame.s_finalboss.m_bossInited); i++)
			Driver.waitFrames(1);
		cActor boss = cGame.s_finalboss;
		assertNotNull("the boss met", boss);
		assertEquals(DEF.BOSS_MAX_BLOOD, boss.m_blood);
		// Each hit takes 100 from 1000: hit 4 leaves 600 (mode 1), hits 5 and 6 leave 500 and 400
		// (mode 2), hit 7 leaves 300 (mode 3, below 350).
		for (int i = 1; i <= 7; i++)
		{
			boss.SendMessage(STATE.MSG_BE_ATTACKED, 0, 0, cGame.s_assassin);
			assertEquals("the bar falls a hit at a time", 1000 - 100 * i, boss.m_blood);
			// Waits out the hit reaction before reading the mode.
			Driver.waitFrames(cActor.BOSS_HIT_FRAMES + 2);
			assertEquals("mode 2 from 500, mode 3 from 350", i < 5 ? DEF.FINALBOSS_STATE_MODE1 : i < 7 ? DEF.FINALBOSS_STATE_MODE2 : DEF.FINALBOSS_STATE_MODE3, boss.m_state);
			// mode 2 hangs its stones
			for (int f = 0; i == 5 && f < 60 && boss.m_subState != DEF.FB_MODE2_ATTAK; f++)
				Driver.waitFrames(1);
		}
		// Four stones: the level's own stone plus the three that mode 2 hangs.
		assertEquals("the level's stone and three", 4, count(ANIM.BOSS_FX_FINALBOSS_STONE_NORMAL));
		// mode 3 casts fireballs; a stone knocked down on it then finishes it
		for (int f = 0; f < 40 && count(ANIM.BOSS_FX_FIREBALL_HORIZONTAL) == 0; f++)
			Driver.waitFrames(1);
		assertEquals(1, count(ANIM.BOSS_FX_FIREBALL_HORIZONTAL));
		Driver.freeze();
		cActor stone = Driver.actor(STATE.ACTOR_BOSS_EX, ANIM.BOSS_FX_FINALBOSS_STONE_NORMAL);
		// The boss is moved under the stone before the stone is knocked down, so the stone lands
		// on it.
		boss.m_pX = stone.m_pX;
		stone.SendMessage(STATE.MSG_BE_ATTACKED, 0, 0, cGame.s_assassin);
		Driver.thaw();
		for (int f = 0; f < 30 && boss.m_blood > 0; f++)
			Driver.waitFrames(1);
		assertEquals(0, boss.m_blood);
		// The defeat opens a dialog; Fire closes it and leads to END.
		Driver.waitState(STATE.DIALOG);
		Driver.press(Driver.FIRE);
		Driver.waitState(STATE.END);
	}

	@Test
	public void c_cardinalKilledLiesInHisBlood()
	{
		Driver.play(7);
		// God mode, so the fight cannot end in GAMEOVER. It is reset at the end, because statics
		// carry over to later tests.
		cAssassin.s_playerIsGod = true;
		cActor c = cGame.GetActorByUID(40);
		cAssassin h = cGame.s_assassin;
		// at the map's left end he can flee no further; the hero's sword reaches him there
		Driver.freeze();
		// x 22 is at the map's left end, where he can flee no further. The hero stands at 50
		// facing left, toward him.
		c.m_pX = 22;
		h.m_pX = 50;
		h.m_flipX = true;
		Driver.thaw();
		for (int i = 0; i < 40 && !c.m_bossInited; i++)
			Driver.waitFrames(1);
		for (int i = 0; i < 20 && c.m_blood > 0; i++)
			Driver.press(Driver.FIRE);
		assertEquals(0, c.m_blood);
		for (int i = 0; i < 30 && c._nCrtAnim != ANIM.BOSS_CARLOG_BLOOD; i++)
			Driver.waitFrames(1);
		assertEquals("dies, then lies in his blood", ANIM.BOSS_CARLOG_BLOOD, c._nCrtAnim);
		for (int i = 0; i < 30 && c._nCrtAnim != ANIM.BOSS_CARLOG_BLOOD2; i++)
			Driver.waitFrames(1);
		assertEquals(ANIM.BOSS_CARLOG_BLOOD2, c._nCrtAnim);
		// left behind past the escape time: no mission failed
		Driver.freeze();
		h.m_pX = 700;
		Driver.thaw();
		// Waits 30 frames past the escape time. Any mission failure would have left LEVEL by then.
		Driver.waitFrames(DEF.CARDINAL_OUTOFSCREEN_GAMEOVER_TIME + 30);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
		assertEquals(ANIM.BOSS_CARLOG_BLOOD2, c._nCrtAnim);
		cAssassin.s_playerIsGod = false;
		Driver.leave();
	}

	@Test
	public void d_femaleBossDiesAndStaysDown()
	{
		Driver.play(6);
		cAssassin.s_playerIsGod = true;
		cActor b = cGame.GetActorByUID(40);
		cAssassin h = cGame.s_assassin;
		Driver.freeze();
		h.m_pX = b.m_pX - 25;
		Driver.thaw();
		for (int i = 0; i < 40 && !b.m_bossInited; i++)
			Driver.waitFrames(1);
		// her last blood, tired after her strikes: the hero's sword finishes her
		Driver.freeze();
		h.m_pX = b.m_pX - 25;
		h.m_flipX = false;
		// Blood set to one hit's damage and the timer cleared, so a single sword hit finishes her
		// while she is tired.
		b.m_blood = cActor.FEMALE_BOSS_HIT_DAMAGE;
		b.SetAnim(ANIM.FEMALE_BOSS_TIRED);
		b.m_bossTimer = 0;
		Driver.thaw();
		for (int i = 0; i < 10 && b.m_blood > 0; i++)
			Driver.press(Driver.FIRE);
		assertEquals(0, b.m_blood);
		assertEquals(ANIM.FEMALE_BOSS_DIE, b._nCrtAnim);
		// Twenty more frames show that no other anim replaces the death anim.
		Driver.waitFrames(20);
		assertEquals("she stays down", ANIM.FEMALE_BOSS_DIE, b._nCrtAnim);
		cAssassin.s_playerIsGod = false;
		Driver.leave();
	}

	static int count(int bossExAnim)
	{
		// Counts only ACTOR_BOSS_EX actors that show this anim.
		int n = 0;
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_actorType == STATE.ACTOR_BOSS_EX && cGame.s_actors[i]._nCrtAnim == bossExAnim)
				n++;
		return n;
	}

	@Test
	public void b_speedLevelGroupDropsInWhenMet()
	{
		Driver.play(1);
		cAssassin.s_playerIsGod = true;
		cActor bomb = null;
		// uid 42 is the bomb held in group 1. Its y of 1100 is asserted below.
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_uniID == 42)
				bomb = cGame.s_actors[i];
		assertEquals("held in group 1", 1, bomb.m_logicId);
		assertEquals(1100, bomb.m_pY);
		// Waits up to 200 frames for group 1 to start.
		for (int i = 0; i < 200 && cGame.s_levelLogicId == 0; i++)
			Driver.waitFrames(1);
		// Frozen so the camera and band values are read from the same frame.
		Driver.freeze();
		assertEquals("the view repeats band 1", 1, cGame.s_drawCycleViewNext);
		assertEquals(-1, bomb.m_logicId);
		assertTrue("dropped in at the view's top", bomb.m_pY - cGame.s_cameraY < 60);
		// off the view's bottom the group ends: the view goes back by the band it repeated; group 2 comes
		int camY = cGame.s_cameraY;
		Driver.thaw();
		for (int i = 0; i < 200 && cGame.s_levelLogicId == 1; i++)
			Driver.waitFrames(1);
		assertEquals(0, cGame.s_drawCycleViewOffset);
		assertTrue("the view back", cGame.s_cameraY > camY);
		for (int i = 0; i < 200 && cGame.s_levelLogicId != 2; i++)
			Driver.waitFrames(1);
		assertEquals(-1, cGame.GetActorByUID(7).m_logicId);
		// then the level goes on to its boss, which stops the scroll
		for (int i = 0; i < 400 && cGame.s_camSpeed != 0; i++)
			Driver.waitFrames(1);
		Driver.freeze();
		assertEquals(0, cGame.s_levelLogicId);
		assertEquals("no band repeats", -1, cGame.s_drawCycleViewNext);
		assertTrue("the boss in view", cGame.s_cameraY < 300);
		// back to the menu through GAMEOVER
		cAssassin.s_playerIsGod = false;
		// Invincibility is cleared so the full-HP hurt below lands.
		cActor.s_invincibilityFrames = 0;
		cActor.HurtFlyHero(cAssassin.s_Goods[STATE.GOODS_HEART]);
		Driver.thaw();
		Driver.waitState(STATE.GAMEOVER);
		Driver.select(DString.COMMON_EXIT_NO);
		Driver.waitState(STATE.MENU);
	}
}
