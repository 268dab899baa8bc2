import javax.microedition.lcdui.Graphics;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {
    static ASprite s_sprFont, s_sprFontSmall;
    public static ASprite s_sprites[];
    public static ASprite s_menuSprites[];
    public static cActor[] s_MMSelectActors = new cActor[2];
    public static int[][] s_MMSelectAnims = {
            { 2, 0 },
            { 2, 1 }
    };
    public static boolean s_refreshAll = false;
    private static Graphics s_g;
    public static cActor s_Control;
    public static int s_game_statePrev;
    public static int s_cameraX; // Top-left corner
    public static int s_cameraY;
    public static int s_camDestX;
    public static int s_camDestY;
    public static int s_cameraViewYOffset;
    public static int s_cameraLimitLeft;
    public static int s_cameraLimitRight;
    public static int s_cameraLimitTop;
    public static int s_cameraLimitBottom;
    public static int s_camSpeedNew;
    public static int s_camSpeed;
    public static int s_vCam;
    public static boolean s_FreezeCamera;
    public static int[] s_cameraRect = new int[4];
    public static cActor camActor;
    public static int s_camXPhyCenter;
    public static int CAM_OFFSET_Y_MIN = 77;
    public static int CAM_OFFSET_Y_MAX = 310;
    public static cActor s_cameraCtrlActor;
    public static boolean s_illogical_lockCamera = false;
    static int s_ShakeIntensity;
    static boolean s_bShakeVertically;
    private static boolean s_isAlphaSplash = false;
    private static int s_alphaSplash;

    public static void UpdateCameraHighway() {
        // Holds the camera where it is during a frozen cinematic of the controlled actor, or in
        // state 21; the destination is set to the current position so smoothing adds nothing.
        if ((s_Control != null) && (((s_Control.m_cinematic_param[0]) || s_Control.IsCinematicRunning()) && (s_FreezeCamera)) || (s_game_state == 21)) {
            s_camDestX = s_cameraX;
            s_camDestY = s_cameraY;
        } else {
            camActor = s_assassin;

            if (s_camSpeedNew != 0) {
                s_camSpeed = s_camSpeedNew;
                s_camSpeedNew = 0;
            }

            // Scroll speed shifted left by 8 to match the fixed-point scale used for actor
            // vertical velocity in the clamps below.
            s_vCam = (s_camSpeed << 8);

            CheckCameraPhysicalCenter(camActor);

            // A locked camera centers the 240-wide view on the midpoint of the horizontal limits,
            // ignoring the hero.
            if (s_illogical_lockCamera)
                s_camDestX = (((s_cameraLimitLeft + s_cameraLimitRight) >> 1) - 120);
            else if (!cActor.m_heroMeetDeadWall) {
                int newDestX = s_camXPhyCenter - 120;

                // Clamps the left edge so the view stays within the limits; with both limits at 0
                // (after removeCamCtrl) the destination is always 0.
                if (newDestX < s_cameraLimitLeft)
                    newDestX = s_cameraLimitLeft;
                else if (newDestX > s_cameraLimitRight)
                    newDestX = s_cameraLimitRight;

                s_camDestX = newDestX;
            }

            // The vertical destination advances by the scroll speed every frame regardless of the
            // hero, which makes the view scroll continuously.
            s_camDestY += s_camSpeed;
            s_cameraViewYOffset = (camActor.m_pY - s_camDestY);

            // Keep the hero inside the vertical band of the view
            if (!cActor.m_GameOver) {
                // At or above the top band the hero is pushed down to at least the camera speed;
                // at or below the bottom band he is held to at most it, so he cannot leave the
                // 77..310 band.
                if (s_cameraViewYOffset <= CAM_OFFSET_Y_MIN) {
                    s_cameraViewYOffset = CAM_OFFSET_Y_MIN;

                    if (camActor.m_vY < s_vCam)
                        camActor.m_vY = s_vCam;
                } else if (s_cameraViewYOffset >= CAM_OFFSET_Y_MAX) {
                    s_cameraViewYOffset = CAM_OFFSET_Y_MAX;

                    if (camActor.m_vY > s_vCam)
                        camActor.m_vY = s_vCam;
                }
            }

            // Smooth camera movement with damping
            s_cameraX += GetCamSmoothMove(s_camDestX - s_cameraX, 10);
            // Vertical damping allows up to 30 per frame against 10 horizontally so the smoothed Y
            // keeps up with the constant scroll.
            s_cameraY += GetCamSmoothMove(s_camDestY - s_cameraY, 30);
        }

        // Update camera rectangle
        s_cameraRect[0] = s_cameraX;
        s_cameraRect[1] = s_cameraY;
        // The right and bottom edges follow from a 240x320 view.
        s_cameraRect[2] = (s_cameraX + 240);
        s_cameraRect[3] = s_cameraY + 320;
    }

    /**
     * Halves the remaining distance each frame, capped at ±speed; e.g. diff 50, speed 10 gives 25,
     * capped to 10, while diff 7 gives 3 and diff 1 gives 0, so the camera can stop one pixel
     * short of its target.
     */
    private static int GetCamSmoothMove(int diff, int speed) {
        int result = diff / 2;

        if (result > speed)
            result = speed;
        else if (result < -speed)
            result = -speed;

        return result;
    }

    public static void setCamCtrl(cActor cCtrl) {
        s_cameraCtrlActor = cCtrl;
    }

    /**
     * Clearing the limits also zeroes them, so later clamping pins the horizontal destination to 0
     * until new limits are set.
     */
    public static void removeCamCtrl() {
        s_cameraCtrlActor = null;

        s_cameraLimitLeft = 0;
        s_cameraLimitRight = 0;
        s_cameraLimitTop = 0;
        s_cameraLimitBottom = 0;
    }

    /**
     * The sign selects the axis: positive shakes vertically, zero or negative horizontally with
     * the magnitude kept.
     */
    static void ShakeCamera(int intensity) {
        if (intensity > 0) {
            s_ShakeIntensity = intensity;
            s_bShakeVertically = true;
        } else {
            s_ShakeIntensity = -intensity;
            s_bShakeVertically = false;
        }
    }

    private static void DrawSelectOption(String leftOption, String rightOption) {
        {
            // Restricts drawing to the 22-pixel soft-key strip at the bottom of the 320-high
            // screen.
            s_g.setClip(0, 298, 240, 22);

            int idx = 0;

            s_sprFont.SetCurrentPalette(1);

            // This is a reference comparison, so only the literal "" instance is skipped; an empty
            // string built elsewhere would still be drawn.
            if ((leftOption != null) && (leftOption != "")) {
                s_sprFont.UpdateStringOrCharsSize(leftOption, null);

                // The background width is the measured text width plus 4 pixels of padding.
                DrawSoftKeyBG(idx, ASprite._text_w + 4, true);
                s_sprFont.DrawString(s_g, leftOption, 2, 305, 0,
                        true);
            }

            s_sprFont.SetCurrentPalette(1);

            if ((rightOption != null) && (rightOption != "")) {
                s_sprFont.UpdateStringOrCharsSize(rightOption, null);

                int batW = ASprite._text_w + 4;

                // The right key is right-aligned, so its bar starts at 240 minus its width.
                DrawSoftKeyBG((240 - batW), batW, false);
                s_sprFont.DrawString(s_g, rightOption, 238 - batW,
                        305, 0, true);
            }
        }
    }

    private static void DrawSoftKeyBG(int softbarX, int softbarW, boolean isLeftKey) {
        int py = 298;
        int pw = softbarX;

        // Tiles the 6-pixel-wide frame 37 across the bar; the do-while paints at least one tile
        // even for a width of 6 or less.
        do {
            s_menuSprites[2].PaintFrame(s_g, 37, softbarX, py, 0, 0, 0);

            softbarX += 6;
        } while ((softbarX + 6) < (pw + softbarW));

        // A final tile aligned to the right end covers any remainder the loop leaves.
        s_menuSprites[2].PaintFrame(s_g, 37, pw + softbarW - 6, py, 0, 0, 0);

        if (isLeftKey) {
            s_menuSprites[2].PaintFrame(s_g, 36, softbarW, py, 0, 0, 0);
        } else {
            s_menuSprites[2].PaintFrame(s_g, 36, pw, py, 1, 0, 0);
        }
    }

    private static void loadMenu() {
        try {
            // Sprites must be loaded while their pack is open; each Pack_Open is matched by
            // Pack_Close before the next pack is opened.
            GLLib.Pack_Open("/2");
            s_menuSprites = new ASprite[3];
            s_menuSprites[0] = LoadSprite(0);
            s_menuSprites[1] = LoadSprite(1);
            // The image cache is built before the raw data is freed, so the sprite is drawn from
            // cached images afterwards.
            s_menuSprites[1].BuildCacheImages(0, 0, -1, -1);
            s_menuSprites[1].FreeCacheData();
            s_menuSprites[2] = LoadSprite(2);
            s_menuSprites[2] = ModifyPaletteAlphaPercent(s_menuSprites[2], 1, 50, false);

            for (int i = 0; i < 2; ++i) {
                s_MMSelectActors[i] = new cActor();
                s_MMSelectActors[i].m_actorType = -1;
                s_MMSelectActors[i]._sprite = s_menuSprites[s_MMSelectAnims[i][0]];
                s_MMSelectActors[i].SetAnim(s_MMSelectAnims[i][1]);
            }

            GLLib.Pack_Close();

            GLLib.Pack_Open("/3");
            s_sprites[13] = LoadSprite(13);
            s_sprites[13].BuildCacheImages(0, 0, -1, -1);
            // Palette 1 is rebuilt at 50 percent alpha after the cache is built; the returned
            // sprite replaces the original.
            s_sprites[13] = ModifyPaletteAlphaPercent(s_sprites[13], 1, 50, false);

            s_sprites[18] = LoadSprite(18);
            s_sprites[19] = LoadSprite(19);
            s_sprites[20] = LoadSprite(20);
            s_sprites[42] = LoadSprite(42);
            s_sprites[42] = ModifyPaletteAlphaPercent(s_sprites[42], 1, 90, false);

            GLLib.Pack_Close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only the background sprites that are null, opening each pack only if something in it
     * is missing.
     */
    private static void loadMenuBG() {
        try {
            if (s_menuSprites[1] == null) {
                GLLib.Pack_Open("/2");
                s_menuSprites[1] = LoadSprite(1);

                s_menuSprites[1].BuildCacheImages(0, 0, -1, -1);
                s_menuSprites[1].FreeCacheData();

                GLLib.Pack_Close();
            }

            if ((s_sprites[18] == null) || (s_sprites[19] == null)
                    || (s_sprites[20] == null)) {
                GLLib.Pack_Open("/3");

                if (s_sprites[18] == null)
                    s_sprites[18] = LoadSprite(18);

                if (s_sprites[19] == null)
                    s_sprites[19] = LoadSprite(19);

                if (s_sprites[20] == null)
                    s_sprites[20] = LoadSprite(20);

                GLLib.Pack_Close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void UpdatePressKey5() {
        DrawMenuBG();

        s_menuSprites[0].PaintAFrame(s_g, 0, 0, 0, 0, 0, 0, 0);

        if (s_menuSprites[1] != null)
            s_menuSprites[1].PaintAFrame(s_g, 2, 0, 0, 0, 0, 0, 0);

        // Fade out the splash, then go to the main menu
        if (s_isAlphaSplash) {
            s_refreshAll = true;
            // Fades 10 percent per frame from 100, so the switch to state 2 happens after about 11
            // frames once the value drops below 0.
            s_alphaSplash -= 10;
            s_menuSprites[0] = ModifyPaletteAlphaPercent(s_menuSprites[0], 0, s_alphaSplash, false);

            if (s_alphaSplash < 0) {
                try {
                    if (!IsPlaying(0))
                        PlaySound(0);
                } catch (Exception ex) {
                }

                setGameState(2);
                // The splash sprite is dropped once the fade is done; the paint above runs before
                // this branch, so it is not used after being nulled.
                s_menuSprites[0] = null;
                s_alphaSplash = 0;
            }

            return;
        }

        s_sprFont.SetCurrentPalette(0);
        // Blinks the prompt, showing it on frames whose number mod 10 is 6 to 9.
        if ((s_game_currentFrameNB % 10) > 5)
            s_sprFont.DrawString(s_g, getCommonString(1009), 120, 290, 17, true);

        if (IsKeyPressed(65568)) {
            s_alphaSplash = 100;
            s_isAlphaSplash = true;
        }
    }

    private static void UpdateConfirmation() {
        DrawMenu(120, 130);

        MenuNavigate(s_menuLength);

        DrawSelectOption(getCommonString(1077), "");

        UpdateMenuInput();
    }

    private static void UpdateGameOver() {
        DrawMenuBG2();
        UpdateConfirmation();
    }

    private static int s_hiscore_index = 0;

    private static void UpdateHiScore() {
        s_refreshAll = true;
        DrawMenuBG();

        s_sprFont.SetCurrentPalette(1);
        s_sprFont.DrawString(s_g, GetString(0, 1005), 120, 100,
                17, true);

        s_sprFont.DrawString(s_g, GetString(0, 1035 + s_hiscore_index), 120, 130,
                3, true);
        s_menuSprites[2].PaintAFrame(s_g, 3, s_game_currentFrameNB % 4, 80, 130, 0, 0, 0);
        s_menuSprites[2].PaintAFrame(s_g, 4, s_game_currentFrameNB % 4, 160, 130, 0, 0,
                0);

        int kills = 0;

        for (int i = 0; i < 6; i++) {
            s_sprFont.DrawString(s_g, getCommonString(1010) + " " + (s_menuPos + i + 1), 30, 150 + i * 20,
                    20, true);
            s_sprFont.DrawString(
                    s_g,
                    HandleDigit(Mem_GetShort(s_recordData, 81 + s_hiscore_index * 18
                            + (s_menuPos + i) * 2)), 210, 150 + i * 20, 24, true);
        }

        // The total adds all nine entries of the current table, not only the visible rows.
        for (int i = 0; i < 9; i++)
            kills += Mem_GetShort(s_recordData, 81 + s_hiscore_index * 18 + i * 2);

        if (s_menuPos > 0)
            s_sprites[13].PaintAFrame(s_g, 40, s_game_currentFrameNB % s_sprites[13].GetAFrames(40), 120, 145, 0, 0,
                    0);

        if (s_menuPos < 3)
            s_sprites[13].PaintAFrame(s_g, 41, s_game_currentFrameNB % s_sprites[13].GetAFrames(41), 120, 270, 0, 0,
                    0);

        s_sprFont.DrawString(s_g, GetString(0, 1023), 30, 280, 20, true);
        s_sprFont.DrawString(s_g, HandleDigit(kills), 210, 280, 24, true);
        DrawSelectOption("", GetString(0, 1017));

        if (IsKeyPressed(16388)) {
            if (s_menuPos > 0)
                --s_menuPos;
        } else if (IsKeyPressed(33024)) {
            if (s_menuPos < 3)
                ++s_menuPos;
        } else if (IsKeyPressed(8256)) {
            // Cycles through three tables; the left key wraps from 0 back to 2.
            s_hiscore_index = (++s_hiscore_index % 3);
        } else if (IsKeyPressed(4112)) {
            s_hiscore_index--;
            if (s_hiscore_index < 0)
                s_hiscore_index = 2;
        } else if (IsKeyPressed(131072)) {
            setGameState(2);
            PlaySound(25);
        }
    }

    private static String[] s_helpStr = new String[3];
    private static int s_helpText1H;

    private static void UpdateHelp() {
        s_refreshAll = true;
        int aY = 80;

        if (s_game_statePrev == 14) {
            DrawMenuBG2();

            // Keeps the in-game help box bottom from going past y 296, above the soft-key strip.
            if (aY + s_menuBGH - 6 >= 296) {
                aY = 296 - s_menuBGH + 6;
            }

            DrawMenuBox(120, aY, 0xa3);
        } else {
            DrawMenuBG();
        }

        s_menuSprites[2].PaintFrame(s_g, 0, 120, aY, 0, 0, 0);

        s_sprFont.SetCurrentPalette(0);
        s_sprFont.DrawString(s_g, GetString(0, 1006), 125, aY + 6, 17, true);
        s_menuSprites[2].PaintFrame(s_g, 1, 120 - (ASprite._text_w >> 1) - 5, aY + 6, 0, 0, 0);

        int tY = aY + 25 + 2 + (s_menuItemH - (s_sprFontSmall.GetTextHeight(1) + 4)) / 2;
        s_g.setClip(0, 0, 240, 320);
        s_menuSprites[2].PaintAFrame(s_g, 3, s_game_currentFrameNB % 4, 20, tY, 0, 0,
                0);
        s_menuSprites[2].PaintAFrame(s_g, 4, s_game_currentFrameNB % 4, 220, tY, 0,
                0, 0);
        int textcount = txtDrawPageCustom(s_sprFontSmall,
                1,
                s_helpStr[s_menuPos],
                120,
                tY,
                168,
                320,
                0,
                3);

        if (s_menuPos == 1) {
            // The second page moves its text up by half its height to leave room for the two
            // images drawn below it.
            tY -= s_sprFontSmall.GetTextHeight(textcount) / 2;

            s_sprites[12].PaintAFrame(s_g, 17, 0, 118, tY + 20 + 4, 0, 0,
                    0);
            s_sprites[55].PaintAFrame(s_g, 0, 0, 120,
                    tY + s_sprFontSmall.GetTextHeight(3) + s_helpText1H + 4, 0, 0, 0);
        }

        String strPageNum = (s_menuPos + 1) + "/" + 3;
        s_sprFontSmall.DrawString(s_g, strPageNum, 120, aY + s_menuBGH - 6 - 5, 33, true);

        DrawSelectOption("", GetString(0, 1017));

        if (IsKeyPressed(4112)) {
            // Three help pages wrap in both directions; adding 3 keeps the index non-negative.
            s_menuPos = (s_menuPos - 1 + 3) % 3;
        } else if (IsKeyPressed(8256)) {
            s_menuPos = (++s_menuPos % 3);
        }

        if (IsKeyPressed(131072)) {
            // Returns to whichever state opened help.
            setGameState(s_game_statePrev);
            PlaySound(25);
        }
    }

    private static void UpdateInGameMenu() {
        DrawMenuBG2();

        s_sprFont.SetCurrentPalette(0);

        DrawMenu(120, 100);

        MenuNavigate(s_menuLength);

        UpdateMenuInput();
    }

    public static cAssassin s_assassin;
    public static int s_menuPos;
    public static int s_menuLength;
    private static int s_menuItemH = 0;
    private static int s_menuBGH = 0;

    static byte[] s_recordData = new byte[513];
}
