/*
 * Immutable event carrying a link to open and whether the built-in browser is used.
 */
package unnamed;

/** Open a link in the browser; options is true for the built-in browser. */
public final class OpenLinkEvent extends EntriesEvent {
    public final String link;
    public final boolean options;

    public OpenLinkEvent(String link, boolean options) {
        this.link = link;
        this.options = options;
    }
}
