/*
 * Starts a duet recording and builds the Meicam timelines that put the user's recorded clips
 * beside or over the original video. startDuetRecord checks login first, then showDownloadDialog
 * downloads the source video in a dialog fragment and passes its result to
 * DuetDownloadResultListener. createDuetTimeline puts the recorded clips on one video track and
 * matching time slices of the original on a second track. applyLayoutTransform then picks split,
 * stacked or overlay placement for each clip, and getVideoSize supplies the source dimensions.
 * Every return path here calls AppMethodBeat.o with the same argument its method passed to
 * AppMethodBeat.i at entry.
 */
package app.video.duet

import androidx.fragment.app.FragmentActivity
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.media.VideoMetadataReader
import app.util.CoroutineUtils
import app.image.loader.VideoTimelineUtils
import app.video.upload.VideoUploadManager
import app.effects.assetload.RecordVideoClip
import com.funnypuri.client.R
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsMaskRegionInfo
import com.meicam.sdk.NvsPosition2D
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.duet.DuetClipData
import com.alnevia.video.upload.effects.duet.DuetData
import miui.common.log.LogRecorder

object DuetRecordHelper {

    /**
     * A null context ends the flow silently. A logged-in user goes straight to the download
     * dialog. Otherwise the dialog is shown only from the login callback's onSuccess, with the
     * same arguments, while a login error is only logged and the flow stops.
     */
    @JvmStatic
    fun startDuetRecord(
        context: FragmentActivity?, downUrl: String?, zalsaViaItem: ZalsaViaItem?,
        duetSource: String, isFollowerShot: Boolean
    ) {
        AppMethodBeat.i(46186)
        if (context == null) {
            AppMethodBeat.o(46186)
            return
        }
        val userSession = AccountManager2.getInstance()
        if (userSession.isLogin()) {
            showDownloadDialog(context, downUrl, zalsaViaItem, duetSource, isFollowerShot)
        } else {
            userSession.checkLogin(context, "duet",
                context.getString(R.string.login_guide_duet), object : LoginCallback {
                    override fun onError(accountType: Int) {
                        AppMethodBeat.i(46195)
                        LogRecorder.d(6, "DuetRecordHelper", "checkLogin->source=duet, onLoginError->accountType=$accountType")
                        AppMethodBeat.o(46195)
                    }

                    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
                        AppMethodBeat.i(46190)
                        showDownloadDialog(context, downUrl, zalsaViaItem, duetSource, isFollowerShot)
                        AppMethodBeat.o(46190)
                    }
                })
        }
        AppMethodBeat.o(46186)
    }

    /**
     * Returns without any feedback when context or downUrl is null, so a missing URL quietly
     * cancels the duet.
     */
    @JvmStatic
    fun showDownloadDialog(
        context: FragmentActivity?,
        downUrl: String?,
        zalsaViaItem: ZalsaViaItem?,
        duetSource: String,
        isFollowerShot: Boolean
    ) {
        AppMethodBeat.i(46200)
        if (context == null || downUrl == null) {
            AppMethodBeat.o(46200)
            return
        }
        // Only one upload task may exist at a time, so a pending upload blocks the duet with a
        // toast before any dialog is created.
        if (VideoUploadManager.getInstance().hasUploadTask()) {
            CoroutineUtils.showToastRes(R.string.video_upload_error_exist_task)
            AppMethodBeat.o(46200)
            return
        }
        val dlgFragment = VideoDetailAndDownloadFragment.factory.create(
            downUrl,
            zalsaViaItem,
            isFollowerShot,
            "DuetVideo"
        )
        dlgFragment.setDesc(NewsApplication.getContext().getString(R.string.downloading))
        dlgFragment.setCancelable(true)
        // The listener is registered under "download_fragment_key" with the dialog fragment as its
        // lifecycle owner before the dialog is shown, so it is in place when the dialog sets its
        // result and is dropped when that fragment is destroyed.
        context.getSupportFragmentManager()
            .setFragmentResultListener("download_fragment_key", dlgFragment, DuetDownloadResultListener(context, duetSource, isFollowerShot))
        dlgFragment.showAsync(context.getSupportFragmentManager(), "BaseDialogFragment")
        AppMethodBeat.o(46200)
    }

    /**
     * Finishes the activity only when it is a VideoEffectTeltaLioActivity; null or any other
     * activity type is ignored.
     */
    fun finishTeltaLioActivity(activity: FragmentActivity?) {
        AppMethodBeat.i(46222)
        if (activity is VideoEffectTeltaLioActivity) {
            activity.finish()
        }
        AppMethodBeat.o(46222)
    }

    /**
     * Copies identifying and tag fields from the feed item. A null source and a missing music tag
     * both become empty strings, while the effect key is copied as returned.
     */
    fun buildDuetData(
        zalsaViaItem: ZalsaViaItem,
        localPath: String,
        duetSource: String
    ): DuetData {
        AppMethodBeat.i(46220)
        val duetData = DuetData()
        duetData.docId=zalsaViaItem.docId
        duetData.originLocalPath=localPath
        duetData.originVideoAuthor=zalsaViaItem.source ?: ""
        duetData.originVideoEffect=zalsaViaItem.getTagInfo().getEffectKey()
        duetData.originVideoMusic=zalsaViaItem.getTagInfo().getMusicTagInfo()?.effectKey ?: ""
        duetData.duetSource=duetSource

        AppMethodBeat.o(46220)
        return duetData
    }

    /**
     * Returns null, with a log line, for a null or empty path, unreadable file info, or a failed
     * timeline creation; otherwise the whole file becomes the timeline's only clip.
     */
    @JvmStatic
    fun createSingleClipTimeline(context: NvsStreamingContext, localPath: String?): NvsTimeline? {
        AppMethodBeat.i(46228)
        if (localPath.isNullOrEmpty()) {
            LogRecorder.d(6, "DuetRecordHelper", "path is null!")
            AppMethodBeat.o(46228)
            return null
        }
        val videoEditRes = NvsVideoResolution()
        val fileInfo = context.getAVFileInfo(localPath)
        if (fileInfo == null) {
            LogRecorder.d(6, "DuetRecordHelper", "avFileInfo is null!")
            AppMethodBeat.o(46228)
            return null
        }
        val dimension = fileInfo.getVideoStreamDimension(0)
        val width = dimension.width
        // Width is rounded down to a multiple of 4 and height to a multiple of 2, so a 1081x1921
        // stream gives a 1080x1920 timeline.
        videoEditRes.imageWidth = width - width % 4
        val height = dimension.height
        videoEditRes.imageHeight = height - height % 2
        videoEditRes.imagePAR = NvsRational(1, 1)
        // Frame rate and audio format are fixed at 30 fps and 44100 Hz stereo, whatever the source
        // uses.
        val videoFPS = NvsRational(30, 1)
        val audioEditRes = NvsAudioResolution()
        audioEditRes.sampleRate = 44100
        audioEditRes.channelCount = 2
        val timeline = context.createTimeline(videoEditRes, videoFPS, audioEditRes)
        if (timeline == null) {
            LogRecorder.d(6, "DuetRecordHelper", "timeline is null!")
            AppMethodBeat.o(46228)
            return null
        }
        val videoTrack = timeline.appendVideoTrack()
        videoTrack.appendClip(localPath)
        AppMethodBeat.o(46228)
        return timeline
    }

    @JvmStatic
    fun createDuetTimeline(
        context: NvsStreamingContext,
        recordList: List<RecordVideoClip>,
        duetData: DuetData
    ): NvsTimeline? {
        AppMethodBeat.i(46238)
        val videoEditRes = NvsVideoResolution()
        // The side-by-side layouts 0 and 1 use 812x720, half of the full height. Every other
        // layout, including the stacked and overlay ones, uses the full 812x1440 frame.
        when (duetData.layout) {
            0 -> {
                videoEditRes.imageWidth = VIDEO_WIDTH
                videoEditRes.imageHeight = VIDEO_HEIGHT / 2
            }
            1 -> {
                videoEditRes.imageWidth = VIDEO_WIDTH
                videoEditRes.imageHeight = VIDEO_HEIGHT / 2
            }
            else -> {
                videoEditRes.imageWidth = VIDEO_WIDTH
                videoEditRes.imageHeight = VIDEO_HEIGHT
            }
        }
        videoEditRes.imagePAR = NvsRational(1, 1)

        val timeline: NvsTimeline? = VideoTimelineUtils.createTimeline(videoEditRes)
        if (timeline == null) {
            LogRecorder.d(6, "DuetRecordHelper", "timeline is null!")
            AppMethodBeat.o(46238)
            return null
        }
        // The first video track holds the recorded clips and the second, despite its name
        // audioTrack1, holds the original video's segments. Two audio tracks are appended without
        // keeping references.
        val videoTrack = timeline.appendVideoTrack()
        val audioTrack1 = timeline.appendVideoTrack()
        timeline.appendAudioTrack()
        timeline.appendAudioTrack()

        val originLocalPath = duetData.originLocalPath

        recordList.forEachIndexed { index, recordClip ->
            val speed = recordClip.recordVideoSpeed

            // -1 marks an unknown rotation, in which case extraVideoRotation is left untouched.
            var rotation = -1
            val fileInfo = context.getAVFileInfo(recordClip.recordVideoPath)
            if (fileInfo != null) {
                rotation = fileInfo.getVideoStreamRotation(0)
            }

            val clip = videoTrack.appendClip(recordClip.recordVideoPath)
            if (clip == null) {
                LogRecorder.d(6, "DuetRecordHelper", "clip is null! path: ${recordClip.recordVideoPath}")
                // A failed clip is skipped, but index still advances, so clipDataList entries stay
                // matched to their recordList position.
                return@forEachIndexed
            }

            if (rotation != -1) {
                // The chosen value is (4 - rotation) mod 4 for rotations 1 to 3 and 0 otherwise,
                // so a stream rotation of 1 gives 3 and the two add up to a full turn.
                when (rotation) {
                    1 -> {
                        clip.extraVideoRotation = 3
                    }
                    2 -> {
                        clip.extraVideoRotation = 2
                    }
                    3 -> {
                        clip.extraVideoRotation = 1
                    }
                    else -> {
                        clip.extraVideoRotation = 0
                    }
                }
            }

            // The speed change runs before inPoint and outPoint are read below, so the original's
            // segment spans the clip's duration after the speed change.
            clip.changeSpeed(speed)
            applyLayoutTransform(context, duetData, index, clip, true, videoEditRes)

            // The original is trimmed to the same time range the recorded clip occupies on the
            // timeline; a recording placed at 3s to 5s pairs with the original's 3s to 5s, which
            // keeps both sides in sync.
            val clip2 = audioTrack1.addClip(originLocalPath, clip.inPoint, clip.inPoint, clip.outPoint)
            if (clip2 == null) {
                LogRecorder.d(6, "DuetRecordHelper", "clip2 is null! originLocalPath: $originLocalPath")
                return@forEachIndexed
            }
            applyLayoutTransform(context, duetData, index, clip2, false, videoEditRes)
        }

        // With the mic on and no clip recorded on a wired headset, the recording is boosted to 1.5
        // and the original muted. With the mic on and a headset, both keep their default gain.
        // With the mic off, only the recording is muted.
        val hasWiredHeadset = hasWiredHeadsetClip(duetData.clipDataList)
        when {
            duetData.micSwitch -> {

                if(!hasWiredHeadset) {
                    videoTrack?.setVolumeGain(1.5f, 1.5f)
                    audioTrack1?.setVolumeGain(0f, 0f)
                }
            }
            else -> {
                videoTrack?.setVolumeGain(0f, 0f)
            }
        }

        // There are clipCount - 1 junctions between consecutive recorded clips, and passing null
        // removes each junction's transition so the clips cut directly. With zero or one clip the
        // loop does not run.
        val clipCount = videoTrack.clipCount - 1
        for (i in 0 until clipCount) {
            videoTrack.setBuiltinTransition(i, null)
        }
        AppMethodBeat.o(46238)
        return timeline
    }

    /**
     * True only when the list is non-null and at least one entry recorded with a wired headset; a
     * null or empty list gives false.
     */
    fun hasWiredHeadsetClip(list: MutableList<DuetClipData>?): Boolean {
        AppMethodBeat.i(46247)
        val bool = list?.any { it.isWiredHeadsetOn } == true
        AppMethodBeat.o(46247)
        return bool
    }

    // layout 0、1：左右分屏 2、3：上下分屏（同组两种布局中两个视频位置互换） 4：缩小后叠加在画面上

    fun applyLayoutTransform(
        streamingContext: NvsStreamingContext,
        duetData: DuetData,
        index: Int,
        clip: NvsVideoClip,
        isFirstClip: Boolean,
        resolution: NvsVideoResolution
    ) {
        AppMethodBeat.i(46254)
        val width = resolution.imageWidth
        val height = resolution.imageHeight
        // getOrNull gives null when there is no clip data for this index, and the stacked and
        // overlay layouts then fall back to zero offsets.
        val duetClipData = duetData.clipDataList.getOrNull(index)
        when (duetData.layout) {
            0 -> {

                // In layout 0 the recorded clip (isFirstClip) gets the negative X offset and the
                // original the positive one; layout 1 swaps them.
                applySplitLayout(streamingContext, clip, width, height, isFirstClip)
            }
            1 -> {

                applySplitLayout(streamingContext, clip, width, height, !isFirstClip)
            }
            2 -> {

                // Layouts 2 and 3 differ only in which clip gets the positive Y offset. Any layout
                // value outside 0 to 4 leaves the clip untransformed.
                applyVerticalLayout(streamingContext, clip, width, height, !isFirstClip, isFirstClip, duetClipData)
            }
            3 -> {

                applyVerticalLayout(streamingContext, clip, width, height, isFirstClip, isFirstClip, duetClipData)
            }
            4 ->{

                applyGreenScreenLayout(streamingContext, clip, width, height, isFirstClip, duetClipData)
            }
        }
        AppMethodBeat.o(46254)
    }

    /**
     * Only the original is transformed. The recorded clip keeps the full frame and the original is
     * shrunk over it.
     */
    private fun applyGreenScreenLayout(
        streamingContext: NvsStreamingContext,
        clip: NvsVideoClip,
        width: Int,
        height: Int,
        isFirstClip: Boolean,
        duetClipData: DuetClipData?
    ) {
        AppMethodBeat.i(46279)
        if (isFirstClip) {
            AppMethodBeat.o(46279)
            return
        }
        val transform2DFx = clip.appendBuiltinFx("Transform 2D")
        val filePath = clip.filePath
        val videoSize = getVideoSize(streamingContext, filePath)
        val videoWidth = videoSize.first
        val videoHeight = videoSize.second
        // Landscape sources shrink to 0.55 and portrait or square ones to 0.35.
        val scale = if (videoWidth >= videoHeight) 0.55 else 0.35
        transform2DFx.setFloatVal("Scale X", scale)
        transform2DFx.setFloatVal("Scale Y", scale)

        val videoRatio = videoHeight * 1.0f / videoWidth
        val fitWidth: Int
        val fitHeight: Int
        // Sources taller than about 16:9 are fitted by height, others by width. For example, a
        // 1080x1920 source (ratio 1.7777) on 812x1440 takes the width branch: fitHeight 1443,
        // scale 0.35, transX about -263.9 and transY about 467.5.
        if (videoRatio > 1.7778) {
            fitWidth = (height / videoRatio).toInt()
            fitHeight = height
        } else {
            fitHeight = (width * videoRatio).toInt()
            fitWidth = width
        }
        // Anchor the scaled clip to a corner of the timeline, then shift it by the stored position rates
        val transX = -((width / 2).toDouble() - fitWidth * scale / 2)
        val transY = (height / 2).toDouble() - fitHeight * scale / 2
        val insideXRate = duetClipData?.insideXRate ?: 0.0
        val insideYRate = duetClipData?.insideYRate ?: 0.0
        // The stored rates move the overlay in fractions of the frame; an insideXRate of 0.25 on
        // an 812-wide timeline adds 203 to Trans X.
        transform2DFx.setFloatVal("Trans X", transX + width * insideXRate)
        transform2DFx.setFloatVal("Trans Y", transY - height * insideYRate)
        AppMethodBeat.o(46279)
    }

    fun applySplitLayout(
        streamingContext: NvsStreamingContext,
        clip: NvsVideoClip,
        width: Int,
        height: Int,
        isFirstClip: Boolean
    ) {
        AppMethodBeat.i(46260)
        var scale: Float
        val transform2DFx = clip.appendBuiltinFx("Transform 2D")
        val filePath = clip.filePath
        val videoSize = getVideoSize(streamingContext, filePath)
        val videoWidth = videoSize.first
        val videoHeight = videoSize.second
        // Landscape sources are halved. Portrait sources are scaled so their width fills half the
        // timeline; a 1080x1920 source on 812x720 gives 406 / (0.5625 × 720) ≈ 1.0025.
        if (videoWidth > videoHeight) {
            scale = 0.5f
        } else {

            val layoutWidth = width / 2f
            val videoRatio = videoWidth * 1.0f / videoHeight
            scale = layoutWidth / (videoRatio * height)
        }

        transform2DFx.setFloatVal("Scale X", scale.toDouble())
        transform2DFx.setFloatVal("Scale Y", scale.toDouble())

        // An offset of a quarter of the width centres each clip in its own half; on 812 wide that
        // is ±203.
        val transX = (width / 4).toFloat()
        transform2DFx.setFloatVal("Trans X", (if (isFirstClip) -transX else transX).toDouble())

        AppMethodBeat.o(46260)
    }


    fun applyVerticalLayout(
        streamingContext: NvsStreamingContext,
        clip: NvsVideoClip,
        width: Int,
        height: Int,
        isRight: Boolean,
        isFirstClip: Boolean,
        duetClipData: DuetClipData?
    ) {
        AppMethodBeat.i(46271)
        val transform2DFx = clip.appendBuiltinFx("Transform 2D")
        val filePath = clip.filePath
        val videoSize = getVideoSize(streamingContext, filePath)
        val videoWidth = videoSize.first
        val videoHeight = videoSize.second

        val half = 2f
        // Aspect ratio of one half of the layout
        val layoutRatio = height * 1.0f / half / width
        val videoHeightF = videoHeight.toFloat()
        val videoWidthF = videoWidth.toFloat()
        val videoRatio = videoHeightF * 1.0f / videoWidthF
        // This uses integer arithmetic, so 1920 × 812 / 1080 truncates to 1443.
        val fitHeight = videoHeight * width / videoWidth
        val cropHeight: Float
        val scale: Float
        // A source wider than the half-frame needs no crop. Otherwise cropHeight is the overflow;
        // for 1080x1920 on 812x1440, layoutRatio is about 0.887 and cropHeight is about 723.
        if (videoRatio < layoutRatio) {
            cropHeight = 0f
            scale = 1.0f
        } else {
            cropHeight = (videoRatio - layoutRatio) / videoRatio * fitHeight
            // Only sources taller than about 16:9 are shrunk, down to that ratio; 1080x1920 stays
            // at 1.0.
            scale = if (videoRatio > 1.7778) {
                1.7778f / videoRatio
            } else {
                1.0f
            }
        }

        transform2DFx.setFloatVal("Scale X", scale.toDouble())
        transform2DFx.setFloatVal("Scale Y", scale.toDouble())

        // A quarter of the height centres the clip in the upper or lower half, ±360 on a 1440-high
        // timeline.
        var trans = height * 1.0 / 4
        if (!isRight) {
            trans = -trans
        }

        if (cropHeight > 0f) {

            // Only the original clip (not the first) scrolls, moving by verticalYRate times
            // fitHeight, while the mask below is moved the other way by the same rate times the
            // video height.
            if (isFirstClip.not() && duetClipData != null && duetClipData.verticalScroll) {
                trans += duetClipData.verticalYRate * fitHeight
            }

            // Mask out the part of the video that does not fit into its half of the layout
            val halfWidth = videoWidthF * 1.0f / half
            // The mask is a rectangle as wide as the video, with half-height halfWidth ×
            // layoutRatio, matching one half's aspect; 1080 wide gives about ±478.8.
            var top = halfWidth * layoutRatio
            val left = -halfWidth
            var bottom = layoutRatio * left

            if (isFirstClip.not() && duetClipData != null && duetClipData.verticalScroll) {
                top -= duetClipData.verticalYRate.toFloat() * videoHeightF
                bottom -= duetClipData.verticalYRate.toFloat() * videoHeightF
            }

            // The corners are listed in order: bottom-left, top-left, top-right, bottom-right.
            val positions = ArrayList<NvsPosition2D>()
            positions.add(NvsPosition2D(left, bottom))
            positions.add(NvsPosition2D(left, top))
            positions.add(NvsPosition2D(halfWidth, top))
            positions.add(NvsPosition2D(halfWidth, bottom))
            applyMaskGenerate(clip, positions)
        }
        transform2DFx.setFloatVal("Trans Y", trans)
        AppMethodBeat.o(46271)
    }

    private fun applyMaskGenerate(
        clip: NvsVideoClip,
        positions: List<NvsPosition2D>) {
        AppMethodBeat.i(46284)
        // With Inverse Region off, the region inside the points is the area kept. Keep RGB stays
        // on, and a feather width of 0 gives a hard edge.
        val maskFx = clip.appendRawBuiltinFx("Mask Generator")
        maskFx.setBooleanVal("Inverse Region", false)
        maskFx.setBooleanVal("Keep RGB", true)
        maskFx.setStringVal("Coordinate System", "timeline")
        maskFx.setFloatVal("Feather Width", 0.0)
        val maskRegionInfo = NvsMaskRegionInfo()
        val regionInfo = NvsMaskRegionInfo.RegionInfo(0)
        regionInfo.setPoints(positions)
        maskRegionInfo.addRegionInfo(regionInfo)
        maskFx.setArbDataVal("Region Info", maskRegionInfo)
        AppMethodBeat.o(46284)
    }

    /**
     * Every returned pair is positive, so callers' divisions by width or height cannot hit zero.
     * It tries the stream-0 dimensions first, then VideoMetadataReader, and finally falls back to
     * 720x1280.
     */
    fun getVideoSize(
        streamingContext: NvsStreamingContext, filePath: String
    ): Pair<Int, Int> {

        AppMethodBeat.i(46309)
        val fileInfo = streamingContext.getAVFileInfo(filePath)
        val dimen1 = fileInfo?.getVideoStreamDimension(0)
        var width = dimen1?.width ?: 0
        var height = dimen1?.height ?: 0
        if (width <= 0 || height <= 0) {
            var reader: VideoMetadataReader? = null
            var ret = false
            // The reader is released in finally, so it is freed even when reading its size throws;
            // an exception only prints a trace and leads to the fallback.
            try {
                reader = VideoMetadataReader(filePath)
                width = reader.width
                height = reader.height
                if (width > 0 && height > 0) {
                    ret = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                reader?.release()
            }
            if (ret) {
                AppMethodBeat.o(46309)
                return width to height
            }
            AppMethodBeat.o(46309)
            return 720 to 1280
        } else {
            AppMethodBeat.o(46309)
            return width to height
        }
    }

    /**
     * These are the duet output dimensions; layouts 0 and 1 use half of VIDEO_HEIGHT.
     */
    private const val VIDEO_WIDTH = 812
    private const val VIDEO_HEIGHT = 1440
}
