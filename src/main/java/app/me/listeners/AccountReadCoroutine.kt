/*
 * Loads a user's account record. accountInfoCoroutine sends the user-detail request with the
 * userId and parses the response data through DeepLinkRouter.parseAccountInfo. readFromNet runs
 * that on the IO dispatcher and passes only a non-null result to success. fetchAccountInfo runs it
 * directly on the caller's dispatcher.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat

import app.account.AccountInfo
import app.api.url.ApiUrls
import app.network.request.CachedRemoteRequest
import app.util.CoroutineUtils
import app.router.DeepLinkRouter
import app.coroutine.AppDispatchers

suspend fun readFromNet(userId: String?, success:(AccountInfo)->Unit) {
    AppMethodBeat.i(54803);
    val accountInfo =
        CoroutineUtils.withContext(AppDispatchers.io()) {
            accountInfoCoroutine(
                userId
            )
        }
    // Runs after withContext returns, so success executes back on the caller's context; when
    // parsing yields null nothing is called and no error is reported.
    accountInfo?.apply(success)
    AppMethodBeat.o(54803);
}

private suspend fun accountInfoCoroutine(userId: String?): AccountInfo? {
    AppMethodBeat.i(54718);
    val request = CachedRemoteRequest()
    // A null userId is sent, and later parsed, as an empty string.
    request.setParams(mapOf(Pair("userId", userId ?: "")))
    request.url = ApiUrls.USER_DETAIL_PATH
    val response = request.subscribeSuspend()
    val info = DeepLinkRouter.parseAccountInfo(userId?: "", response.data)
    AppMethodBeat.o(54718);
    return info
}

/** The account record of a user, read from the user-detail request (null when it fails to parse). */
suspend fun fetchAccountInfo(userId: String?): AccountInfo? = accountInfoCoroutine(userId)
