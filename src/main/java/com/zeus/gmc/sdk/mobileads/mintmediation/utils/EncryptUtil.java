/*
 * Wraps JCA primitives for three jobs: AES in CBC mode with PKCS5 padding, using a caller-supplied
 * key and IV; generation of 256-bit AES keys; and RSA/ECB/PKCS1 encryption with a public key given
 * as encoded bytes. Both symmetric directions share symmetricFinal and differ only in the cipher
 * mode.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    public static byte[] decryptServerData(byte[] data, byte[] secretKey, byte[] vector) throws Exception {
        return symmetricFinal(data, secretKey, vector, Cipher.DECRYPT_MODE);
    }

    public static byte[] genSymmetricKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(SYMMETRIC_ALGORITHM);
        // Returns 32 raw key bytes, which fit the secretKey argument of the symmetric methods.
        keyGen.init(256);
        SecretKey secretKey = keyGen.generateKey();
        return secretKey.getEncoded();
    }

    public static byte[] publicKeyEncryption(byte[] data, byte[] encodingFormat) throws Exception {
        // The bytes are parsed as an X.509 SubjectPublicKeyInfo structure; any other encoding
        // makes generatePublic throw.
        X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(encodingFormat);
        KeyFactory keyFactory = KeyFactory.getInstance(ASYMMETRIC_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(ASYMMETRIC_TRANSFORM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1 padding takes 11 bytes, so with a 2048-bit key at most 245 bytes of data fit in
        // one call.
        return cipher.doFinal(data);
    }

    public static byte[] symmetricEncryption(byte[] data, byte[] secretKey, byte[] vector) throws Exception {
        return symmetricFinal(data, secretKey, vector, Cipher.ENCRYPT_MODE);
    }

    private static byte[] symmetricFinal(byte[] data, byte[] secretKey, byte[] vector, int mode) throws Exception {
        // For AES the key must be 16, 24 or 32 bytes and the vector exactly 16 bytes, or init
        // throws.
        SecretKeySpec key = new SecretKeySpec(secretKey, SYMMETRIC_ALGORITHM);
        Cipher cipher = Cipher.getInstance(SYMMETRIC_TRANSFORM);
        IvParameterSpec iv = new IvParameterSpec(vector);
        cipher.init(mode, key, iv);
        // A new Cipher is obtained on each call, so separate calls share no cipher state.
        return cipher.doFinal(data);
    }

    private static final String SYMMETRIC_ALGORITHM = "AES";
    private static final String SYMMETRIC_ALGORITHM_MODE = "CBC";
    private static final String SYMMETRIC_ALGORITHM_PADDING = "PKCS5Padding";
    private static final String SYMMETRIC_TRANSFORM = SYMMETRIC_ALGORITHM +
            "/" + SYMMETRIC_ALGORITHM_MODE + "/" + SYMMETRIC_ALGORITHM_PADDING;

    private static final String ASYMMETRIC_ALGORITHM = "RSA";
    private static final String ASYMMETRIC_TRANSFORM = ASYMMETRIC_ALGORITHM + "/ECB/PKCS1Padding";
}
