package com.ot.pubsub.crypto;

import com.ot.pubsub.util.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5 padding) over bytes with a 16-byte key, and over text with a key named by a word. */
public final class CryptoUtils {
    /** The word whose key seals what the SDK keeps on the device (its tokens). */
    public static final String KEY = "com.ot.pubsub.loc";

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] content, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, content, key);
    }

    public static byte[] decrypt(byte[] content, byte[] key) {
        return run(Cipher.DECRYPT_MODE, content, key);
    }

    /** The text sealed with the word's key, in Base64. */
    public static String encrypt(String text, String word) {
        return Base64Codec.encodeBase64(encrypt(text.getBytes(StandardCharsets.UTF_8), keyOf(word)));
    }

    /** The text that encrypt sealed, or "" when it cannot be opened. */
    public static String decrypt(String sealed, String word) {
        byte[] plain = decrypt(Base64Codec.decodeKey(sealed), keyOf(word));
        return plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] keyOf(String word) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(word.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] run(int mode, byte[] content, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(content);
        } catch (Exception e) {
            Logger2.error("CryptoUtils", "aes failed", e);
            return null;
        }
    }
}
