/*
 * Turns a topic-list HTTP response into a list of TopicDiscovery objects for the cacheable remote
 * resource it extends. The body is read as a JSON object, each element of its "topics" array is
 * handed to TopicDiscoveryParser as a string, and only entries with a non-empty name are kept. A
 * null path or query URL becomes an empty string before it reaches the base class.
 */
package app.discover.topic

import android.text.TextUtils
import android.util.Log
import topic.parser.TopicDiscoveryParser
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.TopicDiscovery
import app.fetch.CacheableRemoteResource
import miui.common.log.LogRecorder
import app.model.ApiResponse as HttpResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Function: parser for topic list
 */
class TopicDiscoverListParser(path: String?, queryUrl: String?) : CacheableRemoteResource<List<TopicDiscovery>>(path ?: "", queryUrl ?: "") {

    override fun processResult(data: HttpResponse): List<TopicDiscovery> {
        AppMethodBeat.i(40361)
        val response = data as HttpResponse
        AppMethodBeat.i(40354)
        val body = response.body
        val result = ArrayList<TopicDiscovery>()

        // A null or empty body, or a body with no "topics" array, yields an empty list rather than
        // an error.
        if (body != null) {
            AppMethodBeat.i(40257)
            if (!TextUtils.isEmpty(body)) {
                try {
                    val dataArr: JSONArray? = JSONObject(body).optJSONArray("topics")
                    if (dataArr != null) {
                        // Both map steps build complete lists before forEach adds anything. So a
                        // JSONException anywhere in the chain, such as from a non-object element,
                        // is logged and leaves the result empty rather than partly filled.
                        TopicDiscoveryParser()
                            .let { p ->
                                (0 until dataArr.length())
                                    .map {
                                        dataArr.getJSONObject(it)
                                    }
                                    .map {
                                        p.parse(it.toString())
                                    }.forEach {
                                        if (!TextUtils.isEmpty(it.name)) {
                                            result.add(it)
                                        }
                                    }
                            }
                    }
                } catch (e: JSONException) {
                    LogRecorder.e(Log.ERROR, "TopicDiscoverListParser", "parse", e)
                }
            }
            AppMethodBeat.o(40257)
        }

        AppMethodBeat.o(40354)
        AppMethodBeat.o(40361)
        return result
    }

}
