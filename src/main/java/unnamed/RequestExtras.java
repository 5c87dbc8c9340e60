/*
 * Shared key instances, each created with its default: an empty transformation list, bitmap
 * conversion allowed, and a maximum size of 4096 by 4096.
 */
package unnamed;

/** Keys of an image request's extras, with their defaults (coil transformations, allowConversionToBitmap, maxBitmapSize). */
public final class RequestExtras {
    public static final ImageExtraKey transformations = new ImageExtraKey(java.util.Collections.emptyList());
    public static final ImageExtraKey allowBitmapConversion = new ImageExtraKey(Boolean.TRUE);
    public static final ImageExtraKey maxSize = new ImageExtraKey(new TargetSize(FixedDimension.of(4096), FixedDimension.of(4096)));

    private RequestExtras() {
    }
}
