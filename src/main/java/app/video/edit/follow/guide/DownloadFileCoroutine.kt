package app.video.edit.follow.guide

import app.common.DeepLinkRouter
import app.util.CoroutineUtils
import c0.n_2
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import java.io.File
import z.g0

/**
 * Returns true only when the response body was written to saveFile. Any exception is logged with
 * the URL and becomes false instead of propagating.
 */
suspend fun downloadFile(url: String, saveFile: File): Boolean {
    AppMethodBeat.i(43284);
    try {
        val response = CoroutineUtils.await(DeepLinkRouter.download(url, null)) as n_2<*>
        val success = DeepLinkRouter.writeToFile(response.b as g0, saveFile)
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
        // This sits in finally so the trace exit pairs with the entry on the success, failure and
        // exception paths.
        AppMethodBeat.o(43284);
    }
}
