package unnamed;

import android.net.Uri;

/** A URI to load from. */
public final class mh1 {
    public final String a;

    public mh1(String a) {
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
        return o instanceof mh1 && a.equals(((mh1) o).a);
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
