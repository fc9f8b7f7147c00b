/*
 * Key manager for XChaCha20-Poly1305 keys. It reports the key type URL, marks the key material as
 * symmetric, supplies a proto key factory for the key format, and builds AEAD primitives through
 * the factory passed to the base class. Validation checks the key version and requires a 32-byte
 * key value.
 */
package garteto.internal;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305KeyManager extends KeyManagerBase {
    public XChaCha20Poly1305KeyManager() {
        super(XChaCha20Poly1305KeyProto.class, new XChaCha20Poly1305PrimitiveFactory(AeadPrimitive.class));
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public final KeyDataProto.MaterialType keyMaterialType() {
        return KeyDataProto.MaterialType.SYMMETRIC;
    }

    @Override
    public final KeyFactoryBase<XChaCha20Poly1305KeyFormatProto, XChaCha20Poly1305KeyProto> keyFactory() {
        return new XChaCha20Poly1305ProtoKeyFactory(this, XChaCha20Poly1305KeyFormatProto.class);
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        XChaCha20Poly1305KeyProto key = (XChaCha20Poly1305KeyProto) message;
        KeyChecks.checkVersion(key.version);
        // XChaCha20-Poly1305 uses a 256-bit key, so a value of any other length, such as 16 bytes,
        // is rejected.
        if (key.keyValue.size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public final ProtoMessage parseKey(ByteData data) {
        // Parsing uses an empty registry, so only the key message's own fields are read.
        ParseRegistry registry = ParseRegistry.emptyRegistry();
        return (XChaCha20Poly1305KeyProto) ProtoMessageBase.parse(XChaCha20Poly1305KeyProto.DEFAULT_INSTANCE, data, registry);
    }
}
