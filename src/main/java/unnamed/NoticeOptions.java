/*
 * Plain settings holder for a notice: context, message, appearance callback, and cancel and
 * tap-dismiss flags, all set directly by callers.
 */
package unnamed;

import android.content.Context;

public final class NoticeOptions {
    public Context context;
    public String message;
    public HelperCallback appearance;
    public boolean cancelable;
    public boolean dismissOnTap;
}
