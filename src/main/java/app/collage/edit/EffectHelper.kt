/*
 * Maps effect templates to numeric type codes and installs or removes their packages, keeping each
 * TemplateItem's status in step. Zip-based installs unpack into the app's video effect folder,
 * while installAssetPackage hands the file to the streaming context's asset package manager.
 * Install results are written back onto the passed TemplateItem (status 4 while working, 5 on
 * success, 7 on failure) and then removed from the database on an IO coroutine. recoverAssetStatus
 * later resets items left in statuses 2 to 4 back to 0. Every method pairs AppMethodBeat.i and
 * AppMethodBeat.o with the same id, so each early return closes its own id first.
 */
package app.collage.edit

import app.image.loader.StreamingContextHolder
import app.coroutine.CoroutineProvider
import app.effect.asset.EffectAssetManager
import app.effect.asset.TemplateItem
import app.util.launchSafely
import app.util.withCoroutineContext
import app.util2.CommonUtils
import com.meicam.sdk.NvsAssetPackageManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Holds no fields of its own; all state lives in the TemplateItem arguments and the streaming
 * context's asset package manager.
 */
object EffectHelper {


    init {
        AppMethodBeat.i(35065)
        AppMethodBeat.o(35065)
    }


    @JvmStatic
    fun getEffectType(templateInfo: TemplateItem?): Int {
        AppMethodBeat.i(35000)
        // A null template short-circuits to the kotlin.run branch and yields -1. Otherwise only
        // these exact names override the item's own assetType.
        return templateInfo?.let {
            val getEffectlabelType =
                when (it.name) {
                    "mmmm_Filter" -> {
                        2
                    }
                    "ffff_makeup" -> {
                        24
                    }
                    "mmmm_BrataTro" -> {
                        10
                    }
                    "ffff_teltalio" -> {
                        13
                    }
                    else -> it.assetType
                }
            AppMethodBeat.o(35000)
            getEffectlabelType
        } ?: kotlin.run {
            AppMethodBeat.o(35000)
            -1
        }
    }

    @JvmStatic
    fun resolveTypeByName(name: String?, defaultType: Int): Int {
        AppMethodBeat.i(35002)
        // A null name falls to else, so the caller's defaultType comes back. Only two of the names
        // getEffectType knows are handled here.
        return when (name) {
            "mmmm_Filter" -> {
                2
            }
            "mmmm_BrataTro" -> {
                10
            }
            else -> defaultType
        }.also {
            AppMethodBeat.o(35002)
        }
    }

    @JvmStatic
    fun getInternalEffectType(effectType: Int, subType: Int): Int {
        // Pure lookup with no tracing calls. For example, effectType 2 gives 5 only when subType
        // is 1 and 0 otherwise; 4 and 12 both give 3; any code not listed gives 4.
        return when (effectType) {
            2 -> {
                if (subType == 1) {
                    5
                } else {
                    0
                }
            }
            3 -> {
                2
            }
            4 -> {
                3
            }
            5 -> {
                1
            }
            10 -> {
                6
            }
            12 -> {
                3
            }
            21, 22 -> {
                0
            }
            else -> {
                4
            }
        }
    }

    @JvmStatic
    fun installMakeupFile(filePath: String, templateInfo: TemplateItem): TemplateItem? {
        AppMethodBeat.i(35034)
        // Takes everything after the first slash: "a/b/x.zip" gives "b/x.zip". With no slash,
        // indexOf is -1, so the whole path is kept.
        val dirName = filePath.substring(filePath.indexOf("/") + 1)
        val makeupPackageName = templateInfo.templateId
        if (dirName.isEmpty() || makeupPackageName.isNullOrEmpty()) {
            AppMethodBeat.o(35034)
            return null
        }
        // Status 4 is set before the folder check, so a missing folder returns null with the item
        // still at 4. recoverAssetStatus later resets that state to 0.
        templateInfo.status = 4
        val dir = EffectAssetManager.getVideoEffectDir(NewsApplication.getContext())
        if (!dir.exists()) {
            AppMethodBeat.o(35034)
            return null
        }
        val makeupToDir =
            dir.absolutePath + File.separator + templateInfo.resourceVersion + File.separator
        // Only the existence of the target folder decides success here; unlike the teltalio
        // install, it is not checked to be a directory.
        CommonUtils.unzipFile(filePath, makeupToDir)
        if (File(makeupToDir).exists()) {
            templateInfo.status = 5
            templateInfo.extra1 = makeupToDir
        } else {
            templateInfo.status = 7
        }
        // The database removal runs asynchronously and is not awaited, so the item is returned
        // before it finishes.
        CoroutineProvider.ioScope().launchSafely {
            TemplateItem.removeFromDb(templateInfo)
        }
        AppMethodBeat.o(35034)
        return templateInfo
    }

