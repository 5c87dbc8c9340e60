package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The initializer a lazy value runs once: a Kotlin Function0, so invoke() gives the value and a
 * method reference or lambda can stand for it.
 */
public interface Initializer extends Function0 {
}
