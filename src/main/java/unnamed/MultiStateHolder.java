/*
 * Image-request listener whose slots are assigned after construction. On success it hides child1
 * of the ViewBindingHolder in first; on error it hides child1 of the one in second. The slot a
 * callback reads must hold a ViewBindingHolder by then, or the cast fails.
 */
package unnamed;

import android.view.View;

/**
 * A holder merged from several uses (kind, first, second, state). Kind 18 hears how an entry
 * card's preview image ended (first = the card's binding) and hides its progress bar.
 */
public final class MultiStateHolder implements StepTarget.Listener {
    public final int kind;
    public Object first;
    public Object second;
    public Object state;

    public MultiStateHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(StepTarget request, Object image) {
        ((ViewBindingHolder) this.first).child1.setVisibility(View.GONE);
    }

    @Override
    public void onError(StepTarget request, Throwable error) {
        ((ViewBindingHolder) this.second).child1.setVisibility(View.GONE);
    }
}
