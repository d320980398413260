/*
 * Serves web page files from a local, unzipped resource bundle, and keeps that bundle current.
 * Page-load and network-change triggers run checkWebResource, which asks the server for the latest
 * bundle config. downloadAndUnzipWebResource then fetches or resumes the zip, checks its MD5, and
 * unpacks it into a dist directory. Shared volatile flags stop overlapping checks and downloads
 * and decide whether a later trigger repeats the request or only resumes the download. Once the
 * bundle is recorded as checked, isLocalNewest lets shouldInterceptRequest map request paths to
 * files under dist.
 */
package app.web.bridge

import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import androidx.core.util.Consumer
import app.abtest.RemoteConfigHelper
import app.abtest.config.H5OptimizeConfig
import app.base.util.FileUtils
import app.coroutine.AppScope
import app.lifecycle.ActivityTracker
import app.network.request.RemoteRequest
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util.DateUtils2
import app.util.NetworkCheckUtil
import app.util.await
import app.util.deleteFile
import app.util.getMd5
import app.util.rename
import app.util.unZipFile
import app.util3.AppUtils
import app.util4.JsonUtils
import com.alnevia.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.HashMap
import java.util.Locale

/**
 * Every piece of state is process-wide, and the coroutines started from the public entry points
 * read and write it.
 */
object WebResourceManager {

    /**
     * Holds the config last read from disk or received from the server. Its version names the zip
     * files, and its hostUrl limits which requests are intercepted.
     */
    @Volatile
    private var webResourceConfig: WebResourceConfig? = null

    /* 预加载时是否已经延迟过下载 */
    @Volatile
    private var hasDelayedDownload = false

    /**
     * Set only after a successful server request. It is cleared after a failed or invalid download
     * so the next trigger asks the server again.
     */
    @Volatile
    private var hasCheckedWebResource = false

    /* 是否正在执行checkWebResource */
    @Volatile
    private var isCheckingWebResource = false

    /* 是否已经下载完成 */
    @Volatile
    private var hasDownloadFinished = false

    /* 是否正在下载中 */
    @Volatile
    private var isDownloading = false

    /* 本地是否为最新可用的web资源 */
    private var isLocalNewest = false

    /**
     * Once isLocalNewest is true it stays true for the process, because the shown code only ever
     * sets it to true. Until then, each call re-reads the config file and replaces
     * webResourceConfig with what is on disk.
     */
    internal suspend fun checkLocalNewest(): Boolean {
        if (isLocalNewest) {
            return true
        }
        val content = FileUtils.readFileContent(configFile)
        webResourceConfig = JsonUtils.fromJson(content, WebResourceConfig::class.java)
        LogRecorder.d(3, TAG, "checkNewest $content")

        // 开关为0或今天还没有检查过时，本地资源不算最新
        val checkedTimeStamp = webResourceConfig?.checkedTimeStamp ?: 0L
        // This is true only when cacheSwitch is not 0 and the stored check time is today. With
        // cacheSwitch 1 and a check made earlier today, local files count as newest. A missing
        // timestamp defaults to 0.
        if (!(h5OptimizeFlag.cacheSwitch == 0 || !DateUtils2.isToday(checkedTimeStamp))) {
            isLocalNewest = true
        }
        return isLocalNewest
    }

    /**
     * On the early-return paths the callback runs on the caller's thread. On the async path it
     * runs on the main thread after the config file has been read.
     */
    @JvmStatic
    fun checkNewest(callback: Consumer<Boolean>) {
        if (!h5OptimizeFlag.available) {
            callback.accept(false)
            return
        }
        if (isLocalNewest) {
            callback.accept(true)
            return
        }
        AppScope.scope.launch {
            val isNewest = checkLocalNewest()
            withContext(Dispatchers.Main) {
                callback.accept(isNewest)
            }
        }
    }

