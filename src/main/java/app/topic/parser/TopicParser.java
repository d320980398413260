/*
 * Fills an existing Topic from a JSON string through parseInto on the static Companion instance.
 * parseInto reads flat fields with org.json's opt getters, collects the "demos" array into a
 * string list, and passes that list together with topic.demos to k1.s.f_2.C. It also builds a
 * UserInfo from the nested "user" object. Missing keys fall back to opt defaults ("" for strings,
 * 0 for numbers, false or the stated default), so a sparse payload still writes every plain field.
 * Nothing is returned, and parse errors are only logged.
 */
package app.topic.parser;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;

import app.crypto.JsonParser;
import app.download.task.AppUtils;
import app.follow.UserInfo;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import k1.s.l;
import kotlin.jvm.internal.Intrinsics;
import k1.w.c.f_2;
import k1.z.d;
import k1.z.e;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsonParser<Topic>, but all of the parsing shown lives in Companion.parseInto, which
 * is reached through the Companion field.
 */
public final class TopicParser implements JsonParser<Topic> {
    /**
     * Created once in the static initializer below, which passes null for the constructor's f_2
     * argument; the constructor ignores that argument.
     */
    public static final Companion Companion;

    public static final class Companion {
        public Companion(f_2 marker) {
        }

        /**
         * Mutates topic in place. An empty data string returns at once and leaves topic exactly as
         * it was passed.
         */
        public final void parseInto(Topic topic, String str) {
            AppMethodBeat.i(30179);
            Intrinsics.checkNotNullParameter(topic, "topic");
            Intrinsics.checkNotNullParameter(str, "data");
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(30179);
                return;
            }
            try {
                // Only this constructor can throw JSONException here, because every later read
                // uses an opt getter. Malformed input therefore reaches the catch before any Topic
                // field is written.
                JSONObject jSONObject = new JSONObject(str);
                // optString yields "" for an absent key, so each string field is overwritten with
                // "" rather than left alone.
                String optString = jSONObject.optString("key");
                Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"key\")");
                AppMethodBeat.i(30092);
                Intrinsics.checkNotNullParameter(optString, "<set-?>");
                topic.key = optString;
                AppMethodBeat.o(30092);
                String optString2 = jSONObject.optString("name");
                Intrinsics.checkNotNullExpressionValue(optString2, "jsonObject.optString(\"name\")");
                AppMethodBeat.i(30097);
                Intrinsics.checkNotNullParameter(optString2, "<set-?>");
                topic.name = optString2;
                AppMethodBeat.o(30097);
                String optString3 = jSONObject.optString("desc");
                Intrinsics.checkNotNullExpressionValue(optString3, "jsonObject.optString(\"desc\")");
                AppMethodBeat.i(30099);
                Intrinsics.checkNotNullParameter(optString3, "<set-?>");
                topic.description = optString3;
                AppMethodBeat.o(30099);
                // optInt gives 0 when "type" is missing or cannot be read as a number.
                topic.type = jSONObject.optInt("type");
                String optString4 = jSONObject.optString("icon");
                Intrinsics.checkNotNullExpressionValue(optString4, "jsonObject.optString(\"icon\")");
                AppMethodBeat.i(30106);
                Intrinsics.checkNotNullParameter(optString4, "<set-?>");
                topic.iconUrl = optString4;
                AppMethodBeat.o(30106);
                String optString5 = jSONObject.optString("shareUrl");
                Intrinsics.checkNotNullExpressionValue(optString5, "jsonObject.optString(\"shareUrl\")");
                AppMethodBeat.i(30114);
                Intrinsics.checkNotNullParameter(optString5, "<set-?>");
                topic.shareUrl = optString5;
                AppMethodBeat.o(30114);
                String optString6 = jSONObject.optString("deepLink");
                Intrinsics.checkNotNullExpressionValue(optString6, "jsonObject.optString(\"deepLink\")");
                AppMethodBeat.i(30119);
                Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                topic.deepLink = optString6;
                AppMethodBeat.o(30119);
                optString6 = jSONObject.optString("originalUrl");
                Intrinsics.checkNotNullExpressionValue(optString6, "jsonObject.optString(\"originalUrl\")");
                AppMethodBeat.i(30130);
                Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                topic.originalMusicDownloadUrl = optString6;
                AppMethodBeat.o(30130);
                optString6 = jSONObject.optString("effects");
                Intrinsics.checkNotNullExpressionValue(optString6, "jsonObject.optString(\"effects\")");
                AppMethodBeat.i(30134);
                Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                topic.effectKeys = optString6;
                AppMethodBeat.o(30134);
                // The default is false, so pinned is cleared whenever this key is absent from the
                // payload.
                topic.pinned = jSONObject.optBoolean("valnoLioFlag", false);
                // The demos list is touched only when the array is present; a missing "demos" key
                // leaves topic.demos as it was.
                JSONArray optJSONArray = jSONObject.optJSONArray("demos");
                if (optJSONArray != null) {
                    // Walks the indices 0 until length and adds optString of each one, so the
                    // string list keeps the array's order and size.
                    d untilRange = AppUtilsKt.untilRange(0, optJSONArray.length());
                    // The initial capacity comes from AppUtils.collectionSizeOrDefault with 10 as
                    // the fallback; it affects allocation only.
                    ArrayList arrayList = new ArrayList<>(AppUtils.collectionSizeOrDefault(untilRange, 10));
                    Iterator it = untilRange.iterator();
                    while (((e) it).c) {
                        arrayList.add(optJSONArray.optString(((l) it).a()));
                    }
                    k1.s.f_2.C(arrayList, topic.demos);
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("user");
                if (optJSONObject != null) {
                    // Constructed with placeholder arguments and a trailing int. Only userId,
                    // nickname, ppid, icon and followStatus are then set from the JSON.
                    UserInfo userInfo = new UserInfo(null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134217727);
                    optString6 = optJSONObject.optString("userId");
                    Intrinsics.checkNotNullExpressionValue(optString6, "optString(\"userId\")");
                    userInfo.setUserId(optString6);
                    // A user without a userId is dropped entirely. topic.extra keeps its previous
                    // value, and the remaining user fields are never read.
                    if (!TextUtils.isEmpty(userInfo.userId)) {
                        optString6 = optJSONObject.optString("nickName");
                        Intrinsics.checkNotNullExpressionValue(optString6, "optString(\"nickName\")");
                        AppMethodBeat.i(42958);
                        Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                        userInfo.nickname = optString6;
                        AppMethodBeat.o(42958);
                        optString6 = optJSONObject.optString("ppId");
                        Intrinsics.checkNotNullExpressionValue(optString6, "optString(\"ppId\")");
                        AppMethodBeat.i(42972);
                        Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                        userInfo.ppid = optString6;
                        AppMethodBeat.o(42972);
                        optString6 = optJSONObject.optString("icon");
                        Intrinsics.checkNotNullExpressionValue(optString6, "optString(\"icon\")");
                        AppMethodBeat.i(42964);
                        Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                        userInfo.icon = optString6;
                        AppMethodBeat.o(42964);
                        userInfo.followStatus = optJSONObject.optInt("followStatus");
                        // extra is assigned only here, after every user field has been filled.
                        topic.extra = userInfo;
                    }
                }
                topic.rank = jSONObject.optInt("demoTotalViews");
                topic.likes = jSONObject.optInt("likes");
                topic.timestamp = jSONObject.optLong("views");
                // Unlike the other ints, collectionFlag defaults to 1, so status is 1 unless the
                // payload says otherwise.
                topic.status = jSONObject.optInt("collectionFlag", 1);
                topic.lastUpdated = jSONObject.optLong("videoNum");
            } catch (JSONException ex) {
                // The exception is logged and swallowed. The caller gets no signal, and topic
                // keeps its prior contents.
                LogRecorder.e(6, "TopicParser", "parse", ex);
            }
            AppMethodBeat.o(30179);
        }
    }

    static {
        AppMethodBeat.i(30182);
        Companion = new Companion(null);
        AppMethodBeat.o(30182);
    }
}
