/*
 * Asks the user to confirm logout. Confirming logs out the current account if there is one, closes
 * the dialog and host activity, switches the current tab to Moments, reports a click_sign_out
 * event and clears LoginManager; cancel only closes the dialog.
 */
package com.mi.globalTrendNews.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.BaseDialogFragment;
import app.news.core.stats.LoginManager;
import app.news.core.stats.ReportEvent;
import app.news.core.util.PermissionUtils;
import app.news.core.account.AccountInfo;
import app.account.AccountManager2;
import app.news.core.toggle.AppSwitch;

import java.util.HashMap;
import java.util.Map;

public class LogoutFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.account_logout_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.account_logout_cancel).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_logout_confirm:
                AccountManager2 trendNewsAccountManager = AccountManager2.getInstance();
                AccountInfo accountInfo = trendNewsAccountManager.accountInfo;
                // With no account info the logout call is skipped, but the dialog still closes and
                // the event is still sent.
                if (accountInfo != null) {
                    trendNewsAccountManager.logout(accountInfo.id);
                }
                dismiss();
                PermissionUtils.setCurrentTab("Moments");
                if (getActivity() != null) {
                    getActivity().finish();
                }
                // Read after logout so it reflects the result: still logged in gives
                // sign_out_status 0, logged out gives 1.
                boolean signOutStatus = AccountManager2.getInstance().isLoggedIn();

                Map<String, String> attributeMap = new HashMap<>();
                attributeMap.put("sign_out_status", signOutStatus ? "0" : "1");
                boolean enableSensor = AppSwitch.isTrackingEnabled() && null != LoginManager.getInstance();
                new ReportEvent("click_sign_out", attributeMap, null, null, null, null, null, null, false, false, true,
                        enableSensor, false, false, null).report();

                // Cleared only after the report, whose tracking flag was computed from this same
                // instance.
                LoginManager.getInstance().clear();
                break;
            case R.id.account_logout_cancel:
                // Falls through to default, which only breaks.
                dismiss();
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
