package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * A flow that collects its upstream again after a failure (the retryWhen operator). Its collect
 * is a state machine whose continuation is LambdaContinuation.
 */
public interface RetryingCollector extends Flow {
}
