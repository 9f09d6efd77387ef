/*
 * Tests the score forms that talk to a score server over HTTP, on a game started once. The game's
 * connections go through the standard Java proxy properties, set to localhost here. Each test
 * picks a server by setting http.proxyPort: the ScoreServer, a one-shot socket from answer, or a
 * closed port. The RED HEROES tests read the top-ten form GetGlobal. The others end a game, fill
 * in or cancel the TopScore and SendRequest forms, and check the record store and the server's
 * entries.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreFormsTest
{
    /**
     * Made once for every test; tests read and clear its entries, a list of field maps.
     */
    static ScoreServer server;

    @BeforeClass
    public static void startGameAndScoreServer() throws Exception
    {
        server = new ScoreServer(freePort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        Phone.toMainMenu();
    }

    static int freePort() throws Exception
    {
        // Port 0 lets the system choose a free port, and once the socket is closed nothing listens
        // there.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Answers the next request itself: the head, then after a pause the rest, as a slow network does. */
    static void answer(final String head, final String rest) throws Exception
    {
        final ServerSocket socket = new ServerSocket(0);
        // Sends the game's next request to this socket, which serves one connection and then
        // closes.
        System.setProperty("http.proxyPort", "" + socket.getLocalPort());
        new Thread()
        {
            public void run()
            {
                try
                {
                    Socket client = socket.accept();
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // Reads the request's header lines up to the blank line that ends them.
                    while (request.readLine().length() > 0)
                    {
                    }
                    OutputStream out = client.getOutputStream();
                    out.write(head.getBytes("UTF-8"));
                    out.flush();
                    // The pause makes the body arrive in two parts, so the reader must keep
                    // reading up to the full length.
                    Thread.sleep(300);
                    out.write(rest.getBytes("UTF-8"));
                    client.close();
                    socket.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    static Displayable current()
    {
        return LegendOfTheRedSamurai_S_240_320.display.getCurrent();
    }

    /** Waits for the alert with the title, then for its time out. */
    static void alert(String title) throws InterruptedException
    {
        int i = 0;
        // Waits up to 500 times 10 ms for the titled alert, then waits until no alert is current.
        while (!(current() instanceof Alert && current().getTitle().equals(title)))
        {
            assertTrue("no alert " + title, i++ < 500);
            Thread.sleep(10);
        }
        while (current() instanceof Alert)
        {
            Thread.sleep(10);
        }
    }

    static String text(Form form)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++)
        {
            // Every item is read as a StringItem, with each text followed by '|'.
            text.append(((StringItem) form.get(i)).getText()).append('|');
        }
        return text.toString();
    }

    /** From the main menu: RED HEROES, Continue, until the GetGlobal form has its answer. */
    static GetGlobal openRedHeroes() throws Exception
    {
        // 35 returns to the top menu, item 4 is RED HEROES, and -6 picks Continue.
        Phone.key(35);
        while (MenuScreen.menuSelect != 4)
        {
            Phone.key(-2);
        }
        Phone.key(-5);
        Phone.key(-6);
        // Red pixels in this band show the waiting text before the answer comes.
        assertTrue("getting score ...", redText());
        Phone.paint(6);
        GetGlobal form = MenuScreen.getglobal;
        // Waits up to 5 s for the form's connection thread to finish.
        form.connect.join(5000);
        return form;
    }

    static boolean redText()
    {
        for (int x = 80; x < 160; x++)
        {
            for (int y = 160; y < 175; y++)
            {
                if (Phone.pixel(x, y) == 0xff0000)
                {
                    return true;
                }
            }
        }
        return false;
    }

    static void back(GetGlobal form) throws InterruptedException
    {
        form.commandAction(form.back, form);
        Phone.waitFor(Phone.canvas);
        assertEquals(0, MainCanvas.SCREEN);
        assertEquals(2, MenuScreen.scene);
        // Back clears both flags, so the list can be fetched again.
        assertTrue(!MenuScreen.gettingHOF && !MenuScreen.gotHOF);
    }

    @Test
    public void redHeroesListsTheGlobalTopTenHighestFirst() throws Exception
    {
        // Points the proxy at the score server; the next two tests point it elsewhere.
        System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
        server.entries.clear();
        server.entries.add(ScoreServer.parse("game=LegendOfTheRedSamurai&series=240&name=KENJI&score=120"));
        server.entries.add(ScoreServer.parse("game=LegendOfTheRedSamurai&series=240&name=AKIRA&score=900"));
        // An entry for another game must not appear in the list.
        server.entries.add(ScoreServer.parse("game=OtherGame&series=240&name=NOBODY&score=999"));
        GetGlobal form = openRedHeroes();
        // Sorted highest first and numbered, with each line ending in a newline.
        assertEquals("Top 10 scores\n|1. AKIRA - 900\n|2. KENJI - 120\n|", text(form));
        back(form);
    }

    @Test
    public void redHeroesReadsAnAnswerThatArrivesInParts() throws Exception
    {
        // Content-Length 22 is the 12 bytes of the first part plus the 10 bytes of the second.
        answer("HTTP/1.1 200 OK\r\nContent-Length: 22\r\n\r\nAKIRA~~900~~", "KENJI~~120");
        GetGlobal form = openRedHeroes();
        assertEquals("Top 10 scores\n|1. AKIRA - 900\n|2. KENJI - 120\n|", text(form));
        back(form);
    }

    @Test
    public void redHeroesWithoutAServerShowsTheConnectionError() throws Exception
    {
        System.setProperty("http.proxyPort", "" + freePort());
        final ProxySelector proxies = ProxySelector.getDefault();
        // Choosing a proxy is where the connection waits. The default selector is kept to answer
        // afterwards and is put back once the form is open.
        ProxySelector.setDefault(new ProxySelector()
        {
            /** The network answers after the form shows, as a phone's does. */
            public List<Proxy> select(URI uri)
            {
                // Waits up to 500 times 10 ms, then goes on regardless.
                for (int i = 0; i < 500 && !(current() instanceof GetGlobal); i++)
                {
                    try
                    {
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
                return proxies.select(uri);
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e)
            {
            }
        });
        GetGlobal form = openRedHeroes();
        ProxySelector.setDefault(proxies);
        alert("Connection Error");
        // After the alert, the form keeps only the hint text.
        assertEquals("Press \"Back\" to go back to the Main Menu.|", text(form));
        back(form);
    }

    /** Ends a game with the given score, through the game-over screen's fire key (GameScreen.End). */
    static TopScore gameOver(int points) throws Exception
    {
        Phone.key(35);
        while (MenuScreen.menuSelect != 0)
        {
            Phone.key(-1);
        }
        Phone.key(-5);
        // Sets the score and jumps straight to the game-over screen 5 instead of playing. The two
        // fire presses then lead to the TopScore form.
        MainCanvas.gamePoints = points;
        GameScreen.gamecomplete = false;
        GameScreen.initScreen(5);
        Phone.key(-5);
        Phone.key(-5);
        Phone.waitFor(Phone.midlet.topscore);
        assertSame(Phone.midlet.topscore, current());
        return Phone.midlet.topscore;
    }

    @Test
    public void aHighScoreIsSavedAndSubmitted() throws Exception
    {
        System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
        TopScore top = gameOver(500);
        // OK with an empty name raises the Top Score alert and keeps the form.
        top.commandAction(top.ok, top);
        alert("Top Score");
        assertSame(top, current());
        top.name.setString("Kenji");
        top.commandAction(top.ok, top);
        // Record 1 of rms11 holds the score as an int, followed by the name in the form that
        // DataInputStream.readUTF reads.
        DataInputStream rms = new DataInputStream(new ByteArrayInputStream(RecordStore.openRecordStore("rms11", false).getRecord(1)));
        assertEquals(500, rms.readInt());
        assertEquals("Kenji", rms.readUTF());

        SendRequest send = top.sendRequest;
        Phone.waitFor(send);
        // The empty send form is refused the same way, with its own alert.
        send.commandAction(send.ok, send);
        alert("Global Scorecard");
        assertSame(send, current());
        send.name.setString("Red Fox");
        send.email.setString("kenji@example.com");
        send.country.setString("Japan");
        send.commandAction(send.ok, send);
        Phone.waitFor(Phone.canvas);
        assertSame(Phone.canvas, current());
        assertEquals(2, MenuScreen.scene);
        Map<String, String> entry = server.entries.get(server.entries.size() - 1);
        // The space in the name arrives as an underscore.
        assertEquals("Red_Fox", entry.get("name"));
        assertEquals("500", entry.get("score"));
        assertEquals("kenji@example.com", entry.get("email"));
        assertEquals("Japan", entry.get("country"));
    }

    @Test
    public void aSubmissionTheServerRefusesShowsConnectionFailed() throws Exception
    {
        TopScore top = gameOver(300);
        // Cancel on TopScore saves nothing and goes straight on to the send form.
        top.commandAction(top.cancel, top);
        SendRequest send = top.sendRequest;
        Phone.waitFor(send);
        send.name.setString("Kenji");
        send.country.setString("Japan");
        // The one-shot server answers 500 with an empty body, so the form shows Connection Failed
        // and stays current.
        answer("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\n\r\n", "");
        send.commandAction(send.ok, send);
        send.connect.join(5000);
        assertSame(send, current());
        assertEquals("Connection Failed\n|", text(send));
        send.commandAction(send.cancel, send);
        Phone.waitFor(Phone.canvas);
    }

    @Test
    public void cancelOnBothFormsSavesAndSendsNothing() throws Exception
    {
        int entries = server.entries.size();
        TopScore top = gameOver(700);
        top.commandAction(top.cancel, top);
        SendRequest send = top.sendRequest;
        Phone.waitFor(send);
        send.commandAction(send.cancel, send);
        Phone.waitFor(Phone.canvas);
        assertEquals(2, MenuScreen.scene);
        RMS.readscore(RMS.names, RMS.scores);
        // The 700 did not reach the head of the local table, and no entry reached the server.
        assertTrue(RMS.scores[0] != 700);
        assertEquals(entries, server.entries.size());
    }

    @Test
    public void encodeParamEscapesSpacesReservedAndNonAsciiCharacters() throws Exception
    {
        // encodeParam is private and static, so it is called by reflection with a null target.
        Method encode = SendRequest.class.getDeclaredMethod("encodeParam", String.class);
        encode.setAccessible(true);
        // Spaces become %20, not '+', and reserved characters get upper-case hex escapes.
        assertEquals("Red%20Fox", encode.invoke(null, "Red Fox"));
        assertEquals("a%26b%3Dc%3Fd%2Fe%25%2B", encode.invoke(null, "a&b=c?d/e%+"));
        // A character outside ASCII becomes the escapes of its UTF-8 bytes, here two of them.
        assertEquals("%C5%8Csaka", encode.invoke(null, "\u014csaka"));
        // Letters, digits, '-', '_', '.', '~' and '@' pass through unchanged.
        assertEquals("me-2_x.y~z@example.com", encode.invoke(null, "me-2_x.y~z@example.com"));
    }
}
