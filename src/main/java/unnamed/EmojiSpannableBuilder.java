/*
 * Behaves as a SpannableStringBuilder copied from text; the public fields c and d stay null until
 * assigned.
 */
package unnamed;

import android.text.SpannableStringBuilder;

/**
 * An editable that keeps emoji spans intact while its text is edited (emoji2 SpannableBuilder):
 * c is the span class it watches, d the watchers of that class.
 */
public final class EmojiSpannableBuilder extends SpannableStringBuilder {
    public Class c;
    public java.util.List d;

    public EmojiSpannableBuilder(CharSequence text) {
        super(text);
    }
}
