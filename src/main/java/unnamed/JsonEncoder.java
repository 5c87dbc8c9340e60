/*
 * Builds a JsonMapper whose gson starts from compact formatting and takes its newline, indent and
 * separator spacing from the config's lineBreak, read once at construction.
 */
package unnamed;

import com.google.gson.FormattingStyle;

/** The JSON mapper with the output settings of a JsonConfig. */
public final class JsonEncoder extends JsonMapper {
    public JsonEncoder(JsonConfig config) {
        super(formatted(FormattingStyle.COMPACT
                .withNewline(config.lineBreak.newline)
                .withIndent(config.lineBreak.indent)
                .withSpaceAfterSeparators(config.lineBreak.trimmed)));
    }
}
