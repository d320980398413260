/*
 * Holds one parsed ad as plain data: a sequence number, a title and an AdContent with media files,
 * URLs, resources, tracking entries and an empty extras type. No class here has behavior, and
 * every field is public and mutable.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.b;

import java.util.List;

public class VastAd {
    public int sequence;
    public String adTitle;
    public AdContent content;

    public static class AdContent {
        public String title;
        public String adText;
        /**
         * Lists are never initialized here, so they stay null until they are filled, and readers
         * must check for null.
         */
        public List<AdMediaFile> mediaFiles;
        public AdUrls urls;
        public AdResources resources;
        public List<TrackingEvents> events;
        public AdExtra extras;

        public static class AdExtra {

        }

        public static class AdResources {
            public String kind;
            public List<String> paths;
            public List<String> clicks;
        }

        public static class AdUrls {
            public String category;
            public List<String> values;
        }

        public static class AdMediaFile {
            public String deliveryType;
            public String mimeType;
            public String url;
            public String apiFramework;
            public int width;
            public int height;
            public float bitrate;
            public float minBitrate;
            public float maxBitrate;
            public float scaleWidth;
            public float scaleHeight;
            public float duration;
        }
    }
}
