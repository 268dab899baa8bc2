import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite: modules (flat rectangles or bitmaps of colour indices), frames made of placed
 * modules, anims made of timed aframes, and ARGB palettes. A font is a sprite with one glyph
 * frame per character. The binary layout read by Load is the one the pack builder writes.
 */
class ASprite
{
	// last measured / drawn text size
	static int _text_w, _text_h;
	// last WraptextB result: {lineCount, end0, width0, end1, width1, ...}
	static short[] _warpTextInfo;
	// shared scratch RGB buffer (cGame's fade blits it in 240-wide strips)
	static int[] temp_int = new int[240 * 16];

	int _palettes;
	int[][] _pal_int;
	boolean _bBold;

	int _fontLineH, _fontSpace;
	// modules: size, colour index (flat) or pixels (bitmap); _modColor and _modData are null once freed
	int[] _modW, _modH, _modColor;
	byte[][] _modData;
	// per frame: {module, ox, oy, flags} per fmodule, {x, y, w, h} per rect
	int[][] _frameMod, _frameRect;
	// per anim: {frame, time, ox, oy, flags} per aframe
	int[][] _animAF;
	int _crtPal;
	// [pal][module], a null palette entry means that palette is not cached
	Image[][] _cache;
	short[] _charMap;

	/**
	 * Indexed by flags: bit 0 mirrors X, bit 1 mirrors Y, and both together are a 180 rotation.
	 */
	private static final int[] TRANS = { Sprite.TRANS_NONE, Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_ROT180 };

	/**
	 * There is one static read cursor, so Load calls must not overlap.
	 */
	private static byte[] s_data;
	private static int s_pos;

	private static int U8()
	{
		return s_data[s_pos++] & 0xFF;
	}

	private static int U16()
	{
		// Java evaluates left to right, so the low byte is read first.
		return U8() | (U8() << 8);
	}

	private static int S16()
	{
		return (short)U16();
	}

	/**
	 * offset is the sprite's first byte in data; every field is little-endian.
	 */
	void Load(byte[] data, int offset)
	{
		int i, j, n;
		s_data = data;
		s_pos = offset;
		_fontLineH = U8();
		_fontSpace = U8();

		n = U16();
		_modW = new int[n];
		_modH = new int[n];
		_modColor = new int[n];
		_modData = new byte[n][];
		for (i = 0; i < n; i++)
		{
			int kind = U8();
			_modW[i] = U16();
			_modH[i] = U16();
			// Kind 0 is flat, with one palette index; any other kind is w*h index bytes.
			if (kind == 0)
			{
				_modColor[i] = U8();
			}
			else
			{
				_modData[i] = new byte[_modW[i] * _modH[i]];
				System.arraycopy(data, s_pos, _modData[i], 0, _modData[i].length);
				s_pos += _modData[i].length;
			}
		}

		n = U16();
		_frameMod = new int[n][];
		_frameRect = new int[n][];
		for (i = 0; i < n; i++)
		{
			_frameMod[i] = new int[U8() * 4];
			for (j = 0; j < _frameMod[i].length; j += 4)
			{
				_frameMod[i][j] = U16();
				_frameMod[i][j + 1] = S16();
				_frameMod[i][j + 2] = S16();
				_frameMod[i][j + 3] = U8();
			}
			_frameRect[i] = new int[U8() * 4];
			for (j = 0; j < _frameRect[i].length; j += 4)
			{
				_frameRect[i][j] = S16();
				_frameRect[i][j + 1] = S16();
				_frameRect[i][j + 2] = U16();
				_frameRect[i][j + 3] = U16();
			}
		}

		n = U16();
		_animAF = new int[n][];
		for (i = 0; i < n; i++)
		{
			_animAF[i] = new int[U16() * 5];
			for (j = 0; j < _animAF[i].length; j += 5)
			{
				_animAF[i][j] = U16();
				_animAF[i][j + 1] = U8();
				_animAF[i][j + 2] = S16();
				_animAF[i][j + 3] = S16();
				_animAF[i][j + 4] = U8();
			}
		}

		_palettes = U8();
		n = U8();
		_pal_int = new int[_palettes][n];
		for (i = 0; i < _palettes; i++)
			for (j = 0; j < n; j++)
				_pal_int[i][j] = U16() | (U16() << 16);
		s_data = null;
	}

	////////////////////////////////////////////////////////////////////////////////
	// anims and frames

	int GetAFrames(int anim)
	{
		// An unknown anim has no aframes, so the getters below return their defaults.
		if (anim < 0 || anim >= _animAF.length)
			return 0;
		return _animAF[anim].length / 5;
	}

