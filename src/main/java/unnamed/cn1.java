package unnamed;

/**
 * Log tag of the worker wrapper.
 */
public final class cn1 {
    public static final String a = LogTags.withPrefix("WorkerWrapper");

    private cn1() {
    }
}
