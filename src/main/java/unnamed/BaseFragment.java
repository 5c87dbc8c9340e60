/*
 * A FragmentManager drives each fragment through performCreate, performCreateView, performMoveTo,
 * performDestroyView and performDestroy. Each of these calls the overridable hook and moves one of
 * two lifecycles: the fragment's own, and a ViewOwner one that exists only while there is a view.
 * The short-named methods route to the long-named hooks, so a subclass may override either name.
 * The context, activity and manager accessors all go through fragmentManager, so they throw until
 * the fragment is attached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The app's fragment base (the role of androidx.fragment.app.Fragment): one screen that a
 * FragmentManager shows in its activity's container. A subclass builds its view in
 * onCreateView (or s), wires it in onViewCreated (or w) and lets it go in onDestroyView (or t),
 * which must set called. The fragment's lifecycle runs from its creation to its destruction;
 * its view's lifecycle only while it has a view.
 */
public abstract class BaseFragment implements LifecycleOwner, LazyState {
    /**
     * Set while attached; isAdded, requireActivity and getParentFragmentManager all test it for
     * null.
     */
    public FragmentManager fragmentManager;
    public Bundle arguments;
    public View view;
    /**
     * True from performCreate until performDestroy.
     */
    public boolean created;
    /**
     * Reset to false before t runs and checked after it, so an onDestroyView override that skips
     * super makes performDestroyView throw FragmentException.
     */
    public boolean called;
    /** The activity hosting the fragment while it is attached. */
    public android.app.Activity host;
    /** The activity-result launchers registered by z (registerForActivityResult). */
    public final ArrayList<ResultLauncher> launchers = new ArrayList<>();
    /**
     * Created lazily by result() and cleared only in performDestroy, so view models outlive a
     * destroyed view.
     */
    private LazyState.Store viewModelStore;
    private ObservableLifecycle lifecycle = new ObservableLifecycle(this);
    /**
     * Non-null only from a performCreateView that returned a view until performDestroyView;
     * getViewLifecycleOwner throws while it is null.
     */
    private ViewOwner viewLifecycleOwner;

    /** The lifecycle of the fragment's current view. */
    static final class ViewOwner implements LifecycleOwner {
        final ObservableLifecycle lifecycle = new ObservableLifecycle(this);

        @Override
        public ObservableLifecycle getLifecycle() {
            return this.lifecycle;
        }
    }

    public void onCreate() {
    }

