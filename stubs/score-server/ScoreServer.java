/*
 * Stand-in for the game's scorecard server at http://scores.example/hof/, which is not rebuilt.
 * It answers the two calls the game makes (SendRequest's submitscore.asp, GetGlobal's showscore.asp),
 * keeps the entries in memory and listens on 127.0.0.1 on the port that its argument gives.
 * The game reaches it through the JVM's proxy setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer implements HttpHandler
{
    /** Every submitted entry: its query parameters (game, name, score, series, email, country). */
    final List<Map<String, String>> entries = new ArrayList<Map<String, String>>();

    HttpServer server;

    public ScoreServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/hof/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException
    {
        new ScoreServer(Integer.parseInt(args[0]));
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.endsWith("/submitscore.asp"))
        {
            synchronized (entries)
            {
                entries.add(query);
            }
            answer = "OK";
        }
        else if (path.endsWith("/showscore.asp"))
        {
            answer = top(query.get("game"), query.get("series"), Integer.parseInt(query.get("top")));
        }
        else
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** At most count entries of the game and series, highest score first, as name~~score~~name~~score... */
    String top(String game, String series, int count)
    {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        synchronized (entries)
        {
            for (Map<String, String> entry : entries)
            {
                if (entry.get("game").equals(game) && entry.get("series").equals(series))
                {
                    found.add(entry);
                }
            }
        }
        found.sort((a, b) -> Integer.parseInt(b.get("score")) - Integer.parseInt(a.get("score")));
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < found.size() && i < count; i++)
        {
            if (i > 0)
            {
                answer.append("~~");
            }
            answer.append(found.get(i).get("name")).append("~~").append(found.get(i).get("score"));
        }
        return answer.toString();
    }

    static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException
    {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : rawQuery.split("&"))
        {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }
}
