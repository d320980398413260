package app.video.upload.effects.record

/**
 * What the record screen and its panels ask of a record fragment: music and lyrics state, panel
 * and cut events, and the recording limits.
 */
interface RecordController {
    fun onMusicRemoved()
    fun onMusicPlay()
    fun onMusicPause()
    fun onLyricsShow()
    fun onLyricsHide()
    fun onPanelOpened()
    fun onPanelClosed()
    fun onCutStart()
    fun onCutEnd()
    fun isKeepRecordResult(): Boolean
    fun getMaxRecordDuration(): Int
}
