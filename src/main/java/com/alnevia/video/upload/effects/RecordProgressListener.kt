package com.alnevia.video.upload.effects

import app.effect.asset.RecordVideoClip

/**
 * What the record fragment tells the record screen about its takes: flash support once the camera
 * is ready, the start and progress of each segment, the clip list after a change, and the finish.
 */
interface RecordProgressListener {
    /** The camera's capabilities are known; supported says whether it has a flash. */
    fun onFlashSupportChanged(supported: Boolean)

    /** Recording is over; isAutoNext is true when the screen moves on by itself. */
    fun onRecordFinish(isAutoNext: Boolean)

    /** The recorded clips changed; duration is their total, updateProgress whether to redraw it. */
    fun onRecordListChanged(duration: Long, clips: List<RecordVideoClip>, updateProgress: Boolean)

    /** A segment advanced to duration; position is where the recorded clips end. */
    fun onRecordProgress(index: Int, duration: Long, position: Long)

    /** A segment starts at position, the length recorded before it. */
    fun onSegmentStart(position: Long)
}
