/*
 * Keeps game settings and a five-entry local high-score table in one record store of eight string
 * records, and draws that table and a ten-entry online hall of fame. readRecordStore loads records
 * 1–8 into the level, sound flag, volume and name/score arrays, and it writes defaults when the
 * store is empty. updateRecordStore rebuilds the store from the same fields in the same order.
 * updateTopScore inserts a score into the sorted local table, and formatHOF parses a delimited
 * server string for showHOF.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/*
 *stores and retrives the game details in RMS
 */
public class StoreAndScore implements Const {

    /**
     * Row count of the online hall of fame; the local table has 5 rows.
     */
    static final int NO_OF_SCORES = 10;
    static RecordStore recGameSet;
    /**
     * Defaults in record order: level, sound flag ("0" means on), volume, then five "name^score"
     * entries.
     */
    static String[] strGameSet =
        new String[]{
        "1",
        "0",
        "50",
        "A^0",
        "B^0",
        "C^0",
        "D^0",
        "E^0"};

    /**
     * Local table kept in descending score order, with names and scores at matching indices.
     */
    static String[] strNameScore = new String[5];
    static int[] intNameScore = new int[5];
    static String[] NameHOF = new String[NO_OF_SCORES];
    static String[] ScoreHOF = new String[NO_OF_SCORES];

    /**
     * Record ids run from 1, so record r maps to strGameSet[r - 1].
     */
    static void readRecordStore() {
        try {
            recGameSet = RecordStore.openRecordStore("recGameSet2", true);

            // On first use it writes the defaults and parses the table from them, so both branches
            // fill the same fields.
            if (recGameSet.getNumRecords() == 0) {
                for (int i = 0; i < strGameSet.length; i++) {
                    byte b[] = strGameSet[i].getBytes();
                    recGameSet.addRecord(b, 0, b.length);
                }
                for (int i = 0; i < strNameScore.length; i++) {
                    strNameScore[i] =
                            strGameSet[i + 3].substring(0,
                            strGameSet[i + 3].indexOf('^'));
                    intNameScore[i] =
                            Integer.parseInt(strGameSet[i + 3].
                            substring(strGameSet[i + 3].indexOf('^') + 1));
                }
            } else {
                int i = 0, len = 0;
                // The buffer grows only when a record is larger than any read so far, and len
                // limits the string to the current record.
                byte[] raw = new byte[1];
                for (int r = 1; r <= recGameSet.getNumRecords(); r++) {
                    if (recGameSet.getRecordSize(r) > raw.length) {
                        raw = new byte[recGameSet.getRecordSize(r)];
                    }
                    len = recGameSet.getRecord(r, raw, 0);
                    strGameSet[r - 1] = new String(raw, 0, len);
                    
                    if(r==1){
                        MainCanvas.currlevel=Integer.parseInt(strGameSet[r - 1]);
                    }
                    else if(r==2){
                    // Stored "0" means sound on, matching what updateRecordStore writes.
                    if (strGameSet[r - 1].equals("0")) {
                         MainCanvas.soundON=true;
                    }
                    else {
                         MainCanvas.soundON=false;
                    }
                      }
                    else if(r==3){
                      MenuScreen.intVol=Integer.parseInt(strGameSet[r - 1]);
                    }
                   
                    else if (r >= 4 && r <= 8) {
                        // The name is the text before the first '^' and the score is the text
                        // after it, for example "B^0" gives name "B" and score 0.
                        strNameScore[r - 4] =
                                strGameSet[r - 1].substring(0,
                                strGameSet[r - 1].indexOf('^'));
                        intNameScore[r - 4] =
                                Integer.parseInt(strGameSet[r - 1]
                                .substring(strGameSet[r - 1].indexOf('^') + 1));
                    }
                }
            }
            recGameSet.closeRecordStore();
        } catch (Exception e) {
            // On any failure the store is closed quietly, and fields not yet read keep their
            // current values.
            try {
                recGameSet.closeRecordStore();
            } catch (Exception ex) {
            }
        }
    }

