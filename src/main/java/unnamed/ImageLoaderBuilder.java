/*
 * Mutable builder that holds only a Context, null until set.
 */
package unnamed;

import android.content.Context;

/** Image loader builder: the application context. */
public final class ImageLoaderBuilder {
    public Context a;
}
