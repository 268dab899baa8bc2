/**
 * Names the resource packs by the path strings "/0" through "/16" and, for each pack, gives int
 * indices for the entries inside it. Each list counts from zero without gaps and ends with a *_MAX
 * equal to its entry count. Every member is implicitly public static final, so any class that
 * implements or names this interface sees the same values. Because these int and String fields are
 * compile-time constants, javac copies their values into the classes that use them, so those
 * classes must be recompiled after any value here changes.
 */
interface DATA {

    //////////////////////////////////////////////////
    //*************** PACK DEFINATION *************//

    // pack type
    String PACK_MIME_TYPE		= "/0";

    // group : pack
    //////////////////////////////////////////////////

    //////////////////////////////////////////////////
    //*************** ARRAY DEFINATION ************//

    // pack : pack
    // (Logo)
    String PACK_LOGO_SPRITE	= "/1";
    // pack : pack
    // data list
    int LOGO_SPRITE_LOGO				= 0x00;
    /**
     * FONT01 at 0x01 is directly followed by FONT01_TABLE at 0x02, and FONT02 comes after that at
     * 0x03; inserting an entry between them shifts every later index in this list.
     */
    int LOGO_SPRITE_FONT01				= 0x01;
    int LOGO_SPRITE_FONT01_TABLE		= 0x02;
    int LOGO_SPRITE_FONT02				= 0x03;
    /**
     * The logo list holds four entries numbered 0 to 3, so MAX is 4. A new entry takes the old MAX
     * value, and MAX then goes up by one so it still equals the count.
     */
    int LOGO_SPRITE_MAX					= 0x04;

    // pack : pack
    // (Menu)
    String PACK_MENU_SPRITE		= "/2";
    // pack : pack
    // data list
    int MENU_SPRITE_SPLASH				= 0x00;
    int MENU_SPRITE_MENU_BG				= 0x01;
    int MENU_SPRITE_MENU				= 0x02;
    /**
     * The menu list has three entries, SPLASH 0, MENU_BG 1 and MENU 2, so MAX is 3 and is one past
     * the last valid index.
     */
    int MENU_SPRITE_MAX					= 0x03;

