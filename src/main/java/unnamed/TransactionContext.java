/*
 * A statement block usable both as a TransactionBody and as a Kotlin Function1; execute simply
 * passes the connection to invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Merged statement block: kind 7 steps the prepared statement once (execSQL). */
public final class TransactionContext implements TransactionBody<Object>, Function1<Object, Object> {
    public final int id;

    public TransactionContext(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object target) {
        // Only id 7 has a body: the target is cast to SqlStatement and stepped once, and any other
        // id throws.
        if (this.id == 7) {
            return ((SqlStatement) target).step();
        }
        throw new IllegalStateException("no block of kind " + this.id);
    }

    @Override
    public Object execute(Session connection) {
        return invoke(connection);
    }
}
