/*
 * Holds a single shared key, built with Boolean.TRUE.
 */
package unnamed;

/** Loader extras key: whether the service-loaded fetchers and decoders are registered. */
public final class ServiceLoaderExtras {
    public static final ImageExtraKey a = new ImageExtraKey(Boolean.TRUE);
}
