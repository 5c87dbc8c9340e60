/*
 * Serializable value pair with null-aware equality and a hash built from both parts in order.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/** Two values (kotlin.Pair): first and second, printed as "(first, second)". */
public final class ComponentPair implements Serializable {
    public final Object first;
    public final Object second;

    public ComponentPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentPair)) {
            return false;
        }
        ComponentPair other = (ComponentPair) obj;
        // A null part equals only a null part in the same position.
        return Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second);
    }

    @Override
    public int hashCode() {
        // The pair (null, null) hashes to 0, and since the order counts, (a, b) and (b, a) usually
        // hash differently.
        return Objects.hashCode(this.first) * 31 + Objects.hashCode(this.second);
    }

    @Override
    public String toString() {
        // Null parts print as "null", so the pair (null, 1) shows as "(null, 1)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
