/*
 * A single-method supplier; invoke returns the LazyState whose store holds the view model.
 */
package unnamed;

/** Produces the owner whose store keeps a lazily made view model. */
public interface LazyProvider {
    LazyState invoke();
}
