/*
 * Converts a recommended-user API response into a list of TopicRecommendUserInfo by handing the
 * "users" array to JsonUtils2.jsonToList. When the body is empty or not valid JSON, it falls back
 * to the list from TraceHelper.newTracedList.
 */
package topic.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.trace.util.TraceHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import k1.w.c.c0;

import miui.common.log.LogRecorder;

import app.content.JsonUtils2;
import app.fetch.SimpleNetworkRequest;
import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendUserRequest extends SimpleNetworkRequest {
    public RecommendUserRequest(RecommendUserLoader.RecommendUserServiceLazy recommendUserServiceLazy, String str) {
        super(str);
    }

    @Override
    public Object convertData(Object obj) {
        AppMethodBeat.i(30200);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(30198);
        Intrinsics.checkNotNullParameter(apiResponse, "data");
        String str = apiResponse.data;
        List list = TraceHelper.newTracedList(30208);
        // Null or empty data skips parsing and keeps the fallback list.
        if (str == null || str.length() == 0) {
            AppMethodBeat.o(30208);
        } else {
            try {
                // If "users" is missing, optJSONArray returns null, and String.valueOf turns that
                // into the text "null" before jsonToList receives it.
                List users = JsonUtils2.jsonToList(String.valueOf(new JSONObject(str).optJSONArray("users")),
                        TopicRecommendUserInfo.class);
                Intrinsics.checkNotNullExpressionValue(users, "GsonUtil.jsonToList(json\u2026mendUserInfo::class.java)");
                list = users;
            } catch (JSONException e) {
                // A parse error is only logged, and the fallback list is returned.
                LogRecorder.d(6, "TopicRecommendUserParser", e.getMessage());
            }
            AppMethodBeat.o(30208);
        }
        List parse = c0.b(list);
        AppMethodBeat.o(30198);
        AppMethodBeat.o(30200);
        return parse;
    }
}
