/*
 * Waits until a view has been measured. It polls the size on every pre-draw pass and resumes the
 * waiting coroutine once, with the first size found.
 */
package unnamed;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;

/** Resumes the waiting size lookup at the first pre-draw pass where the view has a size. */
public final class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {
    public ImageViewSizeSource owner;
    public CancellableContinuation continuation;
    public ViewTreeObserver observer;
    private boolean resumed;

    @Override
    public boolean onPreDraw() {
        TargetSize size = owner.computeSize();
        if (size != null) {
            // A ViewTreeObserver that is no longer alive throws on removal, so the view's current
            // observer is used instead.
            ViewTreeObserver vto = observer.isAlive() ? observer : owner.view.getViewTreeObserver();
            vto.removeOnPreDrawListener(this);
            // The resumed flag stops a second resume, which the continuation would reject with an
            // exception.
            if (!resumed) {
                resumed = true;
                continuation.resumeWith(size);
            }
        }
        // Returning true lets the frame draw whether or not a size was found.
        return true;
    }
}
