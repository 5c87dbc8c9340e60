/*
 * Carries the source of the fetched bytes with their MIME type and origin. file is the only
 * mutable field and stays null unless a caller sets it after construction.
 */
package unnamed;

import java.io.File;

import okio.BufferedSource;

/** Fetched encoded bytes; file is set when they are a plain file. */
public final class FetchResult {
    public final BufferedSource source;
    public final String mimeType;
    public final DataOrigin dataSource;
    public File file;

    public FetchResult(BufferedSource source, String mimeType, DataOrigin dataSource) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }
}
