/*
 * Checks that a sequence built on an iterator can be consumed only once, and that empty and
 * single-item inputs convert to lists correctly. It also checks that a sublist taken from a
 * SubListView adds both offsets when indexing the backing BaseList.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Sequence and list helpers the jobs use. */
public class CollectionHelpersTest {
    @Test
    public void sequencesJoinListAndRunOnce() {
        ItemSequence once = SequenceHelpers.asSequence(Arrays.asList("a", "b", "c").iterator());
        // joinToString consumes the sequence, so asking for a second iterator afterwards throws
        // IllegalStateException.
        assertEquals("a, b, c", SequenceHelpers.joinToString(once, ", "));
        try {
            once.iterator();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(List.of("x"), SequenceHelpers.toList(SequenceHelpers.asSequence(List.of("x").iterator())));
        assertTrue(SequenceHelpers.toList(SequenceHelpers.asSequence(List.of().iterator())).isEmpty());
    }

    @Test
    public void subListsOffsetIntoTheBackingList() {
        // A ten-element BaseList whose element at each index is the index itself, so values read
        // back reveal the backing positions.
        BaseList numbers = new BaseList(0) {
            public int size() { return 10; }
            public Object get(int index) { return index; }
        };
        // SubListView over 3 to 9 covers backing indexes 3 to 8. Its subList(1, 4) takes positions
        // 1 to 3 of that view, which map to backing indexes 4, 5 and 6.
        List inner = new SubListView(numbers, 3, 9).subList(1, 4);
        assertEquals(List.of(4, 5, 6), inner);
        try {
            // Index 3 is past the inner view's size of 3. The message reports the view's own index
            // and size, not the backing offsets.
            inner.get(3);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("index: 3, size: 3", e.getMessage());
        }
    }
}
