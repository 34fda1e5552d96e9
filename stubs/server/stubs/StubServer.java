// Stands in for the outside servers the app calls: the sync server (UserConn), the Google Places
// nearby search (ViewMap) and the RSS news feeds (RssParser). Data files live under stubs/server/.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class StubServer {

    static final File DIR = new File("stubs/server");
    // Places per nearby-search page; small so the app's paging is used with a short places file.
    static final int PAGE = 3;

    private final HttpServer http;
    private final Map<String, String> pwds = new ConcurrentHashMap<String, String>();
    private final Map<String, String> data = new ConcurrentHashMap<String, String>();
    private final Map<String, Integer> pageTokens = new ConcurrentHashMap<String, Integer>();
    private final JsonArray places;

    private StubServer(int port) throws IOException {
        places = new Gson().fromJson(new String(Files.readAllBytes(new File(DIR, "places.json").toPath()), "UTF-8"),
                JsonArray.class);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/mob/mobAuth.do", ex -> mobAuth(ex));
        http.createContext("/mob/doInitSyncData.do", ex -> initSync(ex));
        http.createContext("/maps/api/place/nearbysearch/json", ex -> nearby(ex));
        http.createContext("/feeds/", ex -> feed(ex));
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last dataStr sent by this user (decoded), or null. */
    public String syncData(String email) {
        return data.get(email);
    }

    /** The last dataStr split into its lists on the app's "^||^" marker (trailing empty dropped). */
    public List<String> syncLists(String email) {
        String s = data.get(email);
        return s == null ? null : Arrays.asList(s.split(Pattern.quote("^||^")));
    }

    // Body {"usr_eml","pwd","auth_key"}; answers NU (new user, recorded), AL (right password) or
    // AF (wrong password), each followed by "%^%" and a fresh token.
    private void mobAuth(HttpExchange ex) throws IOException {
        JsonObject req = new Gson().fromJson(read(ex.getRequestBody()), JsonObject.class);
        String eml = req.get("usr_eml").getAsString();
        String pwd = req.get("pwd").getAsString();
        String known = pwds.putIfAbsent(eml, pwd);
        String code = known == null ? "NU" : known.equals(pwd) ? "AL" : "AF";
        send(ex, 200, "text/plain; charset=UTF-8", code + "%^%" + token());
    }

    // Form usr_eml, pwd, dataStr; keeps dataStr for the user. UserConn reads but ignores the answer.
    private void initSync(HttpExchange ex) throws IOException {
        Map<String, String> form = form(read(ex.getRequestBody()));
        data.put(form.get("usr_eml"), form.get("dataStr"));
        send(ex, 200, "text/plain; charset=UTF-8", "OK");
    }

    // Places of the asked type within radius metres of location, PAGE at a time; the app sends
    // the token back as next_page_token=.
    private void nearby(HttpExchange ex) throws IOException {
        // Only location, radius, types and the page token are read, and any key is ignored,
        // whereas the real Places nearby search requires a key.
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String[] loc = q.get("location").split(",");
        double lat = Double.parseDouble(loc[0]);
        double lng = Double.parseDouble(loc[1]);
        double radius = Double.parseDouble(q.get("radius"));
        JsonObject res = new JsonObject();
        JsonArray results = new JsonArray();
        res.add("results", results);
        int from = 0;
        // The real API takes the token as pagetoken and accepts a fresh token only after a short
        // delay, whereas here the token works at once.
        if (q.containsKey("next_page_token")) {
            Integer i = pageTokens.get(q.get("next_page_token"));
            if (i == null) {
                res.addProperty("status", "INVALID_REQUEST");
                send(ex, 200, "application/json; charset=UTF-8", res.toString());
                return;
            }
            from = i;
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("type") && p.get("type").getAsString().equals(q.get("types"))
                    && distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) <= radius)
                found.add(p);
        }
        // A page holds PAGE places here, whereas the real API returns up to 20 per page and 60 in
        // all.
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            JsonObject p = found.get(i);
            JsonObject where = new JsonObject();
            where.add("lat", p.get("lat"));
            where.add("lng", p.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", where);
            // Each result has only geometry.location, name and vicinity, whereas real results also
            // carry fields such as place_id and types.
            JsonObject r = new JsonObject();
            r.add("geometry", geometry);
            r.add("name", p.get("name"));
            r.add("vicinity", p.get("vicinity"));
            results.add(r);
        }
        if (from + PAGE < found.size()) {
            String t = token();
            pageTokens.put(t, from + PAGE);
            res.addProperty("next_page_token", t);
        }
        res.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        send(ex, 200, "application/json; charset=UTF-8", res.toString());
    }

    // GET /feeds/<name> serves stubs/server/feeds/<name>.
    private void feed(HttpExchange ex) throws IOException {
        File f = new File(new File(DIR, "feeds"), ex.getRequestURI().getPath().substring("/feeds/".length()));
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        send(ex, 200, "application/rss+xml; charset=UTF-8", Files.readAllBytes(f.toPath()));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null)
            return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes("UTF-8"));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8001);
        System.out.println("StubServer listening on http://localhost:" + s.port() + "/");
    }
}
