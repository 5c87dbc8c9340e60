/*
 * Boxes one Object so a lambda can reassign it; toString shows "null" while it is empty.
 */
package unnamed;

/** A mutable cell a lambda captures and writes (kotlin Ref.ObjectRef). */
public final class ValueRef {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
