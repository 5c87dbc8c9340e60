/*
 * Immutable key-value data that compares by value; EMPTY is a shared instance with no entries.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Key-value data a worker hands on; EMPTY holds none.
 */
public final class OutputData {
    public static final OutputData EMPTY = new OutputData(Collections.emptyMap());

    public final Map<String, Object> values;

    public OutputData(Map<String, Object> values) {
        // Callers cannot modify the map through this object. equals and hashCode follow the map's
        // contents, and toString gives, for example, Data {count=3}.
        this.values = Collections.unmodifiableMap(values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OutputData && values.equals(((OutputData) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
