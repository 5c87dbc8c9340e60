// Stand-in for androidx.appcompat.widget.Toolbar: the platform toolbar (title, navigation button,
// menu with item clicks).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the platform toolbar here, where the AndroidX Toolbar extends ViewGroup directly.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
