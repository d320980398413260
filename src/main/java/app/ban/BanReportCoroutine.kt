/*
 * Sends a behave-report request carrying gaid, rId and uuid, but only when the stored interaction
 * value differs from the current formatted value, then logs the response code. It never writes the
 * stored value itself. Each call keeps reporting until updateInteractionDate records the current
 * value.
 */
package app.ban

import com.tencent.matrix.trace.core.AppMethodBeat

import app.account.AccountManager2
import app.network.request.CachedRemoteRequest
import app.util.UserUtils
import miui.common.log.LogRecorder

suspend fun reportRidToServer() {
    AppMethodBeat.i(53303);
    if (BanHelper.getDeviceId() != BanHelper.getInteractionDate()) {
        val request = CachedRemoteRequest(2)
        val tagMap = mapOf(
            Pair("gaid", UserUtils.getGaidWithSuffix()),
            Pair("rId", AccountManager2.getInstance().getUserIcon()),
            Pair("uuid", UserUtils.getAnonymousId())
        )
        request.setParams(tagMap)
        request.url = "/puri/v1/user/behave/report"
        // Suspends until the response arrives; only its code is used.
        val rsp = request.subscribeSuspend();
        LogRecorder.d(4, "BanHelper", StringBuilder("no interaction! code=").append(rsp.code).toString())
    }
    AppMethodBeat.o(53303)
}
