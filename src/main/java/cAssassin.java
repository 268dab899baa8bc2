/**
 * The hero, built from entity types 0 (on foot) and 25 (flying, speed levels). m_pX/m_pY are
 * its feet; speeds are 1/256 px per frame (DEF ASSASSIN_*).
 *
 * Keys: left/right (4/6) walk, held they run; up (2, 1/3 aside) jumps, grabs a climb tile or
 * pole, climbs, in the air hangs from a bar or window; down (8) blocks on the ground, climbs
 * down; fire (5) strikes with the weapon in hand, held through a sword swing gathers power and
 * let go makes the power attack, held as his block stops a hit makes the counter; 0 opens the
 * weapon selector (cGame.ComputeDesItemPos).
 *
 * Messages to the hero: MSG_BE_ATTACKED, MSG_ATTACK, MSG_BE_FIRED and the *_FALL damages knock
 * him away from the sender. A sender that has already taken his HP (and set
 * s_invincibilityFrames, as the enemies do) only makes him react; otherwise he loses x HP
 * (x in 1..MAX_HP, else HIT_DAMAGE). MSG_BLOCK_ATTACK: his block or his swing was blocked.
 * His hits send MSG_BE_ATTACKED (x, y = his feet, sender = him); a top kill first sends
 * MSG_STEP_ENEMY, a back kill MSG_PUNCTURE. The enemy counts its death (cGame.AddStatistic).
 *
 * Also the hero's shots (bullets, bombs, the boomerang): cAssassin instances of type
 * ACTOR_WEAPON / ACTOR_BOMB / ACTOR_BOOMERANG added to the actor list.
 */
class cAssassin extends cActor
{
	// body box around the feet, pixels
	private static final int BODY_HALF_W = 10;
	private static final int BODY_H = ASSASSIN_BODY_HALF_HEIGHT * 2;
	// frames a direction is held before walking turns into running
	private static final int RUN_AFTER_FRAMES = 6;
	// height the feet follow the ground up or down a step or slope, px
	private static final int STEP_H = 12;
	// no PHY_ kind names water; kind 1 marks it on the maps
	static final int PHY_WATER = PHY_VER_VIEW;

	// HP lost to a hit that names no damage, to a hurt tile
	static final int HIT_DAMAGE = 10;
	static final int HURT_TILE_DAMAGE = 10;
	// frames the death anim shows before GAMEOVER
	static final int DIE_FRAMES = 20;
	// shots: bullet and bomb speed, bomb blast half size, bomb fuse
	static final int SHOT_SPEEDX = WEAPON_FIRE_SPEED_X;
	static final int BOMB_BLAST = 40;
	static final int BOMB_FUSE = 30;

	// hero states (m_subState)
	static final int HS_NORMAL = 0;
	static final int HS_ATTACK = 1;
	static final int HS_AIR_ATTACK = 2;
	static final int HS_BLOCK = 3;
	static final int HS_HURT = 4;
	static final int HS_ROLL = 5;
	static final int HS_CLIMB = 6;
	static final int HS_SWIM = 7;
	static final int HS_DIE = 8;
	static final int HS_SHOOT = 9;
	// fire held with the gun: aiming; with the boomerang: its path is shown
	static final int HS_AIM = 10;
	static final int HS_BOOMERANG_READY = 11;
	// hanging on the rope from a catch point
	static final int HS_ROPE = 12;
	// hanging from a PHY_BAR or PHY_WINDOW tile (m_climbKind)
	static final int HS_BAR = 13;
	// fire held after a swing: gathering power for the power attack
	static final int HS_POWER = 14;
	// rope climbing speed and shortest rope, px
	static final int ROPE_CLIMB = 2;
	static final int ROPE_MIN = 16;

	// enemies this far in front can be aimed at, px
	static final int AIM_RANGE = 200;
	// colour of the rope and of the boomerang path
	static final int ROPE_COLOR = 0xC94F33;
	static final int PATH_COLOR = 0xFFFFFF;

	private int m_holdFrames;
	private boolean m_onGround;
	// highest feet y of the current time in the air
	private int m_fallTop;
	// the next combo swing is asked for; the current swing has hit; it is silent (top/back kill)
	private boolean m_combo;
	private boolean m_swingHit;
	private boolean m_swingSilent;
	// tile kind held in HS_CLIMB or HS_BAR; side of a held wall (-1 left, 1 right, 0 none)
	private int m_climbKind;
	private int m_climbSide;
	private int m_timer;
	// climb tops are no floor while climbing
	private static boolean s_noClimbTop;
	// where s_assStandOnItem was when he last stood on it
	private int m_itemX, m_itemY;

	////////////////////////////////////////////////////////////////
	// shared hero state

	/** GOODS_* counters: [GOODS_HEART] = hero HP */
	static int[] s_Goods = new int[MAX_GOODS_TYPE];

	static int s_assWeapon = ASSASSIN_WEAPON_SWORD;
	static int s_assUnlockWeapon = ASSASSIN_WEAPON_SWORD;
	static int s_assBombCount;
	static int s_assArrowCount;
	/** starting bombs and arrows per difficulty */
	static int[] WEAPON_ITEM_BOMB_COUNT = {5, 3, 2};
	static int[] WEAPON_ITEM_ARROW_COUNT = {10, 6, 4};

	static cActor s_AttackEnemy;
	static cActor s_assStandOnItem;
	static cActor s_canBeAttack;
	static cActor s_LinkActor;
	static cActor s_StandIn;
	static cActor s_EnemyInEyes;
	static boolean isInWater;
	static boolean s_moveAssassin;
	static boolean s_playerIsGod;

	// aim marker and boomerang path
	int Aim_PosX, Aim_PosY;
	int AimCurFrame;
	int[] BoomerangPoints = new int[MAX_POINT_NUM * 2];
	int FarPointIndex;
	// the rope claw holds at (m_ropeX, m_ropeY)
	boolean m_ropeOn;
	int m_ropeX, m_ropeY;
	private int m_ropeLen;

	cAssassin(short[] eData)
	{
		super(eData);
		m_params = new int[ASSASSIN_PARAMS_NUM];
		// unknown until he first stands or leaves the ground (a checkpoint moves him)
		m_fallTop = Integer.MAX_VALUE;
		cGame.s_Boomerang = null;
	}

	// the actor a boomerang hit last (once a way)
	private cActor m_lastHit;

	/** a shot of the hero: ACTOR_WEAPON (bullet), ACTOR_BOMB or ACTOR_BOOMERANG */
	private cAssassin(int type, int anim, cAssassin hero)
	{
		m_actorType = type;
		_sprite = cGame.GetSprite(SPRITE_WEAPON);
		_nCrtAnim = anim;
		m_flipX = hero.m_flipX;
		// The same mirror bit as the hero's, so the shot faces his way.
		_flags = m_flipX ? 1 : 0;
		m_pX = hero.m_pX + (m_flipX ? -BODY_HALF_W : BODY_HALF_W);
		m_pY = hero.m_pY - ASSASSIN_BODY_HALF_HEIGHT;
		m_z_order = hero.m_z_order + 1;
		_posX = m_pX;
	}

	void PostConstruct(short[] eData)
	{
		super.PostConstruct(eData);
		cActor light = new cActor();
		light.m_actorType = ACTOR_SWORD_LIGHT;
		light._sprite = cGame.GetSprite(SPRITE_SWORD_LIGHT);
		light._flags = ACTOR_FLAG_NOT_DRAW;
		cGame.s_SwordLight = light;
	}

	////////////////////////////////////////////////////////////////
	// health and weapons

	static void setHeroBlood(int hp)
	{
		s_Goods[GOODS_HEART] = hp;
	}

	void setHeroMaxBlood(int max)
	{
		// Only lowers HP to the new maximum, and never raises it.
		if (s_Goods[GOODS_HEART] > max)
			s_Goods[GOODS_HEART] = max;
	}

	boolean isHeroDead()
	{
		return s_Goods[GOODS_HEART] <= 0;
	}

	void setWeapon(int weapon)
	{
		s_assWeapon = weapon;
	}

	static void unlockWeapon(int weapons)
	{
		s_assUnlockWeapon |= weapons;
		cGame.InitWeaponInterface();
	}

	static boolean IsAssassinJumpAction(int anim)
	{
		return (anim >= ASSASSIN_A_DASH_JUMP && anim <= ASSASSIN_A_BACKFLIP)
				|| anim == ASSASSIN_A_REBOUND_JUMP
				|| (anim >= ASSASSIN_JUMP_HIGH_READY && anim <= ASSASSIN_JUMP_HIGH_DOWN);
	}

	boolean isHeroAttackOnAir()
	{
		return m_subState == HS_AIR_ATTACK && m_actorType == ACTOR_ASSASSIN;
	}

