/*
 * Immutable bundle of everything a decoder receives besides the fetched bytes; every field is
 * fixed at construction.
 */
package unnamed;

import android.content.Context;

/** How one request is fetched and decoded. */
public final class FetchParams {
    public final Context context;
    public final TargetSize size;
    public final ScaleMode scale;
    public final SizePrecision precision;
    public final Extras extras;

    public FetchParams(Context context, TargetSize size, ScaleMode scale, SizePrecision precision, Extras extras) {
        this.context = context;
        this.size = size;
        this.scale = scale;
        this.precision = precision;
        this.extras = extras;
    }
}
