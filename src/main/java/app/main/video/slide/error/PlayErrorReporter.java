/*
 * Sends one video_error_show event when a page shows its play-error image.
 */
package app.main.video.slide.error;

import com.alnevia.data.beans.ZalsaViaItem;

import core.common.report.event.EventReport;

/**
 * Reports that a page showed its play-error image.
 */
public final class PlayErrorReporter {
    private PlayErrorReporter() {
    }

    public static void reportShow(ZalsaViaItem item, String message) {
        // A null item or message is sent as an empty string, so both fields are always present.
        new EventReport().name("video_error_show")
                .put("docid", item != null ? item.docId : "")
                .put("error_msg", message != null ? message : "")
                .send();
    }
}