    // pack : pack
    // sprite
    String PACK_SPRITE		= "/3";
    // pack : pack
    // data list
    int SPRITE_ASSASSIN					= 0x00;
    /**
     * The sprite indices run contiguously from ASSASSIN at 0x00 to CHAIN at 0x40; a sprite added
     * anywhere but the end renumbers every sprite after it.
     */
    int SPRITE_CITIZEN					= 0x01;
    int SPRITE_CONTROL					= 0x02;
    int SPRITE_ITEM						= 0x03;
    int SPRITE_ASSISTANT				= 0x04;
    int SPRITE_EAGLE					= 0x05;
    int SPRITE_EFFECT					= 0x06;
    int SPRITE_EVENT					= 0x07;
    int SPRITE_SWORD_GUARD				= 0x08;
    int SPRITE_FIRE						= 0x09;
    int SPRITE_HINT						= 0x0A;
    int SPRITE_WEAPON					= 0x0B;
    int SPRITE_JARITEM					= 0x0C;
    int SPRITE_INTERFACE				= 0x0D;
    int SPRITE_ITEM2					= 0x0E;
    int SPRITE_HS_FM_SHADOW				= 0x0F;
    int SPRITE_ASSASSIN_FLY				= 0x10;
    int SPRITE_HS_BONUS					= 0x11;
    /**
     * MAP_1, MAP_2 and MAP_3 take three consecutive indices, 0x12 to 0x14, so MAP_1 + 1 and MAP_1
     * + 2 give the other two.
     */
    int SPRITE_MAP_1					= 0x12;
    int SPRITE_MAP_2					= 0x13;
    int SPRITE_MAP_3					= 0x14;
    int SPRITE_SPECIALROPE				= 0x15;
    int SPRITE_RIFLEMAN					= 0x16;
    int SPRITE_BUTTON					= 0x17;
    int SPRITE_SLATE					= 0x18;
    int SPRITE_JUMPMAN					= 0x19;
    int SPRITE_PLATFORM					= 0x1A;
    int SPRITE_DUNGEON					= 0x1B;
    int SPRITE_BOX						= 0x1C;
    int SPRITE_S_BOAT					= 0x1D;
    int SPRITE_HS_VENICE_GARNISH		= 0x1E;
    int SPRITE_BOAT						= 0x1F;
    int SPRITE_ACCELERATOR				= 0x20;
    int SPRITE_BOMB						= 0x21;
    int SPRITE_CARRIAGE					= 0x22;
    int SPRITE_STAB						= 0x23;
    int SPRITE_FL_NPC					= 0x24;
    int SPRITE_VENICE_ORNAMENT			= 0x25;
    int SPRITE_FLORENCE_A				= 0x26;
    int SPRITE_HS_BOSS_GUN				= 0x27;
    int SPRITE_UMBRAGE					= 0x28;
    int SPRITE_MOW						= 0x29;
    int SPRITE_HEAD						= 0x2A;
    int SPRITE_HS_WEAPON				= 0x2B;
    int SPRITE_GLISTEN					= 0x2C;
    int SPRITE_SHADOW					= 0x2D;
    int SPRITE_FIREWORK					= 0x2E;
    int SPRITE_LAMP_LIGHT				= 0x2F;
    int SPRITE_LAMP						= 0x30;
    int SPRITE_SWORD_LIGHT				= 0x31;
    int SPRITE_BOSS_CARLOG				= 0x32;
    int SPRITE_DOOR						= 0x33;
    int SPRITE_MARK_SHAPES				= 0x34;
    int SPRITE_WIRE_POINT				= 0x35;
    int SPRITE_FINALBOSS				= 0x36;
    int SPRITE_SOUL						= 0x37;
    int SPRITE_TREE						= 0x38;
    int SPRITE_BUSH						= 0x39;
    int SPRITE_DECO_WETLAND				= 0x3A;
    int SPRITE_BOSSEX					= 0x3B;
    int SPRITE_BOSSSHELL				= 0x3C;
    int SPRITE_WATER_FLOW				= 0x3D;
    int SPRITE_BLOOD					= 0x3E;
    int SPRITE_STAFF					= 0x3F;
    int SPRITE_CHAIN					= 0x40;
    /**
     * 0x41 is 65, one past CHAIN at 0x40, which matches the 65 sprite entries numbered 0 to 64.
     */
    int SPRITE_MAX					= 0x41;

    //// group pack
    // res level1 pack
    String PACK_RESLEVEL1		= "/4";
    // res level1 pack
    // data list
    int RESLEVEL1_LEVEL1_LAYER			= 0x00;
    /**
     * Level 1 puts LAYER at 0 and then a block of three entries, MAP, MAP_H and MAP_FLAG, for each
     * of P (1 to 3) and B (4 to 6). CINEMATICS follows at 7, then F (8 to 10) and B2 (11 to 13).
     */
    int RESLEVEL1_LEVEL1_P_MAP			= 0x01;
    int RESLEVEL1_LEVEL1_P_MAP_H		= 0x02;
    int RESLEVEL1_LEVEL1_P_MAP_FLAG		= 0x03;
    int RESLEVEL1_LEVEL1_B_MAP			= 0x04;
    int RESLEVEL1_LEVEL1_B_MAP_H		= 0x05;
    int RESLEVEL1_LEVEL1_B_MAP_FLAG		= 0x06;
    int RESLEVEL1_LEVEL1_CINEMATICS		= 0x07;
    int RESLEVEL1_LEVEL1_F_MAP			= 0x08;
    int RESLEVEL1_LEVEL1_F_MAP_H		= 0x09;
    int RESLEVEL1_LEVEL1_F_MAP_FLAG		= 0x0A;
    int RESLEVEL1_LEVEL1_B2_MAP			= 0x0B;
    int RESLEVEL1_LEVEL1_B2_MAP_H		= 0x0C;
    int RESLEVEL1_LEVEL1_B2_MAP_FLAG	= 0x0D;
    /**
     * Fourteen entries, 0x00 to 0x0D, give a MAX of 0x0E.
     */
    int RESLEVEL1_MAX					= 0x0E;

