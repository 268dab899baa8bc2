import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas base of the game: the game loop and states, resource packs, math, memory, debug, drawing
 * helpers and post effects. Only what the game calls.
 */
abstract class GLLib extends Canvas
{
	// game loop and states
	static int s_game_state, s_game_statePrev, s_game_currentFrameNB, s_game_frameDT;
	static boolean s_game_isStateChanged;
	static boolean s_game_isRunning = true;
	// 240x320 back buffer; paint shows it
	static Image s_game_screenImage;
	static Graphics s_game_graphics;

	// bytes of the open pack (null when closed)
	static byte[] s_pack_data;
	static int s_pack_lastDataReadMimeType;
	static String[] s_pack_mimeTypes;

	static int[] s_math_cosTable, s_math_sqrtTable;
	static Random s_math_random = new Random();

	static int s_alphaRect_color;
	static int[] s_alphaRect_buffer;

	// post effects: bit per enabled effect id, effect window, blur radius, params per effect
	static int s_PFX_enabled;
	static int s_PFX_windowX, s_PFX_windowY, s_PFX_windowW = 240, s_PFX_windowH = 320;
	static int s_PFX_blurRadius = 1;
	static int[][] s_PFX_params = new int[9][4];
	// pixels of the effect window being worked on; screen as it was when effect 8 was enabled
	static int[] s_PFX_rgb, s_PFX_before;
	// last game frame, drawn behind the in-game menus
	static Image s_PFX_screenBuffer;

	/**
	 * The back buffer is always 240x320, whatever the canvas size. paint draws it at 0,0, and
	 * every drawing call goes into it.
	 */
	GLLib(MIDlet midlet, Display display)
	{
		setFullScreenMode(true);
		s_game_screenImage = Image.createImage(240, 320);
		s_game_graphics = s_game_screenImage.getGraphics();
	}

	/**
	 * The game loop: one game_update per frame, FPSLimiter frames per second.
	 */
	public void run()
	{
		long last = System.currentTimeMillis();
		while (s_game_isRunning)
		{
			long start = System.currentTimeMillis();
			// This is measured from the previous frame's start, so it includes that frame's sleep.
			// It is about 66 ms at 15 fps and near 0 on the first frame.
			s_game_frameDT = (int)(start - last);
			last = start;
			// Cleared before the update so that a setGameState call made during game_update is
			// seen by the frame counter below.
			s_game_isStateChanged = false;
			try
			{
				game_update();
			}
			catch (Exception e)
			{
				// An exception ends only this frame's update. The loop, the repaint and the frame
				// pacing go on.
				e.printStackTrace();
			}
			// the first update of a new state sees frame 0
			if (!s_game_isStateChanged)
				s_game_currentFrameNB++;
			repaint();
			serviceRepaints();
			// 1000 / 15 is 66 in integer maths, so a frame that took 20 ms sleeps 46 ms. A frame
			// over budget gives a negative wait and does not sleep.
			long wait = 1000 / GLLibConfig.FPSLimiter - (System.currentTimeMillis() - start);
			if (wait > 0)
			{
				try
				{
					Thread.sleep(wait);
				}
				catch (InterruptedException e) {}
			}
		}
	}

	abstract void game_update();

	protected void paint(Graphics g)
	{
		g.drawImage(s_game_screenImage, 0, 0, 0);
	}

	static void setGameState(int s)
	{
		s_game_statePrev = s_game_state;
		s_game_state = s;
		s_game_currentFrameNB = 0;
		s_game_isStateChanged = true;
	}

	////////////////////////////////////////////////////////////////
	// packs: u16 count, u32 offset[count+1], u8 mime[count], data (little-endian)
	////////////////////////////////////////////////////////////////

