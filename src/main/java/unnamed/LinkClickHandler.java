/*
 * A callback receiving a clicked link's URL together with its text.
 */
package unnamed;

/** Opens a clicked link. */
public interface LinkClickHandler {
    void onLinkClick(String url, String text);
}
