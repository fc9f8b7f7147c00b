package garteto.internal;

import java.security.GeneralSecurityException;

public final class KeyChecks {
    /**
     * The managers here read keys of version 0 only; a version is unsigned, so any other is above it.
     */
    public static void checkVersion(int version) throws GeneralSecurityException {
        if (version != 0) {
            throw new GeneralSecurityException("key has version " + version + "; only keys with version 0 are supported");
        }
    }
}
