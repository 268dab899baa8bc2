import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;

/**
 * Builds the resource packs (files "0".."16" at the classpath root) from the text sources.
 *   java src/build/PackBuilder.java src/main/packs target/classes
 * A pack is a list of entries (data + MIME index), written in GLLib's pack format. Each source
 * file says its own line format at its top. Art is flat placeholder boxes; font glyphs are drawn
 * from a standard Java font; sounds and math tables are generated.
 */
public class PackBuilder
{
	static Path s_src, s_out;
	/**
	 * Only chars 0xA0..0xFF are marked, by strings(); main reads them to choose which high chars
	 * the fonts get glyphs for.
	 */
	static boolean[] s_used = new boolean[256];   // chars the strings use

	public static void main(String[] args) throws Exception
	{
		// Headless, so the Java2D font drawing in font() needs no display.
		System.setProperty("java.awt.headless", "true");
		s_src = Path.of(args[0]);
		s_out = Path.of(args[1]);
		Files.createDirectories(s_out);

		// strings first: the fonts get a glyph for every char they use
		List<Entry> text = new ArrayList<>();
		// Text pack entry 0 is common.txt, entries 1..9 are the levels' strings.
		text.add(new Entry(strings("strings/common.txt"), 0));
		for (int i = 1; i <= 9; i++)
			text.add(new Entry(strings("strings/level" + i + ".txt"), 0));

		// Pack 0 lists MIME type names, and an Entry's mime is an index into it, so sounds() uses
		// 0 for WAV and 1 for MIDI.
		pack(0, List.of(new Entry("audio/x-wav".getBytes(), 0), new Entry("audio/midi".getBytes(), 0)));

		// Glyph frame i is chars.charAt(i): all of 0x20..0x7E plus every high char a string uses,
		// so text with a new accented char grows every font.
		String chars = "";
		for (int c = 0x20; c < 256; c++)
			if (c < 0x7F || s_used[c])
				chars += (char)c;
		Entry[] logo = new Entry[4];
		logo[0] = sprites("logo.txt").get(0);
		// Entry 2 is the char map; the fonts.txt lines say which other entries hold fonts.
		logo[2] = new Entry(charMap(chars), 0);
		for (String[] t : rows("fonts.txt"))
			logo[num(t[0])] = new Entry(font(t, chars), 0);
		pack(1, Arrays.asList(logo));

		pack(2, sprites("menu.txt"));
		pack(3, sprites("sprites.txt"));
		// Level i goes to pack 3 + i, so packs 4..12.
		for (int i = 1; i <= 9; i++)
			pack(3 + i, level("levels/level" + i + ".txt"));
		pack(13, text);
		pack(14, sprites("tiles.txt"));
		// entry 0: cos of 0..359 degrees * 256; entry 1: sqrt of 0..255 * 16 (int[], rounded)
		pack(15, List.of(new Entry(table(360, i -> (int)Math.round(Math.cos(Math.toRadians(i)) * 256)), 0),
				new Entry(table(256, i -> (int)Math.round(Math.sqrt(i) * 16)), 0)));
		pack(16, sounds("sounds.txt"));
	}

	////////////////////////////////////////////////////////////////
	// packs and bytes
	////////////////////////////////////////////////////////////////

	static class Entry
	{
		byte[] data;
		int mime;

		Entry(byte[] data, int mime)
		{
			this.data = data;
			this.mime = mime;
		}
	}

	// little-endian writer (b16/b32 big-endian, for MIDI)
	static class Out extends ByteArrayOutputStream
	{
		/**
		 * write(int) keeps only the low 8 bits, so shifted values need no mask and negatives come
		 * out as two's complement.
		 */
		Out u8(int v) { write(v); return this; }
		Out u16(int v) { write(v); write(v >> 8); return this; }
		Out u32(int v) { u16(v); return u16(v >> 16); }
		Out b16(int v) { write(v >> 8); write(v); return this; }
		Out b32(int v) { b16(v >> 16); return b16(v); }
		Out bytes(byte[] b) { write(b, 0, b.length); return this; }
		Out bytes(String s) { return bytes(s.getBytes()); }
	}

