import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Shared game state. Nearly every field is static, so there is one game per VM, and values carry
 * over between levels unless they are reset.
 *
 * Static game state plus the weapon selector, main menu and menu-state stack. Record offsets used
 * with s_recordData are fixed byte positions shared by every read and write here.
 */
class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM
{
	//存放全部的sprite
	/** Sprite police */
	static ASprite s_sprFont, s_sprFontSmall, s_sprLogo;
	
	////////////////////////////////////Tileset
	private static ASprite s_sprTilesetB, s_sprTilesetF,s_sprTilesetB2;
	/** Sprites */
	public static ASprite[] s_sprites;
	/** Sprites pour les menu */
	public static ASprite[] s_menuSprites;
	//菜单载入事件
	public static final int  MMSelectActors_ARROW	= 0;
	public static final int	 MMSelectActors_BAR		= 1;
	public static final int	 MMSelectActors_NUM		= 2;
	/**
	 * Its length matches MMSelectActors_NUM (2), and it is indexed by MMSelectActors_ARROW and
	 * MMSelectActors_BAR.
	 */
	public static cActor[] s_MMSelectActors = new cActor[2];
	/**
	 * One pair per entry of s_MMSelectActors, in the same order.
	 */
	public static int[][]  s_MMSelectAnims = {{2,0},{2,1}};

	/** Rafraichir tout */
	public static boolean s_refreshAll = false;
	/** Contexte graphique */
	static Graphics s_g;
	/** Cameras */
	public static cActor s_Control, s_Shadow;
	public static cActor s_SwordLight;
	// Boomerang to hold for camera
	public static cActor s_Boomerang;
	public static int hasContinue = 0;
	// 子场景的state
	public static int subGameState = 0; 
	public static long m_OldTimer = 0;
	public static boolean DoNotClearKey = false;

	public static final int CAMERA_XOFF_LIMIT	= 98;
	public static final int CAMERA_YOFF_LIMIT	= 138;
	public static final int KEY_HOLD_MIN = 10;
	public static final int LEVEL_SPEED_CAM_DEFAULT = -7;
	public static final int LEVEL_SPEED_CAM_X_MAX = 10;
	public static final int LEVEL_SPEED_CAM_Y_MAX = 30;
	
	// Top-left corner
	public static int s_cameraX, s_cameraY;
	// desired camera coordinates
	// Camera destination in World Coords
	public static int s_camDestX, s_camDestY;
	public static int s_cameraXOff, s_cameraYOff;
	public static int s_cameraXMove;
	public static int s_cameraYMove;
	// Fixed Cam X
	// Fixed Cam Y
	public static int s_cameraFixedX, s_cameraFixedY;
	public static int s_cameraViewXOffset, s_cameraViewYOffset;

	public static int s_cameraLimitLeft, s_cameraLimitRight;
	public static int s_cameraLimitTop, s_cameraLimitBottom;
	// speed to focus screen on the camera object
	/* camera*/
	public static int s_camSpeedDefault, s_camSpeedNew, s_camSpeed;
	public static int s_vCam;
	public static int s_lastCamObjX;
	
	public static cActor s_actorCameraFocus;
	public static boolean s_FreezeCamera;
	public static boolean Camera_FoucsOn;
	public static boolean Camera_JumpOn;
	
	public static int[] s_cameraRect = new int[4];

	/**
	 * Powers of two, so the modes can be combined as flags.
	 */
	public static int UPDATE_CAMERA_NORMAL			= 1;
	public static int UPDATE_CAMERA_INIT			= 2;
	public static int UPDATE_CAMERA_SPECIAL			= 4;
	

	public static boolean s_force_move_cam_x = false;
	
	// 关卡事件使用的摄像镜头的actor
	public static cActor camActor;
	// camera offsets requested by events
	public static int m_EventCameraX = 0, m_EventCameraY = 0;
	public static boolean heroFaceRight = true;
	
	public static  int CAMERA_OFFX = 120;

	public static int s_camSaveY;
	public static int s_camXPhyCenter;
	
	public static int CAM_OFFSET_Y_MIN = 77;
	public static int CAM_OFFSET_Y_MAX = 310;
	
	public static cActor s_cameraCtrlActor;
	
	// lock camera
	public static boolean s_illogical_lockCamera = false;
	
	public static final int CAMERA_CTRL_TYPE_ASSASSIN_XY		= 0; 
	public static final int CAMERA_CTRL_TYPE_LOCK_AERA			= 1;
	// not update cam pos imm
	public static final int CAMERA_CTRL_TYPE_NOT_UPDATE_CAM		= 2;

	public static final int CAMERA_CTRL_TYPE_CONFIRM_XY_FIRST	= 3;

	/**
	 * These are single bits, so they can be OR-ed together. For example, LEFT | TOP = 5 limits two
	 * edges at once.
	 */
	public static final int CAMERA_CTRL_TYPE_LIMIT_LEFT			= 1; //0x1;
	public static final int CAMERA_CTRL_TYPE_LIMIT_RIGHT		= 2; //0x2;
	public static final int CAMERA_CTRL_TYPE_LIMIT_TOP			= 4; //0x4;
	public static final int CAMERA_CTRL_TYPE_LIMIT_BOTTOM		= 8; //0x8;
	
	static int s_ShakeIntensity;
	static boolean s_bShakeVertically;
	
	// alpha splash
	private static boolean  s_isAlphaSplash = false;
	private static int      s_alphaSplash;
	static final int         alphaSplashSpeed = 10;
	// 终点
	private static cActor s_levelend;
	
	//Game data
	private static int s_hiscore_index = 0;			// high score index
	private static String s_helpStr[] = new String[3];
	private static int    s_helpText1H; 
	// Level selected
	public static int  	  s_level;
	public static int  	  s_unlockLevel;
	public static int	  s_levelLogicId = 0;

/* the collision boxs   */
    
	// Debug drawing of collision boxes
	public static boolean SHOW_COL_BOX = false; 

	public static  int   m_FogDirection  = 0;
	public static boolean s_pauseAnim;
	
	public static boolean SHOW_PHY_MAP = false;
	public static boolean m_needBlur = false;
	public static boolean m_BlurInited = false; 
	public static boolean m_fadeIn = false;
	public static boolean m_fadeOut = false;
	//////multiplicative //////////////////////////
	public static boolean m_paintMultiplicative = false;
	public static boolean m_initedMultiplicative = false;
	/**
	 * 0xffffffff is opaque white.
	 */
	public static int m_MultplicativeColor = 0xffffffff;
	//////multiplicative //////////////////////////

	//////////////////////////
	/** Temps de jeu */
	public static long m_gameTimes = 0;
	//////////////////////////

	public static final int STATISTIC_KILL_ENEMY		= 0;
	public static final int STATISTIC_RESTART			= STATISTIC_KILL_ENEMY + 1;
	public static final int STATISTIC_TIME				= STATISTIC_RESTART + 1;
	public static final int STATISTIC_SILENT_KILL		= STATISTIC_TIME + 1;
	public static final int STATISTIC_HORSE_BONUS		= STATISTIC_SILENT_KILL + 1;
	public static final int STATISTIC_COINS_NUM			= STATISTIC_HORSE_BONUS + 1;
	public static final int STATISTIC_MAX				= STATISTIC_COINS_NUM + 1;
	/** Liste des statistiques */
	/**
	 * Sized by STATISTIC_MAX, so it holds 6 counters.
	 */
	public static int s_statistic[] = new int[STATISTIC_MAX];
	public static int s_levelMaxCoin = 0;
	private static final int[] SCROE_KILL_ENEMY	= {
		100, 200, 300
	};
	private static final int[] SCROE_SILENT_KILL = {
		100, 200, 300
	};
	private static final int SCROE_END_FEMAL_BOSS = 3000;
	private static final int SCROE_END_BOSS = 5000;
	private static final int STATISTIC_FRAME = 2;
	private static final int STATISTIC_MAX_INFO = 5;
	private static final int STATISTIC_EXPEND_STEP = 10;

	
	/** Chargement loading */
	private static int s_loadStrCharIndex = 0;
	private static int s_loadStrTransferStep = 0;
	private static final int LOAD_STR_TRANSFER_STEPS = 2;

	///////////////////
	/** Liste des armes disponibles */
	public static int WeaponArrange[] = new int[6];
	/** Nombre d'armes que l'assassin possède */
	public static int WeaponNum = 0;
	/** Suite du pos dans WeaponArrange */
	public static int CurrentWeapon = 0;
	public static int ItemCurItemPos[] = new int[6];
	public static int ItemDesItemPos[] = new int[6];
	public static int SelectWeaponTime = 0;
	public static int WeaponState = 0;
	static final int DARK_ICON_STEP = 6;
	
	static final int WEAPON_MAP [] = 
	{
			54,
			58,
			55,
			57,
			56,
			53,
			60,
			64,
			61,
			63,
			62,
			59,
	};
	
	static final int ASSASSIN_WEAPON[] = new int [] 
	{
			5, 1, 1, 17, 1, 1, 13 , 13, 5
	};
	
	// 主菜单 战役 最佳点等
	private static final int MENU_ITEM_ACTOR_NUM = 2;
	/**
	 * Both arrays have MENU_ITEM_ACTOR_NUM entries, so they are indexed together.
	 */
	private static cActor[]	 s_menuItem 	= new cActor[MENU_ITEM_ACTOR_NUM];
	private static cActor[] 	 s_menuArrow = new cActor[MENU_ITEM_ACTOR_NUM];
	
	/** Les informations du joueur */
	public static int s_difficulty = 0;
	private static Image		s_MMBoxBuffer;
	private static Graphics 		s_MMBoxGraphics;
	static final int additiveColors[] = new int[] 
	{
		1027,
		2570,
		2058,
		1448731,
		199948,
	};
	/**
	 * This is a state/menu stack held in three parallel arrays that share one index. s_stackPos is
	 * -1 when the stack is empty and can reach at most STACK_MAX_SIZE - 1 = 7.
	 */
	private static final int STACK_MAX_SIZE	= 8;
	private static int[] s_stack_state		= new int[STACK_MAX_SIZE];
	private static int[] s_stack_menu			= new int[STACK_MAX_SIZE];
	private static int[] s_stack_menu_pos		= new int[STACK_MAX_SIZE];
	private static int s_stackPos				= -1;
	
	public static boolean m_OpenAllLevel = false;
	
	static long s_oldTime				=0;
	public static int m_State;
	public static boolean m_AllLevelEnd = false;
	public static String m_EndString = null;
	//end3 imformation
	public static final int[][] END3_POS = new int[][]
		{
			{0,     0,	0,		80,		120,	160},
			{0,		0,	60,		0,		120,	160},
			{60,	0,	120,	0,		120,	160},
			{120,	0,	180,	0,		120,	160},
			{180,	0,	240,	0,		120,	160},
			{240,	0,	240,	80,		120,	160},
			{240,	80,	240,	160,	120,	160},
			{240,	160,240,	240,	120,	160},
			{240,	240,240,	320,	120,	160},
			{240,	320,180,	320,	120,	160},
			{180,	320,120,	320,	120,	160},
			{120,	320,60,		320,	120,	160},
			{60,	320,0,		320,	120,	160},
			{0,		320,0,		240,	120,	160},
			{0,		240,0,		160,	120,	160},
			{0,		160,0,		80,		120,	160}
		};
	/**
	 * The entries are 0, 0x11111111, 0x22222222 and 0x33333333, so every nibble steps up by one
	 * from each entry to the next.
	 */
	public static final int[] END3_COLOR = new int[]
       	                                    {0, 286331153, 572662306, 858993459};
	public static int[] m_END3_Colors = null;
	
	// screen edge 
	public static int s_drawBlackEdge;
	public static int s_drawBlackEdgeCur;
	// set player health
	//ingame interface
	public static cActor s_interface;
	/**
	 * These fit in a byte, so they cannot exceed 127.
	 */
	public static byte s_max_hp = 40;
	public static byte s_hp_len	= 40;
	public static byte s_max_hp_start_level =40;
	public static byte s_hp_len_start_level = 40;
	public static int  s_max_souls_start_level= 0;
	public static int  s_max_souls= 0;
	// max hp can be increased
	static final int INCREASE_HP_VALUE[] = new int[] { 200, 500, 900, }; 

	public static int s_FoundCounter;
	// 暗门	
	public static String s_HintText;
	public static  int s_HintTick;
	public static cActor s_Door;
//////////////////////////////////////
	//demon
	public static int m_MagicValue;
	public static int m_MagicAddValue;
	public static int m_MagicDecStep;
	public static int m_MagicMoveOut;	
	public static int m_throwBombTimes;
	public static cActor m_FemaleBoss = null;

	//0 = none, 1 = show, 2 = timer running, 3 = timer end -> hide out
	public static int s_timerState = 0;
	public static int s_timerPosX;
	/**
	 * -1 means no time has been set yet.
	 */
	public static int s_time = -1;
	public static int s_pastTime = -1;

	public static cActor s_Alchemical_actor;
	public static  int s_Alchemical_step;
	public static  int s_Alchemical_step_start_level;

	public static cActor s_temperature_interface;
	
	private static Image s_imgTilesetF;
	
	static int[][] _blend;
	// for buffered map tiles --------------------------------------
	public static final int MAPBUFF_TWIDTH		= 13;
	public static final int MAPBUFF_THEIGHT		= 17;
	public static final int MAPBUFF_WIDTH		= 260;
	public static final int MAPBUFF_HEIGHT		= 340;
	private static Image				s_imgMapBuff;
	private static Graphics			s_gMapBuff;
	private static int[][]		s_mapBuffIndex;
	private static Image				s_imgBgBuff;
	private static boolean			s_updateMapAll;
	private static int				s_mapBuffTX0;
	private static int				s_mapBuffTY0;
	private static int				s_mapBuffTX1;
	private static int				s_mapBuffTY1;
	// ---------------------------------------------------------
	// cycle draw stack
	public static final int CYCLEVIEW_THEIGHT	= 20;
	public static final int CYCLEVIEW_HEIGHT	= 400;
	////// cycling far background view ///////////////
	/**
	 * -1 means no cycle view is active.
	 */
	public static int s_drawCycleViewNext = -1;
	public static int s_drawCycleView = -1;
	public static int s_drawCycleViewPrev = -1;
	public static int s_drawCycleViewTileY = -1;
	public static int s_drawCycleViewOffset;

	// debug outline color per physics tile value
	static final int s_physic_color[] =
	{
		0xFFFFFF, 0xFF0000, 0x404040, 0x0000FF,
		0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0x00FF00,
		0xFFFFFF, 0xFFFF00, 0xC0C040, 0x000000, 
		0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF,
		0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF,
		0x00FFFF, 0xFFFFFF, 0xFFFFFF, 0x9F9F,
		0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF
	};
	
	public static int tileId;
	public static int flipId;
	public static int tileAF;
	public static int tileOffX;
	public static int tileOffY;
	////////////////////////////////////Tileset END
	public static cAssassin s_assassin;
	public static  boolean Lock_assassion_AI = false;
	public static cActor s_enemyboss = null;
	public static cActor s_finalboss = null;
	public static cActor s_finalbossshell = null;
	
	public static cActor s_cardinal = null;
	
    public static cActor s_l_assassin = null;
    
	/**
	 * s_arrows is sized from this value at class load. Assigning a new value later leaves the
	 * array at 50.
	 */
	public static int MAX_ARROWS = 50;// 最大的箭势
	public static cActor[]	s_arrows				= new cActor[MAX_ARROWS];
	
	public static cActor[] s_firework				= new cActor[3];
	public static int[] firework_color      	    = new int[3];

	public static boolean IsFireWorkWorking = false;
	public static int s_firework_Index;
	public static int s_fireworks_interval;
	
	// Actors :
    ////////////////////Actors
    public static int  MAX_ACTORS = 1000;
	public static cActor[]	s_actors	= new cActor[MAX_ACTORS];
	public static  int	s_actors_num;
	// temp array for npc/items paint order
	//Use this array in Paint() to draw the actors sorted.
	// sort and paint
	public static  cActor[] 	s_paintActors		= new cActor[MAX_ACTORS];
	// number of actors in s_paintActors
	public static int	s_paint_actors_num;
	
	// index of free actor in array
	public static int[] 	s_free_actors_index	= new int[MAX_ACTORS];
	public static int 	s_free_actors_num				= 0;
	/**
	 * Each actor takes 21 bytes in s_actorInfo, starting at index * ACTOR_INFO_CELL_LEN. Within a
	 * cell, anim is at 0..1, frame at 2..3, x at 4..5, y at 6..7, state at 8..11, flag at 12..15,
	 * active at 16 and the waypoint from 17. For example, actor 3's x starts at byte 63 + 4 = 67.
	 */
	public static final int ACTOR_INFO_CELL_LEN	= 21;
	public static final int ACTOR_INFO_ANIM		= 0;
	public static final int ACTOR_INFO_FRAME		= 2;
	public static final int ACTOR_INFO_X			= 4;
	public static final int ACTOR_INFO_Y			= 6;
	public static final int ACTOR_INFO_STATE		= 8;
	public static final int ACTOR_INFO_FLAG		= 12;
	public static final int ACTOR_IS_ACTIVE		= 16;
	public static final int ACTOR_CUR_WAYPOINT_ID	= 17;
	/**
	 * Sized once at class load from MAX_ACTORS as 1000 * 21 = 21000 bytes. MAX_ACTORS is not
	 * final, so changing it later does not resize this array or the other actor arrays.
	 */
	public static byte[]				s_actorInfo					= new byte[MAX_ACTORS * ACTOR_INFO_CELL_LEN];
	public static byte[]				s_actorRemoved				= new byte[MAX_ACTORS];
	/**
	 * These are sentinel values, both negative, so they cannot be mistaken for a valid
	 * non-negative index or count.
	 */
	public static final int IS_REMOVED_ACTOR		= -99;
	public static final int IS_TEMP_ACTOR			= -98;
	
	private static final int MAX_PARAMS			= 25;
	
	/**
	 * One entry per level, 9 in all. LEVEL_F_MAP, LEVEL_SOUND_ID, LEVEL_TYPE and the LEVEL_NEED_*
	 * and LEVEL_OK tables have the same length and order, and they are all indexed by the same
	 * level number.
	 */
	public static String[] s_levelPack	={PACK_RESLEVEL1, PACK_RESLEVEL2, PACK_RESLEVEL3, PACK_RESLEVEL4, PACK_RESLEVEL5, PACK_RESLEVEL6, PACK_RESLEVEL7, PACK_RESLEVEL8, PACK_RESLEVEL9,};
	
	/**
	 * Identical to s_levelPack, entry for entry.
	 */
	public static final String LEVEL_F_MAP[]	= new String[] {
		PACK_RESLEVEL1,
		PACK_RESLEVEL2,
		PACK_RESLEVEL3,
		PACK_RESLEVEL4,
		PACK_RESLEVEL5,
		PACK_RESLEVEL6,
		PACK_RESLEVEL7,
		PACK_RESLEVEL8,
		PACK_RESLEVEL9,
	};
	public static final int LEVEL_SOUND_ID[] = new int[] {
		SOUND_MID_VENICE,
		SOUND_MID_RUSH_LEVEL,
		SOUND_MID_VENICE,
		SOUND_MID_VENICE,
		SOUND_MID_VENICE,
		SOUND_MID_RUSH_LEVEL,
		SOUND_MID_VENICE,
		SOUND_MID_VENICE,
		SOUND_MID_VENICE,

	};
	/** Information des levels */
	//3 : DEMON
	////////////////////Actors END
	/*************************************************************************
	 *                                                                       *
	 *                              DRAW DATA                                *
	 *                                                                       *
	 *************************************************************************
	 */
	//map type per level
	static final int LEVEL_TYPE[]   =	 // areaType
	{		
		LEVEL_TYPE_4Layer,
		LEVEL_SPEED,
		LEVEL_TYPE_4Layer,
		LEVEL_TYPE_4Layer,
		LEVEL_TYPE_4Layer,
		LEVEL_SPEED,
		LEVEL_TYPE_4Layer,
		LEVEL_TYPE_4Layer,
		LEVEL_TYPE_4Layer,
		
	};

	static final boolean LEVEL_NEED_SHINE[] =
	{
			true,  false,  false, false, true,  false, false, false, false,
	};
	static final boolean LEVEL_NEED_RAIN[] =
	{
			false, false, false,  false, false, false, true,  true,  true, 
	};
	static final boolean LEVEL_NEED_WATER[] =
	{
		    true,  false, false,  false, true,  false, false, false, false, 
	};
	static final boolean LEVEL_OK[] =
	{
			true,  true,  true,   true,  true,  true,  true,  true,  true
	};


	public static final int ACTOR_SPRITE_ID[] = 
	{
		0, 1, 2, 3, 4, 2, 5, 63, 6, 50,
		7, 8, 9, -1, 10, 28, 11, 8, -1, 12,
		-1, -1, 14, 8, 43, 16, 15, 51, 17, -1,
		39, 47, 39, 54, 45, -1, 60, -1, -1, -1,
		48, 33, -1, 34, 35, 36, 32, 8, -1, -1,
		8, 31, -1, -1, 22, -1, -1, -1, 23, -1,
		24, 59, -1, -1, 25, -1, 26, -1, 29, 41,
		46, -1, 53, 8, 55, 56, 57, -1, -1
	};	
	
	public static final int ORNAMENT_SPRITE[] =
	{
		27,
		30,
		30,
		30,
		37,
		38,
		40,
		44,
		58,
	};
	/* tileset sprite ids, four entries per level */
	static byte[] s_levelData =
	{
		1, 0, 2, 0, 3, 3, 3, 3, 5, 4, 6, 4, 5, 4, 6, 4, 1, 0,
		2, 0, 3, 3, 3, 3, 8, 7, 9, 7, 8, 7, 9, 7, 8, 7, 9, 7
	};
	private static byte[] s_entities;
	// loading steps
	static final int LOADING_STEP_TEXT			= 1;
	static final int LOADING_STEP_BACKBUFFER	= 2;
	static final int LOADING_STEP_TILEMAP		= 3;
	static final int LOADING_STEP_TILESET		= 4;
	static final int LOADING_STEP_LEVEL			= 8;
	static final int LOADING_STEP_SPRITE_START	= 9;
	static final int LOADING_STEP_SPRITE		= 10;
	static final int LOADING_STEP_SPRITE_END	= 75;
	static final int LOADING_STEP_CACHE1		= 76;
	static final int LOADING_STEP_CACHE2		= 77;
	static final int LOADING_STEP_CACHE3		= 78;
	static final int LOADING_STEP_CACHE4		= 79;
	static final int LOADING_STEP_CACHE5		= 80;
	static final int LOADING_STEP_ENTITY		= 81;
	static final int LOADING_STEPS				= 82;
	private static int[] SpriteUesdFlag = new int[SPRITE_MAX];
	public static int[] WEAPON_LIST;
	// map data
	/** Taille cellule du la map */
	////Tileset info
	public static int s_mapTWidth;
	public static int s_mapTHeight;
	public static int s_mapWidth;
	public static int s_mapHeight;
	// bottom
	private static byte[] s_mapDataB;
	private static byte[] s_mapFlipB;
	// bottom2
	private static byte[] s_mapDataB2;
	private static byte[] s_mapFlipB2;
	private static byte[] s_mapDataL;
	private static byte[] s_mapFlipL;
	// physics
	private static byte[] s_mapDataP;
	//far
	private static byte[] s_mapDataF;
	private static byte[] s_mapFlipF;
	public static int s_mapFTWidth;
	public static int s_mapFTHeight;
	private static int s_mapB2TWidth;
	private static int s_mapB2THeight;
	public static String[] s_commString = null;
	public static String[] s_LevelString = null;
	///////////////////  main menu   ///////////////////////
	private static final int MENU_ID_MAIN		= 0;
	private static final int MENU_ID_INGAME		= 1;
	private static final int MENU_ID_DIFFICULTY	= 2;
	private static final int MENU_ID_CONFIRM	= 3;
	private static final int MENU_ID_OPTION		= 4;
	
	public static int s_menuIndex		= 0;
	/** Le menu actuel selectionee du jeu */
	public static int s_menuPos;
	public static int s_menuLength;
	public static int s_menuStrOffX		= 0;
	
	static final int MAIN_MENU_CONTINUE_INDEX		= 0;
	static final int MAIN_MENU_IGP_INDEX			= 3;
	/**
	 * This is the entry right after MAIN_MENU_IGP_INDEX, so its value is 4.
	 */
	static final int MAIN_MENU_VZIP_INDEX			= MAIN_MENU_IGP_INDEX + 1;
	
	/**
	 * Rows are selected by MENU_ID_*. MENU_ID_MAIN is 0, and so on up to MENU_ID_OPTION 4, so the
	 * order of the rows must match those ids.
	 */
	private static final int[][] s_menus = new int[][] {		// main menu
		{                                                                          
			1002, 1001, 1003, 1032,
		    1004, 1005, 1006, 1007, 1008,
		                                                                                            }, 
		// ingame menu
		{                                                                                                          
			1011, 1012, 1004, 1006,
		  	1000, 1008                                                                                      
		                                                                                                            }, 
		//difficulty menu 
		{                                                                                                           
		1035, 1036, 1037                                                         }, 
		// confirm menu
		{                                                                                                           
			1014, 1015                                                                                            	
		                                                                                                                      }, 
		{                                                                                                           
			1081, 1082, 1095, 1085,
		},
	};
	/**
	 * Nine entries, one for each item in the main menu row of s_menus.
	 */
	private static int[] s_MMIconIndexs	= new int[] {
		25, 18, 19, 26, 20, 21, 22, 23, 24};

	private static int s_menuTitle				= -1;
	private static int s_confirmQuestion		= -1;
	public static int s_confirmDesc				= -1;

	private static int s_confirmQuestionHeight					= 0;
	private static int s_menuItemH								= 0;
	private static int s_menuBGH								= 0;		// background
	// item shake
	static final int ITEM_SHAKE_OFF_X	= 65;
	static final int ITME_SHAKE_WIDTH	= 146;
	static final int ITME_SHAKE_HEIGHT	= 20;
	/**
	 * Created during static initialisation, so this image exists before any other game code runs.
	 */
	static Image s_itemShakeImage			= Image.createImage(ITME_SHAKE_WIDTH, ITME_SHAKE_HEIGHT);
	static Graphics s_itemShakeGraphics	= s_itemShakeImage.getGraphics();
	static boolean s_isItemShake	= false;
	static final int[] ITEM_SHAKE_STEPS			= {
		7, 5, 3
	};
	static int s_itemShakeStep;

	public static  int k_menu_start_index=0;
	
	// Cinematic info
	// cinematic raw data [numCinematics][numFrames][frameData]
	public static byte[][][]	s_cinematics;
		// list of unique cinematic ids, index matches that in s_cinematics
		public static short	s_cinematicsId[];
		// frames offsets for each cinematic - ([numCinematics][numFrames])
		public static int[][]		s_currentFramePos;
		/**
		 * Ten entries, one per custom command.
		 */
		static final int[]	m_CustomCommandNumBytesParams		= {
			6, 2, 4, 2, 2, 4, 9, 2, 4, 8
		};	
	// save/load data
		static final int RECORD_SCORE_SIZE				= 4;
		static final int PLAYERNAME_LEN					= 6;
		static final int PLAYERNAME_SIZE				= PLAYERNAME_LEN;
		static final int STAGE_NUM						= 8;
		/**
		 * 8 + 10 = 18 bytes, reserved from RECORD_COINS_NUM up to RECORD_FIREWORKS.
		 */
		static final int COINS_NUM_SIZE					= STAGE_NUM + 10;
		
		static final int TUROR_NUM_SIZE				= 3;
		
		//save data
		static final int RECORD_PLAYER_NAME		= 0;
		static final int RECORD_SOUND				= RECORD_PLAYER_NAME + PLAYERNAME_SIZE;
		static final int RECORD_SOUND_VOL			= RECORD_SOUND + 1;
		static final int RECORD_DIFFICULTY			= RECORD_SOUND_VOL + 1;
		static final int RECORD_SCORE				= RECORD_DIFFICULTY + 1;
		static final int RECORD_VISITED_IGP		= RECORD_SCORE + 1;
		static final int RECORD_LEVEL				= RECORD_VISITED_IGP + RECORD_SCORE_SIZE;
		static final int RECORD_RECORDPOINT		= RECORD_LEVEL + 1;
		static final int RECORD_PLAYERX			= RECORD_RECORDPOINT + 2; // short
		static final int RECORD_PLAYERY			= RECORD_PLAYERX + 2;// short
		static final int RECORD_PLAYER_FLIPX		= RECORD_PLAYERY + 2;
		static final int RECORD_PLAYER_UNLOCK_WEAPON= RECORD_PLAYER_FLIPX + 2;// short
		static final int RECORD_PLAYER_NOW_WEAPON   = RECORD_PLAYER_UNLOCK_WEAPON + 2;
		static final int RECORD_PLAYER_NOW_MAX_HP   = RECORD_PLAYER_NOW_WEAPON + 2; // short
		static final int RECORD_PLAYER_NOW_HP_LEN   = RECORD_PLAYER_NOW_MAX_HP + 2;  //short
		static final int RECORD_PLAYER_NOW_SOULS   = RECORD_PLAYER_NOW_HP_LEN + 2;
		static final int RECORD_PLAYER_ALCHEMICAL_STEP = RECORD_PLAYER_NOW_SOULS + 2;
		static final int RECORD_PLAYER_KILL_ENEMY		= RECORD_PLAYER_ALCHEMICAL_STEP + 2;
		static final int RECORD_PLAYER_SILENT_KILL		= RECORD_PLAYER_KILL_ENEMY + 2;
		static final int RECORD_LEVEL_TIME				= RECORD_PLAYER_SILENT_KILL + 2;//short;
		static final int RECORD_HORSE_BONUS				= RECORD_LEVEL_TIME + 2;
		static final int RECORD_PLAYER_MAX_HP_LEVEL_START = RECORD_HORSE_BONUS + 2;//short;
		static final int RECORD_PLAYER_HP_LEN_LEVEL_START = RECORD_PLAYER_MAX_HP_LEVEL_START + 2;//short;
		static final int RECORD_PLAYER_ALCHEMICAL_STEP_LEVEL_START= RECORD_PLAYER_HP_LEN_LEVEL_START + 2;
		static final int RECORD_TIMER_LEAVE_TIME = RECORD_PLAYER_ALCHEMICAL_STEP_LEVEL_START  + 2;
		
		static final int RECORD_COINS_NUM = RECORD_TIMER_LEAVE_TIME+2;

		static final int RECORD_FIREWORKS	  = RECORD_COINS_NUM + COINS_NUM_SIZE;
		static final int RECORD_UNLOCK_HARD = RECORD_FIREWORKS+ 1;
		static final int RECORD_FINALBOSS_BLOOD_INFO = RECORD_UNLOCK_HARD+1;
		static final int RECORD_FINALBOSS_INIT_POSX = RECORD_FINALBOSS_BLOOD_INFO+2;
		static final int RECORD_FINALBOSS_INIT_POSY = RECORD_FINALBOSS_INIT_POSX+2;
		
		/**
		 * Save layout offsets. Sizes are marked where not 1: RECORD_PLAYER_NAME 0..5, RECORD_SOUND
		 * 6, RECORD_SOUND_VOL 7, RECORD_DIFFICULTY 8, RECORD_SCORE 9, RECORD_VISITED_IGP 10, and
		 * RECORD_LEVEL 14 (VISITED_IGP plus RECORD_SCORE_SIZE). From RECORD_RECORDPOINT 15, each
		 * field takes two bytes: 17, 19, 21, and so on up to RECORD_TIMER_LEAVE_TIME 49. Then come
		 * RECORD_COINS_NUM 51..68, RECORD_FIREWORKS 69, RECORD_UNLOCK_HARD 70, the boss fields 71,
		 * 73 and 75, and RECORD_TUROR_INFO 77..79.
		 */
		static final int RECORD_TUROR_INFO = RECORD_FINALBOSS_INIT_POSY + 2;
		static final int RECORD_HIDERANGE  = RECORD_TUROR_INFO + TUROR_NUM_SIZE;

		/**
		 * This continues to RECORD_HIDERANGE 80, RECORD_HISCORE 81..134 (RECORD_HISCORE_SIZE bytes
		 * per difficulty) and RECORD_HASCONTINUE 135. Any field that is inserted or resized shifts
		 * every later offset, so records saved with the old layout would be read at the wrong
		 * positions.
		 */
		static final int RECORD_HISCORE_SIZE 			= 18;
		static final int RECORD_HISCORE      = RECORD_HIDERANGE + 1;
		static final int RECORD_HASCONTINUE  = RECORD_HISCORE + 3 * RECORD_HISCORE_SIZE;
		
