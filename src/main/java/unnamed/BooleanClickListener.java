/*
 * Turns a click into a Boolean-or-null answer for a callback, and the value given at construction
 * fixes which answer that is.
 */
package unnamed;

import android.view.View;

public final class BooleanClickListener implements View.OnClickListener {
    public ResultCallback callback;
    public final int value;

    public BooleanClickListener(int value) {
        this.value = value;
    }

    // 0 answers true, 1 answers false, anything else answers null
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // callback must be assigned before the first click, since it is called without a null
        // check; for example, value 2 delivers null.
        switch (this.value) {
            case 0:
                this.callback.onResult(Boolean.TRUE);
                break;
            case 1:
                this.callback.onResult(Boolean.FALSE);
                break;
            default:
                this.callback.onResult(null);
                break;
        }
    }
}
