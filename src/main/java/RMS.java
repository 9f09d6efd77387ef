import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMS
{

		static ByteArrayInputStream bais;
		static DataInputStream dis;
		static ByteArrayOutputStream baos;
		static DataOutputStream dos;
		static byte[] bytes;

	static int varlife = 0;
	static RecordStore rstore,levelstore,lifestore,cashstore,rstock;
LegendOfTheRedSamurai_S_240_320 midlet;	
static String[] names={"A","B","C","D","E","F"};
	static int varlevel = 20000;
	static int[] scores={0,0,0,0,0,0};
	static int varcash = 0;
	static int[] weapons={0,0,0,0};

		static void sort(String n[], int s[])
		{
			int temp = 0 ;
			String temp1 = "";
		   for(int i =0; i<s.length-1;i++)
		   {
		       for(int j =i+1;j<s.length;j++)
		       {
		           //descending
		           if(s[i] < s[j])
		           {
		               temp = s[i];
		               s[i] = s[j];
		               s[j] = temp;
					   temp1=n[i];
		               n[i] = n[j];
		               n[j] =temp1;
		           }
		       }
		   }
		}
		
	static void saveweapon(int s[])
			{
				
				try
				{
					rstock = RecordStore.openRecordStore("rstock11",true);
					baos = new ByteArrayOutputStream();
					dos = new DataOutputStream(baos);
					for(int i = 0;i < s.length;i++) // writes all the data into the stream
					{
						dos.writeInt(s[i]);			
					}
					bytes = baos.toByteArray(); // converts the stream into an array
					if(rstock.getNumRecords() > 0)
					{
						rstock.setRecord(1,bytes,0,bytes.length); // writes the array contents into the recordstore
					}
					else
					{
						rstock.addRecord(bytes,0,bytes.length);
					}
					rstock.closeRecordStore();
					dos = null;
					baos = null;
				}
				catch(Exception e)
				{
					System.out.println("111111Exception caught "+e);
				}
				
				
			}
			
			static void readweapon(int s[])
			{
			    
				 try
				{
					rstock = RecordStore.openRecordStore("rstock11",true);
					if(rstock.getNumRecords() > 0)
					{
						bytes = rstock.getRecord(1); // reading the data from recordstore and stores in byte array
						bais = new ByteArrayInputStream(bytes);
						dis = new DataInputStream(bais);
						for(int i = 0;i < s.length;i++)
						{
							s[i] = dis.readInt();		// reading data from the stream back into the variables
			
						}
						dis = null;
						bais = null;
					}	
					rstock.closeRecordStore();
				}
				catch(Exception e)
				{
					System.out.println("rms1 Exception caught "+e);
				}
				
			}
		
		static void savescore(String n[],int s[])
		{
			try
			{
				rstore = RecordStore.openRecordStore("rms11",true);
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				sort(n,s);
				for(int i = 0;i < n.length;i++) // writes all the data into the stream
				{
					dos.writeInt(s[i]);			
					dos.writeUTF(n[i]);
				}

				bytes = baos.toByteArray(); // converts the stream into an array
				if(rstore.getNumRecords() > 0)
				{
					rstore.setRecord(1,bytes,0,bytes.length); // writes the array contents into the recordstore
				}
				else
				{
					rstore.addRecord(bytes,0,bytes.length);
				}
				rstore.closeRecordStore();
				dos = null;
				baos = null;
			}
			catch(Exception e)
			{
				System.out.println("222222Exception caught "+e);
			}
			
		}
		
static void readscore(String n[],int s[])
		{
		    
			 try
			{
				rstore = RecordStore.openRecordStore("rms11",true);
				if(rstore.getNumRecords() > 0)
				{
					bytes = rstore.getRecord(1); // reading the data from recordstore and stores in byte array
					bais = new ByteArrayInputStream(bytes);
					dis = new DataInputStream(bais);
					for(int i = 0;i < n.length;i++)
					{
						s[i] = dis.readInt();		// reading data from the stream back into the variables
						n[i] = dis.readUTF();
					}
					dis = null;
					bais = null;
				}	
				rstore.closeRecordStore();
			}
			catch(Exception e)
			{
				System.out.println("33333Exception caught "+e);
			}
			
		}



		
		static void savelevel(int i)
		{
		  
		   varlevel = i;
		  try
			{
				levelstore = RecordStore.openRecordStore("level111",true);
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				dos.writeInt(varlevel);
				bytes = baos.toByteArray(); // converts the stream into an array
				if(levelstore.getNumRecords() > 0)
				{
					levelstore.setRecord(1,bytes,0,bytes.length); // writes the array contents into the recordstore
				}
				else
				{
					levelstore.addRecord(bytes,0,bytes.length);
				}
				levelstore.closeRecordStore();
				dos = null;
				baos = null;
			}
			catch(Exception e)
			{
				System.out.println("44444Exception caught "+e);
			}
		}
		static void savecash(int i)
		{
		    
			varcash = i;
			try
			{
				cashstore = RecordStore.openRecordStore("cash111",true);
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				
				dos.writeInt(varcash);
				
				bytes = baos.toByteArray(); // converts the stream into an array
				if(cashstore.getNumRecords() > 0)
				{
					cashstore.setRecord(1,bytes,0,bytes.length); // writes the array contents into the recordstore
				}
				else
				{
					cashstore.addRecord(bytes,0,bytes.length);
				}
				cashstore.closeRecordStore();
				dos = null;
				baos = null;
			}
			catch(Exception e)
			{
				System.out.println("5555Exception caught "+e);
			}

		}
		
		static void getLevel() // reading from the record store
		{
			try
			{
				levelstore = RecordStore.openRecordStore("level111",true);
				if(levelstore.getNumRecords() > 0)
				{
					bytes = levelstore.getRecord(1); // reading the data from recordstore and stores in byte array
					bais = new ByteArrayInputStream(bytes);
					dis = new DataInputStream(bais);
					varlevel = dis.readInt();		// reading data from the stream back into the variables
					dis = null;
					bais = null;
				}	
				levelstore.closeRecordStore();
			}
			catch(Exception e)
			{
				System.out.println("6666Exception caught "+e);
			}
		}
		
static void getcash() 
		{
			try
			{
				cashstore = RecordStore.openRecordStore("cash111",true);
				if(cashstore.getNumRecords() > 0)
				{
					bytes = cashstore.getRecord(1); // reading the data from recordstore and stores in byte array
					bais = new ByteArrayInputStream(bytes);
					dis = new DataInputStream(bais);
					varcash = dis.readInt();		// reading data from the stream back into the variables
					dis = null;
					bais = null;
				}	
				cashstore.closeRecordStore();
			}
			catch(Exception e)
			{
				System.out.println("77777Exception caught "+e);
			}
		}
		
		
		static void savelife(int i) // writing in to the record store
		{
		    
			varlife = i;
			try
			{
				lifestore = RecordStore.openRecordStore("life111",true);
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				
				dos.writeInt(varlife);
				
				bytes = baos.toByteArray(); // converts the stream into an array
				if(lifestore.getNumRecords() > 0)
				{
					lifestore.setRecord(1,bytes,0,bytes.length); // writes the array contents into the recordstore
				}
				else
				{
					lifestore.addRecord(bytes,0,bytes.length);
				}
				lifestore.closeRecordStore();
				dos = null;
				baos = null;
			}
			catch(Exception e)
			{
				System.out.println("8888Exception caught "+e);
			}
			
		}
		
	static void getlife() 
		{
			try
			{
			    
				lifestore = RecordStore.openRecordStore("life111",true);
				if(lifestore.getNumRecords() > 0)
				{
					bytes = lifestore.getRecord(1); // reading the data from recordstore and stores in byte array
					bais = new ByteArrayInputStream(bytes);
					dis = new DataInputStream(bais);
					varlife = dis.readInt();		// reading data from the stream back into the variables
					dis = null;
					bais = null;
				}	
				lifestore.closeRecordStore();
			}
			catch(Exception e)
			{
				System.out.println("9999Exception caught "+e);
			}
		}

}
