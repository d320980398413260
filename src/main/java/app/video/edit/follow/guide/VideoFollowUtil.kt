/*
 * Adds, replaces or removes a "follow" ending at the end of an NvsTimeline: an image clip with an
 * avatar animated sticker and a caption, plus a tagged audio track. The timeline's current follow
 * name and text are kept as attachments, and updates only run when the requested data differs from
 * them. Follow clips and audio tracks are recognised only by the is_follow attachment, which
 * removal, in-point lookup and duration calculation all depend on. Caption in and out points are
 * saved as attachments the first time they are processed, so later passes can restore them after
 * the ending is removed.
 */
package app.video.edit.follow.guide

import android.graphics.PointF
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import app.image.loader.StreamingContextHolder
import app.util.MediaFiles
import app.coroutines.CoroutineDispatchers
import com.funnypuri.client.R
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsObject
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import com.alnevia.NewsApplication
import com.alnevia.video.upload.effects.follow.VideoFollowData
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

object VideoFollowUtil {
    /**
     * Any non-null value under this key marks a clip or audio track as part of the ending.
     */
    private const val ATTACHMENT_IS_FOLLOW = "is_follow"
    private const val ATTACHMENT_ORIGINAL_IN = "original_point_in"
    private const val ATTACHMENT_ORIGINAL_OUT = "original_point_out"
    private const val ATTACHMENT_FOLLOW = "follow_name"
    private const val ATTACHMENT_FOLLOW_TEXT = "follow_text"
    private const val FOLLOW_NAME_FOLLOW1 = "follow1"
    private const val FOLLOW1_ANIMATED_STICKER_PKG =
        "assets:/endfollow/follow1/D9AEFB82-B59D-4846-849D-9452EEA9CB1F.1.animatedsticker"
    private const val FOLLOW1_ANIMATED_STICKER_ID = "D9AEFB82-B59D-4846-849D-9452EEA9CB1F"
    private const val FOLLOW1_ANIMATED_STICKER_PKG_TYPE = 3

    @JvmStatic
    fun updateFollowVideoClipByJava(lifecycleOwner: LifecycleOwner, data: VideoFollowData?, timeline: NvsTimeline, finishCallback: () -> Unit) {
        // The check runs before launching so no coroutine starts when nothing changed; in that
        // case finishCallback is never invoked.
        if (!isFollowChanged(data, timeline)) return
        lifecycleOwner.lifecycleScope.launch {
            updateFollowVideoClip(data, timeline)
            finishCallback()
        }
    }

    /**
     * Null data or any name other than follow1 leads to removal, because followName is then null
     * or unmatched.
     */
    suspend fun updateFollowVideoClip(data: VideoFollowData?, timeline: NvsTimeline) {
        if (!isFollowChanged(data, timeline)) return

        val followName = data?.followName
        val followText = data?.followText
        if (followName == FOLLOW_NAME_FOLLOW1) {
            addFollow1Ready(timeline, followText)
        } else {
            removeFollowClips(timeline)
        }

        // Storing the name and text last makes the next isFollowChanged call with the same data
        // return false.
        timeline.setFollowName(followName)
        timeline.setFollowText(followText)
    }

    private fun isFollowClip(clip: NvsVideoClip): Boolean {
        return clip.getAttachment(ATTACHMENT_IS_FOLLOW) != null
    }

    private fun removeFollowClips(timeline: NvsTimeline) {
        var track = timeline.getVideoTrackByIndex(0)
        // Walks from the last index down so removing clip i does not shift clips that are still to
        // be visited; only video track 0 is scanned, but every audio track is.
        var i = track.clipCount - 1
        while (i >= 0) {
            val clip = track.getClipByIndex(i)
            if (isFollowClip(clip)) {
                track.removeClip(i, false)
            }
            i--
        }
        i = timeline.audioTrackCount() - 1
        while (i >= 0) {
            val atrack = timeline.getAudioTrackByIndex(i)
            if (atrack.isFollowAudioTrack()) {
                timeline.removeAudioTrack(i)
            }
            i--
        }

        restoreCaptionTimes(timeline, false)
    }

