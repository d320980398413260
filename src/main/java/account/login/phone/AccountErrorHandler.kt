/*
 * When invoked with no arguments, sets PhoneActivity's resend view to status 1 and shows the
 * account_error toast. It reads tv_resend through the activity's synthetic view access, so it must
 * run while that layout is alive.
 */
package account.login.phone

import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.login.PhoneActivity
import kotlinx.android.synthetic.main.activity_phone.*

internal class AccountErrorHandler(private val activity: PhoneActivity) : () -> Unit {

    override fun invoke() {
        AppMethodBeat.i(51042)
        AppMethodBeat.i(51039)
        activity.tv_resend.setStatus(1)
        CoroutineUtils.showToastRes(R.string.account_error)
        AppMethodBeat.o(51039)
        AppMethodBeat.o(51042)
    }
}
