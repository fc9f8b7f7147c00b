package garteto.internal;

/**
 * The primitive type that XChaCha20Poly1305KeyManager's primitive factory is built for.
 */
public interface AeadPrimitive {
}
