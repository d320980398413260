/*
 * Turns a banner API response into a TopicBanner and decides what gets cached. convertData parses
 * the "banners" array into TopicBannerItem entries, isValidResult accepts every result, and
 * saveResult writes the raw body to HttpCache.DEFAULT only when that array is present. A banner
 * status of 1 means the array existed, even if it was empty.
 */
package topic.loader;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicBanner;
import com.alnevia.topic.model.data.TopicBannerItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import app.fetch.CachedRequest;
import app.metrics.cache.HttpCache;
import app.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BannerRequest extends CachedRequest {
    /**
     * bannerServiceLazy is not kept; the two strings go straight to CachedRequest.
     */
    public BannerRequest(TopicBannerLoader.BannerServiceLazy bannerServiceLazy, String str, String str2) {
        super(str, str2);
    }

    @Override
    public Object convertData(Object obj) {
        AppMethodBeat.i(30192);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(30188);
        Intrinsics.checkNotNullParameter(apiResponse, "data");
        String str = apiResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "data.data");
        AppMethodBeat.i(30159);
        Intrinsics.checkNotNullParameter(str, "data");
        ArrayList<TopicBannerItem> list = new ArrayList<>();
        // list is shared with banner, so items added in the loop appear in the returned banner.
        TopicBanner banner = new TopicBanner(0, list);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray array = new JSONObject(str).optJSONArray("banners");
                if (array != null) {
                    // The status becomes 1 as soon as the array exists. For example,
                    // {"banners":[]} gives status 1 with no items, while {} keeps status 0.
                    banner.status = 1;
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.optJSONObject(i);
                        // Each item starts from constructor defaults. The five fields below are
                        // then overwritten from the element, with "" or 0 for absent keys.
                        TopicBannerItem item = new TopicBannerItem(0L, null, null, null, null, 31);
                        item.id = object.optLong("id");
                        item.title = object.optString("title");
                        item.coverUrl = object.optString("coverUrl");
                        item.jumpUrl = object.optString("jumpUrl");
                        item.contentLanguage = object.optString("contentLanguage");
                        list.add(item);
                    }
                }
            } catch (JSONException e) {
                LogRecorder.d(6, "TopicBannerListParser", e.getMessage());
            }
        }
        AppMethodBeat.o(30159);
        AppMethodBeat.o(30188);
        AppMethodBeat.o(30192);
        return banner;
    }

    @Override
    public void saveResult(Object obj) throws JSONException {
        AppMethodBeat.i(30203);
        saveResult((ApiResponse) obj);
        AppMethodBeat.o(30203);
    }

    @Override
    public boolean isValidResult(Object obj) {
        AppMethodBeat.i(30197);
        AppMethodBeat.o(30197);
        return true;
    }

    @Override
    public void saveResult(ApiResponse apiResponse) throws JSONException {
        AppMethodBeat.i(30201);
        Intrinsics.checkNotNullParameter(apiResponse, "data");
        String str = apiResponse.data;
        // Caches only a non-empty body that has a "banners" array, keyed by cacheId() and stamped
        // with the current time. A body that is not valid JSON throws JSONException to the caller
        // instead.
        if (!(str == null || str.length() == 0) && new JSONObject(apiResponse.data).optJSONArray("banners") != null) {
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            HttpCache.DEFAULT.put(cacheId(), System.currentTimeMillis(), apiResponse.data);
        }
        AppMethodBeat.o(30201);
    }
}
