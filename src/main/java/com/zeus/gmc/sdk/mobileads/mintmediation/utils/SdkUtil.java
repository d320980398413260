package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.ErrorBuilder;

public class SdkUtil {
    /** Manifest meta-data that turns off the init MintInitContentProvider does at app start. */
    public static final String META_AUTO_INIT = "com.zeus.gmc.sdk.mobileads.mintmediation.AUTO_INIT";

    /** True unless the app's manifest sets META_AUTO_INIT to false. */
    public static boolean isAutoInitMode(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null || meta.getBoolean(META_AUTO_INIT, true);
        } catch (Exception e) {
            return true;
        }
    }

    /** Why the SDK can't run with this context and app key, or null when it can. */
    public static Error banRun(Context context, String appKey) {
        if (context == null) {
            return ErrorBuilder.build(112);
        }
        if (TextUtils.isEmpty(appKey)) {
            return ErrorBuilder.build(111);
        }
        return null;
    }
}
