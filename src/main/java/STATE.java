// interface for the states

public interface STATE {
    /**
     * Each screen constant evaluates to a distinct value from 0 to 28, and 3, 7 and 26 are not
     * taken, so a new screen can use a free value. The written sums are what count: for example
     * HISCORE is 3 + 1 = 4, LEVEL is 6 + 2 = 8 and END2 is 23 + 2 = 25.
     */
    int PREGAME = 0;
    int MENU = 2;
    int END3 = 1;
    int HISCORE = 3 + 1;
    int HELP = 4 + 1;
    int ABOUT = 5 + 1;
    int LEVEL = 6 + 2;
    int LOADLEVEL = 7 + 2;
    int PAUSE = 8 + 2;
    int EXIT = 9 + 2;
    int GAMEOVER = 10 + 2;
    int MISSIONFAILED = 11 + 2;
    int INGAMEMENU = 12 + 2;
    int LEVELEND = 13 + 2;
    int WEAPON = 14 + 2;
    int ALCHEMICAL = 15 + 2;
    int PRESSKEY5 = 16 + 2;
    int SELECTLEVEL = 17 + 2;
    int STORY = 18 + 2;
    int DIALOG = 19 + 2;
    int LOGO = 20 + 2;
    int SOUND = 21 + 2;
    int END = 22 + 2;
    int END2 = 23 + 2;
    int IN_IGP = 27;
    int SUPERHINT = 28;
    /**
     * FINALBOSS_LEVEL (8) is one below LEVEL_NUM (9).
     */
    int LEVEL_NUM = 9;
    int FINALBOSS_LEVEL = 8;

    /**
     * Level kinds run 0 to 4 without gaps.
     */
    int LEVEL_TYPE_1 = 0;
    int LEVEL_TYPE_2 = 0 + 1;
    int LEVEL_TYPE_3 = 0 + 2;
    int LEVEL_SPEED = 0 + 3;
    int LEVEL_TYPE_4Layer = 0 + 4;

    /**
     * Z_STATIC is -1, below every layered value; the layers step by 100 from 0 to 400, leaving the
     * values in between free.
     */
    int Z_STATIC = -1;
    int Z_FIRST = 0;
    int Z_SECOND = 0 + 100;
    int Z_THIRD = 0 + 200;
    int Z_LAST = 0 + 300;
    int Z_ALPHA_AREA = 0 + 400;

    /**
     * Terrain codes from PHY_AIR to PHY_SLIDE_LH take each value 0 to 27 once.
     */
    int PHY_AIR = 0;
    int PHY_VER_VIEW = 0 + 1;
    int PHY_DEATH = 0 + 2;
    int PHY_ROTATE = 0 + 3;
    int PHY_FLAG = 0 + 4;

    int PHY_RAIL = 0 + 5;
    int PHY_HURT = 0 + 6;
    int PHY_PILLAR = 0 + 7;
    int PHY_KILLPILLAR = 0 + 8;
    int PHY_CLIMB = 0 + 9;

    int PHY_WINDOW = 0 + 10;
    int PHY_BAR = 0 + 11;
    int PHY_SLIDE_R = 0 + 12;
    int PHY_SLIDE_L = 0 + 13;
    int PHY_SLOPE_RH = 0 + 14;

    int PHY_SLOPE_RL = 0 + 15;
    int PHY_SLOPE_LL = 0 + 16;
    int PHY_SLOPE_LH = 0 + 17;
    int PHY_REBOUND = 0 + 18;
    int PHY_POLE = 0 + 19;

    int PHY_GROUND = 0 + 20;
    int PHY_WOOD = 0 + 21;
    int PHY_WOOD_CLIMB = 0 + 22;
    int PHY_GROUND_UP = 0 + 23;

    int PHY_SLIDE_RH = 0 + 24;
    int PHY_SLIDE_RL = 0 + 25;
    int PHY_SLIDE_LL = 0 + 26;
    int PHY_SLIDE_LH = 0 + 27;

