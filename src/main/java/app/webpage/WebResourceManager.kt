/*
 * Keeps a downloaded H5 bundle on disk and serves it to a WebView instead of the network.
 * checkWebResource queries a deploy endpoint, and downloadAndUnzipWebResource fetches the zip with
 * range resume, checks its md5 and unzips it into web/dist. The JSON config file under web/
 * records the bundle's version, host and last-checked time. checkNewest loads that file and
 * decides whether the local copy counts as current, and shouldInterceptRequest serves files from
 * dist only after that. Shared state lives in the volatile flags below, which gate re-entry and
 * resume across the IO and Main coroutines that call in.
 */
package app.webpage

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import androidx.core.util.Consumer
import app.abtest.RemoteConfigHelper
import app.abtest.config.H5OptimizeConfig
import app.content.JsonUtils2
import app.coroutine.CoroutineProvider
import app.download.task.AppUtils
import app.network.request.RemoteRequest
import app.util.DateUtils2
import app.util.DeviceStorageInfo
import app.util.NetCheckUtils
import app.util.awaitSingle
import app.util.delayCoroutine
import app.util.launchSafely
import app.util.md5File
import app.util.withCoroutineContext
import app.util2.CommonUtils
import com.alnevia.NewsApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import miui.common.log.LogRecorder

object WebResourceManager {

    @Volatile
    private var isRetryPending: Boolean =false

    /**
     * Set just before the deploy request and cleared after it returns, so a second caller during
     * the await returns early instead of sending a duplicate request.
     */
    @Volatile
    private var isCheckingWebResource: Boolean = false

    /**
     * Copied from DownloadInfo.finished. When this and hasCheckedWebResource are both true,
     * checkWebResource does nothing more for the life of the process.
     */
    @Volatile
    private var hasDownloadFinished: Boolean = false

    /**
     * Mirrors the deploy request's success. It is reset to false when a download returns null, so
     * the next check queries the endpoint again rather than resuming.
     */
    @Volatile
    private var hasCheckedWebResource: Boolean = false

    /**
     * Once true, checkNewest returns immediately and shouldInterceptRequest starts serving local
     * files. It is set by checkNewest or recordCheckedTimeStamp and never cleared in this object.
     */
    private var isLocalNewest: Boolean = false

    /**
     * Prevents overlapping downloads. It is cleared on each return path of
     * downloadAndUnzipWebResource shown here.
     */
    @Volatile
    private var isDownloading: Boolean = false

    /**
     * Loaded from the config file by checkNewest and replaced on Main when a fresh download
     * starts. Its version is sent as h5Version, and its hostUrl decides which requests are
     * intercepted.
     */
    @Volatile
    private var webResourceConfig: WebResourceConfig? = null

