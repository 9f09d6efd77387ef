/*
 * Runs the level screens of the game: level select, level intro text, a step-by-step loading
 * screen, play, and game over or completion, all in fixed 240 by 320 screen coordinates.
 * initScreen sets the static screenNo and prepares that screen's data. paint draws the current
 * screen and, during loading and play, also advances its state, so one paint is one game tick.
 * keyPressed and keyReleased only set flags such as dir, intUserCanShoot and intShowOrb, which
 * paint reads on the next tick. Play uses three recycled GhostEnemy riders, a boss on even levels,
 * and shield and orb pickups from level 3. Projectiles are Arrow objects kept in shared Vectors
 * that paint moves, culls and tests for collisions.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The screen ids, key codes and the w and h dimensions used here without qualification are
 * inherited from Const.
 */
public class GameScreen implements Const 
{	
	Image imgGameover;
	/**
	 * dir is the held horizontal direction, set by keyPressed and cleared by keyReleased: 1 moves
	 * the rider left, 2 moves it right, 0 stops it. creating is the current LEVEL_LOAD step. disp
	 * is passed on to MenuScreen.displayText.
	 */
	int dir,disp,creating;
	public int RIGHT = 1;
	public int LEFT = 2;
	public int UP = 0;
	static boolean chooseLevel = true,imagesCreated = false,levelChange = true,leveltxt = true ;
	boolean drawanim1,drawanim; 
	int intGC = 0;	//frame counter, picks the two-frame animations
	Image left,right,lsel,btnshoot,rsel,shieldbtn,selbtn,imgpause;
		
	LegendOfTheRedSamurai_S_240_320 midlet;
	/**
	 * Only the level-select lock icon is loaded here; all play images are created later, one step
	 * per frame, in LEVEL_LOAD. A failed load is only printed, which leaves imgLock null.
	 */
	public GameScreen(LegendOfTheRedSamurai_S_240_320 midlet)
	{
		this.midlet = midlet;
		try
		{
			imgLock = Image.createImage("/lock.png");
		}
		catch(Exception e)
		{
			System.out.println("Error in GameScreen() = "+ e);
		}
	}
		
	public static int screenNo = 0;
	/**
	 * Sets the screen shared by every instance and does that screen's one-time setup; paint and
	 * keyPressed branch on screenNo afterwards.
	 */
	public static void initScreen(int screenNo)
	{
		GameScreen.screenNo = screenNo;
		switch (GameScreen.screenNo)
		{
			case LEVEL_CHOOSE:	//level select
				// Opening level select starts a new run at level 1, and loadNewGame resets the run
				// statistics.
				MainCanvas.level = 1;
				loadNewGame();
				break;
			case LEVEL_INTRO:	//level intro text
				// The intro for level n is strLevel[n], wrapped by MenuScreen to width 180 into
				// vecText, which paint then shows.
				vecText = MenuScreen.readIntoBufferMyFont(strLevel[MainCanvas.level], 180);
				break;
			case LEVEL_LOAD:	//loading
				// Drops the game-over image reference; the GAME_OVER setup creates it again when
				// it is needed.
				imgGameOver = null;
				break;
			case LEVEL_PLAY:	//game play
				break;
			case LEVEL_OVER:
				break;
			case GAME_OVER:	//game over / game complete
				try
				{
					// intGameOver 0 shows the ending text; the first fire press sets it to 1 to
					// show the image, and the second press calls End. Text 7 is the victory
					// message and text 8 is the defeat message.
					intGameOver = 0;
					if(gamecomplete)
						vecText = MenuScreen.readIntoBufferMyFont(strLevel[7], 140);
					else
						vecText = MenuScreen.readIntoBufferMyFont(strLevel[8], 140);
					
					imgGameOver = Image.createImage("/intro/gameover.png");
				}
				catch(Exception e)
				{
					System.out.println("error in initScreen(GAME_OVER) = "+e);
				}
				break;
		}
	}

/**
 * Each background strip is drawn twice, 240 apart, and the two copies leapfrog while scrolling.
 * enter is a one-shot flag that moves level select on to the intro.
 */
public int groundpan = 0,groundpan1=240,skypan = 0,skypan1=240;boolean enter;
	/**
	 * The rider starts off-screen at x -80 and rides in during entry.
	 */
	public int intUserX = -80, intUserY = 250,adjustpan;
	int RandomPType1, RandomPType2, RandomPType3;
	static boolean gameover = false,gamecomplete = false;
//--------------------------------------------------------------------------
		public static final String [] strLevel = {
			"Haraku, the Undead Overlord, has launched a bloody crusade on the realm of" +
			" Man. As the last of the clan of the Red Samurais, you have to defeat the" +
			" undead legions of Haraku with the aid of your trusty bow. Can you save mankind" +
			" or will you succumb to the scourge of evil?" ,			
			"The Ghost Cavalry are attacking. Prepare for mortal combat!!",			
			"Beware, for the Evil Lord himself draws near ...",			
			"May the Orb of Onami and the Shield of Akira aid you.",			
			"Akira is back with a vengeance. Be careful!",			
			"Enter the enemy dimension and smite them all!",			
			"This is the final battle. Akira must not survive!",			
			"You have done your clan great honour! Your legend will live on ... forever.",
			"The rule of Man has come to an end. Akira is victorious!"
		};
		
		/**
		 * Wrapped lines of the current intro or ending text, filled in by initScreen.
		 */
		static Vector vecText = new Vector();
//------------------------------------------------------------------------------
		/**
		 * Variable for gameover screen
		 */
		static Image imgGameOver;
		/**
		 * flag for animating gameover screen
		 */
		static int intGameOver = 0;
		
//------------------------------------------------------------------------------
		Image imgLock;
		Image imgBg, imgBg1;
		Image imgBuddha;
		/**
		 * Position of the scrolling landmark image; x wraps around, and y is set per pair of
		 * levels in LEVEL_LOAD.
		 */
		int intBuddhaX = 270,intBuddhaY = 60;
		
		Image[] imgUser = new Image[6];
		Image[] imgUserHorse = new Image[6];
		Image[] imgUserShoot = new Image[4];
		Image[] imgUserArrow = new Image[2];
		/**
		 * The first index is the ghost type: 0 holds the plain rider frames and 1 the chariot
		 * frames. imgEnemyShoot and imgEnemyDead use the same index, taken from GhostEnemy.type.
		 */
		Image[][] imgEnemy = new Image[2][6];
		Image[] imgEnemyChariot = new Image[2];
		Image[] imgEnemyHorse = new Image[6];
		Image[] imgEnemyDead = new Image[2];
		Image[][] imgEnemyShoot = new Image[2][4];
		
		Image[] imgBoss = new Image[6];
		Image[] imgBossChariot = new Image[2];
		Image[] imgBossShoot = new Image[4];
		Image[] imgEnemyArrow = new Image[2];
		
		
		static final int intHealthBarX = 2;
		static final int intHealthBarY = 2;
		Image imgHealthBar;
		
		/**
		 * Three ghosts, created in loading step 17 and then recycled through GhostEnemy.init
		 * rather than replaced.
		 */
		GhostEnemy [] ghostEnemy = new GhostEnemy[3];
		
		//User animation - Flags
		int intUserCnt = 0;
		int intUserHorseCnt = 0;
		/**
		 * 0 draws the riding cycle and 1 the shooting cycle; the shooting cycle switches back to 0
		 * when its four frames run out.
		 */
		int intUserPos = 0;
		/**
		 * Shot cooldown. 0 allows a shot; a shot sets it to 1, play counts it up on each unpaused
		 * tick, and at 8 it drops to 0, so shots are at least 8 ticks apart.
		 */
		int intUserCanShoot = 0;
		
