/*
 * Checks GLLib's pack reader against the built packs. Pack_Open keeps one pack in static state,
 * with s_pack_data starting with its entry count, and Pack_ReadData and Pack_ReadArray fetch
 * entries by index from the open pack. Each test opens its own packs, so the tests need no order.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import org.junit.Test;
import static org.junit.Assert.*;

/** GLLib's pack reader on the packs the build makes. */
public class PackTest
{
	static int count()
	{
		// Two-byte little-endian count: the bytes 0x1D 0x00 give 29.
		return (GLLib.s_pack_data[0] & 0xFF) | (GLLib.s_pack_data[1] & 0xFF) << 8;
	}

	static String head(byte[] d)
	{
		return new String(d, 0, 4);
	}

	@Test
	public void soundsHaveTheirMimeAndEmptySlots() throws Exception
	{
		GLLib.Pack_Open("/16");
		assertEquals(29, count());
		for (int i = 0; i < 29; i++)
		{
			byte[] d = GLLib.Pack_ReadData(i);
			// These indices are empty slots and read as zero-length arrays.
			if (i == 1 || i == 9 || i == 13 || i == 21 || i == 22)
			{
				assertEquals(0, d.length);
				continue;
			}
			// MThd and RIFF are the standard MIDI and WAV headers: entries below 10 are MIDI and
			// the rest WAV, and the MIME index follows the same split.
			assertEquals(i < 10 ? "MThd" : "RIFF", head(d));
			assertEquals(i < 10 ? 1 : 0, GLLib.s_pack_lastDataReadMimeType);
		}
	}

	@Test
	public void mimeTableLoadsWithoutClosingTheOpenPack() throws Exception
	{
		GLLib.Pack_Open("/16");
		// The MIME table comes from another pack, yet /16 stays open, as the read of entry 10
		// afterwards shows.
		GLLib.Pack_LoadMIME("/0");
		assertArrayEquals(new String[] {"audio/x-wav", "audio/midi"}, GLLib.s_pack_mimeTypes);
		assertEquals("RIFF", head(GLLib.Pack_ReadData(10)));
	}

	@Test
	public void openingAPackClosesTheLast() throws Exception
	{
		GLLib.Pack_Open("/1");
		byte[] map = GLLib.Pack_ReadData(2);
		GLLib.Pack_Open("/13");
		assertEquals(10, count());
		assertFalse(java.util.Arrays.equals(map, GLLib.Pack_ReadData(2)));
		GLLib.Pack_Close();
		assertNull(GLLib.s_pack_data);
	}

	@Test
	public void typedArraysComeAsTheirType() throws Exception
	{
		GLLib.Pack_Open("/1");
		assertEquals(256, ((short[])GLLib.Pack_ReadArray(2)).length);
		GLLib.Pack_Open("/15");
		int[] cos = (int[])GLLib.Pack_ReadArray(0);
		assertEquals(360, cos.length);
		assertEquals(-256, cos[180]);
	}

	// the shared char map gives a glyph to each char of every string
	@Test
	public void charMapCoversEveryString() throws Exception
	{
		GLLib.Pack_Open("/1");
		short[] map = (short[])GLLib.Pack_ReadArray(2);
		assertEquals(-1, map[1]);
		GLLib.Pack_Open("/13");
		for (int e = 0; e < 10; e++)
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(GLLib.Pack_ReadData(e)));
			// A little-endian string count, then that many readUTF strings; c < 256 is tested
			// first, so the 256-entry map is never indexed past its end.
			int n = in.read() | in.read() << 8;
			for (int i = 0; i < n; i++)
				for (char c : in.readUTF().toCharArray())
					assertTrue("no glyph for " + (int)c, c == '\n' || c == ' ' || c < 256 && map[c] >= 0);
		}
	}
}
