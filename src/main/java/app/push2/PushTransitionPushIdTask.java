/*
 * A Runnable that records today's click date and then reports a push click, using the activity's
 * pushHelper channelId and the push_id string extra of the held intent. Unlike the intent task, it
 * needs no JSON data, and a missing extra passes null to the reporter.
 */
package app.push2;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushTransitionActivity;

import app.push.util.ClickDateStore;
import app.report.PushClickReporter;
import app.util.DateUtils2;

public final class PushTransitionPushIdTask implements Runnable {
    public final PushTransitionActivity activity;
    public final Intent intent;

    public PushTransitionPushIdTask(PushTransitionActivity pushTransitionActivity, Intent intent) {
        this.activity = pushTransitionActivity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(32565);
        ClickDateStore.INSTANCE.addClickDate(DateUtils2.getTodayDate());
        String pushId = this.intent.getStringExtra("push_id");
        PushClickReporter.reportPushClick(this.activity.pushHelper.channelId, pushId);
        AppMethodBeat.o(32565);
    }
}
