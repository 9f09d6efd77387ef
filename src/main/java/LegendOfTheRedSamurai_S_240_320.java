import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The Main Midlet of the Game. */
public class LegendOfTheRedSamurai_S_240_320 extends MIDlet
{
    
    /** Display of this MIDlet*/
    public static Display display;
    /** The <code>MainCanvas</code> object*/
    MainCanvas mainCanvas;
    TopScore topscore;

    boolean MIDletStarted;
    
    /** The Constructor for Midlet */
    public LegendOfTheRedSamurai_S_240_320()
    {
        
        display = Display.getDisplay(this); 
    }
    
    /** Called when the MIDlet starts.  Creates a new <code>MainCanvas</code> object
     * if not created.*/
    public void startApp()
    {
        
    	
        if ( !MIDletStarted )
        { 
            try {
                
                mainCanvas = new MainCanvas(this); 
                
                mainCanvas.setFullScreenMode( true );      
                topscore = new TopScore(this);
                display.setCurrent(mainCanvas );      

                MIDletStarted = true;   
                
                
            }
            catch( Exception e ) {   
                
            }
        }
    }

    /** Called when the midlet is paused.*/
    public void pauseApp()
    { 
    }

    /** Called before the midlet exits.*/
    public void destroyApp( boolean unconditional ) 
    { 
    }
    
    /** Called when the user presses the cancel key to destroy the midlet. It stops all the sound and destroy the 
    midlet.*/
    public void exitMidlet() 
    {
        SoundPlayer.stopAllSounds();
        destroyApp(true);
        notifyDestroyed();
    }
    
}
