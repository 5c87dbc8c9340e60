/*
 * Declares an owner of view models and the store that keeps them by string key. Store wraps a
 * HashMap. put closes any different object it displaces. clear empties the map before closing each
 * former value, so a close that throws still leaves the map empty. Only AutoCloseable values are
 * closed; others are just dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Something that keeps view models (the role of ViewModelStoreOwner): result() is its store, which
 * outlives the owner's views and is cleared when the owner is destroyed for good.
 */
public interface LazyState {
    Store result();

    /** The view models of one owner, by key (the role of ViewModelStore). */
    final class Store {
        private final HashMap<String, Object> map = new HashMap<>();

        public Object get(String key) {
            return this.map.get(key);
        }

        /** Stores a view model; one it replaces is closed. */
        public void put(String key, Object viewModel) {
            Object old = this.map.put(key, viewModel);
            // Putting the same object again under its key does not close it.
            if (old != null && old != viewModel) {
                close(old);
            }
        }

        public java.util.Set<String> keys() {
            return this.map.keySet();
        }

        /** Closes every view model that can be closed, and forgets them all. */
        public void clear() {
            // The copy is needed because clearing the map would also empty the values view that
            // the loop reads.
            ArrayList<Object> viewModels = new ArrayList<>(this.map.values());
            this.map.clear();
            for (Object viewModel : viewModels) {
                close(viewModel);
            }
        }

        private static void close(Object viewModel) {
            if (viewModel instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) viewModel).close();
                } catch (Exception e) {
                    // A checked close failure is rethrown unchecked, which stops clear before any
                    // later values are closed.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
