/*
 * Frame callback whose fixed kind chooses the work done on the next Choreographer frame. Kind 0
 * runs the payload as a Runnable. Any other kind treats the payload as a Context and posts a
 * DeferredAction(1) for it on the main looper after a randomized delay. The payload must be set,
 * with the type its kind expects, before the frame fires.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.invoke.VarHandle;
import java.util.Random;

public final class DelayedFrameCallback implements Choreographer.FrameCallback {
    public final int kind;
    public Object payload;

    public DelayedFrameCallback(int id) {
        this.kind = id;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int id = this.kind;
        Object data = this.payload;

        switch (id) {
            case 0: {
                Runnable action = (Runnable) data;
                action.run();
                return;
            }

            default: {
                Context app = (Context) data;

                Handler mainHandler = Handler.createAsync(Looper.getMainLooper());
                Random rng = new Random();
                // Math.max(1000, 1) is 1000, so the random part is 0–999 ms and the total delay is
                // 5000–5999 ms.
                int max = Math.max(1000, 1);
                int delay = rng.nextInt(max);

                DeferredAction delayed = new DeferredAction(1);
                delayed.target = app;

                // The fence publishes the action's target before the handler can run it.
                VarHandle.storeStoreFence();

                mainHandler.postDelayed(delayed, delay + 5000);
                return;
            }
        }
    }
}
