package com.draverex;

interface ANU 
{
// Image Constants
 int IMAGE_WIDTH       = 0;
 int IMAGE_CHOP        = 1;

//Frame Constants	
 int X_INC             = 0;
 int Y_INC             = 1;
 int DELAY_CTR         = 2;
 int COLLISION_X       = 3;
 int COLLISION_Y       = 4;
 int COLLISION_W       = 5;
 int COLLISION_H       = 6;
 int CLIP_START        = 7;

// Sprite Data Constants	
 int CURRENT_ANIMATION = 0;
 int CURRENT_FRAME     = 1;
 int TOTAL_FRAME       = 2;
 int CURRNT_DELAY_CTR  = 3;
 int FRAME_DELAY       = 4;
 int SPRITE_X          = 5;
 int SPRITE_Y          = 6;
// internal variables
 int CURRENT_FRAME_START_OFFSET = 7;
 int CURRENT_FRAME_END_OFFSET   = 8;
 int END_OF_ANIMATION  = 9;
 
// Total number of variables required to store the sprite data
 int TOTAL_SPRITE_DATA = 10;
}
