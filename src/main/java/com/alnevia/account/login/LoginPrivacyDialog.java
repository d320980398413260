/*
 * Shows a centred privacy-terms dialog whose body text has clickable links and whose accept button
 * runs an optional listener supplied by the caller. Clicking accept calls that listener, clears
 * waitingForAccept, reports "accept" and dismisses the dialog. onDismiss then reports "back" only
 * while waitingForAccept is still true, so a dismissal that did not come from accept counts as
 * backing out. Taps on links in the body text are reported separately through LinkClickLogger.
 */
package com.alnevia.account.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.phone.LoginReporter;
import app.dialog.BaseDialogFragment;
import app.privacy.PrivacyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginPrivacyDialog extends BaseDialogFragment {
    public static final LoginPrivacyDialog.Companion Companion;
    /**
     * May be null, in which case accepting still reports and dismisses. It is read at click time,
     * so it can be assigned after initViews has run.
     */
    public View.OnClickListener acceptListener;
    // Stays true until the accept button is clicked; a dismiss before that is reported as "back".
    public boolean waitingForAccept = true;

    static {
        AppMethodBeat.i(42141);
        Companion = new LoginPrivacyDialog.Companion(null);
        AppMethodBeat.o(42141);
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_center_dialog_layout;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(42134);
        // With a null view both setup steps are skipped and no handlers are attached.
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.privacy_accept_btn);
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppMethodBeat.i(42135);
                        View.OnClickListener acceptListener = LoginPrivacyDialog.this.acceptListener;
                        if (acceptListener != null) {
                            acceptListener.onClick(view);
                        }
                        // Cleared before the dismissal so that onDismiss sees false and does not
                        // also report "back" for an accepted dialog.
                        LoginPrivacyDialog.this.waitingForAccept = false;
                        LoginReporter.reportClickTerms("accept");
                        LoginPrivacyDialog.this.dismissSafely();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.o(42135);
                    }
                });
            }
        }
        if (view != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.privacy_content_tv);
            if (textView2 != null) {
                // Without LinkMovementMethod the clickable spans are drawn but taps on them do not
                // fire.
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                // Each link tap passes its key to the shared LinkClickLogger instance, so no new
                // callback is allocated per dialog.
                PrivacyUtils.setClickableLinks(getContext(), textView2, -1, LinkClickLogger.INSTANCE);
            }
        }
        AppMethodBeat.o(42134);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppMethodBeat.i(42131);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Throws if the base class returned null, so the window setup below can rely on a dialog.
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Centres the dialog in the window.
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = onCreateDialog.getWindow();
        if (window2 != null) {
            window2.setWindowAnimations(R.style.OriginalDialogAnimation);
        }
        AppMethodBeat.o(42131);
        return onCreateDialog;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(42157);
        super.onDestroyView();
        AppMethodBeat.i(42154);
        AppMethodBeat.o(42154);
        AppMethodBeat.o(42157);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(42137);
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // For example, closing with the system back key before accepting leaves the flag true and
        // reports "back"; after accept the flag is false and nothing more is reported here.
        if (this.waitingForAccept) {
            LoginReporter.reportClickTerms("back");
        }
        AppMethodBeat.o(42137);
    }

    /**
     * Has no members; it is built once in the static initializer with a null marker argument,
     * which the constructor ignores.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