		//User game stats
		static final int MAX_HEALTH = 3;
		/**
		 * Static, so health and lives carry over between levels; only loadNewGame restores full
		 * lives.
		 */
		static int intUserHealth = MAX_HEALTH;
		static final int MAX_USER_LIVES = 3;
		static int intUserLives = MAX_USER_LIVES;
		
		//Stat for level clear
		int intEnemyKillsCnt = 0;
		int MaxEnemyKills = 0;
		/**
		 * Kills needed to clear each level, read at index level-1 by loadLevel. On even levels,
		 * reaching the count summons the boss instead of ending the level.
		 */
		int [] MAX_ENEMY_KILLS = {20, 20, 30, 30, 40, 40};
		
		//Shield & Onami Orb
		Image[] imgShield = new Image[2];
		/**
		 * intShowShield: 0 means not spawned yet, 1 a falling pickup, 2 taken or missed. Only
		 * loadLevel sets it back to 0, so each level has at most one shield.
		 */
		boolean userIsShielded = false;
		int intShieldX, intShieldY;
		int intShowShield = 0;
		int cntShield = 0;
		Image[] imgOrb = new Image[2];
		/**
		 * Orb stock, static so it carries across levels; loadNewGame clears it.
		 */
		static int intNoOfOrbs = 0;
		int intOrbX, intOrbY;
		/**
		 * intShowOrb: 0 means not spawned, 1 a falling pickup, 2 finished, 3 an orb blast in
		 * progress after KEY_NUM0.
		 */
		int intShowOrb = 0;
		int cntOrb = 0;
		

		//Boss	
		boolean bUserEntry = true;	
		boolean bUserHit = false;	
		/**
		 * Boss phase: 0 ghosts fight, 1 ghosts ride off, 2 boss rides in, 3 boss fight, 4 boss
		 * rides out.
		 */
		int intShowBoss = 0;
		
		
		/**
		 * Shared by paint, updateBoss and GhostEnemy.update; loadLevel replaces all three with
		 * empty Vectors.
		 */
		Vector vecUserArrows = new Vector();
		Vector vecEnemyMissiles = new Vector();
		Vector vecBossMissiles = new Vector();
		
		/**
		 * Position of one projectile, used for player arrows and for both kinds of shuriken. dir
		 * matters only for boss shurikens: 0 drifts left and any other value drifts right.
		 */
		class Arrow
		{
			Arrow(int x, int y)
			{
				this.x = x;
				this.y = y;
			}
			Arrow(int x, int y, int dir)
			{
				this.x = x;
				this.y = y;
				this.dir = dir;
			}
			int x;
			int y;
			int dir;
		}
		
		/**
		 * Starts a new rider entry with full health and no cooldown. loseLife is true only when
		 * the rider has just been knocked out in play.
		 */
		public void initUser(boolean loseLife)
		{
			intUserCanShoot = 0;
			intUserX = -80;
			intUserHealth = MAX_HEALTH;
			bUserEntry = true;
			if(loseLife)
			{
				// When the last life goes, lives reaches 0 and the game-over screen opens; the
				// health reset above has already happened.
				intUserLives--;
				if(intUserLives==0)
				{
					System.out.println("gameover");
					gameover = true;
					gamecomplete = false;
					initScreen(GAME_OVER);
				}
			}
		}
		
		/**
		 * Puts the boss off-screen on the left with full health (10 points of 3 hits each) and
		 * clears its timers. loadLevel calls this on every level.
		 */
		public void initBoss()
		{
			intShowBoss = 0;		
			bBossShoot = false;
			cntBossShoot = 0;
			bBossMove = false;
			intBossMove = 0;
			cntBossMove = 0;
			bBossHit = false;
			intBossHealth = MAX_BOSS_HEALTH;
			intBossHealthCnt = 0;
			intBossX = -100;
			intBossY = 120;
			cntBossHorse = 0;
			bossPos = 0;
			cntBoss = 0;
		}
		
