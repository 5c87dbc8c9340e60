/*
 * Stores a four-field header as a fixed 24-byte record: version and entry count as 4-byte ints,
 * then timestamp and size as 8-byte longs, in the big-endian order that Java's data streams use.
 * readFrom and writeTo must keep the same field order, and equality and hash cover all four
 * fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int version;
    public final int entryCount;
    public final long timestamp;
    public final long size;

    public FileHeader(int version, int entryCount, long timestamps, long size) {
        this.version = version;
        this.entryCount = entryCount;
        this.timestamp = timestamps;
        this.size = size;
    }

    /**
     * Reads a header from a file.
     */
    public static FileHeader readFrom(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Reads only the first 24 bytes; a shorter file makes readInt or readLong throw
            // EOFException, and the stream is closed either way.
            int version = in.readInt();
            int entryCount = in.readInt();
            long timestamps = in.readLong();
            long size = in.readLong();
            return new FileHeader(version, entryCount, timestamps, size);
        }
    }

    /**
     * Writes this header to a file, replacing any existing one.
     */
    public final void writeTo(File file) throws IOException {
        //noinspection ResultOfMethodCallIgnored
        file.delete();
        // The delete result is ignored; FileOutputStream creates or truncates the file anyway, so
        // it ends up holding exactly these 24 bytes.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(version);
            out.writeInt(entryCount);
            out.writeLong(timestamp);
            out.writeLong(size);
        }
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FileHeader)) return false;
        FileHeader that = (FileHeader) o;
        return this.entryCount == that.entryCount
                && this.timestamp == that.timestamp
                && this.version == that.version
                && this.size == that.size;
    }

    @Override public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers hash alike.
        return Objects.hash(entryCount, timestamp, version, size);
    }
}
