/*
 * Counts down the wait before a verification code can be resent, ticking once a second and driving
 * PhoneActivity's tv_resend view. Each tick shows the whole seconds left, disables the view and
 * greys its text. On finish it restores the label, colour, background and enabled state, then
 * clears activity.timerRunning so a new countdown can start.
 */
package account.login.phone

import android.os.CountDownTimer
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.login.PhoneActivity
import kotlinx.android.synthetic.main.activity_phone.*

internal class ResendCountDownTimer(millisInFuture: Long, private val activity: PhoneActivity) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        AppMethodBeat.i(51165)
        // Integer division truncates, so 59,700 ms shows 59 and 999 ms shows 0.
        val second: Int = (millisUntilFinished / 1000).toInt()
        activity.tv_resend.setText(
            activity.getString(R.string.resend_wait, second.toString())
        )
        activity.tv_resend.isEnabled = false
        CoroutineUtils.setTextColor(
            activity.tv_resend,
            activity.resources.getColor(R.color.phone_btn_text_unable_color)
        )
        AppMethodBeat.o(51165)
    }

    override fun onFinish() {
        AppMethodBeat.i(51168)
        activity.tv_resend.text = activity.getString(R.string.resend)
        CoroutineUtils.setTextColor(activity.tv_resend, activity.resources.getColor(R.color.phone_login_bg))
        activity.tv_resend.isEnabled = true
        activity.tv_resend.setBackgroundResource(R.drawable.login_send_again)
        cancel()
        activity.timerRunning = false
        AppMethodBeat.o(51168)
    }
}