		/**
		 * On the play screen all drawing comes first and the update block runs last, so the
		 * sprites on screen show the state left by the previous tick.
		 */
		public void paint(Graphics g)
		{
			// intGC advances only while the game is unpaused, so two-frame flicker and the orb
			// flash freeze during a pause.
			if(!MainCanvas.gamePaused)
				intGC++;
			
			g.setClip(0,0,w,h);
			g.setColor(0,0,0);
			g.fillRect(0,0,w,h);
			
			switch (screenNo)
			{
				case LEVEL_CHOOSE:	//level select
					g.setClip(0,0,w,h);
					g.drawImage(MenuScreen.imgMenuBg, 0, 0, Graphics.TOP | Graphics.LEFT);
					for(int i = 0; i  < 6;i++)
					{
						// Level numbers above currlevel, the highest unlocked level, get a lock.
						// With currlevel 2, levels 3 to 6 are locked.
						if( i > MainCanvas.currlevel-1)
						{
							g.drawImage(imgLock,100 - (FontPool.getLength((("LEVEL "+(i+1)))))/2, 81+i*25, Graphics.TOP | Graphics.LEFT);
						}
						if(i == MainCanvas.level -1)
							FontPool.drawMenuString(g, "LEVEL "+(i+1), 120, 80+i*25, 0,17);
						else
							FontPool.drawMenuString(g, "LEVEL "+(i+1), 120, 80+i*25, 0,0);
					}
					if(enter == true)
					{
						enter = false;
						initScreen(LEVEL_INTRO);
					}
					break;
				case LEVEL_INTRO:	//level intro text
					g.drawImage(MenuScreen.imgMenuBg, 0, 0, Graphics.TOP | Graphics.LEFT);
					g.setColor(0,0,0);
					FontPool.drawMenuString(g, "LEVEL "+MainCanvas.level, 120, 60, 0,17);
					MenuScreen.displayText(g,vecText,10,14,40,100,disp);
					g.drawImage(MenuScreen.pressjoy, 120, 318, Graphics.BOTTOM | Graphics.HCENTER);
					break;
				case LEVEL_LOAD:	//loading, one resource step per frame
					try
					{
						g.drawImage(MenuScreen.imgMenuBg, 0, 0, Graphics.TOP | Graphics.LEFT);
						g.setColor(0,0,0);
						g.drawString("loading", 120, 228, Graphics.BOTTOM | Graphics.HCENTER);
						// The progress bar grows 3 px each way from x 120 per step: at creating 10
						// it spans x 90 to 150, and at 20 it spans x 60 to 180.
						g.fillRect(120-3*creating,230,3*(2*creating),2);
						// Steps 2, 3 and 18 to 20 load nothing and only advance the bar. If a step
						// throws, the outer catch skips creating++, so the same step runs again on
						// the next paint.
						switch (creating)
						{
							case 0:
								for(int i = 0; i < imgUser.length; i++)
								{
									imgUser[i] = Image.createImage("/redsam/user_" + (i + 1) + ".png");
									imgUserHorse[i] = Image.createImage("/redsam/user_horse_" + (i + 1) + ".png");
								}
								break;
							case 1:
								// Button images have their own catch, so a missing button image
								// does not stall loading.
								try
								{
									left = Image.createImage("/buttons/left.png");
									right = Image.createImage("/buttons/right.png");								
									lsel = Image.createImage("/buttons/lsel.png");
									rsel = Image.createImage("/buttons/rsel.png");
									shieldbtn = Image.createImage("/buttons/bshield.png");								
									selbtn = Image.createImage("/buttons/selbtn.png");
									imgpause = Image.createImage("/buttons/pause.png");
									btnshoot = Image.createImage("/buttons/btnshoot.png");					
								}
								catch (Exception e){}
								break;
							case 4:
								for(int i = 0; i < imgUserShoot.length; i++)
								{
									imgUserShoot[i] = Image.createImage("/redsam/user_shoot_" + (i + 1) + ".png");
								}
								break;
							case 5:
								imgUserArrow[0] = Image.createImage("/redsam/user_arrow1.png");
								imgUserArrow[1] = Image.createImage("/redsam/user_arrow2.png");
								break;
							case 6:
								for(int i = 0; i < imgEnemyHorse.length; i++)
								{
									imgEnemyHorse[i] = Image.createImage("/redsam/enemy_horse_" + (i + 1) + ".png");
								}
								break;
							case 7:
								for(int i = 0; i < imgEnemyChariot.length; i++)
								{
									imgEnemyChariot[i] = Image.createImage("/redsam/chariot_enemy_hit_" + (i + 1) + ".png");
								}
								break;
							case 8:
								// Levels share backgrounds in pairs. Levels 3 and 4 load no
								// landmark, which is why play skips drawing imgBuddha on those
								// levels.
								if(MainCanvas.level == 1 || MainCanvas.level == 2)
								{
									imgBg = Image.createImage("/redsam/bg_a1.png");
									imgBg1 = Image.createImage("/redsam/bg_a2.png");
									imgBuddha = Image.createImage("/redsam/bg_buddha.png");
									intBuddhaY = 10;
								}
								else if(MainCanvas.level == 3 || MainCanvas.level == 4)
								{
									imgBg = Image.createImage("/redsam/bg_b1.png");
									imgBg1 = Image.createImage("/redsam/bg_b2.png");
								}
								else if(MainCanvas.level == 5 || MainCanvas.level == 6)
								{
									imgBg = Image.createImage("/redsam/bg_c1.png");
									imgBg1 = Image.createImage("/redsam/bg_c2.png");
									imgBuddha = Image.createImage("/redsam/bg_house.png");
									intBuddhaY = 43;
								}
								break;
							case 9:
								for(int i = 0; i < imgEnemyShoot[0].length; i++)
								{
									imgEnemyShoot[0][i] = Image.createImage("/redsam/enemy_shoot_" + (i + 1) + ".png");
								}
								break;
							case 10:
								for(int i = 0; i < imgEnemyShoot[1].length; i++)
								{
									imgEnemyShoot[1][i] = Image.createImage("/redsam/chariot_enemy_shoot_" + (i + 1) + ".png");
								}
								break;
							case 11:
								imgEnemyArrow[0] = Image.createImage("/redsam/shurikens_1.png");
								imgEnemyArrow[1] = Image.createImage("/redsam/shurikens_2.png");
								break;
							case 12:
								for(int i = 0; i < imgEnemy[0].length; i++)
								{
									imgEnemy[0][i] = Image.createImage("/redsam/enemy_" + (i + 1) + ".png");
								}
								break;
							case 13:
								for(int i = 0; i < imgEnemy[1].length; i++)
								{
									imgEnemy[1][i] = Image.createImage("/redsam/chariot_enemy_" + (i + 1) + ".png");
								}
								break;
							case 14:
								imgEnemyDead[0] = Image.createImage("/redsam/enemy_dead.png");
								imgEnemyDead[1] = Image.createImage("/redsam/chariot_enemy_dead.png");
								break;
							case 15:
								// Resets all level state and, on even levels, loads the boss
								// frames. It needs MainCanvas.level to be set already.
								loadLevel(MainCanvas.level);
								break;
							case 16:
								imgHealthBar = Image.createImage("/redsam/healthbar.png");
								imgShield[0] = Image.createImage("/redsam/shield_1.png");
								imgShield[1] = Image.createImage("/redsam/shield_2.png");
								imgOrb[0] = Image.createImage("/redsam/onami_1.png");
								imgOrb[1] = Image.createImage("/redsam/onami_2.png");
								break;
							case 17:
								// Staggered off-screen starts on both sides with a fixed type and
								// direction; random ones come from init when a ghost respawns.
								ghostEnemy[0] = new GhostEnemy(-100, 80, 0, 1);
								ghostEnemy[1] = new GhostEnemy(250, 120, 0, 0);
								ghostEnemy[2] = new GhostEnemy(-150, 160, 1, 1);
								break;							
							default:
													
						}
						// The paint with creating at 20 loads nothing, resets creating to 0 for
						// the next level and starts play, so loading takes 21 paints.
						if(creating<20)
							creating++;
						else
						{
							imagesCreated = true;
							MainCanvas.gamePaused = false;
							creating = 0;
							initScreen(LEVEL_PLAY);
						}
						// The riding preview uses imgUser and imgUserHorse from step 0, so it only
						// starts once creating has moved past 1.
						if(creating > 1)
						{
							int horseX = 80;
							int horseY = 120;
							intUserHorseCnt++;
							if(intUserHorseCnt==imgUserHorse.length)
								intUserHorseCnt=0;
							g.drawImage(imgUserHorse[intUserHorseCnt], horseX, horseY, Graphics.TOP | Graphics.LEFT);
							intUserCnt++;
							if(intUserCnt >= imgUser.length)
								intUserCnt = 0;
							g.drawImage(imgUser[intUserCnt], horseX+18, horseY, Graphics.TOP | Graphics.LEFT);
						}
					}
					catch(Exception e){}
					break;
				case LEVEL_PLAY:	//game play
					// Sky scrolls 1 px per tick and ground 6 px per tick, which gives a parallax
					// effect.
					g.drawImage(imgBg, skypan, 0,Graphics.TOP|Graphics.LEFT);
					g.drawImage(imgBg, skypan1, 0,Graphics.TOP|Graphics.LEFT);
					
					// No landmark image is loaded for levels 3 and 4.
					if(MainCanvas.level!=3 && MainCanvas.level!=4)
					{
						g.drawImage(imgBuddha, intBuddhaX , intBuddhaY, Graphics.TOP | Graphics.LEFT);
					}
					
					g.drawImage(imgBg1, groundpan, 320,Graphics.BOTTOM|Graphics.LEFT );
					g.drawImage(imgBg1, groundpan1, 320,Graphics.BOTTOM|Graphics.LEFT );				
					
					
					// While an orb blast runs, every even tick blacks out the backgrounds before
					// the sprites are drawn, so the screen flashes.
					if(intShowOrb == 3 && intGC%2==0)
					{
						g.setColor(0,0,0);
						g.fillRect(0,0,w,h);
					}
					
					if(!MainCanvas.gamePaused)
					{
						groundpan -= 6;
						groundpan1 -= 6;
						// A copy that passes -240 moves to 240 right of its partner. Example:
						// after 41 ticks groundpan is -246 and groundpan1 is -6, so groundpan
						// becomes 234 and the seam stays closed.
						if(groundpan < -240)
							groundpan = groundpan1 + 240;
						if(groundpan1 < -240)
							groundpan1 = groundpan + 240;
						
						intBuddhaX--;
						if(intBuddhaX < -50)
						{
							// The landmark re-enters at x 290 to 319, just past the right edge.
							intBuddhaX = random(30,290);
						}
						
						skypan -= 1;
						skypan1 -= 1;
						if(skypan < -240)
							skypan = skypan1 + 240;
						if(skypan1 < -240)
							skypan1 = skypan + 240;
					}
					
					// The ghosts must exist here, which only loading step 17 ensures.
					for(int i=0; i<ghostEnemy.length; i++)
					{
						ghostEnemy[i].draw(g);
					}
					
					// The boss is drawn from riding in (phase 2) through riding out (phase 4).
					if(intShowBoss>=2)
						drawBoss(g);
						
					if(!MainCanvas.gamePaused)
					{
						intUserHorseCnt++;
						if(intUserHorseCnt==imgUserHorse.length)
							intUserHorseCnt=0;
					}
					g.drawImage(imgUserHorse[intUserHorseCnt], intUserX, intUserY, Graphics.TOP | Graphics.LEFT);
					if(!MainCanvas.gamePaused)
					{
						// intUserCnt is shared by both rider poses; each pose wraps it at its own
						// frame count below.
						intUserCnt++;
					}
					
					// The rider is hidden while health is 0 and for the one tick after a hit,
					// which makes it blink.
					if(intUserPos == 0)
					{
						if(intUserCnt >= imgUser.length)
							intUserCnt = 0;
						if(!bUserHit && intUserHealth>0)
							g.drawImage(imgUser[intUserCnt], intUserX+18, intUserY, Graphics.TOP | Graphics.LEFT);
					}
					else if(intUserPos == 1)
					{
						// The 4-frame shooting cycle ends the shooting pose.
						if(intUserCnt >= imgUserShoot.length)
						{
							intUserCnt = 0;
							intUserPos = 0;	
						}
						if(!bUserHit && intUserHealth>0)
							g.drawImage(imgUserShoot[intUserCnt], intUserX+18, intUserY, Graphics.TOP | Graphics.LEFT);
					}
					
					//Draw user shielded
					if(userIsShielded)
					{
						// Counts painted frames while shielded; at 100 the shield drops. The count
						// is reset only by loadLevel.
						cntShield++;
						if(cntShield==100)
							userIsShielded = false;
						//draw shield graphic
						g.drawImage(imgShield[intGC%2], intUserX+37, intUserY, Graphics.BOTTOM | Graphics.HCENTER);
					}
					
					//Show arrows
					for(int i=0; i<vecUserArrows.size(); i++)
					{
						Arrow a = (Arrow)vecUserArrows.elementAt(i);
						g.drawImage(imgUserArrow[intGC%2], a.x, a.y, Graphics.TOP | Graphics.LEFT);
						
						if(!MainCanvas.gamePaused)
							a.y-=5;
						
						// Arrows fly up 5 px per tick and are removed above y 40. The i-- keeps
						// the loop from skipping the element that moves into slot i.
						if(a.y < 40)	//Arrow outside view
							vecUserArrows.removeElementAt(i--);
						else
							vecUserArrows.setElementAt(a, i);
					}

					//Show shurikens
					for(int i=0; i<vecEnemyMissiles.size(); i++)
					{
						// Ground shurikens fall 10 px per tick and are culled below y 320. When
						// paused they show frame 0.
						Arrow a = (Arrow)vecEnemyMissiles.elementAt(i);
						int frame = 0;
						if(!MainCanvas.gamePaused)
							frame = intGC%2;
						g.drawImage(imgEnemyArrow[frame], a.x, a.y, Graphics.TOP | Graphics.LEFT);
						
						if(!MainCanvas.gamePaused)
							a.y+=10;
						
						if(a.y > 320)	//Arrow outside view
							vecEnemyMissiles.removeElementAt(i--);
						else
							vecEnemyMissiles.setElementAt(a, i);
					}
					
					//Show Boss shurikens
					for(int i=0; i<vecBossMissiles.size(); i++)
					{
						Arrow a = (Arrow)vecBossMissiles.elementAt(i);
						
						int frame = 0;
						if(!MainCanvas.gamePaused)
							frame = intGC%2;
						g.drawImage(imgEnemyArrow[frame], a.x, a.y, Graphics.TOP | Graphics.LEFT);				
											
						//Update arrow co-ordinates
						if(!MainCanvas.gamePaused)
						{
							// Each boss throw makes a pair with dir 0 and dir 1, so the two
							// shurikens spread 4 px per tick each way while falling 10.
							if(a.dir==0)
								a.x-=4;
							else
								a.x+=4;
							a.y+=10;
						}
						
						if(a.y > 320)	//Arrow outside view
							vecBossMissiles.removeElementAt(i--);
						else
							vecBossMissiles.setElementAt(a, i);
					}
					
					//Show shield collectible
					if(intShowShield==1 && !userIsShielded)
					{
						// Drawn only until it is claimed; the position update lives in the update
						// block.
						g.drawImage(imgShield[0], intShieldX, intShieldY, Graphics.TOP | Graphics.LEFT);
					}
					
					//Show Onami Orb collectible
					if(intShowOrb==1)
					{
						g.drawImage(imgOrb[intGC%2], intOrbX, intOrbY, Graphics.TOP | Graphics.LEFT);
					}
					
					//Draw stats
					g.drawImage(imgHealthBar, intHealthBarX, intHealthBarY, Graphics.TOP | Graphics.LEFT);
					//draw user health
					g.setColor(255, 0, 0);
					// Each of the three slots is a life; the last living slot shrinks 5 px per
					// lost health. Example: lives 2 and health 1 give slot 0 at 15 px wide and
					// slot 1 at 5 px, and slot 2 is not drawn.
					for(int i=0; i<MAX_HEALTH; i++)
					{
						int damage = 0;
						if(i == intUserLives-1)
							damage = (5*(MAX_HEALTH-intUserHealth));
						
						if(i < (intUserLives))
						{
							g.fillRect(intHealthBarX+14+(10+6)*i, intHealthBarY+8, 15-damage, 4);
						}
					}
					
					// With the -100 shift, the orb counter box at x 212 lands at screen x 112 to
					// 140; the shift is undone right after.
					g.translate(-100, 0);
					g.setColor(255, 255, 255);
					g.fillRect(212, 0, 28, 15);
					g.drawImage(imgOrb[1], 215, 2, Graphics.TOP | Graphics.LEFT);
					
					//draw number of Onami Orbs
					MenuScreen.myFont.drawString(g, intNoOfOrbs+"", 238, 2, 36, true);
					
					g.translate(+100, 0);
					
					g.setClip(0,0,w,h);
					
							
					if(!MainCanvas.gamePaused)
					{
						//*** Onami Orb effect update code ***
						if(intShowOrb==3 && intGC%2==0)
						{
							// cntOrb counts only even ticks, so the blast strikes on the eleventh
							// even tick, about 22 ticks after it starts.
							if(cntOrb<10)
							{
								cntOrb++;
							}
							else
							{
								intShowOrb = 2;
								
								//If still normal enemies present, destroy them
								if(intShowBoss==0)
								{
									// Ghosts are set straight to health 0, so intEnemyKillsCnt,
									// which rises only on arrow hits in GhostEnemy.update, does
									// not change.
									for(int i=0; i<ghostEnemy.length; i++)
									{
										ghostEnemy[i].health = 0;
									}
								}
								else if(intShowBoss==3)
								{
									// During the fight the blast costs the boss one whole health
									// point and clears any partial hits.
									intBossHealthCnt = MAX_BOSS_HEALTH_CNT;
									if(intBossHealthCnt==MAX_BOSS_HEALTH_CNT)
									{
										intBossHealth--;
										intBossHealthCnt = 0;
									}
								}
								
							}
						}
						
						//update ghosts
						for(int i=0; i<ghostEnemy.length; i++)
						{
							// Ghosts move only in phase 0. In phase 1 they ride off to the right,
							// and from phase 2 on they stay parked off-screen.
							if(intShowBoss==0)
							{
								ghostEnemy[i].update();	
							}
							else if(intShowBoss==1)
							{
								ghostEnemy[i].exitCanvas();
							}
						}

						//If user entry enabled
						if(bUserEntry)
						{
							// Entering from -80 at 4 px per tick takes 30 ticks to reach 40.
							// During entry, movement, shooting and hits are all blocked.
							if(intUserX < 40)
								intUserX +=4;
							else
								bUserEntry = false;
						}

						//if user presses left arrow
						if(intUserX > -20 && dir==1)
							intUserX -= 6;
						//if user presses right arrow
						else if(intUserX+66 < 250 && dir==2)
							intUserX += 6;
						
						//Code for user hit collision
						bUserHit = false;
						// Movement stops at x -20 on the left and 184 on the right. Example: from
						// 40 moving right in 6 px steps, 178 is still below 184 so it becomes 184,
						// and then it stops. bUserHit is cleared each tick before the tests.
						if(!userIsShielded && !bUserEntry && intUserHealth>0)
						{
							for(int i=0; i<vecEnemyMissiles.size(); i++)
							{
								Arrow a = (Arrow)vecEnemyMissiles.elementAt(i);   
								// bUserHit limits damage to one point per tick.
								if(!bUserHit && collided(intUserX+18, intUserY+10, 30, 25, a.x+2, a.y+2, 7, 7))
								{
									intUserHealth--;
									vecEnemyMissiles.removeElementAt(i);
									bUserHit = true;
								}
							}
							
							for(int i=0; i<vecBossMissiles.size(); i++)
							{
								Arrow a = (Arrow)vecBossMissiles.elementAt(i);   
								if(!bUserHit && collided(intUserX+18, intUserY+10, 46, 25, a.x+2, a.y+2, 7, 7))
								{
									intUserHealth--;
									vecBossMissiles.removeElementAt(i);
									bUserHit = true;
								}
							}
						}
						
						//If User loses a life
						if(intUserHealth==0)
						{
							// A knocked-out rider's horse rides off left 4 px per tick; once at
							// -80, initUser(true) takes a life and starts a new entry.
							if(intUserX>-80)
							{
								intUserX-=4;
							}
							else
							{
								initUser(true);
							}
						}	

						
						if(intShowBoss==0)
						{
							//If level cleared, check for current level
							if(intEnemyKillsCnt>=MaxEnemyKills)
							{
								// Even levels go to the ghost exit and then the boss. Odd levels
								// move straight to the next intro and raise currlevel if needed.
								if(MainCanvas.level%2 == 0)
									intShowBoss = 1;
								else
								{
									if(MainCanvas.level<6)
									{
										MainCanvas.level++;
										MainCanvas.currlevel=Math.max(MainCanvas.currlevel, MainCanvas.level);
										initScreen(LEVEL_INTRO);
									}
									else
									{
										gameover = true;
										gamecomplete = true;
										initScreen(GAME_OVER);
									}
								}
							}
							//If - level 3 or higher, allow shield and Onami Orb
							if(MainCanvas.level>=3)
							{
								//*** Shield update code ***
								if(intEnemyKillsCnt==(MaxEnemyKills/2) && intShowShield == 0)
								{
									// From level 3 on, the shield spawns at exactly half the kill
									// target and the orb at 10 kills short of it. Example: level 3
									// needs 30, so 15 and 20. Both appear at x 10 to 229 and y
									// -20.
									intShowShield = 1;
									intShieldX = random(240-20,10);
									intShieldY = -20;
								}
								//*** Onami Orb Update Code ***
								else if(intEnemyKillsCnt==MaxEnemyKills-10 && intShowOrb == 0)
								{
									intShowOrb = 1;
									intOrbX = random(240-20,10);
									intOrbY = -20;
								}
							}
							
							//*** Shield update code ***
							if(intShowShield == 1)
							{
								//Collision
								if(collided(intUserX+25, intUserY, 20, 30, intShieldX, intShieldY, 11, 16))
								{
									// Shield and orb pickups fall 5 px per tick and count as
									// missed past y 320. They are updated only in phase 0.
									userIsShielded = true;
									intShowShield = 2;
								}
								if(intShieldY < 320)
								{
									intShieldY +=5;
								}
								else
								{
									intShowShield = 2;
								}
							}
							
							//*** Onami Orb Update Code ***
							if(intShowOrb == 1)
							{
								//Collision
								if(collided(intUserX+25, intUserY, 20, 30, intOrbX, intOrbY, 10, 5))
								{
									//Give user one more onami orb
									intNoOfOrbs++;
									intShowOrb = 2;
								}
								if(intOrbY < 320)
								{
									intOrbY +=5;
								}
								else
								{
									intShowOrb = 2;
								}	
							}
						}
						
						//If boss mode
						if(intShowBoss==1)
						{
							// Phase 1 waits until every ghost has reached the exit x before the
							// boss enters.
							intShowBoss = 2;
							for(int i=0; i<ghostEnemy.length; i++)
							{
								if(ghostEnemy[i].x < GhostEnemy.EXIT_CANVAS_X)
									intShowBoss = 1;
							}
						}
						else if(intShowBoss>=2)
						{
							updateBoss();
						}
						
						//Code for actual shooting
						if(intUserCanShoot>0 && intUserCanShoot<8)
						{
							// Counts 1 up to 8, one step per unpaused tick, then resets to 0.
							intUserCanShoot++;					
						}
						else
							intUserCanShoot = 0;
					}
					if(MainCanvas.gamePaused)
					{
						// The pause banner overlays the frozen scene; the update block above was
						// skipped.
						g.setColor(255, 255, 255);
						g.fillRect(0, 154, 240, 12);
						MenuScreen.myFont.drawString(g, "Paused", 120, 155, 33, true);
					}
					break;
				case GAME_OVER:	//game over / game complete
					// First phase shows the ending text, second the game-over image with the press
					// prompt.
					if(intGameOver==0)
					{
						g.drawImage(MenuScreen.imgMenuBg, 0, 0, Graphics.TOP | Graphics.LEFT);		
						g.setColor(0,0,0);
						MenuScreen.displayText(g,vecText,10,14,40,100,disp);
					}
					else
					{
						g.drawImage(imgGameOver, 0, 0, Graphics.TOP| Graphics.LEFT);
						g.drawImage(MenuScreen.pressjoy, 120, 318, Graphics.BOTTOM| Graphics.HCENTER);
					}
					break;
			}
		}
			
