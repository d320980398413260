/*
 * Adapts two lambdas to a list load callback: success passes the possibly null list through, and
 * any error calls the failure lambda, discarding the ApiError.
 */
package app.me.listeners

import app.follow.UserInfo
import app.web.report.ListLoadCallbacks
import lib.core.net.error.ApiError

class RequestCallbacks(val successCallback: (List<UserInfo>?) -> Unit, val failureCallback: () -> Unit): ListLoadCallbacks.ListCallback<UserInfo> {
    override fun onSuccess(list: MutableList<UserInfo>?) = successCallback.invoke(list)
    override fun onError(error: ApiError?) = failureCallback.invoke()
}
