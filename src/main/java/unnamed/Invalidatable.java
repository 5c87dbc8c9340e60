/*
 * A one-method contract: invalidate takes no arguments and returns nothing.
 */
package unnamed;

/** Something that can be invalidated (the target of WorkDatabaseTask variants 1 and 2). */
public interface Invalidatable {
    void invalidate();
}
