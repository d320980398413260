package com.ot.pubsub.token.cache;

import android.text.TextUtils;

import org.json.JSONObject;

/** A project's access token: the service's answer ("access_token", "expires_in" seconds), with the time it was issued. */
public class TokenEntry {
    public String token;
    public long issuedAt;
    public long expiresIn;
    /** The entry as it is kept on the device. */
    public String cacheKey;

    public static TokenEntry parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject json = new JSONObject(data);
        TokenEntry entry = new TokenEntry();
        entry.token = json.optString("access_token");
        entry.expiresIn = json.optLong("expires_in");
        entry.issuedAt = json.optLong("issued_at", System.currentTimeMillis());
        json.put("issued_at", entry.issuedAt);
        entry.cacheKey = json.toString();
        return entry;
    }
}
