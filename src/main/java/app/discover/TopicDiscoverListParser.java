/*
 * Turns a cached request's response into a list of discovery topics. parseResponse reads the
 * response's data string and takes the "topics" array from its JSON object. It runs each element
 * through TopicDiscoverParser and keeps only results whose name is non-empty. A null, empty or
 * unparseable body still returns the list made before parsing, with no topics appended.
 */
package app.discover;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.topic.parser.TopicDiscoverParser;
import app.util.AppUtilsKt;
import common.download.task.AppUtils;
import app.fetch.CachedRequest;
import app.model.ApiResponse;
import app.trace.util.TraceHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicDiscoverListParser extends CachedRequest {
    public TopicDiscoverListParser(DiscoverRepository repository, String str, String str2) {
        super(str, str2);
    }

    @Override
    public Object parseResponse(Object obj) {
        AppMethodBeat.i(30276);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(30273);
        Intrinsics.checkNotNullParameter(apiResponse, "data");
        String str = apiResponse.data;
        ArrayList newArrayListTraced;
        // A null body takes the else branch and returns a list made by newArrayListTraced without
        // any parsing.
        if (str != null) {
            newArrayListTraced = TraceHelper.newArrayListChecked(30165, str, "data");
            // An empty body is returned as the freshly made list, without trying to parse it as
            // JSON.
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(30165);
            } else {
                try {
                    // A missing or non-array "topics" entry makes optJSONArray return null, so
                    // nothing is added.
                    JSONArray optJSONArray = new JSONObject(str).optJSONArray("topics");
                    if (optJSONArray != null) {
                        TopicDiscoverParser topicDiscoverParser = new TopicDiscoverParser();
                        Iterable<Integer> untilRange = AppUtilsKt.untilRange(0, optJSONArray.length());
                        ArrayList<JSONObject> arrayList = new ArrayList<>(AppUtils.collectionSizeOrDefault(untilRange, 10));
                        for (Integer nextInt : untilRange) {
                            // getJSONObject throws JSONException for any element that is not an
                            // object, which abandons the whole array.
                            arrayList.add(optJSONArray.getJSONObject(nextInt));
                        }
                        ArrayList arrayList2 = new ArrayList(AppUtils.collectionSizeOrDefault(arrayList, 10));
                        for (JSONObject jSONObject : arrayList) {
                            String jSONObject2 = jSONObject.toString();
                            Intrinsics.checkNotNullExpressionValue(jSONObject2, "it.toString()");
                            // Each element is serialised back to text because the parser's parse
                            // method is handed a string here, not a JSONObject.
                            arrayList2.add(topicDiscoverParser.parse(jSONObject2));
                        }
                        // Keep only topics that have a name
                        for (Object obj2 : arrayList2) {
                            if (!TextUtils.isEmpty(((TopicDiscovery) obj2).name)) {
                                newArrayListTraced.add(obj2);
                            }
                        }
                    }
                } catch (JSONException e) {
                    LogRecorder.e(6, "TopicDiscoverListParser", "parse", e);
                }
                AppMethodBeat.o(30165);
            }
            AppMethodBeat.o(30273);
        } else {
            newArrayListTraced = TraceHelper.newArrayListTraced(30273);
        }
        AppMethodBeat.o(30276);
        return newArrayListTraced;
    }
}
