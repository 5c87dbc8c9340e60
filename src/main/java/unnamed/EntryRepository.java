/*
 * Gives the OpenGraph fetcher the entries it has not checked yet. loadEntries is a suspend
 * function written as a state machine: its frame holds label 0 before the IO call and 1 after
 * resuming. withContext runs uncheckedIds on the IO dispatcher and hands back the list directly or
 * through a resume.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Entries of the app database for the OpenGraph fetcher; gson writes their fetch logs. */
public final class EntryRepository {
    public final AppDatabase database;
    public final JsonMapper gson = new JsonMapper();

    public EntryRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * suspend: the ids of the entries whose preview image is not checked yet, newest first, read
     * on the IO dispatcher. FetchContinuation is its frame.
     */
    public Object loadEntries(Continuation completion) {
        FetchContinuation frame;
        // The sign bit of label marks a frame being resumed; clearing it leaves 0 or 1. Any other
        // continuation gets a new frame wrapping it.
        if (completion instanceof FetchContinuation && (((FetchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (FetchContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FetchContinuation(this, completion);
        }
        Object result = frame.result;
        // First entry: label becomes 1 before the call, so a resume lands in the next branch.
        if (frame.label == 0) {
            ResultKt.throwOnFailure(result);
            frame.label = 1;
            Function2<Object, Object, Object> read = (scope, continuation) -> uncheckedIds();
            result = BuildersKt.withContext(Dispatchers.getIO(), read, frame);
            // On suspension the marker goes up to the caller, and the list arrives later through
            // the frame's resume.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else if (frame.label == 1) {
            // Resumed with the list, or with a failure that throwOnFailure rethrows.
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }

    private List<String> uncheckedIds() {
        ArrayList<String> ids = new ArrayList<>();
        try (SqlStatement s = this.database.connection.prepare(
                "SELECT id FROM entry WHERE ext_og_image_checked = 0 ORDER BY published DESC")) {
            while (s.step()) {
                ids.add(s.getText(0));
            }
        }
        return ids;
    }
}
