/*
 * Sprite for the logo animation: the constructor selects its only animation and fixes its
 * position, update advances the frame each tick while that animation is current, and paint draws
 * the current frame, mirrored unless the direction is right.
 */
import javax.microedition.lcdui.Graphics;

public class Logo extends AnuSprite implements Const
{
    public static int DIR_RIGHT = 0;
    public static int DIR_LEFT  = 1;

    Logo(AnuData data)
    {
        super(data);
        init(ANIM_Logo);
        setPosition(113,238);
    }

    protected void paint(Graphics g)
    {
        // Restricts drawing to the rectangle from 0,0 to w,h before the frame is drawn at 0,0.
        g.setClip(0,0,w,h);
        drawFrame(g, 0, 0, characterDirection != DIR_RIGHT);
    }

    protected void update()
    {
        switch(currentAnimation)
        {
            case ANIM_Logo:
                updateFrame(-1);
                addOffset(false, false);
                break;
        }
    }

    protected void init(int state)
    {
        switch(state)
        {
            case ANIM_Logo:
                currentAnimation    = ANIM_Logo;
                setAnimation(currentAnimation);
                break;
        }
    }

    int currentAnimation;
    int characterDirection                          = Logo.DIR_RIGHT;
    public static final int ANU_Logo    = 0;
    public static final int ANIM_Logo             = 0;
}