    // res level2 pack
    String PACK_RESLEVEL2		= "/5";
    // res level2 pack
    // data list
    int RESLEVEL2_LEVEL2_LAYER			= 0x00;
    /**
     * Level 2 uses the same offsets as level 1 from LAYER through F_MAP_FLAG, so one offset picks
     * the same kind of entry in either pack.
     */
    int RESLEVEL2_LEVEL2_P_MAP			= 0x01;
    int RESLEVEL2_LEVEL2_P_MAP_H		= 0x02;
    int RESLEVEL2_LEVEL2_P_MAP_FLAG		= 0x03;
    int RESLEVEL2_LEVEL2_B_MAP			= 0x04;
    int RESLEVEL2_LEVEL2_B_MAP_H		= 0x05;
    int RESLEVEL2_LEVEL2_B_MAP_FLAG		= 0x06;
    int RESLEVEL2_LEVEL2_CINEMATICS		= 0x07;
    int RESLEVEL2_LEVEL2_F_MAP			= 0x08;
    int RESLEVEL2_LEVEL2_F_MAP_H		= 0x09;
    int RESLEVEL2_LEVEL2_F_MAP_FLAG		= 0x0A;
    /**
     * Level 2 has no B2 block, so its count stops at 0x0B, which is 11. The level 1 index 0x0B
     * (B2_MAP) lies outside this pack's list.
     */
    int RESLEVEL2_MAX					= 0x0B;

    // res level3 pack
    String PACK_RESLEVEL3		= "/6";
    // res level3 pack
    // data list
    int RESLEVEL3_LEVEL3_LAYER			= 0x00;
    /**
     * Level 3 repeats the full level 1 layout, B2 block included, at the same offsets 0x00 to
     * 0x0D.
     */
    int RESLEVEL3_LEVEL3_P_MAP			= 0x01;
    int RESLEVEL3_LEVEL3_P_MAP_H		= 0x02;
    int RESLEVEL3_LEVEL3_P_MAP_FLAG		= 0x03;
    int RESLEVEL3_LEVEL3_B_MAP			= 0x04;
    int RESLEVEL3_LEVEL3_B_MAP_H		= 0x05;
    int RESLEVEL3_LEVEL3_B_MAP_FLAG		= 0x06;
    int RESLEVEL3_LEVEL3_CINEMATICS		= 0x07;
    int RESLEVEL3_LEVEL3_F_MAP			= 0x08;
    int RESLEVEL3_LEVEL3_F_MAP_H		= 0x09;
    int RESLEVEL3_LEVEL3_F_MAP_FLAG		= 0x0A;
    int RESLEVEL3_LEVEL3_B2_MAP			= 0x0B;
    int RESLEVEL3_LEVEL3_B2_MAP_H		= 0x0C;
    int RESLEVEL3_LEVEL3_B2_MAP_FLAG	= 0x0D;
    /**
     * MAX 0x0E, the same 14-entry count as levels 1, 4, 5, 7, 8 and 9.
     */
    int RESLEVEL3_MAX					= 0x0E;

    // res level4 pack
    String PACK_RESLEVEL4		= "/7";
    // res level4 pack
    // data list
    int RESLEVEL4_LEVEL4_LAYER			= 0x00;
    /**
     * Level 4 follows the 14-entry layout with B2 at 0x0B to 0x0D.
     */
    int RESLEVEL4_LEVEL4_P_MAP			= 0x01;
    int RESLEVEL4_LEVEL4_P_MAP_H		= 0x02;
    int RESLEVEL4_LEVEL4_P_MAP_FLAG		= 0x03;
    int RESLEVEL4_LEVEL4_B_MAP			= 0x04;
    int RESLEVEL4_LEVEL4_B_MAP_H		= 0x05;
    int RESLEVEL4_LEVEL4_B_MAP_FLAG		= 0x06;
    int RESLEVEL4_LEVEL4_CINEMATICS		= 0x07;
    int RESLEVEL4_LEVEL4_F_MAP			= 0x08;
    int RESLEVEL4_LEVEL4_F_MAP_H		= 0x09;
    int RESLEVEL4_LEVEL4_F_MAP_FLAG		= 0x0A;
    int RESLEVEL4_LEVEL4_B2_MAP			= 0x0B;
    int RESLEVEL4_LEVEL4_B2_MAP_H		= 0x0C;
    int RESLEVEL4_LEVEL4_B2_MAP_FLAG	= 0x0D;
    int RESLEVEL4_MAX					= 0x0E;

