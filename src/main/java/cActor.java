/**
 * A level object: its sprite instance (anim, aframe, position, flags), its entity data and the
 * shared actor state cGame reads.
 *
 * Entity record (eData, shorts): [0] type, [1] unique id, [2] x, [3] y (world pixels, the
 * actor's anchor/feet), [4] start anim (the sub-kind for EVENT), [5] flags (bit 0 = mirror X,
 * STATE ACTOR_FLAG_* above), [6] z order, [7..24] type parameters. The parameters go to
 * m_params through DEF's *_PARAMS_* outer slot -> local slot maps; a layout DEF gives only
 * local slots for takes local slot i from eData[8 + i].
 */
class cActor implements STATE, DEF, DATA, ANIM
{
	////////////////////////////////////////////////////////////////
	// sprite instance

	ASprite _sprite;
	int _nCrtAnim;
	int _nCrtAFrame;
	int _nCrtTime;
	/** low bits: sprite transform (1 = mirror X, 2 = mirror Y); from 0x10 up: ACTOR_FLAG_* */
	int _flags;
	int _posX;
	/** {left, top, right, bottom} in world pixels, from the frame's rect 0 (body) and rect 1 (attack) */
	int[] _rect = new int[4];
	int[] _rectAtt = new int[4];

	cActor _link;
	cActor _son;
	cActor _ride;
	cActor _key;

	////////////////////////////////////////////////////////////////
	// entity

	int m_actorType = -1;
	int m_uniID = -1;
	int m_entityIndex = -1;
	int m_pX, m_pY;
	/** speed, 1/256 px per frame */
	int m_vX, m_vY;
	boolean m_flipX;
	int m_state;
	int m_subState;
	boolean m_IsActive = true;
	int m_z_order;
	int m_visRange;
	int m_logicId = -1;
	int m_paramY;
	int m_paramTime;
	int m_GoodsType;
	int m_blood;
	int m_scrX, m_scrY;
	int QuickPress_key;
	int[] m_params;
	Waypoint curWaypoint;
	int curWaypointId = -1;

	// cinematics (owned by the actor that plays one)
	boolean[] m_cinematic_param;
	int[] m_params_cinematic;
	int[] CinematicDrawLine;
	int s_curCinematicID = -1;

	////////////////////////////////////////////////////////////////
	// shared state

	static boolean s_onGround;
	static cActor s_Target;
	static cActor s_scanActor;
	static cActor ActorBeQte;
	static cActor s_AlphaArea;
	static boolean hasAddAlphaActor;
	static int s_invincibilityFrames;
	static int s_assUnlockAbility;
	static boolean m_AssassinateStart;
	static int m_ComicFlash;
	static int m_CurEnemyID = -1;
	static boolean m_GameOver;
	static boolean m_HeroAlreadyFaceToEnemy;
	static boolean m_heroMeetDeadWall;
	static boolean m_isQTE_0;
	static boolean IsInHideRange;
	static boolean[] FightTurorialsEnable = new boolean[3];
	/** portrait players of cinematic events: SetPos, Update, Render */
	static cActor[] m_EVENT_player = new cActor[1];

	// fading static text (DrawpalstaticText: 0 off, DRAWPALTEXTOUT fading in, DRAWPALTEXTIN fading out)
	static final int DRAWPALTEXTOUT = 1;
	static final int DRAWPALTEXTIN = 2;
	static int DrawpalstaticText;
	static int DrawPalStaticTextTime;
	static int DrawPalStaticTextTimeTotal = 20;
	static int DrawPalStep = 2;
	static String PalstaticText;

	/** enemy max blood per difficulty */
	static int[] ENEMY_MAX_BLOOD = {60, 80, 100};
	static int[] ENEMY_THROW_GUARD_MAX_BLOOD = {40, 60, 80};

	// fireworks, per colour (yellow, blue, violet, red, green)
	static int[][] FireWorksPos = {{20, 80}, {60, 120}, {100, 160}, {140, 200}, {40, 200}};
	static int[] FirWorksColorFrame = {3, 21, 39, 57, 75};
	static int[][] FirWorksRandColorArray = {{0, 1, 2}, {1, 2, 3}, {2, 3, 4}, {3, 4, 0}, {4, 0, 1}};