	// u16 count, u32 offset[count+1], u8 mime[count], data
	static void pack(int n, List<Entry> entries) throws Exception
	{
		// Offsets count from the start of the data, so entry i spans off[i] .. off[i+1]. Two
		// entries of 3 and 5 bytes give offsets 0, 3, 8 and a 16-byte header.
		Out o = new Out().u16(entries.size());
		int off = 0;
		for (Entry e : entries)
		{
			o.u32(off);
			off += e.data.length;
		}
		o.u32(off);
		for (Entry e : entries)
			o.u8(e.mime);
		for (Entry e : entries)
			o.bytes(e.data);
		Files.write(s_out.resolve("" + n), o.toByteArray());
	}

	// the rows of a source file split in words, without blank lines and # comments
	static List<String[]> rows(String file) throws Exception
	{
		List<String[]> r = new ArrayList<>();
		for (String l : Files.readAllLines(s_src.resolve(file)))
		{
			// A '#' anywhere starts a comment, so no word can contain one.
			if (l.indexOf('#') >= 0)
				l = l.substring(0, l.indexOf('#'));
			if (!l.isBlank())
				r.add(l.trim().split("\\s+"));
		}
		return r;
	}

	static int num(String s)
	{
		return Integer.parseInt(s);
	}

	static int rgb(String s)
	{
		// "-" is 0xFF00FF, the colour ASprite leaves undrawn.
		return s.equals("-") ? 0xFF00FF : Integer.parseInt(s, 16);
	}

	// "a" or "a-b" -> {a, b}
	static int[] range(String s)
	{
		// "3-5" gives {3, 5} and "4" gives {4, 4}.
		String[] p = s.split("-");
		return new int[] { num(p[0]), num(p[p.length - 1]) };
	}

	static void check(boolean ok, String what)
	{
		if (!ok)
			throw new IllegalStateException(what);
	}

	// typed int[] array entry
	static byte[] table(int n, IntUnaryOperator f)
	{
		// Type byte 4, a u16 count, then the values as u32; charMap writes type 2 for its short[].
		Out o = new Out().u8(4).u16(n);
		for (int i = 0; i < n; i++)
			o.u32(f.applyAsInt(i));
		return o.toByteArray();
	}

	////////////////////////////////////////////////////////////////
	// strings
	////////////////////////////////////////////////////////////////

