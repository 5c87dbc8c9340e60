/*
 * Keeps the locals of EntryRepository.loadEntries (entries, updatedAt, items, state) across
 * suspensions, so resuming continues where it stopped.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends Continuation2 {
    public List entries;
    public OffsetDateTime updatedAt;
    public final EntryRepository owner;
    public ArrayList items;
    public int state;
    public Object result;
    public int label;

    public FetchContinuation(EntryRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume while the low bits of label keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEntries(this);
    }
}
