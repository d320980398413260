package com.alnevia.mepage

import app.account.AccountInfo
import app.account.AccountManager2
import app.account.api.ApiUrls
import app.download.task.AppUtils
import app.network.request.RemoteRequest
import app.model.ApiResponse
import app.util.awaitSingle

/**
 * The request sends the session's userId; uid is used only for parsing. The result may be null.
 */
suspend fun fetchAccountInfo(uid: String): AccountInfo? {
    val request = RemoteRequest()
    request.setParams(mapOf("userId" to AccountManager2.getInstance().userId))
    request.url = ApiUrls.userDetailUrl
    request.decodeEnabled = true
    val response: ApiResponse = request.awaitSingle()
    return AppUtils.parseUserInfo(uid, response.data)
}
