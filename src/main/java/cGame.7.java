import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {
    static ASprite s_sprFont;
    static ASprite s_sprFontSmall;
    static ASprite s_sprLogo;
    public static ASprite[] s_sprites;
    private static Graphics s_g;
    public static int hasContinue = 0;
    public static int subGameState = 0;
    public static int s_difficulty = 0;
    static long s_oldTime = 0L;
    public static int m_State = 0;
    public static boolean m_AllLevelEnd = false;
    public static String m_EndString = null;
    public static final int END3_COLOR[] = {
        0, 286331153, 572662306, 858993459
    };
    public static int m_END3_Colors[] = null;
    public static int s_drawBlackEdge;
    public static int s_drawBlackEdgeCur;
    public static cActor s_interface;
    public static byte s_max_hp = 40;
    public static int s_max_souls = 0;
    static final int INCREASE_HP_VALUE[] = {
        200, 500, 900
    };
    public static int s_FoundCounter;
    public static String s_HintText;
    public static int s_HintTick;
    public static cActor s_Door;
    public static String s_commString[] = null;
    static byte s_recordData[] = new byte[513];
    public static boolean s_visitedIGP = false;
    public static int m_txtScrollY = 0;
    public static int m_txtCurrent_ScrollStep = 0;

    private static void UpdatePreGame()
        throws Exception {
        switch (subGameState) {
        case 0:
            s_max_souls = 0;
            GLLib.Pack_Open("/1");
            s_sprLogo = LoadSprite(0);
            s_sprLogo.BuildCacheImages(0, 0, -1, -1);
            s_sprLogo.FreeCacheData();
            s_g.setColor(-1);
            s_g.fillRect(0, 0, 240, 320);
            s_sprLogo.PaintFrame(s_g, 0, 120, 160, 0, 0, 0);
            subGameState++;
            s_oldTime = 0L;
            break;

        case 1:
            s_sprites = new ASprite[65];
            s_sprFont = LoadSprite(1);
            s_sprFontSmall = LoadSprite(3);
            short wordSize[] = (short[])GLLib.Pack_ReadArray(2);
            s_sprFont.SetCharMap(wordSize);
            s_sprFontSmall.SetCharMap(wordSize);
            GLLib.Pack_Close();
            GLLib.Pack_Open("/13");
            s_commString = Str_LoadPack(GLLib.Pack_ReadData(0));
            // Replace the "$VVV" placeholder with the game version
            try {
                // Only entry 75 of the common strings carries the version placeholder. If it lacks
                // "$VVV", indexOf gives -1, substring throws, and the catch leaves the entry
                // unchanged.
                int idx = 75;
                int startSub = s_commString[idx].indexOf("$VVV");
                int endSub = s_commString[idx].length();
                s_commString[idx] = (new StringBuffer()).append(s_commString[idx].substring(0, startSub)).append(GloftASC2.s_strVersion).append(s_commString[idx].substring(startSub + 4, endSub)).toString();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            GLLib.Pack_Close();
            game_LoadSoundSystem();
            // There is no break, so this case falls into case 2 and paints the first logo frame in
            // the same update that loaded fonts and strings.
            subGameState++;

        case 2:
            s_g.setColor(-1);
            s_g.fillRect(0, 0, 240, 320);
            s_sprLogo.PaintFrame(s_g, 0, 120, 160, 0, 0, 0);
            // Each logo screen lasts 65 updates because the post-increment compares the old count.
            // Math and particle-effect setup run once on the frame this screen ends, before the
            // next screen uses them.
            if (s_oldTime++ >= 64L) {
                subGameState++;
                GLLib.Math_Init("/15", 0, 1);
                GLLib.PFX_Init();
                s_oldTime = 0L;
            }
            break;

        case 3:
            s_g.setColor(0);
            s_g.fillRect(0, 0, 240, 320);
            s_sprLogo.PaintFrame(s_g, 1, 120, 160, 0, 0, 0);
            txtDrawPageCustom(s_sprFontSmall, 2, getCommonString(1061), 120, 180, 240, 320, 0, 17);
            // After this screen the logo sprite is dropped, and sprites 12 and 55 are reloaded
            // from pack "/3", replacing any earlier instance.
            if (s_oldTime++ >= 64L) {
                subGameState++;
                s_sprLogo = null;
                s_oldTime = 0L;
                GLLib.Pack_Open("/3");
                s_sprites[12] = null;
                s_sprites[12] = LoadSprite(12);
                s_sprites[55] = null;
                s_sprites[55] = LoadSprite(55);
                GLLib.Pack_Close();
            }
            break;

        case 4:
            s_g.setColor(0);
            s_g.fillRect(0, 0, 240, 320);
            txtDrawPageCustom(s_sprFontSmall, 2, getCommonString(1063), 120, 160, 230, 320, 0, 3);
            subGameState++;
            // The record buffer is cleared before loading so bytes the read does not fill stay
            // zero.
            for (int i = 0; i < 513; i++)
                s_recordData[i] = 0;

            RecordStore(false);
            s_visitedIGP = Mem_GetByte(s_recordData, 10) != 0;
            hasContinue = Mem_GetByte(s_recordData, 82);
            s_difficulty = Mem_GetByte(s_recordData, 8);
            // The difficulty is kept in 0..2. Level 2 falls back to 0 unless byte 70 of the record
            // is set.
            s_difficulty %= 3;
            if (s_difficulty == 2 && Mem_GetByte(s_recordData, 70) == 0)
                s_difficulty = 0;
            break;

        case 5:
            loadMenu();
            // There is no break, so the menu load is followed at once by the first frame of the
            // loading screen in case 6.
            subGameState++;

        case 6:
            s_g.setColor(0);
            s_g.fillRect(0, 0, 240, 320);
            txtDrawPageCustom(s_sprFontSmall, 2, getCommonString(1063), 120, 160, 230, 320, 0, 3);
            if (s_oldTime++ >= 64L) {
                subGameState++;
                s_oldTime = 0L;
                IGP.initialize(GloftASC2._theMIDlet, GloftASC2.s_game, 240, 320);
                setGameState(23);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Wraps s to width w and height h and draws the given page at (x, y) with the given palette.
     * It returns the line count from WraptextB, or 0 for a null string without drawing.
     */
    static int txtDrawPageCustom(ASprite sp, int pal, String s, int x, int y, int w, 
            int h, int page, int anchor) {
        if (s == null)
            return 0;
        short ret[] = sp.WraptextB(s, w, h);
        int nLine = ret[0];
        sp.SetCurrentPalette(pal);
        sp.DrawPageB(s_g, s, ret, x, y, page, 100, anchor, -1);
        return nLine;
    }

    public static void UpdateEnd() {
        // Black bars close in 20 pixels per update from top and bottom until 160, which covers the
        // 320-pixel screen. The end text and counters are reset on every step of this phase.
        if (s_drawBlackEdgeCur < 160) {
            s_drawBlackEdgeCur += 20;
            s_g.setColor(0);
            s_g.fillRect(0, s_drawBlackEdgeCur, 240, s_drawBlackEdgeCur);
            s_g.fillRect(0, 320 - s_drawBlackEdgeCur, 240, s_drawBlackEdgeCur);
            m_State = 0;
            m_txtScrollY = 150;
            m_EndString = null;
            m_EndString = (new StringBuffer()).append(GetString(0, 1028)).append("\n\n\n\n\n\n\n\n\n\n\n").append(GetString(0, 1053)).toString();
        }
        else {
            int alpha;
            if (m_State >= 160) {
                // From m_State 160 the background brightens: 160 gives 0, and 415 or more caps at
                // 255. All four bytes get the same value, alpha included.
                alpha = (m_State - 30) - 130;
                if (alpha > 255)
                    alpha = 255;
                s_g.setColor(alpha << 24 | alpha << 16 | alpha << 8 | alpha);
            }
            else {
                s_g.setColor(0);
            }
            s_g.fillRect(0, 0, 240, 320);
            s_sprFont.SetCurrentPalette(0);
            // The first update after the bars close only sets m_State to 1, so the fade-in starts
            // on the next update.
            if (m_State <= 0) {
                m_State = 1;
                return;
            }
            if (m_State <= 10) {
                // Over updates 1..10 the title fades in and shrinks. At m_State 1 the alpha is 25
                // and the scale 210, and at 10 they are 255 and 120.
                s_sprFont.ModifyPaletteAlpha(0, (255 * m_State) / 10);
                s_sprFont.DrawStringScaled(s_g, GetString(0, 1028), 120, 160, 3, 120 + (100 * (10 - m_State)) / 10);
                s_sprFont.ModifyPaletteAlpha(0, 255);
                m_State++;
            }
            else if (m_State <= 20) {
                GLLib.PFX_EnableEffect(8, false);
                GLLib.PFX_SetParam(8, 1, (5 * m_State) / 20);
                GLLib.PFX_SetParam(8, 2, 5);
                GLLib.PFX_SetParam(8, 3, -256);
                s_sprFont.DrawString(s_g, GetString(0, 1028), 120, 160, 3, true);
                GLLib.PFX_DisableEffect(8, false);
                m_State++;
            }
            else if (m_State < 30)
                txtDrawPageScrollUp(s_sprFont, 0, m_EndString, 120, 22, 230, 274, 0, 1);
            else if (m_State > 30 + (200 + 100) + 85) {
                s_sprFont.ModifyPaletteAlpha(0, 255);
                m_EndString = null;
                s_drawBlackEdgeCur = 0;
                setGameState(25);
            }
            else if (m_State >= 30) {
                if (m_State >= 160) {
                    // Once skipping or the timeout reaches 160, the text fades by 20 per update
                    // and scrolls up one pixel per step.
                    s_sprFont.ModifyPaletteAlpha(0, (30 + ((200 + 100) + 85)) - m_State);
                    m_State += 20;
                    m_txtCurrent_ScrollStep = 0;
                    m_txtScrollY++;
                }
                else {
                    m_State++;
                }
                txtDrawPageScrollUp(s_sprFont, 0, m_EndString, 120, 22, 230, 274, 0, 1);
            }
            if (m_State < 160) {
                DrawSelectOption(null, GetString(0, 1018));
                // The select key jumps straight to the fade-out stage. The option hint and the key
                // are only handled before it.
                if (IsKeyPressed(0x20000) && m_State < 160)
                    m_State = 160;
            }
        }
    }

    public static void UpdateEnd3() {
        if (m_END3_Colors == null) {
            // The colour list is built once per visit and is reset to null on exit, so the next
            // visit restarts the pattern.
            m_END3_Colors = new int[END3_POS.length];
            for (int i = 0; i < END3_POS.length; i++)
                m_END3_Colors[i] = END3_COLOR[i % END3_COLOR.length];

        }
        s_g.setColor(0);
        s_g.fillRect(0, 0, 240, 320);
        s_g.setClip(0, 0, 240, 320);
        boolean isCycleNow = false;
        // On even frames the triangle colours rotate by one place, shifting each colour to the
        // previous triangle. The first colour wraps to the last.
        if (GLLib.s_game_currentFrameNB % 2 == 0)
            isCycleNow = true;
        int tempColor = m_END3_Colors[0];
        for (int i = 0; i < END3_POS.length; i++) {
            s_g.setColor(m_END3_Colors[i]);
            s_g.fillTriangle(END3_POS[i][0], END3_POS[i][1], END3_POS[i][2], END3_POS[i][3], END3_POS[i][4], END3_POS[i][5]);
            if (isCycleNow && i < END3_POS.length - 1)
                m_END3_Colors[i] = m_END3_Colors[i + 1];
        }

        if (isCycleNow)
            m_END3_Colors[END3_POS.length - 1] = tempColor;
        txtDrawPageCustom(s_sprFontSmall, 0, getCommonString(1097), 120, 160, 230, 320, 0, 3);
        if (IsKeyPressed(0x40000)) {
            m_END3_Colors = null;
            setGameState(25);
            ClearKey();
        }
        DrawSelectOption(GetString(0, 1016), "");
    }

    public static void UpdateEnd2() {
        if (m_AllLevelEnd) {
            if (HasIGP()) {
                // m_State serves as a grey level that drops by 20 per update. When it reaches 0 or
                // below the fill is transparent black and no longer changes.
                int alpha = m_State << 24 | m_State << 16 | m_State << 8 | m_State;
                if (m_State <= 0) {
                    alpha = 0;
                }
                else {
                    m_State -= 20;
                }
                s_g.setColor(alpha);
                s_g.fillRect(0, 0, 240, 320);
                txtDrawPageCustom(s_sprFont, 0, GetString(0, 1064), 120, 120, 240, 300, 0, 3);
                txtDrawPageCustom(s_sprFont, 0, GetString(0, 1009), 120, 200, 240, 340, 0, 3);
                if (IsKeyPressed(0x10020)) {
                    IGP.enterIGP(GetString(0, 1024), 0);
                    setGameState(27);
                    // The first IGP visit is stored in byte 10 of the record and saved at once. It
                    // is read back at startup.
                    if (!s_visitedIGP) {
                        s_visitedIGP = true;
                        Mem_SetByte(s_recordData, 10, 1);
                        RecordStore(true);
                    }
                }
            }
            else {
                setGameState(2);
            }
        }
        else {
            m_AllLevelEnd = true;
            setGameState(6);
        }
    }

    public static void enableOpenScreen() {
        s_drawBlackEdge = 0;
        s_drawBlackEdgeCur = 160;
    }

    private static void DrawBlackEdge() {
        // Moves the bar height toward its target by 20 per call, and snaps to the target when
        // within 20 so it never overshoots.
        if (s_drawBlackEdge != s_drawBlackEdgeCur) {
            int dif = s_drawBlackEdge - s_drawBlackEdgeCur;
            if (dif > -20 && dif < 20)
                s_drawBlackEdgeCur = s_drawBlackEdge;
            else
                s_drawBlackEdgeCur += dif <= 0 ? -20 : 20;
        }
        s_g.setClip(0, 0, 240, 320);
        if (s_drawBlackEdgeCur > 0) {
            s_g.setColor(0);
            s_g.fillRect(0, 0, 240, s_drawBlackEdgeCur);
            s_g.fillRect(0, 320 - s_drawBlackEdgeCur, 240, s_drawBlackEdgeCur);
        }
    }

    public static void AddMaxSouls() {
        s_max_souls++;
        // From a max HP of 100 no further HP thresholds apply. The souls count still grows.
        if (s_max_hp >= 100)
            return;
        if (s_max_hp < 40)
            s_max_hp = 40;
        // Each 20 HP above 40 selects the next soul threshold. With HP 40 the threshold is 200,
        // with HP 60 it is 500, and with HP 80 it is 900.
        int index = (s_max_hp - 40) / 20;
        if (s_max_souls >= INCREASE_HP_VALUE[index])
            s_interface.SetAnim(14);
    }

    private static void ResetInterface() {
        s_interface = null;
        s_interface = new cActor();
        s_interface._sprite = s_sprites[13];
        s_interface.SetAnim(12);
        s_interface.m_pX = 0;
        s_interface.m_pY = 0;
        s_FoundCounter = 0;
    }

    private static void DrawHint() {
        if (s_HintText == null)
            return;
        if (s_HintTick == 0)
            return;
        s_g.setColor(0);
        s_g.fillRect(0, 280, 240, 40);
        txtDrawPageCustom(s_sprFont, 0, s_HintText, 120, 282, 240, 320, 0, 17);
        // A negative tick keeps the hint on screen indefinitely, since only positive ticks count
        // down.
        if (s_HintTick > 0)
            s_HintTick--;
        if (s_HintTick == 0)
            s_HintText = null;
    }

    public static void drawDoorInterface() {
        if (s_Door == null)
            return;
        if (s_Door.m_params == null)
            return;
        if (s_Door._nCrtAnim != 5)
            return;
        if (s_Door.m_params[1] <= 0)
            return;
        s_sprites[13].PaintAFrame(s_g, 49, 0, 40, 280, 0, 0, 0);
        int color = 65280;
        // Index 1 is the door's maximum and index 2 the damage taken. Past 80% damage the bar
        // turns red. Drawing is skipped when the maximum is 0 or less, which also avoids dividing
        // by zero.
        if (s_Door.m_params[2] > (s_Door.m_params[1] * 80) / 100)
            color = 0xff0000;
        int remain_blood = s_Door.m_params[1] - s_Door.m_params[2];
        s_g.setColor(0xffffff);
        s_g.drawRect(45, 270, 150, 10);
        s_g.setColor(color);
        // The bar scales the remaining value to 148 pixels. For example, a maximum of 50 with 10
        // taken gives 118 pixels.
        s_g.fillRect(46, 271, (remain_blood * 148) / s_Door.m_params[1], 9);
    }
}
