/*
 * A coroutine body that runs one swipe action on one entry by calling the view model's suspending
 * toggle. The block's invoke receives the coroutine scope and continuation, and passes that
 * continuation on unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The suspend block of a swipe (kind 1): applies action to item through the view model. */
public final class SwipeToggleBlock implements Function2 {
    public final SwipeAction action;
    public final EntriesViewModel viewModel;
    public final EntryDisplayItem item;
    public final int kind;

    public SwipeToggleBlock(SwipeAction action, EntriesViewModel viewModel, EntryDisplayItem item, Continuation completion, int kind) {
        this.action = action;
        this.viewModel = viewModel;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Because the caller's continuation is handed through, toggle suspends inside the caller's
        // coroutine, and its return value, which may be a suspension marker, is returned as-is.
        return this.viewModel.toggle(this.action, this.item, (Continuation) continuation);
    }
}
