/*
 * Runs one of two posted jobs against its delegate d, chosen by c. One flushes pending panel-menu
 * invalidations, and the other shows the action-mode popup with an optional fade-in. d must be set
 * before run, because both branches read it without a null check.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.invoke.VarHandle;

public final class CompatDelegateTask implements Runnable {

    public final int c;
    public CompatActivityDelegate d;

    public CompatDelegateTask(final int c) {
        this.c = c;
    }

    @Override
    public final void run() {
        // c chooses the job: 0 flushes pending flags, and any other value shows the popup.
        switch (this.c) {
            case 0: {
                final CompatActivityDelegate delegate = this.d;
                // Bit 1 triggers t(0) and bit 0x1000 triggers t(108). Both can fire in one run.
                if ((delegate.Y & 1) != 0) {
                    delegate.t(0);
                }
                if ((delegate.Y & 0x1000) != 0) {
                    delegate.t(108);
                }
                // Clearing X and Y means a second run does nothing until new flags are set.
                delegate.X = false;
                delegate.Y = 0;
                break;
            }
            default: {
                final CompatActivityDelegate delegate = this.d;
                // The popup is shown before the alpha of t is set, on both the fade path and the
                // direct path.
                delegate.u.showAtLocation(delegate.t, 55, 0, 0);
                // Any existing w is cancelled before a new one may replace it.
                final ViewPropertyAnimator running = delegate.w;
                if (running != null) {
                    running.cancel();
                }
                // The fade from alpha 0 is used only when y is set and z exists and is laid out.
                // Otherwise t is shown at full alpha at once.
                if (delegate.y) {
                    final View anchorView = delegate.z;
                    if (anchorView != null && anchorView.isLaidOut()) {
                        // Alpha is set to 0 before animating so that the fade starts from
                        // invisible.
                        delegate.t.setAlpha(0.0f);
                        final ViewPropertyAnimator fade = delegate.t.animate();
                        fade.alpha(1.0f);
                        // Keeping the animator in w lets the next run cancel it before starting
                        // another.
                        delegate.w = fade;
                        final ActionModeFadeListener listener = new ActionModeFadeListener(0);
                        // The listener gets this task so it can reach d when the fade ends.
                        listener.b = this;
                        // The fence orders the write to the listener's field before the listener
                        // is handed to the animator, which may run it on another thread.
                        VarHandle.storeStoreFence();
                        fade.setListener(listener);
                        // The break skips the full-alpha path below.
                        break;
                    }
                }
                delegate.t.setAlpha(1.0f);
                // 0 is View.VISIBLE.
                delegate.t.setVisibility(0);
                break;
            }
        }
    }
}