	////////////////////////////////////////////////////////////////
	// construction

	/** a bare sprite instance (menus, interface) */
	cActor()
	{
	}

	/** from an entity record; eData is a reused buffer: only this type's slots are read */
	cActor(short[] eData)
	{
		m_actorType = eData[0];
		m_uniID = eData[1];
		m_pX = eData[2];
		m_pY = eData[3];
		_nCrtAnim = eData[4];
		_flags = eData[5];
		m_z_order = eData[6];
		m_flipX = (_flags & 1) != 0;
		_posX = m_pX;

		int spr = -1;
		if (m_actorType == ACTOR_ORNAMENT)
			spr = cGame.ORNAMENT_SPRITE[eData[ORNMENT_SPRITE_ID]];
		else if (m_actorType >= 0 && m_actorType < cGame.ACTOR_SPRITE_ID.length)
			spr = cGame.ACTOR_SPRITE_ID[m_actorType];
		if (spr >= 0)
			_sprite = cGame.GetSprite(spr);

		InitParams(eData);
	}

	private void InitParams(short[] e)
	{
		switch (m_actorType)
		{
		case ACTOR_BUTTON:
			MapParams(e, BUTTON_PARAMS_NUM, new int[] {BUTTON_PARAMS_LINK_ID, BUTTON_LINK_ID});
			break;
		case ACTOR_PLATFORM:
			if (_nCrtAnim >= PLATFORM_STONE_NORMAL && _nCrtAnim <= PLATFORM_STONE_IN_GROUND)
				MapParams(e, STONE_PARAMS_NUM, new int[] {STONE_PARAMS_TIME, STONE_DEFULT_TIME_IN, STONE_PARAMS_TIME_OUT, STONE_DEFULT_TIME_OUT});
			else
				MapParams(e, BALK_PARAMS_NUM, new int[] {BALK_PARAMS_LINK, BALK_LINK_ID});
			break;
		case ACTOR_ORNAMENT:
			MapParams(e, ORNMENT_PARAMS_NUM, new int[] {ORNMENT_SPRITE_ID, ORNMENT_PARAMS_SPRITE_ID});
			m_z_order = e[ORNMENT_Z_ORDER];
			break;
		case ACTOR_BOX:
			MapParams(e, BOX_PARAMS_NUM, new int[] {BOX_PARAMS_LINKED, BOX_LINKID});
			m_params[BOX_DEFULT_POSX] = m_pX;
			m_params[BOX_DEFULT_POSY] = m_pY;
			break;
		case ACTOR_BOAT:
			MapParams(e, BOAT_PARAMS_NUM, new int[] {BOAT_PARAMS_LINK_CINEMATIC, BOAT_LINK_CINEMATIC});
			break;
		case ACTOR_DOOR:
			MapParams(e, DOOR_PARAMS_NUM, new int[] {DOOR_PARAMS_LINKER_BUTTON, DOOR_LINKRE_BUTTON, DOOR_PARAMS_WAIT_TIME, DOOR_WAIT_TIME});
			break;
		case ACTOR_STAB:
			MapParams(e, STAB_PARAMS_NUM, new int[] {STAB_PARAMS_TYPE, STAB_TYPE, STAB_PARAMS_TIME1, STAB_TIME_IN, STAB_PARAMS_TIME2, STAB_TIME_OUT, STAB_PARAMS_LINK_ID, STAB_LINK_ID});
			m_params[STAB_INIT_ANIM] = _nCrtAnim;
			break;
		case ACTOR_ACCELERATOR:
			MapParams(e, ACCELERATOR_PARAMS_NUM, new int[] {ACCELERATOR_PARAMS_ACC_X, ACCELERATOR_ACCX, ACCELERATOR_PARAMS_ACC_Y, ACCELERATOR_ACCY});
			m_params[ACCELERATOR_INIT_ANIM] = _nCrtAnim;
			break;
		case ACTOR_CARRIAGE:
			MapParams(e, CARRIAGE_PARAMS_NUM, new int[] {CARRIAGE_PARAMS_LINK_ID, CARRIAGE_LINK_CINEMATIC_ID, CARRIAGE_PARAMS_SPEED_X, CARRIAGE_SPEED_X});
			break;
		case ACTOR_LAMP_LIGHT:
			MapParams(e, LAMP_LIGHT_PARAMS_NUM, new int[] {LAMP_LIGHT_PARAMS_BRIGHT_TIME, LAMP_LIGHT_BRIGHT_TIME, LAMP_LIGHT_PARAMS_DARK_TIME, LAMP_LIGHT_DARK_TIME, LAMP_LIGHT_PARAMS_FIRST_STATE, LAMP_LIGHT_FIRST_STATE});
			break;
		case ACTOR_CATCH_POINT:
			MapParams(e, CATCH_POINT_PARAMS_NUM, new int[] {CATCH_POINT_PARAMS_TYPE, CATCH_POINT_TYPE, CATCH_POINT_PARAMS_SPEED, CATCH_POINT_SPEED, CATCH_POINT_PARAMS_ANGLE, CATCH_POINT_ANGLE, CATCH_POINT_PARAMS_LINE_MAX_LENGTH, CATCH_POINT_LINE_MAX_LENGTH});
			break;
		case ACTOR_CONTROL:
			MapParams(e, CONTROL_TRIGGER_PARAMS_NUM, new int[] {CONTROL_TRIGGER_PARAMS_NEED_PRESS_KEY, CONTROL_TRIGGER_NEED_PRESS_KEY, CONTROL_TRIGGER_PARAMS_TYPE, CONTROL_TRIGGER_TYPE, CONTROL_TRIGGER_PARAMS_REQUIRED, CONTROL_TRIGGER_REQUIRED, CONTROL_TRIGGER_PARAMS_CHANGE_CINEMATIC, CONTROL_TRIGGER_CHANGE_CINEMATIC});
			break;
		case ACTOR_CAMERA:
			MapParams(e, CAMERA_PARAMS_NUM, new int[] {CAMERA_PARAMS_LIMIT, CAMERA_LIMIT, CAMERA_PARAMS_LINK_ACTOR_TYPE, CAMERA_LINK_ACTOR_TYPE, CAMERA_PARAMS_LINK_ACTOR, CAMERA_LINK_ACTOR, CAMERA_PARAMS_LOCK_ACTOR, CAMERA_LOCK_ACTOR});
			break;
		case ACTOR_JUMPMAN:
			CopyParams(e, JUMP_MAN_MAX, JUMP_MAN_AURORAGT_DIR);
			break;
		case ACTOR_HS_BOSS:
			m_blood = e[HS_BOSS_AURORAGT_BLOOD];
			m_z_order = e[HS_BOSS_AURORAGT_Z_ORDER];
			CopyParams(e, HS_BOSS_MAX, HS_BOSS_AURORAGT_TURRET1);
			break;
		case ACTOR_HS_CANNON:
			m_blood = e[HS_BOSS_GUN_AURORAGT_BLOOD];
			CopyParams(e, 3, HS_BOSS_GUN_AURORAGT_FIRST_WAITTIMES);
			break;
		case ACTOR_EVENT:
			InitEventParams(e);
			break;
		case ACTOR_SWORD_GUARD:
		case ACTOR_THROW_GUARD:
		case ACTOR_WINDOWS_GUARD:
		case ACTOR_WINDOWS_ARCHER:
		case ACTOR_SPEAR_GUARD:
			m_blood = ENEMY_MAX_BLOOD[cGame.s_difficulty];
			CopyParams(e, ENEMY_PARAMS_NUM, 8);
			break;
		case ACTOR_ARCHER:
			m_blood = ENEMY_THROW_GUARD_MAX_BLOOD[cGame.s_difficulty];
			CopyParams(e, ENEMY_PARAMS_NUM, 8);
			break;
		case ACTOR_SLATE:			CopyParams(e, SLATE_PARAMS_NUM, 8); break;
		case ACTOR_RIFLEMAN:		CopyParams(e, RIFLEMAN_BULLET_EXPLODE_INTERVAL + 1, 8); break;
		case ACTOR_FIREWORK:		CopyParams(e, FIREWORK_PARAMS_NUM, 8); break;
		case ACTOR_BOSS_CARLOG:		CopyParams(e, CARDINAL_PARAMS_NUM, 8); break;
		case ACTOR_FINAL_BOSS:		CopyParams(e, FINALBOSS_PARAMS_NUM, 8); break;
		case ACTOR_TIMER:			CopyParams(e, TIMER_PARAMS_NUM, 8); break;
		case ACTOR_MOW:				CopyParams(e, MOW_PARAMS_NUM, 8); break;
		case ACTOR_LAMP:			CopyParams(e, LAMP_PARAMS_NUM, 8); break;
		case ACTOR_FL_NPC:			CopyParams(e, FL_NPC_PARAMS_NUM, 8); break;
		case ACTOR_FEMALE_BOSS:		CopyParams(e, FEMALE_BOSS_PARAMNUM, 8); break;
		case ACTOR_GATE:			CopyParams(e, GATE_PARAMNUM, 8); break;
		case ACTOR_FIRE:			CopyParams(e, FIRE_PARAMNUM, 8); break;
		case ACTOR_ITEM2:			CopyParams(e, ITEM2_PARAMS_NUM, 8); break;
		case ACTOR_SPECIALROPE:		CopyParams(e, SPECIALROPE_PARAMNUM, 8); break;
		}
	}

