/*
 * Decrypts the "data" field of a JSON response in place with the configured AES key and an IV
 * built from head.time. It returns the rewritten JSON text, or null for empty or unparsable input.
 */
package app.config.sign

import android.text.TextUtils
import app.config.crypto.AesCipher
import app.config.crypto.CipherConfig
import app.model.PathRewriter
import org.json.JSONObject

class AesResponseDecoder : PathRewriter {
    override fun rewritePath(response: String?): String? {
        val aesKey = CipherConfig.aesKey
        if (TextUtils.isEmpty(response)) {
            return null
        }
        return try {
            val json = JSONObject(response)
            val timestamp = (json.get("head") as JSONObject).getString("time")
            // The IV is time plus "000": "1234567890123" becomes "1234567890123000", 16 bytes;
            // other lengths make decrypt return null.
            val decrypted = AesCipher.decrypt(json.getString("data"), aesKey, "${timestamp}000")
            // a null value removes "data" from the object
            if (decrypted != null && decrypted.startsWith("{") && decrypted.endsWith("}")) {
                // Brace-wrapped text becomes a nested object; if it fails to parse, the catch
                // returns null.
                json.put("data", JSONObject(decrypted))
            } else {
                json.put("data", decrypted)
            }
            json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
