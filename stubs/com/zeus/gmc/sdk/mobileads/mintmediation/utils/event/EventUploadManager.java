// Stand-in for the Mint mediation ad SDK's event uploader (an ad network, not served by the
// registry). It sends nothing; events are dropped.
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.event;

import org.json.JSONObject;

public class EventUploadManager {
    private static final EventUploadManager INSTANCE = new EventUploadManager();

    public static EventUploadManager getInstance() {
        return INSTANCE;
    }

    public void uploadEvent(int eventId, JSONObject data) {
    }
}
