// Stand-in for the app's own server, which cannot be had: a small working replacement that
// answers the app's JSON API (R.string.api = http://127.0.0.1:18080/api/) from in-memory state
// seeded from stubs/backend/seed.json. Each area of the API registers its routes in its own class.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int PORT = 18080;
    private static Backend instance;

    /** The whole state: one JSON object of named arrays (members, games, matches, ...). */
    public JSONObject db;
    /** The x-localization header of the latest call. */
    public volatile String lastLocale;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    /** One endpoint: answers a call with the JSON body to send. */
    public interface Route {
        JSONObject handle(Call call) throws Exception;
    }

    /** Thrown by a route to answer with an HTTP error status and a JSON message. */
    public static final class Failure extends RuntimeException {
        final int status;
        final JSONObject body;

        public Failure(int status, String message) {
            this(status, message, null);
        }

        /** Answers with this JSON body instead of the usual status and message. */
        public Failure(int status, String message, JSONObject body) {
            super(message);
            this.status = status;
            this.body = body;
        }
    }

    private Backend() throws IOException {
        // A server left by an earlier Robolectric sandbox of this process is stopped first.
        Object earlier = System.getProperties().get("backend.server");
        if (earlier instanceof HttpServer) ((HttpServer) earlier).stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        System.getProperties().put("backend.server", server);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.createContext("/api/", this::serve);
        AccountApi.register(this);
        HomeApi.register(this);
        MatchApi.register(this);
        LudoApi.register(this);
        ShopApi.register(this);
        WalletApi.register(this);
        ProfileApi.register(this);
        reset();
        server.start();
    }

    /** Starts the server once per process (waiting while another process holds the port) and resets its state. */
    public static synchronized Backend start() throws Exception {
        if (instance == null) {
            long deadline = System.currentTimeMillis() + 600_000;
            while (instance == null) {
                try {
                    instance = new Backend();
                } catch (java.net.BindException busy) {
                    if (System.currentTimeMillis() > deadline) throw busy;
                    Thread.sleep(500);
                }
            }
        } else {
            instance.reset();
        }
        return instance;
    }

    public synchronized void reset() {
        try {
            db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed data not readable", e);
        }
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    // ---- state helpers shared by the areas ----

    public JSONArray table(String name) {
        JSONArray array = db.optJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            try {
                db.put(name, array);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return array;
    }

    /** The first row of the table whose field equals the value, or null. */
    public JSONObject find(String table, String field, String value) {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && value != null && value.equals(row.optString(field, null))) return row;
        }
        return null;
    }

    /** The next id of a table: one more than the largest numeric value of the field. */
    public String nextId(String table, String field) {
        long max = 0;
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) max = Math.max(max, rows.optJSONObject(i).optLong(field, 0));
        return String.valueOf(max + 1);
    }

    /**
     * Takes the amount from the member's join money first, then from the win money (wallet_balance),
     * and records the transaction; false, with nothing taken, when both together are short.
     */
    public boolean debit(JSONObject member, double amount, String note) throws JSONException {
        double join = member.optDouble("join_money", 0), win = member.optDouble("wallet_balance", 0);
        if (amount > join + win) return false;
        double fromJoin = Math.min(join, amount);
        member.put("join_money", money(join - fromJoin));
        member.put("wallet_balance", money(win - (amount - fromJoin)));
        record(member, note, amount, "debit");
        return true;
    }

    /** Adds the amount to the member's win money (winnings, rewards) or join money (deposits) and records it. */
    public void credit(JSONObject member, double amount, boolean winMoney, String note) throws JSONException {
        String field = winMoney ? "wallet_balance" : "join_money";
        member.put(field, money(member.optDouble(field, 0) + amount));
        record(member, note, amount, "credit");
    }

    private void record(JSONObject member, String note, double amount, String type) throws JSONException {
        table("transactions").put(json("member_id", member.getString("member_id"), "note", note, "amount", money(amount), "type", type,
                "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date())));
    }

    /** An amount as the app shows it: whole numbers plain, others with two decimals. */
    public static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(java.util.Locale.US, "%.2f", amount);
    }

    public static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** The app's usual answer: status "true"/"false" with a message. */
    public static JSONObject status(boolean ok, Object message) {
        return json("status", ok ? "true" : "false", "message", message);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- HTTP ----

    /** One request: method, path parts after the route name, headers, query, JSON or form body. */
    public final class Call {
        public final String method;
        public final String[] path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JSONObject body = new JSONObject();
        final HttpExchange exchange;

        Call(HttpExchange exchange, String[] path, byte[] raw) throws JSONException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
            } else if (raw.length > 0 && raw[0] == '{') {
                body = new JSONObject(new String(raw, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A field of the JSON body, the form or the query. */
        public String param(String name) {
            if (body.has(name)) return body.optString(name);
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        /** The member whose token the Authorization header carries. */
        public JSONObject member() {
            String auth = header("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            JSONObject m = token.isEmpty() ? null : find("members", "api_token", token);
            if (m == null) throw new Failure(401, "Unauthorized");
            return m;
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                int n = head.indexOf("name=\"");
                if (n < 0) continue;
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                if (head.contains("filename=")) files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                else form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject answer;
        try {
            String[] parts = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
            Route route = routes.get(parts[0]);
            if (route == null) throw new Failure(404, "Unknown endpoint " + parts[0]);
            String[] rest = new String[parts.length - 1];
            System.arraycopy(parts, 1, rest, 0, rest.length);
            Call call = new Call(exchange, rest, readAll(exchange.getRequestBody()));
            lastLocale = call.header("x-localization");
            synchronized (this) {
                answer = route.handle(call);
            }
        } catch (Failure f) {
            code = f.status;
            answer = f.body != null ? f.body : status(false, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = status(false, String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
