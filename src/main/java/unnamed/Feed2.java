/*
 * Immutable feed record with id, title, two nullable Boolean options and a non-null blocked-words
 * string. The constructor and copy$default reject null id, title and blocked words. equals,
 * hashCode and toString cover all five fields.
 */
package unnamed;

public final class Feed2 {
    public final String id;
    public final String title;

    public final Boolean extOpenEntriesInBrowser;
    public final String extBlockedWords;
    public final Boolean extShowPreviewImages;

    public Feed2(String id, String title, Boolean extOpenEntriesInBrowser, String extBlockedWords, Boolean extShowPreviewImages) {
        id.getClass();
        title.getClass();
        extBlockedWords.getClass();

        this.id = id;
        this.title = title;

        this.extOpenEntriesInBrowser = extOpenEntriesInBrowser;
        this.extBlockedWords = extBlockedWords;
        this.extShowPreviewImages = extShowPreviewImages;
    }

    /**
     * Each mask bit keeps one field from feed instead of the argument: 2 title, 4 open-in-browser,
     * 8 blocked words, 16 preview images. The id is always copied. Example: mask 6 keeps title and
     * open-in-browser, and takes blocked words and images from the arguments.
     */
    public static Feed2 copy$default(
        Feed2 feed,
        String title,
        Boolean openEntries,
        String blockedWords,
        Boolean showImages,
        int mask
    ) {
        String resolvedTitle = title;
        if ((mask & 2) != 0) {
            resolvedTitle = feed.title;
        }
        if ((mask & 4) != 0) {
            openEntries = feed.extOpenEntriesInBrowser;
        }
        if ((mask & 8) != 0) {
            blockedWords = feed.extBlockedWords;
        }
        if ((mask & 16) != 0) {
            showImages = feed.extShowPreviewImages;
        }

        String id = feed.id;

        id.getClass();
        resolvedTitle.getClass();
        blockedWords.getClass();

        return new Feed2(id, resolvedTitle, openEntries, blockedWords, showImages);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Feed2)) return false;

        Feed2 o = (Feed2) other;

        // safeEquals is used for every field, so the nullable Booleans compare without throwing.
        if (!RuntimeHelpers.safeEquals(this.id, o.id)) return false;
        if (!RuntimeHelpers.safeEquals(this.title, o.title)) return false;
        if (!RuntimeHelpers.safeEquals(this.extOpenEntriesInBrowser, o.extOpenEntriesInBrowser)) return false;
        if (!RuntimeHelpers.safeEquals(this.extBlockedWords, o.extBlockedWords)) return false;
        if (!RuntimeHelpers.safeEquals(this.extShowPreviewImages, o.extShowPreviewImages)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Fields fold in as result = result × 31 + next. A null Boolean adds 0, so null and a
        // missing value hash alike.
        int result = id.hashCode();

        int temp = result * 31;
        result = HashHelpers.mix(title, temp, 31);

        int v1 = result;

        Boolean opt1 = extOpenEntriesInBrowser;
        int v2 = 0;

        if (opt1 != null) {
            v2 = opt1.hashCode();
        }

        result = v1 + v2;

        temp = result * 31;
        result = HashHelpers.mix(extBlockedWords, temp, 31);

        int v3 = result;

        Boolean opt2 = extShowPreviewImages;
        int v4 = 0;

        if (opt2 != null) {
            v4 = opt2.hashCode();
        }

        result = v3 + v4;

        return result;
    }

    @Override
    public final String toString() {
        // The label prints "Feed", not the class name.
        return "Feed(id=" + id
            + ", title=" + title
            + ", extOpenEntriesInBrowser=" + extOpenEntriesInBrowser
            + ", extBlockedWords=" + extBlockedWords
            + ", extShowPreviewImages=" + extShowPreviewImages
            + ")";
    }
}
