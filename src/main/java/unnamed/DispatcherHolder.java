package unnamed;

public abstract class DispatcherHolder {
    public static final TaskDispatcher dispatcher;

    static {
        DefaultTaskDispatcher defaultDispatcher = DefaultTaskDispatcher.instance;
        // If requireValid throws here, class initialisation fails and dispatcher is never
        // assigned.
        ContentType.requireValid(3, defaultDispatcher);
        dispatcher = defaultDispatcher;
    }
}
