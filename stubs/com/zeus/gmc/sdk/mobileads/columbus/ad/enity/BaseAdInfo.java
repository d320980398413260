package com.zeus.gmc.sdk.mobileads.columbus.ad.enity;

import org.json.JSONObject;

/**
 * Stand-in for the Columbus ad network SDK's ad as its server answers it (the SDK is not served by
 * any registry): texts, pictures, where a click lands and the jump control that comes with it.
 */
public class BaseAdInfo {
    private final JSONObject json;

    public BaseAdInfo(JSONObject json) {
        this.json = json;
    }

    public long getId() {
        return json.optLong("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getBody() {
        return json.optString("body");
    }

    public String getCallToAction() {
        return json.optString("callToAction");
    }

    public String getImageUrl() {
        return json.optString("imageUrl");
    }

    public String getIconUrl() {
        return json.optString("iconUrl");
    }

    public String getLandingPageUrl() {
        return json.optString("landingPageUrl");
    }

    public int getTargetType() {
        return json.optInt("targetType", 1);
    }

    public JSONObject getMelraFenControl() {
        return json.optJSONObject("jumpControl");
    }

    public String getPackageName() {
        return json.optString("packageName", null);
    }

    public String getDspName() {
        return json.optString("dspName", null);
    }

    public String getEx() {
        return json.optString("ex", null);
    }
}
