package unnamed;

import android.text.Editable;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

/**
 * When editableClass is set, new editables are EmojiSpannableBuilder instances carrying that class. Otherwise the
 * platform default is used.
 */
public final class CustomEditableFactory extends Editable.Factory {

    public static volatile CustomEditableFactory instance;

    @Override
    public final Editable newEditable(CharSequence source) {
        Class cls = editableClass;
        if (cls != null) {
            EmojiSpannableBuilder editable = new EmojiSpannableBuilder(source);

            editable.d = new ArrayList();
            editable.c = cls;

            // Orders the field writes above before the editable reference is returned.
            VarHandle.storeStoreFence();
            return editable;
        }
        return super.newEditable(source);
    }

    public static Class editableClass;
    public static final Object lock = new Object();
}
