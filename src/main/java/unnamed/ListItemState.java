/*
 * Mutable holder for one list item's name, description, type, selection and position data;
 * toString returns only name.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ListItemState {
    public String name;
    public String description;
    public ExtensionTypeAdapter type;
    public boolean selected;
    
    public int index;
    public int count;
    public int position;
    public AtomicReference pendingResult;
    
    @Override
    public final String toString() {
        return name;
    }
}
