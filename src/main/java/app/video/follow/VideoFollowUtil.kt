/*
 * Adds, removes and tracks an end-of-video "follow" segment on an NvsTimeline. Follow clips and
 * audio tracks carry an "is_follow" attachment, which is how removal and the duration calculation
 * find them again. The timeline's "follow_name" and "follow_text" attachments record what was last
 * built, so needsFollowUpdate can skip repeated work. An update first removes old follow content
 * and restores caption timings; then, for "follow1", it appends a 3 s background clip with an
 * avatar sticker, a caption and a sound track.
 */
package app.video.follow

import android.graphics.PointF
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.image.loader.StreamingContextHolder
import app.account.AccountManager2
import app.coroutine.CoroutineProvider
import app.util.MediaFileUtil
import com.funnypuri.client.R
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsObject
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoTrack
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.video.upload.effects.follow.VideoFollowData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File
import java.io.IOException
import java.net.URL

object VideoFollowUtil {

    // 定制包名
    private const val asset = "assets:/endfollow/"
    /**
     * Every bundled resource path below is built under this folder, so moving the folder means
     * changing only this constant.
     */
    private const val follow1 = asset + "follow1"

    /**
     * The animated sticker package installed before use; addCustomAnimatedSticker refers to it by
     * the same identifier found in this file name.
     */
    private const val asset_package_follow1 = follow1 + "/D9AEFB82-B59D-4846-849D-9452EEA9CB1F.1.animatedsticker"

    private const val bg_image = follow1 + "/bg.png"
    /**
     * Used whenever there is no account or the avatar download fails.
     */
    private const val default_avatar = follow1 + "/default_avatar.png"

    private const val default_audio_follow = follow1 + "/sound.mp3"

    // try to resolve the non-follow clip duration
    @JvmStatic
    fun getDurationExcludingFollow(timeline: NvsTimeline): Long {
        AppMethodBeat.i(34346)
        // The timeline duration still includes any follow clips, so they are subtracted below.
        var duration: Long = timeline.duration
        val videoTrack0: NvsVideoTrack = timeline.getVideoTrackByIndex(0)
        // Each follow clip has its trimmed length subtracted, e.g. a 13 s
        // timeline with one 3 s such clip gives 10 s.
        for (i in videoTrack0.clipCount - 1 downTo 0) {
            var tempClip: NvsVideoClip = videoTrack0.getClipByIndex(i)
            if (isFollowClip(tempClip)) {
                duration -= tempClip.trimOut - tempClip.trimIn
            }
        }
        AppMethodBeat.o(34346)
        return duration
    }

    // 每次更新数据后，需要添加片段
    @JvmStatic
    fun updateFollowVideoClipByJava(lifecycleOwner: LifecycleOwner, data: VideoFollowData?, timeline: NvsTimeline, finishCallback: () -> Unit) {
        // Sets no callback when nothing changed: finishCallback runs only after an actual update
        // inside the launched coroutine, which is cancelled with the lifecycle owner's scope.
        AppMethodBeat.i(34274)
        // return if not need update
        if (!needsFollowUpdate(data, timeline)) {
            AppMethodBeat.o(34274)
            return
        }
        // add follow clip
        lifecycleOwner.lifecycleScope.launch {
            updateFollowVideoClip(data, timeline)
            finishCallback.invoke()
        }
        AppMethodBeat.o(34274)
    }

