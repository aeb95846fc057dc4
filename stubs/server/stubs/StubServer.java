package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the news reader talks to, none of which can be reached here.
 * One small HTTP server, used as the JVM's HTTP proxy (http.proxyHost / http.proxyPort), so every
 * http:// request of the app arrives here with its whole address; it is routed by host and path:
 * <ul>
 * <li>feedservice.example/feed/load?q=FEED - stand-in for the feed-to-JSON service: reads the RSS 2.0
 *     document data/feeds/&lt;host of FEED&gt;&lt;path of FEED&gt; and answers it as JSON.</li>
 * <li>images.example/NAME.png - stand-in for the papers' image hosts: the PNG data/images/NAME.png
 *     (small invented solid-colour pictures).</li>
 * <li>appstore.example/AppStoreAppsGAEServerJSON?androidAppKey=APP - stand-in for the maker's app
 *     listing: data/appstore.json (invented apps) when APP is one of them.</li>
 * <li>www.instapaper.com/api/{authenticate,add} and readitlaterlist.com/v2/{auth,add} - stand-ins for
 *     the two read-later services, checking the invented accounts in data/accounts.properties and
 *     keeping the saved links in memory ({@link #savedLinks()}).</li>
 * </ul>
 * Data comes from the folder stubs/data (relative to the working directory) or the System property
 * stubs.data; it is read on every request. The JSON and PNG files there cannot carry a comment: all of
 * them are invented stand-in data (see stubs/README.md). Binds to the loopback address only.
 */
public final class StubServer {
    private static final String DC_NS = "http://purl.org/dc/elements/1.1/";
    private static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";
    private static final int SNIPPET_MAX = 120;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path data = Paths.get(System.getProperty("stubs.data", "stubs/data"));
    private final List<String> saved = new CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        if (!Files.isDirectory(data)) System.err.println("stub server: no data folder at " + data.toAbsolutePath());
    }

    /** Starts a server on localhost; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Makes this JVM send its http:// requests through this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    /** Links saved so far, each as "service username url title"; thread-safe and live. */
    public List<String> savedLinks() { return saved; }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on localhost:" + s.getPort() + " (use it as HTTP proxy), data from "
                + s.data.toAbsolutePath());
        System.out.println("  feedservice.example/feed/load?q=..., images.example/*.png, "
                + "appstore.example/AppStoreAppsGAEServerJSON, www.instapaper.com/api/*, readitlaterlist.com/v2/*");
        // The server's own threads keep the JVM running until it is killed.
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = host(ex);
            Map<String, String> p = params(ex);
            switch (host + path) {
                case "feedservice.example/feed/load" -> json(ex, feed(p.get("q")));
                case "appstore.example/AppStoreAppsGAEServerJSON" -> json(ex, appList(p.get("androidAppKey")));
                case "www.instapaper.com/api/authenticate" -> status(ex, login("instapaper", p) ? 200 : 403);
                case "www.instapaper.com/api/add" -> status(ex, add("instapaper", p, 403, 201));
                case "readitlaterlist.com/v2/auth" -> status(ex, login("readitlater", p) ? 200 : 401);
                case "readitlaterlist.com/v2/add" -> status(ex, add("readitlater", p, 401, 200));
                default -> {
                    if (host.equals("images.example")) image(ex, path);
                    else status(ex, 404);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status(ex, 500);
        } finally {
            ex.close();
        }
    }

    /** The asked host: from an absolute request line (proxy style), else the Host header; no port. */
    private static String host(HttpExchange ex) {
        String h = ex.getRequestURI().getHost();
        if (h == null) h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) return "";
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) h = h.substring(0, colon);
        return h.toLowerCase();
    }

    /** Query parameters, then those of a form-encoded body (which win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isBlank()) return;
        for (String pair : s.trim().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- answers ----

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A short text answer: "OK", "Created", or the reason phrase of an error. */
    private static void status(HttpExchange ex, int code) throws IOException {
        String body = switch (code) {
            case 200 -> "OK";
            case 201 -> "Created";
            case 400 -> "Bad Request: url is missing";
            case 401 -> "Unauthorized: wrong username or password";
            case 403 -> "Forbidden: wrong username or password";
            case 404 -> "Not Found";
            default -> "Internal Server Error";
        };
        send(ex, code, "text/plain; charset=utf-8", (body + "\n").getBytes(StandardCharsets.UTF_8));
    }

    // ---- feed service ----

    private JsonObject feed(String q) {
        Element channel = null;
        try {
            URI u = new URI(q);
            Path feeds = data.resolve("feeds").toAbsolutePath().normalize();
            Path file = feeds.resolve(u.getHost() + u.getPath()).normalize();
            if (file.startsWith(feeds) && Files.isRegularFile(file)) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = f.newDocumentBuilder().parse(file.toFile());
                channel = child(doc.getDocumentElement(), null, "channel");
            }
        } catch (Exception e) { // missing or bad q, unreadable document: refused below
            channel = null;
        }
        JsonObject answer = new JsonObject();
        if (channel == null) {
            answer.add("responseData", JsonNull.INSTANCE);
            answer.addProperty("responseDetails", "Feed could not be loaded.");
            answer.addProperty("responseStatus", 400);
            return answer;
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("feedUrl", q);
        feed.addProperty("title", text(channel, null, "title"));
        feed.addProperty("link", text(channel, null, "link"));
        feed.addProperty("author", "");
        feed.addProperty("description", text(channel, null, "description"));
        feed.addProperty("type", "rss20");
        JsonArray entries = new JsonArray();
        for (Node n = channel.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isElement(n, null, "item")) entries.add(entry((Element) n));
        }
        feed.add("entries", entries);
        JsonObject responseData = new JsonObject();
        responseData.add("feed", feed);
        answer.add("responseData", responseData);
        answer.add("responseDetails", JsonNull.INSTANCE);
        answer.addProperty("responseStatus", 200);
        return answer;
    }

    private static JsonObject entry(Element item) {
        String author = text(item, DC_NS, "creator");
        if (author.isEmpty()) author = text(item, null, "author");
        String html = text(item, CONTENT_NS, "encoded");
        if (html.isEmpty()) html = text(item, null, "description");
        JsonArray categories = new JsonArray();
        for (Node n = item.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isElement(n, null, "category")) categories.add(n.getTextContent().trim());
        }
        JsonObject e = new JsonObject();
        e.addProperty("title", text(item, null, "title"));
        e.addProperty("link", text(item, null, "link"));
        e.addProperty("author", author);
        e.addProperty("publishedDate", text(item, null, "pubDate"));
        e.addProperty("contentSnippet", snippet(html));
        e.addProperty("content", html);
        e.add("categories", categories);
        return e;
    }

    /** HTML as plain text: tags out, common entities decoded, whitespace collapsed, cut to 120 chars. */
    static String snippet(String html) {
        String s = html.replaceAll("(?s)<[^>]*>", " ")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'");
        Matcher m = Pattern.compile("&#(\\d+);").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(Character.toString(Integer.parseInt(m.group(1)))));
        m.appendTail(sb);
        s = sb.toString().replace("&amp;", "&").replaceAll("\\s+", " ").trim();
        return s.length() <= SNIPPET_MAX ? s : s.substring(0, SNIPPET_MAX - 3).trim() + "...";
    }

    private static boolean isElement(Node n, String ns, String name) {
        if (n.getNodeType() != Node.ELEMENT_NODE) return false;
        String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        return local.equals(name) && (ns == null ? n.getNamespaceURI() == null : ns.equals(n.getNamespaceURI()));
    }

    private static Element child(Element parent, String ns, String name) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isElement(n, ns, name)) return (Element) n;
        }
        return null;
    }

    /** Trimmed text of a direct child element, "" when there is none. */
    private static String text(Element parent, String ns, String name) {
        Element c = child(parent, ns, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    // ---- images ----

    private void image(HttpExchange ex, String path) throws IOException {
        Path file = path.matches("/[A-Za-z0-9_.-]+\\.png") ? data.resolve("images").resolve(path.substring(1)) : null;
        if (file == null || !Files.isRegularFile(file)) status(ex, 404);
        else send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    // ---- app-store listing ----

    private JsonObject appList(String appKey) throws IOException {
        JsonObject all;
        try (Reader r = Files.newBufferedReader(data.resolve("appstore.json"), StandardCharsets.UTF_8)) {
            all = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement app : all.getAsJsonArray("android_apps")) {
            JsonElement key = app.getAsJsonObject().get("appKey");
            if (appKey != null && key != null && key.getAsString().equalsIgnoreCase(appKey)) return all;
        }
        JsonObject none = new JsonObject();
        none.add("android_apps", new JsonArray());
        return none;
    }

    // ---- share services ----

    private boolean login(String service, Map<String, String> p) throws IOException {
        String user = p.get("username"), password = p.get("password");
        if (user == null || password == null) return false;
        Properties accounts = new Properties();
        try (Reader r = Files.newBufferedReader(data.resolve("accounts.properties"), StandardCharsets.UTF_8)) {
            accounts.load(r);
        }
        return password.equals(accounts.getProperty(service + "." + user));
    }

    /** Checks the login and the url, keeps the link; returns the status to answer. */
    private int add(String service, Map<String, String> p, int badLogin, int created) throws IOException {
        if (!login(service, p)) return badLogin;
        String url = p.get("url");
        if (url == null || url.isBlank()) return 400;
        String link = service + " " + p.get("username") + " " + url + " " + p.getOrDefault("title", "");
        saved.add(link);
        System.out.println("saved: " + link);
        return created;
    }
}
