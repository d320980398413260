/*
 * Holds everything needed to show one native ad (text, image and icon references, video data,
 * price, category and routing ids) as plain mutable fields, each with its own getter and setter.
 * No setter checks or converts its value, so each field keeps exactly what was last set. Object
 * fields stay null and numeric ones stay 0 or false until they are set. setExtras is the only
 * setter with logic: it merges into a map it already holds instead of replacing it. Nothing here
 * is synchronized, so sharing one instance across threads needs outside locking.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Map;

/**
 * Information about the ad need to be shown.
 */
public class AdInfo {
    private String adCoverImageUrl;
    private String adIconUrl;
    /**
     * The icon can come as a URL string, this Uri or the Drawable below; each has its own field
     * and none is filled in from another.
     */
    private Uri adIconUri;
    private Drawable adIconDrawable;
    private String title;
    private String desc;
    private boolean videoAd;
    /**
     * Set apart from videoAd, so nothing here keeps the two consistent.
     */
    private int videoDuration;
    private double starRating;
    private String callToActionText;
    /**
     * Stays null until the first setExtras call, which adopts the given map itself.
     */
    private Map<String, String> extras;
    /**
     * The ad network's own ad object, kept as Object so any source's type fits; callers must cast
     * it to the type they expect.
     */
    private Object adObject;
    private int type;
    private MediaController mediaController;
    /**
     * Kept as text, so no numeric parsing or rounding happens in this class.
     */
    private String adPrice;
    private String sponsored;
    private String categoryName;
    private String warning;
    private String domain;
    private String filePath;
    private int mediationId;
    private String adId;
    private int orderNum;
    private String pid;
    // <editor-fold desc="construction and getter/setter methods">
    public AdInfo() {
    }

    public String getAdCoverImageUrl() {
        return adCoverImageUrl;
    }

    public void setAdCoverImageUrl(String adCoverImageUrl) {
        this.adCoverImageUrl = adCoverImageUrl;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public Uri getAdIconUri() {
        return adIconUri;
    }

    public void setAdIconUri(Uri adIconUri) {
        this.adIconUri = adIconUri;
    }

    public Drawable getAdIconDrawable() {
        return adIconDrawable;
    }

    public void setAdIconDrawable(Drawable adIconDrawable) {
        this.adIconDrawable = adIconDrawable;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public void setVideoAd(boolean videoAd) {
        this.videoAd = videoAd;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public double getStarRating() {
        return starRating;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    /**
     * Returns the held map itself, not a copy, so changes a caller makes through it show up in
     * this ad.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        // The first call stores the caller's map by reference, so later calls write their entries
        // into that same map; passing null here leaves extras null, and the next call adopts its
        // map in the same way.
        if (null == this.extras) {
            this.extras = extras;
        } else {
            // Later maps are merged, and their keys win over equal keys already held: {a=1}
            // followed by {a=2, b=3} gives {a=2, b=3}. Under the Map.putAll contract, a null
            // argument at this point throws NullPointerException.
            this.extras.putAll(extras);
        }
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    public String getAdPrice() {
        return adPrice;
    }

    public void setAdPrice(String adPrice) {
        this.adPrice = adPrice;
    }

    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    /**
     * Ad category.
     *
     * @return Ad category.
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Set ad category.
     *
     * @param categoryName ad category to be set;
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    // </editor-fold>

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /** The local file of a downloaded video creative, when there is one. */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The id of the ad network that served the ad (2, 18, 23 …). */
    public int getMediationId() {
        return mediationId;
    }

    public void setMediationId(int mediationId) {
        this.mediationId = mediationId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /** The placement id the ad was loaded for. */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
