/*
 * Reads the source twice. A bounds-only decode of a peeked stream gets the image size without
 * consuming data. A full decode of the real stream then applies the sample size and the preferred
 * config. The source is closed whether decoding succeeds or throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import kotlinx.coroutines.sync.Semaphore;

/** Decodes with BitmapFactory, sampled down towards the requested size. a limits parallel decodes. */
public final class BitmapFactoryDecoder implements FetchResultDecoder {
    public Semaphore a;
    public ExifOrientationPolicy b;

    @Override
    public TransformResult a(FetchResult result, FetchParams options) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(result.source.peek().inputStream(), null, o);
        o.inJustDecodeBounds = false;
        // Bounds that are not positive mean the header could not be read; inSampleSize then stays
        // 0, which BitmapFactory treats as 1, and the result is not marked as sampled.
        if (o.outWidth > 0 && o.outHeight > 0) {
            o.inSampleSize = sampleSize(o.outWidth, o.outHeight, options.size, options.scale);
        }
        Object config = options.extras.data.get(OptionExtras.bitmapConfig);
        o.inPreferredConfig = (Bitmap.Config) (config != null ? config : OptionExtras.bitmapConfig.d);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(result.source.inputStream(), null, o);
        } finally {
            result.source.close();
        }
        if (bitmap == null) {
            throw new IOException("BitmapFactory returned a null bitmap: the data is not an image it can decode.");
        }
        return new TransformResult(new BitmapValue(bitmap), o.inSampleSize > 1, result.dataSource, null);
    }

    /**
     * The largest power of two that keeps the image at least the requested size: on both sides
     * for FILL, on one for FIT. The target comes from FontResultCallback.packDimensions.
     */
    static int sampleSize(int width, int height, TargetSize size, ScaleMode scale) {
        long dst = FontResultCallback.packDimensions(width, height, size, scale, (TargetSize) RequestExtras.maxSize.d);
        // packDimensions returns the target width in the high 32 bits and the height in the low 32
        // bits.
        int dstWidth = (int) (dst >> 32);
        int dstHeight = (int) dst;
        // If the target is 1000x1000, a 4000x3000 image gives 4 for the width and
        // highestOneBit(3)=2 for the height: FILL takes 2 and FIT takes 4. A target larger than
        // the image gives 0, which is raised to 1.
        int w = Integer.highestOneBit(width / dstWidth);
        int h = Integer.highestOneBit(height / dstHeight);
        return Math.max(1, scale == ScaleMode.FILL ? Math.min(w, h) : Math.max(w, h));
    }
}
