/*
 * Exposes the server's JSON API as one method per operation, each building its request through
 * call() and turning the reply into JSON nodes or plain values. call() adds the token and an
 * Accept header, serialises any body as UTF-8 JSON, runs the request on the client and always
 * closes the response. connect() builds a client for the real API URL, while request paths are
 * joined to a fixed placeholder root.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Client of a Miniflux server's JSON API under <server>/v1/, authenticated by the X-Auth-Token
 * header. Calls name only their endpoint; BaseUrlInterceptor puts it under the API root and
 * ResponseErrorInterceptor turns error responses into IOExceptions (TokenRejectedException for 401).
 */
public final class MinifluxBackend {
    /** Requests are built against this root and moved to the server by BaseUrlInterceptor. */
    static final String ENDPOINT_ROOT = "http://localhost/";
    public final ApiHttpClient client;
    public final String token;

    public MinifluxBackend(ApiHttpClient client, String token) {
        this.client = client;
        this.token = token;
    }

    /** A client for the API root apiUrl (ending in /v1/) and the token credentials. */
    public static MinifluxBackend connect(String apiUrl, Object credentials) {
        // String.valueOf turns null credentials into the text null rather than failing.
        return new MinifluxBackend(FontResultCallback.createHttpClient(apiUrl), String.valueOf(credentials));
    }

    /** The user the token belongs to; fails when the token is rejected. */
    public JsonObjectNode me() throws IOException {
        return call("GET", "me", null).asObject();
    }

    public List<Category> categories() throws IOException {
        List<Category> categories = new ArrayList<>();
        // Each item must be an object; id is read with asString, so Category receives it as text.
        for (Object item : call("GET", "categories", null).asArray().items) {
            JsonObjectNode category = ((AbstractJsonNode) item).asObject();
            categories.add(new Category(category.get("id").asString(), category.get("title").asString()));
        }
        return categories;
    }

    /** All feeds: objects with id, title, feed_url, site_url and category. */
    public JsonArrayNode feeds() throws IOException {
        return call("GET", "feeds", null).asArray();
    }

    /** Subscribes to the feed URL in the category; returns the new feed's id. */
    public long subscribe(String feedUrl, long categoryId) throws IOException {
        JsonObjectNode body = new JsonObjectNode();
        body.members.put("feed_url", value(feedUrl));
        body.members.put("category_id", value(categoryId));
        // feed_id is read as text and parsed, so a non-numeric value throws NumberFormatException.
        return Long.parseLong(call("POST", "feeds", body).asObject().get("feed_id").asString());
    }

    public void refreshFeed(long feedId) throws IOException {
        call("PUT", "feeds/" + feedId + "/refresh", null);
    }

    /**
     * Entries after afterEntryId in ascending id order, at most limit; status ("unread", "read")
     * and starred filter when not null. The result has total and entries.
     */
    public JsonObjectNode entries(String status, Boolean starred, long afterEntryId, int limit) throws IOException {
        // entries("unread", null, 100, 50) builds
        // entries?order=id&direction=asc&after_entry_id=100&limit=50&status=unread. Since ids
        // ascend, the last id of one page is the afterEntryId of the next.
        StringBuilder query = new StringBuilder("entries?order=id&direction=asc&after_entry_id=")
                .append(afterEntryId).append("&limit=").append(limit);
        if (status != null) {
            query.append("&status=").append(status);
        }
        if (starred != null) {
            query.append("&starred=").append(starred);
        }
        return call("GET", query.toString(), null).asObject();
    }

    /** Marks the entries "read" or "unread". */
    public void setEntriesStatus(List<Long> entryIds, String status) throws IOException {
        JsonObjectNode body = new JsonObjectNode();
        JsonArrayNode ids = new JsonArrayNode();
        // An empty list still sends the request, with an empty entry_ids array.
        for (Long id : entryIds) {
            ids.items.add(value(id));
        }
        body.members.put("entry_ids", ids);
        body.members.put("status", value(status));
        call("PUT", "entries", body);
    }

    /** Flips the entry's bookmark (starred) flag. */
    public void toggleBookmark(long entryId) throws IOException {
        // No body is sent; since the flag flips, two calls restore it.
        call("PUT", "entries/" + entryId + "/bookmark", null);
    }

    private AbstractJsonNode call(String method, String endpoint, JsonNode body) throws IOException {
        // Paths join ENDPOINT_ROOT as plain text, so query strings travel inside the endpoint
        // argument, as entries() shows.
        RequestBuilder builder = ApiHttpClient.request(ENDPOINT_ROOT + endpoint)
                .header("X-Auth-Token", token)
                .header("Accept", "application/json");
        builder.method = method;
        // Only calls given a body attach one; GET and body-less PUT requests send none.
        if (body != null) {
            DefaultDataSource source = new DefaultDataSource();
            source.base = new unnamed.ByteString(ByteString.encodeUtf8(new JsonMapper().g(body)).toByteArray());
            source.type = MediaType.parse("application/json; charset=utf-8");
            builder.body = source;
        }
        // A failing execute throws before the try, so there is no response to close then.
        CallResponse response = client.execute(builder.build());
        try {
            String text = response.body == null ? "" : response.body.string();
            // Empty text or a 204 short-circuits to the null node, so body-less replies never
            // reach the parser; a missing body counts as empty text.
            return text.isEmpty() || response.code == 204 ? JsonNullNode.INSTANCE : new JsonMapper().a(text);
        } finally {
            // Closing in finally releases the response even when reading or parsing throws.
            response.close();
        }
    }

    private static JsonValueNode value(Object value) {
        JsonValueNode node = new JsonValueNode();
        node.value = value;
        return node;
    }
}
