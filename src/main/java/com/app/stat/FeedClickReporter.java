package com.app.stat;

import com.alnevia.data.beans.ZalsaViaItem;

import app.report.ReportEvent;

/**
 * Reports a click in the comment list of a feed item: the item, the comment level (1 for the
 * first-level list, 2 for replies), the comment and what was clicked.
 */
public final class FeedClickReporter {
    private FeedClickReporter() {
    }

    public static void reportClick(ZalsaViaItem item, int commentLevel, String commentId, String clickType) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_comment_item";
        builder.putCommonParam("docid", item.docId == null ? "" : item.docId);
        builder.putCommonParam("cpid", item.cpId == null ? "" : item.cpId);
        builder.putCommonParam("comment_level", String.valueOf(commentLevel));
        builder.putCommonParam("comment_id", commentId == null ? "" : commentId);
        builder.putCommonParam("click_type", clickType == null ? "" : clickType);
        builder.enableSensors().build().send();
    }
}
