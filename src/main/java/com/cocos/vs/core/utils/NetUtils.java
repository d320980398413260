/*
 * Reports whether the device has an active network that is available, using the connectivity
 * service from the shared application context. Returns false when either the service or the active
 * network info is missing.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdk.android.api.base.ApiJsonUtils;

public class NetUtils {
    /**
     * 检查网络是否可用
     */
    public static Boolean isNetWorkAvaliable() {

        ConnectivityManager cm = (ConnectivityManager) ApiJsonUtils.appContext
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
