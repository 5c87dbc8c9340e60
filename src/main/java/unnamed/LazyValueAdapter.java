/*
 * Adapts a Lazy holding a LazyState into a ValueProvider, choosing by classId how the state is
 * read.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class LazyValueAdapter extends Lambda implements ValueProvider {
    public final int classId;
    public final Lazy lazy;

    public LazyValueAdapter(final Lazy lazy, final int classId) {
        // super(0) declares a lambda that takes no arguments.
        super(0);
        this.classId = classId;
        this.lazy = lazy;
    }

    @Override
    public final Object getValue() {
        final int classId = this.classId;
        final Lazy lazy = this.lazy;
        // classId 0 breaks to the final return and so matches case 2, returning result(); 1, 3 and
        // any other id return the ValueHolder's value, or Defaults.NONE when the state is not a
        // ValueHolder.
        switch (classId) {
            case 0:
                break;
            default:
                final LazyState lazyState = (LazyState) lazy.getValue();
                final ValueHolder valueHolder = lazyState instanceof ValueHolder ? (ValueHolder) lazyState : null;
                return valueHolder != null ? valueHolder.value() : Defaults.NONE;
            case 2:
                return ((LazyState) lazy.getValue()).result();
            case 3:
                final LazyState lazyState2 = (LazyState) lazy.getValue();
                final ValueHolder valueHolder2 = lazyState2 instanceof ValueHolder ? (ValueHolder) lazyState2 : null;
                return valueHolder2 != null ? valueHolder2.value() : Defaults.NONE;
        }
        return ((LazyState) lazy.getValue()).result();
    }
}
