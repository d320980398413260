package app.melrafen.support;

/**
 * The clicked ad as the jump tasks see it; built once from MelraFenInfoBean and not changed after
 * (it goes to the jump's loading screen with its start).
 */
public class AdInfo2 implements java.io.Serializable {
    public final String landingPageUrl;
    public final String downloadPackageName;
    public final String deeplink;
    public final String dspName;
    public final long adId;
    public final int targetType;
    public final String tagID;
    public final String ex;

    public AdInfo2(Builder builder, Object unused) {
        landingPageUrl = builder.landingPageUrl;
        downloadPackageName = builder.downloadPackageName;
        deeplink = builder.deeplink;
        dspName = builder.dspName;
        adId = builder.adId;
        targetType = builder.targetType;
        tagID = builder.tagID;
        ex = builder.ex;
    }

    public static class Builder {
        public String landingPageUrl;
        public String downloadPackageName;
        public String deeplink;
        public String dspName;
        public long adId;
        public int targetType;
        public String tagID;
        public String ex;
    }
}
