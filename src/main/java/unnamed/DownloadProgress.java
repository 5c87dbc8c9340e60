/*
 * Mutable holder for a download's state, completion flag, count, index and title.
 */
package unnamed;

public final class DownloadProgress {
    public int state;
    public boolean completed;
    public int count;
    public int index;
    public String title;
}
