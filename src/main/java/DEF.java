 /**
  * Holds the fixed numbers of a 240 by 320 pixel game. They cover screen and view layout,
  * positions of menus, dialogs and bars, speeds and accelerations for the hero, enemies, bosses
  * and props, frame timers, and type, state and bit-flag codes. Many groups are index constants
  * that name slots in per-object int parameter blocks, usually closed by a *_NUM, *_PARAMNUM or
  * *_MAX count equal to the number of slots. There are no methods, and apart from the
  * HORSE_ENEMY_BLOOD array there is no state: every field is implicitly public static final.
  * Primitive fields with constant initializers are compile-time constants, so javac copies their
  * values into each class that reads them, and a changed value only takes effect once those
  * classes are rebuilt. Values written as n << FIXED_PRECISION are in 8-bit fixed point, where ONE
  * (256) stands for 1.
  */
 public interface DEF 
{
/**
 * DEBUG is a compile-time constant, so any if on it is settled when the reading class is compiled;
 * flipping it means rebuilding those classes, not only this interface.
 */
boolean DEBUG = true;

 /*设置游戏屏幕*/
int SCREEN_WIDTH = 240;
/**
 * Most layout values below are literals tuned to this 240 by 320 size; only those written in terms
 * of SCREEN_WIDTH or SCREEN_HEIGHT (the halves, the view, SV/GV, the soft-key corners and the door
 * bar Y) follow a change to these two.
 */
int SCREEN_HEIGHT = 320;

/**
 * A right shift by one halves a non-negative int: 240 >> 1 = 120 here and 320 >> 1 = 160 on the
 * next line.
 */
int HALF_SCREEN_WIDTH = SCREEN_WIDTH >> 1;
int HALF_SCREEN_HEIGHT = SCREEN_HEIGHT >> 1;

/* Font颜色*/
 int FONT_PAL_WHITE		 			= 0;
 /**
  * Palette indices 0 to 3 for the regular font; the small-font set below uses the same range with
  * different meanings for 0 and 2, so an index is only meaningful within its own set.
  */
 int FONT_PAL_BLACK		 			= 1;
 int FONT_PAL_GREY 					= 2;
 int FONT_PAL_RED					= 3;

/* 小号Font颜色*/
 int FONT_SMALL_PAL_WHITE_BORDER_BLACK= 0;
 int FONT_SMALL_PAL_BLACK 			= 1;
 int FONT_SMALL_PAL_WHITE			= 2;
 int FONT_SMALL_PAL_RED				= 3;

/* 世界屏幕视口 */
 int VIEW_LEFT 						= 0;
 /**
  * The view spans one full screen from VIEW_LEFT and VIEW_TOP: with both at 0 the right edge is
  * 240, the bottom 320, and the halves on the last two lines are 120 and 160.
  */
 int VIEW_RIGHT 					= (VIEW_LEFT + SCREEN_WIDTH);
 int VIEW_TOP   					= 0;
 int VIEW_BOTTOM 					= (VIEW_TOP + SCREEN_HEIGHT);
 int VIEW_WIDTH						= SCREEN_WIDTH;
 int VIEW_HEIGHT					= SCREEN_HEIGHT;
 int VIEW_WIDTH_HALF				= (VIEW_WIDTH >> 1);
 int VIEW_HEIGHT_HALF				= (VIEW_HEIGHT  >> 1);


/*Tile数据逻辑位置宽高常量*/
int TILE_WIDTH					= 20; 	// Tile数据逻辑宽度
int TILE_HEIGHT					= 20;	//Tile数据逻辑高度
/**
 * Both halves are derived by a shift, 20 >> 1 = 10, so they follow any change to the full sizes
 * above.
 */
int TILE_WIDTH_HALF				= (TILE_WIDTH >> 1); //Tile数据逻辑半宽
int TILE_HEIGHT_HALF			= (TILE_HEIGHT >> 1);	//Tile数据逻辑半高

int TILE_WIDTH_BIT				= 4;			//Tile数据逻辑宽度
int TILE_HEIGHT_BIT				= 4;			//Tile数据逻辑高度


/**
 * Camera motion caps: the vertical speed cap (28) is a separate constant from the horizontal one
 * (20), so each axis can be tuned alone.
 */
int CAMERA_MAX_ACC				= 12;
int CAMERA_MAX_SPEED			= 20;
int CAMERA_MAX_SPEEDY			= 28;
int CAMERA_FACE_OFFSET			= 12;			//主角面向 移动视点
int CAMERA_BOX_Y				= 40;			//视点上下移动框
int CAMERA_Y_OFF_ONGROUND		= 230;			//视点在地面显示时偏移到下面

int CAMERA_SHAKE_OFFSET			= 3;

/*视点移动X */
int CAMERA_MOVE_XOFF_LIMIT_WALK_R = 36;			//走路时视点右偏移(主角转身前)
/**
 * The walk and run limits come in mirrored pairs, plus and minus 36 and 48; stepping by
 * CAMERA_MOVE_XOFF_INCR of 6 reaches 36 in six steps and 48 in eight, so both are exact multiples.
 */
int CAMERA_MOVE_XOFF_LIMIT_WALK_L = -36;			//走路时视点左偏移(主角转身前)
int CAMERA_MOVE_XOFF_LIMIT_RUN_R = 48;			//跑时视点右偏移(主角转身前)
int CAMERA_MOVE_XOFF_LIMIT_RUN_L = -48;			//跑时视点左偏移(主角转身前)
int CAMERA_MOVE_XOFF_INCR = 6;

/*视点移动Y */
int CAMERA_MOVE_YOFF_LIMIT_T  = -33;			//视点上偏移
/**
 * The vertical range is -33 to 33, which is not a multiple of CAMERA_MOVE_YOFF_INCR: five steps of
 * 6 give 30 and a sixth gives 36, past the limit.
 */
int CAMERA_MOVE_YOFF_LIMIT_B  = 33;			//视点下偏移
int CAMERA_MOVE_YOFF_INCR = 6;

/* 雪景视点 */
int CAMERA_SNOW_LEVEL_OFF_X			=	230 ;
/**
 * Two snow-level camera offset pairs: the _VER pair has a smaller X (160) and a larger Y (280)
 * than the plain pair (230, 120).
 */
int CAMERA_SNOW_LEVEL_OFF_Y			=	120 ;
int CAMERA_SNOW_LEVEL_OFF_X_VER		=	160 ;
int CAMERA_SNOW_LEVEL_OFF_Y_VER		=	280 ;


// 结尾文字 
int END_TEXT_SHOW_TIMES = 300;
/**
 * END_TEXT_END_FADE_SPEED and END2_TEXT_FADE_SPEED are both 20 but are separate literals, so
 * changing one leaves the other as it is.
 */
int END_TEXT_TITLE_MAX_SCALE_VALUE = 200;
int END_TEXT_TITLE_SCALE_TIMES = 10;
int END_TEXT_TITLE_SHINE_TIMES = 10;
int END_TEXT_END = 30;
int END_TEXT_END_TIMES = 130;
int END_TEXT_END_FADE_SPEED = 20;
int END_TEXT_TITLE_POS_Y = 50;
int END_TEXT_TITLE_SHINE_MAX_X_OFFSET = 5;
int END_TEXT_TITLE_SHINE_WIDTH = 5;
int END_TEXT_TITLE_SHINE_COLOR = 0xFFFFFF00;
int END2_TEXT_FADE_SPEED = 20;

// 选择菜单 
int SELECT_MENU_MAP_CLIP_X = 40;
/**
 * The clip rectangle runs from (40, 140) to (198, 242), left plus width and top plus height.
 */
int SELECT_MENU_MAP_CLIP_Y = 140;
int SELECT_MENU_MAP_CLIP_W = 158;
int SELECT_MENU_MAP_CLIP_H = 102;
int SELECT_MENU_MOVE_SPEED = 20;

int SELECT_ALPHA_MAP_SIDE = 20;

int SELECT_ALPHA_COLOR_LEFT = 0x00E6E6E6;
int SELECT_ALPHA_COLOR_RIGHT = 0x00C8C8C8;

int ABOUT_ALPHA_POS_Y_UP = 118;
int ABOUT_ALPHA_POS_Y_DOWN = 278;
int ABOUT_ALPHA_COLOR_UP = 0x00777777;
int ABOUT_ALPHA_COLOR_DOWN = 0x00777777;

// 菜单相代码
int MENU_CORNER_W = 6;
int MENU_ITEM_OFF = 2;
/**
 * The falling line travels from -40 to 400, a distance of 440; at 40 per step that is exactly 11
 * steps.
 */
int MENU_FALL_LINE_START_Y = -40;		// 飘落线起始y位置
int MENU_FALL_LINE_END_Y = 400;						//结束位置
int MENU_FALL_LINE_SPEED_Y = 40; 					// y方向移动速度
int MENU_SCROLL_ARROW_HEIGHT = 10;
int MENU_SCROLL_ARROW_OFFY = 3;						// 箭头离框的位置

/**
 * The game menu string height of 20 is 2 more than the bar height GAME_MENU_BAR_H of 18; text
 * starts at x 40, icons at 54 and arrows at 80.
 */
int GAME_MENU_STRING_X = 40;
int GAME_MENU_ICON_X = 54;
int GAME_MENU_ARROW_X = 80;
int GAME_MENU_STRING_Y = 100;
int GAME_MENU_TITLE_Y = 100;
int GAME_MENU_TITLE_WIDTH = 163;
int GAME_MENU_TITLE_HEIGHT = 25;
int GAME_MENU_STRING_HEIGHT = 20;
int GAME_MENU_BAR_W = 160;
int GAME_MENU_BAR_H = 18;
int GAME_MENU_EDGE_COLOR = 0x00808080;                          //灰色


int GAME_MENU_TITLE_Y_HELP = 80;
int GAME_MENU_HELP_BLOOD_POSX = 118;
int GAME_MENU_HELP_BLOOD_OFFSETY = 20;
int GAME_MENU_HELP_SOUL_POSX = 120;
int GAME_MENU_HELP_SOUL_H = 16;

/**
 * The selected entry's offset (88) is 38 more than the normal one (50).
 */
int GAME_MENU_NEW_OFFX = 50;
int GAME_MENU_NEW_OFFX_SELECT = 88;
int GAME_MENU_TITLE_ON_LINE_Y = 30;
int GAME_MENU_CONTENT_ON_LINE_Y = 60;
int GAME_MENU_TEXT_OFFX = 8;

int GAME_MENU_IGP_NEW_FRAME = 100;                                  // BGM 如果有新增的音乐，在这一帧起来显示新图标
int GAME_MENU_IGP_NEW_WIDTH = 40;

int ABOUT_TEXT_X = 5;
int ABOUT_TEXT_Y = 120;

int STORY_TEXT_Y = 164;

int HELP_PAGE = 3;                                                  // HELP的页数
int HELP_WIDTH = 168;
int HELP_ARROW_X = 20;

int LIKE_IGP_Y_OFFSET = 40;                                         // like igp logo的偏移量

int LOADING_ANIM_Y = 290;
/**
 * LOADING_TEXT_X of 120 is the horizontal middle of the screen, but it is a literal and does not
 * follow HALF_SCREEN_WIDTH.
 */
int LOADING_TEXT_X = 120;
int LOADING_TEXT_Y = 300;

/**
 * The in-game menu box is centred across the screen: 30 + 180 = 210 leaves the same 30 pixels on
 * the right of 240; vertically it runs from 55 to 265.
 */
int INGAME_MENU_WIDTH = 180;
int INGAME_MENU_HEIGHT = 210;
int INGAME_MENU_LEFT = 30;
int INGAME_MENU_TOP = 55;
int INGAME_MENU_STRING_X = 90;
int INGAME_MENU_STRING_Y = 100;
int COLOR_BLACK = 0x00000000;
int COLOR_WHITE = 0xFFFFFFFF;
int CONFIRM_TOP = 130;
int CONFIRM_QUESTION_OFF_Y = 4;
int CHAPTER_SHOW_FRAMES = 45;
int LOADING_CHAPTER_POS_X = 30;
int LOADING_CHAPTER_POS_Y = 130;

/**
 * BLACKOUT_FULLSCREEN / BLACKOUT_HEIGHT_PER_FRAME = 160 / 20 = 8; 160 equals half the screen
 * height but is written as a literal.
 */
int BLACKOUT_FULLSCREEN = 160;
int BLACKOUT_HEIGHT_PER_FRAME = 20;

//INTERFACE INFORMATION
int INTERFACE_TOP = 0;
/**
 * The top band is INTERFACE_HEIGHT (40) high, and INTERFACE_BOTTOM (280) equals 320 minus that
 * same 40; both are literals, so a screen-height change would need them updated by hand.
 */
int INTERFACE_LEFT = 0;
int INTERFACE_WIDTH = 240;
int INTERFACE_HEIGHT = 40;
int INTERFACE_BOTTOM = 280;

int INTERFACE_HP_ICON_X = 2;
int INTERFACE_HP_ICON_Y = 2;

int INTERFACE_HP_X = 33;                                            //hp div
int INTERFACE_HP_Y = 14;
int INTERFACE_HP_WIDTH = 18;                                        //黑底
int INTERFACE_HP_HEIGHT = 3;
int INTERFACE_HP_GAP = 3;                                           //格子宽
int INTERFACE_HP_COLOR = 0x00FFFFFF;                                //白底

/**
 * The weapon box is 20 by 15 at (15, 40), starting where the 40-pixel top band ends.
 */
int INTERFACE_WP_X = 15;
int INTERFACE_WP_Y = 40;
int INTERFACE_WP_W = 20;
int INTERFACE_WP_H = 15;

int INTERFACE_HORSE_BONUS_LEFT = 180;
int INTERFACE_HORSE_BONUS_TOP = 5;

int INTERFACE_LIGHT_POSX = 225 ;                  // 新alert接口 坐标
int INTERFACE_LIGHT_POSY = 5;
int INTERFACE_LIGHT_WIDTH = 27 ;
int INTERFACE_LIGHT_HEIGHT = 70 ;

/**
 * The two snow bars sit 3 pixels apart across (220 and 223) and 5 apart vertically (bottoms at 200
 * and 195).
 */
int INTERFACE_SNOW_BAR_LEFT = 220; //空气条左边界  sx
int INTERFACE_SNOW_BAR_BOTTOM = 200; //空气条下边界 sy
int INTERFACE_SNOW_BAR_LEFT_2 = 223; //气条左边界
int INTERFACE_SNOW_BAR_BOTTOM_2 = 195; //气条下边界
int INTERFACE_SNOW_BAR_LEN = 100; //空气条长度(高度)  sz1
int INTERFACE_SNOW_BAR_COLOR = 0xe9a800; //颜色渐变分量

int INTERFACE_ARROW_FRAME_W = 20;

int INTERFACE_DIALOG_BAR_COLOR_1 = 0x4dd3ea;
int   INTERFACE_DIALOG_BAR_COLOR_2 = 0x3274c2;  

int INTERFACE_SELECT_OPTION_H           =           22;
int INTERFACE_SELECT_OPTION_W           =           6; 
int INTERFACE_SELECT_OPTION_TEXT_LEFT  =            2;
int INTERFACE_SELECT_OPTION_TEXT_TOP   =            305;        

/**
 * Eight flashes spaced two apart span 16 steps in all.
 */
int COMIC_FLASH_TIMES       =       8;                      // 闪多少次 
int COMIC_FLASH_SPACE       =       2;				// 隔多少格 闪一次

int COMIC_FLASH_COLOR1      =       0xFFFFFFFF;             // 第一次颜色
int COMIC_FLASH_COLOR2      =       0xFFFF0000;             // 奇数格颜色

int BATTLE_BOX_COLOR        =       0;              //        如果要改 应透明计算
int BATTLE_BOX_EDGE_SIZE   =   20;

//任务显示位置常量
int HEART_INTERVAL_X  		= 	20;		//心的间隔间距
int HEART_TOP				= 	8;		//心的上方距离

int EYE_INTERVAL_X			= 	10;	//眼睛的间隔
int EYE_TOP					= 	11;	//眼睛上方距离
int EYE_LEFT				= 	28; //眼睛左距离

int BEING_SPOTTED_X			= 	120;		// 呈现在狮子心的左边
int BEING_SPOTTED_Y			= 	30;			// 狮子心下目标物

int LAMBSKIN_POS_X   	 	= 	120;
int LAMBSKIN_POS_Y       	= 	130;

int TASK_TITLE_X      		=  24;
int TASK_TITLE_Y        	=  98;

int TASK_TEXT_X        		= 62;
int TASK_TEXT_Y         	= 60;
/**
 * Both lambskin X values are 120, the middle of the screen width; only Y differs, 130 normally and
 * 0 when pulled down.
 */
int PULLDOWN_LAMBSKIN_POS_X  = 120;
int PULLDOWN_LAMBSKIN_POS_Y  = 0;
int TEXT_PULLDOWN_X  		= 28;
int TEXT_PULLDOWN_Y   		= 22;

/**
 * Pull-down text stays 30 frames, the same number as TASK_TIP_PAUSE_FRAMES, though the two are
 * separate literals.
 */
int TEXT_PULLDOWN_DISPLAYTIME 	= 30;

int TASK_TIP_PAUSE_FRAMES       = 30;


// 电影出现背景的黑条高度
int CINEMATIC_BLACK_EDGE_HEIGHT     = 35;

// 对话框窗口的高度
int DIALOG_BLACK_EDGE_HEIGHT = 35;
int DIALOG_TIMER             = 80; 
/**
 * Derived, not a literal: 80 - 1 = 79, so it stays one below DIALOG_TIMER whenever that value
 * changes.
 */
int DIALOG_TIMER_CAN_PASS    = DIALOG_TIMER - 1; 


/**
 * The top dialog puts the portrait at x 5 and text from x 40; the bottom one reverses this, text
 * from x 8 and the portrait at x 145, both near y 186.
 */
int DIALOG_TOP_PORTRAIT_X    = 5;
int DIALOG_TOP_PORTRAIT_Y    = 3;
int DIALOG_TOP_TEXT_X        = 40;
int DIALOG_TOP_TEXT_Y        = 2;
int DIALOG_BTM_PORTRAIT_X    = 145;
int DIALOG_BTM_PORTRAIT_Y    = 186;
int DIALOG_BTM_TEXT_X        = 8;
int DIALOG_BTM_TEXT_Y        = 187;


/**
 * The -60 bubble Y offset is negative, opposite in sign to the text offsets of 5 and 2;
 * BUBBLE_DIALOG_ARROW_OFFX repeats ARROW_OFFX1 (10) as its own literal, and the 95-wide bubble is
 * 10 wider than the 85-wide ones.
 */
int BUBBLE_DIALOG_OFFSET_Y   = -60;
int BUBBLE_DIALOG_TXT_OFFSET_Y   = 5;
int BUBBLE_DIALOG_TXT_SMALL_OFFSET_Y   = 2;
int BUBBLE_DIALOG_WIDTH      = 85;
int BUBBLE_DIALOG_WIDTH1      = 95;
int BUBBLE_DIALOG_ARROW_H      = 10;
int BUBBLE_DIALOG_ARROW_OFFX1 = 10;
int BUBBLE_DIALOG_ARROW_OFFX2 = 20;
int BUBBLE_DIALOG_ARROW_OFFX = 10;
int BUBBLE_DIALOG_SMALL_WIDTH = 85;
int BUBBLE_DIALOG_SMALL_HIGHT = 20;
int BUBBLE_DIALOG_SMALL_OFFY = 40;
   

/**
 * The two soft-key anchors are the bottom corners of the screen, (0, 320) and (240, 320), taken
 * from the screen size so they follow it.
 */
int COMMAND_LEFT_X           = 0;
int COMMAND_LEFT_Y           = SCREEN_HEIGHT;
int COMMAND_RIGHT_X          = SCREEN_WIDTH;
int COMMAND_RIGHT_Y          = SCREEN_HEIGHT;

int WEAPON_BOX_FRAME_INDEX    = 2;
int WEAPON_BOX_WEAPON_DIS     = 30;

/**
 * The dialog box spans y 30 to 92; text runs from x 100 with a 5-pixel right margin and 4 pixels
 * from the top, and the icon is at (20, 20).
 */
int DIALOG_DIALOG_BOX_Y        =    30;
int DIALOG_DIALOG_BOX_H        =    62;
int DIALOG_DIALOG_TEXT_LEFT    =    100;
int DIALOG_DIALOG_TEXT_RIGHT   =    5;
int DIALOG_DIALOG_TEXT_TOP     =    4;
int DIALOG_ICON_LEFT           =    20;
int DIALOG_ICON_TOP            =    20;

int DIALOG_ARROW_RIGHT_OFFSET  =    10;
int DIALOG_ARROW_BOTTOM_OFFSET =    10;

/**
 * The item box is 173 by 60 from y 240, so its bottom is at 300, inside the 320-pixel screen.
 */
int DIALOG_GETITEM_BOX_W		=	173;
int DIALOG_GETITEM_BOX_H		=	60;
int DIALOG_GETITEM_BOX_TOP		=  240;


int DATE_LOCATION_TITLE_Y			=	15;
int DATE_LOCATION_LEFT				=	30;
int DATE_LOCATION_RIGHT 			= 	10;
int DATE_LOCATION_TOP				=	170;

/**
 * Dialog text uses 24, one fewer than the normal and story values of 25.
 */
int CHAR_NUM_NORMAL = 25;
int CHAR_NUM_STROY  = 25;
int CHAR_NUM_DIALOG = 24;

int SPLASH_2_TOP	= 115;
int SPLASH_2_TOP_MENU   =3;

int HISCORE_DIFFICULTY_TEXT_OFFY	=	30;
int HISCORE_LEVEL_Y                     =       150;
int HISCORE_TOTAL_OFFY			=	10;
int HISCORE_TEXT_LEFT			=	30;
int HISCORE_LINE_NUM			=	6;
int HISCORE_ARROW_HALF_W		=	40;

/**
 * SMALL_MAP_TEXT_OFFY is negative, so its text lands 43 above SMALL_MAP_Y: 190 - 43 = 147.
 */
int SMALL_MAP_Y				=	190;
int SMALL_MAP_TEXT_OFFY			=	-43;
int SMALL_MAP_ARROW_HALF_W		=	80;

int END_LEVEL_INDEX = 12;
int END_ICON_Y      = 80;
int END_PHASE1_TICK = 60;

/**
 * The graph band runs from y 122 to 186, and the wave row at 136 falls inside it.
 */
int END_GRAPH_Y         = 122;
int END_GRAPH_H         = 64;

int END_GRAPH_COLOR1    = 0xC9C9C9;
int END_GRAPH_COLOR2    = 0xC7A0A0;

int END_GRAPH_GRID_W    = 6;

int END_GRAPH_WAVE_W    = 37;
int END_GRAPH_WAVE_ID   = 103;
int END_GRAPH_WAVE_Y    = 136;




/**************************** 设计_end *********************************/


/* 测试 */
 boolean bOnline   = false; //上线与测试
 /**
  * Compile-time switches: each if on one of them is fixed when the reading class is compiled. As
  * set, bRelease, bErr, bASSERT, bDbgInfo and LIMIT_FPS are on, while bOnline, bEmu, bSnd and
  * every DbgDraw flag are off.
  */
 boolean bEmu      = false;
 boolean bRelease  = true;
 boolean bSnd      = false;
 boolean  bSnd_test= false;
 boolean bErr      = true;
 boolean bASSERT  = true;
 boolean bDbgO     = false;
  boolean bDbgT     = false;
  boolean bDbgM     = false;
  boolean bDbgS     = false;
  boolean bDbgI     = false;
  boolean bDbgMp     = false;
 boolean DbgDrawFPS = false;
 boolean DbgDrawMem = false;
 boolean DbgDrawFrameNr = false;
 boolean DbgDrawProfile = false;
  boolean bDbgInfo  = true;
 boolean bSlowMode = false;
 boolean LIMIT_FPS = true;
 int MAX_FPS = 15;
 int LIMIT_FRAMETIME = 80;


/* 安全参数 */
 boolean bClippingBug = false;
 boolean bStreamReadBug = false;
 boolean bMotorolaV300 = true;


/* 浮点数精度参数 */
 int FIXED_PRECISION = 8;
 /**
  * ONE is written as the literal 256, equal to 1 << FIXED_PRECISION, so the two must change
  * together. In this scale v stands for v / 256: 2048 is 8.0 and -3840 is -15.0. Shifting back by
  * FIXED_PRECISION rounds toward negative infinity, so -300 >> 8 is -2, not -1.
  */
 int ONE = 256;

/*所有的Sprite显示的比例*/
int ZOOM_X = 1;
/**
 * All four zoom factors are 1, so a size multiplied by ZOOM_X and divided by ZOOM_X_DIV comes out
 * unchanged.
 */
int ZOOM_Y = 1;
int ZOOM_X_DIV = 1;
int ZOOM_Y_DIV = 1;

/**
 * SV is the full screen: x and y at 0, size 240 by 320.
 */
int SV_W          	= SCREEN_WIDTH;
int SV_H           	= SCREEN_HEIGHT;
int SV_X           	= 0;
int SV_Y           	= 0;
/**
 * The notes' sums hold only while SV_X and SV_Y are 0; with a non-zero offset GV_W and GV_H would
 * have to be changed by hand, since they are taken straight from the screen size.
 */
int GV_W = SCREEN_WIDTH; // GV_W = SV_X + SV_W
int GV_H = SCREEN_HEIGHT; // GV_H = SV_Y + SV_H

/* Chinese */
 boolean CHINESE_VERSION = false;

/* 双击间隔帧数 */
int KEY_DOUBLE_PRESSED_FRAME = 5;

//记录警告持续时间
int ASSASSIN_WARNING_TIMER = 0;
/**
 * ASSASSIN_WARNING_TIMER and ASSASSIN_LIGHT_VALUE are slots 0 and 1 of a two-slot block whose
 * length is ASSASSIN_PARAMS_NUM (2).
 */
int ASSASSIN_LIGHT_VALUE = 1;
int ASSASSIN_PARAMS_NUM = 2;
/**
 * The maximum of 120 is 12 steps of ASSASSIN_LIGHT_STEP_VALUE (10), 2 steps of the fireworks step
 * (60), or 120 steps of the sub-step (1).
 */
int ASSASSIN_MAX_LIGHT_VALUE = 120;
int ASSASSIN_LIGHT_STEP_VALUE = 10;
int ASSASSIN_LIGHT_STEP_VALUE_FIREWORKS = 60;
int ASSASSIN_LIGHT_SUB_STEP_VALUE = 1;
int ASSASSIN_WARNING_TIME = 3000;

//玩家受伤无敌时间
int ASSASSIN_INVINCIBILITY_FRAMES = 8;
//主角高度一半
int ASSASSIN_BODY_HALF_HEIGHT = 22;
//主角加速度Y
int ASSASSIN_FALL_ACCY = 1536;
//主角掉落死亡限制
int ASSASSIN_FALL_DIE_LIMIT = 20;
//主角落地滚动限制
int ASSASSIN_FALL_ROLL_LIMIT = 6;
//主角普通移动加速度Y
int ASSASSIN_STEP_ACCY = 768;
//主角正常走路速度X
int ASSASSIN_STEP_SPEEDX = 2048;
//主角游泳移动速度X
int ASSASSIN_SWIM_SPEEDX = 1024;
//主角游泳移动速度Y
int ASSASSIN_SWIM_SPEEDY = 1024;
//主角游泳加速度
int ASSASSIN_SWIM_A_SPEED = 256;
//水波减速坡度
int ASSASSIN_WATER_WAVES_A_SPEED = 1024;
//主角划船加速度
int ASSASSIN_BOAT_ACC = 1024;
//划船浮力宽度
int ASSASSIN_BOAT_POWER_W = 100;
//划船浮力高度
int ASSASSIN_BOAT_POWER_H = 10;
//主角划船最大速度
int ASSASSIN_BOAT_MAX_VX = 1536;
//主角划船最大Y速度
int ASSASSIN_BOAT_MAX_VY = 1536;
/**** 弟三关 ****/
//下落时速度
int ASSASSIN_FALL_SPEEDY = 2560;
//最大下落速度
int ASSASSIN_FALL_SPEEDY_MAX = 5120;

/**** 弟二关 ****/
//飞劈刺_后跳
int ASSASSIN_JUMP_SPEEDX_BACK = 2048;
//飞劈刺_起跳
int ASSASSIN_JUMP_SPEEDX_DASH = 4864;		
//落石-釜中逃生-飞越门板
int ASSASSIN_JUMP_SPEEDX_REBOUND = 2048;		
//飞奔暗杀_jump1 torch
int ASSASSIN_JUMP_SPEEDX_CHAIN = 2048;			
//飞奔暗杀_jump1 meet citizen
int ASSASSIN_JUMP_SPEEDX = 2048;				
//飞奔暗杀_jump2 distest
int ASSASSIN_JUMP_SPEEDX2 = 2560;				
//骑兵突击
int ASSASSIN_JUMP_SPEEDX3 = 1280;				
//飞越栅栏远距离下地面
int ASSASSIN_JUMP_SPEEDX4 = 2048;				
///飞越栅栏近距离下地面
int ASSASSIN_JUMP_SPEEDX5 = 4096;				

/****  第一关 ****/ 
//扑拽-跳
int ASSASSIN_JUMP_GRAB_SPEEDX = 3072;				
//扑拽-下
int ASSASSIN_JUMP_GRAB_SPEEDY = -7680;				
//飞劈刺-后跳
int ASSASSIN_JUMP_SPEEDY_BACK = -5120;				
//飞劈刺-起跳
int ASSASSIN_JUMP_SPEEDY_DASH = -7680;				
//落石-釜中逃生-飞越门板
int ASSASSIN_JUMP_SPEEDY_REBOUND = -5120;			
//飞奔暗杀_jump1 torch
int ASSASSIN_JUMP_SPEEDY_CHAIN = -3840;				
//空中刺
int ASSASSIN_JUMP_SPEEDY_AIR = -2560;				
//飞奔暗杀_jump1 meet citizen
int ASSASSIN_JUMP_SPEEDY = -5120;				
//飞奔暗杀_jump2 distest
int ASSASSIN_JUMP_SPEEDY2 = -5888;				
//骑兵突击
int ASSASSIN_JUMP_SPEEDY3 = -6656;				
//骑兵突击_某帧有较多垂直减速
int ASSASSIN_JUMP_HIGH_FRAME = 11;				
//辅助NPC_时钟
int ASSASSIN_JUMP_SPEEDY5 = -768;				

/////////////////////////
//辅助NPC_哨兵跑
int ASSASSIN_STEP_FAIL_SPEEDX = 2304;				
//绳下翻滚
int ASSASSIN_SPECIAL_MOVE2_SPEEDX = 1280;
//旗子向上拉速度
int ASSASSIN_FLAG_UP_SPEEDY = -1024;			
//旗子拉动至一半时的下落速度
int ASSASSIN_FLAG_SLIDE_SPEED_ACCY = 64;		
//马车走钢丝速度
int ASSASSIN_CYCLE_MOVE_SPEED_X = 2560;				
//马车走钢丝停留时间
int ASSASSIN_CYCLE_WAIT_TICKS = 18;				
//弹力绳减速
int ASSASSIN_REBOUND_ACCY= -512;				
//最大弹起速度
int ASSASSIN_REBOUND_SPEEDY = -7680;				
//长矛跳
int ASSASSIN_SPEAR_JUMP = -768;				
//攻击时移动距离
int ASSASSIN_ATTACK_SPEEDX = 1792;				
//攻击调整位置
int ASSASSIN_ATTACK_AJUST_MOVEX = 2;				
//普通走
int ASSASSIN_WALK_SPEEDX = 1280;				
//小跑
int ASSASSIN_RUN_SPEEDX = 2560;				
//快跑
int ASSASSIN_DASH_RUN_SPEEDX = 3328;			
//快跑停止
int ASSASSIN_DASH_STOP_ACCX = -208;				
//翻滚移动
int ASSASSIN_ROLL_SPEEDX = 4608;				
//倒滑
int ASSASSIN_BACKSLIDE_SPEEDX = -4096;				

/// 途中处理///////////////////////////////////////////////////////////////////////////////////////////////////////
//推拉nc行走速度
int ASSASSIN_PUSHPULL_CITIZEN_SPEEDX = 1792;				
//抓长安着地时Y加速度
int ASSASSIN_LAND_SPEEDY = 1;			
//长安墙移动速度
int ASSASSIN_FACE_WALL_SPEEDX = 512;			
//下滑移动速度
int ASSASSIN_SLIDE_DOWN_SPEEDY = 2048;				
//长安墙跳杆子速度
int ASSASSIN_STAFF_UP_SPEEDY = -1536;			
//攀爬上下移动速度
int ASSASSIN_CLIMB_SPEEDX = 1024;				
//攀爬上下移动速度
int ASSASSIN_CLIMB_SPEEDY  = 2048;	
//爬墙跳水平速度
int ASSASSIN_CLIMBJUMP_SPEEDX = 1536;				
//爬墙跳垂直速度
int ASSASSIN_CLIMBJUMP_SPEEDY  = -512;		
//蹬墙跳水平速度
int ASSASSIN_WALLJUMP_SPEEDX = 3072;				
//蹬墙跳垂直速度
int ASSASSIN_WALLJUMP_SPEEDY  = -4608;			
//攀爬跳出翻滚
int ASSASSIN_ROLL_OUT_SPEEDX = 2048;				
//攀爬跳出翻滚
int ASSASSIN_ROLL_OUT_SPEEDY = -2048;			

//攀爬跳出
int ASSASSIN_SLIDE_OUT_SPEEDY = -512;				
//攀爬跳出水平
int ASSASSIN_SLIDE_OUT_SPEEDX = 2048;	
//行走酒速度
int ASSASSIN_SKATE_SPEED = 3072;				
//滑梯移动起始加速度Y
int ASSASSIN_SLIDE_A_SPEEDY = 2048;				
//滑梯移动加速度Y
int ASSASSIN_SLIDE_A_ACCY = 256;			
//窗架滑动移动速度
int ASSASSIN_SLIDE_B_SPEEDX = 1536;				
//窗架滑动移动速度Y
int ASSASSIN_SLIDE_B_SPEEDY = 768;				
//推窗架滚出移动速度
int ASSASSIN_SLIDE_TUM_SPEEDX = 2048;				
//推窗架滚出移动速度Y
int ASSASSIN_SLIDE_TUM_SPEEDY = 0;				
//大圆柱向前移动速度
int ASSASSIN_SLIDE_C_SPEEDX = 2048;				
//墙寻移动速度Y
int ASSASSIN_WALL_SLIDE_SPEEDY = 1536;			
//横杆奔跑
int ASSASSIN_BAR_RUN_SPEEDX = 3072;				
//绳跑
int ASSASSIN_ROPE_MOVE_SPEEDX = 1536;			
//走钢丝绳跑
int ASSASSIN_SPECIALROPE_MOVE_SPEEDX = 1280;	
//转身横杆击杀
int ASSASSIN_HIGHKILL_SPEEDX = 2816;				
//威尼斯钩上升最大速度
int ASSASSIN_WALL_UP_SPEEDY = -4096;			
//威尼斯钩上升加速度
int ASSASSIN_WALL_UP_ACCY= 512;				
//风筝
int ASSASSIN_KITE_FLY_SPEEDX = 3072;			
//风筝
int ASSASSIN_KITE_FLY_SPEEDY = 256;	
//翘板下落速度
int ASSASSIN_BOARDKILL_SPEEDX = 4096;				
//翘板下落速度
int ASSASSIN_BOARDKILL_SPEEDY= 2048;				
//翘板下落加速度
int ASSASSIN_BOARDKILL_ACCY= 512;				
//翘板下落限制速度
int ASSASSIN_BOARDKILL_SPEEDY_LIMIT= 3840;				
//防守时后移速度
int ASSASSIN_BLOCK_SPEEDX = -256;				
//防御处理 - 失败
int ASSASSIN_BLOCK_FAIL_SPEEDX = -256;				
//受伤硬雪庆
int ASSASSIN_HURT_BACKSLIDE_SPEEDX = -1536;			
//完成后退招
int ASSASSIN_COMBAT_BACKSLIDE_SPEEDX = -3072;		
//Boss扔着地速度X
int ASSASSIN_BOSS_THROW_SPEEDX = -4096;			
//Boss扔着地速度Y
int ASSASSIN_BOSS_THROW_SPEEDY = -4096;			
//两根绳向前移动速度
int ASSASSIN_WINDOW_ROPE_SPEEDX = 3072;				
//反击攻击处理-X
int ASSASSIN_COUNTER_ATTACK_SPEEDX = 2048;			

//主角最大水平速度
int ASSASSIN_MAX_SPEEDX = 5120;					
//主角最大垂直速度
int ASSASSIN_MAX_SPEEDY = 7168;
//战斗范围X距离
int ASSASSIN_BATTLE_DISTANCEX = 90;				
/* 逃跑时判定逃跑失败距离X */
int ASSASSIN_ESCAPE_DISTANCEX = 90;				
//判断转身击杀距离X
int ASSASSIN_TURN_KILL_DISTANCEX = 38;				
//判断是否可倒滑距离X
int ASSASSIN_CAN_BACKSLIDE_DISTANCEX = 150;		
//空中控制忽略时间
int IN_AIR_CONTROL_TIME = 10;				
//追逐战相机偏移Y
int ASSASSIN_CAM_OFFSET_Y = -22;					
//蹬墙跳恢复时间
int ASSASSIN_WALL_JUMP_TIME = 2;					
//格挡交互位移距离
int ASSASSIN_BE_BLOCK_DISPLACEMENT = 5;			
//特殊地形移动 rope_X
int ASSASSIN_SPECIAL_MOVE_2_ADJUST_X = 45;	
//特殊地形移动 rope_y
int ASSASSIN_SPECIAL_MOVE_2_ADJUST_Y = 72;	
// 特殊地形移动 klimb_y
int ASSASSIN_SPECIAL_MOVE_3_ADJUST_Y = 45;		
// 普通击杀动画停等帧数
int ASSASSIN_ATTACK_FREEZE_GEAR = 2;				
// 暗杀动画停等帧数_combo1_1
int ASSASSIN_ATTACK_FREEZE_COMBO1_1 = 2;			
// 暗杀动画停等帧数_combo1_2
int ASSASSIN_ATTACK_FREEZE_COMBO1_2 = 3;			
// 暗杀动画停等帧数_combo1_3
int ASSASSIN_ATTACK_FREEZE_COMBO1_3 = 3;			
//墙体涂抹绳子ID
int ASSASSIN_PAINT_ROPE_FRAME_ID = 412;			
//拽离保镖跳跃帧数
int ASSASSIN_DRAG_GUARD_JUMP_FRAMES = 8;			
//火油区 给主角处理缩速百分比
int ASSASSIN_OIL_SPEED_X_PERCENTAGE = 60;			
//杆子慢跳 X抵消
int ASSAASSIN_POLE_JUMP_OFF_X = 30;				
//树枝落下距离Y偏移
int ASSAASSIN_BRANCH_FALL_OFF_Y = 50;				
//吹冰力度
int ASSASSIN_SNOW_TEMPERATION_MAX = 280;			
//吹冰充能度
int ASSASSIN_SNOW_TEMPERATION_INC = 5;			
//吹冰递减度
int ASSASSIN_SNOW_TEMPERATION_DEC = 1;			
//突刺移动坐标像素/第一阶段
int ASSASSIN_BACKKILL_MOVETIME = 10;				
//突刺移动帧数    //第一次移动帧
int ASSASSIN_BACKKILL_MOVEFRAME = 9;			
//主角未被发现时移动至门口距离(X)
int ASSASSIN_DIS_MAX_TO_SEE = 250;		
//主角移动至门口时可以忽略的距离(Y)
int ASSASSIN_DIS_MAX_Y_TO_SEE = 20;  		
//主角敌人未被发现时移动至门口速度(X)
int ASSASSIN_WALK_TO_DOOR_SPEED_X = 4;					


/**
 * The rope length is in fixed point: 140 << 8 = 35840, that is 140 whole units; ROPE_STEP is half
 * of it, 17920, and follows any change.
 */
int ROPE_LENGTH = (140<<FIXED_PRECISION);
int ROPE_STEP = (ROPE_LENGTH>>1);    // 调节索绕线的速度
/**
 * Two direction codes for rope winding, 0 and 1.
 */
int ROPE_INCREASE = 0;
int ROPE_DECREASE = 1;
int ROPE_MAX_ANGLE = 60;		// 绳子最大旋转角。
//扫描范围的步长
int  SCAN_STEP= 2;	                    
int  SCAN_ACTORS = 32;
// 几个角度值
int ANGLE_MAX = 150;
/**
 * The angle window is 30 to 150, a span of 120 that ANGLE_STEP of 5 crosses in 24 steps;
 * ANGLE_DIFF of 20 is four such steps.
 */
int ANGLE_MIN = 30;
int ANGLE_DIFF = 20;
int ANGLE_STEP = 5;
/**
 * SHOOT_ACTION_FRAMES also sets RUNNING_FRAME_LIMIT below, 2 << 1 = 4, so changing it makes that
 * limit twice the new value.
 */
int SHOOT_ACTION_FRAMES = 2;

//人跑动的帧数上限
int RUNNING_FRAME_LIMIT = (SHOOT_ACTION_FRAMES << 1);   
 // 站立发呆动画 间隔
int STANDING_FRAME_INTERVAL = 100;

/*主角转身跳上骑兵的跳跃初始坐标*/
int ASSASSIN_ROLL_JUMP_FRAME_1 = 3;
/**
 * Three roll-jump sets follow with identical values, offset (20, -20) and speed (3328, -3840),
 * while only two frame markers, 3 and 8, are given.
 */
int ASSASSIN_ROLL_JUMP_FRAME_2 = 8;

int ASSASSIN_ROLL_JUMP_OFF_1_X = 20;
int ASSASSIN_ROLL_JUMP_OFF_1_Y = -20;


/**
 * In fixed point 3328 is 13 << 8 and -3840 is -15 << 8.
 */
int ASSASSIN_ROLL_JUMP_SPD_1_X = 3328;
int ASSASSIN_ROLL_JUMP_SPD_1_Y = -3840;

int ASSASSIN_ROLL_JUMP_OFF_2_X = 20;
int ASSASSIN_ROLL_JUMP_OFF_2_Y = -20;


int ASSASSIN_ROLL_JUMP_SPD_2_X = 3328;
int ASSASSIN_ROLL_JUMP_SPD_2_Y = -3840;

int ASSASSIN_ROLL_JUMP_OFF_3_X = 20;
int ASSASSIN_ROLL_JUMP_OFF_3_Y = -20;


int ASSASSIN_ROLL_JUMP_SPD_3_X = 3328;
int ASSASSIN_ROLL_JUMP_SPD_3_Y = -3840;


//主角骑马奔走最大速度
int ASSASSIN_HORSE_SPEED_X_MAX = 2048;
//主角骑马X方向加速度
int ASSASSIN_HORSE_SPEED_X_ACC = 768;
//主角骑马Y方向最大速度
int ASSASSIN_HORSE_SPEED_Y_MAX = 2048;
//主角骑马Y方向加速度
int ASSASSIN_HORSE_SPEED_Y_ACC = 768;
//马的Y方向偏移
int ASSASSIN_HORSE_SPEED_Y_DEFAULT = -2560;
//主角骑马左移动的距离。
int ASSASSIN_HORSE_FIGHT_MOVE_X = 1;
//主角骑马受伤造成的反推速度。
int ASSASSIN_HORSE_HURT_SPEED_X = -512;
//主角飞空马板时的初始速度
int ASSASSIN_HORSE_JUMP_BOARD_SPEED_Y = -3840;
//主角在空中飞时阴影的偏移。
int ASSASSIN_FLY_SHADOW_X_OFFSET = 20;

//跳板的准备宽度。
int JUMP_BOARD_PREPARE_WIDTH = 40;
//跳板的准备高度。
int JUMP_BOARD_PREPARE_HEIGHT = 5;
//跳板的准备摆动的最大角度。
int JUMP_BOARD_PREPARE_MAX = 90;


