/*
 * A final class with no fields; it is the format type parameter of the ChaCha key factory.
 */
package garteto.internal;

public final class XChaCha20Poly1305KeyFormatProto {
}