		//----------------------------
		public void updateBoss()
		{
			// Phase 2 rides in from -100 at 5 px per tick and reaches 50 after 30 ticks. Phase 3
			// shoots, wanders and takes hits. Phase 4 rides out right to 270, then moves on to the
			// next level, or completes the game after level 6.
			if(intShowBoss==2)
			{
				//Boss rides in						
				if(intBossX < 50)
					intBossX += 5;
				else
					intShowBoss = 3;
			}
			else if(intShowBoss==3)
			{
				//Boss shoot shurikens - Animation	
				if(!bBossShoot)
				{
					// After 10 waiting ticks it throws a diverging pair and starts the shoot pose;
					// drawBoss restarts the wait once that pose ends.
					if(cntBossShoot<10)
						cntBossShoot++;
					else
					{
						bBossShoot = true;
						cntBoss = 0;
						bossPos = 1;
						vecBossMissiles.addElement(new Arrow(intBossX+30, intBossY+15,0));
						vecBossMissiles.addElement(new Arrow(intBossX+30, intBossY+15,1));
					}
				}
				
				//Boss moves around on canvas
				if(!bBossMove)
				{
					// Waits 2 ticks, then picks a direction from 0 to 3 and a target x of 25 to
					// 214 and y of 80 to 159.
					if(cntBossMove<2)
						cntBossMove++;
					else
					{
						cntBossMove = 0;
						bBossMove = true;
						intBossMove = random(4,0);
						maxBossX = random(240-50, 25);
						maxBossY = random(80,80);
					}
				}
				else
				{
					// Case 0 moves up, 1 down, 2 right and 3 left, at 3 px per tick. If the target
					// already lies behind the boss in that direction, the move ends at once.
					switch(intBossMove)
					{
						case 0:
							if(intBossY > maxBossY)
								intBossY -= 3;
							else
								bBossMove = false;
							break;
						case 1:
							if(intBossY < maxBossY)
								intBossY += 3;
							else
								bBossMove = false;
							break;
						case 2:
							if(intBossX < maxBossX)
								intBossX += 3;
							else
								bBossMove = false;
							break;
						case 3:
							if(intBossX > maxBossX)
								intBossX -= 3;
							else
								bBossMove = false;
							break;
						default:
							
					}
	
				}
				
				//Check for collision with boss
				if(!bBossHit)
				{
					// Each arrow hit scores 30 and removes the arrow; every 3 hits cost one of the
					// 10 health points, so 30 hits defeat the boss. bBossHit blocks checks until
					// drawBoss clears it.
					for(int i=0; i<vecUserArrows.size(); i++)
					{
						Arrow a = (Arrow)vecUserArrows.elementAt(i);
						if(collided(a.x, a.y, 10, 10, intBossX+26, intBossY+3, 16, 18))
						{
							MainCanvas.gamePoints += 30;
							bBossHit = true;
		
							intBossHealthCnt++;
							if(intBossHealthCnt==MAX_BOSS_HEALTH_CNT)
							{
								intBossHealth--;
								intBossHealthCnt = 0;
							}
							
							vecUserArrows.removeElementAt(i);
						}
					}
				}
				
				//Update health of Boss
				if(intBossHealth==0)
					intShowBoss = 4;
			}
			else if(intShowBoss==4)
			{
				//Boss rides out
				if(intBossX < 270)
					intBossX+=5;
				else
				{
					// to next level if available
					if(MainCanvas.level<6)
					{
						// Raises the unlocked level so level select can reach it.
						MainCanvas.level++;
						MainCanvas.currlevel = Math.max(MainCanvas.currlevel, MainCanvas.level);
						initScreen(LEVEL_INTRO);
					}
					else
					{
						gameover = true;
						gamecomplete = true;
						initScreen(GAME_OVER);
					}
				}		
			}
		}
		//----------------------------
		
