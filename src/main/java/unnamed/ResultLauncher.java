/*
 * Starts an activity-result or permission request for a fragment and turns the raw answer into a
 * parsed value for its callback. Each launcher takes its own request code when it is built. launch
 * either asks for one permission or starts an activity with the contract's intent. deliver is
 * where every answer ends: it parses the answer with the same contract and passes the result on. A
 * permission that is already granted is never asked for again; the grant is answered through the
 * main looper instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A launcher for one kind of activity result (the role of ActivityResultLauncher), registered by
 * a fragment with z(contract, callback). a(input) starts the request; the main activity hands the
 * answer back through FragmentManager.dispatchResult, and the callback gets the parsed result.
 */
public final class ResultLauncher {
    /**
     * Shared by all launchers, so each new launcher takes the next code, starting at 1.
     */
    private static final AtomicInteger nextRequestCode = new AtomicInteger(1);

    public final BaseFragment fragment;
    public final Contract contract;
    public final ActivityResultListener callback;
    public final int requestCode;

    /** What a request sends and how its answer reads (the role of ActivityResultContract). */
    public abstract static class Contract {
        public abstract Intent createIntent(Context context, Object input);

        public abstract Object parseResult(int resultCode, Intent intent);
    }

    /** Asks for one runtime permission (input: its name); the result is true when granted. */
    public static final class RequestPermission extends Contract {
        @Override
        public Intent createIntent(Context context, Object input) {
            // Permission requests build no intent, and launch never calls this for them.
            return null;
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            // resultCode carries the permission grant status, so PERMISSION_GRANTED (0) parses as
            // true and a denial parses as false.
            return resultCode == PackageManager.PERMISSION_GRANTED;
        }
    }

    public ResultLauncher(BaseFragment fragment, Contract contract, ActivityResultListener callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
        // Keeps the low 16 bits, so the code always stays within 0..65535.
        this.requestCode = nextRequestCode.getAndIncrement() & 0xFFFF;
    }

    public void a(Object input) {
        launch(input);
    }

    public void launch(Object input) {
        android.app.Activity activity = this.fragment.requireActivity();
        // Permissions take their own path, and for them the input must be a permission name
        // string.
        if (this.contract instanceof RequestPermission) {
            String permission = (String) input;
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                // Already granted: answered at once, but never before launch returns.
                new Handler(Looper.getMainLooper()).post(() -> deliver(PackageManager.PERMISSION_GRANTED, null));
                return;
            }
            // Asked under this launcher's code so the answer can be routed back to it.
            activity.requestPermissions(new String[]{permission}, this.requestCode);
            return;
        }
        // Any other contract builds its intent with the activity as context, and its answer
        // returns under requestCode.
        activity.startActivityForResult(this.contract.createIntent(activity, input), this.requestCode);
    }

    /**
     * The contract parses the answer first, so the callback only ever sees the parsed value, e.g.
     * true for a granted permission.
     */
    void deliver(int resultCode, Intent data) {
        this.callback.onResult(this.contract.parseResult(resultCode, data));
    }
}
