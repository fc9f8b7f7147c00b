/*
 * Holds only the Class object for AeadPrimitive that is given to the constructor.
 */
package garteto.internal;

public final class XChaCha20Poly1305PrimitiveFactory {
    public final Class<AeadPrimitive> primitiveClass;

    public XChaCha20Poly1305PrimitiveFactory(Class<AeadPrimitive> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }
}
