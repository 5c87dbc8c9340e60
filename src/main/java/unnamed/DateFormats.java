/*
 * Holds one shared formatter, since DateTimeFormatter is immutable. Its locale is fixed when this
 * class loads, so a later change to the default locale is not seen.
 */
package unnamed;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/** Date formats of the lists. */
public final class DateFormats {
    /** Medium date, short time, in the default locale. */
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT);

    private DateFormats() {
    }
}