  //敌人被主角攻击的击退初速度
  int ENEMY_BE_ATTACK_SPEED1 = 2560;
  /**
   * Knock-back pairs: each start speed is twice its slowdown (2560 with -1280, 5120 with -2560),
   * so two slowdown steps bring either to zero.
   */
  int ENEMY_BE_ATTACK_SPEED2 = 5120;
  
  int ENEMY_BE_ATTACK_SLOWDOWN_SPEED1 = -1280;
  int ENEMY_BE_ATTACK_SLOWDOWN_SPEED2 = -2560;
  //敌人向前的移动速度
  int ENEMY_WALK_SPEED = 512;
  //敌人防御向后的移动速度
  int ENEMY_WALK_BACK_SPEED = -1792;
  //敌人在轨道上的移动速度。
  int ENEMY_ON_RAIL_SPEED = 768;
  //敌人在在轨道上进攻距离（比较两个折点和敌人与主角）
  int ENEMY_ON_RAIL_ATT_DISTANCE = 80;
  //敌人在轨道上移动到主角的距离（主角只移动到关卡中间位置，敌人需要到达主角的范围）。
  int ENEMY_ON_RAIL_MOVE_DISTANCE = 110;
  //敌人刀攻击结束后在轨道上的等待帧数。
  int ENEMY_ON_RAIL_ATT_WAIT_FRAMES = 15;
  
  
  
  
  //小兵冲过来的速度
  int ENEMY_RUSH_SPEED = 1792;
  //小兵跑过来的速度
  int ENEMY_RUN_SPEED = 2048;
  
