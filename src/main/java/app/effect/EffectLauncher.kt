package app.effect

import com.alnevia.video.upload.base.BaseIntentData

/**
 * Readies the recorder's start data for "use the same effect": the video's effect key goes into
 * the data's effect list, so the recorder opens with that effect applied.
 */
object EffectLauncher {
    @JvmStatic
    fun attachEffect(data: BaseIntentData, effectId: String?) {
        if (effectId.isNullOrEmpty()) return
        data.mEffectKeyList = arrayListOf(effectId)
    }
}
