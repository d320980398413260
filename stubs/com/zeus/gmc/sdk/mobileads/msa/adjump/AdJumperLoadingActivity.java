package com.zeus.gmc.sdk.mobileads.msa.adjump;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.melrafen.ActivityFinalUrlTask;
import app.melrafen.ActivityRedirectCallback;
import app.melrafen.FinishActivityTask;
import app.melrafen.TaskExecutor;
import app.melrafen.UrlResolver;
import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;

/**
 * Stand-in for the ad SDK's loading screen of an ad click's jump (the SDK is not served by any
 * registry): it is started with the clicked ad and its jump control, which the jump tasks read,
 * and shows a progress spinner while the landing page is followed to its end. The jump control's
 * mode picks how: 1 resolves it with a callback that opens it (ActivityRedirectCallback), any other
 * follows it in one task (ActivityFinalUrlTask); each then finishes the screen. If the page has not
 * opened within TIMEOUT_MILLIS the screen finishes and opens the landing page as it is
 * (FinishActivityTask).
 */
public class AdJumperLoadingActivity extends Activity {
    public static final String EXTRA_AD = "ad_info";
    public static final String EXTRA_CONFIG = "jump_config";
    static final long TIMEOUT_MILLIS = 10_000L;
    public AdInfo2 adInfo;
    public JumpConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FinishActivityTask timeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adInfo = (AdInfo2) getIntent().getSerializableExtra(EXTRA_AD);
        config = (JumpConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (adInfo == null || config == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        timeout = new FinishActivityTask(this, "AdJumperLoadingActivity", "timeout");
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
        if (config.mode == 1) {
            UrlResolver resolver = new UrlResolver(getApplicationContext(), adInfo, config,
                    new ActivityRedirectCallback(this, getApplicationContext(), config));
            TaskExecutor.executor.execute(() -> resolver.resolve(adInfo.landingPageUrl));
        } else {
            TaskExecutor.executor.execute(new ActivityFinalUrlTask(this, "AdJumperLoadingActivity", "jump",
                    getApplicationContext(), adInfo, config));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
    }
}
