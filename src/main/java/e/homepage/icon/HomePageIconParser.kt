/*
 * Turns the response of a cached remote resource into a HomePageIconModel. An empty body gives a
 * default model. Otherwise the "icon" object fills the title, image url and link, and the
 * top-level "status" is read with 1 as its default. Malformed JSON is logged and the default model
 * is returned instead of throwing.
 */
package e.homepage.icon

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.icon.HomePageIconModel
import com.alnevia.homepage.icon.IconModel
import miui.common.log.LogRecorder
import net.http.HttpResponse
import app.fetch.CacheableRemoteResource
import org.json.JSONException
import org.json.JSONObject

class HomePageIconParser(path: String, userId: String) : CacheableRemoteResource(path, userId) {

    init {
        AppMethodBeat.i(49963)
        AppMethodBeat.o(49963)
    }

    override fun parseResponse(response: Any?): HomePageIconModel {
        AppMethodBeat.i(49971)
        // Any response that is not an HttpResponse fails this cast with ClassCastException.
        val httpResponse = response as HttpResponse
        AppMethodBeat.i(49967)

        AppMethodBeat.i(49976)
        val contentString = httpResponse.content
        val homeIconModel = HomePageIconModel()
        if (contentString.isNullOrEmpty()) {
            AppMethodBeat.o(49976)
        } else {
            try {
                val rootJson = JSONObject(contentString)
                val iconJson = rootJson.optJSONObject("icon")
                val iconModel = IconModel()
                // If "icon" is absent, iconJson is null and all three fields become null, yet an
                // IconModel is still attached.
                iconModel.title = iconJson?.optString("title")
                iconModel.url = iconJson?.optString("dynamicImgUrl")
                // The link stored in iconUrl is what the impression report sends.
                iconModel.iconUrl = iconJson?.optString("jumpUrl")
                homeIconModel.icon = iconModel
                homeIconModel.status = rootJson.optInt("status", 1)
            } catch (e: JSONException) {
                LogRecorder.d(6, "HomePageIconParser", e.message)
            }
            AppMethodBeat.o(49976)
        }

        AppMethodBeat.o(49967)
        AppMethodBeat.o(49971)
        return homeIconModel
    }
}
