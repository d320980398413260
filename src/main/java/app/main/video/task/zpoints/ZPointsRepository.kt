package app.main.video.task.zpoints

import android.text.TextUtils
import app.account.AccountManager2
import app.cache.source.BaseCacheRepository
import app.model.ApiResponse
import app.solvirex.SolviRexManager
import app.util2.CommonUtils
import com.alnevia.data.beans.ZalsaViaItem
import org.json.JSONException
import org.json.JSONObject

/**
 * The videos of a points task, page by page, for the slide page opened from the task center.
 * [taskKey] names the task; the last video of each page is the cursor of the next.
 */
class ZPointsRepository(private val taskKey: String?) : BaseCacheRepository<Any>(taskKey ?: "", 1) {
    private var lastDocId: String = ""

    override fun getUrl(): String = "/puri/user/v1/task/videos"

    override fun buildParams(hasCache: Boolean): Map<String, String> {
        val params = CommonUtils.buildCommonParams()
        val accountManager = AccountManager2.getInstance()
        if (accountManager.isLoggedIn) {
            params["userId"] = accountManager.userId
        }
        params["taskKey"] = taskKey ?: ""
        params["count"] = PAGE_SIZE.toString()
        params["lastDocId"] = lastDocId
        return params
    }

    /**
     * The "videos" array of the body; an empty body gives an empty list, and a broken one keeps the
     * items read before the error.
     */
    override fun parseResponse(apiResponse: ApiResponse): Any {
        val list = ArrayList<ZalsaViaItem>()
        val json = apiResponse.data
        if (TextUtils.isEmpty(json)) {
            return list
        }
        try {
            val videos = JSONObject(json).optJSONArray("videos") ?: return list
            for (i in 0 until videos.length()) {
                val item = SolviRexManager.parseItem(videos.optJSONObject(i).toString(), "") ?: continue
                list.add(item)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        list.lastOrNull()?.let { lastDocId = it.docId ?: "" }
        return list
    }

    private companion object {
        const val PAGE_SIZE = 12
    }
}