    private val webDirLazy: File by lazy {
        AppUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "web")
    }

    private val configFileLazy: File by lazy {
        File(getWebDir(), "config")
    }

    /**
     * Evaluated once per process on first use, so later remote config changes are not seen here
     * until restart.
     */
    private val h5OptimizeConfigLazy: H5OptimizeConfig by lazy {
        RemoteConfigHelper.configCache.getConfig("h5_optimize2", H5OptimizeConfig::class.java)
    }

    /**
     * When the feature is disabled or the cache is already known current, the callback runs
     * immediately on the caller's thread. Otherwise it runs on Main after checkNewest finishes on
     * the IO scope.
     */
    @JvmStatic
    fun checkNewestAsync(callback: Consumer<Boolean>) {
        if (!getH5OptimizeConfig().available) {
            callback.accept(false)
            return
        }
        if (isLocalNewest) {
            callback.accept(true)
        } else {
            CoroutineProvider.instance.getIoScope().launchSafely {
                val isNewest = checkNewest()
                //切回主线程执行
                withCoroutineContext(Dispatchers.Main) {
                    callback.accept(isNewest)
                }
            }
        }

    }

    /**
     * 从配置中读取开关, 开启时在wifi环境下检查资源(下载, 解压)
     */
    @JvmStatic
    fun checkWebResourceIfEnabled() {
        if (getH5OptimizeConfig().available) {
            checkWebResourceOnNetChanged()
        }
    }

    /**
     * Returning null lets the WebView load the request from the network. A response is built only
     * when the feature is on, the local bundle is current, the host matches and the file exists
     * inside dist.
     */
    @JvmStatic
    fun shouldInterceptRequest(uri: Uri): WebResourceResponse? {
        LogRecorder.d(3, "WebResourceManager", "shouldInterceptRequest start uri=$uri")
        if (!getH5OptimizeConfig().available) {
            return null
        }
        if (!isLocalNewest) {
            val url = uri.toString()
            // Version is empty when no config has been loaded yet.
            val hVersion = webResourceConfig?.version ?: ""
            WebResourceStats.report("h5_not_preload", url, hVersion)
            return null
        }
        //1.检查host是否匹配
        val hostUrl = webResourceConfig?.hostUrl
        if (null == hostUrl || !(hostUrl).contains(uri.host)) {
            return null
        }
        //2.检查文件是否匹配
        val distDir = File(WebResourceManager.getWebDir(), "dist")
        val filePath: String? = uri.path
        if (filePath == null) {
            return null
        }
        val fileName = uri.lastPathSegment
        val file: File
        var mimeType = ""

        // Paths whose last segment has a dot map to a file under dist; any other path gets
        // dist/index.html as HTML.
        if (fileName != null && fileName.contains(".")) {
            val fileUrl = uri.toString()
            val mimeTypeMap = MimeTypeMap.getSingleton()
            var extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
            extension = extension.lowercase(Locale.US)
            mimeType = mimeTypeMap.getMimeTypeFromExtension(extension) ?: ""
            // Fallback for extensions MimeTypeMap returns nothing for; an unlisted extension
            // leaves the MIME type empty.
            if (TextUtils.isEmpty(mimeType)) {
                // some mime types can not be found by MimeTypeMap, so we handle it according to extension
                mimeType = when (extension) {
                    "js" -> "application/javascript"
                    "css" -> "text/css"
                    "gif" -> "image/gif"
                    "jpg" -> "image/jpg"
                    "png" -> "image/png"
                    "jpeg" -> "image/jpeg"
                    else -> ""
                }
            }
            val pathSegments = uri.pathSegments
            if (pathSegments != null && pathSegments.isNotEmpty()) {
                val firstPath = pathSegments[0]
                // Drops the first path segment. For "/app/js/main.js", firstPath "app" gives
                // substring(4) = "/js/main.js", which resolves to dist/js/main.js.
                if (!firstPath.isNullOrEmpty() && filePath.startsWith("/$firstPath")) {
                    file = File(distDir, filePath.substring(firstPath.length + 1))
                } else {
                    file = File(distDir, filePath)
                }
            } else {
                file = File(distDir, filePath)
            }
        } else {
            file = File(distDir, "index.html")
            mimeType = "text/html"
        }
        // Canonical paths resolve ".." and links, so a path like "/x/../../config" that escapes
        // dist is refused.
        if (!isInsideDir(distDir, file)) {
            return null
        }
        if (!file.exists() || !file.isFile) {
            return null
        }
        // Fixed header set for every served file: a wildcard CORS origin and a one-year public
        // cache.
        val headers: MutableMap<String, String> = HashMap()
        headers["Access-Control-Allow-Origin"] = "*"
        headers["Access-Control-Allow-Headers"] = "Content-Type"
        headers["Cache-Control"] = "public, max-age=31536000"
        headers["Connection"] = "keep-alive"
        headers["Content-Encoding"] = "gzip"
        headers["transfer-encoding"] = "chunked"
        try {
            LogRecorder.d(
                3,
                "WebResourceManager",
                "shouldInterceptRequest filePath=" + file.path + " mimeType=" + mimeType
            )
            // The status-and-headers constructor needs API 21; below that only MIME type, charset
            // and stream are passed, so the headers are not sent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebResourceResponse(mimeType, "utf-8", 200, "ok", headers, FileInputStream(file))
            } else {
                WebResourceResponse(mimeType, "utf-8", FileInputStream(file))
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 辅助方法
     */

    //配置项h5_optimize2
    private fun getH5OptimizeConfig(): H5OptimizeConfig {

        return h5OptimizeConfigLazy
    }

    private fun getWebDir(): File {
        return webDirLazy
    }

    /**
     * A target equal to the dir counts as inside. Appending the separator stops "/web/dist2"
     * matching base "/web/dist". Any IOException from canonicalisation gives false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalPath
            val target = file.canonicalPath
            target == base || target.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Reads and parses the config file, replacing webResourceConfig even when it already had a
     * value. The cache is current only when cacheSwitch is non-zero and checkedTimeStamp falls
     * today. With cacheSwitch 0, or a missing timestamp that defaults to 0, this path never marks
     * it current; only recordCheckedTimeStamp can.
     */
    internal suspend fun checkNewest(): Boolean {
        if (isLocalNewest) {
            return true
        }
        val configStr = AppUtils.readFileToString(getConfigFile())
        webResourceConfig = JsonUtils2.fromJson(configStr, WebResourceConfig::class.java)
        LogRecorder.d(3, "WebResourceManager", "checkNewest $configStr")
        val lastChecked = webResourceConfig?.checkedTimeStamp ?: 0L
        val needsUpdate = (getH5OptimizeConfig().cacheSwitch == 0
                || !DateUtils2.isToday(lastChecked))
        if (!needsUpdate) {
            isLocalNewest = true
        }
        return isLocalNewest;
    }

    private fun getConfigFile(): File {
        return configFileLazy
    }

    /**
     * abWac is passed through as the wait flag of downloadAndUnzipWebResource.
     */
    internal suspend fun checkWebResource(abWac: Boolean) {

        LogRecorder.d(
            3, "WebResourceManager",
            "checkWebResource isCheckingWebResource=$isCheckingWebResource hasCheckedWebResource=$hasCheckedWebResource " +
                    "hasDownloadFinished=$hasDownloadFinished"
        )

        // Requires more than 100 MiB, that is 104,857,600 bytes, of free external storage.
        if (DeviceStorageInfo.getAvailableExternalStorageSize() <= 100 * 1024 * 1024) {
            return
        }

        if (isCheckingWebResource) {
            return
        }

        //1.检查所有的状态, 检查本地是否有可用资源
        if (hasCheckedWebResource && hasDownloadFinished) {
            return
        }

        //2.断点下载
        if (hasCheckedWebResource && !hasDownloadFinished) {
            val config = webResourceConfig
            if (config != null) {
                val version = config.version
                val tmpZipFile = File(getWebDir(), "$version-tmp.zip")
                LogRecorder.d(
                    3,
                    "WebResourceManager",
                    "checkWebResource $version-tmp exists=${tmpZipFile.exists()}"
                )
                if (tmpZipFile.exists()) {
                    val rangeStart = tmpZipFile.length()
                    downloadAndUnzipWebResource(rangeStart, config, abWac)
                }
            }
            return
        }

        //3.首次检查资源接口
        isCheckingWebResource = true
        val params = CommonUtils.buildCommonParams()
        val hVersion = webResourceConfig?.version ?: ""
        params["h5Version"] = hVersion
        WebResourceStats.requestStart()
        val checkWebResult = RemoteRequest(1).apply {
            setParams(params)
            url = "/puri/v1/deploy/h5/detail"
            decodeEnabled=true
        }.subscribeSuspend()
        isCheckingWebResource = false
        hasCheckedWebResource = checkWebResult.isSuccess
        WebResourceStats.requestResult(checkWebResult.isSuccess, checkWebResult.msg, checkWebResult.code)
        if (checkWebResult.isSuccess) {
            LogRecorder.d(
                3,
                "WebResourceManager",
                "checkWebResource success: ${checkWebResult.data}"
            )
            //手动解析data
            val config = JsonUtils2.fromJson(checkWebResult.data, WebResourceConfig::class.java)
            // An unparsable payload only refreshes the timestamp of the previously loaded config,
            // if there is one.
            if (config == null) {
                recordCheckedTimeStamp()
                return
            }
            val localVersion = config.version
            val localZipFile = File(getWebDir(), "$localVersion.zip")
            val localTmpZipFile = getTmpZipFile(localVersion)
            // For the same version, an existing tmp file is resumed even if a full zip is also
            // present, and a lone full zip only refreshes the timestamp. A new version, or no
            // local files, downloads from byte 0.
            if (localVersion == hVersion && (localZipFile.exists() || localTmpZipFile.exists())) {
                if (!localTmpZipFile.exists()) {
                    if (localZipFile.exists()) {
                        recordCheckedTimeStamp()
                    }
                } else {
                    val rangeStart = localTmpZipFile.length()
                    downloadAndUnzipWebResource(rangeStart, config, abWac)
                }
            } else {
                downloadAndUnzipWebResource(0, config, abWac)
            }

        } else {
            LogRecorder.d(
                6,
                "WebResourceManager",
                "checkWebResource failed: ${checkWebResult.msg}"
            )
        }

    }

    //存档
    private fun recordCheckedTimeStamp() {
        // Does nothing when no config is loaded. Otherwise it marks the bundle current and writes
        // the timestamp, so checkNewest on a later launch the same day skips the check.
        if (webResourceConfig != null) {
            isLocalNewest = true
            webResourceConfig?.checkedTimeStamp = System.currentTimeMillis()
            AppUtils.writeStringToFile(
                getConfigFile(),
                JsonUtils2.toJson(webResourceConfig) ?: ""
            )
            LogRecorder.d(
                6, "WebResourceManager",
                "recordCheckedTimeStamp ${webResourceConfig?.checkedTimeStamp} isLocalNewest=$isLocalNewest"
            )
        }
    }

    /**
     * A null version gives the name "null-tmp.zip".
     */
    private fun getTmpZipFile(localVersion: String?): File {
        return File(getWebDir(), "$localVersion-tmp.zip")
    }

    private fun getZipFile(localVersion: String?): File {
        return File(getWebDir(), "$localVersion.zip")
    }

    private fun checkWebResourceOnNetChanged() {
        //仅在wifi环境下检查资源
        if (NetCheckUtils.isWifi()) {
            // Launches only when no request is in flight and either the check or the download is
            // still outstanding. It runs with wait false, so there is no delay.
            if (!isCheckingWebResource && (!hasCheckedWebResource || !hasDownloadFinished)) {
                CoroutineProvider.instance.getIoScope().launchSafely {
                    checkWebResource(false)
                }
            }
        }
    }


    internal suspend fun downloadAndUnzipWebResource(
        rangeStart: Long,
        config: WebResourceConfig,
        wait: Boolean
    ) {
        LogRecorder.d(3, "WebResourceManager", "downloadAndUnzipWebResource isDownloading=$isDownloading")
        if (isDownloading) {
            return
        }
        isDownloading = true
        // A fresh download writes the new config to disk before fetching. This lets a later resume
        // find the version, URL and md5. The in-memory config is swapped on Main.
        if (rangeStart == 0L) {
            AppUtils.writeStringToFile(getConfigFile(), JsonUtils2.toJson(config) ?: "")
            LogRecorder.d(3, "WebResourceManager", "writeFileContent ${getConfigFile().absolutePath}")
            withCoroutineContext(Dispatchers.Main) {
                webResourceConfig = config
                LogRecorder.d(3, "WebResourceManager", "webResourceConfig=${webResourceConfig}")
            }
        }
        if (wait) {
            // delay is in seconds: a value of 5 waits 5000 ms.
            delayCoroutine(getH5OptimizeConfig().delay.times(1000L))
            isRetryPending = true
        }
        val remoteVersion = config.version
        val downloadInfo = downloadWebResource(rangeStart, remoteVersion, config.downloadUrl, config.md5)
            ?: run {
                isDownloading = false
                hasCheckedWebResource = false
                return
            }
        hasDownloadFinished = downloadInfo.finished
        LogRecorder.d(3, "WebResourceManager", "downloadAndUnzipWebResource rangeStart=$rangeStart " +
                "hasDownloadFinished=$hasDownloadFinished")
        // An interrupted write keeps the tmp file, so a later checkWebResource resumes from its
        // length.
        if (!downloadInfo.finished) {
            isDownloading = false
            return
        }
        val localTmpZipFile = downloadInfo.destFile
        //检查其他有关缓存文件
        val fileList = getWebDir().listFiles()
        if (fileList != null) {
            for (file in fileList) {
                val fileName = file.getName()
                // For remote version "1.2", it keeps "1.2.zip" and "1.2-tmp.zip" and deletes
                // "1.1.zip" and any other name containing ".zip".
                if (fileName.contains(".zip") && file.name != "$remoteVersion.zip" && file.name != "$remoteVersion-tmp.zip") {
                    CommonUtils.deleteFileOrDirectory(file)
                    LogRecorder.d(3, "WebResourceManager", "deleteFile ${file.absolutePath}")
                }
            }
        }
        //删除dist
        val oldDistFile = File(getWebDir(), "dist")
        // dist is removed before unzipping so no files from the old bundle survive into the new
        // one.
        CommonUtils.deleteFileOrDirectory(oldDistFile)
        LogRecorder.d(3, "WebResourceManager", "deleteFile ${oldDistFile.absolutePath}")

        val localZipFile = getZipFile(remoteVersion)
        //rename(*-tmp.zip -> *.zip)
        CommonUtils.renameFile(localTmpZipFile.absolutePath, localZipFile.absolutePath)
        LogRecorder.d(3, "WebResourceManager", "rename ${localTmpZipFile.absolutePath} -> ${localZipFile.absolutePath}")

        //unzip
        val distDirPath = File(getWebDir(), "dist").absolutePath
        val oldUnZipFile = CommonUtils.unzipFile(
            localZipFile.absolutePath,
            getWebDir().absolutePath + File.separator
        )
        // The path returned by unzipFile is renamed to dist, the directory shouldInterceptRequest
        // reads from.
        CommonUtils.renameFile(oldUnZipFile, File(getWebDir(), "dist").absolutePath)
        LogRecorder.d(3, "WebResourceManager", "unZipFile ${localZipFile.absolutePath} ${oldUnZipFile} ${distDirPath}")
        isDownloading = false

        recordCheckedTimeStamp()
    }

    /**
     * Sends a Range header of "bytes=<rangeStart>-" and writes the body to "<version>-tmp.zip".
     * The md5 is computed over the whole tmp file, so a resumed file must equal the full archive.
     * Returns finished=true on an md5 match, finished=false on a failed write, and null on a
     * mismatch (tmp deleted) or any exception.
     */
    internal suspend fun downloadWebResource(rangeStart: Long, remoteVersion: String, url: String, md5: String): DownloadInfo? {
        var downloadInfo: DownloadInfo? = null
        try {
            //create download service
            val downloadService = AppUtils.createDownloadService(url, "bytes=$rangeStart-",null)
            val response = downloadService.awaitSingle()

            //save file to the disk
            //tmp zip file
            val tmpZipFile = getTmpZipFile(remoteVersion)

            val body = response.body()!!
            val writeOk = ResourceDownloader.INSTANCE.saveToFile(body, tmpZipFile, true)
            if (writeOk) {
                LogRecorder.d(3, "WebResourceManager", "download success, copy file to ${tmpZipFile.absolutePath}")
                //md5
                val localMd5 = tmpZipFile.md5File()
                if (localMd5 != md5) {
                    AppUtils.deleteRecursively(tmpZipFile)
                    //上报
                    WebResourceStats.report("invalid")
                } else {
                    WebResourceStats.report("success")
                    downloadInfo = DownloadInfo(tmpZipFile, body.contentLength(), true)
                }
            } else {
                LogRecorder.d(6, "WebResourceManager", "download fail")
                //上报
                WebResourceStats.report("interrupt")
                downloadInfo = DownloadInfo(tmpZipFile, body.contentLength(), false)
            }

        } catch (e: java.lang.Exception) {
            LogRecorder.d(6, "WebResourceManager", "download fail, url:" + url + ", error:" + (e.message ?: "null"))
            //上报
            WebResourceStats.report("fail")
        }
        return downloadInfo
    }

    /**
     * finished is true only after the md5 check passed. totalSize is the body's content length for
     * this one response.
     */
    data class DownloadInfo(
        val destFile: File,
        val totalSize: Long,
        val finished: Boolean
    )

}
