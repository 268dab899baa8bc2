import javax.microedition.lcdui.Graphics;

class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM {
	public static ASprite[]			s_sprites;
	private static Graphics			s_g;

	public static cActor			s_Control;
    public static cActor			s_SwordLight;
	public static int				s_cameraX, s_cameraY;
	public static int				s_camDestX, s_camDestY;								// Camera destination in World Coords
	public static int				UPDATE_CAMERA_NORMAL	= 1;
		
	public static int				s_level; // Level selected
	public static int				s_levelLogicId;
	public static boolean			SHOW_COL_BOX = false;								// Debug drawing of collision boxes

    public static boolean			m_needBlur = false;
    public static boolean			m_BlurInited = false;
    public static boolean			m_paintMultiplicative = false;
    public static boolean			m_initedMultiplicative = false;
    public static int 				m_MultplicativeColor = 0xffffffff;
    		
    public static int 				s_drawBlackEdgeCur;

    public static cActor			m_FemaleBoss = null;
    
    private static boolean s_updateMapAll;
    public static int s_drawCycleViewNext =-1;
    public static int s_drawCycleViewOffset;
    public static cAssassin			s_assassin;
    public static cActor			s_cardinal;
    public static cActor[]			s_firework = new cActor[3];
    public static int[] firework_color = new int[3];
    public static boolean IsFireWorkWorking = false;

   public static int s_firework_Index;
   public static int s_fireworks_interval;
	public static cActor[]			s_actors = new cActor[MAX_ACTORS];
	public static int				s_actors_num;
	//Use this array in Paint() to draw the actors sorted.
	public static cActor[]          s_paintActors = new cActor[MAX_ACTORS];
	public static int				s_paint_actors_num;
    
    final static int LEVEL_TYPE[] =    {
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
    
	public static int				s_menuPos;
    public static short[]			s_cinematicsId;
	public static int 				s_dialogType;
    public static boolean 			m_HasLockedDoor = false;
    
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
			        		&&  (!(LEVEL_TYPE[s_level] == 3 && s_actors[i].m_logicId != -1)))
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
			// The sword light is drawn right after the type 0 actor, in state 8 or in state 0x15
			// with dialog type 0x8.
			if( a.m_actorType == 0 && (s_SwordLight._flags & 0x80) == 0) {
				if(GLLib.s_game_state == 8 || ( GLLib.s_game_state == 0x15 && s_dialogType == 0x8) ) {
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
          	 if((LEVEL_TYPE[s_level] == 3) && a.m_actorType == 25) {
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
    	if( LEVEL_TYPE[s_level] == 3 ) {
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
          int MaxPositionYX = Integer.MAX_VALUE;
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
        	  
        	  if (LEVEL_TYPE[s_level] != 3) {
	   			UpdateCamera( UPDATE_CAMERA_NORMAL );
	  		    UpdateWeaponInterface();
   		   }
           else 
              UpdateCameraHighway();
          
         	  if( s_cardinal != null) {
  	        		if( s_cardinal.m_params[0] == 1  && s_game_state != 13 &&
  	        			(s_cardinal._nCrtAnim != 4 && s_cardinal._nCrtAnim != 5)	) 
  	        		{
  	        			int bossState = s_cardinal.TestBossInScreen();
  	        			switch( bossState )
  	        			{
  	        			case 1:
  	        				// The boss warning frame is drawn only on even frames, so it blinks.
  	        				if((s_game_frameDT % 2) == 0)
  	       				     s_sprites[10].PaintAFrame(s_g, 38, 0, 200 , 160, 0, 0, 0);
  	        				break;
  	        			case 2:
  	        				setGameState(13);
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
	                if( LEVEL_TYPE[s_level] == 3 ) {
		                s_camDestX = s_cameraX;
		                s_camDestY = s_cameraY;
	                }
          }
    	  PaintLevel();
          
          if( canOpenIGM() ) {
          	s_sprites[13].PaintAFrame( s_g, 41, 0, 10, 309, 0, 0, 0 );
          	if( IsKeyPressed(262144) == true) 
          	{
                if (s_Control != null)
                    s_Control.PauseCinematics();
                // With a locked door present, the map is flagged for a full refresh when the menu
                // opens.
                if (m_HasLockedDoor)
                    s_updateMapAll = true;
          		s_menuPos = 0;
          		setGameState(14);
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
}