    /**
     * These two reuse existing codes: PHY_FAKESOLID equals PHY_WINDOW (10) and PHY_SOLID equals
     * PHY_SLIDE_R (12). An equality test cannot tell either pair apart, and both members of a pair
     * cannot be case labels in one switch.
     */
    int PHY_FAKESOLID = 0 + 10;
    int PHY_SOLID = 0 + 12;

    /**
     * Actor kind ids run 0 to 77; 13, 20, 35, 52, 56, 57, 59, 62 and 63 are not taken.
     */
    int ACTOR_ASSASSIN = 0;
    int ACTOR_CITIZEN = 0 + 1;
    int ACTOR_RECORDPOINT = 0 + 2;
    int ACTOR_BONUS = 0 + 3;
    int ACTOR_ASSISTANT = 0 + 4;

    int ACTOR_CONTROL = 0 + 5;
    int ACTOR_EAGLE = 0 + 6;
    int ACTOR_STAFF = 0 + 7;
    int ACTOR_EFFECT = 0 + 8;
    int ACTOR_BOSS_CARLOG = 0 + 9;

    int ACTOR_EVENT = 0 + 10;
    int ACTOR_SWORD_GUARD = 0 + 11;
    int ACTOR_FIRE = 0 + 12;

    int ACTOR_HINT = 0 + 14;
    int ACTOR_BOX = 0 + 15;
    int ACTOR_WEAPON = 0 + 16;
    int ACTOR_ARCHER = 0 + 17;
    int ACTOR_BOOMERANG = 0 + 18;

    int ACTOR_JARITEM = 0 + 19;
    int ACTOR_HS_BOSS = 0 + 21;
    int ACTOR_ITEM2 = 0 + 22;
    int ACTOR_THROW_GUARD = 0 + 23;
    int ACTOR_HS_WEAPON = 0 + 24;

    int ACTOR_ASSASSIN_FLY = 0 + 25;
    int ACTOR_ASS_FLY_SHADOW = 0 + 26;
    int ACTOR_DOOR = 0 + 27;
    int ACTOR_HS_BONUS = 0 + 28;

    int ACTOR_FEMALE_BOSS = 0 + 29;
    int ACTOR_HS_CANNON = 0 + 30;
    int ACTOR_LAMP_LIGHT = 0 + 31;
    int ACTOR_HS_BOSS_ATTACK_POINT = 0 + 32;

    int ACTOR_FINAL_BOSS = 0 + 33;
    int ACTOR_SHADOW = 0 + 34;

    int ACTOR_BOSS_SHELL = 0 + 36;
    int ACTOR_CAMERA = 0 + 37;
    int ACTOR_INTERFACE = 0 + 38;
    int ACTOR_COMICWINDOWS = 0 + 39;

    int ACTOR_LAMP = 0 + 40;
    int ACTOR_BOMB = 0 + 41;
    int ACTOR_TIMER = 0 + 42;
    int ACTOR_CARRIAGE = 0 + 43;

    int ACTOR_STAB = 0 + 44;
    int ACTOR_FL_NPC = 0 + 45;
    int ACTOR_ACCELERATOR = 0 + 46;
    int ACTOR_WINDOWS_GUARD = 0 + 47;

    int ACTOR_HS_BOSS_RIDE = 0 + 48;
    int ACTOR_ALPHA_AREA = 0 + 49;

    int ACTOR_WINDOWS_ARCHER = 0 + 50;
    int ACTOR_BOAT = 0 + 51;

    int ACTOR_SPECIALROPE = 0 + 53;
    int ACTOR_RIFLEMAN = 0 + 54;
    int ACTOR_WAYPOINT = 0 + 55;

    int ACTOR_BUTTON = 0 + 58;
    int ACTOR_SLATE = 0 + 60;
    int ACTOR_BOSS_EX = 0 + 61;

