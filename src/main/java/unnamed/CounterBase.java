/*
 * Base class holding one immutable int, fixed when a subclass calls the constructor.
 */
package unnamed;

/** Base of a merged class: the int passed on construction is its count, never changed after. */
public class CounterBase {
    public final int count;

    public CounterBase(int count) {
        this.count = count;
    }
}
