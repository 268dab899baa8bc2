import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static game state plus the weapon selector, main menu and menu-state stack. Record offsets used
 * with s_recordData are fixed byte positions shared by every read and write here.
 */
class cGame extends GLLib implements Runnable, STATE, DEF,  DATA, ANIM {
	/**
	 * Advances the weapon selector one frame. WeaponState 1 slides slots in, 3 runs the timed
	 * selection, 2 slides them out, and 0 is idle.
	 */
	public static void UpdateWeaponInterface() {
		int done = 0;
		switch (cGame.WeaponState) {
			case 0:
			default:
				break;

			// SelectWeaponTime counts down every frame, and input is taken only while it is above
			// 8. Moving the cursor re-arms it to 25, so the selector closes 25 frames after the
			// last move.
			case 3:
				--cGame.SelectWeaponTime;
				if (cGame.IsKeyPressed(33024) && cGame.SelectWeaponTime > 8) {
					--cGame.CurrentWeapon;
					// Moving left past the first weapon wraps to the last one.
					if (cGame.CurrentWeapon < 0) {
						cGame.CurrentWeapon = cGame.WeaponNum - 1;
					}

					cGame.SelectWeaponTime = 25;
				}

				if (cGame.IsKeyPressed(16388) && cGame.SelectWeaponTime > 8) {
					++cGame.CurrentWeapon;
					// Moving right past the last weapon wraps to slot 0.
					if (cGame.CurrentWeapon >= cGame.WeaponNum) {
						cGame.CurrentWeapon = 0;
					}

					cGame.SelectWeaponTime = 25;
				}

				if (cGame.IsKeyPressed(65568) && cGame.SelectWeaponTime > 8) {
					// Confirming jumps the timer to 8. That ends input and leaves 8 frames for the
					// blink before the weapon is applied.
					cGame.SelectWeaponTime = 8;
				}

				// The chosen weapon is equipped only here, when the timer runs out, and the slots
				// then start sliding out.
				if (cGame.SelectWeaponTime <= 0) {
					cGame.WeaponState = 2;
					cGame.SelectWeaponTime = 0;
					cGame.s_assassin.setWeapon(cGame.WeaponArrange[cGame.CurrentWeapon]);
				}
				break;

			// Slot 0 never moves; slots from 1 upward move down 25 px per frame and stop at 318.
			case 2:
				done = 0;

				for (int slot = 1; slot < cGame.WeaponNum; ++slot) {
					// done is reset on every pass, so only the last slot decides when the slide
					// ends. With WeaponNum of 1 the loop does not run and the state stays 2.
					done = 0;
					cGame.ItemCurItemPos[slot] += 25;
					if (cGame.ItemCurItemPos[slot] >= 318) {
						cGame.ItemCurItemPos[slot] = 318;
						done = 1;
					}
				}

				if (done != 0) {
					cGame.WeaponState = 0;
				}
				break;

			case 1:
				done = 0;

				// Slots slide up 25 px per frame until they reach their ItemDesItemPos target,
				// then selection starts with a fresh 25-frame timer.
				for (int slot = 1; slot < cGame.WeaponNum; ++slot) {
					done = 0;
					cGame.ItemCurItemPos[slot] -= 25;
					if (cGame.ItemCurItemPos[slot] <= cGame.ItemDesItemPos[slot]) {
						cGame.ItemCurItemPos[slot] = cGame.ItemDesItemPos[slot];
						done = 1;
					}
				}

				if (done != 0) {
					cGame.WeaponState = 3;
					cGame.SelectWeaponTime = 25;
				}
				break;
		}

	}

	/**
	 * Stores a weapon in the first empty slot, where -1 marks empty. When all 6 slots are filled
	 * the weapon is dropped.
	 */
	public static void AddWeaponInArr(int weapon) {
		for (int slot = 0; slot < 6; ++slot) {
			if (cGame.WeaponArrange[slot] == -1) {
				cGame.WeaponArrange[slot] = weapon;
				return;
			}
		}

	}

