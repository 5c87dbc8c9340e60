/*
 * Bundles static helpers that each throw, most with a message built by joining a prefix and
 * values. Instances use classId to pick one behaviour for two callbacks. As a window-insets
 * listener, an instance pads one edge of a view to the insets. As a collection factory, it returns
 * a new empty collection whose kind depends on the id. defaultInstance uses id 0, which takes the
 * default branch in both methods: bottom padding, and a TreeMap.
 */
package unnamed;

import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.obtevia.navigation.Activity;

public final class Failures implements OnApplyWindowInsetsListener, CollectionFactory {
    public static final Failures defaultInstance = new Failures(0);
    public final int classId;

    public Failures(int classId) {
        this.classId = classId;
    }

    /**
     * Every fail helper always throws, so code after a call to one is never reached.
     */
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * value.toString() is called directly, so a null value throws NullPointerException instead.
     */
    public static void failWith(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void failWithPrefix(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void failIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The int is cast to char before joining, so 97 appends "a", not "97".
     */
    public static void failWithChars(String prefix, int number, int character) {
        throw new IllegalArgumentException((prefix + number + (char)character).toString());
    }

    public static void failWithMixed(String prefix, int first, Object middle, int last) {
        throw new IllegalArgumentException((prefix + first + middle + last).toString());
    }

    public static void failWithTwo(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(prefix + first + second);
    }

    public static void failWithThree(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(prefix + first + second + third);
    }

    public static void failWithThreeAndChar(String prefix, Object first, Object second, Object third, int character) {
        throw new IllegalArgumentException(prefix + first + second + third + ((char)character));
    }

    /**
     * Appends value to the caller's own builder, changing it, and then throws with the builder's
     * whole text.
     */
    public static void failFromBuilder(StringBuilder builder, Object value) {
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failStateWithPrefix(Object value, String prefix) {
        throw new IllegalStateException((prefix + value).toString());
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failStateWithTwo(String prefix, Object first, Object second) {
        throw new IllegalStateException((prefix + first + second).toString());
    }

    /**
     * Id 2 and the default set bottom padding from type-2 insets, and ids 27 and 28 set top
     * padding from type-1 insets. The other three padding sides are kept, and the insets object is
     * returned as received.
     */
    @Override // unnamed.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.classId) {
            case 2: {
                // read for the activity's class initialization
                int flags = Activity.flags;
                // Throws NullPointerException on a null view before any padding is read.
                view.getClass();
                InsetsImpl impl = insets.impl;
                InsetValues values = impl.getInsets(2);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), values.bottom);
                WindowInsetsCompat result = insets;
                return result;
            }
            case 27: {
                view.getClass();
                InsetsImpl impl = insets.impl;
                InsetValues values = impl.getInsets(1);
                view.setPadding(view.getPaddingLeft(), values.top, view.getPaddingRight(), view.getPaddingBottom());
                WindowInsetsCompat result = insets;
                return result;
            }
            case 28: {
                view.getClass();
                InsetsImpl impl = insets.impl;
                InsetValues values = impl.getInsets(1);
                view.setPadding(view.getPaddingLeft(), values.top, view.getPaddingRight(), view.getPaddingBottom());
                WindowInsetsCompat result = insets;
                return result;
            }
        }
        view.getClass();
        InsetsImpl impl = insets.impl;
        InsetValues values = impl.getInsets(2);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), values.bottom);
        WindowInsetsCompat result = insets;
        return result;
    }

    /**
     * Ids 12 to 19 each return a fresh empty collection of one kind; any other id returns a
     * TreeMap. TreeSet and TreeMap use natural ordering, so their elements or keys must be
     * mutually Comparable. ConcurrentHashMap rejects null keys and values.
     */
    @Override // unnamed.CollectionFactory
    public Object createCollection() {
        switch (this.classId) {
            case 12: {
                ArrayList list = new ArrayList();
                return list;
            }
            case 13: {
                ConcurrentHashMap concurrentMap = new ConcurrentHashMap();
                return concurrentMap;
            }
            case 14: {
                ConcurrentSkipListMap skipListMap = new ConcurrentSkipListMap();
                return skipListMap;
            }
            case 15: {
                LinkedHashSet linkedSet = new LinkedHashSet();
                return linkedSet;
            }
            case 16: {
                TreeSet treeSet = new TreeSet();
                return treeSet;
            }
            case 17: {
                ArrayDeque deque = new ArrayDeque();
                return deque;
            }
            case 18: {
                OrderedCollection orderedCollection = new OrderedCollection(true);
                return orderedCollection;
            }
            case 19: {
                LinkedHashMap linkedMap = new LinkedHashMap();
                return linkedMap;
            }
        }
        TreeMap treeMap = new TreeMap();
        return treeMap;
    }
}