  //城下町 敌人刀斩动作 轻斩速度  攻击时移动范围
  int ENEMY_SWORD_ATTACK_LIGHT_SPEEDX = 0;
  //城下町 敌人刀斩动作 重斩速度  攻击时移动范围
  int ENEMY_SWORD_ATTACK_HEAVY_SPEEDX = 256;
  //城下町 敌人向前或向后移动的速度
  int ENEMY_DEFEND_MOVE_SPEED = 256;
  //城下町 敌人飞时的移动速度
  int ENEMY_FLY_SPEEDX = 4096;
  //城下町 敌人失衡状态x方向的速度
  int ENEMY_UNBALANCE_SPEEDX = 5120;
  //城下町 被加农炮打飞或高处怼地Y方向速度
  int ENEMY_FALL_SPEEDY = 5120;
  //城下町 被拖拽状态的X方向的速度
  int ENEMY_DRAGGED_SPEEDX = 2048;
  //城下町 边缘坠落X方向的速度
  int ENEMY_EDGE_FALL_SPEEDX = 2048;
  //推移石块的速度
  int ENEMY_PUSHBOX_SPEED = 1024;

	// 大刀枪兵冲刺速度
	int  ENEMY_SPEAR_RUSH_SPEED  =  2560;
	// 大刀枪兵冲刺时间
	int  ENEMY_SPEAR_RUSH_TIME	=	20;

	// 大刀枪兵冲刺距离
	int  ENEMY_SPEAR_RUSH_DIS       =   140;

	
  // 刀兵抓住的时间 符 玄
  int ENEMY_SPEAR_CATCH_MAX_TIME = 80;
  int ENEMY_SWORD_GUARD_CATCH_MAX_TIME = 80;
  int ENEMY_SPEAR_GUARD_CATCH_OFFX1 = 80;
  // 普通兵种行走距离     dxType
int ENEMY_PATROL_DISTANCE = 10;
// 刀兵轻和重攻击 被弹反的有效帧
int ENEMY_ATTACK_LIGHT_BE_PARRY_AFRAME1 = 3;
/**
 * The light attack can be parried on two adjacent frames, 3 and 4.
 */
int ENEMY_ATTACK_LIGHT_BE_PARRY_AFRAME2 = 4;	
int ENEMY_ATTACK_HEAVY_APPEAR_CHANCE = 5;	//重攻击出现概率   1/5

// 找到主角后怒吼时间(iShowTimes)
int ENEMY_FIND_PLAYER_TIME = 60;
//大刀兵觉醒后攻击停留帧数
int ENEMY_SWORD_ATTACK_WAIT_FRAMES = 10;
//大刀兵觉醒后防守停留帧数
int ENEMY_SWORD_BACK_WAIT_FRAMES =3;
//弓箭手觉醒后攻击停留帧数
int ENEMY_ARCHER_ATTACK_WAIT_FRAMES = 5;

//箭手围观主角攻击显示的宽度
int ENEMY_ARCHER_ATTACK_WAIT_WIDTH = 40;
//箭手围观攻击显示的高度
int ENEMY_ARCHER_ATTACK_WAIT_HEIGHT = 5;

int ENEMY_SPEAR_BACK_WAIT_FRAMES = 20;

//敌人刀喝字号的Y轴偏移
int ENEMY_BLOOD_HING_OFFSET_Y = -80;
//敌人刀喝字号的Y轴偏移
int ENEMY_QUICK_PRESS_OFFSET_Y = -60;
//盾兵落盾提示X轴偏移
int BOX_SHIELD_DROP_HINT_OFFSETX = -20;
//盾兵落盾提示Y轴偏移
int BOX_SHIELD_DROP_HINT_OFFSETY = -120;
//开关门门打盾的距离
int ENEMY_BE_BLOCK_BY_DOOR_DIST = 50;
//进入警戒状态时间（alert）
int ENEMY_ALERT_TIME = 60;
//alert状态推主角帧数
int ENEMY_PUSH_PLAYER_TIMER = 60;
//觉醒状态重斩帧数上限
int ENEMY_ATTACK_HEAVY_RUSH_FRAMES = 10;
//右下角着火斧头兵着火奔跑总帧数
int ENEMY_BURN_RUN_TOTAL_FRAMES = 60;
//右下角着火斧头兵着火奔跑帧数
int ENEMY_BURN_RUN_FRAMES = 12;
//士兵在巡逻路线折点处停留的时间
int ENEMY_PATROL_STANDTIME = 20;
//刀兵盾牌防卫的持续时间
int ENEMY_SWORD_BLOCK_TIME = 16;

// 敌人自动回去脚本坐标偏移
int  ENEMY_RETURNFROM_SCRIPT_DISTANCEX =40;
int  ENEMY_RETURNFROM_SCRIPT_DISTANCEY =50;

//正在与主角对决中的上忍和军主/太保的血量
int CARDINAL_MAX_BLOOD = 50;
//最终Boss的主角血量
int BOSS_MAX_BLOOD = 1000;
int BOSS_MAX_BLOOD1 = 850;
int BOSS_MAX_BLOOD2 = 700;
int BOSS_MODE2_BLOOD = 500;
int BOSS_MODE3_BLOOD = 350;

//觉醒状态刀斩距离
int ASSASSIN_SWORD_ATTACK_DISTANCEX = 66;

//敌人刀防御引起主角偏移
int ENEMY_PARRY_OFFSET = 45;
//敌人刀弹刀打断主角攻击的僵直
int  ENEMY_SWORD_FREEZE_FRAME = 3;
//QTE行为中，主角处于'貌似死去'的滚动速度
int  ASSASSIN_QTE_ROLL_SPEEDX    = 2560;
//QTE行为中，主角开始'翻起'前的停留帧
int  ASSASSIN_QTE_HOLD_FRAME    =6;


// OTE行为，主角倒地点，开始播放被攻击动作的帧
int  SWORD_GUARD_ATT_OTE_START_FRAME=6;
int  SWORD_GUARD_ATT_OTE_START_FRAME_2=6;
int SWORD_GOURD_ATT_OTE_DISTANCE = 80;
// 喽罗水平行走时的帧数
int SWORD_GOURD_WALKING_FRAME = 20;

// 城下町关
// 从上方被击杀状态的计数 
int SWORD_GOURD_TOPKILL_TIME=30;
// 大树上的喽罗刀兵（带盾）开始下落时的移动加速度
int SWORD_GOURD_TREEKILL_SPEEDY = -2048;

// 大树上的喽罗刀兵（带盾）被主角刀刺中片血的量
int SWORD_GOURD_SHIELD_BLOOD_CUT = 200;
// 大树上的喽罗刀兵（带盾）被主角刀刺中时的后退速度
int SWORD_GOURD_SHIELD_HURT_SPEED = 3072;



/* 公用 */
int ENEMY_DETECT_DISTANCE_X							= 	72;		//疾风迅雷用于检查敌人距离范围X
int ENEMY_DETECT_DISTANCE_Y							= 	200;	//疾风迅雷用于检查敌人距离范围Y
int ENEMY_BE_COMBOATTACK_DISTANCE_X					= 	20;	//受到攻击时与敌人的距离
int ENEMY_KILLED_DISTANCE_X_1						=  	80;		//暗杀时单杀距离1
/**
 * The far single-kill range (80) is twice ENEMY_KILLED_DISTANCE_X (40).
 */
int ENEMY_KILLED_DISTANCE_X							= 	40;		//暗杀时单杀距离X
int ENEMY_KILLED_DISTANCE_Y							=	20;		//暗杀时单杀距离Y
int ENEMY_KILLED_DIS_Y_ONGROUND						=	5;		//暗杀时处于地面状态Y坐标误差点
/**
 * Each kill zone is a pair of bounds per axis: air kills use 16 to 40 on both axes, high kills 0
 * to 48, and slide kills 0 to 100 across and 0 to 48 vertically.
 */
int ENEMY_AIR_KILLED_DISTANCE_X1					= 	16;		//空中可击杀距离X1
int ENEMY_AIR_KILLED_DISTANCE_X2					= 	40;		//空中可击杀距离X2
int ENEMY_AIR_KILLED_DISTANCE_Y1					= 	16;		//空中可击杀距离Y1
int ENEMY_AIR_KILLED_DISTANCE_Y2					= 	40;		//空中可击杀距离Y2
int ENEMY_HIGH_KILLED_DISTANCE_X1					= 	0;		//上空击杀距离X1
int ENEMY_HIGH_KILLED_DISTANCE_X2					= 	48;		//上空击杀距离X2；height/2
int ENEMY_HIGH_KILLED_DISTANCE_Y1					= 	0;		//上空击杀距离Y1
int ENEMY_HIGH_KILLED_DISTANCE_Y2					=  	48;		//上空击杀距离Y2
int ENEMY_SLIDE_KILLED_DISTANCE_X1					= 	0;		//滑铲击杀距离X1
int ENEMY_SLIDE_KILLED_DISTANCE_X2					= 	100;		//滑铲击杀距离X2
int ENEMY_SLIDE_KILLED_DISTANCE_Y1					= 	0;		//滑铲击杀距离Y1
int ENEMY_SLIDE_KILLED_DISTANCE_Y2					= 	48;		//滑铲击杀距离Y2
int ENEMY_MOW_KILLED_DISANCE_X						=	40;		//收割的距离

/**
 * Sword-soldier distances grow in order: very close 30, light attack 55, defend move 100, sight
 * 180.
 */
int ENEMY_SWORD_ATTACK_DISTANCEY					= 	15;		//刀兵攻击时Y上的范围
int ENEMY_SWORD_VERY_CLOSE_DISTANCEX				= 	30;		//刀兵防御距离/刀兵在主角很近时处于被动防御或后撤
int ENEMY_SWORD_LIGHT_ATTACK_DISTANCEX				= 	55;		 //刀兵攻击距离 轻斩
int ENEMY_SWORD_DEFEND_MOVE_DISTANCEX				= 	100;	//刀兵防御前进后退距离
int ENEMY_SWORD_INSIGHT_BACKX 						= 	-10;	 //刀兵刀视点往后移动距离
/**
 * The sight box reaches 180 forward from a -10 back offset and spans -70 to 144 vertically; the
 * variant below makes the vertical range symmetric at plus and minus 144.
 */
int ENEMY_SWORD_INSIGHT_DISTANCEX					= 	180;	//刀兵视点距离X
int ENEMY_SWORD_INSIGHT_Y1							= 	-70;	//刀兵视点距离Y1
int ENEMY_SWORD_INSIGHT_Y2							= 	144;	//刀兵视点距离Y2

//地下城/传送
int ENEMY_SWORD_VERVIEW_INSIGHT_Y1						= 	-144;	//刀兵视点距离Y1
int ENEMY_SWORD_VERVIEW_INSIGHT_Y2						= 	144;	//刀兵视点距离Y2

/**
 * The sword aware box is 0 to 40 across with 20 and 20 vertically; the archer aware values below
 * repeat these same four numbers.
 */
int ENEMY_SWORD_AWARE_X1							= 	0;	//刀兵感知范围X1
int ENEMY_SWORD_AWARE_X2							= 	40;	//刀兵感知范围X2
int ENEMY_SWORD_AWARE_Y1							= 	20;	//刀兵感知范围Y1
int ENEMY_SWORD_AWARE_Y2							= 	20;	//刀兵感知范围Y2

/**
 * Both air Y bounds are negative, -30 and -60, with Y2 farther from zero than Y1.
 */
int ENEMY_SWORD_AIR_X1								=	0; //刀兵浮空状态X1
int ENEMY_SWORD_AIR_X2								=	20; //刀兵浮空状态X2
int ENEMY_SWORD_AIR_Y1								=	-30; //刀兵浮空状态Y1
int ENEMY_SWORD_AIR_Y2								=	-60; //刀兵浮空状态Y2

int ENEMY_SWORD_NOINSIGHT_WAIT_TIME					=	75;		//刀兵在主角靠近后等候时间
int ENEMY_SWORD_ATTACK_WAIT_TIME					=	0;
int ENEMY_FLIP_WAIT_TIME							=	20;		//敌人仰翻后的等待时间

int SWORD_ALERT_W                                   = 40;
int SWORD_ALERT_H                                   = 40;

int SPEAR_NB_BACK_DISTX                              = 60;


int ENEMY_FALL_DEAD_DY  = 4;


/**
 * State codes 0 and 1 follow the 100-unit distance on this line.
 */
int ENEMY_AROUND_ONE_ALERT_MAX_DIST      = 100;
int ENEMY_AROUND_ONE_STATE_NOSIGHT       = 0;
int ENEMY_AROUND_ONE_STATE_ALERT         = 1;


/**
 * The default alert box is centred across: left -160 plus width 320 ends at +160; vertically it
 * runs from -64 to 36.
 */
int ENEMY_ALERT_DEFAULT_LEFT             = -160;
int ENEMY_ALERT_DEFAULT_WIDTH            = 320;
int ENEMY_ALERT_DEFAULT_TOP              = -64;
int ENEMY_ALERT_DEFAULT_HEIGHT           = 100;

/* 敌人相关 */
int ENEMY_SWORD_TYPE                    = 0;
/**
 * Slot indices 0 to 21 of an enemy's parameter block, ENEMY_PARAMS_NUM long; a new slot would take
 * 22 and the count would become 23.
 */
int ENEMY_AROUND_ONE_ALERT              = 1;
int ENEMY_FALL_ORIG_Y                   = 2;
int ENEMY_ORIG_X                        = 3;
int ENEMY_ORIG_Y                        = 4;
int ENEMY_WALK_RANGE_LEFT               = 5;
int ENEMY_WALK_RANGE_RIGHT              = 6;
int ENEMY_LINK_ID                       = 7;
int ENEMY_FIRE_RUN                      = 8;
int ENEMY_ALERT_LEFT                    = 9;
int ENEMY_ALERT_RIGHT                   = 10;
int ENEMY_ALERT_TOP                     = 11;
int ENEMY_ALERT_BOTTOM                  = 12;
int ENEMY_LINK_CINEMATIC                = 13;
int ENEMY_SWORD_TOPKILL_TYPE            = 14;
int ENEMY_SAVE_PARAM_1                  = 15;

int ENEMY_SAVE_PARAM_2                  = 16;
int ENEMY_SAVE_PARAM_3                  = 17;
int ENEMY_SAVE_PARAM_4                  = 18;
int ENEMY_SWORD_EXTRAL_FLAG             = 19;
int ENEMY_SWORD_DIALOG_TIME             = 20;
int ENEMY_DIE_BONUS                    = 21;

int ENEMY_PARAMS_NUM                    = 22;

/**
 * An alias, not a new slot: ENEMY_PARAMS_LINK_CINEMATIC names slot 16, ENEMY_SAVE_PARAM_2, which
 * differs from ENEMY_LINK_CINEMATIC at 13.
 */
int ENEMY_PARAMS_LINK_CINEMATIC         = ENEMY_SAVE_PARAM_2;

//投枪兵
int ENEMY_THROW_FALL_ORIG_Y       = 0;
/**
 * Thrown-spear and window enemies each have a one-slot block, index 0 with a count of 1.
 */
int ENEMY_THROW_PARAMS_NUM        = 1;

//窗口钩子兵

int ENEMY_WINDOW_TOPKILL_TYPE   = 0;
int ENEMY_WINDOW_PARAMS_NUM     = 1;

// 窗口弓箭手
int ENEMY_WINDOWARCHER_PARAMS_NUM = 1;


//弓箭兵相关
int ENEMY_ARCHER_INSIGHT_BACKX              =  0 ;                   //弓箭视点后移
/**
 * Archer sight reaches 180 forward with no back offset and spans -120 to 60 vertically; the
 * variant below makes the box symmetric at plus and minus 120.
 */
int ENEMY_ARCHER_INSIGHT_DISTANCEX          = 	180 ;     //弓箭视点距离X,根据关卡内
int ENEMY_ARCHER_INSIGHT_Y1                 =  -120;         //弓箭视点距离Y1,
int ENEMY_ARCHER_INSIGHT_Y2                 =   60;              //弓箭视点距离Y2

int ENEMY_ARCHER_VERVIEW_INSIGHT_Y1 = -120 ;                  //地下城、传送Y1
int ENEMY_ARCHER_VERVIEW_INSIGHT_Y2 = 120;              //地下城、传送Y2

/**
 * Archer ranges nest by size: aim at 35, run within 40, shoot within 120.
 */
int ENEMY_ARCHER_AIM_POS= 35 ;                                      //弓箭瞄准人所在的距离
int ENEMY_ARCHER_SHOOT_RANGE= 120 ;                             //弓箭攻击范围
int ENEMY_ARCHER_RUN_RANGE= 40 ;                                        //弓箭兵逃跑范围
int ENEMY_ARCHER_AWARE_X1                   = 0;                //箭手感知范围
int ENEMY_ARCHER_AWARE_Y1                   = 20;
int ENEMY_ARCHER_AWARE_X2                   = 40;
int ENEMY_ARCHER_AWARE_Y2                   = 20;
int ENEMY_ARCHER_CONTINUE_ATTACK_TIME=45;        //大弓兵连续攻击所需时间

/**
 * Archer alert boxes (100 by 160) are larger than the 40 by 40 sword-soldier boxes.
 */
int ARCHER_ALERT_W                          = 100;
int ARCHER_ALERT_H                          = 160;



/**
 * Window archers see farther (250) than ground archers (180), over -40 to 140 vertically.
 */
int ENEMY_WINDOW_ARCHER_INSIGHT_DISTANCEX   = 250;
int ENEMY_WINDOW_ARCHER_INSIGHT_Y1          = -40;
int ENEMY_WINDOW_ARCHER_INSIGHT_Y2          = 140;

// 窗口弓箭手警戒
int  ENEMY_WINDOW_WARN_DIS         =    120 ; //警戒距离

// 空中弓箭手.
int  ENEMY_FLY_INSIGHT_DISTANCEX   = 	250 ;
/**
 * Flying archers see 250 forward over a symmetric plus and minus 200; their aware box below is 40
 * to 100 across and -200 to 150 vertically.
 */
int  ENEMY_FLY_INSIGHT_Y1          =  -200 ;
int  ENEMY_FLY_INSIGHT_Y2          =  200 ;

int  ENEMY_FLY_AWARE_X1       =    40;                 //空中弓箭手感知范围
int  ENEMY_FLY_AWARE_Y1       =   -200;
int  ENEMY_FLY_AWARE_X2       =   100;
int  ENEMY_FLY_AWARE_Y2       =   150;

/* 统一角度与射线角度换算 */
//		注意：AngleUp = -AngleDown	0-PI/2		向上
//					-PI/2-0 	向下
int TAN_ANGLE_1TO16PI = 51;       //(PI*1/16)
/**
 * Each value is the tangent of its angle in the 8-bit fixed-point scale, rounded: tan(PI/16) is
 * about 0.199, times 256 about 51; tan(PI/8) about 0.414 gives 106; tan(3PI/8) about 2.414 gives
 * 618. Comparing |dy| times 256 with |dx| times one of these tells whether a direction lies above
 * or below that angle using integers only.
 */
int TAN_ANGLE_1TO8PI = 106;				    //(PI*1/8)
int TAN_ANGLE_3TO16PI = 171;				//(PI*3/16)
/**
 * tan(PI/4) is exactly 1, so this entry equals ONE (256); the values grow quickly above it,
 * reaching 1287, about 5.03 times 256, at 7PI/16.
 */
int TAN_ANGLE_1TO4PI = 256;			//(PI*1/4)
int TAN_ANGLE_5TO16PI = 383;				//(PI*5/16)
int TAN_ANGLE_3TO8PI = 618;				//(PI*3/8)
int TAN_ANGLE_7TO16PI = 1287;			//(PI*7/16)


