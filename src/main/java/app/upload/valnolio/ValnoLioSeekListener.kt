/*
 * Links a seek bar to the player fragment: touch start reports a click and sets isSeeking; release
 * seeks to the progress, then clears it.
 */
package app.upload.valnolio

import android.widget.SeekBar
import com.alnevia.video.upload.valnolio.VideoValnoLioPlayerFragment

internal class ValnoLioSeekListener(private val fragment: VideoValnoLioPlayerFragment) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        ValnoLioTracker.trackClickEvent("progress")
        fragment.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null bar seeks to position 0.
        fragment.playerHelper.seekTo(seekBar?.progress ?: 0)
        fragment.isSeeking = false
    }
}
