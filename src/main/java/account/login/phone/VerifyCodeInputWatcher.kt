/*
 * Mirrors PhoneInputWatcher for the verification code field: after each edit it toggles the code
 * clear icon and reruns the shared login-enable check.
 */
package account.login.phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.funnypuri.client.R
import com.alnevia.account.login.LoginButton
import com.alnevia.account.login.PhoneActivity

/**
 * 验证码输入框监听回调
 */
internal class VerifyCodeInputWatcher(
    internal val activity: PhoneActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty()) {
            activity.findViewById<ImageView>(R.id.img_vc_clear).visibility = View.VISIBLE
        } else {
            // The icon is set to GONE here, whereas the phone field's clear icon is set to
            // INVISIBLE.
            activity.findViewById<ImageView>(R.id.img_vc_clear).visibility = View.GONE
        }

        val btnLogin = activity.findViewById<LoginButton>(R.id.btn_login)
        // Login is enabled only for a 4-character code with a 10-character phone number. For
        // example, a 5-character code keeps it disabled.
        val firstTrue = s?.length == 4 && (activity.findViewById<EditText>(R.id.phone_num)?.text?.length == 10)
        btnLogin.isEnabled = firstTrue
    }
}
