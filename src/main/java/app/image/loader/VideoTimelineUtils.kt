/*
 * Builds Meicam timelines and compiles them to files, with the output height taken from an
 * A/B-test upload-resolution config. createTimelineForVideo reads the first video stream's size,
 * swaps width and height for rotation 1 or 3, and rounds the size up to a width that is a multiple
 * of 4 and an even height. It then passes the size to createTimeline, which uses the shared
 * streaming context. compileAuto picks flags by SDK level and calls compile, which applies encoder
 * hints and the custom height before compileTimeline runs. A separate list of weak references
 * records registered objects so callers can ask whether any of them, or any other one, is still
 * alive.
 */
package app.image.loader

import android.os.Build
import app.abtest.AbTestDelegate
import app.abtest.UploadResolutionConfig
import app.account.AccountManager2
import video.prefs.VideoPrefsHolder
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Hashtable

object VideoTimelineUtils {
    /**
     * Filled only through register, which adds no identity duplicates; the two query methods skip
     * entries whose referents have already been collected.
     */
    private val weakReferences: ArrayList<WeakReference<Any>>;

    init {
        AppMethodBeat.i(42846);
        weakReferences = ArrayList<WeakReference<Any>>();
        AppMethodBeat.o(42846);
    }

    // 宽度对齐到4的倍数，高度对齐到2的倍数
    private fun alignResolution(videoRes: NvsVideoResolution?) {
        if (videoRes == null) {
            return;
        }
        // Rounds up in place: width 1078 becomes (269+1)*4 = 1080 and height 1081 becomes 1082.
        // Values that are already aligned are left unchanged, so a second call does nothing.
        if (videoRes.imageWidth % 4 != 0) {
            videoRes.imageWidth = (videoRes.imageWidth / 4 + 1) * 4;
        }
        if (videoRes.imageHeight % 2 != 0) {
            videoRes.imageHeight = (videoRes.imageHeight / 2 + 1) * 2;
        }
    }

    /**
     * Returns true only when compileTimeline itself returns true; if the context is null, nothing
     * is configured and the result stays false.
     */
    @JvmStatic
    fun compile(context: NvsStreamingContext?, timeline: NvsTimeline?, startTime: Long, endTime: Long, outputPath: String?, compileFlags: Int, isUploadOriginal: Boolean): Boolean {
        AppMethodBeat.i(42800);
        val hints: Hashtable<String, Any> = Hashtable<String, Any>();
        // A compile configuration hint with the value 22 is set under this key before every
        // compile.
        hints.put("software encorder crf", 22);
        context?.setCompileConfigurations(hints);
        context?.setCustomCompileVideoHeight(getCompileVideoHeight(isUploadOriginal));
        // 2 is ORed into whatever the caller passes, so compileAuto's 1 becomes 3 and its 0
        // becomes 2.
        val flags = compileFlags or 2;
        var result: Boolean? = false;
        try {
            result = context?.compileTimeline(timeline, startTime, endTime, outputPath, 256, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 1 else 2, flags)
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // result is nullable only because of the safe call on context; a null result maps to
        // false.
        val ret = result ?: false;
        AppMethodBeat.o(42800);
        return ret;
    }

    @JvmStatic
    fun compileAuto(context: NvsStreamingContext?, timeline: NvsTimeline?, startTime: Long, endTime: Long, outputPath: String?, isUploadOriginal: Boolean): Boolean {
        AppMethodBeat.i(42791);
        var flags = 0;
        // SDK levels above LOLLIPOP_MR1 (API 23 and later) pass flag 1, older ones pass 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            flags = 1;

        }
        val ret = compile(context, timeline, startTime, endTime, outputPath, flags, isUploadOriginal);
        AppMethodBeat.o(42791);
        return ret;
    }

    @JvmStatic
    fun getCompileVideoHeight(uploadOriginalVideo: Boolean): Int {
        AppMethodBeat.i(42808);
        // The config is read through the AbTestDelegate property delegate on each call and is
        // never stored in this object.
        val strategy: UploadResolutionConfig by AbTestDelegate(false, UploadResolutionConfig::class.java);
        val height = if (uploadOriginalVideo) strategy.getOriginalVideoHeight() else strategy.getDefaultVideoHeight();
        LogRecorder.d(3, "VideoTimelineUtils", "compile video height: $height");
        AppMethodBeat.o(42808);
        return height;
    }

    @JvmStatic
    fun isStrategyEnabled(): Boolean {
        AppMethodBeat.i(42818);
        val strategy: UploadResolutionConfig by AbTestDelegate(false, UploadResolutionConfig::class.java);
        val result = strategy.isUploadOriginalEnabled();
        AppMethodBeat.o(42818);
        return result;
    }