    @JvmStatic
    fun installTeltaLioFile(filePath: String, templateInfo: TemplateItem): TemplateItem? {
        AppMethodBeat.i(35036)
        // Same slash handling as the makeup install; the result is used only for the emptiness
        // guard.
        val dirName = filePath.substring(filePath.indexOf("/") + 1)
        val teltalioPackageName = templateInfo.templateId
        if (dirName.isEmpty() || teltalioPackageName.isNullOrEmpty()) {
            AppMethodBeat.o(35036)
            return null
        }
        templateInfo.status = 4
        val dir = EffectAssetManager.getVideoEffectDir(NewsApplication.getContext())
        if (!dir.exists()) {
            AppMethodBeat.o(35036)
            return null
        }
        // Teltalio packages unpack under their own "teltalio" subfolder, keyed by
        // resourceVersion like makeup.
        val teltalioToDir =
            dir.absolutePath + File.separator + "teltalio" + File.separator + templateInfo.resourceVersion + File.separator
        CommonUtils.unzipFile(filePath, teltalioToDir)

        val teltaLioFolder = File(teltalioToDir)
        // Success here needs the target to exist and also be a directory.
        if (teltaLioFolder.exists() && teltaLioFolder.isDirectory) {
            templateInfo.status = 5
            templateInfo.extra1 = teltalioToDir
        } else {
            templateInfo.status = 7
        }
        CoroutineProvider.ioScope().launchSafely {
            TemplateItem.removeFromDb(templateInfo)
        }
        AppMethodBeat.o(35036)
        return templateInfo
    }

    /**
     * Only schedules the database removal. No files or SDK calls are involved.
     */
    fun installResource(templateInfo: TemplateItem) {
        CoroutineProvider.ioScope().launchSafely {
            TemplateItem.removeFromDb(templateInfo)
        }
    }


    @JvmStatic
    fun isAssetPackage(path: String?): Boolean {
        AppMethodBeat.i(35048)
        return if (path == null) {
            AppMethodBeat.o(35048)
            false
        } else {
            val context = StreamingContextHolder.getStreamingContext()
            // Any null in the chain (no context or no manager) gives a null id, which counts as
            // not a package.
            val assetId = context?.assetPackageManager?.getAssetPackageIdFromAssetPackageFilePath(path)
            val isPackage = !assetId.isNullOrEmpty()
            AppMethodBeat.o(35048)
            isPackage
        }
    }

    fun clearAssetPackageCallback() {
        AppMethodBeat.i(35058)
        val context = StreamingContextHolder.getStreamingContext()
        if (context != null) {
            // Clears the manager's callback so no further install notifications reach a previously
            // set listener. Does nothing when there is no streaming context.
            context.assetPackageManager.setCallbackInterface(null)
        }
        AppMethodBeat.o(35058)
    }

    fun installAssetPackage(packagePath: String,type: Int, templateInfo: TemplateItem, packageIdArray: StringBuilder): Boolean {
        AppMethodBeat.i(35041)
        if (StreamingContextHolder.getStreamingContext() == null) {
            AppMethodBeat.o(35041)
            return false
        }
        val context = StreamingContextHolder.getStreamingContext()
        val installResult = context?.assetPackageManager?.installAssetPackage(packagePath, null, type, true, packageIdArray)
        // An already-installed package counts as success, so repeated installs still fill in the
        // template fields. Any other result, including null from a missing context, returns false
        // and leaves the item untouched.
        if ((installResult == NvsAssetPackageManager.ASSET_PACKAGE_ERROR_NO_ERROR) || (installResult == NvsAssetPackageManager.ASSET_PACKAGE_ERROR_ALREADY_INSTALLED)
        ) {
            templateInfo.status = 5
            templateInfo.category = 1
            templateInfo.extra1 = packagePath
            // The check needs a slash past index 0, so a path starting with "/" or having no slash
            // keeps the existing fields. For "root/pkg.zip", "pkg.zip" goes to thumbnailUrl when
            // type is 5, otherwise to resourceVersion.
            if (packagePath.indexOf("/") > 0) {
                val dirName = packagePath.substring(packagePath.indexOf("/") + 1)
                if (type == 5){
                    templateInfo.thumbnailUrl = dirName
                }else{
                    templateInfo.resourceVersion = dirName
                }
            }
            AppMethodBeat.o(35041)
            return true
        }
        AppMethodBeat.o(35041)
        return false
    }

    /**
     * Resets the status of every asset whose status is 2, 3 or 4 back to 0.
     */
    suspend fun recoverAssetStatus(assetList: List<TemplateItem>?) {
        AppMethodBeat.i(35052)
        withCoroutineContext(CoroutineProvider.instance.computationDispatcher) {
            AppMethodBeat.i(35283)
            if (assetList == null) {
                AppMethodBeat.o(35283)
                return@withCoroutineContext
            }
            // Matching items are collected first and changed in a second pass, so statuses are
            // only written after the whole scan.
            val itor = ArrayList<TemplateItem>()
            for (templateInfo in assetList) {
                when (templateInfo.status) {
                    2, 3, 4 -> itor.add(
                        templateInfo
                    )
                }
            }
            for (templateInfo in itor) {
                templateInfo.status = 0
            }
            AppMethodBeat.o(35283)
        }
        AppMethodBeat.o(35052)
    }

    suspend fun unInstall(assetId: String?, type: Int, subType: Int) {
        AppMethodBeat.i(35020)
        if (assetId != null) {
            var assetName = assetId
            // The id is split on a literal dot and only the part before the first dot is used:
            // "abc.v2" uninstalls "abc". A null id skips everything except the trace calls.
            if (assetId.contains(".")) {
                val pid = assetId.split("\\.".toRegex()).toTypedArray()
                assetName = pid[0]
            }
            // The uninstall call is moved to the main dispatcher, and this function suspends until
            // it completes.
            withCoroutineContext(Dispatchers.Main) {
                EffectAssetManager.getInstance().uninstallPackage(assetName, type, subType)
            }
        }
        AppMethodBeat.o(35020)
    }


}