	// opens resource pack name ("/N"); the pack open before is closed
	static void Pack_Open(String name) throws Exception
	{
		InputStream in = GLLib.class.getResourceAsStream(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the copy.
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		in.close();
		// This replaces any pack that was open, and its bytes are dropped.
		s_pack_data = out.toByteArray();
	}

	static void Pack_Close()
	{
		s_pack_data = null;
	}

	// entry of the open pack as a fresh array (zero-length if empty); sets s_pack_lastDataReadMimeType
	static byte[] Pack_ReadData(int entry)
	{
		byte[] p = s_pack_data;
		// For count 3 the offsets fill bytes 2..17 and the MIME bytes are 18..20. Entry data
		// starts at mime + count = 21, and the offsets are relative to that start.
		int count = Pack_Get(p, 0, 2), mime = 2 + 4 * (count + 1);
		int start = Pack_Get(p, 2 + 4 * entry, 4);
		// An entry's size is the next offset minus its own. The count + 1 offsets give the last
		// entry an end too.
		byte[] r = new byte[Pack_Get(p, 6 + 4 * entry, 4) - start];
		System.arraycopy(p, mime + count + start, r, 0, r.length);
		// The MIME byte is read unsigned, 0..255.
		s_pack_lastDataReadMimeType = p[mime + entry] & 0xFF;
		return r;
	}

	// typed array entry (u8 elemSize 1/2/4, u16 count, elements) as byte[], short[] or int[]
	static Object Pack_ReadArray(int entry)
	{
		byte[] d = Pack_ReadData(entry);
		int[] a = Pack_Decode(d);
		// The first byte is the element size. Size 4 returns the decoded int array as it is.
		if (d[0] == 4)
			return a;
		short[] s = new short[a.length];
		byte[] b = new byte[a.length];
		for (int i = 0; i < a.length; i++)
		{
			// These are narrowed from the sign-extended values, so short and byte entries keep
			// their stored bits.
			s[i] = (short)a[i];
			b[i] = (byte)a[i];
		}
		return d[0] == 2 ? s : b;
	}

	// reads the MIME type names (pack entry i = type i); the open pack stays open
	static void Pack_LoadMIME(String name) throws Exception
	{
		// Pack_Open replaces s_pack_data, so the pack that was open is put back at the end.
		byte[] open = s_pack_data;
		Pack_Open(name);
		s_pack_mimeTypes = new String[Pack_Get(s_pack_data, 0, 2)];
		for (int i = 0; i < s_pack_mimeTypes.length; i++)
			s_pack_mimeTypes[i] = new String(Pack_ReadData(i));
		s_pack_data = open;
	}

	// unsigned little-endian value of n bytes at pos
	private static int Pack_Get(byte[] d, int pos, int n)
	{
		int v = 0;
		while (--n >= 0)
			v = v << 8 | d[pos + n] & 0xFF;
		return v;
	}

	// typed array elements, sign-extended to int
	private static int[] Pack_Decode(byte[] d)
	{
		// For sign extension, size 2 gives shift 16, so 0xFFFF becomes -1. Size 4 gives shift 0
		// and leaves the value as read.
		int size = d[0], shift = 32 - 8 * size;
		int[] a = new int[Pack_Get(d, 1, 2)];
		for (int i = 0; i < a.length; i++)
			a[i] = Pack_Get(d, 3 + i * size, size) << shift >> shift;
		return a;
	}

	////////////////////////////////////////////////////////////////
	// math, memory, debug
	////////////////////////////////////////////////////////////////

	// loads the cos and sqrt tables (typed array entries) from the given pack, then closes it
	static void Math_Init(String pack, int cosEntry, int sqrtEntry) throws Exception
	{
		Pack_Open(pack);
		s_math_cosTable = Pack_Decode(Pack_ReadData(cosEntry));
		s_math_sqrtTable = Pack_Decode(Pack_ReadData(sqrtEntry));
		Pack_Close();
	}

	// random int in [min, max]; min when max <= min
	static int Math_Rand(int min, int max)
	{
		// Both ends are included. Min 1 and max 3 draw nextInt(3), which is 0..2, plus 1.
		return max <= min ? min : min + s_math_random.nextInt(max - min + 1);
	}

	// package-private: cGame has its own Mem_SetByte(byte[],int,int) that hides this one
	static int Mem_SetByte(byte[] data, int offset, int value)
	{
		data[offset] = (byte)value;
		return offset + 1;
	}

	static void Dbg(String msg)
	{
		System.out.println(msg);
	}

	// reports a failed condition; never throws
	static void Assert(boolean cond, String msg)
	{
		if (!cond)
			System.out.println("ASSERT: " + msg);
	}

	////////////////////////////////////////////////////////////////
	// drawing helpers
	////////////////////////////////////////////////////////////////

	// clip (x, y, width, height) of the frame's Graphics
	static void SetClipScreen(int x, int y, int w, int h)
	{
		s_game_graphics.setClip(x, y, w, h);
	}

	/**
	 * g.drawRGB, drawn as an RGB image: the host's drawRGB (MicroEmulator) ignores the clip and
	 * writes alpha pixels without blending them.
	 */
	static void DrawRGB(Graphics g, int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha)
	{
		int[] a = rgb;
		// A packed copy is made only when the rows do not already start at index 0 with stride w.
		if (offset != 0 || scanlength != w)
		{
			a = new int[w * h];
			for (int i = 0; i < h; i++)
				System.arraycopy(rgb, offset + i * scanlength, a, i * w, w);
		}
		g.drawImage(Image.createRGBImage(a, w, h, processAlpha), x, y, 0);
	}

	// ARGB colour of the next AlphaRect_Draw calls
	static void AlphaRect_SetColor(int argb)
	{
		s_alphaRect_color = argb;
	}

	// rectangle blended with the AlphaRect colour on g: an 8-row strip image (see DrawRGB) down it
	static void AlphaRect_Draw(Graphics g, int x, int y, int w, int h)
	{
		if (w <= 0 || h <= 0)
			return;
		// The buffer only grows and is kept for later calls.
		if (s_alphaRect_buffer == null || s_alphaRect_buffer.length < w * 8)
			s_alphaRect_buffer = new int[w * 8];
		// Only the first w * 8 entries are filled, and createRGBImage reads only those.
		for (int i = w * 8 - 1; i >= 0; i--)
			s_alphaRect_buffer[i] = s_alphaRect_color;
		Image strip = Image.createRGBImage(s_alphaRect_buffer, w, 8, true);
		// The clip is saved here and set back after the loop, so the caller's clip is unchanged.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, w, h);
		// An h of 20 draws strips at 0, 8 and 16, and the clip cuts the last one to 4 rows.
		for (int j = 0; j < h; j += 8)
			g.drawImage(strip, x, y + j, 0);
		g.setClip(cx, cy, cw, ch);
	}

	////////////////////////////////////////////////////////////////
	// post effects on the back buffer: 0 blur, 4 multiply, 8 tint of what is drawn while on
	////////////////////////////////////////////////////////////////

	static void PFX_Init() throws Exception
	{
		s_PFX_enabled = 0;
		s_PFX_screenBuffer = Image.createImage(240, 320);
	}

	// the effects are not time-based
	static void PFX_Update(int dt)
	{
	}

	static void PFX_EnableEffect(int effect, boolean flag)
	{
		// The whole screen is copied when the effect is enabled. Disabling it compares against
		// this copy.
		if (effect == 8)
			s_PFX_before = PFX_ReadScreen(s_PFX_before, 0, 0, 240, 320);
		s_PFX_enabled |= 1 << effect;
	}

	/**
	 * Effect 8: every pixel drawn since it was enabled moves towards the colour of param 3 by
	 * param 1 / param 2.
	 */
	static void PFX_DisableEffect(int effect, boolean flag)
	{
		// This runs only while effect 8 is on, so the copy taken at enable time exists.
		if (effect == 8 && (s_PFX_enabled & 1 << 8) != 0)
		{
			int[] p = s_PFX_rgb = PFX_ReadScreen(s_PFX_rgb, 0, 0, 240, 320);
			int[] q = s_PFX_params[8];
			for (int i = 240 * 320 - 1; i >= 0; i--)
			{
				// Pixels equal to the copy keep their colour. Only what was drawn since enable is
				// tinted.
				if (p[i] != s_PFX_before[i])
					p[i] = PFX_Mix(p[i], q[3], q[1], q[2]);
			}
			s_game_graphics.drawRGB(p, 0, 240, 0, 0, 240, 320, false);
		}
		s_PFX_enabled &= ~(1 << effect);
	}

	static void PFX_SetParam(int effect, int param, int value)
	{
		s_PFX_params[effect][param] = value;
	}

	static void PFX_SetFullScreenEffectWindow(int x, int y, int w, int h)
	{
		s_PFX_windowX = x;
		s_PFX_windowY = y;
		s_PFX_windowW = w;
		s_PFX_windowH = h;
	}

	// box blur of the given radius (mode a and strength b are not used: the game only asks for a full blur)
	static void PFX_SetBlurEffect(int a, int b, int radius)
	{
		s_PFX_blurRadius = radius;
	}

	// frees the pixel buffer of the full-screen effects (not s_PFX_screenBuffer)
	static void PFX_DisableScreenBuffer(int effect)
	{
		s_PFX_rgb = null;
	}

	// box blur of the effect window as drawn so far (effect 0 on): a row pass then a column pass
	static void PFX_ApplyFullScreenBlur(Graphics g)
	{
		if ((s_PFX_enabled & 1) == 0)
			return;
		int w = s_PFX_windowW, h = s_PFX_windowH, r = s_PFX_blurRadius;
		int[] p = s_PFX_rgb = PFX_ReadScreen(s_PFX_rgb, s_PFX_windowX, s_PFX_windowY, w, h);
		// Each line is copied out first because the pass writes its results back into p.
		int[] t = new int[Math.max(w, h)];
		for (int pass = 0; pass < 2; pass++)
		{
			int n = pass == 0 ? w : h, step = pass == 0 ? 1 : w;
			for (int line = 0; line < (pass == 0 ? h : w); line++)
			{
				int base = pass == 0 ? line * w : line;
				for (int i = 0; i < n; i++)
					t[i] = p[base + i * step];
				for (int i = 0; i < n; i++)
				{
					int sr = 0, sg = 0, sb = 0;
					for (int k = i - r; k <= i + r; k++)
					{
						// Taps outside the window repeat the edge pixel. With radius 1 the sum
						// covers 3 pixels and d is 3.
						int c = t[k < 0 ? 0 : k >= n ? n - 1 : k];
						sr += c >> 16 & 0xFF;
						sg += c >> 8 & 0xFF;
						sb += c & 0xFF;
					}
					int d = 2 * r + 1;
					// The result is always opaque, whatever the alpha that was read.
					p[base + i * step] = 0xFF000000 | sr / d << 16 | sg / d << 8 | sb / d;
				}
			}
		}
		g.drawRGB(p, 0, w, s_PFX_windowX, s_PFX_windowY, w, h, false);
	}

	// each channel of the effect window times the channel of argb / 255 (effect 4 on)
	static void PFX_ApplyFullScreenMultiplicative(Graphics g, int argb)
	{
		if ((s_PFX_enabled & 1 << 4) == 0)
			return;
		int w = s_PFX_windowW, h = s_PFX_windowH;
		int[] p = s_PFX_rgb = PFX_ReadScreen(s_PFX_rgb, s_PFX_windowX, s_PFX_windowY, w, h);
		for (int i = w * h - 1; i >= 0; i--)
		{
			int c = p[i];
			// A channel of 200 with a multiplier channel of 128 gives 200 * 128 / 255 = 100.
			p[i] = 0xFF000000 | (c >> 16 & 0xFF) * (argb >> 16 & 0xFF) / 255 << 16
					| (c >> 8 & 0xFF) * (argb >> 8 & 0xFF) / 255 << 8 | (c & 0xFF) * (argb & 0xFF) / 255;
		}
		g.drawRGB(p, 0, w, s_PFX_windowX, s_PFX_windowY, w, h, false);
	}

	// pixels of a back buffer area, into buf if it is big enough
	private static int[] PFX_ReadScreen(int[] buf, int x, int y, int w, int h)
	{
		if (buf == null || buf.length < w * h)
			buf = new int[w * h];
		s_game_screenImage.getRGB(buf, 0, w, x, y, w, h);
		return buf;
	}

	// c moved towards colour to by num / den per channel (opaque result)
	private static int PFX_Mix(int c, int to, int num, int den)
	{
		int r = 0xFF000000;
		for (int s = 0; s < 24; s += 8)
		{
			int a = c >> s & 0xFF;
			// With a 100, to 200, num 1 and den 2, the result is 150. The channel stays in 0..255
			// only while 0 <= num <= den, because it is ORed into place.
			r |= a + ((to >> s & 0xFF) - a) * num / den << s;
		}
		return r;
	}
}
