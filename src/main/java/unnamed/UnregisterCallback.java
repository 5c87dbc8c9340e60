/*
 * A Function0 that detaches one listener from the process-wide network callback. Under the shared
 * lock it removes the callback from the shared set. When that leaves the set empty, it logs and
 * unregisters the shared callback from the ConnectivityManager.
 */
package unnamed;

import android.net.ConnectivityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 10: removes a state callback from the shared network callback, and unregisters that once
 * no callback is left.
 */
public final class UnregisterCallback implements Function0<Unit> {
    public final int kind;
    public final Object callback;
    public final ConnectivityManager connectivityManager;

    public UnregisterCallback(int kind, Object callback, ConnectivityManager connectivityManager) {
        this.kind = kind;
        this.callback = callback;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Unit invoke() {
        // Removal and the emptiness check happen under one lock, so no other holder of that lock
        // sees the set between them.
        synchronized (SharedNetworkCallback.b) {
            SharedNetworkCallback.c.remove(callback);
            if (SharedNetworkCallback.c.isEmpty()) {
                WorkLogger.get().debug(NetworkConstraintLogTag.a, "NetworkRequestConstraintController unregister shared callback");
                // Unregistering only when the set is empty lets the remaining listeners keep
                // receiving network changes.
                connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.a);
            }
        }
        return Unit.INSTANCE;
    }
}
