package com.draverex;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class stores the data required by the java ME sprite class
 */
public class AnuData 
{

/**
 * Referance table, Storres the references of animation
 */ 
 short[] refArr;
/**
 * Constains the clip-rect info
 */ 
 short[] clipArr;	
/**
 * stores the frame location, and offset of animation data in anuArr
 */ 
 short[] frameArr;	
/**
 * stores the anu data (animation)
 */
 short[] anuArr;	
/**
 * General information of sprite data,i.e, image width and whether the image is sliced
 */ 
 short[] infoArr;		
/**
 * Images stored in a separate array
 */ 
 Image[] imageArr; 	
/**
 * Blank constructor
 */ 
 AnuData(){}
 
/**
 * Constructor
 * @param anuFname ANU file name
 * @param img Sprite Image
 * @param isSliced boolean variable,i.e, true if image is sliced into frames and false otherwise
 */ 
 public AnuData(String anuFname,Image img,boolean isSliced)
 {
	 // Any read failure lands in the catch below and leaves every array null.
	 try{
		 
		 DataInputStream anuDis			 = new DataInputStream(this.getClass().getResourceAsStream(anuFname));
		 
		 //clip_rect info
		 short clipRectCount 		 = anuDis.readShort();
		 short[] clipRect_OS 		 = new short[clipRectCount*4]; 
		 
		 for(int i=0;i<clipRectCount;i++)
		 {   
			 int tmpX = anuDis.readShort();
			 int tmpY = anuDis.readShort();
			 int tmpW = anuDis.readShort();
			 int tmpH = anuDis.readShort();
			 
			 clipRect_OS[i*4 + 0] = (short)tmpX;
			 clipRect_OS[i*4 + 1] = (short)tmpY;
			 clipRect_OS[i*4 + 2] = (short)tmpW;
			 clipRect_OS[i*4 + 3] = (short)tmpH;
		 }
		 
		 //Referance Table
		 int refCount   		 = anuDis.readByte();
		 short[] reftbl_Os    	 = new short[refCount*2];
		
		 for(int i=0;i<refCount;i++)
		 {      
			 int tmpFI = anuDis.readShort();
			 int tmpLI = anuDis.readShort();
			 reftbl_Os[i*2 + 0] = (short)tmpFI;			 
			 reftbl_Os[i*2 + 1] = (short)tmpLI;			 
		 }
		 
		 // frame Data		 
		 int totalFrame = anuDis.readShort();
		 int totalData  = anuDis.readShort();
		 
		 short[] frameTbl_Os = new short[totalFrame*2];
		 // Each frame takes 7 header shorts plus 4 per part, so totalData must equal the sum of
		 // all part counts; for example, 2 frames with 3 and 1 parts give 14 + 16 = 30. A smaller
		 // totalData overflows the array.
		 short[] AnuTbl_Os   = new short[(totalFrame*7) + (totalData*4)];
		 // auP is a short, so the whole table has to stay under 32768 entries.
		 short auP = 0;
		 
		 
		 for(int i=0;i<totalFrame;i++)
		 {   
			 
			 //Read One frame
			 int tmpCount   = anuDis.readByte();   
			 int tmpXInc 	= anuDis.readShort();
			 int tmpYInc 	= anuDis.readShort();
			 int tmp_rID 	= anuDis.readByte();
			 int tmp_CX   	= anuDis.readShort();
			 int tmp_CY		= anuDis.readShort();
			 int FrTime	    = anuDis.readShort();
			 int tmpFlip 	= anuDis.readShort();
			 
			 
			 //write frame data in ARR
			 frameTbl_Os[i*2] = auP;
			 
			 AnuTbl_Os[auP++] = (short)tmpXInc;
			 AnuTbl_Os[auP++] = (short)tmpYInc;
			 AnuTbl_Os[auP++] = (short)tmp_rID;
			 AnuTbl_Os[auP++] = (short)tmp_CX;			
			 AnuTbl_Os[auP++] = (short)tmp_CY;	
			 AnuTbl_Os[auP++] = (short)FrTime;	
			 AnuTbl_Os[auP++] = (short)tmpFlip;
			 
			 for(int j=0;j<tmpCount;j++)
			 {
					 
				 
				 //read Two Data
				 int tmpFrID     	= anuDis.readShort();
				 int tmpFlipMode 	= anuDis.readByte();   
				 int tmpOffset_X	= anuDis.readShort();	 
				 int tmpOffset_Y	= anuDis.readShort();	 
				 
				 //write two data in ARR
				 AnuTbl_Os[auP++] =  (short)tmpFrID; 
				 AnuTbl_Os[auP++] =  (short)tmpFlipMode; 
				 AnuTbl_Os[auP++] =  (short)tmpOffset_X; 
				 AnuTbl_Os[auP++] =  (short)tmpOffset_Y; 
			 }   			         	   
			 // The end index is inclusive, so a frame with no parts ends at start + 6.
			 frameTbl_Os[i*2 + 1] = (short)(auP-1);
		 }//for loop
		 
		 //info
		 int totalRID    = anuDis.readShort();
		 int isSlicedInt = isSliced?1:0;
		 // infoArr holds [totalRID, 1 if sliced else 0].
		 short[] xinfo={(short)totalRID,(short)isSlicedInt};
		 anuDis.close();
		 
		 //assign it to global Variable
		 refArr    = reftbl_Os;
		 frameArr  = frameTbl_Os;
		 anuArr 	 = AnuTbl_Os;
		 clipArr   = clipRect_OS;
		 infoArr   = xinfo;
		 // This must follow the clipArr assignment, since createImage reads clipArr.
		 createImage(isSliced, img);
		
	 }catch(Exception e){System.out.println("err in reading anu file"+e);}
 }
	/**
	 * this functions creates image
	 * @param isSliced boolean variable,i.e, true if image is sliced into frames and false otherwise
	 * @param img Sprite Image
	 */ 
	private void createImage(boolean isSliced, Image img) 
	{
		if(isSliced)
		{
			int numFrame = clipArr.length/4;
			imageArr = new Image[numFrame];
			
			for(int i=0;i<imageArr.length;i++){
				int clip_X = clipArr[i*4 + 0];
				int clip_Y = clipArr[i*4 + 1];
				int clip_W = clipArr[i*4 + 2];
				int clip_H = clipArr[i*4 + 3];
				
				// An ARGB colour of 0 gives each slice a fully transparent background.
				imageArr[i] = DirectUtils.createImage(clip_W,clip_H,0);					
				DirectGraphics dg = DirectUtils.getDirectGraphics(imageArr[i].getGraphics());
				// The negative offset moves the clip rectangle's corner to 0,0, and the slice's
				// own size crops the rest.
				dg.drawImage(img,-clip_X,-clip_Y,Graphics.TOP|Graphics.LEFT,0);					    				
			}
		}
		else
		{
			// When unsliced, the one source image is shared, not copied.
			imageArr 	= new Image[1];
			imageArr[0] = img;
		}
	}
	
	    public static short [][] CPL_read(String filename) throws Exception 
	    {
	        // Relative names resolve against the String class's package, so the path should start
	        // with "/".
	        DataInputStream dis = new DataInputStream(new String().getClass().getResourceAsStream(filename));
	        short height 		= dis.readShort();
	        short width  		= dis.readShort();
	        // Rows come first, with height rows of width values each.
	        short[][] map 		= new short[height][width];
	        for (short i = 0; i < height; i++) 
	        {
	            for (int j = 0; j < width; j++) 
	            {
	                map[i][j] = dis.readShort();
	            }
	        }
	        dis.close();
	        return map;
	    }  
 
}
