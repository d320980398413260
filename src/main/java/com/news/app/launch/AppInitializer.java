package com.news.app.launch;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/** A link the app was opened with before home was ready (from an install referrer or a push). */
public final class AppInitializer {
    public static String pendingLink;
    public static Bundle pendingParams;

    public static void handleLink(String link, Bundle params) {
        if (link == null || link.isEmpty()) {
            return;
        }
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(Uri.parse(link));
        if (params != null) {
            postcard.with(params);
        }
        postcard.navigation();
    }
}
