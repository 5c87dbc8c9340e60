/*
 * Wraps okhttp's MediaType for parsing, comparing and printing, delegating equality, hashing and
 * text to it so equal types match as map keys.
 */
package unnamed;

import java.nio.charset.Charset;

/** A parsed media type (okhttp3.MediaType); toString gives the original text. */
public final class MediaType {
    public final okhttp3.MediaType mediaType;

    public MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** Throws IllegalArgumentException for text that is not a media type. */
    public static MediaType parse(String text) {
        return new MediaType(okhttp3.MediaType.get(text));
    }

    /** The declared charset, or null when none is declared or it is unknown. */
    public static Charset charsetOf(MediaType type) {
        // The null default makes a missing or unsupported charset return null: text/plain gives
        // null, text/plain; charset=utf-8 gives UTF-8.
        return type.mediaType.charset(null);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MediaType && ((MediaType) obj).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
