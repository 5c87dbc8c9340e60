package unnamed;

/**
 * Constraint state: all constraints met.
 */
public final class mj {
    public static final mj a = new mj();

    private mj() {
    }

    @Override
    public String toString() {
        return "ConstraintsMet";
    }
}
