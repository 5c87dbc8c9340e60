/*
 * Settable future that completes through a single compare-and-set from the unset state. Only the
 * first set or failure wins, and later calls return false.
 */
package unnamed;

public final class ValueFuture extends BaseFuture {
    @Override
    public final boolean setException(Throwable cause) {
        return super.setException(cause);
    }

    public final boolean set(Object obj) {
        if (obj == null) {
            // A null value is stored as a sentinel, so a null result differs from the unset state.
            obj = BaseFuture.NULL_VALUE;
        }
        if (!BaseFuture.HELPER.casValue(this, null, obj)) {
            return false;
        }
        BaseFuture.complete(this);
        return true;
    }
}
