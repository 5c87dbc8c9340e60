/*
 * Immutable single-string holder; message is stored as given and never changed.
 */
package unnamed;

/** A scheduled task as Utils.logFormatted names it (okhttp Task): message is its name. */
public final class LogInLogInfo {
    public final String message;

    public LogInLogInfo(String message) {
        this.message = message;
    }
}
