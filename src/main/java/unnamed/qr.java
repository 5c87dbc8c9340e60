package unnamed;

import android.content.Context;

/** Image loader builder: the application context. */
public final class qr {
    public Context a;
}
