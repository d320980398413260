/*
 * Handles a failed push-token upload by reporting and logging the error. It then either uploads
 * the opush registration id once more or marks the upload as completed.
 */
package app.push.fcm;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.FCMPushManager;

import miui.common.log.LogRecorder;

import app.push.report.PushReportHelper;

import io.reactivex.functions.Consumer;

public final class TokenUploadFailureHandler implements Consumer {
    public final boolean fromOpush;
    public final String opushRegId;

    public TokenUploadFailureHandler(boolean z, String str) {
        this.fromOpush = z;
        this.opushRegId = str;
    }

    @Override
    public final void accept(Object obj) {
        boolean fromOpush = this.fromOpush;
        String opushRegId = this.opushRegId;
        Throwable throwable = (Throwable) obj;
        FCMPushManager fCMPushManager = FCMPushManager.INSTANCE;
        AppMethodBeat.i(40602);
        // When the failure came from the opush path, opushRegId is uploaded again with false as
        // the second argument. Otherwise the completed flag is set instead.
        if (fromOpush) {
            FCMPushManager.INSTANCE.uploadToken(opushRegId, false);
        } else {
            FCMPushManager.uploadCompleted = true;
        }
        // The second flag passed is the negation of fromOpush, and the exception message goes into
        // the report.
        PushReportHelper.reportTokenUpload(false, !fromOpush, throwable.getMessage());
        LogRecorder.e(6, "NewsPushManager-FCM", "upload token fail", throwable);
        AppMethodBeat.o(40602);
    }
}
