/*
 * Lists enclosure row statuses; Idle is the single constant declared.
 */
package unnamed;

/** Status of an enclosure row. */
public enum ItemStatus {
    Idle
}
