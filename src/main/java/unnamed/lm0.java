package unnamed;

/** A node of an HTML tree (jsoup Node): its parent, and i_2() a copy of it. */
public abstract class lm0 implements Cloneable {
    public zq parent;

    /** A shallow copy, detached from the parent. */
    public lm0 i_2() {
        try {
            lm0 copy = (lm0) super.clone();
            copy.parent = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
