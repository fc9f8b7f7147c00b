/*
 * An ArrayList with no added members; CombinedPendingResult takes its inputs as one.
 */
package garteto.internal;

import java.util.ArrayList;

public final class PendingResultList<E> extends ArrayList<E> {
}
