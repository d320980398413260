/*
 * Base for activities with a toolbar. In onCreate it runs the BaseActivity setup first and then
 * builds the views: a root layout, a toolbar block with a status-bar spacer sized to the device,
 * and the subclass's content layout below it or inside a fullscreen wrapper. Subclasses must
 * supply getContentLayoutId and may override isFullscreen and inflateToolbarLayout. Title, color
 * and back-navigation helpers act on the toolbar and do nothing if it is null. The back icon
 * follows darkStatusBar through updateNavigationIcon.
 */
package com.mi.globalTrendNews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.view.CenterTitleToolbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.lib.device.DeviceUtils;

public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * Null until initViews runs, so hideStatusBar and showStatusBar must not be called before
     * onCreate.
     */
    public View statusBarView;
    public ViewGroup rootView;
    public Toolbar toolbar;
    /**
     * Gates updateNavigationIcon, so changes to the status-bar style do not bring back an icon
     * that setBackNavigationEnabled removed.
     */
    public boolean backNavigationEnabled;

    public void hideStatusBar() {
        statusBarView.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBarView.setVisibility(View.VISIBLE);
    }

    /**
     * When darkStatusBar is true the dark back icon is used, otherwise the light one.
     */
    public void updateNavigationIcon() {
        if (!backNavigationEnabled) {
            return;
        }
        if (darkStatusBar) {
            toolbar.setNavigationIcon(R.drawable.ic_back_dark_new);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_light_new);
        }
    }

    /**
     * super sets darkStatusBar first, so the icon follows the value actually applied. Example: on
     * a tablet, a request for true becomes false and the light icon is shown.
     */
    @Override
    public void applyStatusBarStyle(boolean isDark) {
        super.applyStatusBarStyle(isDark);
        updateNavigationIcon();
    }

    public abstract int getContentLayoutId();

    /**
     * colorRes is a color resource id, resolved once and applied to whichever of the toolbar and
     * status-bar view exist.
     */
    public void setToolbarColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * Does not call super, so only the toolbar title changes. The action bar's own title display
     * is turned off in initViews.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Does nothing when there is no toolbar, and in that case the flag is left unchanged too.
     */
    public void setBackNavigationEnabled(boolean enabled) {
        if (toolbar == null) {
            return;
        }

        backNavigationEnabled = enabled;

        if (enabled) {
            updateNavigationIcon();
            // Clicks go through onBackPressed, so BaseActivity's enter-way handling also runs, and
            // then the click is recorded for analytics.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        CharSequence title = getText(resId);
        setTitle(title);
    }

    /**
     * Unlike setTitle, this goes through updateTitle, so it has a visible effect only on a
     * CenterTitleToolbar.
     */
    public void setTitleResource(@StringRes int resId) {
        CharSequence title = getText(resId);
        updateTitle(title);
    }

    @Override
    public void setTitleColor(@ColorRes int colorRes) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, colorRes));
            // The center title gets the resource id itself, not the resolved color.
            if (toolbar instanceof CenterTitleToolbar) {
                ((CenterTitleToolbar) toolbar).setCenterTitleColor(colorRes);
            }
        }
    }

    /**
     * The toolbar block is added to base_root before the content, so it sits above the content in
     * the root. Then the status-bar spacer's height is set to the device status-bar height, and
     * the toolbar is installed as the support action bar with its built-in title hidden.
     */
    public void initViews() {
        if (isFullscreen()) {
            setContentView(R.layout.activity_base_toolbar_fullscreen);
        } else {
            setContentView(R.layout.activity_base_toolbar);
        }

        this.rootView = findViewById(R.id.base_root);
        View toolbarLayout = inflateToolbarLayout();
        rootView.addView(toolbarLayout);

        LinearLayout appbar = findViewById(R.id.appbar);

        statusBarView = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        statusBarParams.height = DeviceUtils.getStatusBarHeight(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        if (isFullscreen()) {
            ViewGroup contentWrapper = findViewById(R.id.base_content);
            View contentView = getLayoutInflater().inflate(getContentLayoutId(), null, false);
            contentWrapper.addView(contentView);
        } else {
            ViewGroup rootView = findViewById(R.id.base_root);
            View contentView = getLayoutInflater().inflate(getContentLayoutId(), null, false);
            // A height of 0 with weight 1 lets the LinearLayout weight, not the content's own
            // height, decide its size.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
            rootView.addView(contentView, params);
        }
    }

    /**
     * Inflated without a parent; subclasses can override this to provide a different toolbar
     * block.
     */
    public View inflateToolbarLayout() {
        return LayoutInflater.from(this).inflate(R.layout.layout_toolbar, null);
    }

    public void updateTitle(CharSequence title) {
        // Shows the center title before setting its text; on a plain Toolbar nothing happens.
        if (toolbar != null && toolbar instanceof CenterTitleToolbar) {
            ((CenterTitleToolbar) toolbar).showTitle();
            ((CenterTitleToolbar) toolbar).setCenterTitle(title);
        }
    }

    /**
     * Returning true selects the fullscreen layout, where the content goes into base_content
     * instead of base_root.
     */
    public boolean isFullscreen() {
        return false;
    }
}
