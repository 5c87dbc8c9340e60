/*
 * All requests are served under one lock, and state lives in three maps keyed by id. Unlike
 * Miniflux, one counter numbers categories, feeds and entries alike, so an id never appears in two
 * of them. Entries carry a feed_id in place of Miniflux's nested feed object.
 */
package miniflux;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for a Miniflux server (its JSON API under /v1/), for tries and tests on this machine.
 * In memory; answers only the calls the app's Miniflux client makes: me, categories, feeds (list,
 * subscribe, refresh), entries (list, mark read/unread) and the bookmark toggle. Every
 * request needs the X-Auth-Token header with the server's token, else 401. Subscribing and
 * refreshing fetch the feed (localhost URLs only) and add its new items or entries, with their
 * published_at, author, content and enclosures.
 * Start: java -cp <classes and gson> miniflux.MinifluxServer <port> <token>
 */
public final class MinifluxServer {
    private final HttpServer server;
    private final String token;
    private final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Long, JsonObject> feeds = new LinkedHashMap<>();
    private final Map<Long, JsonObject> entries = new LinkedHashMap<>();
    private long nextId = 1;

    public MinifluxServer(int port, String token) throws IOException {
        this.token = token;
        addCategory("All");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        MinifluxServer server = new MinifluxServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Miniflux stand-in at " + server.apiUrl());
    }

    public String apiUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized long addCategory(String title) {
        JsonObject category = new JsonObject();
        long id = nextId++;
        category.addProperty("id", id);
        category.addProperty("title", title);
        categories.put(id, category);
        return id;
    }

