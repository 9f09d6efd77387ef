/*
 * Stand-in for the Nokia UI API (com.nokia.mid.ui), which no package registry serves.
 * Only what the game's com.draverex sprite library calls: drawing an image as it is or mirrored.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
    /** Manipulation that mirrors the image around its vertical axis. */
    int FLIP_HORIZONTAL = 1;

    /**
     * Draws img at x, y with the MIDP anchor; manipulation is 0 (as it is) or FLIP_HORIZONTAL.
     */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
