package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click that runs d (kind 3: a snackbar's Undo). */
public final class mf implements View.OnClickListener {
    public final int kind;
    public Function0 d;

    public mf(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        this.d.invoke();
    }
}
