/*
 * AES in CBC mode with PKCS5 padding, converting between UTF-8 plaintext and Base64 ciphertext.
 * Key and IV are the UTF-8 bytes of the given strings, so they must be byte lengths that AES
 * accepts. Both methods return null on empty input or on any exception.
 */
package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtil {
    @JvmField
    val DEFAULT_MODE: Int = Base64.DEFAULT

    /**
     * AES CBC/PKCS5Padding 加密
     */
    @JvmStatic
    fun encrypt(content: String?, keyStr: String?, ivStr: String?, mode: Int): String? {
        if (content.isNullOrEmpty() || keyStr.isNullOrEmpty() || ivStr.isNullOrEmpty()) {
            return null
        }
        return try {
            val charset = Charsets.UTF_8
            val keyBytes: ByteArray = keyStr.toByteArray(charset)
            val ivBytes: ByteArray = ivStr.toByteArray(charset)
            val key: SecretKeySpec = SecretKeySpec(keyBytes, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Throws, and so yields null, if the key is not 16, 24 or 32 bytes or the IV is not 16
            // bytes.
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ivBytes))
            val encrypted: ByteArray = cipher.doFinal(content.toByteArray(charset))
            // mode selects the Base64 flags of the output.
            Base64.encodeToString(encrypted, mode)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * AES CBC/PKCS5Padding 解密（输入为 Base64 字符串）
     */
    @JvmStatic
    fun decrypt(encryptedText: String?, keyStr: String?, ivStr: String?): String? {
        if (encryptedText.isNullOrEmpty() || keyStr.isNullOrEmpty() || ivStr.isNullOrEmpty()) {
            return null
        }
        return try {
            val charset = Charsets.UTF_8
            val keyBytes: ByteArray = keyStr.toByteArray(charset)
            val ivBytes: ByteArray = ivStr.toByteArray(charset)
            val key: SecretKeySpec = SecretKeySpec(keyBytes, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ivBytes))
            // Always decodes with DEFAULT flags, whatever mode encrypt was given.
            val decoded: ByteArray = Base64.decode(encryptedText, Base64.DEFAULT)
            val original: ByteArray = cipher.doFinal(decoded)
            // A wrong key or IV usually fails the padding check in doFinal and returns null.
            String(original, charset)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
