/*
 * Static helpers for giving feedback from a BaseFragment. Each one needs the fragment to be
 * attached, since requireContext throws otherwise.
 */
package unnamed;

import android.widget.Toast;

/**
 * Tells the reader something from a fragment's screen: short notes as toasts, messages and errors
 * in a dialog with an OK button.
 */
public final class ContentType {
    private ContentType() {
    }

    public static void toast(int resId, BaseFragment fragment) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the resource text as a short toast, exactly as toast does.
     */
    public static void showMessageRes(int resId, BaseFragment fragment) {
        toast(resId, fragment);
    }

    public static void showMessage(BaseFragment fragment, String message) {
        DialogBuilder builder = new DialogBuilder(fragment.requireContext());
        builder.params.message = message;
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /** Shows the error's message, or its type when it has none. */
    public static void showError(BaseFragment fragment, Throwable error) {
        String message = error.getMessage();
        // Example: new IOException() has a null message, so the dialog reads "IOException".
        showMessage(fragment, message != null ? message : error.getClass().getSimpleName());
    }
}
