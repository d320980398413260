/*
 * Wraps a request whose URL and type are fixed at construction and returned by getUrl and getType.
 * parseResponse turns the JSON reply into a list holding at most one FriendListResult, which pairs
 * the reply's "total" with the users UserListParser.parse2 reads from the same text.
 */
package friend.recommend

import app.follow.recommend.UserListParser
import app.web.report.BaseRequest
import app.web.report.ListLoadCallbacks
import com.tencent.matrix.trace.core.AppMethodBeat
import friend.dialog.model.FriendListResult
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class FriendListParser(url: String, type: Int) : BaseRequest() {
    @JvmField
    var url = ""

    @JvmField
    var type = 1

    init {
        AppMethodBeat.i(51626)
        this.url = url
        this.type = type
        AppMethodBeat.o(51626)
    }

    /**
     * The three nested AppMethodBeat entry marks are closed in reverse order on both exits. A null
     * or empty response returns an empty list. Malformed JSON is logged and also returns an empty
     * list, so callers never get an exception from here.
     */
    override fun parseResponse(response: String?): Any {
        AppMethodBeat.i(51655)
        AppMethodBeat.i(51630)
        AppMethodBeat.i(51639)
        val result = ArrayList<FriendListResult>()
        if (response == null || response.length == 0) {
            AppMethodBeat.o(51639)
            AppMethodBeat.o(51630)
            AppMethodBeat.o(51655)
            return result
        }
        try {
            val responseObj = JSONObject(response)
            // optInt returns 0 when "total" is absent, so a reply such as {"list":[]} yields
            // FriendListResult(0, ...).
            val nums = responseObj.optInt("total")
            // parse2 is handed the whole response string, not responseObj, so it parses the text a
            // second time.
            result.add(FriendListResult(nums, UserListParser().parse2(response)))
        } catch (e: JSONException) {
            LogRecorder.d(6, "FriendListParser", e.message)
        }
        AppMethodBeat.o(51639)
        AppMethodBeat.o(51630)
        AppMethodBeat.o(51655)
        return result
    }

    override fun getUrl(): String {
        return url
    }

    /**
     * Adds no parameters of its own and only traces the call around the base implementation.
     */
    override fun buildParams(
        params: MutableMap<String, String>?,
        callback: ListLoadCallbacks.ListCallback<*>?
    ) {
        AppMethodBeat.i(51652)
        super.buildParams(params, callback)
        AppMethodBeat.o(51652)
    }

    override fun getType(): Int {
        return type
    }
}
