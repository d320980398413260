/*
 * Shows a volume-mixing dialog with two seek bars, one for the original sound and one for the
 * added music, bound to a SoundMixState handed in through newInstance. initViews loads the state's
 * starting volumes into the bars. Every progress change redraws a pair of weighted bar views and a
 * percentage label. Only when the user releases a bar is the new value written to the state and a
 * click event reported, and on dismiss the final pair of values is reported too.
 */
package app.duet.soundmix

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.dialog.BaseDialogFragment
import app.video.upload.EventTracker
import com.funnypuri.client.R

internal class SoundMixDialog : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var originalSeekText: TextView
    private lateinit var musicSeekText: TextView
    /**
     * Each left/right view pair splits its LinearLayout row by weight in proportion to its seek
     * bar's progress, drawing a filled and an unfilled part.
     */
    private lateinit var originalLeftView: View
    private lateinit var originalRightView: View
    private lateinit var musicLeftView: View
    private lateinit var musicRightView: View

    private lateinit var orginalSeekBar: AppCompatSeekBar
    private lateinit var musicSeekBar: AppCompatSeekBar

    /**
     * Set by newInstance before the dialog is shown and cleared in onDestroy. While it is null,
     * both bars start at 0, and releasing a bar changes only the labels and sends events.
     */
    var soundMixState: SoundMixState? = null

    override fun getLayoutId(): Int {
            return R.layout.layout_sound_dialog
        }

    override fun initViews(contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_original_sound).setText(R.string.video_effect_music_original_sound)
        contentView.findViewById<TextView>(R.id.tv_music).setText(R.string.video_effect_music_added_music)

        orginalSeekBar =
            contentView.findViewById<AppCompatSeekBar>(R.id.seekbar_original).apply {
                setOnSeekBarChangeListener(this@SoundMixDialog)
            }
        musicSeekBar = contentView.findViewById<AppCompatSeekBar>(R.id.seekbar_music).apply {
            setOnSeekBarChangeListener(this@SoundMixDialog)
        }
        originalLeftView = contentView.findViewById(R.id.v_original_left)
        originalRightView = contentView.findViewById(R.id.v_original_right)
        originalSeekText = contentView.findViewById(R.id.tv_seek_original)
        musicLeftView = contentView.findViewById(R.id.v_music_left)
        musicRightView = contentView.findViewById(R.id.v_music_right)
        musicSeekText = contentView.findViewById(R.id.tv_seek_music)
        // The view lookups above must come first, because assigning progress fires
        // onProgressChanged, which reads those lateinit fields. Since let is called on a nullable
        // value, it may be null, and each read then falls back to a disabled original bar at 0.
        soundMixState.let {
            orginalSeekBar.apply {
                // The original-sound bar can be moved only when the duet data has the mic switch
                // on.
                isEnabled = it?.micSwitchEnabled ?: false
                progress = it?.originalVolume ?: 0
            }
            musicSeekBar.progress = it?.musicVolume ?: 0
            updateOriginalVolumeViews()
            updateMusicVolumeViews()
        }
        cancelOnTouchOutside = true
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.dimAmount = 0f // 设置dialog外围的透明度
        window?.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Redraws while dragging only; the state and timeline are not touched until
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.seekbar_original -> {
                updateOriginalVolumeViews()
            }
            R.id.seekbar_music -> {
                updateMusicVolumeViews()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Releasing a bar is the only point where a value reaches SoundMixState, and through it the
     * timeline, followed by one tracking event naming which bar moved.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBar.id) {
            R.id.seekbar_original -> {
                updateOriginalVolumeViews()
                soundMixState?.updateOriginalVolume(seekBar.progress)
                EventTracker.INSTANCE.reportClickVolumePage("originalsound", null)
            }
            R.id.seekbar_music -> {
                updateMusicVolumeViews()
                soundMixState?.updateMusicVolume(seekBar.progress)
                EventTracker.INSTANCE.reportClickVolumePage("soundtrack", null)
            }
        }
    }

    /**
     * The two weights always sum to 200, so progress 150 gives the left view 150 and the right
     * view 50, filling three quarters of the row, with the label reading 150%. The params are
     * assigned back to the views so the changed weights take effect.
     */
    private fun updateOriginalVolumeViews() {
        (originalLeftView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = orginalSeekBar.progress.toFloat()
        }.also {
            (originalRightView.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 200 - orginalSeekBar.progress.toFloat()
            }.also { rightParams ->
                originalLeftView.layoutParams = it
                originalRightView.layoutParams = rightParams
                originalSeekText.text = "${orginalSeekBar.progress}%"
            }
        }
    }

    /**
     * Uses the same 200-sum weighting as the original-sound bar, applied to the music views and
     * label.
     */
    private fun updateMusicVolumeViews() {
        (musicLeftView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = musicSeekBar.progress.toFloat()
        }.also {
            (musicRightView.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 200 - musicSeekBar.progress.toFloat()
            }.also { rightParams ->
                musicLeftView.layoutParams = it
                musicRightView.layoutParams = rightParams
                musicSeekText.text = "${musicSeekBar.progress}%"
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports the final values as a bracketed pair of original then music progress, for
        // example [100,100].
        EventTracker.INSTANCE.reportClickVolumePage(
            null, "[${orginalSeekBar.progress},${musicSeekBar.progress}]"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        soundMixState = null
    }

    companion object {
        fun newInstance(soundMixState: SoundMixState) =
            SoundMixDialog().apply {
                this.soundMixState = soundMixState
            }
    }
}
