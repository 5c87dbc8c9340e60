/*
 * Swaps fragments in and out of one container view of an activity, keeping replaced fragments on a
 * back stack. Requests go through enqueue, which posts a single combined run of
 * executePendingTransactions on the main looper. replaceNow and popBackStackNow do the view work
 * through show, hide and destroy. dispatchState keeps the shown fragment in step with the
 * activity, and detachView with attachView rebuilds its view when the container is recreated.
 * Registered callbacks hear of each shown fragment, and dispatchResult routes results to launchers
 * by request code.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows one fragment at a time in its activity's container view (the role of
 * androidx.fragment.app.FragmentManager). Transactions and pops are queued and run in order on
 * the main thread; a replaced fragment keeps its state on the back stack and gets a new view
 * when it is shown again.
 */
public final class FragmentManager {
    public final android.app.Activity activity;
    public final int containerId;
    /**
     * The fragment whose view is in the container; null before the first show and after DESTROYED.
     */
    public BaseFragment current;
    /**
     * Oldest first, so the last element is the one the next pop shows; fragments here keep their
     * state, but their views have been destroyed.
     */
    public final ArrayList<BaseFragment> backStack = new ArrayList<>();
    public final ArrayList<ObservableLauncher> callbacks = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks in enqueue can cancel an earlier post;
     * several enqueues before the handler runs lead to a single drain.
     */
    private final Runnable executor = this::executePendingTransactions;
    /**
     * The state the activity last reported; show moves each newly shown fragment to it.
     */
    private LifecyclePhase state = LifecyclePhase.CREATED;

