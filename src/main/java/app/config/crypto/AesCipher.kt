/*
 * Encrypts a string to Base64 text and decrypts Base64 text back, both with AES in CBC mode with
 * PKCS5 padding. The key and IV arrive as strings and their UTF-8 bytes are used directly; both
 * methods return null instead of throwing.
 */
package app.config.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES对称密钥加密算法
 * 设置加密模式/填充方式：AES/CBC/PKCS5Padding
 */
object AesCipher {

    @JvmStatic
    fun encrypt(key: String?, enKey: String?, iv: String?, flag: Int): String? {
        // A null or empty argument returns null before any cipher work starts.
        if (key.isNullOrEmpty() || enKey.isNullOrEmpty() || iv.isNullOrEmpty()) {
            return null
        }
        return try {
            // The key's UTF-8 bytes must number 16, 24 or 32 and the IV's exactly 16, otherwise
            // init throws and the catch returns null.
            val key_aes = SecretKeySpec(enKey.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key_aes, IvParameterSpec(iv.toByteArray()))
            val result = cipher.doFinal(key.toByteArray())
            // flag goes straight to Base64.encodeToString, so the caller picks options such as no
            // line wrapping, while decrypt always decodes with DEFAULT.
            Base64.encodeToString(result, flag)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

    }

    @JvmStatic
    fun decrypt(value: String?, enKey: String?, iv: String?): String? {
        if (value.isNullOrEmpty() || enKey.isNullOrEmpty() || iv.isNullOrEmpty()) {
            return null
        }
        return try {
            val key_aes = SecretKeySpec(enKey.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key_aes, IvParameterSpec(iv.toByteArray()))
            // A wrong key or IV usually fails the padding check here, and the catch turns that
            // into null.
            val result = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))
            String(result)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
