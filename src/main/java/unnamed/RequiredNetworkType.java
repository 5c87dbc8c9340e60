/*
 * Six network conditions that a piece of work can require.
 */
package unnamed;

/**
 * Network a piece of work needs (NetworkType).
 */
public enum RequiredNetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
