package app.config.sign

import app.util4.Decompressor
import lib.common.http.ResponseDecoder
import org.json.JSONObject

class NestedDataDecoder(private val decoder: ResponseDecoder) : ResponseDecoder {
    override fun decode(response: String?): String? = decoder.decode(response)?.let { responseString ->
        val result = responseString.runCatching {
            val json = JSONObject(this)
            val data: String? = Decompressor.decompress(json.getString("data"))
            if (data != null) {
                if (data.startsWith("{") && data.endsWith("}")) {
                    json.put("data", JSONObject(data))
                } else {
                    json.put("data", data)
                }
            }
            json.toString()
        }
        result.getOrNull() ?: responseString
    }
}
