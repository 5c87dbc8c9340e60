package unnamed;

/**
 * Log tag of the network constraint controller.
 */
public final class sl1 {
    public static final String a = LogTags.withPrefix("NetworkRequestConstraintController");

    private sl1() {
    }
}
