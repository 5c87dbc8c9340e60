/*
 * handle only checks that scope is set, throwing NullPointerException if it is null.
 */
package unnamed;

public final class ScopeHolder implements HolderCallback {
    public ScopeHandle scope;

    @Override
    public final void handle() {
        ScopeHandle coroutineScope = scope;
        coroutineScope.getClass();
    }
}
