/*
 * Converts between bytes and Base64 text without line breaks; encoding returns null for null, and
 * decoding throws on malformed text.
 */
package com.ot.pubsub.crypto;

import android.util.Base64;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encodeBase64(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** A key's bytes from its Base64 text. */
    public static byte[] decodeKey(String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }
}
