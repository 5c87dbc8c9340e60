package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The list of handlers a job notifies when it completes (a job state's node list). */
public final class rm0 extends CopyOnWriteArrayList<Object> {
}
