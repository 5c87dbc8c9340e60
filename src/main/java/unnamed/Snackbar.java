/*
 * Shows one bar inside its parent g. The manager's handle u calls showView, which attaches the
 * bar, sets its margin and slides it up; when the slide ends, the manager starts the timeout. A
 * dismiss passes through the manager to hideView, and onViewHidden then frees the manager's slot
 * and detaches the bar. updateMargins is shared with the anchor and insets listeners.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.obtevia.nightly.R;

/**
 * A snackbar (the role of Material's Snackbar): the bar i with its content j, shown in the parent
 * g at the bottom, above the anchor l when there is one; u is its handle in the manager SnackbarManager, which
 * shows one bar at a time and dismisses it after its duration k (-1 short, -2 indefinite).
 */
public final class Snackbar {
    /** Button and text styles of the bar's content; unset in the theme, the design layout is used. */
    public static final int[] C = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    /** Durations (ms): a fade, b out, c in. */
    public int a;
    public int b;
    public int c;
    public TimeInterpolator d;
    public TimeInterpolator e;
    public TimeInterpolator f;
    public ViewGroup g;
    public Context h;
    public SnackbarLayout i;
    public SnackbarContentLayout j;
    public int k;
    public SnackbarAnchorListener l;
    /** The window's bottom inset, used when there is no anchor. */
    public int m;
    public AccessibilityManager t;
    public SnackbarManagerCallback u;
    public boolean B;

    /** The manager's call: adds the bar and slides it in. */
    void showView() {
        // A bar still attached from an earlier show is not added a second time, because addView
        // rejects a child that already has a parent.
        if (this.i.getParent() == null) {
            this.g.addView(this.i);
        }
        updateMargins();
        // The slide starts one bar-height below the bar's place. Before the first layout the
        // height is 0, so it starts 200 px down instead.
        this.i.setTranslationY(this.i.getHeight() > 0 ? this.i.getHeight() : 200);
        this.i.animate().translationY(0).setDuration(this.c).setInterpolator(this.d)
                .withEndAction(() -> SnackbarManager.n().onShown(this.u)).start();
    }

    /** The manager's call: slides the bar out and removes it. */
    void hideView() {
        // Slides down by the bar's own height over b ms; the bar is removed only when the
        // animation ends.
        this.i.animate().translationY(this.i.getHeight()).setDuration(this.b).setInterpolator(this.f)
                .withEndAction(this::onViewHidden).start();
    }

    void onViewHidden() {
        // The manager is told first, so it clears its current record and can show the next bar.
        SnackbarManager.n().onDismissed(this.u);
        if (this.l != null) {
            this.l.a();
        }
        if (this.i.getParent() != null) {
            ((ViewGroup) this.i.getParent()).removeView(this.i);
        }
    }

    /** Dismisses the bar (event 1 = its action was clicked). */
    public void dismiss(int event) {
        SnackbarManager.n().dismiss(this.u, event);
    }

    /** Keeps the bar above the anchor (or the window's bottom inset). */
    void updateMargins() {
        View anchor = this.l != null ? this.l.d.get() : null;
        int extra = this.m;
        if (anchor != null && anchor.isShown()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorTop = location[1];
            this.g.getLocationInWindow(location);
            // Overlap of the anchor with the parent's bottom: anchor top 1800, parent top 0 and
            // parent height 2000 give 200. An anchor below the parent gives 0.
            extra = Math.max(0, location[1] + this.g.getHeight() - anchorTop);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.i.getLayoutParams();
        // The margin is written only when it changes, so a call from the anchor's global-layout
        // callback does not keep requesting layouts.
        if (params != null && params.bottomMargin != this.i.baseBottomMargin + extra) {
            params.bottomMargin = this.i.baseBottomMargin + extra;
            this.i.requestLayout();
        }
    }
}
