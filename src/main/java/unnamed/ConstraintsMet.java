/*
 * Singleton state object; compare it with a by identity, since equals is not overridden.
 */
package unnamed;

/**
 * Constraint state: all constraints met.
 */
public final class ConstraintsMet {
    public static final ConstraintsMet a = new ConstraintsMet();

    private ConstraintsMet() {
    }

    @Override
    public String toString() {
        return "ConstraintsMet";
    }
}
