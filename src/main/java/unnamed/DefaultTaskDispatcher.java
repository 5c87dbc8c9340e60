/*
 * Singleton function object that calls emit on whichever collector it is given, so the collector
 * can be chosen per call instead of being bound once.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The function reference FlowCollector::emit as a three-argument function (collector, value,
 * continuation), as kotlinx's SafeCollector keeps it.
 */
public final class DefaultTaskDispatcher extends FunctionReferenceImpl implements Function3 {
    public static final DefaultTaskDispatcher instance = new DefaultTaskDispatcher();

    private DefaultTaskDispatcher() {
        // Arity 3 counts the receiver as well; the name and JVM signature identify emit for
        // reflection.
        super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object collector, Object value, Object continuation) {
        // The result may be COROUTINE_SUSPENDED and is returned unchanged.
        return ((FlowCollector<Object>) collector).emit(value, (Continuation<? super kotlin.Unit>) continuation);
    }
}
