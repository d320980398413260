/*
 * Holds an adapter's id and versions, written out as JSON by toJson.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the mediation SDK's adapter description sent with requests: id and versions. */
public class AdNetwork {
    private final int id;
    private final String adapterVersion;
    private final String sdkVersion;

    public AdNetwork(int id, String adapterVersion, String sdkVersion) {
        this.id = id;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("adapterv", adapterVersion);
            json.put("msdkv", sdkVersion);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
