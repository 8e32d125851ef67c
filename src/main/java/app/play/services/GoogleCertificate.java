/*
 * Certificate whose identity is keyed by a hash of 25 bytes, while subclasses supply the full
 * bytes through getCertificateBytes. equals compares the stored hashes first and only then the
 * full byte arrays, so hashCode and equals agree. It extends BinderStub under the ICertData
 * descriptor.
 */
package app.play.services;

import android.os.RemoteException;
import android.util.Log;

import internal.BinderStub;
import internal.CertData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import wrappers.WrappedObject;

public abstract class GoogleCertificate extends BinderStub implements CertData {
    public final int bytesHash;

    public GoogleCertificate(final byte[] array) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // Any length other than 25 throws IllegalArgumentException; ByteArrayCertificate meets
        // this by passing a 25-byte copy.
        if (array.length == 25) {
            this.bytesHash = Arrays.hashCode(array);
            return;
        }
        throw new IllegalArgumentException();
    }

    public static byte[] toLatin1Bytes(final String s) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte and is a standard charset, so the
            // AssertionError path is not expected to run.
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            throw new AssertionError((Object) ex);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof CertData)) {
            return false;
        }
        try {
            // keeps the checked catch below legal
            if (false) {
                throw (RemoteException) null;
            }
            final CertData other = (CertData) obj;
            // The hash check rejects most mismatches before any array comparison.
            if (((GoogleCertificate) other).bytesHash != this.bytesHash) {
                return false;
            }
            final byte[] certificateBytes = ((GoogleCertificate) other).getCertificateBytes();
            byte[] array = (byte[]) WrappedObject.unwrap(new WrappedObject(certificateBytes));
            // Equal hashes do not prove equal bytes, so the full arrays are compared.
            return Arrays.equals(this.getCertificateBytes(), array);
        } catch (final RemoteException ex) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", ex);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.bytesHash;
    }
}