	/** loses damage HP unless invincible, dead or a god; a block in front of from stops it */
	void Hurt(int damage, cActor from)
	{
		if (m_subState == HS_DIE || s_invincibilityFrames > 0 || s_playerIsGod)
			return;
		// away is -1 when the sender is to his right. The block stops only a sender in front, that
		// is where away is the opposite of his facing.
		int away = from == null ? (m_flipX ? 1 : -1) : (from.m_pX > m_pX ? -1 : 1);
		if (m_subState == HS_BLOCK && from != null && away == (m_flipX ? 1 : -1))
		{
			m_vX = m_flipX ? -ASSASSIN_BLOCK_SPEEDX : ASSASSIN_BLOCK_SPEEDX;
			from.SendMessage(MSG_BLOCK_ATTACK, m_pX, m_pY, this);
			// fire held while it plays: the counter
			SetAnim(ASSASSIN_BLOCK_ATTACK);
			setAnimStart();
			return;
		}
		// No lower bound: HP can go below 0, and Hurted then calls Die.
		s_Goods[GOODS_HEART] -= damage;
		s_invincibilityFrames = ASSASSIN_INVINCIBILITY_FRAMES;
		Hurted(from, false);
	}

	// a hit that has taken his HP: the hurt anim and knock-back, or death
	private void Hurted(cActor from, boolean heavy)
	{
		if (s_Goods[GOODS_HEART] <= 0)
		{
			Die();
			return;
		}
		int away = from == null ? (m_flipX ? 1 : -1) : (from.m_pX > m_pX ? -1 : 1);
		m_ropeOn = false;
		if (m_subState == HS_CLIMB || m_subState == HS_SWIM)
		{
			if (isInWater)
				SetAnim(ASSASSIN_BEATTACK_IN_WATER_RIGHT);
			return;
		}
		m_subState = HS_HURT;
		// UpdateOnFoot takes 128 off this speed each frame, so 512 stops in 4 frames.
		m_vX = away * -ASSASSIN_HURT_BACKSLIDE_SPEEDX;
		SetAnim(heavy ? ASSASSIN_A_HURT_FALL : ASSASSIN_A_HURT);
		setAnimStart();
	}

	/** the death anim, then GAMEOVER; a god does not die */
	void Die()
	{
		if (m_subState == HS_DIE || s_playerIsGod)
			return;
		s_Goods[GOODS_HEART] = 0;
		m_subState = HS_DIE;
		m_ropeOn = false;
		m_GameOver = true;
		m_vX = 0;
		m_timer = 0;
		SetAnim(isInWater ? ASSASSIN_DIE_WATER : ASSASSIN_A_DIED);
		setAnimStart();
	}

	void SendMessage(int msg, int x, int y, cActor sender)
	{
		if (m_actorType != ACTOR_ASSASSIN)
		{
			super.SendMessage(msg, x, y, sender);
			return;
		}
		switch (msg)
		{
		case MSG_BE_ATTACKED:
		case MSG_ATTACK:
		case MSG_BE_FIRED:
		case MSG_HURT_FALL:
		case MSG_BE_ATTACKED_FALL:
		case MSG_FALL_DAMAGE:
		case MSG_FIRE_FALL:
			// A sender that has already taken his HP has set s_invincibilityFrames to the full
			// count this frame, so the count is still at its maximum here. Then only the reaction
			// plays. Any message but MSG_BE_ATTACKED and MSG_ATTACK knocks him down.
			if (s_invincibilityFrames == ASSASSIN_INVINCIBILITY_FRAMES && m_subState != HS_DIE)
				Hurted(sender, msg != MSG_BE_ATTACKED && msg != MSG_ATTACK);
			else
				Hurt(x > 0 && x <= MAX_HP ? x : HIT_DAMAGE, sender);
			break;
		case MSG_BLOCK_ATTACK:
			if (sender == null || m_subState == HS_DIE)
				break;
			m_vX = sender.m_pX > m_pX ? ASSASSIN_BLOCK_FAIL_SPEEDX : -ASSASSIN_BLOCK_FAIL_SPEEDX;
			if (m_subState == HS_ATTACK)
			{
				// his swing was blocked
				m_subState = HS_HURT;
				SetAnim(ASSASSIN_A_BLOCK_FAIL);
				setAnimStart();
			}
			break;
		}
	}

	////////////////////////////////////////////////////////////////
	// per frame

	void Update()
	{
		if (m_actorType == ACTOR_WEAPON || m_actorType == ACTOR_BOMB)
		{
			UpdateShot();
			return;
		}
		if (m_actorType == ACTOR_BOOMERANG)
		{
			UpdateBoomerang();
			return;
		}
		if (s_invincibilityFrames > 0)
			s_invincibilityFrames--;
		if (m_actorType == ACTOR_ASSASSIN_FLY) { UpdateFly(); return; }
		if (s_moveAssassin)
		{
			// cheat: free move, no physics
			if (cGame.IsKeyHold(GK_LEFT)) m_pX -= 8;
			if (cGame.IsKeyHold(GK_RIGHT)) m_pX += 8;
			if (cGame.IsKeyHold(GK_UP)) m_pY -= 8;
			if (cGame.IsKeyHold(GK_DOWN)) m_pY += 8;
			UpdateSpriteAnim();
			_posX = m_pX;
			GetRect();
			return;
		}

		// the item he stood on has moved this frame (the actors update first): so does he; on
		// foot he stands on it (or on a rail, his _link) again
		cActor item = s_assStandOnItem;
		// Cleared first: if no StandOnItem match is found this frame, he no longer rides anything.
		s_assStandOnItem = null;
		_link = null;
		if (item != null)
		{
			// The carry goes through MoveX, so walls still stop him, while y is moved directly.
			// The item is cleared here, and StandOnItem sets it again each frame he is still on
			// it.
			MoveX(item.m_pX - m_itemX);
			m_pY += item.m_pY - m_itemY;
		}

		// keys reach the hero only while the weapon selector is shut and no cinematic runs
		boolean input = cGame.WeaponState == ASSASSIN_WEAPON_NORMAL && (cGame.s_Control == null || !cGame.s_Control.IsCinematicRunning());
		if (input && cGame.IsKeyPressed(DK_NUM0) && cGame.WeaponNum > 1 && m_subState != HS_DIE)
		{
			cGame.ComputeDesItemPos();
			input = false;
		}

		// a guard's catch holds him (set each frame); the guard counts the quick-presses
		if (m_isQTE_0)
		{
			input = false;
			m_vX = 0;
		}

		// Catches HP taken anywhere else, for example by setHeroBlood.
		if (s_Goods[GOODS_HEART] <= 0 && m_subState != HS_DIE)
			Die();
		switch (m_subState)
		{
		case HS_DIE:
			UpdateDie();
			break;
		case HS_CLIMB:
			UpdateClimb(input);
			break;
		case HS_ROPE:
			UpdateRope(input);
			break;
		case HS_BAR:
			UpdateBar(input);
			break;
		case HS_SWIM:
			UpdateSwim(input);
			break;
		default:
			UpdateOnFoot(input);
			break;
		}
		if (m_subState != HS_DIE)
			TestTiles();
		if (m_subState != HS_AIM)
			s_EnemyInEyes = null;

		// Bit 0 of _flags mirrors the sprite so it matches m_flipX.
		if (m_flipX)
			_flags |= 1;
		else
			_flags &= ~1;
		UpdateSpriteAnim();
		_posX = m_pX;
		// The rects are read from this frame's anim, so Strike has to come after GetRect.
		GetRect();
		// a swing hits what its attack box covers, once
		if ((m_subState == HS_ATTACK || m_subState == HS_AIR_ATTACK) && !m_swingHit)
			Strike();
		// Shared with other code as the hero's on-ground flag for this frame.
		s_onGround = m_onGround;
	}

	private static boolean Key(boolean input, int mask, boolean hold)
	{
		return input && (hold ? cGame.IsKeyHold(mask) : cGame.IsKeyPressed(mask));
	}

