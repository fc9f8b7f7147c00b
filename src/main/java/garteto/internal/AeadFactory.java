/*
 * Builds a new ContextHolder on each get call, wrapping whatever SharedContext the provider
 * returns at that moment.
 */
package garteto.internal;

public final class AeadFactory implements ComponentFactory {
    public final ValueProvider<SharedContext> provider;

    public AeadFactory(ValueProvider<SharedContext> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ContextHolder(this.provider.get());
    }
}
