package unnamed;

/**
 * Download state of an enclosure: NotDownloaded, Downloading (progress 0..1) or stored
 * (TypefaceCallback.INSTANCE, the file is in the cache).
 */
public abstract class CollectionUtils {
    public static final class NotDownloaded extends CollectionUtils {
        public static final NotDownloaded INSTANCE = new NotDownloaded();
    }

    public static final class Downloading extends CollectionUtils {
        public final double progress;

        public Downloading(double progress) {
            this.progress = progress;
        }
    }
}
