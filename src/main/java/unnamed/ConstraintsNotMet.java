/*
 * Value state carrying a stop reason. Two instances with the same reason are equal, and the hash
 * is the reason itself.
 */
package unnamed;

/**
 * Constraint state: not met, with the stop reason a.
 */
public final class ConstraintsNotMet {
    public final int a;

    public ConstraintsNotMet(int reason) {
        this.a = reason;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConstraintsNotMet && ((ConstraintsNotMet) o).a == a;
    }

    @Override
    public int hashCode() {
        // Equal reasons give equal hashes, which keeps the equals and hashCode contract.
        return a;
    }

    @Override
    public String toString() {
        return "ConstraintsNotMet(" + a + ")";
    }
}