    int ACTOR_JUMPMAN = 0 + 64;
    int ACTOR_GATE = 0 + 65;
    int ACTOR_PLATFORM = 0 + 66;
    int ACTOR_ORNAMENT = 0 + 67;
    int ACTOR_S_BOAT = 0 + 68;
    int ACTOR_MOW = 0 + 69;
    int ACTOR_FIREWORK = 0 + 70;
    int ACTOR_SWORD_LIGHT = 0 + 71;
    int ACTOR_CATCH_POINT = 0 + 72;
    int ACTOR_SPEAR_GUARD = 0 + 73;
    int ACTOR_SOUL = 0 + 74;
    int ACTOR_TREE = 0 + 75;
    int ACTOR_BUSH = 0 + 76;
    int ACTOR_BOSS_WOMEN = 0 + 77;

    /**
     * These form their own numbering: 1 and 2 are also ACTOR_CITIZEN and ACTOR_RECORDPOINT, so
     * they only make sense where this numbering is in use.
     */
    int ACTOR_EXTRA_KILL = 0 + 1;
    int ACTOR_EXTRA_SHIELD = 0 + 2;

    /**
     * Enemy behaviour kinds run 0 to 7.
     */
    int ENEMY_TYPE_NOTOPKILL = 0;
    int ENEMY_TYPE_CANBETOPKILL = 0 + 1;
    int ENEMY_TYPE_SHIELD = 0 + 2;
    int ENEMY_TYPE_FLYMAN = 0 + 3;
    int ENEMY_TYPE_ARCHERMAN = 0 + 4;
    int ENEMY_TYPE_WINDOW_ARCHERMAN = 0 + 5;
    int ENEMY_TYPE_JUMPRIGHT_AFTER_TOPKILLED = 0 + 6;
    int ENEMY_TYPE_JUMPLEFT_AFTER_TOPKILLED = 0 + 7;

    /**
     * A second enemy rank numbering from 0 to 3 shares values with the group above, so the two
     * groups must not be mixed in one comparison.
     */
    int ENEMY_TYPE_COMMON = 0;
    int ENEMY_TYPE_CAPTAIN = 0 + 1;
    int ENEMY_TYPE_TRANSFORMER = 0 + 2;
    int ENEMY_SPEAR_NB = 0 + 3;

    /**
     * Enemy states run 0 to 6.
     */
    int ENEMY_STATE_NORMAL = 0;
    int ENEMY_STATE_ALERT = 0 + 1;
    int ENEMY_STATE_DEAD = 0 + 2;
    int ENEMY_STATE_BACK_OFF = 0 + 3;
    int ENEMY_STATE_ATTACK_LIGHT = 0 + 4;
    int ENEMY_STATE_OUT_OF_ALERTAREA = 0 + 5;
    int ENEMY_STATE_ATTACK_HEAVY = 0 + 6;

    /**
     * These three are negative, so they can never collide with an enemy state from 0 to 6.
     */
    int ENEMY_BE_PARRY = -1;
    int ENEMY_PUSH_PLAYER = -2;
    int ENEMY_ATTACK_HEAVY = -3;

    int CITIZEN_OLDWOMAN = 0;
    int CITIZEN_OLDMAN = 0 + 1;
    int CITIZEN_CHILD = 0 + 2;

    int CITIZEN_STATE_STAND = 0;
    int CITIZEN_STATE_WALK = 0 + 1;
    int CITIZEN_STATE_RUN = 0 + 2;
    int CITIZEN_STATE_ALERT = 0 + 3;

    /**
     * MAX_GOODS_TYPE (2) equals the count of goods values before it, GOODS_NULL and GOODS_HEART.
     */
    int GOODS_NULL = 0;
    int GOODS_HEART = 0 + 1;
    int MAX_GOODS_TYPE = 0 + 2;

