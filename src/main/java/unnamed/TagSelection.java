/*
 * Pairs a list of tags with a parallel boolean array for a tag-choice dialog.
 */
package unnamed;

import java.util.List;

/** All tags (TagEntity) and, at the same index, whether a feed has each. */
public final class TagSelection {
    public final List tags;
    /**
     * Index i tells whether tag i in tags is ticked.
     */
    public final boolean[] checked;

    public TagSelection(List tags, boolean[] checked) {
        this.tags = tags;
        this.checked = checked;
    }
}
