/*
 * Shows a login prompt offering Google, Facebook and phone sign-in, and logs shows, clicks,
 * cancels and protocol-link taps through LoginTracker. onCreate reads the source, tip text and
 * followed user name from the arguments, subscribes to the login_status and account_change event
 * channels, and applies the current login state. reportLoginSuccess acts only when AccountManager2
 * reports a login: it dismisses the dialog and sends the success reports. Views are looked up
 * through a per-id cache that onDestroyView empties, and every dismissal finishes the host
 * activity.
 */
package com.alnevia.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alnevia.BaseDialogFragment;

import app.account.AccountManager2;
import app.core.account.login.AccountChangeObserver;
import app.core.account.login.LoginStatusObserver;
import app.core.account.login.LoginTracker;
import app.core.action.PendingActionManager;
import app.core.common.AppUtils;
import app.core.stats.FirstEventReporter;
import app.core.stats.StatsEvent;
import app.core.stats.StatsManager;
import app.core.stats.task.LoginReportTask;
import app.core.user.UserManager;
import app.core.util.NetworkUtils;
import app.core.util.ProtocolTextHelper;
import base.framework.event.EventBus;
import base.framework.thread.TaskExecutor;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class LoginDialogFragment extends BaseDialogFragment implements View.OnClickListener, CustomLoginLayout.OnViewClickListener {

    /**
     * Starts empty, but onCreate replaces it with the "source" argument, which is null when that
     * key is absent.
     */
    public String source = "";
    public String loginTips = "";
    public String followUserName = "";
    /**
     * Read only in onDismiss here; while false, a dismissal is handled as a login that did not
     * finish.
     */
    public boolean loginDone;
    public final String tag = "";
    /**
     * Passed with tag to PendingActionManager when the dialog closes without a finished login;
     * starts at 0.
     */
    public int resultCode;

    /**
     * Maps boxed view ids to found views; created lazily by getViewById and emptied by clearViews.
     */
    public HashMap viewCache;

    /**
     * Static entry point that runs reportLoginSuccess on the given fragment.
     */
    public static final void access$reportLoginSuccess(LoginDialogFragment fragment) {
        fragment.reportLoginSuccess();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void reportLoginSuccess() {
        AccountManager2 manager = AccountManager2.getInstance();
        // Without a logged-in account the method sends nothing, so a call after a failed attempt
        // or logout has no effect.
        if (manager.isLoggedIn()) {
            // Dismissing triggers onDismiss, which finishes the host activity; the reports below
            // still run within this call.
            dismissSafely();
            Bundle bundle = new Bundle();
            // The login report task gets an empty bundle and is handed to TaskExecutor instead of
            // running inline.
            TaskExecutor.execute(new LoginReportTask(bundle));
            Map hashMap = new HashMap();
            hashMap.put("source", source);
            boolean realtime = StatsManager.getInstance().realtimeReport;
            // The event carries the source as its only property, and its realtime flag copies
            // StatsManager's current setting; caching is switched off before it is reported.
            StatsEvent event = new StatsEvent("my_login_success", hashMap, null, null, null, null, null, null, false, false, true,
                    realtime, false, false);
            event.cacheable = false;
            event.report();
            FirstEventReporter.INSTANCE.report("first_my_login_success");
        }
    }

    @Override
    public void initView(View view) {
        ((CustomLoginLayout) getViewById(com.alnevia.R.id.login_layout)).setOnViewClickListener(this);
        ((ImageView) getViewById(com.alnevia.R.id.account_settings)).setOnClickListener(this);
        ((ImageView) getViewById(com.alnevia.R.id.account_login_cancel)).setOnClickListener(this);
        // TextUtils.isEmpty is true for null as well, so a missing tips argument also falls back
        // to the common description.
        if (TextUtils.isEmpty(loginTips)) {
            TextView textView = (TextView) getViewById(com.alnevia.R.id.tv_tips);
            textView.setText(getString(R.string.login_desc_common));
        } else {
            TextView textView2 = (TextView) getViewById(com.alnevia.R.id.tv_tips);
            textView2.setText(loginTips);
        }
        TextView textView3 = (TextView) getViewById(com.alnevia.R.id.account_login_protocol);
        // LinkMovementMethod makes the link spans in the protocol text respond to taps.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        Context context = getContext();
        TextView textView4 = (TextView) getViewById(com.alnevia.R.id.account_login_protocol);
        // A tapped link whose key equals "privacy" is logged as "privacy policy"; any other key is
        // logged as "user agreement".
        ProtocolTextHelper.setupProtocolLinks(context, textView4, it -> {
            String type = Intrinsics.areEqual(it, "privacy") ? "privacy policy" : "user agreement";
            LoginTracker.trackClick(type, source, "window", followUserName);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the cached view for the id, otherwise searches the fragment's root view and caches
     * what it finds. Before the view exists or after it is gone it returns null without caching. A
     * null lookup result is stored too, but get then returns null, so the search is simply
     * repeated on the next call.
     */
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // onCancel covers both a back press and a touch outside the dialog, and both are logged as
        // "outside".
        LoginTracker.trackClick("outside", source, "window", followUserName);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel and settings buttons log a click, and settings also opens the settings
        // screen; a click on any id ends by dismissing the dialog.
        int id = view.getId();
        if (id == R.id.account_login_cancel) {
            LoginTracker.trackClick("exit", source, "window", followUserName);
        } else if (id == R.id.account_settings) {
            AppUtils.startSettings(getActivity(), 1, 0);
            LoginTracker.trackClick("settings", source, "window", followUserName);
        }
        dismissSafely();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each missing key yields null here, replacing the empty defaults.
            source = arguments.getString("source");
            loginTips = arguments.getString("login_tips");
            followUserName = arguments.getString("follow_user_name");
        }
        // Logged in onCreate, so every creation of the fragment counts as a show.
        LoginTracker.trackShow(source, "window", followUserName);
        EventBus bus = EventBus.Holder.INSTANCE;
        Class cls = Boolean.TYPE;
        // Both observers receive this fragment and are registered with it as the lifecycle owner.
        EventBus.Observable loginStatus = bus.with("login_status");
        LoginStatusObserver statusObserver = new LoginStatusObserver<>(this);
        ((EventBus.LiveEvent) loginStatus).observe(this, statusObserver);
        EventBus.Observable accountChange = EventBus.Holder.INSTANCE.with("account_change");
        AccountChangeObserver changeObserver = new AccountChangeObserver<>(this);
        ((EventBus.LiveEvent) accountChange).observe(this, changeObserver);
        // Applies UserManager's current login flag at once instead of waiting for the first event.
        updateLoginState(UserManager.getInstance().isLogin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed so views from the old hierarchy are not returned
        // once the view is created again.
        clearViews();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Set to true and cleared unless source is exactly "like_video"; the hash comparison is
        // only a pre-check and equals decides.
        boolean isLikeVideo = true;
        if (!this.loginDone) {
            String tagText = this.tag;
            // A null or empty tag skips the PendingActionManager call.
            if ((tagText == null || tagText.length() == 0 ? 1 : 0) == 0) {
                PendingActionManager.INSTANCE.onResult(this.tag, this.resultCode, true, false);
            }
            String from = this.source;
            if (from == null || from.hashCode() != -775104045 || !from.equals("like_video")) {
                isLikeVideo = false;
            }
            if (isLikeVideo) {
                LoginTracker.trackLikeLogin("1", "fail");
            }
        }
        // Finishes whichever activity hosts the dialog on every dismissal, whether after a login,
        // a button or a cancel.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void onViewClicked(View view) {
        if (view != null) {
            int id = view.getId();
            // which starts as "google", so the Google branch needs no assignment; an unknown id
            // logs an empty type.
            String which = "google";
            boolean canLogin = false;
            // login types: 1 Google, 2 Facebook, 4 phone
            switch (id) {
                case R.id.account_login_facebook:
                    // Offline, a toast is shown and a failure with code -105 is logged instead of
                    // starting the login.
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showToast(R.string.no_network);
                        LoginTracker.trackLoginResult("facebook", "fail", String.valueOf(-105));
                    } else {
                        canLogin = true;
                    }
                    if (canLogin) {
                        AccountManager2.getInstance().login(getActivity(), 2, this.source);
                    }
                    which = "facebook";
                    break;
                case R.id.account_login_google:
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showToast(R.string.no_network);
                        LoginTracker.trackLoginResult("google", "fail", String.valueOf(-105));
                    } else {
                        canLogin = true;
                    }
                    if (canLogin) {
                        AccountManager2.getInstance().login(getActivity(), 1, this.source);
                    }
                    break;
                case R.id.account_login_phone:
                    // The phone login skips the connectivity check and passes no source.
                    AccountManager2.getInstance().login(getActivity(), 4, null);
                    which = "phone";
                    break;
                default:
                    which = "";
                    break;
            }
            // Runs for every non-null view, so an offline attempt logs both a failed result and a
            // click.
            LoginTracker.trackClick(which, this.source, "window", this.followUserName);
        }
    }
}