    /**
     * Starting from INIT_HP, three increases of INCREASE_HP reach MAX_HP exactly: 40 + 3 × 20 =
     * 100.
     */
    int INIT_HP = 40;
    int MAX_HP = 100;
    int INCREASE_HP = 20;

    int SUPER_HINT_FRAMES = 30;

    int MAX_EYE_NUM = 5;
    int MAX_HEART_NUM_ASSASSIN_HORSE = 90;

    /**
     * These match CHAIN_TYPE_NORMAL, CHAIN_TYPE_JUMP and CHAIN_TYPE_HINT value for value;
     * CHAIN_TYPE adds CLAW as 3.
     */
    int ACTOR_EXTRA_NORMAL_CHAIN = 0;
    int ACTOR_EXTRA_JUMP_CHAIN = 0 + 1;
    int ACTOR_EXTRA_HINT_CHAIN = 0 + 2;

    int CHAIN_TYPE_NORMAL = 0;
    int CHAIN_TYPE_JUMP = 0 + 1;
    int CHAIN_TYPE_HINT = 0 + 2;
    int CHAIN_TYPE_CLAW = 0 + 3;

    int ACTOR_EXTRA_WEAPON_NONE = 0;
    int ACTOR_EXTRA_WEAPON_BOW = 0 + 1;
    int ACTOR_EXTRA_WEAPON_ARROW = 0 + 2;

    /**
     * Message ids run 1 to 41, so 0 is not any message.
     */
    int MSG_HOLD_BROKEN_POLE = 1;
    int MSG_DRAG_FLAG_FALL = 2;
    int MSG_DRAG_FLAG_OVER = 3;
    int MSG_BE_ATTACKED = 4;
    int MSG_DETECT_ENEMY = 5;
    int MSG_ATTACK = 6;
    int MSG_ROPE_CUT = 7;
    int MSG_ROPE_RISING = 8;
    int MSG_ROPE_RISED = 9;
    int MSG_ALERT = 10;
    int MSG_REBOUND_ON_BED = 11;
    int MSG_HIGHKILL = 12;
    int MSG_SLIDEKILL = 13;
    int MSG_KITE_FLY = 14;
    int MSG_BOARD_LAUNCH = 15;
    int MSG_BLOCK_ATTACK = 16;
    int MSG_BE_BLOCK_FALL = 17;

    int MSG_HURT_FALL = 18;
    int MSG_HIDE = 19;
    int MSG_BE_ATTACKED_FALL = 20;
    int MSG_FALL_DAMAGE = 21;
    int MSG_FIRE_FALL = 22;
    int MSG_MEET_CHECKPOINT = 23;
    int MSG_STAFF_CIR = 24;
    int MSG_STAFF_CIR_OVER = 25;
    int MSG_BE_THROW = 26;
    int MSG_PUNCTURE = 27;
    int MSG_BE_FIRED = 28;
    int MSG_BE_PUSHED = 29;
    int MSG_PUSHPULL_CITIZEN = 30;
    int MSG_CITIZEN_INSCREEN = 31;
    int MSG_ENEMY_INSCREEN = 32;
    int MSG_TURN_TO_BACK = 33;
    int MSG_PARRY = 34;
    int MSG_RUNING_CART = 35;
    int MSG_STEP_ENEMY = 36;
    int MSG_BOX_HIT = 37;
    int MSG_FLY_BE_ATTACKED = 38;
    int MSG_FLY_BE_CATCHED = 39;
    int MSG_FLY_BE_COLLIDED = 40;
    int MSG_FLY_BOSS_ATTACK = 41;

    /**
     * Slot states 0 to 2.
     */
    int CHAIN_EMPTY = 0;
    int CHAIN_OCCUPIED = 0 + 1;
    int CHAIN_LEAVE = 0 + 2;

