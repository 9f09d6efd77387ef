/** Contains the constants used in this application. */
public interface Const 
{
    public static final int gTL=20;//LT top
    public static final int gTR=24;//RT
    public static final int gTH=17;//align
   
    public static final int gBL=36;//LB bottom
    public static final int gBR=40;//RB
    public static final int gBH=33;//align
   
    public static final int gVH=3;//gap for vertical from menu item bottom
   /*
    *****************************************************************************************
                            SCREEN CONSTANTS
    *****************************************************************************************
    */
    /** Used to identify the screen*/
    public static final int MENU_SCREEN = 0;
    /** Used to identify the screen*/
    public static final int GAME_SCREEN = 1;
    public static final int EXIT_SCREEN = 2;
    
    /** The constant to identify the scene of the <code>MenuScreen</code>*/
    public static final int SCENE_SPLASH 		=-1;
    public static final int SCENE_LOADING 		= 0;
    public static final int SCENE_INTRO 		= 1;
    public static final int SCENE_MENU1			= 2;
    public static final int SCENE_MENU2 		= 3;
    public static final int SCENE_GAMEOVER 		= 4;
    public static final int SCENE_SCORE 		= 5;
    
    /** The constant to identify the scene of the <code>GameScreen</code>*/
    public static final int LEVEL_CHOOSE 		= 0;
    public static final int LEVEL_INTRO 		= 1;
    public static final int LEVEL_LOAD 		    = 2;
    public static final int LEVEL_PLAY 		    = 3;
    public static final int LEVEL_OVER 		    = 4;
    public static final int GAME_OVER 		    = 5;
    
    //-----------main menu item--
    public static final int START2PLAY 		    = 0;
    public static final int GAME2PLAY           = 1;
    public static final int HOW2PLAY            = 2;
    public static final int TOPSCORE            = 3;
    public static final int HALLOFFAME          = 4;
    public static final int CREDITS             = 5;
    public static final int EXIT                = 6;
    
    //--------------- submenu -- play game
    public static final int CONTINUE2PLAY 		    = 0;
    public static final int NEWGAME                 = 1;
    public static final int MAINMENU                = 2;
        
   
     /*
    **********************************************************************
    SCREEN SIZE AND GLOBAL SCORE CONSTANTS
    **********************************************************************
    */
    public static final int w = 240;
	public static final int h = 320;
	
	//for global score
    public static final int GET_SCORE=0;
    public static final int SET_SCORE=1;

    /** Game speed */
    public static final int gameSpeed = 60;
   //key constants
   /** The KEY Constant for UP Key*/
   public static final int Key_UP=-1;
    /** The KEY Constant for DOWN Key*/
   public static final int Key_DOWN=-2;
    /** The KEY Constant for LEFT Key*/
   public static final int Key_LEFT = -3 ;
    /** The KEY Constant for RIGHT Key*/
   public static final int Key_RIGHT = -4;
   /** The KEY Constant for FIRE Key*/
   public static final int Key_FIRE = -5 ;
    /** The KEY Constant for SOFT KEY 1 */
   public static final int Key_SOFTKEY1 = -6 ;
    /** The KEY Constant for SOFT KEY 2*/
   public static final int Key_SOFTKEY2 = -7;
    /** The KEY Constant for CANCEL*/
   public static final int Key_CANCEL=-8;
    /** The KEY Constant for 0*/
   public static final int Key_KEY0 = 48;
    /** The KEY Constant for 1*/
   public static final int Key_KEY1 = 49 ;
    /** The KEY Constant for 2*/
   public static final int Key_KEY2 = 50 ;
    /** The KEY Constant for 3*/
   public static final int Key_KEY3 = 51 ;
   /** The KEY Constant for 4*/ 
    public static final int Key_KEY4 = 52 ;
   /** The KEY Constant for 5*/ 
   public static final int Key_KEY5 = 53 ;
   /** The KEY Constant for 6*/ 
   public static final int Key_KEY6 = 54 ;
    /** The KEY Constant for 7*/
   public static final int Key_KEY7 = 55 ;
   /** The KEY Constant for 8*/
   public static final int Key_KEY8 = 56 ;
   /** The KEY Constant for 9*/
   public static final int Key_KEY9 = 57 ;
  
}
