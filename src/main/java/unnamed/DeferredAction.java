/*
 * Serves two roles, picked by which interface method the caller uses. invoke returns the lazily
 * built framework helper. run starts a named thread that copies a bundled asset into the code
 * cache. target must hold the type that the chosen role casts to.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Merged lambda. Kind 2 (Initializer): the framework open helper of the DatabaseOpenHelper in
 * target. Kind 1 (Runnable): on a background thread, copies the app's baseline profile
 * (assets/dexopt/baseline.prof, when the app has one) into the code cache of the Context in target.
 */
public final class DeferredAction implements Initializer, Runnable {
    public final int kind;
    public Object target;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((DatabaseOpenHelper) this.target).framework();
    }

    @Override
    public void run() {
        Context context = (Context) this.target;
        // The copy runs off the calling thread, and run returns at once without reporting when it
        // finishes.
        new Thread(() -> {
            try (InputStream in = context.getAssets().open("dexopt/baseline.prof");
                 OutputStream out = new FileOutputStream(new File(context.getCodeCacheDir(), "baseline.prof"))) {
                in.transferTo(out);
            } catch (IOException e) {
                Log.d("ProfileInstaller", "no baseline profile written: " + e);
            }
        }, "ProfileInstaller").start();
    }
}
