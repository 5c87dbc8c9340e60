package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The invalidation tracker's refresh hooks (refresh scheduled, refresh completed), as
 * TransactionRunner names them; WorkManager's database is never opened here, so none is made.
 */
public abstract class DocumentBuilderFactoryInitializer implements Function0<Unit> {
}