	// EVENT: the sub-kind is the start anim (eData[4])
	private void InitEventParams(short[] e)
	{
		switch (_nCrtAnim)
		{
		case EVENT_HERO_SWOOP:
			CopyParams(e, EVENT_HERO_SWOOP_MAX, EVENT_HERO_SWOOP_AURORAGT_HINT_START);
			break;
		case EVENT_HERO_ROLL:
			MapParams(e, EVENT_HERO_ROLL_MAX, new int[] {EVENT_HERO_ROLL_AURORAGT_TYPE, EVENT_HERO_ROLL_TYPE});
			break;
		case EVENT_TILTED_LINE:
			MapParams(e, EVENT_TILTED_LINE_MAX, new int[] {EVENT_TILTED_LINE_AURORAGT_DIR, EVENT_TILTED_LINE_AURORAGT_DIR_DIR});
			break;
		case EVENT_NEED_PRESS_KEY:
			MapParams(e, EVENT_NEED_PRESS_MAX, new int[] {EVENT_NEED_PRESS_KEY_AURORAGT_TYPE, EVENT_NEED_PRESS_KEY_TYPE, EVENT_NEED_PRESS_KEY_AURORAGT_KEYS, EVENT_NEED_PRESS_KEY_KEYS, EVENT_NEED_PRESS_KEY_AURORAGT_WAITFRAMES, EVENT_NEED_PRESS_KEY_WAITFRAMES, EVENT_NEED_PRESS_KEY_AURORAGT_RIGHT_TRAILER, EVENT_NEED_PRESS_KEY_RIGHT_TRAILER, EVENT_NEED_PRESS_KEY_AURORAGT_WRONG_TRAILER, EVENT_NEED_PRESS_KEY_WRONG_TRAILER});
			break;
		case EVENT_GENERATE_ENEMY:
			CopyParams(e, EVENT_GENERATE_ENEMY_MAX, EVENT_GENERATE_ENEMY_AURORAGT_LINK_ACTOR);
			break;
		case EVENT_SET_FLAG:
		case EVENT_REMOVE_FLAG:
			MapParams(e, EVENT_SET_REMOVE_MAX, new int[] {EVENT_SET_REMOVE_FLAG_AURORAGT_TYPE, EVENT_SET_REMOVE_FLAG_TYPE, EVENT_SET_REMOVE_FLAG_AURORAGT_LINK_ACTOR, EVENT_SET_REMOVE_FLAG_LINK_ACTOR, EVENT_SET_REMOVE_FLAG_AURORAGT_LINK_ACTOR2, EVENT_SET_REMOVE_FLAG_LINK_ACTOR2, EVENT_SET_REMOVE_FLAG_AURORAGT_FLAGS, EVENT_SET_REMOVE_FLAG_FLAGS});
			break;
		case EVENT_CROWD_TO_HIDE:
			m_params = new int[EVENT_CROWD_TO_HIDE_PARAMS_NUM];
			break;
		case EVENT_HERO_HOIDING:
			m_params = new int[EVENT_HOLDING_NUM];
			break;
		}
	}

