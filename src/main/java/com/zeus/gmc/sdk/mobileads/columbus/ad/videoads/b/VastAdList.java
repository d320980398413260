/*
 * Models a VAST document as nested data: a version and ad system, then a list of ad items. Each
 * item has an inline block carrying advertiser text, error and impression URLs, pricing, sources,
 * verification entries and creatives. The classes hold only fields and no logic, so whatever fills
 * them decides each value. Unset objects and lists stay null, and unset numbers stay 0.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.b;

import java.util.List;

public class VastAdList {
    public String version; //VAST版本
    public String adSystem;
    public List<VastAdItem> ads; //多个VAST广告链

    static public class VastAdItem {
        public String itemTitle;
        /**
         * Holds one inline block per item and is null until it is set.
         */
        public VastInline inLine;

        static public class VastInline {
            public VastAdTitleInfo adSystemInfo;
            public String advertiser;
            public String description;
            public String survey;
            public String errorUrl;
            /**
             * This is a single string, so each inline block can hold only one impression URL.
             */
            public String impression;
            public VastPricing pricing;
            public List<VastAdSource> creatives;
            public List<VastTrackingContainer> verificationList;
            /**
             * Typed as VastCreative, so each entry carries a sequence id, an index, a linear
             * creative and key/value extension fields.
             */
            public List<VastCreative> extensions;

            static public class VastAdTitleInfo {
                public String text;
                public String lang;
            }

            static public class VastPricing {
                private String amount;
                private String currency;
            }

            static public class VastAdSource {
                public String sourceName;
                public String uri;
            }

            static public class VastTrackingContainer {
                public VastTrackingItem trackingItem;

                static public class VastTrackingItem {
                    public String item;
                }

            }

            static public class VastCreative {
                public String sequenceId;
                /**
                 * Defaults to 0 when not set, so a real index of 0 cannot be told apart from a
                 * missing one.
                 */
                public int index;
                public VastLinearCreative linear;
                public VastCreativeExtensions creativeExtensions;

                static public class VastLinearCreative {
                    ;
                    public String linearDescription;
                    /**
                     * Kept as text, unlike VastMediaFile.mediaDuration, which is a float, so a
                     * caller that needs a number must parse it.
                     */
                    public String linearDuration;
                    /**
                     * Entries are VastMediaFile objects, and each one describes one playable file
                     * with its size, bitrates and URL.
                     */
                    public List<VastMediaFile> mediaTrackingEvents;
                    public VastVideoClicks videoClicks;
                    /**
                     * Reuses TrackingEvents, the same event/URL pair type used by
                     * VastAd.AdContent.events.
                     */
                    public List<TrackingEvents> trackingList;
                    public VastTrackingUrls iconUrls;
                    public VastLinearExtras linearExtras;

                    static public class VastTrackingUrls {
                        public String name;
                        public List<String> urls;
                    }

                    static public class VastMediaFile {
                        public String apiFramework;
                        public String deliveryType;
                        public String mimeType;
                        public float bitrate;
                        public float minBitrate;
                        public float maxBitrate;
                        public float mediaDuration;
                        public float scaleWidth;
                        public float scaleHeight;
                        public int width;
                        public int height;
                        public String url;
                    }

                    static public class VastVideoClicks {
                        /**
                         * clickThrough holds a single URL, while clickTracking and customClicks
                         * hold lists of URLs.
                         */
                        public String clickThrough;
                        public List<String> clickTracking;
                        public List<String> customClicks;
                    }

                    static public class VastLinearExtras {

                    }
                }

                static public class VastCreativeExtensions {
                    public List<VastExtensionField> items;

                    static public class VastExtensionField {
                        /**
                         * Every field is a free string; format and fieldType have no enforced set
                         * of values.
                         */
                        public String key;
                        public String value;
                        public String format;
                        public String fieldName;
                        public String fieldType;
                        public String fieldText;
                    }
                }
            }
        }
    }
}
