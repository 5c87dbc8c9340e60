/*
 * A one-method interface for code that needs the Session behind a block.
 */
package unnamed;

/** Gives the raw connection a block runs on. */
public interface ConnectionScope {
    Session connection();
}
