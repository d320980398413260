/*
 * Starts offline H5 resource updating only when h5OptimizeFlag is available. On API 24 and above
 * it registers the service worker client, and it stops early if the local package is already
 * newest. Otherwise it attaches the foreground network listener and checks at once if a network
 * exists.
 */
package app.web.bridge

import android.os.Build
import android.webkit.ServiceWorkerController
import app.error.ErrorReporter
import app.util.NetworkCheckUtil
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder
import miui.common.network.NetworkManager

/**
 * 更新H5离线资源包
 */
suspend fun webResourceInit() {
    if (!WebResourceManager.h5OptimizeFlag.available) {
        return
    }
    LogRecorder.d(3, "WebResourceManager", "init")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            ServiceWorkerController.getInstance().setServiceWorkerClient(WebResourceServiceWorkerClient())
        } catch (t: Throwable) {
            t.printStackTrace()
            ErrorReporter.report(t)
        }
    }

    // 本地资源已是最新时不再检测
    if (WebResourceManager.checkLocalNewest()) {
        return
    }
    NetworkManager.getInstance(NewsApplication.getAppContext())
        .addListener(ForegroundListener.INSTANCE)
    if (NetworkCheckUtil.hasNetwork()) {
        WebResourceManager.checkWebResource(true)
    }
}
