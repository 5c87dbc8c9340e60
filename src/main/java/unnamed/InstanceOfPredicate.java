/*
 * Accepts objects whose class is type or a subtype of it; null never matches.
 */
package unnamed;

import java.util.function.Predicate;

public final class InstanceOfPredicate implements Predicate {

    public Class type;

    @Override
    public final boolean test(Object obj) {
        return this.type.isInstance(obj);
    }
}
