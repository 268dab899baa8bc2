import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class cGame
        extends GLLib
        implements Runnable, STATE, DEF, DATA, ANIM {
    static ASprite s_sprFont;
    static ASprite s_sprFontSmall;
    public static ASprite[] s_sprites;
    public static ASprite[] s_menuSprites;
    public static boolean s_refreshAll = false;
    private static Graphics s_g;
    public static int subGameState = 0;
    private static int s_alphaSplash;
    public static int s_level;
    public static int s_unlockLevel;

    public static int m_FogDirection = 0;

    public static int m_State = 0;

    public static boolean m_AllLevelEnd = false;
    public static cActor s_finalboss;

    static final boolean[] LEVEL_OK = { true, true, true, true, true, true, true, true, true };
    public static String[] s_LevelString = null;
    public static int s_menuPos;
    static byte[] s_recordData = new byte[513];
    static int s_keyPressed;
    static int s_keyPressedRT;
    static int s_keyPressedInStore;
    static int s_keyCurrent;
    static int s_keyHold;
    static int s_keyReleased;
    static int s_keyReleasedRT;
    static int s_keyPrev;
    static int s_keyPrevFrame;

    public static boolean IsKeyPressedInStore(int paramInt) { return ((s_keyPressedInStore & paramInt) != 0);
    }

    public static void ClearKeyPressedInStore() { s_keyPressedInStore = 0;
    }


    public static boolean IsKeyHold(int aKey) { return ((s_keyHold & aKey) != 0);
    }

    /**
     * Key ^ 0xFFFFFFFF is ~key, so this is true only when at least one bit of key is held and no
     * bit outside key is held.
     */
    public static boolean IsKeyOnlyHold(int key) { return ((s_keyHold & key) != 0 && (s_keyHold & (key ^ 0xFFFFFFFF)) == 0);
    }

    public static boolean IsKeyPressed(int paramInt) { return ((s_keyPressed & paramInt) != 0);
    }

    public static boolean IsKeyReleased(int paramInt) { return ((s_keyReleased & paramInt) != 0);
    }

    /**
     * A double press needs the same key mask as the previous press, with fewer than 5 frames
     * counted in s_keyPrevFrame since that press.
     */
    public static boolean IsKeyDoublePressed(int paramInt) { return ((s_keyPressed & paramInt) != 0 && s_keyPressed == s_keyPrev && s_keyPrevFrame < 5);
    }

    public static boolean IsAnyKeyHold() { return ((s_keyHold & 0x1FFFF) != 0);
    }

    public static boolean IsAnyKeyPressed() { return (s_keyPressed != 0);
    }

    /**
     * Bits 0x20000 and 0x40000 are the masks the menus test for their two select-option actions; a
     * press of either of them alone does not count here.
     */
    public static boolean IsAnyKeyExceptSoftKeyPressed() { return (s_keyPressed != 0 && (s_keyPressed & 0x20000) == 0 && (s_keyPressed & 0x40000) == 0);
    }
    public static void ClearKey() {
        s_keyCurrent = 0;
        s_keyHold = 0;
        s_keyPressed = 0;
        s_keyReleased = 0;
        s_keyPressedRT = 0;
        s_keyReleasedRT = 0;
        s_keyPressedInStore = 0;
    }

    public static void ClearTheKey(int key) {
        // Only the given bits are dropped from hold and pressed; released and the RT masks keep
        // them.
        s_keyHold &= key ^ 0xFFFFFFFF;
        s_keyPressed &= key ^ 0xFFFFFFFF;
    }

    static int[] rainX = new int[30];
    static int[] rainY = new int[30];
    static byte[] rainSpeedY = new byte[30];
    static byte[] rainSpeedX = new byte[30];
    static boolean isInitRain = false;
    static int s_raidNum = 20;

    public static void drawRain() {
        // On level 8 the rain stops once the final boss reaches state 2.
        if (s_level == 8) {
            if (s_finalboss != null && s_finalboss.m_state == 2)
                return;
        }
        int i;
        // The first call spreads the 30 drops 8 px apart across the 240 px width, at a random
        // height in 0..320 and with speeds of 10..17 down and 7..12 sideways.
        if (isInitRain == false) {
            for (i = 0; i < 30; i++) {
                rainX[i] = i * 8;
                rainY[i] = 320 * GLLib.Math_Rand(0, 100) / 100;
                rainSpeedY[i] = (byte) (10 + GLLib.Math_Rand(0, 8));
                rainSpeedX[i] = (byte) (7 + GLLib.Math_Rand(0, 6));
            }

            isInitRain = true;
        }

        s_g.setColor(-2368549);
        // Only the first s_raidNum drops (20 by default) move and draw, so raising it above 30
        // would run past the arrays.
        for (i = 0; i < s_raidNum; i++) {
            rainY[i] = rainY[i] + rainSpeedY[i];
            if (m_FogDirection > 0)
                rainX[i] += rainSpeedX[i];
            else
                rainX[i] -= rainSpeedX[i];

            // wrap drops around the 240x320 screen
            while (rainY[i] < 0)
                rainY[i] += 320;
            // The while loops keep a drop on screen whatever its speed; the bounds are inclusive,
            // so a y of exactly 320 stays.
            while (rainY[i] > 320)
                rainY[i] -= 320;
            while (rainX[i] > 240)
                rainX[i] -= 240;
            while (rainX[i] < 0)
                rainX[i] += 240;

            // The streak leans the same way the drop drifts, 7 px sideways for every 13 px down.
            if (m_FogDirection > 0)
                s_g.drawLine(rainX[i], rainY[i], rainX[i] + 7, rainY[i] + 13);
            else
                s_g.drawLine(rainX[i], rainY[i], rainX[i] - 7, rainY[i] + 13);
        }
    }

    public static boolean isSnowLevel()
    {
        return false;
    }



    private static void UpdateSelectLevel() {
        s_refreshAll = true;
        DrawMenuBG();

        s_sprFont.SetCurrentPalette(1);
        s_sprFont.DrawString(s_g, GetString(0, 1003), 120, 100, 17 | 0x1, true);
        s_sprFont.DrawString(s_g, new StringBuffer().append(GetString(0, 1010)).append(" ").append(s_menuPos + 1).toString(), 120, 120, 17 | 0x1, true);

        // The hint blinks, shown for 5 frames out of every 10, and only while no menu move is
        // pending.
        if (s_game_currentFrameNB % 10 < 5 && s_menuPos_Old == -1) {
            txtDrawPageCustom(s_sprFont, 1, GetString(0, 1066), 120, 270, 240, 320, 0, 17);
        }

        // The arrows show only when more than one level is unlocked, since with one level left and
        // right change nothing.
        if (s_unlockLevel > 1) {
            s_menuSprites[2].PaintAFrame(s_g, 3, s_game_currentFrameNB % 4, 40, 120, 0, 0, 0);
            s_menuSprites[2].PaintAFrame(s_g, 4, s_game_currentFrameNB % 4, 200, 120, 0, 0, 0);
        }

        if (s_LevelString != null) {
            txtDrawPageCustom(s_sprFontSmall, 1, s_LevelString[0], 30, 170, 200, 320, 0, 20);
        }

        DrawSelectOption(GetString(0, 1016), GetString(0, 1017));

        if (IsKeyPressed(327712) && s_menuPos_Old == -1) {
            s_level = s_menuPos;
            // Short 15 of the record data is cleared before a level is picked.
            Mem_SetShort(s_recordData, 15, (short)0);
            // The state only changes for levels flagged in LEVEL_OK; the other branches run
            // whatever the flag.
            if (LEVEL_OK[s_level]) {
                setGameState(9);
                PlaySound(25);
            }
        } else if (IsKeyPressed(131072) && s_menuPos_Old == -1) {
            setGameState(2);
            PlaySound(25);
        } else if (IsKeyPressed(4112) && s_menuPos_Old == -1) {
            // Moving left from the first level wraps to the last unlocked one, and moving right
            // from the last wraps back to 0; strings are reloaded for level index + 1.
            s_menuPos--;
            if (s_menuPos < 0) {
                s_menuPos = s_unlockLevel - 1;
            }
            LoadStrings(1 + s_menuPos);
            if (s_menuPos_Old == s_menuPos)
                s_menuPos_Old = -1;
        } else if (IsKeyPressed(8256) && s_menuPos_Old == -1) {
            s_menuPos++;
            if (s_menuPos >= s_unlockLevel) {
                s_menuPos = 0;
            }
            LoadStrings(1 + s_menuPos);
        }

        // A pending move ends once s_menuPos reaches s_menuPos_Old, which unlocks the keys again.
        if (s_menuPos_Old == s_menuPos) {
            s_menuPos_Old = -1;
        }
    }

    public static int s_menuPos_Old = -1;
    private static int s_storyHeroPosX = 0;
    private static int s_storyTextPosY = 0;
    static StringBuffer s_stroyStrBuf;
    static String s_storyWrapStr;
    static int s_storyTypeIndex = 0;

    /**
     * The story runs as sub-states: 0 setup, 1 fade in, 2 type text, 3 slide the hero left, 4 fade
     * in the second frame, 5 scroll the text.
     */
    private static void UpdateStory() {
        s_refreshAll = true;
        DrawMenuBG();
        // local copy of the story; while typing it holds only the part typed so far
        String str = s_storyWrapStr;
        switch (subGameState)

        {
            case 0:
                s_alphaSplash = 10;
                subGameState = 1;
                break;
            case 1:
                s_sprites[42].ModifyPaletteAlpha(0, s_alphaSplash);
                s_sprites[42].PaintAFrame(s_g, 2, 0, 120, 159, 0, 0, 0);
                s_sprites[42].ModifyPaletteAlpha(0, 255);

                // Alpha rises 10 per frame from 10, so a fade lasts about 25 frames unless the
                // 0x40000 key skips it.
                s_alphaSplash += 10;
                if (s_alphaSplash < 255 && !IsKeyPressed(262144)) {
                    break;
                }
                subGameState = 2;
                s_storyHeroPosX = 120;
                s_storyTextPosY = 164;
                s_storyTypeIndex = 0;
                // The buffer is sized to the full text because the whole text is typed into it.
                s_stroyStrBuf = new StringBuffer(str.length());


                // The text is blanked for the first frame so that nothing is drawn before typing
                // starts.
                str = "";
                break;

            case 2:
                char[] tmpChar = new char[1];
                str.getChars(s_storyTypeIndex, s_storyTypeIndex + 1, tmpChar, 0);
                s_storyTypeIndex++;
                s_stroyStrBuf.append(tmpChar);
                char tmpC = tmpChar[0];
                // control characters carry a parameter character that is typed along with them
                if (tmpC == 1 || tmpC == 2 || tmpC == 92) {
                    char anotherCh = str.charAt(s_storyTypeIndex);
                    s_stroyStrBuf.append(anotherCh);
                    s_storyTypeIndex++;
                }
                // Typing stops one character short of the end, or at once on the 0x40000 key.
                if (s_storyTypeIndex >= str.length() - 1 || IsKeyPressed(262144)) {
                    subGameState = 3;
                    s_storyHeroPosX = 120;
                }

                str = new String(s_stroyStrBuf);
                break;
            case 3:
                s_storyHeroPosX -= 2;
                // The hero moves 2 px a frame from 120 down to 60, or snaps there on a skip.
                if (s_storyHeroPosX > 60 && !IsKeyPressed(262144)) {
                    break;
                }
                subGameState = 4;
                s_storyHeroPosX = 60;
                s_alphaSplash = 10;
                break;
            case 4:
                s_sprites[42].ModifyPaletteAlpha(0, s_alphaSplash);
                s_sprites[42].PaintAFrame(s_g, 3, 0, 180, 159, 0, 0, 0);
                s_sprites[42].ModifyPaletteAlpha(0, 255);

                s_alphaSplash += 10;
                if (s_alphaSplash < 255 && !IsKeyPressed(262144)) {
                    break;
                }
                subGameState = 5;
                // Scrolling starts from wherever the typed text was last drawn, so the text does
                // not jump.
                m_txtScrollY = s_storyTextPosY;
                txtDrawPageScrollUp(s_sprFontSmall, 1, str, 5, 164, 230, 132, 0, 0, false);
                break;

            case 5:
                s_sprites[42].PaintAFrame(s_g, 3, 0, 180, 159, 0, 0, 0);
                txtDrawPageScrollUp(s_sprFontSmall, 1, str, 5, 164, 230, 132, 0, 0, false);
                break;
        }

        if (subGameState >= 2) {
            s_g.setClip(0, 0, 240, 320);
            s_sprites[42].PaintAFrame(s_g, 2, 0, s_storyHeroPosX, 159, 0, 0, 0);
            s_g.setClip(0, 164, 240, 132);
            if (subGameState <= 4) {
                s_sprFontSmall.UpdateStringOrCharsSize(str, null);
                // Once the text is taller than 120 px it is shifted up to keep its bottom visible:
                // with _text_h = 150, y = 164 - 30 = 134.
                if (ASprite._text_h > 120)
                    s_storyTextPosY = 164 - (ASprite._text_h - 120);
                s_sprFontSmall._bBold = false;
                s_sprFontSmall.DrawString(s_g, str, 5, s_storyTextPosY, 0, true);
            }
        }

        DrawSelectOption(getCommonString(1016), getCommonString(1018));
        // The 0x40000 key leaves only once the text is scrolling (state 5), while 0x20000 leaves
        // at any sub-state.
        if (IsKeyPressed(131072) || (IsKeyPressed(262144) && subGameState == 5)) {
            s_sprFontSmall._bBold = false;
            setGameState(9);
            PlaySound(25);
        }
    }

    public static int m_txtScrollY = 0;

    public static int m_txtCurrent_ScrollStep = 0;

    private static void UpdateAbout() {
        s_refreshAll = true;
        DrawMenuBG();

        String str = null;


        s_sprFont.SetCurrentPalette(1);
        if (!m_AllLevelEnd) {
            s_sprFont.DrawString(s_g, GetString(0, 1007), 120, 100, 17 | 0x1, true);
        }
        str = getCommonString(1075);
        txtDrawPageScrollUp(s_sprFontSmall, 1, str, 120, 120, 220, 176, 0, 1);

        if (!m_AllLevelEnd) {
            DrawSelectOption("", getCommonString(1017));
        }

        if (IsKeyPressed(131072) && !m_AllLevelEnd) {
            setGameState(2);
            PlaySound(25);
        }


    }

    static void txtDrawPageScrollUp(ASprite spr, int pal, String str, int x, int y, int w, int h, int hOffset, int anchor) {
        txtDrawPageScrollUp(spr, pal, str, x, y, w, h, hOffset, anchor, true);
    }

    /**
     * Negative steps move the text up. The step stays in -5..2 and is never 0, and on the ending
     * or in state 24 it never goes above -1.
     */
    static void txtDrawPageScrollUp(ASprite spr, int pal, String str, int x, int y, int w, int h, int hOffset, int anchor, boolean bWrap) {

        if (IsKeyPressed(33024)) {
            m_txtCurrent_ScrollStep--;
            if (m_txtCurrent_ScrollStep < -5) {
                m_txtCurrent_ScrollStep = -5;
            }
        } else if (IsKeyPressed(16388)) {
            m_txtCurrent_ScrollStep++;

            // A step of 0 is skipped so the text never stops.
            if (m_txtCurrent_ScrollStep == 0) {
                m_txtCurrent_ScrollStep++;
            }

            if (m_AllLevelEnd || s_game_state == 24) {
                if (m_txtCurrent_ScrollStep > -1) {
                    m_txtCurrent_ScrollStep = -1;
                }
            } else if (m_txtCurrent_ScrollStep > 2) {
                m_txtCurrent_ScrollStep = 2;
            }

        }

        if (m_txtCurrent_ScrollStep == 0) {
            m_txtCurrent_ScrollStep = -1;
        }

        int height = 0;
        short[] sWraptextB = null;

        if (bWrap) {
            sWraptextB = spr.WraptextB(str, w, h);

            height = spr.GetTextHeight(sWraptextB[0]);
        } else {
            spr.UpdateStringOrCharsSize(str, null);
            height = ASprite._text_h;
        }


        if (s_game_state == 24) {
            if (m_State < 30) {
                // In state 24 the scroll stops once the bottom of the text reaches y 213, and
                // m_State is set to 30 only once.
                if (m_txtScrollY < -height + 213) {
                    m_State = 30;
                }
            }
        } else if (m_txtScrollY < y - height) {
            if (m_AllLevelEnd) {
                // Byte 70 of the record marks that the ending has been seen. The first time, it is
                // set and saved and the game goes to state 1; later times go to state 25.
                if (Mem_GetByte(s_recordData, 70) != 0) {
                    setGameState(25);
                } else {
                    Mem_SetByte(s_recordData, 70, 1);
                    RecordStore(true);
                    setGameState(1);
                }


                sWraptextB = null;
                m_State = 255;
                return;
            }

            m_txtScrollY = 320;
        } else if (m_txtCurrent_ScrollStep > 0 && m_txtScrollY >= h) {
            m_txtCurrent_ScrollStep = -1;
        }
        if (s_game_state != 24 || m_txtScrollY >= -height + 213) {
            m_txtScrollY += m_txtCurrent_ScrollStep;
        }
        // The clip limits drawing to the box, and callers reset the clip afterwards.
        s_g.setClip(0, y, 240, h);
        spr.SetCurrentPalette(pal);
        if ((bWrap) && (sWraptextB != null)) {
            spr.DrawPageB(s_g, str, sWraptextB, x, m_txtScrollY, hOffset, 200, anchor, -1);
            sWraptextB = null;
        } else {
            spr.DrawString(s_g, str, x, m_txtScrollY, anchor, true);
        }
    }

    public static boolean s_soundBGMOn = false;

    public static boolean s_soundSFXOn = false;
    public static boolean[] USED_SOUND = null;

    private static Player s_currentMIDSound;
    private static Player s_currentWAVSound;
    private static Player[] Sounds = new Player[29];
    private static int[] soundType = new int[29];

    private static int currentSoundId = -1;
    public static int currentMIDSoundId = -1;
    private static int currentWAVSoundId = -1;

    static boolean s_IsCurrentSoundLoop;

    static void game_LoadSoundSystem() {
        try {
            Pack_LoadMIME("/0");
            byte[][] tmpData = new byte[29][];
            int[] tmpDataMimeType = new int[29];
            USED_SOUND = null;
            USED_SOUND = new boolean[29];

            Pack_Open("/16");
            for (int i = 0; i < 29; i++) {
                tmpData[i] = Pack_ReadData(i);
                // A zero-length entry marks that sound slot as unused, and every sound and load
                // call then returns at once for that id.
                if (tmpData[i].length <= 0) {
                    USED_SOUND[i] = false;
                } else {
                    USED_SOUND[i] = true;
                }
                // The MIME type has to be read right after each read, because
                // s_pack_lastDataReadMimeType is overwritten by the next one.
                tmpDataMimeType[i] = s_pack_lastDataReadMimeType;
            }
            for (int i = 0; i < 29; i++) {
                LoadSound(tmpData[i], tmpDataMimeType[i], i);
            }
            tmpData = null;
            tmpDataMimeType = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void LoadSound(byte[] data, int mimeType, int id) {
        if (!USED_SOUND[id])
            return;

        if (id < 0 || id >= 29)
            return;

        // Each slot is created only once; freeSound must null it before it can be loaded again.
        if (Sounds[id] == null && data != null) {

            try {
                ByteArrayInputStream sound_st = new ByteArrayInputStream(data);


                // MIME type 0 is treated as WAV (sound type 0) and anything else as MIDI (sound
                // type 1).
                if (mimeType == 0) {
                    soundType[id] = 0;
                    Sounds[id] = Manager.createPlayer(sound_st, "audio/x-wav");
                } else {
                    soundType[id] = 1;
                    Sounds[id] = Manager.createPlayer(sound_st, "audio/midi");
                }

                Sounds[id].realize();
                sound_st.close();
                sound_st = null;
            } catch (Exception ex) {
            }
        }
    }

    public static void UnLoadAllSound() {
        for (int i = 0; i < 29; i++)
            freeSound(i);
    }

    /**
     * Freeing any one slot resets all the current-sound ids, even for a sound that is still
     * playing.
     */
    public static void freeSound(int id) {
        if (Sounds[id] != null)
            try {
                Sounds[id].close();
                Sounds[id] = null;
                currentMIDSoundId = -1;
                currentSoundId = -1;
                currentWAVSoundId = -1;
            } catch (Exception ex) {
            }
    }

    //channel 0:BGM //channel 1:SOUNDEFFECT

    public static void startSound(int channel, int id, boolean bLoop) {
        if (!USED_SOUND[id])
            return;

        if (id < 0 || id >= 29) {
            return;
        }
        if (channel == 0 && !s_soundBGMOn)
            return;

        if (channel == 1 && !s_soundSFXOn) {
            return;
        }

        // MIDI plays only on channel 0 and WAV only on channel 1; any other pairing does nothing.
        if ((soundType[id] == 1) && (channel == 0)) {
            // A request for the MIDI that is already playing is ignored, so it does not restart.
            if ((Sounds[id] == null) || ((currentMIDSoundId == id) && (s_currentMIDSound != null) && (s_currentMIDSound.getState() == 400)))
                return;

            try {
                if ((currentMIDSoundId >= 0) && (s_currentMIDSound.getState() == 400))
                    stopMID();

                if ((currentMIDSoundId != id) || (s_currentMIDSound == null))
                    s_currentMIDSound = Sounds[id];

                // The Player states are 100 unrealized, 200 realized, 300 prefetched and 400
                // started, and a Player goes through them in order before start.
                if (s_currentMIDSound.getState() == 100)
                    s_currentMIDSound.realize();
                if (s_currentMIDSound.getState() == 200)
                    s_currentMIDSound.prefetch();

                // A loop count of -1 loops forever.
                if (bLoop)
                    s_currentMIDSound.setLoopCount(-1);
                else {
                    s_currentMIDSound.setLoopCount(1);
                }
                s_IsCurrentSoundLoop = bLoop;

                if ((s_currentMIDSound.getState() != 100) && (s_currentMIDSound.getState() != 0)) {
                    s_currentMIDSound.setMediaTime(0);
                }
                if (s_currentMIDSound.getState() == 300) {
                    s_currentMIDSound.start();
                }


                currentMIDSoundId = id;
                currentSoundId = id;
            } catch (Exception ex) {
                stopMID();
                startSound(0, id, bLoop);
            }

        } else if ((soundType[id] == 0) && (channel == 1)) {
            // A new WAV is dropped while any WAV is still playing; effects do not cut each other
            // off.
            if ((Sounds[id] == null) || ((s_currentWAVSound != null) && (s_currentWAVSound.getState() == 400)))
                return;

            try {
                if ((currentWAVSoundId >= 0) && (s_currentWAVSound.getState() == 400)) {
                    stopWAV();
                }

                if ((currentWAVSoundId != id) || (s_currentWAVSound == null)) {
                    s_currentWAVSound = Sounds[id];
                }
                if (s_currentWAVSound.getState() == 100)
                    s_currentWAVSound.realize();
                if (s_currentWAVSound.getState() == 200)
                    s_currentWAVSound.prefetch();

                if ((s_currentWAVSound.getState() != 100) && (s_currentWAVSound.getState() != 0)) {
                    s_currentWAVSound.setMediaTime(0);
                }

                if (s_currentWAVSound.getState() == 300) {
                    s_currentWAVSound.start();
                }

                currentWAVSoundId = id;
            } catch (Exception ex) {
                startSound(1, id, bLoop);
            }
        }
    }

    /**
     * Only the music channel can be stopped, and only while music is on; there is no stop for
     * effects.
     */
    static void stopSound(int channel) {
        if ((channel == 0) && (s_soundBGMOn))
            stopMID();
    }

    static void FreeChannel(int type) {
    }

    public static void stopMID() {
        try {
            if (s_currentMIDSound != null) {
                if (s_currentMIDSound.getState() == 400) {
                    s_currentMIDSound.stop();
                }

                // Deallocating the prefetched player frees its resources but keeps it realized, so
                // the slot can be played again.
                if (s_currentMIDSound.getState() == 300) {
                    s_currentMIDSound.deallocate();
                }
                s_currentMIDSound = null;

                if ((0 <= currentMIDSoundId) && (currentMIDSoundId < 29)) {
                    if ((Sounds[currentMIDSoundId] != null) && (Sounds[currentMIDSoundId].getState() == 400)) {
                        Sounds[currentMIDSoundId].stop();
                    }

                    // The player is rewound so that the next start of the same id plays from the
                    // beginning.
                    if ((Sounds[currentMIDSoundId].getState() != 100) && (Sounds[currentMIDSoundId].getState() != 0)) {
                        Sounds[currentMIDSoundId].setMediaTime(0);
                    }
                }
            }
            currentMIDSoundId = -1;
            currentSoundId = -1;
        } catch (Exception ex) {
            // The ids are cleared even when stopping fails, so the next start does not see a stale
            // current sound.
            currentMIDSoundId = -1;
            currentSoundId = -1;
        }
    }

}
