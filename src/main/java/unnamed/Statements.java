/*
 * Null-aware helpers that read and bind text through SqlStatement.
 */
package unnamed;

/** Nullable column helpers for SqlStatement. */
public final class Statements {
    private Statements() {
    }

    public static String getTextOrNull(SqlStatement statement, int column) {
        // isNull is checked first, so a NULL column gives null rather than whatever the cursor
        // converts it to.
        return statement.isNull(column) ? null : statement.getText(column);
    }

    public static void bindTextOrNull(SqlStatement statement, int index, String value) {
        // This avoids bindText, which rejects null.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
