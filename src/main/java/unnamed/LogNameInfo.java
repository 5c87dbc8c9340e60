/*
 * Immutable single-string holder; prefix is set once and never changed.
 */
package unnamed;

/** A task queue as Utils.logFormatted names it (okhttp TaskQueue): prefix is its name. */
public final class LogNameInfo {
    public final String prefix;

    public LogNameInfo(String prefix) {
        this.prefix = prefix;
    }
}