    /**
     * This is not a signed direction: LEFT is 0 and STILL is -1, so a sign test would class STILL
     * as leftward.
     */
    int CHAIN_SUB_LEFT = 0;
    int CHAIN_SUB_STILL = -1;
    int CHAIN_SUB_RIGHT = 1;

    /**
     * From BATTLE upward these are single bits (1, 2, 4 … 256) and can be combined, so STEALTH
     * plus STEALTH_HAS_ENEMY is 6. BATTLE_CAN_BACK is 0, so it cannot be tested with a mask and
     * only shows as no bit set.
     */
    int ASSASSIN_STATE_BATTLE_CAN_BACK = 0;
    int ASSASSIN_STATE_BATTLE = 0 + 1;
    int ASSASSIN_STATE_STEALTH = 0 + 2;
    int ASSASSIN_STATE_STEALTH_HAS_ENEMY = 0 + 4;
    int ASSASSIN_STATE_STEALTH_CROWD = 0 + 8;
    int ASSASSIN_STATE_STEALTH_IN_WARNING = 0 + 16;
    int ASSASSIN_STATE_LITTLE = 0 + 32;
    int ASSASSIN_STATE_CHAIN = 0 + 64;
    int ASSASSIN_STATE_CART = 0 + 128;
    int ASSASSIN_STATE_STEALTH_IN_DARK = 0 + 256;

    /**
     * FULL and SHIELD_3 are both 3, so a full shield is three points.
     */
    int ASSASSIN_SHIELD_FULL = 3;
    int ASSASSIN_SHIELD_3 = 3;
    int ASSASSIN_SHIELD_2 = 2;
    int ASSASSIN_SHIELD_1 = 1;
    int ASSASSIN_SHIELD_0 = 0;

    /**
     * Each weapon is one bit from 1 to 32; ASSASSIN_WEAPON_NUM counts these six, and all of them
     * together make 63.
     */
    int ASSASSIN_WEAPON_SWORD = 1;
    int ASSASSIN_WEAPON_SPEAR = 0 + 2;
    int ASSASSIN_WEAPON_ROPE = 0 + 4;
    int ASSASSIN_WEAPON_BOOMERANG = 0 + 8;
    int ASSASSIN_WEAPON_GUN = 0 + 16;
    int ASSASSIN_WEAPON_BOMB = 0 + 32;
    int ASSASSIN_WEAPON_NUM = 6;

    int ASSASSIN_WEAPON_MOVE_Y = 25;

    int ASSASSIN_WEAPON_WAIT_TIME = 25;
    int ASSASSIN_WEAPON_GET_TIME = 8;

    /**
     * Weapon switch phases 0 to 3.
     */
    int ASSASSIN_WEAPON_NORMAL = 0;
    int ASSASSIN_WEAPON_OUT = 0 + 1;
    int ASSASSIN_WEAPON_IN = 0 + 2;
    int ASSASSIN_WEAPON_SEL = 0 + 3;

    /**
     * These reuse the bit values of ASSASSIN_WEAPON_GUN (16) and ASSASSIN_WEAPON_BOMB (32), so
     * they must not be kept in the same mask as the weapon bits.
     */
    int ASSASSIN_WEAPON_COMBO2 = 16;
    int ASSASSIN_WEAPON_COMBO3 = 32;

    int ASSASSIN_ABILITY_1 = 1;

    int HORSE_STATE_STAND = 0;
    int HORSE_STATE_RUN = 0 + 1;
    int HORSE_STATE_TURN = 0 + 2;

    int BOX_STILL = 0;
    int BOX_MOVE = 0 + 1;

    int ASSISTANT_DOOR_EXIT_FLIP = 1;

    /**
     * Actor flags are single bits from 16 to 8192, so they can be combined. Bits 1, 2, 4, 8 and
     * 2048 are not used here.
     */
    int ACTOR_FLAG_ALWAYS_ACTIVE = 0 + 16;
    int ACTOR_FLAG_NOT_ACTIVE = 0 + 32;
    int ACTOR_FLAG_STOP_ANIM = 0 + 64;
    int ACTOR_FLAG_NOT_DRAW = 0 + 128;

