/*
 * Runs an inner PathRewriter first, then inflates its "data" field with Decompressor and stores
 * the result back as nested JSON or plain text.
 */
package app.config.sign

import app.util4.Decompressor
import app.model.PathRewriter
import org.json.JSONObject

class NestedDataDecoder(private val decoder: PathRewriter) : PathRewriter {
    /**
     * A null from the inner decoder ends here with null.
     */
    override fun rewritePath(response: String?): String? = decoder.rewritePath(response)?.let { responseString ->
        val result = responseString.runCatching {
            val json = JSONObject(this)
            val data: String? = Decompressor.inflate(json.getString("data"))
            // When inflate gives null, data stays as it was but the JSON is still re-serialized.
            if (data != null) {
                if (data.startsWith("{") && data.endsWith("}")) {
                    json.put("data", JSONObject(data))
                } else {
                    json.put("data", data)
                }
            }
            json.toString()
        }
        // Any failure, such as a missing data field, returns the inner decoder's output unchanged.
        result.getOrNull() ?: responseString
    }
}
