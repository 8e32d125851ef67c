/*
 * Returns one shared empty sequence instead of a new one on each call.
 */
package immutable;

public final class ImmutableSeqs {
    private static final ImmutableSeq EMPTY = new ImmutableSeq();

    public static ImmutableSeq empty() {
        return EMPTY;
    }
}
