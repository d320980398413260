/*
 * Suspending download helper. It awaits the Rx download from DeepLinkRouter, writes the response
 * body to saveFile, and returns whether the write succeeded.
 */
package app.video.edit.follow.guide

import app.router.DeepLinkRouter
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import java.io.File
import kotlinx.coroutines.rx2.await

suspend fun downloadFile(url: String, saveFile: File): Boolean {
    AppMethodBeat.i(43284);
    try {
        val response = DeepLinkRouter.download(url, null).await()
        val success = DeepLinkRouter.writeToFile(response.body(), saveFile)
        if (success) {
            LogRecorder.d(3, "VideoFollowUtil", "download success, copy file to " + saveFile.getAbsolutePath());
        } else {
            LogRecorder.d(6, "VideoFollowUtil", "download fail");
        }
        return success;
    } catch (e: Exception) {
        val str: String = e.message ?: "null";
        LogRecorder.d(6, "VideoFollowUtil", "download fail, url:" + url + ", error:" + str);
        return false;
    } finally {
        AppMethodBeat.o(43284);
    }
}
