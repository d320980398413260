/*
 * Initializes the Columbus ad SDK at most once per process by splitting the key and setting
 * consent before initialization. A static flag makes later calls return true without initializing
 * again.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

public class ColumbusUtils {

    private static final String TAG = "ColumbusUtils";
    /**
     * Set only after initialize returns without throwing, so a failed attempt can be retried on
     * the next call.
     */
    private static boolean mIsSdkInitialized;

    public static boolean initSDK(Context context, String appKey, boolean infoSwitch) {
        if(mIsSdkInitialized){
            return mIsSdkInitialized;
        }
        try {
            // the app key holds the app id and the secret, separated by '#'
            String[] keyArray = appKey.split("#");
            String appID = keyArray[0];
            String appSecret = keyArray[1];
            AdGlobalSdk.setGDPRConsent(infoSwitch);
            AdGlobalSdk.initialize(context, appID, appSecret);
            mIsSdkInitialized = true;
        } catch (Exception e) {
            MLog.e(TAG, "initSDK had exception", e);
            return false;
        }
        return true;
    }
}
