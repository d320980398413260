/*
 * Shows the about screen: the app name and version, links to the terms and privacy pages, an
 * upgrade-check row, and a hidden developer-mode entry on the app icon. onCreate connects every
 * clickable view to the single onClick switch. The UpgradeManager is created lazily on the first
 * upgrade tap, and after that it receives this activity's resume, result and destroy events. Its
 * result comes back through UpgradeCallback, which holds the activity weakly and restores the row
 * title. Icon taps share one ClickCounter across clicks.
 */
package com.mi.globalTrendNews.mepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.mepage.developermode.DeveloperModeActivity;
import com.mi.globalTrendNews.view.preference.BaseSettingItemView;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import shared.news.core.common.PermissionUtils;
import shared.news.core.upgrade.UpgradeCheckListener;
import shared.news.core.upgrade.UpgradeManager;
import shared.news.core.util.ClickCounter;

import support.app.log.Logger;

import java.lang.ref.WeakReference;

public class AboutActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Upgrade row; its title switches to the checking text on tap and goes back when the check
     * reports.
     */
    public BaseSettingItemView mUpgradeItem;
    /**
     * Tap state for the icon gesture, kept for the activity's life so the count carries over
     * between clicks.
     */
    public ClickCounter mCounter;
    /**
     * Stays null until the first upgrade tap; the lifecycle forwards below skip it while it is
     * null.
     */
    public UpgradeManager mUpgradeChecker;

    /**
     * onCreate looks up views right after super.onCreate, so this layout has to be in place by
     * then.
     */
    @Override
    public void initLayout() {
        applyStatusBarStyle(true);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViewById(R.id.btn_terms).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);

        TextView toolBarTitle = findViewById(R.id.tv_toolbar_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView version = findViewById(R.id.tv_version);
        String versionShow = getResources().getString(R.string.application_name) + " V" + Logger.getVersionName(getApplicationContext());
        version.setText(versionShow);

        toolBarTitle.setText(getResources().getString(R.string.about));
        findViewById(R.id.iv_icon).setOnClickListener(this);

        mUpgradeItem = findViewById(R.id.btn_check_upgrade);
        mUpgradeItem.setOnClickListener(this);

        // The auto-upgrade row is removed from layout (GONE), while its spacer keeps its space but
        // is invisible.
        findViewById(R.id.btn_auto_upgrade).setVisibility(View.GONE);
        findViewById(R.id.view_margin).setVisibility(View.INVISIBLE);

        // A non-empty version_name extra turns on the red dot on the row's description and shows
        // that name; a null or empty extra leaves the dot off and the description untouched.
        String versionName = getIntent().getStringExtra("version_name");
        mUpgradeItem.setShowDescRedDot(!TextUtils.isEmpty(versionName));
        if (!TextUtils.isEmpty(versionName)) {
            mUpgradeItem.setDesc(versionName);
        }
        mCounter = new ClickCounter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUpgradeChecker != null) {
            mUpgradeChecker.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is called only if a check was ever started.
        if (mUpgradeChecker != null) {
            mUpgradeChecker.release();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy: {
                PermissionUtils.openWebPage(getResources().getString(R.string.privacy_policy_link),
                        getResources().getString(R.string.privacy_policy));
            }
            break;
            case R.id.btn_auto_upgrade: {
                // Opens a search action in a fixed package; if nothing handles it, startActivity
                // throws and the exception is only printed.
                Intent intent = new Intent("android.intent.action.SEARCH");
                intent.setPackage("com.xiaomi.discover");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.btn_check_upgrade: {
                //检测更新
                mUpgradeItem.setShowRedDot(false);
                // Shows the checking title right away; UpgradeCallback puts the normal title back
                // when the check ends.
                refreshUpgradeTitle(false);
                // Created once and then reused, so later taps run a new check on the same manager.
                if (mUpgradeChecker == null) {
                    mUpgradeChecker = new UpgradeManager(this, new UpgradeCallback(this));
                }
                mUpgradeChecker.checkUpgrade("inapp_setting");
            }
            break;
            case R.id.btn_terms: {
                PermissionUtils.openWebPage(getResources().getString(R.string.use_terms_link),
                        getResources().getString(R.string.terms));
            }
            break;
            case R.id.iv_icon: {
                // taps on the icon less than 300 ms apart are counted; enough of them open developer mode
                ClickCounter counter = mCounter;
                boolean reached = true;
                // A first tap (stored time 0) or a tap within 300 ms of the last one adds one; a
                // slower tap restarts the count at 1. For example, taps 200 ms apart keep
                // climbing, but a 400 ms pause drops the count back to 1.
                if (counter.lastClickTime == 0L || SystemClock.elapsedRealtime() - counter.lastClickTime < 300) {
                    counter.count++;
                } else {
                    counter.count = 1;
                }
                // The time is stored after every tap, so the 300 ms window is measured from the
                // latest tap, not the first.
                counter.lastClickTime = SystemClock.elapsedRealtime();
                if (counter.count < counter.targetCount) {
                    reached = false;
                }
                // Resetting both count and time lets the gesture start over after developer mode
                // opens.
                if (reached) {
                    counter.count = 0;
                    counter.lastClickTime = 0L;
                    startActivity(new Intent(this, DeveloperModeActivity.class));
                    Toast.makeText(this, "enter develop mode !", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;
            default: {

            }
            break;
        }
        // Runs after every case, including unknown ids, so each click is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Held weakly so that a check finishing after the activity is gone neither keeps it alive nor
     * touches its views.
     */
    private static class UpgradeCallback implements UpgradeCheckListener {

        public WeakReference<AboutActivity> mActivityRef;

        public UpgradeCallback(AboutActivity object) {
            mActivityRef = new WeakReference<>(object);
        }

        @Override
        public void onCheckFinished(boolean hasUpgrade) {
            AboutActivity activity = mActivityRef.get();
            if (activity != null) {
                // true restores the normal title; a result with no upgrade also shows a toast.
                setUpgradeTitle(activity, true);
                if (!hasUpgrade) {
                    Toast.makeText(activity, R.string.upgrade_no_available, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same effect as refreshUpgradeTitle, but static so the nested callback can call it with the
     * activity it resolved: true gives the normal title, false the checking title.
     */
    public static void setUpgradeTitle(AboutActivity activity, boolean checkUpgrade) {
        if (checkUpgrade) {
            activity.mUpgradeItem.setTitle(R.string.check_upgrade);
        } else {
            activity.mUpgradeItem.setTitle(R.string.checking_upgrade);
        }
    }

    public final void refreshUpgradeTitle(boolean checkUpgrade) {
        if (checkUpgrade) {
            mUpgradeItem.setTitle(R.string.check_upgrade);
        } else {
            mUpgradeItem.setTitle(R.string.checking_upgrade);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 goes to the manager, and only if one exists; every result still
        // reaches super.
        if (requestCode == 101) {
            if (mUpgradeChecker != null) {
                mUpgradeChecker.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
