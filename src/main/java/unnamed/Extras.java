/*
 * Value wrapper whose equality, hash and string form all come from its data map.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Extras {
    public Map data;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Extras)) {
            return false;
        } else {
            Map otherData = ((Extras)object).data;
            return Checks.areEqual(this.data, otherData);
        }
    }

    @Override
    public final int hashCode() {
        // Dereferences data directly, so data must be set before an Extras is hashed.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Extras(data=" + this.data + ")";
    }

    public static final Extras EMPTY;

    static {
        // EMPTY wraps what CollectionAndColorUtils.O returns for a new empty LinkedHashMap; the
        // fence orders the data write before EMPTY is published.
        LinkedHashMap emptyData = new LinkedHashMap();
        Map immutableData = CollectionAndColorUtils.O(emptyData);
        Extras instance = new Extras();
        instance.data = immutableData;

        VarHandle.storeStoreFence();
        EMPTY = instance;
    }

}
