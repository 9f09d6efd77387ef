/*
 * Starts the game and paints until MenuScreen leaves scene 0, watching for the logo colour on the
 * loading screen. It then checks what loading left behind: 8 setting records, images, font, the
 * wrapped story and intro music. One more paint shows scene 1, and key −5 opens the main menu with
 * START highlighted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest
{
    @Test
    public void loadsShowsTheIntroAndFireOpensTheMainMenu() throws Exception
    {
        Phone.start();
        boolean logoSeen = false;
        while (MenuScreen.scene == 0)
        {
            Phone.paint(1);
            // The |= keeps the flag set once any single paint has shown the logo colour.
            logoSeen |= Phone.pixel(113, 230) == 0xffc800;
        }
        assertTrue("logo on the loading bar", logoSeen);
        assertTrue(MenuScreen.spriteLogo.isEndOfAnimation());
        RecordStore settings = RecordStore.openRecordStore("recGameSet2", false);
        assertEquals(8, settings.getNumRecords());
        settings.closeRecordStore();
        assertNotNull(MainCanvas.imgAU);
        assertTrue(MenuScreen.myFont.getLength("STORY") > 0);
        assertTrue("the story wrapped in lines", Phone.canvas.menuScreen.vecG2P.size() > 5);
        assertTrue("intro music", SoundPlayer.isPlaying(1));
        // Clearing the flag first means the assertion below can only pass if readRecordStore
        // restores it from the stored settings.
        MainCanvas.soundON = false;
        StoreAndScore.readRecordStore();
        assertTrue("the settings written on the first start read back with the sound on", MainCanvas.soundON);

        Phone.paint(1);
        assertEquals(1, MenuScreen.scene);
        assertEquals(0x3c0000, Phone.pixel(120, 100));
        Phone.key(-5);
        assertEquals(2, MenuScreen.scene);
        assertEquals(0, MenuScreen.menuNo);
        assertEquals(0x1e1e3c, Phone.pixel(5, 300));
        assertEquals("selected START", 0xffc800, Phone.pixel(120, 62));
    }
}
