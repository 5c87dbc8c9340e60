/*
 * Prefixes and trims log tags.
 */
package unnamed;

/**
 * Log tags of the work scheduler.
 */
public final class LogTags {
    private LogTags() {
    }

    /** "WM-" + tag, cut so the whole tag stays within Android's 23 characters. */
    public static String withPrefix(String tag) {
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        // Twenty characters plus the three-letter prefix make 23; a 30-character tag keeps its
        // first 20, a 5-character one stays whole.
        sb.append(tag, 0, Math.min(tag.length(), 20));
        return sb.toString();
    }
}
