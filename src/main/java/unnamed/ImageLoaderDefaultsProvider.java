/*
 * One Initializer class serves several defaults chosen by kind, and invoke works out the value on
 * every call with no caching here.
 */
package unnamed;

import java.io.File;
import java.util.Collections;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;

/**
 * Merged provider: 4 the main-thread context; 5 the disk cache folder; 11 the fetchers and
 * 12 the decoders found beside the built-in ones (the network fetcher; none).
 */
public final class ImageLoaderDefaultsProvider implements Initializer {
    public final int kind;

    public ImageLoaderDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                return Dispatchers.getMain().getImmediate();
            case 5:
                // The cache folder sits under the JVM temporary directory named by java.io.tmpdir.
                return new File(System.getProperty("java.io.tmpdir"), "image_cache");
            case 11:
                // Kind 11 registers the http(s) fetcher, ImageDataFetcher kind 10, for ImageUri
                // data.
                return Collections.singletonList(new ComponentPair(new ImageDataFetcher(10), Reflection.getOrCreateKotlinClass(ImageUri.class)));
            default:
                // Kind 12, and any other kind not listed, gives an empty list.
                return Collections.emptyList();
        }
    }
}