    /** A copy of the entry (its state: status, starred; and what the feed gave), or null. */
    public synchronized JsonObject entry(long id) {
        JsonObject entry = entries.get(id);
        return entry == null ? null : entry.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            if (!token.equals(exchange.getRequestHeaders().getFirst("X-Auth-Token"))) {
                error(exchange, 401, "Access Unauthorized");
                return;
            }
            String method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            String[] path = uri.getPath().substring("/v1/".length()).split("/");
            Map<String, String> query = query(uri.getRawQuery());
            JsonObject body = null;
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isEmpty()) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                }
            }
            String route = method + " " + path[0] + "/" + path.length;
            switch (route) {
                case "GET me/1": {
                    JsonObject me = new JsonObject();
                    // Miniflux's user object also carries fields such as is_admin, theme, language
                    // and timezone; only id and username are sent here.
                    me.addProperty("id", 1);
                    me.addProperty("username", "admin");
                    send(exchange, 200, me);
                    return;
                }
                case "GET categories/1":
                    send(exchange, 200, array(categories.values()));
                    return;
                case "GET feeds/1":
                    send(exchange, 200, array(feeds.values()));
                    return;
                case "POST feeds/1":
                    subscribe(exchange, body);
                    return;
                case "PUT feeds/3": {
                    JsonObject feed = feeds.get(Long.parseLong(path[1]));
                    if (feed == null || !path[2].equals("refresh")) {
                        error(exchange, 404, "Resource not found");
                        return;
                    }
                    fetch(feed);
                    send(exchange, 204, null);
                    return;
                }
                case "GET entries/1":
                    listEntries(exchange, query);
                    return;
                case "PUT entries/1": {
                    String status = body.get("status").getAsString();
                    if (!status.equals("read") && !status.equals("unread")) {
                        error(exchange, 400, "Invalid entry status");
                        return;
                    }
                    for (JsonElement id : body.getAsJsonArray("entry_ids")) {
                        JsonObject entry = entries.get(id.getAsLong());
                        if (entry != null) {
                            entry.addProperty("status", status);
                        }
                    }
                    send(exchange, 204, null);
                    return;
                }
                case "PUT entries/3": {
                    JsonObject entry = entries.get(Long.parseLong(path[1]));
                    if (entry == null || !path[2].equals("bookmark")) {
                        error(exchange, 404, "Resource not found");
                        return;
                    }
                    entry.addProperty("starred", !entry.get("starred").getAsBoolean());
                    send(exchange, 204, null);
                    return;
                }
                default:
                    error(exchange, 404, "Resource not found");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void subscribe(HttpExchange exchange, JsonObject body) throws IOException {
        String url = body.get("feed_url").getAsString();
        JsonObject category = categories.get(body.get("category_id").getAsLong());
        if (category == null) {
            error(exchange, 400, "This category does not exist or does not belong to this user");
            return;
        }
        for (JsonObject feed : feeds.values()) {
            if (feed.get("feed_url").getAsString().equals(url)) {
                error(exchange, 409, "This feed already exists");
                return;
            }
        }
        JsonObject feed = new JsonObject();
        long id = nextId++;
        feed.addProperty("id", id);
        feed.addProperty("feed_url", url);
        // The site URL is set to the feed URL here, whereas Miniflux takes the site link that the
        // feed document gives.
        feed.addProperty("site_url", url);
        feed.addProperty("title", url);
        feed.add("category", category.deepCopy());
        try {
            fetch(feed);
        } catch (Exception e) {
            error(exchange, 400, "Unable to fetch this resource: " + e.getMessage());
            return;
        }
        feeds.put(id, feed);
        JsonObject result = new JsonObject();
        result.addProperty("feed_id", id);
        send(exchange, 201, result);
    }

    // Reads the feed's title and its items (RSS, RDF) or entries (Atom); known URLs are skipped.
    private void fetch(JsonObject feed) throws IOException {
        URL url = URI.create(feed.get("feed_url").getAsString()).toURL();
        if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
            throw new IOException("only feeds on this machine are fetched");
        }
        org.w3c.dom.Document document;
        try (InputStream in = url.openStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            document = factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
        Element root = document.getDocumentElement();
        String title = firstText(root, "title");
        if (title != null) {
            feed.addProperty("title", title);
        }
        NodeList items = root.getElementsByTagName("item");
        if (items.getLength() == 0) {
            items = root.getElementsByTagName("entry");
        }
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            Element link = (Element) item.getElementsByTagName("link").item(0);
            String href = link == null ? "" : link.hasAttribute("href") ? link.getAttribute("href") : link.getTextContent();
            boolean known = false;
            for (JsonObject entry : entries.values()) {
                known |= entry.get("url").getAsString().equals(href)
                        && entry.get("feed_id").getAsLong() == feed.get("id").getAsLong();
            }
            if (known) {
                continue;
            }
            // Miniflux entries also hold the feed as a nested object, plus fields such as hash,
            // reading_time and tags; entries here have only feed_id and the fields set below.
            JsonObject entry = new JsonObject();
            long id = nextId++;
            entry.addProperty("id", id);
            entry.addProperty("feed_id", feed.get("id").getAsLong());
            entry.addProperty("title", String.valueOf(firstText(item, "title")));
            entry.addProperty("url", href);
            entry.addProperty("comments_url", commentsUrl(item));
            entry.addProperty("published_at", publishedAt(firstText(item, "pubDate", "dc:date", "published", "updated")));
            entry.addProperty("author", author(item));
            String content = firstText(item, "content:encoded", "content", "description", "summary");
            // Content is kept as the feed gave it, whereas Miniflux sanitizes entry content before
            // serving it.
            entry.addProperty("content", content == null ? "" : content);
            entry.add("enclosures", enclosures(item));
            entry.addProperty("status", "unread");
            entry.addProperty("starred", false);
            entries.put(id, entry);
        }
    }

    private void listEntries(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Only after_entry_id, limit, status and starred are read, and entries always come in id
        // order; Miniflux's offset, order, direction, category_id and other filters are ignored.
        long after = Long.parseLong(query.getOrDefault("after_entry_id", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
        String status = query.get("status");
        String starred = query.get("starred");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject entry : entries.values()) {
            if (entry.get("id").getAsLong() > after
                    && (status == null || entry.get("status").getAsString().equals(status))
                    && (starred == null || entry.get("starred").getAsBoolean() == Boolean.parseBoolean(starred))) {
                matching.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", matching.size());
        result.add("entries", array(matching.subList(0, Math.min(limit, matching.size()))));
        send(exchange, 200, result);
    }

    // RSS <comments>, else an Atom link rel="replies"; "" when there is none.
    private static String commentsUrl(Element item) {
        String comments = firstText(item, "comments");
        NodeList links = item.getElementsByTagName("link");
        for (int i = 0; comments == null && i < links.getLength(); i++) {
            Element link = (Element) links.item(i);
            if (link.getAttribute("rel").equals("replies")) {
                comments = link.getAttribute("href");
            }
        }
        return comments == null ? "" : comments;
    }

    // RFC 822 (RSS) or ISO-8601 (RDF, Atom) as RFC 3339; the time of the fetch when missing or unreadable.
    private static String publishedAt(String date) {
        for (DateTimeFormatter format : new DateTimeFormatter[] {DateTimeFormatter.RFC_1123_DATE_TIME, DateTimeFormatter.ISO_OFFSET_DATE_TIME}) {
            try {
                return OffsetDateTime.parse(date.trim(), format).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            } catch (RuntimeException e) {
                // missing (null), or in the other form
            }
        }
        return OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    // RSS author or dc:creator, else the Atom author's name; "" when there is none.
    private static String author(Element item) {
        Element author = (Element) item.getElementsByTagName("author").item(0);
        String name = author == null ? firstText(item, "dc:creator")
                : author.getElementsByTagName("name").getLength() > 0 ? firstText(author, "name") : author.getTextContent();
        return name == null ? "" : name.trim();
    }

    // RSS <enclosure url type length>, and Atom links rel="enclosure" (href type length).
    private static JsonArray enclosures(Element item) {
        JsonArray enclosures = new JsonArray();
        for (String tag : new String[] {"enclosure", "link"}) {
            NodeList nodes = item.getElementsByTagName(tag);
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                if (tag.equals("enclosure") || node.getAttribute("rel").equals("enclosure")) {
                    JsonObject enclosure = new JsonObject();
                    enclosure.addProperty("url", node.getAttribute(tag.equals("enclosure") ? "url" : "href"));
                    enclosure.addProperty("mime_type", node.getAttribute("type"));
                    String length = node.getAttribute("length");
                    enclosure.addProperty("size", length.matches("[0-9]+") ? Long.parseLong(length) : 0);
                    enclosures.add(enclosure);
                }
            }
        }
        return enclosures;
    }

    // The text of the first element named one of tags, or null.
    private static String firstText(Element parent, String... tags) {
        for (String tag : tags) {
            NodeList nodes = parent.getElementsByTagName(tag);
            if (nodes.getLength() > 0) {
                return nodes.item(0).getTextContent();
            }
        }
        return null;
    }

    private static JsonArray array(Iterable<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) {
            array.add(object.deepCopy());
        }
        return array;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq),
                        eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error_message", message);
        send(exchange, code, error);
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
