/*
 * Handles a tap on a topic tag of a video page. It opens the topic detail channel for the tag and
 * id. It then reports the click as a page click event, an effect click and a tool exposure. The
 * view is also passed to the Sensors auto-track helper.
 */
package app.norteria;

import android.view.View;

import app.collage.edit.EffectReporter;
import app.download.task.AppUtils;
import app.news.UserActionHelper;
import app.topic.TopicTracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class ShareTrackClickListener implements View.OnClickListener {
    public final String topicId;
    public final VideoPagerItemView itemView;
    public final String topicTag;

    public ShareTrackClickListener(VideoPagerItemView videoPagerItemView, String tag, String id) {
        this.itemView = videoPagerItemView;
        this.topicTag = tag;
        this.topicId = id;
    }

    @Override
    public final void onClick(View view) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        String tag = this.topicTag;
        String id = this.topicId;
        AppMethodBeat.i(27868);
        String lang = videoPagerItemView.flowItem.lang;
        // A null item language is sent as an empty string. The type code is looked up from
        // TopicTracker by the same tag.
        AppUtils.navigateToTopicDetailChannel(null, tag, id, lang == null ? "" : lang, TopicTracker.INSTANCE.typeCodeOf(tag), null);
        // The tag doubles as the click-event name, so the page report and the navigation always
        // use the same value.
        videoPagerItemView.reportClickEvent(tag);
        UserActionHelper.reportEffectClick(videoPagerItemView.flowItem, 27);
        EffectReporter.INSTANCE.reportToolExposed(tag);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(27868);
    }
}
