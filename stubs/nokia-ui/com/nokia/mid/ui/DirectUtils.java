/*
 * Stand-in for the Nokia UI API (com.nokia.mid.ui), which no package registry serves.
 * Only what the game's com.draverex sprite library calls. MicroEmulator's mutable images have
 * no alpha channel, so createImage gives the image an ARGB buffer, as a Nokia phone does.
 */
package com.nokia.mid.ui;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils
{
    /**
     * Creates a mutable image whose pixels all start as argb (0 is fully transparent).
     */
    public static Image createImage(int width, int height, int argb)
    {
        Image image = Image.createImage(width, height);
        BufferedImage pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int[] row = new int[width];
        Arrays.fill(row, argb);
        for (int y = 0; y < height; y++)
        {
            pixels.setRGB(0, y, width, 1, row, 0, width);
        }
        try
        {
            Field buffer = image.getClass().getDeclaredField("img");
            buffer.setAccessible(true);
            buffer.set(image, pixels);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("no ARGB image on this device: " + e);
        }
        return image;
    }

    /**
     * Returns the DirectGraphics that draws through g.
     */
    public static DirectGraphics getDirectGraphics(final Graphics g)
    {
        return new DirectGraphics()
        {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation)
            {
                if (manipulation == FLIP_HORIZONTAL)
                {
                    g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
                }
                else
                {
                    g.drawImage(img, x, y, anchor);
                }
            }
        };
    }
}
