import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * ASprite on the real packs: the interface sprite 13 of "/3" (sprites.txt: anim n shows frame n,
 * anim 12 a 28x18 box with its origin top left, anim 40 two aframes of a centred 12x6 box, two
 * palettes) and the fonts of "/1".
 */
public class ASpriteTest
{
	static ASprite s_ui, s_big, s_small;
	static Image s_img;
	static Graphics s_g;

	@BeforeClass
	public static void load() throws Exception
	{
		Driver.device();
		GLLib.Pack_Open("/3");
		s_ui = new ASprite();
		s_ui.Load(GLLib.Pack_ReadData(13), 0);
		GLLib.Pack_Open("/1");
		short[] map = (short[])GLLib.Pack_ReadArray(2);
		s_big = new ASprite();
		s_big.Load(GLLib.Pack_ReadData(1), 0);
		s_big.SetCharMap(map);
		s_small = new ASprite();
		s_small.Load(GLLib.Pack_ReadData(3), 0);
		s_small.SetCharMap(map);
		s_img = Image.createImage(240, 240);
		s_g = s_img.getGraphics();
	}

	static int[] clear()
	{
		s_g.setColor(0xFFFFFF);
		s_g.fillRect(0, 0, 240, 240);
		return snap();
	}

	static int[] snap()
	{
		int[] a = new int[240 * 240];
		s_img.getRGB(a, 0, 240, 0, 0, 240, 240);
		return a;
	}

	static int px(int x, int y)
	{
		// Masking off the alpha byte lets the result be compared with plain 0xRRGGBB colours.
		return snap()[y * 240 + x] & 0xFFFFFF;
	}

	@Test
	public void animsAndAFrames()
	{
		assertEquals(2, s_ui.GetAFrames(40));
		assertEquals(40, s_ui.GetAnimFrame(40, 1));
		assertEquals(-1, s_ui.GetAnimFrame(40, 2));
		assertEquals(2, s_ui.GetAFrameTime(40, 0));
		assertEquals(0, s_ui.GetAFrames(65));
		assertEquals(12, s_ui.GetFrameWidth(40));
		assertEquals(6, s_ui.GetFrameHeight(40));
		int[] rc = new int[4];
		assertTrue(s_ui.GetAFrameRect(rc, 40, 1, 0, 100, 100, 0));
		// The rect is {left, top, right, bottom} with right and bottom exclusive: the 12x6 box
		// centred on (100, 100) gives 100-6=94, 100-3=97, 106, 103.
		assertArrayEquals(new int[] {94, 97, 106, 103}, rc);
		// an anim or aframe that is not there draws nothing
		int[] blank = clear();
		s_ui.PaintAFrame(s_g, 65, 0, 100, 100, 0, 0, 0);
		s_ui.PaintAFrame(s_g, 40, 2, 100, 100, 0, 0, 0);
		assertArrayEquals(blank, snap());
	}

	// flags 1 and 2 mirror the 28x18 box about the origin (100, 100)
	@Test
	public void flipMirrorsAboutTheOrigin()
	{
		// Flag 1 moves x to 100-28=72, flag 2 moves y to 100-18=82, and flag 3 does both.
		int[][] boxes = {{100, 100}, {72, 100}, {100, 82}, {72, 82}};
		for (int flags = 0; flags < 4; flags++)
		{
			clear();
			s_ui.PaintAFrame(s_g, 12, 0, 100, 100, flags, 0, 0);
			int x = boxes[flags][0], y = boxes[flags][1];
			assertEquals(0xC02020, px(x, y));
			assertEquals(0xC02020, px(x + 27, y + 17));
			assertEquals(0xFFFFFF, px(x - 1, y));
			assertEquals(0xFFFFFF, px(x + 28, y + 17));
			assertEquals(0xFFFFFF, px(x, y + 18));
		}
	}

	// small font palette 1 is black ink on nothing: its alpha fades the ink into the white
	@Test
	public void paletteAlphaFadesLiveText()
	{
		s_small.SetCurrentPalette(1);
		int[] blank = clear();
		s_small.DrawString(s_g, "H", 10, 10, 0, true);
		int[] ink = snap();
		// The first pure black pixel marks the ink; with no ink drawn this loop runs off the
		// array.
		int at = 0;
		while ((ink[at] & 0xFFFFFF) != 0)
			at++;
		s_small.ModifyPaletteAlpha(1, 128);
		clear();
		s_small.DrawString(s_g, "H", 10, 10, 0, true);
		// Only the blue byte is read; 50% black over white lands near 0x7F.
		int grey = snap()[at] & 0xFF;
		assertTrue("grey " + grey, grey > 0x60 && grey < 0xA0);
		s_small.ModifyPaletteAlpha(1, 0);
		clear();
		s_small.DrawString(s_g, "H", 10, 10, 0, true);
		assertArrayEquals(blank, snap());
		// s_small is shared by every test, so full alpha is restored here.
		s_small.ModifyPaletteAlpha(1, 255);
	}

