/*
 * Asks the order blacklist endpoint whether a user is blacklisted and caches a successful answer
 * in CommercialCardHelper prefs under blackListKey(). A failed request returns null and leaves the
 * cached value unchanged.
 */
package app.commercial

import app.metrics.cache.DefaultRequest
import app.model.ApiResponse
import com.tencent.matrix.trace.core.AppMethodBeat

object BlackListCheck {

    suspend fun checkUserInBlackList(userId: String): Boolean? {
        AppMethodBeat.i(41494)
        val apiResponse = DefaultRequest().apply {
            params = mapOf("userId" to userId)
            url = "/puri/v1/business/order/blacklist"
        }.subscribeSuspend() as ApiResponse
        val isBlackList = if (apiResponse.isSuccess) {
            // Only data beginning with "true" counts as blacklisted, so any other successful
            // payload caches and returns false.
            val inBlackList = apiResponse.data.startsWith("true")
            // 缓存黑名单结果
            val commercialHelper = CommercialCardHelper.instance
            commercialHelper.prefs.putBoolean(commercialHelper.blackListKey(), inBlackList)
            inBlackList
        } else {
            null
        }
        AppMethodBeat.o(41494)
        return isBlackList
    }
}
