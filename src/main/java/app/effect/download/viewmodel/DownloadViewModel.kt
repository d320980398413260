/*
 * Tracks effect templates by category and downloads them one at a time, publishing each state
 * change through one LiveData. enqueueDownload marks an eligible template as queued and adds a
 * DownloadProgress to pendingQueue. processQueue starts the head item while activeDownloads is
 * below 1, subscribing an Rx download whose result TemplateDownloadConsumer or
 * DownloadErrorConsumer handles on the main thread. Those handlers lower activeDownloads, drop the
 * stored Disposable and call processQueue again, which keeps the queue moving. Assets must first
 * be stored with storeAssets, because processQueue and the handlers find templates again by effect
 * type and id through findAsset.
 */
package app.effect.download.viewmodel

import android.util.SparseBooleanArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.loader.StreamingContextHolder
import app.video.effects.ui.EffectHelper
import app.effect.asset.EffectAssetManager as DownloadManager
import app.effect.download.NoopListener as DownloadListener
import app.common.FileUtils
import app.download.task.AppUtils
import app.effects.assetload.TemplateInfo
import app.video.editor.ui.effect.download.bean.DownloadProgress
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds one screen's download state in plain fields and maps; only pendingQueue is a concurrent
 * collection, and download results arrive on the main thread through observeOn.
 */
class DownloadViewModel : ViewModel() {
    /**
     * setValue reuses this LiveData's current DownloadProgress and mutates it in place, so
     * observers see only the latest state, not a history of updates.
     */
    var progressLiveData = MutableLiveData<DownloadProgress>()

    /**
     * Items waiting to start, each carrying category, effect type, template id and status 1;
     * processQueue polls them in insertion order.
     */
    val pendingQueue = ConcurrentLinkedQueue<DownloadProgress>()
    /**
     * Asset lists keyed by the category number as a string; findAsset looks up effect types 2 and
     * 10 under "23".
     */
    val assetsByCategory = HashMap<String, ArrayList<TemplateInfo>>()
    /**
     * Marks categories whose sticker packages storeAssets has already installed, so installation
     * runs once per category.
     */
    val installedCategories = SparseBooleanArray()
    /**
     * Number of downloads in flight. processQueue starts a new one only at 0, so at most one runs
     * at a time; it is raised in processQueue and lowered by TemplateDownloadConsumer's success
     * path or by onDownloadFailed.
     */
    var activeDownloads: Int = 0
    /**
     * Running subscriptions keyed by the template's download URL, so cancelDownload and onCleared
     * can dispose them.
     */
    val downloadDisposables = HashMap<String?, io.reactivex.disposables.Disposable?>()
    var stickerName = ""
    var parentTemplateId = ""
    var sessionKey = ""

    /**
     * Default assets keyed by a type string; putDefaultAsset writes only key "23", which
     * getAssetByType(23) returns.
     */
    val assetsByType: HashMap<String?, TemplateInfo?> = HashMap<String?, TemplateInfo?>()


    /**
     * Categories 2, 10 and 24 all write to the same "23" slot, so a later call overwrites an
     * earlier one, null included; other categories change nothing.
     */
    fun putDefaultAsset(category: Int, asset: TemplateInfo?) {
        AppMethodBeat.i(44887)
        if (category == 2 || category == 10 || category == 24) {
            assetsByType.put("23", asset)
        }
        AppMethodBeat.o(44887)
    }

