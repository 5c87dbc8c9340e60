/*
 * Picks how a request's image fits its target by reading the scale type of the target's view.
 */
package unnamed;

import android.widget.ImageView;

/** Merged helper; kind 7: the scale of a request (FILL for cropping ImageViews, else FIT). */
public final class ScaleModeResolver {
    public final int kind;

    public ScaleModeResolver(int kind) {
        this.kind = kind;
    }

    public ScaleMode a(StepTarget request) {
        if (request.target instanceof PictureTarget) {
            ImageView.ScaleType type = ((PictureTarget) request.target).imageView.getScaleType();
            // Only CENTER_CROP and MATRIX count as cropping. Any other scale type, or a target
            // that is not a PictureTarget, gives FIT; e.g. FIT_CENTER gives FIT.
            if (type == ImageView.ScaleType.CENTER_CROP || type == ImageView.ScaleType.MATRIX) {
                return ScaleMode.FILL;
            }
        }
        return ScaleMode.FIT;
    }
}
