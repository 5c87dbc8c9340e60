package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import kotlinx.coroutines.sync.Semaphore;

/** Decodes with BitmapFactory, sampled down towards the requested size. a limits parallel decodes. */
public final class xa implements tl {
    public Semaphore a;
    public my b;

    @Override
    public TransformResult a(FetchResult result, FetchParams options) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(result.source.peek().inputStream(), null, o);
        o.inJustDecodeBounds = false;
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
     * for FILL, on one for FIT. An undefined side counts as the image's own.
     */
    static int sampleSize(int width, int height, TargetSize size, ScaleMode scale) {
        int dstWidth = size.width instanceof FixedDimension ? ((FixedDimension) size.width).px : width;
        int dstHeight = size.height instanceof FixedDimension ? ((FixedDimension) size.height).px : height;
        int w = Integer.highestOneBit(width / dstWidth);
        int h = Integer.highestOneBit(height / dstHeight);
        return Math.max(1, scale == ScaleMode.FILL ? Math.min(w, h) : Math.max(w, h));
    }
}
