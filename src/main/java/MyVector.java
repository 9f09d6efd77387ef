/**
 * Growable list of ints used as a stack: each add copies into an array one longer, each removal
 * copies into one shorter, and numElement tracks the count.
 */
public class MyVector
{
	int[] element			=	new int[1];
	int numElement;
	
	public void addElement(int index)
	{
		numElement++;
		// The array keeps one slot even when empty, so the first element reuses it instead of
		// growing.
		if(numElement==1)
			element[0]	=	index;
		else
		{
			int[] temp		=	new int[element.length+1];
			int i;
			for(i=0	;	i	<	element.length	;	i++)
				temp[i]	=	element[i];
			temp[i]		=	index;
			element		=	temp;		
		}
	}
	
	public int removeLastElement()
	{
		numElement--;
		int i=(numElement<0)?-1:element[0];
		if(numElement<0)
			numElement	=	0;
		if(numElement==0)
			return i;
		else
		{
			int[] temp	=	new int[element.length-1];
			for(i=0;i<temp.length;i++)
				temp[i]	=	element[i];
			i			=	element[i];
			element		=	temp;
		}
		return i;
	}
	
	public int getLastElement()
	{
		if(numElement>0)
			return element[element.length-1];
		return -1;
	}
		
	public int[] getAllElements()
	{
		return element;
	}
		
	public boolean isEmpty()
	{
		if(numElement		<=	0)
			return true;
		return false;
	}
	
	public int size()
	{
		return numElement;
	}
}
