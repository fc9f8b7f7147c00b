/*
 * Mutable holder for an endpoint, header value lists keyed by name, a version and an expiry value.
 */
package garteto.internal;

import java.util.List;
import java.util.Map;

public final class ConfigSnapshot {
    public String endpoint;
    public Map<String, List<String>> headers;
    public int version;
    public long expiresAt;
}
