import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import static org.junit.Assert.*;

/**
 * The screen effects of a level as the player sees them: the blurred opening of level 1, the red
 * border of a hit, the rain of level 7.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreenEffectsTest
{
	/**
	 * Runs once for the whole class, so the tests share one game; NAME_ASCENDING keeps a, b, c in
	 * order, since b and c build on the level that a loads.
	 */
	@BeforeClass
	public static void start()
	{
		Driver.boot();
		Driver.toMenu(false);
	}

	// pixels of that colour on the screen
	static int count(int rgb)
	{
		Driver.freeze();
		int[] scr = new int[240 * 320];
		// Scan width 240 puts row y at index y * 240.
		GLLib.s_game_screenImage.getRGB(scr, 0, 240, 0, 0, 240, 320);
		Driver.thaw();
		int n = 0;
		for (int p : scr)
			if ((p & 0xFFFFFF) == rgb)
				n++;
		return n;
	}

	@Test
	public void a_theOpeningBlursTheBackgroundUntilItEnds()
	{
		Driver.load(0);
		assertTrue(cGame.s_Control.IsCinematicRunning());
		assertTrue(cGame.m_needBlur);
		// the flat tiles' edges are smoothed: colours no placeholder has
		Driver.freeze();
		int[] row = new int[240];
		GLLib.s_game_screenImage.getRGB(row, 0, 240, 0, 200, 240, 1);
		Driver.thaw();
		java.util.HashSet<Integer> colours = new java.util.HashSet<Integer>();
		for (int p : row)
			colours.add(p);
		// Row 200 needs more than four distinct colours, which only the blur's blending gives.
		assertTrue(colours.size() > 4);
		Driver.skipOpening();
		assertFalse(cGame.m_needBlur);
	}

	// pixel at x, y of the screen
	static int pixel(int x, int y)
	{
		Driver.freeze();
		int[] px = new int[1];
		GLLib.s_game_screenImage.getRGB(px, 0, 1, x, y, 1, 1);
		Driver.thaw();
		return px[0];
	}

	@Test
	public void b_aHitShowsTheRedBorder()
	{
		// The hit must land with no invincibility frames left.
		assertEquals(0, cActor.s_invincibilityFrames);
		// Midpoints of the left and top edges, sampled before the hit.
		int left = pixel(2, 160), top = pixel(120, 2);
		cGame.s_assassin.SendMessage(STATE.MSG_BE_ATTACKED, 10, 0, null);
		Driver.waitFrames(1);
		// red blended over the edges, the middle left as it is
		for (int[] p : new int[][] {{left, pixel(2, 160)}, {top, pixel(120, 2)}})
		{
			assertNotEquals(p[0], p[1]);
			// Red (bits 16 to 23) must not fall, and blue (bits 0 to 7) must fall.
			assertTrue((p[1] >> 16 & 0xFF) >= (p[0] >> 16 & 0xFF));
			assertTrue((p[1] & 0xFF) < (p[0] & 0xFF));
		}
	}

	@Test
	public void c_rainFallsOnLevel7()
	{
		assertEquals("no rain on level 1", 0, count(0xDBDBDB));
		Driver.press(Driver.LSK);
		assertEquals(STATE.INGAMEMENU, GLLib.s_game_state);
		Driver.select(1000);
		Driver.press(Driver.UP);
		Driver.press(Driver.FIRE);
		Driver.waitState(STATE.MENU);
		// Index 6 is level 7, as load(0) is level 1.
		Driver.play(6);
		assertTrue(count(0xDBDBDB) > 0);
	}
}