	// pairs {outer slot, local slot, ...}
	private void MapParams(short[] e, int num, int[] pairs)
	{
		m_params = new int[num];
		for (int i = 0; i < pairs.length; i += 2)
			m_params[pairs[i + 1]] = e[pairs[i]];
	}

	// local slot i = eData[from + i]
	private void CopyParams(short[] e, int num, int from)
	{
		m_params = new int[num];
		for (int i = 0; i < num && from + i < e.length; i++)
			m_params[i] = e[from + i];
	}

	/** second phase, after the saved state (if any) was restored */
	void PostConstruct(short[] eData)
	{
		GetRect();
	}

	void Free()
	{
		_sprite = null;
		_link = null;
		_son = null;
		_ride = null;
		_key = null;
	}

	static void ClearStatic()
	{
		s_onGround = false;
		s_Target = null;
		s_scanActor = null;
		ActorBeQte = null;
		s_AlphaArea = null;
		hasAddAlphaActor = false;
		s_invincibilityFrames = 0;
		m_AssassinateStart = false;
		m_ComicFlash = 0;
		m_CurEnemyID = -1;
		m_GameOver = false;
		m_HeroAlreadyFaceToEnemy = false;
		m_heroMeetDeadWall = false;
		m_isQTE_0 = false;
		IsInHideRange = false;
		m_EVENT_player[0] = null;
		DrawpalstaticText = 0;
		PalstaticText = null;
		cAssassin.s_AttackEnemy = null;
		cAssassin.s_assStandOnItem = null;
		cAssassin.s_canBeAttack = null;
		cAssassin.s_LinkActor = null;
		cAssassin.s_StandIn = null;
		cAssassin.s_EnemyInEyes = null;
		cAssassin.isInWater = false;
		Waypoint.initList();
	}

