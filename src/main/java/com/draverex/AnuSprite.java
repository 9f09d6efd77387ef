package com.draverex;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnuSprite implements ANU{
	
	private int[] spriteData = new int[TOTAL_SPRITE_DATA];
	private short[] clipArr;
	private short[] refArr;
	private short[] frameArr;
	private short[] anuArr;
	private short[] infoArr;
	private Image[] imageArr; 	
	
/**
 * Constructor
 */	
	public AnuSprite(){}

/**
 * Constructor
 * @param anuData AnuData object
 */	
	public AnuSprite(AnuData anuData)
	{
		clipArr   = anuData.clipArr;
		refArr    = anuData.refArr;
		frameArr  = anuData.frameArr;
		anuArr 	  = anuData.anuArr;
		infoArr   = anuData.infoArr;
		imageArr  = anuData.imageArr;
	}
	
	/**
	 * sets the position of the Sprite object
	 * @param x Horizontal position
	 * @param y Vertical position
	 */
	public void setPosition(int x, int y)
	{
		setXPosition(x);
		setYPosition(y);
	}
	
	/**
	 * sets the sprite animation with the given id     
	 * @param id indentification of the animation to set
	 */
	public void setAnimation(int id)
	{
		short refBase     = 2;
		setCurrentAnimation(id);
	    setTotalFrame((refArr[id*refBase+1]-refArr[id*refBase])+1);
	    setEndOfAnimation(false);
	    setFrame(0);	
	}
	
	/**
	 * sets the specific frame
	 * @param frame the index of the frame to be displayed
	 */
	public void setFrame(int frame)
	{	short frameBase   = 2;
		if(frame < 0){
			//end of frame	
			setEndOfAnimation(true);
			return;
		}
		setCurrentFrame(frame);
		setCurrentDelayCtr(0);
		//get the first frame index of the current animation
		int rectID    = refArr[spriteData[CURRENT_ANIMATION]*2];
		int frameIndex = (rectID+frame)*frameBase;
		setFrameOffset(frameArr[frameIndex+0], frameArr[frameIndex+1]);
		setFrameDelay(anuArr[getFrameStartOffset()+2]);
	}
	
	/**
	 * update the frame, and check at what stage of look to set the next frame or go to initial frame, the function also check 
	 * whether end of animation is reached or not   
	 */
	public void updateFrame(int loopToFrame)
	{
		try{
			spriteData[CURRNT_DELAY_CTR] +=1;
			if(spriteData[CURRNT_DELAY_CTR] < spriteData[FRAME_DELAY]) return;
			int tmp_FrameID = spriteData[CURRENT_FRAME];
	        tmp_FrameID++;
	         
	        //after end of animation was reach reset the frame
	        if(tmp_FrameID >= spriteData[TOTAL_FRAME]) 
	        {
	        	tmp_FrameID = loopToFrame;	        	
	        }
	        setFrame(tmp_FrameID);
		}catch(Exception e){System.out.println("ANU: ERROR IN UPDATE"+e);}
	}
	
	
	
	/**
	 * Add offset to the sprite position
	 * @param xflip boolean variable indicates that the sprite is flipped in horizontal direction, i.e, true if the sprite is flipped and false otherwise  
	 * @param yflip boolean variable indicates that the sprite is flipped in vertical direction, i.e, true if the sprite is flipped and false otherwise  
	 */
	public void addOffset(boolean xflip, boolean yflip)
	{				
		if(getCurrentDelayCtr()!= 0 )return;
		int xvar = xflip?-getXInc():getXInc();
		int yvar = yflip?-getYInc():getYInc();
		setXPosition(getXPosition()+xvar);
		setYPosition(getYPosition()+yvar);		  
	}
	
	// Rendering Routine
	/**
	 * Renders the sprite into a graphics object
	 * @param g graphics object
	 * @param xoff Horizontal offset position
	 * @param yoff Vertical offset position 
	 * @param xflip boolean variable indicates that the sprite is flipped in horizontal direction, i.e, true if the sprite is flipped and false otherwise  
	 */
	public  void drawFrame(Graphics g,int xoff, int yoff, boolean xflip)
	{
		
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		int frameStartOffset = getFrameStartOffset()+CLIP_START;
		int isSliced = (infoArr[IMAGE_CHOP] == 1)?1:0;
		
		try{
		for(int i=frameStartOffset;i<getFrameEndOffset();)
		{
			int imageID = anuArr[i++];
			int flipID  = anuArr[i++];
			int R_X 	= clipArr[imageID*4 + 0]; // In case of sliced Image these values are not necessary
			int R_Y 	= clipArr[imageID*4 + 1]; // .
			int R_W 	= clipArr[imageID*4 + 2];
			int R_H 	= clipArr[imageID*4 + 3];
	
			
	        flipID  	= xflip?1-flipID:flipID;
	        
	        int OS_X	= anuArr[i++];
	        int OS_Y	= anuArr[i++];
	        
	        OS_X 		= xflip?-(R_W+OS_X):OS_X;
	        int X_Position = getXPosition() + OS_X - xoff;
	        int Y_Position = getYPosition() + OS_Y - yoff;
			
			
			if(isSliced == 1){
				drawClip(dg,imageArr[imageID],X_Position,Y_Position, 0 ,0,flipID == 1);				
			}else
			{    
				g.setClip(X_Position, Y_Position, R_W, R_H);  
				if(flipID == 1)
				{
					R_X  = infoArr[IMAGE_WIDTH] - R_X - R_W; 
				}
				drawClip(dg,imageArr[0],X_Position,Y_Position, R_X ,R_Y,flipID == 1);
			}
			
		}
		
		}catch(Exception e){System.out.println("ANU: ERROR IN RENDERING"+e);}
	}
	
	 void drawClip(DirectGraphics dg,Image sprite, int posX, int posY, 
			int clipX, int clipY, boolean isFlipped)
	{		
		if(isFlipped)
			dg.drawImage(sprite,posX-clipX,posY-clipY,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
		else
			dg.drawImage(sprite,posX-clipX,posY-clipY,Graphics.TOP|Graphics.LEFT,0);	
	}
	
	// SETTERS AND GETTERS	
	public void setXPosition(int X){spriteData[SPRITE_X] = X;}
	public int  getXPosition(){ return spriteData[SPRITE_X];}
	
	public void setYPosition(int Y){spriteData[SPRITE_Y] = Y;}	
	public int  getYPosition(){ return spriteData[SPRITE_Y];}	
	
	private void setCurrentDelayCtr(int val){ spriteData[CURRNT_DELAY_CTR]=val;}
	private int  getCurrentDelayCtr(){ return spriteData[CURRNT_DELAY_CTR];}
	
	private void setFrameDelay(int val){spriteData[FRAME_DELAY] = val;}
	private int  getFrameDelay(){return spriteData[FRAME_DELAY];}
	
	private void setCurrentFrame(int val){spriteData[CURRENT_FRAME] = val;}
	public int  getCurrentFrame(){return spriteData[CURRENT_FRAME];}
	
	private void setTotalFrame(int val){spriteData[TOTAL_FRAME] = val;}
	public int  getTotalFrame(){return spriteData[TOTAL_FRAME];}
	
	protected void setEndOfAnimation(boolean val){ spriteData[END_OF_ANIMATION]=val?1:0;}
	public boolean isEndOfAnimation(){ return (spriteData[END_OF_ANIMATION]==1)?true:false;}
	
	private void setCurrentAnimation(int val){ spriteData[CURRENT_ANIMATION]=val;}
	public int  getCurrentAnimation(){ return spriteData[CURRENT_ANIMATION];}
	
	private void setFrameOffset(int val1, int val2){spriteData[CURRENT_FRAME_START_OFFSET] = val1; spriteData[CURRENT_FRAME_END_OFFSET] = val2;}
	private int  getFrameStartOffset(){ return spriteData[CURRENT_FRAME_START_OFFSET];}
	private int  getFrameEndOffset(){ return spriteData[CURRENT_FRAME_END_OFFSET];}
	
	private int  getXInc(){ return anuArr[spriteData[CURRENT_FRAME_START_OFFSET]+X_INC];}
	private int  getYInc(){ return anuArr[spriteData[CURRENT_FRAME_START_OFFSET]+Y_INC];}
	
	
}
