/*
 * A single-method contract that returns one value as Object; callers cast it to the type they
 * expect.
 */
package unnamed;

/** An owner that supplies default view-model creation extras (HasDefaultViewModelProviderFactory). */
public interface ValueHolder {
    Object value();
}
