import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * Enemies as level 7 runs them: its sword guard (uid 4, standing at x 780 facing left) sees the
 * hero only in front and not while he hides, fights him, takes his hits and dies; the shield
 * guard (uid 31) dies silently to a kill from behind; a heart a dead enemy drops heals the hero.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EnemiesTest
{
	@BeforeClass
	public static void play()
	{
		Driver.boot();
		Driver.toMenu(false);
		Driver.load(6);
		if (cGame.s_Control != null)
			Driver.press(Driver.RSK);
		assertEquals(8, GLLib.s_game_state);
		// the guards alone: the level's boss (female boss) taken out of the way
		Driver.freeze();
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
		for (int i = 0; i < 80 && Math.abs(cGame.s_cameraX + 120 - x) > 40; i++)
			Driver.waitFrames(1);
	}

	@Test
	public void a_guardSeesOnlyInFront()
	{
		cActor g = cGame.GetActorByUID(4);
		putHero(g.m_pX + 30);
		Driver.waitFrames(20);
		assertEquals("the hero behind it is not seen", STATE.ENEMY_STATE_NORMAL, g.m_state);
		cActor.IsInHideRange = true;
		putHero(g.m_pX - 100);
		Driver.waitFrames(20);
		assertEquals("nor while he hides", STATE.ENEMY_STATE_NORMAL, g.m_state);
		cActor.IsInHideRange = false;
		Driver.waitFrames(3);
		assertEquals("seen in front", STATE.ENEMY_STATE_ALERT, g.m_state);
	}

	@Test
	public void b_swordGuardFightsAndDies()
	{
		cActor g = cGame.GetActorByUID(4);
		int hp = cAssassin.s_Goods[STATE.GOODS_HEART];
		int kills = cGame.s_statistic[0], silent = cGame.s_statistic[3];
		for (int i = 0; i < 120 && cAssassin.s_Goods[STATE.GOODS_HEART] == hp; i++)
			Driver.waitFrames(1);
		assertTrue("its attack hurts the hero", cAssassin.s_Goods[STATE.GOODS_HEART] < hp);
		assertTrue("its blood bar shows", cActor.isEnemyInFight(g));
		int blood = g.m_blood;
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
		assertEquals("a kill", kills + 1, cGame.s_statistic[0]);
		assertEquals("not a silent one", silent, cGame.s_statistic[3]);
		assertNotEquals("the citizen near it runs", STATE.CITIZEN_STATE_STAND, cGame.GetActorByUID(30).m_state);
		int idx = g.m_entityIndex;
		for (int i = 0; i < 100 && cGame.GetActorByUID(4) != null; i++)
			Driver.waitFrames(1);
		assertNull("removed", cGame.GetActorByUID(4));
		assertEquals("for good: a checkpoint keeps it dead", -99, cGame.s_actorRemoved[idx]);
	}

	@Test
	public void c_killFromBehindIsSilent()
	{
		cActor g = cGame.GetActorByUID(31);
		int kills = cGame.s_statistic[0], silent = cGame.s_statistic[3];
		Driver.freeze();
		assertEquals("it has not seen the hero", STATE.ENEMY_STATE_NORMAL, g.m_state);
		cGame.s_assassin.m_pX = g.m_pX + (g.m_flipX ? 20 : -20);
		cAssassin.Hit(g, STATE.MSG_PUNCTURE, cGame.s_assassin);
		Driver.thaw();
		assertEquals(STATE.ENEMY_STATE_DEAD, g.m_state);
		assertEquals(kills + 1, cGame.s_statistic[0]);
		assertEquals("a silent kill", silent + 1, cGame.s_statistic[3]);
	}

	@Test
	public void d_heartDropsAndHeals()
	{
		cActor g = cGame.GetActorByUID(32);
		Driver.freeze();
		g.m_GoodsType = STATE.GOODS_HEART;
		g.EnemyDie(false, false);
		cActor heart = null;
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_shooter == g && cGame.s_actors[i].m_GoodsType == STATE.GOODS_HEART)
				heart = cGame.s_actors[i];
		assertNotNull("a heart drops", heart);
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
}
