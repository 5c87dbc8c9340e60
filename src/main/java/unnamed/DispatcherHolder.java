package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class DispatcherHolder {
    public static final Function3 dispatcher;

    static {
        DefaultTaskDispatcher defaultDispatcher = DefaultTaskDispatcher.instance;
        // If the arity check throws here, class initialisation fails and dispatcher is never
        // assigned.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(defaultDispatcher, 3);
        dispatcher = defaultDispatcher;
    }
}
