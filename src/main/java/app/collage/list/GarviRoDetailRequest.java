/*
 * Fetches the detail record of one collage template by key and turns the JSON reply into a list of
 * beans. requestDetail builds the query from the primary video language, the key and a fixed
 * collage type. It then hands that query to loadFromNet with the caller's callback. parse returns
 * an empty list for a null or empty reply, and a one-item list when the reply has a detail object.
 * It also returns an empty list when detail is missing or the JSON cannot be parsed, after logging
 * the error.
 */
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

public final class GarviRoDetailRequest extends RemoteDataLoader {

    /**
     * The template key is sent as the key query parameter. A null key is rejected by the
     * constructor's Kotlin check.
     */
    public final String templateKey;

    static {
        AppMethodBeat.i(36240);
        AppMethodBeat.o(36240);
    }

    public GarviRoDetailRequest(String templateKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateKey, "templateKey");
        AppMethodBeat.i(36237);
        this.templateKey = templateKey;
        AppMethodBeat.o(36237);
    }

    @Override
    public Object parse(String response) {
        List list;
        AppMethodBeat.i(36229);
        AppMethodBeat.i(36226);
        // A null or zero-length reply goes straight to the shared Kotlin EmptyList, with no JSON
        // parse.
        if (!(response == null || response.length() == 0)) {
            String data = response;
            kotlin.jvm.internal.Intrinsics.checkNotNull(data);
            AppMethodBeat.i(36238);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            ArrayList arrayList = new ArrayList();
            if (TextUtils.isEmpty(data)) {
                AppMethodBeat.o(36238);
            } else {
                try {
                    // Only the detail object is read. If it is missing, the method returns an
                    // empty list rather than throwing.
                    JSONObject detailJsonObject = new JSONObject(data).optJSONObject("detail");
                    if (detailJsonObject != null) {
                        // Every field uses an opt getter, so absent keys become 0, 0L or an empty
                        // string instead of throwing.
                        VideoGarviRoBean videoGarviRoBean = new VideoGarviRoBean();
                        videoGarviRoBean.setId(detailJsonObject.optInt("id"));
                        String name = detailJsonObject.optString("name");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "detailJsonObject.optString(\"name\")");
                        videoGarviRoBean.setName(name);
                        String key = detailJsonObject.optString("key");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(key, "detailJsonObject.optString(\"key\")");
                        videoGarviRoBean.setKey(key);
                        String nameInEn = detailJsonObject.optString("nameInEn");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameInEn, "detailJsonObject.optString(\"nameInEn\")");
                        videoGarviRoBean.setNameInEn(nameInEn);
                        String icon = detailJsonObject.optString("icon");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "detailJsonObject.optString(\"icon\")");
                        videoGarviRoBean.setIcon(icon);
                        videoGarviRoBean.setTemplateSize(detailJsonObject.optLong("templateSize"));
                        String downloadUrl = detailJsonObject.optString("downloadUrl");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(downloadUrl, "detailJsonObject.optString(\"downloadUrl\")");
                        videoGarviRoBean.setDownloadUrl(downloadUrl);
                        String videoUrl = detailJsonObject.optString("videoUrl");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(videoUrl, "detailJsonObject.optString(\"videoUrl\")");
                        videoGarviRoBean.setVideoUrl(videoUrl);
                        videoGarviRoBean.setImgCount(detailJsonObject.optInt("imgCount"));
                        videoGarviRoBean.setTextCount(detailJsonObject.optInt("textCount"));
                        videoGarviRoBean.setCollageType(detailJsonObject.optInt("collageType"));
                        // The status list is set only when the array is present. optInt turns
                        // non-numeric entries into 0, so [1, "x", 3] becomes 1, 0, 3.
                        JSONArray optJSONArray = detailJsonObject.optJSONArray("statusList");
                        if (optJSONArray != null) {
                            ArrayList<Integer> statusList = new ArrayList<>();
                            videoGarviRoBean.setStatusList(statusList);
                            int length = optJSONArray.length();
                            for (int index = 0; index < length; index++) {
                                statusList.add(Integer.valueOf(optJSONArray.optInt(index)));
                            }
                        }
                        arrayList.add(videoGarviRoBean);
                    }
                } catch (JSONException e2) {
                    // Only the JSONObject constructor can throw here, and it does so before
                    // anything is added. The list returned after this log is therefore empty.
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

    public void requestDetail(BaseDataLoader.Callback<VideoGarviRoBean> callback) {
        // The helper opens trace section 36235, which is closed after loadFromNet returns.
        HashMap newHashMap = TraceHelper.newHashMap(36235);
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryVideoLanguage, "NewsSettings.getLanguage()");
        newHashMap.put("contentL", primaryVideoLanguage);
        newHashMap.put("key", this.templateKey);
        // The type is always collage for this request, whatever the template is.
        newHashMap.put("type", "collage");
        loadFromNet(newHashMap, callback);
        AppMethodBeat.o(36235);
    }
}
