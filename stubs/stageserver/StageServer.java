package stageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain stand-in for the game's stage server, so that online play can run on one machine. It is
 * not the real server and holds nothing of it: a new stand-in starts empty, keeps in memory only
 * the stages posted to it, and answers each page from those stages in the form that the game's
 * request class for that page parses.
 *
 * The game's URLs name stage-server.example, battle-server.example and game-server.example. They
 * reach this stand-in unchanged when the game's JVM runs with http.proxyHost=127.0.0.1 and
 * http.proxyPort set to its port: requests then come in proxy form
 * ({@code POST http://host/dir/page.php}) and a page is matched on the last part of the URI's path
 * alone, whatever the host and folders. It listens on the loopback address only.
 *
 * Every page takes a POST whose body is application/x-www-form-urlencoded in UTF-8 (the game's
 * webEncode), and replies in UTF-8 on one line. A stage record is
 * {@code stgdata<br>id<br>name<br>power<br>forcedata<br>win<br>lose<br>draw<br>stgend<br>}, where
 * forcedata goes back exactly as it was posted, and win, lose and draw count from the stage's
 * side (a player's win is the stage's loss).
 * <ul>
 * <li>{@code addstage_t.php} (name, pow, forcedata): stores a stage and replies
 * {@code stageid<br>N}. Ids start at 1.</li>
 * <li>{@code readstage_{beginner,normal,veteran,expert,master}_ex.php} (no parameters): the records
 * of the stored stages whose power is under 50,000 / 50,000 to under 100,000 / 100,000 to under
 * 200,000 / 200,000 to under 300,000 / 300,000 and over, newest first.</li>
 * <li>{@code searchstage_ex.php} (no): the record of that stage, or an empty reply if there is
 * none.</li>
 * <li>{@code stagewatchref_ex.php} (noa, nob, noc, nod, noe): for each of the five stages that
 * exists, in that order, its record without the draw count
 * ({@code ...<br>lose<br>stgend<br>}).</li>
 * <li>{@code stagebattle_start.php} (no): counts a battle on that stage.</li>
 * <li>{@code stagebattle_finish_ex.php} (no, result): counts the result on that stage: 1 the player
 * won (a loss for the stage), 0 the player lost (a win for the stage), 2 a draw, 3 already fought
 * (nothing counted).</li>
 * </ul>
 * The two battle pages reply with the stage's record with its battle count added after the draw
 * count ({@code ...<br>draw<br>battles<br>stgend<br>}), or 404 for an unknown stage. A missing or
 * malformed parameter, or a value holding {@code <br>} or a line break, gets 400, an unknown page
 * 404.
 *
 * From the command line: {@code java stageserver.StageServer PORT}. From code:
 * {@code StageServer.Start(port)} (port 0 picks a free one, see GetPort) and Stop().
 */
public class StageServer {

    // The game's AxesAsyncHttpRequest.webEncode.
    static final Charset WEB_ENCODE = StandardCharsets.UTF_8;

    // The tiers NetEnterMode shows, in the game's order. A tier takes the powers from its limit
    // here up to the next tier's, not included; the last has no upper limit.
    static final String[] TIER_NAMES = {"beginner", "normal", "veteran", "expert", "master"};
    static final int[] TIER_LOWER_POW = {Integer.MIN_VALUE, 50000, 100000, 200000, 300000};

    static class Stage {
        int id;
        String name;
        int power;
        String forcedata;
        int winCount;
        int loseCount;
        int drawCount;
        int battleCount;
    }

    // A request answered with an error status instead of a reply.
    static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final HttpServer _server;
    final List<Stage> _stages = new ArrayList<Stage>();

    StageServer(int port) throws IOException {
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _server.createContext("/", this::Handle);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stageserver.StageServer PORT");
            System.exit(2);
        }
        StageServer server = Start(Integer.parseInt(args[0]));
        System.out.println("stage server stand-in on 127.0.0.1:" + server.GetPort());
    }

    /**
     * Starts an empty stand-in on the loopback address.
     */
    public static StageServer Start(int port) throws IOException {
        StageServer server = new StageServer(port);
        server._server.start();
        return server;
    }

    public int GetPort() {
        return _server.getAddress().getPort();
    }

    public void Stop() {
        _server.stop(0);
    }

    void Handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String page = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
            if (!"POST".equals(exchange.getRequestMethod())) {
                Reply(exchange, 405, "POST only");
                return;
            }
            Map<String, String> params = ReadForm(exchange);
            String reply;
            synchronized (this) {
                reply = Answer(page, params);
            }
            Reply(exchange, 200, reply);
        } catch (Refusal e) {
            Reply(exchange, e.status, e.getMessage());
        } finally {
            exchange.close();
        }
    }

    /**
     * The reply of a page.
     */
    String Answer(String page, Map<String, String> params) throws Refusal {
        if (page.equals("addstage_t.php"))
            return AddStage(params);
        for (int i = 0; i < TIER_NAMES.length; ++i) {
            if (page.equals("readstage_" + TIER_NAMES[i] + "_ex.php"))
                return ReadTier(i);
        }
        if (page.equals("searchstage_ex.php")) {
            Stage stage = Find(IntParam(params, "no"));
            return stage == null ? "" : Record(stage, true, false);
        }
        if (page.equals("stagewatchref_ex.php")) {
            StringBuilder result = new StringBuilder();
            for (String key : new String[]{"noa", "nob", "noc", "nod", "noe"}) {
                Stage stage = Find(IntParam(params, key));
                if (stage != null)
                    result.append(Record(stage, false, false));
            }
            return result.toString();
        }
        if (page.equals("stagebattle_start.php")) {
            Stage stage = Existing(IntParam(params, "no"));
            stage.battleCount++;
            return Record(stage, true, true);
        }
        if (page.equals("stagebattle_finish_ex.php")) {
            int no = IntParam(params, "no");
            int result = IntParam(params, "result");
            if (result < 0 || 3 < result)
                throw new Refusal(400, "result must be 0 to 3: " + result);
            Stage stage = Existing(no);
            if (result == 1)
                stage.loseCount++;
            else if (result == 0)
                stage.winCount++;
            else if (result == 2)
                stage.drawCount++;
            return Record(stage, true, true);
        }
        throw new Refusal(404, "no such page: " + page);
    }

    String AddStage(Map<String, String> params) throws Refusal {
        Stage stage = new Stage();
        stage.name = TextParam(params, "name");
        stage.power = IntParam(params, "pow");
        stage.forcedata = TextParam(params, "forcedata");
        stage.id = _stages.size() + 1;
        _stages.add(stage);
        return "stageid<br>" + stage.id;
    }

    String ReadTier(int tier) {
        boolean isLast = tier + 1 == TIER_LOWER_POW.length;
        StringBuilder result = new StringBuilder();
        for (int i = _stages.size() - 1; 0 <= i; --i) {
            Stage stage = _stages.get(i);
            if (TIER_LOWER_POW[tier] <= stage.power && (isLast || stage.power < TIER_LOWER_POW[tier + 1]))
                result.append(Record(stage, true, false));
        }
        return result.toString();
    }

    Stage Find(int id) {
        if (id < 1 || _stages.size() < id)
            return null;
        return _stages.get(id - 1);
    }

    Stage Existing(int id) throws Refusal {
        Stage stage = Find(id);
        if (stage == null)
            throw new Refusal(404, "no such stage: " + id);
        return stage;
    }

    static String Record(Stage stage, boolean withDraw, boolean withBattles) {
        StringBuilder result = new StringBuilder();
        result.append("stgdata<br>").append(stage.id).append("<br>")
                .append(stage.name).append("<br>")
                .append(stage.power).append("<br>")
                .append(stage.forcedata).append("<br>")
                .append(stage.winCount).append("<br>")
                .append(stage.loseCount).append("<br>");
        if (withDraw)
            result.append(stage.drawCount).append("<br>");
        if (withBattles)
            result.append(stage.battleCount).append("<br>");
        result.append("stgend<br>");
        return result.toString();
    }

    static String TextParam(Map<String, String> params, String key) throws Refusal {
        String value = params.get(key);
        if (value == null)
            throw new Refusal(400, "missing " + key);
        if (value.contains("<br>") || value.indexOf('\r') != -1 || value.indexOf('\n') != -1)
            throw new Refusal(400, key + " may not hold <br> or a line break");
        return value;
    }

    static int IntParam(Map<String, String> params, String key) throws Refusal {
        String value = TextParam(params, key);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Refusal(400, key + " is not a number: " + value);
        }
    }

    /**
     * Decodes an application/x-www-form-urlencoded body. A name given twice keeps its first value.
     */
    static Map<String, String> ReadForm(HttpExchange exchange) throws IOException, Refusal {
        InputStream is = exchange.getRequestBody();
        String body = new String(is.readAllBytes(), WEB_ENCODE);
        Map<String, String> params = new HashMap<String, String>();
        if (body.isEmpty())
            return params;
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), WEB_ENCODE);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), WEB_ENCODE);
                params.putIfAbsent(key, value);
            }
        } catch (IllegalArgumentException e) {
            throw new Refusal(400, "malformed form body");
        }
        return params;
    }

    static void Reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(WEB_ENCODE);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=" + WEB_ENCODE.name());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length != 0) {
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        }
    }
}
