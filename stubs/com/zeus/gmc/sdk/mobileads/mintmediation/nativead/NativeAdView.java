package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation SDK's native ad container: it holds the ad's asset views for the
 * network to bind. No network binds them here.
 */
public class NativeAdView extends RelativeLayout {
    private View titleView;
    private View descView;
    private View callToActionView;
    private View advertiserView;
    private View adIconView;
    private MediaView mediaView;
    private List<View> clickableViews = new ArrayList<>();

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    /** The icon's container, when the icon view given is one (a network puts its icon in it). */
    public AdIconView getAdIconView() {
        return adIconView instanceof AdIconView ? (AdIconView) adIconView : null;
    }

    public void setAdIconView(AdIconView view) {
        adIconView = view;
    }

    public void setAdIconView(View view) {
        adIconView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public void setClickableViews(List<View> views) {
        clickableViews = views != null ? views : new ArrayList<>();
    }
}
