import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p><code>AnuSprite</code> class is a self contained <code>Sprite</code> class that is capable of generating/handling
 * itself by reading animation data prepared with <b>ANU</b>.</p>
 * <p>An <code>AnuSprite</code> object requires an <code>AnuData</code> object from which it gets it's runtime data and
 * methods. Many <code>AnuSprite</code> objects can be generated from a single <code>AnuData</code> object.</p>
 * <p><code>AnuSprite</code> provides methods that allow panning,flipping of images.</p>
 */
public class AnuSprite implements ANU
{
    
    // <Sprite data>
    /** contains the variables related to a single AnuSprite.
     * It contains information about
     * 1. current animation
     * 2. current frame
     * 3. total frames
     * 4. current delay counter
     * 5. frame delay
     * 6. x position
     * 7. y position
     * 8. current frame start offset
     * 9. current frame end offset
     * 10. a flag whether current animation has ended
     */
    private int[] spriteData = new int[TOTAL_SPRITE_DATA];
    // </Sprite data>
    
    
    
    
    // <ANU data>
    /** The List stores clipping Regions.*/
    private short[] clipArr;
    /** The List stores where a particular animation is stored in frameArr.
     * #even# location gives the index of the first frame of the animation
     * #odd# specifies the index of the last frame of the animation
     */
    private short[] refArr;
    /** The list Stores where the information about a particular frame is stored in anuArr.
    *   #even#= starting of the frame data.
    *   #odd#=ending of the frame data.
    *   Useful for updating Position(increment), Frame Delay, Collision
    */
    private short[] frameArr;
    /** The list stores frame information which is accessed during the rendering.
    
    *   From frame start offset to frame end offset a whole set of data is stored.
    *   1st two values specify the X-Y position (Increment)
    *   3rd value specifies frame delay associated with a particular frame
    *   4rth-7th values specify the collision box dimension.
    *   Next comes sets of 4 data values.
    *   1st value specifies the clip number.
    *   2nd specifies 1 for flipped, 0 for not flipped.
    *   3rd and 4th values the x y offset from the animation origin to specify the real drawing point for a clip.
    */
    private short[] anuArr;
   
    private short[] infoArr;
    // </AnuData data>
    
    
    // <Image array>
    /** image set - not flipped */
    private javax.microedition.lcdui.Image imageArr[];
    /** image set - flipped*/
    private javax.microedition.lcdui.Image imageArr_f[];
    // </Image array>
    
    
    
    /** default constructor.*/
    public AnuSprite()
    {}

    /**
     * Constructor
     * 
     * @param anud
     *            <code>AnuData</code> to be associated with this <code>AnuSprite</code> object
     */
    public AnuSprite(AnuData anud)
    {
        // The arrays are shared by reference with the AnuData object and with every other sprite
        // built from it; only spriteData belongs to this sprite.
        this.clipArr = anud.clipArr;
        this.refArr = anud.refArr;
        this.frameArr= anud.frameArr;
        this.anuArr = anud.anuArr;
        this.infoArr = anud.infoArr;
        this.imageArr= anud.imageArr;
        this.imageArr_f = anud.imageArr_f;
        
    }

    /**
     * Positions this object to the specified location
     * 
     * @param x
     *            The x-coordinate
     * @param y
     *            The y-coordinate
     */
    public void setPosition( int x, int y )
    {
        setXPosition( x );
        setYPosition( y );
    }

    /**
     * Specifies the animation to be played
     * 
     * @param animNo
     *            The animation number to be played
     */
    public void setAnimation( int animNo )
    {
        // Must be set first, because setFrame reads CURRENT_ANIMATION to locate the frame.
        setCurrentAnimation( animNo );
        int start = refArr[ 2 * animNo ];
        // refArr holds the inclusive first and last frame indexes; first 4 and last 9 give 6
        // frames.
        setTotalFrame( refArr[ 2 * animNo + 1 ] - start + 1 );
        setEndOfAnimation( false );
        setFrame( 0 );
    }

    /**
     * Specifies the frame to be rendered
     * 
     * @param frame
     *            The frame to be rendered
     */
    public void setFrame( int frame )
    {
        // A negative frame only raises the end flag; the current frame, offsets and delay counter
        // stay as they were, so the last frame keeps drawing.
        if ( frame < 0 )
        {
            setEndOfAnimation( true );
            return;
        }
        
        setCurrentFrame( frame );
        setCurrentDelayCtr(0);
        
        int start = refArr[ 2 * spriteData[ CURRENT_ANIMATION ] ];
        
        // '+' binds tighter than '<<', so this is (start + frame) * 2; with start 4 and frame 2 it
        // reads frameArr[12] and frameArr[13].
        setFrameOffset(frameArr[start + frame << 1],frameArr[(start + frame << 1)+1]);
        
        setFrameDelay(anuArr[ getFrameStartOffset() + 2 ]);
    }