	////////////////////////////////////////////////////////////////
	// animation

	void SetAnim(int anim)
	{
		if (anim != _nCrtAnim)
		{
			_nCrtAnim = anim;
			_nCrtAFrame = 0;
			_nCrtTime = 0;
		}
	}

	void setAnimStart()
	{
		_nCrtAFrame = 0;
		_nCrtTime = 0;
		_flags &= ~ACTOR_FLAG_STOP_ANIM;
	}

	/** one tick; the anim loops, STOP_ANIM holds it */
	void UpdateSpriteAnim()
	{
		if (_sprite == null || (_flags & ACTOR_FLAG_STOP_ANIM) != 0)
			return;
		int n = _sprite.GetAFrames(_nCrtAnim);
		if (n <= 0)
			return;
		if (++_nCrtTime >= _sprite.GetAFrameTime(_nCrtAnim, _nCrtAFrame))
		{
			_nCrtTime = 0;
			if (++_nCrtAFrame >= n)
				_nCrtAFrame = 0;
		}
	}

	/** on the last tick of the last aframe */
	boolean IsAnimEnded()
	{
		if (_sprite == null)
			return true;
		int n = _sprite.GetAFrames(_nCrtAnim);
		return n <= 0 || (_nCrtAFrame >= n - 1 && _nCrtTime >= _sprite.GetAFrameTime(_nCrtAnim, _nCrtAFrame) - 1);
	}

	////////////////////////////////////////////////////////////////
	// painting

	/** at (m_pX + offX, m_pY + offY) on the screen */
	void PaintSprite(int offX, int offY)
	{
		if (_sprite != null)
			_sprite.PaintAFrame(cGame.s_g, _nCrtAnim, _nCrtAFrame, m_pX + offX, m_pY + offY, _flags & 3, 0, 0);
	}

	/** at the world position, relative to the camera */
	void Paint()
	{
		if ((_flags & ACTOR_FLAG_NOT_DRAW) == 0)
			PaintSprite(-cGame.s_cameraX, -cGame.s_cameraY);
	}

	// portrait player (m_EVENT_player)
	void SetPos(int x, int y)
	{
		m_pX = x;
		m_pY = y;
	}

	void Update(int dt)
	{
		UpdateSpriteAnim();
	}

	void Render()
	{
		PaintSprite(0, 0);
	}

	////////////////////////////////////////////////////////////////
	// rects and range

