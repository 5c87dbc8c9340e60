/*
 * Serves an image URL from a two-file disk entry when one exists. Otherwise it downloads the image
 * and hands the live response to CategorySetupCoroutine, which can store it through writeToCache.
 * Each entry is named by the SHA-256 of the URL: suffix 1 holds the body and suffix 0 the response
 * head. A cache hit returns a DISK FetchResult without a network call and without checking
 * freshness. A miss blocks the calling thread for both the request and the build step, and a null
 * cacheDir turns caching off.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/** Fetches an http(s) image through the app's HTTP client, keeping the bytes in the disk cache. */
public final class RemoteImageFetcher {
    public final String url;
    private final File cacheDir;

    public RemoteImageFetcher(String url, File cacheDir) {
        this.url = url;
        this.cacheDir = cacheDir;
    }

    public Object fetch() throws IOException {
        CacheSnapshot snapshot = readSnapshot();
        if (snapshot != null) {
            ResponseHead cached = toCachedResponse(snapshot);
            // The MIME type prefers the stored Content-Type. A missing or unreadable head falls
            // back to the URL's extension.
            return new FetchResult(snapshotSource(snapshot),
                    mimeTypeOf(url, cached == null ? null : cached.headers.contentType()), DataOrigin.DISK);
        }
        // This time is taken before execute, so the head records when the request went out. The
        // receive time is taken afterwards.
        long sent = System.currentTimeMillis();
        Response response = ApiHttpClient.shared().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            // An unsuccessful response is closed here because nothing downstream will read it.
            response.close();
            throw new IOException("HTTP " + response.code() + ": " + response.message());
        }
        HeaderBlock headers = new HeaderBlock();
        headers.byName = response.headers().toMultimap();
        ResponseHead head = new ResponseHead(response.code(), sent, System.currentTimeMillis(), headers, response.body(), response);
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> CategorySetupCoroutine.Companion.fetchAndBuild(new ValueRef(), this, new ValueRef(), head, cont));
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
    }

    private File file(int index) {
        // The hex digest is always 64 characters, so an entry is the pair of files <digest>.0 and
        // <digest>.1 in cacheDir.
        return new File(cacheDir, ByteString.encodeUtf8(url).sha256().hex() + "." + index);
    }

    private CacheSnapshot readSnapshot() {
        // Only the data file decides a hit. A missing head file is handled later, when
        // toCachedResponse returns null.
        if (cacheDir == null || !file(1).isFile()) {
            return null;
        }
        return new CacheSnapshot(file(0), file(1));
    }

    /** Stores a 200 response's body (which it reads and closes); null when nothing is stored. */
    public CacheSnapshot writeToCache(CacheSnapshot snapshot, ResponseHead cacheResponse, ResponseHead response) throws IOException {
        if (cacheDir == null || response.code != 200 || response.body == null) {
            return null;
        }
        cacheDir.mkdirs();
        File data = file(1);
        // Writing under a .tmp name and then renaming means readSnapshot never sees a partly
        // written body.
        File tmp = new File(cacheDir, data.getName() + ".tmp");
        try (BufferedSink sink = Okio.buffer(Okio.sink(tmp));
             okhttp3.ResponseBody body = (okhttp3.ResponseBody) response.body) {
            sink.writeAll(body.source());
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        // If the rename fails, the body has already been consumed, so nothing is stored and null
        // is returned.
        if (!tmp.renameTo(data)) {
            tmp.delete();
            return null;
        }
        // The head is written after the body, so an entry can exist with a body and no head.
        // Readers of such an entry get null from toCachedResponse.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file(0)))) {
            FontResultCallback.writeResponseHead(response, new LineSink(sink));
        }
        return new CacheSnapshot(file(0), data);
    }

    /** Closes a response that has no body left to read. */
    public static void releaseResponse(ResponseHead response) {
        if (response.body == null && response.delegate instanceof Response) {
            ((Response) response.delegate).close();
        }
    }

    /** The stored response head, or null when the entry has none. */
    public ResponseHead toCachedResponse(CacheSnapshot snapshot) {
        if (!snapshot.metadata.isFile()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(snapshot.metadata))) {
            return FontResultCallback.readResponseHead(new LineSource(source));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public BufferedSource snapshotSource(CacheSnapshot snapshot) throws IOException {
        return Okio.buffer(Okio.source(snapshot.data));
    }

    /** The Content-Type without parameters, or the type of the URL's extension when absent or text/plain. */
    public static String mimeTypeOf(String url, String contentType) {
        // For a URL ending in .png, "text/plain; charset=utf-8" becomes image/png. "image/jpeg;
        // q=1" becomes image/jpeg. A text/plain type with an unknown extension stays text/plain.
        if (contentType == null || contentType.startsWith("text/plain")) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            if (type != null) {
                return type;
            }
        }
        if (contentType == null) {
            return null;
        }
        int semicolon = contentType.indexOf(';');
        return (semicolon < 0 ? contentType : contentType.substring(0, semicolon)).trim();
    }
}
