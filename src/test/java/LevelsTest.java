import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Every level pack loaded through CreateLevel as the game runs it, step by step, into the level;
 * then the map, flip-map and entity readers' results on level 1.
 */
public class LevelsTest
{
	@BeforeClass
	public static void boot()
	{
		Driver.boot();
		Driver.toMenu(false);
	}

	@Test
	public void everyLevelLoadsWithoutAnAssert()
	{
		// Asserts show up only as printed "ASSERT" text, so System.out is captured. The finally
		// restores it even when a load fails.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try
		{
			for (int level = 0; level < STATE.LEVEL_NUM; level++)
			{
				Driver.load(level);
				assertEquals("level " + level, STATE.LEVEL, GLLib.s_game_state);
				assertNotNull("level " + level + " has its hero", cGame.s_assassin);
				// Each level is left before the next one loads.
				Driver.leave();
			}
		}
		finally
		{
			System.setOut(out);
		}
		assertFalse(log.toString(), log.toString().indexOf("ASSERT") >= 0);
	}

	@Test
	public void mapFlipAndEntityReaders() throws Exception
	{
		Driver.load(0);
		// The game thread is frozen so every value is read from the same frame. It is thawed
		// before the last assertions, so a failing one cannot leave the game frozen.
		Driver.freeze();
		// the P map: ground along the bottom rows, air above, wood platforms, the 60x16 size
		assertEquals(60, cGame.s_mapTWidth);
		assertEquals(16, cGame.s_mapTHeight);
		assertEquals(STATE.PHY_GROUND, cGame.GetTilesetP(10, 14));
		assertEquals(STATE.PHY_AIR, cGame.GetTilesetP(10, 13));
		assertEquals(STATE.PHY_WOOD, cGame.GetTilesetP(8, 12));
		// the B2 flip map: the roof at row 8, columns 4..7 is mirrored in X, the house below is not
		java.lang.reflect.Field f = cGame.class.getDeclaredField("s_mapFlipB2");
		f.setAccessible(true);
		byte[] flip = (byte[])f.get(null);
		int roof = 4 + 8 * 60, house = 4 + 9 * 60;
		// The flip map holds 2 bits per tile, 4 tiles per byte, with the first tile in the high
		// bits. For the roof, 4 + 8 * 60 = 484, which gives byte 121 and a shift of 6.
		assertEquals(1, (flip[roof >> 2] >> ((3 - (roof & 3)) * 2)) & 3);
		assertEquals(0, (flip[house >> 2] >> ((3 - (house & 3)) * 2)) & 3);
		// the entity records: the hero and the checkpoint at their places
		assertEquals(50, cGame.s_assassin.m_pX);
		assertEquals(280, cGame.s_assassin.m_pY);
		boolean checkpoint = false;
		// If there were several checkpoints, only the last one found would count.
		for (int i = 0; i < cGame.s_actors_num; i++)
			if (cGame.s_actors[i] != null && cGame.s_actors[i].m_actorType == STATE.ACTOR_RECORDPOINT)
				checkpoint = cGame.s_actors[i].m_pX == 340 && cGame.s_actors[i].m_pY == 280;
		// a view 5 px above the map still draws row 15 at its foot: in the far buffer and in B
		Driver.call("DrawMap_UpdateViewBuff", 0, -5);
		assertEquals(15, Driver.get("s_mapBuffTY1"));
		// A new mutable image starts all white, so a non-white pixel at y 315, inside the bottom 5
		// px, shows that row 15 was drawn.
		Image img = Image.createImage(240, 320);
		java.lang.reflect.Method bt = cGame.class.getDeclaredMethod("DrawMap_DrawBTTiles", Graphics.class, int.class, int.class);
		bt.setAccessible(true);
		bt.invoke(null, img.getGraphics(), 0, -5);
		int[] px = new int[1];
		img.getRGB(px, 0, 1, 100, 315, 1, 1);
		Driver.thaw();
		assertNotEquals(0xFFFFFF, px[0] & 0xFFFFFF);
		assertTrue("checkpoint at (340,280)", checkpoint);
	}
}
