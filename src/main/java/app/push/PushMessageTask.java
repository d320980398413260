/*
 * Runnable that handles a tapped push message. It always records today's click date. When push
 * data is present, it reports the click either as a local-push monitor event or through the push
 * report helper, and then tracks the launch source. The activity supplies the enter way, the
 * intent supplies the ids and timings, and the JSON supplies the content fields.
 */
package app.push;

import android.content.Intent;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushTransitionActivity;

import app.push.clickdate.ClickDateManager;
import app.push.report.PushReportHelper;
import app.report2.ReporterFacade;
import app.util.DateUtils2;
import app.util2.CommonUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class PushMessageTask implements Runnable {
    public final PushTransitionActivity activity;
    public final JSONObject pushData;
    public final Intent intent;

    public PushMessageTask(PushTransitionActivity pushTransitionActivity, JSONObject pushData, Intent intent) {
        this.activity = pushTransitionActivity;
        this.pushData = pushData;
        this.intent = intent;
    }

    @Override
    public final void run() {
        boolean nickname;
        PushTransitionActivity pushTransitionActivity = this.activity;
        JSONObject dataJson = this.pushData;
        Intent intent = this.intent;
        Objects.requireNonNull(pushTransitionActivity);
        AppMethodBeat.i(22283);
        // The click date is saved before the null check, so it is recorded even when pushData is
        // null and nothing else happens.
        ClickDateManager.instance.recordClickDate(DateUtils2.getTodayDate());
        AppMethodBeat.i(22229);
        if (dataJson == null) {
            AppMethodBeat.o(22229);
        } else {
            String messageId = intent.getStringExtra("push_message_id");
            String message = intent.getStringExtra("push_message");
            LogRecorder.d(3, "PushTransitionActivity", "PushTransitionActivity handleIntent, messageId = " + messageId + ", message=" + message);
            // Comparing from the literal keeps a null message id out of this branch without a
            // separate null check.
            if ("local_push".equals(messageId)) {
                String pushCase = intent.getStringExtra("push_case");
                // optString returns an empty string for absent keys, so category and poi are never
                // null below.
                String contentId = dataJson.optString("docId");
                String expId = dataJson.optString("expId");
                String category = dataJson.optString("category");
                String poi = dataJson.optString("poi");
                PushReportHelper pushReportHelper = PushReportHelper.INSTANCE;
                AppMethodBeat.i(48001);
                Intrinsics.checkNotNullExpressionValue(category, "category");
                Intrinsics.checkNotNullExpressionValue(poi, "poi");
                ReporterFacade.MonitorEvent monitorEvent = new ReporterFacade.MonitorEvent();
                monitorEvent.setEventName("local_push_click");
                monitorEvent.put("content_id", contentId);
                monitorEvent.put("case", pushCase);
                monitorEvent.put("exp_id", expId);
                monitorEvent.put("content_category", category);
                monitorEvent.put("content_poi", poi);
                monitorEvent.send();
                AppMethodBeat.o(48001);
            } else {
                // Missing extras default to false and 0.
                if (intent.getBooleanExtra("nickname", false)) {
                    nickname = true;
                } else {
                    nickname = false;
                }
                long receiveTime = intent.getLongExtra("push_receive_time", 0);
                long localTime = intent.getLongExtra("push_local_time", 0);
                // This is the time since the push was stamped locally. For example, now 500000 ms
                // and local time 480000 ms give 20000 ms. A missing extra (0) yields the whole
                // elapsed uptime.
                long elapsedRealtime = SystemClock.elapsedRealtime() - localTime;
                PushReportHelper reportHelper = PushReportHelper.INSTANCE;
                AppMethodBeat.i(47909);
                Intrinsics.checkNotNullExpressionValue(dataJson, "dataJsonObject");
                reportHelper.reportPushInternal("3", dataJson, nickname, receiveTime, messageId, elapsedRealtime);
                AppMethodBeat.o(47909);
            }
            // Runs after both branches and passes the raw message text, which may be null.
            CommonUtils.trackLaunchSource(pushTransitionActivity.enterWay, message);
            AppMethodBeat.o(22229);
        }
        AppMethodBeat.o(22283);
    }
}
