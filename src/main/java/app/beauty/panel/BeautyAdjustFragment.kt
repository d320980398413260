/*
 * Shows six seek bars for a beauty effect, fills them from effectController once the view exists,
 * and sends the user's drags back to it. onViewCreated looks up the bars, makes this fragment the
 * listener of each one, and then sets their progress. The tracking flag is shared by the touch
 * callbacks and onSeeking, and it decides whether a progress change is passed on. The first three
 * bars belong to beautyEnabled and the last three to beautyShapeEnabled. onSeeking turns each flag
 * on or off depending on whether all three of its bars are at zero.
 */
package app.beauty.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.beauty.effect.BeautyEffectController
import app.follow.anim.FollowThemeHelper
import com.alnevia.BaseFragment
import com.funnypuri.client.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * onSeeking applies changes only between a call to onStartTrackingTouch, which sets tracking, and a call to onStopTrackingTouch, which clears
 * it.
 */
class BeautyAdjustFragment : BaseFragment(), OnSeekChangeListener {
    /**
     * Never assigned in this fragment. While it is null, every getter returns 0, updateComponents
     * zeroes all bars, and onSeeking changes nothing.
     */
    var effectController: BeautyEffectController? = null
    var smoothenSeekBar: IndicatorSeekBar? = null
    var glowSeekBar: IndicatorSeekBar? = null
    var blushSeekBar: IndicatorSeekBar? = null
    var slimSeekBar: IndicatorSeekBar? = null
    var noseSeekBar: IndicatorSeekBar? = null
    var eyesSeekBar: IndicatorSeekBar? = null
    /**
     * Not tied to any one bar: after a touch starts on any bar, changes from all six pass until
     * some bar's onStopTrackingTouch clears it.
     */
    var tracking = false

    /**
     * Each getter below falls back to 0 when no controller is attached, which is also the value a
     * disabled group's bars show.
     */
    fun getStrength(): Int {
        val strength: Int = effectController?.beautyStrength ?: 0
        return strength
    }

    fun getWhitening(): Int {
        val whitening: Int = effectController?.whitening ?: 0
        return whitening
    }

    val reddening: Int
        get() {
            val reddening: Int = effectController?.reddening ?: 0
            return reddening
        }

    val faceSize: Int
        get() {
            val faceSize: Int = effectController?.faceSize ?: 0
            return faceSize
        }

    val noseWidth: Int
        get() {
            val noseWidth: Int = effectController?.noseWidth ?: 0
            return noseWidth
        }

    val eyeSize: Int
        get() {
            val eyeSize: Int = effectController?.eyeSize ?: 0
            return eyeSize
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout depends on FollowThemeHelper.isSecondaryStyle(). If a layout lacks one of the
        // six ids, that bar stays null and every safe call on it is skipped.
        val view: View = inflater.inflate(if (FollowThemeHelper.isSecondaryStyle()) R.layout.fragment_beauty_mode_2 else R.layout.fragment_beauty_mode, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrieveComponents(view)
        setComponentsListeners()
        // Listeners are attached before the bars are filled, so the progress set here reaches onSeeking.
        // It is discarded there because tracking is false.
        updateComponents()
    }

    /**
     * All six bars are kept in fields because onSeeking reads every bar's progress, not only the
     * one being dragged.
     */
    private fun retrieveComponents(view: View) {
        smoothenSeekBar = view.findViewById(R.id.smoothen_seek_bar)
        glowSeekBar = view.findViewById(R.id.glow_seek_bar)
        blushSeekBar = view.findViewById(R.id.blush_seek_bar)
        slimSeekBar = view.findViewById(R.id.slim_seek_bar)
        noseSeekBar = view.findViewById(R.id.nose_seek_bar)
        eyesSeekBar = view.findViewById(R.id.eyes_seek_bar)
    }

    private fun setComponentsListeners() {
        smoothenSeekBar?.setOnSeekChangeListener(this)
        glowSeekBar?.setOnSeekChangeListener(this)
        blushSeekBar?.setOnSeekChangeListener(this)
        slimSeekBar?.setOnSeekChangeListener(this)
        noseSeekBar?.setOnSeekChangeListener(this)
        eyesSeekBar?.setOnSeekChangeListener(this)
    }

    /**
     * A group of three bars is filled from the controller only when its enabled flag is true;
     * otherwise it shows 0. For example, with beautyShapeEnabled false, slim, nose and eyes show 0
     * whatever faceSize holds.
     */
    private fun updateComponents() {
        if (effectController?.beautyEnabled == true) {
            smoothenSeekBar?.setProgress(getStrength().toFloat())
            glowSeekBar?.setProgress(getWhitening().toFloat())
            blushSeekBar?.setProgress(reddening.toFloat())
        } else {
            smoothenSeekBar?.setProgress(0f)
            glowSeekBar?.setProgress(0f)
            blushSeekBar?.setProgress(0f)
        }
        if (effectController?.beautyShapeEnabled == true) {
            slimSeekBar?.setProgress(faceSize.toFloat())
            noseSeekBar?.setProgress(noseWidth.toFloat())
            eyesSeekBar?.setProgress(eyeSize.toFloat())
        } else {
            slimSeekBar?.setProgress(0f)
            noseSeekBar?.setProgress(0f)
            eyesSeekBar?.setProgress(0f)
        }
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        tracking = false
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        tracking = true
    }

    override fun onSeeking(seekParams: SeekParams) {
        // Progress set from code (e.g. in updateComponents) is ignored.
        if (!tracking) {
            return
        }
        // A group counts as disabled only when all three of its bars read 0. A null bar compares
        // unequal to 0, so it keeps its group enabled.
        val isBeautyDisabled: Boolean = smoothenSeekBar?.progress == 0
                && glowSeekBar?.progress == 0
                && blushSeekBar?.progress == 0
        val isShapeDisabled: Boolean = slimSeekBar?.progress == 0
                && noseSeekBar?.progress == 0
                && eyesSeekBar?.progress == 0
        // The flag is written only when it differs, so repeated seeks do not call the setter each
        // time. For example, dragging smoothen from 0 to 10 while glow and blush are at 0 enables
        // beauty, and dragging it back to 0 disables it.
        if (!isBeautyDisabled) {
            if (effectController?.beautyEnabled == false) {
                effectController?.setBeautyEnabled(true)
            }
        } else {
            if (effectController?.beautyEnabled == true) {
                effectController?.setBeautyEnabled(false)
            }
        }
        // The same rule applies to the shape group, using slim, nose and eyes.
        if (!isShapeDisabled) {
            if (effectController?.beautyShapeEnabled == false) {
                effectController?.setBeautyShapeEnabled(true)
            }
        } else {
            if (effectController?.beautyShapeEnabled == true) {
                effectController?.setBeautyShapeEnabled(false)
            }
        }
        // seekParams.seekBar is matched against each bar. seekParams.progress is passed on unchanged as the
        // percent value.
        when (seekParams.seekBar) {
            // Branches are checked by equality in order. A seekBar that matches none of them sets
            // no value, though the enabled flags above have already been updated.
            smoothenSeekBar -> {
                effectController?.setBeautyStrength(seekParams.progress)
            }
            glowSeekBar -> {
                effectController?.setWhitening(seekParams.progress)
            }
            blushSeekBar -> {
                effectController?.setReddening(seekParams.progress)
            }
            slimSeekBar -> {
                effectController?.setFaceSize(seekParams.progress)
            }
            noseSeekBar -> {
                effectController?.setNoseWidth(seekParams.progress)
            }
            eyesSeekBar -> {
                effectController?.setEyeSize(seekParams.progress)
            }
        }
    }
}
