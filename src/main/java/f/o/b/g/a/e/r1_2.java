/*
 * Wraps a parsed X509Certificate and forwards every call to it except getEncoded, which returns
 * the byte array handed to the constructor. Because java.security.cert.Certificate bases equals
 * and hashCode on getEncoded, two wrappers compare by those stored bytes. Neither the constructor
 * nor getEncoded copies the array, so a caller that changes the returned bytes changes what every
 * later call returns.
 */
package f.o.b.g.a.e;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * A signer certificate that answers getEncoded with the exact bytes found in the APK signature
 * block (a re-encoding could differ); everything else comes from the parsed certificate.
 */
public final class r1_2 extends X509Certificate {
    /**
     * The parsed certificate behind every answer except getEncoded.
     */
    private final X509Certificate wrapped;
    /**
     * Held as given and never copied; it is the only state this class answers from directly.
     */
    private final byte[] encoded;

    public r1_2(X509Certificate wrapped, byte[] encoded) {
        this.wrapped = wrapped;
        this.encoded = encoded;
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        // Returns the same array on each call, with no null check and no parse of its contents.
        return encoded;
    }

    @Override
    public Set<String> getCriticalExtensionOIDs() {
        return wrapped.getCriticalExtensionOIDs();
    }

    @Override
    public byte[] getExtensionValue(String oid) {
        return wrapped.getExtensionValue(oid);
    }

    @Override
    public Set<String> getNonCriticalExtensionOIDs() {
        return wrapped.getNonCriticalExtensionOIDs();
    }

    @Override
    public boolean hasUnsupportedCriticalExtension() {
        return wrapped.hasUnsupportedCriticalExtension();
    }

    @Override
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        // Checks the parsed validity window against the current time; the stored bytes play no
        // part.
        wrapped.checkValidity();
    }

    @Override
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        wrapped.checkValidity(date);
    }

    @Override
    public int getVersion() {
        // The version and every field below come from the parsed certificate.
        return wrapped.getVersion();
    }

    @Override
    public BigInteger getSerialNumber() {
        return wrapped.getSerialNumber();
    }

    @Override
    public Principal getIssuerDN() {
        return wrapped.getIssuerDN();
    }

    @Override
    public Principal getSubjectDN() {
        return wrapped.getSubjectDN();
    }

    @Override
    public Date getNotBefore() {
        return wrapped.getNotBefore();
    }

    @Override
    public Date getNotAfter() {
        return wrapped.getNotAfter();
    }

    @Override
    public byte[] getTBSCertificate() throws CertificateEncodingException {
        // Comes from the parsed certificate, not cut out of the stored bytes.
        return wrapped.getTBSCertificate();
    }

    @Override
    public byte[] getSignature() {
        return wrapped.getSignature();
    }

    @Override
    public String getSigAlgName() {
        return wrapped.getSigAlgName();
    }

    @Override
    public String getSigAlgOID() {
        return wrapped.getSigAlgOID();
    }

    @Override
    public byte[] getSigAlgParams() {
        return wrapped.getSigAlgParams();
    }

    @Override
    public boolean[] getIssuerUniqueID() {
        return wrapped.getIssuerUniqueID();
    }

    @Override
    public boolean[] getSubjectUniqueID() {
        return wrapped.getSubjectUniqueID();
    }

    @Override
    public boolean[] getKeyUsage() {
        return wrapped.getKeyUsage();
    }

    @Override
    public int getBasicConstraints() {
        return wrapped.getBasicConstraints();
    }

    @Override
    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        // Checks the parsed certificate's signature with key; the stored bytes are not consulted.
        wrapped.verify(key);
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        wrapped.verify(key, sigProvider);
    }

    @Override
    public String toString() {
        // Prints the parsed certificate, so log output shows its fields rather than the stored
        // encoding.
        return wrapped.toString();
    }

    @Override
    public PublicKey getPublicKey() {
        // The public key comes from the parsed certificate, not from the stored bytes.
        return wrapped.getPublicKey();
    }
}
