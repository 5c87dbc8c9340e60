/*
 * Queues snackbars so only one shows at a time. Show and dismiss requests pass through the records
 * f and g under lock d, and the main-thread handler e fires each record's timeout. When a bar has
 * finished hiding, onDismissed promotes the next record.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows one snackbar at a time (the role of SnackbarManager): f the current record, g the next;
 * the current one is dismissed (event 2) when its duration ends. All state is guarded by d.
 */
public final class SnackbarManager {
    private static SnackbarManager instance;
    public final Object d = new Object();
    /**
     * Runs on the main looper. Message 0 carries the record whose duration ended; any other
     * message is left unhandled.
     */
    public final Handler e = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 0) {
            return false;
        }
        SnackbarManager.n().timeout((SnackbarRecord) message.obj);
        return true;
    });
    public SnackbarRecord f;
    public SnackbarRecord g;

    /**
     * Lazy singleton, created on first use under the class lock.
     */
    public static synchronized SnackbarManager n() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether callback is the current snackbar. */
    public boolean p(SnackbarManagerCallback callback) {
        // Compares identity through the weak reference; a collected handle never matches.
        return this.f != null && this.f.a.get() == callback;
    }

    /** Schedules the record's dismissal: -1 short (1.5 s), 0 long (2.75 s), -2 never. */
    public void v(SnackbarRecord record) {
        if (record.b == -2) {
            return;
        }
        // For example, -1 gives 1500, 0 gives 2750, 4000 stays 4000, and any other negative value
        // gives 2750.
        int duration = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        // Removes the record's earlier timeout first, so rescheduling replaces it instead of
        // adding a second one.
        this.e.removeCallbacksAndMessages(record);
        this.e.sendMessageDelayed(Message.obtain(this.e, 0, record), duration);
    }

    /** Dismisses the record's snackbar; false when it is gone. */
    public boolean e(SnackbarRecord record, int event) {
        SnackbarManagerCallback callback = record.a.get();
        if (callback == null) {
            return false;
        }
        // Pending timeouts are dropped before the hide starts, so a hiding bar is not dismissed
        // twice.
        this.e.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Makes the next record current and shows it. */
    public void x() {
        SnackbarRecord next = this.g;
        if (next == null) {
            return;
        }
        this.f = next;
        this.g = null;
        SnackbarManagerCallback callback = next.a.get();
        if (callback != null) {
            callback.show();
        } else {
            // A queued bar whose handle was collected is skipped, which leaves no current record.
            this.f = null;
        }
    }

    void onShown(SnackbarManagerCallback callback) {
        synchronized (this.d) {
            // The timeout starts only if this bar is still current when its slide-in ends.
            if (p(callback)) {
                v(this.f);
            }
        }
    }

    void onDismissed(SnackbarManagerCallback callback) {
        synchronized (this.d) {
            if (p(callback)) {
                // Clearing f before x lets the queued record become current.
                this.f = null;
                x();
            }
        }
    }

    void dismiss(SnackbarManagerCallback callback, int event) {
        synchronized (this.d) {
            if (p(callback)) {
                e(this.f, event);
            } else if (this.g != null && this.g.a.get() == callback) {
                e(this.g, event);
            }
        }
    }

    void timeout(SnackbarRecord record) {
        synchronized (this.d) {
            // A stale timeout for a record that is neither current nor queued is ignored.
            if (this.f == record || this.g == record) {
                e(record, 2);
            }
        }
    }
}
