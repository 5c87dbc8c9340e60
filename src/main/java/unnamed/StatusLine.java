/*
 * An immutable holder for the three parts of a parsed HTTP status line.
 */
package unnamed;

/** An HTTP response's status line: protocol, code and reason phrase (okhttp StatusLine). */
public final class StatusLine {
    public final Protocol protocol;
    public final int code;
    public final String message;

    public StatusLine(Protocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }
}
