/*
 * Keeps the settings of a capture video effect, beautyEffect, in step with fields that mirror
 * them. Each setter writes to the effect first, which is skipped while beautyEffect is null, and
 * then stores the plain value, so the fields hold the last value set even with no effect attached.
 * Values come either from MakeupManager through applyMakeupValues or from PrefsHelper through
 * loadPreferences. applyMakeupValues falls back to loadPreferences when no usable entry remains.
 */
package app.beauty.panel

import app.common.DeepLinkRouter
import app.status.PrefsHelper
import com.meicam.sdk.NvsCaptureVideoFx
import com.veltatix.libmakeup.MakeupManager

class BeautyEffectController {

    /**
     * Must be assigned before values are loaded if they are to reach the effect, because each
     * write is skipped while it is null.
     */
    var beautyEffect: NvsCaptureVideoFx? = null
    /**
     * The integer fields hold percent values, which the setters scale before passing them to the
     * effect.
     */
    @JvmField @Volatile var beautyEnabled = false
    @JvmField @Volatile var strength = 0
    @JvmField @Volatile var whitening = 0
    @JvmField @Volatile var reddening = 0
    @JvmField @Volatile var shapeEnabled = false
    @JvmField @Volatile var faceSize = 0
    @JvmField @Volatile var eyeSize = 0
    @JvmField @Volatile var noseWidth = 0

    /**
     * Whatever the value of enabled, every call also writes false to two other effect flags.
     */
    fun setBeautyEnabled(enabled: Boolean) {
        beautyEffect?.apply {
            setBooleanVal("Beauty Effect", enabled)
            setBooleanVal("Default Sharpen Enabled", false)
            setBooleanVal("Single Buffer Mode", false)
        }
        beautyEnabled = enabled
    }

    fun setShapeEnabled(enabled: Boolean) {
        beautyEffect?.setBooleanVal("Beauty Shape", enabled)
        shapeEnabled = enabled
    }

    /**
     * Only entries with a non-empty key and a value that parses as a float are kept. The product
     * is truncated: "0.355" gives 35, which setWhitening sends on as 0.35.
     */
    fun applyMakeupValues() {
        val map = MakeupManager.getInstacne().mapFxMap
        // Makeup values are fractions; the setters take percent values.
        val filteredMap: MutableMap<String, Int> = LinkedHashMap()
        for ((key, value) in map!!) {
            if (!key.isNullOrEmpty() && value.toFloatOrNull() != null) {
                filteredMap[key] = (value.toFloat() * 100).toInt()
            }
        }

        // Preferences are loaded only when no entry survives filtering. Makeup values never change
        // the enabled flags, and keys not listed below are ignored.
        if (filteredMap.isNotEmpty()) {
            for ((key, value) in filteredMap) {
                when (key) {
                    "Beauty Whitening" -> setWhitening(value)
                    "Eye Size Warp Degree" -> setEyeSize(value)
                    "Face Size Warp Degree" -> setFaceSize(value)
                    "Beauty Strength" -> setStrength(value)
                    "Nose Width Warp Degree" -> setNoseWidth(value)
                    "Beauty Reddening" -> setReddening(value)
                }
            }
        } else {
            loadPreferences()
        }
    }

    /**
     * The enabled flags are applied before the values, and the effect's default beauty flag is set
     * to false last.
     */
    fun loadPreferences() {
        beautyEnabled = PrefsHelper.getBoolean("pf_be_en", true)
        setBeautyEnabled(beautyEnabled)
        setStrength(PrefsHelper.getInt("pf_be_st", 50))
        setWhitening(PrefsHelper.getInt("pf_be_wt", 5))
        setReddening(PrefsHelper.getInt("pf_be_rd", 20))
        shapeEnabled = PrefsHelper.getBoolean("pf_fa_en", true)
        setShapeEnabled(shapeEnabled)
        setFaceSize(PrefsHelper.getInt("pf_fa_sz", 5))
        setEyeSize(PrefsHelper.getInt("pf_ey_sz", 15))
        setNoseWidth(PrefsHelper.getInt("pf_ns_sz", 15))
        beautyEffect?.setBooleanVal("Default Beauty Enabled", false)
    }

    fun setStrength(value: Int) {
        // A value of 50 reaches the effect as 0.5.
        beautyEffect?.setFloatVal("Beauty Strength", value * 0.01)
        strength = value
    }

    fun setWhitening(value: Int) {
        beautyEffect?.setFloatVal("Beauty Whitening", value * 0.01)
        whitening = value
    }

    fun setReddening(value: Int) {
        beautyEffect?.setFloatVal("Beauty Reddening", value * 0.01)
        reddening = value
    }

    fun setFaceSize(value: Int) {
        // Face size and nose width are sent negated, so 5 becomes -0.05, while eye size is sent as
        // is, so 15 becomes 0.15.
        beautyEffect?.setFloatVal("Face Size Warp Degree", -value / 100.0)
        faceSize = value
    }

    fun setEyeSize(value: Int) {
        beautyEffect?.setFloatVal("Eye Size Warp Degree", value / 100.0)
        eyeSize = value
    }

    fun setNoseWidth(value: Int) {
        beautyEffect?.setFloatVal("Nose Width Warp Degree", -value / 100.0)
        noseWidth = value
    }
}
