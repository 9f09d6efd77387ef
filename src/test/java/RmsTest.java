/*
 * Round-trips values through the game's record-store helpers and checks the score sort, on a game
 * started once.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class RmsTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
        Phone.paint(0);
    }

    @Test
    public void weaponsLevelCashAndLifeRoundTripThroughTheRecordStore()
    {
        RMS.saveweapon(new int[] {3, 0, 7, 1});
        // The second save replaces the first, so reading gives back the second array.
        RMS.saveweapon(new int[] {4, 1, 8, 2});
        RMS.savelevel(5);
        RMS.savecash(1250);
        RMS.savelife(2);
        // Cleared so that the reads must set these fields from the store.
        RMS.varlevel = RMS.varcash = RMS.varlife = 0;
        int[] weapons = new int[4];
        RMS.readweapon(weapons);
        RMS.getLevel();
        RMS.getcash();
        RMS.getlife();
        assertArrayEquals(new int[] {4, 1, 8, 2}, weapons);
        assertEquals(5, RMS.varlevel);
        assertEquals(1250, RMS.varcash);
        assertEquals(2, RMS.varlife);
    }

    @Test
    public void sortOrdersScoresHighestFirstAndKeepsEachNameWithItsScore()
    {
        String[] names = {"A", "B", "C", "D", "E", "F"};
        int[] scores = {10, 50, 30, 50, 0, 40};
        RMS.sort(names, scores);
        assertArrayEquals(new int[] {50, 50, 40, 30, 10, 0}, scores);
        // Equal scores keep their order, B before D, and each name moves with its score.
        assertArrayEquals(new String[] {"B", "D", "F", "C", "A", "E"}, names);
    }
}
