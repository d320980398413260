/*
 * Fetches a video's details, and for a duet also its partner's details, then downloads one or both
 * MP4 files into a subdirectory of the external files directory and passes the result to the
 * download-progress UI. newInstance packs the arguments, and onCreate reads them back.
 * onViewCreated and the retry button both call startDownload, which launches one coroutine on the
 * lifecycle scope. That coroutine runs requests and downloads on the IO dispatcher, then ends in
 * onDuetVideoSuccess or onDuetVideoError. These report stats and switch to the main thread for the
 * UI callbacks. Files already on disk are reused instead of downloaded again.
 */
package com.alnevia.downloadAndSave

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download.coroutines.downloadErrorCoroutine
import app.download.coroutines.downloadSuccessCoroutine
import app.download.coroutines.downloadDuetCoroutine
import app.download.coroutines.videoDetailCoroutine
import app.util.showShortToastRes
import app.norteria.NorteRiaUtils
import app.video.upload.VideoUploadManager
import app.video.upload.StatsReporter
import app.video.effects.ui.EffectTags
import app.download.task.AppUtils.getExternalFilesSubdir as getSubFileDirectory
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutine.CoroutineProvider
import miui.common.log.LogRecorder

class VideoDetailAndDownloadFragment : DownloadProcessFragment(), View.OnClickListener {

    /**
     * Only cleared here, by releaseViews when the view is destroyed; nothing in this class adds
     * entries.
     */
    private val viewCache2 = mutableMapOf<Int, View?>()
    private var docId: String? = null
    /**
     * Read from the download_duet_origin argument. When true and the item has a valid duet tag,
     * the partner video is also fetched and downloaded. It also selects the label from
     * getFromType.
     */
    private var duetOrigin = false
    var downloadItem: ZalsaViaItem? = null
    var duetItem: ZalsaViaItem? = null
    /**
     * Subdirectory under the external files directory; null or empty falls back to DuetVideo in
     * getDownloadDirectory.
     */
    private var parentFilePath: String? = null
    private var job: Job? = null
    /**
     * True only for a duet whose partner file is not yet on disk; set in startDownload before
     * either download begins.
     */
    internal var needsDownload = false

    companion object {

        /**
         * The values go into the arguments Bundle under the same keys onCreate reads, so they
         * survive the system recreating the fragment.
         */
        fun newInstance(
            docId: String?,
            item: ZalsaViaItem?,
            downloadOrigin: Boolean,
            parentPath: String?
        ): VideoDetailAndDownloadFragment {
            AppMethodBeat.i(53549)
            val fragment = VideoDetailAndDownloadFragment()

            val bundle = Bundle()
            bundle.putParcelable("download_item", item)
            bundle.putString("docId", docId)
            bundle.putString("parent_file_path", parentPath)
            bundle.putBoolean("download_duet_origin", downloadOrigin)
            fragment.arguments = bundle
            AppMethodBeat.o(53549)
            return fragment
        }
    }

    /**
     * 异常
     * 0 request
     * 1 download
     * 2 duet request
     * 3 duet download
     */
    suspend fun onDuetVideoError(errorCode: Int, fromType: String?) {
        AppMethodBeat.i(53623)
        LogRecorder.d(
            Log.ERROR,
            "VideoDetailAndDownloadFragment",
            "duetVideoError, $errorCode"
        )
        // fromType is the failing stage, "request" or "download", and is reported with success
        // false and zero duration.
        StatsReporter.report(
            fromType,
            false,
            0L,
            getFromType()
        )

        // Switching to Main keeps the error UI on the main thread whatever dispatcher the caller
        // uses.
        withContext(Dispatchers.Main) { downloadErrorCoroutine(this@VideoDetailAndDownloadFragment, errorCode) }
        AppMethodBeat.o(53623)
    }

    private suspend fun onDuetVideoSuccess(localFilePath: String?, effectsFilePath: String?) {
        AppMethodBeat.i(53613)
        LogRecorder.d(
            Log.DEBUG,
            "VideoDetailAndDownloadFragment",
            "duetVideoSuccess, localPath: " + downloadItem?.docId
        )
        StatsReporter.report(
            "download",
            true,
            downloadItem?.duration ?: 0L,
            getFromType()
        )

        // A null path becomes an empty string; the non-duet case reaches downloadSuccessCoroutine
        // this way with no effects file.
        withContext(Dispatchers.Main) {
            downloadSuccessCoroutine(this@VideoDetailAndDownloadFragment, localFilePath ?: "", effectsFilePath ?: "")
        }
        AppMethodBeat.o(53613)
    }

    private suspend fun downloadVideo(
        downloadItem: ZalsaViaItem?,
        file: File,
        effect: Boolean
    ): String? {
        AppMethodBeat.i(53606)
        // An item without a playUrl returns null without any network work, and startDownload
        // treats that as a download failure.
        val downloadUrl = downloadItem?.playUrl ?: ""
        return if (downloadUrl.isEmpty()) {
            LogRecorder.d(Log.DEBUG, "VideoDetailAndDownloadFragment", "downloadUrl is empty")
            null
        } else {
            // The effect flag is passed through unchanged: false for the lead file, true for the
            // duet partner.
            withContext(CoroutineProvider.instance.ioDispatcher) {
                downloadDuetCoroutine(file, downloadUrl, this@VideoDetailAndDownloadFragment, effect)
            }
        }.also {
            AppMethodBeat.o(53606)
        }
    }

