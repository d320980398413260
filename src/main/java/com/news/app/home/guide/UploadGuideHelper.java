package com.news.app.home.guide;

import com.alnevia.NewsApplication;
import com.funnypuri.client.R;

import common.core.event.EventBus;

/**
 * Asks the home page for the upload guide over the shoot button while the user has published
 * little: up to three times, once a run.
 */
public final class UploadGuideHelper {
    private static boolean checked = false;

    public static void checkShow() {
        if (checked) {
            return;
        }
        checked = true;
        UploadGuideRecord record = UploadGuideRecord.getInstance();
        if (record.publishCount > 3 || record.shownCount >= 3) {
            return;
        }
        record.onShown();
        EventBus.get().with("upload_guide_popup_show")
                .post(new UploadGuideEvent(NewsApplication.getAppContext().getString(R.string.shoot_videos), 1000));
    }
}
