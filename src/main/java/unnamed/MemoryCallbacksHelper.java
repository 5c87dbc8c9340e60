/*
 * Plain mutable holder of two public fields with no behaviour.
 */
package unnamed;

/** Memory helper of the system callbacks: a scale, b back-link. */
public final class MemoryCallbacksHelper {
    public double a;
    public LoaderSystemCallbacks b;
}