 int CARDINAL_OUTOFSCREEN_GAMEOVER_TIME=50; // 还在屏幕外 

//上忍和太保/军主的横向移动速度。
int CARDINAL_WALK_SPEEDX = 512;
//上忍和太保/军主的攻击移动速度。
int CARDINAL_RUN_SPEEDX = 1280;
//最终Boss的移动速度。	
int FINAL_BOSS_MOVE_SPEEDX = 1024;
//模式一最终Boss的退后速度。
int FINAL_BOSS_BACK_SPEEDX = 512;
//最终Boss的退后离主角的距离。//itLink
int FINAL_BOSS_BACK_LIMIT_TILES = 5;
//最终Boss主角死后移动出屏幕的距离。
int FINAL_BOSS_FADE_OUT_OFFSET = 80;
//最终Boss藏起来等待主角攻击的时间。
int FINAL_BOSS_HIDE_COUNTER =30;
//最终boss藏又出现后攻击的等待时间。
int FINAL_BOSS_ATTACK_COUNTER = 50;


//挂钩攻击，最终角色血条的宽度
int BOSS_CLAW_HP_WIDTH= 140;
//挂钩攻击，最终角色血条的高度
int BOSS_CLAW_HP_HEIGHT= 5;
//挂钩攻击，最终角色血条对应的X坐标
int BOSS_CLAW_HP_X = 40;

//挂钩攻击，最终角色血条对应的Y坐标
int BOSS_CLAW_HP_Y = 297;

//挂钩攻击，boss火焰对应的坐标
int BOSS_CLAW_HP_ICON_X = 22;
//挂钩攻击，boss火焰对应的坐标
int BOSS_CLAW_HP_ICON_Y = 292;

//挂钩攻击，最终角色血条框对应的X坐标
int BOSS_CLAW_HP_BAR_X = 118;

//挂钩攻击，最终角色血条框对应的Y坐标
int BOSS_CLAW_HP_BAR_Y = 302;

//挂钩攻击，拖拽角色QTE状态的条的宽度
int BOSS_CLAW_DRAG_QTE_WIDTH = 100;
//挂钩攻击，拖拽角色QTE状态的条的高度
int BOSS_CLAW_DRAG_QTE_HEIGHT = 5;



//挂钩攻击，拖拽角色QTE状态的条的最高点的偏移
int BOSS_CLAW_DRAG_QTE_TOP_OFFSET = 80;
//挂钩攻击，角色被拖拽时，小人的速度
int BOSS_CLAW_BE_DRAGGED_SPEED_X = 4096;

//挂钩攻击，角色被拖拽时，能碰撞到墙上时，墙偏移本来的位置。
//左上墙挂钩的X要向右偏移。
int BOSS_CLAW_WALL_OFFSET_X = 90;
//挂钩攻击，角色被拖拽时，能碰撞到墙上时，墙偏移本来的位置。
//上墙挂钩的Y要向上偏移。
int BOSS_CLAW_WALL_OFFSET_Y = -120;
//最后一个版块获得钩子攻击后，小兵穿插动作的帧间等待时间
int BOSS_CLAW_WALL_WAIT_FRAMES = 15;
//获得钩子攻击时，主角从走出屏幕开始向上到达的Y位置
int BOSS_CLAW_GET_CLAW_OFFSET_Y = 40;




//特殊子弹 大岩石_竖直初速度
int WEAPON_BIG_ARROW_VER_Y = 3584;
//特殊子弹 大石头_物平初速度
int WEAPON_BIG_ARROW_VER_X = 3072;
/*离目标较远——无敌移动速度*/
int BOSS_BOW_SHOOT_RUN_SPEED=  2304;
/*在横向射击后的等待时间*/
int BOSS_BOW_SHOOT_INTERVAL=  6;
/*在横向子弹射出后的等待时间，比较长。*/
int BOSS_BOW_SHOOT_INTERVAL_HOR=  10;
/*横向从发射到稍微有点瞄准的等待时间*/
int BOSS_BOW_AIM_TIME= 5;

/*小怪的icon的帧号*/
int BOSS_HP_ICON_FRAME = 92;

//最终Boss弓箭手的血条上面头像的mac_ID
int FINAL_BOSS_HP_ICON_FRAME = 5;

//最终Boss弓箭手的血条的mac_ID
int BOSS_HP_BAR_FRAME = 4;


//c_Miner
int CITIZEN_STAND_OFFSET_Y = 6;
int CITIZEN_PUSH_OFFSET_Y = 3;
//induced by horse;
int CITIZEN_BE_PUSH_X = 20;
//walk
int CITIZEN_WALK_SPEEDX = 768;
/**
 * Citizens run at the same 768 (3 << 8) as they walk, are pushed and move in a crowd; carts go
 * slower at 512.
 */
int CITIZEN_RUN_SPEEDX = 768;
//be_push
int CITIZEN_BE_PUSH_SPEEDX = 768;
int CITIZEN_CART_SPEEDX = 512;
int CITIZEN_CROWD_SPEEDX = 768;
// aware
int CITIZEN_AWARE_X1 = -80;
/**
 * The citizen aware box is centred, -80 to 80 across and -32 to 32 vertically, 160 by 64 in all;
 * the sight range below uses the same vertical bounds.
 */
int CITIZEN_AWARE_X2 = 80;
int CITIZEN_AWARE_Y1 = -32;
int CITIZEN_AWARE_Y2 = 32;
// insight
int CITIZEN_INSIGHT_DISTANCEX = 140;
int CITIZEN_INSIGHT_Y1 = -32;
int CITIZEN_INSIGHT_Y2 = 32;
// others
int CITIZEN_CROWD_WAIT_FRAMES = 20;
int CITIZEN_CROWD_MOVE_ACC = 5;
int CITIZEN_ALERT_RUN_FRAMES = 30;

/*飞箭的飞行参数*/
int ARROW_FLYING_SPEED= 5120;
/*箭对主角和敌人的船体的伤害*/
int ARROW_ARROW_SPEED_X= 3840;
/**
 * Both arrow axis speeds are 3840 (15 << 8), below the 5120 (20 << 8) flying speed above.
 */
int ARROW_ARROW_SPEED_Y= 3840;
int ARROW_START_X_OFF= 10;
int ARROW_START_Y_OFF= 35;
/**
 * The upward start offset (45) is 10 more than the normal one (35).
 */
int ARROW_START_Y_OFFUP= 45;
/*火箭在射出时候相对于射箭人的初始位置*/
int FIRE_ARROW_START_X_OFF= 10;
int FIRE_ARROW_START_Y_OFF= 10;
/*火箭的摔落初速度和加速度*/
int FIRE_ARROW_SPEED_X= 2560;
int FIRE_ARROW_SPEED_Y= 2560;

//弓箭手的木桶、檐物下降速度；
int WOODBUCKET_FALLDOWN_SPEEDY= 1536;
/*弹跳物品（木桶、火球）弹跳速度、以及衰减速度*/
int GOODS_BOUNCE_VELOCITY= 2048;
/**
 * Each bounce loses 224 from a 2048 start: nine losses leave 32, and a tenth would go below zero.
 */
int GOODS_BOUNCE_VELOCITY_DECREASE= 224;
/*火球落地摔开时火球的速度。*/
int FIRE_FALLDOWN_SPEEDX= 1280;
int FIRE_FALLDOWN_ACCY= 3328;
/*串着的火球的出生位置*/
int HANGFIRE_STARTY_OFF= 19;
/*串着的火球的飞出时的初速度和加速度。*/
int HANGFIRE_FALLDOWN_ACCY= 2048;
int HANGFIRE_STARTY_SPEEDY= 6144;
/*大炮的炮弹飞行速度，以及在速降. */
int BULLET_FLYING_SPEED= 2048;
/**
 * The slow bullet speed 1280 (5 << 8) is five eighths of the normal 2048.
 */
int BULLET_FLYING_SPEED_SLOW= 1280;

// enemy indication
int INDICATE_SHOWTIME = 3; // how many times showed

 int ASSISTANT_PAINT_SMALLDOOR_FRAME_ID  = 0; //小门涂抹操作，小门涂抹位置

 int ASSISTANT_NUM_SHOW_FRAMES = 40;   //第一组数字显示持续帧数
 int ASSISTANT_NUM_CHECK_FRAMES= 5;  //第一组数字为0，第二组数字显示持续帧数
 // black door can be found on some moments, then be invisible.
int BLACKDOOR_HIDE_FRAMES = 5;

/*栅栏的门在开启时的运动速度（浮点数放大1<<PREC倍）。*/
int BARRIAR_FALL_SPEEDY=  256;
/*可推移的火车运动速度X*/
int CART_ONFIRE_SPEEDX=  3840;  //起始加速度 可微调
int CART_ONFIRE_SLOT_MAX= 20;  //最大量    可微调


/*训练所计时器的时间范围、（计时器总共走动20格，发现敌人扣3格。）*/
int HORSE_NINJA_FIGHT_START= 20;
/**
 * The training timer runs from 20 to 40, a span of 20, matching the twenty steps in the note
 * above.
 */
int HORSE_NINJA_FIGHT_END= 40;



/*儿童1-3月 上键 连打的门槛 */
int QUICK_KEYPRESS_UP= 8;
/*儿童1-3月 下键 连打的门槛*/
int QUICK_KEYPRESS_DOWN= 1;
/*儿童1-3月 击打 连打的门槛*/
int QUICK_KEYPRESS_UP_HIT= 15;

/*儿童1-3月 上键 长按的门槛*/
int HOLD_KEY_UP= 3;
/*儿童1-3月 下键 长按的门槛*/
int HOLD_KEY_DOWN= 2;

/*狮子战斗hint,头像坐标。*/
int LION_ON_X= 80;
/**
 * The lion hint bar is 80 by 4 at (80, 80), reaching x 160, with the icon 20 higher at y 60.
 */
int LION_ON_Y= 80;
int LION_ON_ICON_Y= 60;
int LION_ON_WIDTH= 80;
int LION_ON_HEIGHT= 4;

/**
 * Written directly in fixed point: 9 << 8 = 2304 and 12 << 8 = 3072.
 */
int KNIGHT_RUN_SPEEDX= (9<<8);
int KNIGHT_SPRINT_SPEEDX= (12<<8);

//雪怪
int ORBS_UP_SPEEDY= 3328;

/**
 * The 5120 cap is four times the 1280 start speed, so three accelerations of ORBS_ACC_X (1280)
 * reach it.
 */
int ORBS_SPEED_X= 1280;
int ORBS_SPEED_Y= 7680;
int ORBS_SPEED_X_MAX= 5120;
int ORBS_ACC_X= 1280;
//相机状态，固定，单次，跟踪
int CAMERA_FIXED_X= 1;
/**
 * The camera mode values 1, 2, 4 and 8 are separate bits, so they can be ORed together: 1 | 2 = 3
 * fixes both axes.
 */
int CAMERA_FIXED_Y= 2;
int CAMERA_MOVE_TO = 4;
int CAMERA_ACTIVE_ONCE = 8;

//地下城
int WATERMILL_FALL_SPEEDX_PRECISION= 5;		//猪笼草摧毁方式
int WATERMILL_MOVE_SPEEDX= 1024;			//水车搬运 猪笼草水平移动速度
//敌人修正常量（判断什么时候让一个武士兵走出场景）
int ENEMYOUT_ACTIVE_INTERVAL = 10;
int ENEMYOUT_TIME_INTERVAL =  3;
int ENEMY_CLIMBUP_INTERVAL =  10;

int WINDOW_ARCHER_ATTACK_TIME =  30;
int WINDOW_ENEMY_PATROL_INTERVAL =  20;
//过关界面呈现
int LEVEL_COMPLETE_POSX = 40;
/**
 * The level-complete title is 220 wide from x 40, and its strings start at (15, 142) with
 * LEVEL_COMPLETE_STRING_INT of 20.
 */
int LEVEL_COMPLETE_POSY = 110;
int LEVEL_COMPLETE_STRINGX = 15;
int LEVEL_COMPLETE_STRINGY = 142;
int LEVEL_COMPLETE_STRING_INT = 20;
int LEVEL_COMPLETE_TITLE_WIDTH = 220;

/*马厩通用指示常量*/
int INDI_OFFSET = 20;
/**
 * The away offsets are asymmetric across, -26 and 23, and share the Y offset -48.
 */
int AWAY_OFFSETX1 = -26;
int AWAY_OFFSETX2 = 23;
int AWAY_OFFSETY = -48;
/*木箱参数*/
int BOX_VELOCITY_X = 2560;  // X轴默认速度
/**
 * Default box speeds 2560 and 4096 are 10 << 8 and 16 << 8; the accelerations 256 and 512 are 1.0
 * and 2.0 in that scale.
 */
int BOX_VELOCITY_Y = 4096;  // Y轴默认速度
int BOX_ACCELERATE_X = 256; // X轴加速度
int BOX_ACCELERATE_Y = 512; // Y轴加速度
int BOX_OFFSET_Y = 20;      // 箱子y上面一个角到点击点偏移量

/*钩子抛物线*/
int WOODEN_HOOK_VELOCITY_Y_MAX = 5120;
/**
 * 2560 plus five steps of 512 equals the 5120 maximum.
 */
int WOODEN_HOOK_VELOCITY_Y = 2560;
int WOODEN_HOOK_ACCELERATE_Y = 512;

/*火把抛物线*/
int TORCH_VELOCITY_Y = 2560;
int TORCH_ACCELERATE_Y = 512;

/*瓦罐抛物线*/
int POT_ACCEL_Y = 3840;
int POT_OFFSET_X = 0;
int POT_OFFSET_Y = 15;

/*马*/
int HORSE_ACCEL_X = 256;
/**
 * From the 2560 minimum, four accelerations of 256 reach the 3584 maximum, which the chase and
 * cardinal speeds share; deceleration (512) is twice acceleration.
 */
int HORSE_DEACC_X = 512;
int HORSE_SPEED_MAX = 3584;
int HORSE_SPEED_MIN = 2560;
int HORSE_SPEED_CHASE = 3584;
int HORSE_SPEED_CARDINAL = 3584;
/**
 * Distance thresholds: 100 normally and 280 in the cardinal case.
 */
int HORSE_DISTANCE = 100;   //判定距离..
int HORSE_CARDINAL_DISTANCE = 280;   //太保
int HORSE_JUMP_SPEEDX = 4608;
/*老鼠参数*/
int MOUSE_SPEED = 2048;         // 老鼠速度
int MOUSE_SAFE_DISTANCE = 120;  // 老鼠安全距离

/*马车参数*/
int CART_ACCEL_X = 512;
/**
 * Cart speeds range from 512 to 2560 across (2 to 10 in whole units) and from 256 to 2560
 * vertically.
 */
int CART_ACCEL_Y = 256;
int CART_SPEED_MIN_X = 512;
int CART_SPEED_MIN_Y = 256;
int CART_SPEED_MAX_X = 2560;
int CART_SPEED_MAX_Y = 2560;
int CATCH_ROPE_SPEEDX = 2560;	// 飞抓 初速度
int CATCH_ROPE_SPEED = 1536;		// 钩绳拉动速度

