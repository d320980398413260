package app.account.profile

import app.account.AccountInfo
import app.account.api.ApiUrls
import app.coroutine.CoroutineProvider
import app.metrics.cache.DefaultRequest
import kotlinx.coroutines.withContext
import shared.common.base.core.util.data.parse.AppUtils

/**
 * Fetches and parses user details on the IO dispatcher, then calls success in the caller's context
 * only when parsing returns non-null.
 */
suspend fun readAccountFromNetCoroutine(userId: String?, success: (AccountInfo) -> Unit) {
    val userInfo = withContext(CoroutineProvider.instance.getIoDispatcher()) {
        val request = DefaultRequest()
        request.setParams(mapOf("userId" to userId))
        request.url = ApiUrls.userDetailUrl
        val response = request.subscribeSuspend()
        // A null userId is still sent as the request parameter but parsed as an empty string.
        AppUtils.parseUserInfo(userId ?: "", response.data)
    }
    userInfo?.apply(success)
}
