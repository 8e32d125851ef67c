/*
 * Caching certificate tagged with an integer index, whose reference starts as the empty reference.
 */
package app.play.services;

public final class PrefixedCertificate extends CachingCertificate {
    public final int index;

    public PrefixedCertificate(final int n, final byte[] array) {
        super(array);
        this.index = n;
        this.reference = CachingCertificate.EMPTY_REFERENCE;
    }
}
