package unnamed;

import java.util.List;

/**
 * Tracks the constraints of work through its controllers a.
 */
public final class d70 {
    public final List<si> a;

    public d70(List<si> controllers) {
        this.a = controllers;
    }
}
