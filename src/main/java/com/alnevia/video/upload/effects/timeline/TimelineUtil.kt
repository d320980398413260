package com.alnevia.video.upload.effects.timeline

import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution

/** Timelines on a given streaming context (the record screen's auxiliary demo context). */
object TimelineUtil {
    /**
     * A 30 fps, 44.1 kHz stereo timeline sized to the video (rotation 1 or 3 swaps width and
     * height) with the video as its only clip. Null without a path or file info.
     */
    @JvmStatic
    fun createTimeline(context: NvsStreamingContext, videoPath: String?): NvsTimeline? {
        if (videoPath.isNullOrEmpty()) {
            return null
        }
        val info = context.getAVFileInfo(videoPath) ?: return null
        val dimension = info.getVideoStreamDimension(0) ?: return null
        val rotation = info.getVideoStreamRotation(0)
        val videoRes = NvsVideoResolution()
        if (rotation == 1 || rotation == 3) {
            videoRes.imageWidth = dimension.height
            videoRes.imageHeight = dimension.width
        } else {
            videoRes.imageWidth = dimension.width
            videoRes.imageHeight = dimension.height
        }
        // The engine needs a width divisible by 4 and an even height.
        videoRes.imageWidth = videoRes.imageWidth / 4 * 4
        videoRes.imageHeight = videoRes.imageHeight / 2 * 2
        videoRes.imagePAR = NvsRational(1, 1)
        val audioRes = NvsAudioResolution()
        audioRes.sampleRate = 44100
        audioRes.channelCount = 2
        val timeline = context.createTimeline(videoRes, NvsRational(30, 1), audioRes) ?: return null
        timeline.appendVideoTrack()?.appendClip(videoPath)
        return timeline
    }
}