	int GetAnimFrame(int anim, int aframe)
	{
		if (aframe < 0 || aframe >= GetAFrames(anim))
			return -1;
		return _animAF[anim][aframe * 5];
	}

	int GetAFrameTime(int anim, int aframe)
	{
		if (aframe < 0 || aframe >= GetAFrames(anim))
			return 0;
		return _animAF[anim][aframe * 5 + 1];
	}

	int GetFrameWidth(int frame)
	{
		return GetFrameSize(frame, 0);
	}

	int GetFrameHeight(int frame)
	{
		return GetFrameSize(frame, 1);
	}

	// rect 0's size if the frame has rects, else the modules' bounding box; d = 0 width, 1 height
	private int GetFrameSize(int frame, int d)
	{
		if (frame < 0 || frame >= _frameMod.length)
			return 0;
		if (_frameRect[frame].length > 0)
			return _frameRect[frame][2 + d];
		int[] fm = _frameMod[frame];
		int min = 0, max = 0;
		// Modules at x -8 width 16 and x 4 width 20 span -8..24, so the width is 32.
		for (int i = 0; i < fm.length; i += 4)
		{
			int a = fm[i + 1 + d];
			int b = a + (d == 0 ? _modW[fm[i]] : _modH[fm[i]]);
			if (i == 0 || a < min)
				min = a;
			if (i == 0 || b > max)
				max = b;
		}
		return max - min;
	}

	/**
	 * Fills rc = {left, top, right, bottom} with rect rectIdx of the aframe's frame, placed as
	 * PaintAFrame(anim, aframe, x, y, flags) would place it. False if there is no such rect.
	 */
	boolean GetAFrameRect(int[] rc, int anim, int aframe, int rectIdx, int x, int y, int flags)
	{
		int frame = GetAnimFrame(anim, aframe);
		if (frame < 0 || frame >= _frameRect.length || rectIdx < 0 || rectIdx * 4 >= _frameRect[frame].length)
			return false;
		int[] af = _animAF[anim];
		int[] r = _frameRect[frame];
		int k = aframe * 5;
		int i = rectIdx * 4;
		// Caller flips negate the aframe offset; the aframe's own flips then combine by XOR.
		flags &= 3;
		x += (flags & 1) != 0 ? -af[k + 2] : af[k + 2];
		y += (flags & 2) != 0 ? -af[k + 3] : af[k + 3];
		flags ^= af[k + 4] & 3;
		// A flipped rect mirrors about x: x 4, width 20, drawn at x = 100 spans 76..96.
		rc[0] = (flags & 1) != 0 ? x - r[i] - r[i + 2] : x + r[i];
		rc[1] = (flags & 2) != 0 ? y - r[i + 1] - r[i + 3] : y + r[i + 1];
		rc[2] = rc[0] + r[i + 2];
		rc[3] = rc[1] + r[i + 3];
		return true;
	}

	// hx, hy are unused (0 at every call)
	void PaintAFrame(Graphics g, int anim, int aframe, int x, int y, int flags, int hx, int hy)
	{
		if (aframe < 0 || aframe >= GetAFrames(anim))
			return;
		int[] af = _animAF[anim];
		int k = aframe * 5;
		flags &= 3;
		x += (flags & 1) != 0 ? -af[k + 2] : af[k + 2];
		y += (flags & 2) != 0 ? -af[k + 3] : af[k + 3];
		PaintFrame(g, af[k], x, y, flags ^ (af[k + 4] & 3), 0, 0);
	}

	// flips mirror about (x, y): a module at ox with width w lands at x - ox - w
	void PaintFrame(Graphics g, int frame, int x, int y, int flags, int hx, int hy)
	{
		if (frame < 0 || frame >= _frameMod.length)
			return;
		int[] fm = _frameMod[frame];
		flags &= 3;
		for (int i = 0; i < fm.length; i += 4)
		{
			int m = fm[i];
			int px = (flags & 1) != 0 ? x - fm[i + 1] - _modW[m] : x + fm[i + 1];
			int py = (flags & 2) != 0 ? y - fm[i + 2] - _modH[m] : y + fm[i + 2];
			PaintModule(g, m, px, py, flags ^ (fm[i + 3] & 3));
		}
	}

