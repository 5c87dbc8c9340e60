/*
 * An immutable image request that bundles what to load, the view target, the size source and the
 * listener.
 */
package unnamed;

import android.content.Context;

/** An image request: what to load (data), where to show it (target), at which size, who hears of it. */
public final class StepTarget {
    public final Context context;
    public final Object data;
    public final Target target;
    public final SizeSource sizeSource;
    public final Listener listener;

    public StepTarget(Context context, Object data, Target target, SizeSource sizeSource, Listener listener) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.sizeSource = sizeSource;
        this.listener = listener;
    }

    /** Receives the image on the main thread. */
    public interface Target {
        /**
         * Called before loading begins, then exactly one of onSuccess or onError follows.
         */
        void onStart();

        void onSuccess(Object image);

        void onError(Throwable error);
    }

    /** Hears how a request ended, on the main thread. */
    public interface Listener {
        /**
         * Receives the request itself, so one listener can serve several requests.
         */
        void onSuccess(StepTarget request, Object image);

        void onError(StepTarget request, Throwable error);
    }
}
