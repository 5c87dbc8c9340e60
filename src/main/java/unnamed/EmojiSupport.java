/*
 * A lazily created singleton whose load state, guarded by lock, moves from not started to loading
 * to succeeded. load() only changes the state and posts a task to the main looper; that task marks
 * success and calls onInitialized on every queued callback. f() either queues a callback or, once
 * loaded, posts it directly, so callbacks always run on the main thread. e() refuses to process
 * text until loading has succeeded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The app's emoji support (the role of EmojiCompat). The platform fonts draw emoji themselves, so
 * loading succeeds at once and processing leaves text as it is; a callback registered before
 * that hears of it on the main thread.
 */
public final class EmojiSupport {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static final int LOAD_STATE_DEFAULT = 3;

    /**
     * Volatile so the double-checked read in a() sees a fully built instance.
     */
    private static volatile EmojiSupport instance;

    private final Object lock = new Object();
    private final ArrayList<EmojiFilterInitCallback> callbacks = new ArrayList<>();
    private int loadState = LOAD_STATE_DEFAULT;

    /** The instance, created (not loaded) on first use. */
    public static EmojiSupport a() {
        EmojiSupport result = instance;
        if (result == null) {
            synchronized (EmojiSupport.class) {
                result = instance;
                if (result == null) {
                    result = new EmojiSupport();
                    instance = result;
                }
            }
        }
        return result;
    }

    /** The load state: 0 loading, 1 loaded, 2 failed, 3 not started. */
    public int b() {
        synchronized (this.lock) {
            return this.loadState;
        }
    }

    /** Starts loading, once; callbacks are told on the main thread. */
    public void load() {
        synchronized (this.lock) {
            // A second load while loading or after success does nothing; from not started or
            // failed it starts again.
            if (this.loadState == LOAD_STATE_SUCCEEDED || this.loadState == LOAD_STATE_LOADING) {
                return;
            }
            this.loadState = LOAD_STATE_LOADING;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<EmojiFilterInitCallback> toCall;
            synchronized (this.lock) {
                this.loadState = LOAD_STATE_SUCCEEDED;
                // Callbacks are copied and cleared under the lock but run outside it, so a
                // callback can call back into this object without the lock held.
                toCall = new ArrayList<>(this.callbacks);
                this.callbacks.clear();
            }
            for (EmojiFilterInitCallback callback : toCall) {
                callback.onInitialized();
            }
        });
    }

    /** The text with its emoji prepared for drawing, between start and end. */
    public CharSequence e(CharSequence text, int start, int end) {
        if (b() != LOAD_STATE_SUCCEEDED) {
            throw new IllegalStateException("Not initialized yet");
        }
        return text;
    }

    /** Calls back once loaded: at once (on the main thread) if already loaded; starts loading. */
    public void f(EmojiFilterInitCallback callback) {
        boolean loaded;
        synchronized (this.lock) {
            loaded = this.loadState == LOAD_STATE_SUCCEEDED;
            // A callback already queued is not added twice, so it hears only once per load.
            if (!loaded && !this.callbacks.contains(callback)) {
                this.callbacks.add(callback);
            }
        }
        if (loaded) {
            // Posted rather than called, so even when already loaded the callback runs on the main
            // thread, after f has returned.
            new Handler(Looper.getMainLooper()).post(callback::onInitialized);
        } else {
            // If a load is already pending this returns at once, and the callback waits for that
            // load's posted task.
            load();
        }
    }
}
