package app.play.services;

import java.lang.ref.WeakReference;

/** Holds the full certificate bytes weakly; reads them again from the registry once cleared. */
public abstract class CachingCertificate extends GoogleCertificate {
    /**
     * A shared reference to nothing: get() returns null, so the first read loads from the
     * registry.
     */
    public static final WeakReference<byte[]> EMPTY_REFERENCE = new WeakReference<>(null);
    public WeakReference<byte[]> reference;

    public CachingCertificate(byte[] prefix) {
        super(prefix);
    }

    /**
     * Synchronized so that concurrent callers do not each read the resource.
     */
    @Override
    public final synchronized byte[] getCertificateBytes() {
        byte[] bytes = reference.get();
        if (bytes == null) {
            // PrefixedCertificate is the only subclass; its index names the registry entry.
            bytes = CertificateRegistry.read(((PrefixedCertificate) this).index);
            // Weak, so the bytes can be collected once no caller holds them.
            reference = new WeakReference<>(bytes);
        }
        return bytes;
    }
}