	// "id text" lines, ids without gaps; \n in the text is a line break
	static byte[] strings(String file) throws Exception
	{
		List<String> s = new ArrayList<>();
		// Only whole-line # comments here, unlike rows(), so a text may contain '#'. The first id
		// may be anything; each next one must follow it by one.
		int first = -1;
		for (String l : Files.readAllLines(s_src.resolve(file)))
		{
			if (l.isBlank() || l.startsWith("#"))
				continue;
			String[] p = l.split(" ", 2);
			int id = num(p[0]);
			if (first < 0)
				first = id;
			check(id == first + s.size(), file + ": id " + id + " out of order");
			// A line without a space gives an empty text.
			String t = p.length > 1 ? p[1].replace("\\n", "\n") : "";
			for (char c : t.toCharArray())
			{
				// Chars 0x7F..0x9F and above 0xFF have no glyph and are refused.
				check(c == '\n' || c >= 0x20 && c < 0x7F || c >= 0xA0 && c < 256, file + ": no glyph for char " + (int)c + " in " + id);
				if (c >= 0xA0)
					s_used[c] = true;
			}
			s.add(t);
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		// The count is a little-endian u16; writeUTF then writes each text as a big-endian u16
		// byte length and modified UTF-8, two bytes for each char from 0xA0, and throws past 65535
		// bytes.
		d.write(s.size());
		d.write(s.size() >> 8);
		for (String t : s)
			d.writeUTF(t);
		return b.toByteArray();
	}

	////////////////////////////////////////////////////////////////
	// sprites
	////////////////////////////////////////////////////////////////

	// box {x, y, w, h, rgb} from "WxH" and the origin's place on it ("tl", "cc", "bc", ...:
	// t/c/b then l/c/r) or the box's top left as "x,y"
	static int[] box(String size, String at, String colour)
	{
		String[] s = size.split("x");
		int w = num(s[0]), h = num(s[1]), x, y;
		if (at.contains(","))
		{
			x = num(at.split(",")[0]);
			y = num(at.split(",")[1]);
		}
		else
		{
			// "lcr" puts 0, 1 or 2 halves of the size to the left of the origin. 16x24 at "bc"
			// gives x = -8, y = -24.
			x = -w * "lcr".indexOf(at.charAt(1)) / 2;
			y = -h * "tcb".indexOf(at.charAt(0)) / 2;
		}
		return new int[] { x, y, w, h, rgb(colour) };
	}

	// a placeholder sprite: explicit frames first, then one frame per anim
	static class Def
	{
		int pals;
		int[] box;
		List<int[]> frames = new ArrayList<>();
		int[][] animBox;
		int[] af;
		boolean[] atk;

		byte[] build()
		{
			// Explicit frames come first, so anim i shows frame frames.size() + i.
			List<int[]> all = new ArrayList<>(frames);
			all.addAll(Arrays.asList(animBox));
			List<Integer> colours = new ArrayList<>();
			// Modules are shared by size and colour, and colours get palette indexes in order of
			// first use.
			Map<String, Integer> mods = new LinkedHashMap<>();
			Out m = new Out(), f = new Out(), a = new Out();
			for (int i = 0; i < all.size(); i++)
			{
				int[] b = all.get(i);
				if (!colours.contains(b[4]))
					colours.add(b[4]);
				String key = b[2] + "x" + b[3] + " " + b[4];
				if (!mods.containsKey(key))
				{
					mods.put(key, mods.size());
					// Module: kind 0 (flat), width, height, colour index.
					m.u8(0).u16(b[2]).u16(b[3]).u8(colours.indexOf(b[4]));
				}
				// rect 0 = the box, rect 1 = an attack box in front of it
				boolean attack = i >= frames.size() && atk[i - frames.size()];
				// Frame: one fmodule at the box's x, y, then its rects. A negative x or y survives
				// as u16 because the reader takes it back as s16.
				f.u8(1).u16(mods.get(key)).u16(b[0]).u16(b[1]).u8(0);
				f.u8(attack ? 2 : 1).u16(b[0]).u16(b[1]).u16(b[2]).u16(b[3]);
				if (attack)
					f.u16(b[0] + b[2] - 4).u16(b[1] + b[3] / 4).u16(20).u16(b[3] / 2);
			}
			for (int i = 0; i < af.length; i++)
			{
				a.u16(af[i]);
				for (int j = 0; j < af[i]; j++)
					a.u16(frames.size() + i).u8(2).u16(0).u16(0).u8(0);
			}
			// The two zero bytes are the line height and spacing that ASprite reads as font
			// metrics.
			Out o = new Out().u8(0).u8(0).u16(mods.size()).bytes(m.toByteArray());
			o.u16(all.size()).bytes(f.toByteArray()).u16(af.length).bytes(a.toByteArray());
			// palette p: the colours p/(p+1) of the way to white
			o.u8(pals).u8(colours.size());
			for (int p = 0; p < pals; p++)
				for (int c : colours)
				{
					int r = c >> 16 & 0xFF, g = c >> 8 & 0xFF, b = c & 0xFF;
					// Palette 0 holds the colours themselves. With r = 64, palette 1 gives 64 +
					// 191 / 2 = 159 and palette 2 gives 64 + 191 * 2 / 3 = 191.
					r += (255 - r) * p / (p + 1);
					g += (255 - g) * p / (p + 1);
					b += (255 - b) * p / (p + 1);
					o.u32(0xFF000000 | r << 16 | g << 8 | b);
				}
			return o.toByteArray();
		}
	}

	// sprite lines "id name colour WxH at anims aframes palettes", each followed by its own
	// "f frames WxH at [colour]", "a anims aframes WxH at [colour]" and "atk anims,..." lines
	static List<Entry> sprites(String file) throws Exception
	{
		List<Entry> r = new ArrayList<>();
		Def d = null;
		for (String[] t : rows(file))
		{
			if (t[0].equals("f") || t[0].equals("a"))
			{
				boolean anim = t[0].equals("a");
				// The colour defaults to the sprite's own, put back in hex the way rgb() reads it.
				int[] b = box(t[anim ? 3 : 2], t[anim ? 4 : 3], t.length > (anim ? 5 : 4) ? t[anim ? 5 : 4] : String.format("%06X", d.box[4]));
				int[] n = range(t[1]);
				for (int i = n[0]; i <= n[1]; i++)
					if (anim)
					{
						// An anim range must lie inside the anim count given on the sprite line.
						d.animBox[i] = b;
						d.af[i] = num(t[2]);
					}
					else
					{
						// Explicit frames must be listed from 0 without gaps.
						check(i == d.frames.size(), file + ": frame " + i + " out of order");
						d.frames.add(b);
					}
			}
			else if (t[0].equals("atk"))
			{
				for (String s : t[1].split(","))
					for (int i = range(s)[0]; i <= range(s)[1]; i++)
						d.atk[i] = true;
			}
			else
			{
				// A sprite line ends the previous sprite; the last one is built after the loop.
				if (d != null)
					r.add(new Entry(d.build(), 0));
				// Sprite ids must be 0, 1, 2, ... in file order.
				check(num(t[0]) == r.size(), file + ": sprite " + t[0] + " out of order");
				d = new Def();
				d.box = box(t[3], t[4], t[2]);
				int n = num(t[5]);
				d.animBox = new int[n][];
				// Anims not named on an "a" line keep the sprite's box and aframe count.
				Arrays.fill(d.animBox, d.box);
				d.af = new int[n];
				Arrays.fill(d.af, num(t[6]));
				d.atk = new boolean[n];
				d.pals = num(t[7]);
			}
		}
		r.add(new Entry(d.build(), 0));
		return r;
	}

	////////////////////////////////////////////////////////////////
	// levels
	////////////////////////////////////////////////////////////////

	// Level file (levels/levelN.txt = pack "/(N+3)", s_level N-1); the format is at the top of
	// levels/level1.txt. Entries (DATA RESLEVELn_*): 0 entities, 1 P map, 2 its size, 3 P flag,
	// 4 B map, 5 size, 6 flip, 7 cinematics, 8 F map, 9 size, 10 flip, and on LEVEL_TYPE 4 levels
	// 11 B2 map, 12 size, 13 flip. A map is one byte per cell, row-major, 0xFF = empty; a size is
	// u16 width, u16 height; a flip map is 2 bits per cell (1 mirror X, 2 mirror Y), 4 cells a
	// byte, first cell in the top bits.
	static List<Entry> level(String file) throws Exception
	{
		int type = 0, w = 0, h = 0, fw = 0, fh = 0;
		Map<Character, int[]> keys = new HashMap<>(), fkeys = new HashMap<>();
		List<String> grid = new ArrayList<>(), far = new ArrayList<>();
		Out ent = new Out();
		// cinematics: header (id, track count, 2 bytes), then the tracks; a track's blocks are
		// counted before they are written
		List<Out> cins = new ArrayList<>();
		List<int[]> cinHead = new ArrayList<>();
		Out trk = null, blocks = null;
		int nBlocks = 0;
		List<String[]> r = rows(file);
		// The loop runs one step past the end with an empty row, so the last open track is closed.
		for (int i = 0; i <= r.size(); i++)
		{
			String[] t = i < r.size() ? r.get(i) : new String[] { "" };
			// A track ends at the next track, the next cin or the end of the file, and is added to
			// the latest cin.
			if (trk != null && (t[0].equals("track") || t[0].equals("cin") || t[0].isEmpty()))
			{
				cins.get(cins.size() - 1).bytes(trk.u16(nBlocks).bytes(blocks.toByteArray()).toByteArray());
				cinHead.get(cinHead.size() - 1)[1]++;
				trk = null;
			}
			switch (t[0])
			{
			case "":
				break;
			case "type":
				type = num(t[1]);
				break;
			case "map":
			case "far":
				List<String> g = t[0].equals("map") ? grid : far;
				int gw = num(t[1]), gh = num(t[2]);
				for (int y = 0; y < gh; y++)
				{
					// The next gh rows are the grid, one word each, so a row holds no spaces or
					// '#'.
					String row = r.get(++i)[0];
					check(row.length() == gw, file + ": " + t[0] + " row " + y + " is not " + gw + " wide");
					g.add(row);
				}
				if (t[0].equals("map"))
				{
					w = gw;
					h = gh;
				}
				else
				{
					fw = gw;
					fh = gh;
				}
				break;
			case "tile":
				check(num(t[2]) >= 0 && num(t[2]) <= 27, file + ": P kind " + t[2] + " is not a STATE PHY_* value");
				// The legend value is {P kind, B tile, B2 tile}; layer k = 0, 1, 2 picks from it.
				keys.put(t[1].charAt(0), new int[] { num(t[2]), tile(t[3]), tile(t[4]) });
				break;
			case "ftile":
				fkeys.put(t[1].charAt(0), new int[] { tile(t[2]) });
				break;
			case "e":
			{
				// eData in order from slot 0, then slot=value
				int[] e = new int[25];
				int n = 0;
				for (int j = 1; j < t.length; j++)
				{
					int at = t[j].contains("=") ? num(t[j].split("=")[0]) : n;
					check(at < 25, file + ": eData has 25 slots");
					e[at] = num(t[j].substring(t[j].indexOf('=') + 1));
					n = Math.max(n, at + 1);
				}
				ent.u8(n);
				for (int j = 0; j < n; j++)
					ent.u16(e[j]);
				break;
			}
			case "cin":
				cins.add(new Out());
				cinHead.add(new int[] { num(t[1]), 0 });
				break;
			case "track":
				// type, a byte, the object's uid on types 2 and 3
				trk = new Out().u8(num(t[1])).u8(0);
				if (t[1].equals("2") || t[1].equals("3"))
					trk.u16(num(t[2]));
				blocks = new Out();
				nBlocks = 0;
				break;
			case "key":
			{
				// key time cmd params [; cmd params]...: a param is s16, "Nb" u8, "Ni" u32
				Out cmds = new Out();
				int nCmds = 0;
				// Each ';' ends a command's params: the inner loop stops on it and the outer j++
				// steps over it.
				for (int j = 2; j < t.length; j++)
				{
					int cmd = num(t[j]), start = cmds.size();
					cmds.u8(cmd);
					nCmds++;
					for (j++; j < t.length && !t[j].equals(";"); j++)
					{
						String v = t[j];
						if (v.endsWith("b"))
							cmds.u8(num(v.substring(0, v.length() - 1)));
						else if (v.endsWith("i"))
							cmds.u32(num(v.substring(0, v.length() - 1)));
						else
							cmds.u16(num(v));
					}
					// Command 13 takes 5 bytes, for example two plain s16 params and one "Nb".
					check(cmds.size() - start - 1 == cinParamBytes(cmd), file + ": command " + cmd + " takes " + cinParamBytes(cmd) + " bytes");
				}
				// Block: u16 time, u8 command count, then the commands.
				blocks.u16(num(t[1])).u8(nCmds).bytes(cmds.toByteArray());
				nBlocks++;
				break;
			}
			default:
				throw new IllegalStateException(file + ": unknown line " + t[0]);
			}
		}

		// the rules the game's level readers rely on
		check(type == 3 || type == 4, file + ": type is 3 or 4");
		// Keeps w - 13 and h - 17, the divisors below, nonzero; the check fails if w is 13 or h is
		// 17.
		check(w != 13 && h != 17, file + ": the play map is not 13 wide or 17 high");
		check(type != 3 || fw == w && fh == h && fh % 20 == 0, file + ": type 3: far map = play map size, height a multiple of 20");
		// the parallax view (camera x * (fw-13) / (w-13)) stays inside the far map
		check((20 * w - 240) * (fw - 13) / (w - 13) + 239 < 20 * fw, file + ": far map too narrow for the parallax");
		// A play map up to 16 high gives 0 here, so only 319 < 20 * fh is required.
		check(Math.max(0, 20 * h - 320) * (fh - 17) / (h - 17) + 319 < 20 * fh, file + ": far map too low for the parallax");

		Out cin = new Out().u8(cins.size());
		// Cinematic: u16 id, u8 track count, two zero bytes, then the tracks.
		for (int c = 0; c < cins.size(); c++)
			cin.u16(cinHead.get(c)[0]).u8(cinHead.get(c)[1]).u16(0).bytes(cins.get(c).toByteArray());

		// Entry order is the fixed index list above; inserting an entry shifts every later index.
		List<Entry> l = new ArrayList<>();
		byte[] size = new Out().u16(w).u16(h).toByteArray();
		l.add(new Entry(ent.toByteArray(), 0));
		l.add(new Entry(layer(grid, keys, 0, false, file), 0));
		l.add(new Entry(size, 0));
		// The P flag map has the flip map's size, with every cell unflipped.
		l.add(new Entry(new byte[(w * h + 3) / 4], 0));
		l.add(new Entry(layer(grid, keys, 1, false, file), 0));
		l.add(new Entry(size, 0));
		l.add(new Entry(layer(grid, keys, 1, true, file), 0));
		l.add(new Entry(cin.toByteArray(), 0));
		l.add(new Entry(layer(far, fkeys, 0, false, file), 0));
		l.add(new Entry(new Out().u16(fw).u16(fh).toByteArray(), 0));
		l.add(new Entry(layer(far, fkeys, 0, true, file), 0));
		if (type == 4)
		{
			l.add(new Entry(layer(grid, keys, 2, false, file), 0));
			l.add(new Entry(size, 0));
			l.add(new Entry(layer(grid, keys, 2, true, file), 0));
		}
		return l;
	}

	// "-" = empty (0xFF), "id" or "id/flip" -> id | flip << 8
	static int tile(String s)
	{
		if (s.equals("-"))
			return 0xFF;
		String[] p = s.split("/");
		// "5/1" gives 0x105: the id becomes the cell byte, and the flip bits 8-9 go to the flip
		// map.
		check(num(p[0]) < 32, "tile " + s + ": the tilesets have 32 tiles");
		return num(p[0]) | (p.length > 1 ? num(p[1]) : 0) << 8;
	}

	// one layer of a grid through its legend: the cell bytes, or the flip map
	static byte[] layer(List<String> grid, Map<Character, int[]> keys, int k, boolean flip, String file)
	{
		// Width comes from row 0; map reading already made every row that wide.
		int w = grid.get(0).length(), n = w * grid.size();
		byte[] b = new byte[flip ? (n + 3) / 4 : n];
		for (int i = 0; i < n; i++)
		{
			int[] v = keys.get(grid.get(i / w).charAt(i % w));
			check(v != null, file + ": no legend for '" + grid.get(i / w).charAt(i % w) + "'");
			if (flip)
				b[i >> 2] |= (v[k] >> 8 & 3) << (3 - (i & 3)) * 2;
			else
				b[i] = (byte)v[k];
		}
		return b;
	}

	// parameter bytes of a cinematic command, as LoadCinematics counts them
	static int cinParamBytes(int cmd)
	{
		if (cmd >= 100)
			return new int[] { 6, 2, 4, 2, 2, 4, 9, 2, 4, 8 }[cmd - 100];
		switch (cmd)
		{
		case 13: return 5;
		case 11: case 12: case 21: case 25: case 31: case 41: return 4;
		case 22: case 32: case 42: return 2;
		case 23: case 24: case 43: case 44: return 4;
		// 34, 35 and 36 take 4, 6 and 8 bytes.
		case 34: case 35: case 36: return ((cmd - 34) % 3 + 1) * 2 + 2;
		// 37, 38 and 39 take 2, 4 and 6 bytes.
		case 37: case 38: case 39: return ((cmd - 34) % 3 + 1) * 2;
		}
		// Any other command has no params.
		return 0;
	}

	////////////////////////////////////////////////////////////////
	// fonts
	////////////////////////////////////////////////////////////////

	// direct table char code 0..255 -> glyph frame, -1 = none (typed short[] array)
	static byte[] charMap(String chars)
	{
		Out o = new Out().u8(2).u16(256);
		for (int c = 0; c < 256; c++)
			o.u16(chars.indexOf(c));
		return o.toByteArray();
	}

	// "entry style size space ink/border...": one glyph frame per char, drawn from SansSerif;
	// colour 0 = ink, 1 = the border pixels around it
	static byte[] font(String[] t, String chars)
	{
		// Each char is drawn white on black at (4, 4 + ascent) in a 64x64 image, and a pixel
		// counts as ink when its blue byte is over 127.
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setFont(new Font(Font.SANS_SERIF, t[1].equals("bold") ? Font.BOLD : Font.PLAIN, num(t[2])));
		FontMetrics fm = g.getFontMetrics();
		// top and bottom span all glyphs, so every glyph gets the same height h, which is also the
		// line height.
		int n = chars.length(), top = 64, bottom = 0;
		boolean[][][] ink = new boolean[n][64][64];
		for (int i = 0; i < n; i++)
		{
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, 64, 64);
			g.setColor(Color.WHITE);
			g.drawString("" + chars.charAt(i), 4, 4 + fm.getAscent());
			for (int y = 0; y < 64; y++)
				for (int x = 0; x < 64; x++)
					if ((img.getRGB(x, y) & 0xFF) > 127)
					{
						ink[i][y][x] = true;
						top = Math.min(top, y);
						bottom = Math.max(bottom, y);
					}
		}
		// glyph bitmaps: the ink rows plus a border row above and below, one column each side
		int h = bottom - top + 3;
		Out o = new Out().u8(h).u8(num(t[3])).u16(n);
		for (int i = 0; i < n; i++)
		{
			// The bitmap starts at column 3, one left of the draw x, and is the advance plus 2
			// wide.
			int w = fm.charWidth(chars.charAt(i)) + 2;
			o.u8(1).u16(w).u16(h);
			for (int y = top - 1; y < top - 1 + h; y++)
				for (int x = 3; x < 3 + w; x++)
				{
					// 0 = ink, 1 = border (an inked 8-neighbour), 0xFF = transparent.
					int v = 0xFF;
					for (int dy = -1; dy <= 1; dy++)
						for (int dx = -1; dx <= 1; dx++)
							if (ink[i][y + dy][x + dx])
								v = 1;
					o.u8(ink[i][y][x] ? 0 : v);
				}
		}
		o.u16(n);
		for (int i = 0; i < n; i++)
			o.u8(1).u16(i).u16(0).u16(0).u8(0).u8(1).u16(0).u16(0).u16(fm.charWidth(chars.charAt(i))).u16(h);
		// No anims, then t.length - 4 palettes of 2 colours each, so each palette word must be
		// "ink/border".
		o.u16(0).u8(t.length - 4).u8(2);
		for (int p = 4; p < t.length; p++)
			for (String c : t[p].split("/"))
				o.u32(0xFF000000 | rgb(c));
		return o.toByteArray();
	}

