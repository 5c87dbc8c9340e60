package unnamed;

public final class NoOpSingleton extends SingletonBase {
    /**
     * Single shared instance. This class adds no state of its own.
     */
    public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
