/*
 * A Serializable Kotlin lambda with arity 0, taking no arguments.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyFallback extends kotlin.jvm.internal.Lambda implements Serializable {
    public EmptyFallback() {
        super(0);
    }
}
