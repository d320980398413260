package com.ot.pubsub.crypto;

import android.text.TextUtils;

import com.ot.pubsub.token.request.TokenRequester;
import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.SysPrefUtil;

import org.json.JSONObject;

/**
 * The key that gzipped messages are encrypted with and its id (sent as "pub_sid"), asked of the
 * publishing service and kept for a day.
 */
public final class ProjectConfig {
    private static final long KEEP_MILLIS = 24 * 60 * 60 * 1000L;
    private static final ProjectConfig INSTANCE = new ProjectConfig();

    public static ProjectConfig getInstance() {
        return INSTANCE;
    }

    /** {key, id}; both empty when the service could not be asked. */
    public synchronized String[] getProjectInfo() {
        String data = SysPrefUtil.getSecretKeyData();
        if (TextUtils.isEmpty(data) || System.currentTimeMillis() - SysPrefUtil.getLastSecretKeyTime() > KEEP_MILLIS) {
            String fetched = TokenRequester.requestSecretKey();
            if (!TextUtils.isEmpty(fetched)) {
                data = fetched;
                SysPrefUtil.setSecretKeyData(fetched);
                SysPrefUtil.setLastSecretKeyTime(System.currentTimeMillis());
            }
        }
        try {
            JSONObject json = new JSONObject(data);
            return new String[]{json.optString("key"), json.optString("sid")};
        } catch (Exception e) {
            Logger2.w("ProjectConfig", "no secret key: " + e);
            return new String[]{"", ""};
        }
    }
}
