/*
 * Collects a player name: OK with a non-empty name writes the current game points and that name
 * into slot 5 of the RMS arrays, saves them, then shows a new SendRequest form, while Cancel shows
 * SendRequest without saving. Both exits set MainCanvas.gameState to 0.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the player's name, stores the score locally
 * and then moves on to the global scorecard form.
 */
class TopScore extends Form implements CommandListener {

    LegendOfTheRedSamurai_S_240_320 midlet;
    SendRequest sendRequest;
    TextField name;
    TextField password;
    Command ok;
    Command cancel;
    Alert al;

    TopScore(LegendOfTheRedSamurai_S_240_320 midlet) {
        super("Top Score");
        this.midlet = midlet;
        al = new Alert("Top Score");
        al.setString("Please enter your name.");
        al.setType(AlertType.ERROR);
        al.setTimeout(1000);
        // Input is limited to 16 characters of any kind.
        name = new TextField("Enter your name", "", 16, TextField.ANY);

        ok = new Command("OK", Command.OK, 1);
        cancel = new Command("Cancel", Command.CANCEL, 1);

        append(name);
        addCommand(ok);
        addCommand(cancel);
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == ok) {
            // Only an exactly empty string is rejected; a name made of spaces passes.
            if (name.getString().equals("")) {
                // The alert times out after 1000 ms and then returns to this form so the player
                // can retry.
                LegendOfTheRedSamurai_S_240_320.display.setCurrent(al, this);
            } else {
                // Slot 5 is overwritten without comparing against the scores already stored.
                RMS.scores[5] = MainCanvas.gamePoints;
                RMS.names[5] = name.getString();
                RMS.savescore(RMS.names, RMS.scores);

                sendRequest = new SendRequest(midlet);
                LegendOfTheRedSamurai_S_240_320.display.setCurrent(sendRequest);
                MainCanvas.gameState = 0;
            }

        } else if (command == cancel) {
            // With these cleared, a later command on this form matches neither branch and does
            // nothing.
            ok = null;
            cancel = null;
            name = null;
            sendRequest = new SendRequest(midlet);
            LegendOfTheRedSamurai_S_240_320.display.setCurrent(sendRequest);
            MainCanvas.gameState = 0;
        }

    }
}
