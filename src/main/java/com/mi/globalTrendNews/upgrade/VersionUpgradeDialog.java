/*
 * Shows an in-app upgrade prompt with the current version name and country-specific release notes,
 * and reports analytics for it. The update source string is set at construction, defaults to
 * "startpage", survives recreation through the saved-state bundle, and is attached to both the
 * impression and the click events. show sends the impression event, and each of the two buttons
 * sends a click event before the dialog is dismissed. Lifecycle and click hooks are also forwarded
 * to the Sensors Data tracking helper.
 */
package com.mi.globalTrendNews.upgrade;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.m.a.C;
import b.m.a.d_2;
import b.m.a.m_2;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.env.DeviceInfoProvider;
import app.news.core.nav.PermissionUtils;
import app.news.core.report.LoginManager;
import app.news.core.report.ReportEvent;
import app.news.core.settings.AppSwitch;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class VersionUpgradeDialog extends d_2 implements View.OnClickListener {

    /**
     * Root view returned by onCreateView; the inflated layout is added to it at a fixed size.
     */
    public FrameLayout container;
    /**
     * Sent as update_source with each event; never left empty, because the constructor defaults it
     * and onCreate only replaces it with a non-empty value.
     */
    public String updateSource;

    /**
     * A null or empty source becomes "startpage", so events always carry a value.
     */
    public VersionUpgradeDialog(String updateSource) {
        setStyle(1, R.style.VersionUpgradeDialog);
        this.updateSource = updateSource;
        if (TextUtils.isEmpty(this.updateSource)) {
            this.updateSource = "startpage";
        }
    }

    /**
     * Delegates with null, so the source starts as "startpage" until onCreate restores a saved
     * one.
     */
    public VersionUpgradeDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Only a non-empty saved value overrides the constructor's value, so a recreated dialog
        // keeps the source it was shown with.
        if (b != null && !TextUtils.isEmpty(b.getString("update_source"))) {
            updateSource = b.getString("update_source");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putString("update_source", updateSource);
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup vg, Bundle b) {
        container = new FrameLayout(getActivity());

        View view = View.inflate(getActivity(), R.layout.dialog_upgrade, null);

        Resources r = getResources();
        // Both sizes are pixel values from dimension resources and are passed to addView below,
        // which fixes the layout's size inside the container.
        int height = r.getDimensionPixelSize(R.dimen.upgrade_height_no_checkbox);
        int width = r.getDimensionPixelSize(R.dimen.upgrade_width);

        view.findViewById(R.id.upgrade_close).setOnClickListener(this);
        view.findViewById(R.id.upgrade_btn).setOnClickListener(this);

        //version
        TextView versionText = (TextView) view.findViewById(R.id.upgrade_version);
        String versionName = AppSwitch.getVersionName();
        versionText.setText(this.getString(R.string.upgrade_version_name, versionName));

        //summary
        TextView summaryText = (TextView) view.findViewById(R.id.upgrade_content);
        String country = DeviceInfoProvider.getCountry();
        summaryText.setText(AppSwitch.getUpgradeContent(country));
        // Lets long release notes scroll inside the text view.
        summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());

        container.addView(view, width, height);
        return container;
    }

    /**
     * Sends click_inapp_update with the source and the pressed button's position. The login flag
     * is true only when login is enabled and a current user exists.
     */
    public final void reportClick(String pos) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("update_source", updateSource);
        attrs.put("position", pos);

        boolean isLogin = AppSwitch.isLoginEnabled()
                && LoginManager.getCurrentUser() != null;

        new ReportEvent("click_inapp_update",
                attrs,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                true,
                isLogin,
                false,
                false,
                null).send();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Close reports "disagree"; the upgrade button opens the upgrade first, then reports
        // "agree". Both dismiss the dialog. Any other view reaches only the tracking call after
        // the switch.
        switch (v.getId()) {
            case R.id.upgrade_close:
                reportClick("disagree");
                dismiss();
                break;
            case R.id.upgrade_btn:
                PermissionUtils.openUpgrade(getActivity());
                reportClick("agree");
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void show(m_2 manager, String tag) {
        // After the calls on the manager's result, an impression event carrying the source is sent
        // each time show is called.
        C transaction = manager.a();
        transaction.a(0, this, tag, 1);
        transaction.b();

        Map<String, String> attrs = new HashMap<>();
        attrs.put("update_source", updateSource);

        boolean isLogin = AppSwitch.isLoginEnabled()
                && LoginManager.getCurrentUser() != null;

        new ReportEvent("imp_inapp_update",
                attrs,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                true,
                isLogin,
                false,
                false,
                null).send();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Forwards to the tracking helper only, without calling super.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
