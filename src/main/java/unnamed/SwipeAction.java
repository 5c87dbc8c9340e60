/*
 * Flips an entry's read or bookmark flag in the database and then signals a change.
 */
package unnamed;

/** A swipe on an entry card: toggles its read or bookmark flag; the same call undoes it. */
public final class SwipeAction {
    public static final int READ = 0;
    public static final int BOOKMARK = 1;

    public final int kind;
    public final Integer iconRes;
    /** The snackbar message. */
    public final int messageRes;

    public SwipeAction(int kind, Integer iconRes, int messageRes) {
        this.kind = kind;
        this.iconRes = iconRes;
        this.messageRes = messageRes;
    }

    /** Flips the entry's flag and tells the screens. */
    public void toggle(AppDatabase db, String entryId) {
        // An unknown entry returns without writing anything or notifying.
        android.content.ContentValues row = db.entries.findById(entryId);
        if (row == null) {
            return;
        }
        if (this.kind == READ) {
            // A stored 0 sets the flag and anything else clears it. 0 becomes true and 1 becomes
            // false, so a second call restores the entry.
            db.entries.setFlag(entryId, row.getAsLong("ext_read") == 0L);
        } else {
            db.entries.setBookmarked(entryId, row.getAsLong("ext_bookmarked") == 0L);
        }
        // Called after the write, so listeners reload the new value.
        db.notifyChanged();
    }
}
