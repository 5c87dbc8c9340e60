/*
 * Runnable that passes argument to callback.setTypefaceValue. Both fields must be set before run,
 * and a null callback throws NullPointerException.
 */
package unnamed;

import android.graphics.Typeface;

/** Hands a retrieved typeface to its callback on the thread that runs it (kind 11). */
public final class CallbackTask implements Runnable {
    /**
     * kind is only stored here, and run doesn't read it.
     */
    public final int kind;
    public FontResultCallback callback;
    public Typeface argument;

    public CallbackTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.setTypefaceValue(this.argument);
    }
}
