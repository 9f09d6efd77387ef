/*
 * Fetches a global top-10 score list over HTTP on a background thread and shows it as lines of
 * text in a form. The constructor shows a placeholder line and a Cancel command, then starts
 * run(). run() reads the whole response body into str and hands it to formatScore(), which splits
 * it into name and score pairs. On success or failure it then swaps Cancel for Back, and
 * commandAction() returns the display to the main canvas's menu screen.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The class for getting the top 10 score from the server
 * 
 */
class GetGlobal extends Form implements CommandListener, Const, Runnable {

    // declaration  
    LegendOfTheRedSamurai_S_240_320 midlet;
    Command cancel;
    Command back;
    Thread connect;
    private String score[][];
    private String str;
    private Alert altErr;
    /**
     * Kept in a field so the finally block in run() can close it on every path, including the
     * error path.
     */
    HttpConnection c;

    // constants
    public static final int TOP = 10;
    public static final int ROW = 10;
    public static final int COL = 2;

    // constructor
    GetGlobal(LegendOfTheRedSamurai_S_240_320 m) {
        super( "Global Scorecard" );
        midlet = m;

        
        cancel = new Command( "Cancel", Command.CANCEL, 2 );
        back = new Command( "Back", Command.BACK, 2 );
        append( "Retrieving top 10 scores ... " );
        addCommand( cancel );
        setCommandListener( this );

        // create alert that is displayed if connection error
        altErr = new Alert( "Connection Error" );
        altErr.setString( "Couldn't retrieve data from the server." );
        altErr.setType( AlertType.ERROR );
        altErr.setTimeout( 1000 );

        // start connection thread
        
        connect = new Thread( this );
        connect.start();
    }

    /**
     * handles the command action
     */
    public void commandAction( Command c, Displayable d ) {
        if( c == cancel || c == back ) {
            // Nulling these fields is how run() learns the user has left: it checks back after a
            // successful parse and altErr on failure, and returns without changing the form.
            cancel = null;
            altErr = null;
            back = null;
            midlet.mainCanvas.menuScreen.cntHOF = 0;
            midlet.mainCanvas.menuScreen.gettingHOF = false;
            midlet.mainCanvas.menuScreen.gettingHOF1 = false;
            midlet.mainCanvas.menuScreen.gotHOF = false;
            midlet.mainCanvas.SCREEN = MENU_SCREEN;
            midlet.mainCanvas.menuScreen.scene = SCENE_MENU1;
            midlet.display.setCurrent( midlet.mainCanvas );

        }
    }

    /**
     * Downloads the top 10 scores from the server
     */
    public void run() {
        DataInputStream is = null;
        try {
            //creating string array    
            score = new String[ TOP + 1 ][ COL ];
            // Starts empty each run, since the body is appended to it piece by piece below and
            // formatScore() parses it.
            str = "";

            c=(HttpConnection)Connector.open("http://scores.example/hof/showscore.asp?game=LegendOfTheRedSamurai&series=240&top=10");
            System.out.println( "Connection established " + c );
            is = c.openDataInputStream();
            System.out.println( "line executed " );

            c.getType();
            // getLength() gives -1 when the server sends no length, so that case, like a zero
            // length, falls through to the byte-by-byte loop until read() returns -1.
            int length = (int) ( c.getLength() );
            if( c.getResponseCode() != HttpConnection.HTTP_OK ) {
                throw new IOException( "HTTP " + c.getResponseCode() );
            }
            int msg = 0;
           
            if( length > 0 ) {
                byte[] data = new byte[ length ];
                is.readFully( data );
                for( int i = 0; i < data.length; i++ ) {
                    // Each byte becomes one char with no decoding, so only single-byte text
                    // arrives as the server sent it.
                    str += (char) data[ i ];
                }
            }
            else {
                char ch;
                while( ( msg = is.read() ) != -1 ) {
                    ch = (char) msg;
                    str += ch;
                }
            }
            formatScore();
            if( back == null ) {
                return; // cancelled
            }
            
            // removing "cancel" command and adding "back"
            removeCommand( cancel );
            addCommand( back );
        }
        catch( Exception ex ) {
            if( altErr == null ) {
                return; // cancelled
            }

            // showing the error and clearing the form
            midlet.display.setCurrent( altErr, this );
            while( size() > 0 ) {
                delete( size() - 1 );
            }
            ex.printStackTrace();
            // removing "cancel" command and adding "back"
            removeCommand( cancel );
            addCommand( back );
            append( "Press \"Back\" to go back to the Main Menu." );
        }
        finally {
            if( c != null ) {
                try {
                    if( is != null ) {
                        is.close();
                    }
                    c.close();
                }
                catch( Exception ex1 ) {
                }
            }
        }
    }

    /**
     * separates the score and player from the string to show name and score
     */
    private void formatScore() {
        try {
        // Removes the placeholder line appended by the constructor before parsing starts.
        delete( 0 );
        int top = 0;
        int col = 0;
        score[ top ][ col ] = "";
        for( int i = 0; i < str.length(); i++ ) {
            // Two tildes end a field: after a name the following text goes to column 1 as the
            // score, and after a score it goes to column 0 of the next row. For example
            // "AAA~~120~~BBB~~90" gives rows {AAA, 120} and {BBB, 90}. The array's extra eleventh
            // row gives a separator after the tenth score a row to open.
            if( str.charAt( i ) == '~' && str.charAt( i + 1 ) == '~' ) {
                if( col == 1 ) {
                    top++;
                    col = 0;
                }
                else {
                    col++;
                }
                score[ top ][ col ] = "";
                i++;
            }
            else {
                score[ top ][ col ] += str.charAt( i );
            }
        }
        try {
            while( size() > 0 ) {
                delete( size() - 1 );
            }
        }
        catch( Exception e ) {
        }

        append( "Top 10 scores\n" );

        for( int i = 0; i < TOP; i++ ) {
            // Rows with no name, whether never reached or left empty, are left off the list, so
            // fewer than ten lines may appear.
            if( score[ i ][ 0 ] != null && score[ i ][ 0 ].length() != 0 && !score[ i ][ 0 ].equals( "null" ) ) {
                append( "" + ( i + 1 ) + ". " + score[ i ][ 0 ] + " - " + score[ i ][ 1 ] + "\n" );
            }
        }
        }
        catch( Exception ioe ) {
        // Parsing errors stop here, so run() still goes on to replace Cancel with Back.
        System.out.println("cud not format");
        }
    }
}