	/**
	 * Draws the selector for the current WeaponState. Nothing is drawn until sprite 13 is loaded.
	 */
	public static void DrawWeaponInterface() {
		int frameWidth = 0;
		int frameHeight = 0;
		int selWidth = 0;
		int selSpan = 0;
		if (cGame.s_sprites[13] != null) {
			frameWidth = cGame.s_sprites[13].GetFrameWidth(cGame.s_sprites[13].GetAnimFrame(50, 0));
			frameHeight = cGame.s_sprites[13].GetFrameHeight(cGame.s_sprites[13].GetAnimFrame(50, 0));
			selWidth = cGame.s_sprites[13].GetFrameWidth(cGame.s_sprites[13].GetAnimFrame(51, 0));
			selSpan = cGame.s_sprites[13].GetFrameWidth(cGame.s_sprites[13].GetAnimFrame(51, 0));
			switch (cGame.WeaponState) {
				case 0:
					// In the idle state only the equipped weapon's icon is drawn, centred on the
					// frame at the bottom.
					cGame.s_sprites[13].PaintAFrame(cGame.s_g, 50, 0, 238, 318, 0, 0, 0);
					cGame.s_sprites[13].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cAssassin.s_assWeapon)], 0, 235 - (frameWidth >> 1), 316 - (frameHeight >> 1), 0, 0, 0);
					break;

				case 3:
					int y = 318;

