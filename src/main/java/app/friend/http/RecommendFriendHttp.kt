/*
 * Sends two network requests through ParamRequest and awaits each inside a coroutine.
 * requestHaveFriend runs only for logged-in users on an IO scope. It reduces the response to one
 * integer code and stores that code in RecommendPrefs when it changes. requestFollowRecommend runs
 * only when given an AppCompatActivity, on that activity's lifecycle scope. It parses a user list,
 * saves it through FriendHelper and hands it to the caller's callbacks.
 */
package app.friend.http

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import app.account.AccountManager2
import app.crypto.ParamRequest
import app.follow.UserInfo
import app.friend.FriendHelper
import app.friend.RecommendPrefs
import app.startup.lambda.UserInfoParser
import app.report.SensorsDataWrapper
import app.topic.TopicUrls
import app.util.awaitDefault
import app.util3.AppUtils as RequestUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch
import app.cache.result.CacheResult
import app.coroutine.CoroutineProvider
import miui.common.log.LogRecorder
import org.json.JSONObject

object RecommendFriendHttp {

    @JvmStatic
    fun requestHaveFriend() {
        AppMethodBeat.i(42692)
        val accountManager = AccountManager2.getInstance()
        if (!accountManager.isLoggedIn) {
            AppMethodBeat.o(42692)
            return
        }
        CoroutineProvider.ioScope().launch {
            AppMethodBeat.i(42718)

            val result = ParamRequest<Int>("/puri/v1/user/check/friend", RequestUtils.getBasicParams()) {
                AppMethodBeat.i(42707)
                AppMethodBeat.i(42712)
                // An empty body and a body without "code" both yield -1.
                val code = if (TextUtils.isEmpty(it.data)) -1 else JSONObject(it.data).optInt("code", -1)
                AppMethodBeat.o(42712)
                AppMethodBeat.o(42707)
                code
            }.awaitDefault()

            when (result) {
                is CacheResult.Success -> {
                    result.data?.let {
                        // Code 2 is never stored, and an unchanged value is skipped. For example,
                        // with 1 stored, receiving 0 saves 0 and calls profileSet2, while
                        // receiving 2 or 1 does nothing.
                        if (it != 2 && it != RecommendPrefs.getHaveFriend()) {
                            RecommendPrefs.setHaveFriend(it)
                            SensorsDataWrapper.getInstance().profileSet2()
                        }
                    }
                }
                is CacheResult.Failure -> {
                    LogRecorder.d(3, "RecommendFriendHttp", "requestHaveFriend error ${result.exception}")
                }
            }

            AppMethodBeat.o(42718)
        }
        AppMethodBeat.o(42692)
    }

    fun requestFollowRecommend(context: Context?, onSuccess: (List<UserInfo>) -> Unit, onError: () -> Unit) {
        AppMethodBeat.i(42689)
        // Any other context, including null, returns without a request, so neither callback is
        // ever called.
        if (context is AppCompatActivity) {
            // Tying the coroutine to the activity's lifecycle cancels the request once that
            // lifecycle is destroyed.
            context.lifecycle.coroutineScope.launch {
                AppMethodBeat.i(42687)

                val result = ParamRequest<List<UserInfo>>(TopicUrls.RECOMMEND_FRIEND_URL, emptyMap()) { response ->
                    AppMethodBeat.i(42694)
                    AppMethodBeat.i(42697)
                    // An empty body becomes an empty list, which still reaches the success branch.
                    val list = if (TextUtils.isEmpty(response.data)) emptyList() else UserInfoParser().parse(response.data)
                    AppMethodBeat.o(42697)
                    AppMethodBeat.o(42694)
                    list
                }.awaitDefault()

                when (result) {
                    is CacheResult.Success -> {
                        // Null data leaves both callbacks uncalled; otherwise the list is saved
                        // before onSuccess receives it.
                        result.data?.let {
                            FriendHelper.insertRecommendFriends(it)
                            onSuccess.invoke(it)
                        }
                    }
                    is CacheResult.Failure -> {
                        LogRecorder.d(3, "RecommendFriendHttp", "requestFollowRecommend error ${result.exception}")
                        // Failures are logged and then reported without detail, since onError
                        // takes no arguments.
                        onError.invoke()
                    }
                }

                AppMethodBeat.o(42687)
            }
        }
        AppMethodBeat.o(42689)
    }
}
