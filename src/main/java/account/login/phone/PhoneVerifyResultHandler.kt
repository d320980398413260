/*
 * Handles a failed phone verification, reported as a return code and a message. It hides the mask,
 * sets the login button's progress state to 1 and counts the failure in the activity's sendCount.
 * It then takes exactly one error path: too many failures, the retry code, the code-not-sent code,
 * or a generic message. The too-many-failures path and the 111002 path finish the activity with
 * RESULT_OK and an "error" extra for the caller.
 */
package account.login.phone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.funnypuri.client.R as ClientR
import com.funnypuri.client.R
import com.alnevia.account.login.LoginButton
import com.alnevia.account.login.PhoneActivity
import com.alnevia.view.ProgressButton
import miui.common.log.LogRecorder

/**
 * 手机号登录验证结果回调
 */
internal class PhoneVerifyResultHandler(
    private val activity: PhoneActivity,
    private val phoneNum: String
) : (Int, String) -> Unit {

    override fun invoke(retCode: Int, msg: String) {
        LogRecorder.d(6, "PhoneActivity", "verify fail, mFailedCount=${activity.sendCount}")
        activity.findViewById<View>(R.id.mask).visibility = View.GONE
        val progressButton: ProgressButton = activity.findViewById<LoginButton>(R.id.btn_login)
        progressButton.setState(1)

        // The count is raised before the check, so the tenth failure (sendCount going from 9 to
        // 10) closes the screen with error -2 whatever retCode is.
        activity.sendCount++
        if (activity.sendCount >= 10) {
            PhoneActivity.showError(activity, activity.getString(ClientR.string.failed_too_many_times), "-102", "login")
            val intent = Intent().apply {
                putExtra("error", -2)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else if (retCode == -103) {
            PhoneActivity.showError(activity, activity.getString(ClientR.string.verify_error_retry), retCode.toString(), "login")
        } else if (retCode == 111001) {
            // If the number is not in sentPhoneNums, or the list is null, the code field is
            // cleared and focused, login is disabled, and the send-code-first error is shown under
            // code -104. Otherwise the server message is shown.
            if (activity.sentPhoneNums?.contains(phoneNum) != true) {
                activity.findViewById<EditText>(R.id.et_verify_code).run {
                    requestFocus()
                    setText("")
                }
                activity.findViewById<LoginButton>(R.id.btn_login).isEnabled = false
                PhoneActivity.showError(
                    activity, activity.getString(ClientR.string.send_vcode_first),
                    (-104).toString(), "login"
                )
            } else {
                PhoneActivity.showError(
                    activity, PhoneActivity.getErrorMessage(activity, msg),
                    retCode.toString(), "login"
                )
            }
        } else {
            PhoneActivity.showError(activity, PhoneActivity.getErrorMessage(activity, msg), retCode.toString(), "login")
            // 111002 first shows its message like any other code, then finishes the activity with
            // error -3.
            if (retCode == 111002) {
                val intent = Intent().apply {
                    putExtra("error", -3)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
