/*
 * Read from the saved settings; AppUtils builds a client only for Miniflux with a URL.
 */
package unnamed;

/** Where feeds come from: a Miniflux server, or the app itself (standalone). */
public enum BackendType {
    Miniflux,
    Standalone
}