    @JvmStatic
    fun shouldUploadOriginal(): Boolean {
        AppMethodBeat.i(42821);
        // The config gate is checked first; when it is off, neither the account nor the prefs are
        // read.
        if (!VideoTimelineUtils.isStrategyEnabled()) {
            var result = false;
            AppMethodBeat.o(42821);
            return result;
        }
        // 只有PGC才做高分辨率上传
        val accountInfo = AccountManager2.getInstance().account;
        var isMgcOrPgc = false;
        if (accountInfo != null) {
            val authorType = accountInfo.creatorType;
            // This is a substring test, so any creatorType containing "PGC" counts; a missing
            // account or a null type gives false.
            isMgcOrPgc = authorType != null && authorType.contains("PGC");
        }
        // 控制是否做高分辨率上传
        val result = VideoPrefsHolder.prefs.getBoolean("upload_original_video", isMgcOrPgc);
        AppMethodBeat.o(42821);
        return result;
    }

    @JvmStatic
    fun hasAliveReference(): Boolean {
        AppMethodBeat.i(42764);
        if (weakReferences.size > 0) {
            for (weakReference in weakReferences) {
                // Returns on the first referent that has not been collected; an empty list or a
                // list of only cleared entries gives false.
                if (weakReference?.get() != null) {
                    AppMethodBeat.o(42764);
                    return true;
                }
            }
        }
        AppMethodBeat.o(42764);
        return false;
    }

    @JvmStatic
    fun hasOtherReference(obj: Any): Boolean {
        AppMethodBeat.i(42770);
        if (weakReferences.size > 0) {
            for (weakReference in weakReferences) {
                val reference = weakReference?.get();
                // != uses equals here, unlike findReference, which compares by identity.
                if (reference != null && reference != obj) {
                    AppMethodBeat.o(42770);
                    return true;
                }
            }
        }
        AppMethodBeat.o(42770);
        return false;
    }

    @JvmStatic
    fun createTimelineForVideo(videoPath: String): NvsTimeline? {
        AppMethodBeat.i(42731);
        val context = StreamingContextHolder.getStreamingContext();
        AppMethodBeat.i(42834);
        // A null context or a null file info gives a null resolution, and that null is still
        // passed to createTimeline.
        val videoStreamInfo = context?.getAVFileInfo(videoPath)
        val videoResolution = if (videoStreamInfo != null) {
            val videoDimension = videoStreamInfo.getVideoStreamDimension(0);
            val rotation = videoStreamInfo.getVideoStreamRotation(0);
            // Rotation 1 or 3 swaps the dimensions, e.g. a 1920x1080 stream with rotation 1 yields
            // a 1080x1920 timeline.
            if (rotation == 1 || rotation == 3) {
                createResolution(videoDimension.height, videoDimension.width);
            } else {
                createResolution(videoDimension.width, videoDimension.height);
            }
        } else {
            null;
        };
        AppMethodBeat.o(42834);
        val result = createTimeline(videoResolution);
        AppMethodBeat.o(42731);
        return result;
    }

    @JvmStatic
    fun createTimeline(videoRes: NvsVideoResolution?): NvsTimeline? {
        AppMethodBeat.i(42735);
        val context = StreamingContextHolder.getStreamingContext();
        // The frame rate is fixed at 30 fps and the audio at 44100 Hz stereo, whatever the source
        // file uses.
        val videoFps = NvsRational(30, 1);
        val audioRes = NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        // This re-aligns resolutions supplied by callers; for ones from createResolution it does
        // nothing, and a null is passed on unchanged.
        alignResolution(videoRes);
        val result = context?.createTimeline(videoRes, videoFps, audioRes);
        AppMethodBeat.o(42735);
        return result;
    }

    private fun findReference(obj: Any?): Reference<Any>? {
        AppMethodBeat.i(42752);
        if (weakReferences.size > 0) {
            for (reference in weakReferences) {
                // Matches by identity, so an equal but distinct object is not found.
                if (reference?.get() === obj) {
                    AppMethodBeat.o(42752);
                    return reference;
                }
            }
        }
        AppMethodBeat.o(42752);
        return null;
    }

    @JvmStatic
    fun register(obj: Any) {
        AppMethodBeat.i(42746);
        // Registering the same object twice keeps a single entry.
        if (findReference(obj) == null) {
            weakReferences.add(WeakReference<Any>(obj));
        }
        AppMethodBeat.o(42746);
    }

    @JvmStatic
    fun unregister(obj: Any) {
        AppMethodBeat.i(42758);
        // The local name shadows the parameter and holds the matching WeakReference, which is the
        // thing removed from the list.
        val obj = findReference(obj);
        if (obj != null) {
            weakReferences.remove(obj);
        }
        AppMethodBeat.o(42758);
    }

    @JvmStatic
    fun stopContext(context: NvsStreamingContext?) {
        AppMethodBeat.i(42782);
        context?.stop(4);
        AppMethodBeat.o(42782);
    }

    private fun createResolution(width: Int, height: Int): NvsVideoResolution {
        AppMethodBeat.i(42835);
        val videoRes = NvsVideoResolution();
        // Pixels are always square.
        videoRes.imagePAR = NvsRational(1, 1);
        videoRes.imageWidth = width;
        videoRes.imageHeight = height;
        alignResolution(videoRes);
        AppMethodBeat.o(42835);
        return videoRes;
    }
}
