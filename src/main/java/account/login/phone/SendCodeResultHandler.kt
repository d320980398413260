/*
 * Acts on an integer result for phoneNum. Code 0 requests the verification code unless
 * activity.verifyLimited is set, in which case it shows verify_to_limit with code "101002". Code 1
 * shows phone_was_binded with "-101". Both error cases set the resend view to status 1, and any
 * other code is ignored. position is passed unchanged to showError and requestVerificationCode.
 */
package account.login.phone

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.login.PhoneActivity
import kotlinx.android.synthetic.main.activity_phone.*

internal class SendCodeResultHandler(
    private val activity: PhoneActivity,
    private val position: String,
    private val phoneNum: String
) : Function1<Int, Unit> {

    override fun invoke(msgCode: Int) {
        AppMethodBeat.i(51161)
        AppMethodBeat.i(51158)
        when (msgCode) {
            0 -> { // success
                // The early return closes both AppMethodBeat pairs itself, because the closing
                // calls at the end would be skipped.
                if (activity.verifyLimited) {
                    activity.tv_resend.setStatus(1)
                    val errorMsg = activity.getString(R.string.verify_to_limit)
                    activity.showError(errorMsg, "101002", position)
                    AppMethodBeat.o(51158)
                    AppMethodBeat.o(51161)
                    return
                }
                AppMethodBeat.i(51272)
                activity.requestVerificationCode(phoneNum, position)
                AppMethodBeat.o(51272)
            }
            1 -> { // phone bound
                activity.tv_resend.setStatus(1)
                val errorMsg = activity.getString(R.string.phone_was_binded)
                activity.showError(errorMsg, "-101", position)
            }
        }
        AppMethodBeat.o(51158)
        AppMethodBeat.o(51161)
    }
}
