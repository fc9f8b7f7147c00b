/*
 * Holds one SharedContext, fixed at construction because the field is final.
 */
package garteto.internal;

public final class ContextHolder {
    public final SharedContext context;

    public ContextHolder(SharedContext context) {
        this.context = context;
    }
}
