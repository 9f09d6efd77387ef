/*
 * Loads a fixed set of MIDI clips into one player each, at start-up, and plays, stops or adjusts
 * them by index. The path and content-type arrays are parallel, and index i of both selects player
 * i. InitialiseSounds must run before any play or stop call, because those methods use the player
 * slots directly. stopSound and stopSounds release a player's resources but keep it, while
 * stopAllSounds closes every player and clears its slot.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundPlayer{

    /**
     * Index of "/sound/Intro.mid" in the path array; index 0 is the other clip.
     */
    static final byte INTRO_SOUND = 1;

    static String[] m_strArrsounds = {
        "/sound/exp.mid",
        "/sound/Intro.mid"
    };
    
    /**
     * Must have the same length and order as the path array, since both are read with the same
     * index.
     */
    static String[] m_strArrSndType = {
        "audio/midi",
        "audio/midi"
    };

    static final int TOTAL_SOUNDS = m_strArrsounds.length;
    /**
     * A slot stays null when its clip failed to load.
     */
    private static Player[] objPlyr = new Player[TOTAL_SOUNDS];
    public static InputStream[] objInputstream = new InputStream[TOTAL_SOUNDS];

    public static void InitialiseSounds() {
        for (int i = 0; i < TOTAL_SOUNDS; i++) {
            try {
                // The paths are absolute, so they resolve from the root of the class path.
                objInputstream[i] = new Object().getClass().getResourceAsStream(m_strArrsounds[i]);
                // Realizing and prefetching at load time lets the first start begin without that
                // delay.
                objPlyr[i] = Manager.createPlayer(objInputstream[i],m_strArrSndType[i]);
                objPlyr[i].realize();
                objPlyr[i].prefetch();
            } catch (Exception e) {
                System.out.println("SoundPlayer.InitialiseSounds() error = " + e);
            }
        }
         // Applies the stored volume once all players exist.
         setVolume(MenuScreen.intVol);
    }

    public static void playSound(int i) {
        try {
            // When sound is off the call does nothing. A player that is already running is not
            // restarted.
            if (MainCanvas.soundON) {
                if (objPlyr[i].getState() != Player.STARTED) {
                    // Prefetch again because stopSound deallocates, which returns the player to
                    // the realized state.
                    objPlyr[i].prefetch();
                    objPlyr[i].start();
                }
            }
        } catch (MediaException e) {
             System.out.println("SoundPlayer.playSound(int i) error = " + e);
        }
    }

    public static void playSound(int i, int loopcount) {
        try {
            if (MainCanvas.soundON) {
                if (objPlyr[i].getState() != Player.STARTED) {
                    objPlyr[i].prefetch();
                    // The loop count can only be set while the player is stopped, so it is set
                    // before start; -1 repeats without end.
                    objPlyr[i].setLoopCount(loopcount);
                    objPlyr[i].start();
                }
            }
        } catch (MediaException e) {
            System.out.println("SoundPlayer.playSound(int i, int loopcount) error = " + e);
        }
    }

    /**
     * The level is set on every loaded player; VolumeControl takes levels 0 to 100.
     */
    public static void setVolume(int vol) {
        try {
            for (int i = 0; i < TOTAL_SOUNDS; i++) {
                if (objPlyr[i] != null) {
                    ((VolumeControl) objPlyr[i].getControl("VolumeControl")).setLevel(vol);
                }
            }
        } catch (Exception e) {
            System.out.println("SoundPlayer.setVolume() error = " + e);
        }
    }

    public static final boolean isPlaying(int i) {
        if (objPlyr[i].getState() == Player.STARTED) {
            return true;
        }
        return false;
    }

    /**
     * Deallocate frees the prefetched resources; playSound prefetches again before the next start.
     */
    public static void stopSound(int i) {
        try {
            objPlyr[i].stop();
            objPlyr[i].deallocate();        
        } catch (Exception e) {
            System.out.println("SoundPlayer.stopSound() error = " + e);
        }
    }

    public static void stopSounds() {
        try {
            for (int i = 0; i < TOTAL_SOUNDS; i++) {
                objPlyr[i].stop();
                objPlyr[i].deallocate();
            }
        } catch (Exception e) {
            System.out.println("SoundPlayer.stopSounds() error = " + e);
        }
    }

    /**
     * After this every slot is null, so InitialiseSounds must run again before any sound is
     * played.
     */
    public static void stopAllSounds() {
        try {
            for (int i = 0; i < TOTAL_SOUNDS; i++) {
                objPlyr[i].stop();
                objPlyr[i].deallocate();
                objPlyr[i].close();
                objPlyr[i]=null;
            }
        } catch (Exception e) {
            System.out.println("SoundPlayer.stopAllSounds() error = " + e);
        }
    }
}
