package unnamed;

/** Builds a response from its status line, headers and body (okhttp Response.Builder). */
public class ResponseBuilder extends okhttp3.Response.Builder {
}
