/*
 * Holds one constant tag, built once by LogTags.withPrefix when the class loads.
 */
package unnamed;

/**
 * Log tag of the worker wrapper.
 */
public final class WorkerWrapperLogTag {
    public static final String a = LogTags.withPrefix("WorkerWrapper");

    private WorkerWrapperLogTag() {
    }
}
