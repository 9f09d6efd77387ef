import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game in MicroEmulator's headless mode and drives its canvas as the phone would. */
class Phone
{
    static LegendOfTheRedSamurai_S_240_320 midlet;
    static MainCanvas canvas;
    static Image screen;

    static void start() throws Exception
    {
        // With the system class loader the MIDlet and the tests share one set of game classes, so
        // the tests read the same statics the game writes.
        Headless.main(new String[] {"--usesystemclassloader", "LegendOfTheRedSamurai_S_240_320"});
        attach();
    }

    /** Takes the MIDlet that the emulator runs now. */
    static void attach() throws Exception
    {
        midlet = (LegendOfTheRedSamurai_S_240_320) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.mainCanvas;
        screen = Image.createImage(240, 320);
        waitFor(canvas);
    }

    /** Paints the given number of frames; the test, not the canvas thread, keeps the time. */
    static void paint(int frames) throws InterruptedException
    {
        if (canvas.thread != null)
        {
            canvas.thread = null;
            // The pause happens only on the first call; after it the thread is null.
            Thread.sleep(300);
        }
        for (int i = 0; i < frames; i++)
        {
            canvas.paint(screen.getGraphics());
        }
    }

    static void key(int keyCode) throws InterruptedException
    {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        // One frame after the release lets the key's effect show in the game state and on the
        // screen.
        paint(1);
    }

    /** Starts the game and goes through the loading and intro to the main menu. */
    static void toMainMenu() throws Exception
    {
        start();
        while (MenuScreen.scene == 0)
        {
            paint(1);
        }
        key(-5);
    }

    static int pixel(int x, int y)
    {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so colours compare as plain 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    static void waitFor(Displayable d) throws InterruptedException
    {
        // Waits at most 500 × 10 ms = 5 s and does not fail on a time out.
        for (int i = 0; i < 500 && LegendOfTheRedSamurai_S_240_320.display.getCurrent() != d; i++)
        {
            Thread.sleep(10);
        }
        paint(0);
    }
}
