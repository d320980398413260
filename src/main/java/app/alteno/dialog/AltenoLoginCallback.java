package app.alteno.dialog;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.trace.util.TraceHelper;

import miui.common.log.LogRecorder;

/**
 * Login listener for AltenoBaseDialog. Only a successful login continues to the dialog's post
 * action. A failure is logged and the dialog stays open.
 */
public final class AltenoLoginCallback implements LoginListener {
    public final AltenoBaseDialog dialog;

    public AltenoLoginCallback(AltenoBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int accountType) {
        AppMethodBeat.i(38518);
        LogRecorder.d(6, this.dialog.tag, TraceHelper.concatInt("checkLogin()-> onLoginError()-> accountType=", accountType));
        AppMethodBeat.o(38518);
    }

    @Override
    public void onSuccess(int accountType, AccountInfo accountInfo) {
        AppMethodBeat.i(38515);
        this.dialog.onPostClick();
        AppMethodBeat.o(38515);
    }
}