	////////////////////////////////////////////////////////////////
	// sounds
	////////////////////////////////////////////////////////////////

	// "id midi note..." (MIME 1), "id wav Hz ms" (MIME 0) or "id -" (empty slot)
	static List<Entry> sounds(String file) throws Exception
	{
		List<Entry> r = new ArrayList<>();
		for (String[] t : rows(file))
		{
			check(num(t[0]) == r.size(), file + ": sound " + t[0] + " out of order");
			if (t[1].equals("midi"))
			{
				// format 0, one track, 96 ticks a quarter note, one eighth note each
				Out trk = new Out().u8(0).u8(0xC0).u8(0);
				for (int i = 2; i < t.length; i++)
					trk.u8(0).u8(0x90).u8(num(t[i])).u8(100).u8(48).u8(0x80).u8(num(t[i])).u8(0);
				trk.u8(0).u8(0xFF).u8(0x2F).u8(0);
				// MIDI is big-endian: header length 6, format 0, 1 track, 96 ticks.
				Out o = new Out().bytes("MThd").b32(6).b16(0).b16(1).b16(96);
				r.add(new Entry(o.bytes("MTrk").b32(trk.size()).bytes(trk.toByteArray()).toByteArray(), 1));
			}
			else if (t[1].equals("wav"))
			{
				// 8-bit mono 8 kHz, a fading square wave
				int hz = num(t[2]), n = 8 * num(t[3]);
				// The RIFF size 36 + n counts the rest of the file. fmt: PCM, mono, 8000 Hz, 8000
				// bytes/s, block 1, 8 bits.
				Out o = new Out().bytes("RIFF").u32(36 + n).bytes("WAVEfmt ").u32(16).u16(1).u16(1);
				o.u32(8000).u32(8000).u16(1).u16(8).bytes("data").u32(n);
				for (int i = 0; i < n; i++)
					o.u8(128 + (i * hz / 4000 % 2 == 0 ? 60 : -60) * (n - i) / n);
				r.add(new Entry(o.toByteArray(), 0));
			}
			else
				r.add(new Entry(new byte[0], 0));
		}
		return r;
	}
}