    // res level5 pack
    String PACK_RESLEVEL5		= "/8";
    // res level5 pack
    // data list
    int RESLEVEL5_LEVEL5_LAYER			= 0x00;
    /**
     * Level 5 follows the 14-entry layout at the same offsets as level 1.
     */
    int RESLEVEL5_LEVEL5_P_MAP			= 0x01;
    int RESLEVEL5_LEVEL5_P_MAP_H		= 0x02;
    int RESLEVEL5_LEVEL5_P_MAP_FLAG		= 0x03;
    int RESLEVEL5_LEVEL5_B_MAP			= 0x04;
    int RESLEVEL5_LEVEL5_B_MAP_H		= 0x05;
    int RESLEVEL5_LEVEL5_B_MAP_FLAG		= 0x06;
    int RESLEVEL5_LEVEL5_CINEMATICS		= 0x07;
    int RESLEVEL5_LEVEL5_F_MAP			= 0x08;
    int RESLEVEL5_LEVEL5_F_MAP_H		= 0x09;
    int RESLEVEL5_LEVEL5_F_MAP_FLAG		= 0x0A;
    int RESLEVEL5_LEVEL5_B2_MAP			= 0x0B;
    int RESLEVEL5_LEVEL5_B2_MAP_H		= 0x0C;
    int RESLEVEL5_LEVEL5_B2_MAP_FLAG	= 0x0D;
    int RESLEVEL5_MAX					= 0x0E;

    // res level6 pack
    String PACK_RESLEVEL6		= "/9";
    // res level6 pack
    // data list
    int RESLEVEL6_LEVEL6_LAYER			= 0x00;
    /**
     * Level 6 matches level 2: LAYER through F_MAP_FLAG at 0x00 to 0x0A, with no B2 block.
     */
    int RESLEVEL6_LEVEL6_P_MAP			= 0x01;
    int RESLEVEL6_LEVEL6_P_MAP_H		= 0x02;
    int RESLEVEL6_LEVEL6_P_MAP_FLAG		= 0x03;
    int RESLEVEL6_LEVEL6_B_MAP			= 0x04;
    int RESLEVEL6_LEVEL6_B_MAP_H		= 0x05;
    int RESLEVEL6_LEVEL6_B_MAP_FLAG		= 0x06;
    int RESLEVEL6_LEVEL6_CINEMATICS		= 0x07;
    int RESLEVEL6_LEVEL6_F_MAP			= 0x08;
    int RESLEVEL6_LEVEL6_F_MAP_H		= 0x09;
    int RESLEVEL6_LEVEL6_F_MAP_FLAG		= 0x0A;
    /**
     * MAX 0x0B, 11 entries; 0x0B to 0x0D fall outside this pack's list, as they do for level 2.
     */
    int RESLEVEL6_MAX					= 0x0B;

    // res level7 pack
    String PACK_RESLEVEL7		= "/10";
    // res level7 pack
    // data list
    int RESLEVEL7_LEVEL7_LAYER			= 0x00;
    /**
     * Level 7 returns to the 14-entry layout, including B2 at 0x0B to 0x0D.
     */
    int RESLEVEL7_LEVEL7_P_MAP			= 0x01;
    int RESLEVEL7_LEVEL7_P_MAP_H		= 0x02;
    int RESLEVEL7_LEVEL7_P_MAP_FLAG		= 0x03;
    int RESLEVEL7_LEVEL7_B_MAP			= 0x04;
    int RESLEVEL7_LEVEL7_B_MAP_H		= 0x05;
    int RESLEVEL7_LEVEL7_B_MAP_FLAG		= 0x06;
    int RESLEVEL7_LEVEL7_CINEMATICS		= 0x07;
    int RESLEVEL7_LEVEL7_F_MAP			= 0x08;
    int RESLEVEL7_LEVEL7_F_MAP_H		= 0x09;
    int RESLEVEL7_LEVEL7_F_MAP_FLAG		= 0x0A;
    int RESLEVEL7_LEVEL7_B2_MAP			= 0x0B;
    int RESLEVEL7_LEVEL7_B2_MAP_H		= 0x0C;
    int RESLEVEL7_LEVEL7_B2_MAP_FLAG	= 0x0D;
    int RESLEVEL7_MAX					= 0x0E;

