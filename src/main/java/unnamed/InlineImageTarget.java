/*
 * Fills a placeholder LevelListDrawable when an image loads. onSuccess adds the image as level 1,
 * resizes the holder to the image, switches to that level and at once runs an ImageSpacingTask for
 * this target. onStart and onError do nothing, so a failed load leaves the drawable at its earlier
 * level.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

/**
 * Inline image of a TextView's text: d is the drawable an ImageSpan shows; the loaded image is
 * put into it as level 1, the text is laid out again and spaced by ImageSpacingTask.
 */
public final class InlineImageTarget implements StepTarget.Target {
    public TextView c;
    public LevelListDrawable d;

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object image) {
        Drawable drawable = ImageConversions.toDrawable(image, c.getResources());
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        // The level range 1 to 1 maps to this image, so setLevel(1) below selects it. The holder
        // gets the same intrinsic bounds, so it takes the image's size.
        d.addLevel(1, 1, drawable);
        d.setBounds(0, 0, w, h);
        d.setLevel(1);
        ImageSpacingTask task = new ImageSpacingTask();
        task.holder = this;
        task.addSpacing = true;
        // run is called directly, so the spacing is applied on this thread before onSuccess
        // returns.
        task.run();
    }

    @Override
    public void onError(Throwable error) {
    }
}
