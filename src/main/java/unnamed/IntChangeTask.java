/*
 * Delivers a single int to callback.setTextSizeValue when run. Both fields must be set first,
 * because run reads them without checks.
 */
package unnamed;

/** Hands a font retrieval's failure reason to its callback on the thread that runs it. */
public final class IntChangeTask implements Runnable {
    public FontResultCallback callback;
    public int value;

    @Override
    public void run() {
        this.callback.setTextSizeValue(this.value);
    }
}
