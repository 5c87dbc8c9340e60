/*
 * AbstractList builds iteration, equals and hashCode on size() and get(int); classId is not
 * stored.
 */
package unnamed;

import java.util.AbstractList;

/** Base of the read-only lists; subclasses give size() and get(int). The int is a class id. */
public abstract class BaseList extends AbstractList {
    protected BaseList(int classId) {
    }
}
