/*
 * Builds a fragment swap in steps. replace creates the new fragment by reflection and gives it
 * args, addToBackStack sets a flag, and commit queues this record on the manager. When the manager
 * runs the record, run hands the fragment and the flag to replaceNow. k, c and f are the same
 * three steps under other names.
 */
package unnamed;

import android.os.Bundle;

/**
 * One fragment transaction: it replaces what the manager shows with a new fragment of the given
 * class, optionally remembering the old one on the back stack, once committed.
 */
public final class BackStackRecord implements Runnable {
    public final FragmentManager manager;
    public BaseFragment fragment;
    public boolean addToBackStack;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord replace(Class<? extends BaseFragment> fragmentClass, Bundle args) {
        try {
            // The class needs an accessible no-argument constructor; any reflective failure
            // becomes an IllegalStateException that names the class.
            this.fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + fragmentClass.getName(), e);
        }
        this.fragment.arguments = args;
        return this;
    }

    public BackStackRecord addToBackStack() {
        this.addToBackStack = true;
        return this;
    }

    /** Queues the transaction; the manager runs it on the main thread. */
    public void commit(boolean allowStateLoss) {
        this.manager.enqueue(this);
    }

    public BackStackRecord k(Class<? extends BaseFragment> fragmentClass, Bundle args) {
        return replace(fragmentClass, args);
    }

    public BackStackRecord c() {
        return addToBackStack();
    }

    public void f(boolean allowStateLoss) {
        commit(allowStateLoss);
    }

    @Override
    public void run() {
        this.manager.replaceNow(this.fragment, this.addToBackStack);
    }
}
