package unnamed;

/** Keys of an image request's extras, with their defaults (coil transformations, allowConversionToBitmap, maxBitmapSize). */
public final class RequestExtras {
    public static final w21 transformations = new w21(java.util.Collections.emptyList());
    public static final w21 allowBitmapConversion = new w21(Boolean.TRUE);
    public static final w21 maxSize = new w21(new TargetSize(FixedDimension.of(4096), FixedDimension.of(4096)));

    private RequestExtras() {
    }
}
