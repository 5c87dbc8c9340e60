/*
 * Wraps a URI string. Equality, hashing and toString all use the raw text, while uri and scheme
 * parse it again on every call.
 */
package unnamed;

import android.net.Uri;

/** A URI to load from. */
public final class ImageUri {
    public final String a;

    public ImageUri(String a) {
        this.a = a;
    }

    public Uri uri() {
        return Uri.parse(a);
    }

    public String scheme() {
        return uri().getScheme();
    }

    @Override
    public boolean equals(Object o) {
        // Values are compared as text, so strings that differ only in form, such as the letter
        // case of the scheme, count as different values.
        return o instanceof ImageUri && a.equals(((ImageUri) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
