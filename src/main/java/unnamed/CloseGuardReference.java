package unnamed;

import android.util.CloseGuard;

import java.lang.ref.WeakReference;

/**
 * A {@link WeakReference} that carries a {@link CloseGuard}.
 */
public final class CloseGuardReference extends WeakReference {

    /**
     * Left null by the constructor, which sets only the referent.
     */
    public CloseGuard guard;

    public CloseGuardReference(Object referent) {
        super(referent);
    }
}
