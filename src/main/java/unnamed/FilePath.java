/*
 * Wraps an okio Path; toString returns the path text unchanged.
 */
package unnamed;

/** A file system path (okio Path underneath). */
public final class FilePath {
    public final okio.Path path;

    public FilePath(okio.Path path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
