/*
 * Tests a DiffListAdapter subclass whose holder methods do nothing, recording its insert and
 * remove notifications as strings. Lists go in through both the adapter's submitList and its
 * differ's submitList with a commit callback. A second test covers a RecordCache whose SparseArray
 * the test supplies itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    private static final class Adapter extends DiffListAdapter {
        Adapter() {
            super(new ItemDiffCallback(1));
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void submittedListReportsOnlyItsChanges() {
        Adapter adapter = new Adapter();
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("insert " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("remove " + positionStart + "+" + itemCount);
            }
        });
        // Traced: empty to [b, c] reports insert 0+2; [b, c] to [a, b, c] reports one insert at 0;
        // [a, b, c] to [a, c] removes b at position 1. The asserts follow straight after the calls
        // with no looper idling, so these notifications must arrive during the calls.
        adapter.submitList(Arrays.asList("b", "c"));
        boolean[] committed = new boolean[1];
        adapter.differ.submitList(Arrays.asList("a", "b", "c"), () -> committed[0] = true);
        adapter.submitList(Arrays.asList("a", "c"));
        assertEquals(Arrays.asList("insert 0+2", "insert 0+1", "remove 1+1"), events);
        // The callback must have fired, and the final list holds two items.
        assertTrue(committed[0]);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void recordCacheCreatesEachRecordOnce() {
        RecordCache cache = new RecordCache();
        // The test supplies records itself before the first getOrCreate.
        cache.records = new android.util.SparseArray();
        ViewTypeScrapData record = cache.getOrCreate(3);
        assertEquals(5, record.b);
        assertTrue(record.a.isEmpty());
        // A second request for key 3 must return the same object, not a new one.
        assertSame(record, cache.getOrCreate(3));
    }
}
