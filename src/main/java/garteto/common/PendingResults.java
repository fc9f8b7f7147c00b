/*
 * Wraps a value that is already known in a PendingResult that is complete from the start.
 */
package garteto.common;

import com.google.common.util.concurrent.Futures;

import garteto.internal.PendingResult;

public final class PendingResults {
    public static <V> PendingResult<V> of(V value) {
        return new PendingResult<>(Futures.immediateFuture(value));
    }
}
