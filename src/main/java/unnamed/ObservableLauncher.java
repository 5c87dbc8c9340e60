/*
 * Gives a FragmentManager one hook, onPrepare, called with the manager and a fragment; subclasses
 * override it only if they need it.
 */
package unnamed;

/**
 * Callbacks a FragmentManager calls as its fragments come on screen (the role of
 * FragmentManager.FragmentLifecycleCallbacks). The default does nothing.
 */
public abstract class ObservableLauncher {
    public void onPrepare(FragmentManager manager, BaseFragment fragment) {
    }
}
