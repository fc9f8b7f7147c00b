/*
 * Base for key factories that keeps the format Class; K appears only as a type parameter.
 */
package garteto.internal;

public abstract class KeyFactoryBase<F, K> {
    public final Class<F> formatClass;

    public KeyFactoryBase(Class<F> formatClass) {
        this.formatClass = formatClass;
    }
}
