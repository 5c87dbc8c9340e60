/*
 * Each key is built once with the value shown, and code reads options through these same
 * instances.
 */
package unnamed;

/** Decoder extras keys: a parallel decodes, b EXIF policy, c image decoder enabled, d scale. */
public final class DecoderExtras {
    public static final ImageExtraKey a = new ImageExtraKey(4);
    public static final ImageExtraKey b = new ImageExtraKey(ExifOrientationPolicy.a);
    public static final ImageExtraKey c = new ImageExtraKey(Boolean.TRUE);
    public static final ImageExtraKey d = new ImageExtraKey(1.0);
}
