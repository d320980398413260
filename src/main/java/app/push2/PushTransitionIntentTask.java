/*
 * Runs when a push is opened. It first records today's date in ClickDateStore, then, if JSON data
 * is present, logs the message id and text and reports a click. Its report depends on the id:
 * "local_push" sends a local_push_click ReportEvent built from the JSON fields, and anything else
 * goes to PushReportHelper with timing extras. Finally it passes the message to
 * AppUtils.handlePushMessage along with the activity's enterWay. With null data, only the date is
 * recorded.
 */
package app.push2;

import android.content.Intent;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushTransitionActivity;

import app.push.report.PushReportHelper;
import app.push.util.ClickDateStore;
import app.report.ReportEvent;
import app.trace.util.TracedHelpers;
import app.util.DateUtils2;
import app.util3.AppUtils;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class PushTransitionIntentTask implements Runnable {
    public final PushTransitionActivity activity;
    public final JSONObject dataJson;
    public final Intent intent;

    public PushTransitionIntentTask(PushTransitionActivity pushTransitionActivity, JSONObject jSONObject, Intent intent) {
        this.activity = pushTransitionActivity;
        this.dataJson = jSONObject;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(32566);
        // The date is stored before the null check, so even a push without JSON data counts as a
        // click for today.
        ClickDateStore.INSTANCE.addClickDate(DateUtils2.getTodayDate());
        AppMethodBeat.i(32512);
        // A null dataJson skips logging, reporting and message handling, and only closes the inner
        // trace section.
        if (this.dataJson == null) {
            AppMethodBeat.o(32512);
        } else {
            String messageId = this.intent.getStringExtra("push_message_id");
            String message = this.intent.getStringExtra("push_message");
            LogRecorder.d(3, "PushTransitionActivity",
                    TracedHelpers.concatFourStrings("PushTransitionActivity handleIntent, messageId = ", messageId, ", message=",
                    message));
            // Putting the literal first means a missing push_message_id, which is null, does not
            // throw and falls to the else branch.
            if ("local_push".equals(messageId)) {
                String pushCase = this.intent.getStringExtra("push_case");
                // optString returns its default for absent keys instead of throwing, so a partial
                // JSON object still produces a report.
                String docId = this.dataJson.optString("docId");
                String expId = this.dataJson.optString("expId");
                String category = this.dataJson.optString("category");
                String poi = this.dataJson.optString("poi");
                AppMethodBeat.i(60715);
                ReportEvent.Builder tracker = new ReportEvent.Builder();
                tracker.eventName("local_push_click");
                tracker.addParam("content_id", docId);
                tracker.addParam("case", pushCase);
                tracker.addParam("exp_id", expId);
                tracker.addParam("content_category", category);
                tracker.addParam("content_poi", poi);
                tracker.build().report();
                AppMethodBeat.o(60715);
            } else {
                boolean nickname = this.intent.getBooleanExtra("nickname", false);
                long receiveTime = this.intent.getLongExtra("push_receive_time", 0L);
                long localTime = this.intent.getLongExtra("push_local_time", 0L);
                // This is the time since push_local_time on the elapsedRealtime clock. If that
                // extra is missing it defaults to 0, so elapsed equals the full uptime: for
                // example, an uptime of 5000000 ms gives an elapsed of 5000000.
                long elapsed = SystemClock.elapsedRealtime() - localTime;
                AppMethodBeat.i(60609);
                PushReportHelper.reportPush("3", this.dataJson, nickname, receiveTime, messageId, elapsed);
                AppMethodBeat.o(60609);
            }
            // Runs after either report branch, so the message is handled whichever way it was
            // reported.
            AppUtils.handlePushMessage(this.activity.enterWay, message);
            AppMethodBeat.o(32512);
        }
        AppMethodBeat.o(32566);
    }
}
