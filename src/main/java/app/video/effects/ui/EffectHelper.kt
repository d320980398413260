/*
 * Unpacks downloaded teltalio and makeup packages under the video effect directory and records the
 * outcome on the passed TemplateInfo. templateType is set to 4 before unpacking, then to 5 if the
 * target exists afterwards or 7 if not; author holds the path, and the record is saved on a
 * background scope. Other helpers turn titles and type codes into numeric types, query or install
 * packages through the streaming context's asset package manager, and uninstall by a dot-stripped
 * id on the main dispatcher.
 */
package app.video.effects.ui

import app.util.CoroutineUtils
import app.image.loader.StreamingContextHolder
import app.effect.asset.EffectAssetManager as DownloadManager
import app.util2.CommonUtils
import app.effects.assetload.TemplateInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.coroutine.AppDispatchers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EffectHelper {
    /**
     * Only the text before the first dot is used, so "abc.v2.zip" uninstalls "abc". A null id
     * skips the uninstall entirely. The manager call is switched to the main dispatcher, so
     * callers on any context suspend until that dispatcher runs it.
     */
    suspend fun unInstall(id: String?, effectType: Int, internalEffectType: Int) {
        AppMethodBeat.i(44041)
        var mFileName = id
        if (id != null) {
            if (id.contains(".")) {
                mFileName = id.split("\\.".toRegex()).toTypedArray()[0]
            }
            withContext(Dispatchers.Main) {
                DownloadManager.getInstance().uninstallPackage(mFileName, effectType, internalEffectType)
            }
        }
        AppMethodBeat.o(44041)
    }

    /**
     * Returns -1 for null info. The four known titles map to fixed codes, and any other title
     * falls back to the info's own sourceType.
     */
    @JvmStatic
    fun getEffectType(info: TemplateInfo?): Int {
        AppMethodBeat.i(44017)
        if (null == info) {
            AppMethodBeat.o(44017)
            return -1
        }
        val res = when (info.title) {
            "mmmm_Filter" -> {
                2
            }
            "mmmm_BrataTro" -> {
                10
            }
            "ffff_teltalio" -> {
                13
            }
            "ffff_makeup"->{
                24
            }
            else -> {
                info.sourceType
            }
        }

        AppMethodBeat.o(44017)
        return res
    }

    @JvmStatic
    fun mapEffectType(type: String?, srcType: Int): Int {
        AppMethodBeat.i(44023)
        // A null or unknown type returns srcType unchanged.
        var type1 = srcType
        // Only these two titles are remapped. Teltalio and makeup keep srcType, unlike
        // getEffectType.
        if ("mmmm_Filter" == type) {
            type1 = 2
        } else if ("mmmm_BrataTro" == type) {
            type1 = 10
        }
        AppMethodBeat.o(44023)
        return type1
    }

    @JvmStatic
    fun installTeltaLioFile(filePath: String, templateInfo: TemplateInfo): TemplateInfo? {
        AppMethodBeat.i(44066)
        // Takes the text after the last slash, so a path ending in "/" gives an empty name and is
        // rejected. A path with no slash keeps the whole string.
        val splitData = filePath.substring(filePath.lastIndexOf("/") + 1)
        if (0 == splitData.length || templateInfo.templateId.isNullOrEmpty()) {
            //说明下载的超级变焦是无效的
            AppMethodBeat.o(44066)
            return null
        }
        // The passed object is changed in place, so even the null return below leaves templateType
        // at 4.
        templateInfo.templateType = 4
        val context = NewsApplication.getAppContext()
        val downloadDir = DownloadManager.getVideoEffectDir(context)
        if (!downloadDir.exists()) {
            //没有物理文件
            AppMethodBeat.o(44066)
            return null
        }
        // Teltalio packages unpack to <download dir>/teltalio/<groupId>/, and author keeps that
        // path once the install succeeds.
        val length = downloadDir.getAbsolutePath() + File.separator + "teltalio" + File.separator + templateInfo.groupId + File.separator
        CommonUtils.unzipFile(filePath, length)
        val file = File(length)
        // Success is judged only by the target directory existing after unzipping, not by any
        // result from the unzip call.
        if (file.exists() && file.isDirectory()) {
            //安装成功
            templateInfo.templateType = 5

            templateInfo.author = length
        } else {
            //安装失败
            templateInfo.templateType = 7
        }
        // The save is launched without waiting, so this method returns before the record is
        // stored.
        AppDispatchers.scope().launch {
            TemplateInfo.save(templateInfo)
        }
        AppMethodBeat.o(44066)
        return templateInfo
    }

    @JvmStatic
    fun installMakeupFile(filePath: String, templateInfo: TemplateInfo): TemplateInfo? {
        AppMethodBeat.i(44064)
        val splitData = filePath.substring(filePath.lastIndexOf("/") + 1)
        if (0 == splitData.length || templateInfo.templateId.isNullOrEmpty()) {
            //说明下载的美妆资源是无效的
            AppMethodBeat.o(44064)
            return null
        }
        templateInfo.templateType = 4
        val context = NewsApplication.getAppContext()
        val downloadDir = DownloadManager.getVideoEffectDir(context)
        if (!downloadDir.exists()) {
            //没有物理文件
            AppMethodBeat.o(44064)
            return null
        }
        // Makeup packages unpack straight to <download dir>/<groupId>/, without the teltalio
        // subfolder.
        val length = downloadDir.getAbsolutePath() + File.separator + templateInfo.groupId + File.separator
        CommonUtils.unzipFile(filePath, length)
        val file = File(length)
        // Unlike the teltalio install, any existing path counts as success here, even one that is
        // not a directory.
        if (file.exists()) {
            //安装成功
            templateInfo.templateType = 5

            templateInfo.author = length
        } else {
            //安装失败
            templateInfo.templateType = 7
        }
        AppDispatchers.scope().launch {
            TemplateInfo.save(templateInfo)
        }
        AppMethodBeat.o(44064)
        return templateInfo
    }

    @JvmStatic
    fun isAssetPackageFile(packageId: String?): Boolean {
        AppMethodBeat.i(44085)
        if (null == packageId) {
            AppMethodBeat.o(44085)
            return false
        }
        var res = true
        val assetManager = StreamingContextHolder.getStreamingContext()?.assetPackageManager
        val assetId = assetManager?.getAssetPackageIdFromAssetPackageFilePath(packageId) ?: ""
        // A missing streaming context or manager falls back to "", so the result is true only when
        // the manager returns a non-empty id for this path.
        if (assetId.isNullOrEmpty()) {
            res = false
        }
        AppMethodBeat.o(44085)
        return res
    }

    /**
     * Returns without doing anything when no streaming context is available. Otherwise it sets the
     * manager's callback interface to null.
     */
    fun clearCallbackInterface() {
        AppMethodBeat.i(44107)
        val context = StreamingContextHolder.getStreamingContext()
        if (context == null) {
            AppMethodBeat.o(44107)
            return
        }
        context.assetPackageManager.setCallbackInterface(null)
        AppMethodBeat.o(44107)
    }

    fun installAssetPackage(
        filePath: String,
        flag: Int,
        info: TemplateInfo,
        retry: StringBuilder
    ): Boolean {
        AppMethodBeat.i(44076)
        if (null == StreamingContextHolder.getStreamingContext()) {
            AppMethodBeat.o(44076)
            return false
        }
        val assetManager = StreamingContextHolder.getStreamingContext()?.assetPackageManager
        // The retry builder is passed straight to the manager. info is only modified after the
        // error code is accepted below.
        val errorCode = assetManager?.installAssetPackage(filePath, null, flag, true, retry)
        //0 与 2 视为安装成功
        if (null == errorCode || (errorCode != 0 &&
                    errorCode != 2)) {
            AppMethodBeat.o(44076)
            return false
        }
        info.status = 1
        info.templateType = 5
        info.author = filePath
        // For "/a/b/pkg.x" the index is 4 and "pkg.x" is stored. A path with no slash, or with its
        // only slash at index 0, leaves coverUrl and groupId untouched.
        val lastIndex = filePath.lastIndexOf("/")
        if (lastIndex > 0) {
            val packageId = filePath.substring(lastIndex + 1)
            if (flag == 5) {
                info.coverUrl = packageId
            } else {
                info.groupId = packageId
            }
        }
        AppMethodBeat.o(44076)
        return true
    }

    suspend fun recoverAssetStatus(assetList: List<TemplateInfo>?) {
        AppMethodBeat.i(44094)
        withContext(AppDispatchers.io()) {
            //将状态为 2、3、4 的资源重置为 0
            if (null != assetList) {
                // Matches are collected first and reset in a second pass. The change is made in
                // memory only, since nothing here saves the records.
                val assetTemp: MutableList<TemplateInfo> = ArrayList<TemplateInfo>()
                for (info in assetList) {
                    val status: Int = info.templateType
                    if (status == 2
                        || status == 3
                        || status == 4
                    ) {
                        assetTemp.add(info)
                    }
                }
                for (info in assetTemp) {
                    info.templateType = 0
                }
            }
        }
        AppMethodBeat.o(44094)
    }

    @JvmStatic
    fun convertEffectType(effectType: Int, sourceType: Int): Int {
        //类型 2 的结果还取决于 sourceType
        return when (effectType) {
            // For example, effectType 2 with sourceType 1 gives 5, and any other sourceType gives
            // 0. Codes not listed, such as 7, give 4.
            2 -> if (sourceType == 1) 5 else 0
            3 -> 2
            4, 12 -> 3
            5 -> 1
            10 -> 6
            21, 22 -> 0
            else -> 4
        }
    }
}
