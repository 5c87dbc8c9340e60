package unnamed;

/**
 * Singleton context whose dispatcher is always Dispatchers.DEFAULT.
 */
public final class DefaultDispatcherProvider implements CoroutineContext {
    public static final DefaultDispatcherProvider INSTANCE = new DefaultDispatcherProvider();

    @Override
    public final CoroutineScope2 getDispatcher() {
        return Dispatchers.DEFAULT;
    }
}
