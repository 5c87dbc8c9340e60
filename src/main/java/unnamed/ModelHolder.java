/*
 * Mutable box for one HeldModel reference, which stays null until a caller assigns it.
 */
package unnamed;

public final class ModelHolder {
    public HeldModel model;
}
