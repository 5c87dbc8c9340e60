/*
 * Starts a MinifluxServer that accepts only good-token and a plain HTTP site on a loopback port
 * chosen by the system, then exercises the login request and the API client against them. Both
 * servers are stopped after every test. The login test reads RetryCounter.count before and after a
 * rejected token to check that exactly one rejection was counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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
        // Port 0 lets the system pick a free port; the test URL is built later from getAddress.
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request to /plain gets a 500 with a text body, so the client sees a failure that
        // carries no JSON.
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
        // The length sent must match the bytes written; for non-ASCII text the character count
        // would differ from the byte count.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private WebUrl apiUrl() {
        UrlBuilder builder = new UrlBuilder();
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
            // The message names the status code and the host taken from apiUrl.
            assertEquals("Miniflux token rejected (HTTP 401) by localhost", e.getMessage());
        }
        assertEquals(before + 1, (long) RetryCounter.count.getValue());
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
            // A 500 must not be reported as a token rejection; the message instead names the full
            // URL and the code.
            assertFalse(e instanceof TokenRejectedException);
            assertEquals("Endpoint " + url + " failed with response code 500", e.getMessage());
        }
    }
}
