/*
 * A one-method callback that callers query for a LinkTarget at click time.
 */
package unnamed;

/** Finds a link's target when it is clicked; null when there is none. */
public interface LinkSource {
    LinkTarget get();
}