		final int MAX_BOSS_HEALTH = 10;
		int intBossHealth = MAX_BOSS_HEALTH;
		final int MAX_BOSS_HEALTH_CNT = 3;
		int intBossHealthCnt = 0;
		int intBossX = -100, intBossY = 60;
		int cntBossHorse = 0;
		int bossPos = 0;
		int cntBoss = 0;
		boolean bBossShoot = false;
		int cntBossShoot = 0;
		boolean bBossMove = false;
		int intBossMove = 0;
		int cntBossMove = 0;
		int maxBossX, maxBossY;
		boolean bBossHit = false;
		/**
		 * Draws two horse sprites, then the boss in its current pose, or the wrecked chariot once
		 * its health is 0.
		 */
		public void drawBoss(Graphics g)
		{
			//draw horses
			if(!MainCanvas.gamePaused)
				cntBossHorse++;
			if(cntBossHorse==imgEnemyHorse.length)
				cntBossHorse=0;
			g.drawImage(imgEnemyHorse[cntBossHorse], intBossX+45, intBossY-7, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgEnemyHorse[cntBossHorse], intBossX+37, intBossY-1, Graphics.TOP | Graphics.LEFT);
			
			if(!MainCanvas.gamePaused)
				cntBoss++;
			
			//draw character
			if(intBossHealth>0)
			{
				if(bossPos == 0)
				{
					if(cntBoss >= imgBoss.length)
						cntBoss = 0;
					if(!bBossHit && intShowBoss<4)
					{
						g.drawImage(imgBoss[cntBoss], intBossX, intBossY, Graphics.TOP | Graphics.LEFT);					
					}
				}
				else if(bossPos == 1)
				{
					// When the shoot pose ends, the shoot timers reset, so updateBoss waits
					// another 10 ticks before the next throw.
					if(cntBoss >= imgBossShoot.length)
					{
						bBossShoot = false;
						cntBossShoot = 0;
						cntBoss = 0;
						bossPos = 0;	
					}
					if(!bBossHit && intShowBoss<4)
					{
						g.drawImage(imgBossShoot[cntBoss], intBossX, intBossY, Graphics.TOP | Graphics.LEFT);
					}
				}	
				// Clearing the flag here, after drawing, hides the boss for one frame per hit and
				// re-enables hit checks.
				bBossHit = false;
			
				//draw boss health bar
				g.setColor(255, 0, 0);
				// The red fill is 3 px per health point inside a 30 px outline, so full health 10
				// fills it.
				g.fillRect(intBossX+19, intBossY-7, intBossHealth*3, 5);
				g.setColor(0,0,0);
				g.drawRect(intBossX+19, intBossY-7, 30, 5);
			}
			//If Dead
			else
			{
				// The dead boss cycles the 2 chariot-hit frames.
				if(cntBoss >= imgBossChariot.length)
					cntBoss = 0;
				g.drawImage(imgBossChariot[cntBoss], intBossX, intBossY, Graphics.TOP|Graphics.LEFT);
			}
		}
		
