/*
 * A dialog with two seek bars, one for the original sound and one for the added music volume.
 * initViews binds the views, starts each bar from the supplied soundTrackState and enables the
 * original bar only when the mic switch is on. While a bar is dragged, only its spacer weights and
 * percentage label change. On release, the value is stored in the state and applied as a gain to a
 * timeline video track. When the dialog is dismissed, both final values are reported.
 */
package app.music.dialog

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class MusicVolumeDialog : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * The caller sets this before the views are built. If it is null, both bars start at 0, the
     * original bar is disabled, and releases neither store nor apply a volume. It is cleared in
     * onDestroy.
     */
    var soundTrackState: DuetVolumeConfig? = null
    private lateinit var orginalSeekBar: AppCompatSeekBar
    private lateinit var musicSeekBar: AppCompatSeekBar
    private lateinit var originalLeftView: View
    private lateinit var originalRightView: View
    private lateinit var musicLeftView: View
    private lateinit var musicRightView: View
    private lateinit var originalSeekText: TextView
    private lateinit var musicSeekText: TextView
    override fun initViews(contentView: View) {
        AppMethodBeat.i(37235)
        contentView.findViewById<TextView>(R.id.tv_original_sound).setText(R.string.video_effect_music_original_sound)
        contentView.findViewById<TextView>(R.id.tv_music).setText(R.string.video_effect_music_added_music)
        orginalSeekBar = contentView.findViewById(R.id.seekbar_original)
        orginalSeekBar!!.setOnSeekBarChangeListener(this)
        musicSeekBar = contentView.findViewById(R.id.seekbar_music)
        musicSeekBar!!.setOnSeekBarChangeListener(this)
        originalLeftView = contentView.findViewById(R.id.v_original_left)
        originalRightView = contentView.findViewById(R.id.v_original_right)
        originalSeekText = contentView.findViewById(R.id.tv_seek_original)
        musicLeftView = contentView.findViewById(R.id.v_music_left)
        musicRightView = contentView.findViewById(R.id.v_music_right)
        musicSeekText = contentView.findViewById(R.id.tv_seek_music)
        // micEnabled is read only when the state is non-null, because its getter dereferences the
        // state with !!.
        orginalSeekBar!!.isEnabled = if (soundTrackState != null) micEnabled else false
        // recordVolume seeds the original bar and originVolume seeds the music bar, matching what
        // setVideoVolumeGain and setMusicVolumeGain write back.
        orginalSeekBar!!.progress = if (soundTrackState != null) soundTrackState!!.recordVolume else 0
        musicSeekBar!!.progress = if (soundTrackState != null) soundTrackState!!.originVolume else 0
        // This draws the spacer weights and labels for the seeded values before any user input.
        updateOriginalLayout()
        updateMusicLayout()
        isCancelable = true
        AppMethodBeat.o(37235)
    }

    private val micEnabled: Boolean
        private get() {
            AppMethodBeat.i(37217)
            // The == true check turns a null duetData or micSwitch into false, so the later !! on
            // the result cannot fail; only soundTrackState must be non-null.
            val mic: Boolean? = soundTrackState!!.duetData?.micSwitch == true
            AppMethodBeat.o(37217)
            return mic!!
        }

    override fun onStart() {
        AppMethodBeat.i(37227)
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (null != window) {
                val params = window.attributes
                // This turns off dimming behind the dialog. The attributes are assigned back so
                // the window applies the change.
                params.dimAmount = 0.0f
                window.attributes = params
            }
        }
        AppMethodBeat.o(37227)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(37224)
        super.onViewCreated(view, savedInstanceState)
        AppMethodBeat.o(37224)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_sound_dialog
    }

    /**
     * This fires during drags and on programmatic progress changes. Only the visuals are refreshed
     * here; the volume is committed in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        AppMethodBeat.i(37255)
        when (seekBar.id) {
            R.id.seekbar_original -> updateOriginalLayout()
            R.id.seekbar_music -> updateMusicLayout()
        }
        AppMethodBeat.o(37255)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        AppMethodBeat.i(37261)
        AppMethodBeat.o(37261)
    }

    /**
     * On release, the final progress is stored and applied as a gain if a state exists, and the
     * track name is always reported as a click.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        AppMethodBeat.i(37266)
        when (seekBar.id) {
            R.id.seekbar_original -> {
                updateOriginalLayout()
                if (soundTrackState != null) {
                    setVideoVolumeGain(soundTrackState!!, seekBar.getProgress())
                }
                EventTracker.INSTANCE.reportClickVolumePage("originalsound", null)
            }
            R.id.seekbar_music -> {
                updateMusicLayout()
                if (soundTrackState != null) {
                    setMusicVolumeGain(soundTrackState!!, seekBar.getProgress())
                }
                EventTracker.INSTANCE.reportClickVolumePage("soundtrack", null)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        AppMethodBeat.o(37266)
    }

    // Original sound plays on the first video track
    private fun setVideoVolumeGain(state: DuetVolumeConfig, progress: Int) {
        AppMethodBeat.i(37230)
        state.recordVolume = progress
        // Progress maps linearly to gain, so 100 gives 1.0f and 150 gives 1.5f. The same gain is
        // passed for both arguments.
        val gain = progress / 100.0f
        // If the timeline or the track is missing, the gain is skipped, but recordVolume has
        // already been updated.
        state.timeline?.getVideoTrackByIndex(0)?.setVolumeGain(gain, gain)
        AppMethodBeat.o(37230)
    }

    // Added music plays on the second video track
    private fun setMusicVolumeGain(state: DuetVolumeConfig, progress: Int) {
        AppMethodBeat.i(37232)
        state.originVolume = progress
        val gain = progress / 100.0f
        state.timeline?.getVideoTrackByIndex(1)?.setVolumeGain(gain, gain)
        AppMethodBeat.o(37232)
    }

    private fun updateMusicLayout() {
        AppMethodBeat.i(37242)
        // The two spacers split the row with weights of progress and 200 − progress. For example,
        // progress 50 gives the left spacer 50/200, or 25%. Reassigning layoutParams makes the new
        // weight take effect.
        var param = musicLeftView!!.layoutParams as LinearLayout.LayoutParams
        param.weight = musicSeekBar!!.progress.toFloat()
        musicLeftView!!.layoutParams = param
        param = musicRightView!!.layoutParams as LinearLayout.LayoutParams
        param.weight = (200 - musicSeekBar!!.progress).toFloat()
        musicRightView!!.layoutParams = param
        musicSeekText!!.text = musicSeekBar!!.progress.toString() + "%"
        AppMethodBeat.o(37242)
    }

    /**
     * This uses the same weighting as updateMusicLayout, here for the original-sound row.
     */
    private fun updateOriginalLayout() {
        AppMethodBeat.i(37239)
        var param = originalLeftView!!.layoutParams as LinearLayout.LayoutParams
        param.weight = orginalSeekBar!!.progress.toFloat()
        originalLeftView!!.layoutParams = param
        param = originalRightView!!.layoutParams as LinearLayout.LayoutParams
        param.weight = (200 - orginalSeekBar!!.progress).toFloat()
        originalRightView!!.layoutParams = param
        originalSeekText!!.text = orginalSeekBar!!.progress.toString() + "%"
        AppMethodBeat.o(37239)
    }

    override fun onDestroy() {
        AppMethodBeat.i(37250)
        super.onDestroy()
        // Drops the reference to the caller's state, along with the timeline it holds, when the
        // fragment is destroyed.
        soundTrackState = null
        AppMethodBeat.o(37250)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(37285)
        super.onDestroyView()
        AppMethodBeat.i(37283)
        AppMethodBeat.o(37283)
        AppMethodBeat.o(37285)
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(37269)
        super.onDismiss(dialog)
        // Both final values are reported as "[original,music]", for example "[100,80]". This needs
        // the seek bars to have been bound in initViews first.
        EventTracker.INSTANCE.reportClickVolumePage(null, "[" + orginalSeekBar!!.progress.toString() + "," + musicSeekBar!!.progress.toString() + "]")
        AppMethodBeat.o(37269)
    }

}
