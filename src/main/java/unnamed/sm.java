package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows one snackbar at a time (the role of SnackbarManager): f the current record, g the next;
 * the current one is dismissed (event 2) when its duration ends. All state is guarded by d.
 */
public final class sm {
    private static sm instance;
    public final Object d = new Object();
    public final Handler e = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 0) {
            return false;
        }
        sm.n().timeout((c31) message.obj);
        return true;
    });
    public c31 f;
    public c31 g;

    public static synchronized sm n() {
        if (instance == null) {
            instance = new sm();
        }
        return instance;
    }

    /** Whether callback is the current snackbar. */
    public boolean p(ea callback) {
        return this.f != null && this.f.a.get() == callback;
    }

    /** Schedules the record's dismissal: -1 short (1.5 s), 0 long (2.75 s), -2 never. */
    public void v(c31 record) {
        if (record.b == -2) {
            return;
        }
        int duration = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        this.e.removeCallbacksAndMessages(record);
        this.e.sendMessageDelayed(Message.obtain(this.e, 0, record), duration);
    }

    /** Dismisses the record's snackbar; false when it is gone. */
    public boolean e(c31 record, int event) {
        ea callback = record.a.get();
        if (callback == null) {
            return false;
        }
        this.e.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Makes the next record current and shows it. */
    public void x() {
        c31 next = this.g;
        if (next == null) {
            return;
        }
        this.f = next;
        this.g = null;
        ea callback = next.a.get();
        if (callback != null) {
            callback.show();
        } else {
            this.f = null;
        }
    }

    void onShown(ea callback) {
        synchronized (this.d) {
            if (p(callback)) {
                v(this.f);
            }
        }
    }

    void onDismissed(ea callback) {
        synchronized (this.d) {
            if (p(callback)) {
                this.f = null;
                x();
            }
        }
    }

    void dismiss(ea callback, int event) {
        synchronized (this.d) {
            if (p(callback)) {
                e(this.f, event);
            } else if (this.g != null && this.g.a.get() == callback) {
                e(this.g, event);
            }
        }
    }

    void timeout(c31 record) {
        synchronized (this.d) {
            if (this.f == record || this.g == record) {
                e(record, 2);
            }
        }
    }
}
