class cGame extends GLLib implements Runnable, STATE, DEF, DATA, ANIM
{
	public static cActor s_Boomerang; // Boomerang to hold for camera
    public static int s_cameraX;
    public static int s_cameraY;
    public static int s_camDestX;       // desired camera coordinates
    public static int s_camDestY;
    public static int s_cameraXOff;
    public static int s_cameraYOff;
    public static int s_cameraXMove;
    public static int s_cameraYMove;
    public static int s_cameraFixedX;   // Fixed Cam X
    public static int s_cameraFixedY;   // Fixed Cam Y
    public static int s_cameraLimitLeft;
    public static int s_cameraLimitRight;
    public static int s_cameraLimitTop;
    public static int s_cameraLimitBottom;
    public static int s_camSpeed; // speed to focus screen on the camera object
	public static int s_lastCamObjX;
    public static boolean s_FreezeCamera;
    public static boolean Camera_JumpOn;
    public static int[] s_cameraRect = new int[4];
    public static int UPDATE_CAMERA_INIT = 0x02;
    public static int UPDATE_CAMERA_SPECIAL = 0x04;
    public static boolean s_force_move_cam_x=false;
    public static cActor camActor;
    
    // camera offsets requested by events
    public static int m_EventCameraX=0;
    public static int m_EventCameraY=0;
    public static boolean heroFaceRight = true;
    public static int CAMERA_OFFX = 120;
    public static int s_camSaveY;
    public static int s_camXPhyCenter;
    static int s_ShakeIntensity;
    static boolean s_bShakeVertically;
    public static int s_levelLogicId;
    public static int s_drawCycleViewNext = -1;
    public static int s_drawCycleViewTileY = -1;
    public static int s_drawCycleViewOffset;
    public static cAssassin s_assassin;
    public static int s_mapTWidth;
    public static int s_mapWidth;
    public static int s_mapHeight;
    private static byte[] s_mapDataP;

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
                            // wall jump: camera offset follows the jump direction
                            if (camActor.m_flipX && camActor.m_vX < 0) {
                                // Wall jump sets 180 or 60, outside the 80..160 running range. The
                                // next running frame steps it back inside and clamps it.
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
            // The force flag is cleared only when the watched object has moved since last frame
            // and this position test holds; otherwise forced camera movement keeps running at full
            // speed.
            if (s_force_move_cam_x && s_lastCamObjX != camActor._posX
                    && camActor._posX < s_cameraX
                    && camActor._posX > (s_cameraX + 240)) {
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
    public static boolean s_illogical_lockCamera = false; // lock camera
    public static cActor s_cameraCtrlActor;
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

    }
