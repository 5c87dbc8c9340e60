/*
 * Abstract source with a timestamp, a store and a bind operation, plus one shared default instance
 * that the static initializer builds once.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class DataSource {
    public static final DefaultDataSource instance;

    static {
        ByteString baseSource = ByteString.EMPTY;
        DefaultDataSource defaultDataSource = new DefaultDataSource();
        defaultDataSource.base = baseSource;
        // The store-store fence orders the write of base before the instance is published in the
        // static field.
        VarHandle.storeStoreFence();
        instance = defaultDataSource;
    }

    public abstract long getTimestamp();

    public abstract MediaType getStore();

    public abstract void bind(BindTarget bindTarget);
}
