/*
 * Checks that retiring from the main menu writes the level, sound and volume to the record store,
 * and that the next start reads them back. The second half resets the statics as a new run would
 * and restarts the game through the emulator's launcher. It then confirms that level select opens
 * exactly the saved levels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.CommonInterface;
import org.microemu.app.launcher.Launcher;

public class ProgressTest
{
    static String record(RecordStore store, int id) throws Exception
    {
        // Decodes with the platform's default charset; the records hold their values as decimal
        // text.
        return new String(store.getRecord(id));
    }

    @Test
    public void retireSavesTheProgressThatTheNextStartGivesBack() throws Exception
    {
        Phone.toMainMenu();
        MainCanvas.currlevel = 4;
        MainCanvas.soundON = true;
        MenuScreen.intVol = 60;
        while (MenuScreen.menuSelect != 6)
        {
            Phone.key(-2);
        }
        Phone.key(-5);
        // After retire's fire, -6 confirms. The game then ends and the emulator's launcher becomes
        // current.
        Phone.key(-6);
        assertTrue("the MIDlet ended", MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        RecordStore store = RecordStore.openRecordStore("recGameSet2", false);
        assertEquals("4", record(store, 1));
        assertEquals("0", record(store, 2));
        assertEquals("60", record(store, 3));
        store.closeRecordStore();

        // the next start: the game's classes as a new run has them, started from the phone's launcher
        MainCanvas.currlevel = 1;
        MainCanvas.soundON = false;
        MenuScreen.intVol = 100;
        MainCanvas.SCREEN = 0;
        MenuScreen.scene = 0;
        // The launcher keeps the emulator in a private field, which is reached by reflection to
        // start the game again.
        Field common = Launcher.class.getDeclaredField("common");
        common.setAccessible(true);
        ((CommonInterface) common.get(MIDletBridge.getCurrentMIDlet())).initMIDlet(true);
        Phone.attach();
        Phone.paint(1);
        assertEquals(4, MainCanvas.currlevel);
        assertTrue(MainCanvas.soundON);
        assertEquals(60, MenuScreen.intVol);

        while (MenuScreen.scene == 0)
        {
            Phone.paint(1);
        }
        Phone.key(-5);
        Phone.key(35);
        while (MenuScreen.menuSelect != 0)
        {
            Phone.key(-1);
        }
        Phone.key(-5);
        // Down steps through 2, 3 and 4 and then wraps to 1, so level 5 stays locked.
        for (int level = 2; level <= 4; level++)
        {
            Phone.key(-2);
            assertEquals(level, MainCanvas.level);
        }
        Phone.key(-2);
        assertEquals(1, MainCanvas.level);
    }
}
