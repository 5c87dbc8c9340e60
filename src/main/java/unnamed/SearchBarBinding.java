/*
 * A mutable holder of two view references; both stay null until they are assigned.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/** The find-in-page bar of the entry screen: its container and its text field. */
public final class SearchBarBinding {
    public View container;
    public EditText input;
}
