package app.ads;

import android.text.TextUtils;

import app.trace.util.TraceHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;

import java.util.Objects;

/**
 * A copy of an AdInfo plus a list position. Equality uses the position alone.
 */
public class WrappedAdInfo extends AdInfo {
    public int position;
    public int unitCount;
    public int sourceTag;
    public String extraInfo;
    /** Which feed insert this ad was shown as (counted by the slide ad loader). */
    public int showIndex;
    /** The fallback video picked for the ad. */
    public String videoUrl;
    /** The order in which the ad was inserted into the feed. */
    public int insertSeq;

    /**
     * Fields are set from the getters of adInfo, which is not kept. A null adInfo throws here.
     */
    public WrappedAdInfo(AdInfo adInfo, int position) {
        super();
        // Every return path closes AppMethodBeat.i with AppMethodBeat.o under the same id, so the
        // trace timings stay paired.
        AppMethodBeat.i(51018);
        this.setTitle(adInfo.getTitle());
        this.setCallToActionText(adInfo.getCallToActionText());
        this.setDesc(adInfo.getDesc());
        this.setFilePath(adInfo.getFilePath());
        this.setMediaController(adInfo.getMediaController());
        this.setMediationId(adInfo.getMediationId());
        this.setStarRating(adInfo.getStarRating());
        this.setAdIconUrl(adInfo.getAdIconUrl());
        this.setAdIconUri(adInfo.getAdIconUri());
        this.setAdIconDrawable(adInfo.getAdIconDrawable());
        this.setAdId(adInfo.getAdId());
        this.setVideoDuration(adInfo.getVideoDuration());
        this.setOrderNum(adInfo.getOrderNum());
        this.setVideoAd(adInfo.isVideoAd());
        this.setAdObject(adInfo.getAdObject());
        this.setAdCoverImageUrl(adInfo.getAdCoverImageUrl());
        this.setPid(adInfo.getPid());
        this.position = position;
        // A NativeAd source is kept only to bind views and destroy it (registerNativeAdView).
        if (adInfo instanceof com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd) {
            this.sdkAd = (com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd) adInfo;
        }
        AppMethodBeat.o(51018);
    }

    public boolean isRenderable() {
        AppMethodBeat.i(51041);
        // Mediation 18 is renderable only with a file path for video or a cover image URL
        // otherwise. Ids 2 and 23 are always renderable, and any other id never is.
        if (this.getMediationId() == 18) {
            if (this.isVideoAd()) {
                boolean z = !TextUtils.isEmpty(this.getFilePath());
                AppMethodBeat.o(51041);
                return z;
            } else {
                boolean z = !TextUtils.isEmpty(this.getAdCoverImageUrl());
                AppMethodBeat.o(51041);
                return z;
            }
        } else if (this.getMediationId() == 2) {
            AppMethodBeat.o(51041);
            return true;
        } else if (this.getMediationId() == 23) {
            AppMethodBeat.o(51041);
            return true;
        } else {
            AppMethodBeat.o(51041);
            return false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(51044);
        // Only the position is compared, so two different ads at the same position are equal.
        if (!(obj instanceof WrappedAdInfo)) {
            AppMethodBeat.o(51044);
            return false;
        }
        WrappedAdInfo o = (WrappedAdInfo) obj;
        boolean z = this.position == o.position;
        AppMethodBeat.o(51044);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(51046);
        int result = Objects.hash(this.position);
        AppMethodBeat.o(51046);
        return result;
    }

    @Override
    public String toString() {
        // Null fields are appended as the text "null".
        String result = TraceHelper.newStringBuilderAppend(51022, "video: ").append(this.getAdId()).append(", path:").append(this.getFilePath()).append(", mediationId: ").append(this.getMediationId()).append(", title: ").append(this.getTitle()).append(", orderNum: ").append(this.getOrderNum()).toString();
        AppMethodBeat.o(51022);
        return result;
    }
    /** The background track picked for a picture ad: its extra info, which the ad's player plays. */
    public String getMusicUrl() {
        return extraInfo;
    }

    public void setMusicUrl(String musicUrl) {
        this.extraInfo = musicUrl;
    }

    /** The key a fallback track or video is picked by: the ad id, so one ad always gets the same one. */
    public String getKey() {
        return getAdId();
    }

    /** The SDK native ad this copy was made from, when it was one; null otherwise. */
    public com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd sdkAd;

    /** Binds the ad's asset views through the SDK ad this copy was made from. */
    public void registerNativeAdView(com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView nativeAdView) {
        if (sdkAd != null) {
            sdkAd.registerNativeAdView(nativeAdView);
        }
    }

    /** Destroys the SDK native ad this copy was made from. */
    public void destroy() {
        if (sdkAd != null) {
            sdkAd.destroy();
        }
    }
}
