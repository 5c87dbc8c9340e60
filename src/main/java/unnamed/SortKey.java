/*
 * Orders keys by major number, then by minor number, ignoring title and url.
 */
package unnamed;

public final class SortKey implements Comparable {
    public String title;
    public String url;
    public int major = 0;
    public int minor = 0;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        SortKey sortKey = (SortKey) obj;
        sortKey.getClass();
        // Example: (2,5) against (2,7) gives -2, while (3,0) against (1,9) gives 2 without looking
        // at minor.
        int diff = this.major - sortKey.major;
        if (diff == 0) {
            return this.minor - sortKey.minor;
        }
        return diff;
    }
}