    public View s(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void w(View view) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public void t() {
        onDestroyView();
    }

    public void onDestroyView() {
        this.called = true;
    }

    public void onDestroy() {
    }

    final void performCreate() {
        // A destroyed lifecycle is replaced rather than moved back, so a fragment created again
        // starts from a new lifecycle.
        if (this.lifecycle.getCurrentState() == LifecyclePhase.DESTROYED) {
            this.lifecycle = new ObservableLifecycle(this);
        }
        this.created = true;
        onCreate();
        // onCreate runs before the state reaches CREATED, so observers see CREATED only after the
        // subclass has set up.
        this.lifecycle.setCurrentState(LifecyclePhase.CREATED);
    }

    final View performCreateView(LayoutInflater inflater, ViewGroup container) {
        // The owner exists while s runs, so the subclass can already use getViewLifecycleOwner
        // while it builds the view; a null view drops the owner again.
        this.viewLifecycleOwner = new ViewOwner();
        this.view = s(inflater, container);
        if (this.view == null) {
            this.viewLifecycleOwner = null;
        } else {
            this.viewLifecycleOwner.lifecycle.setCurrentState(LifecyclePhase.CREATED);
        }
        return this.view;
    }

    /** Brings the fragment and its view to the given state (STARTED or RESUMED on screen). */
    final void performMoveTo(LifecyclePhase state) {
        // With no view, only the fragment's own lifecycle moves.
        this.lifecycle.setCurrentState(state);
        if (this.viewLifecycleOwner != null) {
            this.viewLifecycleOwner.lifecycle.setCurrentState(state);
        }
    }

    final void performDestroyView() {
        // View observers see DESTROYED and the owner is dropped before t runs, so onDestroyView
        // can no longer get a view lifecycle owner.
        if (this.viewLifecycleOwner != null) {
            this.viewLifecycleOwner.lifecycle.setCurrentState(LifecyclePhase.DESTROYED);
            this.viewLifecycleOwner = null;
        }
        // The fragment goes back to CREATED: it lives on without a view and can get a new one from
        // performCreateView.
        this.lifecycle.setCurrentState(LifecyclePhase.CREATED);
        this.called = false;
        t();
        if (!this.called) {
            throw new FragmentException("Fragment " + this + " did not call through to super.onDestroyView()");
        }
        // view is cleared only after the hook, so onDestroyView can still read getView().
        this.view = null;
    }

    final void performDestroy() {
        // onDestroy runs while the lifecycle is still CREATED; DESTROYED follows it.
        onDestroy();
        this.lifecycle.setCurrentState(LifecyclePhase.DESTROYED);
        this.created = false;
        // Clears the view models and drops the store, so a later result() builds an empty one.
        if (this.viewModelStore != null) {
            this.viewModelStore.clear();
            this.viewModelStore = null;
        }
    }

    /** The fragment's view models; cleared when the fragment is destroyed for good. */
    @Override
    public final LazyState.Store result() {
        if (this.viewModelStore == null) {
            this.viewModelStore = new LazyState.Store();
        }
        return this.viewModelStore;
    }

    /**
     * Registers a launcher for an activity result (registerForActivityResult); the callback gets
     * the contract's parsed result on the main thread.
     */
    public final ResultLauncher z(ResultLauncher.Contract contract, ActivityResultListener callback) {
        ResultLauncher launcher = new ResultLauncher(this, contract, callback);
        // Each call adds one more launcher, and launchers are kept for the fragment's whole life.
        this.launchers.add(launcher);
        return launcher;
    }

    public final ResultLauncher registerForActivityResult(ResultLauncher.Contract contract, ActivityResultListener callback) {
        return z(contract, callback);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** The main activity hosting this fragment. */
    public org.obtevia.navigation.Activity requireHost() {
        // Throws ClassCastException when the fragment is hosted by any other activity type.
        return (org.obtevia.navigation.Activity) requireActivity();
    }

    public FragmentManager getParentNavigationHost() {
        return getParentFragmentManager();
    }

    public FragmentManager getFragmentStack() {
        return getParentFragmentManager();
    }

    @Override
    public final ObservableLifecycle getLifecycle() {
        return this.lifecycle;
    }

    /** The owner of the current view's lifecycle; only while the fragment has a view. */
    public final LifecycleOwner getViewLifecycleOwner() {
        if (this.viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return this.viewLifecycleOwner;
    }

    public final LifecycleOwner l() {
        return getViewLifecycleOwner();
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final View getView() {
        return this.view;
    }

    public final boolean isAdded() {
        return this.fragmentManager != null;
    }

    public final android.app.Activity requireActivity() {
        // The activity comes from the manager, not from the host field, so it is available exactly
        // while fragmentManager is set.
        if (this.fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return this.fragmentManager.activity;
    }

    public final android.app.Activity A() {
        return requireActivity();
    }

    public final Context requireContext() {
        // The activity is the context, so getString and requireResources also throw while the
        // fragment is detached.
        return requireActivity();
    }

    public final Context C() {
        return requireContext();
    }

    /** The manager that shows this fragment. */
    public final FragmentManager getParentFragmentManager() {
        if (this.fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return this.fragmentManager;
    }

    public final FragmentManager h() {
        return getParentFragmentManager();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return requireContext().getString(resId, formatArgs);
    }

    public final String j(int resId) {
        return getString(resId);
    }

    public final String k(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final android.content.res.Resources requireResources() {
        return requireContext().getResources();
    }
}
