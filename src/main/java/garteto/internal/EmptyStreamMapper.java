/*
 * Mapper that casts its input to an InputStream, which fails on other types, and returns
 * PendingResults.of(null) without reading the stream.
 */
package garteto.internal;

import java.io.InputStream;

public final class EmptyStreamMapper implements AsyncMapper {
    public static final AsyncMapper INSTANCE = new EmptyStreamMapper();

    @Override
    public final PendingResult map(Object o) {
        InputStream input = (InputStream)o;
        return garteto.common.PendingResults.of(null);
    }
}