    /**
     * Queues a template only if it has a remote URL and its templateType is 0, 1, 6 or 7: it
     * becomes 2, status 1 is published and processing starts. Types 2 to 5 return at once, and any
     * other type is left untouched.
     */
    fun enqueueDownload(category: Int, templateInfo: TemplateInfo) {
        AppMethodBeat.i(44791)
        val effectType = EffectHelper.getEffectType(templateInfo)
        LogRecorder.d(
            6, "DownLoadViewModel",
            "effectType " + effectType + "  templateId " + templateInfo.mTemplateId
        )
        if (!templateInfo.hasExtra()) {
            LogRecorder.d(
                6,
                "DownLoadViewModel",
                "Asset doesn't have a remote url!" + templateInfo.mTemplateId
            )
        } else {
            when (templateInfo.templateType) {
                0, 1, 6, 7 -> {
                    templateInfo.templateType = 2
                    setValue(this, false, category, effectType, templateInfo.mTemplateId, 1)
                    // A null id is queued as an empty string, which findAsset will not match to a
                    // template whose id is null.
                    val templateId = templateInfo.mTemplateId ?: ""
                    AppMethodBeat.i(44853)
                    AppMethodBeat.i(44849)
                    val downBean = DownloadProgress()
                    downBean.category = category
                    downBean.effectType = effectType
                    downBean.templateId = templateId
                    downBean.status = 1
                    AppMethodBeat.o(44849)
                    AppMethodBeat.o(44853)
                    pendingQueue.offer(downBean)
                    // Passing this template lets processQueue skip the lookup when this item is at
                    // the head; if a download is active, the item just waits.
                    processQueue(templateInfo)
                    AppMethodBeat.o(44791)
                    return
                }

                // This queue and TemplateDownloadConsumer set these values during a download or
                // install, so a template already in progress or installed is not queued twice.
                2, 3, 4, 5 -> {
                    AppMethodBeat.o(44791)
                    return
                }

                else -> {}
            }
        }
        AppMethodBeat.o(44791)
    }

    /**
     * Returns the first template in the list whose mTemplateId equals templateId (null matches
     * null), or null when there is no list or no match. Example: effectType 10 with id "a"
     * searches assetsByCategory["23"].
     */
    fun findAsset(effectType: Int, templateId: String?): TemplateInfo? {
        AppMethodBeat.i(44811)
        val templates = if (effectType == 2 || effectType == 10) {
            assetsByCategory["23"]
        } else {
            assetsByCategory[effectType.toString()]
        }
        if (templates == null) {
            AppMethodBeat.o(44811)
            return null
        } else {
            for (templateInfo in templates) {
                if (templateInfo.mTemplateId == templateId) {
                    AppMethodBeat.o(44811)
                    return templateInfo
                }
            }
            AppMethodBeat.o(44811)
            return null
        }
    }

    fun getAssetByType(type: Int): TemplateInfo? {
        AppMethodBeat.i(44893)
        val t = assetsByType.get(type.toString())
        AppMethodBeat.o(44893)
        return t
    }

