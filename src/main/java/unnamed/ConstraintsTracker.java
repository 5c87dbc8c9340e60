/*
 * Plain holder: the constructor stores the controller list in a as it is passed.
 */
package unnamed;

import java.util.List;

/**
 * Tracks the constraints of work through its controllers a.
 */
public final class ConstraintsTracker {
    public final List<ConstraintController> a;

    public ConstraintsTracker(List<ConstraintController> controllers) {
        this.a = controllers;
    }
}
