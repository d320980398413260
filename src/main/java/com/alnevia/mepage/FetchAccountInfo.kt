package com.alnevia.mepage

import app.account.AccountInfo
import app.account.api.ApiUrls
import app.download.task.AppUtils
import app.network.request.RemoteRequest
import app.model.ApiResponse
import app.util.awaitSingle
import app.util2.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * The profile of the user uid. The result may be null: a request that fails (no such user, no
 * network) gives no account, as an empty answer does.
 */
suspend fun fetchAccountInfo(uid: String): AccountInfo? {
    val request = RemoteRequest()
    // The user's id beside the common params, whose timestamp seals it.
    request.setParams(CommonUtils.buildCommonParams() + ("userId" to uid))
    request.url = ApiUrls.userDetailUrl
    request.decodeEnabled = true
    val response: ApiResponse = try {
        request.awaitSingle()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return null
    }
    return AppUtils.parseUserInfo(uid, response.data)
}
