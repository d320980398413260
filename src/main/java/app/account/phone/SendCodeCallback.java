/*
 * Handles the integer result of a pre-check before sending a code. 0 sends a code, unless the
 * activity's verifyLimitReached is set, in which case it shows the limit error. 1 shows the
 * already-bound error. Any other value does nothing. Both error paths set the resend button's
 * progress state to 1 and pass a code, the message and the original position to
 * PhoneActivity.showVerifyError.
 */
package app.account.phone;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.LoginButton;
import com.alnevia.account.login.PhoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendCodeCallback extends Lambda implements Function1 {
    public final PhoneActivity activity;
    public final String phoneNum;
    public final String position;

    public SendCodeCallback(String position, String phoneNum, PhoneActivity phoneActivity) {
        super(1);
        this.position = position;
        this.phoneNum = phoneNum;
        this.activity = phoneActivity;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42122);
        // The argument must be a Number, or the cast throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        AppMethodBeat.i(42125);
        if (intValue != 0) {
            if (intValue == 1) {
                LoginButton resendButton = (LoginButton) this.activity.findCachedView(R$id.tv_resend);
                // Progress state 1 is the same state SendCodeErrorAction sets on failure.
                resendButton.setProgressState(1);
                PhoneActivity phoneActivity = this.activity;
                String boundMessage = phoneActivity.getString(R.string.phone_was_binded);
                Intrinsics.checkNotNullExpressionValue(boundMessage, "getString(R.string.phone_was_binded)");
                // The code is passed as the string "-101".
                PhoneActivity.showVerifyError(phoneActivity, boundMessage, String.valueOf(-101), this.position);
            }
        } else if (this.activity.verifyLimitReached) {
            LoginButton resendButton = (LoginButton) this.activity.findCachedView(R$id.tv_resend);
            resendButton.setProgressState(1);
            PhoneActivity phoneActivity2 = this.activity;
            String limitMessage = phoneActivity2.getString(R.string.verify_to_limit);
            Intrinsics.checkNotNullExpressionValue(limitMessage, "getString(R.string.verify_to_limit)");
            // The code is passed as the string "101002".
            PhoneActivity.showVerifyError(phoneActivity2, limitMessage, String.valueOf(101002), this.position);
        } else {
            AppMethodBeat.i(42234);
            // Only this path sends a request, using the phone number and position captured at
            // construction.
            this.activity.requestVerificationCode(this.phoneNum, this.position);
            AppMethodBeat.o(42234);
        }
        AppMethodBeat.o(42125);
        // Function1 must return a value, so Unit stands in for no result.
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42122);
        return unit;
    }
}