	// a cached palette paints as before once the raw data is freed; an uncached one paints nothing
	@Test
	public void cacheThenFree() throws Exception
	{
		// A fresh sprite is used because FreeCacheData would leave the shared s_ui without raw
		// data.
		ASprite s = new ASprite();
		GLLib.Pack_Open("/3");
		s.Load(GLLib.Pack_ReadData(13), 0);
		clear();
		s.PaintAFrame(s_g, 12, 0, 50, 50, 1, 0, 0);
		int[] live = snap();
		s.BuildCacheImages(0, 0, -1, -1);
		s.FreeCacheData();
		clear();
		s.PaintAFrame(s_g, 12, 0, 50, 50, 1, 0, 0);
		assertArrayEquals(live, snap());
		s.SetCurrentPalette(1);
		int[] blank = clear();
		s.PaintAFrame(s_g, 12, 0, 50, 50, 1, 0, 0);
		assertArrayEquals(blank, snap());
	}

	// the story (common 1027) at 150 px: {count, end, width, ...}, ends at a space or a '\n'
	@Test
	public void wrapGivesLineEndsAndKeepsForcedBreaks() throws Exception
	{
		GLLib.Pack_Open("/13");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(GLLib.Pack_ReadData(0)));
		in.skipBytes(2);
		String s = null;
		for (int i = 0; i <= 27; i++)
			s = in.readUTF();
		// The layout is w[0] = line count, then for each line its end index at 1+2i and its width
		// at 2+2i.
		short[] w = s_small.WraptextB(s, 150, 0);
		assertTrue(w[0] > 4);
		int start = 0, breaks = 0;
		for (int i = 0; i < w[0]; i++)
		{
			int end = w[1 + 2 * i];
			s_small.UpdateStringOrCharsSize(s.substring(start, end), null);
			assertEquals(ASprite._text_w, w[2 + 2 * i]);
			assertTrue(w[2 + 2 * i] <= 150);
			if (end == s.length())
				break;
			char c = s.charAt(end);
			assertTrue(c == ' ' || c == '\n');
			if (c == '\n')
				breaks++;
			else
			{
				// the next word did not fit
				int next = s.indexOf(' ', end + 1);
				s_small.UpdateStringOrCharsSize(s.substring(start, next < 0 ? s.length() : next), null);
				assertTrue(ASprite._text_w > 150);
			}
			start = end + 1;
		}
		// split drops trailing empty strings, so this count only matches when the text does not
		// end in '\n'.
		assertEquals(s.split("\n").length - 1, breaks);
	}

	// TOP|LEFT at (x, y), HCENTER|VCENTER at the box's centre and BOTTOM|RIGHT at its far corner
	// draw the same pixels; each line of a block is aligned on its own
	@Test
	public void anchorsPlaceTheTextBox()
	{
		s_big.SetCurrentPalette(1);
		s_big.UpdateStringOrCharsSize("Options", null);
		int w = ASprite._text_w, h = ASprite._text_h;
		clear();
		s_big.DrawString(s_g, "Options", 50, 60, Graphics.TOP | Graphics.LEFT, true);
		int[] topLeft = snap();
		clear();
		// w >> 1 rounds down, so for a 41-px box the centre is x+20, and the anchor code must
		// round the same way.
		s_big.DrawString(s_g, "Options", 50 + (w >> 1), 60 + (h >> 1), Graphics.HCENTER | Graphics.VCENTER, true);
		assertArrayEquals(topLeft, snap());
		clear();
		s_big.DrawString(s_g, "Options", 50 + w, 60 + h, Graphics.BOTTOM | Graphics.RIGHT, true);
		assertArrayEquals(topLeft, snap());
		s_big.UpdateStringOrCharsSize("Exit", null);
		int w2 = ASprite._text_w;
		clear();
		// Anchor 0 draws as top-left, so each line is centred on x=120 by hand.
		s_big.DrawString(s_g, "Options", 120 - (w >> 1), 60, 0, true);
		s_big.DrawString(s_g, "Exit", 120 - (w2 >> 1), 60 + h, 0, true);
		int[] lines = snap();
		clear();
		s_big.DrawString(s_g, "Options\nExit", 120, 60, Graphics.TOP | Graphics.HCENTER, true);
		assertArrayEquals(lines, snap());
	}
}