    /**
     * The first pass over a caption records its current points; later passes reset it to those
     * points. With the limit on, a caption from 8000000 to 12000000 on a timeline of duration
     * 10000000 ends at 10000000, while one starting at 11000000 gets both points set to
     * Long.MAX_VALUE.
     */
    private fun restoreCaptionTimes(timeline: NvsTimeline, limitInTimelineDuration: Boolean) {
        // Caption时间处理
        var caption = timeline.firstCaption
        while (caption != null) {
            val sorigin = caption.originalInPoint
            val eorigin = caption.originalOutPoint
            if (sorigin != null && eorigin != null) {
                caption.changeInPoint(sorigin)
                caption.changeOutPoint(eorigin)
            } else {
                // Saving happens before clamping, so the recorded originals are the unclamped
                // times.
                caption.setAttachment(ATTACHMENT_ORIGINAL_IN, caption.inPoint)
                caption.setAttachment(ATTACHMENT_ORIGINAL_OUT, caption.outPoint)
            }
            if (limitInTimelineDuration) {
                if(caption.outPoint > timeline.duration){
                    caption.changeOutPoint(timeline.duration)
                }
                if(caption.inPoint > timeline.duration){
                    caption.changeInPoint(Long.MAX_VALUE)
                    caption.changeOutPoint(Long.MAX_VALUE)
                }
            }

            caption = timeline.getNextCaption(caption)
        }

        // AnimatedSticker时间处理
        var sticker = timeline.firstAnimatedSticker
        // Stickers have no saved originals, so they are only clamped to the duration, whichever
        // mode is used.
        while (sticker != null) {
            if (sticker.outPoint > timeline.duration) {
                sticker.changeOutPoint(timeline.duration)
            }
            sticker = timeline.getNextAnimatedSticker(sticker)
        }
    }

    private suspend fun addFollow1Ready(timeline: NvsTimeline, followText: String?) {
        // The cached file name comes from the icon URL's hashCode, so the same URL reuses an
        // existing file; with no account the result is null and the default asset is used.
        val avatarUrl = AccountManager2.getInstance().account?.let {
            val name = "${it.iconUrl.hashCode()}.png"
            val picFile = MediaFiles.getAppFile("image/png", name, false)
            if (picFile.exists()) {
                picFile.absolutePath
            } else {
                withContext(CoroutineDispatchers.io) {
                    // 先下载到临时文件，成功后再改名
                    val downloadAvatarPicFile = MediaFiles.getAppFile("image/png", "_$name", true)
                    val downSuc = downloadAvatar(it.iconUrl, downloadAvatarPicFile)
                    if (downSuc) {
                        downloadAvatarPicFile.renameTo(picFile)
                        picFile.absolutePath
                    } else {
                        "assets:/endfollow/follow1/default_avatar.png"
                    }
                }
            }
        }
        val finalAvatar = avatarUrl ?: "assets:/endfollow/follow1/default_avatar.png"

        // 先清理掉老的
        removeFollowClips(timeline)
        restoreCaptionTimes(timeline, true)

        val builtinTransition = ""

        // 首先安装包，得到PackageId
        val ret = StreamingContextHolder.getStreamingContext()
            ?.getAssetPackageManager()
            ?.installAssetPackage(FOLLOW1_ANIMATED_STICKER_PKG, null, FOLLOW1_ANIMATED_STICKER_PKG_TYPE, true, StringBuilder())

        LogRecorder.d(3, "VideoFollowUtil", "installAssetPackage, ret: $ret")

        // Square videos count as portrait.
        val isLandscape: Boolean = timeline.videoRes.imageWidth > timeline.videoRes.imageHeight
        val videoTrack = timeline.getVideoTrackByIndex(0)

        val defImageClip = videoTrack.appendClip("assets:/endfollow/follow1/bg.png", 0, 3000000)
        // Returning here or after the sticker leaves the timeline with the old ending already
        // removed and no new one.
        defImageClip ?: return
        defImageClip.setAttachment(ATTACHMENT_IS_FOLLOW, FOLLOW_NAME_FOLLOW1)
        defImageClip.setSourceBackgroundColor(NvsColor(0.0f, 0.0f, 0.0f, 1.0f))
        val animatedSticker = defImageClip.addCustomAnimatedSticker(
            0,
            -1,
            FOLLOW1_ANIMATED_STICKER_ID,
            finalAvatar
        )
        animatedSticker ?: return
        if (isLandscape) {
            animatedSticker.scale = 0.5f // 横屏视频缩小展示
        }
        val actualFollowText = followText
            ?: NewsApplication.context.getString(R.string.video_follow1_text)

        defImageClip.addCaption(actualFollowText, 0, -1, null)?.run {
            fontSize = 50.0f
            this.translateCaption(PointF(0.0f, -20.0f))
        }

        // Sets builtinTransition on the slot before the ending clip, at index - 1.
        videoTrack.setBuiltinTransition(defImageClip.index - 1, builtinTransition)

        //添加音频
        val atrack = timeline.appendAudioTrack().apply {
            setAttachment(ATTACHMENT_IS_FOLLOW, FOLLOW_NAME_FOLLOW1)
        }
        // The sound starts 500000 after the ending clip's in point; the track's tag lets
        // removeFollowClips drop it later.
        atrack.addClip("assets:/endfollow/follow1/sound.mp3", defImageClip.inPoint + 500000)
    }

