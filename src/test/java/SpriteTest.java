/*
 * Builds an 8x4 colour sheet and writes two binary resources, sprite.anu and table.cpl, once
 * before all tests. The tests then check the com.draverex sprite against them: frame stepping,
 * looping and moving by per-frame offsets, and drawing plain and mirrored from whole or sliced
 * images. They also check table reading in both packages, and that the logo sprite stops on its
 * last frame.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest
{
    /**
     * These are plain 24-bit colours, so pixels read back are masked to the same 24 bits before
     * they are compared.
     */
    static final int RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff, WHITE = 0xffffff;

    /** 8x4: two red columns, two green, four blue. */
    static Image sheet;

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
        Phone.paint(0);
        int[] argb = new int[8 * 4];
        for (int i = 0; i < argb.length; i++)
        {
            // i % 8 is the column: columns 0–1 are red, 2–3 green and 4–7 blue, each made opaque
            // with alpha 0xff.
            argb[i] = 0xff000000 | (i % 8 < 2 ? RED : i % 8 < 4 ? GREEN : BLUE);
        }
        sheet = Image.createRGBImage(argb, 8, 4, true);

        // The resources go next to the compiled test classes, so the tests can load them by the
        // paths /sprite.anu and /table.cpl.
        File dir = new File(SpriteTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        DataOutputStream anu = new DataOutputStream(new FileOutputStream(new File(dir, "sprite.anu")));
        // The third clip starts at column 6 and is 4 wide, so only two of its columns lie on the
        // 8-wide sheet.
        short[][] clips = {{0, 0, 4, 4}, {4, 0, 4, 4}, {6, 0, 4, 4}};
        anu.writeShort(clips.length);
        for (short[] clip : clips)
        {
            for (short value : clip)
            {
                anu.writeShort(value);
            }
        }
        anu.writeByte(1);
        anu.writeShort(0);
        anu.writeShort(2);
        anu.writeShort(3);
        anu.writeShort(3);
        int[][] moves = {{2, 0}, {0, 3}, {0, 0}};
        // Each frame gets one record: a move (dx, dy) from moves, four zero shorts, the frame's
        // own index, then a zero byte and two zero shorts.
        for (int frame = 0; frame < 3; frame++)
        {
            anu.writeByte(1);
            anu.writeShort(moves[frame][0]);
            anu.writeShort(moves[frame][1]);
            anu.writeByte(1);
            for (int i = 0; i < 4; i++)
            {
                anu.writeShort(0);
            }
            anu.writeShort(frame);
            anu.writeByte(0);
            anu.writeShort(0);
            anu.writeShort(0);
        }
        anu.writeShort(8);
        anu.close();

        DataOutputStream table = new DataOutputStream(new FileOutputStream(new File(dir, "table.cpl")));
        // This reads back as two rows of three: the leading 2 and 3 are the row and column counts,
        // and the values follow row by row.
        short[] values = {2, 3, 1, 2, 3, -4, 5, 6};
        for (short value : values)
        {
            table.writeShort(value);
        }
        table.close();
    }

    /** Draws the sprite's frame at (10, 10) on white and returns the row y = 11 from x = 4 to 15. */
    static int[] draw(com.draverex.AnuSprite sprite, boolean flip)
    {
        Image image = Image.createImage(20, 20);
        sprite.setPosition(10, 10);
        sprite.drawFrame(image.getGraphics(), 0, 0, flip);
        int[] rgb = new int[12];
        // The read uses scan length 12 from x 4, y 11, one row high, so the sprite's x of 10 lands
        // at index 6.
        image.getRGB(rgb, 0, 12, 4, 11, 12, 1);
        for (int i = 0; i < rgb.length; i++)
        {
            rgb[i] &= 0xffffff;
        }
        return rgb;
    }

    @Test
    public void draverexSpritePlaysItsAnimationAndMovesByTheFrameOffsets()
    {
        com.draverex.AnuSprite sprite = new com.draverex.AnuSprite(new com.draverex.AnuData("/sprite.anu", sheet, false));
        sprite.setPosition(10, 10);
        sprite.setAnimation(0);
        assertEquals(3, sprite.getTotalFrame());
        // Frame 0 moves by (2, 0), so x becomes 10 + 2 = 12.
        sprite.addOffset(false, false);
        assertEquals(12, sprite.getXPosition());
        sprite.updateFrame(0);
        // With the second flag set, frame 1's vertical move of 3 is subtracted, so y becomes 10 −
        // 3 = 7.
        sprite.addOffset(false, true);
        assertEquals(1, sprite.getCurrentFrame());
        assertEquals(7, sprite.getYPosition());
        // The frames run 1 → 2 → 0: the animation wraps after its third frame.
        sprite.updateFrame(0);
        sprite.updateFrame(0);
        assertEquals("loops", 0, sprite.getCurrentFrame());
        sprite.updateFrame(0);
        sprite.updateFrame(0);
        // After two steps reach frame 2, an update with −1 leaves the sprite reporting the end of
        // its animation.
        sprite.updateFrame(-1);
        assertTrue(sprite.isEndOfAnimation());
    }

    @Test
    public void draverexSpriteDrawsWholeAndSlicedImagesPlainAndFlipped()
    {
        for (boolean sliced : new boolean[] {false, true})
        {
            com.draverex.AnuSprite sprite = new com.draverex.AnuSprite(new com.draverex.AnuData("/sprite.anu", sheet, sliced));
            sprite.setAnimation(0);
            int W = WHITE;
            // Drawn plain, red, red, green, green fill x 10–13 (indices 6–9); flipped, the same
            // columns mirror to x 6–9 as green, green, red, red.
            assertArrayEquals(new int[] {W, W, W, W, W, W, RED, RED, GREEN, GREEN, W, W}, draw(sprite, false));
            assertArrayEquals(new int[] {W, W, GREEN, GREEN, RED, RED, W, W, W, W, W, W}, draw(sprite, true));
            sprite.updateFrame(0);
            sprite.updateFrame(0);
            assertArrayEquals("beyond the sheet nothing is drawn", new int[] {W, W, W, W, W, W, BLUE, BLUE, W, W, W, W}, draw(sprite, false));
        }
    }

    @Test
    public void cplReadReadsATableInBothPackages() throws Exception
    {
        short[][] table = {{1, 2, 3}, {-4, 5, 6}};
        // The same file must read identically through com.draverex.AnuData and the default-package
        // AnuData.
        assertArrayEquals(table, com.draverex.AnuData.CPL_read("/table.cpl"));
        assertArrayEquals(table, AnuData.CPL_read("/table.cpl"));
    }

    @Test
    public void logoPlaysThroughItsFramesAndStopsOnTheLast() throws Exception
    {
        Image logo = Image.createImage("/intro/logo.png");
        Logo sprite = new Logo(new AnuData("/intro/logo.anu", logo, logo, false));
        assertEquals(4, sprite.getTotalFrame());
        // Eight updates reach frame 2 of 4; twenty more must hold it on frame 3 rather than wrap.
        for (int i = 0; i < 8; i++)
        {
            sprite.update();
        }
        assertEquals(2, sprite.getCurrentFrame());
        assertFalse(sprite.isEndOfAnimation());
        for (int i = 0; i < 20; i++)
        {
            sprite.update();
        }
        assertEquals(3, sprite.getCurrentFrame());
        assertTrue(sprite.isEndOfAnimation());
        Image screen = Image.createImage(240, 320);
        sprite.paint(screen.getGraphics());
        int[] rgb = new int[2];
        // This reads a column of two pixels, (84, 222) and (84, 223).
        screen.getRGB(rgb, 0, 1, 84, 222, 1, 2);
        assertEquals("above the logo", 0xffffff, rgb[0] & 0xffffff);
        assertEquals("the logo's last frame", 0xffc800, rgb[1] & 0xffffff);
    }
}
