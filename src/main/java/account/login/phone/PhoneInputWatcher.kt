/*
 * Keeps the phone login screen in step with the phone number field. After each edit it shows or
 * hides the get-code button and the clear icon. When the field has text, it also resets the
 * activity's verify-limit flag and send counter. The login button is enabled only when the number
 * has 10 characters and the code field has 4. VerifyCodeInputWatcher runs the mirror check from
 * the code field, so both fields lead to the same result.
 */
package account.login.phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.util.setTextColorSafely
import com.funnypuri.client.R as ClientR
import com.funnypuri.client.R
import com.alnevia.account.login.LoginButton
import com.alnevia.account.login.PhoneActivity

/**
 * 手机号输入框监听回调
 */
internal class PhoneInputWatcher(
    internal val activity: PhoneActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            // While mTimerRunning is true, the button keeps its countdown state. Otherwise it is
            // reset to an enabled, visible get-code button.
            if (!activity.mTimerRunning) {
                activity.findViewById<LoginButton>(R.id.tv_resend).setTextColorSafely(activity.resources.getColor(ClientR.color.white))
                activity.findViewById<LoginButton>(R.id.tv_resend).text = activity.getString(ClientR.string.get_verification_code)
                activity.findViewById<LoginButton>(R.id.tv_resend).setBackgroundResource(ClientR.drawable.login_get_code)
                activity.findViewById<LoginButton>(R.id.tv_resend).isEnabled = true
                activity.findViewById<LoginButton>(R.id.tv_resend).visibility = View.VISIBLE
            }
            activity.findViewById<ImageView>(R.id.btn_clear).visibility = View.VISIBLE
            activity.mVerifyLimited = false
            // Any non-empty edit resets sendCount to 0, which restarts the failure count that
            // PhoneVerifyResultHandler compares against 10.
            activity.sendCount = 0
        } else {
            if (!activity.mTimerRunning) {
                // When the field is empty, the button is hidden only if no countdown is running.
                activity.findViewById<LoginButton>(R.id.tv_resend).visibility = View.GONE
            }
            activity.findViewById<ImageView>(R.id.btn_clear).visibility = View.INVISIBLE
        }

        val btnLogin = activity.findViewById<LoginButton>(R.id.btn_login)
        // For example, 10 digits with a 4-character code enables login, while 9 digits or a
        // 3-character code disables it. A null s gives false.
        val firstTrue = s?.length == 10 && (activity.findViewById<EditText>(R.id.et_verify_code)?.text?.length == 4)
        btnLogin.isEnabled = firstTrue
    }
}
