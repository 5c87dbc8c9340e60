/*
 * Serves fixed Atom, RSS 2.0, RDF, HTML and DTD documents from an in-process HTTP server on a free
 * local port. Each response stream and its Content-Type header go to FeedParser.parse, and the
 * test checks the typed result. The server is started once for the class and records every
 * requested path, which lets a test show that a declared DTD was never fetched. Other cases parse
 * in-memory bytes directly to check rejected documents and the exact error messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Feeds fetched from a local server and parsed: Atom, RSS, RDF, content-type gate, broken XML. */
public class FeedParserTest {
    private static HttpServer server;
    /**
     * Server handler threads append to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private static final List<String> requested = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * The second entry has no id and is expected to be dropped. The feed's own title, id and self
     * link come after the entries. The first entry contains a source element with its own id,
     * title and updated, which must not replace the entry's values.
     */
    private static final String ATOM = "<feed xmlns=\"http://www.w3.org/2005/Atom\">"
            + "<entry><id>e1</id><title>One</title><updated>2024-02-02</updated><published>2024-01-01</published>"
            + "<source><id>s</id><title>Source</title><updated>2020-01-01</updated></source>"
            + "<link rel=\"enclosure\" href=\"http://localhost/a.mp3\" length=\"12\"/></entry>"
            + "<entry><title>No id</title><updated>2024-01-01</updated></entry>"
            + "<entry><id>e4</id><title>Four</title><updated>2024-03-03</updated><content type=\"html\">&lt;p&gt;x</content></entry>"
            + "<title>Feed title</title><id>urn:feed</id><link rel=\"self\" href=\"http://localhost/atom\"/></feed>";

    /**
     * The image block has its own title and link ahead of the channel's. The second item contains
     * a raw ampersand, which makes the XML not well-formed. Items are separated by newlines.
     */
    private static final String RSS = "<rss version=\"2.0\"><channel>"
            + "<image><title>Logo</title><link>http://localhost/logo</link><url>http://localhost/logo.png</url></image>"
            + "<title>Channel</title><link>http://localhost/</link><description>d</description>"
            + "<item><title>First</title><link>http://localhost/1</link><pubDate>Mon, 01 Jan 2024 00:00:00 GMT</pubDate>"
            + "<enclosure url=\"http://localhost/1.mp3\" type=\"audio/mpeg\" length=\"99\"/></item>\n"
            + "<item><title>Broken & unescaped</title>\n<link>http://localhost/2</link></item>\n"
            + "<item><guid>g3</guid><description>&lt;b&gt;three</description></item>\n"
            + "</channel></rss>";

