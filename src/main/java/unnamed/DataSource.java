package unnamed;

import java.lang.invoke.VarHandle;

public abstract class DataSource {
    public static final DefaultDataSource instance;

    static {
        BaseSource baseSource = BaseSource.shared;
        DefaultDataSource defaultDataSource = new DefaultDataSource();
        defaultDataSource.base = baseSource;
        // The fence orders the base write before instance is published, so a thread reading
        // instance sees base set.
        VarHandle.storeStoreFence();
        instance = defaultDataSource;
    }

    public abstract long getTimestamp();

    public abstract RecordStore getStore();

    public abstract void bind(BindTarget bindTarget);
}
