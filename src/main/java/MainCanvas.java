/*
 * Top-level canvas that routes painting and key events to either the menu screen or the game
 * screen, according to the static SCREEN value. Showing the canvas starts a thread that keeps
 * requesting repaints at a fixed pace. Hiding it clears the thread reference, so that loop stops.
 * Painting while SCREEN holds the exit value saves records and closes the midlet instead of
 * drawing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements Runnable,Const
{
    LegendOfTheRedSamurai_S_240_320 mainMidlet;

    MenuScreen menuScreen;
    GameScreen gameScreen;

    static Image imgMenu;
    static Image imgLock;
    static Image imgAU;
    static Image imgAD;
    static Image imgAR;
    static Image imgAL;

    // 0 = main menu, 1 = game screen, 2 = exit
    static int SCREEN 	= MENU_SCREEN;

    public static final Font fPS = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font fBS = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    static int gameState;

    static int currlevel= 1;
    static int level	= 1;
    static int gamePoints = 0;

    static boolean soundON = true;

    static boolean gamePaused = false;    //specifies whether the game is stopped temporarily.

    public MainCanvas(LegendOfTheRedSamurai_S_240_320 m)
    {
        mainMidlet   = m;

        menuScreen = new MenuScreen(mainMidlet);
        gameScreen = new GameScreen(mainMidlet);
    }

    protected void hideNotify()
    {
        // run checks this field on every pass, so clearing it ends the loop after its current
        // sleep.
        thread=null;
    }

    protected void showNotify()
    {
        // A fresh thread starts on each show; any earlier thread sees that the field no longer
        // matches itself and exits.
        thread=new Thread(this);
        thread.start();
    }

    volatile Thread thread;
    public void run()
    {
        while(thread==Thread.currentThread())
        {
            try
            {
                long st=System.currentTimeMillis();
                repaint();
                long et=System.currentTimeMillis();
                // Sleeps for whatever is left of gameSpeed after the repaint request. If the
                // request took longer than gameSpeed, the negative argument throws, the catch
                // swallows it, and the loop runs again at once.
                Thread.currentThread().sleep(gameSpeed - (et - st));
            }
            catch (Exception e) {}
        }
    }

    public void paint(Graphics g)
    {
        switch(SCREEN)
        {
            case MENU_SCREEN:
            	menuScreen.paint(g);
				break;

            case GAME_SCREEN:
            	gameScreen.paint(g);
                break;

            case EXIT_SCREEN:
                exit();
            break;
        }
    }

    public void keyPressed(int keyCode)
    {
        switch(SCREEN)
        {
            case MENU_SCREEN:
            	menuScreen.keyPressed(keyCode);
            break;

            case GAME_SCREEN:
            	gameScreen.keyPressed(keyCode);
            break;
        }
    }

    public void keyReleased(int keyCode)
    {
        switch(SCREEN)
        {
            case MENU_SCREEN:
            	menuScreen.keyReleased(keyCode);
            break;

            case GAME_SCREEN:
				gameScreen.keyReleased(keyCode);
            break;
        }
    }

    public void exit()
    {
        StoreAndScore.updateRecordStore();
        mainMidlet.exitMidlet();
    }
}
