/*
 * Input filter for one TextView. It passes the changed range to EmojiSupport when the state value
 * is 1, and otherwise returns the text as given.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;

public final class TextViewFilter implements InputFilter {

    public TextView textView;

    public EmojiFilterInitCallback initCallback;

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        TextView textView = this.textView;
        // Layout previews in edit mode get the text back without touching EmojiSupport.
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = EmojiSupport.a().b();
        // States 0 and 3 register a callback with f and leave the text unchanged. The callback is
        // built once and reused on later calls.
        if (loadState == 0 || loadState == 3) {
            EmojiSupport emojiProcessor = EmojiSupport.a();
            EmojiFilterInitCallback callback = this.initCallback;
            if (callback == null) {
                callback = new EmojiFilterInitCallback();
                // The callback holds the view and this filter only through weak references, so it
                // does not keep them alive.
                callback.a = new WeakReference<>(textView);
                callback.b = new WeakReference<>(this);
                // The fence orders the writes to a and b before the callback is published in
                // initCallback.
                VarHandle.storeStoreFence();
                this.initCallback = callback;
            }
            emojiProcessor.f(callback);
            return charSequence;
        }
        // Returns the text as is for any state other than 1, for a null source, or when the view's
        // own text object arrives against an empty destination.
        if (loadState != 1 || ((i4 == 0 && i3 == 0 && spanned.length() == 0 && charSequence == textView.getText()) || charSequence == null)) {
            return charSequence;
        }
        // Only the range from i to i2 is passed on, so the returned text replaces just that range.
        if (i != 0 || i2 != charSequence.length()) {
            charSequence = charSequence.subSequence(i, i2);
        }
        return EmojiSupport.a().e(charSequence, 0, charSequence.length());
    }
}
