package app.play.services;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** The known certificates, read from the resources cert0.der and cert1.der beside this class. */
public final class CertificateRegistry {
    public static GoogleCertificate primaryCertificate;
    public static GoogleCertificate secondaryCertificate;

    /**
     * Runs once: the null check under the class lock skips later calls.
     */
    public static synchronized void init(Context context) {
        if (primaryCertificate == null) {
            // Only the first 25 bytes are kept; a shorter file is padded with zeros.
            primaryCertificate = new PrefixedCertificate(0, Arrays.copyOf(read(0), 25));
            secondaryCertificate = new PrefixedCertificate(1, Arrays.copyOf(read(1), 25));
        }
    }

    /** The full bytes of known certificate index. */
    static byte[] read(int index) {
        // A missing resource gives a null stream, and then a NullPointerException rather than
        // IllegalStateException.
        try (InputStream in = CertificateRegistry.class.getResourceAsStream("cert" + index + ".der")) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
