/*
 * Abstract subtype of FontResultCallback that declares no members of its own.
 */
package unnamed;

public abstract class AbstractDispatch extends FontResultCallback {
}
