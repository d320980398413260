/*
 * Builds timelines on the SDK's NvsStreamingContext, either from a given resolution or from the
 * size of a media file's first video stream, and exports them with fixed encoder settings and an
 * output height taken from A/B config. Every resolution passes through alignResolution, which
 * rounds width up to a multiple of 4 and height up to a multiple of 2. It also decides whether the
 * original video is uploaded. A shared list of weak references acts as a registry:
 * register/unregister change it, and the find and has* methods only read it.
 */
package app.advideo

import android.os.Build
import app.abtest2.AbTestLazy
import app.abtest2.config.VideoConfig
import app.account.AccountManager2
import app.video.prefs.VideoPrefsHolder
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import miui.common.log.LogRecorder
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Hashtable

object VideoTimelineUtils {

    /**
     * Shared mutable registry. Entries are weak, so registering does not keep an object alive. An
     * entry whose object has been collected returns null from get() and is skipped by the has*
     * checks.
     */
    @JvmField
    var references: ArrayList<WeakReference<Any>> = ArrayList()

    @JvmStatic
    fun createTimeline(resolution: NvsVideoResolution?): NvsTimeline? {
        // The frame rate is fixed at 30/1 and audio at 44100 Hz with two channels. The caller's
        // resolution is aligned in place before use, so their object is changed. Returns null when
        // there is no streaming context.
        val streamingContext = StreamingContextHolder.getStreamingContext()
        val videoFps = NvsRational(30, 1)
        val audioEditRes = NvsAudioResolution()
        audioEditRes.sampleRate = 44100
        audioEditRes.channelCount = 2
        alignResolution(resolution)
        return streamingContext?.createTimeline(resolution, videoFps, audioEditRes)
    }

    @JvmStatic
    fun createTimelineFromFile(videoPath: String): NvsTimeline? {
        val context = StreamingContextHolder.getStreamingContext()
        var videoRes: NvsVideoResolution? = null
        // When file info is unavailable, videoRes stays null and createTimeline receives null. A
        // first-stream rotation of 1 or 3 swaps width and height; any other value keeps them as
        // stored.
        context?.getAVFileInfo(videoPath)?.let {
            val dimension = it.getVideoStreamDimension(0)
            val rotation = it.getVideoStreamRotation(0)
            if (rotation == 1 || rotation == 3) {
                videoRes = createResolution(dimension.height, dimension.width)
            } else {
                videoRes = createResolution(dimension.width, dimension.height)
            }
        }
        return createTimeline(videoRes)
    }

    /**
     * The pixel aspect ratio is 1:1. The result is already aligned, so the second alignment in
     * createTimeline leaves it unchanged.
     */
    fun createResolution(imageWidth: Int, imageHeight: Int): NvsVideoResolution {
        val videoEditRes = NvsVideoResolution()
        videoEditRes.imagePAR = NvsRational(1, 1)
        videoEditRes.imageWidth = imageWidth
        videoEditRes.imageHeight = imageHeight
        alignResolution(videoEditRes)
        return videoEditRes
    }

    /**
     * Only rounds up, and only odd sizes change: width 1081 gives 4 * (270 + 1) = 1084, and height
     * 1921 gives 1922. Sizes that are already aligned, and a null resolution, are left alone.
     */
    fun alignResolution(resolution: NvsVideoResolution?) {
        resolution?.let {
            if (it.imageWidth % 4 != 0) {
                it.imageWidth = 4 * (it.imageWidth / 4 + 1)
            }
            if (it.imageHeight % 2 != 0) {
                it.imageHeight = 2 * (it.imageHeight / 2 + 1)
            }
        }
    }

