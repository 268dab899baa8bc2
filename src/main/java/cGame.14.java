import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM
{
    static ASprite s_sprFont;
    static ASprite s_sprFontSmall;
    public static ASprite[]		s_sprites;
    private static Graphics		s_g;

    public static cActor		s_Control;
    public static int			s_game_statePrev;
    public static boolean       DoNotClearKey  = false;

    public static int			s_cameraX, s_cameraY;

    public static int			s_level;

    public static boolean		m_fadeIn = false;
    public static boolean		m_fadeOut = false;

    public static cAssassin		s_assassin;

    public static int			s_menuIndex = 0;
    public static int			s_menuPos;

    private static int          s_confirmQuestion = -1;

    public static boolean		s_soundBGMOn = false;
    public static boolean		s_soundSFXOn = false;
    public static int			s_curSoundId;


    public static int			s_interruptedSoundId = -1;
    public static boolean[]		USED_SOUND = null;

    private static Player			s_currentMIDSound;
    private static Player			s_currentWAVSound;
    private static Player           Sounds[] = new Player[29];
    public static int			    currentMIDSoundId =  -1 ;
    private static int              currentWAVSoundId =  -1 ;
    static int        s_interruptedSoundID   = -1;
    static boolean    s_IsCurrentSoundLoop   ;


    public static int			s_dialogType;
    public static int			s_dialogStep;
    public static int			s_dialogStepMax;
    public static int           s_dialogTurorialKey;
    public static String[]		s_dialogStr  = new String[15];

	public static int[]	    s_dialogHost = new int[15];

	public static int     s_cinematicDialogPosY = 0;
	public static int     dialog_y = 0;
	public static int     dialog_pause_frame = 0;

    public static int             m_CurFadeValue = 0;
    public static int             FADE_SPEED = 4;
    public static int             LightTime  = 0;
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
    public void hideNotify()
    {
        // Repeated hide events are ignored until showNotify clears the flag, so the saved sound id
        // is not overwritten.
        if(m_HideNotify)
            return;
        m_HideNotify = true;
        if(GLLib.s_game_state ==  8)
        {
            // Only cinematics with flag 6 set are paused and resumed; otherwise showNotify opens
            // the in-game menu.
            if(s_Control != null && s_Control.m_cinematic_param != null  && s_Control.m_cinematic_param[6] )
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
                            if(GLLib.s_game_state == 12 || GLLib.s_game_state == 13)
                                s_menuPos = 0;
                            else
                                s_menuPos = 1;
                            break;
                }
            }
            else
            if(GLLib.s_game_state  == 8)
            {
                if(s_Control != null && s_Control.m_cinematic_param!=null && s_Control.m_cinematic_param[6])
                {
                    s_Control.ResumeCinematics();
                }
                else if( cGame.canOpenIGM()  )
                    setGameState(14);

            }
            else if(GLLib.s_game_state == 14)
            {
                s_menuPos = 0;
            }
            else if(GLLib.s_game_state == 21  && s_dialogType == 8  )
            {
                setGameState(14);
            }

            // While the menu is open the music is not restarted; the id is only kept in
            // s_curSoundId for later.
            if(GLLib.s_game_state != 14)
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
                        if(currentWAVSoundId >= 0 && currentWAVSoundId < 29)
                        {
                            if(Sounds[currentWAVSoundId] != null && Sounds[currentWAVSoundId].getState() == Player.STARTED)
                                Sounds[currentWAVSoundId].stop();
                            if(Sounds[currentWAVSoundId].getState() != Player.UNREALIZED && Sounds[currentWAVSoundId].getState() != Player.CLOSED)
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
            if(s_soundBGMOn && currentMIDSoundId >= 0 && currentMIDSoundId < 29 && s_currentMIDSound != null && s_currentMIDSound.getState() == Player.STARTED)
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
        if(currentWAVSoundId >= 0 && currentWAVSoundId < 29)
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
        if (currentMIDSoundId >= 0 && currentMIDSoundId < 29)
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
            case 1:
            case 9:
                return 2;
            case 13:
                return 11;
            case 21:
            case 22:
                return 26;

        }
            return soundId;
    }
    public static void PlaySoundLoop(int soundId, int s_flagLoop)
    {

        // Several ids share one sound; they are remapped before the range and USED_SOUND checks,
        // so a remapped id must itself be a valid index. USED_SOUND must be set up before any
        // call.
        soundId = TranfromSoundID(soundId);

        if(soundId < 0 || soundId >= 29 )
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
            startSound(channel, soundId, s_flagLoop == 0);
        }
    }
    public static void PlaySound(int soundId)
    {
        PlaySoundLoop(soundId, 1);
    }
    public static void StopSound(int soundId)
    {
        stopSound(soundId);
    }
    public static void StopAllSounds()
    {
       stopAllSound();
    }
    public static int GetChannelID(int s_curSoundId ) {
        int channel = 0;

        // Ids 10 to 28 are effects on channel 1; lower ids are music, and choosing channel 0 also
        // records the id as the current music.
        if (s_curSoundId >= 10 && s_curSoundId < 29)
            channel = 1;
		else
			cGame.s_curSoundId = s_curSoundId;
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

           s_sprites[42].PaintAFrame(s_g, hIcon, 0, 50, dialog_y + 62 - 2, 0, 0, 0);
           txtDrawPageCustom(s_sprFontSmall, 0, s_dialogStr[s_dialogStep], 100,  dialog_y + 4,  135, 320, 0, 20);
        }
        else
        {
        txtDrawPageCustom(s_sprFontSmall, 0, s_dialogStr[s_dialogStep], 120, dialog_y + 31, 230, 320, 0, 3);
        }
    }


    public static boolean StartDialog(int dialog_type, int s_curGroup, int s_curFirstID, int s_curLastID)
    {

        if(s_curFirstID == -1)
            return false;
        int cnt, len;
        s_dialogType = dialog_type;
        if(s_dialogType == 0 || s_dialogType == 4 || s_dialogType == 5 || s_dialogType ==  7)
        {
            // Single-text dialog types keep every page from index 0; the max is last page index
            // plus one.
            s_dialogStepMax = EvaluateDialogStr(GetString(s_curGroup, s_curFirstID), 0, false, s_dialogType);
            s_dialogStepMax ++;
        }
        else
        {
            // A last id below the first id is treated as a one-id dialog.
            if(s_curLastID < s_curFirstID)
                s_curLastID = s_curFirstID;
            s_dialogStepMax = s_curLastID - s_curFirstID + 1;
            // The step arrays hold 15 entries, so the pages of all ids together must stay within
            // 15.
            for(cnt = 0; cnt < s_dialogStepMax; cnt = len, cnt ++)
            {
                // Each prompt id may spill into more pages; len is the last step index it used,
                // and the loop continues from len + 1 because the update runs cnt = len, then
                // cnt++. s_dialogStepMax grows by the extra pages so the loop covers them.
                len = EvaluateDialogStr(GetString(s_curGroup, s_curFirstID + cnt), cnt, (s_dialogType != 6), s_dialogType);
                // Example: ids 5..6 give a max of 2; if id 5 wraps to two pages, len is 1 and the
                // max becomes 3, so id 6 lands at step 2.
                s_dialogStepMax += len - cnt;
            }
            s_dialogStep  = 0;
        }
        return true;
    }

    // Splits the text into pages of three lines each; returns the index of the last page
    private static int EvaluateDialogStr(String text, int index, boolean bDrawBg, int s_dialogType)
    {
        int textboxWidth = 230;
        int loop = 0;
        int lastPos = 0;
        if(bDrawBg)
        {
		    if(s_dialogType != 9)
				s_dialogHost[index] = text.charAt(0) - '0';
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
        s_sprites[42].PaintAFrame(s_g, 0, 0, x, y, 0, 0, 0);
		s_sprites[42].PaintAFrame(s_g, 1, 0, x, y, 0, 0, 0);
        if(s_dialogType != 8)
            s_sprites[13].PaintAFrame(s_g, 41, GLLib.s_game_currentFrameNB % s_sprites[13].GetAFrames(41), 230, y + 62 - 10, 0, 0, 0);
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
		if(s_dialogType != 8 && (s_game_statePrev != 8 || GLLib.s_game_currentFrameNB != 0))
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
                   if(IsKeyPressed(327712))
                   {
                       if(s_dialogType == 7)
                           setGameState(2);
                       else if ( s_dialogType == 5)
                       {
                           setGameState(15);
                       }
                       else
                          setGameState(8);
                       PlaySound(25);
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
                            // Same reason: the tutorial key stays set for the gameplay state that
                            // reads it.
                            DoNotClearKey = true;
                            PlaySound(25);
                        }
                    }
				   else if (IsKeyPressed(327712) && s_dialogType != 8 || s_dialogType  == 8 && dialog_pause_frame -- <= 0)
                    {
						dialog_pause_frame = 48;
                       // The step stops at s_dialogStepMax, which is one past the last page;
                       // reaching it ends the dialog below.
                       if(s_dialogStep < s_dialogStepMax  )
                           s_dialogStep++;
					   if(IsKeyPressed(327712))
						{
							PlaySound(25);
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
                               setGameState(2);
                           }
                           else
                              setGameState(8);
                       }
                       else if(s_dialogType == 3 )
					  {
						       if(s_level == 8)
							      setGameState(24);
						        else
						            setGameState(15);
					  }
					   else if(s_dialogType == 9)
					   {
                           
                           if(s_Control != null)
						     s_Control.ResumeCinematics();
						   cGame.setGameState(8);
						    
					   }
                       else if(s_dialogType == 8)
                       {
                           // Keeps the key state from being cleared on the switch, so a held key
                           // still reaches state 8.
                           DoNotClearKey = true;
                           setGameState(8);
                       }
                       else
                           setGameState(8);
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
            int none_alphaColor = color & 0x00FFFFFF;
      
            // Four 5-pixel bars frame the 240x320 screen; the top and bottom bars are inset by 5
            // so the corners are not drawn twice.
            AlphaRect_Draw(s_g, 5, 0, 230, 5);
            AlphaRect_Draw(s_g, 5, 315, 230, 5);
            AlphaRect_Draw(s_g, 0, 0, 5, 320);
            AlphaRect_Draw(s_g, 235, 0, 5, 320);
        }
        public static void DrawAnim()
        {

                  if(cAssassin.s_EnemyInEyes != null && (s_assassin._nCrtAnim  == 303 || s_assassin._nCrtAnim  == 295 )  && s_sprites[11] !=  null )
                  {
                      if(s_assassin._nCrtAnim  == 295 )
                        s_sprites[11].PaintAFrame(s_g, 29, s_assassin.AimCurFrame, s_assassin.Aim_PosX - s_cameraX, s_assassin.Aim_PosY - s_cameraY, 0, 0, 0);
                      else
                        s_sprites[11].PaintAFrame(s_g, 41, s_assassin.AimCurFrame, s_assassin.Aim_PosX - s_cameraX, s_assassin.Aim_PosY - s_cameraY, 0, 0, 0);

                  }
        }    
    
    //Init water positions
    public static void InitWaterFlow()
    {
       if(s_sprites[61] == null)
           return;
       //Water INIT
       WATER_UP_WIDTH   = s_sprites[61].GetFrameWidth(s_sprites[61].GetAnimFrame(0, 0));
       WATER_DOWN_WIDTH = s_sprites[61].GetFrameWidth(s_sprites[61].GetAnimFrame(1, 0));
       WATER_UP_HEIGHT  = s_sprites[61].GetFrameHeight(s_sprites[61].GetAnimFrame(0, 0));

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
          s_sprites[61].PaintAFrame(s_g, 0, 0, WaterUp_Pos[index0], WaterUp_Pos[index1], 0, 0, 0);
       }

       for( i= 0 ;i<2;i++)
       {
          int index0 = i<<1;
          int index1 = i<<1 | 1;
          if(WaterDown_Pos[index0] < 240 && WaterDown_Pos[index0]+WATER_DOWN_WIDTH > 0)
          s_sprites[61].PaintAFrame(s_g, 1, 0, WaterDown_Pos[index0], WaterDown_Pos[index1], 0, 0, 0);
       }

    }

}