		/**
		 * Ends the run. Scores go to the high-score entry screen, otherwise play returns to the
		 * main menu.
		 */
		public void End()
		{
			MenuScreen.intScoreState = 1;
			RMS.readscore(RMS.names,RMS.scores);
			// Only a score above at least one of the five stored scores opens the TopScore screen.
			if(MainCanvas.gamePoints <= RMS.scores[0] && MainCanvas.gamePoints <= RMS.scores[1] && MainCanvas.gamePoints <= RMS.scores[2] && MainCanvas.gamePoints <= RMS.scores[3] && MainCanvas.gamePoints <= RMS.scores[4] )
			{
				MainCanvas.gamePaused = true;
				MenuScreen.menuNo = 0;
				MenuScreen.menuSelect=0;
				MainCanvas.SCREEN = MENU_SCREEN;
				MenuScreen.scene = SCENE_MENU1;
				
			}
			else
			{
				midlet.topscore = new TopScore(midlet); 
				midlet.display.setCurrent(midlet.topscore);
			}
			
		}
		
		/**
		 * Maps keys to actions per screen. Play actions are ignored while paused, during entry and
		 * while the rider is knocked out.
		 */
		public void keyPressed(int keyCode) 
		{
			switch(keyCode)
			{
				case Canvas.KEY_NUM0:
					// Spends one orb to start the blast; it cannot restart while a blast is
					// already running.
					if(screenNo == LEVEL_PLAY && !MainCanvas.gamePaused && intNoOfOrbs > 0 && intShowOrb != 3)
					{
						intNoOfOrbs--;
						intShowOrb = 3;
						cntOrb = 0;
					}
		   			break;

				case Key_LEFT:
				case Canvas.KEY_NUM4:
					switch(screenNo)
					{
						case LEVEL_PLAY:
							// dir 1 moves left; the move is applied on each play tick until
							// release.
							if(!MainCanvas.gamePaused && !bUserEntry && intUserHealth>0)
							{
								dir=1;
								adjustpan = 1;
							}
							break;
					}
					break;
				
				case Key_RIGHT:
				case Canvas.KEY_NUM6:
					switch(screenNo)
					{
						case LEVEL_PLAY:
							if(!MainCanvas.gamePaused && !bUserEntry && intUserHealth>0)
							{
								dir = 2;
								adjustpan = 1;
							}
							break;
					}
					break;
				
				case Key_UP:
				case Canvas.KEY_NUM2:
					switch(screenNo)
					{
						case LEVEL_CHOOSE:
							// Up wraps from level 1 to the highest unlocked level, and down wraps
							// back to 1, so locked levels cannot be chosen.
							if(MainCanvas.level > 1)
								MainCanvas.level--;
							else 
								MainCanvas.level = MainCanvas.currlevel;
							break;
						
					}
					
					break;
				case Key_DOWN:
		   		case Canvas.KEY_NUM8:
		   			switch(screenNo)
					{
						case LEVEL_CHOOSE:
							if(MainCanvas.level < MainCanvas.currlevel)
								MainCanvas.level++;
							else 
								MainCanvas.level = 1;
							break;
					}
		   			break;
		
				case Key_FIRE:
		   		case Canvas.KEY_NUM5:
					switch(screenNo)
					{
						case LEVEL_CHOOSE:
							initScreen(LEVEL_INTRO);
							break;
						case LEVEL_INTRO:
							initScreen(LEVEL_LOAD);
							break;
						case LEVEL_PLAY:
							if(!MainCanvas.gamePaused)
							{
								// A shot needs the cooldown at 0. It spawns an arrow above the
								// rider and restarts the animation in the shooting pose.
								if(!bUserEntry && intUserHealth>0 && intUserCanShoot==0)
								{
									vecUserArrows.addElement(new Arrow(intUserX+40, intUserY-10));
									intUserCnt = 0;
									intUserPos = 1;
									intUserCanShoot = 1;
								}
							}
							break;
						case GAME_OVER:
							// The first press reveals the game-over image, and the second ends the
							// run.
							if(intGameOver==0)
								intGameOver=1;
							else
								End();
							break;
					}
					break;
					
				case Key_SOFTKEY2:
		   		case Canvas.KEY_POUND:
		   			switch(screenNo)
					{
						case LEVEL_PLAY:
							// Pound toggles pause; star pauses and opens the in-game menu scene.
							MainCanvas.gamePaused = !MainCanvas.gamePaused;
							break;
					}
		   			break;
		   			
				case Key_SOFTKEY1:
				case Canvas.KEY_STAR:
					switch(screenNo)
					{
						case LEVEL_PLAY:
							MainCanvas.gamePaused = true;
							MenuScreen.scene= SCENE_MENU2;
							MenuScreen.menuNo= 0;
							MenuScreen.menuSelect=0;
							MainCanvas.SCREEN = MENU_SCREEN;
							break;
					}
					break;
					
			}
		}
		

