/*
 * Click handler for a tips dialog that branches on the clicked view's id. Close dismisses the
 * owner and tracks a close event. Post works only if the owner has a context: it starts a login
 * with tips when no account is signed in, or opens the default screen and dismisses when one is,
 * then tracks a post event. The v_start and v_end views only dismiss.
 */
package com.alnevia.video.alteno.dialog;

import app.download.task.AppUtils;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.FastOnClick;

import app.account.AccountManager2;
import app.alteno.AltenoTracker;
import app.alteno.dialog.UnDemoLoginCallback;
import app.alteno.dialog.AltenoUnDemoDialog;

import java.util.Objects;

public final class AltenoTipsDialog$mOnNotFastOnClick$2$1 extends FastOnClick {
    public final AltenoTipsDialogHost dialog;

    public AltenoTipsDialog$mOnNotFastOnClick$2$1(AltenoTipsDialogHost altenoTipsDialogHost) {
        this.dialog = altenoTipsDialogHost;
    }

    @Override // com.alnevia.utils.FastOnClick
    public void onFastClick(View view) {
        Integer num;
        AppMethodBeat.i(38523);
        // A null view gives a null id, so no branch below matches and the click does nothing.
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.iv_close) {
            this.dialog.owner.dismissSafely();
            AltenoTracker.INSTANCE.trackClickInformPage(this.dialog.owner.coeType, "close");
        } else if (num != null && num.intValue() == R.id.btn_post) {
            AltenoUnDemoDialog altenoUnDemoDialog = this.dialog.owner;
            int i = AltenoUnDemoDialog.requestCode;
            AppMethodBeat.i(38583);
            Objects.requireNonNull(altenoUnDemoDialog);
            AppMethodBeat.i(38529);
            // Without a context the dialog is dismissed, and the context check below then skips
            // login, navigation and tracking.
            if (altenoUnDemoDialog.getContext() == null) {
                altenoUnDemoDialog.dismissSafely();
            }
            Context context = altenoUnDemoDialog.getContext();
            if (context != null) {
                AccountManager2 accountManager = AccountManager2.getInstance();
                if (!accountManager.isLoggedIn()) {
                    // The dialog stays open while login runs, and UnDemoLoginCallback is handed
                    // the dialog.
                    accountManager.startLoginWithTips(context, "alteno", altenoUnDemoDialog.getResources().getString(R.string.login_desc_alteno), new UnDemoLoginCallback(altenoUnDemoDialog));
                } else {
                    AppMethodBeat.i(38533);
                    AppUtils.startTeltaLioDefault(altenoUnDemoDialog.getActivity(), null, "alteno_inform_page");
                    altenoUnDemoDialog.dismissSafely();
                    AppMethodBeat.o(38533);
                }
                // The post event is tracked in both the login case and the logged-in case.
                AltenoTracker.INSTANCE.trackClickInformPage(altenoUnDemoDialog.coeType, "post");
            }
            AppMethodBeat.o(38529);
            AppMethodBeat.o(38583);
        } else if ((num != null && num.intValue() == R.id.v_start) || (num != null && num.intValue() == R.id.v_end)) {
            this.dialog.owner.dismissSafely();
        }
        AppMethodBeat.o(38523);
    }
}