 /**
  * Neither hint ID uses 0; hint text shows for 40 frames.
  */
 int WEAPON_CROSSBOW_HINT_ID = 1; //为弩弓HINT ID
 int WEAPON_ROPE_HINT_ID     = 2; //为绳镖HINT ID
 int HINT_TEXT_TIME          = 40; //HINT帧数
int COMIC_WINDOW_POSY = 30; //动画对话框 窗口Y偏移量
int COMIC_WINDOW_H = 80; //动画对话框 高度



int ITEM2_GEAR_SPEEDX= 1536;
int BRANCE_TIMER_LEN= 60;
int BRANCE_X= 80;
int BRANCE_Y= 100;
/**
 * The branch box is 80 by 4 at (80, 100), the same width as the lion hint bar.
 */
int BRANCE_W= 80;
int BRANCE_H= 4;
int BRANCE_FRAME= 22;


/**
 * 16 << 8 = 4096.
 */
int ICE_BLADE_FALL_SPEEDY= (16<<8);

/*地震旁边雪块的摧毁和下落参数*/
int QUAKE_SNOW_BLOCK_OFFSET_SPEEDY= (7 << FIXED_PRECISION);
/**
 * Quake values are built by shifting: 7 << 8 = 1792, 6 << 8 = 1536 and 1 << 8 = 256, while the two
 * plain distances (200 and 120) are whole units.
 */
int QUAKE_SNOW_SPEEDX= (6<<FIXED_PRECISION);
int QUAKE_SNOW_DISTANCE= 200;
int QUAKE_SNOW_VIEW_DISTANCE= 120;
int QUAKE_SNOW_SPEEDY= (1<<FIXED_PRECISION);
/*雪崩速度*/
int QUAKE_SNOW_DISTANCE_Y= 200;
/*雪崩起始位置的Offset。*/
int QUAKE_SNOW_CHASE_VER_OFF= 150;

int ENEMY_HORSE_SPEED_OFF_Y= 2048;
int ENEMY_HORSE_SPEED_OFF_Y_JUMP= 2048;
int HORSE_MAX_SPEED_X= 256;
/*骑马敌人攻击时的攻击距离*/
int HORSE_ENEMY_ATT_DISTANCE= 60;
/**
 * The horse enemy attack range is 60 across and 100 vertically.
 */
int HORSE_ENEMY_ATT_DISTANCE_Y= 100;
/*骑马敌人攻击时等待的帧数*/
int HORSE_ENEMY_ATT_WAIT_FRAME= 10;
/*骑马敌人被马头捅中后的晕眩速度*/
int HORSE_HIT_SPEED_X= (4 << FIXED_PRECISION);
/*骑马敌人被马头捅中时的伤害______攻击(50更容易)*/
int HORSE_ENEMY_TOPKILL_BLOOD= 100;
/*骑马敌人被马头捅中时的伤害______补刀攻击伤害*/
int HORSE_ENEMY_HURT_BLOOD= 50;
/**
 * Speeding up uses -256 per step and slowing down +128, so undoing one speed-up step takes two
 * slow-down steps.
 */
int HORSE_SPEED_UP_ACC= -256;
int HORSE_SPEED_DOWN_ACC= 128;
int HORSE_ACC_FRAME= 30;

/*重骑兵移动百分比，及不同状态，
不同攻击力下的的各个移动速度和后退速度*/
int HORMOVE_PERCENT= 0;
int ENEMY_HORSE_MOVE_UP_PERCENT= 100;

/*敌人的移动速度超越一定界限后将被删除。*/
int ENEMY_HORSE_REMOVE_DISTANCE_TOP= 320;
int ENEMY_HORSE_REMOVE_DISTANCE= 180;
/*骑马敌人在右侧进攻时，马车运动的速度。*/
int ENEMY_HORSE_ATTACK_SPEEDX= 768;

/*骑马兵固定位置攻击范围。*/
int HORSE_NINJA_ATTACK_RANGE_X= 50;
int HORSE_NINJA_ATTACK_RANGE_Y= 30;

/*长枪兵冲刺时的Y方向移动速度*/
int LANCER_CHARGE_SPEED_Y= 2560;
/*长枪兵冲刺时上下移动的百分比*/
int LANCER_SPEED_OFF_Y= 2048;
/*长枪兵冲刺时x方向的偏移*/
int LANCER_ATT_DISTANCE= 10;
/*长枪兵冲刺时Y方向的偏移*/
int LANCER_ATT_DISTANCE_Y= 100;
/*枪兵投枪的x方向和y方向的速度*/
int LANCER_THROW_SPEED_X= 512;
/**
 * Thrown spears move 512 across and 2048 vertically, a ratio of 1 to 4.
 */
int LANCER_THROW_SPEED_Y= 2048;
/*投枪准备的帧数*/
int LANCER_AIM_WAIT_FRAMES= 15;
/*长枪兵龙头在登场动作开始的初速度*/
int LANCER_RIDE_START_SPEED= 768;
int LANCER_RIDE_START_FRAMES= 10;
/*进攻时被抓中的判定距离之内，夺取成功的距离、高度；以及夺取的快慢。*/
int LANCER_PULLED_DISTANCE= 5;
int LANCER_PULLED_POINT_DEFAULT= 5;
/*提示箭头的Y偏移*/
int LANCER_QTE_HINT_OFF_Y= 70;

/*扔石块的速度,扔枪的水平初速度和垂直速度*/
int THROW_ITEM_SPEED_X= 1536;
/**
 * Thrown items start at 1536 across and 3840 vertically; the falling acceleration (1280) is five
 * times the rising one (256).
 */
int THROW_ITEM_SPEED_Y= 3840;
/*扔枪的垂直向上加速度和下降加速度*/
int THROW_ITEM_SPEED_ACC_Y= 256;
int THROW_ITEM_SPEED_ACC_Y_FALL= 1280;
/*门口卫士扔石块扔枪抛物线落点 的范围*/
int THROW_ITEM_DISTANCE= 100;
/*扔石块和枪的间隔时间*/
int THROW_ITEM_WAIT_FRAME= 50;
/*门口卫士扔石块扔枪视点距离X*/
int THROW_GURAD_INSIGHT_DISTANCEX= 180;
/*门口卫士扔石块扔枪视点距离Y*/
int THROW_GURAD_INSIGHT_Y1= 50;
/**
 * The door guard's sight spans 180 forward and from 50 to 320 vertically, a band 270 tall.
 */
int THROW_GURAD_INSIGHT_Y2= 320;

/**
 * Bombs start at (3840, -1024); the vertical acceleration is 512, and the horizontal one, 85, is
 * about a third of ONE.
 */
int BOMB_SPEED_ACCX= 85;
int BOMB_SPPED_ACCY= 512;
int BOMB_SPEED_X= 3840;
int BOMB_SPEED_Y= -1024;
int BOMB_MIN_REJUMP_SPEED_Y= 2048;
int BOMB_MIN_REJUMP_SPEED= 1024;
int ACTOR_SPPED_ACCY= 1280;
int BOMB_MAX_OFFSET_Y_IN_SPEED_LEVEL= -80; //炮弹开火时，距离地面的最远距离，加上
int BOMB_MAX_OFFSET_Y_RANDOM_RANGE_IN_SPEED_LEVEL= 60; //炮弹开火时，距离地面的随机高度，尽量不要超过一个小方格子

/*主角不断排炮弹的射击，初始坐标；
wtHits次所收到的子弹的最多数量；*/
int WEAPON_FIRE_SPEED_X= 3840;
/**
 * Fired shots start at 3840 across (15 << 8) and -1280 vertically (-5 << 8).
 */
int WEAPON_FIRE_SPEED_Y= -1280;

/*敌人烧身动作与地面火柱接触判定：地面火柱
算延时伤害的点的间隔帧数（（60帧伤害200多一点,暂时分成10帧10帧的判定）*/
int ENEMY_ON_FIRE_RUN_FRAMES= 20;

/*金币的初期X速度和上升X速度，以及上升情况下的重力加速度*/
int COIN_SPEED_X= 2560;
int COIN_SPEED_Y_ADJUST= 512; //0: 上升到顶点；1024：大约3/4顶点；2048：半程；
int COIN_SPEED_ACC_Y= 1536;

/*头目骑兵火焰步兵从远算起，快速冲近火柱的距离;
尾长夜夺完火柱跑上跑下的等待时间。*/
int FIRE_FALL_SPEED_Y_FAST= (12288);
/*摔到地上之后的冲击力，将导致头目骑兵跳出画面的时间。*/
int HORSE_BOSS_OFFSET_Y= 80;
/*夜长后退。*/
int HORSE_BOSS_SPEED_X= 256;
/*夜长后退时间。*/
int HORSE_BOSS_RIDE_FRAMES= 30;
/*接近战时的上下偏移。*/
int HORSE_BOSS_OFFSET_Y2=  30;
/*决战时夜长等待逃跑距离。*/
int HORSE_BOSS_POINT_WAIT_FRAMES= 110;
/**
 * The third-boss wait (230) is 120 frames longer than the normal 110.
 */
int HORSE_BOSS_POINT_WAIT_FRAMES_BOSS3= 230;
/*夜长向上的投掷初速。*/
int HORSE_BOSS_THROW_ITEM_SPEEDY= 2560;
/*道具投掷时的左右偏移范围。*/
int HORSE_BOSS_THROW_ITEM_AREA= 7;
/*刀刃飞向主角时的速度跟随力度，一般来说很大*/
int HORSE_BOSS_BLADE_SPEED= (1280);
/*尾长夜血计数器，以及最后一幕的生命余量。*/
int HORSE_BOSS_BLOOD= (400);
/**
 * The 400 health is four times HORSE_BOSS_BLOOD_HURT (100).
 */
int HORSE_BOSS_BLOOD_HURT= (100);
/*尾长夜接到飞刀之后就被弹回去的速度。*/
int HORSE_BOSS_BLOCK_SPEED_X= 3840;
/*头目骑兵结束了后，主角骑马奔走动画的停留上限。*/
int HORSE_BOSS_HP_BAR_FRAME= 92;
/**
 * HP_X and HP_Y lie 25 right and 5 below BAR_X and BAR_Y.
 */
int HORSE_BOSS_HP_BAR_X = 20;
int HORSE_BOSS_HP_BAR_Y = 295;
int HORSE_BOSS_HP_X = 45;
int HORSE_BOSS_HP_Y = 300;

/**
 * Three horse-boss level codes, 0 to 2.
 */
int HOESE_BOSS_LEVLE_1= 0;
int HOESE_BOSS_LEVLE_2= 1;
int HOESE_BOSS_LEVLE_3= 2;

int HORSE_PIECE_SPEED_X= 1280;
int HORSE_PIECE_SPEED_Y= 1280;


/*马夫激活忍者后,切换动画播放帧数*/
int ENEMY_HORSE_NINJA_JUMP_FRAMES= 4;

int NINJA_CATCH_OFFSET= -8;

/*任务提示的Y偏移*/
int FIGHT_KEY_HINT_OFFSET_Y= -85;
/**
 * All hint Y offsets are negative, from -60 to -115, with the press-key hint largest in size.
 */
int PRESS_KEY_HINT_OFFSET_Y= -115;
int PRESS_BOSSATTACK_HINT_OFFSET_Y= -70;
/*连接actor的键入提示*/
int ACTOR_KEY_HINT_OFFSET_Y= -60;
/*移动门板的攻击提示* X坐标可能需要关卡的Left和right*/
int DOOR_KILL_OFFSET_Y= -15;

/*难度系数*/
int DIFF_EASY= 0;
/**
 * Difficulty codes 0, 1 and 2; HORSE_ENEMY_BLOOD below also has exactly three entries.
 */
int DIFF_NORMAL= 1;
int DIFF_HARD= 2;

int SWORD_GOURD_SHIELD_QTE_OFF_X= 47;
int SWORD_GOURD_SHIELD_QTE_OFF_Y= 45;

int ASSASSIN_TOPKILLED_QTE_OFF_Y= 40;
int ASSASSIN_PULL_ICE_HINT_OFF_X= 40;

/*确定视口在屏幕上下哪一侧*/
int DEF_VIEW_AREA_ON_BOTTOM= 0;
int DEF_VIEW_AREA_ON_UP= 1;

/*确定角色在右下角满屏矩形里面的Rate*/
int DEF_X_RATE_HERO_IN_RECT= 200;
int DEF_Y_RATE_HERO_IN_RECT_1= 20;
int DEF_Y_RATE_HERO_IN_RECT_2= 60;
/*右下角满屏矩形（屏幕的右下角）在关卡的角落里，下
方270~320和右方180~240为迷雾，范围在230~320，
实际游戏范围在270~320 180~240，保险从下方和右
方到1倍Tile的位置*/
int DEF_RATE_OF_TILE_RECT_WIDTH_1= 128;
int DEF_RATE_OF_TILE_RECT_WIDTH_2= 460;

/*骑马高度*/
int HORSE_HEIGHT= 67;

/*骑马位置。*/
int HORSE_POSITION_STAY   = -3;
/**
 * The horse position codes run from -3 to 2 with CENTER at 0, each one apart, so neighbours differ
 * by 1.
 */
int HORSE_POSITION_TOP    = -2;
int HORSE_POSITION_UP     = -1;
int HORSE_POSITION_CENTER = 0;
int HORSE_POSITION_DOWN   = 1;
int HORSE_POSITION_BOTTOM  = 2;

/*两个角色作用的最大距离*/
int ACTOR_DISTANCE_MAX = 200000;

/*上下梯子动画帧数*/
int LADDER_ROTATE_FRAMES= 7;

/*
增加错误检查，在繁忙的地方检查左右两边是否都有墙壁，
如果在拥挤的关卡，发现左右都有墙的情况，就直接修正,
如果主角移动到另一个关卡，则将修改状态为正常。
如果wtHit是尖币或木箱，则有wtFire纠正动作*/
int CHECKHOLDWALLEDGE_DISTANCE= 5;
int QTE_HINT_OFFSETY= 45;

/*瞄准抛线，飞抓瞄准落点方块的Id */
int AIM_LINE_DIS= 2560;
int AIM_LINE_FRAME= 2;      // 飞抓HINT线全画时间，窗架HINT线全画时间，BoomRang瞄准虚线画时间
int ROPE_LINE_FRAME= 15;    //动画时间
int CLAW_LINE_FRAME= 11;    //动画时间
int ROPE_S_LINE_FRAME= 75;  //动画时间
int ROPE_S_LINE_DIS= 1280;

//Boss
/*动画逐渐移动到拐角处的参数：每一段空间的Left，right上下四个边界；*/
int RECT_LEFT= 0;
/**
 * Indices of a four-int rectangle in left, top, right, bottom order, not x, y, width, height.
 */
int RECT_TOP= 1;
int RECT_RIGHT= 2;
int RECT_BOTTOM= 3;

//电梯 加速度移动
int ELEVATOR_ACC = 128;
int MID_FRAME = 6;//动画播放中点

// 电梯
int ELE_ACTOR_NUM = 2;     //连接对象的最多个数
/**
 * Elevators move at 2560 (10 << 8) on both axes.
 */
int ELE_MOVESPEEDX = 2560; // 电梯横向移动速度
int ELE_MOVESPEEDY = 2560; // 电梯上下移动速度,固定的动画要播放，因此速度与电梯移动坐标成比值
/************medeor pillar*******************/
int ELE_MP_DEFULT_POSX = 0;//默认位置
/**
 * Moving-pillar block slots 0 to 7, ELE_MP_PARAMS_NUM (8) long; the stay-time slot holds tenths of
 * a second per its note, so 15 means 1.5 seconds.
 */
int ELE_MP_DEFULT_POSY = 1;
int ELE_MP_DEST_POSX = 2;//目的位置
int ELE_MP_DEST_POSY = 3;
int ELE_MP_TURN_BACK = 4;//是否原路返回
int ELE_MP_SPEEDX = 5;//移动的速度
int ELE_MP_SPEEDY = 6;
int ELE_MP_STAY_TIME = 7;//停留时间  放大10倍，一个单位是0.1秒
int ELE_MP_PARAMS_NUM = 8;
/************big wooden box********************/
int ELE_B_PARAMS_OFFY= 0; //竖直方向偏移量
/**
 * Big wooden box block: slots 0 to 3, ELE_B_PARAMS_NUM (4) long.
 */
int ELE_B_PARAMS_LINKID= 1; //相关处理对象
int ELE_B_PARAMS_WEIGHT= 2; //箱子的重量，其实就是上面可以站几个人
int ELE_B_PARAMS_DEFULT_POSY= 3; //默认位置

int ELE_B_PARAMS_NUM= 4; //参数个数


// 定关卡
int BOX_PARAMS_LINKED = 8;        // 连接对象ID
/**
 * BOX_PARAMS_LINKED (8) stands apart from the block indices 0 to 3 below, and BOX_PARAMS_NUM
 * counts only those four.
 */
int BOX_LINKID = 0;        // 连接对象ID
int BOX_DEFULT_POSX = 1;//默认位置
int BOX_DEFULT_POSY = 2;        // 默认坐标
int BOX_CAN_BE_BREAK = 3;       // 是否可以被摧毁
int BOX_PARAMS_NUM = 4;           //参数个数

int BOX_HOOK_LINE_COLOR= 0x44444444;
int BOX_HOOK_LINE_COLOR_SIDE= 0x88888888;

//内伤，马板  主角从坑下出现时，Y速度
int HOLE_HERO_DISAPPEAR_VY = 10;
//X方向最大速度
int HOLE_HERO_DISAPPEAR_VX=  5;
//主角从竖直坑中出现，竖直坑、或水平坑
int HERO_DISAPPEAR_VER=  1;
/**
 * Appear direction codes 1 and 2, vertical and horizontal; 0 has no name here.
 */
int HERO_DISAPPEAR_HOR=  2;

//主角从竖坑出现时，竖直坑出现时已经不可操控了，因此还是起点
int HOLE_VER_HERO_APPEAR_OFFSETX= 30;
//偏移一下主角动画的起始位置
int HOLE_VER_HERO_APPEAR_OFFSETY= 10;

//盖弹  隐身的步伐、把透明化的画面还原为正常画面的方式。
int FADE_STEP_HERO_DISAPPEAR= 16;

//飞抓机关
/*机关平移的速度*/
int SLATE_MOVE_SPEEDX= (1<<FIXED_PRECISION);
/*机关抖动的速度*/
int SLATE_SHAKE_SPEEDX= (1<<FIXED_PRECISION);
/*机关抖动的时间*/
int SLATE_SHAKE_TIME= 20;
/*从双机关中心有多少距离，主角会从右边经过*/
int SLATE_HERO_DIE_X= 20;
/*双机关往两侧移开的距离*/
int SLATE_HEAD_DOUBLE_DIST= 50;
/*双机关被上下移动的机关抵住往下移动时，双机关在一个机关编辑框中*/
int SLATE_MOVE_DOWN_ITEM_H= 28;
/*双机关被左右移动的机关抵住往下移动时，双机关在一个机关编辑框中*/
int SLATE_MOVE_LR_ITEM_W= 22;
/*双机关向中心移动是否在左侧移动的机关之上*/
int SLATE_HEAD_RIGHT_ITEM_W= 16;



/* Slate type */
/*一片夹子*/
int SLATE_TYPE_SINGLE= 0;
/*方块往两边平移夹子*/
int SLATE_TYPE_DOUBLE= 1;
/*夹子自动来回移动*/
int SLATE_TYPE_AUTO_MOVE= 2; // 峡谷夹板
/*夹子设定为左右平移,平移动画时间为1秒,用以移动距离换算动画播放帧数*/
int SLATE_TYPE_LR_CONTROL= 3;

/* CFA_Slate.params */
int SLATE_LINK_ID= 0;
/**
 * Slate block slots 0 to 5, SLATE_PARAMS_NUM (6) long; SLATE_TYPE pairs with the four type codes 0
 * to 3 above.
 */
int SLATE_SPEED= 1;
int SLATE_WAIT_FRAMES= 2;	//往回移动的等待时间
int SLATE_INIT_POS= 3;    //是在顶部还是底部开始移动
int SLATE_TYPE= 4;
//初始位置是可调的，例如一次走四格，一次走三格，又折返。
int SLATE_START_POS= 5;
int SLATE_PARAMS_NUM= 6;


int ASSISTANT_PANT_HINT_OFFX= 30;
/**
 * Three steps of 512 reach the 1536 cap.
 */
int ASSISTANT_PANT_DROP_AY= 512;
int ASSISTANT_PANT_DROP_MAX_VY= 1536;

/*海面上水波浪与码头的碰撞，波浪上下移动的速度*/
int ASSISTANT_WATER_WAVES_SPEEDY= 256;

/*碰上了绳镖而被甩飞的范围*/
int HERO_PUST_ITEM_SPEED= 2560;
/*物品落入水中后的减速加速度*/
int ITEM_ASPEED_IN_WATER= 128;
/*杀戮回廊的巨岩初期速度和二号巨岩初期速度*/
int BOMB_BIG_STONE_FALL_VY= 4608;
int BOMB_FINAL_STONE_BEKICKED_VX= 3840;


/* 细节动画加强 */
//炭火球停住的动画帧
int AURORAGT_ANIM= 5;
//炭火球停住的zOrder
int AURORAGT_Z_ORDER= 7;


/**
 * Hero scale runs from 70 to 150 in steps of 5, sixteen steps; cinematics allow a wider 50 to 300.
 */
int HERO_SCALE_STEP= 5;
int HERO_SCALE_MAX_VALUE= 150;
int HERO_SCALE_MIN_VALUE= 70;

int HERO_SCALE_MAX_VALUE_CINEMATIC= 300;
int HERO_SCALE_MIN_VALUE_CINEMATIC= 50;

// 事件 - 翻滚教练
int EVENT_HERO_SWOOP_AURORAGT_HINT_START= 11;
/**
 * These indices are the unprefixed EVENT_HERO_SWOOP ones below plus 11, in the same order:
 * HINT_START 0 goes with 11, through DELAY 4 with 15.
 */
int EVENT_HERO_SWOOP_AURORAGT_HINT_END = 12;
int EVENT_HERO_SWOOP_AURORAGT_SCALE_MIN= 13;
int EVENT_HERO_SWOOP_AURORAGT_SCALE_MAX= 14;
int EVENT_HERO_SWOOP_AURORAGT_DELAY= 15;

int EVENT_HERO_SWOOP_HINT_START= 0;
int EVENT_HERO_SWOOP_HINT_END = 1;
int EVENT_HERO_SWOOP_SCALE_MIN= 2;
int EVENT_HERO_SWOOP_SCALE_MAX= 3;
int EVENT_HERO_SWOOP_DELAY= 4;
/**
 * EVENT_HERO_SWOOP_MAX (5) is the slot count for indices 0 to 4.
 */
int EVENT_HERO_SWOOP_MAX= 5;

// 事件 - 提升火油旋转出血当
int FIRE_SPEED_LEVEL_AURORAGT_SCALE_SIZE= 7;
/**
 * The same pattern with an offset of 7: SCALE_SIZE 0 goes with 7, through KEEP_FRAMES 5 with 12;
 * FIRE_SPEED_LEVEL_MAX (6) counts the unprefixed slots.
 */
int FIRE_SPEED_LEVEL_AURORAGT_RECT_X= 8;
int FIRE_SPEED_LEVEL_AURORAGT_RECT_Y= 9;
int FIRE_SPEED_LEVEL_AURORAGT_RECT_W= 10;
int FIRE_SPEED_LEVEL_AURORAGT_RECT_H= 11;
int FIRE_SPEED_LEVEL_AURORAGT_KEEP_FRAMES= 12;

int FIRE_SPEED_LEVEL_SCALE_SIZE= 0;
int FIRE_SPEED_LEVEL_RECT_X= 1;
int FIRE_SPEED_LEVEL_RECT_Y= 2;
int FIRE_SPEED_LEVEL_RECT_W= 3;
int FIRE_SPEED_LEVEL_RECT_H= 4;
int FIRE_SPEED_LEVEL_KEEP_FRAMES= 5;
int FIRE_SPEED_LEVEL_MAX= 6;

// 事件 - 刺探
int JUMP_MAN_AURORAGT_DIR= 7;
/**
 * An offset of 7 again: JUMP_MAN_DIR 0 goes with 7, through DEAD_ANIM 6 with 13, and JUMP_MAN_MAX
 * (7) counts slots 0 to 6.
 */
int JUMP_MAN_AURORAGT_SPEED= 8;
int JUMP_MAN_AURORAGT_WAYPOINT1= 9;
int JUMP_MAN_AURORAGT_WAYPOINT2= 10;
int JUMP_MAN_AURORAGT_WAYPOINT3= 11;
int JUMP_MAN_AURORAGT_WAYPOINT4= 12;
int JUMP_MAN_AURORAGT_DEAD_ANIM= 13;

int JUMP_MAN_DIR= 0;
int JUMP_MAN_SPEED= 1;
int JUMP_MAN_WAYPOINT1= 2;
int JUMP_MAN_WAYPOINT2= 3;
int JUMP_MAN_WAYPOINT3= 4;
int JUMP_MAN_WAYPOINT4= 5;
int JUMP_MAN_DEAD_ANIM= 6;

int JUMP_MAN_MAX= 7;

int JUMP_MAN_JUMP_TO_HERO_Y_OFFSET= 150;
int JUMP_MAN_JUMP_TO_HERO_DEST_Y_ADJUST= 32;
int JUMP_MAN_KILL_HERO_MAX_CATCH_TIMES= 30; // > 30 主角获得

// 刺探死亡种类

int JUMP_MAN_DEAD_ON_GROUND= 0;
int JUMP_MAN_DEAD_IN_WATER= 1;

int JUMP_MAN_CAN_CATCH_HERO_RANGEX= 100;
int JUMP_MAN_CAN_CATCH_HERO_RANGEY= 190;
int JUMP_MAN_CAN_CATCH_HERO_SPEED= 5;

int JUMP_MAN_MAX_SCALE_VALUE= 200; // 200 %
int JUMP_MAN_MIN_SCALE_VALUE= 80;

int JUMP_MAN_HINT_MOVE_OUT_DELAY= 15;