	// walking, running, jumping, falling, fighting
	private void UpdateOnFoot(boolean input)
	{
		boolean left = Key(input, GK_LEFT | GK_UPLEFT, true);
		boolean right = Key(input, GK_RIGHT | GK_UPRIGHT, true);
		boolean up = Key(input, GK_UP | GK_UPLEFT | GK_UPRIGHT, true);
		boolean down = Key(input, GK_DOWN, true);
		boolean fire = Key(input, GK_CENTER, false);

		switch (m_subState)
		{
		case HS_ATTACK:
			// the counter dashes forward
			m_vX = _nCrtAnim != ASSASSIN_A_COUNTER_ATTACK ? 0 : m_flipX ? -ASSASSIN_COUNTER_ATTACK_SPEEDX : ASSASSIN_COUNTER_ATTACK_SPEEDX;
			if (fire)
				m_combo = true;
			if (IsAnimEnded())
			{
				// Fire pressed during a swing chains the next combo anim, up to COMBO1_3.
				if (m_combo && _nCrtAnim >= ASSASSIN_A_ATTACKCOMBO1_1 && _nCrtAnim < ASSASSIN_A_ATTACKCOMBO1_3)
					StartSwing(_nCrtAnim + 1, HS_ATTACK);
				else if (_nCrtAnim >= ASSASSIN_A_ATTACKCOMBO1_1 && _nCrtAnim <= ASSASSIN_A_ATTACKCOMBO1_3 && Key(input, GK_CENTER, true))
				{
					// fire held through a sword swing: he gathers power
					m_subState = HS_POWER;
					SetAnim(ASSASSIN_GATHER_POWER_1);
					setAnimStart();
				}
				else
					m_subState = HS_NORMAL;
			}
			break;
		case HS_POWER:
			m_vX = 0;
			if (!input || !m_onGround)
				m_subState = HS_NORMAL;
			else if (!Key(input, GK_CENTER, true))
			{
				// let go: the power attack once the power is gathered
				if (_nCrtAnim == ASSASSIN_GATHER_POWER_2)
					StartSwing(ASSASSIN_POWER_ATTACK, HS_ATTACK);
				else
					m_subState = HS_NORMAL;
			}
			else if (_nCrtAnim == ASSASSIN_GATHER_POWER_1 && IsAnimEnded())
			{
				SetAnim(ASSASSIN_GATHER_POWER_2);
				cGame.PlaySound(SOUND_WAV_POWER_ATTACK_READY);
			}
			break;
		case HS_SHOOT:
			m_vX = 0;
			if (IsAnimEnded())
				m_subState = HS_NORMAL;
			break;
		case HS_AIM:
			m_vX = 0;
			if (!input || !m_onGround)
			{
				s_EnemyInEyes = null;
				m_subState = HS_NORMAL;
			}
			else if (!Key(input, GK_CENTER, true))
				ShootAimed();
			else
				Aim(Key(input, GK_UP, false) ? -1 : (Key(input, GK_DOWN, false) ? 1 : 0));
			break;
		case HS_BOOMERANG_READY:
			m_vX = 0;
			if (!input || !m_onGround)
				m_subState = HS_NORMAL;
			else if (!Key(input, GK_CENTER, true))
				ThrowBoomerang();
			else
				BoomerangPath();
			break;
		case HS_HURT:
		case HS_ROLL:
			if (IsAnimEnded())
				m_subState = HS_NORMAL;
			break;
		case HS_BLOCK:
			m_vX = 0;
			// fire held as his block stops a hit (a tutorial's 5 reaches him held): the counter
			if (_nCrtAnim == ASSASSIN_BLOCK_ATTACK && Key(input, GK_CENTER, true))
				StartSwing(ASSASSIN_A_COUNTER_ATTACK, HS_ATTACK);
			else if (!down || !m_onGround)
				m_subState = HS_NORMAL;
			break;
		case HS_AIR_ATTACK:
			if (IsAnimEnded())
				m_subState = HS_NORMAL;
			break;
		}

		if (m_subState == HS_NORMAL)
		{
			if (left == right)
			{
				m_holdFrames = 0;
				m_vX = 0;
			}
			else
			{
				if (m_flipX != left)
					m_holdFrames = 0;
				m_flipX = left;
				m_holdFrames++;
				// A direction held for 6 frames walks; from the 7th frame on he runs. Turning
				// around restarts the count.
				m_vX = m_holdFrames > RUN_AFTER_FRAMES ? ASSASSIN_RUN_SPEEDX : ASSASSIN_WALK_SPEEDX;
				if (left)
					m_vX = -m_vX;
			}
			// up on a climb tile or pole grabs it; down on its top climbs down
			if ((up && IsClimb(Tile(m_pX, m_pY - ASSASSIN_BODY_HALF_HEIGHT)))
					|| (down && m_onGround && IsClimb(Tile(m_pX, m_pY + 1))))
			{
				Grab(Tile(m_pX, up ? m_pY - ASSASSIN_BODY_HALF_HEIGHT : m_pY + 1), 0);
				return;
			}
			// up against a climbable wall in front holds it
			int side = m_flipX ? -1 : 1;
			if (up && Tile(WallX(side), m_pY - ASSASSIN_BODY_HALF_HEIGHT) == PHY_WOOD_CLIMB)
			{
				Grab(PHY_WOOD_CLIMB, side);
				return;
			}
			int hands = Tile(m_pX, m_pY - BODY_H);
			if (fire)
				UseWeapon();
			else if (!m_onGround && Key(input, GK_UP | GK_UPLEFT | GK_UPRIGHT, false) && ThrowRope())
				return;
			else if (!m_onGround && up && (hands == PHY_BAR || hands == PHY_WINDOW))
			{
				// hangs from the bar or window, hands on its top
				m_subState = HS_BAR;
				m_climbKind = hands;
				// Puts his hands (BODY_H above the feet) on the top of their tile row. Hands at y
				// 47 sit in row 2, so they move to 40.
				m_pY = FloorDiv(m_pY - BODY_H) * TILE_HEIGHT + BODY_H;
				m_vX = 0;
				m_vY = 0;
				SetAnim(m_climbKind == PHY_WINDOW ? ASSASSIN_A_WINDOWS_HOLDING : ASSASSIN_A_ROPE_HOLDING);
				return;
			}
			else if (m_onGround && Key(input, GK_UP | GK_UPLEFT | GK_UPRIGHT, false))
				m_vY = ASSASSIN_JUMP_SPEEDY;
			else if (m_onGround && down)
			{
				m_subState = HS_BLOCK;
				m_vX = 0;
			}
		}
		else if (m_subState == HS_HURT || m_subState == HS_BLOCK)
		{
			// knock-back slows down
			if (m_vX > 0)
				m_vX = m_vX > 128 ? m_vX - 128 : 0;
			else if (m_vX < 0)
				m_vX = m_vX < -128 ? m_vX + 128 : 0;
		}

		// gravity every frame; the vertical move lands on the floor again when standing
		m_vY += ASSASSIN_FALL_ACCY;
		if (m_vY > ASSASSIN_MAX_SPEEDY)
			m_vY = ASSASSIN_MAX_SPEEDY;
		// The speed is saved before MoveX, which zeroes m_vX at a wall. A nonzero vx with m_vX now
		// 0 means he hit a wall this frame, and that is what the wall grab below tests for.
		int vx = m_vX;
		MoveX(m_vX >> 8);
		boolean wasGround = m_onGround;
		int oldY = m_pY;
		MoveY(m_vY >> 8);
		StandOnItem(oldY, wasGround);
		if (m_onGround)
		{
			if (!wasGround)
				Land();
			m_fallTop = m_pY;
		}
		else if (m_pY < m_fallTop)
			m_fallTop = m_pY;
		if (m_subState == HS_DIE)
			return;

		// in the air against a climbable wall, holding toward it, he holds on
		if (!m_onGround && m_subState == HS_NORMAL && vx != 0 && m_vX == 0 && (vx < 0 ? left : right))
		{
			int side = vx < 0 ? -1 : 1;
			if (Tile(WallX(side), m_pY - ASSASSIN_BODY_HALF_HEIGHT) == PHY_WOOD_CLIMB)
			{
				Grab(PHY_WOOD_CLIMB, side);
				return;
			}
		}
		if (m_subState == HS_AIR_ATTACK && m_onGround)
			m_subState = HS_NORMAL;

		if (m_subState == HS_NORMAL)
		{
			if (!m_onGround)
				SetAnim(m_vY < 0 ? ASSASSIN_A_JUMP_AIR : ASSASSIN_A_FALL);
			else if (m_vX == 0)
				SetAnim(ASSASSIN_A_STAND);
			else
				SetAnim(m_holdFrames > RUN_AFTER_FRAMES ? ASSASSIN_A_RUN : ASSASSIN_A_WALK);
		}
		else if (m_subState == HS_BLOCK && (_nCrtAnim != ASSASSIN_BLOCK_ATTACK || IsAnimEnded()))
			SetAnim(ASSASSIN_A_BLOCK);
	}

