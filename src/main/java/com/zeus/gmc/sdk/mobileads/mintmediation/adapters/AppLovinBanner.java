/*
 * Connects AppLovin banner ads to the mediation base class's ready, error, click and impression
 * callbacks. loadAd does one of two things. It can request an ad for a bid token through the ad
 * service, or it can build an AppLovinAdView sized from the banner description and call loadNextAd
 * on it. This object is registered as the load, click and attach listener, so results come back
 * through adReceived, failedToReceiveAd, adClicked and onViewAttachedToWindow. Two flags are
 * shared between load and callbacks: mRenderOnReceive decides whether a received ad is rendered
 * explicitly, and mImpressCalled limits impression reports to one per received ad. Privacy setters
 * pass consent, do-not-sell and age restriction to AppLovin's privacy settings after the base
 * class records them.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseBannerEvent;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.util.Map;

public class AppLovinBanner extends BaseBannerEvent implements AppLovinAdLoadListener, AppLovinAdClickListener,
    View.OnAttachStateChangeListener {
  private static final String TAG = "AppLovinBanner";
  private static final String PAY_LOAD = "pay_load";
  /**
   * View built by loadAd, reused by later token loads and released by destroy.
   */
  private AppLovinAdView mAppLovinAdView;
  /**
   * Cleared when a view is built and when an ad arrives, then set on the first window attach, so
   * onInsShowSuccess fires once per received ad.
   */
  private volatile boolean mImpressCalled = false;
  /**
   * Set when the current load goes through the ad service, so the received ad is rendered into the
   * view.
   */
  private volatile boolean mRenderOnReceive = false;

  @Override
  public int getMediation() {
    return 8;
  }

  @Override
  public void destroy(Activity activity) {
    // Set before teardown so callbacks that arrive afterwards return without reporting anything.
    isDestroyed = true;
    if (mAppLovinAdView != null) {
      mAppLovinAdView.removeOnAttachStateChangeListener(this);
      mAppLovinAdView.destroy();
      mAppLovinAdView = null;
    }
  }

  @Override
  public void loadAd(Activity activity, Map<String, String> serverExtras) throws Throwable {
    super.loadAd(activity, serverExtras);
    if (!check(activity, serverExtras, "Banner")) {
      return;
    }
    // A non-empty payload is a bid token loaded through the ad service
    final String payLoad = serverExtras.get(PAY_LOAD);
    // Decided before either branch so that adReceived knows whether it must render the ad itself.
    mRenderOnReceive = !TextUtils.isEmpty(payLoad);
    // If there is a token and a view already exists, the view is kept and only the ad service
    // request is made; adReceived then renders the returned ad into that view.
    if (!TextUtils.isEmpty(payLoad) && mAppLovinAdView != null) {
      AppLovinSdk.getInstance(serverExtras.get("AppKey"),
          new AppLovinSdkSettings(activity.getApplicationContext()), activity.getApplicationContext())
          .getAdService().loadNextAdForAdToken(payLoad, this);
      return;
    }
    AppLovinAdSize adSize = getAdSize(activity, serverExtras);

    // Only RECTANGLE maps to null, which is reported as load error 211 before any view is created.
    if (adSize == null) {
      onInsError(AdapterErrorBuilder.buildLoadError("Banner", mAdapterName, 211, "unsupported banner size"));
      return;
    }
    AppLovinSdk sdk = AppLovinSdk.getInstance(serverExtras.get("AppKey"),
        new AppLovinSdkSettings(activity.getApplicationContext()), activity.getApplicationContext());
    // Unhooks the previous view before replacing it, so its attach events no longer reach this
    // adapter.
    if (mAppLovinAdView != null) {
      mAppLovinAdView.removeOnAttachStateChangeListener(this);
    }
    mAppLovinAdView = new AppLovinAdView(sdk, adSize, mInstancesKey, activity);
    mAppLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT));
    mAppLovinAdView.setAdLoadListener(this);
    mAppLovinAdView.setAdClickListener(this);
    mAppLovinAdView.addOnAttachStateChangeListener(this);
    mImpressCalled = false;
    // Without a token the view loads itself and reports to the listeners set above; with a token
    // the ad service fetches the ad and calls back here.
    if (TextUtils.isEmpty(payLoad)) {
      mAppLovinAdView.loadNextAd();
    } else {
      sdk.getAdService().loadNextAdForAdToken(payLoad, this);
    }
  }

  /**
   * Example: "SMART" gives LEADER on a large screen and BANNER otherwise; any unrecognised
   * description gives BANNER.
   */
  private AppLovinAdSize getAdSize(Context context, Map<String, String> customList) {
    switch (getBannerDesc(customList)) {
      case "SMART":
        if (BaseBannerEvent.isLargeScreen(context)) {
          return AppLovinAdSize.LEADER;
        } else {
          return AppLovinAdSize.BANNER;
        }
      case "LEADERBOARD":
        return AppLovinAdSize.LEADER;
      case "RECTANGLE":
        return null;
      default:
        return AppLovinAdSize.BANNER;
    }
  }

  private void log(String s) {
    MLog.v(TAG, s);
  }

  @Override
  public void adReceived(AppLovinAd appLovinAd) {
    log("Banner adReceived ad=" + appLovinAd);
    if (isDestroyed) {
      return;
    }
    // Only token loads are rendered here; an ad from loadNextAd is left to the view that requested
    // it.
    if (mRenderOnReceive && mAppLovinAdView != null) {
      mAppLovinAdView.renderAd(appLovinAd);
    }
    mImpressCalled = false;
    onInsReady(mAppLovinAdView);
  }

  @Override
  public void failedToReceiveAd(int i) {
    log("Banner failedToReceiveAd code=" + i);
    if (isDestroyed) {
      return;
    }
    // AppLovinAdapter maps the raw code to a mediation reason, and the message keeps both the raw
    // code and its text.
    int reason = AppLovinAdapter.loadCode2Mint(i);
    String message = "code=" + i + ",message=" + AppLovinAdapter.getErrorString(i);
    onInsError(AdapterErrorBuilder.buildLoadError("Banner", mAdapterName, reason, message));
  }

  @Override
  public void adClicked(AppLovinAd appLovinAd) {
    log("Banner adClicked ad=" + appLovinAd);
    if (isDestroyed) {
      return;
    }
    onInsClicked();
  }

  @Override
  public void onViewAttachedToWindow(View view) {
    log("Banner onViewAttachedToWindow view=" + view);
    if (isDestroyed) {
      return;
    }
    if (!mImpressCalled) {
      mImpressCalled = true;
      onInsShowSuccess();
    }
  }

  @Override
  public void onViewDetachedFromWindow(View view) {
    log("Banner onViewDetachedFromWindow view=" + view);
    // Listening stops at the first detach, so attaching the same view again reports nothing until
    // loadAd builds a new view.
    if (mAppLovinAdView != null) {
      mAppLovinAdView.removeOnAttachStateChangeListener(this);
    }
  }

  @Override
  public void setGDPRConsent(Context context, boolean consent) {
    super.setGDPRConsent(context, consent);
    // With a null context the base class still records consent, but AppLovin is not told.
    if(context != null) {
      AppLovinPrivacySettings.setHasUserConsent(consent, context);
    }
  }

  @Override
  public void setUSPrivacyLimit(Context context, boolean isLimit) {
    super.setUSPrivacyLimit(context, isLimit);
    if(context != null) {
      AppLovinPrivacySettings.setDoNotSell(isLimit, context);
    }

  }

  @Override
  public void setUserAge(Context context, int age) {
    super.setUserAge(context, age);
    // Ages under 16 count as restricted: 15 gives true, 16 gives false.
    setAgeRestricted(context, age < 16);
  }

  @Override
  public void setAgeRestricted(Context context, boolean isRestricted) {
    super.setAgeRestricted(context, isRestricted);
    if(context != null) {
      AppLovinPrivacySettings.setIsAgeRestrictedUser(isRestricted, context);
    }

  }
}
