/*
 * An immutable description of one piece of work: its id string, the name of the worker class and
 * its WorkConstraints.
 */
package unnamed;

/**
 * A piece of work to run: a id, c worker class name, j constraints.
 */
public final class WorkSpec {
    public final String a;
    public final String c;
    public final WorkConstraints j;

    public WorkSpec(String id, String workerClassName, WorkConstraints constraints) {
        this.a = id;
        this.c = workerClassName;
        this.j = constraints;
    }
}
