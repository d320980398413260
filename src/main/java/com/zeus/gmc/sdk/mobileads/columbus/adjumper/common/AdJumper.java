/*
 * Turns an ad's click data into one navigation attempt, trying each route in order until one
 * succeeds. It copies the bean's fields into an AdInfo2 and parses the optional control JSON into
 * a JumpConfig. It then tries the deeplink, then launching the installed package, then a route
 * chosen by targetType. Most failures are logged and swallowed, so callers get no result back.
 */
package com.zeus.gmc.sdk.mobileads.columbus.adjumper.common;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import app.melrafen.JumpActions;
import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;
import app.melrafen.support.LanguageGridAdapter;

import org.json.JSONObject;

public class AdJumper {

    /**
     * Must be called off the main thread. An empty landing page URL stops everything, even when a
     * deeplink or package name is present.
     */
    public static void handleJumpAction(Context context, MelraFenInfoBean melraFenInfoBean) {

        AdInfo2.Builder builder = new AdInfo2.Builder();
        builder.landingPageUrl = melraFenInfoBean.getLandingPageUrl();
        builder.downloadPackageName = melraFenInfoBean.getDownloadPackageName();
        builder.deeplink = melraFenInfoBean.getDeeplink();
        builder.dspName = melraFenInfoBean.getDspName();
        builder.adId = melraFenInfoBean.getAdId();
        builder.targetType = melraFenInfoBean.getTargetType();
        builder.tagID = melraFenInfoBean.getTagID();
        builder.ex = melraFenInfoBean.getEx();

        JSONObject melraFenControl = melraFenInfoBean.getMelraFenControl();

        AdInfo2 adInfo = new AdInfo2(builder, null);
        String landingPageUrl = adInfo.landingPageUrl;
        JumpConfig jumpConfig = null;
        LanguageGridAdapter.debug("MelraFenHandlerUtils", "handleJumpAction");
        // This check sits outside the try, so the IllegalStateException reaches the caller instead
        // of being logged.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Should not run on main thread!");
        }
        try {
            if (melraFenControl != null) {
                // A parse failure jumps to the outer catch, which abandons the whole action. With
                // no control JSON, jumpConfig stays null.
                jumpConfig = JumpConfig.parse(melraFenControl);
            }

            if (TextUtils.isEmpty(landingPageUrl)) {
                LanguageGridAdapter.info("MelraFenHandlerUtils", "handleJumpAction error");
                return;
            }

            String deepLink = adInfo.deeplink;
            LanguageGridAdapter.debug("MelraFenHandlerUtils", "deepLink=" + deepLink);
            // A true result means the deeplink was handled, so no other route is tried.
            if (JumpActions.openDeeplink(deepLink, context)) {
                return;
            }

            //If deep link handle fail, try to launch the installed app
            boolean isOpenApp = false;
            String downloadPackageName = adInfo.downloadPackageName;
            // This inner try keeps a launch failure from skipping the targetType fallback.
            try {
                if (!TextUtils.isEmpty(downloadPackageName)) {
                    Intent launchIntent = context.getPackageManager()
                            .getLaunchIntentForPackage(downloadPackageName);
                    if (launchIntent != null) {
                        // NEW_TASK is needed because the context may not be an Activity, and the
                        // application context used below never is.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        isOpenApp = true;
                    }
                }
            } catch (Exception e) {
                LanguageGridAdapter.error("MelraFenHandlerUtils", "startAppWithPackageName exception", e);
            }

            //The app could not be launched, fall back on the target type
            if (!isOpenApp) {
                int jumpType = adInfo.targetType;
                Context context1 = context;
                // The application context is preferred when it exists. Otherwise the original
                // context, which may be null, is passed on.
                if (context != null && context.getApplicationContext() != null) {
                    context1 = context.getApplicationContext();
                }
                LanguageGridAdapter.info("MelraFenHandlerUtils", "handleJumpAction->targetType=" + jumpType);
                switch (jumpType) {
                    case 1:
                        JumpActions.jumpDefault(context1, adInfo, jumpConfig);
                        break;
                    case 8:
                        // Type 8 is the only route that refuses a null jumpConfig. For example, a
                        // bean with targetType 8 and no control JSON only logs here.
                        if (jumpConfig == null) {
                            LanguageGridAdapter.info("MelraFenHandlerUtils",
                                    "When targetType is gmc market haven't jumpControl info error!");
                            break;
                        }

                        JumpActions.jumpToGmcMarket(context1, adInfo, jumpConfig);
                        break;
                    case 9:
                        JumpActions.jumpToOther(context1, adInfo, jumpConfig);
                        break;
                    case 10:
                        JumpActions.openWebPage(context1, adInfo.landingPageUrl);
                        break;
                    // Unknown target types end silently without any navigation.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LanguageGridAdapter.error("MelraFenHandlerUtils", "handleJumpAction error ", e);
        }
    }

}
