/*
 * Typed key whose d supplies the fallback value; a is a shared key whose fallback is null.
 */
package unnamed;

/** A key of Extras with the value used when the key is absent (d). */
public final class ImageExtraKey {
    public static final ImageExtraKey a = new ImageExtraKey(null);

    public final Object d;

    public ImageExtraKey(Object d) {
        this.d = d;
    }
}
