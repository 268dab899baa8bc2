import javax.microedition.lcdui.Graphics;

class cGame extends GLLib
implements Runnable, STATE, DEF, DATA, ANIM
{
	static ASprite s_sprFontSmall;
	public static ASprite[] s_sprites;

	private static Graphics s_g;

	public static cActor s_Control;
	
	public static int s_cameraX;
	public static int s_cameraY;
	
	public static int s_level;
	
	public static int s_statistic[] = new int[6];
	public static int s_levelMaxCoin = 0;
	public static int WeaponNum = 0;
	public static int s_difficulty = 0;
	public static cActor s_interface;
	
	
	public static byte s_max_hp = 40;
	public static byte s_hp_len = 40;
	public static int  s_max_souls = 0;
	static final int INCREASE_HP_VALUE[] = { 200, 500, 900 };
	
	//demon
	public static int m_MagicValue = 0;
	public static int m_MagicAddValue = 0;
	public static int m_MagicMoveOut = 0;
	
	public static cActor m_FemaleBoss = null;
	
	public static int  s_timerState = 0; //0 = none, 1 = show, 2 = timer running, 3 = timer end -> hide out
	public static int  s_timerPosX;
	public static int  s_time = -1;
	public static int  s_pastTime = -1;
	public static cAssassin s_assassin;
	public static cActor s_finalboss;
	
	static final int LEVEL_TYPE[] = { 4, 3, 4, 4, 4, 3, 4, 4, 4 }; //3 : DEMON
	
	public static int  s_dialogType;
	
    public static boolean m_HasLockedDoor = false;

    private static void DrawInterface(boolean isNoDrawWeapon)
	{
		s_g.setClip(0, 0, 240, 40);
		s_sprites[13].PaintAFrame(s_g, 43, 0, 0, 0, 0, 0, 0); //bk

		//HEALTH
		if(s_max_hp == 0)
			s_max_hp = 40;
		if(s_level == 8)
			s_max_hp = 100;
		
		if(s_interface._nCrtAnim == 14)
		{
			s_interface.UpdateSpriteAnim();
			if(s_interface._nCrtAFrame == 1 && s_interface._nCrtTime == 0)
							PlaySound(28);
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
		s_sprites[13].PaintAFrame(s_g, 12, 0, 2, 2, 0, 0, 0);
		
		int ix = 33;
		s_g.setColor(0xFFFFFF);
		// One frame per 20 points of max health: 40 gives two frames, 100 gives five, each 21
		// pixels apart starting at x = 33.
		for(int i = 0 ; i < s_max_hp ; i+= 20)
		{
			s_sprites[13].PaintAFrame(s_g, 13, 0, ix, 2, 0, 0, 0);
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
		
		if(LEVEL_TYPE[s_level] == 3 && m_MagicValue > 0)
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
			
			s_sprites[17].PaintAFrame(s_g, 8, s_game_currentFrameNB % s_sprites[17].GetAFrames(8) , 180, 15, 0, 0, 0);
			
			//coin
			s_sprFontSmall.SetCurrentPalette(0);
			if(s_statistic[4] < 0)
				s_statistic[4] = 0;
			s_sprFontSmall.DrawString(s_g, (new StringBuffer().append(s_statistic[4]).append("/").append(s_levelMaxCoin)).toString(), 190 + 2, 5, 20, true);
			
			//magic
			int magic;
			// The gauge fill is clamped to 100 even if the stored value is higher.
			if(m_MagicValue < 100)
				magic = m_MagicValue;
			else
				magic = 100;
			if(m_MagicValue < 25)
			{
				
				s_sprites[13].PaintAFrame(s_g, 48, s_game_currentFrameNB % s_sprites[13].GetAFrames(48), 20 - magicOffset, 220 , 0, 0, 0);
			}
			else
				s_sprites[13].PaintAFrame(s_g, 44, 0, 20 - magicOffset, 220 , 0, 0, 0);
			// The marker's y runs from 220 when magic is 0 up to 104 when magic is 100: at 50 it
			// is 104 + 58 = 162.
			s_sprites[13].PaintAFrame(s_g, 45, 0, 10 - magicOffset, 104 + 116 * (100 - magic) / 100, 0, 0, 0);
		}
		else if(s_game_state == 8 && m_FemaleBoss != null)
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
		else if(s_game_state == 8 && s_finalboss != null && s_finalboss.m_subState != 9)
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
		else if(LEVEL_TYPE[s_level] != 3 && s_sprites[55] != null && s_level < 8)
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
					str = (new StringBuffer().append(s_max_souls).append("/").append(INCREASE_HP_VALUE[0])).toString();
					break;
				case 1:						
					// Each tier clamps the count into its own band, then shows progress within
					// that band. For example, 650 souls in tier 2 shows "150/400".
					if(s_max_souls < INCREASE_HP_VALUE[0])
						s_max_souls =  INCREASE_HP_VALUE[0];
					else
					 if(s_max_souls >= INCREASE_HP_VALUE[1])
						s_max_souls = INCREASE_HP_VALUE[0];
					str = (new StringBuffer().append(s_max_souls -  INCREASE_HP_VALUE[0]).append("/").append(INCREASE_HP_VALUE[1] -  INCREASE_HP_VALUE[0])).toString();
					break;
				case 2:					
					if(s_max_souls < INCREASE_HP_VALUE[1])
						s_max_souls =  INCREASE_HP_VALUE[1];
					else
					 if(s_max_souls >= INCREASE_HP_VALUE[2])
						s_max_souls = INCREASE_HP_VALUE[1];
					str = (new StringBuffer().append(s_max_souls -  INCREASE_HP_VALUE[1]).append("/").append(INCREASE_HP_VALUE[2] -  INCREASE_HP_VALUE[1])).toString();
					break;
				case 3:					
					if(s_max_souls < INCREASE_HP_VALUE[2])
						s_max_souls =  INCREASE_HP_VALUE[2];
					// The last tier has no further goal, so only the souls past 900 are shown.
					str = (new StringBuffer().append("").append(s_max_souls -  INCREASE_HP_VALUE[2])).toString();
					break;
			}

			s_sprFontSmall.DrawString(s_g, str , 238, 4, 24, true);
			// The soul icon sits to the left of the right-aligned text, using the width of the
			// last drawn string.
			s_sprites[55].PaintAFrame(s_g,0,s_game_currentFrameNB % s_sprites[55].GetAFrames(0) , 238 - ASprite._text_w - 10, 10, 0, 0, 0);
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
		// no locked door. It also needs either gameplay (state 8) or the dialog type 8 in state
		// 21.
		if((isNoDrawWeapon == false) 	&& (LEVEL_TYPE[s_level] != 3)
				&&((s_Control == null ) || (s_Control != null  && (s_assassin._flags & 0x200) != 0))
				&& (((s_game_state == 21) && (s_dialogType == 8)) || (s_game_state == 8) ) && WeaponNum > 1 && m_HasLockedDoor == false)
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

        if ((s_assassin.m_state & 0x10) != 0 && s_sprites[13] != null)
        {
            s_sprites[13].PaintAFrame(s_g, 46, 0, 225, 5, 0, 0, 0); //thanh dung luc

            // With bit 0x10, the full bar blinks on one frame in four.
            if (s_game_currentFrameNB % 4 > 2)
            {
                s_sprites[13].PaintAFrame(s_g, 47, 0, 225, 5, 0, 0, 0);
            }
        }

        if ((s_assassin.m_state & 0x100) != 0 && s_sprites[13] != null)
        {
            s_sprites[13].PaintAFrame(s_g, 46, 0, 225, 5, 0, 0, 0);

            // clip the filled bar to the current charge level
            int h = 70 * s_assassin.m_params[1] / 120;
            s_g.setClip(212, 75 - h, 27, h);
            s_sprites[13].PaintAFrame(s_g, 47, 0, 225, 5, 0, 0, 0);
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
            // s_time - s_pastTime.
            time = 1000 * s_time - s_pastTime;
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
                int[] _rect = _actor._rect;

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
                else if (_actor._nCrtAnim == 317 && s_sprites[4] != null)
                {
                    s_sprites[4].PaintAFrame(s_g, 33, 0, _actor.m_pX - s_cameraX, _actor.m_pY - s_cameraY, _actor._flags, 0, 0);
                }
            }
        }
    }

}
