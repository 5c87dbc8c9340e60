/*
 * Lazy provider that wraps d in an immutable one-element list. d is read on each invoke, so it
 * must be set first.
 */
package unnamed;

import java.util.Collections;

/** Merged provider: the one-item list of decoder factory d. */
public final class DecoderFactoryListInitializer implements Initializer {
    public final int kind;
    public FetchResultDecoder d;

    public DecoderFactoryListInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Collections.singletonList(d);
    }
}
