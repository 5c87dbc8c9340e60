/*
 * Passes arity 0 to FunctionReference, so subclasses describe functions that take no arguments.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;

/** Base of function references with no arguments (kotlin FunctionReference). */
public abstract class ReferenceBase extends FunctionReference {
    protected ReferenceBase() {
        super(0);
    }
}
