/*
 * Sends the push switch change for the current user, waits for the reply and passes the outcome to
 * the activity.
 */
package app.push

import android.text.TextUtils
import app.account.AccountManager2
import app.cache.result.CacheResult
import app.crypto.ExtendedParamRequest
import app.util.awaitDefault
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.push.PushSwitchActivity
import org.json.JSONObject

suspend fun changeSwitchStateCoroutine(activity: PushSwitchActivity, switchType: Int, open: Boolean) {
    AppMethodBeat.i(30482);
    // The open flag goes out as the text "true" or "false".
    val params: MutableMap<String, String> = mutableMapOf(Pair("type", switchType.toString()), Pair("status", open.toString()), Pair("userId", AccountManager2.getInstance().userId));
    // The server reports success through the "msg" field; an unparsable body counts as failure
    val extendedParamRequest = ExtendedParamRequest("/puri/message/v1/switch/update", params,
            { it -> try { TextUtils.equals("success", JSONObject(it.data).optString("msg")) } catch (e: Exception) { false } });
    val result = extendedParamRequest.awaitDefault();
    if (result is CacheResult.Success) {
        // A null payload is treated as failure.
        val success = (result.data as Boolean?) ?: false
        // The last argument is the inverse of success, so a rejected update passes true.
        activity.applySwitchState(switchType, success, open, !success);
    } else if (result is CacheResult.Failure) {
        // A failed request is reported like a rejected one; other result kinds change nothing.
        activity.applySwitchState(switchType, false, open, true);
    }
    AppMethodBeat.o(30482);
}
