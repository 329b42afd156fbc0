// Stand-in for the app's HTTP API server, not served: a small in-memory server on 127.0.0.1 for tests and local runs.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.imageio.ImageIO;

/**
 * Serves the app's API paths with the Result envelope {code, msg, data, isEnd, page}.
 * Each area class (AccountApi, ComicApi, ...) registers its paths with {@link #on}; all of them
 * work on one shared {@link State}. Relative URLs in answers ("/img/..", "/files/..") are made
 * absolute with the host the request was sent to. /img/NAME.png is a generated solid-colour PNG,
 * /files/N/NAME an uploaded file.
 */
public class ApiServer {

    /** One endpoint. Returns a Res, or any other object as the data of a 200 answer; may throw Res.Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    public ApiServer(State state) {
        this.state = state;
        MiscApi.install(this);
        AccountApi.install(this);
        ComicApi.install(this);
        CommentApi.install(this);
        CircleApi.install(this);
        TopicApi.install(this);
        UserApi.install(this);
        MessageApi.install(this);
        PayApi.install(this);
    }

    /** Registers a handler for a path, given without the leading slash (e.g. "user/login"); GET and POST alike. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts a server with the data of data.json on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(State.load());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Back to the data of data.json: each test starts from it. */
    public void reset() throws Exception {
        State fresh = State.load();
        synchronized (state) {
            state.resetTo(fresh);
        }
    }

    /** The SMS code this server last "sent" to the phone, or null. */
    public String code(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, "image/png", png(path.substring(5)));
                return;
            }
            if (path.startsWith("/files/")) {
                State.Upload file;
                synchronized (state) {
                    file = state.uploads.get(path);
                }
                if (file == null) {
                    notFound(ex);
                } else {
                    send(ex, file.type, file.bytes);
                }
                return;
            }
            Handler handler = routes.get(path.substring(1));
            if (handler == null) {
                notFound(ex);
                return;
            }
            Req req = new Req(ex, state);
            Res res;
            synchronized (state) {
                try {
                    Object out = handler.handle(req);
                    res = out instanceof Res ? (Res) out : Res.ok(out);
                } catch (Res.Fail f) {
                    res = Res.err(f.code, f.getMessage());
                }
            }
            JsonElement json = absolute(gson.toJsonTree(res), req.base());
            send(ex, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Turns server-relative URLs into absolute ones. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = (JsonArray) e;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (e.isJsonPrimitive() && ((JsonPrimitive) e).isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/files/")) {
                return new JsonPrimitive(base + s.substring(1));
            }
        }
        return e;
    }

    /** A 90x120 PNG of one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 90; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(404, -1);
    }
}
