/*
 * Mutable key made of row, column and index, with value equality over all three fields and a hash
 * to match.
 */
package unnamed;

import java.util.Objects;

public final class SegmentKey {
    public int column;
    public int index;
    public int row;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SegmentKey.class == obj.getClass()) {
            SegmentKey segmentKey = (SegmentKey) obj;
            return this.index == segmentKey.index && this.row == segmentKey.row && this.column == segmentKey.column;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys hash alike; changing a
        // field while the key sits in a hash map makes the entry unreachable.
        return Objects.hash(Integer.valueOf(this.index), Integer.valueOf(this.row), Integer.valueOf(this.column));
    }

    @Override // java.lang.Object
    public final String toString() {
        // Formats as row,column:index; e.g. row 2, column 3 and index 7 give 2,3:7.
        return this.row + "," + this.column + ":" + this.index;
    }
}
