/*
 * Handles the submit click of the dislike dialog. With at least one item checked, it joins the ids
 * of the checked items into a reason string and hands it to ReportCache for the listener's host.
 * It then shows a success toast, notifies the disliked video's item listener and ends the report.
 * With nothing checked it only closes the dialog, and the dialog is dismissed on both paths.
 */
package com.mi.globalTrendNews.dislike;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.video.norteria.VideoPagerItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.trend.app.dislike.DislikeItem;
import core.trend.app.dislike.DislikeManager;
import core.trend.app.report.ReportCache;
import core.trend.app.report.ReportContext;
import core.trend.app.video.slide.VideoItemHolder;

public class DislikeManager$7 implements View.OnClickListener {
    public final DislikeManager manager;
    public final DislikeManager.ReportListener listener;

    public DislikeManager$7(DislikeManager dislikeManager, DislikeManager.ReportListener reportListener) {
        this.manager = dislikeManager;
        this.listener = reportListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.manager.checkedCount > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            // The separator rule relies on checkedCount matching the number of checked items.
            // Example: with checked ids 3 and 7, where 7 is Other and otherText is spam, the loop
            // appends 3 and a semicolon, then 7, then the colon and spam, giving 3;7:spam.
            for (int i2 = 0; i2 < this.manager.items.size(); i2++) {
                DislikeItem dislikeItem = (DislikeItem) this.manager.items.get(i2);
                if (dislikeItem.checked) {
                    stringBuilder.append(dislikeItem.id);
                    i++;
                    if (this.manager.checkedCount > 1 && i != this.manager.checkedCount) {
                        stringBuilder.append(";");
                    }
                    if ("Other".equalsIgnoreCase(dislikeItem.name) && !TextUtils.isEmpty(this.manager.otherText)) {
                        stringBuilder.append(":");
                        stringBuilder.append(this.manager.otherText);
                    }
                }
            }
            String reason = stringBuilder.toString();
            if (this.listener != null) {
                // The listener must be a ReportContext or this cast throws. Its host keys the
                // ReportCache entries and receives onReportFinished.
                ReportContext reportContext = (ReportContext) this.listener;
                ReportCache.beginReport(reportContext.host);
                ReportCache.saveReason(reportContext.host, reason);
                Context context = reportContext.context;
                Toast.makeText(context, context.getString(R.string.dislike_report_success), Toast.LENGTH_SHORT).show();
                // When the host has a registered dislike callback, that callback is a
                // VideoItemHolder. Its pager item view's listener, if set, gets onItemDisliked
                // with that view's news item.
                if (ReportCache.getDislikeCallback(reportContext.host) != null) {
                    VideoItemHolder itemHolder = (VideoItemHolder) ReportCache.getDislikeCallback(reportContext.host);
                    if (VideoPagerItemView.getItemListener(itemHolder.pagerItemView) != null) {
                        VideoPagerItemView.getItemListener(itemHolder.pagerItemView).onItemDisliked(VideoPagerItemView.getNewsItem(itemHolder.pagerItemView));
                    }
                }
                reportContext.host.onReportFinished();
            } else {
                DislikeManager dislikeManager = this.manager;
            }
            this.manager.dialog.dismiss();
        } else {
            DislikeManager dislikeManager2 = this.manager;
            dislikeManager2.dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
