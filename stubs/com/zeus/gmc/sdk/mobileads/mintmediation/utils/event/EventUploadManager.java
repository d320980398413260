// Stand-in for the Mint mediation ad SDK's event uploader (an ad network, not served by the
// registry). It sends nothing; events are dropped.
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.event;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;

import org.json.JSONObject;

public class EventUploadManager {
    private static final EventUploadManager INSTANCE = new EventUploadManager();

    public static EventUploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** The configuration's report settings: with nothing sent, none apply. */
    public void updateReportSettings(Configurations configurations) {
    }

    public void uploadEvent(int eventId, JSONObject data) {
    }
}
