/*
 * Sends a privacy switch change for the given type and passes the result to applySettingChange.
 * That call gets the type, whether the change succeeded, the requested state, and a flag that is
 * the inverse of success.
 */
package app.account.profile

import app.account.AccountManager2
import app.cache.result.CacheResult
import app.crypto.ParamRequest
import app.util.awaitDefault
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.PrivacyActivity
import miui.common.log.LogRecorder

suspend fun PrivacyActivity.changeSwitchState(open: Boolean, switchType: String) {
    AppMethodBeat.i(45117)
    val params = mutableMapOf<String, String>()
    params["rId"] = AccountManager2.getInstance().getUserIcon()
    params["switch"] = if (open) "1" else "0"
    params["type"] = switchType
    LogRecorder.d(6, tag, "changeSwitchState params $params")
    val result = awaitDefault(
        ParamRequest(
            url = "/puri/v1/user/info/switch",
            paramsDirect = params,
            responseParser = PrivacyStatusParser
        )
    )
    when (result) {
        is CacheResult.Success -> {
            // A null payload counts as failure, so the last argument becomes true, as in the
            // network failure branch.
            val isSuccess = result.data ?: false
            applySettingChange(switchType, isSuccess, open, !isSuccess)
        }
        is CacheResult.Failure -> {
            applySettingChange(switchType, false, open, true)
        }
    }
    AppMethodBeat.o(45117)
}
