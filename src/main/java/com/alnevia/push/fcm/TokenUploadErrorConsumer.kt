/*
 * Handles a failed token upload. A forced upload asks for a token again, while an unforced one
 * re-enables uploads. Either way, the failure is reported with the throwable's message and logged.
 */
package com.alnevia.push.fcm

import com.tencent.matrix.trace.core.AppMethodBeat
import app.push.report.PushReportHelper
import io.reactivex.functions.Consumer
import miui.common.log.LogRecorder

class TokenUploadErrorConsumer(private val force: Boolean, private val token: String) :
    Consumer<Any?> {
    override fun accept(throwable: Any?) {
        AppMethodBeat.i(30485)
        val respond = throwable as Throwable?
        AppMethodBeat.i(30489)
        // A forced failure leaves canUploadToken unchanged here.
        if (force) {
            FCMPushManager.requestToken(token, false)
        } else {
            FCMPushManager.canUploadToken = true
        }
        PushReportHelper.reportFcmTokenUploadResult(false, !force, respond!!.message)
        LogRecorder.e(6, "NewsPushManager-FCM", "upload token fail", respond)
        AppMethodBeat.o(30489)
        AppMethodBeat.o(30485)
    }
}
