/*
 * Switches a container among four state panels: refresh, error, loading and empty. Each panel is
 * inflated lazily from a ViewStub in the layout from getLayoutId the first time its state is
 * shown. setStatus hides the panel of the current status and shows the new one only if its enabled
 * flag is set, so a disabled state leaves nothing visible. init inflates the layout into this view
 * and starts in the refresh state. startRefresh, reached directly or through the error panel's
 * retry button, shows the refresh panel and asks the RetryCallback to reload; stopRefresh only
 * clears the flag, so callers change the panel with setStatus.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.base.image.AvatarLoader;
import app.common.base.util.PermissionUtils;

public abstract class DefaultEmptyView extends BaseEmptyView implements View.OnClickListener {
    public View contentView; // root content view
    /**
     * Null until init, so getViewForStatus returns null and the first setStatus hides nothing.
     */
    public ViewStatus status;
    public View emptyView, errorView, loadingView;
    public ViewGroup refreshContainer;
    public TextView retryButton;
    public RetryCallback refreshListener;
    public boolean refreshing = false;
    public boolean refreshEnabled = true, errorEnabled = true, loadingEnabled = true, emptyEnabled = true;
    /**
     * Zero means not set; showEmptyView then leaves the stub's image or tip as the layout has
     * them.
     */
    public int emptyImageRes;
    public int emptyTipRes;

    private void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, and switching to false changes no panel.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (this.refreshing) {
            setStatus(ViewStatus.REFRESH_STATUS);
        }
    }

    public DefaultEmptyView setEmptyEnabled(boolean emptyEnabled) {
        this.emptyEnabled = emptyEnabled;
        return this;
    }

    public DefaultEmptyView setErrorEnabled(boolean errorEnabled) {
        this.errorEnabled = errorEnabled;
        return this;
    }

    public DefaultEmptyView setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
        return this;
    }

    public DefaultEmptyView setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    public DefaultEmptyView(Context context) {
        super(context);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Read only when the empty panel is first inflated, so call this before the first empty state.
     */
    public void setEmptyResources(int imgResId, int textResId) {
        emptyImageRes = imgResId;
        emptyTipRes = textResId;
    }
    @Override
    public void init() {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // contentView is this container itself.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        setStatus(ViewStatus.REFRESH_STATUS);
    }

    /**
     * For each Lottie child of the refresh panel, calls its i and q methods and drops its
     * drawable. It then disables the refresh state, so later switches to it show nothing.
     */
    public void releaseAnimations() {
        PermissionUtils.release(contentView);
        if (refreshContainer != null) {
            for (int i = 0; i < refreshContainer.getChildCount(); i++) {
                View view = refreshContainer.getChildAt(i);
                if (view instanceof LottieAnimationView) {
                    LottieAnimationView lottie = (LottieAnimationView) view;
                    lottie.i();
                    lottie.q();
                    lottie.setImageDrawable(null);
                }
            }
        }
        refreshEnabled = false;
    }

    /**
     * start loading data and show refreshing view
     */
    public void startRefresh() {
        // The refresh panel is shown before onRetry runs. If already refreshing, the panel is not
        // set again but onRetry is still called.
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRetry();
        }
    }

    public final void stopRefresh() {
        setRefreshing(false);
    }

    public void showEmptyView() {
        // Image and tip are applied only on first inflation; later calls just make the panel
        // visible again.
        if (emptyView == null) {
            emptyView = getOrInflateStub(R.id.view_stub_empty);
            ImageView iv = emptyView.findViewById(R.id.iv_empty_img);
            if (iv != null && emptyImageRes != 0) {
                iv.setBackgroundDrawable(AvatarLoader.loadDrawable(getContext(), emptyImageRes));
            }
            TextView tv = emptyView.findViewById(R.id.tv_empty_tip);
            if (tv != null && emptyTipRes != 0) {
                tv.setText(emptyTipRes);
            }
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_refresh) {
            startRefresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setOnRefreshListener(RetryCallback listener) {
        this.refreshListener = listener;
    }

    /**
     * Returns the panel already stored for the current status, otherwise inflates the stub. The
     * stored panel must be checked first: a ViewStub can be inflated only once and leaves the
     * hierarchy afterwards, so a second lookup of its id would return null.
     */
    public View getOrInflateStub(int stubViewId) {
        View stubView = getViewForStatus(status);
        if (stubView == null) {
            ViewStub stub = contentView.findViewById(stubViewId);
            stubView = stub.inflate();
        }
        return stubView;
    }

    public void setStatus(ViewStatus status) {
        // The old panel is found from the status field, so it must be hidden before that field
        // changes.
        View statusView = getViewForStatus(this.status);
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
        // Assigned before the switch because getOrInflateStub looks up the stored panel for this
        // new status.
        this.status = status;
        // ordinals: 0 refresh, 1 error, 2 loading, 3 empty
        switch (status.ordinal()) {
            case 3:
                if (emptyEnabled) showEmptyView();
                break;
            case 1:
                if (errorEnabled) {
                    // The retry button is found and wired once, together with the panel, so
                    // onClick can start a refresh from the error state.
                    if (errorView == null) {
                        errorView = getOrInflateStub(R.id.view_stub_error);
                        retryButton = errorView.findViewById(R.id.btn_refresh);
                        retryButton.setOnClickListener(this);
                    }
                    errorView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (loadingEnabled) {
                    // Called on every switch, but after the first inflation getOrInflateStub
                    // returns the stored loadingView.
                    loadingView = getOrInflateStub(R.id.view_stub_loading);
                    loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                if (refreshEnabled) {
                    refreshContainer = (ViewGroup) getOrInflateStub(R.id.view_stub_refresh);
                    refreshContainer.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns null when status is null or its panel has not been inflated yet.
     */
    public final View getViewForStatus(ViewStatus status) {
        if (status == null) {
            return null;
        }
        switch (status.ordinal()) {
            case 3:
                return emptyView;
            case 1:
                return errorView;
            case 2:
                return loadingView;
            case 0:
                return refreshContainer;
        }
        return null;
    }

    /**
     * Subclasses may swap the layout; it must hold the four stubs and the ids looked up inside
     * them.
     */
    public int getLayoutId() {
        return R.layout.layout_default_empty_light;
    }

    public void setContentPadding(int paddingTop, int paddingBottom) {
        // Pads contentView, which after init is this view.
        contentView.setPaddingRelative(0, paddingTop, 0, paddingBottom);
    }
}
