/*
 * Runs once emoji support reports it has loaded, and reprocesses a view's text only if that view
 * still exists, is attached and still uses the same filter. The weak references let the view and
 * the filter be collected while the callback waits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Re-filters a text view's text once emoji support has loaded, if the view still uses the filter
 * (EmojiInputFilter.InitCallbackImpl). a holds the view, b the filter.
 */
public final class EmojiFilterInitCallback {
    public WeakReference<TextView> a;
    public WeakReference<InputFilter> b;

    public void onInitialized() {
        TextView textView = this.a.get();
        InputFilter filter = this.b.get();
        if (textView == null || filter == null || !textView.isAttachedToWindow()) {
            return;
        }
        boolean used = false;
        for (InputFilter f : textView.getFilters()) {
            // Matched by identity, so an equal but different filter instance does not count.
            if (f == filter) {
                used = true;
                break;
            }
        }
        if (!used) {
            return;
        }
        CharSequence text = textView.getText();
        CharSequence processed = EmojiSupport.a().e(text, 0, text.length());
        if (processed == text) {
            return;
        }
        // The selection is read from processed before setText and applied again only when both
        // ends exist; a missing end reads as -1.
        int start = Selection.getSelectionStart(processed);
        int end = Selection.getSelectionEnd(processed);
        textView.setText(processed);
        if (processed instanceof Spannable && start >= 0 && end >= 0) {
            Selection.setSelection((Spannable) processed, start, end);
        }
    }
}
