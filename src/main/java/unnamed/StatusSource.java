/*
 * Contract for objects that expose a copy-on-write list through getPolicy together with an active
 * flag.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public interface StatusSource {
    CopyOnWriteArrayList<Object> getPolicy();
    boolean isActive();
}
