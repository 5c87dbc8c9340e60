/*
 * A single process-wide network callback. It records the latest capabilities and blocked status
 * under one lock and passes every change on to each registered state callback. Each event first
 * updates the shared state. notifyAll then copies the registrations and the state under the lock
 * and calls the callbacks outside it, so no callback runs while the lock is held.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The one network callback shared by all network constraints: a the callback, b the lock, c the
 * state callbacks (Function1 of ConstraintsMet/ConstraintsNotMet) with their requests, d the last capabilities, e whether d
 * is known, f whether the network is blocked (null until told).
 */
public final class SharedNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static final SharedNetworkCallback a = new SharedNetworkCallback();
    public static final Object b = new Object();
    public static final Map<Object, NetworkRequest> c = new LinkedHashMap<>();
    public static NetworkCapabilities d;
    public static boolean e;
    public static Boolean f;

    private SharedNetworkCallback() {
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        synchronized (b) {
            d = capabilities;
            // Marks d as known until onLost clears it.
            e = true;
        }
        WorkLogger.get().debug(NetworkConstraintLogTag.a, "NetworkRequestConstraintController onCapabilitiesChanged callback");
        // false: a change of capabilities alone never forces the not-met state.
        notifyAll(false);
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        synchronized (b) {
            // Stays null until the platform first reports a status.
            f = blocked;
        }
        notifyAll(false);
    }

    @Override
    public void onLost(Network network) {
        synchronized (b) {
            d = null;
            e = false;
        }
        WorkLogger.get().debug(NetworkConstraintLogTag.a, "NetworkRequestConstraintController onLost callback");
        // true forces every callback to not-met, whatever the stored state says.
        notifyAll(true);
    }

    @SuppressWarnings("unchecked")
    private static void notifyAll(boolean lost) {
        ArrayList<Map.Entry<Object, NetworkRequest>> callbacks;
        NetworkCapabilities capabilities;
        boolean blocked;
        synchronized (b) {
            // The snapshot is taken under the lock, so a registration added during delivery waits
            // for the next event.
            callbacks = new ArrayList<>(c.entrySet());
            capabilities = d;
            // A status that was never reported (null) counts as not blocked.
            blocked = Boolean.TRUE.equals(f);
        }
        for (Map.Entry<Object, NetworkRequest> entry : callbacks) {
            // All four conditions must hold for met: not lost, not blocked, capabilities known,
            // and the request satisfied by them. For example, a blocked network gives not-met to
            // every callback even when the capabilities match.
            boolean met = !lost && !blocked && capabilities != null
                    && entry.getValue().canBeSatisfiedBy(capabilities);
            ((Function1<Object, Object>) entry.getKey()).invoke(met ? ConstraintsMet.a : new ConstraintsNotMet(7));
        }
    }
}
