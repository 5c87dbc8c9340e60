/*
 * Controls whether decoding may enlarge an image to reach the requested size.
 */
package unnamed;

/** EXACT decodes at the requested size; INEXACT never scales an image up. */
public enum SizePrecision {
    EXACT,
    INEXACT
}
