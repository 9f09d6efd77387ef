import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * AnuData contains the runtime data and methods for an <code>AnuSprite</code> object.
 */
public class AnuData{

    /** The List stores clipping Regions.*/
    short[] clipArr;
    /** The List stores where a particular animation is stored in frameArr.
     * #even# location gives the index of the first frame of the animation
     * #odd# specifies the index of the last frame of the animation
     */
    short[] refArr;
    /** The list Stores where the information about a particular frame is stored in anuArr.
    *   #even#= starting of the frame data.
    *   #odd#=ending of the frame data.
    *   Useful for updating Position(increment), Frame Delay, Collision
    */
    short[] frameArr;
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
    short[] anuArr;
   
    /** stores 
    <table border>
	<tr>
    <td height=43 width=38>imgw</td>
    <td width=115>Image Width(Individual) Used for flipping</td>
  </tr>
  <tr>
    <td height=52 width=38>imgflip</td>
    <td width=115>1 if the animation was loaded with flip support, 0 otherwise</td>
  </tr>
	</table>
    */
    short[] infoArr;
    
    /** The array of Model images for a particular character.
     *  If it is a single image it contains that image only at first location.
     */
    javax.microedition.lcdui.Image imageArr[];
    
    /** The array of Model images for a particular character that are flipped
     *  If it is a single image it contains that image only at first location.
     */
    javax.microedition.lcdui.Image imageArr_f[];

    AnuData(){
    	
    }

    /** Constructor for the <code>AnuData</code> object
     * @param animData path to animation data
     * @param image image that is used to paint this AnuData
     * @param flippedImage if flipped is needed the image the flippedImage
     * @param flipSupport true for having animation supported with image flipping
     */
    public AnuData(String animData, Image image, Image flippedImage, boolean flipSupport)
    {
    	DataInputStream dis1;
    	short[] temp = null;
    	short xinc, yinc, delay, colx, coly, colw, colh, clipinfo;
    	byte framedata;
    	try
    	{
    		dis1 = new DataInputStream(getClass().getResourceAsStream(animData));
    		int clipCount = dis1.readShort();
    		short[] clips = new short[clipCount * 4];
    		
    		for(int i = 0;i < clipCount ; ++i) 
    		{
    			int tempClipx = dis1.readShort();
    			int tempClipy = dis1.readShort();
    			int tempClipw = dis1.readShort();
    			int tempClipH = dis1.readShort();

    			clips[i * 4 + 0] = (short) tempClipx;
    			clips[i * 4 + 1] = (short) tempClipy;
    			clips[i * 4 + 2] = (short) tempClipw;
    			clips[i * 4 + 3] = (short) tempClipH;

    		}
    		
    		
    		// reading animation sequence
    		byte totanu = dis1.readByte();
    		short[] references = new short[totanu * 2];

    		// reading animSeq data
    		for (int i = 0; i < totanu; i++) {

    			references[2 * i + 0] = dis1.readShort();
    			references[2 * i + 1] = dis1.readShort();
    		}

    		// loading frame data
    		short totframe = dis1.readShort();
    		short totclips = dis1.readShort();

    		short[] frame = new short[totframe * 2];
    		// Sized for 7 header values per frame plus 4 values per clip entry, so totclips must
    		// equal the sum of every frame's clip count; for example 2 frames with 3 and 1 clips
    		// give 2*7 + 4*4 = 30 slots.
    		temp = new short[(totframe * 7) + totclips * 4];
    		int temppos = 0;
    		for (int i = 0; i < totframe; i++) {
    			// for frame info
    			framedata = dis1.readByte();
    			xinc = dis1.readShort();
    			yinc = dis1.readShort();
    			// The delay is stored as a single byte in the file, unlike the other header
    			// values.
    			delay = dis1.readByte();

    			colx = dis1.readShort();
    			coly = dis1.readShort();
    			colw = dis1.readShort();
    			colh = dis1.readShort();

    			// The even slot holds the index of this frame's first header value in anuArr.
    			frame[2 * i] = (short) temppos;

    			temp[temppos++] = xinc;
    			temp[temppos++] = yinc;
    			temp[temppos++] = delay;

    			temp[temppos++] = colx;
    			temp[temppos++] = coly;
    			temp[temppos++] = colw;
    			temp[temppos++] = colh;

    			for (short j = 0; j < framedata; j++) {

    				int clipoffset = dis1.readShort();
    				int flip = dis1.readByte();
    				int x = dis1.readShort();
    				int y = dis1.readShort();

    				temp[temppos++] = (short) clipoffset;
    				temp[temppos++] = (short) flip;
    				temp[temppos++] = (short) x;
    				temp[temppos++] = (short) y;

    			}
    			// The end offset is inclusive: a frame starting at 0 with one clip entry spans
    			// indexes 0 to 10.
    			frame[2 * i + 1] = (short) (temppos - 1); // till the
    			// last info
    		}

    		// info
    		short[] info = new short[2];
    		clipinfo = dis1.readShort();
    		info[0] = clipinfo;
    		// The flip flag comes from the argument, not from the file; slot 0 keeps the value
    		// read from the stream.
    		info[1] = (byte) (flipSupport == true ? 1 : 0);
    		dis1.close();
    		
    		refArr=references;
    		frameArr=frame;
    		anuArr=temp;
    		clipArr=clips;
    		infoArr=info;
    		// Must run after clipArr is assigned, because with flip support the image arrays are
    		// sized from clipArr.length.
    		createImage(flipSupport, image, flippedImage);
    	}catch(Exception e){
    		// Any read failure leaves every array null and only prints the message; setAnimation
    		// on a sprite built from this object then throws a NullPointerException.
    		System.out.println("err in reading anu file"+e);
    	}
    }

    /**
     * <p><code>createImage</code> sets up the image arrays <code>imageArr</code> and <code>imageArr_f</code>.
     * With flip support the arrays get one (empty) slot per clip, otherwise they hold the passed images.</p>
     * @param flipSupport true for having animation w.r.t flipping 
     * @param image The image to be used.
     * @param flippedImage the flipped version of that image.
     */
    private void createImage( boolean flipSupport, Image image, Image flippedImage) {
        if( flipSupport ) {
            // One slot per clip, because clipArr holds 4 values per clip; the slots start null and
            // this method does not fill them.
            imageArr_f = new Image[ clipArr.length/4 ];
            imageArr = new Image[ clipArr.length/4 ];
        }
        else {
            // Without flip support every clip is cut from one shared image, kept at index 0.
            imageArr = new Image[1];
            imageArr[0] = image;
            imageArr_f = new Image[1];
            imageArr_f[0] = flippedImage;
        }
    }


    public static short[][] CPL_read(String fn) throws Exception
	{
		// reads a table of shorts: row count, column count, then the values row by row
		DataInputStream dis;
		short[][] CPL_data;
		short i, j, rowSize, colSize;

		// Class.getResourceAsStream resolves a name without a leading '/' against the package of
		// java.lang.String, so fn needs an absolute path.
		dis = new DataInputStream(new String().getClass()
				.getResourceAsStream(fn));
		// Exceptions reach the caller, and the stream is closed only when every value was read.
		rowSize = dis.readShort();
		colSize = dis.readShort();
		// The counts are signed shorts and the loop indexes are shorts too, so each dimension
		// stays within 32767.
		CPL_data = new short[rowSize][colSize];
		for (i = 0; i < rowSize; i++) {
			for (j = 0; j < colSize; j++) {
				CPL_data[i][j] = dis.readShort();
			}
		}
		dis.close();
		return CPL_data;

	}
}
