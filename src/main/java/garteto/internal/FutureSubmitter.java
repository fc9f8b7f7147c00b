/*
 * Holds a list of pending results and an ordered flag, and on each submit combines them with the
 * given callable and executor into a new CombinedPendingResult.
 */
package garteto.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class FutureSubmitter<V> {
    public final boolean ordered;
    public final PendingResultList<PendingResult<? extends V>> futureFactories;

    public final <C> PendingResult<C> submit(Callable<C> callable, Executor executor) {
        // Each call builds a fresh combined result, but all of them share the same captured list
        // and flag.
        return new CombinedPendingResult<>(this.futureFactories, this.ordered, executor, callable);
    }

    public FutureSubmitter(boolean ordered, PendingResultList futureFactories, CombinerAccess access) {
        this.ordered = ordered;
        this.futureFactories = futureFactories;
    }
}
