/*
 * Plain mutable holder of three public fields with no behaviour; its creator must fill them.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** System callbacks of a loader: a the loader (weak), b memory, c network helpers. */
public final class LoaderSystemCallbacks {
    public WeakReference a;
    public MemoryCallbacksHelper b;
    public NetworkCallbacksHelper c;
}