					// Slots stack upward from y=318, each h-3 px above the last, so neighbouring
					// frames overlap by 3 px.
					for (int slot = 0; slot < cGame.WeaponNum; ++slot) {
						int w = frameWidth;
						int h = frameHeight;
						int anim = 52;
						int frame = 0;
						int iconOffset = 6;
						if (slot == cGame.CurrentWeapon) {
							w = selWidth;
							h = selSpan;
							anim = 51;
							// blink the selected slot while the selection is about to close
							if (cGame.SelectWeaponTime <= 8 && cGame.SelectWeaponTime % 2 == 0) {
								frame = 1;
							}

							// Unselected slots use the second half of WEAPON_MAP, which is 6
							// entries further on. The selected slot uses the first half.
							iconOffset = 0;
						}

						cGame.s_sprites[13].PaintAFrame(cGame.s_g, anim, frame, 238, y, 0, 0, 0);
						cGame.s_sprites[13].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cGame.WeaponArrange[slot]) + iconOffset], 0, 235 - (w >> 1), y - (h >> 1) - 2, 0, 0, 0);
						y -= h - 3;
					}
					break;

				case 1:
				case 2:
					// Unselected slots are drawn first so the selected slot, painted after the
					// loop, ends up on top.
					for (int slot = 0; slot < cGame.WeaponNum; ++slot) {
						int w = frameWidth;
						int h = frameHeight;
						if (slot != cGame.CurrentWeapon) {
							cGame.s_sprites[13].PaintAFrame(cGame.s_g, 52, 0, 238, cGame.ItemCurItemPos[slot], 0, 0, 0);
							cGame.s_sprites[13].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cGame.WeaponArrange[slot]) + 6], 0, 235 - (w >> 1), cGame.ItemCurItemPos[slot] - (h >> 1) - 2, 0, 0, 0);
						}
					}

					cGame.s_sprites[13].PaintAFrame(cGame.s_g, 51, 0, 238, cGame.ItemCurItemPos[cGame.CurrentWeapon], 0, 0, 0);
					cGame.s_sprites[13].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cGame.WeaponArrange[cGame.CurrentWeapon])], 0, 235 - (selWidth >> 1), cGame.ItemCurItemPos[cGame.CurrentWeapon] - (selSpan >> 1) - 2, 0, 0, 0);
					break;
			}
		}

	}

	/**
	 * Returns the index of the lowest set bit within the first 6 bits. For example, mask 12 gives
	 * 2. A mask with none of those bits set gives 0, the same as bit 0.
	 */
	public static int GetWeaponIcon(int weaponMask) {
		for (int bit = 0; bit < 6; ++bit) {
			if ((weaponMask >> bit & 1) != 0) {
				return bit;
			}
		}

		return 0;
	}

	/**
	 * level indexes ASSASSIN_WEAPON, so it must be 0..8. Any level above 0 also unlocks ability 1.
	 */
	private static void CalculateLevelWeapon(int level) {
		cActor.s_assUnlockAbility = 0;
		if (level > 0) {
			cActor.unlockAbility(1);
		}

		cAssassin.s_assWeapon = 1;
		cAssassin.s_assUnlockWeapon = 0;
		cAssassin.unlockWeapon(cGame.ASSASSIN_WEAPON[level]);
	}

	/**
	 * Renders the menu into an offscreen box, then blends it onto the screen with fade alpha and
	 * an additive tint.
	 */
	private static void UpdateMenuFade() {
		int boxY = 94;
		int boxX = 33;
		int boxWidth = 175;
		int boxHeight = cGame.s_menuBGH;
		if (cGame.s_MMBoxBuffer == null) {
			// The buffer is created once per fade and released by UpdateMenu when the fade ends.
			cGame.s_MMBoxBuffer = Image.createImage(boxWidth, boxHeight);
			cGame.s_MMBoxGraphics = cGame.s_MMBoxBuffer.getGraphics();
		}

		Graphics graphics = cGame.s_g;
		cGame.s_g = cGame.s_MMBoxGraphics;
		// The menu origin is shifted by the box position so that, once the box is drawn at
		// (33,94), the menu lands where DrawMenu(120,100) would place it.
		DrawMenu(120 - boxX, 100 - boxY);
		cGame.s_g = graphics;
		int ai[] = new int[boxWidth * boxHeight];
		cGame.s_MMBoxBuffer.getRGB(ai, 0, boxWidth, 0, 0, boxWidth, boxHeight);
		int addColor = 16777215;
		// A tint applies only while the fade is between 50 and 90. Index s_alphaSplash/10-5 maps
		// 50..90 to entries 0..4.
		if (cGame.s_alphaSplash >= 50 && cGame.s_alphaSplash <= 90) {
			addColor = cGame.additiveColors[cGame.s_alphaSplash / 10 - 5];
		}

		int pixel = 0;

		// brighten each pixel by the additive color and apply the fade alpha
		for (int idx = 0; idx < ai.length; ++idx) {
			pixel = ai[idx];
			// The percent value is scaled to 0..255. For example, 50 gives 127.
			int alpha = 255 * cGame.s_alphaSplash / 100;
			if (addColor != 16777215) {
				int red = (pixel & 16711680) >> 16;
				int green = (pixel & 65280) >> 8;
				int blue = pixel & 255;
				int addRed = (addColor & 16711680) >> 16;
				int addGreen = (addColor & 65280) >> 8;
				int addBlue = addColor & 255;
				// Each channel gains channel*add/64 and is clamped. For example, red 128 with an
				// add of 16 gives 128+32=160.
				red = (addRed * red >> 6) + red;
				if (red > 255) {
					red = 255;
				}

				red <<= 16;
				green = (addGreen * green >> 6) + green;
				if (green > 255) {
					green = 255;
				}

				green <<= 8;
				blue = (addBlue * blue >> 6) + blue;
				if (blue > 255) {
					blue = 255;
				}

				pixel = red | green | blue;
			}

			// The fade alpha replaces the pixel's own alpha, and drawRGB is told to honour it.
			ai[idx] = pixel & 16777215 | (alpha & 255) << 24;
		}

		cGame.s_g.drawRGB(ai, 0, boxWidth, boxX, boxY, boxWidth, boxHeight, true);
	}

	private static void UpdateMenu() {
		DrawMenuBG();
		if (cGame.s_isAlphaSplash) {
			UpdateMenuFade();
			// The fade advances 10 percent per frame, so it finishes after 10 frames.
			cGame.s_alphaSplash += 10;
			if (cGame.s_alphaSplash >= 100) {
				cGame.s_isAlphaSplash = false;
				cGame.s_MMBoxBuffer = null;
				cGame.s_MMBoxGraphics = null;
			}
		} else {
			DrawMenu(120, 100);
		}

		// Input is read even during the fade, but UpdateMenuInput returns early until the fade
		// finishes.
		MenuNavigate(cGame.s_menuLength);
		UpdateMenuInput();
	}

	/**
	 * Saves the game state, menu and cursor position. s_stackPos is -1 when empty, and the stack
	 * holds 8 entries.
	 */
	public static void StatePush() {
		++cGame.s_stackPos;
		cGame.s_stack_state[cGame.s_stackPos] = GLLib.s_game_state;
		cGame.s_stack_menu[cGame.s_stackPos] = cGame.s_menuIndex;
		cGame.s_stack_menu_pos[cGame.s_stackPos] = cGame.s_menuPos;
		cGame.s_menuPos = 0;
	}

	/**
	 * Restores the entry on top of the stack and then removes it. Each pop must match an earlier
	 * push.
	 */
	public static void StatePop() {
		GLLib.s_game_state = cGame.s_stack_state[cGame.s_stackPos];
		cGame.SetMenuIndex(cGame.s_stack_menu[cGame.s_stackPos]);
		cGame.s_menuPos = cGame.s_stack_menu_pos[cGame.s_stackPos];
		--cGame.s_stackPos;
	}

	/**
	 * Empties the menu-state stack.
	 */
	public static void ResetState() {
		cGame.s_stackPos = -1;
	}

	private static void UpdateMenuInput() {
		if (cGame.s_isAlphaSplash) {
			return;
		}

		if (IsKeyPressed(131072)) {
			cGame.s_refreshAll = true;
			if (cGame.s_menuIndex == 2) {
				setGameState(2);
				PlaySound(25);
			} else if (cGame.s_menuIndex == 1) {
				if (cGame.s_Control != null) {
					cGame.s_Control.ResumeCinematics();
				}

				setGameState(8);
				PlaySound(25);
			} else if (cGame.s_menuIndex == 4) {
				if (cGame.s_curSoundId != 0) {
					cGame.stopAllSound();
				}

				StatePop();
				cGame.s_menuPos = 0;
				PlaySound(25);
			}
		} else if (IsKeyPressed(327712)) {
			cGame.s_refreshAll = true;
			if (cGame.s_menuIndex == 2) {
				cGame.s_difficulty = cGame.s_menuPos;
				PlaySound(25);
				GLLib.Mem_SetByte(cGame.s_recordData, 15, (byte) cGame.s_difficulty);
				Mem_SetShort(cGame.s_recordData, 15, (short) 0);
				setGameState(20);
				cGame.hasContinue = 1;
				GLLib.Mem_SetByte(cGame.s_recordData, 82, (byte) cGame.hasContinue);
				return;
			}

			int pos = GetMMStringPos(cGame.s_menuIndex, cGame.s_menuPos);
			// The two sound toggles play their own feedback, so the shared click is skipped for
			// them.
			if (cGame.s_menus[cGame.s_menuIndex][pos] != 1081 && cGame.s_menus[cGame.s_menuIndex][pos] != 1082) {
				PlaySound(25);
			}

			// Menu entries are handled by string ID, not by position, so their order in s_menus
			// can change freely.
			switch (cGame.s_menus[cGame.s_menuIndex][pos]) {
				case 1000:
					StatePush();
					cGame.s_confirmQuestion = 1071;
					cGame.SetMenuIndex(3);
					cGame.s_menuTitle = 1000;
					cGame.s_menuPos = 1;
					break;

				case 1001:
					if (cGame.canResetRecord()) {
						StatePush();
						cGame.s_confirmQuestion = 1067;
						cGame.SetMenuIndex(3);
						cGame.s_menuTitle = 1085;
						cGame.s_menuPos = 1;
					} else {
						cGame.s_level = 0;
						cGame.s_max_souls = 0;
						cGame.s_max_souls_start_level = 0;
						Mem_SetShort(cGame.s_recordData, 31, (short) cGame.s_max_souls);
						Mem_SetByte(cGame.s_recordData, 14, cGame.s_level);
						RecordStore(true);
						cGame.s_max_hp_start_level = 40;
						cGame.s_hp_len_start_level = 40;
						cGame.s_Alchemical_step_start_level = 0;
						cGame.SetMenuIndex(2);
					}
					break;

				case 1002:
					cGame.s_level = Mem_GetByte(cGame.s_recordData, 14);
					cGame.s_max_hp_start_level = (byte) Mem_GetShort(cGame.s_recordData, 43);
					// A stored 0 means no saved value, so the default 40 is used.
					if (cGame.s_max_hp_start_level == 0) {
						cGame.s_max_hp_start_level = 40;
					}

					cGame.s_hp_len_start_level = (byte) Mem_GetShort(cGame.s_recordData, 45);
					if (cGame.s_hp_len_start_level == 0) {
						cGame.s_hp_len_start_level = 40;
					}

					cGame.s_Alchemical_step_start_level = Mem_GetShort(cGame.s_recordData, 47);
					cGame.s_difficulty = Mem_GetByte(cGame.s_recordData, 8);
					cGame.s_max_souls_start_level = Mem_GetShort(cGame.s_recordData, 31);
					cGame.s_max_souls = cGame.s_max_souls_start_level;
					setGameState(9);
					break;

				case 1101:
					IGP.enterZVIP();
					setGameState(27);
					break;

				default:
					break;

				case 1003:
					cGame.s_menuPos = 0;
					// Without the unlock flag at byte 70, only levels up to one past the saved
					// level are open.
					if (!cGame.m_OpenAllLevel && Mem_GetByte(cGame.s_recordData, 70) == 0) {
						cGame.s_unlockLevel = Mem_GetByte(cGame.s_recordData, 14) + 1;
					} else {
						cGame.s_unlockLevel = 9;
					}

					setGameState(19);
					break;

				case 1004:
					StatePush();
					cGame.SetMenuIndex(4);
					break;

				case 1005:
					setGameState(4);
					cGame.s_menuPos = 0;
					break;

				case 1006:
					cGame.s_menuPos = 0;
					setGameState(5);
					break;

				case 1007:
					setGameState(6);
					break;

				case 1008:
					StatePush();
					cGame.s_confirmQuestion = 1013;
					cGame.SetMenuIndex(3);
					cGame.s_menuTitle = 1008;
					cGame.s_menuPos = 1;
					break;

				// Confirmation "yes": the action is chosen by the question set when the dialog was
				// pushed.
				case 1014:
					switch (cGame.s_confirmQuestion) {
						case 1013:
							RecordStore(true);
							StatePop();
							GLLib.s_game_state = 11;
							break;

						case 1025:
							cGame.s_interruptedSoundId = 0;
							// When restarting from states 12 or 13, no confirm state was pushed,
							// so there is nothing to pop.
							if (GLLib.s_game_state == 12 || GLLib.s_game_state == 13) {
								cGame.s_confirmDesc = -1;
								RestartLevel(true);
								cGame.s_menuIndex = 0;
							} else {
								StatePop();
								RestartLevel(false);
								cGame.s_max_souls = cGame.s_max_souls_start_level;
							}
							break;

						case 1067:
							StatePop();
							cGame.s_level = 0;
							cGame.s_max_souls = 0;
							cGame.s_max_souls_start_level = 0;
							cGame.s_max_hp = 40;
							cGame.hasContinue = 0;
							Mem_SetShort(cGame.s_recordData, 43, (short) cGame.s_max_hp);
							Mem_SetShort(cGame.s_recordData, 27, (short) cGame.s_max_hp);
							Mem_SetShort(cGame.s_recordData, 31, (short) cGame.s_max_souls);
							Mem_SetByte(cGame.s_recordData, 14, cGame.s_level);
							Mem_SetByte(cGame.s_recordData, 82, cGame.hasContinue);
							RecordStore(true);
							cGame.s_max_hp_start_level = 40;
							cGame.s_hp_len_start_level = 40;
							cGame.s_Alchemical_step_start_level = 0;
							if (cGame.s_menuIndex == 0) {
								cGame.SetMenuIndex(2);
							} else {
								cGame.SetMenuIndex(4);
							}
							break;

						case 1071:
							StatePop();
							cGame.DestroyLevel();
							setGameState(2);
							break;
					}
					break;

				case 1015:
					if (GLLib.s_game_state == 12 || GLLib.s_game_state == 13) {
						cGame.s_confirmDesc = -1;
						cGame.DestroyLevel();
						setGameState(2);
					} else if (cGame.s_stack_state[cGame.s_stackPos] == 2 || cGame.s_stack_state[cGame.s_stackPos] == 14) {
						StatePop();
						cGame.s_menuPos = 0;
					} else {
						StatePop();
						GLLib.s_game_currentFrameNB = 0;
					}
					break;

				case 1032:
				case 1033:
				case 1034:
					IGP.enterIGP(cGame.GetString(0, 1024), 0);
					setGameState(27);
					if (!cGame.s_visitedIGP) {
						cGame.s_visitedIGP = true;
						Mem_SetByte(cGame.s_recordData, 10, 1);
						RecordStore(true);
					}
					break;

				case 1081:
					cGame.s_soundBGMOn = !cGame.s_soundBGMOn;
					GLLib.s_game_currentFrameNB = 0;
					if (!cGame.s_soundBGMOn) {
						cGame.stopAllSound();
						cGame.s_curSoundId = -1;
					} else if (cGame.s_soundSFXOn) {
						PlaySound(25);
					} else {
						PlaySound(6);
					}
					break;

				case 1082:
					cGame.s_soundSFXOn = !cGame.s_soundSFXOn;
					if (cGame.s_soundSFXOn) {
						cGame.PlaySound(25);
					}
					break;

				case 1085:
					StatePush();
					cGame.s_confirmQuestion = 1067;
					cGame.SetMenuIndex(3);
					cGame.s_menuTitle = 1085;
					cGame.s_menuPos = 1;
					break;

				case 1095:
					// Cycles 0, 1, 2. Level 2 is skipped back to 0 unless byte 70 is set, giving
					// 0, 1, 0.
					cGame.s_difficulty = (cGame.s_difficulty + 1) % 3;
					if (cGame.s_difficulty == 2 && Mem_GetByte(cGame.s_recordData, 70) == 0) {
						cGame.s_difficulty = 0;
					}

					Mem_SetByte(cGame.s_recordData, 8, cGame.s_difficulty);
					RecordStore(true);
					break;

				case 1011:
					if (cGame.s_Control != null) {
						cGame.s_Control.ResumeCinematics();
					}

					if (cGame.s_game_statePrev == 21) {
						setGameState(21);
						cGame.dialog_pause_frame = 48;
					} else {
						setGameState(8);
					}

					// Resumes the track that was playing before the pause. -1 means music was
					// turned off.
					if (cGame.s_curSoundId == 1) {
						cGame.PlaySound(1);
					} else if (cGame.s_curSoundId == 2) {
						cGame.PlaySound(2);
					} else if (cGame.s_curSoundId == 9) {
						cGame.PlaySound(9);
					} else if (cGame.s_curSoundId != -1) {
						cGame.playLevelSound();
					}

					cGame.s_updateMapAll = true;
					break;

				case 1012:
					StatePush();
					cGame.s_confirmQuestion = 1025;
					cGame.SetMenuIndex(3);
					cGame.s_menuTitle = 1012;
					cGame.s_menuPos = 1;
					break;
			}
		}

	}

	private static void UpdatePause() {
	}

	public static ASprite s_sprites[];
	public static boolean s_refreshAll = false;
	private static Graphics s_g;
	public static cActor s_Control;
	public static int hasContinue = 0;
	public static int s_game_statePrev;
	private static boolean s_isAlphaSplash = false;
	private static int s_alphaSplash;
	public static int s_level;
	public static int s_unlockLevel;
	public static int WeaponArrange[] = new int[6];
	public static int WeaponNum = 0;
	public static int CurrentWeapon = 0;
	public static int ItemCurItemPos[] = new int[6];
	public static int ItemDesItemPos[] = new int[6];
	public static int SelectWeaponTime;
	public static int WeaponState = 0;
	static final int WEAPON_MAP[] = {
			54, 58, 55, 57, 56, 53, 60, 64, 61, 63, 
			62, 59
		};
	static final int ASSASSIN_WEAPON[] = {
			5, 1, 1, 17, 1, 1, 13, 13, 5
		};
	public static int s_difficulty = 0;
	private static Image s_MMBoxBuffer;
	private static Graphics s_MMBoxGraphics;
	static final int additiveColors[] = {
			1027, 2570, 2058, 0x161b3b, 0x30c0c
		};
	private static int s_stack_state[] = new int[8];
	private static int s_stack_menu[] = new int[8];
	private static int s_stack_menu_pos[] = new int[8];
	private static int s_stackPos = -1;
	public static boolean m_OpenAllLevel = false;
	public static byte s_max_hp = 40;
	public static byte s_max_hp_start_level = 40;
	public static byte s_hp_len_start_level = 40;
	public static int s_max_souls_start_level = 0;
	public static int s_max_souls = 0;
	public static int s_Alchemical_step_start_level;
	private static boolean s_updateMapAll;
	public static cAssassin s_assassin;
	public static int s_menuIndex = 0;
	public static int s_menuPos;
	public static int s_menuLength;
	private static final int s_menus[][] = {
		{ 1002, 1001, 1003, 1032, 1004, 1005, 1006, 1007, 1008 }, { 1011, 1012, 1004, 1006, 1000, 1008 }, { 1035, 1036, 1037 }, { 1014, 1015 }, { 1081, 1082, 1095, 1085 }
	};
	private static int s_menuTitle = -1;
	private static int s_confirmQuestion = -1;
	public static int s_confirmDesc = -1;
	private static int s_menuBGH = 0;
	static byte s_recordData[] = new byte[513];
	public static boolean s_visitedIGP = false;
	public static boolean s_soundBGMOn = false;
	public static boolean s_soundSFXOn = false;
	public static int s_curSoundId;
	public static int s_interruptedSoundId = -1;
	public static int dialog_pause_frame = 0;

}
