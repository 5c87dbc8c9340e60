/*
 * Lets Java code implement a Kotlin two-argument function by writing g; the default invoke passes
 * both arguments on unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function whose invocation is g; for a suspend lambda the second argument is
 * the continuation. It is a kotlin Function2, so kotlinx builders (launch, withContext, onEach)
 * take it as their block.
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
    Object g(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return g(p1, p2);
    }
}
