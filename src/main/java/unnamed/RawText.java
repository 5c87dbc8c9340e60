/*
 * Holds a literal string for display. Two RawText values are equal, and hash alike, exactly when
 * their strings are equal.
 */
package unnamed;

/** A text as it is. */
public final class RawText extends UiText {
    public final String text;

    public RawText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawText && ((RawText) o).text.equals(this.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
