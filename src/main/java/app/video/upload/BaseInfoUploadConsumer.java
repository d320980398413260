/*
 * Handles the cover-image upload response by storing its "url" in the task, then checks the task's
 * base info and, if it is complete, posts the video metadata to the base-info endpoint. The
 * request JSON combines task fields (title, @-mentions, duration, visibility, cover size), tags
 * gathered on the task through addTag, the user's label tags and the cached location.
 * BaseInfoSuccessConsumer or BaseInfoErrorConsumer receives the result on the main thread. The
 * subscription goes into task.disposables, so disposing that collection stops the call.
 */
package app.video.upload;

import android.location.Address;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.account.AccountManager2;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.status.LanguageSettings;
import app.location.listener.LocationCache;
import app.util3.AppUtils;
import app.image.loader.MusicEffectChecker;
import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BaseInfoUploadConsumer implements io.reactivex.functions.Consumer {
    public final VideoUploadTask task;

    public BaseInfoUploadConsumer(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        VideoUploadTask task = this.task;
        ApiResponse response = (ApiResponse) obj;
        Objects.requireNonNull(task);
        AppMethodBeat.i(34539);
        // optString returns "" when "url" is missing, and the empty string then fails the check
        // below.
        task.imageUrl = new JSONObject(response.data).optString("url");

        AppMethodBeat.i(34450);
        AppMethodBeat.i(34448);
        // The base info is valid only if videoId and imageUrl are non-empty and the duration,
        // width and height are all above zero; for example, a width of 0 makes it invalid.
        boolean baseInfoValid = true;
        if (TextUtils.isEmpty(task.videoId) || TextUtils.isEmpty(task.imageUrl) || task.videoDuration <= 0 || task.uploadWidth <= 0 || task.uploadHeight <= 0) {
            baseInfoValid = false;
        }
        AppMethodBeat.o(34448);
        if (!baseInfoValid) {
            // On invalid input, failure code 3 is reported with no throwable, and no request is
            // built.
            task.reportFailure(3, "baseInfoInvalid", null);
            AppMethodBeat.o(34450);
        } else {
            AppMethodBeat.i(34454);
            LogRecorder.d(4, "VideoUploadTask", "uploadVideoBaseInfo step start");
            String userId = AccountManager2.getInstance().getUserId();
            Map<String, String> queryMap = AppUtils.getCommonParams();
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("videoId", task.videoId);
                requestJson.put("title", task.title);

                // A null atLabels leaves "atList" out of the request, while an empty list sends an
                // empty array.
                if (task.atLabels != null) {
                    JSONArray atArray = new JSONArray();
                    for (AtLabelBean bean : task.atLabels) {
                        JSONObject atJson = new JSONObject();
                        atJson.put("startIndex", bean.getStartIndex());
                        atJson.put("endIndex", bean.getEndIndex());
                        atJson.put("userId", bean.getUserId());
                        atArray.put(atJson);
                    }
                    requestJson.put("atList", atArray);
                }

                requestJson.put("userId", userId);
                requestJson.put("lang", LanguageSettings.getLanguage());
                requestJson.put("duration", task.videoDuration);
                requestJson.put("visibleStatus", task.privateMode);
                JSONObject imageJson = new JSONObject();
                imageJson.put("url", task.imageUrl);
                imageJson.put("width", task.uploadWidth);
                imageJson.put("height", task.uploadHeight);
                requestJson.put("image", imageJson);
                // Every addTag call must come before buildTagsArray below, because that call
                // snapshots the tags into the request.
                if (!task.duetAllowed) {
                  task.addTag("ssss_noduet");
                }

                // Duet data takes precedence, so the original/music-effect tag is added only when
                // there is no duet.
                if (task.intentData.getMDuetData() != null) {
                    task.addTag("yyyy_vduet_" + task.intentData.getMDuetData().getDocId());
                    task.addTag("Duet");
                } else if (task.originalVideo || MusicEffectChecker.isMusicEffectUrl(task.musicEffectUrl)) {
                    task.addTag("zzz_Music_original_" + task.videoId);
                }

                if (task.coverChanged) {
                    task.addTag("ssss_upload_cover_changed");
                }
                if (task.intentData.getMCommercialData() != null) {
                    task.addTag("ssss_commercial_"+ task.intentData.getMCommercialData().getOrderId());
                }

                requestJson.put("tags", task.buildTagsArray());
                AppMethodBeat.i(34475);
                // "userTags" is always sent, possibly as an empty array; null or empty label
                // strings are skipped.
                JSONArray userTagsArray = new JSONArray();
                List<String> labelTags = task.labelTags;
                if (labelTags != null && !labelTags.isEmpty()) {
                    for (String tag : task.labelTags) {
                        if (!TextUtils.isEmpty(tag)) {
                            userTagsArray.put(tag);
                        }
                    }
                }
                AppMethodBeat.o(34475);
                requestJson.put("userTags", userTagsArray);
                // With org.json, putting a null value removes the key, so any address part that is
                // null is left out of the request.
                Address savedAddress = LocationCache.buildSavedAddress();
                requestJson.put("longitude", savedAddress.getLongitude());
                requestJson.put("latitude", savedAddress.getLatitude());
                requestJson.put("geoState", savedAddress.getAdminArea());
                requestJson.put("subAdminArea", savedAddress.getSubAdminArea());
                requestJson.put("geoCity", savedAddress.getLocality());
                requestJson.put("subLocality", savedAddress.getSubLocality());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RemoteRequest request = new RemoteRequest(2);
            request.url = "/puri/video/upload/v1/base";
            request.useCache = false;
            request.setParams(queryMap);
            request.setJsonParams(requestJson);
            request.decodeEnabled = true;
            // retry(3) resubscribes up to three times after an error before BaseInfoErrorConsumer
            // is called.
            task.disposables.add(request
                    .retry(3)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseInfoSuccessConsumer(task), new BaseInfoErrorConsumer(task), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
            AppMethodBeat.o(34454);
            AppMethodBeat.o(34450);
        }
        // The "success" result is reported only when validation passed and the request was sent.
        if (baseInfoValid) {
            // The time stays 0 when baseInfoStartTime was never set (0 or below); otherwise it is
            // the elapsed milliseconds since that start.
            long baseInfoTime = 0;
            if (task.baseInfoStartTime > 0) {
                baseInfoTime = SystemClock.elapsedRealtime() - task.baseInfoStartTime;
            }
            StatsReporter.reportBaseInfoResult("success", baseInfoTime, task.videoId);
        }
        AppMethodBeat.o(34539);
    }
}
