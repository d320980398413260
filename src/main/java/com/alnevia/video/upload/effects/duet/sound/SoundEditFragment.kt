/*
 * Shows a volume dialog with two seek bars, one for the original sound and one for added music,
 * and mirrors each bar's progress as a pair of weighted views with a percent label. The caller
 * opens it through showVolumeDialog, which stores the VolumeState before showing so that
 * setupViews can seed both bars from it. While a bar is dragged, only the views are redrawn. When
 * the drag ends, the new value is written back to VolumeState, turned into a gain on the matching
 * timeline track and logged as a click event. An impression event is sent when the dialog is
 * shown, and the final pair of values is sent when it is dismissed.
 */
package com.alnevia.video.upload.effects.duet.sound

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.FragmentManager
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alnevia.BaseDialogFragment
import base.app.video.upload.effects.duet.sound.VolumeState
import base.app.track.AnalyticsConfig
import base.app.track.TrackEvent

class SoundEditFragment : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * Shared with the caller and read only through safe calls, so a null state skips the writes
     * and the timeline gain. It is cleared in onDestroy.
     */
    var volumeState: VolumeState? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_sound_dialog
    }

    /**
     * All these views are bound in setupViews; the update methods and onDismiss read them, so they
     * assume the view has been set up.
     */
    private lateinit var originalLeftView: View
    private lateinit var originalRightView: View
    private lateinit var originalSeekText: TextView
    private lateinit var musicLeftView: View
    private lateinit var musicRightView: View
    private lateinit var musicSeekText: TextView
    private lateinit var orginalSeekBar: AppCompatSeekBar
    private lateinit var musicSeekBar: AppCompatSeekBar

    // the two weights always add up to 200
    private fun updateMusicVolume() {
        (musicLeftView.layoutParams as LinearLayout.LayoutParams).apply {
            // For example, progress 60 gives the left view weight 60 and the right view 140.
            weight = musicSeekBar.progress.toFloat()
        }
        (musicRightView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = (200 - musicSeekBar.progress).toFloat()
        }
        // Assigning the params back makes the view request a new layout, which an in-place weight
        // change alone does not do.
        musicLeftView.layoutParams = (musicLeftView.layoutParams as LinearLayout.LayoutParams)
        musicRightView.layoutParams = (musicRightView.layoutParams as LinearLayout.LayoutParams)
        // The label shows the raw progress value, for example "60%".
        musicSeekText.text = "${musicSeekBar.progress}%"
    }

    /**
     * Same scheme as the music row, driven by the original-sound bar.
     */
    private fun updateOriginalVolume() {
        (originalLeftView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = orginalSeekBar.progress.toFloat()
        }
        (originalRightView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = (200 - orginalSeekBar.progress).toFloat()
        }
        originalLeftView.layoutParams = (originalLeftView.layoutParams as LinearLayout.LayoutParams)
        originalRightView.layoutParams =
            (originalRightView.layoutParams as LinearLayout.LayoutParams)
        originalSeekText.text = "${orginalSeekBar.progress}%"
    }

    override fun setupViews(contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_original_sound)
            .setText(R.string.video_effect_music_original_sound)
        contentView.findViewById<TextView>(R.id.tv_music)
            .setText(R.string.video_effect_music_added_music)
        orginalSeekBar = contentView.findViewById(R.id.seekbar_original)
        orginalSeekBar.setOnSeekBarChangeListener(this)
        musicSeekBar = contentView.findViewById(R.id.seekbar_music)
        musicSeekBar.setOnSeekBarChangeListener(this)

        originalLeftView = contentView.findViewById(R.id.v_original_left)
        originalRightView = contentView.findViewById(R.id.v_original_right)
        originalSeekText = contentView.findViewById(R.id.tv_seek_original)

        musicLeftView = contentView.findViewById(R.id.v_music_left)
        musicRightView = contentView.findViewById(R.id.v_music_right)
        musicSeekText = contentView.findViewById(R.id.tv_seek_music)

        // Only the original-sound bar is gated by the state's enabled flag, and it stays disabled
        // when there is no VolumeState; the music bar is not changed here.
        orginalSeekBar.isEnabled = volumeState?.let { it.enabledLiveData.value as Boolean } ?: false
        // With no state, both bars start at 0.
        orginalSeekBar.progress = volumeState?.originalVolume ?: 0
        musicSeekBar.progress = volumeState?.musicVolume ?: 0
        // Setting progress to its current value does not fire onProgressChanged, so both rows are
        // redrawn explicitly to cover that case.
        updateOriginalVolume()
        updateMusicVolume()
        cancelableOnTouchOutside = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun showVolumeDialog(manager: FragmentManager, volumeState: VolumeState?) {
        // Must be set before show so that setupViews can read the state when the view is built.
        this@SoundEditFragment.volumeState = volumeState
        show(manager)
        val extras = HashMap<String, String>()
        // The impression event carries empty extras, takes its enabled flag from AnalyticsConfig,
        // and has caching turned off before sending.
        TrackEvent(
            "imp_volume_page",
            extras,
            null, null, null, null, null, null,
            false, false, true,
            AnalyticsConfig.getInstance().enabled,
            false, false
        ).apply { cacheable = false }.send()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the caller's state so it is not held after destruction.
        volumeState = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val mapParas = mutableMapOf<String, String?>(
        ).apply {
            // Example: original at 100 and music at 50 gives "[100,50]".
            val status =
                "[" + orginalSeekBar.progress.toString() + "," + musicSeekBar.progress.toString() + "]"
            put("status", status)
        }
        TrackEvent(
            "click_volume_page",
            mapParas,
            null, null, null, null, null, null,
            false, false, true,
            AnalyticsConfig.getInstance().enabled,
            false, false
        ).apply { cacheable = false }.send()
    }

    /**
     * Fires for user drags and for progress set in code alike, since fromUser is ignored; it only
     * redraws and never touches VolumeState or the timeline.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.seekbar_original -> {
                updateOriginalVolume()
            }
            R.id.seekbar_music -> {
                updateMusicVolume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val attr = attributes
            attr.dimAmount = 0.0f
            // A zero dim amount leaves the content behind the dialog undarkened.
            attributes = attr
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    /**
     * Volume changes are committed only here, when the finger lifts, not on each progress step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBar.id) {
            R.id.seekbar_original -> {
                updateOriginalVolume()
                volumeState?.apply {
                    originalVolume = seekBar.progress
                    // Progress is scaled by 100: 100 gives a gain of 1.0, 50 gives 0.5, and 150
                    // gives 1.5; the same gain is applied to both channels.
                    val volume: Float = originalVolume.toFloat() / 100.toFloat()
                    // track 0 carries the original sound
                    timeline?.getVideoTrackByIndex(0)?.setVolumeGain(volume, volume)
                }

                // Logs which bar was released, with position "originalsound".
                val mapParas = mutableMapOf<String, String?>(
                ).apply {
                    put("position", "originalsound")
                }
                TrackEvent(
                    "click_volume_page",
                    mapParas,
                    null, null, null, null, null, null,
                    false, false, true,
                    AnalyticsConfig.getInstance().enabled,
                    false, false
                ).apply { cacheable = false }.send()
            }
            R.id.seekbar_music -> {
                updateMusicVolume()
                volumeState?.apply {
                    musicVolume = seekBar.progress
                    // Same scaling as the original sound, for example progress 80 gives 0.8.
                    val volume: Float = musicVolume.toFloat() / 100.toFloat()
                    // track 1 carries the added music
                    timeline?.getVideoTrackByIndex(1)?.setVolumeGain(volume, volume)
                }
                // Logs which bar was released, with position "soundtrack".
                val mapParas = mutableMapOf<String, String?>(
                ).apply {
                    put("position", "soundtrack")
                }
                TrackEvent(
                    "click_volume_page",
                    mapParas,
                    null, null, null, null, null, null,
                    false, false, true,
                    AnalyticsConfig.getInstance().enabled,
                    false, false
                ).apply { cacheable = false }.send()
            }
        }
        // Runs after either branch, and also for any other bar id, recording the seek bar as a
        // clicked view for the Sensors Analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
