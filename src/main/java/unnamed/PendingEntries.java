/*
 * Collects titles of new entries across syncs and hands each out once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Titles of new entries waiting for the sync notification; pending() takes them. */
public final class PendingEntries {
    private final ArrayList<String> titles = new ArrayList<>();

    public synchronized void add(List<String> added) {
        this.titles.addAll(added);
    }

    /**
     * Copy and clear happen under one lock, so a concurrent add lands wholly before or after. For
     * example, after adds of [A] and [B, C], pending gives all three, and a second call gives an
     * empty list.
     */
    public synchronized List<String> pending() {
        List<String> taken = new ArrayList<>(this.titles);
        this.titles.clear();
        return taken;
    }
}
