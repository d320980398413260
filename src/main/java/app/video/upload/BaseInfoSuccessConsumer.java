/*
 * Handles the server reply that completes a video upload. A 403 code marks the upload as blocked
 * by the base limit and stops there. Any other code finishes the task: progress goes to 100, the
 * upload listener (if any) gets the share channel, and success is reported. A detailed video_shoot
 * analytics event is then sent, and the uploaded file is renamed to the video id. Finally the
 * draft is removed, and the per-user upload limit, the no-title counter and the tag list are
 * updated, all from fields of the shared VideoUploadTask.
 */
package app.video.upload;

import android.text.TextUtils;

import app.account.AccountManager2;
import app.status.PrefsHelper;
import app.main.reward.points.source.ZPointsSourceUtils;
import app.report.EventTracker;
import app.report.ReportEvent;
import app.coroutine.CoroutineProvider;
import app.util.CoroutineUtils;
import app.util.StringUtils;
import app.location.listener.LocationCache;
import app.draft.InCreationDraftManager;
import app.draft.VideoDraftManager;
import app.upload.limit.UploadLimitManager;
import app.util.DateUtils2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.data.beans.VideoDraftEntity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.AppDispatchers;
import app.network.response.HttpResponse;
import app.coroutines.CoroutineDispatchers;
import app.model.ApiResponse;

import miui.common.log.LogRecorder;

import app.router.DeepLinkRouter;

public final class BaseInfoSuccessConsumer implements Consumer<ApiResponse> {
    public final VideoUploadTask task;

