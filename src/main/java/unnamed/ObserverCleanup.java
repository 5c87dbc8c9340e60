/*
 * Removes a pre-draw listener when invoked with a cancellation cause, then returns Unit; owner,
 * listener and observer must be assigned first.
 */
package unnamed;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** On cancellation, removes the pre-draw listener from the observer (or the view's live one). */
public final class ObserverCleanup implements Function1 {
    public final int kind;
    public ImageViewSizeSource owner;
    public ViewTreeObserver.OnPreDrawListener listener;
    public ViewTreeObserver observer;

    public ObserverCleanup(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cause) {
        // A ViewTreeObserver that is no longer alive throws on use, so the view's current observer
        // is used instead.
        ViewTreeObserver vto = observer.isAlive() ? observer : owner.view.getViewTreeObserver();
        vto.removeOnPreDrawListener(listener);
        return Unit.INSTANCE;
    }
}
