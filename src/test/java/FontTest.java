/*
 * Checks the game's bitmap font through the running game: the emulator starts it once and each
 * test reuses the menu screen's font. Text goes through getBytes to glyph codes, then alignString
 * to line starts within a width, then drawString to pixels. The last test wraps the game's own
 * texts.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class FontTest
{
    static MyFont font;

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
        // Zero frames stops the canvas thread, so no game loop runs beside the tests.
        Phone.paint(0);
        font = MenuScreen.myFont;
    }

    @Test
    public void getBytesMapsLettersDigitsSignsSpacesAndNewLines()
    {
        // Capitals count from 0 and small letters from 26, so 'b' is 27. A character the font
        // lacks, such as the euro sign, gives -1.
        assertArrayEquals(new byte[] {0, 27, MyFont.BLANK_SPACE, MyFont.NEW_LINE, 53, 63, -1}, font.getBytes("Ab ^1?\u20ac"));
    }

    @Test
    public void alignStringBreaksBetweenWordsWithinTheWidthAndAtNewLines()
    {
        String text = "Beware, for the Evil Lord himself draws^near ...";
        byte[] bytes = font.getBytes(text);
        int[] breaks = font.alignString(bytes, 60);
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < breaks.length; i++)
        {
            // A line ends one byte before the next line's start, and the last line ends at the
            // text's end. The first line here is bytes 0 to 11, "Beware, for ".
            int end = i < breaks.length - 1 ? breaks[i + 1] - 1 : bytes.length - 1;
            String line = text.substring(breaks[i], end + 1);
            // A line keeps its closing space, so the width is measured without it.
            assertTrue(line, font.getLength(line.trim()) <= 60);
            lines.append(line).append('|');
        }
        // The '^' mark ends its line and stays as that line's last character.
        assertEquals("Beware, for |the Evil |Lord himself |draws^|near ...|", lines.toString());
    }

    @Test
    public void drawStringDrawsTheLinesOneFontHeightApart() throws Exception
    {
        byte[] bytes = font.getBytes("Press 4 to move back and forth");
        int[] breaks = font.alignString(bytes, 60);
        Image image = Image.createImage(100, 60);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 100, 60);
        // Going by the messages below, drawing starts at x 10, y 2, from the second line, with two
        // lines in all.
        font.drawString(g, bytes, breaks, 10, 2, 1, 2, MyFont.LEFT | MyFont.TOP, true);
        int[] rgb = new int[100 * 60];
        image.getRGB(rgb, 0, 100, 0, 0, 100, 60);
        assertEquals("move back, the second line, drawn first", 0xffffff, rgb[3 * 100 + 11] & 0xffffff);
        assertEquals("and forth", 0xffffff, rgb[16 * 100 + 11] & 0xffffff);
        assertEquals("nothing after the two lines", 0, rgb[29 * 100 + 11] & 0xffffff);
        // The text is drawn from x 10 within width 60, so nothing may reach column 71.
        for (int y = 0; y < 60; y++)
        {
            for (int x = 71; x < 100; x++)
            {
                assertEquals("within the width", 0, rgb[y * 100 + x] & 0xffffff);
            }
        }
    }

    @Test
    public void readIntoBufferWrapsTheGameTextsWithinTheirWidth()
    {
        String[] texts = {MenuScreen.strG2P, MenuScreen.strH2P, MenuScreen.strCRD, GameScreen.strLevel[7]};
        int[] widths = {170, 170, 170, 140};
        for (int t = 0; t < texts.length; t++)
        {
            Vector lines = MenuScreen.readIntoBufferMyFont(texts[t], widths[t]);
            StringBuffer all = new StringBuffer();
            for (int i = 0; i < lines.size(); i++)
            {
                String line = (String) lines.elementAt(i);
                assertTrue(line, font.getLength(line) < widths[t]);
                all.append(line);
            }
            assertTrue(lines.size() > 2);
            // Wrapping drops only the '^' marks; every other character comes back in order.
            assertEquals(texts[t].replace("^", ""), all.toString());
        }
    }
}
