/*
 * Tells plain XML template files from encrypted ones and opens the encrypted kind. isXmlFile
 * checks only whether the first line starts with an XML declaration, and returns false for an
 * empty file. decryptedStream wraps the file in an AES/CBC/PKCS5Padding decrypting stream, which
 * the caller must close.
 */
package app.garviro.edit

import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 模版文件格式判断与解密
 */
class CollageFileCipher {

    companion object {
        private const val KEY = "AES_KEY_16_BYTES"
        private const val IV = "1234567812345678"

        fun isXmlFile(path: String): Boolean {
            return File(path).bufferedReader(Charsets.UTF_8).use {
                it.readLine()?.startsWith("<?xml") ?: false
            }
        }

        fun decryptedStream(path: String): InputStream {
            val keySpec = SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(IV.toByteArray(Charsets.UTF_8)))
            return CipherInputStream(File(path).inputStream(), cipher)
        }
    }
}