    /**
     * Starts queued downloads while none is active. Example: with activeDownloads 0 and A, B
     * queued, A is polled, the counter becomes 1 and the loop ends, so B waits for A's handler to
     * call this again. If A cannot start (no template, no URL, no cache dir), it gets status 3 and
     * the same call moves on to B.
     */
    fun processQueue(finishedAsset: TemplateInfo?) {
        AppMethodBeat.i(44797)

        while (activeDownloads < 1 && !pendingQueue.isEmpty()) {
            val info = pendingQueue.poll()
            var templateInfo: TemplateInfo? = finishedAsset
            // Reuse the passed template only when its id matches the polled item; otherwise look
            // it up again by effect type and id.
            if (finishedAsset == null || finishedAsset.mTemplateId != info.templateId) {
                templateInfo = findAsset(info.effectType, info.templateId)
            }
            var success = false
            AppMethodBeat.i(44806)

            if (templateInfo == null) {
                LogRecorder.d(
                    6,
                    "DownLoadViewModel",
                    "Invalid mTemplateId " + info.templateId
                )
                AppMethodBeat.o(44806)
            } else if (!templateInfo.hasExtra()) {
                LogRecorder.d(
                    6, "DownLoadViewModel",
                    "Template doesn't have a remote url!" + templateInfo.mTemplateId
                )
                AppMethodBeat.o(44806)
            } else {
                val subCacheDir = FileUtils.getSubCacheDir(
                    NewsApplication.getAppContext(),
                    "VideoEffect"
                )
                // The cache dir is checked even for types whose files go under the effect dir, so
                // a missing cache dir fails every type.
                if (!subCacheDir.exists()) {
                    LogRecorder.d(6, "DownLoadViewModel", "get sub cache dir failed")
                    AppMethodBeat.o(44806)
                } else {
                    val resId: String
                    val templateTypeFolderPath: String

                    // Effect type is recomputed from the template here; status updates below use
                    // the type stored in the queued item, while both consumers receive this
                    // recomputed one.
                    val effectType = EffectHelper.getEffectType(templateInfo)
                    // Target folder: stickers go under <effectDir>/sticker, type 24 under makeup
                    // and type 13 under teltalio/zip, all named by mTemplateName. Any other type
                    // goes to <cache>/tempRes/ and is named by mTemplateId.
                    if (DownloadManager.isStickerType(effectType)) {
                        templateTypeFolderPath = StringBuilder().append(
                            DownloadManager.getVideoEffectDir(
                                NewsApplication.getAppContext()
                            ).getAbsolutePath()
                        ).append(
                            File.separator
                        ).append("sticker")
                            .toString()
                        resId = templateInfo.mTemplateName
                    } else if (effectType == 24) {
                        templateTypeFolderPath = StringBuilder().append(
                            DownloadManager.getVideoEffectDir(
                                NewsApplication.getAppContext()
                            ).getAbsolutePath()
                        )
                            .append(File.separator).append("makeup").toString()
                        resId = templateInfo.mTemplateName
                    } else if (effectType == 13) {
                        templateTypeFolderPath = StringBuilder().append(
                            DownloadManager.getVideoEffectDir(
                                NewsApplication.getAppContext()
                            ).getAbsolutePath()
                        )
                            .append(File.separator).append("teltalio").append(File.separator)
                            .append("zip").toString()
                        resId = templateInfo.mTemplateName
                    } else {
                        templateTypeFolderPath =
                            StringBuilder().append(subCacheDir.getAbsolutePath())
                                .append(File.separator).append(
                                    "tempRes"
                                ).append(File.separator).toString()
                        resId = templateInfo.mTemplateId
                    }

                    // Creates the target folder before the download starts; the result of mkdirs
                    // is not checked.
                    File(templateTypeFolderPath).mkdirs()

                    // Counting the download before subscribing makes the while condition false for
                    // the rest of this call. templateType 3 and status 2 mark the download as
                    // started.
                    activeDownloads++
                    templateInfo.templateType = 3
                    setValue(
                        this,
                        false,
                        info.category,
                        info.effectType,
                        templateInfo.mTemplateId,
                        2
                    )
                    val category = info.category
                    val templateId = templateInfo.mTemplateId
                    AppMethodBeat.i(44824)
                    // A null URL is passed to the downloader as an empty string.
                    val downloadUrl = templateInfo.mDownloadUrl ?: ""
                    val observable = AppUtils.downloadFromStart(
                        downloadUrl,
                        DownloadListener.INSTANCE
                    )
                    val scheduler = io.reactivex.schedulers.Schedulers.io()
                    // The download and its disposal run on the io scheduler. CacheFileMapper gets
                    // the target folder and resId, and both consumers run on the main thread with
                    // the category, recomputed effect type and template id.
                    val disposable: io.reactivex.disposables.Disposable? =
                        observable.subscribeOn(scheduler).unsubscribeOn(scheduler).map(
                            CacheFileMapper(
                                templateTypeFolderPath, resId
                            ) as io.reactivex.functions.Function<Any?, File?>
                        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                            TemplateDownloadConsumer(
                                this,
                                category,
                                effectType,
                                templateId
                            ),
                            DownloadErrorConsumer(
                                this, category, effectType, templateId
                            )
                        )
                    AppMethodBeat.o(44824)
                    if (disposable != null) {
                        // Stored under the download URL, the same key the handlers later pass to
                        // cancelDownload.
                        downloadDisposables.put(templateInfo.mDownloadUrl, disposable)
                    }
                    success = true
                    AppMethodBeat.o(44806)
                }
            }

            // This failure means the download never started: activeDownloads was not raised, so
            // the loop can poll the next item right away.
            if (!success) {
                if (templateInfo != null) {
                    templateInfo.templateType = 6
                }
                setValue(this, false, info.category, info.effectType, info.templateId, 3)
            }
        }
        AppMethodBeat.o(44797)
    }

    /**
     * activeDownloads is lowered even when no asset matches. Cancelling, status 3 and saving
     * happen only when the asset is found; the queue advances either way.
     */
    fun onDownloadFailed(ex: Throwable?, category: Int, effectType: Int, s: String?) {
        AppMethodBeat.i(44834)
        LogRecorder.e(
            6, "DownLoadViewModel",
            "onLoadTemplateResourceFailed " + effectType + " " + s,
            ex
        )
        activeDownloads -= 1
        val currentAsset = findAsset(effectType, s)
        if (currentAsset != null) {
            currentAsset.templateType = 6
            // Disposes and forgets the subscription for this URL before status 3 is published.
            cancelDownload(currentAsset.mDownloadUrl)
            setValue(this, false, category, effectType, s ?: "", 3)
            // Persists the failed state 6 of the template.
            TemplateInfo.save(currentAsset)
            processQueue(currentAsset)
        } else {
            processQueue(null)
        }
        AppMethodBeat.o(44834)
    }