    /**
     * Starts the animation and loops through the frames. If startframe is 0, it means that the cycle of animation will
     * start with 0 and keep looping.
     * 
     * @param startFrame
     *            The frame from where the cycle will start
     */
    public void updateFrame(int startFrame)
    {
        try
        {
        // The counter is incremented before the compare, so with a delay of 3 the frame advances
        // on every third call; delays of 0 or 1 advance on every call.
        setCurrentDelayCtr(getCurrentDelayCtr() + 1);
        
        if (getCurrentDelayCtr() < getFrameDelay())
            return;
        
        int frame = getCurrentFrame();
            
        ++frame;
        
        if ( frame >= getTotalFrame() )
        {
            // A negative startFrame makes the animation play once: the wrap calls setFrame with it
            // and the end flag is set. Because setFrame then skips resetting the counter, every
            // later call lands here again.
            frame = startFrame;
        }
        
                
        setFrame( frame );
        }
        catch (Exception e) {
        	System.out.println("ANU: ERROR IN UPDATE"+e);
        }
    }

    /**
     * Updates the position of the sprite w.r.t increments provided in the increment array.
     * 
     * @param invertx
     *            invert the x increment
     * @param inverty
     *            invert the y increment
     */
    public void addOffset(boolean invertx, boolean inverty)
    {
    	int x, y;
    	
    	// The counter is 0 only right after setFrame reset it, so a frame's increment is applied
    	// once per frame change. Once the end flag is set the counter is never reset, so the
    	// sprite stops moving.
    	if (getCurrentDelayCtr() != 0)
    		return;
    	
    	x = (invertx) ? -getXInc() : getXInc();
    	y = (inverty) ? -getYInc() : getYInc();
    	
    	setXPosition(getXPosition() + x);
    	setYPosition(getYPosition() + y);
    }

    /**
     * Renders the current frame of the animation.
     * 
     * @param g
     *            The <code>Graphics</code> object to be used for rendering. Generally the <code>Graphics</code> is
     *            associated with the <code>Canvas</code> that is being used.
     * @param scrlX
     *            The x-coordinate of the top-left hand corner of the screen
     * @param scrlY
     *            The y-coordinate of the top-left hand corner of the screen
     * @param flip
     *            is image flipped.
     */
    public void drawFrame( Graphics g, int scrlX, int scrlY, boolean flip )
    {
        
        // Skips the 7 header values (x and y increment, delay, collision box) to reach the 4-value
        // clip entries. The end offset is inclusive, so the last entry starts at end - 3.
        int offset = getFrameStartOffset() + 7;
        boolean isSingle = (infoArr[ IMAGE_CHOP ] == 1) ? true : false;
        try
        {
        while ( offset < getFrameEndOffset() )
        {
        	int index = 0,dx=0,dy=0;
            short clipNo = anuArr[ offset++ ];
            short signal = anuArr[offset++];	// 1 if the clip is flipped
            // clipArr stores x,y,w,h (in order)
            int ClipArrayOffset = clipNo * 4;
            int clipx = clipArr[ ClipArrayOffset++ ];
            int clipy = clipArr[ ClipArrayOffset++ ];
            int clipw = clipArr[ ClipArrayOffset++ ];
            int cliph = clipArr[ ClipArrayOffset++ ];
            
            // A flipped sprite inverts each clip's own flip flag rather than replacing it.
            signal = (short) (!flip ? signal : (1 - signal));
            
            // Flipping mirrors the clip about the sprite's x: an offset of 10 on a 20-wide clip
            // draws at x - 30 instead of x + 10.
            dx = getXPosition() + ( (!flip) ? anuArr[ offset++ ] : (-(anuArr[ offset++ ] + clipw)) );
            dy = getYPosition() + anuArr[ offset++ ];
            
            int tdx = dx - scrlX;
            int tdy = dy - scrlY;
            // When infoArr[IMAGE_CHOP] is 1 there is one image per clip: the clip number selects
            // the image, and the whole image is drawn from its origin with no clip rectangle.
            if(isSingle)
            {
            	index=clipNo;
            	clipx = clipy = 0;
            }
            else
            {
            	// Otherwise all clips come from one sheet and the clip rectangle crops it. For a
            	// mirrored sheet the source x is measured from the right edge: width 100, clipx 10
            	// and clipw 20 give 70.
            	g.setClip( tdx, tdy, clipw , cliph );
            	if (signal == 1)
            		clipx = infoArr[ IMAGE_WIDTH ] - clipx - clipw;
            }
            // The clip rectangle set above stays in effect after the loop, so later drawing on g
            // needs its own setClip.
            drawClip( g, imageArr[index], imageArr_f[index], tdx, tdy, clipx, clipy, signal == 1);
        }
        }catch (Exception e) {
			// Any exception, such as a clip number outside clipArr, stops the rest of this frame
			// and is only printed.
			System.out.println("ANU: ERROR IN RENDERING"+e);
		}
    }

