/*
 * A click listener whose onClick only invokes the Function0 in d, which must be set before the
 * first click.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click that runs d (kind 3: a snackbar's Undo). */
public final class UndoClickListener implements View.OnClickListener {
    public final int kind;
    public Function0 d;

    public UndoClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        this.d.invoke();
    }
}
