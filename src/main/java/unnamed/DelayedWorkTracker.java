/*
 * Holds a log tag and the store, work runner, time provider and pending map that its users share.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = LogTags.withPrefix("DelayedWorkTracker");
    public ProtocolUtil store;
    public WorkRunner workManager;
    public TimeProvider timeProvider;
    public HashMap pending;
}
