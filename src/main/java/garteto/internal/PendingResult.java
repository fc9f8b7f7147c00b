/*
 * A ListenableFuture that forwards every call to the future it wraps and adds nothing; the future
 * is given through the constructor.
 */
package garteto.internal;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class PendingResult<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    public PendingResult(ListenableFuture<V> future) {
        super(future);
    }
}
