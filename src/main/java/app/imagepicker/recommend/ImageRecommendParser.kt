/*
 * Converts a JSON response body into ImageItem objects: parseList reads the "list" field of the
 * top-level object as text and lets JsonUtils map that array text onto ImageItem. ParseCallback
 * declares the success and error results a caller can report.
 */
package app.imagepicker.recommend

import base.net.api.ApiError
import app.util4.JsonUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONException
import org.json.JSONObject

class ImageRecommendParser {

    interface ParseCallback {
        fun onSuccess(list: List<ImageItem>?, total: Long)
        fun onError(error: ApiError?)
    }

    var disposable: p.a.v.b? = null

    companion object {
        init {
            AppMethodBeat.i(52692)
            AppMethodBeat.o(52692)
        }

        @Throws(JSONException::class)
        fun parseList(data: String): List<ImageItem> {
            AppMethodBeat.i(52631)
            // Malformed data throws JSONException here.
            val array =
                JSONObject(data).optString("list")
            val list = JsonUtils.fromJsonArray(array, ImageItem::class.java)
            AppMethodBeat.o(52631)
            return list

        }
    }
}
