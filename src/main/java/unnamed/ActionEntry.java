/*
 * Pairs a platform AccessibilityAction, built from an id and a label, with the PageScrollCommand
 * that carries it out and an optional argument class.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A custom accessibility action of a view (AccessibilityActionCompat): the platform action, the
 * command that performs it, and the class of its arguments, if any.
 */
public final class ActionEntry {
    public final AccessibilityNodeInfo.AccessibilityAction action;
    public final PageScrollCommand command;
    public final Class argumentClass;

    public ActionEntry(int id, CharSequence label, PageScrollCommand command, Class argumentClass) {
        // The platform action is built once here, and getId reads the id back from it rather than
        // from a separate field.
        this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        this.command = command;
        this.argumentClass = argumentClass;
    }

    public int getId() {
        return this.action.getId();
    }
}
