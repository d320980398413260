package com.news.app.home.guide;

import b.b.a.A;

/** How often the user has published and seen the upload guide. */
public class UploadGuideRecord {
    private static final UploadGuideRecord INSTANCE = new UploadGuideRecord();

    public int publishCount = A.a("upload_guide_publish_count", 0);
    public int shownCount = A.a("upload_guide_shown_count", 0);

    public static UploadGuideRecord getInstance() {
        return INSTANCE;
    }

    public void onPublished() {
        publishCount++;
        A.b("upload_guide_publish_count", publishCount);
    }

    public void onShown() {
        shownCount++;
        A.b("upload_guide_shown_count", shownCount);
    }
}
