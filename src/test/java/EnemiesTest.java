import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * Enemies as level 7 runs them: its sword guard (uid 4, standing at x 780 facing left) sees the
 * hero only in front and not while he hides, fights him, takes his hits and dies; the shield
 * guard (uid 31) dies silently to a kill from behind; a heart a dead enemy drops heals the hero.
 * Then the other kinds where levels 3, 4 and 7 place them: each sees the hero, hurts him, takes
 * his hits and dies, counted as a kill; the hero's shot drops a prop.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EnemiesTest
{
	@BeforeClass
	public static void play()
	{
		Driver.boot();
		Driver.toMenu(false);
		// Levels are counted from 0, so 6 is level 7.
		Driver.load(6);
		// The right soft key skips the level's opening cinematic.
		if (cGame.s_Control != null)
			Driver.press(Driver.RSK);
		assertEquals(STATE.LEVEL, GLLib.s_game_state);
		// the guards alone: the level's boss (female boss) taken out of the way
		Driver.freeze();
		// The boss is removed while the game is frozen, so it never acts in these tests.
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_actorType == STATE.ACTOR_FEMALE_BOSS)
				cGame.RemoveActor(cGame.s_actors[i]);
		Driver.thaw();
	}

	// the hero put at x on the ground; frames run until the camera has followed him
	static void putHero(int x)
	{
		Driver.freeze();
		cGame.s_assassin.m_pX = x;
		cGame.s_assassin.m_pY = 280;
		Driver.thaw();
		// With a 240-wide view, cameraX + 120 is its center. Waits until the hero is within 40 px
		// of it, for up to 80 frames.
		for (int i = 0; i < 80 && Math.abs(cGame.s_cameraX + 120 - x) > 40; i++)
			Driver.waitFrames(1);
	}

	@Test
	public void a_guardSeesOnlyInFront()
	{
		cActor g = cGame.GetActorByUID(4);
		// The guard faces left, so x + 30 is behind it.
		putHero(g.m_pX + 30);
		Driver.waitFrames(20);
		assertEquals("the hero behind it is not seen", STATE.ENEMY_STATE_NORMAL, g.m_state);
		cActor.IsInHideRange = true;
		putHero(g.m_pX - 100);
		Driver.waitFrames(20);
		assertEquals("nor while he hides", STATE.ENEMY_STATE_NORMAL, g.m_state);
		cActor.IsInHideRange = false;
		// Once he stops hiding, three frames are enough for the guard to see him in front.
		Driver.waitFrames(3);
		assertEquals("seen in front", STATE.ENEMY_STATE_ALERT, g.m_state);
	}

	@Test
	public void b_swordGuardFightsAndDies()
	{
		cActor g = cGame.GetActorByUID(4);
		int hp = cAssassin.s_Goods[STATE.GOODS_HEART];
		int kills = cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY], silent = cGame.s_statistic[cGame.STATISTIC_SILENT_KILL];
		for (int i = 0; i < 120 && cAssassin.s_Goods[STATE.GOODS_HEART] == hp; i++)
			Driver.waitFrames(1);
		assertTrue("its attack hurts the hero", cAssassin.s_Goods[STATE.GOODS_HEART] < hp);
		assertTrue("its blood bar shows", cActor.isEnemyInFight(g));
		int blood = g.m_blood;
		// Up to 12 hits, 8 frames apart, so each hit's reaction can play out.
		for (int i = 0; i < 12 && g.m_state != STATE.ENEMY_STATE_DEAD; i++)
		{
			Driver.freeze();
			cAssassin.Hit(g, -1, cGame.s_assassin);
			Driver.thaw();
			if (i == 0)
				assertTrue("a hit takes blood", g.m_blood < blood);
			Driver.waitFrames(8);
		}
		assertEquals("dead", STATE.ENEMY_STATE_DEAD, g.m_state);
		assertEquals("a kill", kills + 1, cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY]);
		assertEquals("not a silent one", silent, cGame.s_statistic[cGame.STATISTIC_SILENT_KILL]);
		assertNotEquals("the citizen near it runs", STATE.CITIZEN_STATE_STAND, cGame.GetActorByUID(30).m_state);
		int idx = g.m_entityIndex;
		for (int i = 0; i < 100 && cGame.GetActorByUID(4) != null; i++)
			Driver.waitFrames(1);
		assertNull("removed", cGame.GetActorByUID(4));
		// -99 marks the entity as removed, so a checkpoint reload does not bring it back.
		assertEquals("for good: a checkpoint keeps it dead", -99, cGame.s_actorRemoved[idx]);
	}

	@Test
	public void c_killFromBehindIsSilent()
	{
		cActor g = cGame.GetActorByUID(31);
		int kills = cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY], silent = cGame.s_statistic[cGame.STATISTIC_SILENT_KILL];
		Driver.freeze();
		assertEquals("it has not seen the hero", STATE.ENEMY_STATE_NORMAL, g.m_state);
		// Twenty px behind it, on the side it faces away from.
		cGame.s_assassin.m_pX = g.m_pX + (g.m_flipX ? 20 : -20);
		cAssassin.Hit(g, STATE.MSG_PUNCTURE, cGame.s_assassin);
		Driver.thaw();
		assertEquals(STATE.ENEMY_STATE_DEAD, g.m_state);
		assertEquals(kills + 1, cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY]);
		assertEquals("a silent kill", silent + 1, cGame.s_statistic[cGame.STATISTIC_SILENT_KILL]);
	}

	@Test
	public void d_heartDropsAndHeals()
	{
		cActor g = cGame.GetActorByUID(32);
		Driver.freeze();
		g.m_GoodsType = STATE.GOODS_HEART;
		// The dying guard's drop is found through m_shooter, which links it to this guard.
		g.EnemyDie(false, false);
		cActor heart = null;
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_shooter == g && cGame.s_actors[i].m_GoodsType == STATE.GOODS_HEART)
				heart = cGame.s_actors[i];
		assertNotNull("a heart drops", heart);
		// The hero is set to 20 and made god, so only the heart changes his blood.
		cAssassin.setHeroBlood(20);
		cAssassin.s_playerIsGod = true;
		cGame.s_assassin.m_pX = heart.m_pX;
		cGame.s_assassin.m_pY = heart.m_pY;
		Driver.thaw();
		for (int i = 0; i < 40 && cAssassin.s_Goods[STATE.GOODS_HEART] == 20; i++)
			Driver.waitFrames(1);
		cAssassin.s_playerIsGod = false;
		assertEquals("picked up: one heart of blood", 20 + cActor.ENEMY_GOODS_HP, cAssassin.s_Goods[STATE.GOODS_HEART]);
	}

	// another level, as the game loads it once the last one is destroyed; the given uids removed
	static void level(int n, int... gone)
	{
		// The current level is left before the next one is loaded, as the game does between
		// levels.
		Driver.leave();
		Driver.play(n);
		Driver.freeze();
		for (int uid : gone)
			cGame.RemoveActor(cGame.GetActorByUID(uid));
		Driver.thaw();
	}

	// his blood made full, frames run until he has lost some; true if he has
	static boolean hurt()
	{
		// Full blood first, so any loss shows.
		cAssassin.setHeroBlood(cGame.s_max_hp);
		for (int i = 0; i < 100 && cAssassin.s_Goods[STATE.GOODS_HEART] == cGame.s_max_hp; i++)
			Driver.waitFrames(1);
		return cAssassin.s_Goods[STATE.GOODS_HEART] < cGame.s_max_hp;
	}

	// the hero's hits until the enemy dies, counted as a kill; the hits it took
	static int kill(cActor a)
	{
		int kills = cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY], n = 0;
		Driver.freeze();
		// Up to 9 hits, all landed while frozen, so the count is the exact number needed to kill.
		for (; n < 9 && a.m_state != STATE.ENEMY_STATE_DEAD; n++)
			cAssassin.Hit(a, -1, cGame.s_assassin);
		Driver.thaw();
		assertEquals("a kill", kills + 1, cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY]);
		return n;
	}

	@Test
	public void e_riflemanWalksItsWaypointsAndFires()
	{
		// level(2) is level 3.
		level(2);
		cActor r = cGame.GetActorByUID(31);
		// Its waypoints lie at 460 and 540, 40 px either side of where it stands.
		assertEquals("its first waypoint, 40 px left of it", 460, r.curWaypoint.m_pX);
		putHero(380);
		assertTrue("its bullets hurt", hurt());
		assertEquals("a burst of three", 3, r.m_attackCount);
		cActor.IsInHideRange = true;
		for (int i = 0; i < 100 && r.m_pX < 540; i++)
			Driver.waitFrames(1);
		assertEquals("hidden, he is not fired at", STATE.ENEMY_STATE_NORMAL, r.m_state);
		assertEquals("on to its next waypoint, 40 px right", 540, r.m_pX);
		cActor.IsInHideRange = false;
		assertEquals("dies of one hit", 1, kill(r));
	}

	@Test
	public void f_heroShotDropsThePants()
	{
		cActor pants = cGame.GetActorByUID(32);
		putHero(340);
		// The gun is set directly, so Fire shoots instead of swinging.
		cAssassin.s_assWeapon = STATE.ASSASSIN_WEAPON_GUN;
		Driver.press(Driver.FIRE);
		Driver.waitFrames(30);
		assertEquals("dropped by his shot", ANIM.ASSISTANT_PANT_DROP, pants._nCrtAnim);
		// 280 is the floor, the same y the hero stands on.
		assertEquals("down to the floor", 280, pants.m_pY);
	}

	@Test
	public void g_archersAndThrowGuardShootAtHim()
	{
		cActor archer = cGame.GetActorByUID(4), window = cGame.GetActorByUID(30), arrow = null;
		// in front of the archer (820), behind the window archer (760; both face left)
		putHero(790);
		for (int i = 0; i < 60 && (arrow = window.m_shot) == null; i++)
			Driver.waitFrames(1);
		assertNotNull("the window archer sees him on either side and shoots", arrow);
		assertTrue("arrows hurt him", hurt());
		assertTrue("the arrow flew down to him", arrow.m_pY > window.m_pY);
		assertEquals("the window archer dies of one hit", 1, kill(window));
		assertEquals("the archer of two", 2, kill(archer));
		level(3);
		// below the throw guard on its platform (920), behind it
		putHero(1000);
		assertTrue("what it throws falls on him", hurt());
		assertEquals("it dies of three hits", 3, kill(cGame.GetActorByUID(4)));
	}

	@Test
	public void h_jumpmanCatchesAndWindowGuardStrikes()
	{
		// the boss and the shield guard out of the way
		level(6, 40, 31);
		cActor j = cGame.GetActorByUID(33);
		putHero(900);
		int top = j.m_pY;
		// Records its highest point (smallest y) while it moves left to x 1000.
		for (int i = 0; i < 60 && j.m_pX > 1000; i++, top = Math.min(top, j.m_pY))
			Driver.waitFrames(1);
		assertEquals("the jumpman up to its first waypoint", 220, top);
		assertTrue("down to the second, where it catches the hero", hurt());
		assertEquals("dies of one hit", 1, kill(j));
		// under the window guard's window (1090)
		putHero(1075);
		assertTrue("its blow hurts", hurt());
		assertEquals("dies of one hit", 1, kill(cGame.GetActorByUID(32)));
	}
}