    // res level8 pack
    String PACK_RESLEVEL8		= "/11";
    // res level8 pack
    // data list
    int RESLEVEL8_LEVEL8_LAYER			= 0x00;
    /**
     * Level 8 uses the 14-entry layout at the same offsets as level 1.
     */
    int RESLEVEL8_LEVEL8_P_MAP			= 0x01;
    int RESLEVEL8_LEVEL8_P_MAP_H		= 0x02;
    int RESLEVEL8_LEVEL8_P_MAP_FLAG		= 0x03;
    int RESLEVEL8_LEVEL8_B_MAP			= 0x04;
    int RESLEVEL8_LEVEL8_B_MAP_H		= 0x05;
    int RESLEVEL8_LEVEL8_B_MAP_FLAG		= 0x06;
    int RESLEVEL8_LEVEL8_CINEMATICS		= 0x07;
    int RESLEVEL8_LEVEL8_F_MAP			= 0x08;
    int RESLEVEL8_LEVEL8_F_MAP_H		= 0x09;
    int RESLEVEL8_LEVEL8_F_MAP_FLAG		= 0x0A;
    int RESLEVEL8_LEVEL8_B2_MAP			= 0x0B;
    int RESLEVEL8_LEVEL8_B2_MAP_H		= 0x0C;
    int RESLEVEL8_LEVEL8_B2_MAP_FLAG	= 0x0D;
    int RESLEVEL8_MAX					= 0x0E;

    // res level9 pack
    String PACK_RESLEVEL9		= "/12";
    // res level9 pack
    // data list
    int RESLEVEL9_LEVEL9_LAYER			= 0x00;
    /**
     * Level 9 uses the 14-entry layout; of the nine level packs, only levels 2 and 6 are shorter.
     */
    int RESLEVEL9_LEVEL9_P_MAP			= 0x01;
    int RESLEVEL9_LEVEL9_P_MAP_H		= 0x02;
    int RESLEVEL9_LEVEL9_P_MAP_FLAG		= 0x03;
    int RESLEVEL9_LEVEL9_B_MAP			= 0x04;
    int RESLEVEL9_LEVEL9_B_MAP_H		= 0x05;
    int RESLEVEL9_LEVEL9_B_MAP_FLAG		= 0x06;
    int RESLEVEL9_LEVEL9_CINEMATICS		= 0x07;
    int RESLEVEL9_LEVEL9_F_MAP			= 0x08;
    int RESLEVEL9_LEVEL9_F_MAP_H		= 0x09;
    int RESLEVEL9_LEVEL9_F_MAP_FLAG		= 0x0A;
    int RESLEVEL9_LEVEL9_B2_MAP			= 0x0B;
    int RESLEVEL9_LEVEL9_B2_MAP_H		= 0x0C;
    int RESLEVEL9_LEVEL9_B2_MAP_FLAG	= 0x0D;
    int RESLEVEL9_MAX					= 0x0E;

    // end group

    // pack : pack
    // language
    String PACK_TEXT		= "/13";
    // pack : pack
    // data list
    int TEXT_MENU						= 0x00;
    /**
     * The menu text sits at 0 and TEXT_LEVELn equals n for n from 1 to 9, so a level number of 1
     * to 9 can serve directly as the index of its text entry.
     */
    int TEXT_LEVEL1						= 0x01;
    int TEXT_LEVEL2						= 0x02;
    int TEXT_LEVEL3						= 0x03;
    int TEXT_LEVEL4						= 0x04;
    int TEXT_LEVEL5						= 0x05;
    int TEXT_LEVEL6						= 0x06;
    int TEXT_LEVEL7						= 0x07;
    int TEXT_LEVEL8						= 0x08;
    int TEXT_LEVEL9						= 0x09;
    /**
     * MAX 0x0A is 10: one menu entry plus nine level entries.
     */
    int TEXT_MAX						= 0x0A;

