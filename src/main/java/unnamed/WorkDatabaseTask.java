/*
 * Bound no-argument function whose variant chooses the action on its receiver. Variant 0 reports
 * whether an EntriesFragment's binding is set, variants 1 and 2 invalidate an Invalidatable, and
 * any other value shuts down a WorkDatabase by cancelling its coroutine scope, calling g and
 * closing its connection pool. Any throwable, checked or not, is rethrown unchanged.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class WorkDatabaseTask extends FunctionReferenceImpl implements Initializer {
    public final int variant;

    /**
     * The first six arguments go to FunctionReferenceImpl unchanged; the last one selects the
     * variant.
     */
    public WorkDatabaseTask(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.variant = i3;
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        try {
            int i = this.variant;
            Unit unit = Unit.INSTANCE;
            Object obj = this.receiver;
            switch (i) {
                case 0:
                    // True only while the fragment's binding is set.
                    return ((EntriesFragment) obj).binding != null;
                case 1:
                    ((Invalidatable) obj).invalidate();
                    return unit;
                case 2:
                    ((Invalidatable) obj).invalidate();
                    return unit;
                default:
                    WorkDatabase workDatabase = (WorkDatabase) obj;
                    CoroutineScope scope = workDatabase.a;
                    if (scope == null) {
                        // An unset scope throws an error that names the field, so none of the
                        // shutdown steps run; the throw null after it only ends the branch.
                        LangUtils.throwUninitialized("coroutineScope");
                        throw null;
                    }
                    CoroutineScopeKt.cancel(scope, null);
                    workDatabase.g();
                    DbConnectionManager connectionManager = workDatabase.d;
                    if (connectionManager == null) {
                        // Reached after the scope is cancelled and g has run, so a missing manager
                        // stops only the pool close.
                        LangUtils.throwUninitialized("connectionManager");
                        throw null;
                    }
                    connectionManager.pool.close();
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave invoke, which declares none, without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
