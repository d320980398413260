/*
 * Handles the duet button on a topic page. For duet topics it takes the duet id from the topic key
 * and starts the login-checked duet recording flow, seeded with the view model's first item. For
 * other topics it falls back to the publish flow, with a guide message.
 */
package app.topic.detail2;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.viewmodel.TopicVideoViewModel;

import app.video.effects.ui.EffectTags;
import app.video.duet.DuetRecordHelper;

public final class DuetClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        AppMethodBeat.i(40169);
        if (activity.isDuetTopic) {
            String topicKey = activity.topicKey;
            EffectTags effectTags = EffectTags.INSTANCE;
            AppMethodBeat.i(44563);
            // Stays empty when the key is null or lacks the duet marker, and is then passed on as
            // it is.
            String duetId = "";
            // Keys with the duet prefix carry the id after their first 11 characters
            if (!(topicKey == null || !kotlin.text.StringsKt.contains(topicKey, "yyyy_vduet", false))) {
                duetId = topicKey.substring(11);
            }
            AppMethodBeat.o(44563);
            TopicVideoViewModel topicVideoViewModel = activity.viewModel;
            // The seed item is null when no view model exists yet, and the helper receives that
            // null.
            ZalsaViaItem firstNewsItem = topicVideoViewModel != null ? topicVideoViewModel.getFirstNewsItem() : null;
            DuetRecordHelper duetRecordHelper = DuetRecordHelper.INSTANCE;
            AppMethodBeat.i(46192);
            DuetRecordHelper.checkLoginAndDuet(activity, duetId, firstNewsItem, "duet_page", false);
            AppMethodBeat.o(46192);
        } else {
            // Non-duet topics go to the upload flow, with the localized guide text as the message.
            String string = activity.getString(R.string.no_videos_guide);
            activity.onPublishClick("upload", string, "topic_post");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40169);
    }

    public DuetClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
