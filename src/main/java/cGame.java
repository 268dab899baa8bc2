import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shared game state. Nearly every field is static, so there is one game per VM, and values carry
 * over between levels unless they are reset.
 */
class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM
{
	//存放全部的sprite
	static ASprite s_sprFont, s_sprFontSmall, s_sprLogo;
	
	private static ASprite s_sprTilesetB, s_sprTilesetF,s_sprTilesetB2;
	public static ASprite[] s_sprites;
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

	public static boolean s_refreshAll = false;
	private static Graphics s_g;
	public static cActor s_Control, s_Shadow;
	public static cActor s_SwordLight;
	public static cActor s_Boomerang;
	public static int hasContinue = 0;
	// 子场景的state
	public static int subGameState = 0; 
	public static long m_OldTimer = 0;
	public static int s_game_statePrev;
	public static boolean DoNotClearKey = false;

	public static final int CAMERA_XOFF_LIMIT	= 98;
	public static final int CAMERA_YOFF_LIMIT	= 138;
	public static final int KEY_HOLD_MIN = 10;
	public static final int LEVEL_SPEED_CAM_DEFAULT = -7;
	public static final int LEVEL_SPEED_CAM_X_MAX = 10;
	public static final int LEVEL_SPEED_CAM_Y_MAX = 30;
	
	public static int s_cameraX, s_cameraY;
	public static int s_camDestX, s_camDestY;
	public static int s_cameraXOff, s_cameraYOff;
	public static int s_cameraXMove;
	public static int s_cameraYMove;
	public static int s_cameraFixedX, s_cameraFixedY;
	public static int s_cameraViewXOffset, s_cameraViewYOffset;

	public static int s_cameraLimitLeft, s_cameraLimitRight;
	public static int s_cameraLimitTop, s_cameraLimitBottom;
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
	public static int m_EventCameraX = 0, m_EventCameraY = 0;
	public static boolean heroFaceRight = true;
	
	public static  int CAMERA_OFFX = 120;

	public static int s_camSaveY;
	public static int s_camXPhyCenter;
	
	public static int CAM_OFFSET_Y_MIN = 77;
	public static int CAM_OFFSET_Y_MAX = 310;
	
	public static cActor s_cameraCtrlActor;
	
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
	public static int  	  s_level;
	public static int  	  s_unlockLevel;
	public static int	  s_levelLogicId = 0;

/* the collision boxs   */
    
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
	public static long m_gameTimes = 0;
	//////////////////////////

	public static final int STATISTIC_KILL_ENEMY		= 0;
	public static final int STATISTIC_RESTART			= STATISTIC_KILL_ENEMY + 1;
	public static final int STATISTIC_TIME				= STATISTIC_RESTART + 1;
	public static final int STATISTIC_SILENT_KILL		= STATISTIC_TIME + 1;
	public static final int STATISTIC_HORSE_BONUS		= STATISTIC_SILENT_KILL + 1;
	public static final int STATISTIC_COINS_NUM			= STATISTIC_HORSE_BONUS + 1;
	public static final int STATISTIC_MAX				= STATISTIC_COINS_NUM + 1;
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

	
	private static int s_loadStrCharIndex = 0;
	private static int s_loadStrTransferStep = 0;
	private static final int LOAD_STR_TRANSFER_STEPS = 2;

	///////////////////
	public static int WeaponArrange[] = new int[6];
	public static int WeaponNum = 0;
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
	public static int m_MagicValue;
	public static int m_MagicAddValue;
	public static int m_MagicDecStep;
	public static int m_MagicMoveOut;	
	public static int m_throwBombTimes;
	public static cActor m_FemaleBoss = null;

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
	/**
	 * -1 means no cycle view is active.
	 */
	public static int s_drawCycleViewNext = -1;
	public static int s_drawCycleView = -1;
	public static int s_drawCycleViewPrev = -1;
	public static int s_drawCycleViewTileY = -1;
	public static int s_drawCycleViewOffset;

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
    public static int  MAX_ACTORS = 1000;
	public static cActor[]	s_actors	= new cActor[MAX_ACTORS];
	public static  int	s_actors_num;
	// temp array for npc/items paint order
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
	public static String[] s_levelPack	={"/4", "/5", "/6", "/7", "/8", "/9", "/10", "/11", "/12",};
	
	/**
	 * Identical to s_levelPack, entry for entry.
	 */
	public static final String LEVEL_F_MAP[]	= new String[] {
		"/4",
		"/5",
		"/6",
		"/7",
		"/8",
		"/9",
		"/10",
		"/11",
		"/12",
	};
	public static final int LEVEL_SOUND_ID[] = new int[] {
		4,
		2,
		4, 
		4, 
		4,
		2,
		4,
		4, 
		4,

	};
	static final int LEVEL_TYPE[]   =	 // areaType
	{		
		4,	
		3,  
		4,
		4,
		4,
		3,		
		4,	
		4,	
		4,		
		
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
	private static int[] SpriteUesdFlag = new int[65];
	public static int[] WEAPON_LIST;
	// map data
	public static int s_mapTWidth;
	public static int s_mapTHeight;
	public static int s_mapWidth;
	public static int s_mapHeight;
	private static byte[] s_mapDataB;
	private static byte[] s_mapFlipB;
	private static byte[] s_mapDataB2;
	private static byte[] s_mapFlipB2;
	private static byte[] s_mapDataL;
	private static byte[] s_mapFlipL;
	private static byte[] s_mapDataP;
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
	
	public static byte[][][]	s_cinematics;
		public static short	s_cinematicsId[];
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
		static final int RECORD_PLAYER_DAMAGED			= RECORD_PLAYER_KILL_ENEMY + 2;
		static final int RECORD_LEVEL_TIME				= RECORD_PLAYER_DAMAGED + 2;//short;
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
		 * This continues to RECORD_HIDERANGE 80, RECORD_HISCORE 81 and RECORD_HASCONTINUE 82. Any
		 * field that is inserted or resized shifts every later offset, so records saved with the
		 * old layout would be read at the wrong positions.
		 */
		static final int RECORD_HISCORE      = RECORD_HIDERANGE + 1;
		static final int RECORD_HASCONTINUE  = RECORD_HISCORE + 1;
		
		/**
		 * The buffer is 513 bytes, well past the last offset of 82, so new fields fit as long as
		 * they stay below 513.
		 */
		static final int RECORD_SIZE					= 513;
		static final int RECORD_HISCORE_SIZE 			= 18;
		// temp arrayToo for save/load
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

}
