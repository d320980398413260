package app.effect

import app.report.ReportEvent

/**
 * Reports of the shoot (effect) entry.
 */
object Report {
    /**
     * The shoot tab's effect picture was shown: updateFlag is 0 for the default icon, 1 for the
     * promoted effect and 2 for a normal effect; effectKey and docId say which effect and video.
     */
    @JvmStatic
    fun reportImpShootEffectPicture(updateFlag: Int, effectKey: String, docId: String?) {
        val builder = ReportEvent.Builder()
        builder.eventName = "imp_shoot_effect_picture"
        builder.putCommonParam("update_flag", updateFlag.toString())
            .putCommonParam("effect_key", effectKey)
            .putCommonParam("doc_id", docId ?: "")
            .enableSensors()
            .build()
            .dispatch()
    }
}
