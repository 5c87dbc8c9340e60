package unnamed;

/** Loader extras key: whether the service-loaded fetchers and decoders are registered. */
public final class x90 {
    public static final w21 a = new w21(Boolean.TRUE);
}
