/*
 * Handles the reply to an FCM token upload. It re-enables uploads, reads the "msg" field from the
 * response JSON, and on "success" saves the FCM token plus any new opush token; any other reply
 * records a failure reason. A failed forced upload asks for a token again, and the outcome is then
 * reported.
 */
package com.alnevia.push.fcm

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import app.model.ApiResponse
import app.push.report.PushReportHelper
import app.cloudconfig.KvPrefs
import io.reactivex.functions.Consumer
import miui.common.log.LogRecorder
import org.json.JSONObject

internal class TokenUploadConsumer(
    private val token: String,
    private val opushToken: String,
    private val force: Boolean
) : Consumer<Any?> {
    override fun accept(response: Any?) {
        AppMethodBeat.i(30484)
        val respond = response as ApiResponse?
        AppMethodBeat.i(30490)
        // This is set before the response is parsed, so any reply lets later uploads proceed.
        FCMPushManager.canUploadToken = true
        var success = false
        var failReason: String? = ""
        if (respond != null && !TextUtils.isEmpty(respond.data)) {
            val jsonObject = JSONObject(respond.data)
            val msgCode = jsonObject.optString("msg")
            if (TextUtils.equals(msgCode, "success")) {
                LogRecorder.d(4, "NewsPushManager-FCM", "upload token success")
                success = true
                KvPrefs.putString("pref_fcm_reg_token", token)
                // The opush token is written only when it is non-empty and differs from the stored
                // value.
                if (!TextUtils.isEmpty(opushToken) && !TextUtils.equals(
                        opushToken,
                        KvPrefs.getString("pref_opush_token", "")
                    )
                ) {
                    KvPrefs.putString("pref_opush_token", opushToken)
                }
            } else {
                failReason = "msgCode is not success,$msgCode"
            }
        } else {
            failReason = "response is null"
        }

        // Only forced uploads get a follow-up request.
        if (!success && force) {
            FCMPushManager.requestToken(token, false)
        }

        PushReportHelper.reportFcmTokenUploadResult(success, !force, failReason)
        AppMethodBeat.o(30490)
        AppMethodBeat.o(30484)
    }
}
