package garteto.internal;

/**
 * The extensions that a parse may recognize; only the empty registry is used.
 */
public final class ParseRegistry {
    private static final ParseRegistry EMPTY = new ParseRegistry();

    public static ParseRegistry emptyRegistry() {
        return EMPTY;
    }
}