    /**
     * Replaces the category's list contents in place, so the map keeps the same list object. For
     * sticker categories with a streaming context, the first call installs each asset that has a
     * non-empty author. With no context, the flag stays unset and a later call tries again.
     */
    fun storeAssets(assets: List<TemplateInfo>, category: Int) {
        AppMethodBeat.i(44817)
        var assetList = assetsByCategory[category.toString()]
        if (assetList == null) {
            assetList = ArrayList()
            assetsByCategory.put(category.toString(), assetList)
        } else {
            assetList.clear()
        }
        assetList.addAll(assets)
        if (DownloadManager.isStickerType(category)) {
            val context = StreamingContextHolder.getStreamingContext()
            if (context != null) {
                // The flag is set before installing, so later calls for this category skip
                // installation even if the list has changed.
                if (!installedCategories.get(category)) {
                    installedCategories.put(category, true)
                    for (info in assetList) {
                        val author = info.author
                        if (!author.isNullOrEmpty()) {
                            val type = EffectHelper.convertEffectType(
                                EffectHelper
                                    .getEffectType(info),
                                info.index
                            )
                            val installCode =
                                context.getAssetPackageManager()
                                    .installAssetPackage(
                                        author,
                                        null,
                                        type,
                                        true,
                                        null
                                    )
                            // Any install code other than 0 or 2 clears the asset's author.
                            if (installCode != 0 && installCode != 2) {
                                info.author = ""
                            }
                        }
                    }
                }
            }
        } else if (category == 24) {
            StreamingContextHolder.getStreamingContext()
        }
        AppMethodBeat.o(44817)
    }

    /**
     * Disposes the subscription stored for this URL, if any, and removes the entry; an unknown tag
     * changes nothing.
     */
    fun cancelDownload(tag: String) {
        AppMethodBeat.i(44856)
        val disposable = downloadDisposables.get(tag)
        if (disposable != null) {
            disposable.dispose()
        }
        downloadDisposables.remove(tag)
        AppMethodBeat.o(44856)
    }


    fun setStickerInfo(stickerName: String, parentTemplateId: String) {
        AppMethodBeat.i(44863)

        this.stickerName = stickerName
        this.parentTemplateId = parentTemplateId

        AppMethodBeat.o(44863)
    }

    override fun onCleared() {
        AppMethodBeat.i(44884)

        // Iterates over a copy of the keys, then clears the map once all are disposed, so every
        // running download is stopped when the view model is cleared.
        for (tag in downloadDisposables.keys.toList()) {
            val disposable = downloadDisposables.get(tag)
            if (disposable != null) {
                disposable.dispose()
            }
        }
        downloadDisposables.clear()
        super.onCleared()

        AppMethodBeat.o(44884)
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Writes the fields into the current LiveData value, or a new one if it is empty, and
         * republishes it. Callers use status 1 when queued, 2 when started, 3 on failure and 4
         * after install. With updateOnMainThread false, setValue is used, which LiveData allows
         * only on the main thread; true uses postValue, which delivers later on the main thread.
         */
        @JvmStatic
        fun setValue(
            viewModel: DownloadViewModel,
            updateOnMainThread: Boolean = false,
            category: Int,
            effectType: Int,
            templateId: String,
            status: Int,
            progress: Int = 0
        ) {
            AppMethodBeat.i(44842)
            AppMethodBeat.i(44838)

            // Because the same object is mutated, a postValue still pending would deliver these
            // newer fields.
            val value =
                viewModel.progressLiveData.value ?: DownloadProgress()
            value.category = category
            value.effectType = effectType
            value.templateId = templateId
            value.status = status


            if (updateOnMainThread) {
                viewModel.progressLiveData.postValue(value)
            } else {
                viewModel.progressLiveData.setValue(value)
            }


            AppMethodBeat.o(44838)
            AppMethodBeat.o(44842)
        }
    }
}
