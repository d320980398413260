package com.alnevia.mepage

import app.account.AccountInfo
import app.account.AccountManager2
import app.core.account.parser.AccountInfoParser
import app.util3.AppUtils
import lib.base.net.request.ApiRequest
import lib.base.result.ApiResponse

/**
 * The request sends the session's userId; uid is used only for parsing. The result may be null.
 */
suspend fun fetchAccountInfo(uid: String): AccountInfo? {
    val request = ApiRequest()
    request.addParams(mapOf("userId" to AccountManager2.getInstance().userId))
    request.parser = AccountInfoParser
    val response: ApiResponse = request.execute()
    return AppUtils.parseAccountInfo(uid, response.data)
}
