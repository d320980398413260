/*
 * Runs after phone verification succeeds and branches on activity.type. Type 0 logs success and
 * returns the phone string straight away. Type 1 binds the phone to the current AccountManager2
 * account and leaves finishing the activity to BindResultCallback. Any other type does nothing, so
 * the activity stays open.
 */
package account.login.phone

import android.app.Activity
import android.content.Intent
import app.account.AccountManager2
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.login.PhoneActivity

internal class LoginSuccessHandler(
    private val activity: PhoneActivity,
    private val countryCode: String?,
    private val phoneNum: String?
) : Function0<Unit> {

    override fun invoke() {
        AppMethodBeat.i(51202)
        AppMethodBeat.i(51196)
        when (activity.type) {
            0 -> {
                LoginAnalytics.instance.logPhoneLoginResult(activity.type, activity.source, "login", "success", "")
                val data = Intent().apply {
                    // For example, "+91" and "98765" give "+91 98765"; a null part appears as
                    // "null".
                    putExtra("phone", countryCode + " " + phoneNum)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }

            1 -> {
                val session = AccountManager2.getInstance()
                val phone = countryCode + " " + phoneNum
                val callback = BindResultCallback(activity, countryCode, phoneNum)
                AppMethodBeat.i(36414)
                // uid, token, nickname, avatar, openId and extra are read from this one snapshot.
                // loginType is read from session.accountInfo again and sent as text. The result
                // arrives through callback.
                val info = session.accountInfo
                session.bindPhone(
                    info.uid,
                    info.getToken(),
                    session.accountInfo.loginType.toString(),
                    info.nickname,
                    info.avatarUrl,
                    callback,
                    info.openId,
                    phone,
                    info.getExtra()
                )
                AppMethodBeat.o(36414)
            }
        }
        AppMethodBeat.o(51196)
        AppMethodBeat.o(51202)
    }
}