	/** _rect and _rectAtt from the current frame's rects 0 and 1, all zero when absent */
	void GetRect()
	{
		if (_sprite == null || !_sprite.GetAFrameRect(_rect, _nCrtAnim, _nCrtAFrame, 0, m_pX, m_pY, _flags & 3))
			_rect[0] = _rect[1] = _rect[2] = _rect[3] = 0;
		if (_sprite == null || !_sprite.GetAFrameRect(_rectAtt, _nCrtAnim, _nCrtAFrame, 1, m_pX, m_pY, _flags & 3))
			_rectAtt[0] = _rectAtt[1] = _rectAtt[2] = _rectAtt[3] = 0;
	}

	/**
	 * Distance class to the view: 0 overlaps it, n is within n half-screens
	 * (120 px across, 160 px down) of it.
	 */
	private int ComputeVisRange()
	{
		GetRect();
		int l = _rect[0], t = _rect[1], r = _rect[2], b = _rect[3];
		if (l == 0 && t == 0 && r == 0 && b == 0)
		{
			l = m_pX - 32;
			r = m_pX + 32;
			t = m_pY - 64;
			b = m_pY;
		}
		int dx = 0, dy = 0;
		if (r < cGame.s_cameraX)
			dx = cGame.s_cameraX - r;
		else if (l > cGame.s_cameraX + 240)
			dx = l - cGame.s_cameraX - 240;
		if (b < cGame.s_cameraY)
			dy = cGame.s_cameraY - b;
		else if (t > cGame.s_cameraY + 320)
			dy = t - cGame.s_cameraY - 320;
		dx = (dx + 119) / 120;
		dy = (dy + 159) / 160;
		return dx > dy ? dx : dy;
	}

	void updateVisRange()
	{
		m_visRange = ComputeVisRange();
	}

	boolean OnScreenTest()
	{
		m_visRange = ComputeVisRange();
		return _sprite != null && m_visRange == 0;
	}

	////////////////////////////////////////////////////////////////
	// behaviour

	void Update()
	{
		switch (m_actorType)
		{
			case 1: case 4: case 11: case 17: case 23: case 47: case 50: case 54: case 64: case 73:
				UpdateEnemy();
				break;
			case 9: case 21: case 24: case 26: case 28: case 29: case 30: case 32: case 33: case 36: case 48: case 61: case 77:
				UpdateBoss();
				break;
			default:
				UpdateObject();
				break;
		}
		UpdateSpriteAnim();
		_posX = m_pX;
	}

	void SendMessage(int msg, int x, int y, cActor sender)
	{
		switch (m_actorType)
		{
			case 1: case 4: case 11: case 17: case 23: case 47: case 50: case 54: case 64: case 73:
				EnemyMessage(msg, x, y, sender);
				break;
			case 9: case 21: case 24: case 26: case 28: case 29: case 30: case 32: case 33: case 36: case 48: case 61: case 77:
				BossMessage(msg, x, y, sender);
				break;
			default:
				ObjectMessage(msg, x, y, sender);
				break;
		}
	}

	static void unlockAbility(int ability)
	{
		s_assUnlockAbility |= ability;
	}

	////////////////////////////////////////////////////////////////
	// enemies and people (types 1 4 11 17 23 47 50 54 64 73)

	void UpdateEnemy() {}
	void EnemyMessage(int msg, int x, int y, cActor sender) {}
	static void generateAllRiflemanWaypoint() {}
	static boolean isEnemyInFight(cActor a) { return false; }

	////////////////////////////////////////////////////////////////
	// bosses and speed levels (types 9 21 24 26 28 29 30 32 33 36 48 61 77)

	void UpdateBoss() {}
	void BossMessage(int msg, int x, int y, cActor sender) {}
	int TestBossInScreen() { return 0; }

	////////////////////////////////////////////////////////////////
	// level objects, events and cinematics (all other types)

	void UpdateObject() {}
	void ObjectMessage(int msg, int x, int y, cActor sender) {}
	static void removeAlphaActorAndResetZorder() { hasAddAlphaActor = false; }
	boolean hasLinkShdow() { return false; }
	void updateLinkShadow() {}
	void paintLinkShadow() {}
	void showLevelDialog() {}
	void PaintFireWork() {}
	void PaintFireWorkUp() {}
	boolean isCinematicControlActor() { return false; }
	boolean IsCinematicRunning() { return false; }
	void UpdateCinematic() {}
	void PauseCinematics() {}
	void ResumeCinematics() {}
}
