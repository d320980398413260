package com.app.account;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnevia.account.LoginFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.download.task.AppUtils;

/**
 * A terms or privacy link of the login dialog's protocol line: a tap opens the linked page and is
 * reported as the dialog's click on it.
 */
public final class LoginLinkSpan extends ClickableSpan {
    public final LoginFragment fragment;
    public final Context context;
    public final String url;

    public LoginLinkSpan(LoginFragment fragment, Context context, String url) {
        this.fragment = fragment;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.navigateToWebNoShare(url, "", true, true);
        LoginFragment.trackClick(fragment, url != null && url.contains("privacy") ? "privacy policy" : "user agreement");
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