    int ACTOR_FLAG_IS_LINK_ACTOR = 0 + 256;
    int ACTOR_FLAG_UPDATE_AI_IN_CINEMATIC = 0 + 512;

    int ACTOR_FLAG_CAN_JUMPONBOAT_IN_CINEMATIC = 0 + 1024;
    int ACTOR_FLAG_BLOCK = 0 + 4096;

    int ACTOR_FLAG_NEED_REMOVE = 0 + 8192;

    int FRAME_RECT_INDEX_0 = 0;
    int FRAME_RECT_INDEX_1 = 0 + 1;

    int ACTOR_NO_AI_RANGE = 10;
    int ACTOR_ALARM_RANGE = 1;

    int ENEMY_FLYBACK_RANGE = 1;
    int ARROW_DISAPPEAR_RANGE = 2;
    int CITIZEN_DISAPPEAR_RANGE = 1;

    int ACTOR_PAINT_RANGE = 1;
    int ACTOR_UPDATEAI_RANGE = 2;
    int ACTOR_INSCREEN_RANGE = 0;

    /**
     * CONTROL_OTHER is -1, outside the 0 to 3 range of the other control states.
     */
    int CONTROL_OTHER = -1;
    int CONTROL_NOT_ACTIVE = 0;
    int CONTROL_ACTIVE = 0 + 1;
    int CONTROL_REACTIVE = 0 + 2;
    int CONTROL_WAIT = 0 + 3;

    int TASK_TYPE_SKIN = 0;
    int TASK_TYPE_DIALOG = 0 + 1;
    int TASK_TYPE_TIP = 0 + 2;

    int WOODBUCKET_FLAG_BEATTACKED = 1;

    int ENEMYCONTROL_TYPE_ACTIVEACTOR = 1;
    int ENEMYCONTROL_TYPE_GOOUTFROMACTOR = 0 + 2;
    int ENEMYCONTROL_TYPE_CLIMBUP = 0 + 3;

    /**
     * Cutscene commands are grouped by tens: each group base (10, 20, 30, 40) is followed by its
     * sub-commands at base + n. A command below 100 therefore maps back to its group as (cmd / 10)
     * * 10; for example, CCMD_SI_ADD_FLAGS is 43, which maps to 40.
     */
    int CCMD_CAMERA = 10;
    int CCMD_CAMERA_SET_POS = 0 + 10 + 1;
    int CCMD_CAMERA_CENTER_TO = 0 + 10 + 2;
    int CCMD_CAMERA_FOCUSON = 0 + 10 + 3;
    int CCMD_OBJ_LAYER = 20;
    int CCMD_OBJ_LAYER_SET_POS = 0 + 20 + 1;
    int CCMD_OBJ_LAYER_SET_ANIM = 0 + 20 + 2;
    int CCMD_OBJ_LAYER_ADD_FLAGS = 0 + 20 + 3;
    int CCMD_OBJ_LAYER_REMOVE_FLAGS = 0 + 20 + 4;
    int CCMD_OBJ_LAYER_SETOFF = 0 + 20 + 5;
    int CCMD_BASIC = 30;
    int CCMD_BASIC_SET_POS = 0 + 30 + 1;
    int CCMD_BASIC_SET_ACTION = 0 + 30 + 2;
    int CCMD_BASIC_SET_ACTION_FLAGS = 0 + 30 + 3;
    int CCMD_BASIC_OBJEVENT1 = 0 + 30 + 4;
    int CCMD_BASIC_OBJEVENT2 = 0 + 30 + 5;
    int CCMD_BASIC_OBJEVENT3 = 0 + 30 + 6;
    int CCMD_BASIC_EVENT1 = 0 + 30 + 7;
    int CCMD_BASIC_EVENT2 = 0 + 30 + 8;
    int CCMD_BASIC_EVENT3 = 0 + 30 + 9;
    int CCMD_SI = 40;
    int CCMD_SI_SET_POS = 0 + 40 + 1;
    int CCMD_SI_SET_ANIM = 0 + 40 + 2;
    int CCMD_SI_ADD_FLAGS = 0 + 40 + 3;
    int CCMD_SI_REMOVE_FLAGS = 0 + 40 + 4;
    /**
     * Custom commands start at 100, and the first one, CCMD_MODIFY_OBJECT_ATTRIBUTE, takes that
     * same value. They run through 109.
     */
    int CCMD_FIRST_CUSTOM = 100;
    int CCMD_MODIFY_OBJECT_ATTRIBUTE = 100;
    int CCMD_QUEUE_NEXT_CINEMATIC = 0 + 100 + 1;
    int CCMD_PLAY_SOUND = 0 + 100 + 2;
    int CCMD_STOP_SOUND = 0 + 100 + 3;
    int CCMD_SHAKE_CAMERA = 0 + 100 + 4;
    int CCMD_SET_DIALOG = 0 + 100 + 5;
    int CCMD_SET_BUBBLEDIALOG = 0 + 100 + 6;
    int CCMD_QTE_START = 0 + 100 + 7;
    int CCMD_QTE_END = 0 + 100 + 8;
    int CCMD_DRAW_CHAIN = 0 + 100 + 9;

