/*
 * Parses Gson-style JSON strings into java.sql.Date values. The shared factory b creates an
 * adapter only for that type, and b(reader) returns null for null tokens or the parsed date
 * otherwise.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Reads java.sql.Date values in the "MMM d, yyyy" form. Month names follow the default locale,
 * because no Locale is passed.
 */
public final class SqlDateAdapter extends TypeAdapter {

    public static final Factory b;
    public final SimpleDateFormat a;

    static {
        b = new Factory();
    }

    private SqlDateAdapter() {
        // Uses the default time zone as well as the default locale.
        this.a = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object b(final JsonReader in) {
        // Token kind 9 is consumed and read as null, not as a date.
        if (in.P() == 9) {
            in.L();
            return null;
        }
        // The text is read before locking, so only the parse holds the lock.
        final String text = in.N();
        // The format instance is shared, and SimpleDateFormat is not thread-safe, so parsing is
        // serialized on this adapter.
        synchronized (this) {
            final TimeZone timeZone = this.a.getTimeZone();
            try {
                // The parsed time in milliseconds becomes the java.sql.Date, with its time of day
                // kept.
                final Date date = new Date(this.a.parse(text).getTime());
                return date;
            }
            catch (final ParseException ex) {
                // The message includes the rejected text and the reader path from in.o(true).
                throw new IllegalArgumentCompat("Failed parsing '" + text + "' as SQL Date; at path " + in.o(true), ex);
            }
            finally {
                // The time zone is restored even after a failed parse, so one call cannot change
                // the zone seen by the next.
                this.a.setTimeZone(timeZone);
            }
        }
    }

    private static final class Factory implements JsonTypeAdapterFactory {

        @Override
        public final TypeAdapter a(final JsonMapper owner, final TypeToken<?> type) {
            // Matches java.sql.Date only and returns null for every other type. Each match gets a
            // new adapter with its own format.
            if (type.getRawType() == Date.class) {
                return new SqlDateAdapter();
            }
            return null;
        }
    }
}
