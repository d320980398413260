/*
 * Keeps an instance's ids, adapter, price and mediation state; a load timer posted on the main
 * looper runs the callback after the placement's pt seconds, or 30 when no placement is found,
 * starting one cancels any earlier, and each load outcome cancels it before setting the state.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

import android.os.Handler;
import android.os.Looper;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterError;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseAdsAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.uicallback.UiCallbackRunner;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;

/**
 * Stand-in for the mediation SDK's ad-network instance of a placement: its ids, adapter, load
 * timing and mediation state.
 */
public class Instance extends BaseInstance {
    public enum MEDIATION_STATE {
        NOT_INITIATED, INIT_PENDING, INITIATED, INIT_FAILED, LOAD_PENDING, AVAILABLE, NOT_AVAILABLE,
        LOAD_FAILED, CAPPED
    }

    private static final Handler TIMER = new Handler(Looper.getMainLooper());

    protected String mPlacementId;
    protected BaseAdsAdapter mAdapter;
    protected long mLoadStart;
    private long start;
    private String price;
    private UiCallbackRunner loadTimer;
    private MEDIATION_STATE mediationState = MEDIATION_STATE.NOT_INITIATED;

    public String getPlacementId() {
        return mPlacementId;
    }

    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

    public MEDIATION_STATE getMediationState() {
        return mediationState;
    }

    public void setMediationState(MEDIATION_STATE state) {
        this.mediationState = state;
    }

    public void setAdapter(BaseAdsAdapter adapter) {
        this.mAdapter = adapter;
    }

    public BaseAdsAdapter getAdapter() {
        return mAdapter;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setLoadStart(long loadStart) {
        this.mLoadStart = loadStart;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** Calls callback.onFinished on the UI thread once the placement's timeout (pt seconds) passes. */
    protected void startInsLoadTimer(UiCallbackRunner.Callback callback) {
        cancelInsLoadTimer();
        Placement placement = PlacementUtils.getPlacement(mPlacementId);
        long timeoutMillis = (placement != null ? placement.getPt() : 30) * 1000L;
        loadTimer = new UiCallbackRunner();
        loadTimer.setListener(callback);
        TIMER.postDelayed(loadTimer, timeoutMillis);
    }

    protected void cancelInsLoadTimer() {
        if (loadTimer != null) {
            loadTimer.setListener(null);
            TIMER.removeCallbacks(loadTimer);
            loadTimer = null;
        }
    }

    protected void onInsLoadSuccess() {
        cancelInsLoadTimer();
        mediationState = MEDIATION_STATE.AVAILABLE;
    }

    protected void onInsLoadFailed(AdapterError error) {
        cancelInsLoadTimer();
        mediationState = MEDIATION_STATE.LOAD_FAILED;
    }

    protected void onInsLoadTimeout(AdapterError error) {
        cancelInsLoadTimer();
        mediationState = MEDIATION_STATE.LOAD_FAILED;
    }

    protected void onInsShowSuccess(Scene scene) {
        mediationState = MEDIATION_STATE.NOT_AVAILABLE;
    }

    protected void onInsClick(Scene scene) {
    }
}
