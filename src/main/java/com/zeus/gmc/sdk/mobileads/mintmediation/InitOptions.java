/*
 * Collects start-up settings (an app key, host URL, channel, default content URLs and the ad types
 * to preload) through a chained Builder. Calling build passes them to a private constructor, which
 * copies each reference into an InitOptions that exposes them only through getters. Any setting
 * that is never given stays null.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.Arrays;
import java.util.List;

public class InitOptions {
    private String appKey;
    private String channel;
    private String hostUrl;
    private List<String> defaultContentUrls;
    private List<MintAds.PRELOAD_AD_TYPE> preloadAdTypes;

    /**
     * Copies references only, so the lists here are the same objects the Builder holds.
     */
    private InitOptions(Builder builder) {
        AppMethodBeat.i(64536);
        appKey = builder.appKey;
        hostUrl = builder.hostUrl;
        channel = builder.channel;
        defaultContentUrls = builder.defaultContentUrls;
        preloadAdTypes = builder.preloadAdTypes;
        AppMethodBeat.o(64536);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public List<String> getDefaultContentUrls() {
        return defaultContentUrls;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public List<MintAds.PRELOAD_AD_TYPE> getPreloadAdTypes() {
        return preloadAdTypes;
    }

    public static class Builder {
        // app key
        private String appKey;

        // SDK Host URL
        private String hostUrl;

        // channel
        private String channel;

        // default content urls
        private List<String> defaultContentUrls;

        // ad types to be preloaded
        private List<MintAds.PRELOAD_AD_TYPE> preloadAdTypes;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder hostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * The list is stored as passed, so later changes made by the caller show through
         * getDefaultContentUrls.
         */
        public Builder defaultContentUrls(List<String> defaultContentUrls) {
            this.defaultContentUrls = defaultContentUrls;
            return this;
        }

        /**
         * Each call replaces any earlier list instead of adding to it, and a call with no
         * arguments leaves an empty list.
         */
        public Builder preloadAdTypes(MintAds.PRELOAD_AD_TYPE... preloadAdTypes) {
            this.preloadAdTypes = TraceHelper.newArrayList(64130);
            this.preloadAdTypes.addAll(Arrays.asList(preloadAdTypes));
            AppMethodBeat.o(64130);
            return this;
        }

        /**
         * Each call makes a new InitOptions from the current fields, yet instances built from one
         * Builder share the same list objects.
         */
        public InitOptions build() {
            AppMethodBeat.i(64135);
            InitOptions options = new InitOptions(this);
            AppMethodBeat.o(64135);
            return options;
        }
    }
}
