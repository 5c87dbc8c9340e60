/*
 * A mode-switched window-insets listener that copies one inset edge into a view's padding, sharing
 * its class with static helpers that build a message by concatenation and throw. For modes 1, 3,
 * 12, 17, 18 and 19, onApplyWindowInsets reads the top edge of inset type 1 into the top padding.
 * For every other mode it reads the bottom edge of inset type 2 into the bottom padding. The other
 * three sides keep their padding. The preset instances for modes 22 to 26 all take the bottom-edge
 * branch.
 */
package unnamed;

import android.view.View;

import java.io.IOException;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener, ViewInsetsHolder {

    public static final InsetsPaddingListener PADDING_MODE_22 = new InsetsPaddingListener(22);

    public static final InsetsPaddingListener PADDING_MODE_23 = new InsetsPaddingListener(23);

    public static final InsetsPaddingListener PADDING_MODE_24 = new InsetsPaddingListener(24);

    public static final InsetsPaddingListener PADDING_MODE_25 = new InsetsPaddingListener(25);

    public static final InsetsPaddingListener PADDING_MODE_26 = new InsetsPaddingListener(26);

    /**
     * Fixed at construction; it selects the onApplyWindowInsets branch.
     */
    public final int mode;

    public InsetsPaddingListener(int i) {
        this.mode = i;
    }

    public static void throwClassCastException() {
        throw new ClassCastException();
    }

    /**
     * Parts are appended with no separator, and the string parameter leads despite coming second;
     * for example, (7, "index ") gives "index 7".
     */
    public static void throwIllegalStateWithIndex(int i, String fieldName) {
        StringBuilder sb = new StringBuilder(fieldName);
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwFragmentException(Object obj, Object obj2) {
        throw new FragmentException("Fragment " + obj + obj2);
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        // The leading empty string forces string concatenation, so null parts appear as "null".
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    public static void throwIoWithSuffix(Object obj, String fieldName) {
        StringBuilder sb = new StringBuilder(fieldName);
        sb.append(obj);
        // The IOException is thrown through sneakyThrow, so callers need no throws clause for it.
        throw sneakyThrow(new IOException(sb.toString()));
    }

    public static void throwIoException(String str) {
        throw sneakyThrow(new IOException(str));
    }

    /**
     * Appends fieldName, i, obj, i2 and a closing ")."; for example, ("a", 1, "b", 2) gives
     * "a1b2).".
     */
    public static void throwIndexOutOfBounds(String fieldName, int i, Object obj, int i2) {
        StringBuilder sb = new StringBuilder(fieldName);
        sb.append(i);
        sb.append(obj);
        sb.append(i2);
        sb.append((Object) ").");
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalArgumentCompat(String fieldName, int i, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(fieldName);
        sb.append(i);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentCompat(sb.toString());
    }

    public static void throwIllegalStateFormatted(String fieldName, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(fieldName).append(obj).append(obj2).toString());
    }

    public static void throwIllegalStateFourArgs(String fieldName, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(fieldName);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwRuntimeWithCause(String fieldName, Object obj, Throwable th) {
        throw new RuntimeException(new StringBuilder(fieldName).append(obj).toString(), th);
    }

    /**
     * The string parameter comes second but starts the message, as in throwIllegalStateWithSuffix;
     * (5, "id ") gives "id 5".
     */
    public static void throwIllegalStateWithPrefix(Object obj, String fieldName) {
        throw new IllegalStateException(new StringBuilder(fieldName).append(obj).toString());
    }

    public static void throwIllegalStateWithSuffix(Object obj, String fieldName) {
        StringBuilder sb = new StringBuilder(fieldName);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwWrappedIoException(Object obj, String fieldName) {
        throw sneakyThrow(new IOException(new StringBuilder(fieldName).append(obj).toString()));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each branch replaces the padding on one side rather than adding to it. Repeated inset
        // passes therefore do not accumulate, and padding set earlier on that side is lost. The
        // insets are returned unchanged.
        switch (mode) {
            case 1:
                // getClass() throws NullPointerException on a null view before any inset is read.
                view.getClass();
                int i = insets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), i, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            case 2:
                view.getClass();
                int i2 = insets.impl.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i2);
                return insets;
            case 3:
                view.getClass();
                int i3 = insets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), i3, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            case 12:
                view.getClass();
                int i4 = insets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), i4, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            case 13:
                view.getClass();
                int i5 = insets.impl.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i5);
                return insets;
            case 17:
                view.getClass();
                int i6 = insets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), i6, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            case 18:
                view.getClass();
                int i7 = insets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), i7, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            case 19:
                view.getClass();
                int i8 = insets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), i8, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            // Reached by modes 22 to 26 and by any mode not listed above.
            default:
                view.getClass();
                int i9 = insets.impl.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), i9);
                return insets;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at runtime, so the original throwable
        // propagates as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), so the compiler sees that path end.
        throw (T) thrown;
    }
}
