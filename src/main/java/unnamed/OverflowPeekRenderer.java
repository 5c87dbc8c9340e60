/*
 * Launches a SwipeToggleBlock of kind 1 on the target fragment's scope when invoked, then returns
 * Unit. All four fields must be set first, since the block receives them as they are.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Undo of a swipe (kind 0): applies the same toggle again on the fragment's scope. */
public final class OverflowPeekRenderer implements Function0 {
    public final int kind;
    public EntriesFragment target;
    public SwipeAction systemNotifications;
    public EntriesViewModel haptic;
    public EntryDisplayItem provider;

    public OverflowPeekRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this.target), null, null,
                new SwipeToggleBlock(this.systemNotifications, this.haptic, this.provider, null, 1), 3);
        return kotlin.Unit.INSTANCE;
    }
}
