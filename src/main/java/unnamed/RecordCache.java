/*
 * Lazily creates records per integer id in a SparseArray, returning the same record for an id on
 * every later call.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Set;

public final class RecordCache {
    public Set observers;
    public SparseArray records;
    public int count;

    public final ViewTypeScrapData getOrCreate(int id) {
        SparseArray records = this.records;
        ViewTypeScrapData record = (ViewTypeScrapData) records.get(id);
        // A missing id gets a record with an empty list and b, c, d set to 5, 0 and 0; the fence
        // orders those writes before the record is stored.
        if (record == null) {
            record = new ViewTypeScrapData();
            record.a = new ArrayList<>();
            record.b = 5;
            record.c = 0L;
            record.d = 0L;
            VarHandle.storeStoreFence();
            records.put(id, record);
        }
        return record;
    }
}
