/*
 * Java-callable forms of the coroutine builders, with Kotlin's default-argument masks resolved by
 * hand. They come with a lifecycle scope lookup and a conversion of a finished job state into a
 * Result value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * The coroutine builders as the code calls them (kotlinx launch, async, withContext with their
 * default-argument masks) and the lifecycle scope of an owner.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** launch; mask bit 1 leaves context empty, bit 2 leaves start DEFAULT. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // A null context is treated like a set mask bit. Example: mask 3 runs launch(scope,
        // EmptyCoroutineContext, DEFAULT, block) whatever context and start are passed.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /** async with the same masks as launch. */
    public static Deferred async(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Same defaulting as launch; the returned Deferred later holds the block's result or
        // failure.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.async(scope, context, start, block);
    }

    /** Suspend: runs block in context and returns its result, or COROUTINE_SUSPENDED. */
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // When this returns the suspended marker, the caller must return it too and is resumed
        // later through continuation.
        return BuildersKt.withContext(context, block, continuation);
    }

    /** The owner's lifecycle scope: main thread, cancelled when the owner is destroyed. */
    public static CoroutineScope scopeOf(LifecycleOwner owner) {
        return owner.getLifecycle().getCoroutineScope();
    }

    /** A job's final state as a Result value: a CompletedExceptionally becomes a failure. */
    public static Object recoverResult(Object state) {
        // Any other state, null included, passes through as a success value. Example: a
        // CompletedExceptionally with cause e becomes a failed Result whose exceptionOrNull is e.
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }
}