 // 事件 - 直线形 QTE
int EVENT_TILTED_LINE_AURORAGT_DIR= 11;

int EVENT_TILTED_LINE_IS_LEFTUP_TO_RIGHTDOWN= 0;

/**
 * A single-slot event (index 0, count 1) whose indexed copy is 11, the same offset as the swoop
 * event.
 */
int EVENT_TILTED_LINE_AURORAGT_DIR_DIR= 0;
int EVENT_TILTED_LINE_MAX= 1;

  // 事件 - 按键
int EVENT_NEED_PRESS_KEY_AURORAGT_TYPE= 4;
/**
 * These indexed values do not keep one offset: TYPE is 4 while KEYS to WRONG_TRAILER are 11, 13,
 * 14 and 15, with 12 unused; match each by name to its unprefixed slot 0 to 4.
 */
int EVENT_NEED_PRESS_KEY_AURORAGT_KEYS= 11;
int EVENT_NEED_PRESS_KEY_AURORAGT_WAITFRAMES= 13;
int EVENT_NEED_PRESS_KEY_AURORAGT_RIGHT_TRAILER= 14;
int EVENT_NEED_PRESS_KEY_AURORAGT_WRONG_TRAILER= 15;

int EVENT_NEED_PRESS_KEY_TYPE_NORMAL= 0;

int EVENT_NEED_PRESS_KEY_TYPE= 0;
int EVENT_NEED_PRESS_KEY_KEYS= 1;
int EVENT_NEED_PRESS_KEY_WAITFRAMES= 2;
int EVENT_NEED_PRESS_KEY_RIGHT_TRAILER= 3;
int EVENT_NEED_PRESS_KEY_WRONG_TRAILER= 4;

int EVENT_NEED_PRESS_MAX= 5;

// 事件 - 产生敌人  埋伏

int EVENT_GENERATE_ENEMY_AURORAGT_LINK_ACTOR= 12;
/**
 * An offset of 12 here: LINK_ACTOR 0 goes with 12, through TYPE 6 with 18;
 * EVENT_GENERATE_ENEMY_MAX (7) counts slots 0 to 6.
 */
int EVENT_GENERATE_ENEMY_AURORAGT_GROUP= 13;
int EVENT_GENERATE_ENEMY_AURORAGT_NUMBER= 14;
int EVENT_GENERATE_ENEMY_AURORAGT_DES_X= 15;
int EVENT_GENERATE_ENEMY_AURORAGT_DES_Y= 16;
int EVENT_GENERATE_ENEMY_AURORAGT_DIR= 17;
int EVENT_GENERATE_ENEMY_AURORAGT_TYPE= 18;

int EVENT_GENERATE_ENEMY_LINK_ACTOR= 0;
int EVENT_GENERATE_ENEMY_GROUP= 1;
int EVENT_GENERATE_ENEMY_NUMBER= 2;
int EVENT_GENERATE_ENEMY_DES_X= 3;
int EVENT_GENERATE_ENEMY_DES_Y= 4;
int EVENT_GENERATE_ENEMY_DIR= 5;
int EVENT_GENERATE_ENEMY_TYPE= 6;

int EVENT_GENERATE_ENEMY_MAX= 7;

int EVENT_GENERATE_ENEMY_DIR_LEFT_TO_RIGHT= 0;

int EVENT_CROWD_TO_HIDE_WORKING= 0;
int EVENT_CROWD_TO_HIDE_PARAMS_NUM= 1;


/* 魔力槽 */
int SL_MAGIC_BAR_DECREASE_VALUE= 1;
int SL_MAGIC_BAR_DECREASE_STEP= 6;
int SL_MAGIC_BAR_INCREASE_STEP= 3;
int SL_MAGIC_BAR_MOVE_OUT_WAIT_TIMES= 50;
int SL_MAGIC_BAR_MOVE_OUT_STEP= 30;


int SL_MAGIC_BAR_POSX= 20;
int SL_MAGIC_BAR_ARROW_OFFSETX= 10;

int SL_MAGIC_BAR_POSY= 220;

int SL_MAGIC_BAR_SPACE= 10;
int SL_MAGIC_BAR_LENGTH= 116;
int SL_MAGIC_BAR_DANGER_LENGTH= 25;

/**
 * Five bars of 100 make SL_MAGIC_MAX_VALUE, so 250 fills two and a half bars.
 */
int SL_MAGIC_ONE_BAR_MAX_VALUE= 100; // 100 = 5 Grade
int SL_MAGIC_MAX_VALUE= 500; // 100 = 5 Grade


int SL_HERO_THROW_BOMB_TIMES= 10;

int SL_HERO_THROW_BIG_BOMB_MAX= 8;
int SL_HERO_THROW_BIG_BOMB_SIDE_X= 70;
int SL_HERO_THROW_BIG_BOMB_SIDE_Y= 110;


int SL_HERO_THROW_BIG_BOMB_TIMES= 10;

int SL_HERO_THROW_BIG_BOMB_THROW_FRAMES= 5;
int SL_HERO_THROW_BIG_BOMB_ZOOMOUT_FRAMES= 10;

int SL_HERO_FLY_ROLL_HOLD_KEY_TIMES= 15;

/* 门口卫士参数移除的地方 */

int EVENT_SET_REMOVE_FLAG_AURORAGT_TYPE= 4;
/**
 * TYPE is indexed 4 here while the other three are 12 to 14; the unprefixed block below is 0 to 3
 * with EVENT_SET_REMOVE_MAX (4).
 */
int EVENT_SET_REMOVE_FLAG_AURORAGT_LINK_ACTOR= 12;
int EVENT_SET_REMOVE_FLAG_AURORAGT_LINK_ACTOR2= 13;
int EVENT_SET_REMOVE_FLAG_AURORAGT_FLAGS= 14;
int EVENT_SET_REMOVE_TYPE_IN_SCREEN= 0;
int EVENT_SET_REMOVE_TYPE_HERO_IN_RECT= 1;
int EVENT_SET_REMOVE_TYPE_HERO_IN_RECT_AND_LINK_ACTOR= 2;

int EVENT_SET_REMOVE_FLAG_TYPE= 0;
int EVENT_SET_REMOVE_FLAG_LINK_ACTOR= 1;
int EVENT_SET_REMOVE_FLAG_LINK_ACTOR2= 2;
int EVENT_SET_REMOVE_FLAG_FLAGS= 3;
int EVENT_SET_REMOVE_MAX= 4;


// 幸运草


int BOUNUS_FLY_STATE_MOVE= 0;
int BOUNUS_FLY_STATE_CIRCLE_TO_HERO= 1;

int BOUNUS_FLY_MOVE_SPEED= 15;
int BOUNUS_FLY_MOVE_SPEED_ANGLE= 10;
int BOUNUS_FLY_MOVE_SPEED_RANGE= 5;
int BOUNUS_FLY_GET_RANGE= 20;
int BOUNUS_FLY_MOVE_WAIT_TIMES= 2;


int BOUNUS_FLY_RANGE_MIN= 70;
int BOUNUS_FLY_RANGE_MAX= 90;
int BOUNUS_FLY_OFFSET_Y= -30;

/**
 * A two-slot shadow position: X at 0, Y at 1, count 2.
 */
int BOUNUS_FLY_SHADOW_X= 0;
int BOUNUS_FLY_SHADOW_Y= 1;
int BOUNUS_FLY_SHADOW_MAX= 2;

/**
 * Five shadows starting at alpha 255 and spaced 10 apart would be 255, 245, 235, 225 and 215.
 */
int BOUNUS_FLY_SHADOW_ALPHA_START= 255;
int BOUNUS_FLY_SHADOW_ALPHA_SPACE= 10;
int BOUNUS_FLY_SHADOW_AMOUNT= 5;

/**************************** 设计 *********************************/

// LINK的阴影数量
int LINK_SHADOW_MAX= 5;

// Paint时使用的第一组透明度
int LINK_SHADOW_ALPHA_PALETTE_FOR_PAINT= 0;
// 角色的透明度所在Palette
int LINK_SHADOW_ALPHA_PALETTE_FOR_FATHER= 1;
// LINK的阴影从哪里开始
int LINK_SHADOW_ALPHA_PALETTE_START= 2;

// 背景渐变色的透明度
int LOCK_DOOR_BACKGROUND_ALPHA_VALUE= 144;

int LOCK_DOOR_STATE_INIT= 0;
int LOCK_DOOR_STATE_INGAME= 1;
int LOCK_DOOR_STATE_END= 2;


// 三副图片的起始坐标

int LOCK_DOOR_BODY_X= 120;
/**
 * The body and control images share y 120 and sit 8 apart across; the spring is at (87, 112).
 */
int LOCK_DOOR_BODY_Y= 120;

int LOCK_DOOR_CONTROL_X= 112;
int LOCK_DOOR_CONTROL_Y= 120;

int LOCK_DOOR_SPRING_X= 87;
int LOCK_DOOR_SPRING_Y= 112;


int LOCK_DOOR_SPRING_ACTIVE_WIDTH= 64;

int LOCK_DOOR_SPRING_WAIT_TIMES= 32;
int LOCK_DOOR_FADE_OUT_MIN= 10;
int LOCK_DOOR_FADE_OUT_SPEED= 20;

// 文字的起始高度
int LOCK_DOOR_TXT_POSY= 210;
int LOCK_DOOR_TXT_H= 70;

// 近战炮台
//近战炮台血量
int HS_BOSS_AURORAGT_BLOOD= 7;
//近战炮台Z显示层次
int HS_BOSS_AURORAGT_Z_ORDER= 8;

/**
 * TURRET1 to FLAK at 9 to 12 follow the bullet order 0 to 3 below, 9 higher, and MOVE_PATH1 to 7
 * at 13 to 19 follow 4 to 10, also 9 higher, as do the appear, sneak and icon slots.
 */
int HS_BOSS_AURORAGT_TURRET1= 9; // 近战炮台1
int HS_BOSS_AURORAGT_BARREL1= 10; // 齐炮1
int HS_BOSS_AURORAGT_BARREL2= 11; // 齐炮2
int HS_BOSS_AURORAGT_FLAK= 12; // 防空炮

int HS_BOSS_AURORAGT_MOVE_PATH1= 13;
int HS_BOSS_AURORAGT_MOVE_PATH2= 14;
int HS_BOSS_AURORAGT_MOVE_PATH3= 15;
int HS_BOSS_AURORAGT_MOVE_PATH4= 16;
int HS_BOSS_AURORAGT_MOVE_PATH5= 17;
int HS_BOSS_AURORAGT_MOVE_PATH6= 18;
int HS_BOSS_AURORAGT_MOVE_PATH7= 19;

int HS_BOSS_AURORAGT_MOVE_APPEAR_PATH= 20; // 移动到这个点

int HS_BOSS_AURORAGT_SNEAK_ENEMY_1= 21;
int HS_BOSS_AURORAGT_SNEAK_ENEMY_2= 22;

int HS_BOSS_AURORAGT_BOSS_ICON= 23;

//近战炮台血量
int HS_BOSS_GUN_AURORAGT_BLOOD= 7;
//第一次等待时间
int HS_BOSS_GUN_AURORAGT_FIRST_WAITTIMES= 8;
//第二次之后等待时间
int HS_BOSS_GUN_AURORAGT_WAITTIMES= 9;
//近战炮台子弹类型
int HS_BOSS_GUN_AURORAGT_BULLET_TYPE= 10;


/**
 * Four guns, matching the four bullet slots 0 to 3 that follow.
 */
int HS_BOSS_MAX_GUN= 4; // 近战炮台

//近战炮台子弹类型

int HS_BOSS_BULLET_TURRET1= 0; //子弹的近战炮台1
int HS_BOSS_BULLET_BARREL1= 1; //子弹的齐炮1
int HS_BOSS_BULLET_BARREL2= 2; //子弹的齐炮2
int HS_BOSS_BULLET_FLAK= 3;

// 移动位置的点
int HS_BOSS_MOVE_PATH1= 4;
int HS_BOSS_MOVE_PATH2= 5;
int HS_BOSS_MOVE_PATH3= 6;
int HS_BOSS_MOVE_PATH4= 7;
int HS_BOSS_MOVE_PATH5= 8;
int HS_BOSS_MOVE_PATH6= 9;
int HS_BOSS_MOVE_PATH7= 10;

int HS_BOSS_MOVE_APPEAR_PATH= 11;

int HS_BOSS_SNEAK_ENEMY_1= 12;
int HS_BOSS_SNEAK_ENEMY_2= 13;

int HS_BOSS_BOSS_ICON= 14; // 近战BOSS

/**
 * The enemy positions at 15 to 18 have no indexed copy above; HS_BOSS_MAX (19) counts slots 0 to
 * 18.
 */
int HS_BOSS_BOSS_ENEMY1_POSX= 15;
int HS_BOSS_BOSS_ENEMY1_POSY= 16;
int HS_BOSS_BOSS_ENEMY2_POSX= 17;
int HS_BOSS_BOSS_ENEMY2_POSY= 18;

int HS_BOSS_MAX= 19;


/**
 * Boss phase codes 0 to 8; APPEAR_PATH is numbered 8, after OVER at 7.
 */
int HS_BOSS_STATE_INIT= 0;
int HS_BOSS_STATE_TURRET1= 1;
int HS_BOSS_STATE_TURRET2= 2;
int HS_BOSS_STATE_CALL_ENEMY= 3;
int HS_BOSS_STATE_BARREL= 4;
int HS_BOSS_STATE_FLAK= 5;
int HS_BOSS_STATE_SELECT= 6;
int HS_BOSS_STATE_OVER= 7;
int HS_BOSS_STATE_APPEAR_PATH= 8;


int HS_BOSS_GUN_BULLET_TYPE_0= 0; // 普通子弹
int HS_BOSS_GUN_BULLET_TYPE_CALL_ENEMY= 1;
int HS_BOSS_GUN_BULLET_TYPE_BARREL= 2; // 齐射子弹
int HS_BOSS_GUN_BULLET_TYPE_FLAK= 3; // 防空子弹

/**
 * Type-0 bullets move 1280 across (5 << 8) and 256 vertically (1.0); the barrel kind uses -512
 * vertically.
 */
int HS_BOSS_GUN_BULLET_SPEED_X_TYPE_0= 1280; // 普通子弹
int HS_BOSS_GUN_BULLET_SPEED_Y_TYPE_0= 256; // 普通子弹
int HS_BOSS_GUN_BULLET_SPEED_Y_TYPE_1= 1280; // 普通子弹
int HS_BOSS_GUN_BULLET_SPEED_Y_TYPE_BARREL= -512;

int HS_BOSS_GUN_BULLET_TYPE_0_MAX_BULLETS= 5; // 普通子弹

int HS_BOSS_GUN_HURT_TIMES= 6;
int HS_BOSS_GUN_BARREL_INTERVAL= 5; // 齐射2个子弹的间隔

int HS_BOSS_GUN_BULLET_MIN_Y_RANGE_TYPE_BARREL= 60; // 主角不能碰到点

// 防空炮
int HS_BOSS_GUN_FLAK_BULLET_RANGE= 40;
int HS_BOSS_GUN_FLAK_MAX_BULLET= 8;
// 切换时间
int HS_BOSS_GUN_FLAK_BULLET_WAIT_TIMES= 30;
int HS_BOSS_GUN_FLAK_BULLET_MOVE_TIMES= 20;

/**
 * The hero leaves at -2560, 10 << 8 in the negative direction.
 */
int HS_BOSS_DEAD_HERO_MOVE_OUT_SPEED= -2560;

//HS BOSS的 提示坐标
int HS_BOSS_HINT_TURRET1_X_OFFSET= -2;
/**
 * The turret and flak hints are placed far higher (-180 and -240) than the barrel hints (-45),
 * which sit at -22 and 15 across.
 */
int HS_BOSS_HINT_TURRET1_Y_OFFSET= -180;

int HS_BOSS_HINT_BARREL1_X_OFFSET= -22;
int HS_BOSS_HINT_BARREL1_Y_OFFSET= -45;

int HS_BOSS_HINT_BARREL2_X_OFFSET= 15;
int HS_BOSS_HINT_BARREL2_Y_OFFSET= -45;

int HS_BOSS_HINT_FLAK_X_OFFSET= 0;
int HS_BOSS_HINT_FLAK_Y_OFFSET= -240;

// 状态
int HS_BOSS_GUN_FLAG_CAN_ATTACK= 1<<0;		// 1
/**
 * Each flag is a single bit, so flags are set with |, cleared with & ~ and tested with &; the
 * notes give the shifts worked out.
 */
int HS_BOSS_GUN_FLAG_TURRET1_DESTROYED= 1<<1;		// 2
int HS_BOSS_GUN_FLAG_BARREL1_DESTROYED= 1<<2;		// 4
int HS_BOSS_GUN_FLAG_BARREL2_DESTROYED= 1<<3;		// 8
int HS_BOSS_GUN_FLAG_FLAK_DESTROYED= 1<<4;		// 16

/**
 * Derived mask: 4 | 8 = 12, both barrels.
 */
int HS_BOSS_GUN_FLAG_BARREL_DESTROYED= HS_BOSS_GUN_FLAG_BARREL1_DESTROYED | HS_BOSS_GUN_FLAG_BARREL2_DESTROYED;
/**
 * 2 | 12 | 16 = 30 covers all four guns; CAN_ATTACK (1) is not part of it, so (flags & 30) == 30
 * holds with or without that bit.
 */
int HS_BOSS_GUN_FLAG_ALL_DESTROYED= HS_BOSS_GUN_FLAG_TURRET1_DESTROYED| HS_BOSS_GUN_FLAG_BARREL_DESTROYED | HS_BOSS_GUN_FLAG_FLAK_DESTROYED;

// 偏移动画镜头涉及的参数
int EVENT_HERO_ROLL_AURORAGT_TYPE= 0;

int EVENT_HERO_ROLL_TYPE_HALF_ROLL= 0;

int EVENT_HERO_ROLL_TYPE= 0;

int EVENT_HERO_ROLL_MAX= 1;

int EVENT_RAIL_MAX_OFFY= 10;

int HERO_KILL_ENEMY_1_X_RANGE= 30;
int HERO_KILL_ENEMY_2_X_RANGE= 35;
int HERO_KILL_ENEMY_3_X_RANGE= 35;

int SWORD_GOURD_DIALOG_TIME= 40;
 /**
  * The only field that is not a compile-time constant: three health values, so indices 0 to 2 are
  * valid and any other throws ArrayIndexOutOfBoundsException. The reference is final but its
  * elements are not, so writing one changes it for every reader of DEF.
  */
 int[] HORSE_ENEMY_BLOOD= 
	{
		300, 500, 800   //马
	};

	// 骑兵可以背刺的范围

