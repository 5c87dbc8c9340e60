package unnamed;

import java.nio.charset.Charset;

/** UTF-8 (kotlin.text.Charsets). */
public final class qe {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private qe() {
    }
}
