/*
 * Adapts a fixed value to Function1, so code that expects a mapping function gets the same object
 * for every input.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument function that ignores its argument and returns value. */
public final class ConstantFactory implements Function1 {
    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object argument) {
        return value;
    }
}
