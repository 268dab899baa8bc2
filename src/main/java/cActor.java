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
	/** fight tutorials still to show on the first level (see FightTutorial) */
	static boolean[] FightTurorialsEnable = {true, true, true};
	/** portrait players of cinematic events: SetPos, Update, Render */
	static cActor[] m_EVENT_player = new cActor[1];

	// fading static text (DrawpalstaticText: 0 off, DRAWPALTEXTOUT fading in, DRAWPALTEXTIN fading out)
	static final int DRAWPALTEXTOUT = 1;
	static final int DRAWPALTEXTIN = 2;
	static int DrawpalstaticText;
	static int DrawPalStaticTextTime;
	static int DrawPalStaticTextTimeTotal = 60;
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
		// The mirror bit of the record's flags sets the starting direction.
		m_flipX = (_flags & 1) != 0;
		// _posX is kept equal to m_pX at the end of every Update, so it holds the position of the
		// last finished frame.
		_posX = m_pX;

		int spr = -1;
		// An ornament picks its sprite through its own record slot. Other types use the per-type
		// table, and a type outside that table gets no sprite.
		if (m_actorType == ACTOR_ORNAMENT)
			spr = cGame.ORNAMENT_SPRITE[eData[ORNMENT_SPRITE_ID]];
		else if (m_actorType >= 0 && m_actorType < cGame.ACTOR_SPRITE_ID.length)
			spr = cGame.ACTOR_SPRITE_ID[m_actorType];
		// spr stays -1 when there is no sprite, and GetRect, Paint and IsAnimEnded all accept a
		// null _sprite.
		if (spr >= 0)
			_sprite = cGame.GetSprite(spr);

		// This runs after _nCrtAnim is set, because platforms and events choose their layout by
		// the start anim.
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
			// The stone anims form a range. Any other platform anim uses the balk layout.
			if (_nCrtAnim >= PLATFORM_STONE_NORMAL && _nCrtAnim <= PLATFORM_STONE_IN_GROUND)
				MapParams(e, STONE_PARAMS_NUM, new int[] {STONE_PARAMS_TIME, STONE_DEFULT_TIME_IN, STONE_PARAMS_TIME_OUT, STONE_DEFULT_TIME_OUT});
			else
				MapParams(e, BALK_PARAMS_NUM, new int[] {BALK_PARAMS_LINK, BALK_LINK_ID});
			break;
		case ACTOR_ORNAMENT:
			MapParams(e, ORNMENT_PARAMS_NUM, new int[] {ORNMENT_SPRITE_ID, ORNMENT_PARAMS_SPRITE_ID});
			// This overrides the z order from eData[6] with the ornament's own slot.
			m_z_order = e[ORNMENT_Z_ORDER];
			break;
		case ACTOR_BOX:
			MapParams(e, BOX_PARAMS_NUM, new int[] {BOX_PARAMS_LINKED, BOX_LINKID});
			// The box keeps its spawn point in its params.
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
			// UpdateStab chooses the water or the normal anim family by this start anim.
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
			// Slot 0 becomes the first wait and slot 1 the shot interval that UpdateHsCannon
			// reads.
			CopyParams(e, 3, HS_BOSS_GUN_AURORAGT_FIRST_WAITTIMES);
			break;
		case ACTOR_EVENT:
			InitEventParams(e);
			break;
		// A hint keeps one slot (a static text id). An alpha area keeps two (width and height).
		case ACTOR_HINT:			CopyParams(e, 1, 8); break;
		case ACTOR_ALPHA_AREA:		CopyParams(e, 2, 8); break;
		case ACTOR_SWORD_GUARD:
		case ACTOR_THROW_GUARD:
		case ACTOR_WINDOWS_GUARD:
		case ACTOR_WINDOWS_ARCHER:
		case ACTOR_SPEAR_GUARD:
			// Blood is indexed by difficulty, which must be 0..2.
			m_blood = ENEMY_MAX_BLOOD[cGame.s_difficulty];
			CopyParams(e, ENEMY_PARAMS_NUM, 8);
			break;
		case ACTOR_ARCHER:
			m_blood = ENEMY_THROW_GUARD_MAX_BLOOD[cGame.s_difficulty];
			CopyParams(e, ENEMY_PARAMS_NUM, 8);
			break;
		case ACTOR_SLATE:			CopyParams(e, SLATE_PARAMS_NUM, 8); break;
		// The + 1 makes the explode interval slot part of the copy.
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
		default:
			// value, trigger code, required uid, cinematic
			CopyParams(e, 4, 8);
			break;
		}
	}

	// pairs {outer slot, local slot, ...}
	private void MapParams(short[] e, int num, int[] pairs)
	{
		// Local slots that are not named in pairs stay 0.
		m_params = new int[num];
		for (int i = 0; i < pairs.length; i += 2)
			m_params[pairs[i + 1]] = e[pairs[i]];
	}

	// local slot i = eData[from + i]
	private void CopyParams(short[] e, int num, int from)
	{
		m_params = new int[num];
		// The copy stops at the end of eData, so slots past it stay 0.
		for (int i = 0; i < num && from + i < e.length; i++)
			m_params[i] = e[from + i];
	}

	/** second phase, after the saved state (if any) was restored */
	void PostConstruct(short[] eData)
	{
		// The rect is computed only now, from the position and anim a restore may have changed.
		GetRect();
		BossPostConstruct(eData);
	}

	void Free()
	{
		_sprite = null;
		_link = null;
		_son = null;
		_ride = null;
		_key = null;
	}

	/**
	 * Resets every shared actor and hero field, so nothing keeps pointing into the last level's
	 * actors.
	 */
	static void ClearStatic()
	{
		// the bosses register themselves on their first update
		cGame.s_cardinal = null;
		cGame.s_finalboss = null;
		cGame.s_finalbossshell = null;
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
		// no timer, fireworks or light flash left from the last level (a checkpoint restores them)
		cGame.s_time = -1;
		cGame.s_timerState = TIMER_STATE_NOT_DRAW;
		cGame.IsFireWorkWorking = false;
		for (int i = 0; i < cGame.s_firework.length; i++)
			cGame.s_firework[i] = null;
		cGame.LightTime = 0;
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
		// Setting the current anim again does not restart it. Use setAnimStart or PlayOnce for
		// that.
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
		// This also releases a STOP_ANIM hold.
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
		// An aframe time of 3 shows that aframe for 3 ticks. A time of 0 advances every tick.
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
		// With no sprite or no aframes the anim counts as ended, so waits on it cannot hang. For 4
		// aframes of 3 ticks it ends at aframe 3, time 2.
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
		// Frame rect 0 is the body and rect 1 the attack box. A missing one reads as all zero,
		// which RectHit and Overlap treat as no box.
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
		// With no body rect, a 64x64 box over the feet stands in for it.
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
		else if (l > cGame.s_cameraX + SCREEN_WIDTH)
			dx = l - cGame.s_cameraX - SCREEN_WIDTH;
		if (b < cGame.s_cameraY)
			dy = cGame.s_cameraY - b;
		else if (t > cGame.s_cameraY + SCREEN_HEIGHT)
			dy = t - cGame.s_cameraY - SCREEN_HEIGHT;
		// This rounds up, so an actor 1 px or 120 px off the view is in range 1 and one 121 px off
		// is in range 2.
		dx = (dx + (HALF_SCREEN_WIDTH - 1)) / HALF_SCREEN_WIDTH;
		dy = (dy + (HALF_SCREEN_HEIGHT - 1)) / HALF_SCREEN_HEIGHT;
		// The larger axis decides the range.
		return dx > dy ? dx : dy;
	}

	void updateVisRange()
	{
		m_visRange = ComputeVisRange();
	}

	boolean OnScreenTest()
	{
		m_visRange = ComputeVisRange();
		// An actor with no sprite never counts as on screen.
		return _sprite != null && m_visRange == 0;
	}

	////////////////////////////////////////////////////////////////
	// behaviour

	void Update()
	{
		switch (m_actorType)
		{
			case ACTOR_CITIZEN: case ACTOR_ASSISTANT: case ACTOR_SWORD_GUARD: case ACTOR_ARCHER:
			case ACTOR_THROW_GUARD: case ACTOR_WINDOWS_GUARD: case ACTOR_WINDOWS_ARCHER:
			case ACTOR_RIFLEMAN: case ACTOR_JUMPMAN: case ACTOR_SPEAR_GUARD:
				UpdateEnemy();
				break;
			case ACTOR_BOSS_CARLOG: case ACTOR_HS_BOSS: case ACTOR_HS_WEAPON: case ACTOR_ASS_FLY_SHADOW:
			case ACTOR_HS_BONUS: case ACTOR_FEMALE_BOSS: case ACTOR_HS_CANNON: case ACTOR_HS_BOSS_ATTACK_POINT:
			case ACTOR_FINAL_BOSS: case ACTOR_BOSS_SHELL: case ACTOR_HS_BOSS_RIDE: case ACTOR_BOSS_EX:
			case ACTOR_BOSS_WOMEN:
				UpdateBoss();
				break;
			default:
				UpdateObject();
				break;
		}
		UpdateSpriteAnim();
		// This must stay after the update so that _posX is the position at the end of this frame.
		_posX = m_pX;
	}

	void SendMessage(int msg, int x, int y, cActor sender)
	{
		switch (m_actorType)
		{
			case ACTOR_CITIZEN: case ACTOR_ASSISTANT: case ACTOR_SWORD_GUARD: case ACTOR_ARCHER:
			case ACTOR_THROW_GUARD: case ACTOR_WINDOWS_GUARD: case ACTOR_WINDOWS_ARCHER:
			case ACTOR_RIFLEMAN: case ACTOR_JUMPMAN: case ACTOR_SPEAR_GUARD:
				EnemyMessage(msg, x, y, sender);
				break;
			case ACTOR_BOSS_CARLOG: case ACTOR_HS_BOSS: case ACTOR_HS_WEAPON: case ACTOR_ASS_FLY_SHADOW:
			case ACTOR_HS_BONUS: case ACTOR_FEMALE_BOSS: case ACTOR_HS_CANNON: case ACTOR_HS_BOSS_ATTACK_POINT:
			case ACTOR_FINAL_BOSS: case ACTOR_BOSS_SHELL: case ACTOR_HS_BOSS_RIDE: case ACTOR_BOSS_EX:
			case ACTOR_BOSS_WOMEN:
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

	// Hero -> enemy messages (SendMessage(msg, x, y, hero)):
	//   MSG_BE_ATTACKED        a light hit, ENEMY_HERO_HIT blood (sword guards may block it)
	//   MSG_BE_ATTACKED_FALL, MSG_BE_FIRED, MSG_PUNCTURE   a heavy hit, 2 x ENEMY_HERO_HIT, no block
	//   MSG_HIGHKILL, MSG_STEP_ENEMY, MSG_SLIDEKILL   killed at once
	//   MSG_PARRY, MSG_BLOCK_ATTACK (during its attack)   the guard is stunned
	// A hit from behind on an enemy that has not seen the hero, or from above, kills it silently.
	// Enemy -> hero: HurtHero (light hits through cAssassin.Hurt, which a block stops).
	// Walk ranges and alert rects (m_params ENEMY_WALK_RANGE_*, ENEMY_ALERT_*) are world pixels.

	/** blood one light hero hit takes from an enemy */
	static final int ENEMY_HERO_HIT = 20;
	/** blood an enemy's light attack, arrow or bullet takes from the hero, per difficulty */
	static int[] ENEMY_HIT_HERO = {4, 6, 8};
	// frames a corpse stays before it is removed; frames a hurt or stun lasts
	static final int ENEMY_CORPSE_FRAMES = 30;
	static final int ENEMY_HURT_FRAMES = 6;
	// guard sub-phases (m_subState)
	static final int ENEMY_SUB_NONE = 0;
	static final int ENEMY_SUB_HURT = 1;
	static final int ENEMY_SUB_BLOCK = 2;
	static final int ENEMY_SUB_STUN = 3;
	static final int ENEMY_SUB_DYING = 4;
	static final int ENEMY_SUB_CATCH = 5;
	/** fire presses that free the hero from a guard's catch (its heavy attack) in time */
	static final int ENEMY_QTE_PRESSES = 8;

	// guard anims by variant: stand, walk, run, alert, light ready, light, heavy ready, heavy,
	// block, blocked, hurt, die, corpse, catch
	static final int GA_STAND = 0, GA_WALK = 1, GA_RUN = 2, GA_ALERT = 3, GA_READY = 4, GA_ATTACK = 5,
		GA_HEAVY_READY = 6, GA_HEAVY = 7, GA_BLOCK = 8, GA_BLOCKED = 9, GA_HURT = 10, GA_DIE = 11, GA_CORPSE = 12,
		GA_CATCH = 13;
	static final int[][] GUARD_ANIMS = {
		{SWORD_GUARD_STAND, SWORD_GUARD_WALK, SWORD_GUARD_RUN, SWORD_GUARD_ALERT, SWORD_GUARD_ATTACK_HOR_READY,
			SWORD_GUARD_ATTACK_HOR, SWORD_GUARD_ATTACK_VER_READY, SWORD_GUARD_ATTACK_VER, SWORD_GUARD_BLOCK,
			SWORD_GUARD_HOR_BLOCKED, SWORD_GUARD_HURT, SWORD_GUARD_DEAD, SWORD_GUARD_CORPSE, SWORD_GUARD_PUSH},
		{SWORD_GUARD_SPEAR_WAIT, SWORD_GUARD_SPEAR_MOVE_FORWARD, SWORD_GUARD_SPEAR_RUN, SWORD_GUARD_SPEAR_WAIT,
			SWORD_GUARD_SPEAR_STAB1, SWORD_GUARD_SPEAR_ATTACK, SWORD_GUARD_SPEAR_STAB2, SWORD_GUARD_SPEAR_ATTACK_OVER,
			SWORD_GUARD_SPEAR_BLOCK, SWORD_GUARD_SPEAR_BLOCK, SWORD_GUARD_SPEAR_HURT, SWORD_GUARD_SPEAR_DIE,
			SWORD_GUARD_SPEAR_DEAD, SWORD_GUARD_SPEAR_CATCH},
		{SWORD_GUARD_STAND_SHIELD, SWORD_GUARD_WALK_SHIELD, SWORD_GUARD_FORWARD_SHIELD, SWORD_GUARD_ALERT_SHIELD,
			SWORD_GUARD_ATTACK_HOR_READY, SWORD_GUARD_ATTACK_HOR, SWORD_GUARD_ATTACK_VER_READY, SWORD_GUARD_ATTACK_VER,
			SWORD_GUARD_BLOCK_SHIELD, SWORD_GUARD_BLOCKED_SHIELD, SWORD_GUARD_HURT_SHIELD, SWORD_GUARD_DEAD,
			SWORD_GUARD_CORPSE_SHIELD, SWORD_GUARD_PUSH},
	};

	int m_timer;
	int m_hitCount;
	int m_attackCount;
	int m_presses;
	boolean m_attackDone;
	/** non-null: this actor is an arrow, bullet or thrown item of m_shooter, in the actor list */
	cActor m_shooter;
	/** the shooter's missile in flight (one at a time); the blood a missile takes */
	cActor m_shot;
	int m_damage;
	int m_accY;
	// rifleman: frames waited at its waypoint; jumpman: the JUMP_MAN_WAYPOINT* slot it runs to
	int m_wpStep;
	/** a bullet that bursts (RIFLEMAN_TYPE_BULLET_EXPLODE, BULLET_TYPE_SINGLE_EXPLODE) after m_paramTime frames or where it stops */
	boolean m_explodes;
	/** px around a bursting bullet where the hero is hurt */
	static final int BULLET_EXPLODE_RANGE = 30;

	void UpdateEnemy()
	{
		// Missiles and dropped hearts carry their shooter's type so that they arrive here.
		// m_shooter sends them to their own update.
		if (m_shooter != null)
		{
			if (m_GoodsType != GOODS_NULL)
				UpdateGoods();
			else
				UpdateMissile();
			return;
		}
		// m_timer counts frames since the last state change. Each transition below sets it to 0.
		m_timer++;
		// riflemen and jumpmen die of one hit: some blood so the hero's hits count them
		if (m_blood == 0 && m_state != ENEMY_STATE_DEAD && (m_actorType == ACTOR_RIFLEMAN || m_actorType == ACTOR_JUMPMAN))
			m_blood = 1;
		switch (m_actorType)
		{
		case ACTOR_SWORD_GUARD:
		case ACTOR_SPEAR_GUARD:
			UpdateGuard();
			break;
		case ACTOR_ARCHER:
		case ACTOR_WINDOWS_ARCHER:
		case ACTOR_THROW_GUARD:
			UpdateShooter();
			break;
		case ACTOR_WINDOWS_GUARD:
			UpdateWindowGuard();
			break;
		case ACTOR_RIFLEMAN:
			UpdateRifleman();
			break;
		case ACTOR_JUMPMAN:
			UpdateJumpman();
			break;
		case ACTOR_CITIZEN:
			UpdateCitizen();
			break;
		case ACTOR_ASSISTANT:
			UpdateAssistant();
			break;
		}
		// Code sets m_flipX, and the sprite's mirror bit follows it here every frame.
		if (m_flipX)
			_flags |= 1;
		else
			_flags &= ~1;
		// The rect is refreshed after the move, so the hit tests of the next frame see the new
		// place.
		GetRect();
	}

	void EnemyMessage(int msg, int x, int y, cActor sender)
	{
		// Missiles and hearts ignore all messages.
		if (m_shooter != null)
			return;
		if (m_actorType == ACTOR_CITIZEN)
		{
			if (msg == MSG_ALERT && m_state != CITIZEN_STATE_RUN)
			{
				// a kill nearby: alert, then run away from it
				m_state = CITIZEN_STATE_ALERT;
				m_flipX = x > m_pX;
				m_timer = 0;
			}
			return;
		}
		if (m_actorType == ACTOR_ASSISTANT)
		{
			if (msg == MSG_ALERT)
				AssistantHit(x, y, sender);
			return;
		}
		// Dead, dying or catching enemies ignore hits.
		if (m_state == ENEMY_STATE_DEAD || m_subState == ENEMY_SUB_DYING || m_subState == ENEMY_SUB_CATCH)
			return;
		boolean unaware = m_state == ENEMY_STATE_NORMAL;
		// The sender counts as above when its feet are 40 px or more higher.
		boolean above = sender != null && sender.m_pY <= m_pY - 40;
		// When facing left (m_flipX), a sender to the right is behind.
		boolean behind = sender != null && (m_flipX ? sender.m_pX > m_pX : sender.m_pX < m_pX);
		switch (msg)
		{
		case MSG_HIGHKILL:
		case MSG_STEP_ENEMY:
			EnemyDie(true, true);
			return;
		case MSG_SLIDEKILL:
			EnemyDie(unaware, false);
			return;
		case MSG_BLOCK_ATTACK:
			// A hero block stuns only a guard that is in one of its attacks. Other messages of
			// this kind are ignored.
			if (!IsGuard() || (m_state != ENEMY_STATE_ATTACK_LIGHT && m_state != ENEMY_STATE_ATTACK_HEAVY))
				return;
			// fall through: the hero blocked the attack
		case MSG_PARRY:
			m_subState = ENEMY_SUB_STUN;
			m_timer = 0;
			m_state = ENEMY_STATE_ALERT;
			return;
		case MSG_BE_ATTACKED:
		case MSG_BE_ATTACKED_FALL:
		case MSG_BE_FIRED:
		case MSG_PUNCTURE:
			// A hit from above, or from behind while the enemy is unaware, kills at once and
			// counts as silent.
			if (above || (unaware && behind))
			{
				EnemyDie(true, above);
				return;
			}
			int dmg = ENEMY_HERO_HIT;
			// Heavy hits take 40, twice the light hit.
			if (msg != MSG_BE_ATTACKED)
				dmg *= 2;
			else if (IsGuard() && !behind && m_subState != ENEMY_SUB_HURT)
			{
				// every third frontal light hit is blocked, two of three with a shield
				m_hitCount++;
				if (m_params[ENEMY_SWORD_TYPE] == ENEMY_TYPE_SHIELD ? m_hitCount % 3 != 0 : m_hitCount % 3 == 0)
				{
					m_subState = ENEMY_SUB_BLOCK;
					m_timer = 0;
					m_state = ENEMY_STATE_ALERT;
					// The hero is told his hit was blocked.
					if (sender != null)
						sender.SendMessage(MSG_BLOCK_ATTACK, m_pX, m_pY, this);
					return;
				}
			}
			// A guard on easy (60 blood) survives two light hits and dies on the third. Types
			// without a blood bar die on the first hit.
			m_blood -= dmg;
			if (m_blood <= 0 || !HasBlood())
			{
				EnemyDie(false, false);
				return;
			}
			// hurt and knocked back, then fight
			m_subState = ENEMY_SUB_HURT;
			m_timer = 0;
			m_state = ENEMY_STATE_ALERT;
			if (sender != null)
			{
				m_flipX = sender.m_pX < m_pX;
				// The knock-back pushes it away from the hero.
				m_vX = m_flipX ? ENEMY_BE_ATTACK_SPEED1 : -ENEMY_BE_ATTACK_SPEED1;
			}
			return;
		}
	}

	private boolean IsGuard()
	{
		return m_actorType == ACTOR_SWORD_GUARD || m_actorType == ACTOR_SPEAR_GUARD;
	}

	// types with a blood bar; the others die of one hit
	private boolean HasBlood()
	{
		return IsGuard() || m_actorType == ACTOR_ARCHER || m_actorType == ACTOR_THROW_GUARD;
	}

	/** killed: counted (silent kills also as STATISTIC_SILENT_KILL), citizens alerted, removed later */
	void EnemyDie(boolean silent, boolean fromAbove)
	{
		m_blood = 0;
		m_subState = ENEMY_SUB_DYING;
		m_timer = 0;
		m_vX = 0;
		cGame.AddStatistic(cGame.STATISTIC_KILL_ENEMY);
		if (silent)
			cGame.AddStatistic(cGame.STATISTIC_SILENT_KILL);
		// This comes before DropGoods and the death anim, while the enemy still has its place.
		cGame.SendKilled(this);
		// A catch in progress by this enemy is released.
		if (ActorBeQte == this)
			ActorBeQte = null;
		DropGoods();
		int anim;
		switch (m_actorType)
		{
		case ACTOR_ARCHER:		anim = SWORD_GUARD_ARCHER_DIE; break;
		case ACTOR_WINDOWS_ARCHER:	anim = SWORD_GUARD_ARCHER_DROP_WINDOW; break;
		case ACTOR_THROW_GUARD:	anim = SWORD_GUARD_THROW_GUARD_DIE; break;
		case ACTOR_WINDOWS_GUARD:	anim = SWORD_GUARD_WINDOW_FALL; break;
		case ACTOR_RIFLEMAN:	anim = RIFLEMAN_DIE; break;
		case ACTOR_JUMPMAN:		anim = m_params[JUMP_MAN_DEAD_ANIM] == JUMP_MAN_DEAD_IN_WATER ? JUMPMAN_DROP_TO_WATER : JUMPMAN_DROP; break;
		default:
			if (fromAbove && m_actorType == ACTOR_SWORD_GUARD)
				anim = SWORD_GUARD_TOP_KILLED;
			else if (silent && m_actorType == ACTOR_SWORD_GUARD)
				anim = SWORD_GUARD_BACK_KILLED;
			else
				anim = GUARD_ANIMS[GuardVariant()][GA_DIE];
		}
		SetAnim(anim);
		// The state is set last. With blood 0, isEnemyInFight is false from now on.
		m_state = ENEMY_STATE_DEAD;
	}

	/**
	 * A dead enemy's goods (m_GoodsType; one with a blood bar drops a heart, GOODS_HEART, one time
	 * in ENEMY_GOODS_CHANCE): a heart that pops up, falls to the floor and gives the hero who
	 * touches it ENEMY_GOODS_HP blood (one heart of his bar).
	 */
	static final int ENEMY_GOODS_CHANCE = 3;
	static final int ENEMY_GOODS_HP = 20;

	private void DropGoods()
	{
		int goods = m_GoodsType;
		// Math_Rand(1, 3) == 1 gives one chance in three.
		if (goods == GOODS_NULL && HasBlood() && GLLib.Math_Rand(1, ENEMY_GOODS_CHANCE) == 1)
			goods = GOODS_HEART;
		if (goods != GOODS_HEART)
			return;
		// The heart is a cActor with m_shooter set, so UpdateEnemy runs UpdateGoods for it and it
		// ignores messages.
		cActor d = new cActor();
		d.m_actorType = m_actorType;
		d.m_shooter = this;
		d.m_GoodsType = goods;
		d._sprite = cGame.GetSprite(SPRITE_INTERFACE);
		d.SetAnim(INTERFACE_HP);
		d.m_pX = m_pX;
		d.m_pY = m_pY - 1;
		d.m_vY = -GOODS_BOUNCE_VELOCITY;
		cGame.AddActor(d);
	}

	// a dropped heart: falls (GOODS_BOUNCE_VELOCITY_DECREASE a frame) to the floor, picked up on touch
	private void UpdateGoods()
	{
		if (m_vY < 0 || EnemyTile(m_pX, m_pY) == PHY_AIR)
		{
			m_vY += GOODS_BOUNCE_VELOCITY_DECREASE;
			// The >> 8 turns 1/256 px into whole px. It rounds down, so -1 gives -1.
			m_pY += m_vY >> 8;
			if (m_vY > 0 && EnemyTile(m_pX, m_pY) != PHY_AIR)
			{
				// It snaps to the top of the tile it entered. With 20 px tiles, y 47 becomes 40.
				m_pY -= m_pY >= 0 ? m_pY % TILE_HEIGHT : 0;
				m_vY = 0;
			}
		}
		cAssassin h = cGame.s_assassin;
		// The pick-up box is the hero's body widened by 10 px on each side.
		if (h != null && !h.isHeroDead() && m_pX >= h._rect[0] - 10 && m_pX < h._rect[2] + 10 && m_pY > h._rect[1] && m_pY - 20 < h._rect[3])
		{
			// The heart's blood is capped at the current max hp.
			cAssassin.setHeroBlood(Math.min(cGame.s_max_hp, cAssassin.s_Goods[GOODS_HEART] + ENEMY_GOODS_HP));
			cGame.PlaySound(SOUND_WAV_POWER_ATTACK_READY);
			cGame.RemoveActor(this);
		}
	}

	// fight tutorials, each shown once at the first fight on the first level (dialog type 10:
	// the game waits until the key it teaches is pressed): 0 block (a guard's first blow),
	// 1 strike back (a guard stunned by a block), 2 quick press (a guard's catch)
	static final int[] FIGHT_TUTORIAL_TEXT = {DString.LEVEL1_TUTORIAL_BLOCK, DString.LEVEL1_TUTORIAL_SPECIAL_ATTACK, DString.LEVEL1_TUTORIAL_QTE};
	static final int[] FIGHT_TUTORIAL_KEY = {GK_DOWN, GK_CENTER, GK_CENTER};

	static void FightTutorial(int i)
	{
		// Each tutorial shows at most once, on level 0 only, and only while the game is in LEVEL.
		if (cGame.s_level != 0 || !FightTurorialsEnable[i] || GLLib.s_game_state != LEVEL)
			return;
		// It is cleared before the dialog starts, so a dialog that fails to start is not tried
		// again.
		FightTurorialsEnable[i] = false;
		if (cGame.StartDialog(10, 1, FIGHT_TUTORIAL_TEXT[i], FIGHT_TUTORIAL_TEXT[i]))
		{
			cGame.s_dialogTurorialKey = FIGHT_TUTORIAL_KEY[i];
			cGame.setGameState(DIALOG);
		}
	}

	// the death anim, then the corpse for a while, then removed for good
	private void UpdateDead()
	{
		if (m_subState == ENEMY_SUB_DYING)
		{
			// The 40-frame cap moves on even from an anim that never reports its end.
			if (IsAnimEnded() || m_timer > 40)
			{
				int corpse = -1;
				switch (m_actorType)
				{
				case ACTOR_SWORD_GUARD:
				case ACTOR_SPEAR_GUARD:	corpse = GUARD_ANIMS[GuardVariant()][GA_CORPSE]; break;
				case ACTOR_ARCHER:		corpse = SWORD_GUARD_ARCHER_CORPSE; break;
				case ACTOR_THROW_GUARD:	corpse = SWORD_GUARD_THROW_GUARD_CORPSE; break;
				case ACTOR_RIFLEMAN:	corpse = RIFLEMAN_CORPSE; break;
				}
				if (corpse >= 0)
					SetAnim(corpse);
				else
					_flags |= ACTOR_FLAG_NOT_DRAW;
				m_subState = ENEMY_SUB_NONE;
				m_timer = 0;
			}
		}
		else if (m_timer > ENEMY_CORPSE_FRAMES)
			cGame.RemoveActor(this);
	}

	/** 0 sword, 1 spear, 2 shield (m_params[ENEMY_SWORD_TYPE] 1 spear, 2 shield; type 73 spear) */
	private int GuardVariant()
	{
		if (m_actorType == ACTOR_SPEAR_GUARD || m_params[ENEMY_SWORD_TYPE] == 1)
			return 1;
		return m_params[ENEMY_SWORD_TYPE] == ENEMY_TYPE_SHIELD ? 2 : 0;
	}

	/** the hero in the sight box in front (x from back..dist, y1..y2 from the feet; on either side if bothSides), or in the alert rect */
	private boolean SeesHero(int back, int dist, int y1, int y2, boolean bothSides)
	{
		cAssassin h = cGame.s_assassin;
		if (h == null || IsInHideRange || h.isHeroDead())
			return false;
		int dx = h.m_pX - m_pX;
		// After this, dx is positive in front of the enemy. With bothSides it is the absolute
		// distance. A negative back lets it see that far behind.
		if (bothSides ? dx < 0 : m_flipX)
			dx = -dx;
		int dy = h.m_pY - m_pY;
		// Line of sight is traced to the hero's chest, not his feet.
		if (dx >= back && dx <= dist && dy >= y1 && dy <= y2 && ClearSight(h.m_pX, h.m_pY - ASSASSIN_BODY_HALF_HEIGHT))
			return true;
		// The alert rect is used only when the params reach it and its right edge is past its
		// left.
		if (m_params != null && m_params.length > ENEMY_ALERT_BOTTOM && m_params[ENEMY_ALERT_RIGHT] > m_params[ENEMY_ALERT_LEFT])
			return h.m_pX >= m_params[ENEMY_ALERT_LEFT] && h.m_pX <= m_params[ENEMY_ALERT_RIGHT]
				&& h.m_pY >= m_params[ENEMY_ALERT_TOP] && h.m_pY <= m_params[ENEMY_ALERT_BOTTOM];
		return false;
	}

	/** no solid tile on the line from the eyes (chest high) to (x, y), in 10 px steps; seen from inside a wall (a window) always clear */
	private boolean ClearSight(int x, int y)
	{
		int ex = m_pX, ey = m_pY - ASSASSIN_BODY_HALF_HEIGHT;
		// Eyes inside a solid tile (a window) always see.
		if (EnemySolid(EnemyTile(ex, ey)))
			return true;
		// At 95 px, n is 9 and the points 1..8 are tested. The two end points are never tested.
		int n = Math.max(Math.abs(x - ex), Math.abs(y - ey)) / 10;
		for (int i = 1; i < n; i++)
			if (EnemySolid(EnemyTile(ex + (x - ex) * i / n, ey + (y - ey) * i / n)))
				return false;
		return true;
	}

	/**
	 * Takes blood from the hero; false when nothing was taken (invincible, dead, a god). A light
	 * hit goes through his Hurt, where his block in front stops it (he sends MSG_BLOCK_ATTACK);
	 * a heavy one cannot be blocked: the blood is taken here, MSG_BE_ATTACKED_FALL knocks him.
	 */
	boolean HurtHero(int damage, boolean heavy)
	{
		cAssassin h = cGame.s_assassin;
		if (h == null || h.isHeroDead() || s_invincibilityFrames > 0 || cAssassin.s_playerIsGod)
			return false;
		int hp = cAssassin.s_Goods[GOODS_HEART];
		if (!heavy)
		{
			h.Hurt(damage, this);
			// It returns true only when the blood really changed, so a blocked hit returns false.
			return cAssassin.s_Goods[GOODS_HEART] != hp;
		}
		// Blood is clamped at 0.
		cAssassin.setHeroBlood(hp > damage ? hp - damage : 0);
		// A heavy hit makes the hero invincible for a while, which also stops the next catch.
		s_invincibilityFrames = ASSASSIN_INVINCIBILITY_FRAMES;
		h.SendMessage(MSG_BE_ATTACKED_FALL, m_pX, m_pY, this);
		return true;
	}

	private static boolean Overlap(int[] a, int[] b)
	{
		// A rect with right <= left, such as the all-zero one, never overlaps anything.
		return a[2] > a[0] && b[2] > b[0] && a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	// map tests, 20 px tiles
	private static int EnemyTile(int x, int y)
	{
		// This divides rounding down for negative pixels: x -1 gives tile -1, where -1 / 20 alone
		// would give 0.
		return cGame.GetTilesetP(x >= 0 ? x / TILE_WIDTH : (x - (TILE_WIDTH - 1)) / TILE_WIDTH, y >= 0 ? y / TILE_HEIGHT : (y - (TILE_HEIGHT - 1)) / TILE_HEIGHT);
	}

	private static boolean EnemySolid(int t)
	{
		return t == PHY_GROUND || t == PHY_GROUND_UP || t == PHY_WOOD_CLIMB;
	}

	/** moves dx px if the way is free and there is floor under the front foot; false when stopped */
	private boolean EnemyStep(int dx)
	{
		if (dx == 0)
			return true;
		// The probe is 10 px ahead of the new position, on the side it moves to.
		int front = m_pX + dx + (dx > 0 ? 10 : -10);
		int floor = EnemyTile(front, m_pY);
		// Walls are tested at the foot and 30 px up. The feet tile itself must be floor that is
		// neither air nor a death tile.
		if (EnemySolid(EnemyTile(front, m_pY - 1)) || EnemySolid(EnemyTile(front, m_pY - 30)) || floor == PHY_AIR || floor == PHY_DEATH)
			return false;
		m_pX += dx;
		return true;
	}

	private void FaceHero()
	{
		if (cGame.s_assassin != null)
			m_flipX = cGame.s_assassin.m_pX < m_pX;
	}

	////////////////////////////////////////////////////////////////
	// sword guard (11) and spear guard (73)

	private void UpdateGuard()
	{
		if (m_state == ENEMY_STATE_DEAD)
		{
			UpdateDead();
			return;
		}
		int[] anims = GUARD_ANIMS[GuardVariant()];
		cAssassin h = cGame.s_assassin;
		if (m_subState == ENEMY_SUB_CATCH)
		{
			// the quick-press: fire presses free the hero before QuickPress_key runs out
			m_isQTE_0 = true;
			SetAnim(anims[GA_CATCH]);
			FightTutorial(2);
			if (cGame.IsKeyPressed(GK_CENTER))
				m_presses++;
			// The window counts down one per frame, and each fire press adds one.
			QuickPress_key--;
			if (m_presses >= ENEMY_QTE_PRESSES || QuickPress_key <= 0 || h.isHeroDead())
			{
				// The result is read before the catch is cleared, because the fields it depends on
				// are reset next.
				boolean free = m_presses >= ENEMY_QTE_PRESSES;
				QuickPress_key = 0;
				ActorBeQte = null;
				m_subState = ENEMY_SUB_NONE;
				m_state = ENEMY_STATE_ALERT;
				m_timer = 0;
				if (!free)
					HurtHero(ENEMY_HIT_HERO[cGame.s_difficulty] * 2, true);
				else if ((m_blood -= ENEMY_HERO_HIT * 2) <= 0)
					EnemyDie(false, false);
				else
					m_subState = ENEMY_SUB_STUN;
			}
			return;
		}
		if (m_subState != ENEMY_SUB_NONE)
		{
			// hurt (knocked back), blocking, stunned
			if (m_subState == ENEMY_SUB_HURT)
			{
				SetAnim(anims[GA_HURT]);
				EnemyStep(m_vX >> 8);
				// The knock-back speed decays to 3/4 each frame: 512, 384, 288, which moves 2, 1,
				// 1 px.
				m_vX = m_vX * 3 / 4;
			}
			else
				SetAnim(anims[m_subState == ENEMY_SUB_BLOCK ? GA_BLOCK : GA_BLOCKED]);
			if (m_subState == ENEMY_SUB_STUN)
				FightTutorial(1);
			// A block lasts half of ENEMY_SWORD_BLOCK_TIME. Hurt and stun last 6 frames (0.4 s).
			if (m_timer >= (m_subState == ENEMY_SUB_BLOCK ? ENEMY_SWORD_BLOCK_TIME / 2 : ENEMY_HURT_FRAMES))
			{
				m_subState = ENEMY_SUB_NONE;
				m_timer = 0;
			}
			return;
		}
		switch (m_state)
		{
		case ENEMY_STATE_NORMAL:
			if (SeesHero(ENEMY_SWORD_INSIGHT_BACKX, ENEMY_SWORD_INSIGHT_DISTANCEX, ENEMY_SWORD_INSIGHT_Y1, ENEMY_SWORD_INSIGHT_Y2, false))
			{
				m_state = ENEMY_STATE_ALERT;
				m_timer = 0;
				SetAnim(anims[GA_ALERT]);
				break;
			}
			Patrol(anims[GA_STAND], anims[GA_WALK]);
			break;
		case ENEMY_STATE_ALERT:
		{
			if (h == null || h.isHeroDead())
			{
				m_state = ENEMY_STATE_NORMAL;
				break;
			}
			FaceHero();
			m_CurEnemyID = m_uniID;
			int dx = Math.abs(h.m_pX - m_pX);
			int dy = Math.abs(h.m_pY - m_pY);
			// The hero faces this guard when he looks left (m_flipX) and the guard is to his left.
			if (dx < ENEMY_SWORD_DEFEND_MOVE_DISTANCEX && h.m_flipX == (m_pX < h.m_pX))
				m_HeroAlreadyFaceToEnemy = true;
			// It loses the hero beyond twice its sight distance, beyond its sight height, or while
			// he hides.
			if (dx > ENEMY_SWORD_INSIGHT_DISTANCEX * 2 || dy > ENEMY_SWORD_INSIGHT_Y2 || IsInHideRange)
			{
				// lost him: look around, then back to the patrol
				SetAnim(anims[GA_ALERT]);
				if (m_timer > ENEMY_FIND_PLAYER_TIME)
				{
					m_state = ENEMY_STATE_NORMAL;
					m_timer = 0;
				}
				break;
			}
			if (dx > ENEMY_SWORD_VERY_CLOSE_DISTANCEX)
			{
				// It runs while far. A blocked step shows the alert pose instead.
				SetAnim(anims[EnemyStep(m_flipX ? -(ENEMY_RUN_SPEED >> 8) : ENEMY_RUN_SPEED >> 8) ? GA_RUN : GA_ALERT]);
				// The attack wait counts only while close, because chasing keeps resetting it.
				m_timer = 0;
				break;
			}
			SetAnim(anims[GA_ALERT]);
			if (m_timer >= ENEMY_SWORD_ATTACK_WAIT_FRAMES && dy <= ENEMY_SWORD_ATTACK_DISTANCEY * 2)
			{
				// every ENEMY_ATTACK_HEAVY_APPEAR_CHANCE-th attack is a heavy one
				m_attackCount++;
				// With a chance value of 3, attacks 3, 6, 9 and so on are heavy.
				m_state = m_attackCount % ENEMY_ATTACK_HEAVY_APPEAR_CHANCE == 0 ? ENEMY_STATE_ATTACK_HEAVY : ENEMY_STATE_ATTACK_LIGHT;
				m_timer = 0;
				m_attackDone = false;
				SetAnim(anims[m_state == ENEMY_STATE_ATTACK_HEAVY ? GA_HEAVY_READY : GA_READY]);
			}
			break;
		}
		case ENEMY_STATE_ATTACK_LIGHT:
		case ENEMY_STATE_ATTACK_HEAVY:
		{
			boolean heavy = m_state == ENEMY_STATE_ATTACK_HEAVY;
			m_CurEnemyID = m_uniID;
			int ready = anims[heavy ? GA_HEAVY_READY : GA_READY];
			int attack = anims[heavy ? GA_HEAVY : GA_ATTACK];
			if (_nCrtAnim == ready)
			{
				// wind-up: the hero can see it coming
				if (m_timer >= ENEMY_SWORD_ATTACK_WAIT_FRAMES)
				{
					SetAnim(attack);
					m_timer = 0;
				}
				break;
			}
			if (heavy)
				EnemyStep(m_flipX ? -(ENEMY_SWORD_ATTACK_HEAVY_SPEEDX >> 8) : ENEMY_SWORD_ATTACK_HEAVY_SPEEDX >> 8);
			GetRect();
			// m_attackDone allows at most one hit per attack.
			if (!m_attackDone && h != null && Overlap(_rectAtt, h._rect))
			{
				// a light one can be blocked (MSG_BLOCK_ATTACK back); a heavy one catches the hero
				m_attackDone = true;
				if (!heavy)
				{
					HurtHero(ENEMY_HIT_HERO[cGame.s_difficulty], false);
					FightTutorial(0);
				}
				else if (ActorBeQte == null && s_invincibilityFrames == 0 && !h.isHeroDead() && !cAssassin.s_playerIsGod)
				{
					ActorBeQte = this;
					QuickPress_key = ENEMY_SWORD_GUARD_CATCH_MAX_TIME;
					m_presses = 0;
					m_subState = ENEMY_SUB_CATCH;
					// The state stays ATTACK_HEAVY, and the catch branch at the top takes over
					// from the next frame.
					break;
				}
			}
			// At least 4 frames pass, because a freshly set short anim can already read as ended.
			if (m_timer >= 4 && IsAnimEnded())
			{
				m_state = ENEMY_STATE_ALERT;
				m_timer = 0;
			}
			break;
		}
		default:
			m_state = ENEMY_STATE_ALERT;
		}
	}

	/** walks between the walk range ends (world x), standing a while at each; stands without a range */
	private void Patrol(int stand, int walk)
	{
		int left = m_params[ENEMY_WALK_RANGE_LEFT], right = m_params[ENEMY_WALK_RANGE_RIGHT];
		// With no range, or an empty one, it only stands.
		if ((left <= 0 && right <= 0) || right <= left)
		{
			SetAnim(stand);
			return;
		}
		// At each end it stands ENEMY_PATROL_STANDTIME frames before walking.
		if (_nCrtAnim == stand && m_timer < ENEMY_PATROL_STANDTIME)
			return;
		int step = ENEMY_WALK_SPEED >> 8;
		// It turns at the range ends and at any wall or gap.
		if ((m_flipX && m_pX - step < left) || (!m_flipX && m_pX + step > right) || !EnemyStep(m_flipX ? -step : step))
		{
			m_flipX = !m_flipX;
			SetAnim(stand);
			m_timer = 0;
			return;
		}
		SetAnim(walk);
	}

	////////////////////////////////////////////////////////////////
	// archer (17), window archer (50), throw guard (23): shoot at the hero in sight

	private void UpdateShooter()
	{
		if (m_state == ENEMY_STATE_DEAD)
		{
			UpdateDead();
			return;
		}
		boolean window = m_actorType == ACTOR_WINDOWS_ARCHER;
		boolean thrower = m_actorType == ACTOR_THROW_GUARD;
		int stand = window ? SWORD_GUARD_ARCHER_NORMAL_WINDOW : thrower ? SWORD_GUARD_THROW_GUARD_STAND : SWORD_GUARD_ARCHER_STAND;
		if (m_subState == ENEMY_SUB_HURT)
		{
			SetAnim(thrower ? SWORD_GUARD_THROW_GUARD_HURT : window ? SWORD_GUARD_ARCHER_ALERT_WINDOW : SWORD_GUARD_ARCHER_HURT);
			EnemyStep(m_vX >> 8);
			m_vX = m_vX * 3 / 4;
			if (m_timer >= ENEMY_HURT_FRAMES)
			{
				m_subState = ENEMY_SUB_NONE;
				m_timer = 0;
			}
			return;
		}
		// Any sub-phase other than hurt is dropped for shooters.
		m_subState = ENEMY_SUB_NONE;
		boolean sees;
		if (window)
			sees = SeesHero(0, ENEMY_WINDOW_ARCHER_INSIGHT_DISTANCEX, ENEMY_WINDOW_ARCHER_INSIGHT_Y1, ENEMY_WINDOW_ARCHER_INSIGHT_Y2, true);
		else if (thrower)
			sees = SeesHero(0, THROW_GURAD_INSIGHT_DISTANCEX, THROW_GURAD_INSIGHT_Y1, THROW_GURAD_INSIGHT_Y2, true);
		else
			sees = SeesHero(ENEMY_ARCHER_INSIGHT_BACKX, ENEMY_ARCHER_INSIGHT_DISTANCEX, ENEMY_ARCHER_INSIGHT_Y1, ENEMY_ARCHER_INSIGHT_Y2, m_state != ENEMY_STATE_NORMAL);
		if (!sees)
		{
			if (m_state != ENEMY_STATE_NORMAL && m_timer > ENEMY_FIND_PLAYER_TIME)
				m_state = ENEMY_STATE_NORMAL;
			if (m_state == ENEMY_STATE_NORMAL)
			{
				if (window || thrower)
					SetAnim(stand);
				else
					Patrol(stand, SWORD_GUARD_ARCHER_WALK);
			}
			return;
		}
		if (m_state == ENEMY_STATE_NORMAL)
		{
			m_state = ENEMY_STATE_ALERT;
			// An archer's first arrow comes 10 frames after it spots the hero. Window archers and
			// throwers wait their whole interval.
			m_timer = window || thrower ? 0 : ENEMY_ARCHER_CONTINUE_ATTACK_TIME - 10;
		}
		FaceHero();
		m_CurEnemyID = m_uniID;
		cAssassin h = cGame.s_assassin;
		int interval = window ? WINDOW_ARCHER_ATTACK_TIME : thrower ? THROW_ITEM_WAIT_FRAME : ENEMY_ARCHER_CONTINUE_ATTACK_TIME;
		if (m_timer < interval)
		{
			// After 8 frames the shot pose goes back to the waiting pose.
			if (m_timer > 8)
				SetAnim(window ? SWORD_GUARD_ARCHER_ALERT_WINDOW : stand);
			return;
		}
		// Only one missile per shooter is in flight at a time.
		if (!CanShoot())
			return;
		m_timer = 0;
		int dir = m_flipX ? -1 : 1;
		if (thrower)
		{
			// a thrown item that falls towards the hero
			SetAnim(SWORD_GUARD_THROW_GUARD_THROW);
			int x = m_pX + dir * ARROW_START_X_OFF, y = m_pY - ARROW_START_Y_OFF;
			// the frames its arc takes down to the hero's chest, then the x speed to get there
			int t = 0;
			// The loop runs the same arc the item will fly, capped at 60 frames, to find when it
			// reaches chest height.
			for (int fy = y, vy = -THROW_ITEM_SPEED_Y / 2; fy < h.m_pY - ASSASSIN_BODY_HALF_HEIGHT && t < 60; t++)
			{
				vy += THROW_ITEM_SPEED_ACC_Y;
				fy += vy >> 8;
			}
			// The x speed covers dx in t + 1 frames. dx 100 with t 9 gives 2560, which is 10 px a
			// frame.
			Shoot(WEAPON_THROWED_BOMB, x, y, (h.m_pX - x) * 256 / (t + 1), -THROW_ITEM_SPEED_Y / 2, THROW_ITEM_SPEED_ACC_Y, ENEMY_HIT_HERO[cGame.s_difficulty] * 2);
		}
		else
		{
			SetAnim(window ? (m_flipX ? SWORD_GUARD_ARCHER_ATTACK_WINDOW_LEFT_DOWN : SWORD_GUARD_ARCHER_ATTACK_WINDOW_RIGHT_DOWN) : SWORD_GUARD_ARCHER_SHOOT_RIGHT);
			ShootAt(WEAPON_ARROW, m_pX + dir * ARROW_START_X_OFF, m_pY - ARROW_START_Y_OFF, ARROW_FLYING_SPEED, ENEMY_HIT_HERO[cGame.s_difficulty]);
		}
	}

	/** a missile from (x, y) aimed at the hero's chest at the given speed */
	private void ShootAt(int anim, int x, int y, int speed, int damage)
	{
		cAssassin h = cGame.s_assassin;
		int dx = h.m_pX - x, dy = h.m_pY - ASSASSIN_BODY_HALF_HEIGHT - y;
		// The speed is split along dx and dy. A distance of 50 with dx 30, dy 40 and speed 512
		// gives 307 and 409.
		int d = cGame.fastDistance(dx, dy);
		if (d == 0)
			d = 1;
		Shoot(anim, x, y, dx * speed / d, dy * speed / d, 0, damage);
	}

	/** no missile of this shooter in flight (one left far behind is dropped) */
	private boolean CanShoot()
	{
		// A missile already at ARROW_DISAPPEAR_RANGE or farther is removed so the shooter can fire
		// again.
		if (m_shot != null && m_shot.m_visRange >= ARROW_DISAPPEAR_RANGE)
		{
			cGame.RemoveActor(m_shot);
			m_shot = null;
		}
		return m_shot == null;
	}

	/** a missile added to the actor list (of the shooter's type, so its Update comes here) */
	private void Shoot(int anim, int x, int y, int vx, int vy, int ay, int damage)
	{
		cActor m = new cActor();
		// The missile takes the shooter's type so its Update goes through UpdateEnemy, and
		// m_shooter routes it on.
		m.m_actorType = m_actorType;
		m.m_shooter = this;
		m._sprite = cGame.GetSprite(SPRITE_WEAPON);
		m.SetAnim(anim);
		m.m_pX = x;
		m.m_pY = y;
		m.m_vX = vx;
		m.m_vY = vy;
		m.m_accY = ay;
		m.m_damage = damage;
		m.m_flipX = vx < 0;
		// The sprite is mirrored when the missile flies left.
		m._flags = vx < 0 ? 1 : 0;
		cGame.AddActor(m);
		m_shot = m;
	}

	// flies until it hits the hero, a wall or the ground, or has flown long enough
	private void UpdateMissile()
	{
		m_timer++;
		cAssassin h = cGame.s_assassin;
		// State 1 means a bullet that is bursting.
		if (m_state == 1)
		{
			// a bursting bullet: hurts the hero near it once, gone with its anim
			if (!m_attackDone && h != null && Math.abs(h.m_pX - m_pX) < BULLET_EXPLODE_RANGE
				&& Math.abs(h.m_pY - ASSASSIN_BODY_HALF_HEIGHT - m_pY) < BULLET_EXPLODE_RANGE + 10)
			{
				m_attackDone = true;
				m_shooter.HurtHero(m_damage, false);
			}
			// The burst ends with its anim or after 30 frames. Clearing m_explodes sends it to the
			// removal below.
			if ((m_timer > 4 && IsAnimEnded()) || m_timer > 30)
				m_explodes = false;
			else
				return;
		}
		else
		{
			m_vY += m_accY;
			// whole px of the 1/256 px speed, the fraction kept over the flight
			m_pX += (m_vX * m_timer >> 8) - (m_vX * (m_timer - 1) >> 8);
			m_pY += m_vY >> 8;
		}
		// A missile lives at most 45 frames. A falling one (m_accY > 0) stops on any tile that is
		// not air.
		boolean gone = m_state == 1 || m_timer > 45 || EnemySolid(EnemyTile(m_pX, m_pY)) || (m_accY > 0 && EnemyTile(m_pX, m_pY) != PHY_AIR)
			|| (m_explodes && m_paramTime > 0 && m_timer >= m_paramTime);
		// Only the missile's point is tested against the hero's body rect.
		if (!gone && h != null && m_pX >= h._rect[0] && m_pX < h._rect[2] && m_pY >= h._rect[1] && m_pY < h._rect[3])
		{
			m_shooter.HurtHero(m_damage, false);
			m_attackDone = true;
			gone = true;
		}
		// A bursting missile switches to state 1 instead of being removed.
		if (gone && m_explodes)
		{
			// bursts where it is
			m_state = 1;
			m_timer = 0;
			m_vX = m_vY = m_accY = 0;
			SetAnim(WEAPON_EXPLODE_BOMB);
			return;
		}
		if (gone)
		{
			// The shooter's slot is freed so that CanShoot lets it fire again.
			if (m_shooter.m_shot == this)
				m_shooter.m_shot = null;
			cGame.RemoveActor(this);
		}
	}

	////////////////////////////////////////////////////////////////
	// window guard (47): strikes down at the hero under its window

	private void UpdateWindowGuard()
	{
		if (m_state == ENEMY_STATE_DEAD)
		{
			UpdateDead();
			return;
		}
		cAssassin h = cGame.s_assassin;
		// The hero counts as near from 40 px above the guard down to ENEMY_WINDOW_WARN_DIS below
		// it.
		boolean near = h != null && !IsInHideRange && !h.isHeroDead() && Math.abs(h.m_pX - m_pX) < ENEMY_WINDOW_WARN_DIS
			&& h.m_pY >= m_pY - 40 && h.m_pY <= m_pY + ENEMY_WINDOW_WARN_DIS;
		if (m_state == ENEMY_STATE_NORMAL)
		{
			SetAnim(SWORD_GUARD_WINDOW);
			if (near)
			{
				m_state = ENEMY_STATE_ALERT;
				m_timer = 0;
			}
			return;
		}
		if (m_state == ENEMY_STATE_ALERT)
		{
			FaceHero();
			SetAnim(SWORD_GUARD_WINDOW_READY_ATTACK);
			// The guard leaves alert only once the interval has passed with the hero away.
			// Otherwise it strikes every interval.
			if (!near && m_timer > WINDOW_ENEMY_PATROL_INTERVAL)
				m_state = ENEMY_STATE_NORMAL;
			else if (m_timer >= WINDOW_ENEMY_PATROL_INTERVAL)
			{
				m_state = ENEMY_STATE_ATTACK_LIGHT;
				m_timer = 0;
				m_attackDone = false;
				SetAnim(SWORD_GUARD_WINDOW_ATTACK);
			}
			return;
		}
		GetRect();
		if (!m_attackDone && h != null && Overlap(_rectAtt, h._rect))
		{
			m_attackDone = true;
			HurtHero(ENEMY_HIT_HERO[cGame.s_difficulty], false);
		}
		if (m_timer >= 4 && IsAnimEnded())
		{
			m_state = ENEMY_STATE_ALERT;
			m_timer = 0;
		}
	}

	////////////////////////////////////////////////////////////////
	// rifleman (54): walks its waypoints, fires at the hero in range

	/** riflemen's waypoints (type 55, x relative to the rifleman) become their own copies */
	static void generateAllRiflemanWaypoint()
	{
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a == null || a.m_actorType != ACTOR_RIFLEMAN || a.m_params == null)
				continue;
			int first = -1;
			for (int k = RIFLEMAN_WAY_POINT1; k <= RIFLEMAN_WAY_POINT4; k++)
			{
				Waypoint w = Waypoint.getWaypoint(a.m_params[k]);
				// Missing or non-positive waypoint ids become -1, meaning no waypoint in that
				// slot.
				if (w == null || a.m_params[k] <= 0)
				{
					a.m_params[k] = -1;
					continue;
				}
				Waypoint.create(w, a);
				// The slot now holds the copy's id, taken as wayPointCurID - 1 after create.
				a.m_params[k] = Waypoint.wayPointCurID - 1;
				if (first < 0)
					first = a.m_params[k];
			}
			// An id that is already set, such as a restored one, is kept.
			if (a.curWaypointId < 0)
				a.curWaypointId = first;
			a.curWaypoint = Waypoint.getWaypoint(a.curWaypointId);
		}
	}

	private void UpdateRifleman()
	{
		if (m_state == ENEMY_STATE_DEAD)
		{
			UpdateDead();
			return;
		}
		cAssassin h = cGame.s_assassin;
		// Both points are at chest height, so dy is the difference of the feet.
		int dx = h.m_pX - m_pX, dy = h.m_pY - ASSASSIN_BODY_HALF_HEIGHT - (m_pY - ASSASSIN_BODY_HALF_HEIGHT);
		// direction 0 up .. 4 down, mirrored to the left
		int adx = Math.abs(dx), ady = Math.abs(dy);
		// dx 10, dy -30 gives 0. dx 30, dy 10 gives 2. dx 20, dy 15 gives 3.
		int dir = ady > adx * 2 ? (dy < 0 ? 0 : 4) : adx > ady * 2 ? 2 : (dy < 0 ? 1 : 3);
		boolean inRange = !IsInHideRange && !h.isHeroDead() && adx < rifleManShootRange && ady < rifleManShootRange;
		if (inRange)
			m_flipX = dx < 0;
		// walk to the current waypoint, wait its frames there, then on to the next one
		boolean moving = false;
		if (curWaypoint != null)
		{
			int wx = curWaypoint.m_pX - m_pX, wy = curWaypoint.m_pY - m_pY;
			int sp = ENEMY_WALK_SPEED >> 8;
			if (wx != 0 || wy != 0)
			{
				// Each axis moves at most the walk step, so the rifleman lands exactly on the
				// waypoint.
				m_pX += wx > sp ? sp : wx < -sp ? -sp : wx;
				m_pY += wy > sp ? sp : wy < -sp ? -sp : wy;
				if (!inRange)
					m_flipX = wx < 0;
				moving = true;
				// The wait at a waypoint counts only once it stands there.
				m_wpStep = 0;
			}
			else if (++m_wpStep > curWaypoint.frames)
			{
				m_wpStep = 0;
				NextRiflemanWaypoint();
			}
		}
		// The default interval is 30 frames, 2 s.
		int interval = m_params[RIFLEMAN_SHOOT_INTERVAL] > 0 ? m_params[RIFLEMAN_SHOOT_INTERVAL] : 30;
		// its BULLET_TYPE_* shape: one bullet, one that bursts, or a burst of RIFLEMAN_BULLET_NUMBER
		// bullets RIFLEMAN_BULLET_GROUP_INTERVAL frames apart (m_attackCount: bullets of this burst)
		int shape = m_params[RIFLEMAN_BULLET_SHAPE];
		int burst = shape == BULLET_TYPE_MULTIPLE && m_params[RIFLEMAN_BULLET_NUMBER] > 1 ? m_params[RIFLEMAN_BULLET_NUMBER] : 1;
		// Further bullets of a burst follow the group interval (default 4 frames) and skip
		// CanShoot. m_shot then holds the newest bullet.
		boolean next = m_attackCount > 0 && m_attackCount < burst && m_timer >= (m_params[RIFLEMAN_BULLET_GROUP_INTERVAL] > 0 ? m_params[RIFLEMAN_BULLET_GROUP_INTERVAL] : 4);
		if (inRange && (next || (CanShoot() && m_timer >= interval && m_timer >= m_params[RIFLEMAN_FIRST_SHOOT_FRAME])))
		{
			m_attackCount = next ? m_attackCount + 1 : 1;
			m_timer = 0;
			m_state = ENEMY_STATE_ATTACK_LIGHT;
			// The five shoot anims must follow SHOOT_UP in the order of dir.
			SetAnim(RIFLEMAN_SHOOT_UP + dir);
			int kind = m_params[RIFLEMAN_BULLET_TYPE];
			int y = m_pY - ASSASSIN_BODY_HALF_HEIGHT - m_params[RIFLEMAN_OFFSET_Y];
			ShootAt(kind == RIFLEMAN_TYPE_ARROW ? WEAPON_ARROW : kind == RIFLEMAN_TYPE_BOMB ? WEAPON_THROWED_BOMB : WEAPON_BULLET,
				m_pX, y, kind == RIFLEMAN_TYPE_ARROW ? ARROW_FLYING_SPEED : BULLET_FLYING_SPEED, ENEMY_HIT_HERO[cGame.s_difficulty] * (kind == RIFLEMAN_TYPE_ARROW ? 1 : 2));
			if (kind == RIFLEMAN_TYPE_BULLET_EXPLODE || shape == BULLET_TYPE_SINGLE_EXPLODE)
			{
				// m_shot is the bullet ShootAt has just added.
				m_shot.m_explodes = true;
				m_shot.m_paramTime = m_params[RIFLEMAN_BULLET_EXPLODE_INTERVAL];
			}
			return;
		}
		// The shoot pose is held 6 frames.
		if (m_state == ENEMY_STATE_ATTACK_LIGHT && m_timer < 6)
			return;
		m_state = inRange ? ENEMY_STATE_ALERT : ENEMY_STATE_NORMAL;
		if (moving && curWaypoint.anim >= 0 && !inRange)
			SetAnim(curWaypoint.anim);
		else
			SetAnim(RIFLEMAN_WAIT_UP + (inRange ? dir : 2));
	}

	private void NextRiflemanWaypoint()
	{
		int k = RIFLEMAN_WAY_POINT1;
		// If the current id is not in any slot, k ends past WAY_POINT4 and the loop below starts
		// again at WAY_POINT1.
		while (k <= RIFLEMAN_WAY_POINT4 && m_params[k] != curWaypointId)
			k++;
		// It takes the next slot that holds a waypoint. With none, the last slot tried is taken,
		// which may be -1.
		for (int n = 0; n < maxWayPoint; n++)
		{
			k = k >= RIFLEMAN_WAY_POINT4 ? RIFLEMAN_WAY_POINT1 : k + 1;
			if (m_params[k] >= 0)
				break;
		}
		curWaypointId = m_params[k];
		curWaypoint = Waypoint.getWaypoint(curWaypointId);
	}

	////////////////////////////////////////////////////////////////
	// jumpman (64): runs through its four waypoints (type 55 ids, world px), catches the hero

	private void UpdateJumpman()
	{
		if (m_state == ENEMY_STATE_DEAD)
		{
			// A dead jumpman falls 4 px a frame while dying.
			m_pY += 4;
			UpdateDead();
			return;
		}
		// The default speed is 4 px a frame.
		int speed = m_params[JUMP_MAN_SPEED] > 0 ? m_params[JUMP_MAN_SPEED] : 4;
		// On the first update m_wpStep holds the slot index of the first waypoint.
		if (curWaypointId < 0 && m_wpStep == 0)
		{
			m_wpStep = JUMP_MAN_WAYPOINT1;
			curWaypointId = m_params[JUMP_MAN_WAYPOINT1];
		}
		// An id of 0 or less means there are no more waypoints.
		Waypoint w = curWaypointId > 0 ? Waypoint.getWaypoint(curWaypointId) : null;
		if (w != null)
		{
			int wx = w.m_pX - m_pX, wy = w.m_pY - m_pY;
			m_pX += wx > speed ? speed : wx < -speed ? -speed : wx;
			m_pY += wy > speed ? speed : wy < -speed ? -speed : wy;
			// Its facing is kept when it moves straight up or down.
			m_flipX = wx < 0 || (wx == 0 && m_flipX);
			// The jump anim shows while the vertical gap is more than one step.
			SetAnim(wy < -speed || wy > speed ? JUMPMAN_JUMP : JUMPMAN_RUN);
			if (m_pX == w.m_pX && m_pY == w.m_pY)
			{
				m_wpStep = m_wpStep < JUMP_MAN_WAYPOINT4 ? m_wpStep + 1 : JUMP_MAN_DEAD_ANIM;
				// A step past WAYPOINT4 gives id 0, so it takes the run-off branch from then on.
				curWaypointId = m_wpStep <= JUMP_MAN_WAYPOINT4 ? m_params[m_wpStep] : 0;
			}
		}
		else
		{
			// no more waypoints: runs on in its direction and goes away off the view
			m_flipX = m_params[JUMP_MAN_DIR] != 0;
			m_pX += m_flipX ? -speed : speed;
			SetAnim(JUMPMAN_RUN);
			// Once it is out of the view it is gone.
			if (m_visRange > 0)
			{
				cGame.RemoveActor(this);
				return;
			}
		}
		cAssassin h = cGame.s_assassin;
		GetRect();
		// The catch anim plays only if the heavy hurt landed.
		if (h != null && Overlap(_rect, h._rect) && HurtHero(ENEMY_HIT_HERO[cGame.s_difficulty], true))
			SetAnim(JUMPMAN_CATCH);
	}

	////////////////////////////////////////////////////////////////
	// citizen (1): stands or walks; alerted by a kill nearby (SendKilled), runs away and is gone

	private void UpdateCitizen()
	{
		// the kind (old woman, old man, child) is the start anim's offset in its group of three
		int kind = (_nCrtAnim + 1) % 3;
		switch (m_state)
		{
		case CITIZEN_STATE_ALERT:
			SetAnim(CITIZEN_ALERT + kind);
			// It is alert for 8 frames, then runs.
			if (m_timer >= 8)
			{
				m_state = CITIZEN_STATE_RUN;
				m_timer = 0;
			}
			break;
		case CITIZEN_STATE_RUN:
			SetAnim(CITIZEN_RUN + kind);
			// It runs at twice its run speed and turns at walls and gaps.
			if (!EnemyStep(m_flipX ? -(CITIZEN_RUN_SPEEDX >> 8) * 2 : (CITIZEN_RUN_SPEEDX >> 8) * 2))
				m_flipX = !m_flipX;
			// It is removed only after a minimum run and when far enough from the view.
			if (m_timer > CITIZEN_ALERT_RUN_FRAMES && m_visRange >= CITIZEN_DISAPPEAR_RANGE)
				cGame.RemoveActor(this);
			break;
		default:
			// Only the walk anims move. Any other start anim stands still.
			if (_nCrtAnim >= CITIZEN_WALK && _nCrtAnim <= CITIZEN_WALK2)
			{
				m_state = CITIZEN_STATE_WALK;
				if (!EnemyStep(m_flipX ? -(CITIZEN_WALK_SPEEDX >> 8) : CITIZEN_WALK_SPEEDX >> 8))
					m_flipX = !m_flipX;
			}
		}
	}

	////////////////////////////////////////////////////////////////
	// assistant props (4): a shot of the hero (SendArrowAttack, from his feet x, y) drops or
	// breaks the prop in front of him at his height

	private void AssistantHit(int x, int y, cActor shooter)
	{
		GetRect();
		// The prop must be ahead of the shooter. With no shooter it always is.
		boolean ahead = shooter == null || (shooter.m_flipX ? _rect[0] < x : _rect[2] > x);
		// The prop must be on screen and overlap the band from the shot's y up to two body halves
		// above it.
		if (!ahead || m_visRange > 0 || y - ASSASSIN_BODY_HALF_HEIGHT * 2 > _rect[3] || y < _rect[1])
			return;
		switch (_nCrtAnim)
		{
		case ASSISTANT_PANT:		SetAnim(ASSISTANT_PANT_DROP); m_vY = 0; break;
		case ASSISTANT_BONUS_JAR:	SetAnim(ASSISTANT_JAR_DESTROYED); break;
		case ASSISTANT_BONUS_JAR_2:	SetAnim(ASSISTANT_JAR_DESTROYED_2); break;
		case ASSISTANT_BARREL:		SetAnim(ASSISTANT_BARREL_EXPLODE); break;
		default: return;
		}
		// State 1 starts UpdateAssistant's fall or its end.
		m_state = 1;
		m_timer = 0;
	}

	private void UpdateAssistant()
	{
		if (m_state == 0)
			return;
		if (_nCrtAnim == ASSISTANT_PANT_DROP && EnemyTile(m_pX, m_pY) == PHY_AIR)
		{
			// falls to the floor
			m_vY += ASSISTANT_PANT_DROP_AY;
			if (m_vY > ASSISTANT_PANT_DROP_MAX_VY)
				m_vY = ASSISTANT_PANT_DROP_MAX_VY;
			m_pY += m_vY >> 8;
			if (EnemyTile(m_pX, m_pY) != PHY_AIR)
				m_pY -= m_pY % TILE_HEIGHT;
		}
		else if (m_timer > 2 && IsAnimEnded())
			_flags |= ACTOR_FLAG_STOP_ANIM;
	}

	/** an enemy the hero fights (its blood bar shows) */
	static boolean isEnemyInFight(cActor a)
	{
		// Missiles and hearts, unaware enemies and dead ones are not in a fight.
		return a != null && a.m_shooter == null && a.m_blood > 0 && a.m_state != ENEMY_STATE_NORMAL && a.m_state != ENEMY_STATE_DEAD;
	}

	////////////////////////////////////////////////////////////////
	// bosses and speed levels (types 9 21 24 26 28 29 30 32 33 36 48 61 77)

	// flying hero states (cAssassin type 25, m_subState)
	static final int FLY_NORMAL = 0;
	static final int FLY_ATTACK = 1;
	static final int FLY_HURT = 2;
	static final int FLY_DIE = 3;
	// held left/right rolls, dives (double-pressed down or up, untouchable) and the top kill (fire with up held)
	static final int FLY_ROLL = 4;
	static final int FLY_DIVE = 5;
	static final int FLY_TOP_KILL = 6;
	// damage to the flying hero
	static final int FLY_HURT_BOMB = 20;
	static final int FLY_HURT_BULLET = 10;
	static final int FLY_HURT_BARRIER = 10;
	// a gold coin's magic
	static final int GOLD_MAGIC = 10;
	// a speed-level bomb's drift down the view, 1/256 px per frame
	static final int SPD_BOMB_SPEEDY = 512;
	// blood a boss loses to one hero hit, and frames it then ignores hits
	static final int BOSS_HIT_DAMAGE = 100;
	static final int BOSS_STONE_DAMAGE = 300;
	static final int BOSS_HIT_FRAMES = 8;
	static final int FINALBOSS_HURT_HERO = 20;
	static final int CARDINAL_HIT_DAMAGE = 10;

	// boss set-up done (the constructor leaves bosses at zero blood)
	boolean m_bossInited;
	// a gun's NORMAL anim; ATTACK, BROKEN and DESTROYED follow it
	int m_gunAnim;
	// frames left that hits are ignored; frames spent in the current state
	int m_hitFrames;
	int m_bossTimer;

	// speed-level groups: record slots of a group member (the level files write them as 22=, 23=, 24=)
	static final int SPD_GROUP_BAND_SLOT = 22;
	static final int SPD_GROUP_PLACE_SLOT = 23;
	static final int SPD_GROUP_ID_SLOT = 24;
	// the group a member belongs to (m_logicId goes to -1 when cGame releases it); the group placed last
	int m_group;
	static int s_arrangedGroup;
	static cActor s_flyShadow;

	/**
	 * The final boss is known from the start (its bar; cGame restores its blood at a checkpoint).
	 * On a speed level a record with a group id (slot 24 > 0) is held by cGame until a member
	 * meets the view; slot 22 is the background band the view then repeats (m_GoodsType), slot
	 * 23 the member's place at that moment (m_paramY: 2 the view's bottom, -2 its top, 0 where it is).
	 */
	void BossPostConstruct(short[] eData)
	{
		if (cGame.LEVEL_TYPE[cGame.s_level] == LEVEL_SPEED)
		{
			if (eData[SPD_GROUP_ID_SLOT] > 0)
			{
				m_logicId = m_group = eData[SPD_GROUP_ID_SLOT];
				m_GoodsType = eData[SPD_GROUP_BAND_SLOT];
				m_paramY = eData[SPD_GROUP_PLACE_SLOT];
			}
			// cGame reuses the buffer: a shorter record after this one must not inherit the group
			eData[SPD_GROUP_BAND_SLOT] = eData[SPD_GROUP_PLACE_SLOT] = eData[SPD_GROUP_ID_SLOT] = 0;
			// Each speed-level record sets the released group and the placed group back to none.
			cGame.s_levelLogicId = 0;
			s_arrangedGroup = 0;
		}
		if (m_actorType == ACTOR_ASS_FLY_SHADOW)
		{
			// updated by the flying hero, so it does not keep cGame's group loop busy
			_flags |= ACTOR_FLAG_IS_LINK_ACTOR;
			s_flyShadow = this;
		}
		if (m_actorType == ACTOR_FINAL_BOSS)
		{
			m_blood = BOSS_MAX_BLOOD;
			cGame.s_finalboss = this;
		}
	}

	void UpdateBoss()
	{
		// A group member that left the view's bottom does no more work.
		if (m_group > 0 && !UpdateGroupMember())
			return;
		// The hit cooldown runs down one per frame.
		if (m_hitFrames > 0)
			m_hitFrames--;
		switch (m_actorType)
		{
		case ACTOR_HS_BONUS:		UpdateHsBonus(); break;
		case ACTOR_HS_WEAPON:		UpdateHsWeapon(); break;
		case ACTOR_HS_CANNON:		UpdateHsCannon(); break;
		case ACTOR_HS_BOSS:			UpdateHsBoss(); break;
		case ACTOR_HS_BOSS_ATTACK_POINT:	UpdateAttackPoint(); break;
		case ACTOR_ASS_FLY_SHADOW:	UpdateFlyShadow(); break;
		case ACTOR_FINAL_BOSS:		UpdateFinalBoss(); break;
		case ACTOR_BOSS_SHELL:		UpdateBossShell(); break;
		case ACTOR_BOSS_EX:			UpdateBossEx(); break;
		case ACTOR_BOSS_CARLOG:		UpdateCardinal(); break;
		case ACTOR_FEMALE_BOSS:		UpdateFemaleBoss(); break;
		}
		GetRect();
	}

	void BossMessage(int msg, int x, int y, cActor sender)
	{
		// Only hero attacks count as boss hits.
		if (msg != MSG_BE_ATTACKED && msg != MSG_FLY_BE_ATTACKED)
			return;
		BossHit();
	}

	/** a released group member: the first one places the group; one that leaves the view's bottom is gone */
	private boolean UpdateGroupMember()
	{
		// The first member updated after its group's release places the whole group, once.
		if (cGame.s_levelLogicId == m_group && s_arrangedGroup != m_group)
		{
			s_arrangedGroup = m_group;
			for (int i = 0; i < cGame.s_actors_num; i++)
			{
				cActor a = cGame.s_actors[i];
				if (a == null || a.m_group != m_group || a.m_paramY == 0)
					continue;
				// cGame's ArrangeLogicEnemy rule
				if (a.m_paramY == 2)
					a.m_pY = cGame.s_cameraY + 240 + 67;
				else if (a.m_paramY == -2)
					a.m_pY = cGame.s_cameraY;
				// Its range is refreshed right after the move.
				a.OnScreenTest();
			}
		}
		GetRect();
		// With no rect, the top is taken as 64 px over the feet.
		int top = (_rect[1] | _rect[3]) != 0 ? _rect[1] : m_pY - 64;
		// The member goes once its top is below the view's bottom.
		if (top > cGame.s_cameraY + SCREEN_HEIGHT)
		{
			cGame.RemoveActor(this);
			return false;
		}
		return true;
	}

	/** one hero hit (the attack box on the body, or a message); repeats within BOSS_HIT_FRAMES count once */
	void BossHit()
	{
		// Hits within 8 frames (about 0.5 s) count once.
		if (m_hitFrames > 0)
			return;
		m_hitFrames = BOSS_HIT_FRAMES;
		switch (m_actorType)
		{
		case ACTOR_HS_BONUS:
			if (_nCrtAnim == HS_BONUS_BARRIER)
				SetAnim(HS_BONUS_BARRIER_CRASH);
			else if (_nCrtAnim == HS_BONUS_BONUSURN)
				SetAnim(HS_BONUS_BONUSURN_CRASH);
			break;
		case ACTOR_HS_WEAPON:
			if (IsSpdBomb())
				SetAnim(HS_WEAPON_SPD_BOMB_EXPLODE);
			break;
		case ACTOR_HS_CANNON:
			if (m_state == 0)
			{
				m_blood -= HS_CANNON_HURT_BLOOD;
				if (m_blood <= 0)
				{
					m_state = 1;
					// m_gunAnim + 2 is the gun's BROKEN anim.
					SetAnim(m_gunAnim + 2);
				}
			}
			break;
		case ACTOR_HS_BOSS_ATTACK_POINT:
			if (m_state == 0)
			{
				m_blood -= HS_CANNON_HURT_BLOOD;
				if (m_blood <= 0)
				{
					m_state = 1;
					SetAnim(HS_BOSS_GUN_DIE);
				}
			}
			break;
		case ACTOR_FINAL_BOSS:
			HurtFinalBoss(BOSS_HIT_DAMAGE);
			break;
		case ACTOR_BOSS_SHELL:
			SetAnim(BOSS_SHELL_SHELL_HURT);
			break;
		case ACTOR_BOSS_EX:
			// a hanging stone falls; in the boss's mode 3 it is the one that finishes it
			if (_nCrtAnim == BOSS_FX_FINALBOSS_STONE_NORMAL)
			{
				SetAnim(BOSS_FX_FINALBOSS_STONE_FALL);
				if (cGame.s_finalboss != null && cGame.s_finalboss.m_state == FINALBOSS_STATE_MODE3)
					m_state = STONE_STATE_TRIGGER_KILL_FINALBOSS;
			}
			break;
		case ACTOR_FEMALE_BOSS:
			HurtFemaleBoss();
			break;
		case ACTOR_BOSS_CARLOG:
			if (m_blood > 0)
			{
				m_blood -= CARDINAL_HIT_DAMAGE;
				if (m_blood <= 0)
				{
					m_blood = 0;
					SetAnim(BOSS_CARLOG_DIE);
				}
			}
			break;
		}
	}

	static boolean RectHit(int[] a, int[] b)
	{
		// An all-zero rect never hits.
		if ((a[0] | a[1] | a[2] | a[3]) == 0 || (b[0] | b[1] | b[2] | b[3]) == 0)
			return false;
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	// the hero's attack box is on this body
	boolean HeroHitsMe()
	{
		cAssassin h = cGame.s_assassin;
		return h != null && RectHit(h._rectAtt, _rect);
	}

	boolean TouchHero()
	{
		cAssassin h = cGame.s_assassin;
		return h != null && RectHit(h._rect, _rect);
	}

	/** the flying hero takes damage; the last point starts his death */
	static void HurtFlyHero(int damage)
	{
		cAssassin h = cGame.s_assassin;
		// A roll, a dive, dying, invincibility or god mode take no damage.
		if (h == null || h.m_actorType != ACTOR_ASSASSIN_FLY || h.m_subState == FLY_DIE
				|| h.m_subState == FLY_ROLL || h.m_subState == FLY_DIVE
				|| s_invincibilityFrames > 0 || cAssassin.s_playerIsGod)
			return;
		cAssassin.s_Goods[GOODS_HEART] -= damage;
		s_invincibilityFrames = ASSASSIN_INVINCIBILITY_FRAMES;
		h.m_paramTime = 0;
		if (cAssassin.s_Goods[GOODS_HEART] <= 0)
		{
			// Blood is clamped at 0, and that is what starts the death.
			cAssassin.s_Goods[GOODS_HEART] = 0;
			h.m_subState = FLY_DIE;
			h.SetAnim(ASSASSIN_FLY_DIE);
		}
		else
		{
			h.m_subState = FLY_HURT;
			h.SetAnim(ASSASSIN_FLY_HURT);
		}
	}

	/** the flying hero's attack box hits what it covers, once per attack */
	static void FlyHeroAttack(cActor hero)
	{
		int[] att = hero._rectAtt;
		if ((att[0] | att[1] | att[2] | att[3]) == 0)
			return;
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			// Only on-screen actors that are drawn and in no logic group can be hit.
			if (a != null && a.m_visRange == 0 && a.m_logicId == -1 && (a._flags & ACTOR_FLAG_NOT_DRAW) == 0
					&& RectHit(att, a._rect))
				a.SendMessage(MSG_BE_ATTACKED, hero.m_pX, hero.m_pY, hero);
		}
	}

	/** the gold coins of the level, for the coin HUD */
	static int CountLevelGold()
	{
		int n = 0;
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a != null && a.m_actorType == ACTOR_HS_BONUS
					&& (a._nCrtAnim == HS_BONUS_BONUSGOLD || a._nCrtAnim == HS_BONUS_BONUSGOLD2 || a._nCrtAnim == HS_BONUS_BONUSURN))
				n++;
		}
		return n;
	}

	static void AddGold()
	{
		cGame.s_statistic[cGame.STATISTIC_HORSE_BONUS]++;
		// the coin and magic HUD shows for a while
		if (cGame.m_MagicValue <= 0)
			cGame.m_MagicValue = 1;
		cGame.m_MagicAddValue += GOLD_MAGIC;
		cGame.m_MagicMoveOut = SL_MAGIC_BAR_MOVE_OUT_WAIT_TIMES + SL_MAGIC_BAR_MOVE_OUT_STEP;
	}

	// 28: barriers hurt the hero and break, gold is collected, urns break into gold
	private void UpdateHsBonus()
	{
		switch (_nCrtAnim)
		{
		case HS_BONUS_BONUSGOLD:
		case HS_BONUS_BONUSGOLD2:
			if (TouchHero())
			{
				AddGold();
				SetAnim(HS_BONUS_BONUSGOLD_GOT);
			}
			break;
		case HS_BONUS_BARRIER:
			if (TouchHero())
			{
				HurtFlyHero(FLY_HURT_BARRIER);
				SetAnim(HS_BONUS_BARRIER_CRASH);
			}
			break;
		case HS_BONUS_BONUSURN_CRASH:
			if (IsAnimEnded())
			{
				AddGold();
				// The urn gives its gold when the crash anim ends.
				SetAnim(HS_BONUS_BONUSURN_BROKEN);
			}
			break;
		case HS_BONUS_BONUSGOLD_GOT:
		case HS_BONUS_BARRIER_CRASH:
			if (IsAnimEnded())
				cGame.RemoveActor(this);
			break;
		}
	}

	private boolean IsSpdBomb()
	{
		return _nCrtAnim == HS_WEAPON_SPD_BOMB || _nCrtAnim == HS_WEAPON_SPD_BOMB2 || _nCrtAnim == HS_WEAPON_SPD_BOMB3;
	}

	// 24: bombs drift down the view and blow up on the hero; bullets fly on and hurt him
	private void UpdateHsWeapon()
	{
		if (_nCrtAnim == HS_WEAPON_SPD_BOMB_EXPLODE || _nCrtAnim == HS_WEAPON_SPD_BOMB_EXPLODE2
				|| _nCrtAnim == HS_WEAPON_SPD_BOAT_EXPLODE || _nCrtAnim == HS_WEAPON_BULLET_EXPLODE)
		{
			if (IsAnimEnded())
				cGame.RemoveActor(this);
			return;
		}
		if (IsSpdBomb())
		{
			// 512 >> 8 moves 2 px a frame.
			m_pY += SPD_BOMB_SPEEDY >> 8;
			GetRect();
			if (TouchHero())
			{
				HurtFlyHero(FLY_HURT_BOMB);
				SetAnim(HS_WEAPON_SPD_BOMB_EXPLODE);
			}
			return;
		}
		// a bullet
		m_pX += m_vX >> 8;
		m_pY += m_vY >> 8;
		GetRect();
		if (TouchHero())
		{
			HurtFlyHero(FLY_HURT_BULLET);
			SetAnim(HS_WEAPON_BULLET_EXPLODE);
		}
		// the range after this move: cGame no longer updates it once out of range
		else if (ComputeVisRange() >= ACTOR_UPDATEAI_RANGE)
			cGame.RemoveActor(this);
	}

	// 30: waits, then shoots down at the hero every WAITTIMES frames until destroyed
	private void UpdateHsCannon()
	{
		if (!m_bossInited)
		{
			m_bossInited = true;
			// Blood that was restored is kept. Only zero gets the default.
			if (m_blood <= 0)
				m_blood = HS_CANNON_BLOOD;
			// The first shot waits params[0] frames.
			m_bossTimer = m_params[0];
			// a turret, barrel or flak of a boss keeps its group, a lone cannon is a turret
			m_gunAnim = _nCrtAnim == HS_BOSS_GUN_BARREL_NORMAL || _nCrtAnim == HS_BOSS_GUN_FLAK_NORMAL ? _nCrtAnim : HS_BOSS_GUN_NORMAL;
			SetAnim(m_gunAnim);
		}
		if (m_state != 0)
		{
			// BROKEN plays to its end, then DESTROYED holds.
			if (_nCrtAnim == m_gunAnim + 2 && IsAnimEnded())
				SetAnim(m_gunAnim + 3);
			return;
		}
		if (HeroHitsMe())
			BossHit();
		// The ATTACK anim goes back to NORMAL once it ends.
		if (_nCrtAnim == m_gunAnim + 1 && IsAnimEnded())
			SetAnim(m_gunAnim);
		// The count keeps running off screen, so an overdue gun fires as soon as it is back in
		// view.
		if (--m_bossTimer <= 0 && m_visRange == 0)
		{
			// A zero interval falls back to the default wait.
			m_bossTimer = m_params[1] > 0 ? m_params[1] : HS_BOSS_GUN_FLAK_BULLET_WAIT_TIMES;
			SetAnim(m_gunAnim + 1);
			// down the view, faster than it scrolls, leaning toward the hero
			ShootHsBullet(HS_WEAPON_BULLET_DOWN, 0,
					cGame.s_assassin.m_pX < m_pX ? -HS_BOSS_GUN_BULLET_SPEED_Y_TYPE_0 : HS_BOSS_GUN_BULLET_SPEED_Y_TYPE_0,
					(cGame.s_camSpeed << 8) + HS_BOSS_GUN_BULLET_SPEED_Y_TYPE_1 * 2);
		}
	}

	/** a speed-level bullet (type 24) from this gun, drawn over it and in no logic group */
	private void ShootHsBullet(int anim, int flags, int vx, int vy)
	{
		cActor b = new cActor();
		b.m_actorType = ACTOR_HS_WEAPON;
		b._sprite = cGame.GetSprite(SPRITE_HS_WEAPON);
		b._nCrtAnim = anim;
		b._flags = flags;
		b.m_pX = m_pX;
		b.m_pY = m_pY;
		b.m_z_order = m_z_order + 1;
		b.m_vX = vx;
		b.m_vY = vy;
		// Bullets belong to no group, so UpdateBoss runs them directly.
		b.m_logicId = -1;
		cGame.AddActor(b);
	}

	// 32: a gun on the speed boss that turns to the hero (up, up-right, right, down-right, down,
	// mirrored to the left), shoots along that line every while, and dies into a corpse
	private void UpdateAttackPoint()
	{
		if (!m_bossInited)
		{
			m_bossInited = true;
			if (m_blood <= 0)
				m_blood = HS_CANNON_BLOOD;
			m_bossTimer = HS_BOSS_GUN_FLAK_BULLET_WAIT_TIMES;
		}
		if (m_state != 0)
		{
			if (_nCrtAnim == HS_BOSS_GUN_DIE && IsAnimEnded())
				SetAnim(HS_BOSS_GUN_CORPSE);
			return;
		}
		if (HeroHitsMe())
			BossHit();
		// The hit just taken may have destroyed the gun.
		if (m_state != 0)
			return;
		cAssassin h = cGame.s_assassin;
		int dx = h.m_pX - m_pX, dy = h.m_pY - m_pY;
		int adx = dx < 0 ? -dx : dx, ady = dy < 0 ? -dy : dy;
		// 0 up, 1 up-right, 2 right, 3 down-right, 4 down
		int dir;
		// The same split as the rifleman's: dx 10, dy -30 gives 0, up.
		if (adx * 2 < ady)
			dir = dy < 0 ? 0 : 4;
		else if (ady * 2 < adx)
			dir = 2;
		else
			dir = dy < 0 ? 1 : 3;
		if (dx < 0)
			_flags |= 1;
		else
			_flags &= ~1;
		boolean shooting = _nCrtAnim >= HS_BOSS_GUN_SHOOT_UP && _nCrtAnim <= HS_BOSS_GUN_SHOOT_DOWN && !IsAnimEnded();
		if (--m_bossTimer <= 0 && m_visRange == 0)
		{
			m_bossTimer = HS_BOSS_GUN_FLAK_BULLET_WAIT_TIMES;
			SetAnim(HS_BOSS_GUN_SHOOT_UP + dir);
			int v = HS_BOSS_GUN_BULLET_SPEED_X_TYPE_0;
			// Diagonals use 7/10 of the speed on each axis, so v 1000 gives 700.
			int[] vx = {0, v * 7 / 10, v, v * 7 / 10, 0};
			int[] vy = {-v, -v * 7 / 10, 0, v * 7 / 10, v};
			// plus the scroll, so it flies its line in the view
			ShootHsBullet(HS_WEAPON_BULLET_UP + dir, _flags & 1, dx < 0 ? -vx[dir] : vx[dir], vy[dir] + (cGame.s_camSpeed << 8));
		}
		else if (!shooting)
			SetAnim(HS_BOSS_GUN_WAIT_UP + dir);
	}

	// 21: the speed-level boss (no sprite of its own): met on screen it stops the scroll until its
	// guns (type 30, uids in its TURRET1, BARREL1, BARREL2 and FLAK params) are destroyed
	private void UpdateHsBoss()
	{
		if (m_state == HS_BOSS_STATE_OVER)
			return;
		if (m_state == HS_BOSS_STATE_INIT)
		{
			// The boss waits until it is on screen, then stops the scroll.
			if (m_visRange != 0)
				return;
			m_state = HS_BOSS_STATE_SELECT;
			cGame.s_camSpeed = 0;
		}
		for (int i = 0; i < HS_BOSS_MAX_GUN; i++)
		{
			// Slots with uid 0 are skipped. A gun that no longer exists counts as destroyed.
			cActor g = m_params[i] > 0 ? cGame.GetActorByUID(m_params[i]) : null;
			if (g != null && g.m_state == 0)
				return;
		}
		m_state = HS_BOSS_STATE_OVER;
		// With every gun destroyed, the scroll starts again.
		cGame.s_camSpeedNew = cGame.LEVEL_SPEED_CAM_DEFAULT;
	}

	// 26: the flying hero's shadow below him
	private void UpdateFlyShadow()
	{
		// the loading caches the shadow's palette 1 only
		if (_sprite != null)
			_sprite.SetCurrentPalette(1);
		m_pX = cGame.s_assassin.m_pX + ASSASSIN_FLY_SHADOW_X_OFFSET;
		m_pY = cGame.s_assassin.m_pY + ASSASSIN_FLY_SHADOW_X_OFFSET;
	}

	////////////////////////////////////////////////////////////////
	// final boss (level 8): walks to the hero and strikes; hero hits and falling stones hurt it.
	// Its bar at BOSS_MODE2_BLOOD starts mode 2: it prays, hangs FINALBOSS_STONENUM stones over
	// its first place and chases faster; at BOSS_MODE3_BLOOD mode 3: it stands and casts
	// fireballs, and a stone knocked down then finishes it.

	void HurtFinalBoss(int damage)
	{
		if (m_blood <= 0)
			return;
		m_blood -= damage;
		if (m_blood <= 0)
		{
			m_blood = 0;
			// Zero blood sets MODE3 with the dying anim. UpdateFinalBoss takes the dead path from
			// then on.
			m_state = FINALBOSS_STATE_MODE3;
			SetAnim(FINALBOSS_COURSE_OF_DIE);
			m_bossTimer = 0;
		}
		else
		{
			SetAnim(FINALBOSS_HURT);
			m_bossTimer = 0;
		}
		// The shell shows every hurt the boss takes.
		if (cGame.s_finalbossshell != null)
			cGame.s_finalbossshell.SetAnim(BOSS_SHELL_SHELL_HURT);
	}

	private void UpdateFinalBoss()
	{
		cAssassin h = cGame.s_assassin;
		if (!m_bossInited)
		{
			m_bossInited = true;
			cGame.s_finalboss = this;
			// The first place is saved only when none was restored.
			if (m_params[FINALBOSS_INITPOSX] == 0)
			{
				m_params[FINALBOSS_INITPOSX] = m_pX;
				m_params[FINALBOSS_INITPOSY] = m_pY;
			}
			m_subState = FB_COMMON;
		}
		m_bossTimer++;
		if (m_blood <= 0)
		{
			// dying, then the end of the game
			if (_nCrtAnim == FINALBOSS_COURSE_OF_DIE && IsAnimEnded())
				SetAnim(FINALBOSS_DIED);
			// The ending comes FINALBOSS_TIRED_TIME frames after the killing hit reset the timer.
			// == fires it once, and only in LEVEL.
			if (m_bossTimer == FINALBOSS_TIRED_TIME && GLLib.s_game_state == LEVEL)
				FinishLevel();
			return;
		}
		// The mode follows the blood. Entering a mode sets its first sub-state below.
		int mode = m_blood > BOSS_MODE2_BLOOD ? FINALBOSS_STATE_MODE1 : m_blood > BOSS_MODE3_BLOOD ? FINALBOSS_STATE_MODE2 : FINALBOSS_STATE_MODE3;
		if (mode != m_state)
		{
			m_state = mode;
			m_subState = mode == FINALBOSS_STATE_MODE2 ? FB_MODE2_START_STONE1 : FB_MODE3_FIREBALL_ATTACK;
		}
		if (HeroHitsMe())
			BossHit();
		// The hurt anim pauses all other behaviour.
		if (_nCrtAnim == FINALBOSS_HURT)
		{
			if (IsAnimEnded())
				SetAnim(FINALBOSS_WAIT);
			return;
		}
		int dx = h.m_pX - m_pX;
		m_flipX = dx < 0;
		if (m_flipX)
			_flags |= 1;
		else
			_flags &= ~1;
		if (m_subState == FB_MODE2_START_STONE1)
		{
			if (_nCrtAnim != FINALBOSS_PREPARE_TO_PRAY)
				PlayOnce(FINALBOSS_PREPARE_TO_PRAY);
			else if (IsAnimEnded())
			{
				m_subState = FB_MODE2_START_STONE2;
				SetAnim(FINALBOSS_PRAYING_1);
				m_bossTimer = 0;
			}
			return;
		}
		if (m_subState == FB_MODE2_START_STONE2)
		{
			if (m_bossTimer < FINALBOSS_PRAY_MODE2_TIME)
				return;
			// the level's stone hangs 80 px over the ground
			for (int i = 0; i < FINALBOSS_STONENUM; i++)
				AddBossEx(m_params[FINALBOSS_INITPOSX] + (i - 1) * FINALBOSS_FIREPOLEPERDISTX, m_params[FINALBOSS_INITPOSY] - 80, BOSS_FX_FINALBOSS_STONE_NORMAL);
			// The mode-2 attack logic below already runs on this same frame.
			m_subState = FB_MODE2_ATTAK;
			SetAnim(FINALBOSS_WAIT);
		}
		if (m_subState == FB_MODE3_FIREBALL_ATTACK)
		{
			if (m_bossTimer >= FINALBOSS_MODE3_WAIT_TIME)
			{
				PlayOnce(FINALBOSS_FIREBALL_HORIZONTAL);
				cActor f = AddBossEx(m_pX, m_pY - FIREBALL_AJUST_OFFY, BOSS_FX_FIREBALL_HORIZONTAL);
				f.m_vX = m_flipX ? -FIREBALL_SPEED : FIREBALL_SPEED;
				f._flags = _flags & 1;
				m_bossTimer = 0;
			}
			return;
		}
		if (_nCrtAnim == FINALBOSS_ATTACK)
		{
			if (IsAnimEnded())
			{
				int dy = h.m_pY - m_pY;
				// The strike hits within the attack distance plus 10 px and 40 px up or down. x
				// carries the damage.
				if (dx < FINALBOSS_COMMONATTACK_DISTX + 10 && dx > -FINALBOSS_COMMONATTACK_DISTX - 10 && dy < 40 && dy > -40)
					h.SendMessage(MSG_BE_ATTACKED, FINALBOSS_HURT_HERO, 0, this);
				SetAnim(FINALBOSS_WAIT);
				m_bossTimer = 0;
			}
			return;
		}
		// There is a pause between strikes.
		if (_nCrtAnim == FINALBOSS_WAIT && m_bossTimer < FINALBOSS_WAIT_TIME)
			return;
		if (dx > FINALBOSS_COMMONATTACK_DISTX || dx < -FINALBOSS_COMMONATTACK_DISTX)
		{
			SetAnim(FINALBOSS_MOVE_FORWARD);
			int v = m_state == FINALBOSS_STATE_MODE2 ? FINALBOSS_MODE2_MOVE_SPEED : FINAL_BOSS_MOVE_SPEEDX;
			// The speed is in 1/256 px.
			m_pX += (dx > 0 ? v : -v) >> 8;
		}
		else
		{
			SetAnim(FINALBOSS_ATTACK);
			m_bossTimer = 0;
		}
	}

	/** a stone or fireball (type 61) of the final boss */
	static cActor AddBossEx(int x, int y, int anim)
	{
		cActor a = new cActor();
		a.m_actorType = ACTOR_BOSS_EX;
		a._sprite = cGame.GetSprite(SPRITE_BOSSEX);
		a._nCrtAnim = anim;
		a.m_pX = x;
		a.m_pY = y;
		cGame.AddActor(a);
		return a;
	}

	/** the level is won: the level-end dialog (type 3; on level 8 it leads to END) */
	static void FinishLevel()
	{
		if (cGame.StartDialog(3, 1 + cGame.s_level, 1, 1))
			cGame.setGameState(DIALOG);
		else
			cGame.setGameState(cGame.s_level == FINALBOSS_LEVEL ? END : LEVELEND);
	}

	// 36: shows the final boss's hurts
	private void UpdateBossShell()
	{
		// The shell registers itself on every update.
		cGame.s_finalbossshell = this;
		if (HeroHitsMe())
			BossHit();
		if (_nCrtAnim == BOSS_SHELL_SHELL_HURT && IsAnimEnded())
			SetAnim(BOSS_SHELL_SHELL_RECOVER);
		else if (_nCrtAnim == BOSS_SHELL_SHELL_RECOVER && IsAnimEnded())
			SetAnim(BOSS_SHELL_SHELL_NOMAL);
		if (cGame.s_finalboss != null && cGame.s_finalboss.m_blood <= 0)
			_flags |= ACTOR_FLAG_NOT_DRAW;
	}

	// 61: a stone the hero knocks down; falling on the final boss it hurts it. Or the boss's fireball.
	private void UpdateBossEx()
	{
		switch (_nCrtAnim)
		{
		case BOSS_FX_FINALBOSS_STONE_NORMAL:
			if (HeroHitsMe())
				BossHit();
			break;
		case BOSS_FX_FINALBOSS_STONE_FALL:
			m_pY += BOMB_BIG_STONE_FALL_VY >> 8;
			GetRect();
			cActor boss = cGame.s_finalboss;
			if (boss != null && boss.m_blood > 0 && RectHit(_rect, boss._rect))
			{
				// The stone knocked down in mode 3 takes all of the boss's remaining blood.
				boss.HurtFinalBoss(m_state == STONE_STATE_TRIGGER_KILL_FINALBOSS ? boss.m_blood : BOSS_STONE_DAMAGE);
				SetAnim(BOSS_FX_FINALBOSS_STONE_HITBOSSBREAK);
			}
			else if (cGame.GetTilesetP(m_pX / TILE_WIDTH, m_pY / TILE_HEIGHT) >= PHY_GROUND)
				SetAnim(BOSS_FX_FINALBOSS_STONE_BREAK);
			break;
		case BOSS_FX_FIREBALL_HORIZONTAL:
			m_pX += m_vX >> 8;
			GetRect();
			if (TouchHero())
			{
				cGame.s_assassin.SendMessage(MSG_BE_FIRED, FINALBOSS_HURT_HERO, 0, this);
				SetAnim(BOSS_FX_FIREBALL_BOMB);
			}
			else if (ComputeVisRange() >= ACTOR_UPDATEAI_RANGE)
				cGame.RemoveActor(this);
			break;
		case BOSS_FX_FINALBOSS_STONE_BREAK:
		case BOSS_FX_FINALBOSS_STONE_HITBOSSBREAK:
		case BOSS_FX_FIREBALL_BOMB:
			if (IsAnimEnded())
				cGame.RemoveActor(this);
			break;
		}
	}

	////////////////////////////////////////////////////////////////
	// cardinal: runs away from the hero; lost off screen the mission fails

	private void UpdateCardinal()
	{
		cAssassin h = cGame.s_assassin;
		if (!m_bossInited)
		{
			m_bossInited = true;
			cGame.s_cardinal = this;
			// The cardinal gets full blood on its first update.
			m_blood = CARDINAL_MAX_BLOOD;
		}
		if (HeroHitsMe())
			BossHit();
		if (m_blood <= 0)
		{
			// dies, then lies in his blood: the escape test stops (anims 4 and 5)
			if (_nCrtAnim == BOSS_CARLOG_DIE && IsAnimEnded())
				SetAnim(BOSS_CARLOG_BLOOD);
			else if (_nCrtAnim == BOSS_CARLOG_BLOOD && IsAnimEnded())
				SetAnim(BOSS_CARLOG_BLOOD2);
			return;
		}
		// waits until the hero first sees him, then flees
		boolean cine = cGame.s_Control != null && cGame.s_Control.IsCinematicRunning();
		if (m_state == 0)
		{
			// He stands still during a cinematic or while off screen.
			if (cine || m_visRange != 0)
			{
				SetAnim(BOSS_CARLOG_STAND);
				return;
			}
			m_state = 1;
		}
		int dx = m_pX - h.m_pX;
		int adx = dx < 0 ? -dx : dx;
		// walks away, runs when the hero is near
		int v = adx < 120 ? CARDINAL_RUN_SPEEDX : CARDINAL_WALK_SPEEDX;
		int dir = dx < 0 ? -1 : 1;
		int nx = m_pX + dir * (v >> 8);
		// He keeps 20 px from the map's edges and stands there.
		if (nx > 20 && nx < cGame.s_mapWidth - 20)
		{
			m_pX = nx;
			SetAnim(BOSS_CARLOG_WALK);
		}
		else
			SetAnim(BOSS_CARLOG_STAND);
		m_flipX = dir < 0;
		if (m_flipX)
			_flags |= 1;
		else
			_flags &= ~1;
	}

	////////////////////////////////////////////////////////////////
	// female boss: runs at the hero, strikes twice, then is tired a while; far off she shoots.
	// Her blood shows in cGame's bar while she lives (m_FemaleBoss). No sprite of her own: she
	// is drawn with the guards' sprite.

	static final int FEMALE_BOSS_HIT_DAMAGE = 150;
	static final int FEMALE_BOSS_HURT_HERO = 15;

	void HurtFemaleBoss()
	{
		// No hits count while she jumps back.
		if (m_blood <= 0 || _nCrtAnim == FEMALE_BOSS_JUMP_BACK)
			return;
		// blocks unless tired or striking
		if (_nCrtAnim != FEMALE_BOSS_TIRED && _nCrtAnim != FEMALE_BOSS_ATTACK && m_subState < FEMALE_BOSS_DAMAGED_COUNT)
		{
			m_subState++;
			SetAnim(FEMALE_BOSS_BLOCK);
			m_bossTimer = 0;
			return;
		}
		m_subState = 0;
		m_blood -= FEMALE_BOSS_HIT_DAMAGE;
		m_bossTimer = 0;
		if (m_blood <= 0)
		{
			m_blood = 0;
			SetAnim(FEMALE_BOSS_DIE);
		}
		else
			SetAnim(FEMALE_BOSS_INJURED);
	}

	private void UpdateFemaleBoss()
	{
		cAssassin h = cGame.s_assassin;
		if (!m_bossInited)
		{
			m_bossInited = true;
			// Her sprite is the guards' sprite.
			_sprite = cGame.GetSprite(SPRITE_SWORD_GUARD);
			m_blood = FEMALE_BOSS_BLOOD;
			SetAnim(FEMALE_BOSS_STANDING);
		}
		if (HeroHitsMe())
			BossHit();
		if (m_blood <= 0)
		{
			if (IsAnimEnded())
				_flags |= ACTOR_FLAG_STOP_ANIM;
			return;
		}
		// She is registered for the bar only while alive.
		cGame.m_FemaleBoss = this;
		m_bossTimer++;
		int dx = h.m_pX - m_pX;
		int adx = dx < 0 ? -dx : dx;
		switch (_nCrtAnim)
		{
		case FEMALE_BOSS_ATTACK:
			if (IsAnimEnded())
			{
				int dy = h.m_pY - m_pY;
				if (adx < FEMALE_BOSS_CLOSE_BATTLE_DISTANCE + 10 && dy < 40 && dy > -40)
					h.SendMessage(MSG_BE_ATTACKED, FEMALE_BOSS_HURT_HERO, 0, this);
				// m_state counts her strikes in this round.
				if (++m_state >= FEMALE_BOSS_ATTACK_COUNT)
				{
					m_state = 0;
					SetAnim(FEMALE_BOSS_TIRED);
				}
				else
					SetAnim(FEMALE_BOSS_JUMP_BACK);
				m_bossTimer = 0;
			}
			return;
		case FEMALE_BOSS_JUMP_BACK:
			m_pX += (dx > 0 ? -FEMALE_BOSS_DASH_SPEEDX : FEMALE_BOSS_DASH_SPEEDX) >> 8;
			// The jump back lasts distance * 256 / speed frames, so 60 px at 1024 takes 15 frames.
			if (m_bossTimer >= FEMALE_BOSS_JUMP_BACK_DISTANCE * 256 / FEMALE_BOSS_DASH_SPEEDX)
				SetAnim(FEMALE_BOSS_STANDING);
			return;
		case FEMALE_BOSS_TIRED:
			if (m_bossTimer >= FEMALE_BOSS_TIRED_FRAME)
				SetAnim(FEMALE_BOSS_STANDING);
			return;
		case FEMALE_BOSS_INJURED:
		case FEMALE_BOSS_BLOCK:
		case FEMALE_BOSS_SHOT:
			if (IsAnimEnded())
			{
				if (_nCrtAnim == FEMALE_BOSS_SHOT && adx > FEMALE_BOSS_CLOSE_BATTLE_DISTANCE)
				{
					int dy = h.m_pY - m_pY;
					if (dy < 40 && dy > -40)
						h.SendMessage(MSG_BE_ATTACKED, FEMALE_BOSS_HURT_HERO, 0, this);
				}
				SetAnim(FEMALE_BOSS_STANDING);
				m_bossTimer = 0;
			}
			return;
		}
		m_flipX = dx < 0;
		if (m_flipX)
			_flags |= 1;
		else
			_flags &= ~1;
		if (_nCrtAnim == FEMALE_BOSS_STANDING && m_bossTimer < FEMALE_BOSS_SNEAK_FRAME)
			return;
		// She shoots only after waiting twice the sneak frames.
		if (adx > FEMALE_BOSS_DISTANT_BATTLE_DISTANCE && m_bossTimer > FEMALE_BOSS_SNEAK_FRAME * 2)
		{
			// far off: a shot along the ground
			SetAnim(FEMALE_BOSS_SHOT);
			m_bossTimer = 0;
		}
		else if (adx > FEMALE_BOSS_CLOSE_BATTLE_DISTANCE)
		{
			SetAnim(FEMALE_BOSS_RUN);
			m_pX += (dx > 0 ? FEMALE_BOSS_RUN_SPEEDX : -FEMALE_BOSS_RUN_SPEEDX) >> 8;
		}
		else
		{
			SetAnim(FEMALE_BOSS_ATTACK);
			m_bossTimer = 0;
		}
	}

	/** 0 on screen, 1 about to leave it (the blinking warning), 2 left it for good */
	int TestBossInScreen()
	{
		if (m_state == 0 || (cGame.s_Control != null && cGame.s_Control.IsCinematicRunning()))
			return 0;
		int margin = 40;
		if (m_pX + margin < cGame.s_cameraX || m_pX - margin > cGame.s_cameraX + SCREEN_WIDTH)
		{
			// This counts frames off screen, and the count starts again whenever she is back.
			if (++m_paramTime >= CARDINAL_OUTOFSCREEN_GAMEOVER_TIME)
				return 2;
			return 1;
		}
		m_paramTime = 0;
		// Within 40 px of an edge she is about to leave, which gives the warning.
		if (m_pX < cGame.s_cameraX + margin || m_pX > cGame.s_cameraX + SCREEN_WIDTH - margin)
			return 1;
		return 0;
	}

	////////////////////////////////////////////////////////////////
	// level objects, events and cinematics (all other types)

	/** hero box {left, top, right, bottom}, from the feet */
	static int[] s_heroBox = new int[4];
	/** the camera target a cinematic sets (camActor while it runs) */
	static cActor s_cineCam;

	// cinematic player state (on the director, cGame.s_Control)
	boolean m_cineRunning;
	boolean m_cinePaused;
	int m_cineTime;
	int m_cineNext = -1;

	// bubble text over an actor (CCMD_SET_BUBBLEDIALOG), painted by showLevelDialog
	String m_bubbleText;
	int m_bubbleTime;

	/** the hero's body overlaps this actor's body (a 16 px box when it has none) */
	boolean HeroTouches()
	{
		cActor h = cGame.s_assassin;
		if (h == null)
			return false;
		// The hero's box is 20 px wide and 44 px tall over his feet.
		s_heroBox[0] = h.m_pX - 10;
		s_heroBox[1] = h.m_pY - 44;
		s_heroBox[2] = h.m_pX + 10;
		s_heroBox[3] = h.m_pY;
		GetRect();
		int l = _rect[0], t = _rect[1], r = _rect[2], b = _rect[3];
		// With no rect, a 16x16 box over the feet is used.
		if (l == r)
		{
			l = m_pX - 8;
			r = m_pX + 8;
			t = m_pY - 16;
			b = m_pY;
		}
		return s_heroBox[0] < r && s_heroBox[2] > l && s_heroBox[1] < b && s_heroBox[3] > t;
	}

	void UpdateObject()
	{
		// The director runs its cinematic before its type's own logic.
		if (cGame.s_Control == this && m_cineRunning)
			UpdateCinematic();
		switch (m_actorType)
		{
		case ACTOR_RECORDPOINT:
			if (m_state == 0 && HeroTouches())
				SendMessage(MSG_MEET_CHECKPOINT, m_pX, m_pY, cGame.s_assassin);
			break;
		case ACTOR_CONTROL:
			_flags |= ACTOR_FLAG_NOT_DRAW;
			UpdateControl();
			break;
		case ACTOR_BONUS:
		case ACTOR_JARITEM:
		case ACTOR_SOUL:
		case ACTOR_WEAPON:
			if (m_state == 0)
			{
				// an item hidden in a box shows when the box breaks
				if ((_flags & ACTOR_FLAG_NOT_DRAW) == 0 && HeroTouches())
					PickUp();
			}
			else if (++m_paramTime > 12)
				cGame.RemoveActor(this);
			break;
		case ACTOR_HINT:
			// a key hint: touched, it shows its line at the bottom of the screen once
			if (m_state == 0 && HeroTouches())
			{
				m_state = 1;
				int id = HintText(_nCrtAnim);
				if (m_params != null && m_params[0] > 0)
					ShowStaticText(m_params[0]);
				else if (id > 0)
				{
					cGame.s_HintText = cGame.GetString(0, id);
					cGame.s_HintTick = HINT_TEXT_TIME;
				}
			}
			break;
		case ACTOR_BUTTON:
			if (m_state == 0 && HeroTouches())
			{
				m_state = 1;
				SetAnim(BUTTON_PRESSED);
				cActor door = cGame.GetActorByUID(m_params[BUTTON_LINK_ID]);
				if (door != null)
					door.SendMessage(MSG_BE_PUSHED, m_pX, m_pY, this);
			}
			break;
		case ACTOR_DOOR:
			UpdateDoor();
			break;
		case ACTOR_FIREWORK:
			UpdateFireWork();
			break;
		case ACTOR_EVENT:
			UpdateEvent();
			break;
		case ACTOR_CAMERA:
			UpdateCameraCtrl();
			break;
		case ACTOR_ALPHA_AREA:
			UpdateAlphaArea();
			break;
		default:
			UpdateMechanism();
			break;
		}
	}

	/** the common hint line for a hint icon, 0 if none */
	static int HintText(int anim)
	{
		switch (anim)
		{
		case HINT_6:
		case HINT_4_6:
		case HINT_GO:
			return DString.COMMON_HINT_RUN;
		case HINT_UP:
		case HINT_ARROW_UP:
		case HINT_UP_LEFT:
		case HINT_UP_RIGHT:
			return DString.COMMON_HINT_UP;
		case HINT_JUMP_HINT:
		case HINT_H_JUMP:
			return DString.COMMON_HINT_JUMP;
		}
		return 0;
	}

	void ObjectMessage(int msg, int x, int y, cActor sender)
	{
		if (msg == MSG_MEET_CHECKPOINT && m_actorType == ACTOR_RECORDPOINT)
		{
			// The bit uses the entity index's low 3 bits: index 10 gives 1 << 2, the same as index
			// 2.
			int bit = 1 << (m_entityIndex & 7);
			// TestLevelSave decides whether this checkpoint still saves.
			if (m_state == 0 && cGame.TestLevelSave(bit))
			{
				cGame.RecordLevelSave(bit);
				m_state = 1;
				SaveCheckpoint();
				cGame.PlaySound(SOUND_WAV_POWER_ATTACK_READY);
			}
		}
		else if (msg == MSG_BE_PUSHED && m_actorType == ACTOR_DOOR)
			OpenDoor();
		else if (msg == MSG_BE_PUSHED && (m_actorType == ACTOR_SLATE || m_actorType == ACTOR_STAB) && m_state == 0)
			m_state = 1;
		else if (msg == MSG_BE_ATTACKED || msg == MSG_PUNCTURE)
		{
			// the hero's hit breaks a box or a barrel, cuts a lamp down, puts a torch out
			if (m_actorType == ACTOR_BOX && _nCrtAnim == BOX_BOX_WAIT)
			{
				PlayOnce(BOX_BOX_DESTROYED);
				cActor in = cGame.GetActorByUID(m_params[BOX_LINKID]);
				if (in != null)
				{
					// The box's content is moved to the box and shown.
					in.m_pX = in._posX = m_pX;
					in.m_pY = m_pY;
					in._flags &= ~ACTOR_FLAG_NOT_DRAW;
				}
			}
			else if (m_actorType == ACTOR_BOMB && _nCrtAnim == BOMB_BARREL)
				PlayOnce(BOMB_BARREL_BREAK);
			else if (m_actorType == ACTOR_LAMP && m_state == 0)
				m_state = 1;
			else if (m_actorType == ACTOR_FIRE && _nCrtAnim == FIRE_TORCH_GROUND)
				PlayOnce(FIRE_TORCH_GROUND_EXTINGUISH);
		}
	}

	/** record offsets 15..80 and every entity's cell, read back by RestartLevel(true) */
	static void SaveCheckpoint()
	{
		byte[] r = cGame.s_recordData;
		cActor h = cGame.s_assassin;
		cGame.Mem_SetShort(r, cGame.RECORD_RECORDPOINT, (short)1);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYERX, (short)h.m_pX);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYERY, (short)h.m_pY);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_FLIPX, (short)(h.m_flipX ? 1 : 0));
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_UNLOCK_WEAPON, (short)cAssassin.s_assUnlockWeapon);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_NOW_WEAPON, (short)cAssassin.s_assWeapon);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_NOW_MAX_HP, (short)cGame.s_max_hp);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_NOW_HP_LEN, (short)cGame.s_hp_len);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_NOW_SOULS, (short)cGame.s_max_souls);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_ALCHEMICAL_STEP, (short)cGame.s_Alchemical_step);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_KILL_ENEMY, (short)cGame.s_statistic[cGame.STATISTIC_KILL_ENEMY]);
		cGame.Mem_SetShort(r, cGame.RECORD_PLAYER_SILENT_KILL, (short)cGame.s_statistic[cGame.STATISTIC_SILENT_KILL]);
		// Time is saved in seconds: 450 frames / 15 = 30.
		cGame.Mem_SetShort(r, cGame.RECORD_LEVEL_TIME, (short)(cGame.s_statistic[cGame.STATISTIC_TIME] / GLLibConfig.FPSLimiter));
		cGame.Mem_SetShort(r, cGame.RECORD_HORSE_BONUS, (short)cGame.s_statistic[cGame.STATISTIC_HORSE_BONUS]);
		cGame.Mem_SetShort(r, cGame.RECORD_TIMER_LEAVE_TIME, (short)cGame.s_time);
		// Coins are saved per level, 2 bytes each.
		cGame.Mem_SetShort(r, cGame.RECORD_COINS_NUM + (cGame.s_level << 1), (short)cGame.s_statistic[cGame.STATISTIC_COINS_NUM]);
		cGame.Mem_SetByte(r, cGame.RECORD_FIREWORKS, cGame.IsFireWorkWorking ? 1 : 0);
		if (cGame.s_finalboss != null)
		{
			cGame.Mem_SetShort(r, cGame.RECORD_FINALBOSS_BLOOD_INFO, (short)cGame.s_finalboss.m_blood);
			cGame.Mem_SetShort(r, cGame.RECORD_FINALBOSS_INIT_POSX, (short)cGame.s_finalboss.m_params[FINALBOSS_INITPOSX]);
			cGame.Mem_SetShort(r, cGame.RECORD_FINALBOSS_INIT_POSY, (short)cGame.s_finalboss.m_params[FINALBOSS_INITPOSY]);
		}
		for (int i = 0; i < cGame.TUROR_NUM_SIZE; i++)
			cGame.Mem_SetByte(r, cGame.RECORD_TUROR_INFO + i, FightTurorialsEnable[i] ? 1 : 0);
		cGame.Mem_SetByte(r, cGame.RECORD_HIDERANGE, IsInHideRange ? 1 : 0);

		// removed entities first, then the live ones (a restored entity may still be marked)
		for (int i = 0; i < cGame.s_actorRemoved.length; i++)
			if (cGame.s_actorRemoved[i] == cGame.IS_REMOVED_ACTOR)
				cGame.s_actorInfo[i * cGame.ACTOR_INFO_CELL_LEN] = cGame.IS_REMOVED_ACTOR;
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			// Fireworks are not written.
			if (a != null && a.m_entityIndex >= 0 && a.m_actorType != ACTOR_FIREWORK)
				cGame.WriteActorInfo(a, a.m_entityIndex);
		}
	}

	// items: coin/rose 3, jar potion 19, soul 74, weapon 16
	void PickUp()
	{
		m_state = 1;
		m_paramTime = 0;
		int get = _nCrtAnim;
		switch (m_actorType)
		{
		case ACTOR_BONUS:
			cGame.s_statistic[cGame.STATISTIC_COINS_NUM]++;
			get = BONUS_BONUS_COIN_GET;
			// The coin count bubble shows for 12 frames.
			m_bubbleTime = 12;
			break;
		case ACTOR_SOUL:
			cGame.AddMaxSouls();
			cGame.s_statistic[cGame.STATISTIC_COINS_NUM]++;
			get = SOUL_SOUL_GET;
			break;
		case ACTOR_JARITEM:
			get = UseJar(_nCrtAnim);
			break;
		case ACTOR_WEAPON:
			PickWeapon(_nCrtAnim);
			break;
		}
		SetAnim(get);
		cGame.PlaySound(SOUND_WAV_POWER_ATTACK_READY);
	}

	/** a potion's effect; returns its "get" anim */
	static int UseJar(int anim)
	{
		switch (anim)
		{
		case JARITEM_HEALTHPOTION:
		case JARITEM_TEMPERPOTION:
			cAssassin.setHeroBlood(cGame.s_max_hp);
			return anim == JARITEM_HEALTHPOTION ? JARITEM_HEALTHPOTION_GET : JARITEM_TEMPERPOTION_GET;
		case JARITEM_HP_POTION:
			// The potion gives 20 blood, capped at the max hp.
			cAssassin.setHeroBlood(Math.min(cGame.s_max_hp, cAssassin.s_Goods[GOODS_HEART] + 20));
			return JARITEM_HP_POTION_GET;
		case JARITEM_PRAYPOTION:
			// Ten souls.
			for (int i = 0; i < 10; i++)
				cGame.AddMaxSouls();
			return JARITEM_PRAYPOTION_GET;
		case JARITEM_ALCHEMICAL_STONE:
			cGame.s_Alchemical_step++;
			return JARITEM_ALCHEMICAL_STONE_GET;
		case JARITEM_WEAPON_RECHARGE:
		case JARITEM_WEAPON_RECHARGE_2:
			cAssassin.s_assArrowCount += cAssassin.WEAPON_ITEM_ARROW_COUNT[cGame.s_difficulty];
			cAssassin.s_assBombCount += cAssassin.WEAPON_ITEM_BOMB_COUNT[cGame.s_difficulty];
			return anim;
		case JARITEM_LEVEL_UP_POTION:
			if (cGame.s_max_hp < MAX_HP && cGame.s_interface != null)
				cGame.s_interface.SetAnim(INTERFACE_HP_INCREASE);
			return JARITEM_LEVEL_UP_POTION_GET;
		}
		return anim;
	}

	static void PickWeapon(int anim)
	{
		switch (anim)
		{
		case WEAPON_ITEM_ARROW:
		case WEAPON_ARROW:
			cAssassin.s_assArrowCount += cAssassin.WEAPON_ITEM_ARROW_COUNT[cGame.s_difficulty];
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_GUN);
			break;
		case WEAPON_ITEM_BOMB:
		case WEAPON_BOMB:
			cAssassin.s_assBombCount += cAssassin.WEAPON_ITEM_BOMB_COUNT[cGame.s_difficulty];
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_BOMB);
			break;
		case WEAPON_ITEM_SPEAR:
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_SPEAR);
			break;
		case WEAPON_ROPE_CLAW:
		case WEAPON_HOOK_ICON:
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_ROPE);
			break;
		case WEAPON_BOOMERANG:
		case WEAPON_BOOMERANG_ICON:
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_BOOMERANG);
			break;
		case WEAPON_CROSSBOW:
		case WEAPON_PISTOL_ICON:
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_GUN);
			break;
		default:
			cAssassin.unlockWeapon(ASSASSIN_WEAPON_SWORD);
			break;
		}
	}

	// door 27: opened by its button (or a cinematic); DOOR_WAIT_TIME > 0 closes it again
	void OpenDoor()
	{
		if (_nCrtAnim == DOOR_DOOR_OPEN)
			return;
		SetAnim(DOOR_DOOR_OPEN);
		// The closing count starts again with each opening.
		m_params[DOOR_TIMER] = 0;
		_flags &= ~ACTOR_FLAG_BLOCK;
		// its timer runs off screen too
		_flags |= ACTOR_FLAG_ALWAYS_ACTIVE;
		cGame.s_Door = this;
	}

	void UpdateDoor()
	{
		if (_nCrtAnim == DOOR_DOOR_STATIC)
			return;
		if (_nCrtAnim != DOOR_DOOR_OPEN)
		{
			_flags |= ACTOR_FLAG_BLOCK;
			// the closed door stops the hero
			cActor h = cGame.s_assassin;
			if (h != null && HeroTouches())
				h.m_pX = h.m_pX < m_pX ? m_pX - 23 : m_pX + 23;
			return;
		}
		// A WAIT_TIME of 0 leaves the door open.
		if (m_params[DOOR_WAIT_TIME] > 0 && ++m_params[DOOR_TIMER] >= m_params[DOOR_WAIT_TIME])
		{
			SetAnim(DOOR_WAIT);
			_flags &= ~ACTOR_FLAG_ALWAYS_ACTIVE;
			if (cGame.s_Door == this)
				cGame.s_Door = null;
			// its button can open it again
			for (int i = 0; i < cGame.s_actors_num; i++)
			{
				cActor b = cGame.s_actors[i];
				// Buttons linked to this door can press again.
				if (b != null && b.m_actorType == ACTOR_BUTTON && b.m_params[BUTTON_LINK_ID] == m_uniID)
				{
					b.m_state = 0;
					b.SetAnim(BUTTON_NORMAL);
				}
			}
		}
	}

	// control 5: the trigger codes (DEF *_TO_*); the hero reaching it activates it
	void UpdateControl()
	{
		int type = m_params[CONTROL_TRIGGER_TYPE];
		if (m_state == CONTROL_ACTIVE)
			return;
		boolean hit;
		if (type == DIE_TO_ACTIVE_TRIGGER || type == DIE_TO_START_CINEMATIC || type == DIE_TO_DEACTIVE_TRIGGER
				|| type == DIE_TO_END_CINEMATIC || type == DIE_TO_CHANGE_CINEMATIC)
		{
			cActor req = cGame.GetActorByUID(m_params[CONTROL_TRIGGER_REQUIRED]);
			// Either the required actor is gone, or it is dead and not a control.
			hit = req == null || req.m_blood <= 0 && req.m_actorType != ACTOR_CONTROL;
		}
		else
			hit = HeroReached();
		if (!hit)
			return;
		// A control fires only once.
		m_state = CONTROL_ACTIVE;
		int cin = m_params[CONTROL_TRIGGER_CHANGE_CINEMATIC];
		switch (type)
		{
		case DIE_TO_START_CINEMATIC:
		case ACTIVED_TO_START_CINEMATIC:
		case NOTACTIVED_TO_START_CINEMATIC:
		case DIE_TO_CHANGE_CINEMATIC:
		case ACTIVED_TO_CHANGE_CINEMATIC:
		case NOTACTIVED_TO_CHANGE_CINEMATIC:
			// A mission control whose cinematic cannot start ends the level instead.
			if (!StartCinematic(cin) && _nCrtAnim == CONTROL_MISSION)
				StartLevelEndDialog();
			break;
		case DIE_TO_END_CINEMATIC:
		case ACTIVED_TO_END_CINEMATIC:
		case NOTACTIVED_TO_END_CINEMATIC:
		case TOUCH_TO_END_CINEMATIC:
			if (cGame.s_Control != null)
				cGame.s_Control.EndCinematic();
			break;
		default:
			if (_nCrtAnim == CONTROL_MISSION)
				StartLevelEndDialog();
			break;
		}
	}

	/** the hero reached this point: its column on side-view levels, its line on speed levels */
	boolean HeroReached()
	{
		cActor h = cGame.s_assassin;
		if (h == null)
			return false;
		if (cGame.LEVEL_TYPE[cGame.s_level] == LEVEL_SPEED)
			return h.m_pY <= m_pY;
		// The column is 40 px wide and reaches 160 px up and down.
		return h.m_pX >= m_pX - 20 && h.m_pX <= m_pX + 20 && h.m_pY > m_pY - 160 && h.m_pY < m_pY + 160;
	}

	/** the closing dialog (type 3): LEVELEND after it, END after the last level */
	static void StartLevelEndDialog()
	{
		if (cGame.StartDialog(3, 1 + cGame.s_level, 1, 1))
			cGame.setGameState(DIALOG);
		else
			cGame.setGameState(cGame.s_level == FINALBOSS_LEVEL ? END : LEVELEND);
	}

	static void ShowBubble(cActor a, int textId, int time)
	{
		// An id outside the level's strings shows nothing.
		if (a == null || cGame.s_LevelString == null || textId < 0 || textId >= cGame.s_LevelString.length)
			return;
		a.m_bubbleText = cGame.GetString(1 + cGame.s_level, textId);
		a.m_bubbleTime = time;
	}

	/** the hero leaves the alpha area: back to his own z order */
	static void removeAlphaActorAndResetZorder()
	{
		if (s_AlphaArea != null && cGame.s_assassin != null)
			cGame.s_assassin.m_z_order = s_AlphaArea.m_paramY;
		s_AlphaArea = null;
		hasAddAlphaActor = false;
	}
	boolean hasLinkShdow() { return false; }
	void updateLinkShadow() {}
	void paintLinkShadow() {}

	/** a bubble text over the actor; a picked coin shows the coin count */
	void showLevelDialog()
	{
		if (m_bubbleTime <= 0)
			return;
		m_bubbleTime--;
		javax.microedition.lcdui.Graphics g = cGame.s_g;
		int x = m_pX - cGame.s_cameraX, y = m_pY - cGame.s_cameraY;
		if (m_actorType == ACTOR_BONUS && m_state == 1)
		{
			cGame.s_sprFontSmall.SetCurrentPalette(0);
			cGame.s_sprFontSmall.DrawString(g, "x" + cGame.s_statistic[cGame.STATISTIC_COINS_NUM], x, y - 24, 17, true);
			return;
		}
		if (m_bubbleText == null)
			return;
		cGame.s_sprFontSmall.SetCurrentPalette(0);
		String s = m_bubbleText;
		// A leading digit of the text is not shown.
		if (s.length() > 0 && s.charAt(0) >= '0' && s.charAt(0) <= '9')
			s = s.substring(1);
		// x is kept in 60..180 and y at 40 or more. 17 is Graphics.HCENTER | Graphics.TOP in MIDP
		// values.
		cGame.s_sprFontSmall.DrawString(g, s, x < 60 ? 60 : x > 180 ? 180 : x, y - 60 < 40 ? 40 : y - 60, 17, true);
	}

	// firework 70: one of cGame.s_firework[]; cGame launches it (anim UP), it rises to its
	// target height on screen, bursts (anim BOMB) and waits again (anim INITIAL)
	void UpdateFireWork()
	{
		_flags |= ACTOR_FLAG_ALWAYS_ACTIVE | ACTOR_FLAG_NOT_DRAW;
		// It takes the first free slot of three, once.
		for (int i = 0; i < 3; i++)
		{
			if (cGame.s_firework[i] == this)
				break;
			if (cGame.s_firework[i] == null)
			{
				cGame.s_firework[i] = this;
				SetAnim(FIREWORK_INITIAL);
				// three of them: cGame launches them in turn
				if (i == 2)
					cGame.IsFireWorkWorking = true;
				break;
			}
		}
		if (_nCrtAnim == FIREWORK_UP)
		{
			m_pY -= 8;
			// The target height is a screen y, not a world y.
			if (m_pY - cGame.s_cameraY <= m_params[FIREWORK_TARGET_POSY])
			{
				SetAnim(FIREWORK_BOMB);
				m_paramTime = 0;
			}
		}
		else if (_nCrtAnim == FIREWORK_BOMB && ++m_paramTime >= 18)
			SetAnim(FIREWORK_INITIAL);
	}

	void PaintFireWork()
	{
		if (_sprite != null && m_params != null)
			_sprite.PaintFrame(cGame.s_g, m_params[FIREWORK_BOMB_COLOR] + (m_paramTime % 18), m_params[FIREWORK_TARGET_POSX], m_params[FIREWORK_TARGET_POSY], 0, 0, 0);
	}

	void PaintFireWorkUp()
	{
		if (_sprite != null)
			_sprite.PaintAFrame(cGame.s_g, _nCrtAnim, _nCrtAFrame, m_pX - cGame.s_cameraX, m_pY - cGame.s_cameraY, 0, 0, 0);
	}

	////////////////////////////////////////////////////////////////
	// events, camera and the mechanisms

	/** the hero (on foot or flying), null when there is none */
	static cAssassin Hero()
	{
		return cGame.s_assassin;
	}

	/** a hit of damage to the hero, through his message */
	void HurtHero(int damage)
	{
		cAssassin h = Hero();
		if (h != null)
			h.SendMessage(MSG_BE_ATTACKED, damage, 0, this);
	}

	/** ground (or a wood floor) at the world pixel */
	static boolean IsFloorAt(int x, int y)
	{
		// Plain division rounds negative pixels towards zero.
		int t = cGame.GetTilesetP(x / TILE_WIDTH, y / TILE_HEIGHT);
		return t >= PHY_GROUND && t <= PHY_WOOD_CLIMB;
	}

	/**
	 * A trigger code (DEF *_TO_*, low nibble the condition) met: DIE_* waits for the required
	 * actor's death (none given: the hero's reach), the others for the hero reaching this actor.
	 */
	boolean TriggerMet(int type, int required)
	{
		// the codes come in threes (die, actived, not actived) from 0, 0x0a and 0x11
		int cond = type < DIE_TO_DEACTIVE_TRIGGER ? type % 3 : type < TOUCH_TO_END_CINEMATIC ? (type - DIE_TO_DEACTIVE_TRIGGER) % 3
				: type == TOUCH_TO_END_CINEMATIC ? 1 : (type - DIE_TO_CHANGE_CINEMATIC) % 3;
		// A die code with no required uid falls back to the hero's reach.
		if (cond == 0 && required != 0)
		{
			cActor req = cGame.GetActorByUID(required);
			return req == null || req.m_blood <= 0;
		}
		return HeroReached();
	}

	/** the cinematic part of a trigger code: start/change it, or end the running one */
	static void TriggerCinematic(int type, int cin)
	{
		if (type >= DIE_TO_START_CINEMATIC && type <= NOTACTIVED_TO_START_CINEMATIC
				|| type >= DIE_TO_CHANGE_CINEMATIC && type <= NOTACTIVED_TO_CHANGE_CINEMATIC)
			StartCinematic(cin);
		else if (type >= DIE_TO_END_CINEMATIC && type <= TOUCH_TO_END_CINEMATIC && cGame.s_Control != null)
			cGame.s_Control.EndCinematic();
	}

	/** the static text at the top of the screen, fading in then out */
	static void ShowStaticText(int textId)
	{
		if (cGame.s_LevelString == null || textId < 0 || textId >= cGame.s_LevelString.length)
			return;
		PalstaticText = cGame.GetString(1 + cGame.s_level, textId);
		if (PalstaticText.length() > 0 && PalstaticText.charAt(0) >= '0' && PalstaticText.charAt(0) <= '9')
			PalstaticText = PalstaticText.substring(1);
		DrawPalStaticTextTime = 0;
		DrawpalstaticText = DRAWPALTEXTOUT;
	}

	// event 10: one shot when its trigger (m_params[1] code, [2] required uid) is met;
	// [0] is the sub-kind's value (text id, uid, strength), [3] a cinematic for the code
	void UpdateEvent()
	{
		// a rail is drawn: cGame draws its rope only for a drawn actor
		if (_nCrtAnim != EVENT_RAIL)
			_flags |= ACTOR_FLAG_NOT_DRAW;
		// a camera event holding the view: its rect again (GetRect sets its sprite's box)
		if (cGame.s_cameraCtrlActor == this)
			LockCamera(this);
		// An event fires only once.
		if (m_state != 0)
			return;
		switch (_nCrtAnim)
		{
		case EVENT_SET_FLAG:
		case EVENT_REMOVE_FLAG:
			if (m_params[EVENT_SET_REMOVE_FLAG_TYPE] == EVENT_SET_REMOVE_TYPE_IN_SCREEN ? m_visRange == 0 : HeroReached())
			{
				m_state = 1;
				for (int i = EVENT_SET_REMOVE_FLAG_LINK_ACTOR; i <= EVENT_SET_REMOVE_FLAG_LINK_ACTOR2; i++)
				{
					cActor a = cGame.GetActorByUID(m_params[i]);
					if (a == null)
						continue;
					if (_nCrtAnim == EVENT_SET_FLAG)
						a._flags |= m_params[EVENT_SET_REMOVE_FLAG_FLAGS];
					else
						a._flags &= ~m_params[EVENT_SET_REMOVE_FLAG_FLAGS];
				}
			}
			return;
		case EVENT_RAIL:
			// a rope the hero walks on (cAssassin.StandOnItem); cGame draws it across the rect
		case EVENT_HERO_SWOOP:
		case EVENT_HERO_ROLL:
		case EVENT_TILTED_LINE:
		case EVENT_NEED_PRESS_KEY:
		case EVENT_GENERATE_ENEMY:
		case EVENT_CROWD_TO_HIDE:
		case EVENT_HERO_HOIDING:
			// the hero's and the enemies' own
			return;
		}
		// At least four params are needed for value, code, uid and cinematic.
		if (m_params == null || m_params.length < 4 || !TriggerMet(m_params[1], m_params[2]))
			return;
		m_state = 1;
		int v = m_params[0];
		cActor h = cGame.s_assassin;
		switch (_nCrtAnim)
		{
		case EVENT_CAMERA:
			_flags |= ACTOR_FLAG_ALWAYS_ACTIVE;
			LockCamera(this);
			break;
		case EVENT_CAMERA_REMOVE:
			cGame.removeCamCtrl();
			if (h != null)
				cGame.camActor = h;
			break;
		case EVENT_HINT_TEXT:
			ShowStaticText(v);
			break;
		case EVENT_HIDE_RANGE_START:
			IsInHideRange = true;
			break;
		case EVENT_HIDE_RANGE_END:
			IsInHideRange = false;
			break;
		case EVENT_DIALOG:
		case EVENT_DIALOG_CHARACTER:
			if (cGame.StartDialog(1, 1 + cGame.s_level, v, v))
				cGame.setGameState(DIALOG);
			break;
		case EVENT_SKATE_SHAKE:
		case EVENT_SHAKE_SCREEN:
			cGame.ShakeCamera(v > 0 ? v : 4);
			break;
		case EVENT_DOOR:
			cActor d = cGame.GetActorByUID(v);
			if (d != null && d.m_actorType == ACTOR_DOOR)
				d.OpenDoor();
			break;
		case EVENT_GAME_OVER:
			if (Hero() != null)
				Hero().Die();
			else
				cGame.setGameState(GAMEOVER);
			break;
		case EVENT_CHANGE_FIREWORKS_SIZE:
			// This works only when all three fireworks are registered.
			cGame.IsFireWorkWorking = v != 0 && cGame.s_firework[2] != null;
			break;
		}
		TriggerCinematic(m_params[1], m_params[3]);
	}

	/** the camera held on the screen around the actor (x centred, its feet 40 px over the bottom) */
	static void LockCamera(cActor a)
	{
		a._rect[0] = a.m_pX - HALF_SCREEN_WIDTH;
		a._rect[2] = a.m_pX + HALF_SCREEN_WIDTH;
		a._rect[3] = a.m_pY + 40;
		// The rect is one screen tall, ending 40 px below the feet.
		a._rect[1] = a._rect[3] - SCREEN_HEIGHT;
		a.m_paramTime = 1;
		cGame.setCamCtrl(a);
	}

	// camera 37: [1] its trigger code (CAMERA_*_TO_*), [2] the actor it waits for; LIMIT 1 holds
	// the view on its screen (the hero kept in it) until LOCK_ACTOR dies, 0 and 2 free it
	void UpdateCameraCtrl()
	{
		_flags |= ACTOR_FLAG_NOT_DRAW;
		cActor h = cGame.s_assassin;
		if (m_state == 1)
		{
			// its rect again: GetRect (the range test) clears it, having no sprite
			LockCamera(this);
			cActor lock = cGame.GetActorByUID(m_params[CAMERA_LOCK_ACTOR]);
			// It lets go when another actor takes the camera, or when its lock actor is missing or
			// dead.
			if (cGame.s_cameraCtrlActor != this || lock == null || lock.m_blood <= 0)
			{
				if (cGame.s_cameraCtrlActor == this)
					cGame.removeCamCtrl();
				m_paramTime = 0;
				m_state = 2;
				_flags &= ~ACTOR_FLAG_ALWAYS_ACTIVE;
			}
			else if (h != null)
			{
				// The hero is kept 12 px inside the held screen.
				if (h.m_pX < _rect[0] + 12)
					h.m_pX = _rect[0] + 12;
				else if (h.m_pX > _rect[2] - 12)
					h.m_pX = _rect[2] - 12;
			}
			return;
		}
		if (m_state != 0)
			return;
		int type = m_params[CAMERA_LINK_ACTOR_TYPE];
		boolean hit;
		if ((type == CAMERA_DIE_TO_ACTIVE_CAMERA || type == CAMERA_DIE_TO_END_CAMERA) && m_params[CAMERA_LINK_ACTOR] != 0)
		{
			cActor req = cGame.GetActorByUID(m_params[CAMERA_LINK_ACTOR]);
			hit = req == null || req.m_blood <= 0;
		}
		else
			hit = HeroReached();
		if (!hit)
			return;
		// It is set first so a camera that fires only releases is done after this.
		m_state = 2;
		// End codes and limits other than 1 just give the view back to the hero.
		if (type >= CAMERA_DIE_TO_END_CAMERA || m_params[CAMERA_LIMIT] != 1)
		{
			cGame.removeCamCtrl();
			if (h != null)
				cGame.camActor = h;
			return;
		}
		m_state = 1;
		_flags |= ACTOR_FLAG_ALWAYS_ACTIVE;
		LockCamera(this);
	}

	// alpha area 49: [0] width, [1] height above its feet; the hero in it is painted in front
	void UpdateAlphaArea()
	{
		_flags |= ACTOR_FLAG_NOT_DRAW;
		cActor h = cGame.s_assassin;
		if (h == null || m_params == null)
			return;
		boolean in = h.m_pX >= m_pX && h.m_pX < m_pX + m_params[0] && h.m_pY > m_pY - m_params[1] && h.m_pY <= m_pY;
		if (in && !hasAddAlphaActor)
		{
			s_AlphaArea = this;
			hasAddAlphaActor = true;
			// The hero's own z order is kept to be put back when he leaves.
			m_paramY = h.m_z_order;
			h.m_z_order = Z_ALPHA_AREA;
		}
		else if (!in && s_AlphaArea == this)
			removeAlphaActorAndResetZorder();
	}

	/** plays the anim once, then holds its last frame */
	void PlayOnce(int anim)
	{
		SetAnim(anim);
		setAnimStart();
		m_paramTime = 0;
	}

	boolean AnimDone()
	{
		// There is a 60-frame (4 s) fallback. It counts only on calls, from PlayOnce's reset.
		return IsAnimEnded() || ++m_paramTime > 60;
	}

	void UpdateMechanism()
	{
		cActor h = cGame.s_assassin;
		switch (m_actorType)
		{
		case ACTOR_ITEM2:
			// the pole turns while the hero holds it
			SetAnim(HeroTouches() ? ITEM2_SPECIAL_MOVE_POLE_WORKING : ITEM2_SPECIAL_MOVE_POLE);
			break;
		case ACTOR_BOMB:
			UpdateBomb();
			break;
		case ACTOR_BOX:
			if (_nCrtAnim == BOX_BOX_DESTROYED && AnimDone())
				cGame.RemoveActor(this);
			break;
		case ACTOR_GATE:
			// no sprite: shut for DELAY_FRAMES1, open for DELAY_FRAMES2; shut, it stops the hero
			_flags |= ACTOR_FLAG_NOT_DRAW;
			if (++m_paramTime >= m_params[m_state == 0 ? GATE_DELAY_FRAMES1 : GATE_DELAY_FRAMES2])
			{
				// State 0 is shut and 1 is open.
				m_state ^= 1;
				m_paramTime = 0;
			}
			if (m_state == 0 && h != null && h.m_pX > m_pX - 10 && h.m_pX < m_pX + 10 && h.m_pY > m_pY - 60 && h.m_pY <= m_pY)
				h.m_pX = h._posX < m_pX ? m_pX - 10 : m_pX + 10;
			break;
		case ACTOR_SLATE:
			UpdateSlate();
			break;
		case ACTOR_PLATFORM:
			UpdatePlatform();
			break;
		case ACTOR_STAB:
			UpdateStab();
			break;
		case ACTOR_ACCELERATOR:
			// After a throw there is a 10-frame cooldown, then the start anim again.
			if (m_params[ACCELERATOR_TIME] > 0 && --m_params[ACCELERATOR_TIME] == 0)
				SetAnim(m_params[ACCELERATOR_INIT_ANIM]);
			else if (m_params[ACCELERATOR_TIME] == 0 && h != null && HeroTouches() && h.m_vY >= 0)
			{
				// the bed throws the hero
				h.m_vX += m_params[ACCELERATOR_ACCX];
				h.m_vY = m_params[ACCELERATOR_ACCY];
				// The hero is lifted 2 px.
				h.m_pY -= 2;
				SetAnim(m_params[ACCELERATOR_INIT_ANIM] + 1);
				m_params[ACCELERATOR_TIME] = 10;
			}
			break;
		case ACTOR_CATCH_POINT:
			// in reach of the hero's rope: the camera shows both
			if (h != null && Math.abs(h.m_pX - m_pX) + Math.abs(h.m_pY - m_pY) < m_params[CATCH_POINT_LINE_MAX_LENGTH] + CATCH_POINT_MIN_LENGTH)
				s_scanActor = this;
			else if (s_scanActor == this)
				s_scanActor = null;
			break;
		case ACTOR_FIRE:
			if (_nCrtAnim == FIRE_BURN_BOX || _nCrtAnim == FIRE_BURNING_OIL || _nCrtAnim == FIRE_FIREPANFIREONGROUND
					|| _nCrtAnim == FIRE_BURNING_BUSH || _nCrtAnim == FIRE_TORCH_GROUND)
			{
				if (h != null && HeroTouches())
					h.SendMessage(MSG_BE_FIRED, 10, 0, this);
			}
			else if (_nCrtAnim == FIRE_TORCH_GROUND_EXTINGUISH && IsAnimEnded())
				SetAnim(FIRE_TORCH_GROUND_EXTINGUISHED);
			break;
		case ACTOR_LAMP_LIGHT:
			// bright for BRIGHT_TIME frames (a light flash as it turns on), dark for DARK_TIME
			if (m_paramY == 0)
			{
				m_paramY = 1;
				m_state = m_params[LAMP_LIGHT_FIRST_STATE];
			}
			if (++m_params[LAMP_LIGHT_TIMER] >= m_params[m_state == LAMP_LIGHT_BRIGHT ? LAMP_LIGHT_BRIGHT_TIME : LAMP_LIGHT_DARK_TIME])
			{
				m_params[LAMP_LIGHT_TIMER] = 0;
				m_state = m_state == LAMP_LIGHT_BRIGHT ? LAMP_LIGHT_DARK : LAMP_LIGHT_BRIGHT;
				if (m_state == LAMP_LIGHT_BRIGHT && m_visRange == 0)
					cGame.LightTime = 8;
			}
			if (m_state == LAMP_LIGHT_BRIGHT)
				_flags &= ~ACTOR_FLAG_NOT_DRAW;
			else
				_flags |= ACTOR_FLAG_NOT_DRAW;
			break;
		case ACTOR_LAMP:
			// a hit cuts it down; it falls to the floor, flashes and plays its cinematic
			if (m_state == 1)
			{
				m_vY = Math.min(m_vY + LAMP_FALL_SPEED_AY, LAMP_FALL_SPEED_MAX_Y);
				m_pY += m_vY >> 8;
				if (IsFloorAt(m_pX, m_pY))
				{
					// The lamp snaps to the top of its tile.
					m_pY = m_pY / TILE_HEIGHT * TILE_HEIGHT;
					m_state = 2;
					SetAnim(LAMP_DARK);
					cGame.LightTime = 8;
					if (m_params[LAMP_LINK_CINEMATIC_ID] > 0)
						StartCinematic(m_params[LAMP_LINK_CINEMATIC_ID]);
				}
			}
			break;
		case ACTOR_TIMER:
			UpdateTimer();
			break;
		case ACTOR_CARRIAGE:
			// the hero reaching it or standing on it sets it running
			if (m_state == 0 && h != null && (HeroTouches() || cAssassin.s_assStandOnItem == this))
			{
				m_state = 1;
				SetAnim(CARRIAGE_CARRIAGE_RUN);
				if (m_params[CARRIAGE_LINK_CINEMATIC_ID] > 0)
					StartCinematic(m_params[CARRIAGE_LINK_CINEMATIC_ID]);
			}
			if (m_state == 1)
			{
				// The speed is also given in 1/256 px.
				m_vX = m_params[CARRIAGE_SPEED_X] << 8;
				// The speed param is in px per frame.
				m_pX += m_params[CARRIAGE_SPEED_X];
				if (m_pX < 0 || m_pX > cGame.s_mapTWidth * TILE_WIDTH)
					cGame.RemoveActor(this);
			}
			break;
		case ACTOR_BOAT:
		case ACTOR_S_BOAT:
			// boarded (the hero stands on it), it sails right
			if (m_state == 0 && cAssassin.s_assStandOnItem == this)
			{
				m_state = 1;
				if (m_actorType == ACTOR_BOAT)
				{
					m_params[BOAT_BE_GRAB] = 1;
					SetAnim(BOAT_BOAT_MOVE);
					if (m_params[BOAT_LINK_CINEMATIC] > 0)
						StartCinematic(m_params[BOAT_LINK_CINEMATIC]);
				}
				else
					SetAnim(S_BOAT_MOVE);
			}
			// The boat stops 40 px before the map's right edge.
			if (m_state == 1 && m_pX < cGame.s_mapTWidth * TILE_WIDTH - 40)
				m_pX += 2;
			break;
		case ACTOR_COMICWINDOWS:
			// no sprite: the hero reaching it flashes the screen once
			_flags |= ACTOR_FLAG_NOT_DRAW;
			if (m_state == 0 && HeroReached())
			{
				m_state = 1;
				m_ComicFlash = COMIC_FLASH_TIMES * COMIC_FLASH_SPACE;
			}
			break;
		case ACTOR_EAGLE:
			// it flies off when the hero comes near
			if (m_state == 0 && h != null && Math.abs(h.m_pX - m_pX) < 60)
			{
				m_state = 1;
				SetAnim(EAGLE_FLY_AWAY);
			}
			if (m_state == 1)
			{
				m_pX += 4;
				m_pY -= 4;
				// The eagle is removed above y -40.
				if (m_pY < -40)
					cGame.RemoveActor(this);
			}
			break;
		case ACTOR_BUSH:
			// Only the bush anims up to INSIDE switch.
			if (_nCrtAnim <= BUSH_BUSH_INSIDE)
				SetAnim(h != null && HeroTouches() ? BUSH_BUSH_INSIDE : BUSH_BUSH);
			break;
		case ACTOR_SPECIALROPE:
			UpdateSpecialRope();
			break;
		}
	}

	// special rope 53 (no sprite; its anim is its state): waits at START; the hero standing on
	// it sets it running to END at SPEED px a frame, carrying him; there it is gone (he drops)
	// until REVIVE_FRAME frames later it waits at START again
	void UpdateSpecialRope()
	{
		_flags |= ACTOR_FLAG_NOT_DRAW;
		switch (_nCrtAnim)
		{
		case SPECIALROPE_INIT:
			m_pX = m_params[SPECIALROPE_STARTX];
			m_pY = m_params[SPECIALROPE_STARTY];
			SetAnim(SPECIALROPE_WAIT);
			break;
		case SPECIALROPE_WAIT:
			if (cAssassin.s_assStandOnItem == this)
			{
				SetAnim(SPECIALROPE_WORK);
				m_paramTime = 0;
			}
			break;
		case SPECIALROPE_WORK:
			// along the straight line, SPEED px a frame on its longer axis
			int dx = m_params[SPECIALROPE_ENDX] - m_params[SPECIALROPE_STARTX];
			int dy = m_params[SPECIALROPE_ENDY] - m_params[SPECIALROPE_STARTY];
			int len = Math.max(Math.abs(dx), Math.abs(dy)), go = ++m_paramTime * m_params[SPECIALROPE_SPEED];
			if (go >= len)
			{
				go = len;
				SetAnim(SPECIALROPE_END);
				m_paramTime = 0;
			}
			m_pX = m_params[SPECIALROPE_STARTX] + dx * go / len;
			m_pY = m_params[SPECIALROPE_STARTY] + dy * go / len;
			break;
		case SPECIALROPE_END:
			if (++m_paramTime >= m_params[SPECIALROPE_REVIVE_FRAME])
				SetAnim(SPECIALROPE_INIT);
			break;
		}
		// The position is published in the params.
		m_params[SPECIALROPE_X] = m_pX;
		m_params[SPECIALROPE_Y] = m_pY;
	}

	// bomb 41: a barrel a hit breaks; a big stone shakes when the hero is under it, then falls
	void UpdateBomb()
	{
		cActor h = cGame.s_assassin;
		switch (_nCrtAnim)
		{
		case BOMB_BARREL_BREAK:
		case BOMB_BIG_STONE_BREAK:
			if (AnimDone())
				cGame.RemoveActor(this);
			break;
		case BOMB_BIG_STONE_NORMAL:
			// The stone shakes when the hero is within 30 px and below it.
			if (h != null && Math.abs(h.m_pX - m_pX) < 30 && h.m_pY > m_pY)
				PlayOnce(BOMB_BIG_STONE_SHAKE);
			break;
		case BOMB_BIG_STONE_SHAKE:
			if (AnimDone())
			{
				SetAnim(BOMB_BIG_STONE_FALL);
				m_vY = BOMB_BIG_STONE_FALL_VY;
			}
			break;
		case BOMB_BIG_STONE_FALL:
			m_pY += m_vY >> 8;
			if (h != null && HeroTouches())
				HurtHero(10);
			if (IsFloorAt(m_pX, m_pY))
			{
				m_pY = m_pY / TILE_HEIGHT * TILE_HEIGHT;
				PlayOnce(BOMB_BIG_STONE_BREAK);
			}
			break;
		}
	}

	// slate 60: moves between INIT_POS and START_POS (world x) at SPEED px/frame, waiting
	// WAIT_FRAMES at each end; AUTO_MOVE runs by itself, the others once their button is pressed.
	// Its moving edge hurts the hero.
	void UpdateSlate()
	{
		if (m_state == 0)
		{
			if (m_params[SLATE_TYPE] != SLATE_TYPE_AUTO_MOVE)
				return;
			m_state = 1;
		}
		int speed = m_params[SLATE_SPEED] > 0 ? m_params[SLATE_SPEED] : 1;
		int dest = m_state == 1 ? m_params[SLATE_START_POS] : m_params[SLATE_INIT_POS];
		if (m_paramTime > 0)
		{
			m_paramTime--;
			return;
		}
		// The slate chooses between two anim families, each a still anim followed by a moving one.
		int base = _nCrtAnim >= SLATE_VER_R ? SLATE_VER_R : SLATE_VER_L;
		if (m_pX == dest)
		{
			m_state = m_state == 1 ? 2 : 1;
			m_paramTime = m_params[SLATE_WAIT_FRAMES];
			SetAnim(base);
			return;
		}
		SetAnim(base + 1);
		// Each step never passes the destination.
		m_pX += dest > m_pX ? Math.min(speed, dest - m_pX) : -Math.min(speed, m_pX - dest);
		if (HeroTouches())
			HurtHero(10);
	}

	// platform 66: a balk moves to its linked waypoint and back; a stone the hero stands on
	// shakes for TIME_IN frames, drops, and is back after TIME_OUT frames
	void UpdatePlatform()
	{
		cActor h = cGame.s_assassin;
		if (_nCrtAnim >= PLATFORM_STONE_NORMAL && _nCrtAnim <= PLATFORM_STONE_IN_GROUND)
		{
			if (_nCrtAnim == PLATFORM_STONE_NORMAL)
			{
				if (h != null && (HeroTouches() || cAssassin.s_assStandOnItem == this))
					PlayOnce(PLATFORM_STONE_SHAKE);
			}
			else if (_nCrtAnim == PLATFORM_STONE_SHAKE)
			{
				if (++m_paramTime >= m_params[STONE_DEFULT_TIME_IN])
				{
					SetAnim(PLATFORM_STONE_DROP);
					m_paramTime = 0;
					m_paramY = m_pY;
				}
			}
			else if (_nCrtAnim == PLATFORM_STONE_DROP)
			{
				// The stone drops 6 px a frame, and at the end of the drop it is back at its
				// start.
				m_pY += 6;
				if (++m_paramTime >= m_params[STONE_DEFULT_TIME_OUT])
				{
					m_pY = m_paramY;
					SetAnim(PLATFORM_STONE_NORMAL);
				}
			}
			return;
		}
		Waypoint wp = Waypoint.getWaypoint(m_params[BALK_LINK_ID]);
		if (wp == null)
			return;
		// The start point is kept once; an m_paramY of 0 marks it as not kept yet.
		if (m_paramY == 0)
		{
			// start point, kept in m_GoodsType/m_paramY
			m_GoodsType = m_pX;
			m_paramY = m_pY;
		}
		if (m_paramTime > 0)
		{
			m_paramTime--;
			return;
		}
		int dx = (m_state == 0 ? wp.m_pX : m_GoodsType) - m_pX;
		int dy = (m_state == 0 ? wp.m_pY : m_paramY) - m_pY;
		// ELE_MOVESPEEDX >> 10 gives the px per frame.
		int step = ELE_MOVESPEEDX >> 10;
		m_vX = dx > 0 ? Math.min(step, dx) : -Math.min(step, -dx);
		m_vY = dy > 0 ? Math.min(step, dy) : -Math.min(step, -dy);
		m_pX += m_vX;
		m_pY += m_vY;
		if (dx == 0 && dy == 0)
		{
			// The balk waits BALK_JUMP_FRAMES * 2 at each end.
			m_state ^= 1;
			m_paramTime = BALK_JUMP_FRAMES * 2;
		}
	}

	// stab 44: out (hurts) for TIME_OUT frames, in for TIME_IN; a CONTROL stab stays in until its
	// button is pressed
	void UpdateStab()
	{
		// The four anims from base are: out still, moving in, in still and moving out.
		int base = m_params[STAB_INIT_ANIM] >= STAB_CI_WATER_OUT_STOP && m_params[STAB_INIT_ANIM] <= STAB_CI_WATER_OUT ? STAB_CI_WATER_OUT_STOP : STAB_CI_OUT_STOP;
		// Start anims past the water range never move.
		if (m_params[STAB_INIT_ANIM] > STAB_CI_WATER_OUT)
			return;
		boolean out = _nCrtAnim == base || _nCrtAnim == base + 3;
		// A CONTROL stab stays in until it gets a push.
		if (m_params[STAB_TYPE] == STAB_TYPE_CONTROL && m_state == 0)
		{
			SetAnim(base + 2);
			return;
		}
		if (_nCrtAnim == base + 1 || _nCrtAnim == base + 3)
		{
			// in / out moves, then the stop anims
			if (IsAnimEnded())
				SetAnim(_nCrtAnim == base + 1 ? base + 2 : base);
		}
		else if (++m_params[STAB_CUR_TIME] >= m_params[out ? STAB_TIME_OUT : STAB_TIME_IN])
		{
			m_params[STAB_CUR_TIME] = 0;
			PlayOnce(out ? base + 1 : base + 3);
		}
		if (out && HeroTouches())
			HurtHero(10);
	}

	// timer 42: MAX_TIME seconds from when it starts (ACTIVE: the hero reaches it; ENEMY_DEAD:
	// at once, stopped by the death of LINK_ID); running out fails the mission
	void UpdateTimer()
	{
		_flags |= ACTOR_FLAG_NOT_DRAW | ACTOR_FLAG_ALWAYS_ACTIVE;
		if (m_state == 0)
		{
			if (m_params[TIMER_TYPE] == TIMER_TYPE_ACTIVE && !HeroReached())
				return;
			m_state = 1;
			// The time is in seconds.
			cGame.s_time = m_params[TIMER_MAX_TIME];
			cGame.s_pastTime = 0;
			cGame.s_timerPosX = TIMER_ORIG_X;
			cGame.s_timerState = TIMER_STATE_OUT;
			return;
		}
		if (m_state != 1)
		{
			// The timer value is cleared once its HUD has gone.
			if (cGame.s_timerState == TIMER_STATE_NOT_DRAW)
				cGame.s_time = -1;
			return;
		}
		cActor link = cGame.GetActorByUID(m_params[TIMER_LINK_ID]);
		// The death of the linked actor stops the timer.
		if (m_params[TIMER_LINK_ID] != 0 && (link == null || link.m_blood <= 0))
		{
			m_state = 2;
			cGame.s_timerState = TIMER_STATE_IN;
			return;
		}
		if (cGame.s_timerState == TIMER_STATE_DRAW && cGame.s_game_state == LEVEL)
		{
			// At 15 fps a frame adds 66 ms, so 30 s runs out after 455 frames, about 30.3 s.
			cGame.s_pastTime += 1000 / GLLibConfig.FPSLimiter;
			if (cGame.s_pastTime >= 1000 * cGame.s_time)
			{
				m_state = 2;
				cGame.setGameState(MISSIONFAILED);
			}
		}
	}

	////////////////////////////////////////////////////////////////
	// cinematics: a track is [type, ?, (uid on types 2 and 3), blockCount, blocks..., pos lo, pos hi];
	// a block is [time u16, cmdCount, commands]; the last 2 bytes keep the track's read position

	boolean isCinematicControlActor()
	{
		return cGame.s_Control == this;
	}

	boolean IsCinematicRunning()
	{
		return m_cineRunning;
	}

	void PauseCinematics()
	{
		m_cinePaused = true;
	}

	void ResumeCinematics()
	{
		m_cinePaused = false;
	}

	/** plays cinematic id (not index) on a director actor that updates every frame */
	static boolean StartCinematic(int id)
	{
		if (cGame.s_cinematicsId == null)
			return false;
		int idx = cGame.GetCinemiticIndex(id);
		if (idx < 0)
			return false;
		// Only one director exists; a running cinematic ends first.
		if (cGame.s_Control != null)
			cGame.s_Control.EndCinematic();
		cActor d = new cActor();
		d._flags = ACTOR_FLAG_ALWAYS_ACTIVE | ACTOR_FLAG_NOT_DRAW;
		d.m_cinematic_param = new boolean[CINEMATIC_PARAM_MAX];
		d.m_params_cinematic = new int[CMD_PARAMS_NUM];
		// The QTE flag starts at 1.
		d.m_params_cinematic[CMD_QTE_KEY_PRESSED] = 1;
		d.CinematicDrawLine = new int[CMD_LINE_NUM];
		d.s_curCinematicID = idx;
		d.ResetTracks();
		d.m_cineRunning = true;
		cGame.AddActor(d);
		cGame.s_Control = d;
		return true;
	}

	void ResetTracks()
	{
		byte[][] tr = cGame.s_cinematics[s_curCinematicID];
		for (int j = 0; j < tr.length; j++)
		{
			int p = cGame.s_currentFramePos[s_curCinematicID][j];
			// Each track's read position goes into its last two bytes, little-endian.
			tr[j][tr[j].length - 2] = (byte)p;
			tr[j][tr[j].length - 1] = (byte)(p >> 8);
		}
		m_cineTime = 0;
	}

	void EndCinematic()
	{
		// Ending a cinematic a second time does nothing.
		if (!m_cineRunning)
			return;
		m_cineRunning = false;
		m_cinePaused = false;
		for (int i = 0; i < CINEMATIC_PARAM_MAX; i++)
			m_cinematic_param[i] = false;
		m_AssassinateStart = false;
		// A cinematic camera hands the view back to the hero.
		if (cGame.camActor == s_cineCam && cGame.s_assassin != null)
			cGame.camActor = cGame.s_assassin;
		if (cGame.s_Control == this)
			cGame.s_Control = null;
		cGame.RemoveActor(this);
		// The queued cinematic starts after this director is removed.
		if (m_cineNext >= 0)
			StartCinematic(m_cineNext);
	}

	static int S16(byte[] t, int p)
	{
		// This reads a signed little-endian short: 0xFE 0xFF gives -2.
		return (short)((t[p] & 0xFF) | (t[p + 1] << 8));
	}

	void UpdateCinematic()
	{
		// a skip runs through a pause (cGame loops until the end)
		if (!m_cineRunning || m_cinePaused && !m_cinematic_param[CINEMATIC_SKIP])
			return;
		boolean skip = m_cinematic_param[CINEMATIC_SKIP];
		if (!skip && m_cinematic_param[CINEMATIC_ENABLE_SKIP] && cGame.IsKeyPressed(GK_BACK))
			m_cinematic_param[CINEMATIC_SKIP] = skip = true;
		byte[][] tr = cGame.s_cinematics[s_curCinematicID];
		boolean more = false;
		for (int j = 0; j < tr.length && m_cineRunning; j++)
		{
			byte[] t = tr[j];
			int end = t.length - 2;
			// The read position is unsigned, 0..65535.
			int pos = (t[end] & 0xFF) | ((t[end + 1] & 0xFF) << 8);
			cActor trackActor = null;
			if (t[0] == CTRACK_OBJ_LAYER || t[0] == CTRACK_SI)
				trackActor = cGame.GetCineActorByUID(S16(t, 2));
			// Every block whose time is at or before the cinematic's time runs now.
			while (pos < end && S16(t, pos) <= m_cineTime && (!m_cinePaused || skip))
			{
				int n = t[pos + 2];
				pos += 3;
				for (int c = 0; c < n; c++)
				{
					int cmd = t[pos++] & 0xFF;
					RunCommand(cmd, t, pos, trackActor, skip);
					// The position advances by the command's param bytes, and custom commands get
					// their count from cGame.
					pos += cmd >= CCMD_FIRST_CUSTOM ? cGame.GetCustomCinematicCommandNumParams(cmd) : CmdBytes(cmd);
				}
				// A command may end the cinematic.
				if (!m_cineRunning)
					return;
			}
			t[end] = (byte)pos;
			t[end + 1] = (byte)(pos >> 8);
			if (pos < end)
				more = true;
		}
		if (!m_cineRunning)
			return;
		// The time advances only after all tracks have been read.
		m_cineTime++;
		// The cinematic loops or ends when every track has reached its end.
		if (!more)
		{
			if (m_cinematic_param[CINEMATIC_ENABLE_LOOP] && !skip)
				ResetTracks();
			else
				EndCinematic();
		}
	}

	// parameter bytes of the built-in commands, as LoadCinematics counts them
	static int CmdBytes(int cmd)
	{
		// These counts must match the data's layout. An unknown command takes 0 bytes.
		switch (cmd)
		{
		case CCMD_CAMERA_FOCUSON: return 5;
		case CCMD_CAMERA_SET_POS: case CCMD_CAMERA_CENTER_TO: case CCMD_OBJ_LAYER_SET_POS:
		case CCMD_OBJ_LAYER_SETOFF: case CCMD_BASIC_SET_POS: case CCMD_SI_SET_POS: return 4;
		case CCMD_OBJ_LAYER_SET_ANIM: case CCMD_BASIC_SET_ACTION: case CCMD_SI_SET_ANIM: return 2;
		case CCMD_OBJ_LAYER_ADD_FLAGS: case CCMD_OBJ_LAYER_REMOVE_FLAGS: case CCMD_SI_ADD_FLAGS: case CCMD_SI_REMOVE_FLAGS: return 4;
		case CCMD_BASIC_OBJEVENT1: return 4;
		case CCMD_BASIC_OBJEVENT2: return 6;
		case CCMD_BASIC_OBJEVENT3: return 8;
		case CCMD_BASIC_EVENT1: return 2;
		case CCMD_BASIC_EVENT2: return 4;
		case CCMD_BASIC_EVENT3: return 6;
		}
		return 0;
	}

	void CineCamera(int x, int y)
	{
		if (s_cineCam == null)
			s_cineCam = new cActor();
		s_cineCam.m_pX = s_cineCam._posX = x;
		s_cineCam.m_pY = y;
		// a moving camera object makes UpdateCamera ease to it
		s_cineCam.m_vX = 1;
		cGame.camActor = s_cineCam;
	}

	void RunCommand(int cmd, byte[] t, int p, cActor trackActor, boolean skip)
	{
		cActor h = cGame.s_assassin;
		switch (cmd)
		{
		case CCMD_CAMERA_SET_POS:
			cGame.s_cameraX = cGame.s_camDestX = S16(t, p);
			cGame.s_cameraY = cGame.s_camDestY = S16(t, p + 2);
			// SET_POS gives the top-left corner, and the camera object goes to the centre.
			CineCamera(S16(t, p) + HALF_SCREEN_WIDTH, S16(t, p + 2) + HALF_SCREEN_HEIGHT);
			break;
		case CCMD_CAMERA_CENTER_TO:
			CineCamera(S16(t, p), S16(t, p + 2));
			break;
		case CCMD_CAMERA_FOCUSON:
			// The first byte is skipped: 5 bytes in all.
			CineCamera(S16(t, p + 1), S16(t, p + 3));
			break;
		case CCMD_OBJ_LAYER_SET_POS:
		case CCMD_SI_SET_POS:
		case CCMD_BASIC_SET_POS:
			// A track with no actor moves the hero.
			if (trackActor == null)
				trackActor = h;
			if (trackActor != null)
			{
				trackActor.m_pX = trackActor._posX = S16(t, p);
				trackActor.m_pY = S16(t, p + 2);
			}
			break;
		case CCMD_OBJ_LAYER_SETOFF:
			if (trackActor != null)
			{
				trackActor.m_pX += S16(t, p);
				trackActor._posX = trackActor.m_pX;
				trackActor.m_pY += S16(t, p + 2);
			}
			break;
		case CCMD_OBJ_LAYER_SET_ANIM:
		case CCMD_SI_SET_ANIM:
		case CCMD_BASIC_SET_ACTION:
			if (trackActor == null)
				trackActor = h;
			if (trackActor != null)
				trackActor.SetAnim(S16(t, p));
			break;
		case CCMD_OBJ_LAYER_ADD_FLAGS:
		case CCMD_SI_ADD_FLAGS:
			if (trackActor != null)
				trackActor._flags |= S16(t, p) & 0xFFFF | S16(t, p + 2) << 16;
			break;
		case CCMD_OBJ_LAYER_REMOVE_FLAGS:
		case CCMD_SI_REMOVE_FLAGS:
			if (trackActor != null)
				trackActor._flags &= ~(S16(t, p) & 0xFFFF | S16(t, p + 2) << 16);
			break;
		case CCMD_BASIC_OBJEVENT1:
		case CCMD_BASIC_OBJEVENT2:
		case CCMD_BASIC_OBJEVENT3:
			// OBJEVENT1 has no value, so 0 is passed.
			Event2(S16(t, p + 2), cmd == CCMD_BASIC_OBJEVENT1 ? 0 : S16(t, p + 4), cGame.GetCineActorByUID(S16(t, p)));
			break;
		case CCMD_BASIC_EVENT1:
			Event1(S16(t, p), skip);
			break;
		case CCMD_BASIC_EVENT2:
		case CCMD_BASIC_EVENT3:
			Event2(S16(t, p), S16(t, p + 2), h);
			break;
		case CCMD_MODIFY_OBJECT_ATTRIBUTE:
			ModifyObject(cGame.GetCineActorByUID(S16(t, p)), S16(t, p + 2), S16(t, p + 4));
			break;
		case CCMD_QUEUE_NEXT_CINEMATIC:
			m_cineNext = S16(t, p);
			break;
		case CCMD_PLAY_SOUND:
			if (!skip)
				cGame.PlaySoundLoop(S16(t, p), S16(t, p + 2));
			break;
		case CCMD_STOP_SOUND:
			cGame.StopSound(S16(t, p));
			break;
		case CCMD_SHAKE_CAMERA:
			if (!skip)
				cGame.ShakeCamera(S16(t, p));
			break;
		case CCMD_SET_DIALOG:
			// speaker, level text id: a type-9 dialog; the cinematic waits for it
			if (!skip && cGame.StartDialogInCinematic(S16(t, p), S16(t, p + 2), 1))
			{
				PauseCinematics();
				cGame.setGameState(DIALOG);
			}
			break;
		case CCMD_SET_BUBBLEDIALOG:
			// actor uid, level text id, frames, 3 more bytes
			if (!skip)
				ShowBubble(cGame.GetCineActorByUID(S16(t, p)), S16(t, p + 2), S16(t, p + 4));
			break;
		case CCMD_QTE_START:
			m_params_cinematic[CMD_QTE_KEY] = S16(t, p);
			break;
		case CCMD_QTE_END:
			m_params_cinematic[CMD_QTE_KEY] = 0;
			break;
		case CCMD_DRAW_CHAIN:
			for (int i = 0; i < 4; i++)
				CinematicDrawLine[i] = S16(t, p + 2 * i);
			m_cinematic_param[CINEMATIC_DRAW_LINE] = true;
			break;
		}
	}

	void Event1(int code, boolean skip)
	{
		switch (code)
		{
		case GenericEvents1.EnableCinematicSkip:	m_cinematic_param[CINEMATIC_ENABLE_SKIP] = true; break;
		case GenericEvents1.SetMissionComplete:
			// The cinematic ends before the closing dialog starts.
			EndCinematic();
			StartLevelEndDialog();
			break;
		case GenericEvents1.SetMissionFailed:
			EndCinematic();
			cGame.setGameState(MISSIONFAILED);
			break;
		case GenericEvents1.SetCinematicLoop:		m_cinematic_param[CINEMATIC_ENABLE_LOOP] = true; break;
		case GenericEvents1.StopContrlCinematic:	EndCinematic(); break;
		case GenericEvents1.ResetCinematic:			if (!skip) ResetTracks(); break;
		case GenericEvents1.SetBlackBar:			m_cinematic_param[CINEMATIC_DRAW_BLACK_BAR] = true; break;
		case GenericEvents1.StopBlur:				cGame.disableBlur(); break;
		case GenericEvents1.AssassinateStart:		m_AssassinateStart = true; break;
		case GenericEvents1.AssassinateEnd:			m_AssassinateStart = false; break;
		case GenericEvents1.ShowAssassinSuc:
			m_cinematic_param[CINEMATIC_SHOW_ASSASSINATESUC] = true;
			m_params_cinematic[CMD_QTE_TIME] = 20;
			break;
		}
	}

	void Event2(int code, int value, cActor a)
	{
		if (a == null)
			return;
		switch (code)
		{
		case GenericEvents2.SetHeroFlag:			a._flags |= value; break;
		case GenericEvents2.RemoveHeroFlag:			a._flags &= ~value; break;
		case GenericEvents2.SetActorAnimPause:		a._flags |= ACTOR_FLAG_STOP_ANIM; break;
		case GenericEvents2.RemoveActorAnimPause:	a._flags &= ~ACTOR_FLAG_STOP_ANIM; break;
		// the slow-motion look: the background blurred until StopBlur
		case GenericEvents2.SetSlowMotion:			cGame.enableBlur(); break;
		}
	}

	static void ModifyObject(cActor a, int code, int value)
	{
		if (a == null)
			return;
		switch (code)
		{
		case ObjectAttributeModification.ChangeObjectZOrder:
		case ObjectAttributeModification.SetActorZorder:
			a.m_z_order = value;
			break;
		case ObjectAttributeModification.UpdateAI:
			if (value != 0)
				a._flags |= ACTOR_FLAG_UPDATE_AI_IN_CINEMATIC;
			else
				a._flags &= ~ACTOR_FLAG_UPDATE_AI_IN_CINEMATIC;
			break;
		case ObjectAttributeModification.Remove:
			cGame.RemoveActor(a);
			break;
		case ObjectAttributeModification.SetCameraFouceOn:
			cGame.camActor = a;
			break;
		case ObjectAttributeModification.UnLockTheDoor:
			if (a.m_actorType == ACTOR_DOOR)
				a.OpenDoor();
			break;
		}
	}
}