    private suspend fun fetchZalsaViaItem(docId: String?): ZalsaViaItem? {
        AppMethodBeat.i(53598)
        // A null or empty docId returns null without a request; callers treat a null item, or one
        // with an empty docId, as a request failure.
        return if (!docId.isNullOrEmpty()) withContext(CoroutineProvider.instance.ioDispatcher) {
            videoDetailCoroutine(docId)
        } else {
            null
        }.also {
            AppMethodBeat.o(53598)
        }
    }

    private fun getDownloadDirectory(): File {
        AppMethodBeat.i(53594)
        return getSubFileDirectory(
            NewsApplication.getAppContext(),
            if (parentFilePath.isNullOrEmpty()) "DuetVideo" else parentFilePath
        ).also {
            AppMethodBeat.o(53594)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(53573)
        super.onViewCreated(view, savedInstanceState)
        startDownload()
        AppMethodBeat.o(53573)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(53569)
        super.onCreate(savedInstanceState)
        // Without arguments there is nothing to download, so the fragment dismisses itself at
        // once.
        if (arguments == null) {
            dismissSafely()
            AppMethodBeat.o(53569)
            return
        }
        downloadItem = arguments?.getParcelable("download_item")
        docId = arguments?.getString("docId")
        parentFilePath = arguments?.getString("parent_file_path")
        duetOrigin = arguments?.getBoolean("download_duet_origin") ?: false
        AppMethodBeat.o(53569)
    }

    override fun releaseViews() {
        AppMethodBeat.i(53628)
        viewCache2.clear()
        AppMethodBeat.o(53628)
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(53581)
        val i = v.id
        // Retry resets the views and launches a fresh download coroutine; every click is then
        // passed to the tracking helper, whichever branch ran.
        if (i == R.id.close) {
            dismissSafely()
        } else if (i == R.id.download_retry) {
            resetViews()
            startDownload()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(53581)
    }

    private fun startDownload() {
        AppMethodBeat.i(53588)
        // Here isDownloading means the download must not start. An empty docId dismisses silently,
        // while an upload already in progress shows a toast first.
        val isDownloading = when {
            docId.isNullOrEmpty() -> true
            VideoUploadManager.INSTANCE?.isUploading() == true -> {
                showShortToastRes(R.string.video_upload_error_exist_task)
                true
            }
            else -> {
                false
            }
        }
        if (isDownloading) {
            dismissSafely()
            AppMethodBeat.o(53588)
            return
        }
        // lifecycleScope is cancelled when the lifecycle is destroyed, so any request or download
        // still running stops with the fragment.
        job = lifecycleScope.launch {
            // An item passed in the arguments skips the detail request; otherwise it is fetched by
            // docId, and a missing item or docId reports error 0.
            if (downloadItem == null) {
                downloadItem = fetchZalsaViaItem(docId)
                if (downloadItem?.docId.isNullOrEmpty()) {
                    onDuetVideoError(0, "request")
                    return@launch
                }
            }
            // A duet needs both duetOrigin and a valid duet tag. The partner id comes from the tag
            // name, and a failed partner request reports error 2.
            val isDuet =
                duetOrigin && NorteRiaUtils.isDuetTagValid(downloadItem?.tagInfo?.duetTagInfo)
            val duetDocId: String? = if (isDuet) EffectTags.getDuetTagName(downloadItem!!) else null
            if (isDuet) {
                duetItem = fetchZalsaViaItem(duetDocId)
                if (duetItem?.docId.isNullOrEmpty()) {
                    onDuetVideoError(2, "request")
                    return@launch
                }
            }
            StatsReporter.report("request", true, downloadItem?.duration ?: 0L, getFromType())

            // Both files sit in the same directory and are named by id, for example docId abc
            // gives abc.mp4. The lead name uses the docId argument, not the fetched item's docId.
            val leadFile = File(getDownloadDirectory(), ("$docId.mp4"))
            val effectsFile = File(getDownloadDirectory(), ("$duetDocId.mp4"))

            needsDownload = isDuet && !effectsFile.exists()

            // An existing lead file is used as is, with no download.
            val localFilePath = if (leadFile.exists()) {
                leadFile.absolutePath
            } else {
                downloadVideo(downloadItem, leadFile, false)
            }
            // A non-duet run ends here: error 1 if no path came back, otherwise success with no
            // effects path.
            if (!isDuet) {
                if (localFilePath.isNullOrEmpty()) {
                    onDuetVideoError(1, "download")
                } else {
                    onDuetVideoSuccess(localFilePath, null)
                }
                return@launch
            }
            // For a duet the partner is downloaded even when the lead failed; a failure of either
            // one reports error 3.
            val effectsFilePath = if (effectsFile.exists()) {
                effectsFile.absolutePath
            } else {
                downloadVideo(duetItem, effectsFile, true)
            }
            if (localFilePath.isNullOrEmpty() || effectsFilePath.isNullOrEmpty()) {
                onDuetVideoError(3, "download")
            } else {
                onDuetVideoSuccess(localFilePath, effectsFilePath)
            }
        }
        AppMethodBeat.o(53588)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(53694)
        super.onDestroyView()
        // Clears the view cache after the base class has torn down its own views.
        releaseViews()
        AppMethodBeat.o(53694)
    }

    private fun getFromType(): String {
        // Stats label: "lead" when duetOrigin is set, "duet" otherwise.
        return if (duetOrigin) "lead" else "duet"
    }
}
