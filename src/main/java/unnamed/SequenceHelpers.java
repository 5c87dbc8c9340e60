/*
 * Sequence utilities. joinToString writes elements between an empty prefix and suffix with a
 * separator. toList picks the cheapest list for 0, 1 or more elements. asSequence wraps an
 * iterator in a sequence that can be iterated only once.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SequenceHelpers extends SequenceHelpersBase {

    public static String joinToString(ItemSequence sequence, String separator) {
        try {
            sequence.getClass();

            StringBuilder sb = new StringBuilder();

            String prefix = "";
            Appendable buffer = sb;
            buffer.append((CharSequence) prefix);

            int index = 0;

            Iterator iterator = sequence.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();

                index++;

                // The separator goes before every element but the first. Example: a, b, c with ",
                // " gives "a, b, c".
                if (index > 1) {
                    buffer.append((CharSequence) separator);
                }

                TextAppend.appendElement(sb, element, null);
            }

            String suffix = "";
            buffer.append((CharSequence) suffix);

            String result = sb.toString();

            return result;
        } catch (Throwable thrown) {
            // Appendable.append declares IOException, and that or any other throwable is passed on
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    public static List toList(ItemSequence sequence) {
        sequence.getClass();

        Iterator iterator = sequence.iterator();

        if (!iterator.hasNext()) {
            // An empty sequence gives the shared empty list and allocates nothing.
            return EmptyItems.INSTANCE;
        }

        Object first = iterator.next();

        if (!iterator.hasNext()) {
            return ListHelpers.singletonListOf(first);
        }

        ArrayList destination = new ArrayList();

        destination.add(first);

        while (iterator.hasNext()) {
            Object element = iterator.next();
            destination.add(element);
        }

        return destination;
    }

    public static ItemSequence asSequence(Iterator it) {
        it.getClass();

        IteratorSequence source = new IteratorSequence(1);
        source.iterator = it;
        // The fence publishes the iterator before the wrapper can read it.
        VarHandle.storeStoreFence();

        // The sequence may be iterated only once.
        OnceSequence once = new OnceSequence();
        once.ref = new AtomicReference<>(source);
        VarHandle.storeStoreFence();
        return once;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