    /**
     * The guards run in order: too little free storage, a check already running, everything
     * already done, then a download-only retry. Only after all four does a new server request go
     * out.
     */
    internal suspend fun checkWebResource(preload: Boolean) {
        LogRecorder.d(
            3,
            TAG,
            "checkWebResource isCheckingWebResource=$isCheckingWebResource hasCheckedWebResource=$hasCheckedWebResource hasDownloadFinished=$hasDownloadFinished"
        )

        // 剩余存储空间不超过100M时不检查
        var availableSize = -1L
        val storagePath = FileUtils.getStorageDir()?.absolutePath
        if (storagePath != null) {
            try {
                availableSize = StatFs(storagePath).availableBytes
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        // The limit is 100 * 1024 * 1024 = 104857600 bytes. If StatFs fails or there is no storage
        // dir, availableSize stays -1 and the method returns here.
        if (availableSize <= 100 * 1024 * 1024) {
            return
        }

        if (isCheckingWebResource) {
            return
        }

        if (hasCheckedWebResource && hasDownloadFinished) {
            return
        }

        // 检查完成并且下载失败了，这次还是要重试下载
        if (hasCheckedWebResource && !hasDownloadFinished) {
            // 只重试下载
            webResourceConfig?.let {
                val version = it.version
                val zipFile = File(webResourceDir, "$version-tmp.zip")
                LogRecorder.d(3, TAG, "checkWebResource $version-tmp exists=${zipFile.exists()}")
                // The retry resumes from the partial file's length; for example, 2048 bytes
                // already written gives a range starting at 2048. With no partial file there is
                // nothing to resume, and the method only returns.
                if (zipFile.exists()) {
                    downloadAndUnzipWebResource(zipFile.length(), it, preload)
                }
            }
            return
        }

        // The empty version is sent when no config has been loaded, so the server receives
        // "h5Version" with an empty value.
        isCheckingWebResource = true
        val version = webResourceConfig?.version ?: ""

        val params = AppUtils.getBasicParams() as HashMap<String, String>
        params["h5Version"] = version

        val startParams = HashMap<String, String>()
        val startExtras = HashMap<String, Any?>()
        startExtras["is_front"] = ActivityTracker.inForeground
        val startRequest = ReportRequest(
            "h5_request_start", startParams, null, null, null, startExtras, null, null,
            false, false, true, SensorsDataWrapper.getInstance().enabled, false, false
        )
        startRequest.silent = false
        startRequest.report()

        val request = RemoteRequest(1)
        request.setParams(params)
        request.url = "/puri/v1/deploy/h5/detail"
        val response = request.subscribeSuspend()

        isCheckingWebResource = false
        // A failed request leaves hasCheckedWebResource false, so the next trigger sends the
        // request again.
        hasCheckedWebResource = response.isSuccess

        val success = response.isSuccess
        val resultParams = HashMap<String, String>()
        val resultExtras = HashMap<String, Any?>()
        resultExtras["is_front"] = ActivityTracker.inForeground
        resultParams["is_success"] = success.toString()
        if (!success) {
            resultExtras["error_msg"] = response.msg ?: ""
            resultExtras["error_code"] = response.code
        }
        val resultRequest = ReportRequest(
            "h5_request_result", resultParams, null, null, null, resultExtras, null, null,
            false, false, true, SensorsDataWrapper.getInstance().enabled, false, false
        )
        resultRequest.silent = false
        resultRequest.report()

        if (response.isSuccess) {
            LogRecorder.d(3, TAG, "checkWebResource success: ${response.data}")
            val newConfig = JsonUtils.fromJson(response.data, WebResourceConfig::class.java)
            if (newConfig == null) {
                // A response with no parsable config still marks today's check, but only if an
                // older config is already loaded.
                recordCheckedTimeStamp()
                return
            }

            val newVersion = newConfig.version
            val zipFile = zipFile(newVersion)
            val tempZipFile = tempZipFile(newVersion)
            // Same version with the final zip only: mark today's check and stop. Same version with
            // a partial file: resume from its length. A new version, or no files at all: full
            // download from 0.
            if (newVersion == version && (zipFile.exists() || tempZipFile.exists())) {
                if (!tempZipFile.exists()) {
                    if (zipFile.exists()) {
                        recordCheckedTimeStamp()
                    }
                    return
                }

                downloadAndUnzipWebResource(tempZipFile.length(), newConfig, preload)
            } else {
                downloadAndUnzipWebResource(0, newConfig, preload)
            }
        } else {
            LogRecorder.d(6, TAG, "checkWebResource failed: ${response.msg}")
        }
    }

    /**
     * isDownloading blocks a second download for the whole call, including the preload delay, so
     * triggers during that time return early.
     */
    private suspend fun downloadAndUnzipWebResource(
        rangeStart: Long,
        newConfig: WebResourceConfig,
        preload: Boolean
    ) {
        LogRecorder.d(3, TAG, "downloadAndUnzipWebResource isDownloading=$isDownloading")

        if (isDownloading) {
            return
        }

        isDownloading = true

        // The config is written only for a fresh download. A resume keeps the config already on
        // disk, which names the partial file being resumed.
        if (rangeStart == 0L) {
            FileUtils.writeFileContent(configFile, JsonUtils.toJson(newConfig) ?: "")
            LogRecorder.d(3, TAG, "writeFileContent ${configFile.absolutePath}")
            withContext(Dispatchers.Main) {
                webResourceConfig = newConfig
                LogRecorder.d(3, TAG, "webResourceConfig=$webResourceConfig")
            }
        }

        if (preload) {
            // The delay is given in seconds; a value of 3 waits 3000 ms.
            delay(h5OptimizeFlag.delay * 1000L)
            hasDelayedDownload = true
        }

        val downloadInfo = downloadWebResource(
            rangeStart,
            newConfig.version,
            newConfig.downloadUrl,
            newConfig.md5
        )

        // A null result means an exception or an MD5 mismatch. Clearing hasCheckedWebResource
        // makes the next trigger repeat the server request instead of resuming.
        if (downloadInfo == null) {
            isDownloading = false
            hasCheckedWebResource = false
            return
        }

        hasDownloadFinished = downloadInfo.finished
        LogRecorder.d(3, TAG, "downloadAndUnzipWebResource rangeStart=$rangeStart hasDownloadFinished=$hasDownloadFinished")

        // An unfinished download keeps hasCheckedWebResource true, so the next checkWebResource
        // takes the retry branch and resumes from the partial file.
        if (!downloadInfo.finished) {
            isDownloading = false
            return
        }

        val tempFile = downloadInfo.destFile
        val newVersion = newConfig.version

        // Removes zips of other versions and keeps only this version's final and partial files.
        webResourceDir.listFiles()?.forEach {
            if (it.name.endsWith(".zip") && it.name != "$newVersion.zip" && it.name != "$newVersion-tmp.zip") {
                it.deleteFile()
                LogRecorder.d(3, TAG, "deleteFile ${it.absolutePath}")
            }
        }

        // The old dist is removed before unpacking, so it never mixes with files from the new zip.
        File(webResourceDir, "dist").deleteFile()
        LogRecorder.d(3, TAG, "deleteFile ${File(webResourceDir, "dist").absolutePath}")

        val zipFile = zipFile(newVersion)
        // The verified partial file is passed to rename under the final version name, so a later
        // check finds the final zip and no partial file.
        rename(tempFile.absolutePath, zipFile.absolutePath)
        LogRecorder.d(3, TAG, "rename ${tempFile.absolutePath} -> ${zipFile.absolutePath}")
        // 先解压到资源目录，再把解压出的目录改名为dist
        val file = unZipFile(
            zipFile.absolutePath,
            webResourceDir.absolutePath + File.separator
        )
        val dirPath = File(webResourceDir, "dist").absolutePath
        rename(file, dirPath)
        LogRecorder.d(3, TAG, "unZipFile ${zipFile.absolutePath} $file $dirPath")

        isDownloading = false
        recordCheckedTimeStamp()
    }

    /**
     * Returns a finished result only when the MD5 matches. An interrupted write returns an
     * unfinished result that keeps the partial file for resuming. Any exception, including a null
     * body, is caught and yields null.
     */
    private suspend fun downloadWebResource(
        rangeStart: Long,
        version: String,
        downloadUrl: String,
        md5: String
    ): DownloadInfo? {
        try {
            // The range is open-ended; for example, rangeStart 1024 sends "bytes=1024-".
            val response = FileUtils.download(downloadUrl, "bytes=$rangeStart-", null).await()

            val tempFile = tempZipFile(version)
            val body = response.body()!!
            return if (ResourceDownloader.writeBodyToFile(
                    body,
                    tempFile,
                    true
                )
            ) {
                LogRecorder.d(3, TAG, "download success, copy file to ${tempFile.absolutePath}")
                val fileMd5 = tempFile.getMd5()
                if (fileMd5 == md5) {
                    WebPageStats.reportDownloadResult("success")
                    DownloadInfo(tempFile, body.contentLength(), true)
                } else {
                    FileUtils.deleteFile(tempFile)
                    WebPageStats.reportDownloadResult("invalid")
                    null
                }
            } else {
                LogRecorder.d(6, TAG, "download fail")
                WebPageStats.reportDownloadResult("interrupt")
                DownloadInfo(tempFile, body.contentLength(), false)
            }
        } catch (e: Exception) {
            LogRecorder.d(6, TAG, "download fail, url:$downloadUrl, error:${e.message ?: "null"}")
            WebPageStats.reportDownloadResult("fail")
        }
        return null
    }

    @JvmStatic
    fun onNetChanged() {
        if (h5OptimizeFlag.available) {
            checkWebResourceOnNetChanged()
        }
    }

    /**
     * startj: after a page has loaded, checks the web resources as a preload (the download waits
     * the configured delay first), unless a check is running or the resources are complete.
     */
    @JvmStatic
    fun onPageLoaded() {
        // It runs only while the flag is available, no check is running, and the bundle is not
        // both checked and downloaded.
        if (h5OptimizeFlag.available && !isCheckingWebResource && (!hasCheckedWebResource || !hasDownloadFinished)) {
            AppScope.scope.launch {
                checkWebResource(true)
            }
        }
    }

    private fun checkWebResourceOnNetChanged() {
        // It uses the same guards as onPageLoaded, plus a network check, and does not wait for the
        // preload delay.
        if (NetworkCheckUtil.hasNetwork() && !isCheckingWebResource && (!hasCheckedWebResource || !hasDownloadFinished)) {
            // 网络连接，并且本地没有可用资源，或者资源未下载完成
            AppScope.scope.launch {
                checkWebResource(false)
            }
        }
    }

    /**
     * Returning null lets the WebView load the resource from the network itself. That happens when
     * the feature is off, the bundle is not newest, the host is not listed, the path escapes dist,
     * or the file is missing.
     */
    @JvmStatic
    fun shouldInterceptRequest(uri: Uri): WebResourceResponse? {
        LogRecorder.d(3, TAG, "shouldInterceptRequest start uri=$uri")
        if (!h5OptimizeFlag.available) {
            return null
        }

        // Each request made while the bundle is not newest is reported with its URL and the
        // current version.
        if (!isLocalNewest) {
            val notPreloadParams = HashMap<String, String>()
            val notPreloadExtras = HashMap<String, Any?>()
            notPreloadExtras["url"] = uri.toString()
            notPreloadExtras["h5_version"] = webResourceConfig?.version ?: ""
            val notPreloadRequest = ReportRequest(
                "h5_not_preload", notPreloadParams, null, null, null, notPreloadExtras, null, null,
                false, false, true, SensorsDataWrapper.getInstance().enabled, false, false
            )
            notPreloadRequest.silent = false
            notPreloadRequest.report()
            return null
        }

        val config = webResourceConfig
        val downloadHosts = config?.hostUrl ?: return null

        // Only requests whose host is contained in the config's hostUrl are served locally.
        if (!downloadHosts.contains(uri.host)) {
            return null
        }

        val baseDir = File(webResourceDir, "dist")
        var path = uri.path ?: return null
        val lastSegment = uri.lastPathSegment
        val filePath: File
        val mimeType: String
        // Paths with no last segment or no dot, such as "/app/list", are served the bundle's
        // index.html.
        if (lastSegment.isNullOrEmpty() || !lastSegment.contains(".")) {
            filePath = File(baseDir, "index.html")
            mimeType = "text/html"
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.US)
            var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (TextUtils.isEmpty(type)) {
                type = when (extension) {
                    "js" -> "application/javascript"
                    "css" -> "text/css"

                    "gif" -> "image/gif"
                    "jpeg" -> "image/jpeg"
                    "jpg" -> "image/jpg"
                    "png" -> "image/png"

                    else -> null
                }
            }
            // An extension unknown to both MimeTypeMap and the fallback table gives an empty MIME
            // type.
            mimeType = type ?: ""

            // 路径以第一段开头时去掉第一段
            val segments = uri.pathSegments
            if (!segments.isNullOrEmpty()) {
                val firstSegment = segments[0]
                if (!firstSegment.isNullOrEmpty() && path.startsWith("/$firstSegment")) {
                    // For "/app/js/a.js" the first segment is "app", so the path becomes
                    // "/js/a.js" and is looked up as dist/js/a.js.
                    path = path.substring(firstSegment.length + 1)
                }
            }

            filePath = File(baseDir, path)
        }

        // This rejects paths that resolve outside dist, such as one containing "..".
        if (!isInsideDir(baseDir, filePath)) {
            return null
        }

        if (filePath.exists() && filePath.isFile) {
            val headersMap = HashMap<String, String>()
            headersMap["Access-Control-Allow-Origin"] = "*"
            headersMap["Access-Control-Allow-Headers"] = "Content-Type"
            // 31536000 seconds is 365 days.
            headersMap["Cache-Control"] = "public, max-age=31536000" // 这里max-age的单位是秒。
            headersMap["Connection"] = "keep-alive"
            headersMap["Content-Encoding"] = "gzip"
            headersMap["transfer-encoding"] = "chunked"

            try {
                LogRecorder.d(3, TAG, "shouldInterceptRequest filePath=${filePath.path} mimeType=$mimeType")
                // The constructor that takes status, reason and headers needs API 21. Older
                // versions get a response without these headers.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebResourceResponse(
                        mimeType,
                        "utf-8",
                        HttpURLConnection.HTTP_OK,
                        "ok",
                        headersMap,
                        FileInputStream(filePath)
                    )
                } else {
                    WebResourceResponse(
                        mimeType,
                        "utf-8",
                        FileInputStream(filePath)
                    )
                }
            } catch (e: FileNotFoundException) {
                // A file that disappears between the check and the open falls through to returning
                // null.
                e.printStackTrace()
            }
        }
        return null
    }

    private val webResourceDir by lazy {
        FileUtils.getDir(NewsApplication.getAppContext(), "web")
    }

    private val configFile by lazy {
        File(webResourceDir, "config")
    }

    /**
     * Read once from the remote config cache and kept for the life of the process. Its available,
     * cacheSwitch and delay fields drive the checks above.
     */
    val h5OptimizeFlag: H5OptimizeConfig by lazy {
        RemoteConfigHelper.configCache.getConfig("h5_optimize2", H5OptimizeConfig::class.java)
    }

    private fun tempZipFile(version: String) = File(webResourceDir, "$version-tmp.zip")

    private fun zipFile(version: String) = File(webResourceDir, "$version.zip")

    /**
     * It compares canonical paths and adds a separator so that a sibling such as dist2 does not
     * match dist. If resolving a path fails, the result is false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalFile.path
            file.canonicalFile.path.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * finished is false when the body was not fully written. destFile is the partial zip in both
     * cases.
     */
    private data class DownloadInfo(
            val destFile: File,
            val totalSize: Long,
            val finished: Boolean
    )

    /**
     * Marks the bundle as newest for this process and saves today's check time, so after a restart
     * checkLocalNewest accepts it until the day changes.
     */
    private fun recordCheckedTimeStamp() {
        if (webResourceConfig == null) return
        isLocalNewest = true
        webResourceConfig?.checkedTimeStamp = System.currentTimeMillis()

        FileUtils.writeFileContent(configFile, JsonUtils.toJson(webResourceConfig) ?: "")
        LogRecorder.d(6, TAG, "recordCheckedTimeStamp ${webResourceConfig?.checkedTimeStamp} isLocalNewest=$isLocalNewest")
    }

    private const val TAG = "WebResourceManager"
}
