package com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.certificate;

import android.util.Base64;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;

/**
 * A fingerprint for a certificate/public key.
 */
public final class PublicKeyPin {

    private final String pin;


    /**
     * 构造函数
     *
     * @param pin base64 String
     */
    public PublicKeyPin(String pin) {
        // Only pins that decode to 32 bytes (a SHA-256 digest) are accepted. Such a pin is 44
        // base64 characters ending in one '='. It is stored trimmed so it can match pins built
        // from certificates.
        AppMethodBeat.i(65289);
        byte[] bytes = Base64.decode(pin, android.util.Base64.DEFAULT);
        if (bytes.length != 32) {
            throw TraceHelper.createIllegalArgumentWithMessage("Invalid pin: length is not 32 bytes", 65289);
        }
        this.pin = pin.trim();
        AppMethodBeat.o(65289);
    }


    /**
     * 构造函数
     *
     * @param cert 证书
     */
    public PublicKeyPin(Certificate cert) {
        AppMethodBeat.i(65285);
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw TraceHelper.createIllegalStateWithMessage("Should never happen", 65285);
        }
        digest.reset();
        // The hash covers the encoded public key, not the whole certificate, so a certificate
        // reissued with the same key keeps the same pin.
        byte[] hash = digest.digest(cert.getPublicKey().getEncoded());
        // DEFAULT flags add a trailing line break, which trim() removes.
        pin = Base64.encodeToString(hash, android.util.Base64.DEFAULT).trim();
        AppMethodBeat.o(65285);
    }

    /**
     * return true if this obj and the arg encodes  same value
     *
     * @param obj other obj
     * @return true if this obj and the arg encodes  same value
     */
    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(65290);
        // Compares the stored base64 text. hashCode uses the same string, so the two stay
        // consistent.
        boolean result = obj instanceof PublicKeyPin && obj.toString().equals(this.toString());
        AppMethodBeat.o(65290);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(65292);
        int hashCode = pin.hashCode();
        AppMethodBeat.o(65292);
        return hashCode;
    }

    /**
     * @return the underlying base64 String
     */
    @Override
    public String toString() {
        return pin;
    }


}
