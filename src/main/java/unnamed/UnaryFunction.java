package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument function: kotlin Function1, invoke(Object). */
public interface UnaryFunction extends Function1 {
}
