/*
 * Holds two friend-related network calls that report only through side effects and callbacks.
 * requestHaveFriend runs after a login check on the IO dispatcher. It reads a "code" from the
 * check endpoint, writes it to FriendPreferences under "have_friend" when it is new and not 2,
 * then re-reports the profile. requestFollowRecommend runs in the activity's lifecycle scope. It
 * parses a user list, stores it through FriendHelper and then calls onSuccess; a failure calls
 * onError.
 */
package friend.recommend

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import app.account.AccountManager2
import app.config.crypto.GetRequest
import app.coroutine.AppDispatchers
import app.follow.UserInfo
import app.follow.recommend.UserListParser
import app.report.SensorsDataWrapper
import app.result.Result
import app.topic.detail.ApiUrls
import app.util.requestResult
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import friend.dialog.FriendHelper
import friend.dialog.FriendPreferences
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import org.json.JSONObject

object RecommendFriendHttp {
    @JvmStatic
    fun requestHaveFriend() {
        AppMethodBeat.i(51635)
        // When logged out, no coroutine is launched and the stored status stays as it was.
        if (!AccountManager2.getInstance().isLoggedIn) {
            AppMethodBeat.o(51635)
            return
        }
        // launch returns at once, so this method exits before the request finishes and callers
        // cannot wait for the stored value.
        AppDispatchers.getIO().launch {
            AppMethodBeat.i(51660)
            val params = AppUtils.getBasicParams()
            val request = GetRequest("/puri/v1/user/check/friend", params, { response ->
                AppMethodBeat.i(51656)
                AppMethodBeat.i(51653)
                val code: Int
                // An empty body maps to -1, as does a JSON body lacking "code".
                if (!TextUtils.isEmpty(response.body)) {
                    code = JSONObject(response.body).optInt("code", -1)
                } else {
                    code = -1
                }
                AppMethodBeat.o(51653)
                AppMethodBeat.o(51656)
                code
            })
            when (val result = request.requestResult()) {
                is Result.Success -> {
                    // For example, with 0 stored, a reply of {"code":1} writes 1 and reports,
                    // {"code":2} writes nothing, and an empty body writes -1.
                    val newCode = result.data as Int?
                    // 2 and an unchanged status are not stored
                    if (newCode != null && newCode != 2 && newCode != FriendPreferences.getHaveFriendStatus()) {
                        AppMethodBeat.i(51806)
                        FriendPreferences.getPreferences().putInt("have_friend", newCode)
                        AppMethodBeat.o(51806)
                        // The profile is re-reported only after a write, not on every successful
                        // check.
                        SensorsDataWrapper.getInstance().reportProfile()
                    }
                }

                is Result.Failure -> {
                    LogRecorder.d(3, "RecommendFriendHttp", "requestHaveFriend error ${result.error}")
                }
            }
            AppMethodBeat.o(51660)
        }
        AppMethodBeat.o(51635)
    }

    fun requestFollowRecommend(
        context: Context?,
        onSuccess: (List<UserInfo>) -> Unit,
        onError: () -> Unit
    ) {
        AppMethodBeat.i(51631)
        (context as? AppCompatActivity)?.lifecycle?.coroutineScope?.launch {
            AppMethodBeat.i(51634)
            val url = ApiUrls.recommendFriendUrl
            val request = GetRequest(url, emptyMap(), { response ->
                AppMethodBeat.i(51643)
                AppMethodBeat.i(51636)
                // An empty body still succeeds with an empty list, so FriendHelper is updated with
                // no items and onSuccess receives an empty list.
                val list: List<UserInfo> = if (!TextUtils.isEmpty(response.body)) {
                    UserListParser().parse2(response.body)
                } else {
                    emptyList()
                }
                AppMethodBeat.o(51636)
                AppMethodBeat.o(51643)
                list
            })
            when (val result = request.requestResult()) {
                is Result.Success -> {
                    val list = result.data as List<UserInfo>?
                    if (list != null) {
                        FriendHelper.updateRecommendItems(list)
                        onSuccess(list)
                    }
                }
                is Result.Failure -> {
                    LogRecorder.d(3, "RecommendFriendHttp", "requestFollowRecommend error ${result.error}")
                    // onError runs only on Failure, after the error is logged.
                    onError()
                }
            }
            AppMethodBeat.o(51634)
        }
        AppMethodBeat.o(51631)
    }
}
