/*
 * Reports recommendation impressions once per activity, on the first scroll that finds the
 * impression view on screen. On each scroll it returns early if the activity's isActive flag is
 * set. Otherwise it tests whether impView is visible, and if so it sends one imp_publish_recommend
 * event for each item in the recommend adapter and sets isActive, so later scrolls do nothing.
 * That flag on the activity is the shared state that limits reporting to one round.
 */
package app.popup;

import android.graphics.Rect;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.R;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;
import com.alnevia.view.CustomScrollView;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

public final class ImpressionScrollListener implements CustomScrollView.ScrollListener {
    public final ShareAndUploadActivity activity;

    public ImpressionScrollListener(ShareAndUploadActivity shareAndUploadActivity) {
        this.activity = shareAndUploadActivity;
    }

    @Override // com.alnevia.view.CustomScrollView.ScrollListener
    public void onScrolled() {
        AppMethodBeat.i(34134);
        ShareAndUploadActivity activity = this.activity;
        // isActive becomes true only after a round of reports, so once it is set every later
        // scroll returns here.
        if (activity.isActive) {
            AppMethodBeat.o(34134);
            return;
        }
        View findViewCached = activity.findViewCached(R.id.impView);
        // A missing view leaves isActive false, so the check runs again on the next scroll.
        if (findViewCached != null) {
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            int screenWidth = AppUtilsKt.getScreenWidth(NewsApplication.ApplicationContextHolder.getContext());
            int screenHeight = AppUtilsKt.getScreenHeight(NewsApplication.ApplicationContextHolder.getContext());
            // getLocalVisibleRect returns true when some part of the view is visible. If the view
            // is off screen, nothing is reported and the flag stays false.
            if (findViewCached.getLocalVisibleRect(new Rect(0, 0, screenWidth, screenHeight))) {
                AppMethodBeat.i(34291);
                AppMethodBeat.i(34257);
                // Report one impression event per recommended template, positions starting at 1
                List<VideoGarviRoBean> data = this.activity.getRecommendAdapter().data;
                for (int index = 0; index < data.size(); index++) {
                    VideoGarviRoBean bean = data.get(index);
                    HashMap map = TraceHelper.newHashMapTraced(24832, 24832);
                    // Position is the 1-based index as a string: for three items the events carry
                    // "1", "2" and "3".
                    String position = String.valueOf(index + 1);
                    AppMethodBeat.i(24841);
                    map.put("position", position);
                    AppMethodBeat.o(24841);
                    // content_template carries the bean's key.
                    String template = bean.getKey();
                    AppMethodBeat.i(24841);
                    map.put("content_template", template);
                    AppMethodBeat.o(24841);
                    AppMethodBeat.i(24848);
                    // The wrapper's reportEnabled value is read again for each event and passed
                    // into that ReportEvent.
                    boolean reportFlag = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(24848);
                    AppMethodBeat.i(25261);
                    ReportEvent event = new ReportEvent("imp_publish_recommend", map, null, null, null, null, null, null,
                            false, false, true, reportFlag, false, false);
                    // instant is cleared on each event before report is called.
                    event.instant = false;
                    AppMethodBeat.o(25261);
                    event.report();
                }
                AppMethodBeat.o(34257);
                AppMethodBeat.o(34291);
                // Set after the loop, so an empty adapter list still marks the impressions as
                // done.
                this.activity.isActive = true;
            }
        }
        AppMethodBeat.o(34134);
    }
}
