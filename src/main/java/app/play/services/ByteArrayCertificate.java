package app.play.services;

import java.util.Arrays;

/**
 * The prefix feeds the hash while the full signature is kept for equality.
 */
public final class ByteArrayCertificate extends GoogleCertificate {
    public final byte[] bytes;

    public ByteArrayCertificate(final byte[] bytes) {
        // Shorter arrays are zero-padded to 25 bytes and longer ones truncated, only for the hash.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
