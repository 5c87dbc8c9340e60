/*
 * Callers pass the continuation explicitly and must accept any Object back, whether a result or a
 * suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A collector whose suspend collect(value) runs as a state machine; ResumingStep and
 * SuspendWrapper are its continuations and re-enter it with a null value on resumption.
 */
public interface ThrottleCollector {
    Object collect(Object value, Continuation continuation);
}
