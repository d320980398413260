/*
 * Serves as the base for video editing screens. On creation it reads a BaseIntentData from the
 * launching Intent, registers a VideoEditFinishHandler with the app event bus and hides the action
 * bar, and postEditFinishEvent posts an RxEvent tagged rx_video_edit_finish on the same bus.
 * createTimeline builds an NvsTimeline from recorded clips for two template ids, choosing the
 * output resolution from those clips. applyWatermark then picks an output file, adds or removes a
 * watermark by compile type and starts compilation through TimelineUtils.
 */
package com.mi.globalTrendNews.video.upload.base

import android.os.Bundle
import android.os.Environment

import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoStreamInfo
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.NewsApplication

import d.c.a.a.e.a_2
import d.o.a.C.PermissionUtils
import d.o.a.K.WatermarkUtils
import d.o.a.L.StreamingContextUtils
import d.o.a.L.TimelineUtils
import d.o.a.L.d.a.VideoEditFinishHandler
import d.o.a.L.d.b.b.AssetInfo
import d.o.a.L.d.b.b.MediaClipInfo
import app.account.AccountManager2

import e.b.b.b_2
import e.b.g.CacheDirUtils

import i.a.c.Logger
import i.a.h.EventBus
import i.a.h.RxEvent

import java.io.File

/**
 * intentData is only set inside onCreate, so it is null before super.onCreate has run in a
 * subclass.
 */
abstract class BaseVideoEditingActivity : BaseSwipeBackToolbarActivity() {
    var intentData: BaseIntentData? = null
    /**
     * Written only by the companion setSubscription; onCreate and onDestroy call its b() when a()
     * returns false, and neither clears the field.
     */
    private var mSubscription: b_2? = null

    fun getIntentDataNotNull(): BaseIntentData {
        // The fallback is a new object on each call and is not stored in intentData, so edits made
        // to it are lost on the next call.
        return intentData ?: BaseIntentData.createEmpty()
    }

    fun getStreamingContext():NvsStreamingContext{
        return StreamingContextUtils.getStreamingContext(applicationContext)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        releaseSubscription()
        EventBus.getInstance().bus.b<RxEvent>(RxEvent::class.java).a(VideoEditFinishHandler(this));
        // A missing extra or a null intent leaves intentData null.
        intentData = intent?.getParcelableExtra("extra_video_data")
        a_2.a().a(this)
        supportActionBar?.hide()
    }

