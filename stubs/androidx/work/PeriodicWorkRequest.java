// Stand-in for androidx.work.PeriodicWorkRequest: a worker class run once every interval. The real
// library raises intervals below 15 minutes to 15 minutes; this stand-in keeps them as given.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest {
    private final UUID id = UUID.randomUUID();
    final Class<? extends Worker> workerClass;
    final long intervalMillis;

    PeriodicWorkRequest(Class<? extends Worker> workerClass, long intervalMillis) {
        this.workerClass = workerClass;
        this.intervalMillis = intervalMillis;
    }

    public UUID getId() {
        return id;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private final long intervalMillis;

        public Builder(Class<? extends Worker> workerClass, long repeatInterval, TimeUnit unit) {
            // A zero or negative interval throws here, whereas the library raises it to its
            // 15-minute minimum with a warning.
            if (repeatInterval <= 0) {
                throw new IllegalArgumentException("repeat interval must be positive");
            }
            this.workerClass = workerClass;
            this.intervalMillis = unit.toMillis(repeatInterval);
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(workerClass, intervalMillis);
        }
    }
}
