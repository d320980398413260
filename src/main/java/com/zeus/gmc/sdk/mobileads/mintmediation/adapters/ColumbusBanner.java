/*
 * Connects Columbus banner ads to the mediation base class. loadAd builds one BannerAdView per
 * adapter, sized from the banner description, and registers this object as its listener. The
 * view's callbacks become onInsReady, onInsError, onInsClicked and onInsShowSuccess, and each one
 * is skipped once isDestroyed is set. destroy and onAdClosed both release the view and set
 * isDestroyed.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.AdSize;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdView;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseBannerEvent;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.util.Map;

public class ColumbusBanner extends BaseBannerEvent implements BannerAdListener {

  private String TAG = "ColumbusBanner";
  private BannerAdView mBannerView;

  @Override
  public int getMediation() {
    return 18;
  }

  @Override
  public void destroy(Activity activity) {
    if (mBannerView != null) {
      mBannerView.destroy();
      mBannerView = null;
    }
    isDestroyed = true;
  }

  @Override
  public void loadAd(Activity activity, Map<String, String> customList) throws Throwable {
    super.loadAd(activity, customList);
    if (!check(activity, customList, "Banner")) {
      return;
    }
    // An existing view is reloaded in place and keeps the size and placement it was built with, so
    // a new banner description has no effect until the view is released.
    if (mBannerView != null) {
      mBannerView.loadAd();
      return;
    }

    AdSize adSize = getAdSize(activity, customList);
    if (mBannerView != null) {
      mBannerView.destroy();
      mBannerView = null;
    }
    mBannerView = new BannerAdView(activity);
    mBannerView.setPlaceId(mInstancesKey);
    mBannerView.setAdSize(adSize);
    mBannerView.setAdEventListener(this);
    mBannerView.loadAd();
  }

  /**
   * SMART gives LEADERBOARD on large screens and BANNER otherwise; RECTANGLE gives
   * MEDIUM_RECTANGLE; anything else gives BANNER.
   */
  private AdSize getAdSize(Context context, Map<String, String> customList) {
    switch (getBannerDesc(customList)) {
      case "SMART":
        if (BaseBannerEvent.isLargeScreen(context)) {
          return AdSize.LEADERBOARD;
        } else {
          return AdSize.BANNER;
        }
      case "LEADERBOARD":
        return AdSize.LEADERBOARD;
      case "RECTANGLE":
        return AdSize.MEDIUM_RECTANGLE;
      default:
        return AdSize.BANNER;
    }
  }

  @Override
  public void onAdLoaded(int width, int height) {
    log("Banner onAdLoaded " + width + " " + height);
    if (isDestroyed) {
      return;
    }
    // The view itself is handed on as the ready ad; width and height are only logged.
    onInsReady(mBannerView);
  }

  @Override
  public void onAdError(BannerAdError error) {
    log("Banner onAdError error=" + error);
    if (isDestroyed) {
      return;
    }
    // ColumbusAdapter maps the Columbus code to a mediation reason, and the message keeps the raw
    // code and text.
    int reason = ColumbusAdapter.loadCode2Mint(error.getErrorCode());
    String message = "code=" + error.getErrorCode() + ",message=" + error.getErrorMessage();
    onInsError(AdapterErrorBuilder.buildLoadError("Banner", mAdapterName, reason, message));
  }

  @Override
  public void onAdClicked() {
    log("Banner onAdClicked");
    if (isDestroyed) {
      return;
    }
    onInsClicked();
  }

  @Override
  public void onLoggingImpression() {
    log("Banner onLoggingImpression");
    if (isDestroyed) {
      return;
    }
    onInsShowSuccess();
  }

  @Override
  public void onAdClosed() {
    log("Banner onAdClosed");
    // After a close, a later loadAd finds mBannerView null and builds a fresh view.
    if (mBannerView != null) {
      mBannerView.destroy();
      mBannerView = null;
    }
    isDestroyed = true;
  }

  private void log(String s) {
    MLog.v(TAG, s);
  }
}
