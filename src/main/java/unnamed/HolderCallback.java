/*
 * Callback interface with a single method that takes and returns nothing.
 */
package unnamed;

/** A holder's callback with no arguments. */
public interface HolderCallback {
    void handle();
}