	int HERO_CAN_BACK_KILL_HORSE_ENEMY_RANGE_X= 80;
	/**
	 * The back-kill zone is twice as tall as it is wide, 80 by 160.
	 */
	int HERO_CAN_BACK_KILL_HORSE_ENEMY_RANGE_Y= 160;

/*渔夫在升降的时候升降的速度，以及中途返回时加速度*/
int GEAR_RISE_SPEED= 512;
/**
 * The drop speed is a quarter of the rise speed, and GEAR_ATT_AY (64) is half the drop.
 */
int GEAR_DROP_SPEED= 128;
int GEAR_ATT_AY= 64;

/*门板横向移动类型*/

int GEAR_HOR_MOVE_DIR= 0;
/**
 * Horizontal gear block, slots 0 to 6 with GEAR_HOR_PARAMS_NUM (7).
 */
int GEAR_HOR_RISE_HERO_RUN_DIR= 1;
int GEAR_HOR_POSY_START= 2;
int GEAR_HOR_POSY_END= 3;
int GEAR_HOR_LINK_ID= 4;
int GEAR_HOR_ITEM_PLACED_ON_ID= 5; // 可以站在门上起飞 -1，表示不行
int GEAR_HOR_ITEM_PLACED_ON_PRE_VX= 6; // 可以站在门上起飞 -1，表示不行


int GEAR_HOR_PARAMS_NUM= 7;


/*渔船击中后下降速率*/
int ASSISTANT_GEAR_HANG_DEC_FRAMES= 30;


/*渔夫杆子木箱的参数*/

int GEAR_POLE_START_ANGLE= 0;
int GEAR_POLE_INC_ANGLE= 1;
int GEAR_POLE_NOW_ANGLE= 2;
int GEAR_POLE_RADIUS= 3;
int GEAR_POLE_LINK_ID= 4;
int GEAR_POLE_PARAMS_NUM= 5;


/*火球可接触的范围*/

int CHECK_GEAR_X_RANGE= 0;
int CHECK_GEAR_Y_RANGE= 1;


/* 水手 */
int NAVY_SWIM_SPEED= 3072;
/**
 * CHASE_TARGET_ID 0 and TRIGGER_ITEM_ID 1 with NAVY_PARAMS_NUM 3 leave one more slot, 2, which is
 * the value NAVY_OFFSET_X holds.
 */
int NAVY_PULL_BOAT_SPEED= 128;
int NAVY_GRAB_BOAT_OFFX= 8;
int NAVY_CHASE_TARGET_ID= 0;
int NAVY_TRIGGER_ITEM_ID= 1;

int NAVY_OFFSET_X= 2;

int NAVY_PARAMS_NUM= 3;


/*特殊绳子状态*/
int HERO_JUMPON_ITEM= 0;
/**
 * Four states, 0 to 3, for the hero on the special rope item.
 */
int HERO_KEEPON_ITEM= 1;
int HERO_LEAVE_ITEM= 2;
int HERO_NOT_STANDON= 3;


/*特殊绳子参数*/
int SPECIALROPE_TYPE= 0;
/**
 * Special rope block, slots 0 to 10 with SPECIALROPE_PARAMNUM (11); the start, end, current and
 * start-work points each take an X slot followed by its Y.
 */
int SPECIALROPE_STARTX= 1;
int SPECIALROPE_STARTY= 2;
int SPECIALROPE_ENDX= 3;
int SPECIALROPE_ENDY= 4;
int SPECIALROPE_X= 5;
int SPECIALROPE_Y= 6;
int SPECIALROPE_SPEED= 7;
int SPECIALROPE_REVIVE_FRAME= 8;
int SPECIALROPE_STARTWORKX= 9;
int SPECIALROPE_STARTWORKY= 10;
int SPECIALROPE_PARAMNUM= 11;

/*士兵参数*/
int RIFLEMAN_EXTRA_FLAGS= 0;
/**
 * Rifleman block, slots 0 to 14 with RIFLEMAN_PARAMNUM (15); the four way-point slots 1 to 4 match
 * maxWayPoint below.
 */
int RIFLEMAN_WAY_POINT1= 1;
int RIFLEMAN_WAY_POINT2= 2;
int RIFLEMAN_WAY_POINT3= 3;
int RIFLEMAN_WAY_POINT4= 4;
int RIFLEMAN_WAY_POINT_BULLET= 5;
int RIFLEMAN_SHOOT_INTERVAL= 6;
int RIFLEMAN_OFFSET_Y= 7;
int RIFLEMAN_BULLET_SHAPE= 8;
int RIFLEMAN_BULLET_TYPE= 9;	// 0: 直线子弹 1：爆炸
int RIFLEMAN_BULLET_NUMBER= 10;	// 一串子弹数量
int RIFLEMAN_BULLET_GROUP= 11;	// 一串子弹群组
int RIFLEMAN_BULLET_GROUP_INTERVAL= 12;	// 间隔
int RIFLEMAN_FIRST_SHOOT_FRAME= 13;	// 设定多少帧是第一次可以射击
int RIFLEMAN_BULLET_EXPLODE_INTERVAL= 14;	// 爆炸子弹的爆炸间隔
int RIFLEMAN_PARAMNUM= 15;


/*士兵类型*/
int RIFLEMAN_TYPE_SINGLE= 0;
/**
 * Rifleman kinds 0 to 3 and, below, rifleman bullet kinds 0 to 3 are two separate code sets that
 * both start at 0, so RIFLEMAN_TYPE_SINGLE and RIFLEMAN_TYPE_BULLET are both 0.
 */
int RIFLEMAN_TYPE_IN_BOAT= 1;
int RIFLEMAN_TYPE_IDLE_IN_BOAT= 2;
int RIFLEMAN_TYPE_FOR_BOSS= 3; // 用于3月BOSS的直线射击，留出父亲参数


/*士兵的子弹类型*/
int RIFLEMAN_TYPE_BULLET= 0;

//同样沿着直线，但是写成一个InVisible的小敌人射出
int RIFLEMAN_TYPE_ARROW= 1;
//同样沿着直线，但是写成一个InVisible的小敌人射出
int RIFLEMAN_TYPE_BOMB= 2;
int RIFLEMAN_TYPE_BULLET_EXPLODE= 3;

/**
 * A third set, bullet patterns 0 to 2, again starting from 0.
 */
int BULLET_TYPE_SINGLE= 0;
int BULLET_TYPE_SINGLE_EXPLODE= 1;
int BULLET_TYPE_MULTIPLE= 2;

int maxWayPoint= 4;
/**
 * The shoot range (240) equals the screen width, as a literal.
 */
int rifleManShootRange= 240;
int rifleShootKeyFrame= 3;

/**
 * Cannon health 300 is fifteen hurts of 20.
 */
int HS_CANNON_BLOOD=  300;
int HS_CANNON_HURT_BLOOD=  20;

/**
 * Female boss block, slots 0 to 4 with FEMALE_BOSS_PARAMNUM (5).
 */
int FEMALE_BOSS_PARA_EXTRA_FLAGS=  0;	// 标志位
int FEMALE_BOSS_PARA_CONTROL_ID1=  1;	// boss 1 渔夫
int FEMALE_BOSS_PARA_CONTROL_ID2=  2;	// boss 2 门板
int FEMALE_BOSS_PARA_CINE_POS_X1=  3;	// boss试镜
int FEMALE_BOSS_PARA_CINE_POS_X2=  4;	// boss试镜

int FEMALE_BOSS_PARAMNUM=  5;

/**
 * Health stages: 1800, then 1300, 500 lower or ten hits of FEMALE_BOSS_DAMAGED_BLOOD (50), then
 * 700, 600 lower or twelve hits.
 */
int FEMALE_BOSS_BLOOD=  1800;
int FEMALE_BOSS_BLOOD_1=  1300;
int FEMALE_BOSS_BLOOD_2=  700;
int FEMALE_BOSS_DAMAGED_BLOOD=  50;	// 被攻击到的血量
int FEMALE_BOSS_DAMAGED_COUNT=  2;	// 第一阶段
int FEMALE_BOSS_ATTACK_COUNT=  2;	// 第一阶段用二刀攻击 

int FEMALE_BOSS_SNEAK_FRAME=  30;	// 潜伏到完全消失的时间
int FEMALE_BOSS_TIRED_FRAME=  60;
 
int FEMALE_BOSS_TIRED_FRAME2=  30;	// BOSS攻击以后休息的时间
int FEMALE_BOSS_HURT_FLASH_FRAME=  5;