    suspend fun addFollow1Ready(timeline: NvsTimeline, followText: String?) {
        AppMethodBeat.i(34302)
        // A null followText falls back to the localized default string; an empty string is kept as
        // is.
        val text = followText ?: run {
            NewsApplication.context.getString(R.string.video_follow1_text)
        }
        // clip avatar
        val avatar = AccountManager2.getInstance().account?.let { account ->
            val fileName = account.rId + ".png"
            // The avatar is cached per account under its rId, so a second build reuses the file
            // instead of downloading again.
            val fileDestPath = MediaFileUtil.getPublicDirFile("image/png", fileName, false)
            if (fileDestPath.exists()) {
                // exist
                fileDestPath.absolutePath
            } else {
                // download
                withContext(CoroutineProvider.io()) {
                    // Downloading to an "_"-prefixed file and renaming it afterwards means the
                    // destination name only appears once the copy has finished.
                    val fileTmpPath = MediaFileUtil.getPublicDirFile("image/png", "_" + fileName, true)
                    val finished = downloadFile(account.iconUrl, fileTmpPath)
                    if (finished) {
                        fileTmpPath.renameTo(fileDestPath)
                        fileDestPath.absolutePath
                    } else {
                        default_avatar
                    }
                }
            }
        } ?: default_avatar
        // delete follows if exists
        removeFollowClips(timeline)
        // Must run after removal and before the new clip is appended, so captions are clamped to
        // the duration without any follow clip, e.g. a caption ending at 12 s on a 10 s timeline
        // ends at 10 s.
        clampPointsToDuration(timeline, true)

        // install custom package
        val ret = StreamingContextHolder.getStreamingContext()?.assetPackageManager?.installAssetPackage(
            asset_package_follow1,
            null,
            3,
            true,
            StringBuilder())
        LogRecorder.d(3, "VideoFollowUtil", "installAssetPackage, ret: $ret")

        // A square frame counts as portrait, so the sticker is only halved when width is strictly
        // greater, e.g. 1920x1080.
        val isLandscape = timeline.videoRes.imageWidth > timeline.videoRes.imageHeight
        // add clip of bg
        val videoTrack0: NvsVideoTrack = timeline.getVideoTrackByIndex(0)
        // Durations here are in microseconds, so this appends a 3 s clip of the background image;
        // if the append fails, the method returns with no tag, sticker or audio added.
        val videoClip0 = videoTrack0.appendClip(bg_image, 0, 3 * 1000 * 1000L) ?: run {
            AppMethodBeat.o(34302)
            return
        }
        // This tag is what isFollowClip, removeFollowClips and getDurationExcludingFollow look
        // for.
        videoClip0.setAttachment("is_follow", "follow1")
        videoClip0.setSourceBackgroundColor(NvsColor(0f, 0f, 0f, 1f))

        // add custom sticker
        val sticker = videoClip0.addCustomAnimatedSticker(0, -1, "D9AEFB82-B59D-4846-849D-9452EEA9CB1F", avatar)
        // Caption, transition and audio are only added when the sticker was created.
        if (sticker != null) {
            if (isLandscape) {
                sticker.setScale(0.5f)
            }
            // add text
            videoClip0.addCaption(text, 0, -1, null)?.apply {
                fontSize = 50f
                translateCaption(PointF(0f, -20f))
            }

            // add transition
            videoTrack0.setBuiltinTransition(videoClip0.index - 1, "")
            // add audio sound
            val audioTrack = timeline.appendAudioTrack()
            audioTrack.setAttachment("is_follow", "follow1")
            // The sound starts 0.5 s (500,000 µs) after the follow clip begins.
            audioTrack.addClip(default_audio_follow, videoClip0.inPoint + 500 * 1000)
        }

        AppMethodBeat.o(34302)
    }

