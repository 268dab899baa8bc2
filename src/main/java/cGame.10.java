import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {

	private static ASprite s_sprTilesetB;
	private static ASprite s_sprTilesetF;
	private static ASprite s_sprTilesetB2;

	public static ASprite[] s_sprites;

	public static cActor s_Control;
	public static cActor s_Shadow;

	public static int s_game_statePrev;
	public static cActor s_actorCameraFocus;
	public static cActor camActor;

	private static cActor s_levelend;

	public static int s_level;

	public static int[] s_statistic = new int[6];
	public static int s_difficulty = 0;

	public static boolean m_AllLevelEnd = false;

	//ingame interface
	public static cActor s_interface;

	public static byte s_max_hp = 40;
	public static byte s_hp_len = 40;

	public static byte s_max_hp_start_level = 40;
	public static byte s_hp_len_start_level = 40;

	public static int s_max_souls_start_level = 0;
	public static int s_max_souls = 0;

	public static String s_HintText;

	public static cActor s_Door;

	public static int s_timerState = 0;
	public static int s_timerPosX;
	public static int s_time = -1;

	public static cActor s_Alchemical_actor;

	public static int s_Alchemical_step;
	public static int s_Alchemical_step_start_level;
	public static cActor s_temperature_interface;

	static int[][] _blend;

	private static Image s_imgMapBuff;
	private static Graphics s_gMapBuff;

	public static cAssassin s_assassin;
	public static cActor s_finalboss;
	public static cActor s_l_assassin;
	public static boolean IsFireWorkWorking = false;

	public static int MAX_ACTORS = 1000;

	public static cActor[] s_actors = new cActor[MAX_ACTORS];
	public static int s_actors_num;
	// sort and paint
	public static cActor[] s_paintActors = new cActor[MAX_ACTORS];
	public static int s_free_actors_num = 0;

	public static byte[] s_actorInfo = new byte[MAX_ACTORS * 21];
	public static byte[] s_actorRemoved = new byte[MAX_ACTORS];

	public static String s_levelPack[] = { "/4", "/5", "/6", "/7", "/8", "/9", "/10", "/11", "/12" };

	//map type per level
	static final int LEVEL_TYPE[] = {4, 3, 4, 4, 4, 3, 4, 4, 4};

	public static final int[] ORNAMENT_SPRITE = {27, 30, 30, 30, 37, 38, 40, 44, 58};

	private static byte[] s_entities;

	private static int[] SpriteUesdFlag = new int[65];

	static byte[] s_recordData = new byte[513];

	public static int s_levelSave;

	public static int s_interruptedSoundId = -1;

	// each actor keeps 21 bytes: anim, frame, x, y, state, flags, active, waypoint
	public static void ReadActorInfo(cActor theActor, int actorIndex) {
		// Each actor record is 21 bytes at actorIndex * 21: short anim at +0, short frame at +2,
		// short x at +4, short y at +6, int state at +8, int flags at +12, active byte at +16, int
		// waypoint at +17. Actor 3 starts at byte 63 and its waypoint sits at 80..83.
		theActor._nCrtAnim = Mem_GetShort(s_actorInfo, actorIndex * 21);

		// type 27 is never restored into animation 5
		if (theActor.m_actorType == 27 && theActor._nCrtAnim == 5) {
			theActor._nCrtAnim = 4;
		}
		theActor._nCrtAFrame = Mem_GetShort(s_actorInfo, (actorIndex * 21) + 2);
		theActor.m_pX = Mem_GetShort(s_actorInfo, (actorIndex * 21) + 4);
		theActor.m_pY = Mem_GetShort(s_actorInfo, (actorIndex * 21) + 6);
		theActor.m_state = Mem_GetInt(s_actorInfo, (actorIndex * 21) + 8);
		theActor._flags = Mem_GetInt(s_actorInfo, (actorIndex * 21) + 12);
		theActor.m_IsActive = Mem_GetByte(s_actorInfo, (actorIndex * 21) + 16) == 1;
		theActor.curWaypointId = Mem_GetInt(s_actorInfo, (actorIndex * 21) + 17);

		// A type 11 actor without flag 0x020 whose params 5 or 6 are positive is restored into
		// animation 3 at frame 0, overriding the saved animation and frame.
		if (theActor.m_actorType == 11 && (theActor._flags & 0x020) == 0 && theActor.m_params != null) {
			if (theActor.m_params[5] > 0 || theActor.m_params[6] > 0) {
				theActor._nCrtAnim = 3;
				theActor._nCrtAFrame = 0;
			}
		}
	}

	private static void CreateEntities(boolean reload) {
		try {
			short[] eData = new short[25];
			cActor theActor;
			int actorIndex = 0;

			if (cActor.hasAddAlphaActor && cActor.s_AlphaArea != null) {
				cActor.removeAlphaActorAndResetZorder();
			}

			cActor.ClearStatic();
			if (!reload) {
				for (int i = 0; i < MAX_ACTORS; i++) {
					s_actorRemoved[i] = 0;
				}
			}
			int e = 0;
			while (e < s_entities.length) {
				// Each entity record starts with a count byte, then that many little-endian
				// shorts: low byte masked to 0..255, high byte shifted left by 8 and kept signed.
				// Bytes 0x34, 0x12 give 0x1234. eData holds 25 shorts, so a count above 25
				// overflows it.
				for (int eIndex1 = 0, eTemp = s_entities[e++]; eIndex1 < eTemp; eIndex1++) {
					eData[eIndex1] = (short) (s_entities[e++] & 0xFF);
					eData[eIndex1] += s_entities[e++] << 8;
				}

				// Types 0 and 25 build a cAssassin. Only the first one becomes s_assassin, and
				// neither is added to s_actors.
				if (eData[0] == 0 || eData[0] == 25) {
					theActor = new cAssassin(eData);
				} else {

					if (eData[0] == 55) {
						Waypoint.create(eData);
						// Waypoints only register themselves; they take no actor index and skip
						// PostConstruct.
						continue;
					} else {
						theActor = new cActor(eData);
					}
				}

				// Only actors other than types 0, 25 and 70 get a slot in s_actorInfo. The index
				// must advance in entity order, because a reload reads the slots back in that same
				// order.
				if (theActor.m_actorType != 0
						&& theActor.m_actorType != 25
						&& theActor.m_actorType != 70) {
					theActor.m_entityIndex = actorIndex++;

					if (!reload) {
						WriteActorInfo(theActor, actorIndex - 1);
					} else {
						// actor was removed before the reload
						if (s_actorInfo[(actorIndex - 1) * 21] == (byte) -99) {
							continue;
						}
						// A type 60 actor with params[4] == 2 keeps its freshly built state
						// instead of the saved one.
						if (theActor.m_actorType != 60 || theActor.m_params[4] != 2) {
							ReadActorInfo(theActor, actorIndex - 1);
							if (theActor.m_actorType == 69
									|| theActor.m_actorType == 11
									|| theActor.m_actorType == 73
									|| theActor.m_actorType == 33) {
								theActor.GetRect();
							}
						}
					}
				}

				theActor.PostConstruct(eData);

				if (theActor.m_actorType == 0
						|| theActor.m_actorType == 25) {
					if (s_assassin == null) {
						s_assassin = (cAssassin) theActor;
					}
				} else {
					AddActor(theActor);
					// m_entityIndex is set again after AddActor and assumes the actor just added
					// sits at s_actors_num - 1. Type 70 actors get actorIndex - 1, which is the
					// previous actor's slot.
					s_actors[(s_actors_num - 1)].m_entityIndex = actorIndex - 1;
				}
			}

			ClearKey();
			cActor.generateAllRiflemanWaypoint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void RemoveEntities() {

		for (int i = 0; i < s_actors_num; i++) {
			if (s_actors[i] != null) {
				s_actors[i].Free();
				s_actors[i] = null;
			}
		}

		s_actors_num = 0;
		s_free_actors_num = 0;

		s_assassin = null;
		s_l_assassin = null;

		removeCamCtrl();

		s_HintText = null;
	}

	//level packs start at "/4"
	private static void LoadLevel(int id) throws Exception {

		// id indexes s_levelPack, so level 0 opens "/4", and ids outside 0..8 throw.
		GLLib.Pack_Open(s_levelPack[id]);

		byte[] entityData = GLLib.Pack_ReadData(0); //entity data

		byte[] cinemaData = GLLib.Pack_ReadData(7); //cinematic data

		// Both sections are read before the pack closes; LoadCinematics then uses only the bytes
		// already in memory.
		GLLib.Pack_Close();

		s_entities = entityData;

		LoadCinematics(cinemaData);

	}

	private static void FlagLevelUseSpr() {

		for (int i = 0; i < 65; i++) {
			SpriteUesdFlag[i] = 0;
		}

		int spriteId = 0;
		short[] entity = new short[4 + 21];
		int type;

		// This walks the same record format as CreateEntities, marking the sprites the level needs
		// before steps 10..74 load them.
		for (int e = 0; e < s_entities.length;) {

			for (int q = 0, eTemp = s_entities[e++]; q < eTemp; q++) {
				entity[q] = (short) (s_entities[e++] & 0xFF);
				entity[q] += s_entities[e++] << 8;
			}

			type = entity[0];
			if (type == 67) {
				// Entity type 67 chooses its sprite through ORNAMENT_SPRITE by param 7, not by
				// type.
				spriteId = ORNAMENT_SPRITE[entity[7]];
				SpriteUesdFlag[spriteId] = 1;
			} else {
				// Types past the end of ACTOR_SPRITE_ID, or mapped to -1, mark no sprite.
				if (type < ACTOR_SPRITE_ID.length) {
					if (ACTOR_SPRITE_ID[type] != -1) {
						spriteId = ACTOR_SPRITE_ID[type];
						SpriteUesdFlag[spriteId] = 1;
					}
				}
			}
		}

		// always loaded
		SpriteUesdFlag[62] = 1;
		SpriteUesdFlag[64] = 1;
	}

	/** sprites whose images are cached after loading */
	private static boolean isNeedToBuildCache(int spriteId) {
		switch (spriteId) {
		case 1:
		case 3:
		case 4:
		case 5:
		case 9:
		case 10:
		case 13:
		case 14:
		case 23:
		case 24:
		case 26:
		case 27:
		case 28:
		case 31:
		case 32:
		case 33:
		case 35:
		case 37:
		case 38:
		case 41:
		case 30:
		case 39:
		case 22:
		case 17:
		case 44:
		case 62:
		case 63:
			return true;
		}
		return false;
	}

	/**
	 * This is called once per step. It returns true only after every step has run, which is once
	 * step passes 81. Any exception in a step is turned into an assert, and the method returns
	 * false.
	 */
	private static boolean CreateLevel(int step) {

		try {

			switch (step) {
			case 1:

				m_AllLevelEnd = false;

				s_max_souls_start_level = Mem_GetShort(s_recordData, 31);
				s_max_hp_start_level = (byte) Mem_GetShort(s_recordData, 43);
				// A stored max HP of zero or less, or one that no longer fits in a byte, falls
				// back to 40.
				if (s_max_hp_start_level <= 0) {
					s_max_hp_start_level = 40;
				}
				s_max_souls = s_max_souls_start_level;
				s_max_hp = s_max_hp_start_level;

				if (s_game_statePrev != 19) {
					LoadStrings(s_level + 1);
				}

				return false;
			case 2:
				CreateMapBuffImage();

				return false;
			case 3:
				LoadMap(s_level);
				return false;
			default:

				if (step < 8) {

					// Steps 4..7 build tileset images 0..3.
					CreateTilesetImage(step - 4);

				} else if (step == 8) {

					initMultiplicative();
					LoadLevel(s_level);

				} else if (step == 9) {

					// Pack "/3" stays open from step 9 through step 78 so the sprite steps can
					// read from it. Step 78 closes it, so no step between them may close it or
					// open another pack.
					GLLib.Pack_Open("/3");
					FlagLevelUseSpr();

				} else if (step < 75) {

					// steps 10..74 load the flagged sprites 0..64
					int spriteId = step - 10;

					if (SpriteUesdFlag[spriteId] == 1) {
						s_sprites[spriteId] = LoadSprite(spriteId);

						if (isNeedToBuildCache(spriteId)) {
							// On type 3 levels every palette is cached; otherwise only palette 0.
							if (LEVEL_TYPE[s_level] == 3) {
								switch (spriteId) {
								default:
									for (int i = 0; i < s_sprites[spriteId]._palettes; i++) {
										s_sprites[spriteId].BuildCacheImages(i, 0, -1, -1);
									}
									break;
								}
							} else {
								s_sprites[spriteId].BuildCacheImages(0, 0, -1, -1);
							}

							// After the images are cached, the raw data is freed to save memory.
							s_sprites[spriteId].FreeCacheData();
						}
					}
				} else if (step == 75) {

					s_sprites[6] = LoadSprite(6);
					s_sprites[11] = LoadSprite(11);
					s_sprites[10] = LoadSprite(10);

					if (LEVEL_TYPE[s_level] == 3) {

						s_sprites[15] = LoadSprite(15);
						s_sprites[15].BuildCacheImages(1, 0, -1, -1);
						s_sprites[15].FreeCacheData();

						s_sprites[29] = LoadSprite(29);
						s_sprites[29].BuildCacheImages(0, 0, -1, -1);
						s_sprites[29].BuildCacheImages(1, 0, -1, -1);
						s_sprites[29].FreeCacheData();

						if (s_sprites[43] == null) {
							s_sprites[43] = LoadSprite(43);
						}

						if (s_sprites[17] == null) {
							s_sprites[17] = LoadSprite(17);
							s_sprites[17].BuildCacheImages(0, 0, -1, -1);
							s_sprites[17].FreeCacheData();
						}
					}
				} else if (step == 76) {

					if (s_sprites[3] == null) {
						s_sprites[3] = LoadSprite(3);
					}
					s_sprites[3].BuildCacheImages(0, 0, -1, -1);
					s_sprites[3].FreeCacheData();

				} else if (step == 77) {

					if (s_sprites[14] != null) {
						s_sprites[14].BuildCacheImages(0, 0, -1, -1);
						s_sprites[14].FreeCacheData();
					}

				} else if (step == 78) {

					if (s_sprites[45] == null) {
						s_sprites[45] = LoadSprite(45);
						ModifyPaletteAlphaPercent(s_sprites[45], 0, 55, false);
					}
					if (s_sprites[49] == null) {
						s_sprites[49] = LoadSprite(49);
						s_sprites[49].ModifyPaletteAlphaUsingAltPalette(0, 1);
						ModifyPaletteAlphaPercent(s_sprites[49], 0, 80, true);
					}
					if (s_sprites[52] == null) {
						s_sprites[52] = LoadSprite(52);
						s_sprites[52].ModifyPaletteAlphaUsingAltPalette(0, 0);
						ModifyPaletteAlphaPercent(s_sprites[52], 0, 90, true);
					}
					if (s_sprites[40] != null) {
						ModifyPaletteAlphaPercent(s_sprites[40], 0, 55, false);
					}
					GLLib.Pack_Close();
					if (GLLibConfig.useSystemGc) {
						System.gc();
					}

				} else if (step == 79) {
					if (s_sprites[46] != null) {
						s_sprites[46].BuildCacheImages(0, 0, -1, -1);
						s_sprites[46].BuildCacheImages(1, 0, -1, -1);
						s_sprites[46].BuildCacheImages(2, 0, -1, -1);
						s_sprites[46].FreeCacheData();
					}

					if (s_level == 8) {
						if (s_sprites[60] != null) {
							for (int i = 0; i < s_sprites[60]._palettes; i++) {
								s_sprites[60].BuildCacheImages(i, 0, -1, -1);
							}
						}
						// This call runs even when the sprite is null, so on level 8 sprites 60,
						// 58, 54 and 59 must already have been loaded by the flagged-sprite steps.
						s_sprites[60].FreeCacheData();

						if (s_sprites[58] != null) {
							s_sprites[58].BuildCacheImages(0, 0, -1, -1);
						}
						s_sprites[58].FreeCacheData();
					}
					if (GLLibConfig.useSystemGc) {
						System.gc();
					}
				} else if (step == 80) {

					if (s_level == 8) {

						if (s_sprites[54] != null) {
							for (int pal = 0; pal < s_sprites[54]._palettes; pal++) {
								s_sprites[54].BuildCacheImages(pal, 0, -1, -1);
							}
						}
						s_sprites[54].FreeCacheData();

						if (s_sprites[0] != null) {
							s_sprites[0].BuildCacheImages(0, 0, -1, -1);
						}

						if (s_sprites[59] != null) {
							for (int pal = 0; pal < s_sprites[59]._palettes; pal++) {
								s_sprites[59].BuildCacheImages(pal, 0, -1, -1);
							}
						}
						s_sprites[59].FreeCacheData();

						if (GLLibConfig.useSystemGc) {
							System.gc();
						}
					}
				} else if (step == 81) {

					CreateEntities(false);

				} else {
					return true;
				}
			}
		} catch (Exception e) {
			GLLib.Assert(false, "ERROR while creating level : " + e + " during step : " + step);
		}

		return false;
	}

	private static void DestroyLevel() {

		RemoveEntities();
		s_entities = null;

		s_actorCameraFocus = null;
		s_finalboss = null;
		s_imgMapBuff = null;
		s_gMapBuff = null;
		_blend = null;
		s_temperature_interface = null;

		cActor.ClearStatic();

		//Free Cinematics data
		FreeCinematics();

		FreeTilesetImage();

		FreeMap();
		s_sprTilesetB = null;
		s_sprTilesetF = null;
		s_sprTilesetB2 = null;

		if (s_levelend != null) {
			s_levelend._sprite = null;
			s_levelend = null;
		}

		if (s_interface != null) {
			s_interface._sprite = null;
			s_interface = null;
		}

		for (int i = 0; i < 65; i++) {
			if (s_sprites[i] != null) {
				// Sprites 12, 13, 18, 19, 20, 42 and 55 stay loaded between levels; every other
				// sprite is dropped.
				if (i != 13
						&& i != 12
						&& i != 55
						&& i != 42
						&& i != 18
						&& i != 19
						&& i != 20) {
					s_sprites[i] = null;
				}
			}

		}

		for (int i = 0; i < MAX_ACTORS; i++) {
			if (s_paintActors[i] != null) {
				s_paintActors[i]._sprite = null;
				s_paintActors[i] = null;
			}
		}

		if (camActor != null) {
			camActor._sprite = null;
		}

		camActor = null;

		s_Alchemical_actor = null;

		EndMultiplicative();
		freeFadeBuffer();

		if (GLLibConfig.useSystemGc) {
			System.gc();
		}

		try {
			Thread.sleep(20);
		} catch (Exception e) {
		}
	}

	public static void RestartLevel(boolean removeAllEnemy) {
		int assassinstate = 0;

		// The assassin's state is read before RemoveEntities clears s_assassin. After
		// CreateEntities it holds the new instance.
		if (removeAllEnemy) {
			assassinstate = s_assassin.m_state;
		}

		StopAllSounds();
		RemoveEntities();

		CreateEntities(removeAllEnemy);

		if (removeAllEnemy) {
			// If the old state had bit 0x10 or 0x100 set, the new assassin gets 0x100.
			if ((assassinstate & 0x100) != 0 || (assassinstate & 0x10) != 0) {
				s_assassin.m_state |= 0x100;
			}
		}

		s_assassin.s_AttackEnemy = null;
		s_assassin.s_assStandOnItem = null;
		s_assassin.s_canBeAttack = null;
		s_assassin.s_LinkActor = null;
		s_assassin.s_StandIn = null;
		s_assassin.s_EnemyInEyes = null;
		s_assassin.isInWater = false;
		s_Control = null;
		s_Shadow = null;

		s_Door = null;

		// A full restart also reloads the map; a checkpoint restart keeps the current map.
		if (!removeAllEnemy) {
			FreeMap();
			if (GLLibConfig.useSystemGc) {
				System.gc();
			}

			try {
				LoadMap(s_level);
			} catch (Exception e) {
			}
		}

		if (removeAllEnemy) {
			AddStatistic(1);

			//Load saved data
			if (Mem_GetShort(s_recordData, 15) != 0) {
				s_assassin.m_pX = Mem_GetShort(s_recordData, 17);
				s_assassin.m_pY = Mem_GetShort(s_recordData, 19);
				s_assassin.m_flipX = Mem_GetShort(s_recordData, 21) == 1;
				s_assassin.s_assUnlockWeapon = Mem_GetShort(s_recordData, 23);
				s_assassin.s_assWeapon = Mem_GetShort(s_recordData, 25);

				InitWeaponInterface();

				s_statistic[0] = Mem_GetShort(s_recordData, 35);
				s_statistic[3] = Mem_GetShort(s_recordData, 37);
				// The saved play time is stored divided by the frame limit and scaled back to
				// frames here.
				s_statistic[2] = Mem_GetShort(s_recordData, 39) * GLLibConfig.FPSLimiter;
				s_statistic[4] = Mem_GetShort(s_recordData, 41);
				s_statistic[5] = Mem_GetShort(s_recordData, 51 + (s_level << 1));

				s_max_hp = (byte) Mem_GetShort(s_recordData, 27);
				s_hp_len = (byte) Mem_GetShort(s_recordData, 29);

				s_max_souls = Mem_GetShort(s_recordData, 31);
				s_Alchemical_step = (byte) Mem_GetShort(s_recordData, 33);
				s_time = Mem_GetShort(s_recordData, 49);
				IsFireWorkWorking = Mem_GetByte(s_recordData, 69) != 0;

				cActor.IsInHideRange = Mem_GetByte(s_recordData, 80) != 0;

				for (int i = 0; i < cActor.FightTurorialsEnable.length; i++) {
					boolean enable = Mem_GetByte(s_recordData, 77 + i) != 0;
					cActor.FightTurorialsEnable[i] = enable;
				}

				// restore the final boss
				if (s_finalboss != null)
				{
					s_finalboss.m_blood = Mem_GetShort(s_recordData, 71);
					s_finalboss.m_params[0] = Mem_GetShort(s_recordData, 73);
					s_finalboss.m_params[1] = Mem_GetShort(s_recordData, 75);

				}

				// A saved time of -1 means no timer. Any other value brings the timer in from x =
				// -40.
				if (s_time != -1) {
					s_timerState = 1;
					s_timerPosX = -40;
				}

			} else {
				ResetStatistic();
				CalculateLevelWeapon(s_level);

				s_max_hp = s_max_hp_start_level;
				s_hp_len = s_hp_len_start_level;
				s_max_souls = s_max_souls_start_level;
				s_Alchemical_step = s_Alchemical_step_start_level;

				s_temperature_interface = null;

			}

		} else {
			ResetStatistic();
			CalculateLevelWeapon(s_level);

			// Clearing the checkpoint marker makes the next restart take the no-save path.
			Mem_SetShort(s_recordData, 15, (short) 0);

			s_max_hp = s_max_hp_start_level;
			s_hp_len = s_hp_len_start_level;
			s_max_souls = s_max_souls_start_level;
			s_Alchemical_step = s_Alchemical_step_start_level;

			s_temperature_interface = null;
		}

		s_assassin.setHeroBlood(s_max_hp);

		ResetCamera();

		ResetInterface();

		s_levelSave = 0;

		// Level 8 always starts with 3 bombs and 3 arrows, whatever the difficulty.
		if (s_level == 8) // Level 8
		{
			s_assassin.s_assBombCount = 3;
			s_assassin.s_assArrowCount = 3;
		} else {
			s_assassin.s_assBombCount = cAssassin.WEAPON_ITEM_BOMB_COUNT[s_difficulty];
			s_assassin.s_assArrowCount = cAssassin.WEAPON_ITEM_ARROW_COUNT[s_difficulty];

		}

		setGameState(8);
		// Use to play interrupted sound
		if (s_interruptedSoundId >= 0) {
			playLevelSound();
		}

	}
}
