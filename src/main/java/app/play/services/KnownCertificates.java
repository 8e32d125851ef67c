/*
 * Holds the two registry certificates that package signatures are matched against.
 */
package app.play.services;

public abstract class KnownCertificates {

    public static final GoogleCertificate[] certificates = {
            CertificateRegistry.primaryCertificate, CertificateRegistry.secondaryCertificate
    };
}