    // fetches the avatar image into the given file
    private suspend fun downloadFile(url: String, file: File): Boolean = withContext(CoroutineProvider.io()) {
        // Any IOException, including an unreachable or malformed URL, yields false, and the caller
        // then uses default_avatar.
        try {
            URL(url).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    // 是否需要重新生成follow片段
    fun needsFollowUpdate(data: VideoFollowData?, timeline: NvsTimeline): Boolean {
        AppMethodBeat.i(34260)
        val followName = data?.followName
        val followText = data?.followText
        // Both values are compared as strings, so null data on a timeline with no follow
        // attachments counts as unchanged; e.g. data ("follow1", null) against attachments
        // "follow1" and none returns false.
        val attachName = timeline.getAttachment("follow_name")?.toString()
        if (attachName == followName) {
            val attachText = timeline.getAttachment("follow_text")?.toString()
            if (attachText == followText) {
                AppMethodBeat.o(34260)
                return false
            }
        }
        AppMethodBeat.o(34260)
        return true
    }

    fun isFollowClip(clip: NvsVideoClip): Boolean {
        AppMethodBeat.i(34333)
        // Any value of the attachment counts; only its presence matters.
        val result = clip.getAttachment("is_follow") != null
        AppMethodBeat.o(34333)
        return result
    }

    // remove clips
    fun removeFollowClips(timeline: NvsTimeline) {
        AppMethodBeat.i(34314)
        val videoTrack0: NvsVideoTrack = timeline.getVideoTrackByIndex(0)
        // 必须从后向前删除，否则顺序会乱
        for (i in videoTrack0.clipCount - 1 downTo 0) {
            // Iterating downward keeps indices valid: with clips [A, F1, F2], removing index 2 and
            // then 1 works, whereas an upward loop would shift F2 into index 1 and skip it.
            val tempClip = videoTrack0.getClipByIndex(i)
            if (isFollowClip(tempClip)) {
                videoTrack0.removeClip(i, false)
            }
        }
        // remove audio tracks
        for (i in timeline.audioTrackCount() - 1 downTo 0) {
            val audioTrack = timeline.getAudioTrackByIndex(i)
            if (audioTrack.isFollowTrack()) {
                timeline.removeAudioTrack(i)
            }
        }
        // With clamp false, this only restores the captions' saved points, because the follow
        // clips are gone; animated stickers are still cut to the timeline duration.
        clampPointsToDuration(timeline, false)
        AppMethodBeat.o(34314)
    }

    /**
     * Uses the same tag check as isFollowClip, but as an extension it works on any NvsObject, here
     * audio tracks.
     */
    private fun NvsObject.isFollowTrack(): Boolean {
        AppMethodBeat.i(34337)
        val result =  getAttachment("is_follow") != null
        AppMethodBeat.o(34337)
        return result
    }

    fun clampPointsToDuration(timeline: NvsTimeline, clamp: Boolean) {
        AppMethodBeat.i(34318)
        // 恢复帧的时间戳
        var caption = timeline.firstCaption
        while (caption != null) {
            // The points are saved as Long attachments and read back through toString, so the
            // first call on a caption records them and each later call restores them before any
            // clamping.
            val inPoint = caption.getAttachment("original_point_in")?.toString()?.toLong()
            val outPoint = caption.getAttachment("original_point_out")?.toString()?.toLong()
            if (inPoint != null && outPoint != null) {
                caption.changeInPoint(inPoint)
                caption.changeOutPoint(outPoint)
            } else {
                // first time, need copy
                caption.setAttachment("original_point_in", caption.inPoint)
                caption.setAttachment("original_point_out", caption.outPoint)
            }

            if (clamp) {
                // 修改外出时间
                if (caption.outPoint > timeline.duration) {
                    caption.changeOutPoint(timeline.duration)
                }
                // A caption that starts after the end has both points set to Long.MAX_VALUE.
                if (caption.inPoint > timeline.duration) {
                    caption.changeInPoint(Long.MAX_VALUE)
                    caption.changeOutPoint(Long.MAX_VALUE)
                }
            }

            caption = timeline.getNextCaption(caption)
        }
        // change animated sticker
        var sticker = timeline.firstAnimatedSticker
        while (sticker != null) {
            if (sticker.outPoint > timeline.duration) {
                sticker.changeOutPoint(timeline.duration)
            }
            sticker = timeline.getNextAnimatedSticker(sticker)
        }
        AppMethodBeat.o(34318)
    }

    // 每次更新数据后，需要添加片段
    suspend fun updateFollowVideoClip(data: VideoFollowData?, timeline: NvsTimeline) {
        AppMethodBeat.i(34267)
        // return if not need update
        if (!needsFollowUpdate(data, timeline)) {
            AppMethodBeat.o(34267)
            return
        }
        val followName = data?.followName
        val followText = data?.followText
        // Any name other than "follow1", including null, only clears existing follow content.
        when (followName) {
            "follow1" -> addFollow1Ready(timeline, followText)
            else -> {
                removeFollowClips(timeline)
            }
        }
        // save follow name
        AppMethodBeat.i(34278)
        // Saved even when addFollow1Ready returned early, so the next needsFollowUpdate with the
        // same data reports no change.
        timeline.setAttachment("follow_name", followName)
        AppMethodBeat.o(34278)
        AppMethodBeat.i(34286)
        timeline.setAttachment("follow_text", followText)
        AppMethodBeat.o(34286)
        AppMethodBeat.o(34267)
    }
}
