/*
 * A runnable whose target must be set before it is posted; each run asks the target to move the
 * selected row once.
 */
package unnamed;

/** Posted on the animation frame while a row is swiped (id 8): moves it to the finger. */
public final class ScrollRunnable implements Runnable {
    public final int id;
    public TouchHelper target;

    public ScrollRunnable(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        this.target.moveSelected();
    }
}
