/*
 * Loads pages of videos from followed accounts. loadFollowList stores the tab and sends docId and
 * type through the base loader's network call, and parse turns the response body into a list of
 * feed items. Each parsed item gets a fixed layout, its index in the page, a trace id shared by
 * the whole page, and a channel binding whose sub-channel depends on the tab stored by the latest
 * loadFollowList call. An empty body or a missing "list" gives an empty list. Malformed JSON gives
 * whatever items were parsed before the error.
 */
package app.follow;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.util.AppUtilsKt;
import app.solvirex.SolviRexManager;
import app.data.loader.RemoteDataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowVideoListLoader extends RemoteDataLoader {
    public String followChannelId;
    /**
     * This is the tab of the most recent loadFollowList call, and parse reads it. Results
     * therefore depend on which request was issued last.
     */
    public int sourceType;

    static {
        AppMethodBeat.i(42963);
        AppMethodBeat.o(42963);
    }

    public FollowVideoListLoader(String followChannelId) {
        Intrinsics.checkNotNullParameter(followChannelId, "followChannelId");
        AppMethodBeat.i(42960);
        this.followChannelId = followChannelId;
        AppMethodBeat.o(42960);
    }

    @Override
    public Object parse(String response) {
        AppMethodBeat.i(42943);
        AppMethodBeat.i(42940);
        ArrayList arrayList = new ArrayList();
        if (TextUtils.isEmpty(response)) {
            AppMethodBeat.o(42940);
            AppMethodBeat.o(42943);
            return arrayList;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            JSONArray optJSONArray = jSONObject.optJSONArray("list");
            if (optJSONArray == null) {
                AppMethodBeat.o(42940);
                AppMethodBeat.o(42943);
                return arrayList;
            }
            // The page's trace id comes from "traceId" inside the "extra" field. If it is empty, a
            // random hex id is used, so every item in the page still shares one id.
            String jsonString = SolviRexManager.getJsonString(jSONObject.optString("extra"), "traceId");
            if (TextUtils.isEmpty(jsonString)) {
                jsonString = AppUtilsKt.randomHexId();
            }
            int length = optJSONArray.length();
            for (int index = 0; index < length; index++) {
                // Items that fail to parse come back null and are skipped.
                BaseFlowItem item = SolviRexManager.parseItem(optJSONArray.optJSONObject(index).toString(), "");
                if (item != null) {
                    item.layout = -98;
                    // The index counts every array entry, including skipped ones, so positions can
                    // have gaps: if entry 1 fails, the items get 0 and 2.
                    item.innerPos = index;
                    item.traceId = jsonString;
                    String channelId = this.followChannelId;
                    FollowUtils.Companion companion = FollowUtils.Companion;
                    int sourceType = this.sourceType;
                    Objects.requireNonNull(companion);
                    String subChannel = "following";
                    // Tab 1 binds the item to "ssss_friend_only"; tab 0 and every other value keep
                    // "following".
                    if (sourceType != 0 && sourceType == 1) {
                        subChannel = "ssss_friend_only";
                    }
                    item.bindChannel(channelId, subChannel);
                    arrayList.add(item);
                }
            }
        } catch (JSONException e2) {
            // The exception is logged and swallowed; items added before it are still returned.
            LogRecorder.d(6, "BaseDataParser", e2.getMessage());
        }
        AppMethodBeat.o(42940);
        AppMethodBeat.o(42943);
        return arrayList;
    }

    @Override
    public String getTag() {
        return "FollowVideoListLoader";
    }

    @Override
    public String getUrl() {
        return "/puri/v1/user/follow/video/list";
    }

    @Override
    public int getSources() {
        return 36;
    }

    /**
     * Requests the page of followed users' videos that comes after docId (empty for the first
     * page). tab picks the sub-channel the items are bound to: 1 is friends only, anything else
     * is following.
     */
    public final void loadFollowList(String docId, int tab, Callback<BaseFlowItem> callback) {
        // The tab is stored before the request is sent so that parse can pick the matching
        // sub-channel for the response.
        this.sourceType = tab;
        HashMap<String, String> params = new HashMap<>();
        params.put("docId", docId);
        params.put("type", String.valueOf(tab));
        loadFromNet(params, callback);
    }
}
