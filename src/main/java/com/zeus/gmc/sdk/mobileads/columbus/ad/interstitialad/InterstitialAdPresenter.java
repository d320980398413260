/*
 * Base class for interstitial presenters. start stores the context and timeout, binds the ad info,
 * creates and registers a CardHolder with the listener and timeout, and then binds the listener;
 * cancel unregisters that holder. Subclasses supply the binding methods and onFinish.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.InterstitialAdInfo;

public abstract class InterstitialAdPresenter {

    private static final String RESPONSE_TAG = "ResponseInterstitial";

    public Context context;
    public long timeoutMillis;
    private CardHolder requestTask;

    /**
     * Clearing the field means repeated calls do nothing.
     */
    public void cancel() {
        if (null != requestTask) {
            requestTask.unregister(requestTask);
            requestTask = null;
        }
    }

    public abstract void bindAdInfo(InterstitialAdInfo adInfo);

    public abstract void bindListener(InterstitialAdCallback listener);

    public void start(Context context, InterstitialAdCallback listener, InterstitialAdInfo interstitialAdInfo, Long timeout) {
        this.context = context;

        bindAdInfo(interstitialAdInfo);

        // timeout is unboxed here, so a null Long throws before the holder is created.
        timeoutMillis = timeout;
        requestTask = new CardHolder(listener, timeoutMillis);
        requestTask.register(requestTask, context);
        bindListener(listener);
    }

    public void onEvent(String event) {
    }

    public abstract void onFinish();
}
