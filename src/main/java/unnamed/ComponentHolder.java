/*
 * Initializer whose result depends on kind, with no state read apart from owner and component.
 */
package unnamed;

/**
 * Merged Initializer: kind 4 gives the component it holds (a handshake's peer certificates); 13
 * builds the search screen's (owner) result list adapter.
 */
public final class ComponentHolder implements Initializer {
    public final int kind;
    public Object owner;
    public Object component;

    public ComponentHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 4) {
            return this.component;
        }
        if (this.kind == 13) {
            // The callback gets the same fragment, so the adapter's events reach the screen that
            // owns it.
            FragmentCallback callback = new FragmentCallback(13);
            callback.fragment = (SearchFragment) this.owner;
            // A new adapter is built on every call, so callers must cache it themselves if they
            // want one instance.
            return new EntryAdapter(((SearchFragment) this.owner).requireHost(), callback);
        }
        // Any other kind fails on its first invoke rather than at construction.
        throw new IllegalStateException("no component of kind " + this.kind);
    }
}
