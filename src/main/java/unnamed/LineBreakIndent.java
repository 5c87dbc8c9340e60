/*
 * Newline and indent pair for formatted output. The constructor allows only CR/LF characters in
 * newline and only spaces or tabs in indent. EMPTY and NEWLINE_INDENT are the two preset values.
 */
package unnamed;

public final class LineBreakIndent {
    public static final LineBreakIndent EMPTY = new LineBreakIndent("", "", false);

    public static final LineBreakIndent NEWLINE_INDENT = new LineBreakIndent("\n", "  ", true);

    public final String newline;
    public final String indent;
    public final boolean trimmed;

    public LineBreakIndent(String newline, String indent, boolean trimmed) {
        // The empty string matches both patterns, which EMPTY relies on.
        if (!newline.matches("[\\r\\n]*")) {
            Failures.failIllegalArgument(
                "Only combinations of \\n and \\r are allowed in newline."
            );
            throw null;
        }

        if (!indent.matches("[ \\t]*")) {
            Failures.failIllegalArgument(
                "Only combinations of spaces and tabs are allowed in indent."
            );
            throw null;
        }

        this.newline = newline;
        this.indent = indent;
        this.trimmed = trimmed;
    }
}
