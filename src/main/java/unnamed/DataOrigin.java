/*
 * Cache hits report MEMORY_CACHE; fetches that need no decode report MEMORY.
 */
package unnamed;

/** Where an image came from. */
public enum DataOrigin {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
