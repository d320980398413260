/*
 * Handles a tap on the topic detail screen's back control. It reports a "back" click for the
 * activity's current topic, runs the activity's back handling and then finishes it. Last, it
 * passes the view to the analytics auto-tracker.
 */
package app.topic.detail2;

import android.view.View;

import app.topic.detail.TopicClickReporter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public BackClickListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicDetailActivity topicDetailActivity = this.activity;
        AppMethodBeat.i(40191);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        TopicClickReporter.INSTANCE.reportClick(topicDetailActivity.topic, "back");
        topicDetailActivity.onBackPressed();
        topicDetailActivity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40191);
    }
}
