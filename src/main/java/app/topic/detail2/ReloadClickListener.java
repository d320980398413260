/*
 * Retries loading the topic's videos from the network when tapped, by asking the activity's view
 * model to load again. If the view model has not been created, the tap is only tracked.
 */
package app.topic.detail2;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.viewmodel.TopicVideoViewModel;

public final class ReloadClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(40156);
        // The view model is read at click time, so one set after this listener was built is used.
        TopicVideoViewModel topicVideoViewModel = this.activity.viewModel;
        if (topicVideoViewModel != null) {
            topicVideoViewModel.loadNetwork();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40156);
    }

    public ReloadClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
