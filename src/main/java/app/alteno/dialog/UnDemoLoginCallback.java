/*
 * Finishes the post flow for AltenoUnDemoDialog after login. onSuccess opens the post page with
 * "alteno_inform_page" as its source and then dismisses the same dialog. onFailure writes one log
 * line tagged with the dialog's class name.
 */
package app.alteno.dialog;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.trace.util.TraceHelper;

import common.ui.page.nav.route.launch.util.PageRouter;

import java.util.Objects;

import miui.common.log.LogRecorder;

/**
 * Login listener for AltenoUnDemoDialog. On success it opens the post page from the dialog's
 * activity and dismisses the dialog. A failure is only logged.
 */
public final class UnDemoLoginCallback implements LoginListener {
    public final AltenoUnDemoDialog dialog;

    public UnDemoLoginCallback(AltenoUnDemoDialog altenoUnDemoDialog) {
        this.dialog = altenoUnDemoDialog;
    }

    @Override
    public void onFailure(int accountType) {
        // The message is the fixed text followed by the account type.
        LogRecorder.d(6, "AltenoUnDemoDialog", TraceHelper.concatStringIntTraced(38504, "checkLogin()-> onLoginError()-> accountType=", accountType));
        AppMethodBeat.o(38504);
    }

    @Override
    public void onSuccess(int accountType, AccountInfo accountInfo) {
        AppMethodBeat.i(38502);
        AltenoUnDemoDialog altenoUnDemoDialog = this.dialog;
        AppMethodBeat.i(38576);
        Objects.requireNonNull(altenoUnDemoDialog);
        AppMethodBeat.i(38533);
        // The page is started before dismissSafely because Fragment.getActivity() returns null
        // once the fragment is detached.
        PageRouter.startPostPage(altenoUnDemoDialog.getActivity(), null, "alteno_inform_page");
        altenoUnDemoDialog.dismissSafely();
        AppMethodBeat.o(38533);
        AppMethodBeat.o(38576);
        AppMethodBeat.o(38502);
    }
}