    /** Where the follow ending starts on the main track; the timeline's end when it has none. */
    fun getFollowInPoint(timeline: NvsTimeline): Long {
        val track = timeline.getVideoTrackByIndex(0) ?: return timeline.duration
        // Scans forward and returns the in point of the first tagged clip.
        for (i in 0 until track.clipCount) {
            val clip = track.getClipByIndex(i)
            if (clip != null && isFollowClip(clip)) return clip.inPoint
        }
        return timeline.duration
    }

    fun isFollowChanged(data: VideoFollowData?, timeline: NvsTimeline): Boolean {
        val followName = data?.followName
        val followText = data?.followText
        // Both name and text must match; null data matches a timeline that has neither attachment,
        // so nothing is done.
        if (timeline.getFollowName() == followName && timeline.getFollowText() == followText) {
            return false
        }
        return true
    }

    private val NvsTimelineCaption.originalInPoint: Long?
        get() = getAttachment(ATTACHMENT_ORIGINAL_IN)?.toString()?.toLong()

    private val NvsTimelineCaption.originalOutPoint: Long?
        get() = getAttachment(ATTACHMENT_ORIGINAL_OUT)?.toString()?.toLong()

    private fun NvsTimeline.getFollowName(): String? = getAttachment(ATTACHMENT_FOLLOW)?.toString()

    private fun NvsObject.setFollowName(followName: String?) {
        setAttachment(ATTACHMENT_FOLLOW, followName)
    }

    private fun NvsTimeline.getFollowText(): String? = getAttachment(ATTACHMENT_FOLLOW_TEXT)?.toString()

    private fun NvsTimeline.setFollowText(followText: String?) {
        setAttachment(ATTACHMENT_FOLLOW_TEXT, followText)
    }

    private fun NvsObject.isFollowAudioTrack(): Boolean {
        return getAttachment(ATTACHMENT_IS_FOLLOW) != null
    }

    private suspend fun downloadAvatar(iconUrl: String, picFile: File): Boolean {
        return withContext(CoroutineDispatchers.io) {
            downloadFile(iconUrl, picFile)
        }
    }

    @JvmStatic
    fun getDurationExcludingFollow(timeline: NvsTimeline): Long {
        var duration = timeline.duration
        val videoTrack = timeline.getVideoTrackByIndex(0)
        // Subtracts each follow clip's trimmed length from the total; a timeline of duration
        // 13000000 with a follow clip trimmed from 0 to 3000000 yields 10000000.
        for (i in videoTrack.clipCount - 1 downTo 0) {
            val clip = videoTrack.getClipByIndex(i)
            if (isFollowClip(clip)) {
                duration -= (clip.trimOut - clip.trimIn)
            }
        }
        return duration
    }
}
