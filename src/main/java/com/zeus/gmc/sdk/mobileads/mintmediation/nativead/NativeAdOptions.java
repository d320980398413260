package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * A class to control the structure of the requested and returned native ads. Use an
 * {@link NativeAdOptions.Builder} to create an instance of this class. This
 * class is immutable.
 */
public class NativeAdOptions {

    /**
     * The Media aspect ratio is unknown.
     */
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    /**
     * Any aspect ratio. (default)
     */
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    /**
     * A wider than high aspect ratio, or landscape orientation
     */
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;
    /**
     * A higher than wide aspect ratio, or portrait orientation.
     */
    public static final int NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3;
    /**
     * A equal or square aspect ratio.
     */
    public static final int NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;
    /**
     * Place AdChoices icon in the top-right corner. (default)
     */
    public static final int ADCHOICES_TOP_RIGHT = 1;
    /**
     * Place AdChoices icon in the top-left corner.
     */
    public static final int ADCHOICES_TOP_LEFT = 0;
    /**
     * Place AdChoices icon in the bottom-right corner.
     */
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    /**
     * Place AdChoices icon in the bottom-left corner.
     */
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    private final List<String> adCategory;
    private List<String> neighboringContentUrls;
    private float maxVideoDurationSecond;
    private int adChoicesPlacement;
    private int mediaAspectRatio;
    private String contentUrl;

    /**
     * Builder fields changed after build() do not reach this instance. The lists, however, are the
     * caller's own objects, so editing them afterwards does.
     */
    private NativeAdOptions(Builder builder) {
        this.neighboringContentUrls = Builder.getNeighboringContentUrls2(builder);
        this.maxVideoDurationSecond = Builder.getMaxVideoDurationSecond2(builder);
        this.adChoicesPlacement = Builder.getAdChoicesPlacement2(builder);
        this.mediaAspectRatio = Builder.getMediaAspectRatio2(builder);
        this.contentUrl = Builder.getContentUrl2(builder);
        this.adCategory = Builder.getAdCategory2(builder);
    }

    /**
     * Returns a new {@link Builder} to construct a {@link NativeAdOptions}.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    // <editor-fold desc="getter methods">
    public List<String> getNeighboringContentUrls() {
        // The stored list itself, or null when the builder never set one.
        return this.neighboringContentUrls;
    }

    public float getMaxVideoDurationSecond() {
        return maxVideoDurationSecond;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    public String getContentUrl() {
        return contentUrl;
    }
    // </editor-fold>

    @Retention(RetentionPolicy.SOURCE)
    public @interface NativeMediaAspectRatio {
    }

    /**
     * A source-only marker with no value list, so it does not restrict which ints are accepted.
     * The same holds for NativeMediaAspectRatio, and the setters check nothing either.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdChoicesPlacement {
    }

    /**
     * The stored list itself, or null when the builder never set one.
     */
    public List<String> getAdCategory() {
        return adCategory;
    }

    /**
     * Builder class for constructing {@link NativeAdOptions}
     */
    public static final class Builder {
        private List<String> neighboringContentUrls;
        /**
         * 0 when never set. No range is checked, so zero or negative values pass through
         * unchanged.
         */
        private float maxVideoDurationSecond;
        /**
         * Set explicitly because ADCHOICES_TOP_LEFT is 0, so the int default would place the icon
         * top-left instead of the documented top-right.
         */
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        /**
         * Set explicitly because 0 is NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN, not the documented ANY
         * default.
         */
        private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_ANY;
        private String contentUrl;
        private List<String> adCategory;

        /**
         * Construction.
         */
        public Builder() {
        }

        // <editor-fold desc="setter methods">

        /**
         * Sets a {@link List} of String URLs for additional destinations
         *
         * @param neighboringContentUrls String representing URL to be set as additional destinations.
         * @return Builder.
         */
        public Builder setNeighboringContentUrls(List<String> neighboringContentUrls) {
            this.neighboringContentUrls = neighboringContentUrls;
            return this;
        }

        /**
         * Sets the max video duration in seconds.
         *
         * @param maxVideoDurationSecond Set value of max video duration seconds.
         * @return Builder.
         */
        public Builder setMaxVideoDurationSecond(float maxVideoDurationSecond) {
            this.maxVideoDurationSecond = maxVideoDurationSecond;
            return this;
        }

        /**
         * Sets which corner to place AdChoices overlay view.
         *
         * @param adChoicesPlacement AdChoices corner placement.
         * @return Builder.
         */
        public Builder setAdChoicesPlacement(@AdChoicesPlacement int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        /**
         * Sets the aspect ratio preference for media returned by the adapter.
         *
         * @param mediaAspectRatio new value of media aspect ratio listed in {@link NativeMediaAspectRatio}.
         * @return Builder.
         */
        public Builder setMediaAspectRatio(@NativeMediaAspectRatio int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        /**
         * Sets the URL for the contents of the page on which the ad will be displayed.
         *
         * @param contentUrl URL for the contents of the page on which the ad will be displayed.
         * @return Builder.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        // </editor-fold>

        /**
         * set ad category.
         *
         * @param adCategory Ad's category.
         * @return Builder.
         */
        public Builder setAdCategory(List<String> adCategory) {
            this.adCategory = adCategory;
            return this;
        }

        // <editor-fold desc="getter methods">
        public static List getNeighboringContentUrls2(Builder builder) {
            return builder.neighboringContentUrls;
        }

        public static float getMaxVideoDurationSecond2(Builder builder) {
            return builder.maxVideoDurationSecond;
        }

        public static int getAdChoicesPlacement2(Builder builder) {
            return builder.adChoicesPlacement;
        }

        public static int getMediaAspectRatio2(Builder builder) {
            return builder.mediaAspectRatio;
        }

        public static String getContentUrl2(Builder builder) {
            return builder.contentUrl;
        }

        public static List getAdCategory2(Builder builder) {
            return builder.adCategory;
        }
        // </editor-fold>

        /**
         * Build a {@link NativeAdOptions}.
         *
         * @return {@link NativeAdOptions}.
         */
        public final NativeAdOptions build() {
            // Each call makes a new instance from the current builder state, so one builder can
            // produce several differing options objects.
            return new NativeAdOptions(this);
        }
    }
}
