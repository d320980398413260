/*
 * Shows the login dialog in one of three layouts and starts Google, facebook or phone sign-in
 * through AccountManager2 when a button is clicked. It adds itself to the manager's loginListeners
 * on create and removes itself on destroy; in between, onLoginSuccess closes the dialog once the
 * manager reports a logged-in state. Closing the dialog by any route also finishes the host
 * activity. Impression, click and success events all carry the source passed in the arguments.
 */
package com.mi.globalTrendNews.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.BaseDialogFragment;
import app.news.core.stats.ReportEvent;
import app.news.core.account.AccountInfo;
import app.account.AccountManager2;
import app.news.core.account.UrlClickableSpan;
import app.news.core.config.ConfigProvider;
import app.news.core.toggle.AppSwitch;
import app.news.core.stats.LoginManager;
import app.news.core.stats.session.SessionTracker;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseDialogFragment implements View.OnClickListener, AccountManager2.LoginListener {

    /**
     * Set from arguments in onCreate and sent as the source attribute of every event; it is also
     * passed to the Google and facebook logins.
     */
    public String source;
    public String loginTips;

    public LoginFragment() {
    }

    /**
     * Reports a click_login_my event at the given position for the given fragment.
     */
    public static void trackClick(LoginFragment fragment, String position) {
        fragment.trackLoginClick(position);
    }

    @Override
    public int getLayoutId() {
        // Style 1 picks the new layout, 2 picks style2, and any other value, such as 0 or 3, falls
        // back to style1.
        int loginStyle = ConfigProvider.getLoginStyle();
        switch (loginStyle) {
            case 1:
                return R.layout.dialog_login_new;
            case 2:
                return R.layout.dialog_login_style2;
            default:
                return R.layout.dialog_login_style1;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel by back press or a touch outside is reported as an exit click, the same as the
        // cancel button.
        trackLoginClick("exit");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String position;
        // Login buttons leave the dialog open; it is closed later by onLoginSuccess or by the
        // user.
        boolean shouldDismiss = false;
        switch (v.getId()) {
            case R.id.account_login_cancel:
                position = "exit";
                shouldDismiss = true;
                break;
            case R.id.account_settings:
                position = "settings";
                FragmentActivity activity = getActivity();
                d.c.a.a.e.a_2.a().a("/app/my/setting").a(activity, 1);
                shouldDismiss = true;
                break;
            case R.id.account_login_google:
                position = "google";
                AccountManager2.getInstance()
                        .login(getActivity(), 1, source, true);
                break;
            case R.id.account_login_facebook:
                position = "facebook";
                AccountManager2.getInstance()
                        .login(getActivity(), 2, source, true);
                break;
            case R.id.account_login_phone:
                position = "phone";
                AccountManager2.getInstance()
                        .login(getActivity(), 4, null, true);
                break;
            default:
                position = "exit";
                shouldDismiss = true;
                break;
        }
        // The click is reported before any dismiss, so the exit event comes before onDismiss
        // finishes the activity.
        trackLoginClick(position);
        if (shouldDismiss) {
            dismissDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy; without it the manager would keep calling a
        // destroyed fragment.
        AccountManager2.getInstance().loginListeners.add(this);
        // Missing arguments give empty strings, while arguments without the key give null from
        // getString.
        source = (getArguments() != null) ? getArguments().getString("source") : "";
        loginTips = (getArguments() != null) ? getArguments().getString("login_tips") : "";
        Map<String, String> attributeMap = new HashMap<>();
        attributeMap.put("source", source);
        boolean enableSensor = AppSwitch.isTrackingEnabled() && null != LoginManager.getInstance();
        new ReportEvent("imp_login", attributeMap, null, null, null, null, null, null, false, false, true,
                enableSensor, false, false, null).report();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager2.getInstance().loginListeners.remove(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class completes its dismissal unless the view is already gone; then the host
        // activity is finished, so closing the dialog also closes the login screen.
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.account_login_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.account_login_facebook).setOnClickListener(this);
        View google = rootView.findViewById(R.id.account_login_google);
        google.setOnClickListener(this);
        // The Google button is shown only when Play services report SUCCESS; any other status
        // hides it.
        google.setVisibility(GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.account_settings).setOnClickListener(this);
        rootView.findViewById(R.id.account_login_phone).setOnClickListener(this);

        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        // Null or empty tips fall back to the default guide message.
        if (TextUtils.isEmpty(loginTips)) {
            tvTips.setText(getString(R.string.login_guide_default_msg));
        } else {
            tvTips.setText(loginTips);
        }

        TextView urlTxt = rootView.findViewById(R.id.account_login_protocol);
        urlTxt.setMovementMethod(LinkMovementMethod.getInstance());
        Context context = getContext();
        CharSequence text = urlTxt.getText();
        // If the text is not Spannable, no span is replaced and only the movement method above
        // applies.
        if (text instanceof Spannable) {
            final SpannableStringBuilder s = new SpannableStringBuilder(text);
            URLSpan[] spans = s.getSpans(0, text.length(), URLSpan.class);
            // With no URL spans the method returns without resetting the text.
            if (spans.length == 0) {
                return;
            }
            // Swap the plain URL spans for spans handled by this dialog
            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                String url = span.getURL();
                // A negative start or end means the span was not attached, so it is dropped
                // without a replacement.
                if (start >= 0 && end >= 0) {
                    // For example, a span over characters 10 to 24 is replaced by a
                    // UrlClickableSpan over the same 10 to 24, keeping its URL.
                    s.setSpan(new UrlClickableSpan(this, context, url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            urlTxt.setText(s);
        }
    }

    @Override
    public void onLoginSuccess(final AccountInfo accountInfo) {
        // The manager's state is checked again; if it does not report a logged-in user, the dialog
        // stays open and no success event is sent.
        if (AccountManager2.getInstance().isLoggedIn()) {
            dismissDialog();
            SessionTracker.track();

            Map<String, String> attributeMap = new HashMap<>();
            attributeMap.put("source", source);
            boolean enableSensor = AppSwitch.isTrackingEnabled() && null != LoginManager.getInstance();
            new ReportEvent("my_login_success", attributeMap, null, null, null, null, null, null, false, false, true,
                    enableSensor, false, true, null).report();
        }
    }

    /**
     * Each call builds a fresh map with source and position, e.g. position google for the Google
     * button, and reports it as click_login_my.
     */
    public final void trackLoginClick(String position) {
        Map<String, String> attributeMap = new HashMap<>();
        attributeMap.put("source", source);
        attributeMap.put("position", position);
        boolean enableSensor = AppSwitch.isTrackingEnabled() && null != LoginManager.getInstance();
        new ReportEvent("click_login_my", attributeMap, null, null, null, null, null, null, false, false, true,
                enableSensor, true, true, null).report();
    }
}
