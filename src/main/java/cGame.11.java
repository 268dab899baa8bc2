import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {
    static ASprite s_sprFontSmall;
    public static ASprite[] s_sprites = null;
    public static ASprite[] s_menuSprites = null;

    public static boolean s_refreshAll = false;
    private static Graphics s_g = null;

    public static int hasContinue = 0;
    public static int s_level = 0;

    private static int[][] s_mapBuffIndex = null;

    public static String[] s_levelPack = {"/4", "/5", "/6", "/7", "/8", "/9", "/10", "/11", "/12"};

    public static final String[] LEVEL_F_MAP = {"/4", "/5", "/6", "/7", "/8", "/9", "/10", "/11", "/12",};

    final static int[] LEVEL_TYPE = {
            4, 3, 4,
            4, 4, 3,
            4, 4, 4,};

    public static int
            s_mapTWidth, s_mapTHeight,
            s_mapWidth, s_mapHeight;


    private static byte[] s_mapDataB = null,
            s_mapFlipB = null,
            s_mapDataB2 = null,
            s_mapFlipB2 = null,
            s_mapDataL = null,
            s_mapFlipL = null,
            s_mapDataP = null,
            s_mapDataF = null,
            s_mapFlipF = null;

    public static int s_mapFTWidth, s_mapFTHeight;
    private static int s_mapB2TWidth, s_mapB2THeight;

    public static String[] s_commString = null;
    public static String[] s_LevelString = null;

    public static int s_menuIndex = 0;
    public static int s_menuPos, s_menuLength;

    private static final int[][] s_menus =
            {
                {
                    1002,
                    1001,
                    1003,
                    1032,
                    1004,
                    1005,
                    1006,
                    1007,
                    1008,
                },
                 {
                    1011,
                    1012,
                    1004,
                    1006,
                    1000,
                    1008,
                },
                 {
                    1035,
                    1036,
                    1037,
                },
                 {
                    1014,
                    1015,
                },
                 {
                    1081,
                    1082,
                    1095,
                    1085,
                },
            };

    private static int s_menuTitle = -1, s_confirmQuestion = -1;
    public static int s_confirmDesc = -1;
    private static int s_confirmQuestionHeight = 0, s_menuItemH = 0, s_menuBGH = 0;
    static Image s_itemShakeImage = Image.createImage(146, 20);
    static Graphics s_itemShakeGraphics = s_itemShakeImage.getGraphics();
    final static int[] ITEM_SHAKE_STEPS = {7, 5, 3};
    static int s_itemShakeStep;
    static byte[] s_recordData = new byte[513];

    ////////////////////////////////////////////////////////////////
    // Load Map
    ////////////////////////////////////////////////////////////////
    private static byte[] ReadTileMap(int _pkgIndex) throws Exception {
        byte[] map = Pack_ReadData(_pkgIndex);
        byte[] info = Pack_ReadData(_pkgIndex + 1);

        // The info entry (the pack entry after the map) holds the width and height as 16-bit
        // little-endian values: bytes 0-1 and 2-3.
        s_mapTWidth = (info[0] & 0xFF) + ((info[1] & 0xFF) << 8);
        s_mapTHeight = (info[2] & 0xFF) + ((info[3] & 0xFF) << 8);
        Dbg("map width  : " + s_mapTWidth);
        Dbg("map height : " + s_mapTHeight);

        return map;
    }

    private static byte[] ReadFlipMap(int _pkgIndex) throws Exception {
        byte[] data = Pack_ReadData(_pkgIndex);
        return data;
    }

    private static void LoadMap(int _level) throws Exception {
        {
            /* FAR */
            Pack_Open(LEVEL_F_MAP[_level]);
            if (LEVEL_TYPE[_level] != 2) {
                s_mapDataF = ReadTileMap(8);
                s_mapFlipF = ReadFlipMap(10);
            }
            // Copied unconditionally; when the far layer is skipped, this picks up whatever size
            // the previous read left behind.
            s_mapFTWidth = s_mapTWidth;
            s_mapFTHeight = s_mapTHeight;
            Pack_Close();
        }

        {
            /* PLAY */
            Pack_Open(s_levelPack[_level]);

            s_mapDataP = ReadTileMap(1);

            /* BACK */
            if (LEVEL_TYPE[s_level] != 3) {
                s_mapDataB = ReadTileMap(4);
                s_mapFlipB = ReadFlipMap(6);
            }

            /* LAYER */

            if (LEVEL_TYPE[_level] == 2) {

            }

            /* BACK2 */
            if (LEVEL_TYPE[_level] == 4) {

                s_mapDataB2 = ReadTileMap(11);
                s_mapFlipB2 = ReadFlipMap(13);
                // ReadTileMap overwrites the shared s_mapTWidth/Height on every call, so each
                // layer's size has to be copied out right after its own read. The play-layer size
                // must be read before this block runs.
                s_mapB2TWidth = s_mapTWidth;
                s_mapB2THeight = s_mapTHeight;
            }

            // Tiles are 20 pixels square; for example, a 30x16 tile map gives 600x320 pixels.
            // These values come from the last ReadTileMap call in this pack.
            s_mapWidth = s_mapTWidth * 20;
            s_mapHeight = s_mapTHeight * 20;

            Pack_Close();


            // Tile value -1 (0xFF in the file) is normalised to 0 after loading, so play-layer
            // reads never see -1.
            for (int i = 0; i < s_mapDataP.length; i++) {
                if (s_mapDataP[i] == -1) {
                    s_mapDataP[i] = 0;
                }
            }

        }


    }

    private static void FreeMap() {
        s_mapDataB = null;
        s_mapFlipB = null;
        s_mapDataB2 = null;
        s_mapFlipB2 = null;
        s_mapDataP = null;
        s_mapDataF = null;
        s_mapFlipF = null;
        s_mapDataL = null;
        s_mapFlipL = null;
    }
    ////////////////////////////////////////////////////////////////
    // end of
    ////////////////////////////////////////////////////////////////

    public static int GetTilesetP(int _x, int _y) {
        int index = 0;

        // Only _y's upper bound is checked here; a negative _y is handled below, returning 0 on
        // type 3 levels and tile 20 on others. Anything outside the horizontal range or below the
        // map also reads as tile 20.
        if ((_x >= 0) && (_x < s_mapTWidth) && (_y < s_mapTHeight)) {
            if (LEVEL_TYPE[s_level] == 3) {
                if (_y < 0) {
                    return 0;
                }
            } else {
                if (_y < 0) {
                    return 20;
                }

            }

            // Type 3 levels wrap coordinates into a 13x17 ring buffer through s_mapBuffIndex, so
            // that table must be filled before this is called on such a level.
            if (LEVEL_TYPE[s_level] == 3) {
                int indexX = _x % 13;
                int indexY = _y % 17;

                index = s_mapBuffIndex[indexX][indexY];
                return s_mapDataP[index];
            } else {
                index = (_x + (_y * s_mapTWidth));
            }



            return s_mapDataP[index];
        }

        return 20;
    }

    public static void SetTilesetP(int _x, int _y, int _new) {
        if ((_x >= 0) && (_y >= 0) && (_x < s_mapTWidth) && (_y < s_mapTHeight)) {
            s_mapDataP[_x + _y * s_mapTWidth] = (byte) _new;
        }
    }

    public static int fastDistance(int vecX, int vecY) {
        // approximate vector length without a square root
        if (vecX == 0 && vecY == 0) {
            return 0;
        }

        if (vecX < 0) {
            vecX = -vecX;
        }
        if (vecY < 0) {
            vecY = -vecY;
        }

        int min = (vecX > vecY ? vecY : vecX);
        // Approximates sqrt(x^2 + y^2) as x + y - min*(1/2 + 1/4 - 1/8), using shifts only.
        // Example: (3, 4) gives 7 - 1 - 0 + 0 = 6 against an exact 5; (10, 0) gives exactly 10.
        return vecX + vecY - (min >> 1) - (min >> 2) + (min >> 3);
    }

    private static ASprite LoadSprite(int _pkgIndex) throws Exception {
        ASprite spr = new ASprite();

        spr.Load(Pack_ReadData(_pkgIndex), 0);

        Image tmp = null;

        switch (_pkgIndex) {

            case 15:
            case 29:
            case 43:
                spr.ModifyPaletteAlphaUsingAltPalette(1, 2);
                break;

            case 55:
                spr.ModifyPaletteAlphaUsingAltPalette(0, 1);
                break;
        }

        return spr;
    }

    public static ASprite GetSprite(int _index) {
        // 65 is the upper bound of s_sprites; out-of-range indices return null rather than
        // throwing.
        if ((_index >= 65) || (_index < 0)) {
            Dbg("ERROR : sprite index [" + _index + "] is out of range");
            return null;
        }
        return s_sprites[_index];
    }

    ////////////////////////////////////////////////////////////////
    // Strings handling
    ////////////////////////////////////////////////////////////////

    private static void LoadStrings(int pack) {
        try {

            Pack_Open("/13");

            String[] temp = null;

            s_LevelString = null;
            s_LevelString = Str_LoadPack(Pack_ReadData(pack));

            temp = null;


            Pack_Close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static String[] Str_LoadPack(final byte[] data) {
        int i;
        String[] str = null;

        if (data == null) {
            return str;
        }

        try {
            ByteArrayInputStream fis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(fis);

            // number of strings
            i = (dis.read() & 0xFF) + (dis.read() << 8);
            str = new String[i];

            // read each string
            for (i = 0; i < str.length; i++) {
                str[i] = dis.readUTF();
            }

            dis.close();
            dis = null;
            fis.close();
            fis = null;

        } catch (Exception ex) {
        }

        return (str);
    }

    static String GetString(int module, int index) {
        if (module == 0) {
            // Indices 1000 and above are menu and string ids that map onto the same common table
            // offset by 1000, so 1032 reads s_commString[32].
            if (index >= 1000) {
                return s_commString[index - 1000];
            } else {
                return s_commString[index];
            }
        } else {
            return s_LevelString[index];
        }
    }

    public static String getCommonString(int index) {
        return GetString(0, index);
    }

    ////////////////////////////////////////////////////////////////
    // end of
    ////////////////////////////////////////////////////////////////

    static int Mem_SetByte(byte[] data, int offset, int val) {
        data[offset++] = (byte) (val);
        return offset;
    }

    /**
     * The Mem_* helpers use little-endian layout and return the offset just past the bytes
     * written, so calls can be chained.
     */
    static int Mem_SetShort(byte[] data, int offset, short val) {
        data[offset++] = (byte) ((val) & 0xff);
        data[offset++] = (byte) ((val >>> 8) & 0xff);
        return offset;
    }

    static int Mem_SetInt(byte[] data, int offset, int val) {
        data[offset++] = (byte) ((val) & 0xff);
        data[offset++] = (byte) ((val >>> 8) & 0xff);
        data[offset++] = (byte) ((val >>> 16) & 0xff);
        data[offset++] = (byte) ((val >>> 24) & 0xff);
        return offset;
    }

    static int Mem_SetLong(byte[] data, int offset, long val) {
        data[offset++] = (byte) ((val) & 0xff);
        data[offset++] = (byte) ((val >>> 8) & 0xff);
        data[offset++] = (byte) ((val >>> 16) & 0xff);
        data[offset++] = (byte) ((val >>> 24) & 0xff);
        data[offset++] = (byte) ((val >>> 32) & 0xff);
        data[offset++] = (byte) ((val >>> 40) & 0xff);
        data[offset++] = (byte) ((val >>> 48) & 0xff);
        data[offset++] = (byte) ((val >>> 56) & 0xff);
        return offset;
    }

    static int Mem_SetArray(byte[] data, int offset, byte[] val) {
        System.arraycopy(val, 0, data, offset, val.length);
        return offset + val.length;
    }

    static byte Mem_GetByte(byte[] data, int offset) {
        return data[offset];
    }

    static short Mem_GetShort(byte[] data, int offset) {
        return (short) (data[offset++] & 0xFF
                | (data[offset++] & 0xFF) << 8);
    }

    static int Mem_GetInt(byte[] data, int offset) {
        return ((data[offset++] & 0xFF)
                | (data[offset++] & 0xFF) << 8
                | (data[offset++] & 0xFF) << 16
                | (data[offset++] & 0xFF) << 24);
    }

    static long Mem_GetLong(byte[] data, int offset) {
        return (data[offset++] & 0xFFL)
                | (data[offset++] & 0xFFL) << 8
                | (data[offset++] & 0xFFL) << 16
                | (data[offset++] & 0xFFL) << 24
                | (data[offset++] & 0xFFL) << 32
                | (data[offset++] & 0xFFL) << 40
                | (data[offset++] & 0xFFL) << 48
                | (data[offset++] & 0xFFL) << 56;
    }

    static int Mem_GetArray(byte[] data, int offset, byte[] val) {
        System.arraycopy(data, offset, val, 0, val.length);
        return offset + val.length;
    }

    public static void SetMenuIndex(int menu) {
        s_menuPos = 0;
        s_menuIndex = menu;
        s_menuLength = s_menus[menu].length;
        s_confirmQuestionHeight = 0;
        ResetMMActors();

        switch (menu) {
            case 0:
                s_menuTitle = 1000;
                // Main-menu items are dropped from the shown length when there is no saved record
                // or no IGP entry. GetMMStringPos applies the same skips to map a visible position
                // back onto s_menus[0], so the two must stay in step.
                if (!HasRecord()) {
                    s_menuLength--;
                }
                if (!HasIGP()) {
                    s_menuLength--;
                }
                break;
            case 1:
                s_menuTitle = 1070;
                break;
            case 2:
                s_menuTitle = 1069;
                s_menuPos = 1;
                // Record byte 70 set to zero hides the last item of this menu; the cursor starts
                // on the second item.
                if (Mem_GetByte(s_recordData, 70) == 0) {
                    s_menuLength--;
                }
                break;
            case 3: {
                s_menuTitle = -1;
                if (s_confirmQuestion != -1) {
                    // Question and description wrap at 155 pixels; their heights, plus 8 and 4
                    // pixels of padding, enlarge the confirm box.
                    short len = s_sprFontSmall.WraptextB(getCommonString(s_confirmQuestion), 155, 0)[0];
                    s_confirmQuestionHeight = s_sprFontSmall.GetTextHeight(len) + 8;
                }
                if (s_confirmDesc != -1) {
                    short len = s_sprFontSmall.WraptextB(getCommonString(s_confirmDesc), 155, 0)[0];
                    s_confirmQuestionHeight += s_sprFontSmall.GetTextHeight(len) + 4;
                }
                break;
            }
            case 4: {
                s_menuTitle = 1004;
                // In game state 14, the last two items are hidden.
                if (s_game_state == 14) {
                    s_menuLength -= 2;
                } else if (!canResetRecord()) {
                    s_menuLength--;
                }
                break;
            }
        }

        if (s_menuIndex == 0) {
            s_menuItemH = 150;
        } else {
            // Each item row is 21 pixels, plus 4 of margin; the main menu uses a fixed 150. The
            // background adds 37 pixels for the title and borders.
            s_menuItemH = s_menuLength * 21 + 4;
        }
        s_menuItemH += s_confirmQuestionHeight;
        s_menuBGH = 37 + s_menuItemH;
    }

    private static boolean HasRecord() {
        return Mem_GetByte(s_recordData, 14) > 0 || hasContinue == 1;
    }

    private static boolean canResetRecord() {
        return Mem_GetByte(s_recordData, 14) > 0
                || Mem_GetShort(s_recordData, 31) > 0
                || hasContinue == 1;
    }

    /**
     * Has a side effect: it rewrites main-menu slot 3 with the label matching the IGP entry type.
     * It returns false, leaving the slot unchanged, when there is no entry.
     */
    private static boolean HasIGP() {
        switch (IGP.getMenuEntry()) {
            case 0:
                s_menus[0][3] = 1032;
                break;
            case 1:
                s_menus[0][3] = 1033;
                break;
            case 2:
                s_menus[0][3] = 1034;
                break;
            default:
                return false;
        }
        return true;
    }

    private static int GetMMStringPos(int menu, int pos) {
        if (menu != 0) {
            return pos;
        }
        // pos >= 0 is always true for visible rows, so the missing record item (slot 0) shifts
        // every row by one. The IGP check runs on the already-shifted position.
        if (pos >= 0 && !HasRecord()) {
            pos++;
        }
        if (pos >= 3 && !HasIGP()) {
            pos++;
        }
        return pos;
    }

    private static void DrawMenuBG() {
        s_g.setClip(0, 0, 240, 320);
        s_g.setColor(0xffffff);
        s_g.fillRect(0, 0, 240, 320);
        if (s_refreshAll) {
            if (s_menuSprites[1] != null) {
                s_menuSprites[1].PaintAFrame(s_g, 0, 0, 0, 0, 0, 0, 0);
            }
            s_refreshAll = false;
        }
    }

    private static void DrawMenuBox(int cx, int y, int w) {
        int x = cx - (w >> 1);
        // The box is centred on cx and framed by a 6-pixel border on every side, matching the
        // 6-pixel corner frames in DrawAlphaRoundRect.
        int sx = x - 6, sy = y - 6, sw = w + 12;
        s_g.setClip(sx, sy, sw, s_menuBGH);

        DrawAlphaRoundRect(sx, sy, sw, s_menuBGH);
        s_g.setColor(0x8F8F8F);
        s_g.fillRect(x, y + 25, w, s_menuItemH);
    }

    public static void DrawAlphaRoundRect(int sx, int sy, int sw, int sh) {
        AlphaRect_SetColor(0x8FFFFFFF);
        AlphaRect_Draw(s_g, sx + 6, sy, sw - 12, sh);
        AlphaRect_Draw(s_g, sx, sy + 6, 6, sh - 12);
        AlphaRect_Draw(s_g, sx + sw - 6, sy + 6, 6, sh - 12);
        s_g.setColor(0x8F8F8F);
        s_g.drawLine(sx + 6, sy, sx + sw - 6, sy);
        s_g.drawLine(sx + 6, sy + sh - 1, sx + sw - 6, sy + sh - 1);
        s_g.drawLine(sx, sy + 6, sx, sy + sh - 6);
        s_g.drawLine(sx + sw - 1, sy + 6, sx + sw - 1, sy + sh - 6);
        s_menuSprites[2].PaintFrame(s_g, 5, sx, sy, 0, 0, 0);
        s_menuSprites[2].PaintFrame(s_g, 7, sx, sy + sh - 6, 0, 0, 0);
        s_menuSprites[2].PaintFrame(s_g, 6, sx + sw - 6, sy, 0, 0, 0);
        s_menuSprites[2].PaintFrame(s_g, 8, sx + sw - 6, sy + sh - 6, 0, 0, 0);
    }

    /**
     * Redraws the shake image with each band of rows shifted horizontally by a random amount.
     * s_itemShakeStep must be a valid index into ITEM_SHAKE_STEPS (0..2), so the wave narrows 7,
     * 5, 3 as the step advances. Both pixel buffers are allocated on every call.
     */
    private static void ApplyShakeEffect() {
        int width = s_itemShakeImage.getWidth();
        int height = s_itemShakeImage.getHeight();
        int[] src = new int[width * height];
        int[] dst = new int[width * height];
        s_itemShakeImage.getRGB(src, 0, width, 0, 0, width, height);
        int wave = ITEM_SHAKE_STEPS[s_itemShakeStep];
        int offset = 0;
        for (int y = 0; y < height; y++) {
            // A new random offset is chosen only every third row, so the image shears in 3-row
            // bands rather than per line.
            if (y % 3 == 0) {
                offset = GLLib.Math_Rand(0, 2);
                if (offset == 0) {
                    offset = -1;
                }
                // Direction is -1 or a non-zero value from Math_Rand(0, 2), scaled by a random
                // amount up to the current step's wave size; a zero magnitude leaves the band
                // unshifted.
                offset = offset * GLLib.Math_Rand(0, wave);
            }
            // Positive offset shifts the row right; the first offset pixels are padded with the
            // row's leftmost source pixel so no gap shows. |offset| never exceeds wave (at most
            // 7), well under the 146-pixel row width.
            if (offset >= 0) {
                for (int i = 0; i < offset; i++) {
                    dst[y * width + i] = src[y * width];
                }
                System.arraycopy(src, y * width, dst, y * width + offset, width - offset);
            } else {
                // Negative offset shifts the row left by -offset: copy from src starting -offset
                // pixels in, then pad the last -offset pixels with the row's rightmost source
                // pixel (start - 1 is the last pixel written from src). Example: width 146, offset
                // -3 copies src[3..145] to dst[0..142] and fills dst[143..145] with the value at
                // dst[142].
                System.arraycopy(src, y * width - offset, dst, y * width, width + offset);
                int start = y * width + width + offset;
                for (int i = 0; i < -offset; i++) {
                    dst[start + i] = src[start - 1];
                }
            }
        }
        s_itemShakeGraphics.drawRGB(dst, 0, width, 0, 0, width, height, false);
    }

    private static void DrawMenuBG2() {
        s_g.setClip(0, 0, 240, 320);
        s_g.drawImage(s_PFX_screenBuffer, 0, 0, 0);
    }
}
