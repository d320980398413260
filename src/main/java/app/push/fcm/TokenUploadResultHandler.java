/*
 * Handles the server reply to a push-token upload. A reply counts as success only when its JSON
 * msg field equals success. In that case the FCM token, and an opush token that is new and not
 * empty, are saved to preferences. On failure with retry set, the FCM token is uploaded once more,
 * and each parsed outcome is reported through PushReportHelper.
 */
package app.push.fcm;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.FCMPushManager;

import app.status.PrefsHelper;

import app.push.report.PushReportHelper;

import app.trace.util.TracedHelpers;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import net.http.response.HttpResponse;

public final class TokenUploadResultHandler implements Consumer {
    public final String fcmToken;
    public final String opushToken;
    public final boolean retry;

    public TokenUploadResultHandler(String str, String str2, boolean z) {
        this.fcmToken = str;
        this.opushToken = str2;
        this.retry = z;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        String fcmToken = this.fcmToken;
        String opushToken = this.opushToken;
        boolean retry = this.retry;
        HttpResponse response = (HttpResponse) obj;
        FCMPushManager fCMPushManager = FCMPushManager.INSTANCE;
        AppMethodBeat.i(40600);
        FCMPushManager manager = FCMPushManager.INSTANCE;
        // This is set before parsing. The upload therefore counts as completed even when the body
        // is not valid JSON and the JSONException leaves accept before any report is sent.
        FCMPushManager.uploadCompleted = true;
        String message = "";
        boolean success;
        if (response != null && !TextUtils.isEmpty(response.body)) {
            String msg = new JSONObject(response.body).optString("msg");
            if (TextUtils.equals(msg, "success")) {
                LogRecorder.d(4, "NewsPushManager-FCM", "upload token success");
                PrefsHelper.putString("pref_fcm_reg_token", fcmToken);
                // The opush token is written only when it is not empty and differs from the stored
                // one; saving abc over a stored abc is skipped.
                if (!TextUtils.isEmpty(opushToken) && !TextUtils.equals(opushToken, PrefsHelper.getString("pref_opush_token", ""))) {
                    PrefsHelper.putString("pref_opush_token", opushToken);
                }
                success = true;
            } else {
                message = TracedHelpers.concat("msgCode is not success,", msg);
                success = false;
            }
        } else {
            message = "response is null";
            success = false;
        }
        if (!success && retry) {
            // Only a failed reply leads to another upload, and only when this handler was built
            // with retry true; that upload passes false as its second argument.
            manager.uploadToken(fcmToken, false);
        }
        // The second flag is the negation of retry, and the message stays empty on success.
        PushReportHelper.reportTokenUpload(success, !retry, message);
        AppMethodBeat.o(40600);
    }
}
