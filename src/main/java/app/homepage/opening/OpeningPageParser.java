/*
 * Turns the JSON body of a network response into a list of OpeningPage records. It reads the
 * openingPages array and maps each object's fields, filling in defaults for missing ones. When a
 * page carries a video JSON string, the author, follow status and play URL come from it, along
 * with its first image. Parse failures are logged and not thrown, so a list is returned every
 * time, possibly empty or holding only the pages read before the failure.
 */
package app.homepage.opening;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.model.ApiResponse;
import app.fetch.SimpleNetworkRequest;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpeningPageParser extends SimpleNetworkRequest {
    public OpeningPageParser(String url) {
        super(url);
    }

    @Override
    public java.lang.Object processResult2(java.lang.Object data) {
        ApiResponse apiResponse;
        java.lang.Object result;
        AppMethodBeat.i(40847);
        apiResponse = (ApiResponse) data;
        AppMethodBeat.i(40845);
        Intrinsics.checkNotNullParameter(apiResponse, "data");
        String json = apiResponse.data;
        String tag = "OpeningPageParser";
        ArrayList newArrayList = TraceHelper.newArrayList(40846);
        // Null or empty data skips parsing and returns the empty list.
        if (json != null && json.length() != 0) {
            try {
                JSONArray pagesArray = new JSONObject(json).optJSONArray("openingPages");
                // A missing openingPages array counts as zero pages.
                int length = pagesArray != null ? pagesArray.length() : 0;
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject2 = pagesArray.optJSONObject(i);
                    OpeningPage openingPage = new OpeningPage();
                    openingPage.adId = optJSONObject2.optLong("id");
                    openingPage.title = optJSONObject2.optString("title");
                    openingPage.imageUrl = optJSONObject2.optString("imageUrl");
                    openingPage.url = optJSONObject2.optString("url");
                    // Missing keys fall back to pattern 1 and switchTime 3000; id, form and
                    // adSetting fall back to 0, and string fields to "".
                    openingPage.pattern = optJSONObject2.optInt("pattern", 1);
                    openingPage.form = optJSONObject2.optInt("form");
                    openingPage.switchTime = optJSONObject2.optInt("switchTime", 3000);
                    openingPage.adSetting = optJSONObject2.optInt("adSetting");
                    openingPage.adButtonText = optJSONObject2.optString("adButtonText");
                    openingPage.adClickLink = optJSONObject2.optString("adClickLink");
                    openingPage.adTrackLink = optJSONObject2.optString("adTrackLink");
                    long optLong = optJSONObject2.optLong("highestExpose");
                    long optLong2 = optJSONObject2.optLong("highestClick");
                    // A value of 0 or below, or a missing one, becomes 100. Example: highestExpose
                    // 0 gives showLimit 100, and highestExpose 5 gives 5.
                    openingPage.showLimit = optLong > 0 ? optLong : 100;
                    openingPage.clickLimit = optLong2 > 0 ? optLong2 : 100;
                    String optString = optJSONObject2.optString("video");
                    // A missing or empty video value leaves the page as a plain image page.
                    if (!TextUtils.isEmpty(optString)) {
                        openingPage.videoInfoJson = optString;
                        JSONObject jSONObject;
                        // A page whose video text is malformed is left out; the later pages are
                        // still read.
                        try {
                            jSONObject = new JSONObject(optString);
                        } catch (JSONException e2) {
                            LogRecorder.d(6, tag, e2.getMessage());
                            continue;
                        }
                        openingPage.userId = jSONObject.optString("userId");
                        String str4 = "imgs";
                        openingPage.followStatus = jSONObject.optInt("followStatus");
                        openingPage.videoUrl = jSONObject.optString("playUrl");
                        JSONArray optJSONArray = jSONObject.optJSONArray(str4);
                        if (optJSONArray != null && optJSONArray.length() > 0) {
                            // The first imgs entry replaces the top-level imageUrl; an absent or
                            // empty imgs array keeps it.
                            openingPage.imageUrl = optJSONArray.getString(0);
                        }
                    }
                    newArrayList.add(openingPage);
                }
            } catch (JSONException e) {
                LogRecorder.d(6, tag, e.getMessage());
            }
            AppMethodBeat.o(40846);
        } else {
            AppMethodBeat.o(40846);
        }
        // The cast is only checked; the same list object is returned.
        result = TypeIntrinsics.asMutableList(newArrayList);
        AppMethodBeat.o(40845);
        AppMethodBeat.o(40847);
        return result;
    }
}
