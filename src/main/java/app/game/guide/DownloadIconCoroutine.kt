/*
 * Downloads a tab icon into the "gamecenter" cache folder and records its location in
 * SlideGuidePrefs. The steps run in order: download, write the response body to a media file, then
 * copy that file into the cache. If any step fails, it logs and returns before the preference is
 * written, so the earlier stored value stays. A thrown download exception instead leads to a
 * recursive retry with a higher failure count.
 */
package app.game.guide

import app.common.copyFile
import app.common.download
import app.common.getFileCacheDir
import app.common.isolate
import app.norteria.listener.SlideGuidePrefs
import app.util.MediaFiles
import app.util.await
import com.alnevia.NewsApplication
import c0.n_2
import miui.common.log.LogRecorder
import z.g0
import java.io.File

suspend fun TabStrategy.downloadIcon(iconType: Int, downloadUrl: String, failCount: Int) {
    val saveDir = getFileCacheDir(NewsApplication.context, "gamecenter")
    // The name is the current time in milliseconds, so the exists check below skips the download
    // only if a file with that exact name is already there.
    val fileName = "${System.currentTimeMillis()}.webp"
    val cacheFile = File(saveDir, fileName)
    if (!cacheFile.exists()) {
        val result: n_2<g0>
        try {
            result = download(downloadUrl, null).await()
        } catch (e: Exception) {
            LogRecorder.e(6, "WebGameHelper", "download error count:${failCount + 1}", e)
            // Starting from 0 allows up to four attempts; a caller passing 3 gets a failure logged
            // once and never retried.
            if (failCount < 3) {
                downloadIcon(iconType, downloadUrl, failCount + 1)
            }
            return
        }
        // A result for which b() is false is logged with its code and returned from without
        // retrying, unlike a thrown exception.
        if (!result.b()) {
            LogRecorder.d(6, "WebGameHelper", "response code: ${result.a.d_3}")
            return
        }
        val downloadFile = MediaFiles.getAppFile("image/png", fileName, true)
        if (!isolate(result.b, downloadFile)) {
            LogRecorder.d(6, "WebGameHelper", "write response body to file fail")
            return
        }
        if (!downloadFile.copyFile(cacheFile)) {
            LogRecorder.d(6, "WebGameHelper", "copyFile fail")
            return
        }
    }
    LogRecorder.d(3, "WebGameHelper", "download success, file: ${cacheFile.absolutePath}")
    val absolutePath = cacheFile.absolutePath
    // Stores the value as "url,path", e.g. "U,P"; types 0 and 1 pick the two unselected keys, and
    // any other type picks the selected key.
    when (iconType) {
        0 -> {
            SlideGuidePrefs.prefs.putString("pref_tab_unselect_dark_ico", "$downloadUrl,$absolutePath")
        }
        1 -> {
            SlideGuidePrefs.prefs.putString("pref_tab_unselect_light_ico", "$downloadUrl,$absolutePath")
        }
        else -> {
            SlideGuidePrefs.prefs.putString("pref_tab_select_ico", "$downloadUrl,$absolutePath")
        }
    }
}
