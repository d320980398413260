/*
 * Sends one batch follow or unfollow request for a list of users, reads each user's result code
 * from the response, and spreads the new status for the users who succeeded. That status goes to
 * the cached friend list, SolviRexManager, the opening-page database and the "follow_action" event
 * channel, and then the success callback runs on Main. If the request fails, only the error
 * callback runs, on Main. If the body is empty or has no per-user result, neither callback runs.
 */
package app.follow

import app.ban.BanHelper
import app.coroutine.AppDispatchers
import app.data.dao.SolviRexManager
import common.core.event.EventBus
import friend.dialog.FriendHelper
import app.network.request.RemoteRequest
import app.util3.AppUtils
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import ad.openingpage.db.FollowStatusUpdate
import ad.openingpage.db.OpeningPageDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

internal suspend fun batchFollowCoroutine(
    action: String,
    forceFollow: Boolean,
    path: String,
    users: List<UserInfo>,
    error: () -> Unit,
    from: Int,
    success: (FollowUtils.FollowResult) -> Unit
) {
    val param = AppUtils.getBasicParams() as HashMap<String, String>
    param["type"] = action
    if (forceFollow) {
        // "force" is sent only when forcing; otherwise the key is absent.
        param["force"] = "true"
    }
    param["path"] = path
    BanHelper.setInteraction()
    val request = RemoteRequest(2)
    request.url = "/puri/v1/user/follow/batch"
    request.processEnabled = false
    request.setParams(param)
    request.jsonBody = true
    val jsonParam = JSONObject()
    try {
        // If building the JSON fails, the trace is printed and the request is still sent without
        // "followed".
        jsonParam.put("followed", FollowUtils.usersToJson(users))
    } catch (e : JSONException){
        e.printStackTrace()
    }
    request.setJsonParams(jsonParam)
    val resp = request.awaitResponse()

    if (!resp.isSuccess){
        withContext(Dispatchers.Main){
            errorCallbackCoroutine(error)
        }
        return
    }

    // Read the overall code and the per-user result codes of the batch request
    val body = resp.body
    val resultMap = LinkedHashMap<String, Int>()
    val result = FollowUtils.FollowResult()
    if (!body.isNullOrEmpty()) {
        val code = JSONObject(body).optInt("code")
        val resultJson = JSONObject(body).optString("result")
        if (!resultJson.isNullOrEmpty()) {
            for (user in users) {
                // optInt gives 0 for an id absent from the result, so every requested user gets an
                // entry; users a and b with result {"a":1} give {a=1, b=0}. Duplicate ids share
                // one key.
                resultMap[user.userId] = JSONObject(resultJson).optInt(user.userId)
            }
        }
        result.code = code
        result.extras = resultMap
    }
    val followResultMap = result.extras
    // An empty or unset map skips all updates and the success callback.
    if (followResultMap != null && followResultMap.isNotEmpty()){
        val statistic = ArrayList<UserInfo>()
        val list1 = ArrayList<String>()
        val status = if (action == "1") 1 else 0
        // toMap keeps the last followType when ids repeat.
        val followTypeMap = users.map { it.userId to it.followType }.toMap()
        result.extras?.forEach { entry ->
            if (entry.value == 1){
                val userInfo = UserInfo()
                userInfo.userId = entry.key
                userInfo.status = status
                userInfo.from = from
                statistic.add(userInfo)
                list1.add(entry.key)
                // -1 is the fallback when the id has no followType entry.
                val followType = followTypeMap[entry.key] ?: -1

                FollowUtils.markHaveFriend(followType)
            }
        }
        // Apply the new status to every cached user whose id matches
        for (index in list1.indices) {
            val userId = list1[index]
            for (user in FriendHelper.userList) {
                if (user.userId == userId) {
                    user.status = status
                }
            }
        }

        // Launched and not awaited, so the success callback can run before this update finishes.
        AppDispatchers.workScope.launch {
            SolviRexManager.updateFollowStatus(status, list1)
        }
        val dao = VideoDatabase.getInstance(NewsApplication.getAppContext()).openingPageDao() as OpeningPageDaoImpl
        p.a.y.e.c.c(FollowStatusUpdate(dao, list1, status)).g(p.a.a0.a.c).d()
        EventBus.getInstance().channel<Any>("follow_action").post()

        // The result passed on holds every user's code, failed ones included.
        withContext(Dispatchers.Main) {
            successCallbackCoroutine(success, result)
        }
    }


}
