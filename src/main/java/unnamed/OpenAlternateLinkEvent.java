/*
 * Immutable event carrying an entry's alternate link and a flag that picks the built-in browser
 * when true.
 */
package unnamed;

/** Open an entry's alternate (web page) link; options is true for the built-in browser. */
public final class OpenAlternateLinkEvent extends EntriesEvent {
    public final String link;
    public final boolean options;

    public OpenAlternateLinkEvent(String link, boolean options) {
        this.link = link;
        this.options = options;
    }
}
