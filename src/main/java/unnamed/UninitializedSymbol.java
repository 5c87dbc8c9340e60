/*
 * One shared marker, compared by identity, that tells an empty slot apart from a real value,
 * including null.
 */
package unnamed;

/** Marker of a slot that has not received a value yet (kotlinx UNINITIALIZED symbol). */
public final class UninitializedSymbol {
    public static final Object b = new MarkerSymbol("UNINITIALIZED");

    private UninitializedSymbol() {
    }
}
