/*
 * Wraps one VAST ad: its ad JSON, a wrapper JSON, ad info, the SDK core and a timestamp taken at
 * construction, plus a media file list that starts empty. Preferred video MIME types come from the
 * ad JSON's vast_preferred_video_types string, with a fixed four-type list used when that gives
 * nothing. The completion percent is delegated to Utils.
 */
package com.applovin.impl.vast;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdInfo;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.MusicInfo2;
import com.applovin.impl.sdk.utils.Utils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class VastAd {
    /**
     * A fixed-size list from Arrays.asList, shared by every instance and returned as-is, so
     * callers can't add to it.
     */
    private static final List<String> defaultVideoTypes;

    static {
        AppMethodBeat.i(11438);
        defaultVideoTypes = Arrays.asList("video/mp4", "video/webm", "video/3gpp", "video/x-matroska");
        AppMethodBeat.o(11438);
    }

    private final SdkCore sdk;
    private final JSONObject adJson;
    private final JSONObject wrapperJson;
    private final AdInfo ad;

    /**
     * Public and non-final, so callers may replace or mutate it directly; both getters read
     * whichever list is current.
     */
    public List<MusicInfo2> mediaFiles;
    private final long creationTimeMillis;

    public VastAd(JSONObject adJson, JSONObject wrapperJson, AdInfo ad, SdkCore coreSdk) {
        AppMethodBeat.i(11407);
        this.sdk = coreSdk;
        this.adJson = adJson;
        this.wrapperJson = wrapperJson;
        this.ad = ad;
        this.mediaFiles = new ArrayList<>();
        // Wall-clock time, so it shifts if the device clock changes.
        this.creationTimeMillis = System.currentTimeMillis();
        AppMethodBeat.o(11407);
    }

    public int getMediaFileCount() {
        AppMethodBeat.i(11412);
        int length = mediaFiles.size();
        AppMethodBeat.o(11412);
        return length;
    }

    public List<MusicInfo2> getMediaFiles() {
        return mediaFiles;
    }

    public JSONObject getAdJson() {
        return adJson;
    }

    public JSONObject getWrapperJson() {
        return wrapperJson;
    }

    public AdInfo getAd() {
        return ad;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }

    public List<String> getPreferredVideoTypes() {
        AppMethodBeat.i(11428);
        List<String> exploded = CollectionUtils.explode(JsonUtils.getString(adJson, "vast_preferred_video_types", null));

        // An empty result from explode, whether from the key's value or from null when the key is
        // absent, selects the shared defaults.
        List<String> finalList = exploded.isEmpty() ? defaultVideoTypes : exploded;
        AppMethodBeat.o(11428);
        return finalList;
    }

    public int getVideoCompletionPercent() {
        AppMethodBeat.i(11434);
        int amount = Utils.getVideoCompletionPercent(adJson);
        AppMethodBeat.o(11434);
        return amount;
    }
}
