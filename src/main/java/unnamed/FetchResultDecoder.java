/*
 * A single method returns a TransformResult for input it handles and null otherwise; read failures
 * surface as IOException.
 */
package unnamed;

import java.io.IOException;

/** Decoder factory: decodes a fetch result, or returns null when it does not handle it. */
public interface FetchResultDecoder {
    TransformResult a(FetchResult result, FetchParams options) throws IOException;
}
