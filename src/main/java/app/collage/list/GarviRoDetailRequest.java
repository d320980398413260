package app.collage.list;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.cloudconfig.LanguagePrefs;
import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the detail of one collage template by key and parses the body into a list that holds at
 * most one bean.
 */
public final class GarviRoDetailRequest extends RemoteDataLoader {

    public final String templateKey;

    static {
        AppMethodBeat.i(36240);
        AppMethodBeat.o(36240);
    }

    /**
     * templateKey is sent as the "key" parameter by requestDetail and is never changed after
     * construction.
     */
    public GarviRoDetailRequest(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "templateKey");
        AppMethodBeat.i(36237);
        this.templateKey = str;
        AppMethodBeat.o(36237);
    }

    @Override
    public Object parse(String str) {
        List list;
        AppMethodBeat.i(36229);
        AppMethodBeat.i(36226);
        // Each AppMethodBeat.i here must be matched by an o on both return paths, so any new early
        // return has to close all of them.
        if (!(str == null || str.length() == 0)) {
            String str2 = str;
            kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
            AppMethodBeat.i(36238);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "data");
            ArrayList arrayList = new ArrayList();
            if (TextUtils.isEmpty(str2)) {
                AppMethodBeat.o(36238);
            } else {
                try {
                    // A missing "detail" object gives null rather than an exception, so the result
                    // is an empty list and not a bean with default values.
                    JSONObject jSONObject = new JSONObject(str2).optJSONObject("detail");
                    if (jSONObject != null) {
                        VideoGarviRoBean videoGarviRoBean = new VideoGarviRoBean();
                        // The opt getters do not throw, so an absent numeric field becomes 0 and
                        // an absent string field falls back instead of failing the parse.
                        videoGarviRoBean.setId(jSONObject.optInt("id"));
                        String optString = jSONObject.optString("name");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "detailJsonObject.optString(\"name\")");
                        videoGarviRoBean.setName(optString);
                        String optString2 = jSONObject.optString("key");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString2, "detailJsonObject.optString(\"key\")");
                        videoGarviRoBean.setKey(optString2);
                        String optString3 = jSONObject.optString("nameInEn");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString3, "detailJsonObject.optString(\"nameInEn\")");
                        videoGarviRoBean.setNameInEn(optString3);
                        String optString4 = jSONObject.optString("icon");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString4, "detailJsonObject.optString(\"icon\")");
                        videoGarviRoBean.setIcon(optString4);
                        videoGarviRoBean.setTemplateSize(jSONObject.optLong("templateSize"));
                        String optString5 = jSONObject.optString("downloadUrl");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString5, "detailJsonObject.optString(\"downloadUrl\")");
                        videoGarviRoBean.setDownloadUrl(optString5);
                        String optString6 = jSONObject.optString("videoUrl");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString6, "detailJsonObject.optString(\"videoUrl\")");
                        videoGarviRoBean.setVideoUrl(optString6);
                        videoGarviRoBean.setImgCount(jSONObject.optInt("imgCount"));
                        videoGarviRoBean.setTextCount(jSONObject.optInt("textCount"));
                        videoGarviRoBean.setCollageType(jSONObject.optInt("collageType"));
                        // statusList is only set when the array exists, so otherwise the bean
                        // keeps its own default. Entries that are not numbers become 0.
                        JSONArray optJSONArray = jSONObject.optJSONArray("statusList");
                        if (optJSONArray != null) {
                            ArrayList<Integer> arrayList2 = new ArrayList<>();
                            videoGarviRoBean.setStatusList(arrayList2);
                            int length = optJSONArray.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                arrayList2.add(Integer.valueOf(optJSONArray.optInt(i2)));
                            }
                        }
                        // The bean is added only after every field is read, so a JSONException
                        // partway through leaves the list empty.
                        arrayList.add(videoGarviRoBean);
                    }
                } catch (JSONException e2) {
                    LogRecorder.d(6, "MsgCenterListParser", e2.getMessage());
                }
                AppMethodBeat.o(36238);
            }
            list = arrayList;
            AppMethodBeat.o(36226);
            AppMethodBeat.o(36229);
            return list;
        }
        list = EmptyList.INSTANCE;
        AppMethodBeat.o(36226);
        AppMethodBeat.o(36229);
        return list;
    }

    @Override
    public String getUrl() {
        return "/puri/v1/resource/detail";
    }

    /**
     * Sends the primary video language, the template key and type "collage". The callback receives
     * whatever parseData returns.
     */
    public void requestDetail(BaseDataLoader.Callback<VideoGarviRoBean> callback) {
        HashMap newHashMap = TraceHelper.newHashMap(36235);
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryVideoLanguage, "NewsSettings.getLanguage()");
        newHashMap.put("contentL", primaryVideoLanguage);
        newHashMap.put("key", this.templateKey);
        newHashMap.put("type", "collage");
        loadFromNet(newHashMap, callback);
        AppMethodBeat.o(36235);
    }
}
