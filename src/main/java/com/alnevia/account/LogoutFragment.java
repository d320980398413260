/*
 * Logout confirmation dialog. On confirm, it refreshes the account, dismisses, switches to the
 * "Moments" home tab and finishes the host activity. It then reports a click_sign_out event with
 * the resulting login state and syncs that state to SensorsDataWrapper. Cancel only dismisses.
 */
package com.alnevia.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.dialog.BaseDialogFragment;
import app.download.task.AppUtils;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public class LogoutFragment extends BaseDialogFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    public void initViews(View rootView) {
        AppMethodBeat.i(25842);
        rootView.findViewById(R.id.account_logout_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.account_logout_cancel).setOnClickListener(this);
        AppMethodBeat.o(25842);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(25847);
        int id = view.getId();
        if (id == R.id.account_logout_confirm) {
            AccountManager2 accountManager = AccountManager2.getInstance();
            // Called before isLoggedIn is read, so the reported status reflects the state after
            // the refresh.
            accountManager.refreshAccount();
            dismiss();
            AppUtils.navigateToNewHomeTab("Moments");
            // getActivity is null once the fragment is detached, so finish is skipped then.
            if (getActivity() != null) {
                getActivity().finish();
            }
            AppMethodBeat.i(25850);
            boolean isLoggedIn = accountManager.isLoggedIn();
            AppMethodBeat.i(24832);
            HashMap hashMap = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24841);
            // sign_out_status is "1" when the user is no longer logged in and "0" when still
            // logged in; reportEnabled comes from the wrapper returned after the put.
            boolean reportEnabled = TraceHelper.putAndGetWrapper(hashMap, "sign_out_status", !isLoggedIn ? "1" : "0",
                    24841, 24848).reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("click_sign_out", hashMap, null, null, null, null, null, null, false, false,
                    true, reportEnabled, false, false);
            event.instant = false;
            AppMethodBeat.o(25261);
            event.dispatch();
            // Runs after the event is dispatched, so the event is sent before the login-state
            // sync.
            SensorsDataWrapper.getInstance().syncLoginState();
            AppMethodBeat.o(25850);
        } else if (id == R.id.account_logout_cancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(25847);
    }
}
