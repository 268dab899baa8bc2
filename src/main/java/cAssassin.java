/**
 * The hero, built from entity types 0 (on foot) and 25 (flying, speed levels). m_pX/m_pY are
 * its feet; speeds are 1/256 px per frame (DEF ASSASSIN_*).
 */
class cAssassin extends cActor
{
	// body box around the feet, pixels
	private static final int BODY_HALF_W = 10;
	private static final int BODY_H = ASSASSIN_BODY_HALF_HEIGHT * 2;
	// frames a direction is held before walking turns into running
	private static final int RUN_AFTER_FRAMES = 6;

	private int m_holdFrames;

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

	cAssassin(short[] eData)
	{
		super(eData);
		m_params = new int[ASSASSIN_PARAMS_NUM];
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

	////////////////////////////////////////////////////////////////
	// per frame

	void Update()
	{
		if (m_actorType == ACTOR_ASSASSIN_FLY)
		{
			// flying hero: moved by the speed-level camera for now
			super.Update();
			GetRect();
			return;
		}
		if (s_moveAssassin)
		{
			// cheat: free move, no physics
			if (cGame.IsKeyHold(GK_LEFT)) m_pX -= 8;
			if (cGame.IsKeyHold(GK_RIGHT)) m_pX += 8;
			if (cGame.IsKeyHold(GK_UP)) m_pY -= 8;
			if (cGame.IsKeyHold(GK_DOWN)) m_pY += 8;
			super.Update();
			GetRect();
			return;
		}

		boolean left = cGame.IsKeyHold(GK_LEFT | GK_UPLEFT);
		boolean right = cGame.IsKeyHold(GK_RIGHT | GK_UPRIGHT);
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
			m_vX = m_holdFrames > RUN_AFTER_FRAMES ? ASSASSIN_RUN_SPEEDX : ASSASSIN_WALK_SPEEDX;
			if (left)
				m_vX = -m_vX;
		}
		// gravity every frame; the vertical move lands on the floor again when standing
		m_vY += ASSASSIN_FALL_ACCY;
		if (m_vY > ASSASSIN_MAX_SPEEDY)
			m_vY = ASSASSIN_MAX_SPEEDY;
		if (s_onGround && cGame.IsKeyPressed(GK_UP | GK_UPLEFT | GK_UPRIGHT))
			m_vY = ASSASSIN_JUMP_SPEEDY;
		MoveX(m_vX >> 8);
		MoveY(m_vY >> 8);

		if (!s_onGround)
			SetAnim(m_vY < 0 ? ASSASSIN_A_JUMP_AIR : ASSASSIN_A_FALL);
		else if (m_vX == 0)
			SetAnim(ASSASSIN_A_STAND);
		else
			SetAnim(m_holdFrames > RUN_AFTER_FRAMES ? ASSASSIN_A_RUN : ASSASSIN_A_WALK);

		if (m_flipX)
			_flags |= 1;
		else
			_flags &= ~1;
		super.Update();
		GetRect();
	}

	////////////////////////////////////////////////////////////////
	// physics map (20 px tiles, STATE PHY_*)

	private static int Tile(int px, int py)
	{
		return cGame.GetTilesetP(FloorDiv(px), FloorDiv(py));
	}

	private static int FloorDiv(int v)
	{
		return v >= 0 ? v / 20 : (v - 19) / 20;
	}

	// blocks from every side
	private static boolean IsSolid(int t)
	{
		return t == PHY_GROUND || t == PHY_GROUND_UP || t == PHY_WOOD_CLIMB;
	}

	// can be stood on from above
	private static boolean IsFloor(int t)
	{
		return IsSolid(t) || t == PHY_WOOD
				|| (t >= PHY_SLOPE_RH && t <= PHY_SLOPE_LH)
				|| (t >= PHY_SLIDE_RH && t <= PHY_SLIDE_LH);
	}

	private void MoveX(int dx)
	{
		if (dx == 0)
			return;
		int nx = m_pX + dx;
		int edge = dx > 0 ? nx + BODY_HALF_W - 1 : nx - BODY_HALF_W;
		for (int y = m_pY - BODY_H; ; y += 20)
		{
			if (y > m_pY - 1)
				y = m_pY - 1;
			if (IsSolid(Tile(edge, y)))
			{
				int c = FloorDiv(edge);
				nx = dx > 0 ? c * 20 - BODY_HALF_W : (c + 1) * 20 + BODY_HALF_W;
				m_vX = 0;
				break;
			}
			if (y == m_pY - 1)
				break;
		}
		m_pX = nx;
	}

	private void MoveY(int dy)
	{
		s_onGround = false;
		int ny = m_pY + dy;
		if (dy >= 0)
		{
			// land on the first floor row whose top the feet reach
			for (int r = FloorDiv(m_pY + 19); r * 20 <= ny; r++)
			{
				if (IsFloor(Tile(m_pX - BODY_HALF_W, r * 20)) || IsFloor(Tile(m_pX + BODY_HALF_W - 1, r * 20)))
				{
					ny = r * 20;
					m_vY = 0;
					s_onGround = true;
					break;
				}
			}
		}
		else
		{
			// bump the head on solid rows above
			for (int r = FloorDiv(m_pY - BODY_H - 1); r * 20 + 19 >= ny - BODY_H; r--)
			{
				if (IsSolid(Tile(m_pX - BODY_HALF_W, r * 20)) || IsSolid(Tile(m_pX + BODY_HALF_W - 1, r * 20)))
				{
					ny = (r + 1) * 20 + BODY_H;
					m_vY = 0;
					break;
				}
			}
		}
		m_pY = ny;
	}

	// placeholders: the hero's combat, rope, boomerang (next issue)
	boolean isHeroAttackOnAir() { return false; }
	void UpdateRidePos(boolean b) {}
	void DrawRopeLine() {}
	void DrawRopeLine(int srcX, int srcY, int desX, int desY, int angle) {}
	void DrawBoomerangWayPoint() {}
}
