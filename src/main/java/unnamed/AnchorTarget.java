/*
 * Pairs a text view with an integer offset as a value. Equality and hash use both fields, so equal
 * instances hash alike.
 */
package unnamed;

import android.widget.TextView;

public final class AnchorTarget {
    public TextView view;
    public int offset;

    @Override
    public final boolean equals(Object obj) {
        // The view must be non-null, since a null view throws here and in hashCode.
        return (this == obj) || ((obj instanceof AnchorTarget) && view.equals(((AnchorTarget) obj).view) && offset == ((AnchorTarget) obj).offset);
    }

    @Override
    public final int hashCode() {
        int hashCode = view.hashCode();
        int result =  31 * hashCode;
        return (Integer.hashCode(offset) + result);
    }

    @Override
    public final String toString() {
        return ("AnchorTarget(view=" + view + ", offset=" + offset + ')');
    }
}
