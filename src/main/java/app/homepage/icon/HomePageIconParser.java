/*
 * Turns a cached home-page icon response into a HomePageIconModel. The request URL and cache key
 * go to CachedRequest. processResult2 reads the response's JSON string and fills an IconModel from
 * its "icon" object and a status from the top level. If the input is empty or cannot be parsed,
 * the default-constructed model is returned instead of an exception.
 */
package app.homepage.icon;

import app.fetch.CachedRequest;
import app.model.ApiResponse;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.icon.HomePageIconModel;
import com.alnevia.homepage.icon.IconModel;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomePageIconParser extends CachedRequest {
    public HomePageIconParser(IconLoader.IconRequestFactory iconRequestFactory, String requestUrl, String cacheKey) {
        super(requestUrl, cacheKey);
    }

    @Override
    public Object processResult2(Object o) {
        AppMethodBeat.i(41028);
        ApiResponse response = (ApiResponse) o;
        AppMethodBeat.i(41025);
        Intrinsics.checkNotNullParameter(response, "data");
        String data = response.data;
        AppMethodBeat.i(41030);
        HomePageIconModel homePageIconModel = new HomePageIconModel(null, 0, 3);
        // A null or empty payload skips parsing, and the caller gets the model exactly as its
        // constructor built it.
        if (data == null || data.length() == 0) {
            AppMethodBeat.o(41030);
        } else {
            try {
                // Only this constructor can throw JSONException here. When it does, neither icon
                // nor status is assigned.
                JSONObject jSONObject = new JSONObject(data);
                JSONObject optJSONObject = jSONObject.optJSONObject("icon");
                IconModel iconModel = new IconModel(null, null, null, 7);
                // If the "icon" object is absent, all three fields stay null. If the object is
                // present, optString yields "" for any missing key rather than null.
                iconModel.imageUrl = optJSONObject != null ? optJSONObject.optString("dynamicImgUrl") : null;
                iconModel.title = optJSONObject != null ? optJSONObject.optString("title") : null;
                iconModel.link = optJSONObject != null ? optJSONObject.optString("jumpUrl") : null;
                homePageIconModel.icon = iconModel;
                // A response without "status" is treated as status 1.
                homePageIconModel.status = jSONObject.optInt("status", 1);
            } catch (JSONException e) {
                LogRecorder.d(6, "HomePageIconParser", e.getMessage());
            }
            AppMethodBeat.o(41030);
        }
        AppMethodBeat.o(41025);
        AppMethodBeat.o(41028);
        return homePageIconModel;
    }
}