    private fun releaseSubscription() {
        mSubscription?.let {
            if (!it.a()) {
                it.b()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mSubscription?.let{
            if(!it.a())
            it.b()
        }
    }

    fun postEditFinishEvent(){
        // Tells subscribers that video editing has finished
        val eventBus = EventBus.getInstance();
        val rxEvent = RxEvent("rx_video_edit_finish")
        eventBus.bus.a(rxEvent)
    }

    /**
     * Returns null unless the resolved template id is 15 or 17 and a resolution is found. When
     * usingSourceVideoRes is true a clip's real size is kept; when false, sizes are normalized to
     * 720-based presets.
     */
    fun createTimeline(
        streamingContext: NvsStreamingContext,
        baseIntentData: BaseIntentData,
        usingSourceVideoRes: Boolean,
        recordVideoClipList: MutableList<MediaClipInfo>
    ): NvsTimeline? {
        var timeline: NvsTimeline? = null
        val actualTemplateId = AssetInfo.getActualTemplateId(baseIntentData.templateId)
        if (actualTemplateId == 15 || actualTemplateId==17) {
            var videoResolution: NvsVideoResolution? = null
            if (usingSourceVideoRes) {
                if (recordVideoClipList.isEmpty()) {
                    val avFileInfo = streamingContext.getAVFileInfo("")
                    if (avFileInfo != null) {
                        val taker = avFileInfo.getVideoStreamDimension(0)
                        videoResolution = NvsVideoResolution()
                        videoResolution.imageWidth = taker.width
                        videoResolution.imageHeight = taker.height
                        val rotation = avFileInfo.getVideoStreamRotation(0)
                        // Stream dimensions are stored before rotation, and a stream tagged 90 or
                        // 270 degrees is shown turned on its side, so width and height are
                        // exchanged.
                        if (rotation == NvsVideoStreamInfo.VIDEO_ROTATION_90 || rotation == NvsVideoStreamInfo.VIDEO_ROTATION_270) {
                            val tmp = videoResolution.imageWidth
                            videoResolution.imageWidth = videoResolution.imageHeight
                            videoResolution.imageHeight = tmp
                        }
                    }
                } else {
                    // Only the first clip sets the size: a 1920x1080 stream with rotation 90 gives
                    // a 1080x1920 timeline.
                    val path = recordVideoClipList[0].filePath
                    val avFileInfo = streamingContext.getAVFileInfo(path)
                    if (avFileInfo != null) {
                        val taker = avFileInfo.getVideoStreamDimension(0)
                        videoResolution = NvsVideoResolution()
                        videoResolution.imageWidth = taker.width
                        videoResolution.imageHeight = taker.height
                        val rotation = avFileInfo.getVideoStreamRotation(0)
                        if (rotation == NvsVideoStreamInfo.VIDEO_ROTATION_90 || rotation == NvsVideoStreamInfo.VIDEO_ROTATION_270) {
                            val tmp = videoResolution.imageWidth
                            videoResolution.imageWidth = videoResolution.imageHeight
                            videoResolution.imageHeight = tmp
                        }
                    }
                }
            } else {
                // Each clip is mapped by shape to 1280x720, 720x720 or 720x1280 before the
                // rotation swap; clips whose file info cannot be read are skipped.
                val videoResolutions: ArrayList<NvsVideoResolution> = ArrayList()
                var portraitFound = false
                for (mediaClipInfo in recordVideoClipList) {
                    val path = mediaClipInfo.filePath
                    val avFileInfo = streamingContext.getAVFileInfo(path)
                    if (avFileInfo != null) {
                        videoResolution = NvsVideoResolution()
                        val taker = avFileInfo.getVideoStreamDimension(0)
                        // Example: a 1920x1080 stream with rotation 90 maps to 1280x720, is
                        // swapped to 720x1280, and counts as portrait.
                        if (taker.width > taker.height) {
                            videoResolution.imageWidth = 1280
                            videoResolution.imageHeight = 720
                        } else if (taker.width == taker.height) {
                            videoResolution.imageWidth = 720
                            videoResolution.imageHeight = 720
                        } else {
                            videoResolution.imageWidth = 720
                            videoResolution.imageHeight = 1280
                        }
                        val rotation = avFileInfo.getVideoStreamRotation(0)
                        if (rotation == NvsVideoStreamInfo.VIDEO_ROTATION_90 || rotation == NvsVideoStreamInfo.VIDEO_ROTATION_270) {
                            val tmp = videoResolution.imageWidth
                            videoResolution.imageWidth = videoResolution.imageHeight
                            videoResolution.imageHeight = tmp
                        }
                        // The first portrait clip decides the resolution at once
                        if (videoResolution.imageWidth < videoResolution.imageHeight) {
                            portraitFound = true
                            break
                        }
                        videoResolutions.add(videoResolution)
                    }
                }
                // With no portrait clip the first collected size wins: clips of 1280x720 and
                // 720x720 give 1280x720. If no clip is readable the value stays null and no
                // timeline is made. After a break, videoResolution still holds the portrait value,
                // because the loop exits before adding it.
                if (!portraitFound) {
                    videoResolution = if (videoResolutions.isNotEmpty()) videoResolutions[0] else null
                }
            }
            if (videoResolution != null) {
                // Square pixels, 25 fps and 44.1 kHz stereo are fixed, whatever the source clips
                // use.
                videoResolution.imagePAR = NvsRational(1, 1)
                val videoFps = NvsRational(25, 1)
                val audioResolution = NvsAudioResolution()
                audioResolution.sampleRate = 44100
                audioResolution.channelCount = 2
                timeline = streamingContext.createTimeline(videoResolution, videoFps, audioResolution)
            }
            if (timeline == null) {
                Logger.e("BaseVideoEditingActivity", "failed to create timeline")
                return timeline
            }
            val appendVideoTrackFlag: Boolean
            val videoTrack = timeline.appendVideoTrack()
            // On failure the timeline is still returned, but it has no video or audio tracks.
            if (videoTrack == null) {
                Logger.e("BaseVideoEditingActivity", "failed to append video track")
                appendVideoTrackFlag = false
            } else {
                for (mediaClipInfo in recordVideoClipList) {
                    // A clip that fails to append is only logged, so the clipCount read below can
                    // be smaller than the list size.
                    val videoClip = videoTrack.appendClip(mediaClipInfo.filePath)
                    if (videoClip != null) {
                        videoClip.changeSpeed(mediaClipInfo.speed.toDouble())
                    } else {
                        Logger.e("BaseVideoEditingActivity", "failed to append video clip")
                    }
                }
                val clipCount = videoTrack.clipCount
                var i = 0
                while (i < clipCount) {
                    videoTrack.setBuiltinTransition(i, null)
                    i++
                }
                appendVideoTrackFlag = true
            }
            if (appendVideoTrackFlag) {
                timeline.appendAudioTrack()
                timeline.appendAudioTrack()
            }
        }
        return timeline
    }



    companion object{
        /**
         * This is the only writer of the private field, and it overwrites any earlier value
         * without calling b() on it.
         */
        fun setSubscription(ac: BaseVideoEditingActivity, subscription: b_2?) {
            ac.mSubscription = subscription
        }

        /**
         * Type 1 goes to the public DCIM folder, types 0 and 3 go to the VideoEffect cache folder,
         * and any other type gets null. The file name is the current time in milliseconds plus
         * .mp4, so two calls in the same millisecond yield the same path.
         */
        fun createOutputPath(type: Int): String? {
            when (type) {
                1 -> {
                    val dcimDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    val path =
                        dcimDir.absolutePath + File.separator + System.currentTimeMillis() + ".mp4"
                    return path
                }
                0, 3 -> {
                    val path = File(
                        CacheDirUtils.getDir(NewsApplication.getContext(), "VideoEffect"),
                        System.currentTimeMillis().toString() + ".mp4"
                    ).absolutePath
                    return path
                }
                else -> return null
            }
        }

        fun applyWatermark(streamingContext: NvsStreamingContext, timeline: NvsTimeline, compileType: Int) :String?{
            var needWatermark = false
            var outputPath: String? = null
            // Types 1 and 3 add a watermark, and type 0 deletes any existing one; all three take
            // their path from createOutputPath.
            when (compileType) {
                1 -> {
                    outputPath = createOutputPath(compileType)
                    needWatermark = true
                }
                0 -> {
                    outputPath = createOutputPath(compileType)
                }
                3 -> {
                    outputPath = createOutputPath(compileType)
                    needWatermark = true
                }
            }
            if (needWatermark) {
                val bitmap = PermissionUtils.loadAssetBitmap(NewsApplication.getContext(), "picture/ic_watermark.webp")
                // If the asset cannot be loaded, no watermark is added and any watermark already
                // on the timeline stays in place.
                if (bitmap != null) {
                    val maxLogoWidth = 288f
                    // Caps the width at 288 and scales the height to keep the aspect ratio: a
                    // 400x100 bitmap gives 288x72, while a 200x50 one stays 200x50. The size comes
                    // from the asset bitmap, not from the WatermarkUtils result that is added.
                    val logoWidth = Math.min(bitmap.width.toFloat(), maxLogoWidth)
                    val logoHeight = logoWidth / bitmap.width * bitmap.height
                    val watermarkBmp = WatermarkUtils.createWatermark(
                        NewsApplication.getContext(),
                        bitmap,
                        AccountManager2.getInstance().account?.userName
                    )
                    timeline.addWatermark(watermarkBmp, logoWidth.toInt(), logoHeight.toInt(), 1f, 1, 0, 0)
                }
            } else {
                timeline.deleteWatermark()
            }
            streamingContext.setCustomCompileVideoHeight(1024)
            // The whole timeline, from 0 to its duration, is compiled into the same path that is
            // returned. The last flag is true exactly when no watermark is used.
            TimelineUtils.compileTimeline(streamingContext,timeline,0,timeline.duration,outputPath,!needWatermark)
            return outputPath
        }
    }
}
