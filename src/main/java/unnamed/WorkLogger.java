/*
 * A shared logger for the work code. get() returns one process-wide instance set to Log.INFO.
 */
package unnamed;

import android.util.Log;

/**
 * Logger of the work scheduler; messages below loggingLevel are dropped.
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger(Log.INFO);

    public int loggingLevel;

    public WorkLogger(int loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Android levels rise as DEBUG 3 and INFO 4. At the default of 4 the check 4 <= 3 fails,
        // so debug lines appear only once loggingLevel is set to 3 or lower.
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
