/*
 * Draws bitmap text from one glyph-sheet image, where each glyph is a rectangle at xPos/yPos of
 * size width/height inside the image. Each glyph is drawn by clipping to its rectangle and then
 * drawing the whole image, offset so that only that glyph shows. A String can be drawn directly,
 * or it can be converted by getBytes into glyph indices, split into lines by alignString, and
 * drawn line by line by the byte-array drawString. The visible_Area fields, set through
 * visibleArea, start at zero and bound every glyph clip when useClip is false.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyFont
{
	Image font;
	byte[] character,width,height;
	/**
	 * Slots are addressed by UPPER_ALPHA, LOWER_ALPHA, NUMBER and SPECIAL_CHAR, and stay -1 until
	 * the constructor finds the matching entry.
	 */
	byte startIndex[]	= {-1, -1, -1, -1};
	byte fontHeight;
	byte interCharSpace;
	int xPos[],yPos[];
	int visible_Area_X,visible_Area_Y,visible_Area_Width,visible_Area_Height;
	int screenWidth,screenHeight;
	final static int UPPER_ALPHA    = 0;
	final static int LOWER_ALPHA    = 1;
	final static int NUMBER         = 2;
	final static int SPECIAL_CHAR   = 3;
	/**
	 * Anchor bits are combined with |. HCENTER is tested before RIGHT, and VCENTER before BOTTOM,
	 * so when both bits are set the centring wins.
	 */
	final static int HCENTER = 1;
	final static int LEFT    = 2;
	final static int RIGHT   = 4;
	final static int VCENTER = 16;	
	final static int TOP     = 32;
	final static int BOTTOM  = 64;
	final static int BLANK_SPACE_WIDTH  =   4;
	/**
	 * These codes fill the arrays built by getBytes alongside glyph indices, and -1 marks a
	 * character with no glyph.
	 */
	final static int BLANK_SPACE        =   125;	
	final static int NEW_LINE           =   126;
	final static int END                =   127;	

    public MyFont(String fontName, byte fontHeight, byte character[], byte width[], byte height[], int xPos[], int yPos[], byte fontIndex, byte interCharSpace, int screenWidth, int screenHeight)
    {
        this.character			= character;
        this.fontHeight			= fontHeight;
        this.width				= width;
        this.height				= height;
        this.xPos				= xPos;
        this.yPos				= yPos;
        this.interCharSpace		= interCharSpace;
		this.screenWidth 		= screenWidth;
		this.screenHeight 		= screenHeight;
        //getting starting index from character array
        startIndex[SPECIAL_CHAR] = fontIndex;
        // Letters and digits are looked up as offsets from the position of 'A', 'a' and '0', so
        // each group must sit in order in the table.
        for(byte i=0; i < character.length; i++)
        {
            if(character[i] == 'A')
                startIndex[UPPER_ALPHA]	= i;
            else if(character[i] == 'a')
                startIndex[LOWER_ALPHA]	= i;
            else if(character[i] == '0')
                startIndex[NUMBER]		= i;        
        }
        // Load the font image
        try 
        {
            // If loading fails, the message is printed and font stays null.
            this.font =	Image.createImage(fontName);
        } 
        catch (Exception e) 
        {
            System.out.println("Can't create font image");
        }
    }

    /**
     * The String is measured with getLength first so the anchor can shift the start. For example,
     * a 50-pixel string anchored HCENTER at x=120 starts drawing at 95.
     */
    public void drawString(Graphics g, String str, int xValue, int yValue, int anchor, boolean useClip)
    {
		int length=getLength(str);
		int drawX=0;		
		//take position according to the anchor
		if((anchor & HCENTER) == HCENTER)
			xValue	-=	length/2;			
		else if((anchor & RIGHT) == RIGHT)
			xValue	-=	length;				
		if((anchor & VCENTER) == VCENTER)
			yValue	-=	fontHeight/2;
		else if((anchor & BOTTOM) == BOTTOM)
			yValue	-=	fontHeight;
		drawX =	xValue;	
        for (int i=0; i < str.length(); i++)
        {
            //find the index of the drawn character
            int charIndex = getIndex(str.charAt(i));
			// Characters with no glyph, such as a space, draw nothing and advance by
			// BLANK_SPACE_WIDTH.
			if(charIndex==-1)
			{
				drawX+=BLANK_SPACE_WIDTH;
				continue;
			}
            //To set the clipping
            if(!useClip)
            {
				// The clip is the glyph rectangle intersected with the visible area. For example,
				// with visible_Area_X=10, drawX=6 and width 8, the clip starts at 10 and is 4
				// wide.
				int currentX=drawX;
				int currentY=yValue;
				int currentWidth=width[charIndex];
				int currentHeight=height[charIndex];
				if((drawX<visible_Area_X))
				{
					currentX=visible_Area_X;					
					currentWidth	-=	(visible_Area_X-drawX);
				}
				if((yValue<visible_Area_Y))
				{
					currentY=visible_Area_Y;				
					currentHeight	-=	(visible_Area_Y-yValue);
				}
				if((drawX+width[charIndex])>(visible_Area_X+visible_Area_Width))
				{					
					currentWidth -=	(drawX+width[charIndex])-(visible_Area_X+visible_Area_Width);
				}
				if((yValue+height[charIndex])>(visible_Area_Y+visible_Area_Height))
				{					
					currentHeight -=	(yValue+height[charIndex])-(visible_Area_Y+visible_Area_Height);
				}
				g.setClip(currentX,currentY,currentWidth,currentHeight);
            }
            else
                g.setClip(drawX,yValue,width[charIndex],height[charIndex]);
            //Draw the character from the font image
            g.drawImage(font, drawX - xPos[charIndex], yValue - yPos[charIndex], Graphics.LEFT | Graphics.TOP);
            //Get the new starting position of the next character
            drawX +=	(width[charIndex] + interCharSpace);
        }
		//To reset the clip to the specified screen size
        g.setClip(0,0,240,320);
    }

    /**
     * Maps a character to its glyph position by offset within its group, so with 'A' at entry 0,
     * 'C' gives 2. Other characters are found by a linear search starting at the special-character
     * index and comparing (byte)ch.
     */
    private int getIndex(char ch)
    {
		int index =-1;
		if(ch>='A' && ch<='Z')
		{	
			index = startIndex[UPPER_ALPHA]+ch-'A';	
			return index;
		}
		else if(ch>='a' && ch<='z')
		{	
			index = startIndex[LOWER_ALPHA]+ch-'a';
			return index;
		}
		else if(ch>='0' && ch<='9')
		{
			index = startIndex[NUMBER]+ch-'0';
			return index;
		}	
		// This guard stops the search when no valid special-character start was given.
		if(startIndex[SPECIAL_CHAR]<0 || startIndex[SPECIAL_CHAR]>=character.length)
			return -1;
		for(int i=startIndex[SPECIAL_CHAR];i<character.length;i++)
		{
			if(character[i]==(byte)ch)
				return i;
		}
        return -1;
    }

    public int getHeight()
    { 
        return fontHeight;
    }

	public void visibleArea(int visibleX,int visibleY,int visibleWidth,int visibleHeight)
	{
		visible_Area_X		=	visibleX;
		visible_Area_Y		=	visibleY;
		visible_Area_Width	=	visibleWidth;
		visible_Area_Height	=	visibleHeight;
	}
	
	//convert string to byte array according to the font provided
	public byte[] getBytes(String s)
	{
		// '^' becomes NEW_LINE and ' ' becomes BLANK_SPACE. Every other character becomes its
		// glyph index, or -1 when it has none.
		byte byteArray[]	= new byte[s.length()];
		for(int i=0;i<s.length();i++)
		{
			char ch;
			if((ch	=	s.charAt(i))=='^')
				byteArray[i]	= NEW_LINE;
			else if((ch	=	s.charAt(i))==' ')
				byteArray[i]	=	BLANK_SPACE;
			else
				byteArray[i]	=	(byte)getIndex(ch);			
		}
		return	byteArray;
	}

	//Align the string according to the width given
	public int[] alignString(byte[] str, int maxWidth)
	{
		// Builds the list of positions where each line starts, beginning with 0. length is the
		// width of the current line, lineLength is the width of the current word, index is where
		// that word starts, and lastIndex marks the last break candidate.
		MyVector vector		=	new MyVector();
		vector.addElement(0);	
		int length			=	0,index=0;
		boolean newLine	=	false;
		int lineLength		=	0;
		int lastIndex       =   -1;
		boolean hasRun		=	false;
		for(int i=0;i<str.length;i++)
		{
			if(str[i]==BLANK_SPACE)
			{
				// A line overflowed in an earlier step, so the pending word starting at index
				// opens the new line, and its width plus a space becomes the new line width.
				if(newLine && index!=vector.getLastElement())
				{
					vector.addElement(index);
					length			=	lineLength+BLANK_SPACE_WIDTH;
					lastIndex		=	index-1;					
					index			=	i+1;
					lineLength		=	0;
				}
				else if(length==0)
				{
					lineLength	=	0;	
					length		+=	BLANK_SPACE_WIDTH;
					lastIndex	=	i;
					index		=	i+1;
					if(!vector.isEmpty())
					{
						if(i!=0)
						{
							if(str[i-1]!=BLANK_SPACE && !hasRun)
							{
								vector.addElement(index);
								length	=	0;								
							}						
						}
					}									
				}
				else if((length+BLANK_SPACE_WIDTH)>=maxWidth)
				{
					length      =   0;
					lineLength	=	0;
					lastIndex		=	i;
					index		=	i+1;
					vector.addElement(index);
				}
				else if((length+BLANK_SPACE_WIDTH)<maxWidth)
				{
					lineLength	=	0;
					index		=	i+1;
					length		+=	BLANK_SPACE_WIDTH;					
				}
				newLine	=	false;
				hasRun	=	false;
			}
			else if(str[i]==NEW_LINE)
			{
				// An explicit line break first records any pending wrap, then always starts a new
				// line right after the marker.
				if(newLine)
				{
					vector.addElement(index);
					newLine	=	false;
				}
				hasRun	=	true;
				length	=	0;
				lineLength	=	0;
				lastIndex		=	i;
				index		=	i+1;
				vector.addElement(index);
			}
			else if(str[i]>=0 && str[i]<character.length)
			{
				length		+=	(width[str[i]]+interCharSpace);
				lineLength	+=	(width[str[i]]+interCharSpace);
			}
			else
			{
				length		+=	BLANK_SPACE_WIDTH;
				lineLength	+=	BLANK_SPACE_WIDTH;
			}
			// When the line becomes too wide and the current word began the line, the word is
			// split at i. Otherwise newLine defers the break to the word's start until the next
			// space or line break.
			if(length>maxWidth)
			{
				if(str[i]>=0 && str[i]<character.length)
					length	=	(width[str[i]]+interCharSpace);
				else if(str[i]==BLANK_SPACE || str[i]==-1)
					length	=	BLANK_SPACE_WIDTH;
				lastIndex		=	i-1;
                if(index==vector.getLastElement())
                {
                    index		=	lastIndex+1;
                    vector.addElement(index);
					lineLength	=	0;
                }				
				newLine	=	true;
			}
			else if(lineLength>maxWidth)
			{
				index	=	lastIndex+1;
				vector.addElement(index);
				lineLength	=	0;
				for(int j=index;j<=i;j++)
				{
					if(str[j]>=0 && str[j]<character.length)
						lineLength	+=	(width[str[j]]+interCharSpace);
					else if(str[j]==BLANK_SPACE || str[j]==-1)
						lineLength	+=	BLANK_SPACE_WIDTH;
				}
				length	=	lineLength;
			}
		}
		// Closes the list with one more position, the smaller of lastIndex+1 and index, when it
		// differs from the last recorded break.
		if(vector.size()>1 && (lastIndex+1)!=vector.getLastElement())
		{
            lastIndex	=	(lastIndex+1<index)? lastIndex+1: index;
			vector.addElement(lastIndex);	
		}
		return vector.getAllElements();
	}
	
	//Draw the string with alignment of byte array
	public void drawString(Graphics g,byte[] str,int[] breakIndex,int xValue,int yValue,int startIndex,int number,int anchor,boolean useClip)
	{
		// Draws lines startIndex to startIndex+number-1, each fontHeight below the previous one.
		// Line i covers breakIndex[i] up to breakIndex[i+1]-1, or up to the end of str for the
		// last line.
		int drawX	=	0;		
		if((anchor & VCENTER) == VCENTER)
			yValue	-=	fontHeight/2;
		else if((anchor & BOTTOM) == BOTTOM)
			yValue	-=	fontHeight;
		for(int i=startIndex;i<(startIndex+number) && i<breakIndex.length;i++)
		{
			// LEFT is tested first. Any other anchor centres the line when HCENTER is set and
			// otherwise aligns it right.
			if((anchor & LEFT) == LEFT)
				drawX	=	xValue;
			else
			{
				int length	=	getLength(str,breakIndex[i],(i<(breakIndex.length-1))?(breakIndex[i+1]-1):(str.length-1));
				if((anchor & HCENTER) == HCENTER)
					drawX	=	xValue - length/2;
				else 
					drawX	=	xValue - length;
			}
			for(int j=breakIndex[i];j<((i<(breakIndex.length-1))?breakIndex[i+1]:str.length);j++)
			{
				if(str[j]>=0 && str[j]<character.length)
				{
					if(!useClip)
					{
						// The vertical clipping matches the String overload, applied at this
						// line's own y.
						int lineY=yValue+(i-startIndex)*fontHeight;
						int currentX=drawX;
						int currentY=lineY;
						int currentWidth=width[str[j]];
						int currentHeight=height[str[j]];
						if((drawX<visible_Area_X))
						{
							currentX=visible_Area_X;					
							currentWidth	-=	(visible_Area_X-drawX);
						}
						if((lineY<visible_Area_Y))
						{
							currentY=visible_Area_Y;				
							currentHeight	-=	(visible_Area_Y-lineY);
						}
						if((drawX+width[str[j]])>(visible_Area_X+visible_Area_Width))
						{					
							currentWidth -=	(drawX+width[str[j]])-(visible_Area_X+visible_Area_Width);
						}
						if((lineY+height[str[j]])>(visible_Area_Y+visible_Area_Height))
						{					
							currentHeight -=	(lineY+height[str[j]])-(visible_Area_Y+visible_Area_Height);
						}
						g.setClip(currentX,currentY,currentWidth,currentHeight);
					}
					else
						g.setClip(drawX,yValue+(i-startIndex)*fontHeight,width[str[j]],height[str[j]]);
					g.drawImage(font, drawX - xPos[str[j]], yValue+(i-startIndex)*fontHeight - yPos[str[j]], Graphics.LEFT | Graphics.TOP);
					drawX +=	(width[str[j]] + interCharSpace);
				}
				else if(str[j]==BLANK_SPACE || str[j]==-1)
					drawX+=BLANK_SPACE_WIDTH;
			}
		}
		//to reset clip according to the screen width
		g.setClip(0,0,screenWidth,screenHeight);
	}

	//return the length of the character
	public int getLength(char ch)
	{
		// The advance is the glyph width plus interCharSpace, or BLANK_SPACE_WIDTH when there is
		// no glyph, the same advance drawString uses.
		int index=getIndex(ch);
		if(index==-1)
			return BLANK_SPACE_WIDTH;
		return (width[index]+interCharSpace);
	}
	
	public int getLength(String str)
	{
		int num=0;
		for(int i=0;i<str.length();i++)
			num+=getLength(str.charAt(i));
		return num;
	}
	
	/**
	 * Both start and end are inclusive. Widths are counted the same way the byte-array drawString
	 * advances drawX.
	 */
	public int getLength(byte[] str,int start,int end)
	{
		int num	=	0;
		for(int i=start;i<=end;i++)
		{
			if(str[i]>=0 && str[i]<character.length)
				num	+=	(width[str[i]]+interCharSpace);
			else if(str[i]==BLANK_SPACE || str[i]==-1)
				num	+=	BLANK_SPACE_WIDTH;
		}
		return num;
	}
}