    /**
     * Draws the whole image shifted so that its point (clipx, clipy) lands at (x, y); only the
     * caller's clip rectangle limits what shows.
     */
    void drawClip( Graphics g, javax.microedition.lcdui.Image img, javax.microedition.lcdui.Image flippedImg, int x, int y, int clipx, int clipy, boolean flip )
    {
        if ( flip )
        {
            g.drawImage( flippedImg , x - clipx , y - clipy , Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            g.drawImage( img , x - clipx, y - clipy ,   Graphics.TOP | Graphics.LEFT);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------------
    
    /**
     * Sets the x-position of the sprite
     * 
     * @param x
     *            The x-position of the sprite
     */
    public void setXPosition( int x )
    {
        spriteData[ SPRITE_X ] = x;
    }

    /**
     * Returns the x-position of the sprite
     * 
     * @return The x-position of the sprite
     */
    public int getXPosition()
    {
        return spriteData[ SPRITE_X ];
    }

    /**
     * Sets the y-position of the sprite
     * 
     * @param y
     *            The y-position of the sprite
     */
    public void setYPosition( int y )
    {
        spriteData[ SPRITE_Y ] = y;
    }

    /**
     * Returns the y-position of the sprite
     * 
     * @return The y-position of the sprite
     */
    public int getYPosition()
    {
        return spriteData[ SPRITE_Y ];
    }

    private void setCurrentDelayCtr( int delay )
    {
        spriteData[ CURRNT_DELAY_CTR ] = delay;
    }

    private int getCurrentDelayCtr()
    {
        return spriteData[ CURRNT_DELAY_CTR ];
    }

    private void setFrameDelay( int delay )
    {
        spriteData[ FRAME_DELAY ] = delay;
    }

    private int getFrameDelay()
    {
        return spriteData[ FRAME_DELAY ];
    }

    private void setCurrentFrame( int frame )
    {
        spriteData[ CURRENT_FRAME ] = frame;
    }

    /**
     * Returns the current frame number of the animation
     * 
     * @return The current frame number of the animation
     */
    public int getCurrentFrame()
    {
        return spriteData[ CURRENT_FRAME ];
    }

    private void setTotalFrame( int frame )
    {
        spriteData[ TOTAL_FRAME ] = frame;
    }

    /**
     * Returns the total number of frames of the animation
     * 
     * @return the total number of frames of the animation
     */
    public int getTotalFrame()
    {
        return spriteData[ TOTAL_FRAME ];
    }

    /**
     * Sets the state of the animation loop
     * 
     * @param state
     *            True if animation is at the end, false otherwise
     */
    public void setEndOfAnimation( boolean state )
    {
        spriteData[ END_OF_ANIMATION ] = ( state ) ? 1 : 0;
    }

    /**
     * Returns a flag indicating the state of animation
     * 
     * @return True if the animation is at the end, false otherwise
     */
    public boolean isEndOfAnimation()
    {
        return ( spriteData[ END_OF_ANIMATION ] == 1 ) ? true : false;
    }

    private void setCurrentAnimation( int animNo )
    {
        spriteData[ CURRENT_ANIMATION ] = animNo;
    }

    /**
     * Returns the animation number currently in play
     * 
     * @return The animation number
     */
    public int getCurrentAnimation()
    {
        return spriteData[ CURRENT_ANIMATION ];
    }

    private void setFrameOffset( int start, int end )
    {
        spriteData[ CURRENT_FRAME_START_OFFSET ] = start;
        spriteData[ CURRENT_FRAME_END_OFFSET ] = end;
    }

    private int getFrameStartOffset()
    {
        return spriteData[ CURRENT_FRAME_START_OFFSET ];
    }

    private int getFrameEndOffset()
    {
        return spriteData[ CURRENT_FRAME_END_OFFSET ];
    }
    
    private int getXInc()
    {
        // X_INC is an offset into the current frame's header in anuArr.
        return anuArr[ spriteData[ CURRENT_FRAME_START_OFFSET ] + X_INC ];
    }
    
    private int getYInc()
    {
        return anuArr[ spriteData[ CURRENT_FRAME_START_OFFSET ] + Y_INC ];
    }

}
