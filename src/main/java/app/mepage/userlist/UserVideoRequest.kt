/*
 * Pages through a user's own videos or liked videos with the cache repository. The request keeps a
 * cursor of two values: buildParams sends it and resets it on refresh, and fetch moves it to the
 * last item of each returned page. This is state shared across calls, so pages must be fetched in
 * order. parseResponse turns the JSON into ZalsaViaItems with layout, total counts, channel, trace
 * id and position set from the constructor flags.
 */
package app.mepage.userlist

import android.text.TextUtils
import android.util.Log
import app.account.AccountManager2
import app.cache.result.CacheResult
import app.cache.source.BaseCacheRepository
import app.model.ApiResponse
import app.util.UserUtils
import app.util.randomHexId
import app.util2.CommonUtils
import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

/**
 * A null queryUserId becomes an empty repository key. mode 0 means the user's videos; any other
 * mode means likes.
 */
class UserVideoRequest internal constructor(
    private val queryUserId: String?,
    private val mode: Int,
    private val source: Int,
    private var lastPuriId: Int = 0,
    private var lastAddTime: Long = 0,
    private val isSelf: Boolean = false
) : BaseCacheRepository<Any>(queryUserId ?: "", 1) {
    /**
     * Records the last item of each page as the cursor for the next non-refresh request. An empty
     * page or a last item that is not a ZalsaViaItem leaves the previous cursor in place.
     */
    override suspend fun fetch(refresh: Boolean): CacheResult<Any> {
        AppMethodBeat.i(45762)
        val result = super.fetch(refresh)
        val data = result.data as List<BaseFlowItem>?
        val lastItem = data?.lastOrNull() as? ZalsaViaItem
        if (lastItem != null) {
            lastPuriId = lastItem.puriId
            lastAddTime = lastItem.addTime
        }
        AppMethodBeat.o(45762)
        return result
    }

    override fun buildParams(refresh: Boolean): Map<String, String> {
        AppMethodBeat.i(45776)
        // A refresh sends 0/0 so the list restarts from the top. fetch then replaces the cursor
        // with the last item of that first page.
        if (refresh) {
            lastPuriId = 0
            lastAddTime = 0
        }

        val params = CommonUtils.buildCommonParams()
        val accountManager = AccountManager2.getInstance()
        // userId is sent only when an account is logged in and its id is not empty.
        val loginId = if (accountManager.isLoggedIn) accountManager.userId else ""
        if (!TextUtils.isEmpty(loginId)) {
            params.put("userId", loginId)
        }
        // Only the videos mode sends the gaid, the account icon as rId and the anonymous id; the
        // likes mode leaves them out.
        if (mode == 0) {
            val gaid = UserUtils.getGaidWithSuffix()
            params.put("gaid", gaid)
            params.put("rId", accountManager.userIcon)
            params.put("uuid", UserUtils.getAnonymousId())
        }
        params.put("count", 12.toString())
        params["queryUserId"] = queryUserId ?: ""
        // Cursor example: a page ending with puriId 501, addTime 9000 makes the next request send
        // puriId=501&addTime=9000, with 12 items per page.
        params["puriId"] = lastPuriId.toString()
        params["addTime"] = lastAddTime.toString()
        AppMethodBeat.o(45776)
        return params
    }

    override fun getUrl(): String {
        return if (mode == 0) "/puri/user/v1/list/videos" else "/puri/user/v1/list/videos/like"
    }

    override fun parseResponse(response: ApiResponse): Any {
        AppMethodBeat.i(45769)
        val list = parseUserVideo(queryUserId, mode, source, isSelf, response.data)
        AppMethodBeat.o(45769)
        return list
    }

    private fun parseUserVideo(
        queryUserId: String?,
        mode: Int,
        source: Int,
        isSelf: Boolean,
        json: String?
    ): List<ZalsaViaItem> {
        AppMethodBeat.i(45767)
        // Two trace markers are nested. Each of the three exits closes both, inner first.
        AppMethodBeat.i(29434)
        val list: ArrayList<ZalsaViaItem> = ArrayList()
        // Null or empty JSON gives an empty list, and a missing "videos" array does the same.
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.o(29434)
            AppMethodBeat.o(45767)
            return list
        }
        try {
            val jsonObject = JSONObject(json)
            // Both totals come from the same "total" key: one as an int, the other as a string
            // that defaults to "0".
            val total = jsonObject.optInt("total")
            val totalLikes: String = jsonObject.optString("total", "0")
            val jsonArray =
                jsonObject.optJSONArray("videos") ?: run {
                    AppMethodBeat.o(29434)
                    AppMethodBeat.o(45767)
                    return list
                }
            // One trace id is shared by every item of this page.
            val traceId = randomHexId()
            for (j in 0 until jsonArray.length()) {
                val item =
                    SolviRexManager.parseItem(jsonArray.optJSONObject(j).toString(), "")
                // Elements that fail to parse are skipped, but innerPos keeps the array index. If
                // element 1 fails, the items get positions 0 and 2.
                if (item != null) {
                    // layout type depends on where the list is shown and whose list it is
                    when (source) {
                        0 -> {
                            // Example: source 0 gives -96 when isSelf is true and -93 otherwise.
                            // Source 2 gives -95 or -92, and any other source gives -99.
                            item.layout = if (isSelf) -96 else -93
                        }
                        2 -> {
                            item.layout = if (isSelf) -95 else -92
                        }
                        else -> {
                            item.layout = -99
                        }
                    }
                    item.totalCount = total
                    item.totalCountLikes = totalLikes

                    // Own-list channels need both the isSelf flag and a logged-in id equal to
                    // queryUserId.
                    val self: Boolean =
                        TextUtils.equals(AccountManager2.getInstance().userId, queryUserId) && isSelf
                    if (self) {
                        if (mode == 0) {
                            item.bindChannel("profile_videos", "profile_list")
                        } else {
                            item.bindChannel("profile_likes", "profile_like")
                        }
                    } else {
                        if (mode == 0) {
                            // On another user's list, source 3 uses the detail_page_swipe channel
                            // for both modes; only the second argument tells videos from likes.
                            if (source == 3) {
                                item.bindChannel("detail_page_swipe", "personal_list")
                            } else {
                                item.bindChannel("personal_page_list", "personal_list")
                            }
                        } else {
                            if (source == 3) {
                                item.bindChannel("detail_page_swipe", "personal_like")
                            } else {
                                item.bindChannel("personal_page_likes", "personal_like")
                            }
                        }
                    }
                    item.traceId = traceId
                    item.innerPos = j
                    list.add(item)
                }
            }
        } catch (e: JSONException) {
            LogRecorder.d(Log.ERROR, "BaseDataParser", e.message)
        }
        AppMethodBeat.o(29434)
        AppMethodBeat.o(45767)
        return list
    }

    companion object
}