     static void updateRecordStore() {
        try {
            // The whole store is deleted and rebuilt, so the eight records get ids 1–8 again in
            // the order readRecordStore expects.
            if(RecordStore.listRecordStores()!=null)
            RecordStore.deleteRecordStore("recGameSet2");
            recGameSet = RecordStore.openRecordStore("recGameSet2", true);
            for (int i = 0; i < strGameSet.length; i++) {
                String str = "";
                if (i == 0) {
                    str = Integer.toString(MainCanvas.currlevel);
                } else if (i == 1) {
                    if (MainCanvas.soundON) {
                        str = "0";
                    } else {
                        str = "1";
                    }
                }
                 else if (i == 2) {
                str= Integer.toString(MenuScreen.intVol);
                }
                else if (i >= 3 && i <= 7) {
                    // Indices 3–7 write the table back as "name^score".
                    str = strNameScore[i - 3] + "^" + intNameScore[i - 3];
                }

                byte b[] = str.getBytes();
                recGameSet.addRecord(b, 0, b.length);
            }
            recGameSet.closeRecordStore();
        } catch (Exception e) {System.out.println("updateRecordStore() error = "+e);}
    }

    /**
     * Scores 50,40,30,20,10 with a new score of 35: the scan stops at i = 2, the entries from 2
     * down shift one place, and the result is 50,40,35,30,20. The >= test places a tie above the
     * existing equal score.
     */
    static void updateTopScore(String name, int Score) {
        boolean bFlag = false;
        int i = 0;
        // The scan stops at the last index, so a score below every entry replaces the fifth row.
        while (!bFlag && i < strNameScore.length - 1) {
            if (Score >= intNameScore[i]) {
                bFlag = true;
            } else {
                i++;
            }
        }
        for (int j = strNameScore.length - 1; j > i; j--) {
            strNameScore[j] = strNameScore[j - 1];
            intNameScore[j] = intNameScore[j - 1];
        }
        strNameScore[i] = name;
        intNameScore[i] = Score;
    }

    /**
     * Rows are drawn at y = 110 + 15·i, from 110 down to 170.
     */
    static void showTopScore(Graphics g) {
        FontPool.drawMenuString(g, "NAME", 40, 80, 20, 0);
        FontPool.drawMenuString(g, "SCORE", 130, 80, 20, 0);

        for (int i = 0; i < strNameScore.length; i++) {
            g.setColor(255, 255, 255);
            // Names are stored back in upper case, not only drawn that way.
            strNameScore[i] = strNameScore[i].toUpperCase();
             MenuScreen.myFont.drawString(g, strNameScore[i], 65, 110+i*15, 0x21,true);
             MenuScreen.myFont.drawString(g, intNameScore[i] + "", 155,110+i*15, 0x21,true);
         }
    }


    /**
     * Fills all ten rows with "empty" and "--", then overwrites them from a string of name and
     * score fields. Each field is followed by '~' and one more character, as in
     * "AB~~120~~CD~~90~~", which gives AB/120 and CD/90.
     */
    static void formatHOF(String Score) {
       
        String namescore = "";

        for (int i = 0; i < NO_OF_SCORES; i++) {
            NameHOF[i] = "empty";
            ScoreHOF[i] = "--";
        }
        String name = "";
        int recordCount = 0;
        String s = Score;
        s = s.trim();
        // The exact text "null~~null" leaves every row at its placeholder.
        if ((s).equals("null~~null")) {
        } else {
            // Each pass takes a name, skips it and its two delimiter characters, then does the
            // same for the score.
            while (s.length() > 2) {
                name = s.substring(0, s.indexOf('~'));
                NameHOF[recordCount] = name;
                s = s.substring(name.length() + 2, s.length());
                namescore = s.substring(0, s.indexOf('~'));
                ScoreHOF[recordCount] = namescore;
                s = s.substring(namescore.length() + 2, s.length());
                recordCount++;
            }
        }
        
         // Set even when no rows were parsed.
         MenuScreen.gotHOF=true;
       
        
    }

    /**
     * Rows are drawn at y = 40 + 11·i, from 40 down to 139.
     */
    public static void showHOF(Graphics g) {
       
       
        g.setColor(255, 255, 255);
        
        FontPool.drawMenuString(g, "NAME", 25, 30, 20,17);
        FontPool.drawMenuString(g, "SCORE", 100, 30, 20,17);
       

        for (int i = 0; i < NO_OF_SCORES; i++) {
            // Rows where either array entry is null are skipped.
            if (!(NameHOF[i]==null) && !(ScoreHOF[i]==null)) {
                g.setColor(255, 255, 255);
                
                NameHOF[i] = NameHOF[i].toUpperCase();

                  MenuScreen.myFont2.drawString(g, NameHOF[i], 25, 40 + i * 11, 0x22,true);
               MenuScreen.myFont2.drawString(g, ScoreHOF[i], 100, 40+i*11, 0x22,true);
            }
        }
        
          
    }
}
