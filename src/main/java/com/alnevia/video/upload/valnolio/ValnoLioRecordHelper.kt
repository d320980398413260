package com.alnevia.video.upload.valnolio

import app.report.ReportEvent
import com.alnevia.video.upload.valnolio.bean.ValnoLio

/** Follow-shot bookkeeping of the record screen. */
object ValnoLioRecordHelper {
    /** Reports that a segment started recording over a follow shot; nothing without one. */
    @JvmStatic
    fun onRecordStart(valnoLio: ValnoLio?) {
        if (valnoLio == null) {
            return
        }
        val builder = ReportEvent.Builder()
        builder.eventName = "follow_shot_record"
        builder.putCommonParam("follow_shot_id", valnoLio.id.toString())
            .putCommonParam("follow_shot_type", valnoLio.valnoLioType.toString())
            .build()
            .dispatch()
    }
}