  int FEMALE_BOSS_SHOOT_ANIM_KEY_FRAME=  2; 
  int FEMALE_BOSS_SHOOT_ANIM_KEY_FRAME2=  6; 

int FEMALE_BOSS_WARNING_HINT_SCREEN_Y=  50;	// boss 空中打击预警
int FEMALE_BOSS_WARNING_HINT_STAY_FRAME=  30;	

int FEMALE_BOSS_WARNING_HINT_BE_ATTACKED_OFFSET_Y=  -90;	// 对主角在某高度连续攻击三次，女boss会松口击中主角
 
// 注意添加的时候，前一个+1（可以加做Flag）
  int FEMALE_BOSS_WARNING_HINT_TYPE_AIR_ATTACK=  0; // 空中攻击
  /**
   * Warning kinds 0 to 2, so a next one would be 3.
   */
  int FEMALE_BOSS_WARNING_HINT_TYPE_BE_ATTACKED=  1; // 屏幕下方
  int FEMALE_BOSS_WARNING_HINT_TYPE_LAND_ATTACK=  2; // 屏幕下方  BULLET


int FEMALE_BOSS_ATTACK_GROUND_SCREEN_Y=  -60;	// boss 第二阶段 屏幕下方攻击

/**
 * The jump is 3840 across (15 << 8) and -10240 vertically (-40 << 8); the fall speed 7680 is 30 <<
 * 8.
 */
int FEMALE_BOSS_JUMP_SPEEDX=  3840;	// boss锁定攻击时，起跳的水平速度永远相同
int FEMALE_BOSS_JUMP_SPEEDY=  -10240;	// boss跳起来的速度
int FEMALE_BOSS_JUMP_ACCY=  -1280;	// boss跳起来的加速度
int FEMALE_BOSS_FALL_SPEEDY=  7680;	// boss跳下来的怒摔速度

/**
 * Battle switch distances: close 50 and far 120, with the jump-back distance of 40 inside the
 * close one.
 */
int FEMALE_BOSS_CLOSE_BATTLE_DISTANCE=  50;	// boss锁定攻击时触发战斗切换的距离
int FEMALE_BOSS_DISTANT_BATTLE_DISTANCE=  120;	// boss锁定攻击时触发战斗切换的距离
int FEMALE_BOSS_JUMP_BACK_DISTANCE=  40;	//boss在起跳时与主角的距离

/**
 * Run at 1792 (7 << 8), dash at 2560 (10 << 8).
 */
int FEMALE_BOSS_RUN_SPEEDX=  1792;
int FEMALE_BOSS_DASH_SPEEDX=  2560;

// boss with the line
int FEMALE_BOSS_SHOOT_LINE_LENGTH=  100;
 
/**
 * 1536 times 25 = 38400, which is 150 << 8; the product is folded into one constant at compile
 * time.
 */
int FEMALE_BOSS_SHOOT_LINE_SPEED=  1536*25;

int FEMALE_BOSS_SHOOT_LINE_OFFSET_Y=  -50;




/**
 * SPEAR_MOVE_START_PRAME and SPEAR_MOVE_END_PRAME are 2 and 3; SPEAR_LANCEKICK_SPEEDX (5120) is 20
 * << 8.
 */
int SPEAR_OFFX= 45;
int SPEAR_LANCEKICK_SPEEDX= 5120;
int SPEAR_MOVE_START_PRAME= 2;
int SPEAR_MOVE_END_PRAME= 3;
int SPEAR_JUMP_UP_PRAME= 2;

/**
 * Rolling-wood block: start and end points, type, speed and link, slots 0 to 6 with
 * ROLLWOOD_PARAMNUM (7).
 */
int ROLLWOOD_STARTX= 0;
int ROLLWOOD_STARTY= 1;
int ROLLWOOD_ENDX= 2;
int ROLLWOOD_ENDY= 3;
int ROLLWOOD_TYPE= 4;
int ROLLWOOD_SPEED= 5;
int ROLLWOOD_LINKID= 6;
int ROLLWOOD_PARAMNUM= 7;

// 城门

int GATE_EXTRA_FLAGS= 0;
/**
 * Gate block slots 0 to 2 with GATE_PARAMNUM 3; the balk lines that follow use separate numbering,
 * with BALK_PARAMS_LINK at 7 and its own block index 0.
 */
int GATE_DELAY_FRAMES1= 1;
int GATE_DELAY_FRAMES2= 2;
int GATE_PARAMNUM= 3;
int BALK_PARAMS_LINK= 7;
int BALK_LINK_ID= 0;
int BALK_PARAMS_NUM= 1;
/**
 * Balk and boat jumps share the 140 by 80 reach; balk jumps take 8 frames and boat jumps 10.
 */
int BALK_JUMP_FRAMES= 8;
int BALK_CAN_JUMP_DISX= 140;
int BALK_CAN_JUMP_DISY= 80;


/**
 * STONE_PARAMS_TIME (8) and STONE_PARAMS_TIME_OUT (10) are not consecutive.
 */
int STONE_PARAMS_TIME= 8;
int STONE_PARAMS_TIME_OUT= 10;

int STONE_STATE_TRIGGER_KILL_FINALBOSS= 999;
/**
 * Two pairs name the stone's two slots, DEFULT_TIME_IN/DEFULT_TIME_OUT and DEFULT_TIME/TIME, both
 * 0 and 1, with STONE_PARAMS_NUM 2.
 */
int STONE_DEFULT_TIME_IN= 0;
int STONE_DEFULT_TIME_OUT= 1;
int STONE_DEFULT_TIME= 0;
int STONE_TIME= 1;
int STONE_PARAMS_NUM= 2;
/**
 * Fire block slots 0 to 3 with FIRE_PARAMNUM 4.
 */
int FIRE_EXTRAFLAG= 0;
int FIRE_INITANIM= 1;
int FIRE_LINKID= 2;
int FIRE_FIREOFFSET= 3;
int FIRE_PARAMNUM= 4;
int EVENT_IS_HOLDING= 0;
int EVENT_HOLDING_NUM= 1;
/**
 * Boat block slots 0 and 1 with BOAT_PARAMS_NUM 2; BOAT_PARAMS_LINK_CINEMATIC is 8, a different
 * number from the block's BOAT_LINK_CINEMATIC (1).
 */
int BOAT_BE_GRAB= 0;
int BOAT_LINK_CINEMATIC= 1;
int BOAT_PARAMS_NUM= 2;
int BOAT_PARAMS_LINK_CINEMATIC= 8;
int BOAT_CAN_JUMP_DISX= 140;
int BOAT_CAN_JUMP_DISY= 80;
int BOAT_JUMP_FRAMES= 10;
/**
 * ORNMENT_SPRITE_ID (7) and ORNMENT_Z_ORDER (8) stand apart from the two-slot block 0 and 1
 * counted by ORNMENT_PARAMS_NUM.
 */
int ORNMENT_SPRITE_ID= 7;
int ORNMENT_Z_ORDER=8;
int ORNMENT_PARAMS_SPRITE_ID=0;
int ORNAMENT_ROSE_TYPE= 1;
int ORNMENT_PARAMS_NUM= 2;

int ROSE_TYPE_NO_HIDE= 0;
int ROSE_TYPE_HIDE= 1;
//加速坡
int ACCELERATOR_PARAMS_ACC_X=8;
/**
 * ACCELERATOR_PARAMS_ACC_X and ACCELERATOR_PARAMS_ACC_Y (8, 9) stand apart from the block's ACCX
 * and ACCY (0, 1); the block has five slots.
 */
int ACCELERATOR_PARAMS_ACC_Y=9;

int ACCELERATOR_ACCX=0;
int ACCELERATOR_ACCY=1;
int ACCELERATOR_TIME=2;
int ACCELERATOR_DEFULT_TIME=3;
int ACCELERATOR_INIT_ANIM=4;
int ACCELERATOR_PARAMS_NUM=5;

int STAB_TYPE_NORMAL= 0;

//表示被控制到boss打倒等
int STAB_TYPE_CONTROL= 1;

//追逐boos的木刺
int STAB_TYPE_CHASE= 2;
/**
 * The STAB_PARAMS_* values 8 to 11 do not line up by one offset with the block slots 0 to 5 below:
 * LINK_ID is 11 here and 5 there.
 */
int STAB_PARAMS_TYPE= 8;
int STAB_PARAMS_TIME1= 9;
int STAB_PARAMS_TIME2= 10;
int STAB_PARAMS_LINK_ID= 11;


int STAB_TYPE= 0;

//从0帧到指定帧长时间消失，然后达到指定帧长时间出现
int STAB_TIME_IN= 1;
int STAB_TIME_OUT= 2;
int STAB_CUR_TIME= 3;
int STAB_INIT_ANIM= 4;
int STAB_LINK_ID= 5;
int STAB_PARAMS_NUM= 6;
/**
 * Item block slots 0 to 2 with ITEM2_PARAMS_NUM 3.
 */
int ITEM2_PARAM_STATE= 0;
//是否可以提起箱子或石块。
int ITEM2_CANDROPFORMTHIS= 1;
int ITME2_DIRECTION= 2;
int ITEM2_PARAMS_NUM= 3;
/**
 * Button block: a single slot, index 0, with BUTTON_PARAMS_LINK_ID at 7 apart from it.
 */
int BUTTON_LINK_ID= 0;
int BUTTON_PARAMS_NUM= 1;
int BUTTON_PARAMS_LINK_ID= 7;
/**
 * Chain block slots 0 to 5 with CHAIN_PARAMS_NUM 6.
 */
int CHAIN_TYPE= 0;
int CHAIN_LENGTH= 1;
int CHAIN_DIR= 2;
int CHAIN_CHN_L1= 3;
int CHAIN_OMEGA= 4;
int CHAIN_THETA= 5;
int CHAIN_PARAMS_NUM= 6;
/**
 * Timer display states 0 to 3: not drawn, moving out, drawn, moving in.
 */
int TIMER_STATE_NOT_DRAW= 0;
int TIMER_STATE_OUT= 1;
int TIMER_STATE_DRAW= 2;
int TIMER_STATE_IN= 3;
int TIMER_ORIG_X= -40;
//移动时从左移进方向出去，到屏幕外的速度
int TIMER_OUT_SPEED_X= 10;

//看板从屏幕外从右向左移动进来时的速度
int TIMER_IN_SPEED_X= -20;

//看板静止画的X坐标
int TIMER_DEST_X= 20;

//看板静止画的位置：Y坐标（高度）
int TIMER_STRING_POS_Y= 30;

//看板静止画的位置：Y坐标
int TIMER_TIME_POS_Y= 50;
// type
//从敌人全部死亡计算时间
int TIMER_TYPE_ENEMY_DEAD= 0;

//从主角是否effect位置计算
int TIMER_TYPE_ACTIVE= 1;

//计时器的参数
int TIMER_TYPE= 0;
/**
 * Timer block slots 0 to 2 with TIMER_PARAMS_NUM 3; TIMER_TYPE pairs with the two kinds above.
 */
int TIMER_LINK_ID= 1;
int TIMER_MAX_TIME= 2;
int TIMER_PARAMS_NUM= 3;

//割草参数

int MOW_TYPE= 0;
/**
 * Mow block of two slots; MOW_MOVE_SPEED is 1536 (6 << 8).
 */
int MOW_LINK_ENEMY= 1;
int MOW_PARAMS_NUM= 2;
int MOW_MOVE_SPEED= 1536;
//没有发现割草兵

int MOW_STATE_NOMORL= 0;
//发现了割草兵

int MOW_STATE_BEDISCOVERED= 1;

//少女下炸弹参数

int CARDINAL_CONTROL_GAME= 0;
int CARDINAL_PARAMS_NUM= 1;
int MAX_LIGHT_TIME = 8;

/**
 * Firework block slots 0 to 4 with FIREWORK_PARAMS_NUM 5.
 */
int FIREWORK_TARGET_POSX= 0;
int FIREWORK_TARGET_POSY= 1;
int FIREWORK_BOMB_FRAME= 2;
int FIREWORK_BOMB_COLOR= 3;
int FIREWORK_CINEMATIC_LINK= 4;
int FIREWORK_PARAMS_NUM= 5;
int FIREWORK_MAX_TIME = 80;

int CARRIAGE_HINT_OFFSET= 20;

int CARRIAGE_HERO_MOVE_X_TIMER= 5;

int CARRIAGE_SCREEN_MOVE_SPEED= 5;

int CARRIAGE_MOVE_SPEED= 10;

int CARRIAGE_PARAMS_NUM= 2;

/**
 * The carriage block has two slots, 0 and 1, declared after their count; CARRIAGE_PARAMS_LINK_ID
 * and CARRIAGE_PARAMS_SPEED_X are named like them but numbered 8 and 9.
 */
int CARRIAGE_LINK_CINEMATIC_ID= 0;
int CARRIAGE_SPEED_X= 1;
int CARRIAGE_PARAMS_LINK_ID=8;
int CARRIAGE_PARAMS_SPEED_X=9;

int CARRIAGE_STAND_CAMERA_X= 60;
int CARRIAGE_HANG_CAMERA_X= 80;

/**
 * Lamp block slots 0 to 5 with LAMP_PARAMS_NUM 6.
 */
int LAMP_LINK_CINEMATIC_ID = 0;
int LAMP_INIT_POS_Y = 1;
int LAMP_LINE_START_X = 2;
int LAMP_LINE_END_X = 3;

int LAMP_LINE_START_POINT = 4;
int LAMP_LINE_END_POINT = 5;
int LAMP_PARAMS_NUM = 6;

/**
 * 512 plus one 1536 step equals the 2048 cap.
 */
int LAMP_FALL_SPEED_Y = 512;
int LAMP_FALL_SPEED_MAX_Y = 2048;
int LAMP_FALL_SPEED_AY = 1536;

/**
 * The count (5) is declared first; slots 0 to 4 follow.
 */
int FL_NPC_PARAMS_NUM=5;
int FL_NPC_PAL_ID=0;
int FL_NPC_MOVE_RANGE=1;
int FL_NPC_MOVE_V=2;
int FL_NPC_ORIG_X=3;
int FL_NPC_ACTION_TIME=4;

/**
 * Lamp light block slots 0 to 3 with LAMP_LIGHT_PARAMS_NUM 4; the first-state slot pairs with
 * LAMP_LIGHT_BRIGHT and LAMP_LIGHT_DARK below.
 */
int LAMP_LIGHT_BRIGHT_TIME = 0;
int LAMP_LIGHT_DARK_TIME = 1;
int LAMP_LIGHT_FIRST_STATE = 2; // 1 - Bright, 0 - Dark
int LAMP_LIGHT_TIMER = 3;
int LAMP_LIGHT_PARAMS_NUM = 4;

/**
 * 8 to 10 go with slots 0 to 2, 8 higher.
 */
int LAMP_LIGHT_PARAMS_BRIGHT_TIME = 8;
int LAMP_LIGHT_PARAMS_DARK_TIME = 9;
int LAMP_LIGHT_PARAMS_FIRST_STATE = 10;

int  LAMP_LIGHT_BRIGHT = 1;
int LAMP_LIGHT_DARK = 0 ;

int WARNING_WIDTH = 5;

/**
 * Control trigger block slots 0 to 3 with CONTROL_TRIGGER_PARAMS_NUM 4; the indexed copies below
 * are 14 to 17, 14 higher. In the trigger codes that follow, 0x06 to 0x09 are not assigned.
 */
int CONTROL_TRIGGER_NEED_PRESS_KEY = 0;//16进制
int CONTROL_TRIGGER_TYPE = 1;
int CONTROL_TRIGGER_REQUIRED = 2;
int CONTROL_TRIGGER_CHANGE_CINEMATIC = 3;

int CONTROL_TRIGGER_PARAMS_NUM = 4;

int CONTROL_TRIGGER_PARAMS_NEED_PRESS_KEY = 14;
int CONTROL_TRIGGER_PARAMS_TYPE = 15;
int CONTROL_TRIGGER_PARAMS_REQUIRED = 16;
int CONTROL_TRIGGER_PARAMS_CHANGE_CINEMATIC = 17;

//连接对象，死的时候触发效果

int DIE_TO_ACTIVE_TRIGGER = 0x00;

//连接对象， ACTIVE时触发效果
int ACTIVED_TO_ACTIVE_TRIGGER = 0x01;

//连接对象， 不ACTIVE时触发效果
int NOTACTIVED_TO_ACTIVE_TRIGGER = 0x02;

//连接对象，死的时候触发CINEMATIC
int DIE_TO_START_CINEMATIC = 0x03;

//连接对象， ACTIVE时触发CINEMATIC
int ACTIVED_TO_START_CINEMATIC = 0x04;

//连接对象， 不ACTIVE时触发CINEMATIC
int NOTACTIVED_TO_START_CINEMATIC = 0x05;

//连接对象，死的时候触发取消效果

int DIE_TO_DEACTIVE_TRIGGER = 0x0a;

//连接对象， ACTIVE时触发取消效果
int ACTIVED_TO_DEACTIVE_TRIGGER = 0x0b;

//连接对象， 不ACTIVE时触发取消效果
int NOTACTIVED_TO_DEACTIVE_TRIGGER = 0x0c;

//连接对象，死的时候触发CINEMATIC
int DIE_TO_END_CINEMATIC = 0x0d;

//连接对象， ACTIVE时触发CINEMATIC
int ACTIVED_TO_END_CINEMATIC = 0x0e;

//连接对象， 不ACTIVE时触发CINEMATIC
int NOTACTIVED_TO_END_CINEMATIC = 0x0f;

//接触触发CINEMATIC

int TOUCH_TO_END_CINEMATIC = 0x10;

//死的时候触发CINEMATIC

int DIE_TO_CHANGE_CINEMATIC = 0x11;

//ACTIVE时切换CINEMATIC
int ACTIVED_TO_CHANGE_CINEMATIC = 0x12;

//不ACTIVE时切换CINEMATIC
int NOTACTIVED_TO_CHANGE_CINEMATIC = 0x13;

//CONTROL_TRIGGER_TYPE由两部分组成，高位对应触发效果，低位对应触发条件，
//高位和低位各4个bit，共8个bit

//触发效果对应的高4位
//明指程序固定好的事件，因此无需填写字段，而 SCRIPT 的 Function 都是另外单独两个连接 字段表示的

//触发条件对应的低4位

//死亡触发也就是这种对象死亡之后，就不用再被激活了，对我们来说最明了

//Active 触发就是这种对象如果能够进入触发范围，那么就要尝试触发，
//直到被触发一次之后，就再不能触发回来了


//CONTROL_TRIGGER_REQUIRED/CAMERA_LIMIT的item0代表这件物品已经触发了
//控制点紧密相关，是一种自触发，可触发CF_SCRIPT

//item1=否被触发triggered，包括type+required
//item3=触发多少次后，视点脚本播放结束，item2=触发次数、
//满足次数后重置现实坐标，并对主角无效


//CAMERA_LIMIT的item0代表这个地点0：可自由移动，1：背景。2：主角对象点刃。

int CAMERA_LIMIT = 0;
/**
 * Camera block slots 0 to 3 with CAMERA_PARAMS_NUM 4; the indexed copies 15 to 18 follow in the
 * same order, 15 higher.
 */
int CAMERA_LINK_ACTOR_TYPE = 1;
int CAMERA_LINK_ACTOR = 2;
int CAMERA_LOCK_ACTOR = 3;
int CAMERA_PARAMS_NUM = 4;
int CAMERA_PARAMS_LIMIT = 15;
int CAMERA_PARAMS_LINK_ACTOR_TYPE = 16;
int CAMERA_PARAMS_LINK_ACTOR = 17;
int CAMERA_PARAMS_LOCK_ACTOR = 18;

//连接对象，DIE时触发效果

int CAMERA_DIE_TO_ACTIVE_CAMERA = 0x00;

//连接对象， 从触发开始，到触发结束，这段时间内都ACTIVE时触发效果
int CAMERA_ACTIVED_TO_ACTIVE_CAMERA = 0x01;

//连接对象， 不ACTIVE时触发效果
int CAMERA_NOTACTIVED_TO_ACTIVE_CAMERA = 0x02;

//连接对象，DIE时触发取消效果

int CAMERA_DIE_TO_END_CAMERA = 0x03;

//连接对象， 从触发开始，到触发结束，这段时间内都ACTIVE时触发取消效果
int CAMERA_ACTIVED_TO_END_CAMERA = 0x04;

//连接对象， 不ACTIVE时触发取消效果
int CAMERA_NOTACTIVED_TO_END_CAMERA = 0x05;

/**
 * BAR_HEIGHT of 35 equals the cinematic and dialog edge heights but is its own literal.
 */
int BAR_HEIGHT = 35;
//忍山最后一波
int BOSS_CARLOG_BLOOD2_FADE_TIMES = 10;	
//抓点左边的抓点类型
int CATCH_POINT_TYPE = 0;

//抓点左边的抓点速度，以后可以做成识别时候用
int CATCH_POINT_SPEED = 1;

//左上方的可以照射到的角度范围，以后可以做成识别时候用
int CATCH_POINT_ANGLE = 2;

//绳子的最大距离
int CATCH_POINT_LINE_MAX_LENGTH = 3;
/**
 * Catch point block slots 0 to 3 with CATCH_POINT_PARAMS_NUM 4; the indexed copies are 8 to 11, 8
 * higher.
 */
int CATCH_POINT_PARAMS_NUM = 4;

int CATCH_POINT_PARAMS_TYPE = 8;
int CATCH_POINT_PARAMS_SPEED = 9;

int CATCH_POINT_PARAMS_ANGLE = 10;
int CATCH_POINT_PARAMS_LINE_MAX_LENGTH = 11;

/**
 * The minimum length of 75 equals CATCH_LINK_LENGTH; the link minimum is 40.
 */
int CATCH_POINT_MIN_LENGTH = 75;
//拉动式，标准式，摆动式，停止杀手式
int CATCH_POINT_PULL = 0;

//标准摆动式，一格一个摆动周期
int CATCH_POINT_PULL_TOP = 1;

//可攀攀
int CATCH_POINT_SWING = 2;

//一格一个周期的摆动式
int CATCH_POINT_STAY_KILL = 3;

/**
 * The 5120 pull speed (20 << 8) is twenty times the 256 full acceleration; TREEKILL_PULL_V uses
 * the same 5120.
 */
int CATCH_PULL_FULL_ACC = 256;
//拉动的速度
int CATCH_PULL_V = 5120;
int CATCH_LINK_LENGTH = 75;
int CATCH_LINK_MIN_LENGTH = 40;
int TREEKILL_RANGEX = 8;
int TREEKILL_PULL_V = 5120;
 //脖子的Y,从脚底到脖子的明距离，等是从位置到脖子的Y距离

int ENEMY_NECK_OFFY_FROM_FOOT = -45;

/**
 * Fly machine states 0 to 2; bombs start at (0, 768) and gain 1536 vertically, twice the start
 * speed.
 */
int FLYMACHINE_STATE_WAIT = 0;
int FLYMACHINE_STATE_WORK = 1;
int FLYMACHINE_STATE_OUT = 2;
int FLYMACHINE_THROWBOMB_DIST = 20;
int FLYMACHINE_THROWBOMB_INITVX = 0;
int FLYMACHINE_THROWBOMB_INITVY = 768;
int FLYMACHINE_THROWBOMB_ACCY = 1536;
int FLYMACHINE_FLYPOS_OFFY = 70;

/**
 * Final boss block slots 0 to 16 with FINALBOSS_PARAMS_NUM 17.
 */
int FINALBOSS_INITPOSX = 0;
int FINALBOSS_INITPOSY = 1;
int FINALBOSS_MODE2_BEATTACKTIME = 2;
int FINALBOSS_MODE3_ATTACK_TOTALFRAME = 3;
int FINALBOSS_MODE2_PLATFORM_INITX = 4;
int FINALBOSS_MODE2_PLATFORM_INITY = 5;
int FINALBOSS_MODE2_PLATFORM_WITHBYTILE = 6;
int FINALBOSS_MODE2_PLATFORM_INTERVAL = 7;
int FINALBOSS_CINEMATIC_1 = 8;
int FINALBOSS_CINEMATIC_2 = 9;
int FINALBOSS_CINEMATIC_END = 10;
int FINALBOSS_AIMPOSX = 11;
int FINALBOSS_AIMPOSY = 12;
int FINALBOSS_BEATTACKEDBYFIREBALL_TIME = 13;
int FINALBOSS_FIREPOLEATTACK_TIME = 14;
int FINALBOSS_MODE1_MOVE_TIME = 15;
int FINALBOSS_MODE2_ATTACK_ID = 16;

int FINALBOSS_PARAMS_NUM = 17;

//最终BOOS模式1

int FINALBOSS_STATE_MODE1 = 0;

//最终BOOOS模式2

int FINALBOSS_STATE_MODE2 = 1;

//最终BOOS模式3

int FINALBOSS_STATE_MODE3 = 2;

//最终BOOSS普通状态
int FB_COMMON = 0;

//最终BOOOSS假boss攻击状态
int FB_FADEBODY_ATTACK = 1;

//模式1攻击主角
int FB_FIREPOLE_ATTACK = 2;

//跑到屏幕中间准备攻击
int FB_MOVE_TO_SCREEN = 3;

//从模式2返回屏幕
int FB_BACKWARD_EXIT = 4;

//模式2的平台等待状态
int FB_MODE2_WAIT = 5;

//模式2追击(等待)角色
int FB_MODE2_ATTAK = 6;

//模式3的火球攻击
int FB_MODE3_FIREBALL_ATTACK = 7;

//模式3的收火球
int FB_MODE3_ABSORB = 8;

//全角色暂时鸟主角
int FB_WAIT_FOR_MC = 9;

//模式2启动石子
int FB_MODE2_START_STONE1 = 10;

//模式2启动石子
int FB_MODE2_START_STONE2 = 11;

//假boss攻击等待时间
int FINALBOSS_WAIT_TIME = 20;

//假boss攻击等待时间
int FINALBOSS_MODE3_WAIT_TIME = 22;

//模式1横向攻击帧数
int FINALBOSS_PRAY_TIME1 = 24;

//奥丁落火球帧数
int FINALBOSS_PRAY_TIME2 = 22;

//模式2追击攻击帧数
int FINALBOSS_PRAY_MODE2_TIME = 25;

//模式3攻击帧数
int FINALBOSS_PRAY_MODE3_TIME = 10;

int FINALBOSS_FAKE_ATTACK_TIME = 50;

int FINALBOSS_TIRED_TIME = 60;

int FINALBOSS_TIRED_TIME2 = 60;

int FINALBOSS_TIRED_TIME3 = 70;

//模式3移动帧数
int FINALBOSS_MODE3_MOVEAROUND_TIME = 50;

//模式3总时间
int FINALBOSS_MODE3_ATTACK_TOTLE_TIME = 1000;

//模式3总能量时间
int FINALBOSS_MODE3_ABSORB_ENERGY_TOTLE_TIME = 100;

//模式3移动
int FINALBOSS_MOVEFORWARD_SPEEDX = 1280;

//假boss攻击速度
int FINALBOSS_FAKEBODY_ATTACK_SPEED = 1536;

//模式2移动速度
int FINALBOSS_MODE2_MOVE_SPEED = 2560;

//假boss攻击角色的距离
int FINALBOSS_COMMONATTACK_DISTX = 50;

//假boss攻击落地调整离屏幕这个距离
int FINALBOSS_AJUST_SCREEN_DISTX = 10;

//假boss攻击落地调整离屏幕这个距离
int FINALBOSS_AJUST_FAKEBODY_SCREEN_DISTX = 20;

//模式1移动循环次数
int FINALBOSS_MODE1_MOVE_CIRCLE_TIME = 2;	

//离家角色距离
int FINALBOSS_DISTX_TO_FACKATTACK = 140;

//模式3动向离角色
int FINALBOSS_MODE3_MOVEAROUND_DIST = 100;

//模式3动向离角色，这是阶段1的
int FINALBOSS_MODE3_MOVEAROUND_DIST2 = 150;
/**
 * Four fire poles 80 apart leave three gaps, 240 from first to last, the screen width.
 */
int FINALBOSS_FIREPOLENUM = 4;
int FINALBOSS_STONENUM = 3;

//石子距离
int FINALBOSS_FIREPOLEPERDISTX = 80;
//最终Boss用提示块的坐标偏移量
int FINALBOSS_MODE2_HINT_OFFY = -25;

//最终Boss被普通攻击打到时的血量
int FINALBOSS_BE_HURT = 10;

//奥丁被30计重打到的重创血量
int FINALBOSS_BE_HURT_HEAVE = 40;

//最终Boss被防御状态下的普通攻击打到时的血量
int FINALBOSS_DEFEND_HURT = 2;

//最终Boss掉落的起始速度y
int FINALBOSS_DROP_VY = 2560;

//移动距离X
int FINALBOSS_MOVEAROUND_DISX = 30;	

//模式3火球的速度
int FIREBALL_SPEED = 2560;

//火球Y偏移调整
int FIREBALL_AJUST_OFFY = 15;

//模式2平台的个数相关的剩余超时时间
int FINALBOSS_MODE2_OVER_TIME = 6;	

//模式1的残影数量
int FINALBOSS_RUSH_SHADOW_NUM = 6;

//模式2的平台数量
int FINALBOSS_MODE2_PLATFORM_NUM = 3;

//模式3对应的弓箭手大岩石向上移动时的Y坐标速度。
int FINALBOSS_GHOST_BIG_V0 = (20<<FIXED_PRECISION);

//模式3对应的弓箭手大岩石向下移动到地面时的Y坐标速度。
int FINALBOSS_GHOST_BIG_V1 = (-20<<FIXED_PRECISION);

//类型0：火柱。
int FB_FX_TYPE = 0;

//类型1：场外石头InitX。
int FB_STONE_INITPOSX = 1;

//类型1：场外石头InitY
int FB_STONE_INITPOSY = 2;

//类型2：鬼火各自怕手色。
int FB_GHOST_INIT_ANIM = 3;

//类型2：鬼火各自怕手色。
int FB_GHOST_BE_TRIGGERED = 4;

/**
 * Effect block slots 0 to 4, FB_FX_TYPE to FB_GHOST_BE_TRIGGERED, with count 5; the effect kinds 0
 * to 5 below are a separate set.
 */
int FINALBOSS_FX_PARAM_NUM = 5;

//只能是0
int FB_FX_FIREPOLE = 0;

//用来呈现臼光的范围， Param相关
int FB_FX_FIREBALL = 1;

//表示石头掉下来，火焰的O。
int FB_FX_FIRESTONE = 2;


//鬼火之场景调用连接enemy数量对应
//鬼火
int FB_FX_GHOST = 3;

int FB_FX_FIRE = 4;
int FB_FX_GHOST_BIG = 5;

int HINT_DONT_REMOVE = 0x1;

//最终Boss模式3的选择状态
  int FINALBOSS_MODE3_HINT_TYPE = 999;
//最终Boss模式2的连打状态
  int FINALBOSS_MODE_TURN_TYPE = 888;

/**
 * Door block slots 0 to 2 with DOOR_PARAMS_NUM 3; the indexed copies 8 and 9 go with the first
 * two.
 */
int DOOR_LINKRE_BUTTON = 0;

int DOOR_WAIT_TIME = 1;

int DOOR_TIMER = 2;
int DOOR_PARAMS_NUM = 3;
int DOOR_PARAMS_LINKER_BUTTON = 8;

int DOOR_PARAMS_WAIT_TIME = 9;

int DOOR_INTERFACE_ICON_POSX = 40;

/**
 * Derived from the screen: 320 - 40 = 280, the same y as INTERFACE_BOTTOM.
 */
int DOOR_INTERFACE_POSY = (SCREEN_HEIGHT-40);

int DOOR_INTERFACE_POSX = 45;

/**
 * The door bar is 150 by 10 from x 45, reaching x 195.
 */
int DOOR_INTERFACE_W = 150;

int DOOR_INTERFACE_H = 10;

int DOOR_BAR_COLOR1 = 0x00FF00;

int DOOR_BAR_COLOR2 = 0xFF0000;
/**
 * BOOMERANG_VX of 19 plus BOOMERANG_AX of 1 per step gives 29 after ten steps.
 */
int BOOMERANG_MAX_POSX = 180;
int BOOMERANG_MAX_DIS = 230;	//每一帧的移动距离
int BOOMERANG_AX = 1; 			//飞轮的加速度大小
int BOOMERANG_VX = 19;			//飞轮的初始横向速度

/**************************** 设计开始 *********************************/

int TIME_TO_MOVE = 1;		// prepairing time
int MAX_RADIAN = 5;
int MIN_RADIAN = 2;
int MAX_POINT_NUM = 39;	//眼睛看到的最远的点的数量

int POINT_TO_MIN_Y = 24;//眼睛看到的最远的点的y方向数量

int POINT_W = 3;
int POINT_H = 3;        // 眼睛头顶的瞄准框

int THROW_OUT_FRAME = 3;	// 胖子掷出的该帧数时

int AIM_MAX_R = 6;
int AIM_SHOOT_R = 3;        // 胖子是否射中主角的判断数组


// WayPoints Control 现有的flag

int FINAL_BOSS_INSCREEN = 0; //在主角视野里（没有按下按钮）WayPoint的flag

int FINAL_BOSS_INDANGER = 1; 	//在主角视野里，处于被捕获边缘（已经按下按钮）时WayPoint的flag

int FINAL_BOSS_CATCHFAIL = 2;	//主角成功逃脱胖子追捕后WayPoint的flag

int FINAL_BOSS_OTHER = 3;

int Final_Boss_danger_range = 200; // 右手的安全区

// Special Lines： 胖子专属的QTE框给主角的感觉

int SL_START_LINE_LIMIT_OFFSET = 20;

/**
 * The start and end line offsets are 60 apart; steps of SL_LINE_MOVE_SPEED (15) cover the 100
 * range in seven steps, since six give 90 and a seventh gives 105.
 */
int SL_START_LINE_OFFSET = 60;
int SL_END_LINE_OFFSET = 120;
int SL_LINE_COLOR = 0xFFFFFFFF;

int SL_LINE_MAX_MOVE_RANGE = 100;
int SL_LINE_MOVE_SPEED = 15;
int SL_LINE_INTERVAL = 15;	// adjust the speed
int SL_LINE_MAX_SHOW_TIMES = 30;   //超过SL现有的框框


// 用在 cinematic.param[] 数组

int CINEMATIC_PAUSE = 0;   	// 暂停游戏状态

/**
 * Cinematic param slots 0 to 9 with CINEMATIC_PARAM_MAX 10; a new slot would take 10 and the max
 * would become 11.
 */
int CINEMATIC_SKIP = 1;	// 该过场动画已经跳过

int CINEMATIC_ENABLE_SKIP = 2;

int CINEMATIC_ENABLE_LOOP = 3;

int CINEMATIC_RESET = 4;

int CINEMATIC_END = 5;

int CINEMATIC_DRAW_BLACK_BAR = 6;

int CINEMATIC_CAN_SKIP_AUTO = 7;	// 自动跳开关

int CINEMATIC_SHOW_ASSASSINATESUC = 8; 	// 用来通知显示被刺杀成功这个动画

int CINEMATIC_DRAW_LINE = 9;  

int CINEMATIC_PARAM_MAX = 10;
   
/**
 * The explicit public static final changes nothing, since interface fields have these modifiers
 * anyway, so these behave like every other constant here. QTE slots 0 to 3 with CMD_PARAMS_NUM 4.
 */
public static final int CMD_QTE_KEY = 0;	//QTE_BUTTON要使用的按键
public static final int CMD_QTE_KEY_PRESSED = 1;	// QTE_BUTTON 已经按下
public static final int CMD_QTE_INDEX = 2;			// QTE的顺序
public static final int CMD_QTE_TIME = 3;
public static final int CMD_PARAMS_NUM = 4;

/**
 * Line slots: source X and Y, destination X and Y, then angle; CMD_LINE_NUM (5) counts them.
 */
public static final int CMD_LINE_SRCX = 0;
public static final int CMD_LINE_SRCY = 1;
public static final int CMD_LINE_DESX = 2;
public static final int CMD_LINE_DESY = 3;
public static final int CMD_LINE_ANGLE = 4;
public static final int CMD_LINE_NUM = 5;

public static final int CMD_GLOW_TIME = 20;
public static final int CMD_SCALE_TIME = 15;
/**************************** 设计结束 *********************************/

 // 梦游绳子的状态 :
public static final int ROPE_STATE_PULL = 0;    // 索绕中………
public static final int ROPE_STATE_SWING = 1;   // 摆动中………
public static final int ROPE_STATE_STOP = 2;    // 不动

/**
 * 10 << 8 = 2560 across; the Y values 128, 512 and 1024 are 0.5, 2 and 4 in that scale.
 */
public static final int FLY_MACHINE_VX = (10<<FIXED_PRECISION);
public static final int FLY_MACHINE_VY = 128;
public static final int FLY_MACHINE_MAX_VY = 512;
public static final int FLY_MACHINE_UP_VY = 1024;

public static final int CHAIN_WIDTH = 6;

}