	/**
	 * Feet that passed the top of a platform, boat, carriage, special rope or rail from above (or
	 * followed it a step, standing) stand on it: s_assStandOnItem carries him, a rail is his _link.
	 */
	private void StandOnItem(int oldY, boolean wasGround)
	{
		// While rising he passes up through items.
		if (m_vY < 0)
			return;
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a == null)
				continue;
			int t = a.m_actorType;
			if (t != ACTOR_PLATFORM && t != ACTOR_BOAT && t != ACTOR_S_BOAT && t != ACTOR_CARRIAGE && t != ACTOR_SPECIALROPE
					&& (t != ACTOR_EVENT || a._nCrtAnim != EVENT_RAIL))
				continue;
			int top = ItemTop(a, m_pX);
			// The item's top must lie between his old and new feet, so he lands only when his feet
			// cross it from above. Standing, 12 px above the old feet also counts, so he follows
			// it up a step. The first match in actor order wins.
			if (top > m_pY || top < oldY - (wasGround ? STEP_H : 0))
				continue;
			m_pY = top;
			m_vY = 0;
			m_onGround = true;
			if (t == ACTOR_EVENT)
				_link = a;
			else
			{
				s_assStandOnItem = a;
				m_itemX = a.m_pX;
				m_itemY = a.m_pY;
			}
			return;
		}
	}

	/**
	 * The feet's y on the item at x, MIN_VALUE off it: the top of its box; a rail's rope (across
	 * its box's middle) sags EVENT_RAIL_MAX_OFFY under him at its middle; the boxless special
	 * rope holds him at its point while it waits or works; a dropping stone holds nobody.
	 */
	private static int ItemTop(cActor a, int x)
	{
		if (a.m_actorType == ACTOR_SPECIALROPE)
			return (a._nCrtAnim == SPECIALROPE_WAIT || a._nCrtAnim == SPECIALROPE_WORK)
					&& x >= a.m_pX - BODY_HALF_W && x < a.m_pX + BODY_HALF_W ? a.m_pY : Integer.MIN_VALUE;
		a.GetRect();
		int[] r = a._rect;
		if (x < r[0] || x >= r[2] || a.m_actorType == ACTOR_PLATFORM && a._nCrtAnim == PLATFORM_STONE_DROP)
			return Integer.MIN_VALUE;
		if (a.m_actorType != ACTOR_EVENT)
			return r[1];
		int half = (r[2] - r[0]) >> 1;
		// A rail's rope sags most at the middle and not at all at the ends. With a 100 px box
		// (half 50), x 25 px in from the left gives EVENT_RAIL_MAX_OFFY * 25 / 50, which is half
		// the sag.
		return ((r[1] + r[3]) >> 1) + EVENT_RAIL_MAX_OFFY * (half - Math.abs(x - r[0] - half)) / half;
	}

	// the end of a fall: a high one rolls, a very high one kills
	private void Land()
	{
		// A rebound tile is checked first, so a fall onto it does no harm.
		if (Tile(m_pX, m_pY) == PHY_REBOUND)
		{
			// a rebound tile throws him up again
			m_vY = ASSASSIN_REBOUND_SPEEDY;
			m_onGround = false;
			SetAnim(ASSASSIN_A_REBOUND);
			return;
		}
		int drop = m_pY - m_fallTop;
		// Death wins over the roll. The roll comes only from HS_NORMAL, so a hurt or attacking
		// landing does not roll.
		if (drop >= ASSASSIN_FALL_DIE_LIMIT * TILE_HEIGHT)
			Die();
		else if (drop >= ASSASSIN_FALL_ROLL_LIMIT * TILE_HEIGHT && m_subState == HS_NORMAL)
		{
			m_subState = HS_ROLL;
			SetAnim(ASSASSIN_A_ROLL_FRONT);
			setAnimStart();
		}
	}

	private void UpdateDie()
	{
		m_vX = 0;
		if (IsAnimEnded())
			_flags |= ACTOR_FLAG_STOP_ANIM;
		if (!isInWater)
		{
			// the body still falls to the ground
			m_vY += ASSASSIN_FALL_ACCY;
			if (m_vY > ASSASSIN_MAX_SPEEDY)
				m_vY = ASSASSIN_MAX_SPEEDY;
			MoveY(m_vY >> 8);
		}
		// Counts from 0, set in Die. After 20 frames GAMEOVER follows, but only while the game is
		// in LEVEL.
		if (++m_timer >= DIE_FRAMES && GLLib.s_game_state == LEVEL)
			cGame.setGameState(GAMEOVER);
	}

	// death and hurt tiles on the body; water in its middle
	private void TestTiles()
	{
		// Three probes: just above the feet, ASSASSIN_BODY_HALF_HEIGHT - 1 higher, and the body's
		// top pixel. Several hurt tiles cost HP only once, because the first Hurt sets
		// s_invincibilityFrames.
		for (int y = m_pY - 1; y > m_pY - BODY_H; y -= ASSASSIN_BODY_HALF_HEIGHT - 1)
		{
			int t = Tile(m_pX, y);
			if (t == PHY_DEATH || t == PHY_KILLPILLAR)
			{
				Die();
				return;
			}
			if (t == PHY_HURT)
				Hurt(HURT_TILE_DAMAGE, null);
		}
		boolean water = Tile(m_pX, m_pY - ASSASSIN_BODY_HALF_HEIGHT) == PHY_WATER;
		if (water && m_subState != HS_SWIM)
		{
			isInWater = true;
			m_subState = HS_SWIM;
			m_vX = 0;
			m_vY = 0;
		}
		else if (!water && m_subState == HS_SWIM)
		{
			isInWater = false;
			m_subState = HS_NORMAL;
		}
	}

	////////////////////////////////////////////////////////////////
	// climbing and swimming

	// x of the tile column beside the body on that side
	private int WallX(int side)
	{
		return side > 0 ? m_pX + BODY_HALF_W : m_pX - BODY_HALF_W - 1;
	}

	private static boolean IsClimb(int t)
	{
		return t == PHY_CLIMB || t == PHY_POLE;
	}

	private void Grab(int kind, int side)
	{
		m_subState = HS_CLIMB;
		m_climbKind = kind;
		m_climbSide = side;
		m_vX = 0;
		m_vY = 0;
		m_onGround = false;
		// A pole centres him on its column.
		if (kind == PHY_POLE)
			m_pX = FloorDiv(m_pX) * TILE_WIDTH + TILE_WIDTH_HALF;
		if (side != 0)
			m_flipX = side < 0;
		SetAnim(kind == PHY_POLE ? ASSASSIN_A_POLE_HOLDING : ASSASSIN_A_WALL_HOLDING);
	}

	private void UpdateClimb(boolean input)
	{
		boolean left = Key(input, GK_LEFT | GK_UPLEFT, true);
		boolean right = Key(input, GK_RIGHT | GK_UPRIGHT, true);
		boolean up = Key(input, GK_UP, true);
		boolean down = Key(input, GK_DOWN, true);
		int dir = left == right ? 0 : (left ? -1 : 1);

		// off a pole, or away from a held wall: a jump
		if (dir != 0 && (m_climbKind == PHY_POLE || (m_climbSide != 0 && dir != m_climbSide)))
		{
			m_subState = HS_NORMAL;
			m_flipX = dir < 0;
			boolean wall = m_climbKind == PHY_WOOD_CLIMB;
			m_vX = dir * (wall ? ASSASSIN_WALLJUMP_SPEEDX : ASSASSIN_CLIMBJUMP_SPEEDX);
			m_vY = wall ? ASSASSIN_WALLJUMP_SPEEDY : ASSASSIN_CLIMBJUMP_SPEEDY;
			SetAnim(ASSASSIN_A_JUMP_WALL);
			return;
		}
		m_vY = up ? -ASSASSIN_CLIMB_SPEEDY : (down ? ASSASSIN_CLIMB_SPEEDY : 0);
		m_vX = m_climbKind == PHY_CLIMB ? dir * ASSASSIN_CLIMB_SPEEDX : 0;
		MoveX(m_vX >> 8);
		int oldY = m_pY;
		// While the flag is set, climb tiles' tops are no floor, so he can climb down through the
		// top tile.
		s_noClimbTop = true;
		MoveY(m_vY >> 8);
		s_noClimbTop = false;
		if (m_onGround)
		{
			// climbed down to the floor
			m_subState = HS_NORMAL;
			return;
		}
		boolean holds = m_climbSide != 0
				? Tile(WallX(m_climbSide), m_pY - ASSASSIN_BODY_HALF_HEIGHT) == PHY_WOOD_CLIMB
				: IsClimb(Tile(m_pX, m_pY - 1)) || IsClimb(Tile(m_pX, m_pY - ASSASSIN_BODY_HALF_HEIGHT));
		if (!holds)
		{
			m_subState = HS_NORMAL;
			if (m_vY < 0)
			{
				if (m_climbSide != 0)
				{
					// up onto the top of the wall
					int wx = WallX(m_climbSide);
					// Walks up from the last held row to the wall's top row, then stands him on
					// that row, on the wall's column, beside its far edge.
					int r = FloorDiv(oldY - 1);
					while (Tile(wx, (r - 1) * TILE_HEIGHT) == PHY_WOOD_CLIMB)
						r--;
					int c = FloorDiv(wx);
					m_pX = m_climbSide > 0 ? c * TILE_WIDTH + BODY_HALF_W : c * TILE_WIDTH + TILE_WIDTH - BODY_HALF_W;
					m_pY = r * TILE_HEIGHT;
					m_vY = 0;
					m_onGround = true;
				}
				else
				{
					// stands on the top of the climb tiles
					m_pY = FloorDiv(oldY - 1) * TILE_HEIGHT;
					m_vY = 0;
					m_onGround = true;
				}
			}
			return;
		}
		if (m_climbKind == PHY_POLE)
			SetAnim(ASSASSIN_A_POLE_HOLDING);
		else
			SetAnim(m_vX != 0 || m_vY != 0 ? ASSASSIN_A_WALL_CLIMB : ASSASSIN_A_WALL_HOLDING);
	}

	/**
	 * Up in the air with a catch point in reach above (cActor.s_scanActor) and the rope among
	 * his weapons: the claw holds it
	 * and he hangs on the rope, at most ROPE_LENGTH long.
	 */
	private boolean ThrowRope()
	{
		cActor c = s_scanActor;
		if (c == null || c.m_actorType != ACTOR_CATCH_POINT || c.m_pY >= m_pY - BODY_H
				|| (s_assUnlockWeapon & ASSASSIN_WEAPON_ROPE) == 0)
			return false;
		m_ropeX = c.m_pX;
		m_ropeY = c.m_pY;
		int dx = m_pX - m_ropeX, dy = m_pY - BODY_H - m_ropeY;
		// The rope starts at the claw's distance from his hands, capped at ROPE_LENGTH, which is
		// in 1/256 px.
		m_ropeLen = ISqrt(dx * dx + dy * dy);
		if (m_ropeLen > ROPE_LENGTH >> 8)
			m_ropeLen = ROPE_LENGTH >> 8;
		m_ropeOn = true;
		m_subState = HS_ROPE;
		// the throw anim by the rope's angle: 0, 30, 60 or 90 degrees up
		int ax = dx < 0 ? -dx : dx, ay = -dy;
		// The throw anim comes from the rope's slope ay/ax. Below 1/4 (about 14 degrees) it is 0;
		// below 1 (45) it is 30; below 4 (about 76) it is 60; steeper is 90.
		SetAnim(ay * 4 < ax ? ASSASSIN_ROPE_READY_0 : ay < ax ? ASSASSIN_ROPE_READY_30
				: ay < ax * 4 ? ASSASSIN_ROPE_READY_60 : ASSASSIN_ROPE_READY_90);
		setAnimStart();
		return true;
	}

	/**
	 * The swing: gravity, left/right push it, the rope keeps his hands on its circle; up/down
	 * held climb it (ROPE_CLIMB px a frame); fire lets go.
	 */
	private void UpdateRope(boolean input)
	{
		boolean left = Key(input, GK_LEFT, true);
		boolean right = Key(input, GK_RIGHT, true);
		boolean up = Key(input, GK_UP, true);
		if (_nCrtAnim != ASSASSIN_ROPE_ON_AIR && IsAnimEnded())
			SetAnim(ASSASSIN_ROPE_ON_AIR);
		if (up && m_ropeLen > ROPE_MIN)
			m_ropeLen -= ROPE_CLIMB;
		else if (Key(input, GK_DOWN, true) && m_ropeLen < ROPE_LENGTH >> 8)
			m_ropeLen += ROPE_CLIMB;
		if (Key(input, GK_CENTER, false))
		{
			// lets go with the swing's speed, a little up
			LeaveRope();
			m_vY += ASSASSIN_JUMP_SPEEDY >> 1;
			return;
		}
		m_vY += ASSASSIN_FALL_ACCY >> 1;
		if (left != right)
		{
			m_vX += left ? -64 : 64;
			m_flipX = left;
		}
		int nx = m_pX + (m_vX >> 8), ny = m_pY + (m_vY >> 8);
		int dx = nx - m_ropeX, dy = ny - BODY_H - m_ropeY;
		int d = ISqrt(dx * dx + dy * dy);
		// When the step would end outside the rope's circle, the position is pulled back onto it
		// along the line to the claw. For example, with d 60 and m_ropeLen 50, dx 30 becomes an
		// offset of 25.
		if (d > m_ropeLen && d > 0)
		{
			// back on the circle, the speed along the rope taken away
			nx = m_ropeX + dx * m_ropeLen / d;
			ny = m_ropeY + BODY_H + dy * m_ropeLen / d;
			// vr is the speed along the rope in 1/256 px, with dx and dy in px. Only an outward
			// part is taken away, so moving toward the claw keeps its speed.
			int vr = (m_vX * dx + m_vY * dy) / d;
			if (vr > 0)
			{
				m_vX -= vr * dx / d;
				m_vY -= vr * dy / d;
			}
		}
		if (m_vX > ASSASSIN_MAX_SPEEDX)
			m_vX = ASSASSIN_MAX_SPEEDX;
		else if (m_vX < -ASSASSIN_MAX_SPEEDX)
			m_vX = -ASSASSIN_MAX_SPEEDX;
		// MoveX zeroes m_vX at a wall and MoveY zeroes m_vY on a floor. The swing speed is put
		// back afterwards unless a wall stopped him, or unless he landed.
		int vx = m_vX, vy = m_vY;
		MoveX(nx - m_pX);
		MoveY(ny - m_pY);
		if (m_vX == 0 && vx != 0)
			vx = 0;
		m_vX = vx;
		if (!m_onGround)
			m_vY = vy;
		m_fallTop = m_pY;
		if (m_onGround && !up)
			LeaveRope();
	}

	// along the bar (or a row of windows) hand over hand; down drops, up jumps off
	private void UpdateBar(boolean input)
	{
		boolean left = Key(input, GK_LEFT, true);
		boolean right = Key(input, GK_RIGHT, true);
		m_onGround = false;
		// Down drops him and up jumps off. The fall is counted from here.
		if (Key(input, GK_DOWN, false) || Key(input, GK_UP, false))
		{
			m_subState = HS_NORMAL;
			m_vY = Key(input, GK_UP, false) ? ASSASSIN_JUMP_SPEEDY : 0;
			m_fallTop = m_pY;
			return;
		}
		m_vX = left == right ? 0 : (left ? -ASSASSIN_CLIMB_SPEEDX : ASSASSIN_CLIMB_SPEEDX);
		// A step is taken only when the tile at his hands' new x is still the bar or window kind
		// he holds.
		if (m_vX != 0)
		{
			m_flipX = left;
			// the hands stay on the bar
			if (Tile(m_pX + (m_vX >> 8), m_pY - BODY_H) == m_climbKind)
				MoveX(m_vX >> 8);
			else
				m_vX = 0;
		}
		if (m_climbKind == PHY_BAR)
			SetAnim(m_vX != 0 ? ASSASSIN_A_ROPE_MOVE : ASSASSIN_A_ROPE_HOLDING);
		m_fallTop = m_pY;
	}

	private void LeaveRope()
	{
		m_ropeOn = false;
		m_subState = HS_NORMAL;
		m_fallTop = m_pY;
	}

	private static int ISqrt(int v)
	{
		int r = 0;
		for (int b = 1 << 15; b > 0; b >>= 1)
			if ((r + b) * (r + b) <= v)
				r += b;
		return r;
	}

	private void UpdateSwim(boolean input)
	{
		boolean left = Key(input, GK_LEFT, true);
		boolean right = Key(input, GK_RIGHT, true);
		boolean up = Key(input, GK_UP, true);
		boolean down = Key(input, GK_DOWN, true);
		m_onGround = false;
		m_vX = left == right ? 0 : (left ? -ASSASSIN_SWIM_SPEEDX : ASSASSIN_SWIM_SPEEDX);
		m_vY = up == down ? 0 : (up ? -ASSASSIN_SWIM_SPEEDY : ASSASSIN_SWIM_SPEEDY);
		if (m_vX != 0)
			m_flipX = m_vX < 0;
		// up at the surface jumps out
		if (up && Tile(m_pX, m_pY - BODY_H) != PHY_WATER && Key(input, GK_UP, false))
		{
			m_vY = ASSASSIN_JUMP_SPEEDY;
			isInWater = false;
			m_subState = HS_NORMAL;
		}
		MoveX(m_vX >> 8);
		MoveY(m_vY >> 8);
		if (m_subState == HS_SWIM && (_nCrtAnim != ASSASSIN_BEATTACK_IN_WATER_RIGHT || IsAnimEnded()))
		{
			if (m_vY < 0)
				SetAnim(ASSASSIN_SWIM_UP);
			else if (m_vY > 0)
				SetAnim(ASSASSIN_SWIM_DOWN);
			else
				SetAnim(m_vX != 0 ? ASSASSIN_SWIM_RIGHT : ASSASSIN_SWIM_WAIT);
		}
		m_fallTop = m_pY;
	}

	////////////////////////////////////////////////////////////////
	// fighting and weapons

	// fire: a swing, or a shot of the gun or a bomb while any is left
	private void UseWeapon()
	{
		// In the air fire always swings, whatever weapon is in hand.
		if (!m_onGround)
		{
			StartSwing(ASSASSIN_AIR_COMBO_1, HS_AIR_ATTACK);
			return;
		}
		if (s_assWeapon == ASSASSIN_WEAPON_GUN && s_assArrowCount > 0)
		{
			// aims while fire is held, shoots when it is let go
			m_subState = HS_AIM;
			s_EnemyInEyes = null;
			SetAnim(ASSASSIN_PISTOL_RELAOD);
			Aim(0);
			return;
		}
		if (s_assWeapon == ASSASSIN_WEAPON_BOMB && s_assBombCount > 0)
		{
			s_assBombCount--;
			Shoot(ACTOR_BOMB, WEAPON_THROWED_BOMB);
			SetAnim(ASSASSIN_TAKE);
			return;
		}
		// m_visRange above 1 is taken as out of reach, and freeing it lets a new throw start.
		if (cGame.s_Boomerang != null && cGame.s_Boomerang.m_visRange > 1)
		{
			// lost out of reach
			cGame.RemoveActor(cGame.s_Boomerang);
			cGame.s_Boomerang = null;
		}
		if (s_assWeapon == ASSASSIN_WEAPON_BOOMERANG && cGame.s_Boomerang == null)
		{
			// shows its path while fire is held, throws when it is let go
			m_subState = HS_BOOMERANG_READY;
			SetAnim(ASSASSIN_DOOMERANG_READY);
			BoomerangPath();
			return;
		}
		StartSwing(ASSASSIN_A_ATTACKCOMBO1_1, HS_ATTACK);
	}

	// the enemy in front nearest the aim (dir 0), or the next one above (-1) or below (1)
	private void Aim(int dir)
	{
		cActor cur = s_EnemyInEyes;
		cActor best = null;
		int side = m_flipX ? -1 : 1;
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a == null || !IsEnemy(a.m_actorType) || a.m_blood <= 0 || (a._flags & ACTOR_FLAG_NOT_DRAW) != 0)
				continue;
			int dx = (a.m_pX - m_pX) * side;
			if (dx <= 0 || dx > AIM_RANGE)
				continue;
			// With no direction, or no current target, a living current target in range is kept.
			// Otherwise the nearest enemy in front is chosen.
			if (dir == 0 || cur == null)
			{
				if (cur != null && cur.m_blood > 0 && a != cur)
					continue;
				if (best == null || dx < (best.m_pX - m_pX) * side || a == cur)
					best = a;
			}
			else if ((a.m_pY - cur.m_pY) * dir > 0
					&& (best == null || (a.m_pY - best.m_pY) * dir < 0))
				best = a;
		}
		// A step up or down that finds no enemy keeps the current target.
		if (best != null || dir == 0)
			s_EnemyInEyes = best;
		if (s_EnemyInEyes != null)
		{
			int[] r = s_EnemyInEyes._rect;
			Aim_PosX = (r[0] + r[2]) >> 1;
			Aim_PosY = (r[1] + r[3]) >> 1;
			ASprite spr = cGame.GetSprite(SPRITE_WEAPON);
			int n = spr == null ? 1 : spr.GetAFrames(WEAPON_AIM_MOVING);
			// The aim marker's frame cycles through the anim's frames and stays at 0 when the anim
			// has none.
			AimCurFrame = n > 0 ? (AimCurFrame + 1) % n : 0;
		}
	}

	// a bullet at the aimed enemy, or straight ahead
	private void ShootAimed()
	{
		s_assArrowCount--;
		cAssassin s = Shoot(ACTOR_WEAPON, WEAPON_BULLET);
		if (s_EnemyInEyes != null)
		{
			int dx = Math.abs(Aim_PosX - s.m_pX);
			// The bullet's y speed is scaled so it reaches the aim's height as it covers dx. It is
			// clamped to the x speed, which is at most 45 degrees. For dx 100 and dy 50 this gives
			// half of SHOT_SPEEDX.
			s.m_vY = dx > 0 ? (Aim_PosY - s.m_pY) * SHOT_SPEEDX / dx : 0;
			if (s.m_vY > SHOT_SPEEDX || s.m_vY < -SHOT_SPEEDX)
				s.m_vY = s.m_vY > 0 ? SHOT_SPEEDX : -SHOT_SPEEDX;
		}
		s_EnemyInEyes = null;
		cGame.SendArrowAttack(m_pX, m_pY, this);
		SetAnim(ASSASSIN_PISTOL_1);
	}

	private void ThrowBoomerang()
	{
		cGame.s_Boomerang = Shoot(ACTOR_BOOMERANG, WEAPON_BOOMERANG);
		cGame.s_Boomerang.m_vX = m_flipX ? -BOOMERANG_VX : BOOMERANG_VX;
		SetAnim(ASSASSIN_DOOMERANG_GO);
		FarPointIndex = 0;
	}

	/** the boomerang's way out as UpdateBoomerang will fly it, to its far point or a wall */
	private void BoomerangPath()
	{
		int dir = m_flipX ? -1 : 1;
		int x = m_pX + dir * BODY_HALF_W;
		int y = m_pY - ASSASSIN_BODY_HALF_HEIGHT;
		int v = BOOMERANG_VX;
		int n = 0;
		while (n < MAX_POINT_NUM && v > 0)
		{
			// Steps exactly as UpdateBoomerang flies: the speed drops by BOOMERANG_AX before each
			// move, and the path ends at the turn (v reaching 0) or at a solid tile.
			v -= BOOMERANG_AX;
			x += dir * v;
			if (IsSolid(Tile(x, y)))
				break;
			BoomerangPoints[n * 2] = x;
			BoomerangPoints[n * 2 + 1] = y;
			n++;
		}
		// -1 when the first point is already in a wall, and then no dot is drawn.
		FarPointIndex = n - 1;
	}

	private void StartSwing(int anim, int state)
	{
		m_subState = state;
		m_combo = false;
		m_swingHit = false;
		m_swingSilent = false;
		SetAnim(anim);
		setAnimStart();
	}

	private cAssassin Shoot(int type, int anim)
	{
		cAssassin s = new cAssassin(type, anim, this);
		s.m_vX = m_flipX ? -SHOT_SPEEDX : SHOT_SPEEDX;
		if (type == ACTOR_BOMB)
		{
			// Bombs are lobbed at half the bullet's x speed.
			s.m_vX >>= 1;
			s.m_vY = WEAPON_FIRE_SPEED_Y;
		}
		cGame.AddActor(s);
		m_subState = HS_SHOOT;
		m_vX = 0;
		setAnimStart();
		return s;
	}

	private static boolean IsEnemy(int type)
	{
		return type == ACTOR_SWORD_GUARD || type == ACTOR_ARCHER || type == ACTOR_THROW_GUARD
				|| type == ACTOR_WINDOWS_GUARD || type == ACTOR_WINDOWS_ARCHER
				|| type == ACTOR_RIFLEMAN || type == ACTOR_SPEAR_GUARD;
	}

	private static boolean Overlap(int[] a, int[] b)
	{
		// A rect that is all zeros counts as no box and overlaps nothing.
		if ((a[0] | a[1] | a[2] | a[3]) == 0 || (b[0] | b[1] | b[2] | b[3]) == 0)
			return false;
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	// an enemy's head right under his feet
	private boolean Above(cActor a)
	{
		int dx = a.m_pX - m_pX;
		return m_vY > 0 && dx > -BODY_HALF_W * 2 && dx < BODY_HALF_W * 2
				&& m_pY <= a._rect[1] + STEP_H && m_pY > a._rect[1] - ASSASSIN_BODY_HALF_HEIGHT;
	}

	// the attack box against every actor near the view; the first hit may be a silent kill
	private void Strike()
	{
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a == null || a == this || a.m_visRange > 1 || (a._flags & ACTOR_FLAG_NOT_DRAW) != 0
					|| a.m_actorType == ACTOR_SWORD_LIGHT || a.m_actorType == ACTOR_WEAPON || a.m_actorType == ACTOR_BOMB
					|| a.m_actorType == ACTOR_BOOMERANG)
				continue;
			// A top kill needs no attack box overlap: falling with his feet near an enemy's head
			// is enough, and only as the first hit of an air swing.
			boolean top = m_subState == HS_AIR_ATTACK && !m_swingHit && IsEnemy(a.m_actorType) && a.m_blood > 0 && Above(a);
			if (!top && !Overlap(_rectAtt, a._rect))
				continue;
			if (!m_swingHit && IsEnemy(a.m_actorType) && a.m_blood > 0)
			{
				if (top)
				{
					// top kill: from above
					m_swingSilent = true;
					SetAnim(ASSASSIN_A_TOPKILL);
					m_vY = ASSASSIN_JUMP_SPEEDY >> 1;
				}
				else if (m_subState == HS_ATTACK && _nCrtAnim == ASSASSIN_A_ATTACKCOMBO1_1
						&& a.m_state == ENEMY_STATE_NORMAL && (a.m_flipX ? -1 : 1) * (m_pX - a.m_pX) < 0)
				{
					// back kill: an unaware enemy facing away
					m_swingSilent = true;
					SetAnim(ASSASSIN_A_BACKKILL);
				}
			}
			// Set on the first actor hit, so the next actors in this pass get a plain hit. Update
			// does not call Strike again for this swing.
			m_swingHit = true;
			// the counter and the power attack are heavy hits
			Hit(a, m_swingSilent ? (m_subState == HS_AIR_ATTACK ? MSG_STEP_ENEMY : MSG_PUNCTURE)
					: _nCrtAnim == ASSASSIN_A_COUNTER_ATTACK || _nCrtAnim == ASSASSIN_POWER_ATTACK ? MSG_BE_ATTACKED_FALL : -1, this);
			s_AttackEnemy = a;
		}
	}

	/** sends a hit: first the silent-kill (or heavy-hit) message, if any, then a plain hit if that did nothing */
	static void Hit(cActor a, int silentMsg, cActor by)
	{
		// A silent-kill or heavy-hit message that leaves the target's blood as it was is followed
		// by a plain MSG_BE_ATTACKED, so the hit still lands.
		int blood = a.m_blood;
		if (silentMsg >= 0)
			a.SendMessage(silentMsg, by.m_pX, by.m_pY, by);
		if (silentMsg < 0 || a.m_blood == blood)
			a.SendMessage(MSG_BE_ATTACKED, by.m_pX, by.m_pY, by);
	}

	// a bullet flies until it hits something; a bomb falls, then blows up what is near
	private void UpdateShot()
	{
		if (_nCrtAnim == WEAPON_EXPLODE_BOMB)
		{
			if (IsAnimEnded())
				cGame.RemoveActor(this);
			UpdateSpriteAnim();
			return;
		}
		m_pX += m_vX >> 8;
		// Bombs fall at a quarter of the hero's gravity.
		if (m_actorType == ACTOR_BOMB)
			m_vY += ASSASSIN_FALL_ACCY >> 2;
		m_pY += m_vY >> 8;
		_posX = m_pX;
		UpdateSpriteAnim();
		GetRect();
		// A bomb goes off on a solid or floor tile, on any actor it touches, or after 30 frames. A
		// bullet only stops.
		boolean hit = IsSolid(Tile(m_pX, m_pY)) || (m_actorType == ACTOR_BOMB && IsFloor(Tile(m_pX, m_pY)))
				|| (m_actorType == ACTOR_BOMB && ++m_timer >= BOMB_FUSE);
		for (int i = 0; i < cGame.s_actors_num && !hit; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a != null && a != this && a.m_visRange <= 1 && a.m_blood > 0 && (a._flags & ACTOR_FLAG_NOT_DRAW) == 0
					&& Overlap(_rect, a._rect))
			{
				hit = true;
				if (m_actorType == ACTOR_WEAPON)
					Hit(a, -1, cGame.s_assassin);
			}
		}
		if (hit && m_actorType == ACTOR_BOMB)
		{
			// the blast
			for (int i = 0; i < cGame.s_actors_num; i++)
			{
				cActor a = cGame.s_actors[i];
				// The blast box reaches 40 px to each side and 40 px up, but 80 px down, measured
				// to the actors' feet.
				if (a != null && a != this && a.m_visRange <= 1 && a.m_blood > 0
						&& a.m_pX > m_pX - BOMB_BLAST && a.m_pX < m_pX + BOMB_BLAST
						&& a.m_pY > m_pY - BOMB_BLAST && a.m_pY < m_pY + BOMB_BLAST * 2)
					Hit(a, -1, cGame.s_assassin);
			}
			SetAnim(WEAPON_EXPLODE_BOMB);
			setAnimStart();
			cGame.ShakeCamera(4);
		}
		else if (hit || m_visRange > 1)
			cGame.RemoveActor(this);
	}

	/**
	 * The boomerang (m_vX in px a frame) slows by BOOMERANG_AX, turns about BOOMERANG_MAX_POSX
	 * out and comes back to the hero's hand, hitting what it passes once a way.
	 */
	private void UpdateBoomerang()
	{
		cAssassin h = cGame.s_assassin;
		int dir = m_flipX ? -1 : 1;
		// Here m_vX is in whole px, not 1/256. It runs down through 0 and turns negative, so the
		// boomerang flies back. It is removed when it overlaps the hero on the way back, goes out
		// of reach, or meets a solid tile.
		m_vX -= dir * BOOMERANG_AX;
		// At the turn the last target is forgotten, so the same actor can be hit again on the way
		// back.
		if (m_vX == 0)
			m_lastHit = null;
		m_pX += m_vX;
		int dy = h.m_pY - ASSASSIN_BODY_HALF_HEIGHT - m_pY;
		m_pY += dy > 4 ? 4 : (dy < -4 ? -4 : dy);
		_posX = m_pX;
		UpdateSpriteAnim();
		GetRect();
		for (int i = 0; i < cGame.s_actors_num; i++)
		{
			cActor a = cGame.s_actors[i];
			if (a != null && a != this && a != m_lastHit && a.m_visRange <= 1 && a.m_blood > 0
					&& (a._flags & ACTOR_FLAG_NOT_DRAW) == 0 && Overlap(_rect, a._rect))
			{
				m_lastHit = a;
				Hit(a, -1, h);
			}
		}
		// back in his hand, or lost far off
		if ((m_vX * dir < 0 && Overlap(_rect, h._rect)) || m_visRange > 1 || IsSolid(Tile(m_pX, m_pY)))
		{
			cGame.RemoveActor(this);
			cGame.s_Boomerang = null;
		}
	}

	////////////////////////////////////////////////////////////////
	// physics map (20 px tiles, STATE PHY_*)

	private static int Tile(int px, int py)
	{
		// The same FloorDiv for both axes, which is valid because tiles are square.
		return cGame.GetTilesetP(FloorDiv(px), FloorDiv(py));
	}

	private static int FloorDiv(int v)
	{
		// Rounds toward minus infinity so tiles left of or above 0 get negative indices.
		// FloorDiv(-1) is (-1 - 19) / 20 = -1, where plain division would give 0. It is used for y
		// as well, so this relies on tiles being square.
		return v >= 0 ? v / TILE_WIDTH : (v - (TILE_WIDTH - 1)) / TILE_WIDTH;
	}

	// blocks from every side
	private static boolean IsSolid(int t)
	{
		// Climbable wood walls also block from every side.
		return t == PHY_GROUND || t == PHY_GROUND_UP || t == PHY_WOOD_CLIMB;
	}

	// can be stood on from above
	private static boolean IsFloor(int t)
	{
		return IsSolid(t) || t == PHY_WOOD || t == PHY_REBOUND || IsSlope(t);
	}

	private static boolean IsSlope(int t)
	{
		return (t >= PHY_SLOPE_RH && t <= PHY_SLOPE_LH) || (t >= PHY_SLIDE_RH && t <= PHY_SLIDE_LH);
	}

	/**
	 * Floor height in tile (tx, ty) at x, px from the tile's top, or -1. Slopes rise 10 px a tile:
	 * R* up to the right, L* up to the left, *L the low tile, *H the high one. The top of a column
	 * of climb tiles can be stood on.
	 */
	private static int Surface(int tx, int ty, int x)
	{
		int t = cGame.GetTilesetP(tx, ty);
		int lx = x - tx * TILE_WIDTH;
		switch (t)
		{
		// Each slope pair rises 10 px over two tiles. RL gives 20 at lx 0 and 10 at lx 19, and RH
		// gives 10 down to 0, so the floor rises to the right. LL and LH mirror this: 10 up to 19,
		// then 0 up to 9.
		case PHY_SLOPE_RL: case PHY_SLIDE_RL: return (40 - lx) >> 1;
		case PHY_SLOPE_RH: case PHY_SLIDE_RH: return (20 - lx) >> 1;
		case PHY_SLOPE_LL: case PHY_SLIDE_LL: return (20 + lx) >> 1;
		case PHY_SLOPE_LH: case PHY_SLIDE_LH: return lx >> 1;
		case PHY_CLIMB: case PHY_POLE:
			// Only the top tile of a climb column is a floor, and none is while s_noClimbTop is
			// set.
			return s_noClimbTop || IsClimb(cGame.GetTilesetP(tx, ty - 1)) ? -1 : 0;
		}
		return IsFloor(t) ? 0 : -1;
	}

	// highest floor from y0 down to y1 under x (slopes only when mid)
	private static int FloorAt(int x, int y0, int y1, boolean mid)
	{
		int tx = FloorDiv(x);
		// Scans rows from y0 down while the row's top is within y1 and returns the first, and so
		// highest, surface inside [y0, y1]. Integer.MAX_VALUE means there is none.
		for (int r = FloorDiv(y0); r * TILE_HEIGHT <= y1; r++)
		{
			// The body's corner probes ignore slopes, so only the middle of the feet follows a
			// slope's height.
			if (!mid && IsSlope(cGame.GetTilesetP(tx, r)))
				continue;
			int s = Surface(tx, r, x);
			if (s >= 0 && r * TILE_HEIGHT + s >= y0 && r * TILE_HEIGHT + s <= y1)
				return r * TILE_HEIGHT + s;
		}
		return Integer.MAX_VALUE;
	}

	private void MoveX(int dx)
	{
		if (dx == 0)
			return;
		int nx = m_pX + dx;
		int edge = dx > 0 ? nx + BODY_HALF_W - 1 : nx - BODY_HALF_W;
		// on the ground the lowest STEP_H px go over steps and slopes
		int low = m_onGround ? m_pY - 1 - STEP_H : m_pY - 1;
		// Probes the leading edge from the head down in tile steps, and the last probe is clamped
		// to low. On the ground the lowest 12 px are left out so steps and slopes do not block.
		for (int y = m_pY - BODY_H; ; y += TILE_HEIGHT)
		{
			if (y > low)
				y = low;
			if (IsSolid(Tile(edge, y)))
			{
				// Snaps the body flush against the blocking tile's side.
				int c = FloorDiv(edge);
				nx = dx > 0 ? c * TILE_WIDTH - BODY_HALF_W : (c + 1) * TILE_WIDTH + BODY_HALF_W;
				m_vX = 0;
				break;
			}
			if (y == low)
				break;
		}
		m_pX = nx;
	}

	private void MoveY(int dy)
	{
		boolean wasGround = m_onGround;
		m_onGround = false;
		int ny = m_pY + dy;
		if (dy >= 0)
		{
			// the highest floor the feet reach; standing, they follow it up and down a step
			int y0 = wasGround ? m_pY - STEP_H : m_pY;
			int y1 = wasGround ? ny + STEP_H : ny;
			int f = FloorAt(m_pX, y0, y1, true);
			// The lowest y of the three probes, which is the highest floor, wins.
			int e = FloorAt(m_pX - BODY_HALF_W, y0, y1, false);
			if (e < f)
				f = e;
			e = FloorAt(m_pX + BODY_HALF_W - 1, y0, y1, false);
			if (e < f)
				f = e;
			if (f != Integer.MAX_VALUE)
			{
				ny = f;
				m_vY = 0;
				m_onGround = true;
			}
		}
		else
		{
			// bump the head on solid rows above
			for (int r = FloorDiv(m_pY - BODY_H - 1); r * TILE_HEIGHT + (TILE_HEIGHT - 1) >= ny - BODY_H; r--)
			{
				// Both head corners are probed, and the head stops at the bottom of the first
				// solid row it rises into.
				if (IsSolid(Tile(m_pX - BODY_HALF_W, r * TILE_HEIGHT)) || IsSolid(Tile(m_pX + BODY_HALF_W - 1, r * TILE_HEIGHT)))
				{
					ny = (r + 1) * TILE_HEIGHT + BODY_H;
					m_vY = 0;
					break;
				}
			}
		}
		m_pY = ny;
	}

	////////////////////////////////////////////////////////////////
	// flying hero (type 25, speed levels): the highway camera scrolls the view up, the keys
	// move him across it and up/down in it; fire attacks (see cActor's speed-level section)

	private static final int FLY_SPEEDX = 1024;
	private static final int FLY_SPEEDY = 1024;
	private static final int FLY_SIDE = 32;
	// frames the dead hero falls before GAMEOVER
	private static final int FLY_DIE_FRAMES = 30;
	// frames left or right has been held (a roll at SL_HERO_FLY_ROLL_HOLD_KEY_TIMES)
	private int m_flyHold;

	// the anim after one of a move, -1 at its end
	private static int FlyMoveNext(int anim)
	{
		switch (anim)
		{
		case ASSASSIN_FLY_DIVE_DOWN:	return ASSASSIN_FLY_DIVE_DOWN_REVERT;
		case ASSASSIN_FLY_DIVE_UP:		return ASSASSIN_FLY_DIVE_UP_REVERT;
		case ASSASSIN_FLY_TOP_KILL_JUMP:	return ASSASSIN_FLY_TOP_KILL;
		case ASSASSIN_FLY_TOP_KILL:		return ASSASSIN_FLY_TOP_KILL_RESUME;
		}
		return -1;
	}

	private void UpdateFly()
	{
		if (cGame.s_levelMaxCoin == 0)
			cGame.s_levelMaxCoin = CountLevelGold();
		int sub = m_subState;
		if (sub == FLY_DIE)
		{
			m_GameOver = true;
			// == rather than >=, so the state change fires once.
			if (++m_paramTime == FLY_DIE_FRAMES && GLLib.s_game_state == LEVEL)
				cGame.setGameState(GAMEOVER);
			UpdateSpriteAnim();
			GetRect();
			return;
		}
		// up/down relative to the scroll; the camera's band keeps him in the view
		m_vY = cGame.s_camSpeed << 8;
		m_vX = 0;
		if (cGame.IsKeyHold(GK_UP | GK_UPLEFT | GK_UPRIGHT))
			m_vY -= FLY_SPEEDY;
		else if (cGame.IsKeyHold(GK_DOWN | GK_DOWNLEFT | GK_DOWNRIGHT))
			m_vY += FLY_SPEEDY;
		if (cGame.IsKeyHold(GK_LEFT | GK_UPLEFT | GK_DOWNLEFT))
			m_vX = -FLY_SPEEDX;
		else if (cGame.IsKeyHold(GK_RIGHT | GK_UPRIGHT | GK_DOWNRIGHT))
			m_vX = FLY_SPEEDX;
		m_pX += m_vX >> 8;
		m_pY += m_vY >> 8;
		if (m_pX < FLY_SIDE)
			m_pX = FLY_SIDE;
		else if (m_pX > cGame.s_mapWidth - FLY_SIDE)
			m_pX = cGame.s_mapWidth - FLY_SIDE;
		// Keeps him inside the camera's vertical band.
		int off = m_pY - cGame.s_camDestY;
		if (off < cGame.CAM_OFFSET_Y_MIN)
			m_pY = cGame.s_camDestY + cGame.CAM_OFFSET_Y_MIN;
		else if (off > cGame.CAM_OFFSET_Y_MAX)
			m_pY = cGame.s_camDestY + cGame.CAM_OFFSET_Y_MAX;

		if ((sub == FLY_ATTACK || sub == FLY_HURT) && IsAnimEnded())
			sub = FLY_NORMAL;
		if ((sub == FLY_ROLL || sub == FLY_DIVE || sub == FLY_TOP_KILL) && IsAnimEnded())
		{
			int next = FlyMoveNext(_nCrtAnim);
			if (next < 0)
				sub = FLY_NORMAL;
			else
				SetAnim(next);
		}
		// Counts frames with a side held; at SL_HERO_FLY_ROLL_HOLD_KEY_TIMES the roll starts.
		if (m_vX != 0 && sub == FLY_NORMAL)
			m_flyHold++;
		else
			m_flyHold = 0;
		if (sub == FLY_NORMAL)
		{
			if (cGame.IsKeyPressed(GK_CENTER))
			{
				boolean top = cGame.IsKeyHold(GK_UP);
				sub = top ? FLY_TOP_KILL : FLY_ATTACK;
				SetAnim(top ? ASSASSIN_FLY_TOP_KILL_JUMP : ASSASSIN_FLY_ATTACK1);
			}
			else if (cGame.IsKeyDoublePressed(GK_DOWN) || cGame.IsKeyDoublePressed(GK_UP))
			{
				sub = FLY_DIVE;
				// Both taps select a dive: down pressed this frame dives down, and anything else
				// dives up.
				SetAnim(cGame.IsKeyPressed(GK_DOWN) ? ASSASSIN_FLY_DIVE_DOWN : ASSASSIN_FLY_DIVE_UP);
			}
			else if (m_flyHold >= SL_HERO_FLY_ROLL_HOLD_KEY_TIMES)
			{
				sub = FLY_ROLL;
				SetAnim(m_vX < 0 ? ASSASSIN_FLY_HOLD_KEY_LEFT_ROLL : ASSASSIN_FLY_HOLD_KEY_RIGHT_ROLL);
			}
		}
		// The roll adds another 4 px a frame on top of the move above.
		if (sub == FLY_ROLL)
		{
			// twice as fast across the view
			m_pX += (_nCrtAnim == ASSASSIN_FLY_HOLD_KEY_LEFT_ROLL ? -FLY_SPEEDX : FLY_SPEEDX) >> 8;
			if (m_pX < FLY_SIDE)
				m_pX = FLY_SIDE;
			else if (m_pX > cGame.s_mapWidth - FLY_SIDE)
				m_pX = cGame.s_mapWidth - FLY_SIDE;
		}
		if (sub == FLY_NORMAL)
		{
			if (m_vX < 0)
				SetAnim(ASSASSIN_FLY_LEFT);
			else if (m_vX > 0)
				SetAnim(ASSASSIN_FLY_RIGHT);
			else if (m_vY > cGame.s_camSpeed << 8)
				SetAnim(ASSASSIN_FLY_DOWN);
			else
				SetAnim(ASSASSIN_FLY_UP);
		}
		m_subState = sub;
		UpdateSpriteAnim();
		_posX = m_pX;
		GetRect();
		if (sub == FLY_ATTACK || sub == FLY_TOP_KILL)
			FlyHeroAttack(this);
		if (s_flyShadow != null)
			s_flyShadow.Update();
		// no level end met: the view has left the top of the map
		if (cGame.s_cameraY < -320 && GLLib.s_game_state == LEVEL)
			FinishLevel();
	}

	// nothing rides with the hero: cGame calls this after it moves him (RestoreCameraHighway)
	void UpdateRidePos(boolean b) {}

	/** the hero's rope, from his hand to where its claw holds */
	void DrawRopeLine()
	{
		// The rope leaves his hand, 1.5 half heights above the feet.
		if (m_ropeOn)
			DrawRopeLine(m_pX, m_pY - ASSASSIN_BODY_HALF_HEIGHT - (ASSASSIN_BODY_HALF_HEIGHT >> 1), m_ropeX, m_ropeY, 0);
	}

	/** a rope two pixels wide between two map points (angle unused) */
	void DrawRopeLine(int srcX, int srcY, int desX, int desY, int angle)
	{
		javax.microedition.lcdui.Graphics g = cGame.s_g;
		int cx = cGame.s_cameraX, cy = cGame.s_cameraY;
		g.setColor(ROPE_COLOR);
		g.drawLine(srcX - cx, srcY - cy, desX - cx, desY - cy);
		g.drawLine(srcX - cx + 1, srcY - cy, desX - cx + 1, desY - cy);
	}

	/** the boomerang's way: a dot at every point, the far point larger */
	void DrawBoomerangWayPoint()
	{
		javax.microedition.lcdui.Graphics g = cGame.s_g;
		g.setColor(PATH_COLOR);
		for (int i = 0; i <= FarPointIndex; i++)
		{
			// The squares are centred on the points, and the far point is 4 px instead of 2.
			int s = i == FarPointIndex ? 4 : 2;
			g.fillRect(BoomerangPoints[i * 2] - cGame.s_cameraX - (s >> 1), BoomerangPoints[i * 2 + 1] - cGame.s_cameraY - (s >> 1), s, s);
		}
	}
}
