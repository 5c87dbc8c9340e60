package unnamed;

import java.lang.ref.WeakReference;

/** A snackbar's record in the manager: a its handle, b its duration. */
public final class c31 {
    public WeakReference<ea> a;
    public int b;
}