		/**
		 * The buffer is 513 bytes, well past the last offset of 135, so new fields fit as long as
		 * they stay below 513.
		 */
		static final int RECORD_SIZE					= 513;
		// temp arrayToo for save/load
		// Recording ..
		static byte[] s_recordData			= new byte[RECORD_SIZE];
/////////////////////////////////////////////////////////////////////////	

		
		// hints
		public static final int TUT_SWORD_GUARD			= 1 << 0;
		public static final int TUT_HEALTH_POTION		= 1 << 1;		// LITTLE BOTTLE
		public static final int TUT_MEMORY_BLOCK		= 1 << 2;
		public static final int TUT_MEMORY_FULL			= 1 << 3;
		public static final int TUT_IGP_NEW				= 1 << 4;
		
		public static boolean s_visitedIGP	= false; 
	
//////////////////////////////////////////////////////////////////////
		public static final int LVL_LION_ON		= 0x1;
		public static final int LVL_PRESS_BUTTON= 0x2;
		public static final int LVL_GEAR_SWITCH = 0x4;


	public static int 				s_dialogType;
    public static boolean 			m_HasLockedDoor = false;

	public static int s_levelSave;

	/*
	 * En fonction du type de niveau la map associt
	 */
	public static final int[] LEVEL_MAP_INDEX = new int[] { 0, 0, 1, 1, 0, 0, 2, 2, 2 };

	/** Les sons avant interrument on doit les record */
	public static int s_interruptedSoundId = -1;

	public static int LightTime = 0;

	public static boolean s_soundBGMOn = false;
	public static boolean s_soundSFXOn = false;
	public static int s_curSoundId;
	public static int dialog_pause_frame = 0;

    public static int m_txtScrollY = 0;
    public static int m_txtCurrent_ScrollStep = 0;

   ////////////////// ANIMATION 	
    public static int m_curVTAnimFrame = 0; 
   ////////////////// ANIMATION  END

    static int s_keyPressed;
	static int s_keyPressedRT;
	static int s_keyPressedInStore;

	static int s_keyCurrent;

	static int s_keyHold;
	static int s_keyHoldFrame;
	static int s_keyReleased;
	static int s_keyReleasedRT;

	static int s_keyPrev;
	static int s_keyPrevFrame;
	static int s_keyCheat = 0;

    public static boolean m_fastRunEnable = false;
	public static int curCheat = 0;
	public static boolean	m_dbgFPS				= false;
	public static boolean	m_dbgMem				= false;

    public static final int MUSIC_VOLUME_STRINGS[] = {1021, 1020};
    public static final int SFX_VOLUME_STRINGS[] = {1021, 1020};

    static int[] rainX = new int[30];
    static int[] rainY = new int[30];
    static byte[] rainSpeedY = new byte[30];
    static byte[] rainSpeedX = new byte[30];
    static boolean isInitRain = false;
    static int s_raidNum = 20;

    public static int s_menuPos_Old = -1;
    private static int s_storyHeroPosX = 0;
    private static int s_storyTextPosY = 0;
    static StringBuffer s_stroyStrBuf;
    static String s_storyWrapStr;
    static int s_storyTypeIndex = 0;
    public static boolean[] USED_SOUND = null;

    private static Player s_currentMIDSound;
    private static Player s_currentWAVSound;
    private static Player[] Sounds = new Player[SOUND_MAX];
    private static int[] soundType = new int[SOUND_MAX];

    private static int currentSoundId = -1;
    public static int currentMIDSoundId = -1;
    private static int currentWAVSoundId = -1;

    static boolean s_IsCurrentSoundLoop;
    // set while a failed start is tried again, so that a second failure gives up
    private static boolean s_soundRetry;

    static int        s_interruptedSoundID   = -1;
    public static int			s_dialogStep;
    public static int			s_dialogStepMax;
    public static int           s_dialogTurorialKey;
    public static String[]		s_dialogStr  = new String[15];

	public static int[]	    s_dialogHost = new int[15];

	public static int     s_cinematicDialogPosY = 0;
	public static int     dialog_y = 0;

    public static int             m_CurFadeValue = 0;
    public static int             FADE_SPEED = 4;
    public static int    ALPHA   = 0xFF;
    public static int    RED     = 120;
    public static int    GREEN   = 120;
    public static int    BLUE    = 120;
    public static int    AlphaPrecent = 80;

    // Water effects
    public static int[] WaterUp_Pos    = new int[4];
    public static int[] WaterDown_Pos  = new int[4];

    public static int WATER_UP_WIDTH;
    public static int WATER_DOWN_WIDTH;
    public static int WATER_UP_HEIGHT;

    // Set while the application is hidden
    public static boolean       m_HideNotify = false;

