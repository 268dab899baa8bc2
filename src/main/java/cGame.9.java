import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class cGame extends GLLib implements Runnable,STATE,DEF,DATA,ANIM
{
	////////////////////////////////////Tileset	

	private static ASprite s_sprTilesetB;	
	private static ASprite s_sprTilesetF;
	private static ASprite s_sprTilesetB2;
	
	
	private static Graphics s_g;
	
	
	



    public static cActor s_cameraCtrlActor;

	
	public static int  s_level;

	private static Image   s_imgTilesetF;    
	
	private static Image   s_imgMapBuff;
    private static Graphics s_gMapBuff;
    private static int     [][]s_mapBuffIndex;
    
	private static boolean s_updateMapAll;
	private static int     s_mapBuffTX0;
    private static int     s_mapBuffTY0;
    private static int     s_mapBuffTX1;
    private static int     s_mapBuffTY1;

    ////// cycling far background view ///////////////
    public static int      s_drawCycleViewNext		= -1;
    public static int      s_drawCycleView			= -1;
    public static int      s_drawCycleViewPrev		= -1;
    public static int      s_drawCycleViewTileY		= -1;
    public static int      s_drawCycleViewOffset	= 0;
    
	/**
	 * Loads the tilesets in steps so the loading work can be spread over several frames. Steps 0
	 * and 1 load the sprites between Pack_Open and Pack_Close. Steps 2 and 3 build the palette-0
	 * image caches. LEVEL_TYPE 2 does all of this in step 0.
	 */
	private static void CreateTilesetImage(int stage) throws Exception
	{
        if( LEVEL_TYPE[s_level] == 2 ){
            if( stage == 0 ){

                GLLib.Pack_Open("/14");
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
			GLLib.Pack_Open("/14"); 
            // LEVEL_TYPE 3 uses no bottom tileset. The pack stays open, and step 1 loads the far
            // tileset and closes it.
            if( LEVEL_TYPE[s_level] == 3 )
                return;
			s_sprTilesetB = LoadSprite(s_levelData[(s_level<<2) + 0]);
            if( LEVEL_TYPE[s_level] == 4 )
			    s_sprTilesetB2 = s_levelData[(s_level<<2) + 0] != s_levelData[(s_level<<2) + 2] ? LoadSprite(s_levelData[(s_level<<2) + 2]) : null;
		}
		else if( stage == 1 )
		{
			
			s_sprTilesetF = LoadSprite(s_levelData[(s_level<<2) + 1]);
			s_updateMapAll = true;
			GLLib.Pack_Close();
		}		
		else if(stage == 2) {
            if( LEVEL_TYPE[s_level] == 3 )
                return;
			{int palIdx = 0;s_sprTilesetB.SetCurrentPalette(palIdx);s_sprTilesetB.BuildCacheImages(palIdx,0,-1,-1);s_sprTilesetB.FreeCacheData();}

            if( LEVEL_TYPE[s_level] == 4 && s_sprTilesetB2 != null )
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
            s_mapBuffIndex =  new int[13][17];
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
        // make the row index round down. The value is restored once the tile range has been
        // computed.
        if(vY<0) vY -= 20;

        // tX2..tX3: columns already in the buffer, used when new rows come into view
        int tX0, tX1, tX2, tX3;
        tX2 = tX0 = (vX) / 20;
        tX3 = tX1 = (vX + 240 - 1) / 20;
        int tY0, tY1;
        tY0 = (vY) / 20;
        tY1 = (vY + 320 - 1) / 20;
	
        if(vY<0) vY += 20;

        if (tX0 < 0) {
            tX2 = tX0 = 0;
        }
        else if (tX0 > s_mapFTWidth - 1) {
            tX0 = s_mapFTWidth - 1;
        }
        
        // In LEVEL_TYPE 3 the rows wrap inside the buffer, so negative rows are kept as they are
        // there.
        if (tY0 < 0 && LEVEL_TYPE[s_level] != 3)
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
                // Only LEVEL_TYPE 3 records the source index of each slot. DrawMap_DrawBTTiles
                // reads it back later to draw the bottom layer with the same wrapping.
                if (LEVEL_TYPE[s_level] == 3) {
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
     * Draws the bottom layer straight to the screen. LEVEL_TYPE 3 reads through the wrapped slot
     * table, and LEVEL_TYPE 2 draws no bottom layer.
     */
    private static void DrawMap_DrawBTTiles(Graphics g, int vX, int vY){
        
        if(vY<0) vY -= 20; // one extra tile row when the view is above the map origin
        
        int sX0 = vX / 20,
            sY0 = vY / 20,
            sX1 = (vX + 240 - 1) / 20,
            sY1 = (vY + 320 - 1) / 20;

        g.setClip(0, 0, 240, 320);
        if(vY<0) vY += 20;

        int sX0Off = sX0 * 20 - vX,
            sY0Off = sY0 * 20 - vY + 0;
        for (int x = sX0, xOff = sX0Off; x <= sX1; ++x, xOff += 20) {
            for (int y = sY0, yOff = sY0Off; y <= sY1; ++y, yOff += 20) {
                if (LEVEL_TYPE[s_level] == 3) {
                    int realTY = y%17; if(realTY < 0) realTY+=17;
                    DrawTile(g, xOff, yOff, s_mapBuffIndex[x%13][realTY]);
                }
                else if( LEVEL_TYPE[s_level] == 2 )
                {
                    
                }
                else
                    DrawTile(g, xOff, yOff, x + y * s_mapTWidth);
            }
        }
    }
    
    private static void DrawMap_DrawBT2Tiles(Graphics g, int vX, int vY){
        if(vY<0) vY -= 20; // one extra tile row when the view is above the map origin
        
        int sX0 = (int) vX / 20,
            sY0 = (int) vY / 20,
            sX1 = (int) (vX + 240 - 1) / 20,
            sY1 = (int) (vY + 320 - 1) / 20;

        g.setClip(0, 0, 240, 320);
        if(vY<0) vY += 20;
        
        int sX0Off = sX0 * 20 - vX,
            sY0Off = sY0 * 20 - vY + 0;
        for (int x = sX0, xOff = sX0Off; x <= sX1; ++x, xOff += 20) {
            for (int y = sY0, yOff = sY0Off; y <= sY1; ++y, yOff += 20) {
                DrawTileB2(g, xOff, yOff, x + y * s_mapB2TWidth);
            }
        }
    }

    // debug outline color per physics tile value
    static final int  s_physic_color[] = {
			 0xffffff,
			 0xff0000,
			 0x404040,
			 0x0000ff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0x00ff00,
			 0xffffff,
			 0xffff00,
			 0xc0c040,
			 0x000000,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0x00ffff,
			 0xffffff,
			 0xffffff,
			 0x009f9f,
			 0xffffff,
			 0xffffff,
			 0xffffff,
			 0xffffff,
    };
    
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
        bX0 = (int) vX % 260;
        bY0 = (int) vY % 340;
        bX1 = (int) (vX + 240) % 260;
        bY1 = (int) (vY + 320) % 340;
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

   

    
    public static int tileId, flipId, tileAF, tileOffX, tileOffY;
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

    ////////////////////////////////////Tileset END

	
	public static cAssassin s_assassin;
	

	////////////////////Actors

    public static int     MAX_ACTORS = 1000;
    public static cActor[] s_actors = new cActor[MAX_ACTORS];
    public static int s_actors_num;
    public static int[] s_free_actors_index = new int[MAX_ACTORS];
    public static int   s_free_actors_num = 0;
    public static byte []s_actorInfo = new byte[MAX_ACTORS*21];
    public static byte []s_actorRemoved = new byte[MAX_ACTORS];
	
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
		Mem_SetShort(s_actorInfo,idx*21,(short)ac._nCrtAnim);
		Mem_SetShort(s_actorInfo,idx*21+2,(short)ac._nCrtAFrame);
		Mem_SetShort(s_actorInfo,idx*21+4,(short)ac.m_pX);
		Mem_SetShort(s_actorInfo,idx*21+6,(short)ac.m_pY);
		Mem_SetInt(  s_actorInfo,idx*21+8,ac.m_state);
		Mem_SetInt(  s_actorInfo,idx*21+12,ac._flags);
		Mem_SetByte( s_actorInfo,idx*21+16,ac.m_IsActive ? 1 : 0);
		Mem_SetInt(  s_actorInfo,idx*21+17,ac.curWaypointId);

	}
	////////////////////Actors END

    /*************************************************************************
	 *                                                                       *
	 *                              DRAW DATA                                *
	 *                                                                       *
	 *************************************************************************
	 */
	
    static final int 	LEVEL_TYPE[] =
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

	
	/* tileset sprite ids, four entries per level */
	
	static byte [] s_levelData =
	{
		1, 0, 2, 0, 3, 3, 3, 3,
		5, 4, 6, 4, 5, 4, 6, 4, 
		1, 0, 2, 0, 3, 3, 3, 3,
		8, 7, 9, 7, 8, 7, 9, 7, 
		8, 7, 9, 7,
    };
    ////Tileset info
           

	public static int     s_mapTWidth ;
	private static byte [] s_mapDataB;   // bottom
	private static byte [] s_mapFlipB;
    private static byte [] s_mapDataB2;   // bottom2
    private static byte [] s_mapFlipB2;
    private static byte [] s_mapDataP;   // physics
    
    private static byte [] s_mapDataF;    //far
	private static byte [] s_mapFlipF;
	public static int     s_mapFTWidth ;
    public static int     s_mapFTHeight;
    private static int     s_mapB2TWidth;
	
    
   ////////////////// ANIMATION 	
    public static int m_curVTAnimFrame = 0; 
   ////////////////// ANIMATION  END
}//endclass

////////////////////////////////////////////////////////////////////////////////////END
