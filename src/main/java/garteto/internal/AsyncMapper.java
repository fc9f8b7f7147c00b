/*
 * Maps one object to a PendingResult whose value may arrive later.
 */
package garteto.internal;

public interface AsyncMapper {
    PendingResult map(Object o);
}