	    /**
	     * Releasing either direction key stops movement, even if the other one is still held.
	     */
	    public void keyReleased(int keyCode) 
	    {
	    	switch(keyCode)
			{
				case Key_RIGHT: 
				case Canvas.KEY_NUM6: 
					dir=0;
					adjustpan = 0;
					break; 
				case Key_LEFT: 
				case Canvas.KEY_NUM4: 
					dir=0;
					adjustpan = 0;
					break;
				default:
					break;
			}
	    }
	    
	    /**
	     * Inclusive box overlap, so touching edges count: a 10-wide box at x 0 and a box starting
	     * at x 10 collide.
	     */
	    public boolean collided(int x1, int y1, int w1, int h1,
			                    int x2, int y2, int w2, int h2)
		{
			boolean result = false;
			if ((x1 + w1 >= x2) &&
				(x1 <= x2 + w2) &&
				(y1 + h1 >= y2) &&
				(y1 <= y2 + h2))
			{
				result = true;
			}
			return result;
		}
	    
	    static Random rand = new Random();
		public static int random(int range, int min)
		{
			// Returns a value from min to min+range-1, since Math.abs of the remainder is below
			// range. Example: random(80,80) gives 80 to 159.
			return ((Math.abs(rand.nextInt()%range))+min);
		}
		/**
		 * Resets everything that belongs to one level, while health, lives, orbs and points carry
		 * over. level must be 1 to 6 for the kill table.
		 */
		public void loadLevel(int level)
		{
			gameover = false;
			gamecomplete = false;
			intUserCnt = 0;
			intUserHorseCnt = 0;
			intUserPos = 0;
			userIsShielded = false;
			intShowShield = 0;
			cntShield = 0;
			intShowOrb = 0;
			cntOrb = 0;
			intEnemyKillsCnt = 0;
			MaxEnemyKills = MAX_ENEMY_KILLS[level-1];
			bUserEntry = true;
			bUserHit = false;
			initBoss();
			vecUserArrows = new Vector();
			vecEnemyMissiles = new Vector();
			vecBossMissiles = new Vector();
			
			// Only even levels have a boss, so only they load its frames.
			if(level%2 == 0)
			{
				try
				{
					//boss
					for(int j = 0; j < imgBoss.length; j++)
					{
						imgBoss[j] = Image.createImage("/redsam/boss_chariot_" + (j + 1) + ".png");
					}
					for(int j = 0; j < imgBossChariot.length; j++)
					{
						imgBossChariot[j] = Image.createImage("/redsam/boss_chariot_hit_" + (j + 1) + ".png");
					}
					for(int j = 0; j < imgBossShoot.length; j++)
					{
						imgBossShoot[j] = Image.createImage("/redsam/boss_chariot_shoot_" + (j + 1) + ".png");
					}
				}
				catch (Exception e){
					System.out.println("error in loadLevel() = "+e);
				}
			}
			
			// Restarts the rider's entry without taking a life.
			initUser(false);
		}
	    
