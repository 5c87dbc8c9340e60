/*
 * Holds a shared EXIF orientation policy instance, a.
 */
package unnamed;

/** EXIF orientation policy; a = respect it where cheap (JPEG). */
public final class ExifOrientationPolicy {
    public static final ExifOrientationPolicy a = new ExifOrientationPolicy();
}
