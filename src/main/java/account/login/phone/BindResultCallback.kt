/*
 * Receives the outcome of AccountManager2's phone bind and ends PhoneActivity with it. Both paths
 * log a login result through LoginAnalytics, set RESULT_OK and finish. Success returns "phone" as
 * "<countryCode> <phoneNumber>" plus toastDesc and toastZpoint. Failure returns only the integer
 * "error" extra, so the receiver must check the extras, not the result code, to tell the two
 * apart.
 */
package account.login.phone

import android.app.Activity
import android.content.Intent
import app.account.AccountManager2
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.login.PhoneActivity
import miui.common.log.LogRecorder

internal class BindResultCallback(
    private val activity: PhoneActivity,
    private val countryCode: String?,
    private val phoneNumber: String?
) : AccountManager2.ProfileUpdateListener {

    override fun onBindSuccess(message: String?, data: String?, toastDesc: String, toastZpoint: String) {
        AppMethodBeat.i(51058)
        AppMethodBeat.i(51203)
        LoginAnalytics.instance.logPhoneLoginResult(activity.type, activity.source, "login", "success", "")
        AppMethodBeat.o(51203)
        // Null parts turn into the text "null": countryCode null and phoneNumber "123" give "null
        // 123".
        val data = Intent().apply {
            putExtra("phone", countryCode + " " + phoneNumber)
            putExtra("toastDesc", toastDesc)
            putExtra("toastZpoint", toastZpoint)
        }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
        AppMethodBeat.o(51058)
    }

    override fun onBindFailed(code: Int) {
        AppMethodBeat.i(51053)
        LoginAnalytics.instance.logPhoneLoginResult(activity.type, activity.source, "login", "fail", "$code")
        // The bind error code is both sent to analytics as text and returned as an int extra.
        LogRecorder.d(6, "PhoneActivity", "verify bind err code= $code")
        val data = Intent().apply {
            putExtra("error", code)
        }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
        AppMethodBeat.o(51053)
    }
}
