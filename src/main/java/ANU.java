/**
 * This interface consists of the field associated with the <code>AnuSprite</code> objects. The variables such as
 * <code>CURRENT_ANIMATION</code>, <code>CURRENT_FRAME</code> etc are the indexes that represent the location of most of
 * the data for an <code>AnuSprite</code> object in a single array.
 * 
 */
interface ANU
{
  
  //------------------------------------------------------------------------------------------------
  // SPRITE DATA
  //------------------------------------------------------------------------------------------------
  
  static final int CURRENT_ANIMATION         = 0;
  static final int CURRENT_FRAME             = 1;
  static final int TOTAL_FRAME               = 2;
  static final int CURRNT_DELAY_CTR          = 3;
  static final int FRAME_DELAY               = 4;
  static final int SPRITE_X                  = 5;
  static final int SPRITE_Y                  = 6;
  static final int CURRENT_FRAME_START_OFFSET= 7;
  static final int CURRENT_FRAME_END_OFFSET  = 8;
  static final int END_OF_ANIMATION          = 9;
  
  static final int TOTAL_SPRITE_DATA         = 10;
  
  
  
  //------------------------------------------------------------------------------------------------
  // ANU DATA
  //------------------------------------------------------------------------------------------------
  
  // anuArr indexing
  static final int X_INC                    = 0;
  static final int Y_INC                    = 1;
  static final int DELAY_CTR                = 2;
  static final int COLLISION_X              = 3;
  static final int COLLISION_Y              = 4;
  static final int COLLISION_W              = 5;
  static final int COLLISION_H              = 6;
  static final int CLIP_START               = 7;
  
  // infoArr indexing
  static final int IMAGE_WIDTH              = 0;
  static final int IMAGE_CHOP               = 1;
}
