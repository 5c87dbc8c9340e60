/*
 * Copies a TextView's text and, when addSpacing is set, makes sure each ImageSpan is followed by a
 * blank line, then writes the copy back. With addSpacing false, the same text is simply set again.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

public final class ImageSpacingTask implements Runnable {
    public InlineImageTarget holder;
    public boolean addSpacing;

    @Override
    public final void run() {
        InlineImageTarget holder = this.holder;
        boolean addSpacing = this.addSpacing;
        TextView textView = holder.c;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        // Span ends are read from the builder as insertions shift them.
        for (Object obj : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Object.class)) {
            if (obj instanceof ImageSpan) {
                int spanEnd = spannableStringBuilder.getSpanEnd(obj);
                // Only spans with at least three characters from their end onward are touched, so
                // images near the end of the text are left as they are.
                if (addSpacing && spanEnd + 2 <= spannableStringBuilder.length() - 1) {
                    if (spannableStringBuilder.charAt(spanEnd) != '\n' && spannableStringBuilder.charAt(spanEnd + 1) != '\n') {
                        spannableStringBuilder.insert(spanEnd, "\n\n");
                        // After the two newlines, a space that followed the image would start the
                        // next line, so it is removed.
                        if (spannableStringBuilder.charAt(spanEnd + 2) == ' ') {
                            spannableStringBuilder.delete(spanEnd + 2, spanEnd + 3);
                        }
                    }
                    // Handles a single existing newline: "X\nab" with the span on X becomes
                    // "X\n\nab". After the double insertion above, both checked characters are
                    // already newlines, so this step is skipped.
                    if (spannableStringBuilder.charAt(spanEnd) == '\n' && spannableStringBuilder.charAt(spanEnd + 1) != '\n') {
                        spannableStringBuilder.insert(spanEnd, "\n");
                    }
                }
            }
        }
        textView.setText(spannableStringBuilder);
    }
}
