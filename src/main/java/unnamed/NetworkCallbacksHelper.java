/*
 * Plain mutable holder of one public field with no behaviour.
 */
package unnamed;

/** Network helper of the system callbacks: c back-link. */
public final class NetworkCallbacksHelper {
    public LoaderSystemCallbacks c;
}
