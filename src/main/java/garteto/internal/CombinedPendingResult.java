package garteto.internal;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs the callable on the executor once all the results are done (Guava's future combiner). With
 * the flag set all of them must succeed, else a failed one fails this result.
 */
public final class CombinedPendingResult<C> extends PendingResult<C> {
    public CombinedPendingResult(PendingResultList<? extends PendingResult<?>> results, boolean ordered, Executor executor, Callable<C> callable) {
        super((ordered ? Futures.whenAllSucceed(results) : Futures.whenAllComplete(results)).call(callable, executor));
    }
}
