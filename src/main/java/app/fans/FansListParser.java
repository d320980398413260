/*
 * Turns a fans-list JSON response into an ArrayList of FansInfo, one per element of its "list"
 * array. Each element starts as an all-default record, and then every field is overwritten from
 * the element. The loader's url and pageType are fixed in the constructor and returned by getUrl
 * and getPageType. request passes straight through to RemoteDataLoader.
 */
package app.fans;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.RemoteDataLoader;
import app.data.loader.Callback;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FansListParser extends RemoteDataLoader {
    /**
     * The constructor replaces this empty default.
     */
    public String url = "";
    public int pageType = 1;

    static {
        AppMethodBeat.i(41893);
        AppMethodBeat.o(41893);
    }

    @Override
    public Object parse(String originalResponse) {
        AppMethodBeat.i(41875);
        AppMethodBeat.i(41871);
        AppMethodBeat.i(41912);
        ArrayList fansInfoList = new ArrayList();
        // A null or empty response returns an empty list without parsing.
        if (TextUtils.isEmpty(originalResponse)) {
            AppMethodBeat.o(41912);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(originalResponse);
                // getJSONArray throws JSONException when "list" is missing or is not an array. The
                // exception lands in the catch, and an empty list is returned.
                JSONArray userRelations = jsonObject.getJSONArray("list");
                int length = userRelations.length();

                for (int index = 0; index < length; ++index) {
                    // An element that is not an object throws here and ends the loop, but the
                    // records already added are kept. For example, a bad third element returns the
                    // first two.
                    JSONObject obj = userRelations.getJSONObject(index);
                    FansInfo fansInfo = new FansInfo(0, null, 0, null, null,
                            null, 0, null, 0, 0L, 0L, 0L, 0L, 0, 0,
                            null, null, 0, 0,
                            524287);
                    // The opt getters do not throw on a missing key: optInt and optLong give 0 and
                    // optString gives "". So a missing followStatus reads as 0 and shows as not
                    // following.
                    fansInfo.relationId = obj.optInt("relationId");
                    String value = obj.optString("userId");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"userId\")");
                    AppMethodBeat.i(41909);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.userId = value;
                    AppMethodBeat.o(41909);
                    fansInfo.type = obj.optInt("type");
                    value = obj.optString("nickName");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"nickName\")");
                    AppMethodBeat.i(41921);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.nickName = value;
                    AppMethodBeat.o(41921);
                    value = obj.optString("icon");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"icon\")");
                    AppMethodBeat.i(41930);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.icon = value;
                    AppMethodBeat.o(41930);
                    value = obj.optString("ppid");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"ppid\")");
                    AppMethodBeat.i(41937);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.ppid = value;
                    AppMethodBeat.o(41937);
                    fansInfo.gender = obj.optInt("gender");
                    value = obj.optString("intro");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"intro\")");
                    AppMethodBeat.i(41949);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.intro = value;
                    AppMethodBeat.o(41949);
                    fansInfo.followStatus = obj.optInt("followStatus");
                    fansInfo.videoCount = obj.optLong("videoCount");
                    fansInfo.followCount = obj.optLong("followCount");
                    fansInfo.fansCount = obj.optLong("fansCount");
                    fansInfo.likeCount = obj.optLong("likeCount");
                    // The rank is read from originTotalRank, not from a userRank key.
                    fansInfo.userRank = obj.optInt("originTotalRank");
                    fansInfo.badgeType = obj.optInt("badgeType");
                    value = obj.optString("topicWidgetUrl");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"topicWidgetUrl\")");
                    AppMethodBeat.i(41992);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.topicWidgetUrl = value;
                    AppMethodBeat.o(41992);
                    value = obj.optString("topicLink");
                    Intrinsics.checkNotNullExpressionValue(value, "obj.optString(\"topicLink\")");
                    AppMethodBeat.i(41996);
                    Intrinsics.checkNotNullParameter(value, "<set-?>");
                    fansInfo.topicLink = value;
                    AppMethodBeat.o(41996);
                    fansInfo.identity = obj.optInt("identity");
                    fansInfo.level = obj.optInt("level");
                    fansInfoList.add(fansInfo);
                }
            } catch (JSONException exception) {
                // The exception is logged and not rethrown, so parse still returns whatever was
                // parsed before the failure.
                LogRecorder.d(6, "MsgCenterListParser", exception.getMessage());
            }
            AppMethodBeat.o(41912);
        }
        AppMethodBeat.o(41871);
        AppMethodBeat.o(41875);
        return fansInfoList;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void request(Map params, Callback callback) {
        AppMethodBeat.i(41885);
        super.request(params, callback);
        AppMethodBeat.o(41885);
    }

    @Override
    public int getPageType() {
        return this.pageType;
    }

    /**
     * Throws on a null url.
     */
    public FansListParser(String url, int pageType) {
        super();
        Intrinsics.checkNotNullParameter(url, "url");
        AppMethodBeat.i(41890);
        this.url = url;
        this.pageType = pageType;
        AppMethodBeat.o(41890);
    }
}