    /**
     * 导出视频
     *
     * @param clearFlag 附加的导出标志
     * @param isSmall 是否使用较小的导出高度
     * @return 是否导出成功
     */
    @JvmStatic
    fun compileTimeline(streamingContext: NvsStreamingContext?, timeline: NvsTimeline?, start: Long, duration: Long, filePath: String?,
                        clearFlag: Int, isSmall: Boolean): Boolean {
        // The CRF and output height are set on the context before compiling, so they also stay on
        // the shared context for later compiles.
        val compileConfigurations = Hashtable<String, Any>()
        compileConfigurations["software encorder crf"] = 22
        streamingContext?.setCompileConfigurations(compileConfigurations)
        streamingContext?.customCompileVideoHeight = getCompileHeight(isSmall)
        // Bit 2 is always added to whatever flags the caller passes.
        val flag = clearFlag or 2
        val encoderHwType = if (Build.VERSION.SDK_INT >= 23) {
            2
        } else {
            1
        }
        // Returns false if the context is null or if compileTimeline throws; otherwise it returns
        // the SDK's own result.
        return try {
            streamingContext?.compileTimeline(timeline,
                    start,
                    duration,
                    filePath,
                    256,
                    encoderHwType,
                    flag
            )
                    ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun compileTimelineDefault(streamingContext: NvsStreamingContext?, timeline: NvsTimeline?, start: Long, duration: Long, filePath: String?, isSmall: Boolean): Boolean {
        // SDK 23 and above pass clearFlag 1; SDK 22 and below pass 0.
        val clearFlag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            1
        } else {
            0
        }
        return compileTimeline(streamingContext, timeline, start, duration, filePath, clearFlag, isSmall)
    }

    @JvmStatic
    fun getCompileHeight(isSmall: Boolean): Int {
        // The config is resolved on each call. The logged height is the exact value passed to
        // customCompileVideoHeight.
        val strategy by AbTestLazy(false, VideoConfig::class.java)
        val height = when {
            isSmall -> strategy.getSmallCompileHeight()
            else -> strategy.getCompileHeight()
        }
        LogRecorder.d(3, "VideoTimelineUtils", "compile video height: $height")
        return height
    }

    @JvmStatic
    fun isUploadOriginalVideoEnabled(): Boolean {
        val strategy by AbTestLazy(false, VideoConfig::class.java)
        return strategy.isUploadOriginalEnabled()
    }

    /**
     * 是否上传原视频，PGC 账号默认上传
     */
    @JvmStatic
    fun shouldUploadOriginalVideo(): Boolean {
        // The A/B switch overrides the stored preference. When it is on, the saved choice wins,
        // and the default is true only for a PGC user; null user info defaults to false.
        if (!isUploadOriginalVideoEnabled()) {
            return false
        }
        val accountManager = AccountManager2.getInstance()
        val isPgc = accountManager.userInfo?.isPgc() == true
        return VideoPrefsHolder.getBoolean("upload_original_video", isPgc)
    }

    @JvmStatic
    fun stopStreaming(streamingContext: NvsStreamingContext?) {
        streamingContext?.stop(4)
    }

    @JvmStatic
    fun registerReference(obj: Any) {
        // Entries are matched by identity, so registering the same object twice keeps a single
        // entry.
        if (findReference(obj) == null) {
            references.add(WeakReference(obj))
        }
    }

    @JvmStatic
    fun unregisterReference(obj: Any) {
        // Removes only the first entry whose referent is this exact object.
        findReference(obj)?.let {
            references.remove(it)
        }
    }

    /**
     * 查找关联对象
     */
    fun findReference(obj: Any?): Reference<Any>? {
        // Uses identity (===), so an equal but distinct object does not match. Passing null would
        // match a cleared entry.
        if (references.size > 0) {
            references.forEach {
                if (it.get() === obj) {
                    return it
                }
            }
        }
        return null
    }

    @JvmStatic
    fun hasOtherReference(obj: Any): Boolean {
        if (references.size > 0) {
            references.forEach {
                val item = it.get()

                // Uses equals rather than identity here, unlike findReference. An object equal to
                // obj does not count as "other".
                if (item != null && item != obj) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun hasLiveReference(): Boolean {
        // True while at least one registered object has not been collected; false for an empty
        // list.
        if (references.size > 0) {
            references.forEach {
                if (it.get() != null) {
                    return true
                }
            }
        }
        return false
    }
}