    // pack : pack
    // tileset
    String PACK_TILESET		= "/14";
    // pack : pack
    // data list
    int TILESET_TILE_V_BG				= 0x00;
    /**
     * The tileset entries are contiguous from 0x00 to 0x09; the FLORENCE entries take 0x04 to 0x06
     * and the WETLAND entries take 0x07 to 0x09.
     */
    int TILESET_TILE_V_M				= 0x01;
    int TILESET_TILE_V_MF				= 0x02;
    int TILESET_TILE_SPDLEV				= 0x03;
    int TILESET_TILE_FLORENCE_B			= 0x04;
    int TILESET_TILE_FLORENCE_F1		= 0x05;
    int TILESET_TILE_FLORENCE_F2		= 0x06;
    int TILESET_TILE_WETLAND_B			= 0x07;
    int TILESET_TILE_WETLAND_F1			= 0x08;
    int TILESET_TILE_WETLAND_F2			= 0x09;
    /**
     * Ten tileset entries, 0 to 9, give a MAX of 0x0A.
     */
    int TILESET_MAX						= 0x0A;

    // pack : pack
    // library
    String PACK_MATH		= "/15";
    // pack : pack
    // data list
    int MATH_COS						= 0x00;
    /**
     * The math pack holds exactly two entries, COS at 0 and SQRT at 1.
     */
    int MATH_SQRT						= 0x01;
    /**
     * A MAX of 2 makes 1, SQRT, the highest valid index in this pack.
     */
    int MATH_MAX						= 0x02;

    // pack : pack big bag sound
    String PACK_SOUND		= "/16";
    // pack : pack big bag sound
    // data list
    int SOUND_MID_SPLASH             = 0x00;
    /**
     * The MID entries fill 0x00 to 0x09 and the WAV entries fill 0x0A to 0x1C, so every index
     * below 0x0A is a MID entry and every index from 0x0A up to MAX is a WAV entry.
     */
    int SOUND_MID_BOSS_BATTLE        = 0x01;
    int SOUND_MID_RUSH_LEVEL         = 0x02;
    int SOUND_MID_FLORENCE           = 0x03;
    int SOUND_MID_VENICE             = 0x04;
    int SOUND_MID_WETLANDS           = 0x05;
    int SOUND_MID_LEVEL_COMPLETE     = 0x06;
    int SOUND_MID_MISSION_FAILED     = 0x07;
    int SOUND_MID_RIDDLE_SOLVED      = 0x08;
    int SOUND_MID_ESCAPE			 = 0x09;
    /**
     * ATTACK at 0x0A, which is 10, is the first WAV entry, right after the tenth MID entry,
     * ESCAPE, at 0x09.
     */
    int SOUND_WAV_ATTACK			 = 0x0A;
    int SOUND_WAV_BLOCK				 = 0x0B;
    int SOUND_WAV_BOMB_EXPLOSION	 = 0x0C;
    int SOUND_WAV_ENEMY_HURT		 = 0x0D;
    int SOUND_WAV_GEAR_HIT			 = 0x0E;
    int SOUND_WAV_GET_ITEM			 = 0x0F;
    int SOUND_WAV_GUN				 = 0x10;
    int SOUND_WAV_GUN_BLOCK			 = 0x11;
    int SOUND_WAV_HP_RESTORE		 = 0x12;
    /**
     * ALTAIR_HURT at 0x13, which is 19, sits between HP_RESTORE at 0x12 and RIDE at 0x14 in the
     * unbroken WAV run.
     */
    int SOUND_WAV_ALTAIR_HURT		 = 0x13;
    int SOUND_WAV_RIDE				 = 0x14;
    int SOUND_WAV_ASSASINATION		 = 0x15;
    int SOUND_WAV_MURDER			 = 0x16;
    int SOUND_WAV_BOAT_MOVING		 = 0x17;
    int SOUND_WAV_BROWSING			 = 0x18;
    int SOUND_WAV_CONFIRM			 = 0x19;
    int SOUND_WAV_ENEMY_DIE			 = 0x1A;
    int SOUND_WAV_FLYMACHINE_RAISE	 = 0x1B;
    /**
     * POWER_ATTACK_READY at 0x1C, which is 28, is the last sound entry; a new sound would take
     * 0x1D.
     */
    int SOUND_WAV_POWER_ATTACK_READY = 0x1C;
    /**
     * 0x1D is 29, the count of 10 MID entries plus 19 WAV entries (0x0A to 0x1C), and one past the
     * highest sound index.
     */
    int SOUND_MAX					 = 0x1D;

}
