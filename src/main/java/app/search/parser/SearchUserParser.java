/*
 * Turns one JSON object string describing a user into a FansInfo for the search user rows. A new
 * default FansInfo is built on every call and is returned unchanged for null or empty input.
 * Otherwise each known key is copied onto it with optInt, optLong or optString, so an absent key
 * falls back to 0 or an empty string instead of failing. Text that is not a JSON object is logged
 * and the default object is still returned, so callers never receive null.
 */
package app.search.parser;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.crypto.JsonParser;
import app.fans.FansInfo;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchUserParser implements JsonParser<FansInfo> {
    public FansInfo parse(String jsonStr) {
        AppMethodBeat.i(44430);
        FansInfo fansInfo = new FansInfo(0, null, 0, null, null, null, 0, null, 0, 0L, 0L, 0L, 0L, 0, 0, null, null, 0, 0, 524287);
        if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(44430);
            return fansInfo;
        }
        try {
            // Only this constructor can throw JSONException, since the opt methods do not; on that
            // path no field below is assigned.
            JSONObject obj = new JSONObject(jsonStr);
            fansInfo.relationId = obj.optInt("relationId");
            String userId = obj.optString("userId");
            // optString returns an empty string for a missing key, so these checks only uphold the
            // non-null property contract.
            Intrinsics.checkNotNullExpressionValue(userId, "obj.optString(\"userId\")");
            AppMethodBeat.i(41909);
            Intrinsics.checkNotNullParameter(userId, "<set-?>");
            fansInfo.userId = userId;
            AppMethodBeat.o(41909);
            fansInfo.type = obj.optInt("type");
            String nickName = obj.optString("nickName");
            Intrinsics.checkNotNullExpressionValue(nickName, "obj.optString(\"nickName\")");
            AppMethodBeat.i(41921);
            Intrinsics.checkNotNullParameter(nickName, "<set-?>");
            fansInfo.nickName = nickName;
            AppMethodBeat.o(41921);
            String icon = obj.optString("icon");
            Intrinsics.checkNotNullExpressionValue(icon, "obj.optString(\"icon\")");
            AppMethodBeat.i(41930);
            Intrinsics.checkNotNullParameter(icon, "<set-?>");
            fansInfo.icon = icon;
            AppMethodBeat.o(41930);
            String ppid = obj.optString("ppid");
            Intrinsics.checkNotNullExpressionValue(ppid, "obj.optString(\"ppid\")");
            AppMethodBeat.i(41937);
            Intrinsics.checkNotNullParameter(ppid, "<set-?>");
            fansInfo.ppid = ppid;
            AppMethodBeat.o(41937);
            fansInfo.gender = obj.optInt("gender");
            String intro = obj.optString("intro");
            Intrinsics.checkNotNullExpressionValue(intro, "obj.optString(\"intro\")");
            AppMethodBeat.i(41949);
            Intrinsics.checkNotNullParameter(intro, "<set-?>");
            fansInfo.intro = intro;
            AppMethodBeat.o(41949);
            // A missing followStatus defaults to 0, which the adapter shows as a visible "not
            // following" button; only an explicit -1 hides it.
            fansInfo.followStatus = obj.optInt("followStatus");
            // Counts are read as long, so values above the int range, such as 3000000000, still
            // fit.
            fansInfo.videoCount = obj.optLong("videoCount");
            fansInfo.followCount = obj.optLong("followCount");
            fansInfo.fansCount = obj.optLong("fansCount");
            fansInfo.likeCount = obj.optLong("likeCount");
            // The rank is read from the key originTotalRank; the adapter passes it to
            // AvatarUtil.bindAvatar together with topicWidgetUrl.
            fansInfo.userRank = obj.optInt("originTotalRank");
            fansInfo.badgeType = obj.optInt("badgeType");
            String topicWidgetUrl = obj.optString("topicWidgetUrl");
            Intrinsics.checkNotNullExpressionValue(topicWidgetUrl, "obj.optString(\"topicWidgetUrl\")");
            AppMethodBeat.i(41992);
            Intrinsics.checkNotNullParameter(topicWidgetUrl, "<set-?>");
            fansInfo.topicWidgetUrl = topicWidgetUrl;
            AppMethodBeat.o(41992);
            String topicLink = obj.optString("topicLink");
            Intrinsics.checkNotNullExpressionValue(topicLink, "obj.optString(\"topicLink\")");
            AppMethodBeat.i(41996);
            Intrinsics.checkNotNullParameter(topicLink, "<set-?>");
            fansInfo.topicLink = topicLink;
            AppMethodBeat.o(41996);
            fansInfo.identity = obj.optInt("identity");
            fansInfo.level = obj.optInt("level");
        } catch (JSONException e) {
            // The error is logged and not rethrown, so parsing failures surface only as default
            // field values.
            LogRecorder.e(6, "SearchUserParser", "parse", e);
        }
        AppMethodBeat.o(44430);
        return fansInfo;
    }
}
