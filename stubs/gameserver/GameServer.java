/*
 * Stand-in for the GuessUp game server, which can't be had here: a small working replacement,
 * bound to 127.0.0.1 only, that answers the calls of api.ApiService from its data and serves the
 * deck covers. The Authorization header is accepted whatever it is.
 *   GET  subcategories/updated?date=yyyy-MM-dd HH:mm:ss  ids of the decks and categories updated after date
 *   GET  subcategories/{id}                               the deck, cover as an absolute URL to this server
 *   POST vouchers/{code}                                  the voucher with that code
 *   GET  covers/{file}.png                                the cover image
 * Unknown ids, codes, files and paths give 404, a missing or malformed date 400.
 * Data, decks.json beside this file (read from the class path): "decks", three decks as the
 * server sends them (SubCategory fields, "cover" naming a file in covers/): 1 Animals (free),
 * 2 Movies (price 150), 3 Famous People (VIP), each with an en and a pt translation and 8-10
 * English words, updated in March 2019; "categories", category 1 with its updated_at; "vouchers",
 * the voucher GUESSUP100 (100 coins). covers/: one solid-colour 64x64 PNG per deck.
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GameServer {

    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final JsonObject data;

    private GameServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Loads the data and starts serving on 127.0.0.1 at port (0 picks a free one). */
    public static GameServer start(int port) {
        try (Reader reader = new InputStreamReader(GameServer.class.getResourceAsStream("decks.json"), StandardCharsets.UTF_8)) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            GameServer gameServer = new GameServer(http, new Gson().fromJson(reader, JsonObject.class));
            http.createContext("/", gameServer::handle);
            http.start();
            return gameServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL for Retrofit, e.g. "http://127.0.0.1:8080/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            boolean get = exchange.getRequestMethod().equals("GET");
            if (path.length != 2) {
                send(exchange, 404, null, null);
            } else if (get && path[0].equals("subcategories") && path[1].equals("updated")) {
                updated(exchange);
            } else if (get && path[0].equals("subcategories")) {
                deck(exchange, path[1]);
            } else if (exchange.getRequestMethod().equals("POST") && path[0].equals("vouchers")) {
                JsonObject voucher = find("vouchers", "code", path[1]);
                send(exchange, voucher == null ? 404 : 200, JSON, voucher);
            } else if (get && path[0].equals("covers") && path[1].matches("[\\w-]+\\.png")) {
                try (InputStream in = GameServer.class.getResourceAsStream("covers/" + path[1])) {
                    send(exchange, in == null ? 404 : 200, "image/png", in == null ? null : in.readAllBytes());
                }
            } else {
                send(exchange, 404, null, null);
            }
        }
    }

    /** Answers with the ids of the decks and categories whose updated_at is after the date asked for. */
    private void updated(HttpExchange exchange) throws IOException {
        Date since = null;
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            if (pair.startsWith("date=")) {
                since = parse(URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8));
            }
        }
        if (since == null) {
            send(exchange, 400, null, null);
            return;
        }
        JsonObject body = new JsonObject();
        body.add("subcategories", idsUpdatedAfter(data.getAsJsonArray("decks"), since));
        body.add("categories", idsUpdatedAfter(data.getAsJsonArray("categories"), since));
        send(exchange, 200, JSON, body);
    }

    /** Answers with the deck, its cover turned into a URL on the host the request was sent to. */
    private void deck(HttpExchange exchange, String id) throws IOException {
        JsonObject deck = find("decks", "id", id);
        if (deck == null) {
            send(exchange, 404, null, null);
            return;
        }
        deck = deck.deepCopy();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + server.getAddress().getPort();
        }
        deck.addProperty("cover", "http://" + host + "/covers/" + deck.get("cover").getAsString());
        send(exchange, 200, JSON, deck);
    }

    private JsonArray idsUpdatedAfter(JsonArray items, Date since) {
        JsonArray ids = new JsonArray();
        for (JsonElement item : items) {
            Date updated = parse(item.getAsJsonObject().get("updated_at").getAsString());
            if (updated.after(since)) {
                ids.add(item.getAsJsonObject().get("id"));
            }
        }
        return ids;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The date in the app's format, or null if it is not one. */
    private static Date parse(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Sends the body: bytes as they are, a JSON element as UTF-8 text, null as an empty body. */
    private static void send(HttpExchange exchange, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
