/*
 * Wraps a BufferedSink so decimal numbers, single bytes and UTF-8 text can be written without
 * checked exceptions; each IOException is rethrown as UncheckedIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSink;

/** Writes numbers, bytes and text to an okio sink. */
public final class LineSink {
    public final BufferedSink sink;

    public LineSink(BufferedSink sink) {
        this.sink = sink;
    }

    public void writeDecimal(long value) {
        try {
            // Writes the number as ASCII digits, so -42 becomes the three characters '-', '4',
            // '2'.
            sink.writeDecimalLong(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeByte(int b) {
        try {
            // Only the low eight bits of b are written.
            sink.writeByte(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeText(String text) {
        try {
            sink.writeUtf8(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
