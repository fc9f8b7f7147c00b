/*
 * A key factory typed with the ChaCha key format and key message classes, keeping a reference back
 * to the manager that created it.
 */
package garteto.internal;

public final class XChaCha20Poly1305ProtoKeyFactory extends KeyFactoryBase<XChaCha20Poly1305KeyFormatProto, XChaCha20Poly1305KeyProto> {
    public final XChaCha20Poly1305KeyManager manager;

    public XChaCha20Poly1305ProtoKeyFactory(XChaCha20Poly1305KeyManager manager, Class<XChaCha20Poly1305KeyFormatProto> formatClass) {
        super(formatClass);
        this.manager = manager;
    }
}
