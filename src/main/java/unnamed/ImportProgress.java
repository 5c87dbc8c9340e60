/*
 * Immutable ImportState value carrying how many items were imported out of a total; equality,
 * hashing and the text form all use both counts.
 */
package unnamed;

public final class ImportProgress extends ImportState {
    public final int imported;
    public final int total;

    public ImportProgress(int i, int i2) {
        this.imported = i;
        this.total = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportProgress)) {
            return false;
        }
        ImportProgress importProgress = (ImportProgress) obj;
        if (this.imported != importProgress.imported) {
            return false;
        }
        return this.total == importProgress.total;
    }

    @Override
    public final int hashCode() {
        // Combines the counts as imported * 31 + total, matching equals; for example, imported 2
        // and total 5 give 67.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.imported) * 31);
    }

    @Override
    public final String toString() {
        return "ImportingFeeds(imported=" + this.imported + ", total=" + this.total + ")";
    }
}
