package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import miniflux.MinifluxServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The Miniflux client against the stand-in server, and the API client's error handling. */
public class MinifluxClientTest {
    private MinifluxServer miniflux;
    private HttpServer site;

    @Before
    public void start() throws IOException {
        miniflux = new MinifluxServer(0, "good-token");
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/feed.xml", exchange -> reply(exchange, 200, "application/rss+xml",
                "<rss version=\"2.0\"><channel><title>Site</title><link>http://localhost/</link>"
                        + "<item><title>One</title><link>http://localhost/1</link></item>"
                        + "<item><title>Two</title><link>http://localhost/2</link></item></channel></rss>"));
        site.createContext("/plain", exchange -> reply(exchange, 500, "text/plain", "oops"));
        site.start();
    }

    @After
    public void stop() {
        miniflux.stop();
        site.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String type, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private k90 apiUrl() {
        j90 builder = new j90();
        builder.e(null, miniflux.apiUrl());
        return builder.c();
    }

    @Test
    public void loginAcceptsTheGoodTokenAndCountsARejectedOne() throws IOException {
        new LoginRequest("good-token", apiUrl(), null).execute();
        long before = RetryCounter.count.getValue();
        try {
            new LoginRequest("bad-token", apiUrl(), null).execute();
            fail();
        } catch (TokenRejectedException e) {
            assertEquals("Miniflux token rejected (HTTP 401) by localhost", e.getMessage());
        }
        assertEquals(before + 1, (long) RetryCounter.count.getValue());
    }

    @Test
    public void subscribeListsEntriesAndKeepsTheirFlags() throws IOException {
        MinifluxBackend backend = MinifluxBackend.connect(miniflux.apiUrl(), "good-token");
        List<Category> categories = backend.categories();
        assertEquals("All", categories.get(0).title);
        String feedUrl = "http://localhost:" + site.getAddress().getPort() + "/feed.xml";
        long feedId = backend.subscribe(feedUrl, Long.parseLong(categories.get(0).key));
        assertEquals("Site", backend.feeds().get(0).asObject().get("title").asString());
        try {
            backend.subscribe(feedUrl, Long.parseLong(categories.get(0).key));
            fail();
        } catch (IOException e) {
            // The server's error_message becomes the exception message.
            assertEquals("This feed already exists", e.getMessage());
        }
        JsonObjectNode page = backend.entries("unread", null, 0, 10);
        assertEquals("2", page.get("total").asString());
        long first = Long.parseLong(page.get("entries").asArray().get(0).asObject().get("id").asString());
        backend.setEntriesStatus(Collections.singletonList(first), "read");
        backend.toggleBookmark(first);
        assertEquals("read", miniflux.entry(first).get("status").getAsString());
        assertTrue(miniflux.entry(first).get("starred").getAsBoolean());
        assertEquals("1", backend.entries("unread", null, 0, 10).get("total").asString());
        backend.renameFeed(feedId, "Renamed");
        assertEquals("Renamed", backend.feeds().get(0).asObject().get("title").asString());
    }

    @Test
    public void anErrorWithoutJsonNamesTheEndpointAndCode() throws IOException {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.interceptors.add(new ResponseErrorInterceptor());
        ApiHttpClient client = new ApiHttpClient(builder);
        String url = "http://localhost:" + site.getAddress().getPort() + "/plain";
        try {
            client.execute(ApiHttpClient.request(url).build());
            fail();
        } catch (IOException e) {
            assertFalse(e instanceof TokenRejectedException);
            assertEquals("Endpoint " + url + " failed with response code 500", e.getMessage());
        }
    }
}
