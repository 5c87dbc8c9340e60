package unnamed;

import java.lang.ref.WeakReference;

/** System callbacks of a loader: a the loader (weak), b memory, c network helpers. */
public final class k3 {
    public WeakReference a;
    public i3 b;
    public j3 c;
}
