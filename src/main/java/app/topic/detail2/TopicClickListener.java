/*
 * Toggles the topic description between expanded and collapsed when the bound view is tapped,
 * leaving the state to the activity's expandOrCollapseDesc. It then reports the click to the
 * analytics auto-tracker. If the activity is null, the click throws before the toggle.
 */
package app.topic.detail2;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public TopicClickListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicDetailActivity topicDetailActivity = this.activity;
        AppMethodBeat.i(40188);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        topicDetailActivity.expandOrCollapseDesc();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40188);
    }
}
