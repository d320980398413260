/*
 * Opens the share sheet for the current topic when it has a share URL. It fills a ShareInfo with
 * the URL, the cover icon and a title, and turns it into a share config through ShareHelper. It
 * then shows a ShareItemsChooser bound to the topic and reports a "share" click. A null topic, or
 * a null or empty share URL, produces no sheet.
 */
package app.topic.detail2;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.follow.UserInfo;
import app.share.ShareHelper;
import app.share.ShareItemsChooser;
import app.topic.detail.TopicClickReporter;
import app.trace.util.TracedHelpers;

import java.util.Map;

public final class ShareClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        AppMethodBeat.i(40178);
        AppMethodBeat.i(40077);
        Topic topic = activity.topic;
        String userName = null;
        String shareUrl = topic != null ? topic.shareUrl : null;
        if (shareUrl == null || shareUrl.length() == 0) {
            AppMethodBeat.o(40077);
        } else {
            // Created with empty defaults; only url, videoCover, title and isTopic are set below.
            ShareInfo shareInfo = new ShareInfo(null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, null, false, null, 2097151);
            Topic topic2 = activity.topic;
            shareInfo.url = topic2 != null ? topic2.shareUrl : null;
            shareInfo.videoCover = topic2 != null ? topic2.iconUrl : null;
            if (activity.isDuetTopic) {
                // Duet topics are titled after the author when one is known
                UserInfo author;
                String authorName;
                if (topic2 != null && (author = topic2.extra) != null) {
                    authorName = author.nickname;
                } else {
                    authorName = null;
                }
                String title;
                // A null or empty nickname falls back to the plain "duet" title. Otherwise the
                // nickname is joined with "'s video" through appendTwoStrings.
                if (authorName == null || authorName.length() == 0) {
                    title = "duet";
                } else {
                    StringBuilder sb = new StringBuilder();
                    Topic topic3 = activity.topic;
                    if (topic3 != null) {
                        UserInfo userInfo = topic3.extra;
                        if (userInfo != null) {
                            userName = userInfo.nickname;
                        }
                    }
                    title = TracedHelpers.appendTwoStrings(sb, userName, "'s video");
                }
                shareInfo.title = title;
            } else {
                // Non-duet topics use the topic name, which stays null when the topic is absent.
                shareInfo.title = topic2 != null ? topic2.name : null;
            }
            shareInfo.isTopic = true;
            Map<String, String> buildShareConfig = ShareHelper.buildShareConfig(activity, shareInfo);
            Topic topic4 = activity.topic;
            AppMethodBeat.i(32356);
            int layoutType = ShareItemsChooser.DEFAULT_TYPE;
            AppMethodBeat.i(32345);
            // The chooser gets the topic directly, in addition to the config built from shareInfo.
            ShareItemsChooser chooser = new ShareItemsChooser();
            chooser.topic = topic4;
            AppMethodBeat.o(32345);
            AppMethodBeat.o(32356);
            chooser.show(activity.getSupportFragmentManager(), buildShareConfig);
            TopicClickReporter.INSTANCE.reportClick(activity.topic, "share");
            // Both branches close the inner trace before the outer one is closed below.
            AppMethodBeat.o(40077);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40178);
    }

    public ShareClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
