/*
 * prepare defaults to doing nothing; subclasses must implement run.
 */
package unnamed;

public abstract class Task {

    public void prepare() {
    }

    public abstract void run();
}