	// blood is drawn unless the JAD's HAS-BLOOD is "0" (set by GloftASC2)
	public static boolean m_canDrawBlood = true;
	/**
	 * Debug cheats (CheatKeyPressed), all of one length: 1, 0, 0, 5, then key 1..9 for cheat 0..8.
	 */
	static final int[][] CHEAT_CHECK =
	{
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM1},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM2},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM3},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM4},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM5},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM6},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM7},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM8},
		{GK_CHEAT1, GK_CHEAT2, GK_CHEAT3, GK_CHEAT4, DK_NUM9},
	};
	// state whose set-up (InitState) has run; -1 runs it again on the next frame
	static int s_initedState = -1;

	cGame(MIDlet midlet, Display display)
	{
		super(midlet, display);
		display.setCurrent(this);
		new Thread(this).start();
	}

	/**
	 * One frame, called by GLLib's loop: the set-up of a newly entered state, the keys, then the
	 * update of the current state, which also draws it.
	 */
	void game_update()
	{
		// the game stands still while it is hidden
		if (m_HideNotify)
			return;
		if (s_initedState != s_game_state)
		{
			s_initedState = s_game_state;
			InitState();
		}
		UpdateKey();
		s_g = s_game_graphics;
		s_g.translate(-s_g.getTranslateX(), -s_g.getTranslateY());
		s_g.setClip(0, 0, 240, 320);
		if (DEBUG)
		{
			CheatKeyPressed();
			// a cheat that switched the state leaves the frame to the new state
			if (s_game_isStateChanged)
			{
				s_initedState = -1;
				return;
			}
		}
		int state = s_game_state;
		switch (state)
		{
			case PREGAME:
				try
				{
					UpdatePreGame();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case END3:
				UpdateEnd3();
				break;
			case MENU:
				UpdateMenu();
				break;
			case HISCORE:
				UpdateHiScore();
				break;
			case HELP:
				UpdateHelp();
				break;
			case ABOUT:
				UpdateAbout();
				break;
			case LEVEL:
				UpdateLevel();
				m_gameTimes++;
				break;
			case LOADLEVEL:
				UpdateLoad();
				break;
			case PAUSE:
				UpdatePause();
				break;
			case EXIT:
				s_game_isRunning = false;
				GloftASC2._theMIDlet.destroyApp(true);
				break;
			case GAMEOVER:
			case MISSIONFAILED:
				UpdateGameOver();
				break;
			case INGAMEMENU:
				UpdateInGameMenu();
				break;
			case LEVELEND:
				UpdateLevelEnd();
				break;
			case PRESSKEY5:
				UpdatePressKey5();
				break;
			case SELECTLEVEL:
				UpdateSelectLevel();
				break;
			case STORY:
				UpdateStory();
				break;
			case DIALOG:
				UpdateDialog();
				break;
			case SOUND:
				UpdateSound();
				break;
			case END:
				UpdateEnd();
				break;
			case END2:
				UpdateEnd2();
				break;
			case IN_IGP:
				// the IGP stand-in shows nothing: back to the main menu
				setGameState(MENU);
				break;
		}
		// the last game frame stays behind the in-game menus (DrawMenuBG2)
		if (state == LEVEL || state == DIALOG)
		{
			if (s_PFX_screenBuffer == null)
				s_PFX_screenBuffer = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
			s_PFX_screenBuffer.getGraphics().drawImage(s_game_screenImage, 0, 0, 0);
		}
		// a state set during the frame, even the same one, gets its set-up on the next frame
		if (s_game_isStateChanged)
			s_initedState = -1;
	}

	/**
	 * Set-up of a newly entered state, before its first update. Values its caller sets right after
	 * setGameState are kept.
	 */
	private static void InitState()
	{
		subGameState = 0;
		if (!DoNotClearKey)
			ClearKey();
		DoNotClearKey = false;
		switch (s_game_state)
		{
			case MENU:
				if (s_menuSprites[MENU_SPRITE_MENU_BG] == null)
					loadMenuBG();
				SetMenuIndex(MENU_ID_MAIN);
				break;
			case HELP:
			{
				for (int i = 0; i < 3; i++)
					s_helpStr[i] = getCommonString(1047 + i);
				// page 2 leaves blank lines for its two pictures; the second goes below the first paragraph
				String para = s_helpStr[1].trim();
				para = para.substring(0, para.indexOf("\n\n"));
				s_helpText1H = s_sprFontSmall.GetTextHeight(s_sprFontSmall.WraptextB(para, 168, 320)[0]);
				break;
			}
			case ABOUT:
				// the text comes in from below the screen, as when its scroll starts again
				m_txtScrollY = 320;
				m_txtCurrent_ScrollStep = -1;
				break;
			case LEVEL:
				// a level that has just loaded starts its music
				if (s_game_statePrev == LOADLEVEL)
					playLevelSound();
				break;
			case GAMEOVER:
			case MISSIONFAILED:
				// "restart from the checkpoint?", cursor on Yes
				s_confirmQuestion = 1025;
				SetMenuIndex(MENU_ID_CONFIRM);
				break;
			case INGAMEMENU:
				SetMenuIndex(MENU_ID_INGAME);
				break;
			case LEVELEND:
				// the result box grows from nothing
				s_menuItemH = 0;
				s_menuBGH = 37;
				break;
			case SELECTLEVEL:
				// text of the level under the cursor; LOADLEVEL keeps it
				LoadStrings(1 + s_menuPos);
				break;
			case STORY:
			{
				// UpdateStory draws the story as it is: break it into lines of its 230-px box
				String story = getCommonString(1027);
				short[] wrap = s_sprFontSmall.WraptextB(story, 230, 132);
				StringBuffer sb = new StringBuffer();
				for (int i = 0, start = 0; i < wrap[0]; i++)
				{
					if (i > 0)
						sb.append('\n');
					sb.append(story.substring(start, wrap[1 + 2 * i]));
					start = wrap[1 + 2 * i];
					// the space or '\n' a line broke at is dropped
					if (start < story.length() && (story.charAt(start) == ' ' || story.charAt(start) == '\n'))
						start++;
				}
				s_storyWrapStr = sb.toString();
				break;
			}
			case SOUND:
				s_confirmQuestion = 1019;
				SetMenuIndex(MENU_ID_CONFIRM);
				break;
		}
	}

	/**
	 * SOUND state: the "play with sound?" question in the confirm menu. Yes turns music and effects
	 * on, No turns them off; then the press-5 screen.
	 */
	private static void UpdateSound()
	{
		DrawMenuBG();
		DrawMenu(120, 130);
		MenuNavigate(s_menuLength);
		DrawSelectOption(getCommonString(1077), "");
		if (IsKeyPressed(GK_SELECT))
		{
			s_soundBGMOn = s_soundSFXOn = s_menus[3][s_menuPos] == 1014;
			PlaySound(SOUND_WAV_CONFIRM);
			setGameState(PRESSKEY5);
		}
	}

    public static void UpdateCamera(int flags)
    {
        // A missing controller actor still clears the controller state every frame.
        if (s_cameraCtrlActor == null) {
            removeCamCtrl();
        }
        // Init makes the hero the camera object and drops any target, controller and fixed
        // position before the destination is computed.
        if ((flags & UPDATE_CAMERA_INIT) != 0) {
            cGame.s_assassin.GetRect();
            camActor = cGame.s_assassin;
            cActor.s_Target = null;
            removeCamCtrl();
            s_cameraFixedY = 0;
            s_cameraFixedX = 0;
            CAMERA_OFFX = 120;
        }
        // A locked camera keeps its position and rect untouched for this frame.
        if (s_illogical_lockCamera) {
            return;
        }
        if (!s_FreezeCamera) {
            int cam_speed_max = 20; // pixel/frame
            int cam_speed_y = 28;
            boolean is_hero = (camActor == s_assassin);
            if (camActor == s_assassin) {
                // Air attacks freeze the camera completely, skipping the clamp, shake and rect
                // update.
                if (s_assassin.isHeroAttackOnAir()) {
                    return;
                }

                // ==============================================================
                // Kiem tra huong thay doi de thay doi camera cho phai
                if (!cAssassin.IsAssassinJumpAction(s_assassin._nCrtAnim) && s_assassin._nCrtAnim != 101
                        && s_assassin._nCrtAnim != 92
                        && s_assassin._nCrtAnim != 11) {
                    // CAMERA_OFFX is the hero's screen x. It eases 10 px per frame toward 80 when
                    // running right and toward 160 when running left, leaving more view ahead of
                    // the hero. The ease is skipped during the listed jump and attack animations.
                    if (!camActor.m_flipX && camActor.m_vX > 0) {    // if hero is running right change camera offset pos to right 
                        heroFaceRight = true;
                        CAMERA_OFFX -= 10;
                        if (CAMERA_OFFX <= 80) {
                            CAMERA_OFFX = 80;
                        }
                    } else if (camActor.m_flipX && camActor.m_vX < 0) { // if hero is running left change camera offset pos to left
                        heroFaceRight = false;
                        CAMERA_OFFX += 10;
                        if (CAMERA_OFFX >= 160) {
                            CAMERA_OFFX = 160;
                        }
                    }
                }

                // ==============================================================
                // fixed X of camera
                if (s_cameraFixedX != 0) {
                    s_camDestX = s_cameraFixedX;
                    s_cameraFixedX = 0;
                }
                else {
                    // camera se di chuyen dua vao vi tri cua enemy
                    if (cAssassin.s_EnemyInEyes != null && !(cAssassin.s_assStandOnItem != null
                            && cAssassin.s_assStandOnItem.m_actorType == 43)) {
                        // if hero had enemy in his eyes
                        s_camDestX = s_assassin.m_pX + ((cAssassin.s_EnemyInEyes.m_pX - s_assassin.m_pX) >> 1) - 120;
                    }
                    else if (cActor.s_scanActor != null && cActor.s_scanActor.m_actorType == 72) {
                        s_camDestX = s_assassin.m_pX + ((cActor.s_scanActor.m_pX - s_assassin.m_pX) >> 1) - 120;
                    }
                    // Camera se di chuyen giua vi tri hero va vi tri xa nhat cua boomerang
                    else if (s_assassin._nCrtAnim == 278 && s_assassin.FarPointIndex > 0
                            && s_assassin.BoomerangPoints != null
                            && s_assassin.FarPointIndex < s_assassin.BoomerangPoints.length) {
                        // BoomerangPoints holds x,y pairs, so index << 1 picks the x of the far
                        // point. The bounds check above only limits FarPointIndex to the array
                        // length, not to the pair count.
                        s_camDestX = s_assassin.m_pX + ((s_assassin.BoomerangPoints[s_assassin.FarPointIndex << 1] - s_assassin.m_pX) >> 1) - 120;
                    } // if hero threw the boomerang, follow the midpoint to it
                    else if (s_Boomerang != null) {
                        s_camDestX = s_assassin.m_pX + ((s_Boomerang.m_pX - s_assassin.m_pX) >> 1) - 120;
                    }
                    else {
                        // camera se di chuyen o vi tri chain
                        if ((cAssassin.s_LinkActor != null && cAssassin.s_LinkActor.m_actorType == 43)
                                || (cAssassin.s_assStandOnItem != null && cAssassin.s_assStandOnItem.m_actorType == 43)) {
                            if (cAssassin.s_LinkActor != null) {
                                s_camDestX = cAssassin.s_LinkActor.m_pX - 120;
                            } else {
                                if (cAssassin.s_assStandOnItem != null) {
                                    s_camDestX = cAssassin.s_assStandOnItem.m_pX - 120;
                                }
                            }
                        }
                        // hero centered in these animations, in water or on some items
                        else if (camActor == s_assassin && (camActor._nCrtAnim == 60 || camActor._nCrtAnim == 61 || camActor._nCrtAnim == 62
                            || camActor._nCrtAnim == 148 || camActor._nCrtAnim == 149 || camActor._nCrtAnim == 150
                            || camActor._nCrtAnim == 210 || camActor._nCrtAnim == 59 || camActor._nCrtAnim == 65
                            || camActor._nCrtAnim == 258 || camActor._nCrtAnim == 259 || camActor._nCrtAnim == 260
                            || camActor._nCrtAnim == 261 || camActor._nCrtAnim == 262 || camActor._nCrtAnim == 263
                            || camActor._nCrtAnim == 264 || camActor._nCrtAnim == 265 || camActor._nCrtAnim == 266
                            || cAssassin.isInWater
                            || (cAssassin.s_assStandOnItem != null && cAssassin.s_assStandOnItem.m_actorType == 51)
                            || (camActor._nCrtAnim == 38 && camActor._link != null && camActor._link.m_actorType == 22))) {
                            s_camDestX = camActor.m_pX - 120;
                        } else if (camActor == s_assassin && camActor._nCrtAnim == 317) {
                            // on the fly machine: camera offset follows the flight direction
                            if (camActor.m_flipX && camActor.m_vX < 0) {
                                // The fly machine sets 180 or 60, outside the 80..160 running range.
                                // The next running frame steps it back inside and clamps it.
                                CAMERA_OFFX = 180;
                            } else if (!camActor.m_flipX && camActor.m_vX > 0) {
                                CAMERA_OFFX = 60;
                            }
                            s_camDestX = camActor.m_pX - CAMERA_OFFX;
                        } // everything else
                        else {
                            s_camDestX = camActor.m_pX - CAMERA_OFFX;
                        }
                    } //end boomerang
                }

                if (s_cameraFixedY != 0) {
                    s_camDestY = s_cameraFixedY;
                    s_cameraFixedY = 0;
                }
                else {
                    // on the ground or on a moving item
                    if ((camActor.s_onGround || (cAssassin.s_assStandOnItem != null && cAssassin.s_assStandOnItem.m_actorType == 43))
                            && camActor._nCrtAnim != 203
                            && camActor._nCrtAnim != 204
                            && camActor._nCrtAnim != 62) {
                        // On ground the actor sits 230 px below the view top, lower than the 160
                        // px center.
                        s_camDestY = camActor.m_pY - 230;
                    }
                    else {
                        if ((flags & UPDATE_CAMERA_INIT) != 0) {
                            s_camDestY = camActor.m_pY - 230;
                        } 
                        else if (camActor==s_assassin && (camActor._nCrtAnim==28
                                        ||camActor._nCrtAnim==29
                                        ||camActor._nCrtAnim==315
                                        ||camActor._nCrtAnim==318
                                        )) {
                                // These animations place the view top 80 px below the actor. The
                                // margin check below then pulls the view back so the actor stays
                                // visible.
                                s_camDestY = camActor.m_pY+80;
                        }
                        else if (camActor==s_assassin && (camActor._nCrtAnim == 148
                                            ||camActor._nCrtAnim==149
                                            ||camActor._nCrtAnim==150
                                            ||camActor._nCrtAnim==210
                                            ||camActor._nCrtAnim==59
                                            ||camActor._nCrtAnim==65
                                            ||camActor._nCrtAnim==258
                                            ||camActor._nCrtAnim==259
                                            ||camActor._nCrtAnim==260
                                            ||camActor._nCrtAnim==261
                                            ||camActor._nCrtAnim==262
                                            ||camActor._nCrtAnim==263
                                            ||camActor._nCrtAnim==264
                                            ||camActor._nCrtAnim==265
                                            ||camActor._nCrtAnim==266
                                            || cAssassin.isInWater
                                            ||(camActor._nCrtAnim==38 && camActor._link!=null && camActor._link.m_actorType==22) )){
                                s_camDestY = camActor.m_pY-160;
                        }
                        else {

                            // For the hero in the air, the vertical destination is left as it was
                            // and is only corrected by the margins.
                            if (camActor==s_assassin){
                            }
                            else {
                                s_camDestY = camActor.m_pY - 160;
                            }
                        }
                    }

                    // ---------------> keep the actor inside the vertical margins

                    if (camActor._rect[1] < s_camDestY + 40) {
                        s_camDestY = camActor._rect[1] - 40;
                    } else if (camActor._rect[3] > s_camDestY + 320 - 40) {
                        s_camDestY = camActor._rect[3] + 40 - 320;
                    }
                }

                // Truong hop Camera se keo cho phu hop voi yeu cau cua event
                if (m_EventCameraX != 0 || m_EventCameraY != 0) {
                    if (m_EventCameraX != 0) {
                        s_camDestX = camActor.m_pX - 120 + m_EventCameraX;
                    }
                    if (m_EventCameraY != 0) {
                        s_camDestY = camActor.m_pY - 160 + m_EventCameraY;
                    }
                }
            } // end if ----> actor Hero is camera object
            else if (camActor != null) {
                if (camActor.m_actorType == 43 && (camActor._nCrtAnim == 1 || camActor._nCrtAnim == 4)) {
                    s_camDestX = camActor.m_pX;
                    // While this item is in animation 1 or 4, the camera tracks its x directly and
                    // its speed is reset from param 1 shifted left 8 bits.
                    camActor.m_vX = camActor.m_params[1] << 8;
                } else if (camActor.m_actorType == 12 && camActor._nCrtAnim == 22) {
                } else {
                    s_camDestX = camActor.m_pX - 120;
                }
                s_camDestY = camActor.m_pY - 160;
            }
            // camera se di chuyen den gioi han duoc chi dinh bang cActor(ControllCamera)
            if (s_cameraCtrlActor != null && s_cameraCtrlActor._rect != null
                    && s_cameraCtrlActor.m_paramTime == 1) {
                int left = s_cameraCtrlActor._rect[0];
                int top = s_cameraCtrlActor._rect[1];
                int right = s_cameraCtrlActor._rect[2];
                int down = s_cameraCtrlActor._rect[3];
                if (s_camDestX < left) {
                    s_camDestX = left;
                } else if (s_camDestX + 240 > right) {
                    s_camDestX = right - 240;
                }
                if (s_camDestY < top) {
                    s_camDestY = top;
                } else if (s_camDestY + 320 > down) {
                    s_camDestY = down - 320;
                }
            }
            // The force flag is cleared once the watched object has moved since last frame and is
            // inside the view; until then forced camera movement keeps running at full speed.
            if (s_force_move_cam_x && s_lastCamObjX != camActor._posX
                    && camActor._posX > s_cameraX
                    && camActor._posX < (s_cameraX + SCREEN_WIDTH)) {
                s_force_move_cam_x = false;
            }
            // Speed ramps up by 1 per frame while the watched object moves, up to 20 px/frame. It
            // drops to 10 as soon as the object stands still, and forced movement uses the maximum
            // at once.
            if (s_force_move_cam_x) {
                s_camSpeed = cam_speed_max;
            }
            else if (s_lastCamObjX != camActor._posX) {
                if (s_camSpeed < cam_speed_max) {
                    ++s_camSpeed;
                }
            } else {
                s_camSpeed = cam_speed_max / 2;
            }
            s_lastCamObjX = camActor._posX;

            // A limit of 0 or less, including the -1 used by CheckCameraPhysicalCenter, disables
            // that side.
            if (s_cameraLimitLeft > 0 && s_camDestX < s_cameraLimitLeft) {
                s_camDestX = s_cameraLimitLeft;
            } else if (s_cameraLimitRight > 0 && s_camDestX > s_cameraLimitRight - 240) {
                s_camDestX = s_cameraLimitRight - 240;
            }
            if (s_cameraLimitTop > 0 && s_camDestY < s_cameraLimitTop) {
                s_camDestY = s_cameraLimitTop;
            } else if (s_cameraLimitBottom > 0 && s_camDestY > s_cameraLimitBottom - 320) {
                s_camDestY = s_cameraLimitBottom - 320;
            }

            // khoi tao dau tien
            if ((flags & UPDATE_CAMERA_INIT) != 0) {
                // Init snaps the camera to its destination with no easing. It then clears the
                // limits, so they must be set again after an init update.
                cGame.s_cameraX = s_camDestX;
                cGame.s_cameraY = s_camDestY;
                s_cameraXMove = 0;
                s_cameraYMove = 0;
                s_cameraLimitBottom = 0;
                s_cameraLimitRight = 0;
                s_cameraLimitTop = 0;
                s_cameraLimitLeft = 0;
            } else {
                // lam cho camera tu dong chuyen dong
                if (camActor.m_vX != 0 || (flags & UPDATE_CAMERA_SPECIAL) != 0) {
                    s_cameraXMove = GetCamSmoothMove(s_camDestX - cGame.s_cameraX, s_camSpeed); 
                }
                else if (cActor.s_Target != null || is_hero || s_force_move_cam_x) {
                    s_cameraXMove = GetCamSmoothMove(s_camDestX - cGame.s_cameraX, s_camSpeed);
                } // camera object stopped
                else {
                    s_cameraXMove = 0;
                }
                // Vertical easing always runs at fixed speed 28, independent of s_camSpeed.
                s_cameraYMove = GetCamSmoothMove(s_camDestY - cGame.s_cameraY, cam_speed_y);
                s_cameraX += s_cameraXMove;
                s_cameraY += s_cameraYMove;

            }
            // camera jumps straight to its destination
            if (!Camera_JumpOn) {
                if (cAssassin.s_LinkActor == null
                        || (cAssassin.s_LinkActor != null && (cAssassin.s_LinkActor.m_actorType != 43 || !cAssassin.s_LinkActor.m_cinematic_param[3]))) {
                    if (cAssassin.s_assStandOnItem == null
                            || (cAssassin.s_assStandOnItem != null && (cAssassin.s_assStandOnItem.m_actorType != 43 || cAssassin.s_assStandOnItem.m_cinematic_param == null || !cAssassin.s_assStandOnItem.m_cinematic_param[3]))) {

                    } else {
                        Camera_JumpOn = false;
                        cGame.s_cameraX = s_camDestX;
                    }
                } else {
                    Camera_JumpOn = false;
                    cGame.s_cameraX = s_camDestX;
                }
            } else {
                Camera_JumpOn = false;
                cGame.s_cameraX = s_camDestX;
            }
            s_cameraXOff = 0;
            s_cameraYOff = 0;
        }

        // Direct hero moves center the camera on the actor immediately, bypassing easing and all
        // limits except the map clamp below.
        if (cAssassin.s_moveAssassin) {
            cGame.s_cameraX = camActor.m_pX - 120;
            cGame.s_cameraY = camActor.m_pY - 160;
        }
        // The map clamp assumes the map is at least one screen (240 x 320) in size. A smaller map
        // ends up with the view at a negative origin.
        if (cGame.s_cameraX < 0) {
            cGame.s_cameraX = 0;
        } else if (cGame.s_cameraX > cGame.s_mapWidth - 240) {
            cGame.s_cameraX = cGame.s_mapWidth - 240;
        }
        if (cGame.s_cameraY < 0) {
            cGame.s_cameraY = 0;
        } else if (cGame.s_cameraY > cGame.s_mapHeight - 320) {
            cGame.s_cameraY = cGame.s_mapHeight - 320;
        }
        //------------------------Lam rung Camera-----------------------------------
        if (s_ShakeIntensity > 0) {
            int move_val = s_ShakeIntensity;
            if ((s_ShakeIntensity & 1) != 0) {
                move_val = -move_val;
            }
            if (s_bShakeVertically) {
                cGame.s_cameraY += move_val;
            } else {
                cGame.s_cameraX += move_val;
            }
            s_ShakeIntensity--;
        }
        //--------------------------------------------------------------------------
        cGame.s_cameraRect[0] = cGame.s_cameraX;
        cGame.s_cameraRect[1] = cGame.s_cameraY;
        cGame.s_cameraRect[2] = cGame.s_cameraX + 240;
        cGame.s_cameraRect[3] = cGame.s_cameraY + 320;
    }

    // camera Highway
    public static void SaveCameraHighway() {
        s_camSaveY = cGame.s_cameraY;
    }

    public static void RestoreCameraHighway() {
        // Each view-cycle offset step is 400 px, which is 20 tile rows of 20 px. Camera, hero and
        // tile row are shifted together so they stay aligned. For example, offset 1 moves
        // everything down 400 px and the tile row by 20.
        cGame.s_camDestY += cGame.s_drawCycleViewOffset * 400;
        cGame.s_cameraY = cGame.s_camDestY;
        cGame.s_assassin.m_pY += cGame.s_drawCycleViewOffset * 400;
        cGame.s_assassin.UpdateRidePos(true);

        cGame.s_drawCycleViewTileY += cGame.s_drawCycleViewOffset * 20;
        cGame.s_drawCycleViewOffset = 0;

        // Resets the cycle state so the next highway section starts from scratch.
        cGame.s_drawCycleViewNext = -1;
        cGame.s_camSaveY = 0;
        cGame.s_levelLogicId = 0;
    }

    public static void CheckCameraPhysicalCenter(cActor actor) {
        // Tile coordinates use 20 px tiles. The row comes from the actor's m_pY, and the columns
        // come from its rect edges.
        int ax = (actor._rect[0] / 20);
        int bx = (actor._rect[2] / 20);
        int cx = (actor.m_pY / 20);
        int ex = s_mapWidth / 20;

        // While locked, -1 in the left limit means the limits are not yet computed. Once set,
        // later calls return at once. The limits span from the first tile of type 22 in the row to
        // the end of the second one.
        if (s_illogical_lockCamera) {
            if (s_cameraLimitLeft != -1) {
                return;
            }
            s_cameraLimitRight = -1;
            s_cameraLimitLeft = -1;

            // limits between the first two tiles of type 22 on this row
            for (int i = 0; i < ex; i++) {
                // Reads the raw map row directly, so cx must be a valid row of s_mapDataP.
                if (s_mapDataP[cx * s_mapTWidth + i] == 22) {
                    if (s_cameraLimitLeft != -1) {
                        s_cameraLimitRight = (i + 1) * 20;
                        return;
                    } else {
                        s_cameraLimitLeft = i * 20;
                    }
                }
            }
        }
        int cur_x1 = 0;
        int cur_x2 = 0;

        // scan left and right for the nearest tile of type 22
        while ((ax > 0 && cur_x1 != 22)
                || (bx < ex && cur_x2 != 22)) {
            if (ax > 0 && cur_x1 != 22) {
                ax--;
                cur_x1 = GetTilesetP(ax, cx);
            }
            if (bx < ex && cur_x2 != 22) {
                bx++;
                cur_x2 = GetTilesetP(bx, cx);
            }
        }

        s_cameraLimitLeft = ax * 20;
        // This stores the largest camera x, not the wall's edge. For example, a wall at column 30
        // gives 31 * 20 - 240 = 380.
        s_cameraLimitRight = (bx + 1) * 20 - 240;

        // In an area narrower than the screen, both limits collapse to the same value, so the
        // camera cannot scroll there.
        if (s_cameraLimitLeft > s_cameraLimitRight) {
            s_cameraLimitLeft = s_cameraLimitRight;
        }
        s_camXPhyCenter = actor.m_pX;
    }

    public static void UpdateCameraHighway() {
        // Holds the camera where it is during a frozen cinematic of the controlled actor, or in
        // DIALOG; the destination is set to the current position so smoothing adds nothing.
        if ((s_Control != null) && (((s_Control.m_cinematic_param[CINEMATIC_PAUSE]) || s_Control.IsCinematicRunning()) && (s_FreezeCamera)) || (s_game_state == DIALOG)) {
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
	 * Puts the camera on the hero of a level that starts or restarts. Speed levels (LEVEL_SPEED)
	 * scroll up at LEVEL_SPEED_CAM_DEFAULT and draw the far map in bands of 20 rows, band 0 at its
	 * bottom (DrawMap_DrawTiles), starting with the band that holds the top of the view.
	 */
	static void ResetCamera()
	{
		s_FreezeCamera = false;
		s_illogical_lockCamera = false;
		s_ShakeIntensity = 0;
		m_EventCameraX = 0;
		m_EventCameraY = 0;
		if (LEVEL_TYPE[s_level] == LEVEL_SPEED)
		{
			removeCamCtrl();
			camActor = s_assassin;
			s_camSpeedNew = 0;
			s_camSpeed = LEVEL_SPEED_CAM_DEFAULT;
			s_cameraX = s_camDestX = s_assassin.m_pX - HALF_SCREEN_WIDTH;
			s_cameraY = s_camDestY = s_assassin.m_pY - CAMERA_Y_OFF_ONGROUND;
			s_drawCycleViewNext = -1;
			s_drawCycleViewOffset = 0;
			s_drawCycleViewTileY = s_cameraY / CYCLEVIEW_HEIGHT * CYCLEVIEW_THEIGHT;
			s_drawCycleView = s_mapFTHeight / CYCLEVIEW_THEIGHT - 1 - s_drawCycleViewTileY / CYCLEVIEW_THEIGHT;
			// rows below the band belong to the band under it (band 0 repeats itself)
			s_drawCycleViewPrev = s_drawCycleView > 0 ? s_drawCycleView - 1 : 0;
			s_updateMapAll = true;
		}
		else
		{
			s_drawCycleView = -1;
			UpdateCamera(UPDATE_CAMERA_INIT);
		}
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
                s_sprFont.DrawString(s_g, rightOption, 242 - batW,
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
            s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_SOFTKEY_BG, softbarX, py, 0, 0, 0);

            softbarX += 6;
        } while ((softbarX + 6) < (pw + softbarW));

        // A final tile aligned to the right end covers any remainder the loop leaves.
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_SOFTKEY_BG, pw + softbarW - 6, py, 0, 0, 0);

        if (isLeftKey) {
            s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_SOFTKEY_BG_HEAD, softbarW, py, 0, 0, 0);
        } else {
            s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_SOFTKEY_BG_HEAD, pw, py, 1, 0, 0);
        }
    }

    private static void loadMenu() {
        try {
            // Sprites must be loaded while their pack is open; each Pack_Open is matched by
            // Pack_Close before the next pack is opened.
            GLLib.Pack_Open(PACK_MENU_SPRITE);
            s_menuSprites = new ASprite[3];
            s_menuSprites[MENU_SPRITE_SPLASH] = LoadSprite(MENU_SPRITE_SPLASH);
            s_menuSprites[MENU_SPRITE_MENU_BG] = LoadSprite(MENU_SPRITE_MENU_BG);
            // The image cache is built before the raw data is freed, so the sprite is drawn from
            // cached images afterwards.
            s_menuSprites[MENU_SPRITE_MENU_BG].BuildCacheImages(0, 0, -1, -1);
            s_menuSprites[MENU_SPRITE_MENU_BG].FreeCacheData();
            s_menuSprites[MENU_SPRITE_MENU] = LoadSprite(MENU_SPRITE_MENU);
            s_menuSprites[MENU_SPRITE_MENU] = ModifyPaletteAlphaPercent(s_menuSprites[MENU_SPRITE_MENU], 1, 50, false);

            for (int i = 0; i < 2; ++i) {
                s_MMSelectActors[i] = new cActor();
                s_MMSelectActors[i].m_actorType = -1;
                s_MMSelectActors[i]._sprite = s_menuSprites[s_MMSelectAnims[i][0]];
                s_MMSelectActors[i].SetAnim(s_MMSelectAnims[i][1]);
            }

            GLLib.Pack_Close();

            GLLib.Pack_Open(PACK_SPRITE);
            s_sprites[SPRITE_INTERFACE] = LoadSprite(SPRITE_INTERFACE);
            s_sprites[SPRITE_INTERFACE].BuildCacheImages(0, 0, -1, -1);
            // Palette 1 is rebuilt at 50 percent alpha after the cache is built; the returned
            // sprite replaces the original.
            s_sprites[SPRITE_INTERFACE] = ModifyPaletteAlphaPercent(s_sprites[SPRITE_INTERFACE], 1, 50, false);

            s_sprites[SPRITE_MAP_1] = LoadSprite(SPRITE_MAP_1);
            s_sprites[SPRITE_MAP_2] = LoadSprite(SPRITE_MAP_2);
            s_sprites[SPRITE_MAP_3] = LoadSprite(SPRITE_MAP_3);
            s_sprites[SPRITE_HEAD] = LoadSprite(SPRITE_HEAD);
            s_sprites[SPRITE_HEAD] = ModifyPaletteAlphaPercent(s_sprites[SPRITE_HEAD], 1, 90, false);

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
            if (s_menuSprites[MENU_SPRITE_MENU_BG] == null) {
                GLLib.Pack_Open(PACK_MENU_SPRITE);
                s_menuSprites[MENU_SPRITE_MENU_BG] = LoadSprite(MENU_SPRITE_MENU_BG);

                s_menuSprites[MENU_SPRITE_MENU_BG].BuildCacheImages(0, 0, -1, -1);
                s_menuSprites[MENU_SPRITE_MENU_BG].FreeCacheData();

                GLLib.Pack_Close();
            }

            if ((s_sprites[SPRITE_MAP_1] == null) || (s_sprites[SPRITE_MAP_2] == null)
                    || (s_sprites[SPRITE_MAP_3] == null)) {
                GLLib.Pack_Open(PACK_SPRITE);

                if (s_sprites[SPRITE_MAP_1] == null)
                    s_sprites[SPRITE_MAP_1] = LoadSprite(SPRITE_MAP_1);

                if (s_sprites[SPRITE_MAP_2] == null)
                    s_sprites[SPRITE_MAP_2] = LoadSprite(SPRITE_MAP_2);

                if (s_sprites[SPRITE_MAP_3] == null)
                    s_sprites[SPRITE_MAP_3] = LoadSprite(SPRITE_MAP_3);

                GLLib.Pack_Close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void UpdatePressKey5() {
        DrawMenuBG();

        s_menuSprites[MENU_SPRITE_SPLASH].PaintAFrame(s_g, SPLASH_SPLASH_HERO, 0, 0, 0, 0, 0, 0);

        if (s_menuSprites[MENU_SPRITE_MENU_BG] != null)
            s_menuSprites[MENU_SPRITE_MENU_BG].PaintAFrame(s_g, MENU_BG_SPLASH_TITLE, 0, 0, 0, 0, 0, 0);

        // Fade out the splash, then go to the main menu
        if (s_isAlphaSplash) {
            s_refreshAll = true;
            // Fades 10 percent per frame from 100, so the switch to MENU happens after about 11
            // frames once the value drops below 0.
            s_alphaSplash -= 10;
            s_menuSprites[MENU_SPRITE_SPLASH] = ModifyPaletteAlphaPercent(s_menuSprites[MENU_SPRITE_SPLASH], 0, s_alphaSplash, false);

            if (s_alphaSplash < 0) {
                try {
                    if (!IsPlaying(0))
                        PlaySound(SOUND_MID_SPLASH);
                } catch (Exception ex) {
                }

                setGameState(MENU);
                // The splash sprite is dropped once the fade is done; the paint above runs before
                // this branch, so it is not used after being nulled.
                s_menuSprites[MENU_SPRITE_SPLASH] = null;
                s_alphaSplash = 0;
            }

            return;
        }

        s_sprFont.SetCurrentPalette(0);
        // Blinks the prompt, showing it on frames whose number mod 10 is 6 to 9.
        if ((s_game_currentFrameNB % 10) > 5)
            s_sprFont.DrawString(s_g, getCommonString(1009), 120, 290, 17, true);

        if (IsKeyPressed(GK_CENTER)) {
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

    private static void UpdateHiScore() {
        s_refreshAll = true;
        DrawMenuBG();

        s_sprFont.SetCurrentPalette(1);
        s_sprFont.DrawString(s_g, GetString(0, 1005), 120, 100,
                17, true);

        s_sprFont.DrawString(s_g, GetString(0, 1035 + s_hiscore_index), 120, 130,
                3, true);
        s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_ARROW_LEFT, s_game_currentFrameNB % 4, 80, 130, 0, 0, 0);
        s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_ARROW_RIGHT, s_game_currentFrameNB % 4, 160, 130, 0, 0,
                0);

        int total = 0;

        for (int i = 0; i < 6; i++) {
            s_sprFont.DrawString(s_g, getCommonString(1010) + " " + (s_menuPos + i + 1), 30, 150 + i * 20,
                    20, true);
            s_sprFont.DrawString(
                    s_g,
                    HandleDigit(Mem_GetShort(s_recordData, RECORD_HISCORE + s_hiscore_index * RECORD_HISCORE_SIZE
                            + (s_menuPos + i) * 2)), 210, 150 + i * 20, 24, true);
        }

        // The total adds all nine entries of the current table, not only the visible rows.
        for (int i = 0; i < 9; i++)
            total += Mem_GetShort(s_recordData, RECORD_HISCORE + s_hiscore_index * RECORD_HISCORE_SIZE + i * 2);

        if (s_menuPos > 0)
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_OK_UP, s_game_currentFrameNB % s_sprites[SPRITE_INTERFACE].GetAFrames(INTERFACE_OK_UP), 120, 145, 0, 0,
                    0);

        if (s_menuPos < 3)
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_OK_DOWN, s_game_currentFrameNB % s_sprites[SPRITE_INTERFACE].GetAFrames(INTERFACE_OK_DOWN), 120, 270, 0, 0,
                    0);

        s_sprFont.DrawString(s_g, GetString(0, 1023), 30, 280, 20, true);
        s_sprFont.DrawString(s_g, HandleDigit(total), 210, 280, 24, true);
        DrawSelectOption("", GetString(0, 1017));

        if (IsKeyPressed(GK_UP)) {
            if (s_menuPos > 0)
                --s_menuPos;
        } else if (IsKeyPressed(GK_DOWN)) {
            if (s_menuPos < 3)
                ++s_menuPos;
        } else if (IsKeyPressed(GK_RIGHT)) {
            // Cycles through three tables; the left key wraps from 0 back to 2.
            s_hiscore_index = (++s_hiscore_index % 3);
        } else if (IsKeyPressed(GK_LEFT)) {
            s_hiscore_index--;
            if (s_hiscore_index < 0)
                s_hiscore_index = 2;
        } else if (IsKeyPressed(GK_BACK)) {
            setGameState(MENU);
            PlaySound(SOUND_WAV_CONFIRM);
        }
    }

    private static void UpdateHelp() {
        s_refreshAll = true;
        int aY = 80;

        if (s_game_statePrev == INGAMEMENU) {
            DrawMenuBG2();

            // Keeps the in-game help box bottom from going past y 296, above the soft-key strip.
            if (aY + s_menuBGH - 6 >= 296) {
                aY = 296 - s_menuBGH + 6;
            }

            DrawMenuBox(120, aY, 0xa3);
        } else {
            DrawMenuBG();
        }

        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_TITLE, 120, aY, 0, 0, 0);

        s_sprFont.SetCurrentPalette(0);
        s_sprFont.DrawString(s_g, GetString(0, 1006), 125, aY + 6, 17, true);
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_TITLE_ICON, 120 - (ASprite._text_w >> 1) - 5, aY + 6, 0, 0, 0);

        int tY = aY + 25 + 2 + (s_menuItemH - (s_sprFontSmall.GetTextHeight(1) + 4)) / 2;
        s_g.setClip(0, 0, 240, 320);
        s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_ARROW_LEFT, s_game_currentFrameNB % 4, 20, tY, 0, 0,
                0);
        s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_ARROW_RIGHT, s_game_currentFrameNB % 4, 220, tY, 0,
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

            s_sprites[SPRITE_JARITEM].PaintAFrame(s_g, JARITEM_HP_POTION, 0, 118, tY + 20 + 4, 0, 0,
                    0);
            s_sprites[SPRITE_SOUL].PaintAFrame(s_g, SOUL_SOUL_WAIT, 0, 120,
                    tY + s_sprFontSmall.GetTextHeight(3) + s_helpText1H + 4, 0, 0, 0);
        }

        String strPageNum = (s_menuPos + 1) + "/" + 3;
        s_sprFontSmall.DrawString(s_g, strPageNum, 120, aY + s_menuBGH - 6 - 5, 33, true);

        DrawSelectOption("", GetString(0, 1017));

        if (IsKeyPressed(GK_LEFT)) {
            // Three help pages wrap in both directions; adding 3 keeps the index non-negative.
            s_menuPos = (s_menuPos - 1 + 3) % 3;
        } else if (IsKeyPressed(GK_RIGHT)) {
            s_menuPos = (++s_menuPos % 3);
        }

        if (IsKeyPressed(GK_BACK)) {
            // Returns to whichever state opened help.
            setGameState(s_game_statePrev);
            PlaySound(SOUND_WAV_CONFIRM);
        }
    }

    private static void UpdateInGameMenu() {
        DrawMenuBG2();

        s_sprFont.SetCurrentPalette(0);

        DrawMenu(120, 100);

        MenuNavigate(s_menuLength);

        UpdateMenuInput();
    }

	///////////////////////////////////////////////////////////////////
	///  PAINT
	///////////////////////////////////////////////////////////////////
	private static void PaintActorList( boolean bHideScore ) {
	    SetClipScreen( 0, 0, 240, 320);
        
		s_paint_actors_num = 0;
		for(int i=0;i<s_actors_num;i++) {
			// Actors with flag 0x80 set are skipped unless their type is 10 or 51; those two types
			// are still considered for painting.
			if( s_actors[i] != null && ( (s_actors[i]._flags & 0x80) == 0 || s_actors[i].m_actorType == 10 || s_actors[i].m_actorType == 51) ) {
				boolean isOnScreen = s_actors[i].OnScreenTest();
				cActor actor = s_actors[i];
			    if (isOnScreen)
			    {
				
			        // While an assassination is running, only type 9 actors are drawn. On level
			        // type 3, actors that still carry a logic id (not -1) are held back until
			        // their logic group is released.
			        if ((!cActor.m_AssassinateStart || (s_actors[i].m_actorType == 9))
			        		&&  (!(LEVEL_TYPE[s_level] == LEVEL_SPEED && s_actors[i].m_logicId != -1)))
			        {
			        	 if( s_actors[i].m_actorType == 14) {
			        		 // Type 14 in animation 38 is forced to z order 301 before insertion,
			        		 // so it sorts above lower z orders.
			        		 if(actor._nCrtAnim == 38) {
			        			 actor.m_z_order = 301;
			        		 }
			        	 }
					    addActor2PaintList(actor);
			            if ((actor._key != null) && (((actor._key._flags & 0x80) == 0)))
			            {
			                addActor2PaintList(actor._key);
			                // The key is inserted separately, so it sorts on its own z order and y
			                // instead of following its owner.
			                actor._key.UpdateSpriteAnim();
			            }
			        }
			    }
			    else if ((actor._flags & 0x10) != 0) {
                    switch (actor.m_actorType) {
                        case 15: {
                            if (( actor._nCrtAnim == 9) || (actor._nCrtAnim == 10)) {
                            	addActor2PaintList(actor);
                            }
                            break;
                        }
                        case 9: {
                            if (actor._nCrtAnim == 5) {
                            	addActor2PaintList(actor);
                            }
                            break;
                        }
                        case 14: {
                            if (actor._nCrtAnim == 74) {
                            	addActor2PaintList(actor);
                            }
                            break;
                        }
                        case 66:
                            addActor2PaintList(actor);
                            break;
                    }
			    }
			}
		}
		
        // The assassin is added after the loop but still sorted by z and y, so it ends up in the
        // correct depth slot.
        if ((s_assassin._flags & 0x80 )== 0) {
            addActor2PaintList(s_assassin);
            if (s_assassin._key != null && (s_assassin._key._flags & 0x80) == 0) {
            	addActor2PaintList(s_assassin._key);
            	s_assassin._key.UpdateSpriteAnim();
            }
        }
        for( int i = 0; i < s_paint_actors_num; i++ ) {
        	cActor a = s_paintActors[i];
        	// Actors of type 76 and 29 paint their ride after themselves, so the ride appears in front.
        	if( a._ride != null && a.m_actorType != 76 && a.m_actorType != 29 ) {
        		a._ride.Paint();
        	}
			a.Paint();
        	if( a._ride != null && ( a.m_actorType == 76 || a.m_actorType == 29) ) {
        		a._ride.Paint();
        		a._ride.UpdateSpriteAnim();
        	}
        	if( a.hasLinkShdow() ) {
        		a.paintLinkShadow();
        	}
			// The sword light is drawn right after the type 0 actor, in LEVEL or in DIALOG
			// with dialog type 0x8.
			if( a.m_actorType == 0 && (s_SwordLight._flags & 0x80) == 0) {
				if(GLLib.s_game_state == LEVEL || ( GLLib.s_game_state == DIALOG && s_dialogType == 0x8) ) {
					s_SwordLight.Paint();
					s_SwordLight.UpdateSpriteAnim();
				}
			}
			if( bHideScore == false ) {
				// Types 11 and 17 show their level dialog only while m_blood is positive; all
				// other types always show it.
				if( (a.m_actorType != 11 && a.m_actorType != 17) || a.m_blood > 0 ) {
					a.showLevelDialog();
				}
			}
			if( a._son != null && ( a._son._flags & 0x80) == 0) {
				if(a._son.OnScreenTest())
					a._son.Paint();
			}
			DrawActorInterface( a );
            // Draw collision boxes
            if( SHOW_COL_BOX && a._rect != null && a._rectAtt != null) {
          	 int[] c = a._rect;
          	 int[] ca = a._rectAtt;
          	 // An all-zero rect counts as empty and is not outlined.
          	 if( c[0] != 0 || c[1] != 0 || c[2] != 0 || c[3] != 0 ) {
	          	 s_g.setColor(0xffffff);
	          	 s_g.drawRect(c[0] - s_cameraX + 0, c[1] - s_cameraY + 0, c[2] - c[0], c[3] - c[1]);
          	 }
          	 s_g.setColor(0x000000);
          	 if((LEVEL_TYPE[s_level] == LEVEL_SPEED) && a.m_actorType == ACTOR_ASSASSIN_FLY) {
          		 s_g.fillRect(c[0] - s_cameraX, c[1] - s_cameraY, 30, 20);
          		 s_g.setColor(0xff0000);
          		 s_g.drawString(a.m_pX+"",c[0] - s_cameraX + 2, c[1] - s_cameraY + 0, 0);
          		 s_g.drawString(a.m_pY+"",c[0] - s_cameraX + 2, c[1] - s_cameraY + 10, 0);
				 
          	 }else {
          	 s_g.fillRect(c[0] - s_cameraX, c[1] - s_cameraY, 20, 12);
          	 s_g.setColor(0xffffffff);
          	 s_g.drawString(a.m_uniID+"",c[0] - s_cameraX + 2, c[1] - s_cameraY + 0, 0);
          	 s_g.setColor(0xffff0000);
          	 if(a.isCinematicControlActor() && a.s_curCinematicID>=0 && a.s_curCinematicID<s_cinematicsId.length) {
              	 s_g.drawString(s_cinematicsId[a.s_curCinematicID]+"",c[0] - s_cameraX + 20, c[1] - s_cameraY + 0, 0);
              	 s_g.drawString(a.m_pX+"",c[0] - s_cameraX + 2, c[1] - s_cameraY + 10, 0);
              	 s_g.drawString(a.m_pY+"",c[0] - s_cameraX + 2, c[1] - s_cameraY + 20, 0);
          	 }
          	 }
         	 if(a._ride!=null) {
          		 int[] r = a._ride._rect;          		 
               	 s_g.setColor(0xffffff);
               	 s_g.drawRect(r[0] - s_cameraX + 0, r[1] - s_cameraY + 0, r[2] - r[0], r[3] - r[1]);
          	 }
         	
          	 
          	 if( ca[0] != 0 || ca[1] != 0 || ca[2] != 0 || ca[3] != 0 ) {
          		s_g.setColor(0xff0000);
          		s_g.drawRect(ca[0] - s_cameraX + 0, ca[1] - s_cameraY + 0, ca[2] - ca[0], ca[3] - ca[1]);
          	 }
          	 if(a.m_actorType == 11 && a.m_params != null) {
          		s_g.setColor(0xff00ff);
          		 s_g.drawRect(a.m_params[9] - s_cameraX, a.m_params[11] - s_cameraY, a.m_params[10] - a.m_params[9], a.m_params[12] - a.m_params[11]);
          	 }
          	 
          	 if((a.m_actorType == 54 || a.m_actorType == 30) && a.curWaypoint!=null) {
          		if( a.OnScreenTest() ) {
          		for( int _i=0; _i<4; _i++) {
          			 Waypoint _wp = Waypoint.getWaypoint(a.m_params[1+_i]);
          			 if( _wp == a.curWaypoint )
          				 s_g.setColor(0xff0000);
          			 else 
          				 s_g.setColor(0x00ff00);
          			if( _wp != null ) {
	          			 int x1 = a.m_scrX-s_cameraX + 0;
	          			 // Only x is shifted by the camera on these debug waypoint lines; y is
	          			 // used as given.
	          			 int y1 = a.m_scrY + 0;
	          			 
	          			 int x2 = _wp.m_pX-s_cameraX + 0;
	          			 int y2 = _wp.m_pY + 0;
	          			 
	          			 s_g.drawLine(x1, y1, x2, y2);
	          			 s_g.drawArc(x2-5, y2-5, 10, 10, 0, 360);
          			}
          		}
          	 }
          	 }
          	 
            if(a.m_actorType == 0) {
	            if(a._link != null) {
			        int x1 =a.m_pX-s_cameraX + 0;
	   			    int y1 =a.m_pY-s_cameraY + 0;
	   			    int x2 =a._link.m_pX-s_cameraX + 0;
	   			    int y2 =a._link.m_pY-s_cameraY + 0;
	   			    s_g.setColor(0x00ff00);
		   			 s_g.drawLine(x1, y1, x2, y2);
	           	 }
            }
          if (a.m_actorType == 0 && s_assassin.s_assStandOnItem != null)
          {
	       			 int x1 =a.m_pX-s_cameraX + 0;
	       			 int y1 =a.m_pY-s_cameraY + 0;
	       			 int x2 =s_assassin.s_assStandOnItem.m_pX-s_cameraX + 0;
	       			 int y2 =s_assassin.s_assStandOnItem.m_pY-s_cameraY + 0;
	       			 s_g.setColor(0xff);
	       			 s_g.drawLine(x1, y1, x2, y2);
          	 }          	 
		}
		}
	}

	/**
	 * Inserts into s_paintActors keeping it sorted by ascending m_z_order, then by ascending m_pY
	 * within equal z, so later entries paint over earlier ones. The insert is linear, so a full
	 * list costs O(n) per actor and O(n^2) per frame. There is no bounds check: callers must never
	 * add more than MAX_ACTORS entries.
	 */
	private static void addActor2PaintList( cActor actor ) {
		int i;
		for( i = 0; i < s_paint_actors_num; i++ ) {
            if (s_paintActors[i].m_z_order < actor.m_z_order)
                continue;
			break;
		}
        // Among actors with the same z order, the new actor goes before the first one whose m_pY
        // is at least its own. With existing y values 10 and 30 at equal z, an actor at y 20 lands
        // between them. An actor with an equal y goes ahead of the existing one.
        for (; i < s_paint_actors_num; i++) {
            if ((s_paintActors[i].m_z_order != actor.m_z_order) || (actor.m_pY <= s_paintActors[i].m_pY))
                break;
        }
		// Shift the tail right by one to open slot i. This walks from the end so no entry is
		// overwritten before it is moved.
		for( int j = s_paint_actors_num; j > i; j-- ) {
			s_paintActors[j] = s_paintActors[j-1];
		}
		s_paintActors[i] = actor;
		s_paint_actors_num++;
	}

	/**
	 * Updates only type 24 actors in animations 8, 9 or 10.
	 */
	private static void UpdateBombActorForSpeedLevel() {
		for(int i=0;i<s_actors_num;i++) {
			if( s_actors[i] != null ) {
				if( s_actors[i].m_actorType == 24 && ( s_actors[i]._nCrtAnim == 9 || s_actors[i]._nCrtAnim == 10 || s_actors[i]._nCrtAnim == 8) ) {
					s_actors[i].Update();
				}
			}
		}
	}

	/**
	 * Clears the per-frame hero/enemy flags, then updates every actor that is in range (m_visRange
	 * below 2 without flag 0x20) or forced by flag 0x10. Actors with flag 0x100 are never updated
	 * here. The assassin is always updated last.
	 */
	private static void UpdateActorList() {
    	cActor.m_HeroAlreadyFaceToEnemy = false;
    	cActor.m_isQTE_0 = false;
        cActor.m_CurEnemyID = -1;
    	if( LEVEL_TYPE[s_level] == LEVEL_SPEED ) {
            int n_ActorBeingProcessed = 0;
    		for(int i=0;i<s_actors_num;i++) {
    			// updateVisRange runs before the range test, so the test uses this frame's value.
    			if( s_actors[i] != null )
    				s_actors[i].updateVisRange();
    			if( s_actors[i] != null && (s_actors[i]._flags & 0x100) == 0)
    				if( (s_actors[i].m_visRange < 2 && (s_actors[i]._flags & 0x20) == 0) || (s_actors[i]._flags & 0x10) != 0 ) {
	                    // On level type 3, when no logic group is active, the first actor with a
	                    // positive logic id at m_visRange below 1 activates its whole group.
	                    if ((s_levelLogicId == 0) && ((s_actors[i].m_visRange < 1) && (s_actors[i].m_logicId > 0)))
	                    {
	                        ArrangeLogicActor(s_actors[i].m_logicId);
	                    }
			    		// Actors of the active group are released by setting m_logicId to -1. From
			    		// then on they update as normal actors, in this frame and in later ones.
			    		if( s_actors[i].m_logicId == s_levelLogicId ) 
			    			s_actors[i].m_logicId = -1;
			    		if( s_actors[i].m_logicId == -1 ) {
                            n_ActorBeingProcessed++;
			    			s_actors[i].Update();
				            
			    			// s_actors[i] is re-checked after Update, because Update may clear its
			    			// slot.
			    			if( s_actors[i] != null && s_actors[i]._link != null ) {
			    				if( s_actors[i]._link.m_actorType != 10 )
			    					s_actors[i]._link.Update();
			    			}
			    			if( s_actors[i] != null && s_actors[i]._son != null ) {
					            s_actors[i]._son.Update();
			    			}
			    			
			    		}
    				}
    		}
    		// On level type 3, when no actor was processed and the cycle view is still offset, the
    		// saved camera is restored.
    		if( (n_ActorBeingProcessed == 0) && (s_drawCycleViewOffset != 0) ) {
    			RestoreCameraHighway();
    		}
    	}else {
	        for(int i=0;i<s_actors_num;i++) {
				if( s_actors[i] != null )
					s_actors[i].updateVisRange();
	    		if( s_actors[i] != null && (s_actors[i]._flags & 0x100) == 0)
	    			if( (s_actors[i].m_visRange < 2 && (s_actors[i]._flags & 0x20) == 0) || (s_actors[i]._flags & 0x10) != 0 )
	                    if( s_actors[i].m_actorType != 71){
				            if( s_actors[i] != null && s_actors[i].hasLinkShdow() ) {
				            	s_actors[i].updateLinkShadow();
				            }

					        s_actors[i].Update();

					        if( s_actors[i] != null && s_actors[i]._link != null ) {
				            	s_actors[i]._link.Update();
				            }
				            
				            if( s_actors[i] != null && s_actors[i]._son != null ) {
				            	s_actors[i]._son.Update();
				            }
	    		}
	    	}
    	}
        // assassin
        s_assassin.Update();

        if( s_assassin._link != null ) {
        	s_assassin._link.Update();
        }
        if( s_assassin._son != null ) {
        	s_assassin._son.Update();
        }
        // The assassin's ride is updated here only when its type is -999; other rides are not
        // updated by this method.
        if( s_assassin._ride != null && s_assassin._ride.m_actorType == -999 ) {
        	s_assassin._ride.Update();
        }
	}

	  /**
	   * Makes logicId the active group, sets s_drawCycleViewNext from the group's m_GoodsType (the
	   * last member's value wins), then saves the highway camera. The maxY computed in the first
	   * loop is not used afterwards.
	   */
	  private static void ArrangeLogicActor(int logicId)
      {
          s_levelLogicId = logicId;
          int maxY = 0;
          int i=0;
          
          for ( i = 0; i < s_actors_num; i++)
          {
              if (s_actors[i] != null
            		  && s_actors[i].m_logicId == s_levelLogicId
            		  && s_actors[i].m_paramY == -2
            		  && maxY < s_actors[i].m_pY)
                  maxY = s_actors[i].m_pY;
          }
          
          for ( i = 0; i < s_actors_num; i++)
          {
              if (s_actors[i] != null && s_actors[i].m_logicId == s_levelLogicId )
              {
            	  	s_drawCycleViewNext = s_actors[i].m_GoodsType;
                  s_actors[i].OnScreenTest();
              }
          }
          SaveCameraHighway();

      }  

	  /**
	   * Places the actor relative to the camera. For m_paramY 2 it is set to s_cameraY + 240 + 67,
	   * for example 100 becomes 407. For m_paramY -2 it is set to s_cameraY.
	   */
	  private static void ArrangeLogicEnemy( cActor actor ) {
          if (actor.m_paramY == 2)
          {
        	  int ITEM_SPACE = 67;
        	  int y = s_cameraY;
        	  actor.m_pY += y - actor.m_pY + 240+ITEM_SPACE;
          }
          else if (actor.m_paramY == -2)
          {
              actor.m_pY += s_cameraY - actor.m_pY;
          }
          actor.OnScreenTest();
	  }

	  /**
	   * One level frame: optional GC, effects, actor update, camera, boss check, fireworks,
	   * cinematic flush, painting, then the in-game menu key.
	   */
	  private static void UpdateLevel() {
          if(GLLibConfig.useSystemGc)
        	if (java.lang.Runtime.getRuntime().freeMemory() < 10240)
      			System.gc();
          m_FemaleBoss = null;
          if (m_paintMultiplicative || m_needBlur) 
          {
        	  PFX_Update(s_game_frameDT);
          }
          cGame.UpdateCatharine();
          
          UpdateActorList();
        	  
        	  if (LEVEL_TYPE[s_level] != LEVEL_SPEED) {
	   			UpdateCamera( UPDATE_CAMERA_NORMAL );
	  		    UpdateWeaponInterface();
   		   }
           else 
              UpdateCameraHighway();
          
         	  if( s_cardinal != null) {
  	        		if( s_cardinal.m_params[0] == 1  && s_game_state != MISSIONFAILED &&
  	        			(s_cardinal._nCrtAnim != 4 && s_cardinal._nCrtAnim != 5)	) 
  	        		{
  	        			int bossState = s_cardinal.TestBossInScreen();
  	        			switch( bossState )
  	        			{
  	        			case 1:
  	        				// The boss warning frame is drawn only on even frames, so it blinks.
  	        				if((s_game_frameDT % 2) == 0)
  	       				     s_sprites[SPRITE_HINT].PaintAFrame(s_g, HINT_GO, 0, 200 , 160, 0, 0, 0);
  	        				break;
  	        			case 2:
  	        				setGameState(MISSIONFAILED);
  	        				s_menuPos = 0;
  	        				break;
  	        			default:
  	        				break;
  	        			}
  	        		}
  	        	}
          
          if (IsFireWorkWorking) {
              int[] buf;
              s_fireworks_interval++;
              // A firework is launched every 5th frame, and only when the slot's animation is 0. A
              // fresh random color set is picked when the cycle restarts at slot 0; the index then
              // wraps 0, 1, 2.
              if (s_fireworks_interval % 5 == 0) {
                  if (s_firework[s_firework_Index]._nCrtAnim == 0) {
                      if (s_firework_Index == 0) {
                          buf = cActor.FirWorksRandColorArray[Math_Rand(0, cActor.FirWorksRandColorArray.length - 1)];
                          System.arraycopy(buf, 0, firework_color, 0, buf.length);
                      }
                      s_firework[s_firework_Index].m_pX = s_cameraX + Math_Rand(cActor.FireWorksPos[firework_color[s_firework_Index]][0], cActor.FireWorksPos[firework_color[s_firework_Index]][1]);
                      s_firework[s_firework_Index].m_params[0] = Math_Rand(cActor.FireWorksPos[firework_color[s_firework_Index]][0], cActor.FireWorksPos[firework_color[s_firework_Index]][1]);
                      // Launch y is 10 px above the bottom of the 320-pixel screen.
                      s_firework[s_firework_Index].m_pY = s_cameraY + 320 - 10;
                      s_firework[s_firework_Index].SetAnim(1);
                      s_firework[s_firework_Index].m_params[1] = 30 + Math_Rand(5, 20);
                      s_firework[s_firework_Index].m_params[3] = cActor.FirWorksColorFrame[firework_color[s_firework_Index]];
                      s_firework_Index++;
                      if (s_firework_Index == 3) s_firework_Index = 0;
                  }
              }
          }
        
          if(s_Control != null && s_Control.m_cinematic_param[2] && s_Control.m_cinematic_param[1]) {
	                // Runs the cinematic to completion within this frame. On level type 3 the
	                // camera destination is then pinned to the current camera so it does not
	                // drift.
	                while (s_Control != null && s_Control.IsCinematicRunning()){
	                	s_Control.UpdateCinematic();
	                }
	                if( LEVEL_TYPE[s_level] == LEVEL_SPEED ) {
		                s_camDestX = s_cameraX;
		                s_camDestY = s_cameraY;
	                }
          }
    	  PaintLevel();
          
          if( canOpenIGM() ) {
          	s_sprites[SPRITE_INTERFACE].PaintAFrame( s_g, INTERFACE_OK_DOWN, 0, 10, 309, 0, 0, 0 );
          	if( IsKeyPressed(GK_MENU) == true) 
          	{
                if (s_Control != null)
                    s_Control.PauseCinematics();
                // With a locked door present, the map is flagged for a full refresh when the menu
                // opens.
                if (m_HasLockedDoor)
                    s_updateMapAll = true;
          		s_menuPos = 0;
          		setGameState(INGAMEMENU);
          	}
          }
	}

    /**
     * The menu is blocked while the cinematic flag at index 6 is set, or while the black edge bars
     * are drawn (s_drawBlackEdgeCur not 0).
     */
    private static boolean canOpenIGM() {
        return !(((s_Control != null) && (s_Control.m_cinematic_param != null)) && (s_Control.m_cinematic_param[6] == true))
                && (s_drawBlackEdgeCur == 0);
    }

    public static void startBlur() {
	   // Sets up the blur once per enable. enableBlur resets m_BlurInited so the next call
	   // rebuilds it. The 1x1 clip outside the screen suppresses drawing during setup.
	   if(cGame.m_needBlur == true && cGame.m_BlurInited == false) {
	       cGame.m_BlurInited = true;
	       PFX_SetFullScreenEffectWindow(0, 0, 240, 320);
	       PFX_SetBlurEffect(0, 100, 1);
	       s_g.setClip(-1, -1, 1, 1);
           PFX_EnableEffect(0, false );
	   }
    }

	public static void paintBlur() {
		if( cGame.m_needBlur == true ) {
	    	   s_g.setClip(0, 0, 240, 320);
	           PFX_ApplyFullScreenBlur(s_g);
		}
	}

    public static void enableBlur() {
        cGame.m_needBlur = true;
        cGame.m_BlurInited = false;
    }

    /**
     * Acts only if the blur was on, so repeated calls do not disable the effect twice.
     */
    public static void disableBlur() {
        if (cGame.m_needBlur) {
	        cGame.m_needBlur = false;
	        cGame.m_BlurInited = false;
	        PFX_DisableEffect(0, false);
	        PFX_DisableScreenBuffer(0);
        }
    }

  /**
   * Unlike startBlur, this has no guard and re-initializes on every call.
   */
  public static void initMultiplicative(){
	   m_initedMultiplicative = true;       
       PFX_SetFullScreenEffectWindow(0, 0, 240, 320);
       s_g.setClip(-1, -1, 1, 1);
       PFX_EnableEffect(4, false );
  }

    public static void paintMultiplicative() {
        if (cGame.m_paintMultiplicative) {
         	   s_g.setClip(0, 0, 240, 320);
               PFX_ApplyFullScreenMultiplicative(s_g, m_MultplicativeColor);
        }
    }

	public static void StartMultiplicative( int color ) {
		cGame.m_paintMultiplicative = true;
		m_MultplicativeColor = color;
	}

	public static void EndMultiplicative( ) {
		cGame.m_paintMultiplicative = false;
        cGame.m_initedMultiplicative = false;
        PFX_DisableEffect(4, false);
	}

	private static void PaintLevel() {
    	PaintLevel( false );
	}

	/*
	 * ======================================================================= Dessin =======================================================================
	 */
	private static void PaintLevel(boolean _force) {
		try {
			// States 12 and 13 skip the level paint unless forced.
			if (!_force && (GLLib.s_game_state == GAMEOVER || GLLib.s_game_state == MISSIONFAILED)) {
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
			if (cGame.LEVEL_TYPE[cGame.s_level] == LEVEL_TYPE_4Layer) {

				cGame.DrawMap_DrawBTTiles(s_g, s_cameraX, s_cameraY);
				cGame.DrawMap_DrawBT2Tiles(s_g, s_cameraX, s_cameraY);

			} else if (cGame.LEVEL_TYPE[cGame.s_level] == LEVEL_SPEED) {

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
			if (cActor.s_invincibilityFrames > 0 && GLLib.s_game_state == LEVEL) {
				DrawWarningRect(0xFF0000);
			}

			// paintLevelLoadingBlack
			if (GLLib.s_game_state != INGAMEMENU) {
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
		for (int i = 0; i < STATISTIC_MAX; i++)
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
			if (s_statistic[STATISTIC_COINS_NUM] > max) {
				Mem_SetShort(cGame.s_recordData, RECORD_COINS_NUM + (cGame.s_level << 1), (short) s_statistic[STATISTIC_COINS_NUM]);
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
		s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_SCORE, 120, y, 0, 0, 0);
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
		int nKills = cGame.s_statistic[STATISTIC_KILL_ENEMY];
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
			nKills = cGame.s_statistic[STATISTIC_SILENT_KILL];
			s_sprFont.DrawString(s_g, "" + nKills, 225, 162, 24, true);

			nBonus += nKills * SCROE_SILENT_KILL[s_difficulty];
		}

		if (GLLib.s_game_currentFrameNB > 4) {
			nPenalty = cGame.s_statistic[STATISTIC_RESTART];
			s_sprFont.DrawString(s_g, "" + nPenalty, 225, 182, 24, true);
			// At most 4 penalties count, so this deduction never exceeds 1200.
			if (nPenalty > 4) {
				nPenalty = 4;
			}
			nBonus -= nPenalty * 300;
		}
		if (GLLib.s_game_currentFrameNB > 6) {
			// LEVEL_SPEED levels score STATISTIC_HORSE_BONUS; other levels score
			// STATISTIC_COINS_NUM. Negative values are clamped to zero in the array itself before use.
			if (cGame.LEVEL_TYPE[s_level] == LEVEL_SPEED) {
				if (cGame.s_statistic[STATISTIC_HORSE_BONUS] < 0)
					cGame.s_statistic[STATISTIC_HORSE_BONUS] = 0;
				nSouls = cGame.s_statistic[STATISTIC_HORSE_BONUS];
			} else {
				if (cGame.s_statistic[STATISTIC_COINS_NUM] < 0)
					cGame.s_statistic[STATISTIC_COINS_NUM] = 0;
				nSouls = cGame.s_statistic[STATISTIC_COINS_NUM];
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

		if (IsKeyPressed(GK_SELECT | GK_BACK)) {
			PlaySound(SOUND_WAV_CONFIRM);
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
					RECORD_HISCORE + (cGame.s_difficulty * RECORD_HISCORE_SIZE) + (cGame.s_level << 1))) {

				Mem_SetShort(cGame.s_recordData,
						RECORD_HISCORE + (cGame.s_difficulty * RECORD_HISCORE_SIZE) + (cGame.s_level << 1), (short) (nBonus));
			}
			// The current hero values become the start values for the next level, so a restart
			// reloads them.
			s_max_hp_start_level = s_max_hp;
			s_hp_len_start_level = s_hp_len;
			s_Alchemical_step_start_level = s_Alchemical_step;
			s_max_souls_start_level = s_max_souls;
			Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_NOW_SOULS, (short) s_max_souls);

			Mem_SetByte(cGame.s_recordData, RECORD_DIFFICULTY, s_difficulty);
			Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_MAX_HP_LEVEL_START, (short) s_max_hp);
			Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_HP_LEN_LEVEL_START, (short) s_hp_len);
			Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_ALCHEMICAL_STEP_LEVEL_START, (short) s_Alchemical_step);
			Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_KILL_ENEMY, (short) 0);

			if (IsKeyPressed(GK_SELECT)) {
				if (s_level < 8) {
					s_level++;
					// Byte 14 holds the furthest level reached and only grows, except after the
					// last level, where it is reset to 0.
					if (Mem_GetByte(cGame.s_recordData, RECORD_LEVEL) < s_level) {
						Mem_SetByte(cGame.s_recordData, RECORD_LEVEL, s_level);
					}
					if (cGame.LEVEL_OK[s_level]) {
						setGameState(LOADLEVEL);
					} else
						setGameState(MENU);
				} else {
					s_level = 0;
					Mem_SetByte(cGame.s_recordData, RECORD_LEVEL, s_level);
					s_menuPos = 0;

					cGame.DestroyLevel();
					cGame.s_drawBlackEdgeCur = 0;
			
					setGameState(END);
				}
			} else {
				if (IsKeyPressed(GK_BACK)) {
					if (s_level < 8) {
						s_level++;
						if (Mem_GetByte(cGame.s_recordData, RECORD_LEVEL) < s_level) {
							Mem_SetByte(cGame.s_recordData, RECORD_LEVEL, s_level);
						}
						setGameState(MENU);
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
		int textLen, randomLetter;
		String shownText = "", loadingText = "";
		loadingText = getCommonString(1024).toUpperCase();
		textLen = loadingText.length();

		// The loading text is typed out letter by letter; each position shows two random capitals
		// from A to Z (65 + 0..25) before the real letter is fixed. After the whole string is
		// shown it starts again from index 0.
		if (s_loadStrCharIndex >= textLen) {
			s_loadStrCharIndex = 0;
			shownText = loadingText;
		} else if (s_loadStrTransferStep >= 2) {
			s_loadStrTransferStep = 0;
			s_loadStrCharIndex++;
			shownText = loadingText.substring(0, s_loadStrCharIndex);
		} else {
			randomLetter = Math_Rand(0, 25) + 65;
			s_loadStrTransferStep++;
			shownText = loadingText.substring(0, s_loadStrCharIndex) + (char) randomLetter;
		}
		cGame.s_sprFont.UpdateStringOrCharsSize(loadingText, null);
		// Centring uses the width of the full string, measured on the line above, so the text does
		// not shift as letters appear.
		cGame.s_sprFont.DrawString(cGame.s_g, shownText, 120 - (ASprite._text_w / 2), 300, 6, true);

	}

	private static void DrawLevelLoading() {
		s_g.setClip(0, 0, 240, 320);
		s_menuSprites[MENU_SPRITE_MENU_BG].PaintAFrame(s_g, MENU_BG_LOAD_BG, 0, 0, 0, 0, 0, 0);
		s_sprFont.SetCurrentPalette(1);
		int mFrameNB;

		if (GLLib.s_game_currentFrameNB <= 82) {
			mFrameNB = s_menuSprites[MENU_SPRITE_MENU].GetAFrames(MENU_LOADING);
			s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_LOADING, GLLib.s_game_currentFrameNB % mFrameNB, 120,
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
			if (IsKeyReleased(GK_CENTER)) {
				s_interruptedSoundId = 0;

				s_menuSprites[MENU_SPRITE_MENU_BG] = null;
				s_sprites[SPRITE_MAP_1] = null;
				s_sprites[SPRITE_MAP_2] = null;
				s_sprites[SPRITE_MAP_3] = null;

				Mem_SetShort(s_recordData, RECORD_RECORDPOINT, (short) 0);
				ResetStatistic();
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
				setGameState(LEVEL);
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
		int h = s_sprites[SPRITE_INTERFACE].GetFrameHeight(s_sprites[SPRITE_INTERFACE].GetAnimFrame(INTERFACE_WEAPON_ITEM, 0));
		int selHeight = s_sprites[SPRITE_INTERFACE].GetFrameHeight(s_sprites[SPRITE_INTERFACE].GetAnimFrame(INTERFACE_WEAPON_ITEM_BIG_LIGHT, 0));

		int offsetY = 318, offset = 0;
		// Every slot begins at the bottom edge (318), then slides toward its target position.
		for (int i = 0; i < WeaponNum; i++) {
			int j = WeaponArrange[i];
			if (j == cAssassin.s_assWeapon)
				CurrentWeapon = i;

			ItemCurItemPos[i] = offsetY;
		}

		for (int i = 0; i < WeaponNum; i++) {

			ItemDesItemPos[i] = offsetY - offset;
			// Targets stack upward; the selected weapon takes the height of anim 51 and the others
			// the height of anim 50, each less 3 pixels of overlap.
			offset += CurrentWeapon == i ? selHeight - 3 : h - 3;
		}
		WeaponState = 1;
	}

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
				if (cGame.IsKeyPressed(GK_DOWN) && cGame.SelectWeaponTime > 8) {
					--cGame.CurrentWeapon;
					// Moving left past the first weapon wraps to the last one.
					if (cGame.CurrentWeapon < 0) {
						cGame.CurrentWeapon = cGame.WeaponNum - 1;
					}

					cGame.SelectWeaponTime = 25;
				}

				if (cGame.IsKeyPressed(GK_UP) && cGame.SelectWeaponTime > 8) {
					++cGame.CurrentWeapon;
					// Moving right past the last weapon wraps to slot 0.
					if (cGame.CurrentWeapon >= cGame.WeaponNum) {
						cGame.CurrentWeapon = 0;
					}

					cGame.SelectWeaponTime = 25;
				}

				if (cGame.IsKeyPressed(GK_CENTER) && cGame.SelectWeaponTime > 8) {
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
		int selHeight = 0;
		if (cGame.s_sprites[SPRITE_INTERFACE] != null) {
			frameWidth = cGame.s_sprites[SPRITE_INTERFACE].GetFrameWidth(cGame.s_sprites[SPRITE_INTERFACE].GetAnimFrame(INTERFACE_WEAPON_ITEM, 0));
			frameHeight = cGame.s_sprites[SPRITE_INTERFACE].GetFrameHeight(cGame.s_sprites[SPRITE_INTERFACE].GetAnimFrame(INTERFACE_WEAPON_ITEM, 0));
			selWidth = cGame.s_sprites[SPRITE_INTERFACE].GetFrameWidth(cGame.s_sprites[SPRITE_INTERFACE].GetAnimFrame(INTERFACE_WEAPON_ITEM_BIG_LIGHT, 0));
			selHeight = cGame.s_sprites[SPRITE_INTERFACE].GetFrameHeight(cGame.s_sprites[SPRITE_INTERFACE].GetAnimFrame(INTERFACE_WEAPON_ITEM_BIG_LIGHT, 0));
			switch (cGame.WeaponState) {
				case 0:
					// In the idle state only the equipped weapon's icon is drawn, centred on the
					// frame at the bottom.
					cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, INTERFACE_WEAPON_ITEM, 0, 238, 318, 0, 0, 0);
					cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cAssassin.s_assWeapon)], 0, 235 - (frameWidth >> 1), 316 - (frameHeight >> 1), 0, 0, 0);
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
							h = selHeight;
							anim = 51;
							// blink the selected slot while the selection is about to close
							if (cGame.SelectWeaponTime <= 8 && cGame.SelectWeaponTime % 2 == 0) {
								frame = 1;
							}

							// Unselected slots use the second half of WEAPON_MAP, which is 6
							// entries further on. The selected slot uses the first half.
							iconOffset = 0;
						}

						cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, anim, frame, 238, y, 0, 0, 0);
						cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cGame.WeaponArrange[slot]) + iconOffset], 0, 235 - (w >> 1), y - (h >> 1) - 2, 0, 0, 0);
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
							cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, INTERFACE_WEAPON_ITEM_BIG_DARK, 0, 238, cGame.ItemCurItemPos[slot], 0, 0, 0);
							cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cGame.WeaponArrange[slot]) + DARK_ICON_STEP], 0, 235 - (w >> 1), cGame.ItemCurItemPos[slot] - (h >> 1) - 2, 0, 0, 0);
						}
					}

					cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, INTERFACE_WEAPON_ITEM_BIG_LIGHT, 0, 238, cGame.ItemCurItemPos[cGame.CurrentWeapon], 0, 0, 0);
					cGame.s_sprites[SPRITE_INTERFACE].PaintAFrame(cGame.s_g, cGame.WEAPON_MAP[GetWeaponIcon(cGame.WeaponArrange[cGame.CurrentWeapon])], 0, 235 - (selWidth >> 1), cGame.ItemCurItemPos[cGame.CurrentWeapon] - (selHeight >> 1) - 2, 0, 0, 0);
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
		int pixels[] = new int[boxWidth * boxHeight];
		cGame.s_MMBoxBuffer.getRGB(pixels, 0, boxWidth, 0, 0, boxWidth, boxHeight);
		int addColor = 16777215;
		// A tint applies only while the fade is between 50 and 90. Index s_alphaSplash/10-5 maps
		// 50..90 to entries 0..4.
		if (cGame.s_alphaSplash >= 50 && cGame.s_alphaSplash <= 90) {
			addColor = cGame.additiveColors[cGame.s_alphaSplash / 10 - 5];
		}

		int pixel = 0;

		// brighten each pixel by the additive color and apply the fade alpha
		for (int idx = 0; idx < pixels.length; ++idx) {
			pixel = pixels[idx];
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
			pixels[idx] = pixel & 16777215 | (alpha & 255) << 24;
		}

		cGame.s_g.drawRGB(pixels, 0, boxWidth, boxX, boxY, boxWidth, boxHeight, true);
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

		if (IsKeyPressed(GK_BACK)) {
			cGame.s_refreshAll = true;
			if (cGame.s_menuIndex == 2) {
				setGameState(MENU);
				PlaySound(SOUND_WAV_CONFIRM);
			} else if (cGame.s_menuIndex == 1) {
				if (cGame.s_Control != null) {
					cGame.s_Control.ResumeCinematics();
				}

				setGameState(LEVEL);
				PlaySound(SOUND_WAV_CONFIRM);
			} else if (cGame.s_menuIndex == 4) {
				if (cGame.s_curSoundId != 0) {
					cGame.stopAllSound();
				}

				StatePop();
				cGame.s_menuPos = 0;
				PlaySound(SOUND_WAV_CONFIRM);
			}
		} else if (IsKeyPressed(GK_SELECT)) {
			cGame.s_refreshAll = true;
			if (cGame.s_menuIndex == 2) {
				cGame.s_difficulty = cGame.s_menuPos;
				PlaySound(SOUND_WAV_CONFIRM);
				GLLib.Mem_SetByte(cGame.s_recordData, RECORD_DIFFICULTY, (byte) cGame.s_difficulty);
				Mem_SetShort(cGame.s_recordData, RECORD_RECORDPOINT, (short) 0);
				setGameState(STORY);
				cGame.hasContinue = 1;
				GLLib.Mem_SetByte(cGame.s_recordData, RECORD_HASCONTINUE, (byte) cGame.hasContinue);
				return;
			}

			int pos = GetMMStringPos(cGame.s_menuIndex, cGame.s_menuPos);
			// The two sound toggles play their own feedback, so the shared click is skipped for
			// them.
			if (cGame.s_menus[cGame.s_menuIndex][pos] != 1081 && cGame.s_menus[cGame.s_menuIndex][pos] != 1082) {
				PlaySound(SOUND_WAV_CONFIRM);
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
						Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_NOW_SOULS, (short) cGame.s_max_souls);
						Mem_SetByte(cGame.s_recordData, RECORD_LEVEL, cGame.s_level);
						RecordStore(true);
						cGame.s_max_hp_start_level = 40;
						cGame.s_hp_len_start_level = 40;
						cGame.s_Alchemical_step_start_level = 0;
						cGame.SetMenuIndex(2);
					}
					break;

				case 1002:
					cGame.s_level = Mem_GetByte(cGame.s_recordData, RECORD_LEVEL);
					cGame.s_max_hp_start_level = (byte) Mem_GetShort(cGame.s_recordData, RECORD_PLAYER_MAX_HP_LEVEL_START);
					// A stored 0 means no saved value, so the default 40 is used.
					if (cGame.s_max_hp_start_level == 0) {
						cGame.s_max_hp_start_level = 40;
					}

					cGame.s_hp_len_start_level = (byte) Mem_GetShort(cGame.s_recordData, RECORD_PLAYER_HP_LEN_LEVEL_START);
					if (cGame.s_hp_len_start_level == 0) {
						cGame.s_hp_len_start_level = 40;
					}

					cGame.s_Alchemical_step_start_level = Mem_GetShort(cGame.s_recordData, RECORD_PLAYER_ALCHEMICAL_STEP_LEVEL_START);
					cGame.s_difficulty = Mem_GetByte(cGame.s_recordData, RECORD_DIFFICULTY);
					cGame.s_max_souls_start_level = Mem_GetShort(cGame.s_recordData, RECORD_PLAYER_NOW_SOULS);
					cGame.s_max_souls = cGame.s_max_souls_start_level;
					setGameState(LOADLEVEL);
					break;

				case 1101:
					IGP.enterZVIP();
					setGameState(IN_IGP);
					break;

				default:
					break;

				case 1003:
					cGame.s_menuPos = 0;
					// Without the unlock flag at byte 70, only levels up to one past the saved
					// level are open.
					if (!cGame.m_OpenAllLevel && Mem_GetByte(cGame.s_recordData, RECORD_UNLOCK_HARD) == 0) {
						cGame.s_unlockLevel = Mem_GetByte(cGame.s_recordData, RECORD_LEVEL) + 1;
					} else {
						cGame.s_unlockLevel = 9;
					}

					setGameState(SELECTLEVEL);
					break;

				case 1004:
					StatePush();
					cGame.SetMenuIndex(4);
					break;

				case 1005:
					setGameState(HISCORE);
					cGame.s_menuPos = 0;
					break;

				case 1006:
					cGame.s_menuPos = 0;
					setGameState(HELP);
					break;

				case 1007:
					setGameState(ABOUT);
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
							GLLib.s_game_state = EXIT;
							break;

						case 1025:
							cGame.s_interruptedSoundId = 0;
							// When restarting from GAMEOVER or MISSIONFAILED, no confirm state was pushed,
							// so there is nothing to pop.
							if (GLLib.s_game_state == GAMEOVER || GLLib.s_game_state == MISSIONFAILED) {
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
							Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_MAX_HP_LEVEL_START, (short) cGame.s_max_hp);
							Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_NOW_MAX_HP, (short) cGame.s_max_hp);
							Mem_SetShort(cGame.s_recordData, RECORD_PLAYER_NOW_SOULS, (short) cGame.s_max_souls);
							Mem_SetByte(cGame.s_recordData, RECORD_LEVEL, cGame.s_level);
							Mem_SetByte(cGame.s_recordData, RECORD_HASCONTINUE, cGame.hasContinue);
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
							setGameState(MENU);
							break;
					}
					break;

				case 1015:
					if (GLLib.s_game_state == GAMEOVER || GLLib.s_game_state == MISSIONFAILED) {
						cGame.s_confirmDesc = -1;
						cGame.DestroyLevel();
						setGameState(MENU);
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
					setGameState(IN_IGP);
					if (!cGame.s_visitedIGP) {
						cGame.s_visitedIGP = true;
						Mem_SetByte(cGame.s_recordData, RECORD_VISITED_IGP, 1);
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
						PlaySound(SOUND_WAV_CONFIRM);
					} else {
						PlaySound(SOUND_MID_LEVEL_COMPLETE);
					}
					break;

				case 1082:
					cGame.s_soundSFXOn = !cGame.s_soundSFXOn;
					if (cGame.s_soundSFXOn) {
						cGame.PlaySound(SOUND_WAV_CONFIRM);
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
					if (cGame.s_difficulty == 2 && Mem_GetByte(cGame.s_recordData, RECORD_UNLOCK_HARD) == 0) {
						cGame.s_difficulty = 0;
					}

					Mem_SetByte(cGame.s_recordData, RECORD_DIFFICULTY, cGame.s_difficulty);
					RecordStore(true);
					break;

				case 1011:
					if (cGame.s_Control != null) {
						cGame.s_Control.ResumeCinematics();
					}

					if (cGame.s_game_statePrev == DIALOG) {
						setGameState(DIALOG);
						cGame.dialog_pause_frame = 48;
					} else {
						setGameState(LEVEL);
					}

					// Resumes the track that was playing before the pause. -1 means music was
					// turned off.
					if (cGame.s_curSoundId == SOUND_MID_BOSS_BATTLE) {
						cGame.PlaySound(SOUND_MID_BOSS_BATTLE);
					} else if (cGame.s_curSoundId == SOUND_MID_RUSH_LEVEL) {
						cGame.PlaySound(SOUND_MID_RUSH_LEVEL);
					} else if (cGame.s_curSoundId == SOUND_MID_ESCAPE) {
						cGame.PlaySound(SOUND_MID_ESCAPE);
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

    private static void UpdatePreGame()
        throws Exception {
        switch (subGameState) {
        case 0:
            s_max_souls = 0;
            GLLib.Pack_Open(PACK_LOGO_SPRITE);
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
            s_sprites = new ASprite[SPRITE_MAX];
            s_sprFont = LoadSprite(1);
            s_sprFontSmall = LoadSprite(3);
            short wordSize[] = (short[])GLLib.Pack_ReadArray(2);
            s_sprFont.SetCharMap(wordSize);
            s_sprFontSmall.SetCharMap(wordSize);
            GLLib.Pack_Close();
            GLLib.Pack_Open(PACK_TEXT);
            s_commString = Str_LoadPack(GLLib.Pack_ReadData(0));
            // Replace the "$VVV" placeholder with the game version
            try {
                // Only entry 75 of the common strings carries the version placeholder. If it lacks
                // "$VVV", indexOf gives -1, substring throws, and the catch leaves the entry
                // unchanged.
                int idx = 75;
                int startSub = s_commString[idx].indexOf("$VVV");
                int endSub = s_commString[idx].length();
                s_commString[idx] = s_commString[idx].substring(0, startSub) + GloftASC2.s_strVersion + s_commString[idx].substring(startSub + 4, endSub);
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
                GLLib.Math_Init(PACK_MATH, MATH_COS, MATH_SQRT);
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
                GLLib.Pack_Open(PACK_SPRITE);
                s_sprites[SPRITE_JARITEM] = null;
                s_sprites[SPRITE_JARITEM] = LoadSprite(SPRITE_JARITEM);
                s_sprites[SPRITE_SOUL] = null;
                s_sprites[SPRITE_SOUL] = LoadSprite(SPRITE_SOUL);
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
            for (int i = 0; i < RECORD_SIZE; i++)
                s_recordData[i] = 0;

            RecordStore(false);
            s_visitedIGP = Mem_GetByte(s_recordData, RECORD_VISITED_IGP) != 0;
            hasContinue = Mem_GetByte(s_recordData, RECORD_HASCONTINUE);
            s_difficulty = Mem_GetByte(s_recordData, RECORD_DIFFICULTY);
            // The difficulty is kept in 0..2. Level 2 falls back to 0 unless byte 70 of the record
            // is set.
            s_difficulty %= 3;
            if (s_difficulty == 2 && Mem_GetByte(s_recordData, RECORD_UNLOCK_HARD) == 0)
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
                setGameState(SOUND);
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
            s_g.fillRect(0, 0, 240, s_drawBlackEdgeCur);
            s_g.fillRect(0, 320 - s_drawBlackEdgeCur, 240, s_drawBlackEdgeCur);
            m_State = 0;
            m_txtScrollY = 150;
            m_EndString = null;
            m_EndString = GetString(0, 1028) + "\n\n\n\n\n\n\n\n\n\n\n" + GetString(0, 1053);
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
                setGameState(END2);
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
                if (IsKeyPressed(GK_BACK) && m_State < 160)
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
        if (IsKeyPressed(GK_CONFIRM)) {
            m_END3_Colors = null;
            setGameState(END2);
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
                if (IsKeyPressed(GK_CENTER)) {
                    IGP.enterIGP(GetString(0, 1024), 0);
                    setGameState(IN_IGP);
                    // The first IGP visit is stored in byte 10 of the record and saved at once. It
                    // is read back at startup.
                    if (!s_visitedIGP) {
                        s_visitedIGP = true;
                        Mem_SetByte(s_recordData, RECORD_VISITED_IGP, 1);
                        RecordStore(true);
                    }
                }
            }
            else {
                setGameState(MENU);
            }
        }
        else {
            m_AllLevelEnd = true;
            setGameState(ABOUT);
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
        s_interface._sprite = s_sprites[SPRITE_INTERFACE];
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
        s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_DOOR_COUNT, 0, 40, 280, 0, 0, 0);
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

    private static void DrawInterface(boolean isNoDrawWeapon)
	{
		s_g.setClip(0, 0, 240, 40);
		s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_BLOOD_BG, 0, 0, 0, 0, 0, 0); //bk

		//HEALTH
		if(s_max_hp == 0)
			s_max_hp = 40;
		if(s_level == 8)
			s_max_hp = 100;
		
		if(s_interface._nCrtAnim == 14)
		{
			s_interface.UpdateSpriteAnim();
			if(s_interface._nCrtAFrame == 1 && s_interface._nCrtTime == 0)
							PlaySound(SOUND_WAV_POWER_ATTACK_READY);
			if(s_interface.IsAnimEnded() == true)
			{
				// When the grow animation ends, max health rises by 20 but is capped at 100; the
				// bar length only grows if the cap was not hit.
				s_max_hp += 20;
				if(s_max_hp > 100)
					s_max_hp = 100;
				else
					s_hp_len += 20;			
					
				s_assassin.setHeroBlood(s_max_hp);
				s_interface.SetAnim(13);
			}
		}
		
		s_assassin.setHeroMaxBlood(s_max_hp);
		s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_HP_ICON, 0, 2, 2, 0, 0, 0);
		
		int ix = 33;
		s_g.setColor(0xFFFFFF);
		// One frame per 20 points of max health: 40 gives two frames, 100 gives five, each 21
		// pixels apart starting at x = 33.
		for(int i = 0 ; i < s_max_hp ; i+= 20)
		{
			s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_HP, 0, ix, 2, 0, 0, 0);
			if(s_assassin.s_Goods[1] > i)
			{
				// A partly filled segment scales to 18 pixels: 7 health left in a segment gives 18
				// * 7 / 20 = 6 pixels.
				if(s_assassin.s_Goods[1] - i < 20)
					s_g.fillRect(ix, 14, 18 * (s_assassin.s_Goods[1] - i) / 20, 3);	
				else
					s_g.fillRect(ix, 14, 18, 3);				
			}			
			ix += 21;
		}


		s_g.setClip(0, 0, 240, 320);
		
		//demon
		
		if(LEVEL_TYPE[s_level] == LEVEL_SPEED && m_MagicValue > 0)
		{
			// m_MagicMoveOut counts down: above 30 the gauge stays in place, from 30 down to 0 it
			// slides left, and below 0 it is finished.
			if(m_MagicMoveOut > 30)
				m_MagicMoveOut--;
			else if(m_MagicMoveOut < 0)
				;
			else
			{				
				m_MagicMoveOut--;
				if(m_MagicMoveOut < 0)
				{
					// Once the slide passes 0, the magic value is set to the negative counter so
					// this branch stops drawing on later frames, and the rest of the interface is
					// skipped for this frame.
					m_MagicValue = m_MagicMoveOut;
					m_MagicMoveOut = 0;
					return;
				}
			}
			// Pending magic is added at most 3 per frame, so a gain of 10 fills over four frames
			// (3, 3, 3, 1).
			if(m_MagicAddValue > 0)
			{
				if(m_MagicAddValue < 3)
				{
					m_MagicValue += m_MagicAddValue;
					m_MagicAddValue = 0;
				}
				else
				{
					m_MagicValue += 3;
					m_MagicAddValue -= 3;
				}
			}
			int magicOffset = 0;
			// The offset grows from 0 to 30 as the counter falls, moving the gauge off the left
			// edge.
			if(m_MagicMoveOut >= 0 && m_MagicMoveOut <= 30)
				magicOffset = 30 - m_MagicMoveOut;
			
			s_sprites[SPRITE_HS_BONUS].PaintAFrame(s_g, HS_BONUS_BONUSGOLD, s_game_currentFrameNB % s_sprites[SPRITE_HS_BONUS].GetAFrames(HS_BONUS_BONUSGOLD) , 180, 15, 0, 0, 0);
			
			//coin
			s_sprFontSmall.SetCurrentPalette(0);
			if(s_statistic[STATISTIC_HORSE_BONUS] < 0)
				s_statistic[STATISTIC_HORSE_BONUS] = 0;
			s_sprFontSmall.DrawString(s_g, s_statistic[STATISTIC_HORSE_BONUS] + "/" + s_levelMaxCoin, 190 + 2, 5, 20, true);
			
			//magic
			int magic;
			// The gauge fill is clamped to 100 even if the stored value is higher.
			if(m_MagicValue < 100)
				magic = m_MagicValue;
			else
				magic = 100;
			if(m_MagicValue < 25)
			{
				
				s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_MAGIC_BAR_FLASH, s_game_currentFrameNB % s_sprites[SPRITE_INTERFACE].GetAFrames(INTERFACE_MAGIC_BAR_FLASH), 20 - magicOffset, 220 , 0, 0, 0);
			}
			else
				s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_MAGIC_BAR, 0, 20 - magicOffset, 220 , 0, 0, 0);
			// The marker's y runs from 220 when magic is 0 up to 104 when magic is 100: at 50 it
			// is 104 + 58 = 162.
			s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_MAGIC_BAR_ARRAW, 0, 10 - magicOffset, 104 + 116 * (100 - magic) / 100, 0, 0, 0);
		}
		else if(s_game_state == LEVEL && m_FemaleBoss != null)
		{
			if(s_Control == null || (s_Control != null && s_Control.IsCinematicRunning() == false))
			{
				s_g.setColor(0);
				s_g.fillRect(39, 296, 142, 7);
				s_g.setColor(0xFFFFFF);
				s_g.fillRect(39 +1, 297, 140, 5);
				// The boss bar is 140 pixels for 1798 health; it flashes below 180 health, is
				// yellow below 900 and green from 900 up.
				if(m_FemaleBoss.m_blood < 180)
				{
					s_g.setColor(s_game_currentFrameNB % 2 == 0 ? 0xFF0000 : 0xFFFFFF);
					s_g.fillRect(39+2, 298, m_FemaleBoss.m_blood * 140 / 1798, 3);
				}
				else if(m_FemaleBoss.m_blood < 900)
				{
					s_g.setColor(0xFFFF00);
					s_g.fillRect(39+2, 298, m_FemaleBoss.m_blood * 140 / 1798, 3);
				}
				else
				{
					s_g.setColor(0x00FF00);
					s_g.fillRect(39+2, 298, m_FemaleBoss.m_blood * 140 / 1798, 3);
				}
			}
		}
		else if(s_game_state == LEVEL && s_finalboss != null && s_finalboss.m_subState != 9)
		{
			// The final boss bar maps 1000 health to 139 pixels, so 500 health gives 69 pixels.
			if(s_finalboss.m_blood < 100)
			{
				s_g.setColor(s_game_currentFrameNB % 2 == 0 ? 0xFF0000 : 0xFFFFFF);
				s_g.fillRect(39+2, 298, s_finalboss.m_blood * 139 / 1000, 4);
			}
			else if(s_finalboss.m_blood < 500)
			{
				s_g.setColor(0xFFFF00);
				s_g.fillRect(39+2, 298, s_finalboss.m_blood * 139 / 1000, 4);
			}
			else
			{
				s_g.setColor(0x00FF00);
				s_g.fillRect(39+2, 298, s_finalboss.m_blood * 139 / 1000, 4);
			}
		}
		//souls
		else if(LEVEL_TYPE[s_level] != LEVEL_SPEED && s_sprites[SPRITE_SOUL] != null && s_level < 8)
		{
			// The soul count is clamped into 0..32767 before it picks the tier.
			if(s_max_souls < 0)
				s_max_souls = 0;
			if(s_max_souls > 32767)
				s_max_souls = 32767;

			s_sprFontSmall.SetCurrentPalette(0);
			int type = 0;
			String str = "";
			// The soul thresholds 200, 500 and 900 set max health to 60, 80 and 100. A change
			// waits until the interface animation ends so the grow animation is not cut short.
			if(s_max_souls >= INCREASE_HP_VALUE[2])
			{
				type = 3;
				if(s_max_hp != 100)
				{
					if(s_interface.IsAnimEnded() == true)
					{
						s_max_hp = 100;							
						s_assassin.setHeroBlood(s_max_hp);
					}
				}
			}
			else if(s_max_souls >= INCREASE_HP_VALUE[1])
			{
				type = 2;
				if(s_max_hp != 80)
				{
					if(s_interface.IsAnimEnded() == true)
					{
						s_max_hp = 80;
						s_assassin.setHeroBlood(s_max_hp);
					}
				}
			}
			else if(s_max_souls >= INCREASE_HP_VALUE[0])
			{
				type = 1;
				if(s_max_hp != 60)
				{
					if(s_interface.IsAnimEnded() == true)
					{
						s_max_hp = 60;
						s_assassin.setHeroBlood(s_max_hp);						
					}
				}
			}
			else if(s_max_hp > 40)
			{
				
				 s_max_hp = 40;
				 s_assassin.setHeroBlood(s_max_hp);					
			}
			switch(type)
			{							
				default:
				case 0:
					// In tier 0 the count is shown against 200; a count outside 0..199 at this
					// point is reset to 0.
					if(s_max_souls >= INCREASE_HP_VALUE[0] || s_max_souls < 0)
						s_max_souls = 0;
					str = s_max_souls + "/" + INCREASE_HP_VALUE[0];
					break;
				case 1:						
					// Each tier clamps the count into its own band, then shows progress within
					// that band. For example, 650 souls in tier 2 shows "150/400".
					if(s_max_souls < INCREASE_HP_VALUE[0])
						s_max_souls =  INCREASE_HP_VALUE[0];
					else
					 if(s_max_souls >= INCREASE_HP_VALUE[1])
						s_max_souls = INCREASE_HP_VALUE[0];
					str = (s_max_souls -  INCREASE_HP_VALUE[0]) + "/" + (INCREASE_HP_VALUE[1] -  INCREASE_HP_VALUE[0]);
					break;
				case 2:					
					if(s_max_souls < INCREASE_HP_VALUE[1])
						s_max_souls =  INCREASE_HP_VALUE[1];
					else
					 if(s_max_souls >= INCREASE_HP_VALUE[2])
						s_max_souls = INCREASE_HP_VALUE[1];
					str = (s_max_souls -  INCREASE_HP_VALUE[1]) + "/" + (INCREASE_HP_VALUE[2] -  INCREASE_HP_VALUE[1]);
					break;
				case 3:					
					if(s_max_souls < INCREASE_HP_VALUE[2])
						s_max_souls =  INCREASE_HP_VALUE[2];
					// The last tier has no further goal, so only the souls past 900 are shown.
					str = "" + (s_max_souls -  INCREASE_HP_VALUE[2]);
					break;
			}

			s_sprFontSmall.DrawString(s_g, str , 238, 4, 24, true);
			// The soul icon sits to the left of the right-aligned text, using the width of the
			// last drawn string.
			s_sprites[SPRITE_SOUL].PaintAFrame(s_g,SOUL_SOUL_WAIT,s_game_currentFrameNB % s_sprites[SPRITE_SOUL].GetAFrames(SOUL_SOUL_WAIT) , 238 - ASprite._text_w - 10, 10, 0, 0, 0);
		}
		
		// DRAW HERO QUICKPRESS
		if(s_assassin.isHeroDead() == false && cActor.ActorBeQte != null && cActor.ActorBeQte.QuickPress_key > 0)
		{
			// Actor types 73 and 11 need 80 presses to fill the quick-press bar, and others need
			// 20; the bar is 40 pixels wide.
			int maxKey = 20;
			if(cActor.ActorBeQte.m_actorType == 73)
				maxKey = 80;
			else if(cActor.ActorBeQte.m_actorType == 11)
				maxKey = 80;
			
			s_g.setColor(0xffffff);
			s_g.drawRect(cActor.ActorBeQte.m_pX - s_cameraX,
					cActor.ActorBeQte.m_pY - s_cameraY - 60,
					40 + 2, 5);
			s_g.setColor(0xff0000);
			s_g.fillRect(cActor.ActorBeQte.m_pX - s_cameraX + 1,
					cActor.ActorBeQte.m_pY - s_cameraY - 60 + 1,
					40 * cActor.ActorBeQte.QuickPress_key / maxKey, 4);
		}
		// The weapon interface is only drawn outside demon levels, with more than one weapon and
		// no locked door. It also needs either gameplay (LEVEL) or the dialog type 8 in DIALOG.
		if((isNoDrawWeapon == false) 	&& (LEVEL_TYPE[s_level] != LEVEL_SPEED)
				&&((s_Control == null ) || (s_Control != null  && (s_assassin._flags & 0x200) != 0))
				&& (((s_game_state == DIALOG) && (s_dialogType == 8)) || (s_game_state == LEVEL) ) && WeaponNum > 1 && m_HasLockedDoor == false)
		{	
			// DRAW Weapon INTERFACE
			DrawWeaponInterface();
		}
		DrawTimer();
		DrawHint();
        
        DrawAnim();
	}

    private static void DrawLightState()
    {
        // Nothing is drawn unless one of the two state bits is set.
        if (!((s_assassin.m_state & 0x100) != 0 || (s_assassin.m_state & 0x10) != 0))
        {
            return;
        }

        if ((s_assassin.m_state & 0x10) != 0 && s_sprites[SPRITE_INTERFACE] != null)
        {
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_LIGHT_DARK, 0, 225, 5, 0, 0, 0); //thanh dung luc

            // With bit 0x10, the full bar blinks on one frame in four.
            if (s_game_currentFrameNB % 4 > 2)
            {
                s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_LIGHT_BRIGHT, 0, 225, 5, 0, 0, 0);
            }
        }

        if ((s_assassin.m_state & 0x100) != 0 && s_sprites[SPRITE_INTERFACE] != null)
        {
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_LIGHT_DARK, 0, 225, 5, 0, 0, 0);

            // clip the filled bar to the current charge level
            int h = 70 * s_assassin.m_params[1] / 120;
            s_g.setClip(212, 75 - h, 27, h);
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_LIGHT_BRIGHT, 0, 225, 5, 0, 0, 0);
            // The full-screen clip is restored so later drawing is not cut off.
            s_g.setClip(0, 0, 240, 320);
        }
    }

    private static void DrawWeaponStatus()
    {
        s_g.setClip(0, 0, 240, 320);

        int weapon_index = 0;

        {
            int s_assWeapon = s_assassin.s_assWeapon;

            // This counts the bit length of the weapon mask: a mask of 5 gives an index of 3.
            while (s_assWeapon > 0)
            {
                s_assWeapon /= 2;

                weapon_index++;
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="TIMER">

    private static void DrawTimer()
    {
        int time = 0;

        // State 1 slides the timer in by 10 pixels per frame until x = 20, then starts it from
        // zero elapsed time.
        if (s_timerState == 1)
        {
            s_timerPosX += 10;
            if (s_timerPosX > 20)
            {
                s_timerPosX = 20;
                s_timerState = 2;
                s_pastTime = 0;
            }

            time = 1000 * s_time;
        }
        else if (s_timerState == 3)
        {
            // State 3 slides out by 20 pixels per frame until x = -40, then turns the timer off.
            s_timerPosX -= 20;
            if (s_timerPosX < -40)
            {
                s_timerPosX = -40;
                s_timerState = 0;
                s_pastTime = 0;
            }

            // s_time is in seconds and s_pastTime in milliseconds, so the remaining time is 1000 *
            // s_time - s_pastTime, never shown below zero.
            time = 1000 * s_time - s_pastTime;
            if (time < 0)
                time = 0;
        }
        else if (s_timerState == 2)
        {
            time = 1000 * s_time - s_pastTime;
            
            // A running timer never shows a negative time.
            if (time < 0)
            {
                time = 0;
            }
        }

        if (s_timerState >= 1)
        {
            int millisecond = time % 1000;
            int second = time / 1000;
            int minute = (second / 60);
            second %= 60;

            // Shows minutes:seconds:hundredths, so 75,430 ms becomes "01:15:43".
            String strTimer = handleTimeDigit(minute) + ":" + handleTimeDigit(second) + ":" + handleTimeDigit(millisecond / 10);
            s_sprFontSmall.SetCurrentPalette(0);
            s_sprFontSmall.DrawString(s_g, GetString(0, 1076), s_timerPosX, 30, 0, true);
            s_sprFontSmall.DrawString(s_g, strTimer, s_timerPosX, 50, 0, true);
        }
    }

	private static String handleTimeDigit(int val)
	{
		String str;
        str = Integer.toString(val);

		// Zero-pads to two digits; values of 100 or more keep all their digits.
		if(val < 10)
            str = "0" + str;
		
		return str;
	}

    // </editor-fold>

    private static void DrawActorInterface(cActor _actor)
    {
        int maxkey;
        int ipx, ipy;

        // During a cinematic with flag 2 set, only flagged actors and the hero keep their
        // overlays.
        if (s_Control != null && s_Control.IsCinematicRunning() == true && s_Control.m_cinematic_param[2] == true)
        {
            if ((_actor._flags & 0x200) == 0 && _actor.m_actorType != 0)
            {
                return;
            }
        }

        // Hidden or disabled actors (flags 0x20 or 0x80) get no overlay.
        if (_actor == null || (_actor._flags & 0x20) != 0 || (_actor._flags & 0x80) != 0)
        {
            return;
        }

        if (_actor.QuickPress_key > 0)
        {
            maxkey = 20;
            // Types 73 and 11 have their quick-press bar drawn in DrawInterface instead.
            if (_actor.m_actorType != 73 && _actor.m_actorType != 11)
            {

                s_g.setColor(0xffffff);
                s_g.drawRect(_actor.m_pX - s_cameraX,
                        _actor.m_pY - s_cameraY - 60,
                        40 + 2, 5);
                s_g.setColor(0xff0000);
                s_g.fillRect(_actor.m_pX - s_cameraX + 1,
                        _actor.m_pY - s_cameraY - 60 + 1,
                        40 * _actor.QuickPress_key / maxkey, 4);
            }
        }
        else
        {
            if ((_actor.m_actorType == 11 && _actor._nCrtAnim != 24 && _actor._nCrtAnim != 21
                    && _actor._nCrtAnim != 0 && _actor._nCrtAnim != 139 && _actor._nCrtAnim != 133
                    && _actor._nCrtAnim != 134 && _actor._nCrtAnim != 145 && _actor._nCrtAnim != 135 && cActor.isEnemyInFight(_actor))
                    || (_actor.m_actorType == 73 && cActor.isEnemyInFight(_actor))
                    || (_actor.m_actorType == 17 && cActor.isEnemyInFight(_actor) && _actor._nCrtAnim != 69))
            {
                maxkey = cActor.ENEMY_MAX_BLOOD[s_difficulty];
                if (_actor.m_actorType == 17)
                {
                    maxkey = cActor.ENEMY_THROW_GUARD_MAX_BLOOD[s_difficulty];
                }
                s_g.setColor(0xffffff);
                s_g.drawRect(_actor.m_pX - 20 - s_cameraX,
                        _actor.m_pY - s_cameraY + 0 - 80,
                        41, 5);

                //neu mau > 50% chuyển màu xanh
                if (_actor.m_blood > (maxkey >> 1))
                {
                    s_g.setColor(0x00ff00);
                }
                else
                {
                    s_g.setColor(s_game_currentFrameNB % 2 == 0 ? 0xff0000 : 0xffffff);
                }

                // Actors in modes 1 or 2, and type 73, use a half-length scale, so full health
                // fills only 20 pixels.
                if (_actor.m_params[0] == 2 || _actor.m_params[0] == 1 || (_actor.m_actorType == 73))
                {
                    s_g.fillRect(_actor.m_pX - 20 - s_cameraX + 1,
                            _actor.m_pY - s_cameraY + 0 + 1 - 80,
                            20 * _actor.m_blood / maxkey, 4);
                }
                else
                {
                    s_g.fillRect(_actor.m_pX - 20 - s_cameraX + 1,
                            _actor.m_pY - s_cameraY + 0 + 1 - 80,
                            40 * _actor.m_blood / maxkey, 4);
                }
            }
            else if (_actor.m_actorType == 10 && _actor._nCrtAnim == 32)
            {
                // The line is drawn at the vertical midpoint of the actor's rectangle.
                int y = _actor._rect[1] + _actor._rect[3];
                y >>= 1;

                // When this actor is linked to the hero, lines run from both rectangle edges to
                // the hero; otherwise one horizontal line spans the rectangle. Each line is drawn
                // twice, one pixel apart, to make it two pixels thick.
                if (s_assassin._link == _actor)
                {
                    ipx = s_assassin.m_pX;
                    ipy = s_assassin.m_pY;
                    s_g.setColor(0xFFC94F33);
                    s_g.drawLine(_actor._rect[0] - s_cameraX,
                            y - s_cameraY,
                            ipx - s_cameraX, ipy - s_cameraY);
                    s_g.drawLine(_actor._rect[2] - s_cameraX,
                            y - s_cameraY,
                            ipx - s_cameraX, ipy - s_cameraY);
                    s_g.setColor(0xFFC94F33);
                    s_g.drawLine(_actor._rect[0] - s_cameraX,
                            y - s_cameraY + 1,
                            ipx - s_cameraX, ipy - s_cameraY + 1);
                    s_g.drawLine(_actor._rect[2] - s_cameraX,
                            y - s_cameraY + 1,
                            ipx - s_cameraX, ipy - s_cameraY + 1);
                }
                else
                {
                    s_g.setColor(0xFFC94F33);
                    s_g.drawLine(_actor._rect[0] - s_cameraX,
                            y - s_cameraY,
                            _actor._rect[2] - s_cameraX,
                            y - s_cameraY);
                    s_g.setColor(0xFFC94F33);
                    s_g.drawLine(_actor._rect[0] - s_cameraX,
                            y - s_cameraY + 1,
                            _actor._rect[2] - s_cameraX,
                            y - s_cameraY + 1);
                }
            }
            else if (_actor.m_actorType == 0)
            {
                // A cinematic with flag 9 set draws the rope from its own five stored values
                // instead of the hero's animation.
                if (s_Control != null && s_Control.IsCinematicRunning() == true && s_Control.m_cinematic_param[9] == true)
                {
                    if (s_Control.m_cinematic_param != null)
                    {
                        if (s_Control.CinematicDrawLine != null)
                        {
                            s_assassin.DrawRopeLine(s_Control.CinematicDrawLine[0],
                                    s_Control.CinematicDrawLine[1],
                                    s_Control.CinematicDrawLine[2],
                                    s_Control.CinematicDrawLine[3],
                                    s_Control.CinematicDrawLine[4]);
                        }
                    }
                }
                else if (((_actor._nCrtAnim >= 272) && _actor._nCrtAnim <= 277)
                        || (_actor._nCrtAnim == 293) || (_actor._nCrtAnim == 298))
                {
                    s_assassin.DrawRopeLine();
                }
                else if ((_actor._nCrtAnim == 278))
                {
                    s_assassin.DrawBoomerangWayPoint();
                }
                else if (_actor._nCrtAnim == ASSASSIN_ON_FLYMACHINE && s_sprites[SPRITE_ASSISTANT] != null)
                {
                    s_sprites[SPRITE_ASSISTANT].PaintAFrame(s_g, ASSISTANT_FLYMACHINE_1, 0, _actor.m_pX - s_cameraX, _actor.m_pY - s_cameraY, _actor._flags, 0, 0);
                }
            }
        }
    }

	/**
	 * Loads the tilesets in steps so the loading work can be spread over several frames. Steps 0
	 * and 1 load the sprites between Pack_Open and Pack_Close. Steps 2 and 3 build the palette-0
	 * image caches. LEVEL_TYPE_3 does all of this in step 0.
	 */
	private static void CreateTilesetImage(int stage) throws Exception
	{
        if( LEVEL_TYPE[s_level] == LEVEL_TYPE_3 ){
            if( stage == 0 ){

                GLLib.Pack_Open(PACK_TILESET);
                // s_levelData has four sprite ids per level: bottom, far, bottom2, and one that is
                // not read here.
                s_sprTilesetB = LoadSprite(s_levelData[(s_level<<2) + 0]);
                s_sprTilesetF = LoadSprite(s_levelData[(s_level<<2) + 1]);
                s_updateMapAll = true;
                GLLib.Pack_Close();

                {int palIdx = 0;s_sprTilesetB.SetCurrentPalette(palIdx);s_sprTilesetB.BuildCacheImages(palIdx,0,-1,-1);}
                {int palIdx = 0;s_sprTilesetF.SetCurrentPalette(palIdx);s_sprTilesetF.BuildCacheImages(palIdx,0,-1,-1);s_sprTilesetF.FreeCacheData();}
            }
        }
		else if( stage == 0 )
		{
			GLLib.Pack_Open(PACK_TILESET); 
            // LEVEL_SPEED uses no bottom tileset. The pack stays open, and step 1 loads the far
            // tileset and closes it.
            if( LEVEL_TYPE[s_level] == LEVEL_SPEED )
                return;
			s_sprTilesetB = LoadSprite(s_levelData[(s_level<<2) + 0]);
            if( LEVEL_TYPE[s_level] == LEVEL_TYPE_4Layer )
			    s_sprTilesetB2 = s_levelData[(s_level<<2) + 0] != s_levelData[(s_level<<2) + 2] ? LoadSprite(s_levelData[(s_level<<2) + 2]) : null;
		}
		else if( stage == 1 )
		{
			
			s_sprTilesetF = LoadSprite(s_levelData[(s_level<<2) + 1]);
			s_updateMapAll = true;
			GLLib.Pack_Close();
		}		
		else if(stage == 2) {
            if( LEVEL_TYPE[s_level] == LEVEL_SPEED )
                return;
			{int palIdx = 0;s_sprTilesetB.SetCurrentPalette(palIdx);s_sprTilesetB.BuildCacheImages(palIdx,0,-1,-1);s_sprTilesetB.FreeCacheData();}

            if( LEVEL_TYPE[s_level] == LEVEL_TYPE_4Layer && s_sprTilesetB2 != null )
        	    {int palIdx = 0;s_sprTilesetB2.SetCurrentPalette(palIdx);s_sprTilesetB2.BuildCacheImages(palIdx,0,-1,-1);s_sprTilesetB2.FreeCacheData();}
		}
		else if(stage == 3) {
			{int palIdx = 0;s_sprTilesetF.SetCurrentPalette(palIdx);s_sprTilesetF.BuildCacheImages(palIdx,0,-1,-1);s_sprTilesetF.FreeCacheData();}
		}
        
		if( GLLibConfig.useSystemGc )
			System.gc();

	}

	private static void FreeTilesetImage()
	{
		s_imgTilesetF = null;
		if( GLLibConfig.useSystemGc )
			System.gc();
	}

    /**
     * Per-channel color dodge, base*256/(255-blend), clamped to 255. Example: base 100 with blend
     * 155 gives 256, which clamps to 255. blend 255 returns early to avoid dividing by zero.
     */
    private static int ColorDodge(int base, int blend) 
    {
        if (blend == 0xFF) {
            return 0xFF;
        }
        int ret = (base << 8) / (0xFF - blend);
        return (ret > 0xFF) ? 0xFF : ret;
    }

    /**
     * The buffer is one tile wider and one tile taller than the 240x320 view, which allows a wrap
     * margin. It is created once and reused. Every call forces a full redraw.
     */
    private static void CreateMapBuffImage() 
    {
        if (s_imgMapBuff == null) {
            s_imgMapBuff = Image.createImage(260, 340);
            s_mapBuffIndex =  new int[MAPBUFF_TWIDTH][MAPBUFF_THEIGHT];
        }

        if (s_gMapBuff == null) {
            s_gMapBuff = s_imgMapBuff.getGraphics();
        }
        
        s_updateMapAll = true;
    }

    /**
     * Keeps the ring buffer in step with the view: it redraws only the tile columns and rows that
     * entered since the last call, or everything when the jump is too large or s_updateMapAll is
     * set, then copies the buffer to the screen.
     */
    private static void DrawMap_UpdateViewBuff(int vX, int vY) {
        // Java integer division rounds toward zero, so for a negative vY one tile is subtracted to
        // make the top row index round down. The value is restored before the bottom row is
        // computed, as vY + 320 - 1 is not negative there.
        if(vY<0) vY -= 20;

        // tX2..tX3: columns already in the buffer, used when new rows come into view
        int tX0, tX1, tX2, tX3;
        tX2 = tX0 = (vX) / 20;
        tX3 = tX1 = (vX + 240 - 1) / 20;
        int tY0, tY1;
        tY0 = (vY) / 20;
	
        if(vY<0) vY += 20;
        tY1 = (vY + 320 - 1) / 20;

        if (tX0 < 0) {
            tX2 = tX0 = 0;
        }
        else if (tX0 > s_mapFTWidth - 1) {
            tX0 = s_mapFTWidth - 1;
        }
        
        // On LEVEL_SPEED levels the rows wrap inside the buffer, so negative rows are kept as they are
        // there.
        if (tY0 < 0 && LEVEL_TYPE[s_level] != LEVEL_SPEED)
        {
            tY0 = 0;
        }	
        else if (tY0 > s_mapFTHeight - 1)
        {
            tY0 = s_mapFTHeight - 1;
        }

        // Columns are handled first. Only the new strip is drawn, and tX2..tX3 are narrowed to the
        // columns that were already buffered, so the row pass below does not draw the new corner a
        // second time.
        if (!s_updateMapAll && (tX0 != s_mapBuffTX0 || tX1 != s_mapBuffTX1)) {
            // When the new range does not overlap the old one, no incremental update is possible,
            // so the whole view is redrawn.
            if (tX1 < s_mapBuffTX0 || tX0 > s_mapBuffTX1) {
                s_updateMapAll = true;
            }
            else if (tX0 < s_mapBuffTX0) {
                tX2 = s_mapBuffTX0;
                DrawMap_DrawTiles(tX0, tY0, s_mapBuffTX0 - 1, tY1);
            }
            else if (tX1 > s_mapBuffTX1) {
                tX3 = s_mapBuffTX1;
                DrawMap_DrawTiles(s_mapBuffTX1 + 1, tY0, tX1, tY1);
            }
        }

        if (!s_updateMapAll && (tY0 != s_mapBuffTY0 || tY1 != s_mapBuffTY1)) {
            if (tY1 < s_mapBuffTY0 || tY0 > s_mapBuffTY1) {
                s_updateMapAll = true;
            }
            else if (tY0 < s_mapBuffTY0) {
                DrawMap_DrawTiles(tX2, tY0, tX3, s_mapBuffTY0 - 1);
            }
            else if (tY1 > s_mapBuffTY1) {
                DrawMap_DrawTiles(tX2, s_mapBuffTY1 + 1, tX3, tY1);
            }
        }

        if (s_updateMapAll) {
            s_updateMapAll = false;
            DrawMap_DrawTiles(tX0, tY0, tX1, tY1);
        }

        // The stored range has to describe the buffer contents exactly, because the next call
        // compares against it.
        s_mapBuffTX0 = tX0;
        s_mapBuffTY0 = tY0;
        s_mapBuffTX1 = tX1;
        s_mapBuffTY1 = tY1;
		
        DrawMap_DrawViewBuff(vX, vY);
    }

    /**
     * Draws map tiles tX0..tX1, tY0..tY1 into the ring buffer at slot (tX%13, tY%17). The 13x17
     * slots of 20 px match the 260x340 image. In cycle mode each 20-row band of screen rows is
     * mapped onto a band of far-map rows.
     */
    private static void DrawMap_DrawTiles(int tX0, int tY0, int tX1, int tY1) {
        int tX, tY, realTY, realTX, index;

        for (tY = tY0; tY <= tY1; ++tY) {
            realTY = tY % 17;
            
            if( s_drawCycleView < 0 ) 
                index = tY;   //normal drawing mode
            else
            {
                // Scrolling up past the current band boundary moves on to the next cycle band. If
                // a next band at or below the current one was requested, the jump is added to
                // s_drawCycleViewOffset.
                if( tY < s_drawCycleViewTileY )
                {
                    ///// special case is when next is lower than cur
                    s_drawCycleViewPrev = s_drawCycleView;

                    if( s_drawCycleViewNext >= 0 && s_drawCycleViewNext <= s_drawCycleView )
                    {
                        s_drawCycleViewOffset += s_drawCycleView - s_drawCycleViewNext + 1;
                        s_drawCycleView = s_drawCycleViewNext;
                    }
                    else
                        ++s_drawCycleView;
		
                    s_drawCycleViewTileY -= 20;
                }

                if( tY >= s_drawCycleViewTileY && tY < s_drawCycleViewTileY + 20  ){
                    // Band b covers source rows starting at (s_mapFTHeight/20 - 1 - b)*20.
                    // Example: with a height of 100 and b=1, row 7 maps to index 7+3*20=67.
                    index = (tY % 20) + ((s_mapFTHeight/20)-1-s_drawCycleView)*20 ;
                }else{
                    index = (tY % 20) + ((s_mapFTHeight/20)-1-s_drawCycleViewPrev)*20 ;
                }
                // A band number past the top of the map would give a negative index, so it is
                // folded back into 0..19.
                if( index < 0 ) 
                {
                    index %= 20;
                    if( index < 0 )
                        index += 20;
                }
            }
            for (tX = tX0; tX <= tX1; ++tX) {
                realTX = tX % 13;
                // Only LEVEL_SPEED records the source index of each slot. DrawMap_DrawBTTiles
                // reads it back later to draw the bottom layer with the same wrapping.
                if (LEVEL_TYPE[s_level] == LEVEL_SPEED) {
                    // tY can be negative here because the clamp above skips type 3. Java's % then
                    // gives a negative result, so 17 is added.
                    if (realTY < 0) {
                        realTY += 17;
                    }

                    s_mapBuffIndex[realTX][realTY] = tX + index * s_mapFTWidth;
                }

                DrawFarBgTile(s_gMapBuff,
                        realTX * 20,
                        realTY * 20,
                        tX + index * s_mapFTWidth);
            }
        }
    }

    /**
     * Draws the bottom layer straight to the screen. LEVEL_SPEED reads through the wrapped slot
     * table, and LEVEL_TYPE_3 draws no bottom layer.
     */
    private static void DrawMap_DrawBTTiles(Graphics g, int vX, int vY){
        
        if(vY<0) vY -= 20; // one extra tile row when the view is above the map origin
        
        int sX0 = vX / 20,
            sY0 = vY / 20,
            sX1 = (vX + 240 - 1) / 20,
            sY1;

        g.setClip(0, 0, 240, 320);
        if(vY<0) vY += 20;
        sY1 = (vY + 320 - 1) / 20;

        int sX0Off = sX0 * 20 - vX,
            sY0Off = sY0 * 20 - vY + 0;
        for (int x = sX0, xOff = sX0Off; x <= sX1; ++x, xOff += 20) {
            for (int y = sY0, yOff = sY0Off; y <= sY1; ++y, yOff += 20) {
                if (LEVEL_TYPE[s_level] == LEVEL_SPEED) {
                    int realTY = y%17; if(realTY < 0) realTY+=17;
                    DrawTile(g, xOff, yOff, s_mapBuffIndex[x%13][realTY]);
                }
                else if( LEVEL_TYPE[s_level] == LEVEL_TYPE_3 )
                {
                    
                }
                else
                    DrawTile(g, xOff, yOff, x + y * s_mapTWidth);
            }
        }
    }

    private static void DrawMap_DrawBT2Tiles(Graphics g, int vX, int vY){
        if(vY<0) vY -= 20; // one extra tile row when the view is above the map origin
        
        int sX0 = vX / 20,
            sY0 = vY / 20,
            sX1 = (vX + 240 - 1) / 20,
            sY1;

        g.setClip(0, 0, 240, 320);
        if(vY<0) vY += 20;
        sY1 = (vY + 320 - 1) / 20;
        
        int sX0Off = sX0 * 20 - vX,
            sY0Off = sY0 * 20 - vY + 0;
        for (int x = sX0, xOff = sX0Off; x <= sX1; ++x, xOff += 20) {
            for (int y = sY0, yOff = sY0Off; y <= sY1; ++y, yOff += 20) {
                DrawTileB2(g, xOff, yOff, x + y * s_mapB2TWidth);
            }
        }
    }

    private static void DrawMap_DrawPhisics(int vX, int vY){
        int sX0 = vX / 20,
            sY0 = vY / 20,
            sX1 = (vX + 240 - 1) / 20,
            sY1 = (vY + 320 - 1) / 20;

        SetClipScreen(0, 0, 240, 320);
        byte phys;
        int sX0Off = sX0 * 20 - vX,
            sY0Off = sY0 * 20 - vY;
        for (int x = sX0, xOff = sX0Off; x <= sX1; ++x, xOff+=20) {
            for (int y = sY0, yOff = sY0Off; y <= sY1; ++y, yOff += 20) {
                // The bounds check skips rows past the end of the physics data. A value of 0 draws
                // no outline, and any other value must be below the color table's length of 28.
                if( x + y * s_mapTWidth < s_mapDataP.length){
                    phys = s_mapDataP[x + y * s_mapTWidth];                 
                    if( phys != 0 ){
                        s_g.setColor( s_physic_color[ phys ]);
                        s_g.drawRect(xOff, yOff, 19, 19);
                    }
                }
            }
        }

    }

    /**
     * Maps a view position onto the 260x340 ring buffer and blits up to four rectangles so the
     * wrapped seams join on screen. Example: vX=250 gives bX0=250 and bX1=(490)%260=230, so 10 px
     * come from the right edge and 230 px from the left.
     */
    private static void DrawMap_DrawViewBuff(int vX, int vY) {
        // A negative vY is brought into 0..339 first, because Java's % keeps the sign and would
        // give a negative buffer offset.
        if(vY<0)
            vY = vY % 340 + 340;
        
        int bX0, bY0, bX1, bY1;
        bX0 = vX % MAPBUFF_WIDTH;
        bY0 = vY % MAPBUFF_HEIGHT;
        bX1 = (vX + SCREEN_WIDTH) % MAPBUFF_WIDTH;
        bY1 = (vY + SCREEN_HEIGHT) % MAPBUFF_HEIGHT;
        if (bX1 > bX0) {
            if (bY1 > bY0) {
                DrawMap_DrawBuff2Screen(bX0, bY0, 240, 320, 0, 0);
            }
            else {
                DrawMap_DrawBuff2Screen(bX0, bY0, 240, 320 - bY1, 0, 0);
                DrawMap_DrawBuff2Screen(bX0, 0, 240, bY1, 0, 320 - bY1);
            }
        }
        else {
            if (bY1 > bY0) {
                DrawMap_DrawBuff2Screen(bX0, bY0, 240 - bX1, 320, 0, 0);
                DrawMap_DrawBuff2Screen(0, bY0, bX1, 320, 240 - bX1, 0);
            }
            else {
                DrawMap_DrawBuff2Screen(bX0, bY0, 240 - bX1, 320 - bY1, 0, 0);
                DrawMap_DrawBuff2Screen(bX0, 0, 240 - bX1, bY1, 0, 320 - bY1);
                DrawMap_DrawBuff2Screen(0, bY0, bX1, 320 - bY1, 240 - bX1, 0);
                DrawMap_DrawBuff2Screen(0, 0, bX1, bY1, 240 - bX1, 320 - bY1);
            }
        }
    }

    private static void DrawMap_DrawBuff2Screen(int bX0, int bY0, int bX1, int bY1, int sX0, int sY0) {
	SetClipScreen(sX0, sY0, bX1, bY1);
	s_g.drawImage(s_imgMapBuff, sX0 - bX0, sY0 - bY0, 0);
    }

    private static void DrawFarBgTile(Graphics g, int x, int y, int index) {
        if ((s_mapDataF[index] & 0xFF) != 0xFF) {
            tileId = (int) s_mapDataF[index] & 0xFF;
            flipId = ((int) s_mapFlipF[index >> 2] & 0xFF);
            // The flip table holds four 2-bit entries per byte, with the first index in the top
            // bits. Example: index 5 is in byte 1, shifted right by (3-1)*2=4.
            flipId = (flipId >> ((3 - (index & 3)) << 1)) & 0x03;

            tileAF = s_sprTilesetF.GetAFrames(tileId);
            // A tile with more animation frames than the global frame counter shows the frame at
            // the counter value. Otherwise it shows its last frame, count-1.
            if( tileAF > m_curVTAnimFrame )
               tileAF = m_curVTAnimFrame ;
            else tileAF--;

            tileOffX = tileOffY = 0;
            // Bit 1 flips horizontally and bit 2 vertically. The paint origin is moved by a full
            // tile so the flipped image still covers the same 20x20 cell.
            if ((flipId & 1) != 0) {
                tileOffX = 20;
            }
            if ((flipId & 2) != 0) {
                tileOffY = 20;
            }
            s_sprTilesetF.PaintAFrame(g,
                                    tileId,
                                    tileAF,
                                    x + tileOffX,
                                    y + tileOffY,
                                    flipId,0,0);
        }
    }

    private static void DrawTile(Graphics g, int x, int y, int index) {
        // An out-of-range index is only logged and the tile is skipped. A tile value of 0xFF means
        // an empty cell in every layer.
        if( index < 0 || index >= s_mapDataB.length )
            GLLib.Dbg("invalid bottom map index : " + index);
        else if ((s_mapDataB[index] & 0xFF) != 0xFF) {
            tileId = (int) s_mapDataB[index] & 0xFF;
            flipId = ((int) s_mapFlipB[index>>2] & 0xFF);
            flipId = (flipId >> ((3 - (index & 3)) << 1)) & 0x03;
  			tileAF = s_sprTilesetB.GetAFrames(tileId);

            //////// animated tiles //////////////
  			if( tileAF > m_curVTAnimFrame )
                tileAF = m_curVTAnimFrame ;
            else 
                tileAF--;                
            ////////////////////////////////////////////////////////
            tileOffX = tileOffY = 0;
            if ((flipId & 1) != 0) {
                tileOffX = 20;
            }
            if ((flipId & 2) != 0) {
                tileOffY = 20;
            }
            s_sprTilesetB.PaintAFrame(g,
                                    tileId,
                                    tileAF,
                                    x + tileOffX,
                                    y + tileOffY,
                                    flipId, 0, 0);
        }
    }

    private static void DrawTileB2(Graphics g, int x, int y, int index) {
        if( index < 0 || index >= s_mapDataB2.length )
            GLLib.Dbg("invalid bottom2 map index : " + index);
        else if ((s_mapDataB2[index] & 0xFF) != 0xFF) {
            tileId = (int) s_mapDataB2[index] & 0xFF;
            flipId = ((int) s_mapFlipB2[index>>2] & 0xFF);
            flipId = (flipId >> ((3 - (index & 3)) << 1)) & 0x03;
            // When level data uses the same sprite for bottom and bottom2, s_sprTilesetB2 is null
            // and the bottom tileset is drawn instead.
            if( s_sprTilesetB2 != null )
                tileAF = s_sprTilesetB2.GetAFrames(tileId);
            else
                tileAF = s_sprTilesetB.GetAFrames(tileId);

            //////// animated tiles //////////////
            if( tileAF > m_curVTAnimFrame )
                tileAF = m_curVTAnimFrame ;
            else 
                tileAF--;
            ////////////////////////////////////////////////////////
	
            tileOffX = tileOffY = 0;
            if ((flipId & 1) != 0) {
                tileOffX = 20;
            }
            if ((flipId & 2) != 0) {
                tileOffY = 20;
            }
            if( s_sprTilesetB2 != null )
                s_sprTilesetB2.PaintAFrame(g,
                    tileId,
                    tileAF,
                    x + tileOffX,
                    y + tileOffY,
                    flipId,0,0);
            else
                s_sprTilesetB.PaintAFrame(g,
                    tileId,
                    tileAF,
                    x + tileOffX,
                    y + tileOffY,
                    flipId,0,0);
        }
    }

    public static int SendAlert(cActor target)
    {
        return 0;
    }

    public static int SendKilled(cActor dead) {
        for (int i = 0; i < s_actors_num; ++i) {
            if (s_actors[i] != null && s_actors[i] != dead &&
                s_actors[i].m_actorType == 1 &&
                s_actors[i].m_visRange <= 1)
            {
                s_actors[i].SendMessage(10, dead.m_pX, dead.m_pY, dead);
            }
        }
        return 0;
    }

    public static int SendArrowAttack(int x, int y, cActor assassin) {
        for(int i =0;i<s_actors_num;i++) {
            if(s_actors[i] != null && s_actors[i].m_visRange <= 1 && s_actors[i].m_actorType == 4 ) {
            	s_actors[i].SendMessage(10,x,y, assassin);
            }
        }
        
        return 0;
    }

    /**
     * Free slots are reused first, in LIFO order. When all 1000 slots are taken and none is free,
     * the actor is silently not added. -98 marks an actor that has no entity slot.
     */
    public static void AddActor(cActor actor) {
        actor.m_entityIndex = -98;
        if (s_free_actors_num > 0) {
            s_actors[s_free_actors_index[--s_free_actors_num]] = actor;
        }
        else if(s_actors_num < MAX_ACTORS)
            s_actors[s_actors_num++] = actor;
    }

    /**
     * The slot is set to null and pushed on the free list, so s_actors_num never shrinks. Loops
     * must therefore check for null. Actors that came from an entity are flagged -99 in
     * s_actorRemoved.
     */
    public static void RemoveActor(cActor actor) {
        if(actor == null) return;

        if(s_cameraCtrlActor == actor ){
            removeCamCtrl();
        }

        for (int i = 0; i < s_actors_num ;++i ) {
            if (s_actors[i] == actor) {
                if(actor.m_entityIndex != -98)
        			s_actorRemoved[actor.m_entityIndex] = -99;
				s_actors[i].Free();
                s_actors[i] = null;
                s_free_actors_index[s_free_actors_num++] = i;
                break;
            }
        }
    }

    /**
     * Frees every actor at or below the assassin's y position. This needs s_assassin to be
     * non-null.
     */
    public static void RemovePassedActorForLevelSpeed()
    {
    	for (int i = 0; i < s_actors_num ;++i ) {
	            if (s_actors[i] != null && s_actors[i].m_pY >= s_assassin.m_pY ) {
	            
				s_actors[i].Free();
                s_actors[i] = null;
                s_free_actors_index[s_free_actors_num++] = i;
					
	            }
	    }
    }

    public static cActor GetActorByUID(int ID) {
        if (s_assassin != null && s_assassin.m_uniID == ID)
            return s_assassin;

        for (int i = 0; i < s_actors_num; ++i) {
            if (s_actors[i] != null && s_actors[i].m_uniID == ID)
                return s_actors[i];
        }

        return null;
    }

    public static void AddCineActor(cActor actor) {
    }

    public static void removeAllCineActors() {
		return;
    }

    public static cActor GetCineActorByUID(int uID) {
    	
		return GetActorByUID(uID);
    }

	/**
	 * Each record is 21 bytes: anim, aframe, x and y as shorts at offsets 0-6, state at 8, flags
	 * at 12, active byte at 16, waypoint at 17. Positions are cut to 16 bits.
	 */
	public static void WriteActorInfo(cActor ac,int idx){
		Mem_SetShort(s_actorInfo,idx*ACTOR_INFO_CELL_LEN,(short)ac._nCrtAnim);
		Mem_SetShort(s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_INFO_FRAME,(short)ac._nCrtAFrame);
		Mem_SetShort(s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_INFO_X,(short)ac.m_pX);
		Mem_SetShort(s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_INFO_Y,(short)ac.m_pY);
		Mem_SetInt(  s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_INFO_STATE,ac.m_state);
		Mem_SetInt(  s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_INFO_FLAG,ac._flags);
		Mem_SetByte( s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_IS_ACTIVE,ac.m_IsActive ? 1 : 0);
		Mem_SetInt(  s_actorInfo,idx*ACTOR_INFO_CELL_LEN+ACTOR_CUR_WAYPOINT_ID,ac.curWaypointId);

	}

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

		for (int i = 0; i < SPRITE_MAX; i++) {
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

				s_max_souls_start_level = Mem_GetShort(s_recordData, RECORD_PLAYER_NOW_SOULS);
				s_max_hp_start_level = (byte) Mem_GetShort(s_recordData, RECORD_PLAYER_MAX_HP_LEVEL_START);
				// A stored max HP of zero or less, or one that no longer fits in a byte, falls
				// back to 40.
				if (s_max_hp_start_level <= 0) {
					s_max_hp_start_level = 40;
				}
				s_max_souls = s_max_souls_start_level;
				s_max_hp = s_max_hp_start_level;

				if (s_game_statePrev != SELECTLEVEL) {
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
					GLLib.Pack_Open(PACK_SPRITE);
					FlagLevelUseSpr();

				} else if (step < 75) {

					// steps 10..74 load the flagged sprites 0..64
					int spriteId = step - 10;

					if (SpriteUesdFlag[spriteId] == 1) {
						s_sprites[spriteId] = LoadSprite(spriteId);

						if (isNeedToBuildCache(spriteId)) {
							// On type 3 levels every palette is cached; otherwise only palette 0.
							if (LEVEL_TYPE[s_level] == LEVEL_SPEED) {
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

					s_sprites[SPRITE_EFFECT] = LoadSprite(SPRITE_EFFECT);
					s_sprites[SPRITE_WEAPON] = LoadSprite(SPRITE_WEAPON);
					s_sprites[SPRITE_HINT] = LoadSprite(SPRITE_HINT);

					if (LEVEL_TYPE[s_level] == LEVEL_SPEED) {

						s_sprites[SPRITE_HS_FM_SHADOW] = LoadSprite(SPRITE_HS_FM_SHADOW);
						s_sprites[SPRITE_HS_FM_SHADOW].BuildCacheImages(1, 0, -1, -1);
						s_sprites[SPRITE_HS_FM_SHADOW].FreeCacheData();

						s_sprites[SPRITE_S_BOAT] = LoadSprite(SPRITE_S_BOAT);
						s_sprites[SPRITE_S_BOAT].BuildCacheImages(0, 0, -1, -1);
						s_sprites[SPRITE_S_BOAT].BuildCacheImages(1, 0, -1, -1);
						s_sprites[SPRITE_S_BOAT].FreeCacheData();

						if (s_sprites[SPRITE_HS_WEAPON] == null) {
							s_sprites[SPRITE_HS_WEAPON] = LoadSprite(SPRITE_HS_WEAPON);
						}

						if (s_sprites[SPRITE_HS_BONUS] == null) {
							s_sprites[SPRITE_HS_BONUS] = LoadSprite(SPRITE_HS_BONUS);
							s_sprites[SPRITE_HS_BONUS].BuildCacheImages(0, 0, -1, -1);
							s_sprites[SPRITE_HS_BONUS].FreeCacheData();
						}
					}
				} else if (step == 76) {

					if (s_sprites[SPRITE_ITEM] == null) {
						s_sprites[SPRITE_ITEM] = LoadSprite(SPRITE_ITEM);
					}
					s_sprites[SPRITE_ITEM].BuildCacheImages(0, 0, -1, -1);
					s_sprites[SPRITE_ITEM].FreeCacheData();

				} else if (step == 77) {

					if (s_sprites[SPRITE_ITEM2] != null) {
						s_sprites[SPRITE_ITEM2].BuildCacheImages(0, 0, -1, -1);
						s_sprites[SPRITE_ITEM2].FreeCacheData();
					}

				} else if (step == 78) {

					if (s_sprites[SPRITE_SHADOW] == null) {
						s_sprites[SPRITE_SHADOW] = LoadSprite(SPRITE_SHADOW);
						ModifyPaletteAlphaPercent(s_sprites[SPRITE_SHADOW], 0, 55, false);
					}
					if (s_sprites[SPRITE_SWORD_LIGHT] == null) {
						s_sprites[SPRITE_SWORD_LIGHT] = LoadSprite(SPRITE_SWORD_LIGHT);
						s_sprites[SPRITE_SWORD_LIGHT].ModifyPaletteAlphaUsingAltPalette(0, 1);
						ModifyPaletteAlphaPercent(s_sprites[SPRITE_SWORD_LIGHT], 0, 80, true);
					}
					if (s_sprites[SPRITE_MARK_SHAPES] == null) {
						s_sprites[SPRITE_MARK_SHAPES] = LoadSprite(SPRITE_MARK_SHAPES);
						s_sprites[SPRITE_MARK_SHAPES].ModifyPaletteAlphaUsingAltPalette(0, 0);
						ModifyPaletteAlphaPercent(s_sprites[SPRITE_MARK_SHAPES], 0, 90, true);
					}
					if (s_sprites[SPRITE_UMBRAGE] != null) {
						ModifyPaletteAlphaPercent(s_sprites[SPRITE_UMBRAGE], 0, 55, false);
					}
					GLLib.Pack_Close();
					if (GLLibConfig.useSystemGc) {
						System.gc();
					}

				} else if (step == 79) {
					if (s_sprites[SPRITE_FIREWORK] != null) {
						s_sprites[SPRITE_FIREWORK].BuildCacheImages(0, 0, -1, -1);
						s_sprites[SPRITE_FIREWORK].BuildCacheImages(1, 0, -1, -1);
						s_sprites[SPRITE_FIREWORK].BuildCacheImages(2, 0, -1, -1);
						s_sprites[SPRITE_FIREWORK].FreeCacheData();
					}

					if (s_level == 8) {
						if (s_sprites[SPRITE_BOSSSHELL] != null) {
							for (int i = 0; i < s_sprites[SPRITE_BOSSSHELL]._palettes; i++) {
								s_sprites[SPRITE_BOSSSHELL].BuildCacheImages(i, 0, -1, -1);
							}
						}
						// This call runs even when the sprite is null, so on level 8 sprites 60,
						// 58, 54 and 59 must already have been loaded by the flagged-sprite steps.
						s_sprites[SPRITE_BOSSSHELL].FreeCacheData();

						if (s_sprites[SPRITE_DECO_WETLAND] != null) {
							s_sprites[SPRITE_DECO_WETLAND].BuildCacheImages(0, 0, -1, -1);
						}
						s_sprites[SPRITE_DECO_WETLAND].FreeCacheData();
					}
					if (GLLibConfig.useSystemGc) {
						System.gc();
					}
				} else if (step == 80) {

					if (s_level == 8) {

						if (s_sprites[SPRITE_FINALBOSS] != null) {
							for (int pal = 0; pal < s_sprites[SPRITE_FINALBOSS]._palettes; pal++) {
								s_sprites[SPRITE_FINALBOSS].BuildCacheImages(pal, 0, -1, -1);
							}
						}
						s_sprites[SPRITE_FINALBOSS].FreeCacheData();

						if (s_sprites[SPRITE_ASSASSIN] != null) {
							s_sprites[SPRITE_ASSASSIN].BuildCacheImages(0, 0, -1, -1);
						}

						if (s_sprites[SPRITE_BOSSEX] != null) {
							for (int pal = 0; pal < s_sprites[SPRITE_BOSSEX]._palettes; pal++) {
								s_sprites[SPRITE_BOSSEX].BuildCacheImages(pal, 0, -1, -1);
							}
						}
						s_sprites[SPRITE_BOSSEX].FreeCacheData();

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

		for (int i = 0; i < SPRITE_MAX; i++) {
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
			AddStatistic(STATISTIC_RESTART);

			//Load saved data
			if (Mem_GetShort(s_recordData, RECORD_RECORDPOINT) != 0) {
				s_assassin.m_pX = Mem_GetShort(s_recordData, RECORD_PLAYERX);
				s_assassin.m_pY = Mem_GetShort(s_recordData, RECORD_PLAYERY);
				s_assassin.m_flipX = Mem_GetShort(s_recordData, RECORD_PLAYER_FLIPX) == 1;
				s_assassin.s_assUnlockWeapon = Mem_GetShort(s_recordData, RECORD_PLAYER_UNLOCK_WEAPON);
				s_assassin.s_assWeapon = Mem_GetShort(s_recordData, RECORD_PLAYER_NOW_WEAPON);

				InitWeaponInterface();

				s_statistic[STATISTIC_KILL_ENEMY] = Mem_GetShort(s_recordData, RECORD_PLAYER_KILL_ENEMY);
				s_statistic[STATISTIC_SILENT_KILL] = Mem_GetShort(s_recordData, RECORD_PLAYER_SILENT_KILL);
				// The saved play time is stored divided by the frame limit and scaled back to
				// frames here.
				s_statistic[STATISTIC_TIME] = Mem_GetShort(s_recordData, RECORD_LEVEL_TIME) * GLLibConfig.FPSLimiter;
				s_statistic[STATISTIC_HORSE_BONUS] = Mem_GetShort(s_recordData, RECORD_HORSE_BONUS);
				s_statistic[STATISTIC_COINS_NUM] = Mem_GetShort(s_recordData, RECORD_COINS_NUM + (s_level << 1));

				s_max_hp = (byte) Mem_GetShort(s_recordData, RECORD_PLAYER_NOW_MAX_HP);
				s_hp_len = (byte) Mem_GetShort(s_recordData, RECORD_PLAYER_NOW_HP_LEN);

				s_max_souls = Mem_GetShort(s_recordData, RECORD_PLAYER_NOW_SOULS);
				s_Alchemical_step = (byte) Mem_GetShort(s_recordData, RECORD_PLAYER_ALCHEMICAL_STEP);
				s_time = Mem_GetShort(s_recordData, RECORD_TIMER_LEAVE_TIME);
				IsFireWorkWorking = Mem_GetByte(s_recordData, RECORD_FIREWORKS) != 0;

				cActor.IsInHideRange = Mem_GetByte(s_recordData, RECORD_HIDERANGE) != 0;

				for (int i = 0; i < cActor.FightTurorialsEnable.length; i++) {
					boolean enable = Mem_GetByte(s_recordData, RECORD_TUROR_INFO + i) != 0;
					cActor.FightTurorialsEnable[i] = enable;
				}

				// restore the final boss
				if (s_finalboss != null)
				{
					s_finalboss.m_blood = Mem_GetShort(s_recordData, RECORD_FINALBOSS_BLOOD_INFO);
					s_finalboss.m_params[FINALBOSS_INITPOSX] = Mem_GetShort(s_recordData, RECORD_FINALBOSS_INIT_POSX);
					s_finalboss.m_params[FINALBOSS_INITPOSY] = Mem_GetShort(s_recordData, RECORD_FINALBOSS_INIT_POSY);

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
			Mem_SetShort(s_recordData, RECORD_RECORDPOINT, (short) 0);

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

		setGameState(LEVEL);
		// Use to play interrupted sound
		if (s_interruptedSoundId >= 0) {
			playLevelSound();
		}

	}

    ////////////////////////////////////////////////////////////////
    // Load Map
    ////////////////////////////////////////////////////////////////
    private static byte[] ReadTileMap(int _pkgIndex) throws Exception {
        byte[] map = Pack_ReadData(_pkgIndex);
        byte[] info = Pack_ReadData(_pkgIndex + 1);

        // The info entry (the pack entry after the map) holds the width and height as 16-bit
        // little-endian values: bytes 0-1 and 2-3.
        s_mapTWidth = (info[0] & 0xFF) + ((info[1] & 0xFF) << 8);
        s_mapTHeight = (info[2] & 0xFF) + ((info[3] & 0xFF) << 8);
        Dbg("map width  : " + s_mapTWidth);
        Dbg("map height : " + s_mapTHeight);

        return map;
    }

    private static byte[] ReadFlipMap(int _pkgIndex) throws Exception {
        byte[] data = Pack_ReadData(_pkgIndex);
        return data;
    }

    private static void LoadMap(int _level) throws Exception {
        {
            /* FAR */
            Pack_Open(LEVEL_F_MAP[_level]);
            if (LEVEL_TYPE[_level] != LEVEL_TYPE_3) {
                s_mapDataF = ReadTileMap(8);
                s_mapFlipF = ReadFlipMap(10);
            }
            // Copied unconditionally; when the far layer is skipped, this picks up whatever size
            // the previous read left behind.
            s_mapFTWidth = s_mapTWidth;
            s_mapFTHeight = s_mapTHeight;
            Pack_Close();
        }

        {
            /* PLAY */
            Pack_Open(s_levelPack[_level]);

            /* BACK */
            if (LEVEL_TYPE[s_level] != LEVEL_SPEED) {
                s_mapDataB = ReadTileMap(4);
                s_mapFlipB = ReadFlipMap(6);
            }

            /* LAYER */

            if (LEVEL_TYPE[_level] == LEVEL_TYPE_3) {

            }

            /* BACK2 */
            if (LEVEL_TYPE[_level] == LEVEL_TYPE_4Layer) {

                s_mapDataB2 = ReadTileMap(11);
                s_mapFlipB2 = ReadFlipMap(13);
                // ReadTileMap overwrites the shared s_mapTWidth/Height on every call, so each
                // layer's size has to be copied out right after its own read. The play layer is
                // read last, so its size is the one left in s_mapTWidth/Height.
                s_mapB2TWidth = s_mapTWidth;
                s_mapB2THeight = s_mapTHeight;
            }

            s_mapDataP = ReadTileMap(1);

            // Tiles are 20 pixels square; for example, a 30x16 tile map gives 600x320 pixels.
            // These values come from the play layer, read last in this pack.
            s_mapWidth = s_mapTWidth * 20;
            s_mapHeight = s_mapTHeight * 20;

            Pack_Close();


            // Tile value -1 (0xFF in the file) is normalised to 0 after loading, so play-layer
            // reads never see -1.
            for (int i = 0; i < s_mapDataP.length; i++) {
                if (s_mapDataP[i] == -1) {
                    s_mapDataP[i] = 0;
                }
            }

        }


    }

    private static void FreeMap() {
        s_mapDataB = null;
        s_mapFlipB = null;
        s_mapDataB2 = null;
        s_mapFlipB2 = null;
        s_mapDataP = null;
        s_mapDataF = null;
        s_mapFlipF = null;
        s_mapDataL = null;
        s_mapFlipL = null;
    }

    ////////////////////////////////////////////////////////////////
    // end of
    ////////////////////////////////////////////////////////////////

    public static int GetTilesetP(int _x, int _y) {
        int index = 0;

        // Only _y's upper bound is checked here; a negative _y is handled below, returning 0 on
        // type 3 levels and tile 20 on others. Anything outside the horizontal range or below the
        // map also reads as tile 20.
        if ((_x >= 0) && (_x < s_mapTWidth) && (_y < s_mapTHeight)) {
            if (LEVEL_TYPE[s_level] == LEVEL_SPEED) {
                if (_y < 0) {
                    return 0;
                }
            } else {
                if (_y < 0) {
                    return 20;
                }

            }

            // Type 3 levels wrap coordinates into a 13x17 ring buffer through s_mapBuffIndex, so
            // that table must be filled before this is called on such a level.
            if (LEVEL_TYPE[s_level] == LEVEL_SPEED) {
                int indexX = _x % 13;
                int indexY = _y % 17;

                index = s_mapBuffIndex[indexX][indexY];
                return s_mapDataP[index];
            } else {
                index = (_x + (_y * s_mapTWidth));
            }



            return s_mapDataP[index];
        }

        return 20;
    }

    public static void SetTilesetP(int _x, int _y, int _new) {
        if ((_x >= 0) && (_y >= 0) && (_x < s_mapTWidth) && (_y < s_mapTHeight)) {
            s_mapDataP[_x + _y * s_mapTWidth] = (byte) _new;
        }
    }

    public static int fastDistance(int vecX, int vecY) {
        // approximate vector length without a square root
        if (vecX == 0 && vecY == 0) {
            return 0;
        }

        if (vecX < 0) {
            vecX = -vecX;
        }
        if (vecY < 0) {
            vecY = -vecY;
        }

        int min = (vecX > vecY ? vecY : vecX);
        // Approximates sqrt(x^2 + y^2) as x + y - min*(1/2 + 1/4 - 1/8), using shifts only.
        // Example: (3, 4) gives 7 - 1 - 0 + 0 = 6 against an exact 5; (10, 0) gives exactly 10.
        return vecX + vecY - (min >> 1) - (min >> 2) + (min >> 3);
    }

    private static ASprite LoadSprite(int _pkgIndex) throws Exception {
        ASprite spr = new ASprite();

        spr.Load(Pack_ReadData(_pkgIndex), 0);

        switch (_pkgIndex) {

            case SPRITE_HS_FM_SHADOW:
            case SPRITE_S_BOAT:
            case SPRITE_HS_WEAPON:
                spr.ModifyPaletteAlphaUsingAltPalette(1, 2);
                break;

            case SPRITE_SOUL:
                spr.ModifyPaletteAlphaUsingAltPalette(0, 1);
                break;
        }

        return spr;
    }

    public static ASprite GetSprite(int _index) {
        // SPRITE_MAX is the upper bound of s_sprites; out-of-range indices return null rather than
        // throwing.
        if ((_index >= SPRITE_MAX) || (_index < 0)) {
            Dbg("ERROR : sprite index [" + _index + "] is out of range");
            return null;
        }
        return s_sprites[_index];
    }

    ////////////////////////////////////////////////////////////////
    // Strings handling
    ////////////////////////////////////////////////////////////////

    private static void LoadStrings(int pack) {
        try {

            Pack_Open(PACK_TEXT);

            s_LevelString = null;
            s_LevelString = Str_LoadPack(Pack_ReadData(pack));


            Pack_Close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static String[] Str_LoadPack(final byte[] data) {
        int i;
        String[] str = null;

        if (data == null) {
            return str;
        }

        try {
            ByteArrayInputStream fis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(fis);

            // number of strings
            i = (dis.read() & 0xFF) + (dis.read() << 8);
            str = new String[i];

            // read each string
            for (i = 0; i < str.length; i++) {
                str[i] = dis.readUTF();
            }

            dis.close();
            dis = null;
            fis.close();
            fis = null;

        } catch (Exception ex) {
        }

        return (str);
    }

    static String GetString(int module, int index) {
        if (module == 0) {
            // Indices 1000 and above are menu and string ids that map onto the same common table
            // offset by 1000, so 1032 reads s_commString[32].
            if (index >= 1000) {
                return s_commString[index - 1000];
            } else {
                return s_commString[index];
            }
        } else {
            return s_LevelString[index];
        }
    }

    public static String getCommonString(int index) {
        return GetString(0, index);
    }

    ////////////////////////////////////////////////////////////////
    // end of
    ////////////////////////////////////////////////////////////////

    static int Mem_SetByte(byte[] data, int offset, int val) {
        data[offset++] = (byte) (val);
        return offset;
    }

    /**
     * The Mem_* helpers use little-endian layout and return the offset just past the bytes
     * written, so calls can be chained.
     */
    static int Mem_SetShort(byte[] data, int offset, short val) {
        data[offset++] = (byte) ((val) & 0xff);
        data[offset++] = (byte) ((val >>> 8) & 0xff);
        return offset;
    }

    static int Mem_SetInt(byte[] data, int offset, int val) {
        data[offset++] = (byte) ((val) & 0xff);
        data[offset++] = (byte) ((val >>> 8) & 0xff);
        data[offset++] = (byte) ((val >>> 16) & 0xff);
        data[offset++] = (byte) ((val >>> 24) & 0xff);
        return offset;
    }

    static int Mem_SetLong(byte[] data, int offset, long val) {
        data[offset++] = (byte) ((val) & 0xff);
        data[offset++] = (byte) ((val >>> 8) & 0xff);
        data[offset++] = (byte) ((val >>> 16) & 0xff);
        data[offset++] = (byte) ((val >>> 24) & 0xff);
        data[offset++] = (byte) ((val >>> 32) & 0xff);
        data[offset++] = (byte) ((val >>> 40) & 0xff);
        data[offset++] = (byte) ((val >>> 48) & 0xff);
        data[offset++] = (byte) ((val >>> 56) & 0xff);
        return offset;
    }

    static int Mem_SetArray(byte[] data, int offset, byte[] val) {
        System.arraycopy(val, 0, data, offset, val.length);
        return offset + val.length;
    }

    static byte Mem_GetByte(byte[] data, int offset) {
        return data[offset];
    }

    static short Mem_GetShort(byte[] data, int offset) {
        return (short) (data[offset++] & 0xFF
                | (data[offset++] & 0xFF) << 8);
    }

    static int Mem_GetInt(byte[] data, int offset) {
        return ((data[offset++] & 0xFF)
                | (data[offset++] & 0xFF) << 8
                | (data[offset++] & 0xFF) << 16
                | (data[offset++] & 0xFF) << 24);
    }

    static long Mem_GetLong(byte[] data, int offset) {
        return (data[offset++] & 0xFFL)
                | (data[offset++] & 0xFFL) << 8
                | (data[offset++] & 0xFFL) << 16
                | (data[offset++] & 0xFFL) << 24
                | (data[offset++] & 0xFFL) << 32
                | (data[offset++] & 0xFFL) << 40
                | (data[offset++] & 0xFFL) << 48
                | (data[offset++] & 0xFFL) << 56;
    }

    static int Mem_GetArray(byte[] data, int offset, byte[] val) {
        System.arraycopy(data, offset, val, 0, val.length);
        return offset + val.length;
    }

    public static void SetMenuIndex(int menu) {
        s_menuPos = 0;
        s_menuIndex = menu;
        s_menuLength = s_menus[menu].length;
        s_confirmQuestionHeight = 0;
        ResetMMActors();

        switch (menu) {
            case 0:
                s_menuTitle = 1000;
                // Main-menu items are dropped from the shown length when there is no saved record
                // or no IGP entry. GetMMStringPos applies the same skips to map a visible position
                // back onto s_menus[0], so the two must stay in step.
                if (!HasRecord()) {
                    s_menuLength--;
                }
                if (!HasIGP()) {
                    s_menuLength--;
                }
                break;
            case 1:
                s_menuTitle = 1070;
                break;
            case 2:
                s_menuTitle = 1069;
                s_menuPos = 1;
                // Record byte 70 set to zero hides the last item of this menu; the cursor starts
                // on the second item.
                if (Mem_GetByte(s_recordData, RECORD_UNLOCK_HARD) == 0) {
                    s_menuLength--;
                }
                break;
            case 3: {
                s_menuTitle = -1;
                if (s_confirmQuestion != -1) {
                    // Question and description wrap at 155 pixels; their heights, plus 8 and 4
                    // pixels of padding, enlarge the confirm box.
                    short len = s_sprFontSmall.WraptextB(getCommonString(s_confirmQuestion), 155, 0)[0];
                    s_confirmQuestionHeight = s_sprFontSmall.GetTextHeight(len) + 8;
                }
                if (s_confirmDesc != -1) {
                    short len = s_sprFontSmall.WraptextB(getCommonString(s_confirmDesc), 155, 0)[0];
                    s_confirmQuestionHeight += s_sprFontSmall.GetTextHeight(len) + 4;
                }
                break;
            }
            case 4: {
                s_menuTitle = 1004;
                // In INGAMEMENU, the last two items are hidden.
                if (s_game_state == INGAMEMENU) {
                    s_menuLength -= 2;
                } else if (!canResetRecord()) {
                    s_menuLength--;
                }
                break;
            }
        }

        if (s_menuIndex == 0) {
            s_menuItemH = 150;
        } else {
            // Each item row is 21 pixels, plus 4 of margin; the main menu uses a fixed 150. The
            // background adds 37 pixels for the title and borders.
            s_menuItemH = s_menuLength * 21 + 4;
        }
        s_menuItemH += s_confirmQuestionHeight;
        s_menuBGH = 37 + s_menuItemH;
    }

    private static boolean HasRecord() {
        return Mem_GetByte(s_recordData, RECORD_LEVEL) > 0 || hasContinue == 1;
    }

    private static boolean canResetRecord() {
        return Mem_GetByte(s_recordData, RECORD_LEVEL) > 0
                || Mem_GetShort(s_recordData, RECORD_PLAYER_NOW_SOULS) > 0
                || hasContinue == 1;
    }

    /**
     * Has a side effect: it rewrites main-menu slot 3 with the label matching the IGP entry type.
     * It returns false, leaving the slot unchanged, when there is no entry.
     */
    private static boolean HasIGP() {
        switch (IGP.getMenuEntry()) {
            case 0:
                s_menus[0][3] = 1032;
                break;
            case 1:
                s_menus[0][3] = 1033;
                break;
            case 2:
                s_menus[0][3] = 1034;
                break;
            default:
                return false;
        }
        return true;
    }

    private static int GetMMStringPos(int menu, int pos) {
        if (menu != 0) {
            return pos;
        }
        // pos >= 0 is always true for visible rows, so the missing record item (slot 0) shifts
        // every row by one. The IGP check runs on the already-shifted position.
        if (pos >= 0 && !HasRecord()) {
            pos++;
        }
        if (pos >= 3 && !HasIGP()) {
            pos++;
        }
        return pos;
    }

    private static void DrawMenuBG() {
        s_g.setClip(0, 0, 240, 320);
        s_g.setColor(0xffffff);
        s_g.fillRect(0, 0, 240, 320);
        if (s_refreshAll) {
            if (s_menuSprites[MENU_SPRITE_MENU_BG] != null) {
                s_menuSprites[MENU_SPRITE_MENU_BG].PaintAFrame(s_g, MENU_BG_SPLASH, 0, 0, 0, 0, 0, 0);
            }
            s_refreshAll = false;
        }
    }

    private static void DrawMenuBox(int cx, int y, int w) {
        int x = cx - (w >> 1);
        // The box is centred on cx and framed by a 6-pixel border on every side, matching the
        // 6-pixel corner frames in DrawAlphaRoundRect.
        int sx = x - 6, sy = y - 6, sw = w + 12;
        s_g.setClip(sx, sy, sw, s_menuBGH);

        DrawAlphaRoundRect(sx, sy, sw, s_menuBGH);
        s_g.setColor(0x8F8F8F);
        s_g.fillRect(x, y + 25, w, s_menuItemH);
    }

    public static void DrawAlphaRoundRect(int sx, int sy, int sw, int sh) {
        AlphaRect_SetColor(0x8FFFFFFF);
        AlphaRect_Draw(s_g, sx + 6, sy, sw - 12, sh);
        AlphaRect_Draw(s_g, sx, sy + 6, 6, sh - 12);
        AlphaRect_Draw(s_g, sx + sw - 6, sy + 6, 6, sh - 12);
        s_g.setColor(0x8F8F8F);
        s_g.drawLine(sx + 6, sy, sx + sw - 6, sy);
        s_g.drawLine(sx + 6, sy + sh - 1, sx + sw - 6, sy + sh - 1);
        s_g.drawLine(sx, sy + 6, sx, sy + sh - 6);
        s_g.drawLine(sx + sw - 1, sy + 6, sx + sw - 1, sy + sh - 6);
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_CORNER_LT, sx, sy, 0, 0, 0);
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_CORNER_LB, sx, sy + sh - 6, 0, 0, 0);
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_CORNER_RT, sx + sw - 6, sy, 0, 0, 0);
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_CORNER_RB, sx + sw - 6, sy + sh - 6, 0, 0, 0);
    }

    /**
     * Redraws the shake image with each band of rows shifted horizontally by a random amount.
     * s_itemShakeStep must be a valid index into ITEM_SHAKE_STEPS (0..2), so the wave narrows 7,
     * 5, 3 as the step advances. Both pixel buffers are allocated on every call.
     */
    private static void ApplyShakeEffect() {
        int width = s_itemShakeImage.getWidth();
        int height = s_itemShakeImage.getHeight();
        int[] src = new int[width * height];
        int[] dst = new int[width * height];
        s_itemShakeImage.getRGB(src, 0, width, 0, 0, width, height);
        int wave = ITEM_SHAKE_STEPS[s_itemShakeStep];
        int offset = 0;
        for (int y = 0; y < height; y++) {
            // A new random offset is chosen only every third row, so the image shears in 3-row
            // bands rather than per line.
            if (y % 3 == 0) {
                offset = GLLib.Math_Rand(0, 2);
                if (offset == 0) {
                    offset = -1;
                }
                // Direction is -1 or a non-zero value from Math_Rand(0, 2), scaled by a random
                // amount up to the current step's wave size; a zero magnitude leaves the band
                // unshifted.
                offset = offset * GLLib.Math_Rand(0, wave);
            }
            // Positive offset shifts the row right; the first offset pixels are padded with the
            // row's leftmost source pixel so no gap shows. |offset| never exceeds wave (at most
            // 7), well under the 146-pixel row width.
            if (offset >= 0) {
                for (int i = 0; i < offset; i++) {
                    dst[y * width + i] = src[y * width];
                }
                System.arraycopy(src, y * width, dst, y * width + offset, width - offset);
            } else {
                // Negative offset shifts the row left by -offset: copy from src starting -offset
                // pixels in, then pad the last -offset pixels with the row's rightmost source
                // pixel (start - 1 is the last pixel written from src). Example: width 146, offset
                // -3 copies src[3..145] to dst[0..142] and fills dst[143..145] with the value at
                // dst[142].
                System.arraycopy(src, y * width - offset, dst, y * width, width + offset);
                int start = y * width + width + offset;
                for (int i = 0; i < -offset; i++) {
                    dst[start + i] = dst[start - 1];
                }
            }
        }
        s_itemShakeGraphics.drawRGB(dst, 0, width, 0, 0, width, height, false);
    }

    private static void DrawMenuBG2() {
        s_g.setClip(0, 0, 240, 320);
        s_g.drawImage(s_PFX_screenBuffer, 0, 0, 0);
    }

    /**
     * Draws the menu chosen by s_menuIndex at m_pX, m_pY. Rows are 21 pixels apart; the main menu
     * (index 0) shows a window of 6 rows starting at k_menu_start_index, the others show all
     * s_menuLength rows.
     */
    private static void DrawMenu(int m_pX, int m_pY)
    {
        int i;
        String str;
        
        s_refreshAll = true;
        
        // Draw box
        DrawMenuBox(m_pX, m_pY, 163);
        s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_TITLE, m_pX, m_pY, 0, 0, 0);
        
        if(s_menuTitle!=-1){
        	str = getCommonString(s_menuTitle);
        	s_sprFont.SetCurrentPalette(0);
            s_sprFont.DrawString(s_g, str, m_pX+5, m_pY+6, 17, true);
            s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_TITLE_ICON, m_pX-(ASprite._text_w>>1)-5, m_pY+6, 0, 0, 0);
        }
        
        m_pY += 27;
        
        if(s_menuIndex==3){
	        if(s_confirmDesc!=-1){
	        	m_pY += 4;
	        	str = getCommonString(s_confirmDesc);
	        	txtDrawPageCustom(s_sprFontSmall, 1, str, m_pX, m_pY, 155, s_confirmQuestionHeight, 0, 17);
	        	// Moves down by the wrapped line count from txtDrawPageCustom times the font line
	        	// height plus 1.
	        	m_pY += ASprite._warpTextInfo[0]*(s_sprFont._text_h+1);
	        }
	        if(s_confirmQuestion!=-1){
	        	m_pY += 4;
	        	str = getCommonString(s_confirmQuestion);
	        	txtDrawPageCustom(s_sprFontSmall, 1, str, m_pX, m_pY, 155, s_confirmQuestionHeight, 0, 17);
	        	m_pY += ASprite._warpTextInfo[0]*(s_sprFont._text_h+1);
	        	m_pY += 4;
        	}
        }
        
        if(s_menuIndex== 0)
        {
        	m_pY += 10;
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_OK_UP, (s_game_currentFrameNB % s_sprites[SPRITE_INTERFACE].GetAFrames(INTERFACE_OK_UP)), m_pX, m_pY-3, 0, 0, 0);
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_OK_DOWN, (s_game_currentFrameNB % s_sprites[SPRITE_INTERFACE].GetAFrames(INTERFACE_OK_DOWN)), m_pX, m_pY+126+3, 0, 0, 0);
        }
        int numItems;
        if (s_menuIndex == 0) {
            numItems = 6;
        }
        else {
            numItems = s_menuLength;
            // Only the main menu scrolls, so other menus always start at their first item.
            k_menu_start_index = 0;
        }
        for (i = k_menu_start_index; i < k_menu_start_index + numItems; i++)
        {
            // The plain row background is skipped under the selection while its animation is still
            // running.
            if (s_menuPos != i || !s_MMSelectActors[1].IsAnimEnded())
            {
                s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, MENU_FRAME_BAR_UNSELECT, m_pX, m_pY, 0, 0, 0);
            }

            if ((s_menuPos == i) && (!s_isAlphaSplash))
            {
                if (s_MMSelectActors[1].IsAnimEnded())
                {
                    s_MMSelectActors[1]._flags |= 0x40;
                }

                s_MMSelectActors[1].m_pX = m_pX;
                s_MMSelectActors[1].m_pY = m_pY;
                s_MMSelectActors[1].PaintSprite(0, 0);
                s_MMSelectActors[1].UpdateSpriteAnim();

                if (s_MMSelectActors[0].IsAnimEnded())
                {
                    s_MMSelectActors[0]._flags |= 0x40;
                }

                s_MMSelectActors[0].m_pX = m_pX-80;
                s_MMSelectActors[0].m_pY = m_pY+5;
                s_MMSelectActors[0].PaintSprite(0, 0);
                s_MMSelectActors[0].UpdateSpriteAnim();
            }

            int strId = GetMMStringPos(s_menuIndex, i);

            
            // manage frame icon index
            int frameIcon = ((s_menuPos == i) ? (18 + i) : (9 + i));
            if(s_menuIndex==0){
	            if(s_menuPos==i){
	            	frameIcon = s_MMIconIndexs[strId];
	            }
	            else{
	            	frameIcon = s_MMIconIndexs[strId]-9;
	            }
            }
            else if(s_menuIndex==1){
            	if(i==s_menus[1].length-1){
            		frameIcon = (s_menuPos==i) ? 24 : 15;
            	}
            }

            

            // manage string
            s_sprFont.SetCurrentPalette(((s_menuPos == i) ? 1 : 2));
            str = getCommonString(s_menus[s_menuIndex][strId]);
            
            String dynText = ": ";
        	
        	switch (s_menus[s_menuIndex][strId]) {
	         case 1032:
	         case 1033:
	         case 1034:
	        	 if ((!s_visitedIGP) && (((s_game_currentFrameNB % 10) > 5))) {
	                 // Add a blinking point while the IGP has not been visited
                     s_g.setClip(0, 0, 240, 320);
	                 s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_NEW, 0, m_pX + 88, m_pY, 0, 0, 0);
	             }
	             // No break
	         case 1101:
	        	 s_sprFont.SetCurrentPalette(3);
                 break;

             case 1081:
             	 str+=dynText+GetString(0, s_soundBGMOn ? MUSIC_VOLUME_STRINGS[1] : MUSIC_VOLUME_STRINGS[0]);
                 break;
                 
             case 1082:
             	 str+=dynText+GetString(0, SFX_VOLUME_STRINGS[s_soundSFXOn ? 1 : 0]);
                 break;

             case 1095:
            	 str+=dynText+GetString(0, 1035+s_difficulty);
                 break;
             
           }
         
         s_sprFont.UpdateStringOrCharsSize(str, null);
         if (s_menuPos == i) {
             // A selected label wider than the 121-pixel clip scrolls 1 pixel per frame and
             // restarts from -121 once fully off.
             if ((s_sprFont._text_w) > 121) {
                 s_menuStrOffX++;
                 if (s_menuStrOffX > s_sprFont._text_w) {
                     s_menuStrOffX = -121;
                 }
             }
             else {
                 s_menuStrOffX = 0;
             }
         }
         else if ((s_sprFont._text_w) > 121) {
             // limit the length of the text and add ...
             int pos = str.indexOf(' ');
             int lastPos = pos;

             if (lastPos < 0) {
                 lastPos = 10; // set a good limit
             }

             while ((pos != -1) && (pos < 10)) {
                 lastPos = pos;
                 pos = str.indexOf(' ', pos + 1);
             }

             str = str.substring(0, lastPos) + "...";
         }


         // The shaking row is drawn off-screen into the 146x20 image first so the effect can move
         // the whole row together.
         if ((s_menuPos == i) && (s_isItemShake) && (!s_isAlphaSplash)) {
             s_itemShakeGraphics.setColor(0xFFFFFF);
             s_itemShakeGraphics.fillRect(0, 0, s_itemShakeImage.getWidth(), s_itemShakeImage.getHeight());
             s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_itemShakeGraphics, frameIcon, 11, 2, 0, 0, 0);

             s_itemShakeGraphics.setClip(25, 3, 121, 20);
             if(s_menuIndex==3)
             {
             	s_sprFont.DrawString(s_itemShakeGraphics, str, 65, 3, 17, true);
             }else
            	 s_sprFont.DrawString(s_itemShakeGraphics, str, 25 - s_menuStrOffX, 3, 0, true);
             s_itemShakeGraphics.setClip(0, 0, s_itemShakeImage.getWidth(), s_itemShakeImage.getHeight());

             // Apply shake effect on image
             ApplyShakeEffect();

             // Next shake effect
             s_itemShakeStep++;

             // After the three shake steps the effect stops until it is set off again.
             if (s_itemShakeStep >= ITEM_SHAKE_STEPS.length) {
                 s_itemShakeStep = 0;
                 s_isItemShake = false;
             }

             s_g.drawImage(s_itemShakeImage, m_pX - 65, m_pY, 0);
             s_MMSelectActors[0].PaintSprite(0, 0);

         }
         else {
             s_menuSprites[MENU_SPRITE_MENU].PaintFrame(s_g, frameIcon, (m_pX - 54) , m_pY + 2, 0, 0, 0);

             // draw the string into the clip area
             s_g.setClip(((m_pX - 40)), m_pY, 121, 20);
             if(s_menuIndex==3)
             {
            	 s_sprFont.DrawString(s_g, str, m_pX, m_pY + 3, 17, true);
             }else
            	 s_sprFont.DrawString(s_g, str, (m_pX - 40) - ((s_menuPos == i) ? s_menuStrOffX : 0), m_pY + 3, 0, true);
             s_g.setClip(0, 0, 240, 320);
         }


         m_pY += 21;
     }

        // The shake restarts every 20 frames.
        if ((!s_isAlphaSplash) && ((s_game_currentFrameNB % 20) == 0))
        {
            s_isItemShake = true;
            s_itemShakeStep = 0;
        }

        // Draw options text
        String leftTxt;
        String rightTxt;

        leftTxt = (s_menuIndex == 2) ? getCommonString(1016): getCommonString(1077);
        rightTxt = ((s_menuIndex != 0) && (s_menuIndex != 3)) ? getCommonString(1017) : "";
        DrawSelectOption(leftTxt, rightTxt);
    }

    private static void MenuNavigate(int nbItems){
    	if(nbItems<=0){
    		return;
    	}
    	
        // Moving up adds nbItems-1 and takes the modulo, wrapping 0 to the last item without going
        // negative.
        if (IsKeyPressed(GK_UP))
        {
        	s_menuPos += nbItems-1;
	        s_menuPos %= nbItems;
	        
	    	ResetMMActors();
	
	        if (!isSFXPlaying())
	        	PlaySound(SOUND_WAV_BROWSING);
        }
        else if (IsKeyPressed(GK_DOWN))
        {
        	s_menuPos++;
        	s_menuPos %= nbItems;
        	
        	ResetMMActors();
	
	        if (!isSFXPlaying())
	        	PlaySound(SOUND_WAV_BROWSING);
        }
        // Keeps the selection inside the 6-row main-menu window; a jump to the first or last item
        // moves the window to that end.
        if(s_menuIndex== 0){
	         if(s_menuPos == 0){
	        	 k_menu_start_index = 0;
	         }
	         else if(s_menuPos == nbItems-1){
	        	 k_menu_start_index = s_menuPos-6+1;
	         }
	         
	         if(s_menuPos > k_menu_start_index + 6-1){
	        	 k_menu_start_index++;
	         }
	         if(s_menuPos < k_menu_start_index){
	        	 k_menu_start_index--;
	         }
         }
	}

    /**
     * Restarts both selection animations and label scroll so a new item begins from the start.
     */
    private static void ResetMMActors(){
    	s_MMSelectActors[1].setAnimStart();
        s_MMSelectActors[0].setAnimStart();

        s_menuStrOffX = 0;
    }

    // Modify alpha level of a palette

    static ASprite ModifyPaletteAlphaPercent(ASprite ptrSprite, int palIndex, int alphaPercent, boolean usePaletteAlpha) {
        int i;
        int newAlpha;
        int alpha;

        // Is index valid ?
        if ((palIndex < 0) || (palIndex > ptrSprite._palettes)) {
            return ptrSprite;
        }

        // Change palette alpha
        for (i = 0; i < ptrSprite._pal_int[palIndex].length; i++) {
            // Get the color
            if ((ptrSprite._pal_int[palIndex][i] & 0x00FFFFFF) != 0xFF00FF) {
                // Get the correct alpha value
                alpha = 0xFF;
                if (usePaletteAlpha == true) {
                    // Use the existing alpha value
                    alpha = (ptrSprite._pal_int[palIndex][i] >> 24);
                }
                // Scales 0..255 alpha by a percentage; e.g. alpha 200 at 50% gives 100. Masking
                // with 0xFF undoes the sign extension of the >> 24 shift.
                newAlpha = ((alpha & 0xFF) * alphaPercent) / 100;

                // Change the alpha value in the palette
                ptrSprite._pal_int[palIndex][i] &= 0x00FFFFFF;
                ptrSprite._pal_int[palIndex][i] |= ((newAlpha & 0xFF) << 24);
            }
        }

        return ptrSprite;
    }

    // get cinematic index
    public static int GetCinemiticIndex(int idCinematic) {
        int i;

        for (i = 0; i < s_cinematicsId.length; i++) {
            if (s_cinematicsId[i] == idCinematic) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Splits the packed cinematic blob into one byte array per frame. The blob is walked in a
     * single pass, so every size rule below must match the data layout exactly or all later frames
     * shift.
     */
    public static void LoadCinematics(byte pCinematicRaw[]) {
        int cinCount, fCount, i, j, k, c;
        int currentPos = 0;
        int idxData, dataLenght, blockCount, cmdCount, cmd, cmdStartPos;
        idxData = 0;

        // Get cinematic Count
        cinCount = pCinematicRaw[currentPos++];

        // ALLOCATION
        s_cinematics = new byte[cinCount][][];
        s_cinematicsId = new short[cinCount];
        s_currentFramePos = new int[cinCount][];

        // for each cinematic
        for (i = 0; i < cinCount; i++) {
            // read the ID
            s_cinematicsId[i] = (short)((pCinematicRaw[currentPos] & 0xff) + ((pCinematicRaw[currentPos + 1] & 0xff) << 8));
            currentPos += 2;

            // Get frame Count (1 byte)
            fCount = pCinematicRaw[currentPos++];

            // Skip 2 bytes
            currentPos += 2;

            // ALLOCATION
            s_cinematics[i] = new byte[fCount][];
            s_currentFramePos[i] = new int[fCount];

            // Read frames
            for (j = 0; j < fCount; j++) {
                dataLenght = currentPos;
                idxData = currentPos; // Remember Frame Data Idx

                // Skip Frame Type
                currentPos++;

                // Skip next byte
                currentPos++;

                // Depend on the type - skip
                switch (pCinematicRaw[dataLenght]) {
                    case 2:
                        currentPos += 2;
                        break;
                    case 3:
                        currentPos += 2;
                        break;
                }

                // Read block count (short)
                blockCount = (short)((pCinematicRaw[currentPos] & 0xff) + ((pCinematicRaw[currentPos + 1] & 0xff) << 8));
                currentPos += 2;

                // remember the frame start command
                cmdStartPos = currentPos;

                for (k = 0; k < blockCount; k++) {
                    // Skip 2 bytes of block header
                    currentPos += 2;

                    // Read command count (byte)
                    cmdCount = pCinematicRaw[currentPos++];

                    // for each command
                    for (c = 0; c < cmdCount; c++) {
                        // Codes not listed in the switch take no parameter bytes, so only the one
                        // command byte is consumed.
                        dataLenght = 0;
                        cmd = pCinematicRaw[currentPos++];

                        // Codes 100 and above take their parameter size from
                        // m_CustomCommandNumBytesParams; code 100 maps to entry 0, so only 100 to
                        // 109 have entries.
                        if (cmd >= 100) {
                            // Extract size for custom command
                            dataLenght = GetCustomCinematicCommandNumParams(cmd);
                        }
                        else {
                            // Extract size
                            switch (cmd) {
                                // Sizes build up by fall-through: 13 takes 1+2+2 = 5 bytes,
                                // 11/12/21/25/31/41 take 4, 22/32/42 take 2.
                                case 13:
                                    dataLenght++;
                                //no break - fall through and process other type
                                case 11:
                                case 12:
                                case 21:
                                case 25:
                                case 31:
                                case 41:
                                    dataLenght += 2;
                                //no break - fall through and process other type
                                case 22:
                                case 32:
                                case 42:
                                    dataLenght += 2;
                                    break;
                                case 23:
                                case 24:
                                case 43:
                                case 44:
                                    dataLenght += 4;
                                    break;
                                case 34:
                                case 35:
                                case 36:
                                    // For 34..36 the size is 2, 4 or 6 bytes by (cmd-34)%3, plus 2
                                    // more; e.g. 35 gives 4+2 = 6.
                                    dataLenght += (((cmd - 34) % 3) + 1) << 1;
                                    dataLenght += 2;
                                    break;
                                case 37:
                                case 38:
                                case 39:
                                    // For 37..39 the same formula wraps back to 2, 4 or 6 bytes
                                    // (e.g. 37 gives 2), with no extra 2.
                                    dataLenght += (((cmd - 34) % 3) + 1) << 1;
                                    break;
                            }
                        }
                        // skip parameters
                        currentPos += dataLenght;
                    }
                }

                // Frame size runs from the type byte through the last skipped command parameter,
                // so the copy holds the whole frame.
                dataLenght = currentPos - idxData;

                // allocate the frame
                s_cinematics[i][j] = new byte[dataLenght + 2];

                // store the position pointer for this frame
                s_currentFramePos[i][j] = cmdStartPos - idxData;

                // copy
                System.arraycopy(pCinematicRaw, idxData, s_cinematics[i][j], 0, dataLenght);
                s_cinematics[i][j][dataLenght] = (byte)(s_currentFramePos[i][j] & 0xFF);
                // The last two bytes of each frame hold the command-start offset, little-endian;
                // the buffer was sized dataLenght + 2 for them.
                s_cinematics[i][j][dataLenght + 1] = (byte)((s_currentFramePos[i][j] >> 8) & 0xFF); // The last 2 bytes are use to remember the position pointer   
            }
        }
    }

    // Free all allocation
    public static void FreeCinematics() {
        s_cinematics = null;
        s_cinematicsId = null;
        s_currentFramePos = null;
    }

    // get custom cinematic command number of parameters
    static int GetCustomCinematicCommandNumParams(int cmd) {
        return m_CustomCommandNumBytesParams[cmd - 100];
    }

    /**
     * One 513-byte record in store "/ASC2" holds all saved data. Loading when the store is empty
     * leaves s_recordData as it is; the first save adds the record, later saves overwrite record
     * 1.
     */
    public static void RecordStore(boolean bSave) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("/ASC2", true);

            if (store.getNumRecords() <= 0) {
                if (!bSave) {
                    store.closeRecordStore();
                    return;
                }

                store.addRecord(s_recordData, 0, RECORD_SIZE);
            }
            else {
                if (bSave) {
                    store.setRecord(1, s_recordData, 0, RECORD_SIZE);
                }
                else {
                    store.getRecord(1, s_recordData, 0);
                }
            }

            store.closeRecordStore();
            store = null;
        }
        catch (Exception e) {
            Dbg("ERROR during RecordStore " + (bSave ? "save" : "load"));
            // a store left open by the failure is closed
            try {
                if (store != null)
                    store.closeRecordStore();
            }
            catch (Exception e2) {
            }
        }
    }

    public static boolean TestLevelSave(int mission) {
        // Returns true when none of the given mission bits is set yet.
        return (s_levelSave & mission) == 0;
    }

    public static void RecordLevelSave(int mission) {
        // Only the low 8 bits of mission are recorded.
        s_levelSave |= mission & 0XFF;
    }

    /**
     * Maps device key codes to one bit each so several keys can be held at once; unknown codes
     * give 0 and are ignored.
     */
    private static int GetDeviceKey(int key) {
        int result = 0;

        switch (key) {
            case '0':	result = 1 << 0; break;
            case '1':	result = 1 << 1; break;
            case '2':	result = 1 << 2; break;
            case '3':	result = 1 << 3; break;
            case '4':	result = 1 << 4; break;
            case '5':	result = 1 << 5; break;
            case '6':	result = 1 << 6; break;
            case '7':	result = 1 << 7; break;
            case '8':	result = 1 << 8; break;
            case '9':	result = 1 << 9; break;
            case '#':	result = 1 << 10; break;
            case '*':	result = 1 << 11; break;

            case -1:	result = 1 << 14; break;		// UP
            case -3:	result = 1 << 12; break;		// LEFT
            case -4:	result = 1 << 13; break;		// RIGHT
            case -2:	result = 1 << 15; break;		// DOWN
            case -5:	result = 1 << 16; break;		// FIRE
            case -6:	result = 1 << 18; break;
            case -7:	result = 1 << 17; break;
        }

        return result;
    }

    private static void CheatKeyPressed() {
        int i, j;

        // Toggle free move of the assassin while fast run is enabled
        if ((m_fastRunEnable) && (IsKeyPressed(DK_STAR))) {
            cAssassin.s_moveAssassin = !cAssassin.s_moveAssassin;
            
            return;
        }

        // Advances the cheat whose sequence matches this key at position s_keyCheat, scanning from
        // the current candidate onward.
        for (i = 0, j = curCheat; j < CHEAT_CHECK.length; j++) {
            if (IsKeyPressed(CHEAT_CHECK[j][s_keyCheat])) { // Increment cheat key index
                curCheat = j;
                s_keyCheat++;
                break;
            }
        }

        // Did we break normally ?
        if ((i == 0) && (j == CHEAT_CHECK.length)) {
            if ((IsAnyKeyPressed())) {
                s_keyCheat = i;
                curCheat = i;
            }
        }

        // All cheat sequences share the length of CHEAT_CHECK[0]; reaching it completes cheat
        // curCheat.
        if (s_keyCheat == CHEAT_CHECK[0].length) {
            Dbg("Cheat:" + curCheat);

            // Give the correct cheat
            switch (curCheat) {
                case 0:
                    cAssassin.s_playerIsGod = !cAssassin.s_playerIsGod;
                    break;

                case 1:
                    m_fastRunEnable = !m_fastRunEnable;
                    break;

                case 2:
                    SHOW_PHY_MAP = !SHOW_PHY_MAP;
                    break;

                case 3:
                    SHOW_COL_BOX = !SHOW_COL_BOX;
                    break;

                case 4:
                    m_dbgFPS = !m_dbgFPS;
                    break;

                case 5:
                    setGameState(LEVELEND);
                    break;

                case 6:
                    setGameState(MISSIONFAILED);
                    break;

                case 7:
                    m_OpenAllLevel = !m_OpenAllLevel;
                    break;

                case 8:
                    m_dbgMem = !m_dbgMem;
                    break;
            }

            // Reset the cheat
            s_keyCheat = 0;
            curCheat = 0;
            PlaySound(SOUND_WAV_GET_ITEM);
            // Clearing keys keeps the final cheat key from also acting in the game this frame.
            ClearKey();
        }

    }

    /**
     * Called once per frame: moves the real-time pressed and released bits, set by the key
     * callbacks, into the per-frame copies and clears the real-time ones so each press counts in
     * one frame only.
     */
    public static void UpdateKey() {
        if (s_keyPressed != 0) {
            s_keyPrev = s_keyPressed;
            s_keyPrevFrame = 0;
        }

        s_keyPrevFrame++;

        // A change in held keys restarts the hold counter; the increment below makes it 0 on that
        // frame.
        if (s_keyHold != s_keyCurrent) {
            s_keyHoldFrame = -1;
        }

        if (s_keyHold != 0) {
            s_keyHoldFrame++;
        }

        s_keyHold = s_keyCurrent;
        s_keyPressed = s_keyPressedRT;
        s_keyReleased = s_keyReleasedRT;

        s_keyPressedRT = 0;
        s_keyReleasedRT = 0;
    }

    /**
     * Press is also put into held and current at once, so a press and release within one frame is
     * still seen as pressed.
     */
    protected void keyPressed(int key) {
        int iKey;

        iKey = GetDeviceKey(key);
        s_keyPressedRT |= iKey;
        s_keyHold |= s_keyPressedRT;
        s_keyCurrent |= s_keyPressedRT;
    }

    protected void keyReleased(int key) {
        int iKey;

        iKey = GetDeviceKey(key);
        s_keyReleasedRT |= iKey;
        // Only the current state loses the released bit; s_keyHold follows it at the next
        // UpdateKey.
        s_keyCurrent &= ~s_keyReleasedRT;
    }

    // Store current any key 
    public static void StoreAnyKeyPressed() {
        if (s_keyPressed != 0) {
            s_keyPressedInStore = s_keyPressed;
        }
    }

    public static boolean IsKeyPressedInStore(int key) { return ((s_keyPressedInStore & key) != 0);
    }

    public static void ClearKeyPressedInStore() { s_keyPressedInStore = 0;
    }

    public static boolean IsKeyHold(int key) { return ((s_keyHold & key) != 0);
    }

    /**
     * Key ^ 0xFFFFFFFF is ~key, so this is true only when at least one bit of key is held and no
     * bit outside key is held.
     */
    public static boolean IsKeyOnlyHold(int key) { return ((s_keyHold & key) != 0 && (s_keyHold & (key ^ 0xFFFFFFFF)) == 0);
    }

    public static boolean IsKeyPressed(int key) { return ((s_keyPressed & key) != 0);
    }

    public static boolean IsKeyReleased(int key) { return ((s_keyReleased & key) != 0);
    }

    /**
     * A double press needs the same key mask as the previous press, with fewer than 5 frames
     * counted in s_keyPrevFrame since that press.
     */
    public static boolean IsKeyDoublePressed(int key) { return ((s_keyPressed & key) != 0 && s_keyPressed == s_keyPrev && s_keyPrevFrame < KEY_DOUBLE_PRESSED_FRAME);
    }

    public static boolean IsAnyKeyHold() { return ((s_keyHold & 0x1FFFF) != 0);
    }

    public static boolean IsAnyKeyPressed() { return (s_keyPressed != 0);
    }

    /**
     * The soft keys DK_SOFT_LEFT and DK_SOFT_RIGHT are the masks the menus test for their two
     * select-option actions; a press of either of them alone does not count here.
     */
    public static boolean IsAnyKeyExceptSoftKeyPressed() { return (s_keyPressed != 0 && (s_keyPressed & DK_SOFT_LEFT) == 0 && (s_keyPressed & DK_SOFT_RIGHT) == 0);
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
        s_sprFont.DrawString(s_g, GetString(0, 1010) + " " + (s_menuPos + 1), 120, 120, 17 | 0x1, true);

        // The hint blinks, shown for 5 frames out of every 10, and only while no menu move is
        // pending.
        if (s_game_currentFrameNB % 10 < 5 && s_menuPos_Old == -1) {
            txtDrawPageCustom(s_sprFont, 1, GetString(0, 1066), 120, 270, 240, 320, 0, 17);
        }

        // The arrows show only when more than one level is unlocked, since with one level left and
        // right change nothing.
        if (s_unlockLevel > 1) {
            s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_ARROW_LEFT, s_game_currentFrameNB % 4, 40, 120, 0, 0, 0);
            s_menuSprites[MENU_SPRITE_MENU].PaintAFrame(s_g, MENU_ARROW_RIGHT, s_game_currentFrameNB % 4, 200, 120, 0, 0, 0);
        }

        if (s_LevelString != null) {
            txtDrawPageCustom(s_sprFontSmall, 1, s_LevelString[0], 30, 170, 200, 320, 0, 20);
        }

        DrawSelectOption(GetString(0, 1016), GetString(0, 1017));

        if (IsKeyPressed(GK_SELECT) && s_menuPos_Old == -1) {
            s_level = s_menuPos;
            // Short 15 of the record data is cleared before a level is picked.
            Mem_SetShort(s_recordData, RECORD_RECORDPOINT, (short)0);
            // The state only changes for levels flagged in LEVEL_OK; the other branches run
            // whatever the flag.
            if (LEVEL_OK[s_level]) {
                setGameState(LOADLEVEL);
                PlaySound(SOUND_WAV_CONFIRM);
            }
        } else if (IsKeyPressed(GK_BACK) && s_menuPos_Old == -1) {
            setGameState(MENU);
            PlaySound(SOUND_WAV_CONFIRM);
        } else if (IsKeyPressed(GK_LEFT) && s_menuPos_Old == -1) {
            // Moving left from the first level wraps to the last unlocked one, and moving right
            // from the last wraps back to 0; strings are reloaded for level index + 1.
            s_menuPos--;
            if (s_menuPos < 0) {
                s_menuPos = s_unlockLevel - 1;
            }
            LoadStrings(1 + s_menuPos);
            if (s_menuPos_Old == s_menuPos)
                s_menuPos_Old = -1;
        } else if (IsKeyPressed(GK_RIGHT) && s_menuPos_Old == -1) {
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
                s_sprites[SPRITE_HEAD].ModifyPaletteAlpha(0, s_alphaSplash);
                s_sprites[SPRITE_HEAD].PaintAFrame(s_g, HEAD_HERO, 0, 120, 159, 0, 0, 0);
                s_sprites[SPRITE_HEAD].ModifyPaletteAlpha(0, 255);

                // Alpha rises 10 per frame from 10, so a fade lasts about 25 frames unless the
                // GK_CONFIRM key skips it.
                s_alphaSplash += 10;
                if (s_alphaSplash < 255 && !IsKeyPressed(GK_CONFIRM)) {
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
                // Typing stops one character short of the end, or at once on the GK_CONFIRM key.
                if (s_storyTypeIndex >= str.length() - 1 || IsKeyPressed(GK_CONFIRM)) {
                    subGameState = 3;
                    s_storyHeroPosX = 120;
                }

                str = new String(s_stroyStrBuf);
                break;
            case 3:
                s_storyHeroPosX -= 2;
                // The hero moves 2 px a frame from 120 down to 60, or snaps there on a skip.
                if (s_storyHeroPosX > 60 && !IsKeyPressed(GK_CONFIRM)) {
                    break;
                }
                subGameState = 4;
                s_storyHeroPosX = 60;
                s_alphaSplash = 10;
                break;
            case 4:
                s_sprites[SPRITE_HEAD].ModifyPaletteAlpha(0, s_alphaSplash);
                s_sprites[SPRITE_HEAD].PaintAFrame(s_g, HEAD_BOSS, 0, 180, 159, 0, 0, 0);
                s_sprites[SPRITE_HEAD].ModifyPaletteAlpha(0, 255);

                s_alphaSplash += 10;
                if (s_alphaSplash < 255 && !IsKeyPressed(GK_CONFIRM)) {
                    break;
                }
                subGameState = 5;
                // Scrolling starts from wherever the typed text was last drawn, so the text does
                // not jump.
                m_txtScrollY = s_storyTextPosY;
                txtDrawPageScrollUp(s_sprFontSmall, 1, str, 5, 164, 230, 132, 0, 0, false);
                break;

            case 5:
                s_sprites[SPRITE_HEAD].PaintAFrame(s_g, HEAD_BOSS, 0, 180, 159, 0, 0, 0);
                txtDrawPageScrollUp(s_sprFontSmall, 1, str, 5, 164, 230, 132, 0, 0, false);
                break;
        }

        if (subGameState >= 2) {
            s_g.setClip(0, 0, 240, 320);
            s_sprites[SPRITE_HEAD].PaintAFrame(s_g, HEAD_HERO, 0, s_storyHeroPosX, 159, 0, 0, 0);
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
        // The GK_CONFIRM key leaves only once the text is scrolling (state 5), while GK_BACK leaves
        // at any sub-state.
        if (IsKeyPressed(GK_BACK) || (IsKeyPressed(GK_CONFIRM) && subGameState == 5)) {
            s_sprFontSmall._bBold = false;
            setGameState(LOADLEVEL);
            PlaySound(SOUND_WAV_CONFIRM);
        }
    }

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

        if (IsKeyPressed(GK_BACK) && !m_AllLevelEnd) {
            setGameState(MENU);
            PlaySound(SOUND_WAV_CONFIRM);
        }


    }

    static void txtDrawPageScrollUp(ASprite spr, int pal, String str, int x, int y, int w, int h, int hOffset, int anchor) {
        txtDrawPageScrollUp(spr, pal, str, x, y, w, h, hOffset, anchor, true);
    }

    /**
     * Negative steps move the text up. The step stays in -5..2 and is never 0, and on the ending
     * or in END it never goes above -1.
     */
    static void txtDrawPageScrollUp(ASprite spr, int pal, String str, int x, int y, int w, int h, int hOffset, int anchor, boolean bWrap) {

        if (IsKeyPressed(GK_DOWN)) {
            m_txtCurrent_ScrollStep--;
            if (m_txtCurrent_ScrollStep < -5) {
                m_txtCurrent_ScrollStep = -5;
            }
        } else if (IsKeyPressed(GK_UP)) {
            m_txtCurrent_ScrollStep++;

            // A step of 0 is skipped so the text never stops.
            if (m_txtCurrent_ScrollStep == 0) {
                m_txtCurrent_ScrollStep++;
            }

            if (m_AllLevelEnd || s_game_state == END) {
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


        if (s_game_state == END) {
            if (m_State < 30) {
                // In END the scroll stops once the bottom of the text reaches y 213, and
                // m_State is set to 30 only once.
                if (m_txtScrollY < -height + 213) {
                    m_State = 30;
                }
            }
        } else if (m_txtScrollY < y - height) {
            if (m_AllLevelEnd) {
                // Byte 70 of the record marks that the ending has been seen. The first time, it is
                // set and saved and the game goes to END3; later times go to END2.
                if (Mem_GetByte(s_recordData, RECORD_UNLOCK_HARD) != 0) {
                    setGameState(END2);
                } else {
                    Mem_SetByte(s_recordData, RECORD_UNLOCK_HARD, 1);
                    RecordStore(true);
                    setGameState(END3);
                }


                sWraptextB = null;
                m_State = 255;
                return;
            }

            m_txtScrollY = 320;
        } else if (m_txtCurrent_ScrollStep > 0 && m_txtScrollY >= h) {
            m_txtCurrent_ScrollStep = -1;
        }
        if (s_game_state != END || m_txtScrollY >= -height + 213) {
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

    static void game_LoadSoundSystem() {
        try {
            Pack_LoadMIME(PACK_MIME_TYPE);
            byte[][] tmpData = new byte[SOUND_MAX][];
            int[] tmpDataMimeType = new int[SOUND_MAX];
            USED_SOUND = null;
            USED_SOUND = new boolean[SOUND_MAX];

            Pack_Open(PACK_SOUND);
            for (int i = 0; i < SOUND_MAX; i++) {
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
            for (int i = 0; i < SOUND_MAX; i++) {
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

        if (id < 0 || id >= SOUND_MAX)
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
        for (int i = 0; i < SOUND_MAX; i++)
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

        if (id < 0 || id >= SOUND_MAX) {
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
                if (!s_soundRetry) {
                    s_soundRetry = true;
                    startSound(0, id, bLoop);
                    s_soundRetry = false;
                }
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
                stopWAV();
                if (!s_soundRetry) {
                    s_soundRetry = true;
                    startSound(1, id, bLoop);
                    s_soundRetry = false;
                }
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

                if ((0 <= currentMIDSoundId) && (currentMIDSoundId < SOUND_MAX)) {
                    if ((Sounds[currentMIDSoundId] != null) && (Sounds[currentMIDSoundId].getState() == 400)) {
                        Sounds[currentMIDSoundId].stop();
                    }

                    // The player is rewound so that the next start of the same id plays from the
                    // beginning.
                    if ((Sounds[currentMIDSoundId] != null) && (Sounds[currentMIDSoundId].getState() != Player.UNREALIZED) && (Sounds[currentMIDSoundId].getState() != Player.CLOSED)) {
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

    public void hideNotify()
    {
        // Repeated hide events are ignored until showNotify clears the flag, so the saved sound id
        // is not overwritten.
        if(m_HideNotify)
            return;
        m_HideNotify = true;
        if(GLLib.s_game_state ==  LEVEL)
        {
            // Only cinematics with flag 6 set are paused and resumed; otherwise showNotify opens
            // the in-game menu.
            if(s_Control != null && s_Control.m_cinematic_param != null  && s_Control.m_cinematic_param[CINEMATIC_DRAW_BLACK_BAR] )
            {
                s_Control.PauseCinematics();
            }
        }
        if(cGame.isBGMPlaying())
        {
            // Only music is restored on return; sound effects are not resumed.
            s_interruptedSoundId = currentMIDSoundId;
        }
        else
        {
            s_interruptedSoundId = -1;
        }
        stopAllSound();
    }

    public void showNotify()
    {
        if(!m_HideNotify)
            return;
        try
        {
            if(s_menuIndex == 3)
            {
                // Returning while a confirm question is open moves the cursor to a fixed option,
                // which for question 1025 depends on the state.
                switch(s_confirmQuestion){

                        case 1013:
                        case 1019:
                        case 1067:
                        case 1071 :
                            s_menuPos = 1;
                            break;
                        case 1025 :
                            if(GLLib.s_game_state == GAMEOVER || GLLib.s_game_state == MISSIONFAILED)
                                s_menuPos = 0;
                            else
                                s_menuPos = 1;
                            break;
                }
            }
            else
            if(GLLib.s_game_state  == LEVEL)
            {
                if(s_Control != null && s_Control.m_cinematic_param!=null && s_Control.m_cinematic_param[6])
                {
                    s_Control.ResumeCinematics();
                }
                else if( cGame.canOpenIGM()  )
                    setGameState(INGAMEMENU);

            }
            else if(GLLib.s_game_state == INGAMEMENU)
            {
                s_menuPos = 0;
            }
            else if(GLLib.s_game_state == DIALOG  && s_dialogType == 8  )
            {
                setGameState(INGAMEMENU);
            }

            // While the menu is open the music is not restarted; the id is only kept in
            // s_curSoundId for later.
            if(GLLib.s_game_state != INGAMEMENU)
            {
                if(s_interruptedSoundId != -1)
                {
                    cGame.PlaySound(s_interruptedSoundId);
                }
            }
            else
            {
                 if(s_interruptedSoundId != -1)
                 {
                    cGame.s_curSoundId = s_interruptedSoundId;
                 }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        m_HideNotify = false;
        // Keys pressed while hidden are dropped so they do not act on the first frame back.
        ClearKey();
    }

public static void stopWAV()
	{
                try
                {
                     if(s_currentWAVSound != null)
                    {
                        if(s_currentWAVSound.getState() == Player.STARTED)
                            s_currentWAVSound.stop();
                        if(s_currentWAVSound.getState() == Player.PREFETCHED)
                            s_currentWAVSound.deallocate();
                        s_currentWAVSound  = null;

                        // The cached player of this id is rewound so its next start plays from the
                        // beginning.
                        if(currentWAVSoundId >= 0 && currentWAVSoundId < SOUND_MAX)
                        {
                            if(Sounds[currentWAVSoundId] != null && Sounds[currentWAVSoundId].getState() == Player.STARTED)
                                Sounds[currentWAVSoundId].stop();
                            if(Sounds[currentWAVSoundId] != null && Sounds[currentWAVSoundId].getState() != Player.UNREALIZED && Sounds[currentWAVSoundId].getState() != Player.CLOSED)
                            {
                                 Sounds[currentWAVSoundId].setMediaTime(0);
                            }
                        }
                    }
                    currentWAVSoundId = -1;
                }
                catch (Exception e)
                {
                      currentWAVSoundId = -1;
                }
	}

    public static void stopAllSound()
    {
        stopMID();

    }

    static void SaveInterruptedSound()
    {
         try
         {
            if(s_soundBGMOn && currentMIDSoundId >= 0 && currentMIDSoundId < SOUND_MAX && s_currentMIDSound != null && s_currentMIDSound.getState() == Player.STARTED)
            {
                 s_interruptedSoundID = currentMIDSoundId;
                 stopAllSound();
            }
         }
         catch(Exception e)
         {
              s_interruptedSoundID = -1;
         }
    }

    static void ResumeInterruptedSound()
    {
        try{
            if(s_interruptedSoundID >= 0 )
            {
                startSound(0,s_interruptedSoundID, s_IsCurrentSoundLoop);
                s_interruptedSoundID = -1;
            }
           }catch(Exception e){}
    }

    static boolean IsPlaying(int channel)
    {
        if(channel ==  1 && s_soundSFXOn)
            return isSFXPlaying();
        else
            if (channel == 0 && s_soundBGMOn )
                return isBGMPlaying();
        return false;
    }

    static boolean IsPlaying(int channel, int SoundID)
    {
        return IsPlaying(channel);
    }

    static boolean isSFXPlaying()
    {
        if(currentWAVSoundId >= 0 && currentWAVSoundId < SOUND_MAX)
        {
            if(s_currentWAVSound == null)
                return false;
            try {
                return (s_currentWAVSound.getState() == Player.STARTED) ;

            }
                    catch (Exception e) {
            }
        }
        return false;
    }

    static boolean isBGMPlaying()
    {
        if (currentMIDSoundId >= 0 && currentMIDSoundId < SOUND_MAX)
        {
            if (s_currentMIDSound == null)
                return false;

            try
            {
                return (s_currentMIDSound.getState() == Player.STARTED);
            } catch (Exception e)
            {
            }
        }
        return false;
    }

    public static int TranfromSoundID(int soundId)
    {
        switch(soundId)
        {
            case SOUND_MID_BOSS_BATTLE:
            case SOUND_MID_ESCAPE:
                return SOUND_MID_RUSH_LEVEL;
            case SOUND_WAV_ENEMY_HURT:
                return SOUND_WAV_BLOCK;
            case SOUND_WAV_ASSASINATION:
            case SOUND_WAV_MURDER:
                return SOUND_WAV_ENEMY_DIE;

        }
            return soundId;
    }

    public static void PlaySoundLoop(int soundId, int loopFlag)
    {

        // Several ids share one sound; they are remapped before the range and USED_SOUND checks,
        // so a remapped id must itself be a valid index. USED_SOUND must be set up before any
        // call.
        soundId = TranfromSoundID(soundId);

        if(soundId < 0 || soundId >= SOUND_MAX )
        {
            return ;
        }

        if(USED_SOUND[soundId])
        {
            int channel = GetChannelID(soundId);
            if(channel == 0 && !s_soundBGMOn)
                return ;
            if(channel == 1 && !s_soundSFXOn)
                return ;
            // A loop flag of 0 means looping; PlaySound passes 1 for a single play.
            startSound(channel, soundId, loopFlag == 0);
        }
    }

    public static void PlaySound(int soundId)
    {
        PlaySoundLoop(soundId, 1);
    }

	// the level's music, looped
	static void playLevelSound()
	{
		PlaySoundLoop(LEVEL_SOUND_ID[s_level], 0);
	}

    public static void StopSound(int soundId)
    {
        stopSound(soundId);
    }

    public static void StopAllSounds()
    {
       stopAllSound();
    }

    public static int GetChannelID(int soundId ) {
        int channel = 0;

        // Ids 10 to 28 are effects on channel 1; lower ids are music, and choosing channel 0 also
        // records the id as the current music.
        if (soundId >= SOUND_WAV_ATTACK && soundId < SOUND_MAX)
            channel = 1;
		else
			cGame.s_curSoundId = soundId;
        return channel;
    }

    public static void paintNormalDialog()
    {
        int hIcon = -1;
        if(s_dialogType == 6)
        {
           dialog_y  = 234;
        }
        else if(s_dialogHost[s_dialogStep] == 1)
        {
            dialog_y  = 234;
            hIcon =  2;
        }
        else if(s_dialogHost[s_dialogStep] == 2)
        {
            dialog_y = 30;
            hIcon =  3;
        }
        else
            if(s_dialogHost[s_dialogStep] == 3)
        {
            dialog_y = 30;
            hIcon =  4;
        }
		else if(s_assassin.m_pY - s_cameraY < 160 )
			dialog_y  = 234;
        else
		{
            dialog_y = 30;
		}
		// A cinematic dialog can override the position picked above: 0 places it at the top, 1 at
		// the bottom, and other values keep the choice made by the speaker.
		if(s_dialogType == 9)
		{
			if(s_cinematicDialogPosY == 0)
			{
				dialog_y = 30;
			}
			else if(s_cinematicDialogPosY == 1)
			{
				dialog_y = 234;
			}
		}
        DrawDialogBg(0, dialog_y);
        if(s_dialogType != 6 && hIcon != -1)
        {

           s_sprites[SPRITE_HEAD].PaintAFrame(s_g, hIcon, 0, 50, dialog_y + 62 - 2, 0, 0, 0);
           txtDrawPageCustom(s_sprFontSmall, 0, s_dialogStr[s_dialogStep], 100,  dialog_y + 4,  135, 320, 0, 20);
        }
        else
        {
        txtDrawPageCustom(s_sprFontSmall, 0, s_dialogStr[s_dialogStep], 120, dialog_y + 31, 230, 320, 0, 3);
        }
    }

    public static boolean StartDialog(int dialog_type, int group, int firstId, int lastId)
    {

        if(firstId == -1)
            return false;
        int cnt, len, id;
        s_dialogType = dialog_type;
        if(s_dialogType == 0 || s_dialogType == 4 || s_dialogType == 5 || s_dialogType ==  7)
        {
            // Single-text dialog types keep every page from index 0; the max is last page index
            // plus one.
            s_dialogStepMax = EvaluateDialogStr(GetString(group, firstId), 0, false, s_dialogType);
            s_dialogStepMax ++;
        }
        else
        {
            // A last id below the first id is treated as a one-id dialog.
            if(lastId < firstId)
                lastId = firstId;
            s_dialogStepMax = lastId - firstId + 1;
            // The step arrays hold 15 entries, so the pages of all ids together must stay within
            // 15.
            for(cnt = 0, id = firstId; cnt < s_dialogStepMax; cnt = len, cnt ++, id ++)
            {
                // Each prompt id may spill into more pages; len is the last step index it used,
                // and the loop continues from len + 1 because the update runs cnt = len, then
                // cnt++, while id moves on to the next prompt. s_dialogStepMax grows by the extra
                // pages so the loop covers them.
                len = EvaluateDialogStr(GetString(group, id), cnt, (s_dialogType != 6), s_dialogType);
                // Example: ids 5..6 give a max of 2; if id 5 wraps to two pages, len is 1 and the
                // max becomes 3, so id 6 lands at step 2.
                s_dialogStepMax += len - cnt;
            }
            s_dialogStep  = 0;
        }
        return true;
    }

    // Splits the text into pages of three lines each; returns the index of the last page
    private static int EvaluateDialogStr(String text, int index, boolean bDrawBg, int dialogType)
    {
        int textboxWidth = 230;
        int loop = 0;
        int lastPos = 0;
        if(bDrawBg)
        {
		    if(dialogType != 9)
		    {
				s_dialogHost[index] = text.charAt(0) - '0';
				text = text.substring(1);
		    }
            // Speakers 1 to 3 are drawn with a portrait, which leaves a narrower 135-wide text
            // box.
            if(s_dialogHost[index] >= 1 && s_dialogHost[index] <= 3)
                textboxWidth = 135;
        }
        // pos[0] holds the line count, then two entries per line; the entry at loop * 6 - 1 is the
        // end of the third line on the current page.
        short pos[] = s_sprFontSmall.WraptextB(text, textboxWidth, 0);
        int line = pos[0];
        // Example: 7 lines give pages of 3, 3 and 1, so loop ends at 2 and the return is index +
        // 2.
        while(line > 3)
        {
            loop ++;
     int             letters;
            {
                letters = pos[- 1 + loop * 2 * 3];
                s_dialogStr[index + loop - 1] = text.substring(lastPos, letters);
                // Later pages copy the first page's speaker so the portrait and box position stay
                // the same through a long prompt.
                if(bDrawBg && loop > 1)
                    s_dialogHost[index + loop - 1] = s_dialogHost[index];
            }
            lastPos = letters;
            line -= 3;
        }
        s_dialogStr[index + loop] = text.substring(lastPos);
        if(bDrawBg  && loop > 0)
            s_dialogHost[index + loop] = s_dialogHost[index];
        index += loop;
        return index;
    }

	public static boolean StartDialogInCinematic(int nID, int param, int posY)
	{
		cGame.s_cinematicDialogPosY = posY;
		if(nID > 0)
			s_dialogHost[0] = nID;
		else
			s_dialogHost[0] = -1;
		if(StartDialog(9, 1 + s_level, param, param))
		{
			return true;
		}
		return false;
	}

    public static void DrawDialogBg(int x, int y)
    {
          // Draw dialog background
        s_sprites[SPRITE_HEAD].PaintAFrame(s_g, HEAD_DIALOG_BOX, 0, x, y, 0, 0, 0);
		s_sprites[SPRITE_HEAD].PaintAFrame(s_g, HEAD_DIALOG_RECT, 0, x, y, 0, 0, 0);
        if(s_dialogType != 8)
            s_sprites[SPRITE_INTERFACE].PaintAFrame(s_g, INTERFACE_OK_DOWN, GLLib.s_game_currentFrameNB % s_sprites[SPRITE_INTERFACE].GetAFrames(INTERFACE_OK_DOWN), 230, y + 62 - 10, 0, 0, 0);
    }

    private static void UpdateDialog()
    {
        s_g.setClip(0, 0, 240, 320);
		if(s_dialogType == 7)
		{
			s_g.setColor(0);
			s_g.fillRect(0, 0, 240, 320);		  	
		}
		else
		if(s_dialogType != 8 && (s_game_statePrev != LEVEL || GLLib.s_game_currentFrameNB != 0))
		{
			PaintLevel();
		}
        switch(s_dialogType)
        {
               case 0:
               case 4:
               case 5:
			   case 7:
                  {
				   if(s_dialogType == 4 || s_dialogType == 5)
					   dialog_y = 60;
				   else
					   dialog_y = 240;
                   DrawDialogBg(0, dialog_y);
				   if(s_dialogType == 4 || s_dialogType == 5)
						txtDrawPageCustom(s_sprFont, 0, s_dialogStr[0],  120 ,  dialog_y + 120, 240, 320, 0,  3);
				   else
					   txtDrawPageCustom(s_sprFont, 0, s_dialogStr[0],  120 ,  dialog_y + 30, 240, 320, 0,  3);
                   if(IsKeyPressed(GK_SELECT))
                   {
                       if(s_dialogType == 7)
                           setGameState(MENU);
                       else if ( s_dialogType == 5)
                       {
                           setGameState(LEVELEND);
                       }
                       else
                          setGameState(LEVEL);
                       PlaySound(SOUND_WAV_CONFIRM);
                   }
                   break;
               }
               case 1:
               case 2:
               case 3:
               case 6:
               case 8:
               case 9:
               case 10:
               {

				   paintNormalDialog();

				   if( s_dialogType != 8 && s_dialogType != 10 )
				      DrawSelectOption(GetString(0, 1016), null);
				   else
				      DrawSelectOption(null, null);

				   if (s_dialogType == 10 )
                    {
                        if(IsKeyPressed(s_dialogTurorialKey))
                        {
                            s_dialogStep++;
                            // Keeps the key state from being cleared, so the tutorial key stays set
                            // for the gameplay state that reads it.
                            DoNotClearKey = true;
                            PlaySound(SOUND_WAV_CONFIRM);
                        }
                    }
				   else if (IsKeyPressed(GK_SELECT) && s_dialogType != 8 || s_dialogType  == 8 && dialog_pause_frame -- <= 0)
                    {
						dialog_pause_frame = 48;
                       // The step stops at s_dialogStepMax, which is one past the last page;
                       // reaching it ends the dialog below.
                       if(s_dialogStep < s_dialogStepMax  )
                           s_dialogStep++;
					   if(IsKeyPressed(GK_SELECT))
						{
							PlaySound(SOUND_WAV_CONFIRM);
						}
                    }
                    // On this frame paintNormalDialog has already read s_dialogStr at the current
                    // step, so the end check runs after painting.
                    if(s_dialogStep == s_dialogStepMax)
                   {
                       if(s_dialogType == 1)
                       {
                           if(s_level == 9)
                           {
                               s_level = 0;
                               DestroyLevel();
                               setGameState(MENU);
                           }
                           else
                              setGameState(LEVEL);
                       }
                       else if(s_dialogType == 3 )
					  {
						       if(s_level == 8)
							      setGameState(END);
						        else
						            setGameState(LEVELEND);
					  }
					   else if(s_dialogType == 9)
					   {
                           
                           if(s_Control != null)
						     s_Control.ResumeCinematics();
						   cGame.setGameState(LEVEL);
						    
					   }
                       else if(s_dialogType == 8)
                       {
                           // Keeps the key state from being cleared on the switch, so a held key
                           // still reaches LEVEL.
                           DoNotClearKey = true;
                           setGameState(LEVEL);
                       }
                       else
                           setGameState(LEVEL);
                   }
                   break;
               }
        }
    }

    public static void paintFade(Graphics g, int alpha)
    {
        if(alpha == 0)
            return;
        // The fill colour is black with the given alpha. Example: alpha 128 gives 0x80000000.
        int alpha_s = alpha & 0xFF;
        int i;
        for (i = 0; i < ASprite.temp_int.length; i++)
            ASprite.temp_int[i] = 0x00 |  (alpha_s << 24);

        // The 240-wide screen is filled in strips as tall as the shared buffer allows; the last
        // strip may run past row 320.
        int range = ASprite.temp_int.length / 240;
        for (i = 0; i * range < 320; i++)
            DrawRGB(g, ASprite.temp_int, 0, 240, 0, i * range, 240, range, true);
    }

    public static void paintFadeIn(Graphics g)
    {
        int light_level_max = 255;
        if(m_CurFadeValue < 0)
            m_CurFadeValue = 0;

        // Example: with speed 4 the value rises 4, 8, … 252; on the next frame 252 > 251, so the
        // screen is filled black and the fade ends.
        if (m_CurFadeValue <= light_level_max - FADE_SPEED)
        {
            m_CurFadeValue += FADE_SPEED;
            paintFade(g, m_CurFadeValue);
        }
        else
        {
            g.setColor(0);
            g.fillRect(0, 0, 240, 320);

            m_fadeIn = false;
        }
    }

    public static void paintFadeOut(Graphics g)
    {
        if (m_CurFadeValue > 255)
            m_CurFadeValue = 255;

        // The value only counts down to below FADE_SPEED, so the last frame drawn keeps a small
        // alpha rather than reaching zero.
        if (m_CurFadeValue >= FADE_SPEED)
        {
            m_CurFadeValue -= FADE_SPEED;
            paintFade(g, m_CurFadeValue);
        }
        else
            m_fadeOut = false;
    }

    public static void freeFadeBuffer()
    {
        m_CurFadeValue = 0;
    }

    public static void startFadeIn(int scroll)
    {
        m_fadeIn = true;
        m_fadeOut = false;
        m_CurFadeValue  = 0;
        FADE_SPEED = scroll;
    }

    public static void startFadeOut(int scroll)
    {
        m_fadeOut = true;
        m_fadeIn = false;
        m_CurFadeValue = 255;
        FADE_SPEED = scroll;
    }

    // Fades out the Catharine light effect
    public static void UpdateCatharine()
    {
        if(LightTime > 0)
        {
             LightTime --;
             int a = ALPHA;
             // The colour is scaled down over 8 steps. Example: with LightTime 7, 120 * 7 / 8
             // gives 105. LightTime values above 8 would push a channel past 255, and the masks
             // then cut it.
             int r = RED*LightTime/8;
             int g = GREEN*LightTime/8;
             int b = BLUE*LightTime/8;
             StartMultiplicative(a<<24 & 0xFF000000 | r<<16 & 0x00FF0000 | g << 8 & 0x0000FF00 | b & 0x000000FF);
        }
    }

        public static void DrawWarningRect(int color)
        {
            AlphaPrecent -= 10;
            if(AlphaPrecent <= 0)
                AlphaPrecent = 80;
            // The alpha cycles 70, 60 … 10, then 80 again. Example: at 70 percent, 255 * 70 / 100
            // gives 178, so the alpha byte is 0xB2.
            color = (255)*AlphaPrecent/100<<24|color;
            AlphaRect_SetColor(color);
      
            // Four 5-pixel bars frame the 240x320 screen; the top and bottom bars are inset by 5
            // so the corners are not drawn twice.
            AlphaRect_Draw(s_g, 5, 0, 230, 5);
            AlphaRect_Draw(s_g, 5, 315, 230, 5);
            AlphaRect_Draw(s_g, 0, 0, 5, 320);
            AlphaRect_Draw(s_g, 235, 0, 5, 320);
        }

        public static void DrawAnim()
        {

                  if(cAssassin.s_EnemyInEyes != null && (s_assassin._nCrtAnim  == ASSASSIN_PISTOL_RELAOD || s_assassin._nCrtAnim  == ASSASSIN_HORSE )  && s_sprites[SPRITE_WEAPON] !=  null )
                  {
                      if(s_assassin._nCrtAnim  == ASSASSIN_HORSE )
                        s_sprites[SPRITE_WEAPON].PaintAFrame(s_g, WEAPON_SHOOT_AIM, s_assassin.AimCurFrame, s_assassin.Aim_PosX - s_cameraX, s_assassin.Aim_PosY - s_cameraY, 0, 0, 0);
                      else
                        s_sprites[SPRITE_WEAPON].PaintAFrame(s_g, WEAPON_AIM_MOVING, s_assassin.AimCurFrame, s_assassin.Aim_PosX - s_cameraX, s_assassin.Aim_PosY - s_cameraY, 0, 0, 0);

                  }
        }    

    //Init water positions
    public static void InitWaterFlow()
    {
       if(s_sprites[SPRITE_WATER_FLOW] == null)
           return;
       //Water INIT
       WATER_UP_WIDTH   = s_sprites[SPRITE_WATER_FLOW].GetFrameWidth(s_sprites[SPRITE_WATER_FLOW].GetAnimFrame(WATER_FLOW_UP, 0));
       WATER_DOWN_WIDTH = s_sprites[SPRITE_WATER_FLOW].GetFrameWidth(s_sprites[SPRITE_WATER_FLOW].GetAnimFrame(WATER_FLOW_DOWN, 0));
       WATER_UP_HEIGHT  = s_sprites[SPRITE_WATER_FLOW].GetFrameHeight(s_sprites[SPRITE_WATER_FLOW].GetAnimFrame(WATER_FLOW_UP, 0));

       int i = 0;
       for( i= 0 ;i<2;i++)
       {
          // Each strip uses two ints: even entries hold x, odd entries hold y. The two tiles are
          // placed next to each other, and the lower strip starts right under the upper one.
          int index0 = i<<1;
          int index1 = i<<1 | 1;

          WaterUp_Pos[index0]   = 0 + WATER_UP_WIDTH * i ;
          WaterUp_Pos[index1]     = 255;

          WaterDown_Pos[index0]   = 0 + WATER_DOWN_WIDTH * i ;
          WaterDown_Pos[index1]    = 255 + WATER_UP_HEIGHT;
       }
    }

    //Synchronize Water Flow And Draw it
    public static void DrawWaterFlow()
    {
       int i = 0;

       for( i= 0 ;i<2;i++)
       {
          int index0 = i<<1;
          WaterUp_Pos[index0] -= 2;
          WaterDown_Pos[index0] -= 3;
          // A tile that has scrolled fully off the left edge is moved to the right of the other
          // tile, so the two tiles always stay adjacent and cover the screen.
          if(WaterUp_Pos[index0] <= -WATER_UP_WIDTH)
          {
              if(i == 0)
                WaterUp_Pos[0]  =  WaterUp_Pos[2]+ WATER_UP_WIDTH;
              else
              if(i == 1)
                WaterUp_Pos[2]=WaterUp_Pos[0] + WATER_UP_WIDTH;
          }

          if(WaterDown_Pos[index0]<=-WATER_DOWN_WIDTH)
          {
              if(i == 0)
                  WaterDown_Pos[0]  = WaterDown_Pos[2]+ WATER_DOWN_WIDTH;
              else
              if(i == 1)
                  WaterDown_Pos[2]= WaterDown_Pos[0] + WATER_DOWN_WIDTH;
          }
       }

        for( i= 0 ;i<2;i++)
       {
          int index0 = i<<1;
          int index1 = i<<1 | 1;
          // Only tiles that overlap the 240-wide screen are painted.
          if(WaterUp_Pos[index0] < 240 && WaterUp_Pos[index0]+WATER_UP_WIDTH > 0)
          s_sprites[SPRITE_WATER_FLOW].PaintAFrame(s_g, WATER_FLOW_UP, 0, WaterUp_Pos[index0], WaterUp_Pos[index1], 0, 0, 0);
       }

       for( i= 0 ;i<2;i++)
       {
          int index0 = i<<1;
          int index1 = i<<1 | 1;
          if(WaterDown_Pos[index0] < 240 && WaterDown_Pos[index0]+WATER_DOWN_WIDTH > 0)
          s_sprites[SPRITE_WATER_FLOW].PaintAFrame(s_g, WATER_FLOW_DOWN, 0, WaterDown_Pos[index0], WaterDown_Pos[index1], 0, 0, 0);
       }

    }

}
////////////////////////////////////////////////////////////////////////////////////END
