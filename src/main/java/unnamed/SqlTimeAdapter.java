/*
 * Reads java.sql.Time values from JSON strings with the 12-hour pattern "hh:mm:ss a". The factory
 * returns this adapter only for Time and null for any other type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
        @Override
        public final TypeAdapter a(JsonMapper mapper, TypeToken<?> typeKey) {
            if (typeKey.getRawType() == Time.class) {
                return new SqlTimeAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    private SqlTimeAdapter() {
        // SimpleDateFormat(pattern) uses the default locale and time zone for the AM/PM marker and
        // parsing.
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }

    public SqlTimeAdapter(int ignored) {
        this();
    }

    @Override
    public final Object read(JsonReader reader) {
        // A peeked token of 9 is consumed with skipNull and read as null.
        if (reader.peekToken() == 9) {
            reader.skipNull();
            return null;
        } else {
            String value = reader.readString();
            // SimpleDateFormat is not thread-safe, so parsing holds this adapter's lock.
            synchronized (this) {
                TimeZone originalTimeZone = this.format.getTimeZone();

                try {
                    Date date = this.format.parse(value);
                    return new Time(date.getTime());
                } catch (ParseException e) {
                    // Unparseable text fails with the offending value and the reader's JSON path.
                    throw new IllegalArgumentCompat(
                        "Failed parsing '" + value + "' as SQL Time; at path " + reader.pathOf(true),
                        e
                    );
                } finally {
                    // Restores the original TimeZone
                    this.format.setTimeZone(originalTimeZone);
                }
            }
        }
    }
}
