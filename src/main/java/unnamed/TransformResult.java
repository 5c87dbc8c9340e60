/*
 * An immutable record of one image load; every field is final and set once by the constructor.
 */
package unnamed;

/** A loaded image, whether it was decoded below full size, where it came from, its cache key. */
public final class TransformResult {
    /**
     * Held as Object, so callers cast the image to the type their loader produced.
     */
    public final Object image;
    public final boolean isSampled;
    public final DataOrigin dataSource;
    public final String cacheKey;

    public TransformResult(Object image, boolean isSampled, DataOrigin dataSource, String cacheKey) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.cacheKey = cacheKey;
    }
}
