/*
 * Tracks one owner's lifecycle state and sends each transition event, one step at a time, to a
 * list of observers, passing them the owner. setCurrentState walks toward a target through upFrom
 * or downFrom and routes every step through handleLifecycleEvent, which updates the state before
 * notifying. Reaching DESTROYED clears the observers and cancels the lazily built coroutine scope;
 * after that, setCurrentState no longer moves.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The lifecycle of one owner (the role of androidx LifecycleRegistry): it moves through the
 * states one event at a time, tells its observers of each event, and keeps a coroutine scope on
 * the main thread that is cancelled when the owner is destroyed.
 */
public final class ObservableLifecycle {
    public final LifecycleOwner owner;
    /**
     * Starts at INITIALIZED. The comparisons rely on the enum's declaration order.
     */
    private LifecyclePhase currentState = LifecyclePhase.INITIALIZED;
    private final ArrayList<LifecycleListener> observers = new ArrayList<>();
    private CoroutineScope coroutineScope;

    public ObservableLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecyclePhase getCurrentState() {
        return this.currentState;
    }

    /**
     * Adds an observer; it is brought up to the current state at once, receiving each event on
     * the way.
     */
    public void addObserver(LifecycleListener observer) {
        // A duplicate add is ignored, so an observer never gets events twice.
        if (this.observers.contains(observer)) {
            return;
        }
        this.observers.add(observer);
        LifecyclePhase reached = LifecyclePhase.INITIALIZED;
        // Catch-up stops early if the observer removes itself during a callback. For example, when
        // the current state is STARTED, a new observer gets ON_CREATE, then ON_START.
        while (reached.compareTo(this.currentState) < 0 && this.observers.contains(observer)) {
            LifecycleTransition event = upFrom(reached);
            reached = event.getTargetState();
            observer.onStateChanged(this.owner, event);
        }
    }

    public void removeObserver(LifecycleListener observer) {
        this.observers.remove(observer);
    }

    /** Moves to state one event at a time, up or down; a destroyed lifecycle stays destroyed. */
    public void setCurrentState(LifecyclePhase state) {
        // The DESTROYED check ends the walk, so a destroyed lifecycle is never revived. For
        // example, RESUMED to CREATED sends ON_PAUSE, then ON_STOP.
        while (this.currentState != state && this.currentState != LifecyclePhase.DESTROYED) {
            LifecycleTransition event = this.currentState.compareTo(state) < 0
                    ? upFrom(this.currentState) : downFrom(this.currentState);
            handleLifecycleEvent(event);
        }
    }

    public void handleLifecycleEvent(LifecycleTransition event) {
        this.currentState = event.getTargetState();
        // Iterating a copy lets callbacks add or remove observers; the contains check skips one
        // removed earlier in this dispatch.
        for (LifecycleListener observer : new ArrayList<>(this.observers)) {
            if (this.observers.contains(observer)) {
                observer.onStateChanged(this.owner, event);
            }
        }
        if (this.currentState == LifecyclePhase.DESTROYED) {
            // No observer gets later events; the scope is cancelled only if it was built.
            this.observers.clear();
            if (this.coroutineScope != null) {
                CoroutineScopeKt.cancel(this.coroutineScope, null);
            }
        }
    }

    /** The owner's scope: main thread, children fail alone, cancelled when destroyed. */
    public CoroutineScope getCoroutineScope() {
        if (this.coroutineScope == null) {
            this.coroutineScope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
            // A scope first asked for after destruction comes back already cancelled, so work
            // launched on it does not run.
            if (this.currentState == LifecyclePhase.DESTROYED) {
                CoroutineScopeKt.cancel(this.coroutineScope, null);
            }
        }
        return this.coroutineScope;
    }

    /**
     * Any state past CREATED falls through to ON_RESUME.
     */
    private static LifecycleTransition upFrom(LifecyclePhase state) {
        switch (state) {
            case INITIALIZED:
                return LifecycleTransition.ON_CREATE;
            case CREATED:
                return LifecycleTransition.ON_START;
            default:
                return LifecycleTransition.ON_RESUME;
        }
    }

    private static LifecycleTransition downFrom(LifecyclePhase state) {
        switch (state) {
            case RESUMED:
                return LifecycleTransition.ON_PAUSE;
            case STARTED:
                return LifecycleTransition.ON_STOP;
            default:
                return LifecycleTransition.ON_DESTROY;
        }
    }
}
