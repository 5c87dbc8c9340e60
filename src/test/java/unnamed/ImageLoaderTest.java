/*
 * Loads images through the app's image loader from an in-process HTTP server and checks sizing,
 * caching and error reporting. It also checks the pure helpers that size a view and pick a decode
 * sample size. load() builds one request with an ImageView target, a fixed 800 by 800 size and a
 * listener that records each outcome in events. It then enqueues the request on the shared loader
 * instance and pumps the main looper until an event arrives. The test reads events by index, so
 * each load must add exactly one entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * A success adds the loaded image and a failure adds the Throwable, in the order the loads
     * finish.
     */
    private final List<Object> events = new ArrayList<>();

    private void load(Context context, ImageView view, String url) throws Exception {
        PictureRequestBuilder builder = new PictureRequestBuilder(context);
        builder.data = url;
        PictureTarget target = new PictureTarget();
        target.imageView = view;
        builder.target = target;
        builder.sizeSource = new FixedSizeSource(new TargetSize(FixedDimension.of(800), FixedDimension.of(800)));
        builder.listener = new StepTarget.Listener() {
            public void onSuccess(StepTarget request, Object image) { events.add(image); }
            public void onError(StepTarget request, Throwable error) { events.add(error); }
        };
        int before = events.size();
        SingletonHolder.getInstance(context).enqueue(builder.build());
        // Waits up to 1000 rounds of idling the main looper and sleeping 10 ms. On timeout it
        // returns without failing, which leaves the caller's assertions to fail.
        for (int i = 0; i < 1000 && events.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void urlLoadsIntoImageViewIsCachedAndMissingImageReportsError() throws Exception {
        BufferedImage png = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(png, "png", bytes);
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /a.png is found and counted. Any other path gets a 404 with length -1, which
            // tells HttpServer to send no body.
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            if (found) {
                hits.incrementAndGet();
            }
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.size() : -1);
            if (found) {
                exchange.getResponseBody().write(bytes.toByteArray());
            }
            exchange.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The nanoTime query makes the URL new on each run, so nothing the shared loader
            // cached earlier can satisfy the first load.
            String url = base + "/a.png?" + System.nanoTime();
            ImageView view = new ImageView(context);

            load(context, view, url);
            BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
            // 1600x1200 fitted into 800x800 is sampled by 2.
            assertEquals(800, drawable.getBitmap().getWidth());
            assertEquals(600, drawable.getBitmap().getHeight());
            // The listener must receive the same Bitmap object that the view shows.
            assertSame(drawable.getBitmap(), ((BitmapValue) events.get(0)).bitmap);

            load(context, new ImageView(context), url);
            // The second load of the same URL, into a fresh view, never reaches the server, so it
            // must come from the loader's cache.
            assertEquals(1, hits.get());

            load(context, view, base + "/missing.png");
            // events.get(2) is the failed load: its IOException message must name the 404 status,
            // and the view that showed a.png must be left without a drawable.
            assertTrue(String.valueOf(events.get(2)), events.get(2) instanceof java.io.IOException);
            assertTrue(((Throwable) events.get(2)).getMessage().contains("404"));
            assertNull(view.getDrawable());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void viewDimensionComesFromLayoutParamsThenViewSizeMinusPadding() {
        // -2 and -1 are LayoutParams.WRAP_CONTENT and MATCH_PARENT. Wrap gives no fixed size. A
        // fixed 300 minus padding 32 gives 268. Match parent uses the view's size, so 100 minus 20
        // gives 80. Match parent with a size of 0 gives null.
        assertSame(UndefinedDimension.INSTANCE, ImageViewSizeSource.resolveDimension(-2, 500, 10));
        assertEquals(FixedDimension.of(268), ImageViewSizeSource.resolveDimension(300, 500, 32));
        assertEquals(FixedDimension.of(80), ImageViewSizeSource.resolveDimension(-1, 100, 20));
        assertNull(ImageViewSizeSource.resolveDimension(-1, 0, 0));
        TargetSize width = new TargetSize(FixedDimension.of(800), UndefinedDimension.INSTANCE);
        // Worked cases: 4000x3000 into a width of 800 samples by 4, a 1000-wide decode. 1600x1200
        // filling 800x300 samples by 2, giving 800x600, which still covers both sides. 100x100 is
        // already under the target and stays at 1.
        assertEquals(4, BitmapFactoryDecoder.sampleSize(4000, 3000, width, ScaleMode.FIT));
        assertEquals(2, BitmapFactoryDecoder.sampleSize(1600, 1200, new TargetSize(FixedDimension.of(800), FixedDimension.of(300)), ScaleMode.FILL));
        assertEquals(1, BitmapFactoryDecoder.sampleSize(100, 100, width, ScaleMode.FIT));
    }
}
