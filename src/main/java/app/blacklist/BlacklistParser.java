/*
 * Request for the blacklist endpoint that turns the response body into a list of BlacklistInfo
 * rows. processResult2 reads ApiResponse.data as a JSON object, walks its "result" array and
 * builds one row for each object entry. It returns an empty list when the body is empty, is not a
 * JSON object, or has no result array.
 */
package app.blacklist;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import app.fetch.SimpleNetworkRequest;
import app.model.ApiResponse;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BlacklistParser extends SimpleNetworkRequest {
    @Override
    public Object processResult2(Object obj) {
        AppMethodBeat.i(42062);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(42058);
        String str = apiResponse.data;
        AppMethodBeat.i(42102);
        ArrayList arrayList = new ArrayList();
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(42102);
        } else {
            try {
                JSONArray optJSONArray = new JSONObject(str).optJSONArray("result");
                // A missing or non-array "result" gives null here, so the length is 0 and the list
                // stays empty.
                int length = optJSONArray == null ? 0 : optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, and the loop continues with
                    // the next entry.
                    if (optJSONObject == null) {
                        continue;
                    }
                    // The row starts with all defaults, so identityType and blacklistStatus, which
                    // the loop does not read, stay 0.
                    BlacklistInfo blacklistInfo = new BlacklistInfo(0, null, null, null, null, 0, null, 0, 0L, 0L, 0L, 0L, 0, 0, 0, 32767);
                    // optInt and optLong return 0 for a missing key, and optString returns an
                    // empty string, so no field is set to null.
                    blacklistInfo.relationId = optJSONObject.optInt("relationId");
                    String optString = optJSONObject.optString("userId");
                    AppMethodBeat.i(42036);
                    blacklistInfo.userId = optString;
                    AppMethodBeat.o(42036);
                    String optString2 = optJSONObject.optString("nickName");
                    AppMethodBeat.i(42040);
                    blacklistInfo.nickName = optString2;
                    AppMethodBeat.o(42040);
                    String optString3 = optJSONObject.optString("icon");
                    AppMethodBeat.i(42047);
                    blacklistInfo.icon = optString3;
                    AppMethodBeat.o(42047);
                    String optString4 = optJSONObject.optString("ppid");
                    AppMethodBeat.i(42054);
                    blacklistInfo.ppid = optString4;
                    AppMethodBeat.o(42054);
                    blacklistInfo.gender = optJSONObject.optInt("gender");
                    String optString5 = optJSONObject.optString("intro");
                    AppMethodBeat.i(42066);
                    blacklistInfo.intro = optString5;
                    AppMethodBeat.o(42066);
                    blacklistInfo.followStatus = optJSONObject.optInt("followStatus");
                    blacklistInfo.videoCount = optJSONObject.optLong("videoCount");
                    blacklistInfo.followCount = optJSONObject.optLong("followCount");
                    blacklistInfo.fansCount = optJSONObject.optLong("fansCount");
                    blacklistInfo.likeCount = optJSONObject.optLong("likeCount");
                    blacklistInfo.originTotalRank = optJSONObject.optInt("originTotalRank");
                    arrayList.add(blacklistInfo);
                }
            } catch (JSONException e) {
                LogRecorder.d(6, "BlacklistParser", e.getMessage());
            }
            AppMethodBeat.o(42102);
        }
        AppMethodBeat.o(42058);
        AppMethodBeat.o(42062);
        return arrayList;
    }

    public BlacklistParser(BlacklistViewModel.DataCenterHolder dataCenterHolder, String str) {
        // Only the path reaches the base request; the holder argument is not kept.
        super(str);
    }
}
