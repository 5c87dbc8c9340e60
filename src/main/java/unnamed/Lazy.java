/*
 * A single getter interface; getValue returns the deferred value untyped.
 */
package unnamed;

/** A value computed on first use (the role of kotlin.Lazy). */
public interface Lazy {
    Object getValue();
}
