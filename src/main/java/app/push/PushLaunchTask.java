/*
 * Runnable for a push-driven launch: it records today as a push click date, then logs a daily
 * entry using the activity's enter way and the intent's "push_id" extra.
 */
package app.push;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushTransitionActivity;

import app.push.clickdate.ClickDateManager;
import app.report.DailyLaunchHelper;
import app.util.DateUtils2;

import java.util.Objects;

public final class PushLaunchTask implements Runnable {
    public final PushTransitionActivity activity;
    public final Intent intent;

    public PushLaunchTask(PushTransitionActivity pushTransitionActivity, Intent intent) {
        this.activity = pushTransitionActivity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        PushTransitionActivity pushTransitionActivity = this.activity;
        Intent intent = this.intent;
        // A null activity throws here, before anything is recorded. A null intent would only fail
        // after the click date has been saved.
        Objects.requireNonNull(pushTransitionActivity);
        AppMethodBeat.i(22280);
        ClickDateManager.instance.recordClickDate(DateUtils2.getTodayDate());
        DailyLaunchHelper.recordDailyEnter(pushTransitionActivity.enterWay, intent.getStringExtra("push_id"));
        AppMethodBeat.o(22280);
    }
}
