/*
 * Holds the one line-break setting for JSON output, starting at LineBreakIndent.EMPTY.
 */
package unnamed;

/** Output settings of a JsonEncoder (gson GsonBuilder): lineBreak gives newline, indent and spacing. */
public final class JsonConfig {
    public LineBreakIndent lineBreak = LineBreakIndent.EMPTY;
}