    /**
     * In RSS 1.0 the items are siblings of channel inside rdf:RDF, not children of it.
     */
    private static final String RDF = "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns=\"http://purl.org/rss/1.0/\">"
            + "<channel><title>R</title><link>http://localhost/r</link><description>rd</description></channel>"
            + "<item><title>R1</title><link>http://localhost/r1</link></item>"
            + "<item><title>R2</title><link>http://localhost/r2</link></item></rdf:RDF>";

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port. The actual port is read from getAddress()
        // whenever a URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/atom", "application/atom+xml", ATOM);
        serve("/rss", "application/rss+xml; charset=UTF-8", RSS);
        serve("/rdf", "text/xml", RDF);
        serve("/page", "text/html", "<html></html>");
        serve("/rss.dtd", "application/xml-dtd", "<!ENTITY site \"Declared\">");
        server.start();
        // The DOCTYPE points back at this server's /rss.dtd, so any attempt to load it would
        // appear in requested.
        serve("/doctype", "application/rss+xml", "<!DOCTYPE rss SYSTEM \"http://127.0.0.1:" + server.getAddress().getPort() + "/rss.dtd\">" + RSS);
    }

    /**
     * Every context answers 200 with the body as UTF-8 bytes and the given Content-Type, after
     * recording its path in requested.
     */
    private static void serve(String path, String type, String body) {
        server.createContext(path, exchange -> {
            requested.add(path);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * Opens a plain HTTP connection to the path and hands the parser the body stream and the full
     * Content-Type header, including any charset parameter as for /rss. The stream is closed when
     * parse returns.
     */
    private static FeedResult fetch(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return FeedParser.parse(in, connection.getContentType());
        }
    }

    @Test
    public void atomKeepsGoodEntriesAndReadsDirectChildren() throws Exception {
        Feed feed = ((ParsedFeed) fetch("/atom")).feed;
        assertEquals("Feed title", feed.title);
        assertSame(SelfRel.INSTANCE, feed.links.get(0).rel);
        List<Entry> entries = feed.entries;
        assertEquals(2, entries.size());
        Entry first = entries.get(0);
        assertEquals("e1", first.id);
        // feedId is the feed-level id, even though that id appears after the entries in the
        // document.
        assertEquals("urn:feed", first.feedId);
        // Title and updated come from the entry's direct children, not from the nested source
        // element's "Source" and 2020-01-01.
        assertEquals("One", first.title);
        assertEquals("2024-02-02", first.updated);
        assertEquals("2024-02-02", first.published);
        assertSame(EnclosureRel.INSTANCE, first.links.get(0).rel);
        // The enclosure's length attribute "12" is read as a Long.
        assertEquals(Long.valueOf(12), first.links.get(0).length);
        // Entries keep document order once the id-less entry is removed, so index 1 is e4.
        Entry fourth = entries.get(1);
        assertSame(TextType.HTML, fourth.content.type);
        // HTML content arrives entity-escaped and comes back unescaped as "<p>x".
        assertEquals("<p>x", fourth.content.text);
    }

    @Test
    public void rssAndRdfYieldItemsAndBrokenItemIsDropped() throws Exception {
        RssChannel rss = ((ParsedFeed) fetch("/rss")).channel;
        assertEquals(FeedVersion.RSS_2_0, rss.version);
        assertEquals("Channel", rss.info.title);
        // Title and link are the channel's own, not the image block's "Logo" and logo link.
        assertEquals("http://localhost/", rss.info.link);
        assertEquals("http://localhost/logo.png", rss.info.image);
        // Two items remain: the one with the raw ampersand is dropped, while the items on either
        // side still parse.
        assertEquals(2, rss.entries.size());
        Entry first = rss.entries.get(0);
        // With no guid, the item's link serves as its id.
        assertEquals("http://localhost/1", first.id);
        // The RFC 822 pubDate "Mon, 01 Jan 2024 00:00:00 GMT" is stored in ISO form as
        // 2024-01-01T00:00:00Z.
        assertEquals("2024-01-01T00:00:00Z", first.published);
        // The item's link comes first, as an alternate link, and the enclosure second, keeping its
        // audio/mpeg type.
        assertSame(AlternateRel.INSTANCE, first.links.get(0).rel);
        assertEquals("audio/mpeg", first.links.get(1).type);
        assertEquals("g3", rss.entries.get(1).id);
        assertEquals("<b>three", rss.entries.get(1).content.text);

        RssChannel rdf = ((ParsedFeed) fetch("/rdf")).channel;
        assertEquals(FeedVersion.RSS_1_0, rdf.version);
        assertEquals(2, rdf.entries.size());
        assertEquals("R2", rdf.entries.get(1).title);

        // A declared DTD is not fetched, and the feed reads as without it.
        assertEquals(2, ((ParsedFeed) fetch("/doctype")).channel.entries.size());
        // The DTD path was never requested, so the DOCTYPE's system id was not loaded over the
        // network.
        assertFalse(requested.contains("/rss.dtd"));
    }

    @Test
    public void unsupportedTypesAndDocuments() throws Exception {
        // A text/html response is refused on its Content-Type alone, and the result reports that
        // type back.
        assertEquals("text/html", ((UnsupportedMime) fetch("/page")).contentType);
        byte[] html = "<html/>".getBytes(StandardCharsets.UTF_8);
        // An XML type whose root element is html yields the shared UnsupportedFeed result rather
        // than an error.
        assertSame(Documents.UnsupportedFeed, FeedParser.parse(new java.io.ByteArrayInputStream(html), "text/xml"));
        // Truncated input comes back as a FeedError result instead of an exception thrown out of
        // parse.
        FeedResult broken = FeedParser.parse(new java.io.ByteArrayInputStream("<rss".getBytes(StandardCharsets.UTF_8)), "text/xml");
        assertTrue(broken instanceof FeedError);
        FeedResult noTitle = FeedParser.parse(new java.io.ByteArrayInputStream(
                "<feed xmlns=\"http://www.w3.org/2005/Atom\"><id>x</id></feed>".getBytes(StandardCharsets.UTF_8)), "text/xml");
        // Structural checks report exact messages: an Atom feed without a title, an RSS root
        // without a channel, and an entry with two content elements.
        assertEquals("Channel has no title", ((FeedError) noTitle).error.getMessage());
        FeedResult noChannel = FeedParser.parse(new java.io.ByteArrayInputStream(
                "<rss version=\"2.0\"><title>t</title></rss>".getBytes(StandardCharsets.UTF_8)), "text/xml");
        assertEquals("Missing element: channel", ((FeedError) noChannel).error.getMessage());
        FeedResult twoContents = FeedParser.parse(new java.io.ByteArrayInputStream(("<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>t</title>"
                + "<id>x</id><entry><id>e</id><title>e</title><content>a</content><content>b</content></entry></feed>").getBytes(StandardCharsets.UTF_8)), "text/xml");
        assertEquals("Feed entry has more than one content element", ((FeedError) twoContents).error.getMessage());
    }
}