    /**
     * Track kinds 0 to 3.
     */
    int CTRACK_BASIC = 0;
    int CTRACK_CAMERA = 0 + 1;
    int CTRACK_OBJ_LAYER = 0 + 2;
    int CTRACK_SI = 0 + 3;

    /**
     * These are single bits, so a cutscene can be playing and looping at once (1 | 2 = 3).
     */
    int CINEMATIC_PLAYING = 1;
    int CINEMATIC_CIRCLE = 0 + 2;
    int CINEMATIC_PLAYED = 0 + 4;

    /**
     * Nested interfaces are implicitly static, and so are their fields. Each group here numbers
     * from 0, so values overlap between groups and only mean something inside their own group.
     */
    interface ObjectAttributeModification {
        int ChangeObjectZOrder = 0;
        int UpdateAI = 0 + 1;
        int Remove = 0 + 2;
        int SetJumpManMaxJumpStep = 0 + 3;
        int SetCameraFouceOn = 0 + 4;
        int SetActorZorder = 0 + 5;
        int UnLockTheDoor = 0 + 6;
    }

    interface GenericEvents1 {
        int EnableCinematicSkip = 0;
        int SetMissionComplete = 0 + 1;
        int SetMissionFailed = 0 + 2;
        int SetCinematicLoop = 0 + 3;
        int SetFinallBossOpen = 0 + 4;
        int SetFinallBossClose = 0 + 5;
        int StopSlowMotion = 0 + 6;
        int StopBlur = 0 + 7;
        int StopContrlCinematic = 0 + 8;
        int ResetCinematic = 0 + 9;
        int SetBlackBar = 0 + 10;
        int SetNPCConfusion = 0 + 11;
        int AddComic = 0 + 12;
        int AssassinateStart = 0 + 13;
        int AssassinateEnd = 0 + 14;
        int SprayBlood = 0 + 15;
        int ShowAssassinSuc = 0 + 16;
    }

    interface GenericEvents2 {
        int SetHeroFlag = 0;
        int RemoveHeroFlag = 0 + 1;
        int SetActorAnimPause = 0 + 2;
        int RemoveActorAnimPause = 0 + 3;
        int SetHeroScaleZoomIn = 0 + 4;
        int SetMissionFailedType = 0 + 5;
        int SetAssassinateFlashTimes = 0 + 6;
        int SetSlowMotion = 0 + 7;
    }

