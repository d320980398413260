/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the shared base parameter as
 * key and an IV built from the name argument, and returns the ciphertext as Base64 text. Missing
 * input or any failure in the cipher yields an empty string rather than null.
 */
package app.net.codec

import android.util.Base64
import app.model.ValueResolver
import com.tencent.matrix.trace.core.AppMethodBeat
import app.crypto.RequestConstants
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesEncryptor : ValueResolver {
    override fun resolveValue(content: String?, name: String?): String? {
        AppMethodBeat.i(25467)
        val secretKey = RequestConstants.baseParam
        AppMethodBeat.i(25483)
        // the IV is the given name followed by "000"
        val iv = name + "000"
        AppMethodBeat.i(41747)
        AppMethodBeat.i(41757)
        AppMethodBeat.i(41753)
        val encrypt = try {
            // The IV always ends in "000", so it is never empty; in practice this checks only the
            // content and the key.
            if (!content.isNullOrEmpty() && !secretKey.isNullOrEmpty() && !iv.isNullOrEmpty()) {
                val k = SecretKeySpec(secretKey.toByteArray(), "AES")
                val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val iv = IvParameterSpec(iv.toByteArray())
                // A key or IV length that AES rejects throws here and is caught below, so the call
                // returns an empty string.
                c.init(Cipher.ENCRYPT_MODE, k, iv)
                val encrypt = c.doFinal(content.toByteArray())
                // Base64.DEFAULT inserts line breaks into long output and ends it with a newline.
                Base64.encode(encrypt, Base64.DEFAULT)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        AppMethodBeat.o(41753)
        AppMethodBeat.o(41757)
        AppMethodBeat.o(41747)
        AppMethodBeat.o(25483)
        val encrypt0 = if (encrypt == null) "" else String(encrypt)
        AppMethodBeat.o(25467)
        return encrypt0
    }
}
