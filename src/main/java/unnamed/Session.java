package unnamed;

/**
 * Extends AutoCloseable, so a session can be opened in try-with-resources.
 */
public interface Session extends AutoCloseable {
    LookupResult lookup(String name);
}
