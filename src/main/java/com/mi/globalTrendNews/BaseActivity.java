/*
 * Base for the app's activities. Before the context attaches it applies the saved language, and in
 * onCreate it records the "enter_way" extra and runs tracking and setup steps, some of them
 * guarded by static flags so they run once per process. onResume and onPause register the playback
 * listener only while the activity is in the foreground, and onResume attaches a floating page
 * controller to the content view once. onDestroy tears that controller down. It also shows at most
 * one common dialog at a time and applies a status-bar style that subclasses can read back.
 */
package com.mi.globalTrendNews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alnevia.homepage.HomePageActivity;
import com.mi.globalTrendNews.view.CommonDialogFragment;
import com.xiaomi.assemble.control.FCMPushManager;

import com.minezo.news.common.PermissionUtils;
import com.minezo.news.DialogButtonListener;
import com.minezo.news.DismissCallback;
import com.minezo.news.utils.AppInfo;
import com.minezo.news.utils.NetworkUtils;
import com.minezo.news.media.player.MusicPlayerHolder;
import com.minezo.news.media.player.widget.floating.PageController;
import com.minezo.news.media.TimelineUtils;
import com.minezo.news.PlaybackListener;
import com.minezo.news.push.PushSettings;
import com.minezo.news.adjust.AdjustTracker;
import com.minezo.news.login.session.SessionTracker;

import core.lib.device.DeviceUtils;
import core.lib.log.Logger;
import core.lib.statusbar.StatusBarUtils;
import core.lib.app.AppConstants;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays -1 when the intent is null or has no "enter_way" extra; onBackPressed acts only on the
     * value 10.
     */
    public int enterWay = -1;
    /**
     * Holds the style actually applied, after the tablet override in applyStatusBarStyle, so it
     * can differ from the value that was requested.
     */
    public boolean darkStatusBar;
    /**
     * While this is non-null, showDialog returns at once, which keeps a single dialog from this
     * class.
     */
    public CommonDialogFragment commonDialog;
    /**
     * Set before the content view is looked up, so the attach attempt runs at most once even when
     * that view is missing.
     */
    public boolean pageControllerAttached = false;
    public PageController pageController;
    /**
     * True only between onResume and onPause.
     */
    public boolean resumed;

    /**
     * Returns the value it stores so a caller can assign and use it in one expression;
     * setPageControllerAttached works the same way.
     */
    public static PageController setPageController(BaseActivity activity, PageController pageController) {
        activity.pageController = pageController;
        return pageController;
    }

    public static boolean setPageControllerAttached(BaseActivity activity, boolean attached) {
        activity.pageControllerAttached = attached;
        return attached;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale must be applied to newBase before super.attachBaseContext so that resources
        // resolve in the chosen language; with no stored choice, AppConstants.defaultLanguage is
        // used.
        PermissionUtils.setLocale(newBase, PreferenceManager.getDefaultSharedPreferences(newBase).getString("Locale.Helper.Selected.Language", AppConstants.defaultLanguage));
        super.attachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, and only for activities opened with enter way 10
        // that are not the home page.
        if (enterWay == 10 && !(this instanceof HomePageActivity)) {
            PermissionUtils.clearPendingPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            enterWay = intent.getIntExtra("enter_way", -1);
        }

        FCMPushManager pushManager = FCMPushManager.getInstance(NewsApplication.instance);
        pushManager.c();

        // The static flag makes the attribution copy happen once per process, in whichever
        // activity is created first.
        if (!AdjustTracker.attributionSent) {
            AdjustTracker.adjustHelper.setAttribution(Adjust.getAttribution());
            AdjustTracker.attributionSent = true;
        }

        SessionTracker.start();

        // If the install time is 0, only a warning is logged. If the install was today, nothing is
        // marked, so the check runs again on the next onCreate. Example: installed yesterday, so
        // isToday is false; the event is tracked only when retention is enabled and a token
        // exists, and the check is marked as done either way.
        if (!AdjustTracker.adjustHelper.hasInstallRecorded()) {
            long installTime = DeviceUtils.getInstallTime(NewsApplication.instance);
            if (0 == installTime) {
                Logger.warn("AdjustWrapper", "install time empty");
            } else {
                boolean isToday = DateUtils.isToday(installTime);
                if (!isToday) {
                    // the first launch on a later day than the install reports the retention event
                    if (AdjustTracker.retentionEnabled) {
                        String token = AdjustTracker.eventTokens.get("adjust_2d_retention");
                        if (token != null) {
                            AdjustEvent event = new AdjustEvent(token);
                            AdjustTracker.adjustHelper.prepareEvent(event);
                            Adjust.trackEvent(event);
                        }
                    }
                    AdjustTracker.adjustHelper.markRetentionChecked(true);
                }
            }
        }

        // These static flags make page_start and PushSettings.init run once per process rather
        // than once per activity.
        if (!pageStartTracked) {
            pageStartTracked = true;
            NetworkUtils.trackEvent("page_start", false);
        }
        if (!pushSettingsInitialized) {
            pushSettingsInitialized = true;
            PushSettings.init(AppInfo.get());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timeline token, removes the pending hide callback so it cannot run after
        // destruction, and dismisses the popup so it does not outlive the activity.
        if (pageController != null) {
            TimelineUtils.cancel(pageController.token);
            pageController.handler.removeCallbacks(pageController.hideRunnable);
            pageController.popup.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same listener instance is used here and in onResume, so this removal matches the
        // earlier add.
        MusicPlayerHolder.getInstance().removeListener(playerListener);
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing before adding keeps a single registration even if the listener is already
        // present.
        MusicPlayerHolder.getInstance().removeListener(playerListener);
        MusicPlayerHolder.getInstance().addListener(playerListener);
        resumed = true;

        if (pageController != null && !pageControllerAttached) {
            View contentView = findViewById(android.R.id.content);
            pageControllerAttached = true;
            if (contentView != null) {
                pageController.onAttached(contentView);
            }
        }
    }

    public boolean hasDialog() {
        return commonDialog != null;
    }

    /**
     * Tablets are always forced to isDark false. The light status-bar flag is set only when the
     * window already has FLAG_TRANSLUCENT_STATUS. Example: on a phone with isDark true and no
     * translucent flag, the flag is cleared.
     */
    public void applyStatusBarStyle(boolean isDark) {
        if (DeviceUtils.isTablet(getResources())) {
            isDark = false;
        }
        darkStatusBar = isDark;

        Window window = getWindow();
        if (window != null) {
            boolean hadTranslucentStatus = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
            if (isDark && hadTranslucentStatus) {
                StatusBarUtils.setLightStatusBar(window);
            } else {
                StatusBarUtils.clearLightStatusBar(window);
            }
        }
    }

    /**
     * Builds the dialog from the three strings passed as arguments. With setCancelable(false),
     * back presses and outside touches do not dismiss it, so only its own buttons close it.
     */
    public void showDialog(String title, String positive, String negative) {
        if (commonDialog != null) {
            return;
        }

        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("positive", positive);
        args.putString("negative", negative);
        dialogFragment.setArguments(args);
        commonDialog = dialogFragment;

        commonDialog.setButtonListener(new DialogButtonListener(this));
        commonDialog.setDismissListener(new DismissCallback(this));
        commonDialog.setCancelable(false);
        commonDialog.showFragment(getSupportFragmentManager());
    }

    public static boolean pageStartTracked;
    public static boolean pushSettingsInitialized;

    /**
     * Created once per activity and holds a reference to it.
     */
    public MusicPlayerHolder.PlayerListener playerListener = new PlaybackListener(this);
}