	private void PaintModule(Graphics g, int m, int x, int y, int flags)
	{
		int w = _modW[m];
		int h = _modH[m];
		if (w <= 0 || h <= 0)
			return;
		// Once a palette is cached, modules missing from its cache draw nothing.
		if (_cache != null && _cache[_crtPal] != null)
		{
			if (_cache[_crtPal][m] != null)
				g.drawRegion(_cache[_crtPal][m], 0, 0, w, h, TRANS[flags], x, y, Graphics.TOP | Graphics.LEFT);
			return;
		}
		if (_modData == null)
			return;
		if (_modData[m] == null)
		{
			int c = _pal_int[_crtPal][_modColor[m]];
			// Flat magenta is the transparent key.
			if ((c & 0xFFFFFF) == 0xFF00FF)
				return;
			// Opaque flat modules fill directly; translucent ones take the image path so they
			// blend.
			if ((c >>> 24) == 0xFF)
			{
				int old = g.getColor();
				g.setColor(c);
				g.fillRect(x, y, w, h);
				g.setColor(old);
				return;
			}
		}
		// a temporary image, not drawRGB: the emulator's drawRGB ignores clip, translation and blending
		int[] buf = w * h <= temp_int.length ? temp_int : new int[w * h];
		ModuleRGB(m, _crtPal, flags, buf);
		g.drawImage(Image.createRGBImage(buf, w, h, true), x, y, Graphics.TOP | Graphics.LEFT);
	}

