/*
 * Lets a Java class take part in a coroutine's debug stack chain by providing only the caller
 * frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/** A frame of a coroutine's call chain (the real CoroutineStackFrame); callerFrame is its parent. */
public interface StackFrame extends CoroutineStackFrame {
    StackFrame callerFrame();

    @Override
    default CoroutineStackFrame getCallerFrame() {
        return callerFrame();
    }

    @Override
    default StackTraceElement getStackTraceElement() {
        // Null means this frame adds no stack trace element of its own.
        return null;
    }
}
