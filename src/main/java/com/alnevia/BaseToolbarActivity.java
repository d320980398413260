/*
 * Builds a standard frame around each subclass's content. onCreate sets a base layout, appends the
 * toolbar layout to base_root, sizes the status bar spacer, installs the toolbar as the support
 * action bar with its title hidden, and then adds the subclass content from getCustomView2 or
 * getLayoutResId. The title, color and navigation helpers act on that toolbar and do nothing while
 * it is null, so they need onCreate first. The back icon follows BaseActivity's darkStatusBar and
 * is refreshed whenever the status bar mode changes.
 */
package com.alnevia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.view.CenterTitleToolbar;

import app.glide.CrashReporter;
import app.util.CoroutineUtils;

import miui.common.log.LogRecorder;

public abstract class BaseToolbarActivity extends BaseActivity {
    public ViewGroup baseRoot;
    public View statusBarView;
    public Toolbar toolbar;
    public boolean navigationEnabled;

    @Override
    public void setStatusBarDarkMode(boolean darkMode) {
        super.setStatusBarDarkMode(darkMode);
        updateNavigationIcon();
    }

    public void setNavigationEnabled(boolean enable) {
        // Before onCreate the request is dropped, and navigationEnabled is not stored either.
        if (toolbar == null) {
            return;
        }
        navigationEnabled = enable;
        if (navigationEnabled) {
            updateNavigationIcon();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so BaseActivity's state-saved check and
                    // trackExit apply to toolbar clicks too.
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    public void hideStatusBar() {
        // Requires onCreate to have found the status bar view.
        statusBarView.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void setCenterTitle2(CharSequence title) {
        // Only a CenterTitleToolbar has a centered title, made visible before the text is set;
        // other toolbars ignore the call.
        if (toolbar != null && toolbar instanceof CenterTitleToolbar) {
            TextView titleView = ((CenterTitleToolbar) toolbar).centerTitleView;
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            ((CenterTitleToolbar) toolbar).setCenterTitle(title);
        }
    }

    public void setTitleRes(int titleRes) {
        setCenterTitle2(getText(titleRes));
    }


    @Override
    public void setTitleColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, color));
            if (toolbar instanceof CenterTitleToolbar) {
                ((CenterTitleToolbar) toolbar).setCenterTitleColor(color);
            }
        }
    }

    public void setToolbarColor(int color) {
        // color is a color resource id, resolved once so the toolbar and status bar get the same
        // value.
        color = ContextCompat.getColor(this, color);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public abstract int getLayoutResId();

    /**
     * Chooses both the base layout and where the content is placed in onCreate.
     */
    public boolean isFullscreen() {
        return false;
    }

    /**
     * A non-null view returned here is used instead of inflating getLayoutResId.
     */
    public View getCustomView2() {
        return null;
    }

    public void updateNavigationIcon() {
        if (!navigationEnabled) {
            return;
        }
        // darkStatusBar true picks the light back icon, otherwise the dark one.
        if (darkStatusBar) {
            this.toolbar.setNavigationIcon(R.drawable.ic_back_light_new);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_dark_new);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = isFullscreen() ? R.layout.activity_base_toolbar_fullscreen
                : R.layout.activity_base_toolbar;
        // Only HomePageActivity recovers from the AppCompat-theme error, by switching to
        // TrendNewsTheme and retrying; every other IllegalStateException is reported and rethrown.
        try {
            setContentView(layoutId);
        } catch (IllegalStateException e) {
            LogRecorder.e(6, "BaseToolbarActivity", "setContentView", e);
            CrashReporter.reportCaughtException(e);
            if (e.toString().contains("You need to use a Theme.AppCompat") && this instanceof HomePageActivity) {
                setTheme(R.style.TrendNewsTheme);
                setContentView(layoutId);
            } else {
                throw e;
            }
        }
        baseRoot = findViewById(R.id.base_root);
        // Inflated without a parent and appended after whatever the base layout already holds.
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar, null);
        baseRoot.addView(toolbarView);

        LinearLayout appbar = findViewById(R.id.appbar);
        statusBarView = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Sizes the spacer to the device's status bar height.
        layoutParams.height = CoroutineUtils.getStatusBarHeight(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        View customView = getCustomView2();
        if (customView == null) {
            customView = getLayoutInflater().inflate(getLayoutResId(), null, false);
        }
        if (isFullscreen()) {
            // In fullscreen the content goes at index 0, ahead of the toolbar view added earlier.
            baseRoot.addView(customView, 0);
        } else {
            // Height 0 with weight 1 lets the content take the height left after the toolbar
            // inside base_root.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1.0f
            );
            baseRoot.addView(customView, params);
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
