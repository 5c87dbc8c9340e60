package unnamed;

/**
 * A piece of work to run: a id, c worker class name, j constraints.
 */
public final class lm1 {
    public final String a;
    public final String c;
    public final kj j;

    public lm1(String id, String workerClassName, kj constraints) {
        this.a = id;
        this.c = workerClassName;
        this.j = constraints;
    }
}
