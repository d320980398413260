/*
 * Handles a finished template download on the main thread: it checks the downloaded file, finds
 * the matching template through the view model and installs it by effect type. Each call ends in
 * one of two ways: status 4 plus processQueue on success, or one onDownloadFailed call, which also
 * lowers activeDownloads and advances the queue.
 */
package app.effect.download.viewmodel

import app.video.effects.ui.EffectHelper
import app.effect.asset.EffectAssetManager as DownloadManager
import app.util2.CommonUtils
import kotlinx.coroutines.launch
import app.effects.assetload.TemplateInfo
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.coroutine.AppDispatchers
import java.io.File

/**
 * Created per download in processQueue with that download's category, effect type and template id,
 * which it uses to find the template again.
 */
class TemplateDownloadConsumer(
    viewModel1: DownloadViewModel,
    category: Int,
    effectType: Int,
    templateId: String?
) :
    io.reactivex.functions.Consumer<File?> {

    val viewModel: DownloadViewModel = viewModel1
    val effectType: Int = effectType
    val category: Int = category
    val templateId: String? = templateId


    override fun accept(file: File?) {
        // Set once the file exists, so the file copy error is reported only for a null or missing
        // file; every later failure reports on its own, and never twice.
        var success = false
        AppMethodBeat.i(44906)
        if (file != null && file.exists()) {
            success = true
            val absolutePath: String? = file.getAbsolutePath()
            AppMethodBeat.i(44830)
            val b2: TemplateInfo? = viewModel.findAsset(this.effectType, this.templateId)


            if (b2 == null) {
                viewModel.onDownloadFailed(RuntimeException("error"), category, effectType, templateId)
            } else {
                // Stores the downloaded file's absolute path in the template's category field
                // before installing.
                b2.category = absolutePath
                var path: TemplateInfo? = null
                // install the downloaded file according to its effect type
                label@ do {
                    when (this.effectType) {
                        // For types 13 and 24, the template the helper returns decides the
                        // outcome; null leads to onDownloadFailed.
                        13 -> path = EffectHelper.installTeltaLioFile(absolutePath ?: "", b2)
                        24 -> path = EffectHelper.installMakeupFile(absolutePath ?: "", b2)
                        else -> {
                            val filePath = absolutePath ?: ""
                            AppMethodBeat.i(44057)
                            // Takes the file name after the last slash, e.g. "/cache/tempRes/abc"
                            // gives "abc"; an empty name or template id leaves path null and
                            // fails.
                            val zipPath = filePath.substring(filePath.lastIndexOf("/") + 1)
                            if (zipPath.isNotEmpty() && !b2.mTemplateId.isNullOrEmpty()) {
                                // templateType 4 is set before any install attempt, which may
                                // later reset it.
                                b2.templateType = 4
                                if (DownloadManager.isStickerType(this.effectType)) {
                                    val index = b2.index
                                    if (index == 2) {
                                        // unzip into the sticker folder and install every asset file inside it
                                        val webpFolder =
                                            StringBuilder().append(
                                                DownloadManager.getVideoEffectDir(
                                                    NewsApplication.getAppContext()
                                                ).getAbsolutePath()
                                            )
                                                .append(File.separator).append("sticker").append(
                                                    File.separator
                                                ).append(b2.title).append(File.separator).toString()
                                        CommonUtils.unzipFile(filePath, webpFolder)
                                        val folder = File(webpFolder)
                                        if (folder.exists()) {
                                            var valid: Boolean = false
                                            for (f in folder.listFiles()) {
                                                if (f.exists()) {
                                                    val fileName: String = f.name
                                                    // Splits on dots and keeps the last part, e.g.
                                                    // "snow.videofx" gives "videofx" and type 0; names
                                                    // without a dot are skipped.
                                                    val array =
                                                        Regex("\\.").split(fileName, 0).toTypedArray()
                                                    if (array.size > 1) {
                                                        val length = array.size
                                                        val prefix = array[length - 1]
                                                        // asset package type from the file extension
                                                        AppMethodBeat.i(44068)
                                                        val type = when (prefix) {
                                                            "capturescene" -> 5
                                                            "videofx" -> 0
                                                            "arscene" -> 6
                                                            else -> 4
                                                        }
                                                        AppMethodBeat.o(44068)
                                                        // The non-short-circuit or installs every file even
                                                        // after one succeeded; valid ends true if any
                                                        // install did.
                                                        valid = EffectHelper.installAssetPackage(
                                                            f.absolutePath,
                                                            type,
                                                            b2,
                                                            StringBuilder()
                                                        ) or valid
                                                    }
                                                }
                                            }
                                            // Even when no file installed, path is still set
                                            // below, so the download is reported with status 4.
                                            if (!valid) {
                                                b2.templateType = 0
                                            }
                                        }
                                    } else if (!EffectHelper.installAssetPackage(
                                            filePath,
                                            EffectHelper.convertEffectType(this.effectType, index),
                                            b2,
                                            StringBuilder()
                                        )
                                    ) {
                                        // Other sticker indexes install the downloaded file
                                        // directly with the type from convertEffectType; this runs
                                        // when that install fails.
                                        b2.templateType = 0
                                    }
                                } else {
                                    val effectDir = DownloadManager.getVideoEffectDir(
                                        NewsApplication.getAppContext()
                                    )
                                    // Without the effect dir, the break leaves path null, so the
                                    // download is reported as failed and the template is not
                                    // saved.
                                    if (!effectDir.exists()) {
                                        AppMethodBeat.o(44057)
                                        break@label
                                    }
                                    val webpPath = StringBuilder().append(
                                        effectDir.getAbsolutePath()
                                    )
                                        .append(File.separator).append(b2.title).append(File.separator)
                                        .toString()
                                    // Unzips into <effectDir>/<title>/. A non-empty result from
                                    // unzipFile is kept as author with templateType 5, otherwise
                                    // templateType becomes 7; other non-sticker types keep 4.
                                    if (this.effectType == 13 || this.effectType == 17) {
                                        val t = CommonUtils.unzipFile(filePath, webpPath)
                                        if (!t.isNullOrEmpty()) {
                                            b2.templateType = 5
                                            b2.author = t
                                        } else {
                                            b2.templateType = 7
                                        }
                                    }
                                }
                                // The install runs in the app scope without being awaited, so the
                                // queue moves on before it finishes.
                                // Stored like the teltalio and makeup installs in EffectHelper.
                                AppDispatchers.scope().launch {
                                    TemplateInfo.save(b2)
                                }
                                // path is set whenever the name and id checks passed, whatever
                                // templateType the install left.
                                path = b2
                            }
                            AppMethodBeat.o(44057)
                        }
                    }
                } while (false)
                if (path != null) {
                    // The counter drops before processQueue so the next queued item can start, and
                    // cancelDownload removes the finished subscription from the map.
                    viewModel.activeDownloads--
                    viewModel.cancelDownload(b2.mDownloadUrl)
                    DownloadViewModel.setValue(viewModel, false, this.category, this.effectType, this.templateId ?: "", 4)
                    // Passing the installed template lets the next item reuse it when its id
                    // matches.
                    viewModel.processQueue(path)
                } else {
                    viewModel.onDownloadFailed(RuntimeException("error"), category, effectType, templateId)
                }
            }

            AppMethodBeat.o(44830)
        }

        if (!success) {
            viewModel.onDownloadFailed(RuntimeException("file copy error"), this.category, this.effectType, this.templateId)
        }

        AppMethodBeat.o(44906)
    }
}
