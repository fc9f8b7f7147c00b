/*
 * Base for key managers. It holds the key message class and a primitive factory typed as Object.
 * Subclasses must name the key type, the material type and the factory, and must validate keys and
 * parse them from ByteData.
 */
package garteto.internal;

import java.security.GeneralSecurityException;

public abstract class KeyManagerBase {
    public final Class<? extends ProtoMessage> keyClass;
    public final Object primitiveFactory;

    public KeyManagerBase(Class<? extends ProtoMessage> keyClass, Object primitiveFactory) {
        this.keyClass = keyClass;
        this.primitiveFactory = primitiveFactory;
    }

    public abstract String getKeyType();

    public abstract KeyDataProto.MaterialType keyMaterialType();

    public abstract KeyFactoryBase<?, ?> keyFactory();

    public abstract void validateKey(ProtoMessage message) throws GeneralSecurityException;

    public abstract ProtoMessage parseKey(ByteData data);
}
