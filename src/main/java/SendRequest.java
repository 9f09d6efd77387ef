/*
 * Collects a nick, optional e-mail and country on a form, then submits them with the current game
 * score as an HTTP GET request. commandAction checks the two required fields and starts a worker
 * thread whose run method rebuilds the form into a progress message, sends the request and checks
 * the response code. On success the form hands the display back to the main canvas at the first
 * menu scene; on failure it stays up showing a failure line. encodeParam percent-encodes each
 * value before it is put into the query string.
 */
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form that collects the player's details and submits the score
 * to the global scorecard over HTTP.
 */

class SendRequest extends Form implements CommandListener, Runnable, Const {
    
    /**
     * Used to reach the main canvas and its menu screen when the form is left.
     */
    LegendOfTheRedSamurai_S_240_320 midlet;
    
    /**
     * Required field, limited to 10 characters; spaces in it are sent as underscores.
     */
    TextField name;
    TextField email;
    TextField country;
    
    /**
     * OK is removed once a submission starts, so only Cancel remains after a failed attempt.
     */
    Command ok, cancel;
    
    /**
     * run executes on this thread, so the network wait happens outside commandAction.
     */
    Thread connect;
    /**
     * Held as a field so the finally block in run can close it on both the success and failure
     * paths.
     */
    HttpConnection conn;
    Alert al;
    
    SendRequest(LegendOfTheRedSamurai_S_240_320 midlet) {
        super("Global Scorecard");
        this.midlet = midlet;
        
        // Shown for 1000 ms, then the display returns to this form.
        al = new Alert("Global Scorecard");
        al.setString("Please enter mandatory fields marked with '*'.");
        al.setType(AlertType.ERROR);
        al.setTimeout(1000);
        
        name = new TextField("* Enter your nick:", "", 10, TextField.ANY);
        email = new TextField("Enter your e-mail address:", "", 50, TextField.EMAILADDR);
        country = new TextField("* Enter your Country:", "", 50, TextField.ANY);
        
        ok = new Command("OK", Command.OK, 1);
        cancel = new Command("Cancel", Command.CANCEL, 2);
        append(name);
        append(email);
        append(country);
        
        addCommand(ok);
        addCommand(cancel);
        setCommandListener(this);
        
    }
    
    public void commandAction(Command command, Displayable displayable) {
        if(command==ok) {
            // Only nick and country are checked, and only against the empty string, so e-mail may
            // be blank and a nick of spaces passes.
            if(!name.getString().equals("") && !country.getString().equals(""))
            {
                connect = new Thread(this);
                connect.start();
                // Removing OK right after starting the thread keeps a second press from starting
                // another submission.
                removeCommand(ok);
            }
            else {
                LegendOfTheRedSamurai_S_240_320.display.setCurrent(al, this);
            }
        }
        else if(command==cancel) {
            // Cancel makes the same return to the first menu scene as a successful submit.
            ok = null;
            cancel = null;
            name = null;
            email = null;
            country = null;
            
            MainCanvas.SCREEN = MENU_SCREEN;
            midlet.mainCanvas.menuScreen.scene = SCENE_MENU1;
            LegendOfTheRedSamurai_S_240_320.display.setCurrent(midlet.mainCanvas);
            
        }
        
    }
    
    
    public void run() {
        try {
            System.out.println(this.size());
            // Deletes from the last item down until none are left, so the indices stay valid while
            // deleting.
            while(this.size()>0)
                this.delete(this.size()-1);
            this.append("\nsubmitting your score...");
            this.append("\nNick "+name.getString()+
                    "\nScore "+MainCanvas.gamePoints+
                    "\ne-mail Address "+email.getString()+
                    "\nCountry "+country.getString()+"\n");
            // Each text value is encoded separately; the score is appended as a plain integer, and
            // game and series are fixed.
            conn = (HttpConnection) Connector.open("http://scores.example/hof/submitscore.asp?game=LegendOfTheRedSamurai"+
                    "&name="+encodeParam(name.getString().replace(' ','_'))+
                    "&score="+MainCanvas.gamePoints+"&series=240"+"&email="+encodeParam(email.getString())+
                    "&country="+encodeParam(country.getString()));
            System.out.println("Connection accepted "+conn);
            conn.getLength();
            // Any status other than 200 becomes an IOException, so it ends in the same failure
            // message as a network error.
            if(conn.getResponseCode()!=HttpConnection.HTTP_OK)
                throw new IOException("HTTP "+conn.getResponseCode());
            // Success path: clears the progress text and returns to the menu.
            while(this.size()>0)
                this.delete(this.size()-1);
            
            removeCommand(ok);
            
            ok = null;
            cancel = null;
            name = null;
            email = null;
            country = null;
            
            MainCanvas.SCREEN = MENU_SCREEN;
            midlet.mainCanvas.menuScreen.scene = SCENE_MENU1;
            LegendOfTheRedSamurai_S_240_320.display.setCurrent(midlet.mainCanvas);
            

        }

        catch(Exception e) {
            System.out.println("Exception caught "+e);
            e.printStackTrace();
            // Replaces everything on the form with a single failure line.
            while(this.size()>=1)
                this.delete(this.size()-1);
            this.append("Connection Failed\n");
        }
        finally {
            // Close errors are ignored, since the result has already been shown.
            if(conn !=null) {
                try {
                    conn.close();
                } 
                catch(Exception e) {
                }  
            }
        }
    }
    
    /**
     * Encodes the UTF-8 bytes one at a time: letters, digits and - _ . ~ @ pass through, and every
     * other byte becomes % plus two hex digits. For example a space gives "%20" and "é" (bytes C3
     * A9) gives "%C3%A9"; c >> 4 selects the high digit and c & 0x0F the low one.
     */
    private static String encodeParam(String s) throws UnsupportedEncodingException {
        byte[] b = s.getBytes("UTF-8");
        StringBuffer sb = new StringBuffer();
        String hex = "0123456789ABCDEF";
        for (int i = 0; i < b.length; i++) {
            int c = b[i] & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~' || c == '@') {
                sb.append((char) c);
            } else {
                sb.append('%');
                sb.append(hex.charAt(c >> 4));
                sb.append(hex.charAt(c & 0x0F));
            }
        }
        return sb.toString();
    }
    
}
