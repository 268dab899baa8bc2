import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {

    static ASprite s_sprFont;
    static ASprite s_sprFontSmall;
    public static ASprite[] s_sprites;
    public static ASprite[] s_menuSprites;
            
    public static cActor[] s_MMSelectActors = new cActor[2];
    
    public static boolean	s_refreshAll			= false;
    
    private static Graphics	s_g						= null;
    private static boolean	s_isAlphaSplash			= false;
    public static boolean	SHOW_COL_BOX			= false;
    public static boolean	SHOW_PHY_MAP			= false;

    public static int		s_difficulty			= 0;
    public static boolean	m_OpenAllLevel			= false;

    public static cAssassin	s_assassin;

    
    public static int		s_menuIndex				= 0;
    public static int		s_menuPos;
    public static int		s_menuLength;
    public static int		s_menuStrOffX			= 0;
    private static final int s_menus[][] = {{1002, 1001, 1003, 1032, 1004, 1005, 1006, 1007, 1008},
                                		{1011, 1012, 1004, 1006, 1000, 1008},
                                		{1035, 1036, 1037},
                                		{1014, 1015},
                                		{1081, 1082, 1095, 1085}};
    
   private static int s_MMIconIndexs[] = {25, 18, 19, 26, 20, 21, 22, 23, 24};
   private static int s_menuTitle = -1;
	private static int s_confirmQuestion = -1;
	public static int s_confirmDesc = -1;
	private static int s_confirmQuestionHeight = 0;

	static Image s_itemShakeImage = Image.createImage(146, 20);
    static Graphics	s_itemShakeGraphics = s_itemShakeImage.getGraphics();
    static boolean	s_isItemShake = false;
    static final int ITEM_SHAKE_STEPS[] = { 7, 5, 3 };
    static int		s_itemShakeStep;
    public static int k_menu_start_index = 0;
    
    // Cinematic info
    public static byte s_cinematics[][][];						// cinematic raw data [numCinematics][numFrames][frameData]
    public static short s_cinematicsId[];						// list of unique cinematic ids, index matches that in s_cinematics
    public static int s_currentFramePos[][];				// frames offsets for each cinematic - ([numCinematics][numFrames])

    static final int m_CustomCommandNumBytesParams[] = { 6, 2, 4, 2, 2, 4, 9, 2, 4, 8 };
    
	// Recording ..
	static byte s_recordData[] = new byte[513];
	public static boolean	s_visitedIGP			= false;
    public static int s_levelSave;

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
    public static boolean s_soundBGMOn	= false;
    public static boolean s_soundSFXOn	= false;    
        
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
        s_menuSprites[2].PaintFrame(s_g, 0, m_pX, m_pY, 0, 0, 0);
        
        if(s_menuTitle!=-1){
        	str = getCommonString(s_menuTitle);
        	s_sprFont.SetCurrentPalette(0);
            s_sprFont.DrawString(s_g, str, m_pX+5, m_pY+6, 17, true);
            s_menuSprites[2].PaintFrame(s_g, 1, m_pX-(ASprite._text_w>>1)-5, m_pY+6, 0, 0, 0);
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
            s_sprites[13].PaintAFrame(s_g, 40, (s_game_currentFrameNB % s_sprites[13].GetAFrames(40)), m_pX, m_pY-3, 0, 0, 0);
            s_sprites[13].PaintAFrame(s_g, 41, (s_game_currentFrameNB % s_sprites[13].GetAFrames(41)), m_pX, m_pY+126+3, 0, 0, 0);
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
                s_menuSprites[2].PaintFrame(s_g, 3, m_pX, m_pY, 0, 0, 0);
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
	                 s_sprites[13].PaintAFrame(s_g, 34, 0, m_pX + 88, m_pY, 0, 0, 0);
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
             s_menuSprites[2].PaintFrame(s_itemShakeGraphics, frameIcon, 11, 2, 0, 0, 0);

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
             s_menuSprites[2].PaintFrame(s_g, frameIcon, (m_pX - 54) , m_pY + 2, 0, 0, 0);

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
        if (IsKeyPressed(16388))
        {
        	s_menuPos += nbItems-1;
	        s_menuPos %= nbItems;
	        
	    	ResetMMActors();
	
	        if (!isSFXPlaying())
	        	PlaySound(24);
        }
        else if (IsKeyPressed(33024))
        {
        	s_menuPos++;
        	s_menuPos %= nbItems;
        	
        	ResetMMActors();
	
	        if (!isSFXPlaying())
	        	PlaySound(24);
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
            s_cinematics[i] = new byte[(int) fCount][];
            s_currentFramePos[i] = new int[(int) fCount];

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
        try {
            RecordStore store = RecordStore.openRecordStore("/ASC2", true);

            if (store.getNumRecords() <= 0) {
                if (!bSave) {
                    store.closeRecordStore();
                    return;
                }

                store.addRecord(s_recordData, 0, 513);
            }
            else {
                if (bSave) {
                    store.setRecord(1, s_recordData, 0, 513);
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
        if ((m_fastRunEnable) && (IsKeyPressed(2048))) {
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
                    setGameState(15);
                    break;

                case 6:
                    setGameState(13);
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
            PlaySound(15);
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
    
}
