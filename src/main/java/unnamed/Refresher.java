/*
 * One method with no parameters and no result, so callers rely only on its side effects.
 */
package unnamed;

/** Brings the scheduled background sync in line with the stored settings. */
public interface Refresher {
    void refresh();
}
