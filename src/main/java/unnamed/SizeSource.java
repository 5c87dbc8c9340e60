/*
 * Callers must check for the suspension marker before using the result as a size.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Gives the size to load an image at: a TargetSize, or the suspension marker. */
public interface SizeSource {
    Object resolveSize(Continuation continuation);
}
