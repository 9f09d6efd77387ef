import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FontPool implements Const {
    
    static final int FONT_ALIGN_CENTER = 0;
    static final int FONT_ALIGN_RIGHT = 1;
    
    static final int HELPFONT_CHAR_WIDTH = 6;
    static final int HELPFONT_CHAR_HEIGHT = 5;
    
    static final int COPY_CHAR_WIDTH = 7;
    static final int COPY_CHAR_HEIGHT = 7;
    
    
    static final int BLACK = 0;
    static final int WHITE = 1;
    
    static final int SPEC_0 = 0;
    static final int SPEC_1 = 1;
    static final int SPEC_2 = 2;
    static final int SPEC_3 = 3;
    static final int SPEC_4 = 4;
    static final int SPEC_5 = 5;
    static final int SPEC_6 = 6;
    static final int SPEC_7 = 7;
    
    static int specFontH;
    static int specHelpFontH;
    
    static int iWidth;
    static int iHeight;
    static int iSpacing;
    

    static Image[] HelpFont = new Image[2]; // the font images
    static Image[] SpecHelpFont = new Image[2]; // the font images
    static Image imgFont;
    
    
   static final int[] SpecFontX = { 0, 8, 14, 20, 27, 34, 40, 45 };
    static final int[] SpecFontW = { 8, 6, 6, 7, 7, 6, 5, 8 };
    
    static final int[] SpecHelpFontX = { 0, 6, 10, 14, 19, 24, 28, 32 };
    static final int[] SpecHelpFontW = { 5, 3, 3, 4, 4, 3, 3, 5 };
    
    static final int MenuFontW[] = new int[37];
    static final int MenuFontX[] = new int[37];
    
    
    
    /**
     * Must run before any drawing, since it fills the glyph tables and loads imgFont; if loading
     * fails, imgFont stays null and only a message is printed.
     */
    static void initFontPool() {
       
        specFontH = 6;
        specHelpFontH = 3;
        
        iWidth = 7;
        iHeight = 17;
        iSpacing = 1;
        
        // There are 37 glyph cells, each 13 px wide and placed side by side: digits 0-9 in cells
        // 0-9, A-Z in cells 10-35, and '.' in cell 36.
        for( int i=0;i<MenuFontW.length;i++) {
            MenuFontW[i] = 13;
            MenuFontX[i] = i*13;
        }
        
        try {
            imgFont = Image.createImage( "/menutext/newfont.png");
        }
        catch( Exception e ) {
            System.out.println( "Error in FontPool.initFontPool() = " + e );
        }
    }
    
    
    /**
     * This method will draw the menu text
     * 
     * @param g
     *            Graphics object to be used for rendering
     * @param str
     *            String to render
     * @param x
     *            X-Position for rendering the text
     * @param y
     *            Y_Position for rendering the text
     * @param align
     *            Align the text with respect to the x-position; also used as the anchor for drawing
     * @param yzero
     *            Y offset of the character row inside the font image
     */
    static void drawMenuString( Graphics g, String str, int x, int y, int align , int yzero ) {
       
        if ( align == FONT_ALIGN_CENTER ) {
            // Only centering moves x; any other align draws from x as given.
            x -= getLength( str ) / 2;
        }
        
        
        int charW = FontPool.iWidth;
        int charH = FontPool.iHeight;
        
        int chrNum = 0;
        
        str = str.toUpperCase();
        
        for( int i = 0; i < str.length(); i++ ) {
            
            char c = str.charAt(i);
            if( c >= 'A' && c <= 'Z' ) {
                // Maps 'A' (65) to cell 10, so 'C' becomes 12.
                chrNum = str.charAt(i) - 65 + 10;
                drawChar( g, x, y, charH, chrNum ,align,yzero);
                x += incX( chrNum );
            }
            else if( c > '/' && c < ':' ) {
                
                chrNum = str.charAt(i) - 48;
                drawChar( g, x, y, charH, chrNum ,align,yzero);
                x += incX( chrNum );
            }
            else if( c == '.' ) {
                chrNum = 36;
                drawChar( g, x, y, charH, chrNum ,align,yzero);
                x += incX( chrNum );
            }
            else if( c == ' ' ) {
                // A space only advances by iWidth plus spacing and draws nothing; characters
                // outside the set are skipped without advancing.
                x += charW + iSpacing;
            }
            
        }
        // Restores the clip that drawChar narrowed to one glyph, using w and h from Const.
        g.setClip( 0 , 0 , w , h );
    }

    /**
     * This method draws a particular character on to the Graphics.
     * 
     * @param g
     * @param x
     * @param y
     * @param height
     * @param chrNum
     */
    static void drawChar( Graphics g, int x, int y, int height, int chrNum,int align, int ypos ) {
        
        g.setClip( x, y, MenuFontW[ chrNum ], height );
        // The whole strip is drawn shifted left by the glyph's x and up by ypos, so the clip
        // exposes only one glyph. align is passed through as the anchor, and MIDP treats 0 as
        // TOP|LEFT.
        g.drawImage( imgFont, x - MenuFontX[ chrNum ], y - ypos, align );
    }
    
    
    /**
     * This returns position to be incremented on the x-axis
     * 
     * @param chrNum
     * @return
     */
    static int incX( int chrNum ) {
        return MenuFontW[ chrNum ] + iSpacing;
    }
    
    /**
     * Gets the length of the string when rendered via the font pool
     * 
     * @param str The text to be rendered
     * @return The length of the text when rendered
     */
    static int getLength( String str ) {
        int len = 0;
        char c;
        str = str.toUpperCase();
       
        len = 0;
        for( int i = 0; i < str.length(); i++ ) {
            c = str.charAt(i);
            
            if( c >= 'A' && c <= 'Z' ) {
                int chrNum = str.charAt(i) - 65 + 10;
                len += MenuFontW[ chrNum ];
            }
            else if( c > '/' && c < ':' ) {
                int chrNum = c - 48;
                len += MenuFontW[ chrNum ];
            }
            else if( c == '.' ) {
                len += MenuFontW[ 36 ];
            }
            else if( c == ' ' ) {
                len += iWidth;
            }
            
        }
        // Spacing is counted only between characters: "AB" measures 13 + 13 + 1 = 27. An empty
        // string yields -iSpacing.
        return len + ( str.length() - 1) * iSpacing;
    }
    
    
    
}
