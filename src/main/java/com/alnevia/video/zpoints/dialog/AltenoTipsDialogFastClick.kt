/*
 * Dispatches clicks in a tips dialog by view id. The close icon dismisses the dialog and reports a
 * "close" click. The post button either starts a login flow or opens the post-video page, and
 * reports a "post" click in both cases. The two side views only dismiss. AppMethodBeat.i/o pairs
 * bracket the method and each branch, and every pair is closed in reverse order of opening.
 */
package com.alnevia.video.zpoints.dialog

import android.content.Context
import android.view.View

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.utils.FastOnClick

import app.account.AccountManager2
import app.alteno.AltenoTracker
import app.main.video.zpoints.dialog.ZpointsTipsDialog
import app.alteno.dialog.AltenoUnDemoLoginListener

import router.app.core.page.util.DeepLinkRouter

class AltenoTipsDialogFastClick(private val dialog: ZpointsTipsDialog) : FastOnClick() {

    override fun onSafeClick(v: View?) {
        AppMethodBeat.i(47483);
        when (v?.id) {
            R.id.iv_close -> {
                dialog.dismissSafely()
                AltenoTracker.reportAltenoInformClick(ruleTypeStr = dialog.ruleType, buttonName = "close")
            }
            R.id.btn_post -> {
                AppMethodBeat.i(48316);
                AppMethodBeat.i(48229);
                // With no context the dialog is dismissed, and the null check just below then
                // skips login, routing and the "post" report entirely.
                if (dialog.context == null) {
                    dialog.dismissSafely()
                }
                val context: Context? = dialog.context
                if (context != null) {
                    val userSession = AccountManager2.getInstance()
                    // When the user is not logged in the dialog stays open, and the login listener
                    // receives the dialog so it can act on it after login.
                    if (!userSession.isLogin()) {
                        // not logged in: ask the user to log in first
                        userSession.login(
                            context,
                            "alteno",
                            dialog.resources.getString(R.string.login_desc_alteno),
                            AltenoUnDemoLoginListener(dialog)
                        )
                    } else {
                        AppMethodBeat.i(48235);
                        // The page is opened with the dialog's activity before the dialog is
                        // dismissed.
                        DeepLinkRouter.openPostVideoPage(dialog.activity, null, "alteno_inform_page")
                        dialog.dismissSafely()
                        AppMethodBeat.o(48235);
                    }
                    // Reported whether the user was sent to login or to the post page.
                    AltenoTracker.reportAltenoInformClick(ruleTypeStr = dialog.ruleType, buttonName = "post")
                }
                AppMethodBeat.o(48229);
                AppMethodBeat.o(48316);
            }
            R.id.v_start, R.id.v_end -> dialog.dismissSafely()
        }
        AppMethodBeat.o(47483);
    }
}
