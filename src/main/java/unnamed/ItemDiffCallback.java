/*
 * Compares list items for a diffing adapter, where both the identity check and the contents check
 * reduce to Objects.equals.
 */
package unnamed;

import java.util.Objects;

/**
 * Tells list items apart for DiffListAdapter (the role of DiffUtil.ItemCallback), by kind:
 * 1 entry items. Every kind compares contents with equals.
 */
public final class ItemDiffCallback {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    /** Whether the two stand for the same item; items are data objects, so equal ones are. */
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(oldItem, newItem);
    }

    /**
     * Gives the same answer as areItemsTheSame, so two items judged the same item are never
     * reported as changed; two nulls also match.
     */
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
