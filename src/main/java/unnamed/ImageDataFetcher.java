/*
 * One class stands for many fetchers, each picked by kind. a handles in-memory data directly and
 * passes everything else, as an ImageUri, to fetchUri. fetchUri reads the URI's scheme and returns
 * null when the scheme belongs to another kind; otherwise it opens a stream and wraps it in a
 * FetchResult with a MIME type and a DataOrigin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;

import okio.Buffer;
import okio.Okio;

/**
 * Fetcher factories; each returns a FetchResult or an image, or null when the data is not its kind:
 * 0 asset, 4 content, 5 jar, 7 file, 8 data:, 9 resource and 10 http(s) URIs; 1 Bitmap, 2 byte[],
 * 3 ByteBuffer, 6 Drawable.
 */
public final class ImageDataFetcher {
    public final int kind;

    public ImageDataFetcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 1, 2, 3 and 6 never return null: they rely on the data's type, and a wrong type throws
     * ClassCastException.
     */
    public Object a(Object data, FetchParams options, ImageLoaderImpl loader) throws IOException {
        switch (kind) {
            case 1:
                return new BitmapValue((Bitmap) data);
            case 2:
                // The byte array is written into a fresh okio Buffer and counted as MEMORY.
                return new FetchResult(new Buffer().write((byte[]) data), null, DataOrigin.MEMORY);
            case 3: {
                Buffer buffer = new Buffer();
                // slice() covers the bytes from the current position to the limit, so reading them
                // leaves the caller's ByteBuffer position unchanged.
                buffer.write(((ByteBuffer) data).slice());
                return new FetchResult(buffer, null, DataOrigin.MEMORY);
            }
            case 6:
                return data;
            default:
                return fetchUri((ImageUri) data, options, loader);
        }
    }

    private Object fetchUri(ImageUri data, FetchParams options, ImageLoaderImpl loader) throws IOException {
        Uri uri = data.uri();
        String scheme = uri.getScheme();
        List<String> segments = uri.getPathSegments();
        boolean asset = "file".equals(scheme) && !segments.isEmpty() && segments.get(0).equals("android_asset");
        InputStream stream;
        switch (kind) {
            case 0:
                if (!asset) {
                    return null;
                }
                String path = String.join("/", segments.subList(1, segments.size()));
                stream = options.context.getAssets().open(path);
                return result(stream, RemoteImageFetcher.mimeTypeOf(path, null), DataOrigin.DISK);
            case 4:
                if (!"content".equals(scheme)) {
                    return null;
                }
                stream = options.context.getContentResolver().openInputStream(uri);
                // A null stream from the content resolver is turned into an IOException, so
                // callers see a single failure type.
                if (stream == null) {
                    throw new IOException("Unable to open '" + uri + "'.");
                }
                return result(stream, options.context.getContentResolver().getType(uri), DataOrigin.DISK);
            case 5:
                if (!"jar".equals(scheme)) {
                    return null;
                }
                // The whole URI string goes to java.net.URL, whose jar handler opens the entry
                // inside the archive.
                return result(new URL(data.a).openStream(), RemoteImageFetcher.mimeTypeOf(data.a, null), DataOrigin.DISK);
            case 7:
                if (!"file".equals(scheme) || asset) {
                    return null;
                }
                File file = new File(uri.getPath());
                // The MIME type comes from the extension of the URI string, and the File is also
                // kept on the result.
                FetchResult fileResult = new FetchResult(Okio.buffer(Okio.source(file)),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(data.a)), DataOrigin.DISK);
                fileResult.file = file;
                return fileResult;
            case 8: {
                if (!"data".equals(scheme)) {
                    return null;
                }
                int comma = data.a.indexOf(',');
                // The header is the text between 'data:' (5 characters) and the first comma;
                // Math.max stops substring from failing when there is no comma, and the check
                // below then throws. E.g. 'data:image/png;base64,AAAA' gives the header
                // 'image/png;base64'.
                String head = data.a.substring(5, Math.max(comma, 5));
                // Only base64 data URIs are accepted; without ';base64' or a comma, an IOException
                // is thrown.
                if (comma < 0 || !head.endsWith(";base64")) {
                    throw new IOException("invalid data URI");
                }
                // Android's Base64.decode throws IllegalArgumentException, not IOException, on
                // malformed input.
                byte[] bytes = Base64.decode(data.a.substring(comma + 1), Base64.DEFAULT);
                // Cutting the 7-character ';base64' leaves the MIME type, e.g. 'image/png'.
                return new FetchResult(new Buffer().write(bytes), head.substring(0, head.length() - 7), DataOrigin.MEMORY);
            }
            case 9: {
                if (!"android.resource".equals(scheme)) {
                    return null;
                }
                int id = Integer.parseInt(uri.getLastPathSegment());
                stream = options.context.getResources().openRawResource(id);
                return result(stream, null, DataOrigin.DISK);
            }
            default:
                if (!"http".equals(scheme) && !"https".equals(scheme)) {
                    return null;
                }
                // A disk cache folder is passed only when loader.a.b.f is set; otherwise
                // RemoteImageFetcher gets null.
                File dir = loader.a.b.f ? (File) loader.a.e.getValue() : null;
                return new RemoteImageFetcher(data.a, dir).fetch();
        }
    }

    private static FetchResult result(InputStream stream, String mimeType, DataOrigin origin) {
        // Wraps the stream in an okio buffered source for the FetchResult.
        return new FetchResult(Okio.buffer(Okio.source(stream)), mimeType, origin);
    }
}
