/*
 * Carries one clicked ad's landing page, promoted package, deep link, DSP name, ad id, target
 * type, jump control JSON and two further strings, all fixed once built. Callers fill a Builder
 * with chained setters, each of which returns the builder, and then call build. build copies every
 * builder field into a new bean, so the builder can be changed and built again without touching
 * beans already made.
 */
package com.zeus.gmc.sdk.mobileads.columbus.adjumper.common;

import org.json.JSONObject;

/**
 * What AdJumper needs to know about a clicked ad: where it lands, which app it promotes and the
 * jump control sent with it.
 */
public class MelraFenInfoBean {
    private final String landingPageUrl;
    private final String downloadPackageName;
    private final String deeplink;
    private final String dspName;
    private final long adId;
    private final int targetType;
    /**
     * Holds the same JSONObject that was given to the builder. The bean keeps that reference, so
     * changing the object later changes what getMelraFenControl returns.
     */
    private final JSONObject melraFenControl;
    private final String tagID;
    private final String ex;

    /**
     * Private, so a bean is only made through Builder.build, which reads the builder's fields at
     * that moment.
     */
    private MelraFenInfoBean(Builder builder) {
        landingPageUrl = builder.landingPageUrl;
        downloadPackageName = builder.downloadPackageName;
        deeplink = builder.deeplink;
        dspName = builder.dspName;
        adId = builder.adId;
        targetType = builder.targetType;
        melraFenControl = builder.melraFenControl;
        tagID = builder.tagID;
        ex = builder.ex;
    }

    public String getLandingPageUrl() { return landingPageUrl; }
    public String getDownloadPackageName() { return downloadPackageName; }
    public String getDeeplink() { return deeplink; }
    public String getDspName() { return dspName; }
    public long getAdId() { return adId; }
    public int getTargetType() { return targetType; }
    public JSONObject getMelraFenControl() { return melraFenControl; }
    public String getTagID() { return tagID; }
    public String getEx() { return ex; }

    public static class Builder {
        private String landingPageUrl;
        private String downloadPackageName;
        private String deeplink;
        private String dspName;
        /**
         * When left unset, adId and targetType are 0 and every reference field is null.
         */
        private long adId;
        private int targetType;
        private JSONObject melraFenControl;
        private String tagID;
        private String ex;

        public Builder setLandingPageUrl(String v) { landingPageUrl = v; return this; }
        public Builder setDownloadPackageName(String v) { downloadPackageName = v; return this; }
        public Builder setDeeplink(String v) { deeplink = v; return this; }
        public Builder setDspName(String v) { dspName = v; return this; }
        public Builder setAdId(long v) { adId = v; return this; }
        public Builder setTargetType(int v) { targetType = v; return this; }
        public Builder setMelraFenControl(JSONObject v) { melraFenControl = v; return this; }
        public Builder setTagID(String v) { tagID = v; return this; }
        public Builder setEx(String v) { ex = v; return this; }

        public MelraFenInfoBean build() { return new MelraFenInfoBean(this); }
    }
}
