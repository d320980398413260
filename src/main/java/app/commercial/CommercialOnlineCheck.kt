/*
 * Asks the order-online endpoint whether a business order is live, returning true or false on
 * success and null on a failed request, with nothing cached.
 */
package app.commercial

import app.metrics.cache.DefaultRequest
import app.model.ApiResponse
import com.tencent.matrix.trace.core.AppMethodBeat

object CommercialOnlineCheck {
    //通过接口，判断商单是否在线
    suspend fun checkCommercialOnline(businessOrderId: String?): Boolean? {
        AppMethodBeat.i(41528)
        val apiResponse = DefaultRequest().apply {
            // A null businessOrderId is still put into params unchanged.
            params = mapOf("id" to businessOrderId)
            url = "/puri/v1/business/order/online"
        }.subscribeSuspend() as ApiResponse
        val isOnline =
            if (apiResponse.isSuccess) apiResponse.data.startsWith("true") else null
        AppMethodBeat.o(41528)
        return isOnline
    }
}
