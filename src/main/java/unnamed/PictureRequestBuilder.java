/*
 * Collects the fields of an image request and passes them unchanged to a new StepTarget; unset
 * fields go in as null.
 */
package unnamed;

import android.content.Context;

/** Builds a StepTarget. */
public final class PictureRequestBuilder {
    public final Context context;
    public Object data;
    public StepTarget.Target target;
    public SizeSource sizeSource;
    public StepTarget.Listener listener;

    public PictureRequestBuilder(Context context) {
        this.context = context;
    }

    public StepTarget build() {
        return new StepTarget(context, data, target, sizeSource, listener);
    }
}
