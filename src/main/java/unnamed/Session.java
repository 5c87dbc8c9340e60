package unnamed;

/**
 * Extends AutoCloseable, so a session can be opened in try-with-resources.
 */
public interface Session extends AutoCloseable {
    SqlStatement lookup(String name);

    /** Prepares one statement; the same as lookup. */
    default SqlStatement prepare(String sql) {
        return lookup(sql);
    }

    /** Runs one statement that returns no rows (BEGIN, COMMIT and ROLLBACK included). */
    static void execSQL(Session session, String sql) {
        try (SqlStatement statement = session.lookup(sql)) {
            statement.step();
        }
    }
}
