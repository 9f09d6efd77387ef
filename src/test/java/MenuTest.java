/*
 * Drives the main menu with key presses on a game started once, and reads static menu fields and
 * screen pixels to see the result. Each test first presses 35, which returns to the top menu
 * whatever the last test left. The open helper then steps down to an item and selects it, so items
 * are reached the way a player reaches them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.toMainMenu();
    }

    /** Opens the main menu item at index by moving down to it. */
    static void open(int index) throws InterruptedException
    {
        // Down wraps past the last item, so this loop ends for any index 0 to 6; for any other
        // index it never ends.
        while (MenuScreen.menuSelect != index)
        {
            Phone.key(-2);
        }
        Phone.key(-5);
        assertEquals(index, MenuScreen.menuNo);
    }

    @Test
    public void upAndDownMoveTheSelectionAndWrap() throws Exception
    {
        Phone.key(35);
        while (MenuScreen.menuSelect != 0)
        {
            Phone.key(-1);
        }
        Phone.key(-1);
        // Up from the first item wraps to the last, so the menu has seven items, 0 to 6.
        assertEquals(6, MenuScreen.menuSelect);
        Phone.key(56);
        assertEquals(0, MenuScreen.menuSelect);
        Phone.key(56);
        Phone.key(-2);
        assertEquals(2, MenuScreen.menuSelect);
        Phone.key(50);
        assertEquals(1, MenuScreen.menuSelect);
        // Items sit 25 pixels apart from y 60. Row 112 is item 2, unhighlighted, and row 87 is
        // item 1, highlighted.
        assertEquals("ART OF WAR not selected", 0xe6e6e6, Phone.pixel(122, 60 + 2 * 25 + 2));
        assertEquals("STORY selected", 0xffc800, Phone.pixel(120, 60 + 25 + 2));
    }

    @Test
    public void textPagesPageDownAndUpAndGoBack() throws Exception
    {
        Phone.key(35);
        open(1);
        Phone.key(-2);
        assertEquals("the story fits one page", 0, MenuScreen.disp);
        // Doubling the text makes it longer than one page, and the extra frame draws the scroll
        // arrow.
        Phone.canvas.menuScreen.vecG2P = MenuScreen.readIntoBufferMyFont(MenuScreen.strG2P + " " + MenuScreen.strG2P, 170);
        Phone.paint(1);
        assertEquals("arrow down", 0xffffff, Phone.pixel(120, 200));
        Phone.key(-2);
        Phone.key(-2);
        assertEquals(1, MenuScreen.disp);
        assertEquals("arrow up", 0xffffff, Phone.pixel(120, 192));
        Phone.key(-1);
        assertEquals(0, MenuScreen.disp);
        Phone.key(35);
        assertEquals(0, MenuScreen.menuNo);

        open(2);
        Phone.key(-2);
        assertEquals("ART OF WAR fits one page", 0, MenuScreen.disp);
        Phone.key(-7);
        open(5);
        Phone.key(-7);
        assertEquals(0, MenuScreen.menuNo);
        assertEquals(2, MenuScreen.scene);
    }

    @Test
    public void retireAsksAndNoReturns() throws Exception
    {
        Phone.key(35);
        open(6);
        assertEquals("DO YOU REALLY", 0xe6e6e6, Phone.pixel(122 - FontPool.getLength("DO YOU REALLY") / 2, 142));
        // -7 answers no: the menu returns to its top and SCREEN stays 0.
        Phone.key(-7);
        assertEquals(0, MenuScreen.menuNo);
        assertEquals(0, MainCanvas.SCREEN);
    }

    @Test
    public void samuraisListsTheLocalTopFiveHighestFirst() throws Exception
    {
        Phone.key(35);
        String[] names = {"Kenji", "Akira", "Yumi", "Goro", "Hana", "Sora"};
        int[] scores = {300, 900, 40, 1200, 700, 0};
        RMS.savescore(names, scores);
        // Overwriting the loaded arrays proves that opening item 3 reads the scores back from the
        // store.
        RMS.names = new String[] {"A", "B", "C", "D", "E", "F"};
        RMS.scores = new int[6];
        open(3);
        // Five of the six entries show, highest first, and the zero score drops off.
        assertEquals("Goro Akira Hana Kenji Yumi", RMS.names[0] + " " + RMS.names[1] + " " + RMS.names[2] + " " + RMS.names[3] + " " + RMS.names[4]);
        assertEquals(1200, RMS.scores[0]);
        assertEquals(40, RMS.scores[4]);
        Phone.key(35);
    }
}
