/*
 * An identity sentinel; lazy holders compare against INSTANCE with == to know whether their
 * initializer still has to run.
 */
package unnamed;

/** Marker a lazy value holds until its initializer has run (kotlin UNINITIALIZED_VALUE). */
public final class Uninitialized {
    public static final Uninitialized INSTANCE = new Uninitialized();

    private Uninitialized() {
    }
}
