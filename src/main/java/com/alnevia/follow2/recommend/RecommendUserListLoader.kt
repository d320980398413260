/*
 * Fetches the recommended-user list from a fixed path and turns the response into UserInfo items.
 * As a lifecycle observer, it cancels its pending requests when the owner is destroyed. A caller
 * builds it with a position and a followed uid, then calls loadUsers with a callback.
 */
package com.alnevia.follow2.recommend

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.tencent.matrix.trace.core.AppMethodBeat

import app.follow.UserInfo
import app.follow.recommend.UserListParser
import app.account.AccountManager2
import app.web.report.BaseRequest
import app.web.report.ListLoadCallbacks

import java.util.HashMap

class RecommendUserListLoader(
    private val position: Int = 0,
    private val followedUid: String? = ""
) : BaseRequest(), DefaultLifecycleObserver {

    override fun getUrl(): String {
        return "/puri/v1/user/recommend/list"
    }

    /**
     * Parsing is left to UserListParser.parse2, and its result, null included, is returned
     * unchanged.
     */
    override fun parseResponse(data: String?): List<UserInfo>? {
        AppMethodBeat.i(51953)
        AppMethodBeat.i(51932)
        val list = UserListParser().parse2(data)
        AppMethodBeat.o(51932)
        AppMethodBeat.o(51953)
        return list
    }

    fun loadUsers(
        callback: ListLoadCallbacks.ListCallback<UserInfo>?
    ) {
        AppMethodBeat.i(51937)
        val params = HashMap<String, String>()
        params["position"] = position.toString()
        // Uses the current account's userId at call time; a null followedUid is sent as the text
        // "null", because toString is called on the nullable value.
        params["uId"] = AccountManager2.getInstance().userId
        params["followedUid"] = followedUid.toString()
        request(params, callback)
        AppMethodBeat.o(51937)
    }

    /**
     * Runs only if this loader was added as an observer of the owner's lifecycle; it cancels every
     * request held by the base class.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AppMethodBeat.i(51946)
        requests.cancelAll()
        AppMethodBeat.o(51946)
    }
}
