/*
 * Decodes file-backed results with ImageDecoder, using BitmapFactoryDecoder's sample size, and
 * reports whether the bitmap was sampled down.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import java.io.IOException;

import kotlinx.coroutines.sync.Semaphore;

/** Decodes plain files with ImageDecoder (API 28+); other sources are left to BitmapFactoryDecoder. */
public final class PlatformImageDecoder implements FetchResultDecoder {
    public Semaphore a;

    @Override
    public TransformResult a(FetchResult result, FetchParams options) throws IOException {
        // Returns null without touching the source when there is no file or the platform is older
        // than API 28.
        if (result.file == null || Build.VERSION.SDK_INT < 28) {
            return null;
        }
        // A one-slot array lets the header callback hand its sample size out of the lambda.
        int[] sample = {1};
        Bitmap bitmap;
        try {
            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(result.file), (decoder, info, source) -> {
                sample[0] = BitmapFactoryDecoder.sampleSize(info.getSize().getWidth(), info.getSize().getHeight(), options.size, options.scale);
                decoder.setTargetSampleSize(sample[0]);
                // Software allocation gives a bitmap in ordinary memory rather than a hardware
                // one.
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            });
        } finally {
            // The source is closed whether decoding succeeds or throws.
            result.source.close();
        }
        // The flag is true when the image was sampled down; for example, sample 4 decodes
        // 4000x3000 to about 1000x750.
        return new TransformResult(new BitmapValue(bitmap), sample[0] > 1, result.dataSource, null);
    }
}