	// module m as ARGB (transparent = 0) into out[0 .. w*h), flipped by flags
	private void ModuleRGB(int m, int pal, int flags, int[] out)
	{
		int w = _modW[m];
		int h = _modH[m];
		int[] p = _pal_int[pal];
		byte[] px = _modData[m];
		for (int j = 0; j < h; j++)
		{
			// Mirroring Y writes rows bottom up; mirroring X writes each row right to left.
			int row = ((flags & 2) != 0 ? h - 1 - j : j) * w;
			for (int i = 0; i < w; i++)
			{
				// Flat modules hold their palette index in _modColor.
				int c = px == null ? _modColor[m] : px[j * w + i] & 0xFF;
				// Index 0xFF and the magenta key both become alpha 0.
				c = c == 0xFF ? 0 : p[c];
				if ((c & 0xFFFFFF) == 0xFF00FF)
					c = 0;
				out[row + ((flags & 1) != 0 ? w - 1 - i : i)] = c;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// palettes and cache

	void SetCurrentPalette(int pal)
	{
		_crtPal = pal;
	}

	void ModifyPaletteAlpha(int pal, int alpha)
	{
		// Alpha is clamped to 0..255. Key entries are left alone, and the palette changes in place
		// for later paints and cache builds.
		if (alpha < 0)
			alpha = 0;
		if (alpha > 255)
			alpha = 255;
		int[] p = _pal_int[pal];
		for (int i = 0; i < p.length; i++)
			if ((p[i] & 0xFFFFFF) != 0xFF00FF)
				p[i] = (p[i] & 0xFFFFFF) | (alpha << 24);
	}

	// alpha of pal's colour i = brightness ((r + g + b) / 3) of altPal's colour i
	void ModifyPaletteAlphaUsingAltPalette(int pal, int altPal)
	{
		int[] p = _pal_int[pal];
		int[] a = _pal_int[altPal];
		for (int i = 0; i < p.length; i++)
		{
			if ((p[i] & 0xFFFFFF) == 0xFF00FF)
				continue;
			int c = a[i];
			// 0x306090 gives (48 + 96 + 144) / 3 = 96.
			int alpha = (((c >> 16) & 0xFF) + ((c >> 8) & 0xFF) + (c & 0xFF)) / 3;
			p[i] = (p[i] & 0xFFFFFF) | (alpha << 24);
		}
	}

	// images of modules m1..m2 (m2 < 0: to the last) in palette pal, alpha baked in; palCopy unused
	void BuildCacheImages(int pal, int m1, int m2, int palCopy)
	{
		// Needs the raw data, so call it before FreeCacheData.
		if (_modData == null)
			return;
		if (m2 < 0)
			m2 = _modW.length - 1;
		if (_cache == null)
			_cache = new Image[_palettes][];
		// Each call starts a fresh array, so modules outside m1..m2, including those cached by an
		// earlier call, are not drawn in this palette.
		_cache[pal] = new Image[_modW.length];
		for (int m = m1; m <= m2; m++)
		{
			int w = _modW[m];
			int h = _modH[m];
			if (w <= 0 || h <= 0)
				continue;
			int[] buf = new int[w * h];
			ModuleRGB(m, pal, 0, buf);
			_cache[pal][m] = Image.createRGBImage(buf, w, h, true);
		}
	}

	// drops the raw module data: only cached palettes can be painted afterwards
	void FreeCacheData()
	{
		_modData = null;
		_modColor = null;
	}

	////////////////////////////////////////////////////////////////////////////////
	// text

	void SetCharMap(short[] map)
	{
		_charMap = map;
	}

	private int GetGlyph(char c)
	{
		if (_charMap == null || c >= _charMap.length)
			return -1;
		int f = _charMap[c];
		// A negative map entry passes through; callers treat any negative as no glyph.
		return f < _frameMod.length ? f : -1;
	}

	// 0x01, 0x02 and '\\' take the next char as a parameter; the pair prints nothing
	private static boolean IsCode(char c)
	{
		return c == 1 || c == 2 || c == '\\';
	}

	private int CharWidth(char c)
	{
		int f = GetGlyph(c);
		if (f >= 0)
			return GetFrameWidth(f) + _fontSpace;
		// An unmapped space is a third of the line height (15 gives 5); other unmapped chars take
		// no room.
		return c == ' ' ? _fontLineH / 3 : 0;
	}

	// width of s[start .. end)
	private int LineWidth(String s, int start, int end)
	{
		int w = 0;
		for (int i = start; i < end; i++)
		{
			char c = s.charAt(i);
			// A code and the char after it take no width.
			if (IsCode(c))
				i++;
			else
				w += CharWidth(c);
		}
		return w;
	}

	private int LineEnd(String s, int start)
	{
		int e = s.indexOf('\n', start);
		return e < 0 ? s.length() : e;
	}

	// s[start .. end) with its top-left at (x, y)
	private void DrawLine(Graphics g, String s, int start, int end, int x, int y)
	{
		for (int i = start; i < end; i++)
		{
			char c = s.charAt(i);
			if (IsCode(c))
			{
				i++;
				continue;
			}
			int f = GetGlyph(c);
			if (f >= 0)
				PaintFrame(g, f, x, y, 0, 0, 0);
			x += CharWidth(c);
		}
	}

	// x of a line of width w for the anchor's horizontal bits
	private static int AlignX(int x, int w, int anchor)
	{
		if ((anchor & Graphics.RIGHT) != 0)
			return x - w;
		if ((anchor & Graphics.HCENTER) != 0)
			return x - (w >> 1);
		return x;
	}

	// y of a block of height h for the anchor's vertical bits (none = TOP)
	private static int AlignY(int y, int h, int anchor)
	{
		if ((anchor & Graphics.BOTTOM) != 0)
			return y - h;
		if ((anchor & Graphics.VCENTER) != 0)
			return y - (h >> 1);
		return y;
	}

	// measures only: _text_w = widest line, _text_h = height of all lines
	void UpdateStringOrCharsSize(String s, char[] chars)
	{
		if (s == null)
			s = new String(chars);
		int w = 0, n = 0;
		// i <= length counts the empty line after a trailing '\n': "ab\n" is two lines and "" is
		// one.
		for (int i = 0; i <= s.length(); i = LineEnd(s, i) + 1)
		{
			int lw = LineWidth(s, i, LineEnd(s, i));
			if (lw > w)
				w = lw;
			n++;
		}
		_text_w = w;
		_text_h = n * _fontLineH;
	}

	int GetTextHeight(int nLines)
	{
		return nLines * _fontLineH;
	}

	void DrawString(Graphics g, String s, int x, int y, int anchor, boolean b)
	{
		UpdateStringOrCharsSize(s, null);
		y = AlignY(y, _text_h, anchor);
		for (int i = 0; i <= s.length(); i = LineEnd(s, i) + 1)
		{
			int e = LineEnd(s, i);
			DrawLine(g, s, i, e, AlignX(x, LineWidth(s, i, e), anchor), y);
			y += _fontLineH;
		}
	}

	// renders the text into an ARGB buffer with the live palette and scales it by pixel copy
	void DrawStringScaled(Graphics g, String s, int x, int y, int anchor, int scalePercent)
	{
		if (_modData == null)
			return;
		UpdateStringOrCharsSize(s, null);
		int tw = _text_w;
		int th = _text_h;
		int sw = tw * scalePercent / 100;
		int sh = th * scalePercent / 100;
		if (sw <= 0 || sh <= 0)
			return;
		// The text is drawn at full size with the live palette, then scaled by nearest pixel: at
		// 200%, target pixel i reads source pixel i / 2.
		int[] src = new int[tw * th];
		int ly = 0;
		for (int i = 0; i <= s.length(); i = LineEnd(s, i) + 1)
		{
			int e = LineEnd(s, i);
			int lw = LineWidth(s, i, e);
			// Lines align within the block by the anchor's horizontal bits.
			int lx = (anchor & Graphics.RIGHT) != 0 ? tw - lw : (anchor & Graphics.HCENTER) != 0 ? (tw - lw) >> 1 : 0;
			for (int k = i; k < e; k++)
			{
				char c = s.charAt(k);
				if (IsCode(c))
				{
					k++;
					continue;
				}
				int f = GetGlyph(c);
				for (int n = 0; f >= 0 && n < _frameMod[f].length; n += 4)
				{
					int m = _frameMod[f][n];
					int w = _modW[m];
					int h = _modH[m];
					int[] buf = new int[w * h];
					ModuleRGB(m, _crtPal, _frameMod[f][n + 3] & 3, buf);
					int ox = lx + _frameMod[f][n + 1];
					int oy = ly + _frameMod[f][n + 2];
					for (int j = 0; j < h; j++)
						for (int q = 0; q < w; q++)
							if (ox + q >= 0 && ox + q < tw && oy + j >= 0 && oy + j < th && buf[j * w + q] != 0)
								src[(oy + j) * tw + ox + q] = buf[j * w + q];
				}
				lx += CharWidth(c);
			}
			ly += _fontLineH;
		}
		int[] dst = new int[sw * sh];
		for (int j = 0; j < sh; j++)
			for (int i = 0; i < sw; i++)
				dst[j * sw + i] = src[(j * th / sh) * tw + i * tw / sw];
		g.drawImage(Image.createRGBImage(dst, sw, sh, true), AlignX(x, sw, anchor), AlignY(y, sh, anchor), Graphics.TOP | Graphics.LEFT);
		// Afterwards the size is the scaled one.
		_text_w = sw;
		_text_h = sh;
	}

	/**
	 * Wraps s to w px. Returns {lineCount, end0, width0, end1, width1, ...}: endI is the exclusive
	 * offset of line i in s. '\n' forces a break (and is in no line), a break at a space drops
	 * that space, a word wider than w breaks inside. h does not cap the line count.
	 */
	short[] WraptextB(String s, int w, int h)
	{
		int n = s.length();
		// Room for the worst case of n + 1 lines.
		short[] tmp = new short[1 + 2 * (n + 1)];
		int lines = 0;
		int start = 0;
		while (true)
		{
			int i = start, lw = 0, brk = -1, brkW = 0;
			boolean over = false;
			while (i < n && s.charAt(i) != '\n')
			{
				char c = s.charAt(i);
				int cw = IsCode(c) ? 0 : CharWidth(c);
				if (c == ' ')
				{
					brk = i;
					brkW = lw;
				}
				// i > start lets the first char through even when it is wider than w, so every
				// line moves on.
				if (lw + cw > w && i > start)
				{
					over = true;
					break;
				}
				lw += cw;
				i += IsCode(c) ? 2 : 1;
			}
			int end = i < n ? i : n;
			int next = i + 1;
			if (over)
			{
				// Without a usable space, the word breaks before the char that overflowed.
				next = i;
				// A space after the line start is the break; it belongs to no line and its width
				// is left out.
				if (brk > start)
				{
					end = brk;
					lw = brkW;
					next = brk + 1;
				}
			}
			// Offsets and widths are stored as shorts, so both must stay under 32768.
			tmp[1 + 2 * lines] = (short)end;
			tmp[2 + 2 * lines] = (short)lw;
			lines++;
			// A trailing '\n' still yields a final empty line.
			if (i >= n || next >= n && over)
				break;
			start = next;
		}
		tmp[0] = (short)lines;
		_warpTextInfo = new short[1 + 2 * lines];
		System.arraycopy(tmp, 0, _warpTextInfo, 0, _warpTextInfo.length);
		return _warpTextInfo;
	}

	/**
	 * Draws lines page*maxLines .. of a WraptextB result, one per line height, each aligned by the
	 * anchor's horizontal bits; the vertical bits place the block. last is unused. Afterwards
	 * _text_h is one line's height.
	 */
	void DrawPageB(Graphics g, String s, short[] info, int x, int y, int page, int maxLines, int anchor, int last)
	{
		int first = page * maxLines;
		// A page past the end gives count <= 0 and draws nothing.
		int count = info[0] - first;
		if (count > maxLines)
			count = maxLines;
		y = AlignY(y, count * _fontLineH, anchor);
		for (int i = first; i < first + count; i++)
		{
			int start = 0;
			if (i > 0)
			{
				start = info[2 * i - 1];
				// skip the space or '\n' the previous line broke at
				if (start < s.length() && (s.charAt(start) == ' ' || s.charAt(start) == '\n'))
					start++;
			}
			DrawLine(g, s, start, info[1 + 2 * i], AlignX(x, info[2 + 2 * i], anchor), y);
			y += _fontLineH;
		}
		_text_h = _fontLineH;
	}
}
