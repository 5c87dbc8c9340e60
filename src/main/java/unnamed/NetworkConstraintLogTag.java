/*
 * Holds one constant, the log tag for network constraint messages built by LogTags.withPrefix; the
 * private constructor stops instances.
 */
package unnamed;

/**
 * Log tag of the network constraint controller.
 */
public final class NetworkConstraintLogTag {
    public static final String a = LogTags.withPrefix("NetworkRequestConstraintController");

    private NetworkConstraintLogTag() {
    }
}
