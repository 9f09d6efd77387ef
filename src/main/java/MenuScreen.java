/*
 * Runs the game's front-end screens as a scene state machine. paint draws the current scene:
 * staged loading with a progress bar, the intro, the main and pause menus, paged text, local and
 * global score tables, and high-score name entry. keyPressed moves between scenes and entries
 * through shared static fields such as scene, menuNo, menuSelect, disp and intScoreState. The
 * constructor must run first, because it builds the bitmap font that readIntoBufferMyFont uses to
 * measure text during loading. Texts are wrapped once into Vectors of lines, then paged by
 * displayText, whose lines-per-page value keyPressed reuses as its scroll limit.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen implements Const {

	/**
	 * Each '^' in these texts forces a line break when readIntoBufferMyFont wraps them, so '^^'
	 * produces an empty line.
	 */
	public static final String strG2P = "Haraku, the Undead Overlord, has launched a bloody crusade on the realm of Man. As the last of the clan of the Red Samurais, you have to defeat the undead legions of Haraku with the aid of your trusty bow. Can you save mankind or will you succumb to the scourge of evil?";
	public static final String strH2P = "Press 4/Left to move back. ^Press 6/Right to move forward. ^Press 5/Fire to shoot arrows. ^Press 0 to use the Orb of Onami.";
	public static final String strHOF = "Retrieval of global scorecard will depend on carrier networks and handset compatibility .";
	public static final String strCRD = "Legend Of The Red Samurai Mobile ^^www.bluefinstudio.example ^copyright 2013 Bluefin Studio ^All Rights Reserved. ^^Bluefin Studio Presents ^Legend Of The Red Samurai ^^In case of technical problems, please contact Bluefin Studio at support@bluefinstudio.example";
	public static final String strSUB = "Submit your score to compete with gamers all round the globe. ^( This feature will depend on carrier networks and handset compatibility . )";
	
	public static int g_iCntHOF = 0;
	public static GetGlobal getglobal;
	public int g_iCount = 0;  
	LegendOfTheRedSamurai_S_240_320 midlet;
	
	/**
	 * Multi-tap tables: repeated presses of the same digit inside the repeat window step through
	 * that key's array, wrapping to its first entry after the last.
	 */
	public static final char[] CharAlphaNum_Key0 = {'0'};
	public static final char[] CharAlphaNum_Key1 = {'1','.','-'};
	public static final char[] CharAlphaNum_Key2 = {'a','b','c','2'};
	public static final char[] CharAlphaNum_Key3 = {'d','e','f','3'};
	public static final char[] CharAlphaNum_Key4 = {'g','h','i','4'};
	public static final char[] CharAlphaNum_Key5 = {'j','k','l','5'};
	public static final char[] CharAlphaNum_Key6 = {'m','n','o','6'};
	public static final char[] CharAlphaNum_Key7 = {'p','q','r','s','7'};
	public static final char[] CharAlphaNum_Key8 = {'t','u','v','8'};
	public static final char[] CharAlphaNum_Key9 = {'w','x','y','z','9'};
	
	public static Logo spriteLogo;
	int intTrans = 0xff000000;
	boolean increTrans = true;
	int rect_x[] = {0,240,240,0};
	int rect_y[] = {0,0,320,320};
	SendRequest sendRequest; 
	
	static Image menutitle,menupan,menupanel1,menupanel2;
	static int menupany = 320,gc1=0;
	static Image gameloading,harraow,imgIntro,imgLogo1,imgLogo2,pressjoy,selectlev,starimg,imgLogo3;
	static Image[] menu1 = new Image[8];
	static Image[] Exmenu = new Image[3];
	static Image usercar,start2play,continue2play,playagain,soundoff,soundon,loading1,loading2;
	static Image menu_car1,menu_car2,menu_car1d,menu_car2d,arrover,arrohor,planeintro;
	
	/**
	 * intWaiting is the multi-tap window in frames (set to 20 by each digit press, counted down by
	 * paint), intKeyNo the digit pressed last, intScrollCharIndex the position in that digit's
	 * table, and intScoreState picks name entry (0) or the submit prompt (1).
	 */
	static int intWaiting, intScoreState=0,intKeyNo, intScrollIndex=0,intScrollCharIndex=0;
	/**
	 * scene picks the branch in both paint and keyPressed; in the menu scenes menuNo is the open
	 * page (0 is the list itself) and menuSelect the highlighted row.
	 */
	static int intVol=100,scene = SCENE_LOADING,menuNo = 0,menuSelect = 0, line = 0;
	/**
	 * tmpName is the name being typed, kept to at most 8 characters by keyPressed; arrName holds
	 * the confirmed name after tmpName is cleared.
	 */
	static StringBuffer tmpName = new StringBuffer();
	static String arrName = "";
	int intLoad=0, soundSel = 0;
	final String strMenu1[]= new String[]{"BEGIN", "STORY", "ART OF WAR", "SAMURAIS", "RED HEROES", "ABOUT", "RETIRE"};
	final String strMenu2[]= new String[]{"CONTINUE", "NEW GAME", "MAIN MENU"};
	/**
	 * Written by displayText on every draw and read by the Down key to cap disp, so the scroll
	 * limit follows whichever text page was painted last.
	 */
	static int linesperpage;
	/**
	 * Index of the text page shown; the right soft key resets it to 0 when a page closes.
	 */
	static int disp;
	static int yplay;
	
	Vector vecG2P = new Vector();
	Vector vecH2P = new Vector();
	Vector vecHOF = new Vector();
	Vector vecCRD = new Vector();
	Vector vecSUB = new Vector();
	/**
	 * gettingHOF starts the global fetch, gettingHOF1 keeps GetGlobal from being created more than
	 * once per visit, and gotHOF switches the page to the fetched table; the setting flags pick
	 * the result message in the score scene.
	 */
	static boolean gettingHOF,gettingHOF1, gotHOF,settingHOF, settingHOF1, setHOF;

	/**
	 * Frames counted on the waiting message before the global score screen is shown.
	 */
	int cntHOF = 0;
	static boolean movright = true;
	static boolean movleft = false;
	static boolean menuselected;
	static int movx; 
	static int carx;
	static int cary = 50;
	static int movcarcnt;
	static boolean enter;
	static MyFont myFont,myFont1,myFont2; 
	static Image imgMenuBg;

	/**
	 * Initialises FontPool and builds myFont before loading any image, because the wrapping done
	 * in the loading scene measures widths with myFont. Exceptions are caught without action, so a
	 * failure leaves every field assigned after the failing call unset.
	 */
	public MenuScreen(LegendOfTheRedSamurai_S_240_320 midlet) {
		
		this.midlet = midlet;
		try {
			FontPool.initFontPool();
			loadFontObject();
			imgLogo3 = Image.createImage("/loading1.png");
			imgLogo2 = Image.createImage("/intro/logo2.png");
			imgLogo1 = Image.createImage("/intro/logo.png");
			AnuData data = new AnuData("/intro/logo.anu",imgLogo1,imgLogo1,false);
			spriteLogo = new Logo(data);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Draws the active scene and also advances state. The loading scene runs one resource step per
	 * frame, menu scenes act on the enter flag, name entry counts down the multi-tap window, and
	 * RED HEROES counts frames before opening the global score screen. All of this progresses only
	 * as long as paint keeps being called each frame.
	 */
	public void paint(Graphics g) 
	{
		switch (scene) {
		case SCENE_LOADING : //Introduction
			try
			{
				g.setColor(0,0,0);
				g.fillRect(0, 0, w, h);
				g.drawImage(imgLogo3, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
				
				g.setColor(255, 255, 255);
				// The frame is 102 px wide at x 69, so the bar, inset by 1 px and intLoad*2 wide,
				// reaches its full 100 px at intLoad 50, the frame on which loading ends.
				g.drawRect(69, 6+300, 102, 8);
				g.setColor(0,0,255);
				g.fillRect(70, 7+300, intLoad*2, 6);
				spriteLogo.update();
				spriteLogo.paint(g);
				// One step per frame, keyed on intLoad: 0 reads the record store, 1 loads the
				// arrow images, 2 loads the intro and menu images, 3 wraps the texts, and 4
				// initialises sounds. The frames after that, up to 50, only animate the bar and
				// the logo.
				if(intLoad==0){
					StoreAndScore.readRecordStore();
				}
				else if(intLoad==1){	
					MainCanvas.imgAU = Image.createImage("/intro/au.png");
					MainCanvas.imgAD = Image.createImage("/intro/ad.png");
					MainCanvas.imgAL = Image.createImage("/intro/al.png");
					MainCanvas.imgAR = Image.createImage("/intro/ar.png");
				}
				else if(intLoad==2){	
					imgIntro = Image.createImage("/intro/intro.png");
					pressjoy = Image.createImage("/menutext/pressjoystick.png");
					imgMenuBg = Image.createImage("/intro/menu_bg.png");
				}
				else if(intLoad==3){	
					// Wrapping at 170 px relies on myFont, which the constructor has already
					// built.
					vecG2P=readIntoBufferMyFont(strG2P,170);
					vecH2P=readIntoBufferMyFont(strH2P,170);
					vecHOF=readIntoBufferMyFont(strHOF,170);
					vecCRD=readIntoBufferMyFont(strCRD,170);
					vecSUB=readIntoBufferMyFont(strSUB,170);
				}
				else if(intLoad==4){	
					SoundPlayer.InitialiseSounds();
				}
				else 
					if(intLoad>4 && intLoad<=8){	
				}
				
				// If a step throws, the catch skips this increment, so the same step runs again on
				// the next frame. At 50 the logo images are released and the intro starts with its
				// sound.
				if(intLoad<50){
					intLoad ++;
				}else{
  					imgLogo1=null;
					imgLogo2=null;
					scene = SCENE_INTRO;
					SoundPlayer.playSound(SoundPlayer.INTRO_SOUND);
				}
		}
		catch (Exception e) {
			System.out.println("intro scene = " +intLoad+ " Error = "+e);
		}
		break;

		case SCENE_INTRO : //intro
			// Called on every intro frame. Fire stops the sound when leaving, and the main menu
			// stops all sounds on each of its frames anyway.
			SoundPlayer.playSound(SoundPlayer.INTRO_SOUND);
			
			g.setColor(212,12,0);
			g.fillRect(0, 0, w, h);
			g.drawImage(imgIntro, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(pressjoy, 120, 318, (Graphics.HCENTER|Graphics.BOTTOM));
			break;
		
		case SCENE_MENU1:
			SoundPlayer.stopSounds();
			g.setColor(0,0,0);
			g.fillRect(0, 0, w, h);
			g.drawImage(imgMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
			switch(menuNo)
			{
			case 0: //Main menu
				// Swaps the sound row's image for the current setting each frame, and zeroes
				// intVol while sound is off.
				if(!MainCanvas.soundON){
					menu1[3]=soundoff;
					intVol=0;
				}
				else
					menu1[3]=soundon;
				drawMenu(g,strMenu1,120+0, 60+0,menuSelect);
				// enter is a deferred selection: on this frame the highlighted row becomes the
				// open page and the flag is cleared. START2PLAY goes straight to the game screen,
				// resuming the level if one is in play and otherwise opening level choice.
				if(enter){
					menuNo = menuSelect;
					MainCanvas.gamePaused=false;
					
					if(menuNo == START2PLAY){
						if(GameScreen.screenNo==LEVEL_PLAY) 
							GameScreen.initScreen(LEVEL_PLAY);
						else GameScreen.initScreen(LEVEL_CHOOSE);
						MainCanvas.gamePaused=false;
						MainCanvas.SCREEN = GAME_SCREEN;
					}
					enter = false;
				}
				break;
			case GAME2PLAY: //STORY
				g.setColor(0,0,0);
				// Ten lines per page, 15 px apart, starting at (40,75); disp picks the page.
				displayText(g, vecG2P, 10, 15, 40, 75, disp);
				FontPool.drawMenuString(g, strMenu1[1], 120, 5, 0, Graphics.TOP|Graphics.HCENTER);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Back", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
				break;

			case HOW2PLAY: //ART OF WAR
				g.setColor(0,0,0);
				displayText(g, vecH2P, 10, 15, 40, 75, disp);
				FontPool.drawMenuString(g, strMenu1[2], 120, 5, 0, Graphics.TOP|Graphics.HCENTER);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Back", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
				break;
			case TOPSCORE: //SAMURAIS
				g.setColor(255,255,0);
				g.setFont(MainCanvas.fPS);
				g.setColor(0,0,0);
				// Scores are reread from storage on every frame. The loop stops one short of the
				// array length, so the final slot is not drawn.
				RMS.readscore(RMS.names, RMS.scores);
				for (int j = 0; j < RMS.scores.length - 1; j++) {
					g.drawString("" + RMS.names[j], 70, 90 + j * 20, Graphics.TOP | Graphics.HCENTER);
					g.drawString("" + RMS.scores[j], 160, 90 + j * 20, Graphics.TOP | Graphics.HCENTER);
					g.setClip(0, 0, w, h);
					g.setClip(0, 0, w, h);
				}
				FontPool.drawMenuString(g, strMenu1[3], 120, 5, 0, Graphics.TOP|Graphics.HCENTER);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Back", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
				break;
			case HALLOFFAME: //RED HEROES
				g.setColor(0,0,0);
				// The flags select one of three views. With neither set, it shows the explanatory
				// text with Continue. With gettingHOF alone, it shows a waiting message and then
				// the GetGlobal screen. With both set, it shows the fetched table through
				// StoreAndScore.showHOF.
				if(!gotHOF){
					g.setFont(MainCanvas.fBS);
					FontPool.drawMenuString(g, strMenu1[4], 120, 5, 0, Graphics.TOP|Graphics.HCENTER);
					g.setColor(255,255,255);
					g.setFont(MainCanvas.fBS);
					g.drawString("Continue", 2, 318, Graphics.LEFT| Graphics.BOTTOM);
				}
				if(!gettingHOF && !gotHOF){
					g.setColor(0,0,0);
					displayText(g, vecHOF, 10, 15, 40, 75, disp);
				}else if(gettingHOF && !gotHOF){
					g.setFont(MainCanvas.fPS);
					g.setColor(255,0,0);
					g.drawString("getting score ...", 120, 160, Graphics.HCENTER |Graphics.TOP);			

					// cntHOF climbs from 0 to 5 over five frames, so GetGlobal is put on the
					// display on the sixth frame after gettingHOF was set.
					if(cntHOF<5){
						cntHOF++;
					}else{
						if(!gettingHOF1){
							getglobal = new GetGlobal(this.midlet);
							LegendOfTheRedSamurai_S_240_320.display.setCurrent(getglobal);	
							gettingHOF1 = true;
						}
					}
				}else if(gettingHOF && gotHOF){
					g.setFont(MainCanvas.fPS);
					g.setColor(0,0,0);
					StoreAndScore.showHOF(g);
				}
				g.setFont(MainCanvas.fBS);
				g.setColor(0,200,0);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Back", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
				break;
			case CREDITS: //ABOUT
				g.setColor(0,0,0);
				// Credits use 16 lines per page starting at y 67, so Down-key limits here are
				// based on 16 rather than 10.
				displayText(g, vecCRD, 16, 15, 40, 67, disp);
				g.setFont(MainCanvas.fBS);
				FontPool.drawMenuString(g, strMenu1[5], 120, 5, 0, Graphics.TOP|Graphics.HCENTER);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Back", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
				break;

			case EXIT: //RETIRE
				// The left soft key ("Yes") sets EXIT_SCREEN in keyPressed; the right one returns
				// to the list.
				FontPool.drawMenuString(g, "DO YOU REALLY", 120, 140, 0, 0);
				FontPool.drawMenuString(g, "WANT TO EXIT ...", 120, 160, 0, 0);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Yes", 2, 318, Graphics.LEFT| Graphics.BOTTOM);
				g.drawString("No", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
				break;
			}
			break;
		case SCENE_MENU2:
			SoundPlayer.stopSounds();
			g.setColor(0,0,0);
			g.fillRect(0, 0, w, h);
			g.drawImage(imgMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
				// Pause menu rows start at y 120. drawMenu also rewrites strMenu2's first label,
				// so it reads START unless a level is in play.
				drawMenu(g,strMenu2,120+0, 120+0,menuSelect);
				if(enter){
					menuNo = menuSelect;
					if(menuNo == CONTINUE2PLAY){
						MainCanvas.gamePaused=false;
						MainCanvas.SCREEN = GAME_SCREEN;
						
					} else if(menuNo == NEWGAME){
						GameScreen.initScreen(LEVEL_CHOOSE);
						MainCanvas.gamePaused=false;
						MainCanvas.SCREEN = GAME_SCREEN;
						
					}else if(menuNo == MAINMENU){
						// Zeroing both menuNo and menuSelect reopens the main list with its first
						// row highlighted.
						menuSelect = menuNo = 0;
						scene = SCENE_MENU1;
					}
					enter = false;
				}
			break;
		case SCENE_GAMEOVER:
			g.drawImage(MainCanvas.imgMenu, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.setColor(255,0,0);
			g.setFont(MainCanvas.fBS);
			g.drawString("Game Over", 120, 160, Graphics.TOP| Graphics.HCENTER);
			break;
			
		case SCENE_SCORE :	// new high score entry
			g.drawImage(imgMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
			if(intScoreState == 0){ //Getting name
				// The window shrinks by one per frame only while fewer than 8 characters are
				// typed, so at 8 it stays open and the last character can keep cycling.
				if(tmpName.length()<8 && intWaiting>0){
					intWaiting--;
				}
				myFont.drawString(g, ""+tmpName.toString(), 95,  135, 34, true);
				// The cursor sits 2 px right of the measured width of the typed name.
				g.drawString("_",95 + myFont.getLength(""+tmpName.toString())+2 ,135-7,20);
				g.setColor(0,0,0);
				g.drawRect(85,135-5,70,20);
				FontPool.drawMenuString(g, "NEW HIGH SCORE", 120, 70, 0, Graphics.TOP|Graphics.HCENTER);
				myFont.drawString(g, "Enter your name", 120, 115, 33, true);
				
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Ok", 2, 318, Graphics.LEFT| Graphics.BOTTOM);
				g.drawString("Cancel", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
			}
			else if(intScoreState == 1){
				g.setColor(0,0,0);
				displayText(g, vecSUB, 10, 15, 40, 75, disp);
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				g.drawString("Yes", 2, 318, Graphics.LEFT| Graphics.BOTTOM);
				g.drawString("No", 238, 318, Graphics.RIGHT| Graphics.BOTTOM);
			}else if(settingHOF && settingHOF1){
				if(setHOF){
					myFont.drawString(g, "Score successfully submitted.", 120, 160, 33, true);
				}else{
					myFont.drawString(g, "Score not submitted.", 120, 160, 33, true);
				}
				g.setColor(255,255,255);
				g.setFont(MainCanvas.fBS);
				if(setHOF)
					g.drawString("Ok", 2, 318, Graphics.LEFT| Graphics.BOTTOM);
				if(!setHOF)
					g.drawString("Try Again", 2, 318, Graphics.LEFT| Graphics.BOTTOM);
					
			}
		break;	
		}
		
	}
	/**
	 * Interprets a key according to scene, menuNo and intScoreState. It only changes state; the
	 * result shows up on the next paint.
	 */
	public void keyPressed(int keyCode) 
	{	
		switch(keyCode) 
		{
		case Key_KEY0 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					// A character is appended when there is room and either another digit was
					// pressed last or the window has run out. Otherwise the last character is
					// replaced with the next table entry. Key0's table has a single entry, so
					// repeated presses keep '0'.
					if(tmpName.length()<8 && (intKeyNo!=0 || (intKeyNo==0 && intWaiting==0))){
						intKeyNo=0;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key0[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key0.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key0[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
			
		case Key_KEY1 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					// Pressing 1 three times within the window gives '1', then '.', then '-'; a
					// fourth press wraps back to '1'.
					if(tmpName.length()<8 && (intKeyNo!=1 || (intKeyNo==1 && intWaiting==0))){
						intKeyNo=1;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key1[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key1.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key1[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
	
		case Key_KEY2 :
			// In the menus, 2 works like Up, wrapping from the first row to the last.
			if(scene == SCENE_MENU1)
			{
				if(menuNo==0) 
				{
					if(menuSelect>0) 
					{
						menuSelect--;
					}
					else 
					{
						menuSelect= strMenu1.length-1;
					}
				}
				else if(menuNo==CREDITS){
					if(line > 0)
					line--;
				}
			}else if(scene == SCENE_MENU2){
				if(menuNo==0)
				{
					if(menuSelect>0) 
					{
						menuSelect--;
					}
					else 
					{
						menuSelect= strMenu2.length-1;
					}
				}
			}else if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					// Pressing 2 twice within 20 frames turns 'a' into 'b'. Pressing 2 again after
					// the window has expired appends a new 'a'.
					if(tmpName.length()<8 && (intKeyNo!=2 || (intKeyNo==2 && intWaiting==0))){
						intKeyNo=2;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key2[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key2.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key2[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
	
		case Key_KEY3 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					if(tmpName.length()<8 && (intKeyNo!=3 || (intKeyNo==3 && intWaiting==0))){
						intKeyNo=3;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key3[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key3.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key3[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
	
		case Key_KEY4 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					if(tmpName.length()<8 && (intKeyNo!=4 || (intKeyNo==4 && intWaiting==0))){
						intKeyNo=4;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key4[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key4.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key4[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
	
		case Key_KEY5 :
			// 5 leaves the intro, selects in both menus, and is a letter key during name entry.
			if(scene == SCENE_INTRO)
			{
				scene = SCENE_MENU1;
			}
			else if(scene == SCENE_MENU1)
			{
					menuNo = menuSelect;
					MainCanvas.gamePaused = false;
					if(menuNo == START2PLAY){
						if(GameScreen.screenNo==LEVEL_PLAY) 
							GameScreen.initScreen(LEVEL_PLAY);
						else GameScreen.initScreen(LEVEL_CHOOSE);
						MainCanvas.gamePaused=false;
						MainCanvas.SCREEN = GAME_SCREEN;
					}
			}
			else if(scene == SCENE_MENU2){
				menuNo = menuSelect;
				if(menuNo == CONTINUE2PLAY){
					MainCanvas.gamePaused=false;
					MainCanvas.SCREEN = GAME_SCREEN;
					
				} else if(menuNo == NEWGAME){
					// Only this path sets GameScreen.chooseLevel before opening level choice; the
					// fire key and the enter flag do not set it.
					GameScreen.chooseLevel = true;
					GameScreen.initScreen(LEVEL_CHOOSE);
					MainCanvas.gamePaused=false;
					MainCanvas.SCREEN = GAME_SCREEN;
					
				}else if(menuNo == MAINMENU){
					menuSelect = menuNo = 0;
					scene = SCENE_MENU1;
				}
			}
			else if(scene == SCENE_SCORE){
					if(intScoreState == 0){
						if(tmpName.length()<8 && (intKeyNo!=5 || (intKeyNo==5 && intWaiting==0))){
							intKeyNo=5;
							intScrollCharIndex=0;
							tmpName.append(CharAlphaNum_Key5[intScrollCharIndex]);
						}
			    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
			    			if(intScrollCharIndex<CharAlphaNum_Key5.length-1){
			    				intScrollCharIndex++;
			    			}
			    			else{intScrollCharIndex=0;}	    		
			    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key5[intScrollCharIndex]);
			    		}
			    		intWaiting = 20;
					}
			}
	    break;
	
		case Key_KEY6 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					if(tmpName.length()<8 && (intKeyNo!=6 || (intKeyNo==6 && intWaiting==0))){
						intKeyNo=6;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key6[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key6.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key6[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
	
		case Key_KEY7 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					if(tmpName.length()<8 && (intKeyNo!=7 || (intKeyNo==7 && intWaiting==0))){
						intKeyNo=7;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key7[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key7.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key7[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
	
		case Key_KEY8 :
			if(scene == SCENE_MENU1)
			{
				if(menuNo==0)
				{
					// In the main list, 8 works like Down, wrapping from the last row to the
					// first.
					if(menuSelect<strMenu1.length-1)
					{
						menuSelect++;
					}
					else 
					{
						menuSelect= 0;
					}
				}
				else if(menuNo==CREDITS){
					
				}
			}else if(scene == SCENE_MENU2){
				if(menuNo==0)
				{
					// In the pause menu, 8 stops at the last row without wrapping.
					if(menuSelect<strMenu2.length-1) 
					{
						menuSelect++;
					}
				}
			}else if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					if(tmpName.length()<8 && (intKeyNo!=8 || (intKeyNo==8 && intWaiting==0))){
						intKeyNo=8;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key8[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key8.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key8[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;
			
		case Key_KEY9 :
			if(scene == SCENE_SCORE){
				if(intScoreState == 0 && tmpName.length()<8){
					if(tmpName.length()<8 && (intKeyNo!=9 || (intKeyNo==9 && intWaiting==0))){
						intKeyNo=9;
						intScrollCharIndex=0;
						tmpName.append(CharAlphaNum_Key9[intScrollCharIndex]);
					}
		    		else if(tmpName.length()<8 || (tmpName.length()==8 && intWaiting>0)){
		    			if(intScrollCharIndex<CharAlphaNum_Key9.length-1){
		    				intScrollCharIndex++;
		    			}
		    			else{intScrollCharIndex=0;}	    		
		    			tmpName.setCharAt(tmpName.length()-1, CharAlphaNum_Key9[intScrollCharIndex]);
		    		}
		    		intWaiting = 20;
				}
			}
	    break;   
	
		// Fire selects in both menus in the same way as 5, and also stops the intro sound when
		// leaving the intro.
		case Key_FIRE:
			if(scene==SCENE_MENU1){
				menuNo = menuSelect;
				MainCanvas.gamePaused = false;
				if(menuNo == START2PLAY){
					if(GameScreen.screenNo==LEVEL_PLAY) 
						GameScreen.initScreen(LEVEL_PLAY);
					else GameScreen.initScreen(LEVEL_CHOOSE);
					MainCanvas.gamePaused=false;
					MainCanvas.SCREEN = GAME_SCREEN;
				}
			}
			
			else if(scene == SCENE_MENU2){
				menuNo = menuSelect;
				if(menuNo == CONTINUE2PLAY){
					MainCanvas.gamePaused=false;
					MainCanvas.SCREEN = GAME_SCREEN;
					
				} else if(menuNo == NEWGAME){
					GameScreen.initScreen(LEVEL_CHOOSE);
					MainCanvas.gamePaused=false;
					MainCanvas.SCREEN = GAME_SCREEN;
					
				}else if(menuNo == MAINMENU){
					menuSelect = menuNo = 0;
					scene = SCENE_MENU1;
				}
			}
			else if(scene==SCENE_INTRO){
				scene = SCENE_MENU1;
				SoundPlayer.stopSound(SoundPlayer.INTRO_SOUND);
			}
		break;
		
		
		case Key_DOWN:
			if(scene==SCENE_MENU1){
				if(menuNo==0){
					if(menuSelect<strMenu1.length-1)
					{
						menuSelect++;
					}
					else 
					{
						menuSelect = 0;
					}
				}
				else if(menuNo==GAME2PLAY){
					// The last page index is (lines-1)/linesperpage; with 23 lines and 10 per
					// page, disp stops at 2. linesperpage comes from the last displayText call, so
					// the page must have been painted before this limit matches it.
					if (disp< (vecG2P.size()-1)/linesperpage){
						disp++;
					}
				}
				else if(menuNo==HOW2PLAY){
					if (disp< (vecH2P.size()-1)/linesperpage){
						disp++;
					}
				}
				else if(menuNo==HALLOFFAME){
					if (disp< (vecHOF.size()-1)/linesperpage){
						disp++;
					}
				}
				else if(menuNo==CREDITS){
					if (disp< (vecCRD.size()-1)/linesperpage){
						disp++;
					}
				}
			}
			else if(scene == SCENE_MENU2){
				if(menuNo==0)
				{
					if(menuSelect<strMenu2.length-1)
					{
						menuSelect++;
					}
					else 
					{
						menuSelect = 0;
					}
				}
			}
				
	 	break;
	 	
		case Key_UP:
			if(scene==SCENE_MENU1){
				if(menuNo==0){
					if(menuSelect>0) 
					{
						menuSelect--;
					}
					else 
					{
						menuSelect= strMenu1.length-1;
					}
				}else if(menuNo==GAME2PLAY || menuNo==HOW2PLAY || menuNo==HALLOFFAME || menuNo==CREDITS){
					if(disp> 0){
						disp--;
					}
				}
			}
			else if(scene == SCENE_MENU2){
				if(menuNo==0)
				{
					if(menuSelect>0) 
					{
						menuSelect--;
					}
					else 
					{
						menuSelect= strMenu2.length-1;
					}
				}
			}
		break;
			
		// Right soft key, shared with the # key.
		case Key_SOFTKEY2 :
		case 35 ://# button
		{
			if(scene == SCENE_SCORE){
				if(scene == SCENE_SCORE){
					// In name entry it deletes the last character, and on an empty name moves to
					// the submit prompt. At the prompt it is the "No" answer: the score is stored
					// locally only, and the main list opens with intScoreState reset.
					if(intScoreState == 0){
						if(tmpName.length()>0){
							tmpName.setLength(tmpName.length()-1);
						}else{
							intScoreState=1;						
						}
					}
					else if(intScoreState == 1){
						StoreAndScore.updateTopScore(arrName, MainCanvas.gamePoints);
						scene = SCENE_MENU1;
						menuNo = 0;
						MainCanvas.gameState= 0;
						intScoreState=0;
						
					}
				}
			}
			else if(scene==SCENE_MENU1){
				if(menuNo==HALLOFFAME){
					cntHOF=0;
					gotHOF=false;
					gettingHOF1 = false;
					gettingHOF =false;
				}
				soundSel = 0;
				menuNo = 0;
				disp = 0;
			}
		}
		break;
		// Left soft key, shared with the * key.
		case Key_SOFTKEY1:
		case 42 ://* button
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					// A non-empty name is copied to arrName and tmpName is cleared before the
					// submit prompt. On an empty name only MainCanvas.gameState is reset.
					if(tmpName.length()>0){
						arrName = tmpName.toString();
						tmpName.setLength(0);
						intScoreState=1;
					}else{
						MainCanvas.gameState= 0;
					}
				}else if(intScoreState ==1){
					try{
						// The "Yes" answer: the score is stored locally first, then a SendRequest
						// screen replaces this canvas on the display to send it.
						StoreAndScore.updateTopScore(arrName, MainCanvas.gamePoints);
						sendRequest = new SendRequest(this.midlet);
						LegendOfTheRedSamurai_S_240_320.display.setCurrent(sendRequest);
						MainCanvas.gameState= 0;
						intScoreState=0;
						
					}catch(Exception e){
						System.out.println("Softkey1 error "+e);
					}
				}
				
			}
			else if(scene==SCENE_MENU1){
				// On RED HEROES this starts the fetch that paint carries out over the following
				// frames; on the exit page it confirms leaving.
				if(menuNo==HALLOFFAME){
					if(!gettingHOF){
						gettingHOF =true;
					}
				}
					if(menuNo==EXIT){
						MainCanvas.SCREEN = EXIT_SCREEN;
					}
				}
			else if(scene == SCENE_MENU2){
					if(menuNo==EXIT){
						MainCanvas.SCREEN = EXIT_SCREEN;
					}
				}
			break;
		// Only deletes; unlike the right soft key, it never leaves name entry when the name is
		// empty.
		case Key_CANCEL:
			if(scene == SCENE_SCORE){
				if(intScoreState == 0){
					if(tmpName.length()>0){
						tmpName.setLength(tmpName.length()-1);
					}
				}
			}
		
	 	break;
	 	
		}
	}

	public void keyReleased(int keyCode) {
		
	} 
	
	public static void displayText(Graphics g, Vector txt,int linespp,int gap,int x, int y, int p){
		int maxpages = (txt.size() - 1) / linespp;
		int firstLine = linespp * p;
		int height  = y;
		String s;

		linesperpage = linespp;
		yplay = height;
		
		g.setFont(MainCanvas.fPS);
		// The two loops differ only in their end bound; the first is taken when at least one more
		// line follows this page.
		if ((firstLine + linespp) < txt.size()) {
			for (int j = firstLine; j < (firstLine + linespp); j++) {
				s = (txt.elementAt(j)).toString();
				myFont.drawString(g,s,x, height,34,true);
				height = height + gap;
				yplay = height;
			}
		} else {
			for (int j = firstLine; j < txt.size() ; j++) {
				s = (txt.elementAt(j)).toString();
				myFont.drawString(g,s, x, height,34,true);
				height = height + gap;
				yplay = height;
			}
		}		
		// A text that fits on one page gets no arrows.
		if(maxpages !=0 ){
			if(p>=0 && p<maxpages)
				g.drawImage(MainCanvas.imgAD,120,198+1,Graphics.TOP|Graphics.HCENTER);
			
			if(p>0 && p<=maxpages)
				g.drawImage(MainCanvas.imgAU,120,190+1,Graphics.TOP|Graphics.HCENTER);
		}
	}
	
	/**
	 * Greedy word wrap by pixel width, measured with myFont. Characters collect in temp2 until a
	 * space; the word and its space then join the line in temp if the combined width stays below
	 * w. Otherwise the line is emitted and the word starts a new one. A '^' emits the current line
	 * at once. Text left after the loop is emitted as one line, or as two if together it would be
	 * too wide.
	 */
	public static Vector readIntoBufferMyFont(String text, int w) {
		Vector str=new Vector(0);
		char c;
		int i = 0;
		int len = text.length();
		StringBuffer temp2 =new StringBuffer();
		StringBuffer temp =new StringBuffer();
		while(i<len) {	
			c = text.charAt(i);
			i++;
			if(c=='^') {
				if(temp!=null){
					str.addElement(temp.toString());
				}
				temp.delete(0,temp.length());
			}else if(c == ' '){					
				temp2.append(c);
				int size = myFont.getLength(temp.toString()+temp2.toString());
				if(size<w){	
					temp.append(temp2);
					temp2.delete(0, temp2.length());
				}else{
					str.addElement(temp.toString());
					temp.delete(0, temp.length());
					temp.append(temp2);
					temp2.delete(0, temp2.length());
				}
			}else{
				temp2.append(c);
			}
		}
		int sizelast = myFont.getLength(temp.toString()+temp2.toString());				
		if(sizelast<w){
			if(temp2.charAt(0)=='^'){
				temp2.deleteCharAt(0);
			}
			temp.append(temp2);
			str.addElement(temp.toString());	
		}else{
			if(temp2.charAt(0)=='^'){
				temp2.deleteCharAt(0);
			}
			str.addElement(temp.toString());
			str.addElement(temp2.toString());
		}
		return str;		
	}

	/**
	 * Builds myFont from the menu text sheet, passing the per-character tables, spacing values and
	 * the screen size w and h straight to MyFont.
	 */
	public void loadFontObject() 
	{
	byte fontWidth = 13;
	byte[] charOrder = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116,	117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 124, 63, 44, 46, 38,33, 47, 40, 41, 42, 45, 35, 37,36,58,59,95,64,126}; //For menu
	byte[] charWidths = {7, 5, 6, 6, 5, 5, 7, 6, 5, 7, 5, 4, 9, 7, 7, 4, 8, 5, 6, 7, 6, 5, 11, 7, 6, 7,6, 5, 5, 5, 5, 5, 5, 5, 1, 4, 5, 1, 7, 5, 5, 5, 5, 3, 4, 3, 5, 5, 7, 6, 6, 4, 5, 3, 5, 5, 6, 5, 5, 6, 5, 5, 1, 5, 2, 1, 6, 1, 5, 3, 3, 5, 3, 9, 9, 5, 1, 2,7,9,9};
	byte[] charHeights = {8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 10, 8, 8, 8, 8, 8, 8, 8, 8, 8, 6, 9, 6, 9, 6, 9, 9, 9, 8, 11, 9, 9, 6, 6, 6, 9, 9, 6, 6, 8, 6, 6, 6, 6, 9, 6, 8, 8, 8, 8, 8, 8, 8, 8, 8,8, 3, 8, 2, 1, 8, 9, 8, 11, 11, 4, 1, 8, 9, 11, 5, 7, 1,9,8};
	int[] charXPos = {0, 8, 14, 21, 28, 34, 40, 48, 55, 61, 69, 75, 80, 90, 98, 106, 111, 120, 126, 133, 141, 148,154, 166, 174, 181, 0, 7, 13, 19, 25, 31, 37, 43, 49, 51, 56, 62, 64, 72, 78, 84, 90, 96, 100, 105, 109,115, 121, 129, 136, 143, 0, 6, 10, 16, 22, 29, 35, 41, 48, 54, 60, 62, 68, 71, 73, 80, 82, 88, 92, 96, 102,106, 116, 126, 132, 134, 137, 145,155};
	byte extraSpaceCount = 62;
	byte lineSpacing = 1;

	int[] spc = new int[charOrder.length];
	// These loops overwrite the listed heights and fill spc for the first 80 of the 81 entries.
	// Entries 0 to 25 get height 11 and spc 1, entries 26 to 51 height 12 and spc 12, and entries
	// 52 to 79 height 12 and spc 24. The last entry keeps its listed height and spc 0.
	for(int i=0;i<26;i++) {charHeights[i]=13-2; charHeights[26+i]=13-1;spc[i]=1;spc[26+i]=12;}
	for(int i=0;i<28;i++){spc[52+i]=12*2;charHeights[52+i]=12;}
	
	myFont = new MyFont("/menutext/text.png", fontWidth, charOrder, charWidths, charHeights, charXPos,spc, extraSpaceCount, lineSpacing, w, h);
	}
	/**
	 * Draws a vertical list with rows 25 px apart from y; for the main menu at y 60, the seventh
	 * row lands at y 210. The first entry of the array passed in is relabelled on every call from
	 * GameScreen.screenNo. The selected row and the others differ only in the anchor value handed
	 * to FontPool.drawMenuString.
	 */
	void drawMenu(Graphics g, String strMenu[], int x, int y, int num){
		if(GameScreen.screenNo == LEVEL_PLAY) strMenu[0]= "CONTINUE";
		else strMenu[0]= "START";
		for(int j=0;j<strMenu.length;j++){
			if(j==num){
				FontPool.drawMenuString(g, strMenu[j], x, y+j*25, 0, Graphics.TOP|Graphics.HCENTER);
			}else{
				FontPool.drawMenuString(g, strMenu[j], x, y+j*25, 0, 0);
			}
		}
	}
}
