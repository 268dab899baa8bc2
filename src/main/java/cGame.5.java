import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {

	/** Sprite police */
	static ASprite s_sprFont;
	/** Sprite police */
	static ASprite s_sprFontSmall;
	/** Sprites */
	public static ASprite[] s_sprites;
	/** Sprites pour les menu */
	public static ASprite[] s_menuSprites;
	/** Rafraichir tout */
	public static boolean s_refreshAll = false;

	/** Contexte graphique */
	private static Graphics s_g;

	/** Cameras */
	public static cActor s_Control;
	public static int s_cameraX;
	public static int s_cameraY;
	public static int s_level;
	public static boolean SHOW_PHY_MAP = false;
	public static boolean m_fadeIn = false;
	public static boolean m_fadeOut = false;
	/** Temps de jeu */
	public static long m_gameTimes = 0;

	/** Liste des statistiques */
	public static int[] s_statistic = new int[] { 0, 0, 0, 0, 0, 0, };
	private static final int[] SCROE_KILL_ENEMY = new int[] { 100, 200, 300 };
	private static final int[] SCROE_SILENT_KILL = new int[] { 100, 200, 300 };

	/** Chargement loading */
	private static int s_loadStrCharIndex = 0;
	private static int s_loadStrTransferStep = 0;

	/** Liste des armes disponibles */
	public static int[] WeaponArrange = new int[] { 0, 0, 0, 0, 0, 0, };
	/** Nombre d'armes que l'assassin possède */
	public static int WeaponNum = 0;
	/** Suite du pos dans WeaponArrange */
	public static int CurrentWeapon = 0;

	public static int[] ItemCurItemPos = new int[] { 0, 0, 0, 0, 0, 0, };
	public static int[] ItemDesItemPos = new int[] { 0, 0, 0, 0, 0, 0, };
	public static int WeaponState = 0;

	/** Les informations du joueur */
	public static int s_difficulty = 0;

	public static int s_drawBlackEdge;
	public static int s_drawBlackEdgeCur;

	public static byte s_max_hp = 40;
	public static byte s_hp_len = 40;
	public static byte s_max_hp_start_level = 40;
	public static byte s_hp_len_start_level = 40;
	public static int s_max_souls_start_level = 0;
	public static int s_max_souls = 0;

	public static int s_Alchemical_step;
	public static int s_Alchemical_step_start_level;
	public static cAssassin s_assassin;

	public static cActor[] s_firework = new cActor[3];

	public static boolean IsFireWorkWorking = false;

	/** Information des levels */
	static final int[] LEVEL_TYPE = new int[] { 4, 3, 4, 4, 4, 3, 4, 4, 4, };
	static final boolean[] LEVEL_NEED_RAIN = new boolean[] { false, false, false, false, false, false, true, true, true, };
	static final boolean[] LEVEL_OK = new boolean[] { true, true, true, true, true, true, true, true, true, };

	/** Taille cellule du la map */
	public static int s_mapTWidth;
	public static int s_mapTHeight;

	public static int s_mapFTWidth;
	public static int s_mapFTHeight;

	public static String[] s_LevelString = null;

	/** Le menu actuel selectionee du jeu */
	public static int s_menuPos;
	private static int s_menuItemH = 0;
	private static int s_menuBGH = 0;

	static byte[] s_recordData = new byte[513];
	public static int s_levelSave;

	/*
	 * En fonction du type de niveau la map associt
	 */
	public static final int[] LEVEL_MAP_INDEX = new int[] { 0, 0, 1, 1, 0, 0, 2, 2, 2 };

	/** Les sons avant interrument on doit les record */
	public static int s_interruptedSoundId = -1;

	public static int LightTime = 0;

	/*
	 * ======================================================================= Dessin =======================================================================
	 */
	private static void PaintLevel(boolean _force) {
		try {
			// States 12 and 13 skip the level paint unless forced.
			if (!_force && (GLLib.s_game_state == 12 || GLLib.s_game_state == 13)) {
				return;
			}
			startBlur();
			// Update the buff
			DrawMap_UpdateViewBuff(
					(s_cameraX * (cGame.s_mapFTWidth - 13)) / (cGame.s_mapTWidth - 13),
					(s_cameraY * (cGame.s_mapFTHeight - 17)) / (cGame.s_mapTHeight - 17));

			// Begain fireFirework
			if (cGame.IsFireWorkWorking) {
				s_g.setClip(0, 0, 240, 320);
				for (int i = 0; i < 3; i++) {
					if (cGame.s_firework[i]._nCrtAnim == 1)
						cGame.s_firework[i].PaintFireWorkUp();
					if (cGame.s_firework[i]._nCrtAnim == 2)
						cGame.s_firework[i].PaintFireWork();
				}
			}
			// Paint backGround
			if (cGame.LEVEL_TYPE[cGame.s_level] == 4) {

				cGame.DrawMap_DrawBTTiles(s_g, s_cameraX, s_cameraY);
				cGame.DrawMap_DrawBT2Tiles(s_g, s_cameraX, s_cameraY);

			} else if (cGame.LEVEL_TYPE[cGame.s_level] == 3) {

			} else {
				cGame.DrawMap_DrawBTTiles(s_g, s_cameraX, s_cameraY);
			}
			// paintBlur
			paintBlur();

			// paintMapEffect
			if (cGame.SHOW_PHY_MAP) {
				cGame.DrawMap_DrawPhisics(s_cameraX, s_cameraY);
			}

			// PaintCombatEffect
			if (cActor.m_ComicFlash > 0) {
				// Flash alternates white for three frames and red for one, counting down one per
				// painted frame.
				if (cActor.m_ComicFlash % 4 <= 2)
					s_g.setColor(0xFFFFFF);
				else
					s_g.setColor(0xFF0000);

				s_g.fillRect(0, 0, 240, 320);
				cActor.m_ComicFlash--;
			} else if (cActor.m_AssassinateStart) {
				s_g.setColor(0xFFFFFF);
				s_g.fillRect(0, 0, 240, 320);
			}

			// paintActors
			PaintActorList(_force);

			// paintLight
			if (LightTime > 0) {
				paintMultiplicative();
			}
			// paintRain
			if (!cActor.m_AssassinateStart && cActor.m_ComicFlash <= 0 && cGame.LEVEL_NEED_RAIN[cGame.s_level]) {
				drawRain();
			}
			// paintPaopao
			if (cGame.s_Control != null && cGame.s_Control.IsCinematicRunning()) {
				// Parameter 6 draws letterbox bars, 35 pixels top and bottom, and also hides the
				// interface below.
				if (cGame.s_Control.m_cinematic_param[6]) {
					s_g.setColor(0x000000);
					s_g.fillRect(0, 0, 240, 35);
					s_g.fillRect(0, 285, 240, 35);
				}

				/*--------------------------------------------------------事件弹出人头控制--------------------------------------------------- */
				if (cGame.s_Control.m_params_cinematic != null
						&& (cGame.s_Control.m_params_cinematic[1] == 0 || cGame.s_Control.m_params_cinematic[1] == 2)) {
					if (cActor.m_EVENT_player[0] != null) {
						cActor.m_EVENT_player[0].SetPos(120, 260);
						cActor.m_EVENT_player[0].Update(s_game_frameDT);
						cActor.m_EVENT_player[0].Render();
					}
				}
				
				/*--------------------------------------------------------画淡入缩放的文字--------------------------------------------------- */
				if (cGame.s_Control.m_cinematic_param[8] && cGame.s_Control.m_params_cinematic[3] > 0) {
					s_sprFont.SetCurrentPalette(3);

					cGame.s_Control.m_params_cinematic[3]--;
					if (cGame.s_Control.m_params_cinematic[3] <= 0)
						cGame.s_Control.m_params_cinematic[3] = 0;

					// Counter values 16 to 20 fade the title in and shrink its scale from 180 to
					// 100 percent; at 15 and below it is drawn plainly. At 18 the alpha is 255*2/5
					// = 102.
					if (cGame.s_Control.m_params_cinematic[3] > 15) {
						s_sprFont.ModifyPaletteAlpha(3, 255 * (20 - cGame.s_Control.m_params_cinematic[3]) / 5);
						s_sprFont.DrawStringScaled(s_g, GetString(0, 1089), 120, 160, 3,
								100 + 80 * (cGame.s_Control.m_params_cinematic[3] - 15) / 5);
						s_sprFont.ModifyPaletteAlpha(3, 255);
					} else {
						s_sprFont.DrawString(s_g, GetString(0, 1089), 120, 160, 3, true);
					}
				}
			}

			// paintInterFace
			if ((cGame.s_Control != null && cGame.s_Control.m_cinematic_param[6] && cGame.s_Control
					.IsCinematicRunning()) == false || cGame.s_Control == null) {
				DrawInterface(_force);
				if (!cGame.s_assassin.isHeroDead())
					drawDoorInterface();
			}

			// paintSelectLX
			if (!_force && cGame.s_Control != null && cGame.s_Control.IsCinematicRunning() && cGame.s_Control.m_cinematic_param[2] == true) {
				DrawSelectOption("", GetString(0, 1018));
			}
			
			// paintFadeIn
			if (m_fadeIn)
				paintFadeIn(s_g);
			// paintFadeOut
			if (m_fadeOut)
				paintFadeOut(s_g);
			
			// paintGotHitRed
			if (cActor.s_invincibilityFrames > 0 && GLLib.s_game_state == 8) {
				DrawWarningRect(0xFF0000);
			}

			// paintLevelLoadingBlack
			if (GLLib.s_game_state != 14) {
				DrawBlackEdge();
			}
			if (cActor.DrawpalstaticText > 0) {		
				// The static text fades in up to the total time, then back down; at or below 20 it
				// is turned off and the rest of the paint is skipped for that frame.
				if (cActor.DrawpalstaticText == cActor.DRAWPALTEXTOUT) {
					cActor.DrawPalStaticTextTime += cActor.DrawPalStep;
					if (cActor.DrawPalStaticTextTime >= cActor.DrawPalStaticTextTimeTotal)
						cActor.DrawpalstaticText = cActor.DRAWPALTEXTIN;
				} else if (cActor.DrawpalstaticText == cActor.DRAWPALTEXTIN){
					cActor.DrawPalStaticTextTime -= cActor.DrawPalStep;
					if (cActor.DrawPalStaticTextTime <= 20) {
						cActor.DrawpalstaticText = 0;
						return;
					}
				}
				s_sprFontSmall.SetCurrentPalette(0);
				short[] pw = s_sprFontSmall.WraptextB(cActor.PalstaticText, 192, 30);
				// Alpha follows time over total, and is set back to 255 afterwards so later text
				// on that palette stays opaque.
				s_sprFontSmall.ModifyPaletteAlpha(0, 255*cActor.DrawPalStaticTextTime/cActor.DrawPalStaticTextTimeTotal);
				s_sprFontSmall.DrawPageB(s_g, cActor.PalstaticText, pw, 120, 50, 0, 4, 17, -1);
				s_sprFontSmall.ModifyPaletteAlpha(0, 0xFF);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Add one to a statistic */
	public static void AddStatistic(int type) {
		s_statistic[type]++;
	}

	public static void ResetStatistic() {
		m_gameTimes = 0;
		for (int i = 0; i < 6; i++)
			s_statistic[i] = 0;
	}

	/** 
	 * 关卡结束,结算
	 */
	private static void UpdateLevelEnd() {
		if (GLLib.s_game_currentFrameNB == 1) {			
			cGame.DestroyLevel();
			cGame.loadMenuBG();

			byte[] data = cGame.s_recordData;
			// Best score per level is a short at offset 51 plus two bytes per level; with nine
			// levels the slots run from 51 to 67, and the bytes are written only on the first
			// frame after the level is destroyed.
			short max = Mem_GetShort(data, 51 + (cGame.s_level << 1));
			if (s_statistic[5] > max) {
				Mem_SetShort(cGame.s_recordData, 51 + (cGame.s_level << 1), (short) s_statistic[5]);
			}
		}

		s_refreshAll = true;
		// Paint Board Frame
		DrawMenuBG();

		int offset = 20, plus = 8;
		int length = 37 + offset * 7 + plus;
		int y = 110 + (length - s_menuBGH) / 2;

		DrawMenuBox(120, y, 220);

		// Paint Title Frame
		s_menuSprites[2].PaintFrame(s_g, 38, 120, y, 0, 0, 0);
		s_sprFont.SetCurrentPalette(0);
		s_sprFont.DrawString(s_g, GetString(0, 1058), 120, y + 6, 17, true);

		// The result box grows 10 pixels a frame up to offset*7+plus = 148, returning early until
		// it is full; then the frame counter is reset to 1 so the rows below reveal one every two
		// frames.
		if (s_menuItemH < offset * 7 + plus) {
			s_menuItemH += 10;
			s_menuBGH = 37 + s_menuItemH;
			if (s_menuItemH >= offset * 7 + plus) {
				s_menuItemH = offset * 7 + plus;
				s_menuBGH = 37 + s_menuItemH;
				GLLib.s_game_currentFrameNB = 1;
			}
			return;
		}
		s_sprFont.SetCurrentPalette(1);

		y = 15;
		int yOffset = 142;
		// Row i shows once the frame counter passes i*2, giving a staggered reveal of the five
		// labels.
		for (int i = 0; i < 5; i++) {
			if (GLLib.s_game_currentFrameNB > i * 2)
				s_sprFont.DrawString(s_g, GetString(0, 1038 + i), y, yOffset + offset * i, 20, true);
		}

		int nBonus;
		int nKills = cGame.s_statistic[0];
		if (s_level == 7) {
			nBonus = 3000;
		} else if (s_level >= 8) {
			nBonus = 5000;
		} else
			nBonus = 0;
		int nPenalty;
		int nSouls;
		if (GLLib.s_game_currentFrameNB > 0) {

			s_sprFont.DrawString(s_g, "" + nKills, 225, yOffset, 24, true);
			nBonus += nKills * SCROE_KILL_ENEMY[s_difficulty];
		}
		if (GLLib.s_game_currentFrameNB > 2) {
			nKills = cGame.s_statistic[3];
			s_sprFont.DrawString(s_g, "" + nKills, 225, 162, 24, true);

			nBonus += nKills * SCROE_SILENT_KILL[s_difficulty];
		}

		if (GLLib.s_game_currentFrameNB > 4) {
			nPenalty = cGame.s_statistic[1];
			s_sprFont.DrawString(s_g, "" + nPenalty, 225, 182, 24, true);
			// At most 4 penalties count, so this deduction never exceeds 1200.
			if (nPenalty > 4) {
				nPenalty = 4;
			}
			nBonus -= nPenalty * 300;
		}
		if (GLLib.s_game_currentFrameNB > 6) {
			// Type 3 levels score statistic 4; other levels score statistic 5. Negative values are
			// clamped to zero in the array itself before use.
			if (cGame.LEVEL_TYPE[s_level] == 3) {
				if (cGame.s_statistic[4] < 0)
					cGame.s_statistic[4] = 0;
				nSouls = cGame.s_statistic[4];
			} else {
				if (cGame.s_statistic[5] < 0)
					cGame.s_statistic[5] = 0;
				nSouls = cGame.s_statistic[5];
			}
			s_sprFont.DrawString(s_g, HandleDigit(nSouls), 225, 202, 24, true);

			nBonus += nSouls * 30;
		}
		if (GLLib.s_game_currentFrameNB > 8) {
			int i;
			// Seconds come from frame count over the frame limit; past 180 seconds each extra
			// second costs 2 points, capped at 1000. At 250 s the penalty is (250-180)*2 = 140.
			int sec = (int) (m_gameTimes / GLLibConfig.FPSLimiter);
			String min = (sec / 60) + ":";
			i = sec % 60;
			if (i < 0)
				i = -i;
			if (i < 10)
				min += "0";
			min += i;
			s_sprFont.DrawString(s_g, min, 226, 222, 24, true);

			if (sec > 180) {
				i = sec - 180;
				i <<= 1;
				if (i > 1000)
					i = 1000;
				nBonus -= i;
			}
		}
		// The bonus is clamped at zero here, before it is drawn or compared against the saved
		// record.
		if (nBonus < 0)
			nBonus = 0;
		if (GLLib.s_game_currentFrameNB > 10) {
			s_sprFont.DrawString(s_g, GetString(0, 1043), 15, yOffset + 6 * offset, 20, true);
			s_sprFont.DrawString(s_g, HandleDigit(nBonus), 225, yOffset + 6 * offset, 24, true);
		}
		if (s_level < 8)
			DrawSelectOption(GetString(0, 1016), GetString(0, 1060));
		else
			DrawSelectOption(GetString(0, 1016), "");

		if (IsKeyPressed(458784)) {
			PlaySound(25);
			// The first confirm press only skips the reveal to frame 10; the bonus total shows
			// only after frame 10, so the score is saved on the next press.
			if (GLLib.s_game_currentFrameNB <= 10) {
				GLLib.s_game_currentFrameNB = 10;
				return;
			}
			// Best bonus is kept per difficulty and level: 81 + difficulty*18 + level*2, so each
			// difficulty holds nine shorts (18 bytes). Difficulty 2, level 3 is offset 81+36+6 =
			// 123.
			if (nBonus > Mem_GetShort(cGame.s_recordData,
					81 + (cGame.s_difficulty * 18) + (cGame.s_level << 1))) {

				Mem_SetShort(cGame.s_recordData,
						81 + (cGame.s_difficulty * 18) + (cGame.s_level << 1), (short) (nBonus));
			}
			// The current hero values become the start values for the next level, so a restart
			// reloads them.
			s_max_hp_start_level = s_max_hp;
			s_hp_len_start_level = s_hp_len;
			s_Alchemical_step_start_level = s_Alchemical_step;
			s_max_souls_start_level = s_max_souls;
			Mem_SetShort(cGame.s_recordData, 31, (short) s_max_souls);

			Mem_SetByte(cGame.s_recordData, 8, s_difficulty);
			Mem_SetShort(cGame.s_recordData, 43, (short) s_max_hp);
			Mem_SetShort(cGame.s_recordData, 45, (short) s_hp_len);
			Mem_SetShort(cGame.s_recordData, 47, (short) s_Alchemical_step);
			Mem_SetShort(cGame.s_recordData, 35, (short) 0);

			if (IsKeyPressed(327712)) {
				if (s_level < 8) {
					s_level++;
					// Byte 14 holds the furthest level reached and only grows, except after the
					// last level, where it is reset to 0.
					if (Mem_GetByte(cGame.s_recordData, 14) < s_level) {
						Mem_SetByte(cGame.s_recordData, 14, s_level);
					}
					if (cGame.LEVEL_OK[s_level]) {
						setGameState(9);
					} else
						setGameState(2);
				} else {
					s_level = 0;
					Mem_SetByte(cGame.s_recordData, 14, s_level);
					s_menuPos = 0;

					cGame.DestroyLevel();
					cGame.s_drawBlackEdgeCur = 0;
			
					setGameState(24);
				}
			} else {
				if (IsKeyPressed(131072)) {
					if (s_level < 8) {
						s_level++;
						if (Mem_GetByte(cGame.s_recordData, 14) < s_level) {
							Mem_SetByte(cGame.s_recordData, 14, s_level);
						}
						setGameState(2);
					}
				}
			}
			RecordStore(true);
		}
	}

	/**
	 * Inserts a comma every three digits from the right, e.g. 1234567 gives "1,234,567". A
	 * negative number can get a comma right after the sign, as -123 gives "-,123".
	 */
	static String HandleDigit(int _nNb) {
		int pas = 3;
		int sepa = ',';
		StringBuffer str = new StringBuffer(Integer.toString(_nNb));
		int idx = str.length() - pas;
		while (idx > 0) {
			str.insert(idx, (char) sepa);
			idx -= pas;
		}
		return new String(str);
	}

	private static void DrawStringLoading() {
		int j, k;
		String str1 = "", str2 = "";
		str2 = getCommonString(1024).toUpperCase();
		j = str2.length();

		// The loading text is typed out letter by letter; each position shows two random capitals
		// from A to Z (65 + 0..25) before the real letter is fixed. After the whole string is
		// shown it starts again from index 0.
		if (s_loadStrCharIndex >= j) {
			s_loadStrCharIndex = 0;
			str1 = str2;
		} else if (s_loadStrTransferStep >= 2) {
			s_loadStrTransferStep = 0;
			s_loadStrCharIndex++;
			str1 = str2.substring(0, s_loadStrCharIndex);
		} else {
			k = Math_Rand(0, 25) + 65;
			s_loadStrTransferStep++;
			str1 = str2.substring(0, s_loadStrCharIndex) + (char) k;
		}
		cGame.s_sprFont.UpdateStringOrCharsSize(str2, null);
		// Centring uses the width of the full string, measured on the line above, so the text does
		// not shift as letters appear.
		cGame.s_sprFont.DrawString(cGame.s_g, str1, 120 - (ASprite._text_w / 2), 300, 6, true);

	}

	private static void DrawLevelLoading() {
		s_g.setClip(0, 0, 240, 320);
		s_menuSprites[1].PaintAFrame(s_g, 1, 0, 0, 0, 0, 0, 0);
		s_sprFont.SetCurrentPalette(1);
		int mFrameNB;

		if (GLLib.s_game_currentFrameNB <= 82) {
			mFrameNB = s_menuSprites[2].GetAFrames(2);
			s_menuSprites[2].PaintAFrame(s_g, 2, GLLib.s_game_currentFrameNB % mFrameNB, 120,
					290, 0, 0, 0);

			DrawStringLoading();
		} else {
			s_loadStrCharIndex = 0;
			s_loadStrTransferStep = 0;
			// After frame 82 the prompt blinks, showing for 5 frames in every 10.
			if (GLLib.s_game_currentFrameNB % 10 < 5) {
				s_sprFont.DrawString(s_g, getCommonString(1009), 120, 300, 17,
						true);
			}
		}
		// loading level
		if (GLLib.s_game_currentFrameNB > 1) {
			s_sprFont.DrawString(s_g, getCommonString(1050 + LEVEL_MAP_INDEX[s_level]), 120, 15, 17, true);

			txtDrawPageCustom(s_sprFontSmall, 1, s_LevelString[0], 30, 170, 200, 320, 0, 20);
		}

	}

	private static void UpdateLoad() {
		DrawLevelLoading();
		if (CreateLevel(GLLib.s_game_currentFrameNB)) {
			// The level starts only once loading is complete and the key is released, which keeps
			// a held key from leaking into play.
			if (IsKeyReleased(65568)) {
				s_interruptedSoundId = 0;

				s_menuSprites[1] = null;
				s_sprites[18] = null;
				s_sprites[19] = null;
				s_sprites[20] = null;

				Mem_SetShort(s_recordData, 15, (short) 0);
				// Level 8 always begins with maximum health 100, whatever was carried over.
				if (s_level == 8)
					s_max_hp_start_level = 100;

				s_max_hp = s_max_hp_start_level;
				s_hp_len = s_hp_len_start_level;
				s_Alchemical_step = s_Alchemical_step_start_level;
				cAssassin.setHeroBlood(s_max_hp);
				
				ResetCamera();
				ResetInterface();
				s_drawBlackEdgeCur = 160;
				s_drawBlackEdge = 0;
				s_levelSave = 0;
				setGameState(8);
				CalculateLevelWeapon(s_level);
				if (s_level == 8) {
					cAssassin.s_assBombCount = 3;
					cAssassin.s_assArrowCount = 3;
				} else {
					cAssassin.s_assBombCount = cAssassin.WEAPON_ITEM_BOMB_COUNT[s_difficulty];
					cAssassin.s_assArrowCount = cAssassin.WEAPON_ITEM_ARROW_COUNT[s_difficulty];
				}
			}
		}
		if (GLLibConfig.useSystemGc) {
			System.gc();
		}
		try {
			Thread.sleep(20);
		} catch (Exception e) {
		}
	}

	/** 
	 * 武器展示信息初始化
	 */
	public static void InitWeaponInterface() {
		int i, j;

		WeaponNum = 0;
		WeaponState = 0;
		for (j = 0; j < 6; j++)
			WeaponArrange[j] = -1;
		int weapon = cAssassin.s_assUnlockWeapon;
		for (j = 0; j < 6; j++) {
			// Each set bit of the unlock mask is one weapon; bit value 4 is left out of the bar
			// and the count.
			i = (1 << j);
			if ((weapon & i) != 0) {
				// 4 is never shown in the weapon bar
				if (i == 4)
					continue;
				AddWeaponInArr(i);

				weapon &= (~i);
				WeaponNum++;
			}
		}
	}

	/** 计算武器栏目标位置
	 */
	public static void ComputeDesItemPos() {
		int h = s_sprites[13].GetFrameHeight(s_sprites[13].GetAnimFrame(50, 0));
		int w = s_sprites[13].GetFrameWidth(s_sprites[13].GetAnimFrame(51, 0));

		int offsetX = 238, offsetY = 318, offset = 0;
		// Every slot begins at the bottom edge (318), then slides toward its target position.
		for (int i = 0; i < WeaponNum; i++) {
			int j = WeaponArrange[i];
			if (j == cAssassin.s_assWeapon)
				CurrentWeapon = i;

			ItemCurItemPos[i] = offsetY;
		}

		for (int i = 0; i < WeaponNum; i++) {

			ItemDesItemPos[i] = offsetY - offset;
			// Targets stack upward; the selected weapon takes the width of anim 51 and the others
			// the height of anim 50, each less 3 pixels of overlap.
			offset += CurrentWeapon == i ? w - 3 : h - 3;
		}
		WeaponState = 1;
	}
}
