/*
 * A frame view that shows one of four placeholder states (error, refresh, loading, empty),
 * inflating a ViewStub for each state the first time it is needed and caching the result.
 * setStatus is the switch: it hides the view of the current status, records the new status, then
 * inflates or reuses the target view and shows it. setupView must run first, because stubs are
 * looked up inside rootView, and it starts in the refresh state. A click on the error view's
 * refresh button returns to the refresh state and notifies the listener.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

import app.monitor.resource.ViewRecycler;
import app.ui.widget.ButtonStyler;
import app.util.ImageLoadUtils;

/**
 * Default empty view.
 */
public abstract class DefaultEmptyView extends BaseEmptyView implements View.OnClickListener {

    public View rootView;
    public ViewGroup refreshView;
    public View errorView;
    public View loadingView;
    public View emptyView;
    public TextView refreshButton;

    public BaseEmptyView.OnRefreshListener refreshListener;
    /**
     * Set by a click on the refresh button and cleared by hideRefreshView. setRefreshing ignores
     * calls that do not change it.
     */
    public boolean refreshing = false;

    /**
     * Each flag gates its state in setStatus: for a disabled state the previous view is still
     * hidden, but nothing is shown. release clears refreshViewEnabled.
     */
    public boolean refreshViewEnabled = true;
    public boolean errorViewEnabled = true;
    public boolean loadingViewEnabled = true;
    public boolean emptyViewEnabled = true;

    public BaseEmptyView.Status status;

    /**
     * Zero means unset, so showEmptyView keeps the layout's own image and tip unless these hold a
     * resource id.
     */
    public int emptyImageResId;
    public int emptyTipResId;
    /**
     * The error button is restyled only when both strings are non-empty. buttonTextColor goes to
     * Color.parseColor, so it must be a colour string such as #FF8800 or that call throws.
     */
    public String buttonText = null;
    public String buttonTextColor = null;
    /** Cloud-configured empty-state texts; when set they replace the layout's defaults. */
    public String title;
    public String message;

    public DefaultEmptyView(Context context) {
        super(context);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a change to true moves to REFRESH_STATUS; a change to false just clears the flag and
     * leaves the visible view as it is.
     */
    private void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            setStatus(BaseEmptyView.Status.REFRESH_STATUS);
        }
    }

    @Override
    public void setupView() {
            // Inflating with this as the root attaches the layout to this view, and the stubs that
            // inflateStub looks up later live inside it.
            rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
            setStatus(BaseEmptyView.Status.REFRESH_STATUS);
    }

    public final View getStatusView(BaseEmptyView.Status status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case ERROR_STATUS:
                return errorView;
            case REFRESH_STATUS:
                return refreshView;
            case LOADING_STATUS:
                return loadingView;
            case EMPTY_STATUS:
                return emptyView;
        }
        return null;
    }

    public View inflateStub(int viewStubId){
        // setStatus assigns this.status before calling here, so this finds the cached view of the
        // state being shown. A stub is inflated only when no view is cached, since a ViewStub
        // inflates once and is then replaced in the hierarchy.
        View statusView = getStatusView(this.status);
        if (statusView == null){
            ViewStub viewStub = (ViewStub) rootView.findViewById(viewStubId);
            statusView = viewStub.inflate();
        }
        return statusView;
    }

    public void release() {
        ViewRecycler.recycleView(rootView);

        // Stops and detaches every Lottie child so it no longer animates or holds its drawable.
        // Clearing refreshViewEnabled keeps a later REFRESH_STATUS from showing the released view.
        if(refreshView != null) {
            for(int i=0; i<refreshView.getChildCount(); ++i) {
                View view = refreshView.getChildAt(i);
                if(view instanceof LottieAnimationView) {
                    LottieAnimationView lottieView = (LottieAnimationView)view;
                    lottieView.cancelAnimation();
                    lottieView.removeAllAnimatorListeners();
                    lottieView.setImageDrawable(null);
                }
            }
        }
        refreshViewEnabled = false;
    }

    public final void hideRefreshView() {
        if (refreshView != null && refreshView.getVisibility() == View.VISIBLE) {
            refreshView.setVisibility(View.GONE);
        }
        setRefreshing(false);
    }

    public void showEmptyView() {
        // Text and image are applied only on the first inflation; later changes to title, message
        // or the resource ids do not reach a view that is already inflated.
        if (emptyView == null) {
            emptyView = inflateStub(R.id.view_stub_empty);
            ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
            if (emptyImg != null && emptyImageResId != 0) {
                emptyImg.setBackgroundDrawable(ImageLoadUtils.getTintedDrawable(getContext(), emptyImageResId));
            }
            TextView emptyTip = (TextView) emptyView.findViewById(R.id.tv_empty_tip);
            if (emptyTip != null && emptyTipResId != 0) {
                emptyTip.setText(emptyTipResId);
            }
            // Runs after the resource tip so a non-null message wins, e.g. with emptyTipResId set
            // and message "No posts", the tip shows "No posts".
            if (emptyTip != null && message != null) {
                emptyTip.setText(message);
            }
            TextView emptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
            if (emptyTitle != null && title != null) {
                emptyTitle.setText(title);
            }
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public void setStatus(BaseEmptyView.Status status) {
        // The outgoing view must be found before this.status changes, because getStatusView reads
        // that field.
        View statusView = getStatusView(this.status);
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        this.status = status;

        // status must be non-null, because a switch on a null enum throws NullPointerException.
        switch (status) {
            case ERROR_STATUS:
                if (errorViewEnabled) {
                    if (errorView == null) {
                        errorView = inflateStub(R.id.view_stub_error);
                        refreshButton = (TextView) errorView.findViewById(R.id.btn_refresh);
                        refreshButton.setOnClickListener(this);
                        if (!TextUtils.isEmpty(buttonText) && !TextUtils.isEmpty(buttonTextColor)) {
                            ButtonStyler.applyGradientBackground(refreshButton, buttonText, 21.0F);
                            refreshButton.setTextColor(Color.parseColor(buttonTextColor));
                        }
                    }
                    errorView.setVisibility(View.VISIBLE);
                }
                break;
            case REFRESH_STATUS:
                if (refreshViewEnabled) {
                    refreshView = (ViewGroup) inflateStub(R.id.view_stub_refresh);
                    refreshView.setVisibility(View.VISIBLE);
                }
                break;
            case LOADING_STATUS:
                if (loadingViewEnabled) {
                    loadingView = inflateStub(R.id.view_stub_loading);
                    loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case EMPTY_STATUS:
                if (emptyViewEnabled) {
                    showEmptyView();
                }
                break;
        }
    }

    public int getLayoutId() {
        return R.layout.layout_default_empty_light;
    }

    @Override
    public void onClick(View v) {
        // Only the refresh button triggers a refresh, but every click is reported to the analytics
        // helper.
        if (v.getId() == R.id.btn_refresh) {
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setOnRefreshListener(BaseEmptyView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
