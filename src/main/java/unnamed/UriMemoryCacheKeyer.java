/*
 * Builds memory-cache keys from an ImageUri. Kinds 0 and 1 return null for a scheme they do not
 * handle, so no key is made.
 */
package unnamed;

import android.content.res.Configuration;

import java.io.File;

/** Memory cache keys of ImageUri: 0 resource URIs (with night mode), 1 file URIs (with mtime), 2 any URI. */
public final class UriMemoryCacheKeyer {
    public final int kind;

    public UriMemoryCacheKeyer(int kind) {
        this.kind = kind;
    }

    public String a(Object data, FetchParams options) {
        ImageUri uri = (ImageUri) data;
        String scheme = uri.scheme();
        if (kind == 0) {
            if (!"android.resource".equals(scheme)) {
                return null;
            }
            // The night bits go into the key so the day and night versions of one resource are
            // cached apart: the key ends in -32 at night and -16 by day.
            int night = options.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return uri.a + "-" + night;
        }
        if (kind == 1) {
            if (!"file".equals(scheme)) {
                return null;
            }
            // The modification time makes an edited file miss its old entry; a missing file gives
            // 0.
            return uri.a + "-" + new File(uri.uri().getPath()).lastModified();
        }
        return uri.a;
    }
}
