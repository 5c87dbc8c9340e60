package unnamed;

import java.util.Map;
import java.util.WeakHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A view model's own coroutine scope (androidx viewModelScope): made on first use, then the same
 * for that view model; on the main thread, and one failing child does not cancel the others.
 */
public final class gj1 {
    private static final Map<Object, CoroutineScope> scopes = new WeakHashMap<>();

    private gj1() {
    }

    public static CoroutineScope a(Object viewModel) {
        synchronized (scopes) {
            CoroutineScope scope = scopes.get(viewModel);
            if (scope == null) {
                scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
                scopes.put(viewModel, scope);
            }
            return scope;
        }
    }
}
