/*
 * Holds only an id fixed at construction. equals is not overridden, so two instances with the same
 * id stay distinct.
 */
package unnamed;

/** Shared singleton of a merged class; id says which. */
public final class InstancePool {
    public final int id;

    public InstancePool(int id) {
        this.id = id;
    }
}
