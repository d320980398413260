/*
 * Zero-argument failure handler for sending a verification code. It sets the resend button's
 * progress state to 1, as the error paths in SendCodeCallback do, and shows the account_error
 * short toast.
 */
package app.account.phone;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.LoginButton;
import com.alnevia.account.login.PhoneActivity;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendCodeErrorAction extends Lambda implements Function0 {
    public final PhoneActivity activity;

    public SendCodeErrorAction(PhoneActivity phoneActivity) {
        super(0);
        this.activity = phoneActivity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(42260);
        AppMethodBeat.i(42265);
        LoginButton loginButton = (LoginButton) this.activity.findCachedView(R$id.tv_resend);
        loginButton.setProgressState(1);
        // The toast is shown after the button state change, so the button is already reset when
        // the message appears.
        AppUtilsKt.showShortToastRes(R.string.account_error);
        AppMethodBeat.o(42265);
        // Unit is returned because Function0 requires a value.
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42260);
        return unit;
    }
}
