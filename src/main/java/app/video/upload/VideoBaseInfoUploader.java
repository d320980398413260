/*
 * Builds and sends the base-info request for an uploaded video, taking the uploaded file's path as
 * its input string. It gathers the task's id, title, mentions, duration, visibility, cover image,
 * tags, user tags and saved location into one JSON body. It posts that body to
 * "/puri/video/upload/v1/base" and routes the asynchronous result to UploadSuccessConsumer or
 * BaseInfoErrorConsumer. It also adds tags to the shared VideoUploadTask, so those tags must be
 * appended before the tag list is serialized.
 */
package app.video.upload;

import android.location.Address;
import android.text.TextUtils;

import app.account.AccountManager2;
import app.advideo.MusicEffects;
import app.cloudconfig.LanguagePrefs;
import app.location.SavedLocation;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoBaseInfoUploader implements Function1 {
    public final VideoUploadTask task;

    public VideoBaseInfoUploader(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final Object invoke(Object obj) {
        VideoUploadTask videoUploadTask = this.task;
        // The input is the uploaded file's path; it is sent as filePath and also passed to the
        // success consumer.
        String str = (String) obj;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24205);
        AppMethodBeat.i(24144);
        LogRecorder.d(4, "VideoUploadTask", "uploadVideoBaseInfo step start");
        String userId = AccountManager2.instance.getUserId();
        Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("videoId", videoUploadTask.videoId);
            jSONObject.put("title", videoUploadTask.title);
            // atList is sent only when atLabels is non-null, and an empty list gives an empty
            // array. Each entry carries the mention's start index, end index and user id.
            if (videoUploadTask.atLabels != null) {
                JSONArray jSONArray = new JSONArray();
                for (AtLabelBean atLabelBean : videoUploadTask.atLabels) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("startIndex", atLabelBean.getStartIndex());
                    jSONObject2.put("endIndex", atLabelBean.getEndIndex());
                    jSONObject2.put("userId", atLabelBean.getUserId());
                    jSONArray.put(jSONObject2);
                }
                jSONObject.put("atList", jSONArray);
            }
            jSONObject.put("userId", userId);
            jSONObject.put("lang", LanguagePrefs.getPrimaryVideoLanguage());
            jSONObject.put("duration", videoUploadTask.durationSeconds);
            jSONObject.put("visibleStatus", videoUploadTask.visibility);
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("url", videoUploadTask.extraTag);
            jSONObject3.put("width", videoUploadTask.uploadWidth);
            jSONObject3.put("height", videoUploadTask.uploadHeight);
            jSONObject.put("image", jSONObject3);
            // The addTag calls below change the task's tags and must run before getTagsJson, or
            // the new tags would be missing from the body.
            if (!videoUploadTask.enabled) {
                videoUploadTask.addTag("ssss_noduet");
            }
            // Duet data wins: a duet gets "yyyy_vduet_<docId>" and "Duet". The music-original tag
            // is added only when there is no duet and either skipOriginal is set or the category
            // is a music effect.
            if (videoUploadTask.intentData.getMDuetData() != null) {
                videoUploadTask.addTag("yyyy_vduet_" + videoUploadTask.intentData.getMDuetData().getDocId());
                videoUploadTask.addTag("Duet");
            } else if (videoUploadTask.skipOriginal || MusicEffects.isMusicEffect(videoUploadTask.category)) {
                videoUploadTask.addTag("zzz_Music_original_" + videoUploadTask.videoId);
            }
            if (videoUploadTask.pendingRetry) {
                videoUploadTask.addTag("ssss_upload_cover_changed");
            }
            if (videoUploadTask.intentData.getMCommercialData() != null) {
                videoUploadTask.addTag("ssss_commercial_" + videoUploadTask.intentData.getMCommercialData().getId());
            }
            jSONObject.put("tags", videoUploadTask.getTagsJson());
            AppMethodBeat.i(24155);
            JSONArray jSONArray2 = new JSONArray();
            // Null or empty entries are dropped, and a null or empty filterTags list still sends
            // an empty userTags array.
            List<String> list = videoUploadTask.filterTags;
            if (list != null && !list.isEmpty()) {
                for (String str2 : videoUploadTask.filterTags) {
                    if (!TextUtils.isEmpty(str2)) {
                        jSONArray2.put(str2);
                    }
                }
            }
            AppMethodBeat.o(24155);
            jSONObject.put("userTags", jSONArray2);
            jSONObject.put("filePath", str);
            Address savedAddress = SavedLocation.getSavedAddress();
            jSONObject.put("longitude", savedAddress.getLongitude());
            jSONObject.put("latitude", savedAddress.getLatitude());
            jSONObject.put("geoState", savedAddress.getAdminArea());
            jSONObject.put("subAdminArea", savedAddress.getSubAdminArea());
            jSONObject.put("geoCity", savedAddress.getLocality());
            jSONObject.put("subLocality", savedAddress.getSubLocality());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        g1.a.v.a disposables = videoUploadTask.disposables;
        // The request is built as an unencrypted JSON POST that carries the common params
        // alongside the body, and retry(3) is applied to it.
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.path = "/puri/video/upload/v1/base";
        remoteRequest.encrypted = false;
        remoteRequest.addParams(buildCommonParams);
        remoteRequest.setJsonParams(jSONObject);
        remoteRequest.jsonPost = true;
        g1.a.j<ApiResponse> retryUnlessServerError = remoteRequest.retry(3);
        g1.a.p scheduler = g1.a.a0.a.c;
        // Success goes to UploadSuccessConsumer together with the file path, and errors go to
        // BaseInfoErrorConsumer. This method therefore returns null before the server answers.
        disposables.b(retryUnlessServerError.r(scheduler).u(scheduler).o(g1.a.u.a.a.a()).p(new UploadSuccessConsumer(videoUploadTask, str), new BaseInfoErrorConsumer(videoUploadTask), g1.a.y.b.a.c, g1.a.y.b.a.d));
        AppMethodBeat.o(24144);
        AppMethodBeat.o(24205);
        return null;
    }
}
