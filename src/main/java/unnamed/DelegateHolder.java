/*
 * Mutable holder for one Delegate, null until something assigns it.
 */
package unnamed;

public final class DelegateHolder {
    public Delegate delegate;
}
