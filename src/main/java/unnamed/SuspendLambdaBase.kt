/*
 * Lets Java-style classes act as Kotlin suspend lambdas: create delegates to l and invokeSuspend
 * to n.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation


/**
 * Base of the suspend lambdas written as classes: g is invoke, l(completion, value) is create
 * and n is invokeSuspend. The real SuspendLambda runs the state machine, so a subclass passed to
 * launch or withContext is created, resumed and completed by kotlinx like a compiled lambda.
 * Written in Kotlin so that Kotlin subclasses see invokeSuspend implemented; n receives the raw
 * result value (the value itself or a Result failure box), as compiled lambdas do.
 */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion), TwoArgFunction {

    /** create: a fresh copy bound to completion, holding value as its receiver or argument. */
    abstract fun l(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    /** invokeSuspend: one step of the state machine. */
    abstract fun n(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        l(completion as Continuation<Any?>, value) as Continuation<Unit>

    /**
     * Result.value gives n the raw boxed value, whether success or failure.
     */
    final override fun invokeSuspend(result: kotlin.Result<Any?>): Any? = n(result.value)
}
