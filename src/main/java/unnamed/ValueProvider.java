/*
 * Joins getValue to Function0's invoke, so one object serves both as an initializer and as a value
 * source.
 */
package unnamed;

/** A Function0 whose implementers name the call getValue(); invoke() forwards to it. */
public interface ValueProvider extends Initializer {
    Object getValue();

    @Override
    default Object invoke() {
        return getValue();
    }
}
