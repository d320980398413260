/*
 * Each method builds one ReportEvent: a fresh Builder gets the event name, then every argument
 * becomes a string common parameter, and the chain ends in build and dispatch. Booleans go out as
 * "1" or "0".
 */
package com.alnevia.video.upload

import app.report.ReportEvent

/** Events of the record screen: music actions and the shoot page impression. */
object RecordReporter {

    /**
     * The isDraft flag turns into is_draft, so isDraft true is sent as "1" and false as "0".
     */
    @JvmStatic
    fun reportMusicEvent(action: String, source: String, toolSource: String, isDraft: Boolean) {
        val builder = ReportEvent.Builder()
        builder.eventName = "shoot_music"
        builder.putCommonParam("action", action)
            .putCommonParam("source", source)
            .putCommonParam("tool_source", toolSource)
            .putCommonParam("is_draft", if (isDraft) "1" else "0")
            .build()
            .dispatch()
    }

    @JvmStatic
    fun reportShootImpression(
        cameraSwitch: String, flash: String, beauty: String, source: String, speed: String,
        recordType: String, toolSource: String, isDraft: Boolean, shotType: Int, isFollowShot: Boolean
    ) {
        val builder = ReportEvent.Builder()
        builder.eventName = "imp_shoot"
        // Some keys differ from the parameter names: cameraSwitch is sent as switch and recordType
        // as type. A shotType of 2 is sent as the string "2".
        builder.putCommonParam("switch", cameraSwitch)
            .putCommonParam("flash", flash)
            .putCommonParam("beauty", beauty)
            .putCommonParam("source", source)
            .putCommonParam("speed", speed)
            .putCommonParam("type", recordType)
            .putCommonParam("tool_source", toolSource)
            .putCommonParam("is_draft", if (isDraft) "1" else "0")
            .putCommonParam("shot_type", shotType.toString())
            .putCommonParam("follow_shot", if (isFollowShot) "1" else "0")
            .build()
            .dispatch()
    }
}
