/*
 * Reads protected video files in two ways. hasXmlHeader checks whether a file's first line starts
 * with an XML declaration. decryptStream wraps the file in a stream that decrypts it with AES in
 * CBC mode, using the companion's key and IV, as it is read.
 */
package app.collage.list

import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class VideoFileCipher {
    companion object {
        @JvmField
        val AES_KEY = "KEY_PLACEHOLDER_"
        @JvmField
        val AES_IV = "1234567812345678"
        fun hasXmlHeader(filePath: String): Boolean {
            AppMethodBeat.i(36426)
            val file = File(filePath)
            file.bufferedReader().use { reader ->
                val line = reader.readLine();
                AppMethodBeat.o(36426)
                // An empty file gives a null first line, which yields false; use closes the reader
                // before the result is returned.
                return line?.startsWith("<?xml") == true
            }
        }
        /**
         * 解密文件为流
         * @param filePath 加密的文件路径
         * @return 解密后的输入流
         */
        fun decryptStream(filePath: String): InputStream {
            AppMethodBeat.i(36429)
            // The key and IV are the UTF-8 bytes of the strings; AES needs a 16, 24 or 32-byte key
            // and CBC a 16-byte IV, otherwise init throws.
            val secretKey = SecretKeySpec(AES_KEY.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(AES_IV.toByteArray()))
            val file = File(filePath)
            val fileInputStream = FileInputStream(file)
            // 创建一个解密输入流
            val cipherInputStream = CipherInputStream(fileInputStream, cipher)
            AppMethodBeat.o(36429)
            return cipherInputStream
        }
    }
}
