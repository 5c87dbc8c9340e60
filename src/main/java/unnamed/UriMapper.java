/*
 * Converts one kind of image source, chosen by kind, into an ImageUri string; File and Path
 * sources both become file URIs.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

/** Mappers to ImageUri: 0 Uri, 1 File, 2 okio Path, 3 resource id, 4 String. */
public final class UriMapper {
    public final int kind;

    public UriMapper(int kind) {
        this.kind = kind;
    }

    public Object a(Object data, FetchParams options) {
        switch (kind) {
            case 0:
                return new ImageUri(data.toString());
            case 1:
                return new ImageUri(Uri.fromFile((File) data).toString());
            case 2:
                return new ImageUri(Uri.fromFile(((okio.Path) data).toFile()).toString());
            case 3:
                return new ImageUri("android.resource://" + options.context.getPackageName() + "/" + data);
            default:
                // Any other kind casts data to String and keeps it unchanged.
                return new ImageUri((String) data);
        }
    }
}
