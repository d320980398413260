/*
 * A sign-in dialog offering Facebook, Google, phone, settings and cancel. It reports an impression
 * when created and a click event for every way it is used or left. LoginActivity's arguments fill
 * source, loginTips and followUserName, which tag each analytics event; for source "follow_button"
 * the publisher name is added as well. Provider buttons hand off to AccountManager2 and leave the
 * dialog open. The account_change bus then drives onChanged, which closes it and reports success.
 * Any dismissal finishes the host activity, so the dialog and its activity end together.
 */
package com.alnevia.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseDialogFragment;

import androidx.lifecycle.Observer;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.analytics.facebook.FacebookRegistrationTask;
import app.download.task.AppUtils;
import app.report.InitReporter;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;
import com.app.account.LoginLinkSpan;
import common.core.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseDialogFragment implements View.OnClickListener, Observer<AccountInfo> {
    /**
     * The empty defaults survive only without arguments; Bundle.getString returns null for a
     * missing key, so these can be null after onCreate, which TextUtils handles.
     */
    public String source = "";
    public String loginTips = "";
    public String followUserName="";

    /**
     * Static entry that records a click for the given fragment with the given position label.
     */
    public static void trackClick(LoginFragment fragment, String position) {
        AppMethodBeat.i(104299);
        fragment.trackLoginClick(position);
        AppMethodBeat.o(104299);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(104186);
        super.onCreate(savedInstanceState);
        // Told of every sign-in and sign-out while this dialog lives.
        EventBus.get().<AccountInfo>with("account_change").observe(this, this);

        ReportEvent.Builder builder;
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
            loginTips = bundle.getString("login_tips");
            followUserName = bundle.getString("follow_user_name");
        }

        AppMethodBeat.i(104271);
        builder = new ReportEvent.Builder();
        // The publisher name is only meaningful when the dialog was opened from a follow button,
        // so other sources omit it.
        if (TextUtils.equals(source, "follow_button")) {
            builder.putCommonParam("article_publisher", followUserName);
        }
        builder.eventName = "imp_login";
        builder.putCommonParam("source", source);
        builder.enableSensors();
        builder.build().report();
        AppMethodBeat.o(104271);
        AppMethodBeat.o(104186);
    }


    @Override
    public void setupViews(View view) {

        AppMethodBeat.i(104207);
        view.findViewById(R.id.account_login_cancel).setOnClickListener(this);
        view.findViewById(R.id.account_login_facebook).setOnClickListener(this);
        View googleLoginView = view.findViewById(R.id.account_login_google);
        googleLoginView.setOnClickListener(this);
        AppMethodBeat.i(106047);
        // Google sign-in needs Play services; anything other than SUCCESS (missing, outdated or
        // disabled) hides the button with GONE, so it takes no space.
        boolean isGoogleServiceAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
        AppMethodBeat.o(106047);
        googleLoginView.setVisibility(isGoogleServiceAvailable ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.account_settings).setOnClickListener(this);
        view.findViewById(R.id.account_login_phone).setOnClickListener(this);

        TextView tvTips = view.findViewById(R.id.tv_tips);
        // Null or empty tips fall back to the default guide message.
        if (TextUtils.isEmpty(loginTips)) {
            tvTips.setText(getString(R.string.login_guide_default_msg));
        } else {
            tvTips.setText(loginTips);
        }

        TextView protocolTextView = view.findViewById(R.id.account_login_protocol);
        // Setting the movement method first makes TextView store its text as a Spannable, which
        // the instanceof check below relies on; it also lets clickable spans receive taps.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        Context context = getContext();
        AppMethodBeat.i(104227);
        CharSequence text = protocolTextView.getText();
        if (text instanceof Spannable) {
            // Replace the plain URL spans with in-app link spans
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
            // Spans are swapped on a copy, and the view only changes when the copy is set back.
            URLSpan[] spans = spannableBuilder.getSpans(0, text.length(), URLSpan.class);
            if (spans.length != 0) {
                for (URLSpan span : spans) {
                    int spanStart = spannableBuilder.getSpanStart(span);
                    int spanEnd = spannableBuilder.getSpanEnd(span);
                    // Each URLSpan is swapped for a LoginLinkSpan over the same range and URL, so
                    // taps go to LoginLinkSpan, which receives this fragment and the context,
                    // instead of URLSpan's default handling.
                    spannableBuilder.removeSpan(span);
                    String url = span.getURL();
                    // getSpanStart and getSpanEnd return -1 for a span not attached to the text,
                    // so such a span is dropped rather than re-added.
                    if (spanStart >= 0 && spanEnd >= 0) {
                        spannableBuilder.setSpan(new LoginLinkSpan(this, context, url), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // The text is written back only when at least one URLSpan was found.
                protocolTextView.setText(spannableBuilder);
            }
        }
        AppMethodBeat.o(104227);

        AppMethodBeat.o(104207);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(104249);
        int i = view.getId();
        // Settings, cancel and any unlisted id close the dialog; provider buttons keep it open
        // until onChanged sees a sign-in. An unlisted id keeps the default position "exit".
        boolean finish = true;

        String position = "exit";
        if (i == R.id.account_login_facebook) {
            position = "facebook";
            // The int selects the provider: this branch passes 2, the Google branch 1 and the
            // phone branch 4; the phone branch passes no source.
            AccountManager2.getInstance().login(getActivity(), 2, source, null);
            finish = false;
        } else if (i == R.id.account_login_google) {
            position = "google";
            AccountManager2.getInstance().login(getActivity(), 1, source, null);
            finish = false;
        } else if (i == R.id.account_settings) {
            position = "settings";
            AppUtils.navigateToSetting(getActivity(), 1, 0);
        } else if (i == R.id.account_login_cancel) {
            position = "exit";
        }else if (i == R.id.account_login_phone) {
            position = "phone";
            AccountManager2.getInstance().login(getActivity(), 4, null, null);
            finish=false;
        }

        // The click is reported before dismissal, while source and followUserName are still set.
        trackLoginClick(position);
        if (finish) {
            dismissSafely();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(104249);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        AppMethodBeat.i(104282);
        super.onCancel(dialogInterface);
        // A back press or outside tap cancels without any button, so it is recorded here as
        // "exit"; the cancel button goes through onClick instead and is not counted twice.
        trackLoginClick("exit");
        AppMethodBeat.o(104282);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(104276);
        // This runs on every way the dialog closes: a button, a cancel or a sign-in. Finishing the
        // activity keeps an empty LoginActivity from staying on screen.
        super.onDismiss(dialogInterface);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        AppMethodBeat.o(104276);
    }

    @Override
    public void onChanged(AccountInfo accountInfo) {
        AppMethodBeat.i(104295);
        // Acts only when the manager reports a signed-in user, whatever AccountInfo the event
        // carried; otherwise the dialog stays as it is.
        if (AccountManager2.getInstance().isLogin()) {
            dismissSafely();
            AppMethodBeat.i(103475);
            Bundle bundle = new Bundle();
            // Queues a Facebook registration task with an empty bundle.
            AppUtilsKt.execute(new FacebookRegistrationTask(bundle));
            AppMethodBeat.o(103475);

            // 统计
            AppMethodBeat.i(103432);
            Map hashMap = new HashMap<>();
            AppMethodBeat.o(103432);
            AppMethodBeat.i(103440);
            hashMap.put("source", this.source);
            AppMethodBeat.o(103440);
            AppMethodBeat.i(103449);
            boolean statsEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(103449);

            AppMethodBeat.i(103487);
            // The success report carries only the source. The positional flags include the sensor
            // switch read just above, and instant is then set to false, where the click event sets
            // it to true.
            ReportEvent event = new ReportEvent("my_login_success", hashMap, null, null, null, null, null, null, false, false, true,
                    statsEnabled, false, false);
            event.instant = false;
            AppMethodBeat.o(103487);
            event.report();
            // Also offers a first-success event to InitReporter, which decides whether it is sent.
            InitReporter.INSTANCE.sendIfAllowed("first_my_login_success");
        }
        AppMethodBeat.o(104295);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(104287);
        super.onDestroy();
        AppMethodBeat.o(104287);
    }

    /**
     * Builds one click_login_my event from source, the given position and, for "follow_button",
     * the publisher name, and marks it instant.
     */
    public final void trackLoginClick(String position) {

        AppMethodBeat.i(104262);
        HashMap hashMap = new HashMap();
        hashMap.put("source", this.source);
        hashMap.put("position", position);
        if (TextUtils.equals(source, "follow_button")) {
            hashMap.put("article_publisher", followUserName);
        }

        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_login_my";
        builder.addCommonParams(hashMap);
        builder.enableSensors();
        builder.instant = true;
        builder.build().report();
        AppMethodBeat.o(104262);
    }
}
