/*
 * CounterBase subtype that only passes its int argument to the base constructor.
 */
package unnamed;

public final class ReadOnlyCounter extends CounterBase {
    public ReadOnlyCounter(int i) {
        super(i);
    }
}
