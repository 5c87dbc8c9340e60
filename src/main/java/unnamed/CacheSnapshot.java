/*
 * Pairs the two files of one cache entry, both stored as given with no checks.
 */
package unnamed;

import java.io.File;

/** A disk cache entry: the response head (metadata) and the image bytes (data). */
public final class CacheSnapshot {
    public final File metadata;
    public final File data;

    public CacheSnapshot(File metadata, File data) {
        this.metadata = metadata;
        this.data = data;
    }
}
