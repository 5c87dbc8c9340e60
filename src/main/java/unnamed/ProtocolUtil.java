/*
 * Mixes static HTTP helpers with small instance behaviours chosen by classId. The statics encode
 * ALPN protocol lists, build string request bodies with a charset, and map TLS and protocol names
 * to enum values. Instances act as a database open-helper factory and as a profile-install result
 * logger, which is silent when classId is 13. They also act as no-op scroll feedback, an identity
 * scale source, and, for ids 19 to 21, a creation-extras key with a readable toString.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Log;

import java.io.EOFException;
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import okio.Buffer;

public class ProtocolUtil implements OpenHelperFactory, ResultListener, ScrollFeedbackListener, ScaleSource, ExtrasKey {
    public static volatile ProtocolUtil instance;
    public final int classId;

    public ProtocolUtil(int classId) {
        this.classId = classId;
    }

    private final void handleEvent(int p0, Object p1) {
    }

    private final void reset() {
    }

    /**
     * Copies the options into a new DatabaseOpenHelper: message becomes the name, appearance the
     * callback, cancelable the no-backup flag and dismissOnTap the data-loss-on-recovery flag. The
     * delegate is not built here; it is held in a SynchronizedLazy over a DeferredAction pointing
     * back at the helper. The first fence orders the target write before the lazy is stored.
     */
    @Override
    public OpenHelper createWorker(NoticeOptions options) {
        Context context = options.context;
        String message = options.message;
        HelperCallback appearance = options.appearance;
        boolean cancelable = options.cancelable;
        boolean dismissOnTap = options.dismissOnTap;
        DatabaseOpenHelper helper = new DatabaseOpenHelper();
        helper.context = context;
        helper.name = message;
        helper.callback = appearance;
        helper.useNoBackupDirectory = cancelable;
        helper.allowDataLossOnRecovery = dismissOnTap;
        DeferredAction action = new DeferredAction(2);
        action.target = helper;
        VarHandle.storeStoreFence();
        helper.delegate = new SynchronizedLazy(action);
        VarHandle.storeStoreFence();
        return helper;
    }

    /**
     * Drops HTTP_1_0 and maps the rest to their protocol strings, keeping input order. For
     * example, [HTTP_1_0, HTTP_2, HTTP_1_1] yields only the names of HTTP_2 and HTTP_1_1, and an
     * empty list yields an empty list.
     */
    public static ArrayList alpnProtocolNames(List protocols) {
        protocols.getClass();
        ArrayList filtered = new ArrayList();
        for (Object item : protocols) {
            Protocol protocol = (Protocol)item;
            if (protocol != Protocol.HTTP_1_0) {
                filtered.add(item);
            }
        }
        // collectionSizeOrDefault gives the filtered list's size, so the names list is allocated
        // at its final capacity.
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (Object item : filtered) {
            names.add(((Protocol)item).protocol);
        }
        return names;
    }

    /**
     * Writes each name as one length byte followed by its UTF-8 bytes, so a lone name "ab" gives
     * three bytes: 2, 'a', 'b'. The length comes from length() in chars, so it equals the byte
     * count only for ASCII names up to 255 characters.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        protocols.getClass();
        Buffer buffer = new Buffer();
        ArrayList names = ProtocolUtil.alpnProtocolNames(protocols);
        for (Object item : names) {
            String name = (String)item;
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        // Reading size() bytes drains the whole buffer into the returned array.
        byte[] bytes = buffer.readByteArray(buffer.size());
        return bytes;
    }

    /**
     * A media type that declares a charset uses that charset. One without a charset gets ";
     * charset=utf-8" appended and reparsed, so text/plain becomes text/plain; charset=utf-8. If
     * the reparse fails, the body has no content type but is still UTF-8. A null contentType also
     * gives UTF-8 with no type.
     */
    public static RequestBody createStringBody(String content, MediaType contentType) {
        Charset charset = Charsets.UTF_8;
        if (contentType != null) {
            Charset declaredCharset = MediaType.charsetOf(contentType);
            if (declaredCharset == null) {
                String withCharset = contentType + "; charset=utf-8";
                try {
                    contentType = MediaType.parse(withCharset);
                } catch (IllegalArgumentException e) {
                    contentType = null;
                }
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = content.getBytes(charset);
        bytes.getClass();
        int byteCount = bytes.length;
        // The check covers offset 0 and the full array, so it passes for any content.
        // contentLength is the encoded byte count, not the string length.
        RangeChecks.checkOffsetAndCount(bytes.length, 0L, byteCount);
        RequestBody body = new RequestBody();
        body.contentType = contentType;
        body.contentLength = byteCount;
        body.content = bytes;
        VarHandle.storeStoreFence();
        return body;
    }

    /**
     * Each case label is the hash code of the name that case then confirms with equals, which
     * guards against other strings with the same hash. Matching is exact and case-sensitive, and
     * any other name throws IllegalArgumentException.
     */
    public static TlsVersion parseTlsVersion(String javaName) {
        javaName.getClass();
        switch (javaName.hashCode()) {
            case 79201641: {
                if (!javaName.equals("SSLv3")) {
                    break;
                }
                return TlsVersion.SSL_3_0;
            }
            case 79923350: {
                if (!javaName.equals("TLSv1")) {
                    break;
                }
                return TlsVersion.TLS_1_0;
            }
            case -503070501: {
                if (!javaName.equals("TLSv1.3")) {
                    break;
                }
                return TlsVersion.TLS_1_3;
            }
            case -503070502: {
                if (!javaName.equals("TLSv1.2")) {
                    break;
                }
                return TlsVersion.TLS_1_2;
            }
            case -503070503: {
                if (!javaName.equals("TLSv1.1")) {
                    break;
                }
                return TlsVersion.TLS_1_1;
            }
        }
        Failures.failIllegalArgument("Unexpected TLS version: " + javaName);
        return null;
    }

    public static FilePath parseCertificateChain(String base64Der) {
        base64Der.getClass();
        // read for the parser's class initialization
        ByteString separator = PathParser.separator;
        Buffer buffer = new Buffer();
        buffer.writeUtf8(base64Der);
        FilePath path = PathParser.toPath(buffer, false);
        return path;
    }

    /**
     * Exact, case-sensitive matches are tried first; only then does any string starting with "h3",
     * such as "h3-29", map to HTTP_3. Anything else is passed to
     * InsetsPaddingListener.throwIoException with an "Unexpected protocol" message.
     */
    public static Protocol parseProtocol(String protocol) {
        Protocol http10 = Protocol.HTTP_1_0;
        if (protocol.equals("http/1.0")) {
            return http10;
        }
        Protocol http11 = Protocol.HTTP_1_1;
        if (protocol.equals("http/1.1")) {
            return http11;
        }
        Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
        if (protocol.equals("h2_prior_knowledge")) {
            return h2PriorKnowledge;
        }
        Protocol http2 = Protocol.HTTP_2;
        if (protocol.equals("h2")) {
            return http2;
        }
        Protocol spdy3 = Protocol.SPDY_3;
        if (protocol.equals("spdy/3.1")) {
            return spdy3;
        }
        Protocol quic = Protocol.QUIC;
        if (protocol.equals("quic")) {
            return quic;
        }
        Protocol http3 = Protocol.HTTP_3;
        if (kotlin.text.StringsKt.startsWith(protocol, "h3", false)) {
            return http3;
        }
        InsetsPaddingListener.throwIoException("Unexpected protocol: " + protocol);
        return null;
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Ignores factor and always returns 1, leaving scale unchanged.
     */
    public float scaleFactor(float factor) {
        return 1;
    }

    @Override
    public void logDiagnosticCompressed() {
        if (classId == 13) {
            return;
        }
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps codes 1 to 8, 10 and 11 to their names; any other code, including 9, logs an empty
     * message. Codes 6, 7 and 8 go to Log.e with extra cast to Throwable, so for them extra must
     * be a Throwable or null. Other codes go to Log.d, and extra is ignored.
     */
    @Override
    public void onResultCode(int resultCode, Object extra) {
        if (classId == 13) {
            return;
        }
        String message = "";
        switch (resultCode) {
            case 1: {
                message = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            }
        }
        if ((resultCode != 6) && ((resultCode != 7) && (resultCode != 8))) {
            Log.d("ProfileInstaller", message);
            return;
        }
        Log.e("ProfileInstaller", message, (Throwable)extra);
    }

    /**
     * Both scroll feedback callbacks do nothing, whatever the classId.
     */
    @Override
    public void onScrollLimit(int i, int i1, int i2, boolean z) {
    }

    @Override
    public void onScrollProgress(int i, int i1, int i2, int i3) {
    }

    /**
     * For ids 19 to 21, prints hashCode in hex and the keyed class's simple name; a hash of 255
     * under id 21 gives CreationExtras.Key@ff<Bundle>. A negative hash prints with a minus sign.
     * Other ids fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (classId) {
            case 19: {
                int hashCode = hashCode();
                Utils.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                hex.getClass();
                return "CreationExtras.Key@" + hex + "<" + ClassReferences.forClass(SavedStateOwner.class).getSimpleName() + ">";
            }
            case 20: {
                int hashCode = hashCode();
                Utils.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                hex.getClass();
                return "CreationExtras.Key@" + hex + "<" + ClassReferences.forClass(LazyState.class).getSimpleName() + ">";
            }
            case 21: {
                int hashCode = hashCode();
                Utils.checkRadix(16);
                String hex = Integer.toString(hashCode, 16);
                hex.getClass();
                return "CreationExtras.Key@" + hex + "<" + ClassReferences.forClass(Bundle.class).getSimpleName() + ">";
            }
            default:
                return super.toString();
        }
    }
}