    /**
     * Each key is one bit: DK_NUMn is 1 << n, and the remaining keys continue from 1 << 10 (POUND)
     * to 1 << 18 (SOFT_RIGHT). This lets several held keys share one int.
     */
    int DK_NUM0 = 1;
    int DK_NUM1 = 2;
    int DK_NUM2 = 4;
    int DK_NUM3 = 8;
    int DK_NUM4 = 16;
    int DK_NUM5 = 32;
    int DK_NUM6 = 64;
    int DK_NUM7 = 128;
    int DK_NUM8 = 256;
    int DK_NUM9 = 512;
    int DK_POUND = 1024;
    int DK_STAR = 2048;
    int DK_PAD_LEFT = 4096;
    int DK_PAD_RIGHT = 8192;
    int DK_PAD_UP = 16384;
    int DK_PAD_DOWN = 32768;
    int DK_PAD_MIDDLE = 65536;
    int DK_SOFT_LEFT = 131072;
    int DK_SOFT_RIGHT = 262144;

    /**
     * The diagonal masks are the corner digit bits: 1 << 1 is DK_NUM1, 1 << 3 is DK_NUM3, 1 << 7
     * is DK_NUM7 and 1 << 9 is DK_NUM9.
     */
    int GK_DOWNLEFT = 1 << 7;
    int GK_DOWNRIGHT = 1 << 9;
    int GK_UPLEFT = 1 << 1;
    int GK_UPRIGHT = 1 << 3;

    /**
     * Each direction accepts either the pad or its digit key; for example, GK_LEFT is 4096 | 16 =
     * 4112.
     */
    int GK_LEFT = DK_PAD_LEFT | DK_NUM4;
    int GK_RIGHT = DK_PAD_RIGHT | DK_NUM6;
    int GK_UP = DK_PAD_UP | DK_NUM2;
    int GK_DOWN = DK_PAD_DOWN | DK_NUM8;
    int GK_CENTER = DK_PAD_MIDDLE | DK_NUM5;
    int GK_LEFTRIGHT = GK_LEFT | GK_RIGHT;

    /**
     * GK_CHEAT2 and GK_CHEAT3 are both DK_NUM0, so a mask test cannot tell them apart.
     */
    int GK_CHEAT1 = (DK_NUM1);

    int GK_CHEAT2 = (DK_NUM0);

    int GK_CHEAT3 = (DK_NUM0);

    int GK_CHEAT4 = (DK_NUM5);

    /**
     * Covers the pad directions and digits 1 to 4 and 6 to 9. It does not include 0, 5, the pad
     * middle or the soft keys.
     */
    int GK_MOVE = GK_LEFT | GK_RIGHT | GK_UP | GK_DOWN | GK_UPLEFT | GK_UPRIGHT | GK_DOWNLEFT | GK_DOWNRIGHT;
    /**
     * GK_CONFIRM and GK_MENU are both DK_SOFT_RIGHT, so one press matches both. GK_SELECT also
     * accepts the centre key, both pad middle and 5.
     */
    int GK_BACK = DK_SOFT_LEFT;
    int GK_CONFIRM = DK_SOFT_RIGHT;

    int GK_MENU = DK_SOFT_RIGHT;

    int GK_SELECT = DK_SOFT_RIGHT | GK_CENTER;

    int GK_ANY_NUM = DK_NUM0 | DK_NUM1 | DK_NUM2 | DK_NUM3 | DK_NUM4 | DK_NUM5 | DK_NUM6 | DK_NUM7 | DK_NUM8 | DK_NUM9;
    /**
     * Covers digits 2 to 9 only; 0 and 1 are excluded.
     */
    int GK_ANY_LETTER = DK_NUM2 | DK_NUM3 | DK_NUM4 | DK_NUM5 | DK_NUM6 | DK_NUM7 | DK_NUM8 | DK_NUM9;
}