    public FragmentManager(android.app.Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void registerFragmentLifecycleCallbacks(ObservableLauncher callback) {
        this.callbacks.add(callback);
    }

    public void enqueue(Runnable op) {
        this.pending.add(op);
        // Removing first keeps at most one post waiting, and that one drain runs every queued op
        // anyway.
        this.handler.removeCallbacks(this.executor);
        this.handler.post(this.executor);
    }

    public void x(Runnable op) {
        enqueue(op);
    }

    /** Runs every queued operation now; true when there was one. */
    public boolean executePendingTransactions() {
        boolean ran = false;
        // Ops run in FIFO order, and the list is checked again on each pass, so an op that
        // enqueues another sees it run in this same loop.
        while (!this.pending.isEmpty()) {
            this.pending.remove(0).run();
            ran = true;
        }
        return ran;
    }

    /** Queues a pop of the top entry; false when the back stack is empty. */
    public boolean popBackStack() {
        if (this.backStack.isEmpty()) {
            return false;
        }
        // The empty check is made at queue time; popBackStackNow checks again, because earlier
        // queued ops may empty the stack first.
        enqueue(new PendingOp(this, 0));
        return true;
    }

    /**
     * Hides the current fragment, then either keeps it on the back stack, where its state survives
     * and only its view is gone, or destroys it, and then shows the new fragment.
     */
    void replaceNow(BaseFragment fragment, boolean addToBackStack) {
        BaseFragment old = this.current;
        if (old != null) {
            hide(old);
            if (addToBackStack) {
                this.backStack.add(old);
            } else {
                destroy(old);
            }
        }
        show(fragment);
    }

    /** Pops the top entry, or with inclusive every entry, and shows what lies below. */
    void popBackStackNow(boolean inclusive) {
        // With nothing to pop, the shown fragment is left exactly as it is.
        if (this.backStack.isEmpty()) {
            return;
        }
        BaseFragment old = this.current;
        // A popped fragment is always destroyed, never kept.
        if (old != null) {
            hide(old);
            destroy(old);
        }
        BaseFragment below = this.backStack.remove(this.backStack.size() - 1);
        // With inclusive, popping goes down to the oldest entry, which is shown, and each entry
        // passed on the way is destroyed; e.g. stack [A, B, C] with D shown: D is destroyed, then
        // C and B, and A is shown.
        while (inclusive && !this.backStack.isEmpty()) {
            destroy(below);
            below = this.backStack.remove(this.backStack.size() - 1);
        }
        show(below);
    }

    /** Takes the shown fragment's view down, keeping it and the back stack (its container goes). */
    public void detachView() {
        // The state drops to CREATED, so a later attachView shows the fragment without moving it
        // past CREATED until dispatchState reports more.
        this.state = LifecyclePhase.CREATED;
        if (this.current != null && this.current.view != null) {
            hide(this.current);
        }
    }

    /** Shows the kept fragment again, in the container's new view. */
    public void attachView() {
        // The view == null check keeps a second attachView from adding the view twice.
        if (this.current != null && this.current.view == null) {
            show(this.current);
        }
    }

    private void show(BaseFragment fragment) {
        this.current = fragment;
        // The manager and host are set before performCreate, so creation code can already use
        // them.
        fragment.fragmentManager = this;
        fragment.host = this.activity;
        // created prevents a second creation: a fragment coming back from the back stack only gets
        // a new view.
        if (!fragment.created) {
            fragment.performCreate();
        }
        ViewGroup container = this.activity.findViewById(this.containerId);
        View view = fragment.performCreateView(LayoutInflater.from(this.activity), container);
        // A fragment with no view is still made current and moved to the state, but nothing is
        // added to the container.
        if (view != null) {
            container.addView(view);
            fragment.w(view);
        }
        fragment.performMoveTo(this.state);
        // Iterates over a copy, so a callback can register another one without a
        // ConcurrentModificationException.
        for (ObservableLauncher callback : new ArrayList<>(this.callbacks)) {
            callback.onPrepare(this, fragment);
        }
    }

    private void hide(BaseFragment fragment) {
        // The view is read before performDestroyView in case that clears fragment.view, and the
        // saved reference is then removed from the container.
        View view = fragment.view;
        fragment.performDestroyView();
        if (view != null) {
            ViewGroup container = this.activity.findViewById(this.containerId);
            container.removeView(view);
        }
    }

    private void destroy(BaseFragment fragment) {
        fragment.performDestroy();
        // Manager and host are cleared only after performDestroy, so they are still reachable
        // during destruction.
        fragment.fragmentManager = null;
        fragment.host = null;
    }

    /**
     * Hands an activity or permission result to the launcher that asked for it, among the shown
     * fragment and those on the back stack; false when none did.
     */
    public boolean dispatchResult(int requestCode, int resultCode, android.content.Intent data) {
        // Back stack entries come first, oldest first, and the shown fragment comes last; the
        // first launcher with a matching requestCode gets the result and the search stops, so with
        // duplicate codes only the earliest launcher receives it.
        ArrayList<BaseFragment> fragments = new ArrayList<>(this.backStack);
        if (this.current != null) {
            fragments.add(this.current);
        }
        for (BaseFragment fragment : fragments) {
            for (ResultLauncher launcher : fragment.launchers) {
                if (launcher.requestCode == requestCode) {
                    launcher.deliver(resultCode, data);
                    return true;
                }
            }
        }
        return false;
    }

    /** Follows the activity's state: the shown fragment moves with it. */
    public void dispatchState(LifecyclePhase state) {
        // The state is recorded even when no fragment is shown, so the next shown fragment starts
        // in it.
        this.state = state;
        if (this.current == null) {
            return;
        }
        // On DESTROYED everything is torn down: the shown fragment loses its view and is
        // destroyed, then each back stack entry is destroyed and the stack is emptied.
        if (state == LifecyclePhase.DESTROYED) {
            hide(this.current);
            destroy(this.current);
            for (BaseFragment fragment : this.backStack) {
                destroy(fragment);
            }
            this.backStack.clear();
            this.current = null;
        } else {
            this.current.performMoveTo(state);
        }
    }
}
