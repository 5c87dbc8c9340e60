/*
 * Drives an ImageView from a request: it is cleared on start and on error, and set to the
 * converted drawable on success.
 */
package unnamed;

import android.widget.ImageView;

/** Shows the image in an ImageView; start and failure clear it. */
public final class PictureTarget implements StepTarget.Target {
    public ImageView imageView;

    @Override
    public void onStart() {
        imageView.setImageDrawable(null);
    }

    @Override
    public void onSuccess(Object image) {
        // ImageConversions turns the result into a drawable using the view's resources.
        imageView.setImageDrawable(ImageConversions.toDrawable(image, imageView.getResources()));
    }

    @Override
    public void onError(Throwable error) {
        imageView.setImageDrawable(null);
    }
}
