/*
 * Fixed-size window over a BaseList that maps view index i to offset + i on the backing list and
 * copies nothing. subList on a view rebases onto the same backing list, so views never stack on
 * one another.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends BaseList implements RandomAccess {
    public final BaseList list;
    public final int offset;
    public final int size;

    public SubListView(BaseList list, int i, int i2) {
        super(0);
        this.list = list;
        this.offset = i;
        // The range is checked against the backing list's size; size becomes i2 - i, e.g. 2 and 5
        // give a view of 3 elements.
        IndexChecks.checkRange(i, i2, list.size());
        this.size = i2 - i;
    }

    @Override // unnamed.BaseList
    public final int size() {
        return this.size;
    }

    @Override // java.util.List
    public final Object get(int index) {
        int size = this.size;
        // Bounds are checked against the view's own size, so an index inside the backing list but
        // outside the window still throws.
        if (index >= 0 && index < size) {
            return this.list.get(this.offset + index);
        }
        throw new IndexOutOfBoundsException(StringFormat.format(index, size, "index: ", ", size: "));
    }

    @Override // unnamed.BaseList, java.util.List
    public final List subList(int i, int i2) {
        IndexChecks.checkRange(i, i2, this.size);
        int i3 = this.offset;
        // e.g. a view at offset 4 asked for subList(1, 3) gives a view over backing indices 5 up
        // to 7, 7 excluded.
        return new SubListView(this.list, i + i3, i3 + i2);
    }
}
