/*
 * A ScreenState carrying only the enclosure list; items stays null until set.
 */
package unnamed;

import java.util.List;

/** The enclosures screen's loaded state: the saved enclosures (EnclosureEntry rows). */
public final class EnclosuresLoaded extends ScreenState {
    public List items;
}