	    /**
	     * Resets points, orbs, health and lives for a fresh run; level selection sets the level
	     * itself.
	     */
	    public static void loadNewGame()
	    {
	    	gameover = false;
	    	gamecomplete = false;
	    	MainCanvas.gamePoints = 0;
	    	intNoOfOrbs = 0;
	    	intUserHealth = MAX_HEALTH;
	    	intUserLives = MAX_USER_LIVES;
	    }
	    
	    
	    /**
	     * One enemy rider that crosses the screen, throws shurikens at set x positions, dies to
	     * arrows and respawns through init.
	     */
	    class GhostEnemy
	    {
	    	int x=0, y=0;
	    	int cntEnemy = 0, cntHorse = 0, pos = 0, direct = 0, type=0;
	    	int xOffEnemy=0, yOffEnemy=0, xOffHorse=0, yOffHorse=0;
	    	int XShurThrow,XShurThrow1;
	    	boolean bHit = false;
	    	byte health = 2;	    	
	    	/**
	    	 * Type 0 has 1 health with the rider drawn 26 px right of the horse; type 1 has 2
	    	 * health with the horse drawn 37 px right. A random start frame keeps the three ghosts
	    	 * out of step.
	    	 */
	    	GhostEnemy(int x, int y, int type, int direct)
	    	{
	    		this.x = x;
	    		this.y = y;
	    		this.type = type;
	    		this.direct = direct;    
	    		
	    		if(type==0)
	    		{
	    			health = 1;
	    			xOffEnemy = 26;
	    			yOffEnemy = 0;
	    		}
	    		else if(type==1)
	    		{
	    			health = 2;
	    			xOffHorse = 37;
	    			yOffHorse = -1;	
	    		}
	    		
	    		cntHorse = random(imgEnemyHorse.length, 0);
				cntEnemy = cntHorse;
	    	} 
	    	/**
	    	 * Respawns with a random type and side: x -100 riding right or x 290 riding left. Both
	    	 * offsets are reset so no value is left over from the old type.
	    	 */
	    	public void init()
	    	{
	    		health = 2;
	    		type = random(2,0);	
	    		if(type==0)
	    		{
	    			health = 1;
	    			xOffEnemy = 26;
	    			yOffEnemy = 0;
	    			
	    			xOffHorse = 0;
	    			yOffHorse = 0;
	    		}
	    		else if(type==1)
	    		{
	    			health = 2;
	    			xOffHorse = 37;
	    			yOffHorse = -1;	
	    			
	    			xOffEnemy = 0;
	    			yOffEnemy = 0;
	    		}
				direct = random(2,0);
	    		if(direct==0)
	    			x = -100;
	    		else if(direct == 1)
	    			x = 290;
				
				//Decide enemy x-position where shuriken thrown
				
				if(MainCanvas.level>2)
				{
					// From level 3 up there are two throw points, one in each half of the screen;
					// lower levels throw once at 0 to 229, since 260 is reached only by
					// left-moving ghosts.
					XShurThrow = random(120, 0);
					XShurThrow1 = random(120, 120);
				}	
				else
				{
					XShurThrow = random(230, 0);
					XShurThrow1 = 260;
				}
				
				// Throw points are rounded up to even, for example 37 to 38, because spawns,
				// offsets and 2 px steps keep x plus xOffEnemy even, so an odd point could never
				// match.
				if(XShurThrow%2==1)
					XShurThrow++;
				
				if(XShurThrow1%2==1)
					XShurThrow1++;
			}
	    	public void draw(Graphics g)
	    	{
	    		//Draw ghost
				
	    		if(!MainCanvas.gamePaused)
					cntHorse++;
	    		// The frame counters advance only while unpaused, and the horse is drawn even
	    		// after death.
	    		if(cntHorse==imgEnemyHorse.length)
	    			cntHorse = 0;
	    		g.drawImage(imgEnemyHorse[cntHorse], x + xOffHorse, y + yOffHorse, Graphics.TOP | Graphics.LEFT);
	    		
	    		if(!MainCanvas.gamePaused)
					cntEnemy++;
	    		// bHit hides the rider for one frame after a hit and is cleared right after
	    		// drawing.
	    		if(health>0)
	    		{
	    			if(pos == 0)
	    			{
	    				if(cntEnemy >= imgEnemy[type].length)
	    					cntEnemy = 0;
	    				if(!bHit)
	    					g.drawImage(imgEnemy[type][cntEnemy], x + xOffEnemy, y + yOffEnemy, Graphics.TOP | Graphics.LEFT);
	    			}
	    			else if(pos == 1)
	    			{
	    				if(cntEnemy >= imgEnemyShoot[type].length)
	    				{
	    					cntEnemy = 0;
	    					pos = 0;
	    				}
	    				if(!bHit)
	    					g.drawImage(imgEnemyShoot[type][cntEnemy], x + xOffEnemy, y + yOffEnemy, Graphics.TOP | Graphics.LEFT);
	    			}
	    			bHit = false;
	    		}
	    		//draw dead state
	    		else
	    		{
	    			// Type 0 shows a corpse 15 px lower. Type 1 shows the wreck and keeps cycling
	    			// the 2 chariot frames.
	    			if(type==0)
		    			g.drawImage(imgEnemyDead[type], x + xOffEnemy, y + yOffEnemy+15, Graphics.TOP | Graphics.LEFT);
		    		else if(type==1)
		    		{
		    			//draw dead chariot
		    			g.drawImage(imgEnemyDead[type], x + xOffEnemy+27, y + yOffEnemy+12, Graphics.TOP | Graphics.LEFT);
		    			if(cntEnemy >= imgEnemyChariot.length)
		    				cntEnemy = 0;
		    			g.drawImage(imgEnemyChariot[cntEnemy], x + xOffEnemy, y + yOffEnemy, Graphics.TOP | Graphics.LEFT);
		    		}
	    		}
	    	}
	    	/**
	    	 * Moves the ghost 2 px per tick while alive and 6 px once dead, throws at its throw
	    	 * points, and respawns after passing x 340 or -100. It then tests player arrows.
	    	 */
	    	public void update()
	    	{
	    		//Update ghost co-ordinates
				if(direct==0)
				{
					if(x<240+100)
					{
						if(health>0)
							x+=2;
						else
							x+=6;
						
			    		// A throw drops a shuriken under the rider and restarts the animation in
			    		// the shooting pose.
			    		if(health>0 && (x + xOffEnemy == XShurThrow || x + xOffEnemy == XShurThrow1))
			    		{
			    			cntEnemy = 0;
			    			pos = 1;
			    			vecEnemyMissiles.addElement(new Arrow(x+20, y+yOffEnemy+20));	
			    		}
					}
					else
						init();
				}
				else if(direct==1)
				{
					if(x > -100)
					{
						if(health>0)
							x-=2;
						else
							x-=6;
						
			    		if(health>0 && (x + xOffEnemy == XShurThrow || x + xOffEnemy == XShurThrow1))
			    		{
			    			cntEnemy = 0;
			    			pos = 1;
			    			vecEnemyMissiles.addElement(new Arrow(x+20, y+yOffEnemy+20));	
			    		}
					}
					else
						init();
				}
					
				//Check for collision with User Arrows
	    		for(int i=0; i<vecUserArrows.size(); i++)
				{
					// A hit scores 20, costs 1 health and removes the arrow; bHit limits it to one
					// hit per tick.
					Arrow a = (Arrow)vecUserArrows.elementAt(i);
					if(!bHit && collided(a.x, a.y, 9, 5, x+28, y, 10, 10))
					{
						MainCanvas.gamePoints += 20;
						bHit = true;
						if(health>0)
							health--;
						
						// A hit that leaves health at 0 raises the kill count, which never exceeds
						// MaxEnemyKills.
						if((health==0) && intEnemyKillsCnt<MaxEnemyKills)
							intEnemyKillsCnt++;
						vecUserArrows.removeElementAt(i);
					}
				}
	    	}
	    	
	    	public static final int EXIT_CANVAS_X = 250;
	    	/**
	    	 * Used in phase 1: rides right 6 px per tick and clamps at EXIT_CANVAS_X, the value
	    	 * the phase check waits for.
	    	 */
	    	public void exitCanvas()
	    	{
	    		if(x<EXIT_CANVAS_X)
	    			x+=6;
	    		else
	    			x = EXIT_CANVAS_X;
	    	}
	    }
}