    public BaseInfoSuccessConsumer(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void accept(ApiResponse response) {
        VideoUploadTask task = this.task;
        AppMethodBeat.i(34533);
        // A 403 leaves progress and the uploading flag untouched and skips every step below,
        // including the share callback.
        if (response.code == 403) {
            task.reportFailure(2, "base 30 limit", null);
            LogRecorder.d(6, "VideoUploadTask", "request base 30 limit");
            DeepLinkRouter.setBaseLimitState(2);
            AppMethodBeat.o(34533);
            return;
        }
        task.notifyProgress(100);
        task.uploading = false;
        // The upload manager hears of the finished upload through the listener that startUpload
        // gives the task.
        if (task.uploadListener != null) {
            ShareInfo info;
            // Share info is built only for a named channel other than "more"; an empty channel or
            // "more" passes null to onShare along with the channel itself.
            if (!TextUtils.isEmpty(task.shareChannel) && !TextUtils.equals("more", task.shareChannel)) {
                info = new ShareInfo();
                info.title = task.title;
                info.filePath = task.sourcePath;
                info.videoCover = task.coverPath;
            } else {
                info = null;
            }
            task.uploadListener.onShare(task.shareChannel, info);
        }
        task.reportUploadResult(true, "success", null);
        AppMethodBeat.i(34498);
        String videoSource = task.getVideoSource();
        String layout;
        String mic;
        String duetSource;
        if (task.intentData.getMDuetData() != null) {
            int layout2 = task.intentData.getMDuetData().getLayout();
            // Duet layout codes map 0 or 1 to "horizontal", 2 or 3 to "vertical" and 4 to "PIP";
            // any other value becomes an empty string. For example, a layout of 3 is sent as
            // "vertical".
            String layout3 = layout2 == 0 || layout2 == 1 ? "horizontal" : layout2 != 2 && layout2 != 3 ? layout2 != 4 ? "" : "PIP" : "vertical";
            layout = layout3;
            mic = task.intentData.getMDuetData().getMicSwitch() ? "1" : "0";
            duetSource = task.intentData.getMDuetData().getDuetSource();
        } else {
            // Without duet data, the layout, mic and duet_source parameters are all sent as empty
            // strings.
            layout = "";
            mic = layout;
            duetSource = mic;
        }
        // The flag defaults to true and is cleared right after it is read, so only the first
        // success that reads it reports true and every later one reports false.
        boolean isFirstShoot = PrefsHelper.getBoolean("is_first_shoot", true);
        if (isFirstShoot) {
            PrefsHelper.putBoolean("is_first_shoot", false);
        }
        kotlin.Pair<String, String> cityAndState = LocationCache.INSTANCE.getCityAndState();
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "video_shoot";
        builder.addParam("video_source", videoSource);
        builder.addParam("content_feature", TextUtils.isEmpty(task.contentType) ? "" : task.contentType);
        builder.addParam("content_template", TextUtils.isEmpty(task.contentSubtype) ? "0" : task.contentSubtype);
        builder.addParam("music_key", TextUtils.isEmpty(task.musicKey) ? "0" : task.musicKey);
        builder.addParam("sticker_id", TextUtils.isEmpty(task.stickerId) ? "0" : task.stickerId);
        // Key lists are joined with commas; a null or empty list is sent as "0".
        builder.addParam("effect_key", task.effectKeys != null && !task.effectKeys.isEmpty() ? StringUtils.joinWithComma(task.effectKeys) : "0");
        builder.addParam("filter_key", task.filterKeys != null && !task.filterKeys.isEmpty() ? StringUtils.joinWithComma(task.filterKeys) : "0");
        builder.addParam("makeup", task.makeupKeys != null && !task.makeupKeys.isEmpty() ? StringUtils.joinWithComma(task.makeupKeys) : "0");
        builder.addParam("teltalio", task.teltaLioData != null && !TextUtils.isEmpty(task.teltaLioData.getTeltaLioKey()) ? task.teltaLioData.getTeltaLioKey() : "0");
        builder.addParam("speed", task.getEffectsArray().toString());
        builder.addParam("text_id", TextUtils.isEmpty(task.textId) ? "0" : task.textId);
        builder.addParam("video_id", task.videoId);
        builder.addParam("private_type", task.getPrivateType());
        builder.addParam("content_tag", task.getTagsArray().toString());
        builder.addParam("source", TextUtils.isEmpty(task.source) ? "" : task.source);
        // taskSource must be non-null. Every occurrence of the task-center prefix is removed, so
        // "ssss_taskcenter_daily" is sent as "daily".
        builder.addParam("task_source", task.taskSource.replace("ssss_taskcenter_", ""));
        builder.addParam("music_source", TextUtils.isEmpty(task.musicSource) ? "" : task.musicSource);
        builder.addParam("topic_source", TextUtils.isEmpty(task.topicSource) ? "" : task.topicSource);
        builder.addParam("topic_key", TextUtils.isEmpty(task.topicKey) ? "" : task.topicKey);
        builder.addParam("tool_source", TextUtils.isEmpty(task.toolSource) ? "" : task.toolSource);
        builder.addParam("layout", layout);
        builder.addParam("mic", mic);
        builder.addParam("personalized_settings", task.personalizedSettings ? "1" : "0");
        builder.addParam("volume_status", task.volumeStatus == null ? "" : task.volumeStatus);
        builder.addParam("duet_source", duetSource);
        builder.addParam("city", cityAndState.getFirst());
        builder.addParam("state", cityAndState.getSecond());
        // The source is sent again here only when ZPointsSourceUtils accepts it; otherwise an
        // empty string is sent.
        builder.addParam("alteno_source", ZPointsSourceUtils.isValidSource(task.source) ? task.source : "");
        builder.addParam("is_first_shoot", String.valueOf(isFirstShoot));
        builder.addParam("shoot_feature", VideoTypeUtils.getSourceName(task.intentData.getMShotType()));
        builder.addParam("automatic_upload", task.automaticUpload ? "1" : "0");
        builder.addParam("page_source", task.getPageSource());
        builder.addParam("original_video", task.originalVideo ? "1" : "0");
        builder.addParam("follow_guide", task.intentData.getMVideoFollow() == null ? "0" : "1");
        builder.sensorsEnabled = true;
        // Bitrates are divided by 1000 before reporting, so 2,500,000 becomes 2500.
        builder.addExtra("ori_bitrate", task.oriBitrate / 1000);
        // Original width and height are reported only in auto mode with video info present;
        // otherwise both are 0.
        builder.addExtra("ori_wide_resolution", (!task.isAutoMode() || task.videoInfo == null) ? 0 : task.videoInfo.width);
        builder.addExtra("ori_high_resolution", (!task.isAutoMode() || task.videoInfo == null) ? 0 : task.videoInfo.height);
        builder.addExtra("upload_bitrate", task.uploadBitrate / 1000);
        builder.addExtra("upload_wide_resolution", task.uploadWidth);
        builder.addExtra("upload_high_resolution", task.uploadHeight);
        builder.addExtra("segments", task.getSegmentCount());
        builder.addExtra("pre_video", task.preVideo);
        builder.addExtra("pre_video_time", task.preVideoTime);
        builder.sensorsEnabled = true;
        builder.instant = true;
        builder.build().report();
        AppMethodBeat.i(48451);
        EventTracker.INSTANCE.trackIfEnabled("first_video_shoot");
        AppMethodBeat.o(48451);
        AppMethodBeat.o(34498);
        AppMethodBeat.i(34456);
        // Rename the uploaded file to the server-assigned video id
        File file = new File(task.uploadId);
        String parent = file.getParent();
        String separator = File.separator;
        String videoId = task.videoId;
        // With an uploadId of "/data/up/tmp.mp4" and a videoId of "v42", the new path is
        // "/data/up/v42"; the extension is not kept.
        String newPath = parent + separator + videoId;
        app.util2.CommonUtils.renameFile(task.uploadId, newPath);
        // Any later read of filePath, including the one in VideoIdEmitter, gets the renamed path.
        task.filePath = newPath;
        AppMethodBeat.o(34456);
        VideoDraftEntity videoDraftEntity = task.draftEntity;
        // A task without a draft entity skips draft removal; NoOpCallback fills the required
        // callback argument.
        if (videoDraftEntity != null) {
            NoOpCallback noOpCallback = NoOpCallback.INSTANCE;
            VideoDraftManager videoDraftManager = VideoDraftManager.INSTANCE;
            AppMethodBeat.i(42952);
            Intrinsics.checkNotNullParameter(videoDraftEntity, "data");
            Intrinsics.checkNotNullParameter(noOpCallback, "callback");
            UploadCoroutines.launchRemoveDraftAndFile(CoroutineProvider.ioScope(), videoDraftEntity, false, noOpCallback);
            AppMethodBeat.o(42952);
        }
        // The in-creation draft is cleared on every non-403 reply, whether or not the task had a
        // draft entity.
        InCreationDraftManager.clearJava(true);
        UploadLimitManager uploadLimitManager = UploadLimitManager.INSTANCE;
        AppMethodBeat.i(47150);
        // The user's key holds today's date: a low-level user is limited for the rest of the day.
        UploadLimitManager.limitPrefs.putString(AccountManager2.INSTANCE.getUserId(), DateUtils2.getTodayDate());
        AppMethodBeat.o(47150);
        // Uploads without a title increase a counter that starts at 0, so the first untitled
        // upload stores 1.
        if (TextUtils.isEmpty(task.title)) {
            PrefsHelper.putInt("no_title_video_upload_count", PrefsHelper.getInt("no_title_video_upload_count", 0) + 1);
        }
        List<String> userTagList = task.labelTags;
        AppMethodBeat.i(47186);
        // labelTags must be non-null: a null list throws here, after every side effect above has
        // already run, and the trace section stays open.
        Intrinsics.checkNotNullParameter(userTagList, "userTagList");
        UploadCoroutines.launchUploadSuccess(CoroutineDispatchers.INSTANCE.getMainScope(), userTagList);
        AppMethodBeat.o(47186);
        AppMethodBeat.o(34533);
    }
}
