/*
 * A singleton marker for an unconstrained side; compare it by identity with INSTANCE, since the
 * constructor is private.
 */
package unnamed;

/** A side with no requested size. */
public final class UndefinedDimension extends SizeDimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    private UndefinedDimension() {
    }

    @Override
    public String toString() {
        return "Undefined";
    }
}
