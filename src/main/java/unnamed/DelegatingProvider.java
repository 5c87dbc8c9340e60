/*
 * Zero-argument initializer whose kind picks how the wrapped value is produced. Kind 0 calls a
 * LazyProvider, kind 1 returns the wrapped object itself as a BaseFragment, and any other kind
 * invokes a nested DelegatingProvider and casts its result to LazyState.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DelegatingProvider extends Lambda implements Initializer {
    public final Object value;
    public final int kind;

    public DelegatingProvider(int kind, Object wrapper) {
        super(0);
        this.kind = kind;
        this.value = wrapper;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object wrapper = this.value;

        switch (kind) {
            case 0: {
                LazyProvider outer = (LazyProvider) wrapper;
                return outer.invoke();
            }
            case 1: {
                // A wrapper whose type does not match its kind fails with ClassCastException in
                // the cast.
                return (BaseFragment) wrapper;
            }
            default: {
                DelegatingProvider inner = (DelegatingProvider) wrapper;
                return (LazyState) inner.invoke();
            }
        }
    }
}
