/*
 * Holds the state of one video publish and drives its upload steps: source video data, publish
 * channels, tags, effect and task markers, draft and report values. Either constructor snapshots
 * the editor's pending markers through initFromConfig; the timeline constructor also sizes the
 * output, and obtainUploadVideo then compiles the timeline, mapping compile progress into the
 * first 60 percent before handing off to the compiled-video observable and the thumbnail step.
 * uploadDirectly skips the compile and starts at the thumbnail step. Failures reported through
 * reportFailure or handleError clear uploading, post an error runnable to the main thread and save
 * the draft; reportUploadResult turns the collected fields into one analytics event.
 */
package app.video.upload;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.NewsApplication;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData;

import app.abtest.DeveloperModeFragment;
import app.media.meta.VideoMetadataReader;
import app.report.ReportRequest;
import app.status.PrefsHelper;
import app.trace.util.TracedHelpers;
import app.util.CoroutineUtils;
import common.core.event.EventBus;
import app.location.listener.LocationCache;
import app.image.loader.VideoTimelineUtils;
import app.norteria.status.TaskCenterUtils;
import app.video.effects.ui.EffectResourceRecorder;
import app.video.effects.ui.EffectSourceReporter;

import app.coroutine.CoroutineProvider;
import app.report.ReportEvent;
import app.util.MainHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;

import org.json.JSONArray;

/**
 * The add methods and setPublishDetails return this so callers can chain them after construction.
 */
public class VideoUploadTask {

  public BaseIntentData intentData;
  public VideoInfo videoInfo;
  public NvsStreamingContext streamingContext;
  public NvsTimeline timeline;
  public UploadCallback callback;
  /** The highest progress passed to callback so far; ProgressUpdateTask drops lower values. */
  public int lastProgress;
  /**
   * Cleared by handleError as soon as an upload step fails.
   */
  public boolean uploading;
  public VideoDraftEntity draftEntity;
  /**
   * True only after the timeline constructor; the direct-file constructor leaves it false.
   */
  public boolean hasTimeline;
  public String uploadId;
  /**
   * Written only by uploadDirectly in this class; while it is 0 the elapsed times derived from it
   * report 0.
   */
  public long startTime;
  public boolean needSave;
  public String publishChannel;
  public String shareChannel;
  public String channelC;
  public String channelD;
  public String channelE;
  public String description;
  public String contentType;
  public String contentSubtype;
  /**
   * Mapped by getPageSource: 1 is "preview", 2 is "auto", anything else "publish".
   */
  public int pageMode;
  public String videoId;
  public List<String> tagsFirst;
  public List<String> tagsSecond;
  public List<String> tagsThird;
  public String remark;
  public TeltaLioData teltaLioData;
  public String qualifUrl;
  /**
   * Base for the qualification elapsed time; QualifErrorConsumer reports 0 while it is still 0.
   */
  public long qualifStartTime;
  public String title;
  public List<AtLabelBean> atLabels;
  public String extraInfo;
  public String effectTag;
  public String taskTag;
  public String activityTag;
  /**
   * Duet track gains as "[left0,left1]" in percent, built by initFromConfig; stays null without
   * duet data or without a timeline.
   */
  public String duetVolumes;
  public String audioTag;
  public String collageTag;
  public String filterTag;
  public String toolSource;
  public long compileStartTime;
  /**
   * Source size in the direct-file constructor, cover or scaled timeline size in the timeline
   * constructor; reported as the upload resolution.
   */
  public int uploadWidth;
  public int uploadHeight;
  public int uploadBitrate;
  public long uploadEndTime;
  public boolean originalVideo;
  public int videoDuration;
  public int retryCount;
  public String sourceTag;
  /**
   * Mapped by getPrivateType: 1 is "public", 2 is "private", anything else "other".
   */
  public int privateMode;
  public long startedAt;
  public boolean automaticUpload;
  public boolean paused;
  public boolean enabled = true;
  /**
   * Set only by the direct-file constructor.
   */
  public boolean initialized;
  public int oriBitrate;
  /**
   * 2 means auto mode (see isAutoMode), which adds the source resolution to the report.
   */
  public int shootMode;
  /**
   * Chooses the compile progress range: 30 to 60 when true, 0 to 60 when false.
   */
  public boolean halfProgress = false;
  public String entryPoint = null;
  /**
   * The tag lists feed different outputs: tagNames goes into buildTagsArray, extraTags into
   * getTagsArray (the content_tag report value), tagList into getEffectsArray, and labelTags
   * collects addLabelTags entries.
   */
  public List<String> tagNames;
  public List<String> extraTags = new ArrayList();
  public List<String> labelTags = new ArrayList();
  public List<String> tagList = new ArrayList();
  /**
   * Reported as effect_feature; setEffectNames replaces it with a copy.
   */
  public List<String> effectNames = new ArrayList();
  /**
   * Holds the thumbnail-step subscription so the task can dispose it.
   */
  public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Builds a task for a video file with no timeline: duration and upload size come straight from
   * the intent's VideoInfo, so intentData and its video info must be non-null. taskTag and
   * activityTag start as "" and are then replaced by initFromConfig.
   */
  public VideoUploadTask(BaseIntentData intentData, String uploadId, String sourceTag) {
    this.tagNames = TracedHelpers.newTracedArrayList(34232);
    this.taskTag = "";
    this.activityTag = "";
    this.intentData = intentData;
    this.videoInfo = intentData.getMVideoInfo();
    this.uploadId = uploadId;
    this.sourceTag = sourceTag;

    this.videoDuration = (int) this.videoInfo.duration;
    this.uploadWidth = this.videoInfo.width;
    this.uploadHeight = this.videoInfo.height;

    initialized = true;
    initFromConfig();
    AppMethodBeat.o(34232);
  }

  /**
   * Builds a task for an edited timeline that obtainUploadVideo will compile. The timeline must be
   * non-null, because the duration line after the size block dereferences it without a check.
   */
  public VideoUploadTask(BaseIntentData intentData,
                         NvsStreamingContext streamingContext,
                         NvsTimeline timeline,
                         boolean isHalfProgress,
                         String entryPoint,
                         int shootMode) {
    this.tagNames = TracedHelpers.newTracedArrayList(34237);
    this.taskTag = "";
    this.activityTag = "";
    this.intentData = intentData;
    this.videoInfo = intentData.getMVideoInfo();
    
    this.streamingContext = streamingContext;
    this.timeline = timeline;
    this.halfProgress = isHalfProgress;
    this.entryPoint = entryPoint;
    
    // A null or empty entryPoint becomes "more"; the direct-file constructor leaves entryPoint
    // null.
    if (TextUtils.isEmpty(entryPoint)) {
      this.entryPoint = "more";
    }
    
    this.shootMode = shootMode;

    AppMethodBeat.i(34242);
    // Size precedence: integer coverWidth and coverHeight attachments first, then, if either side
    // is still 0, the timeline resolution scaled to the compile height.
    if (this.timeline != null) {
      Object coverWidth = this.timeline.getAttachment("coverWidth");
      Object coverHeight = this.timeline.getAttachment("coverHeight");

      // Both attachments must be Integers; a missing or differently typed one leaves the size at
      // 0, which falls through to scaling.
      if (coverWidth instanceof Integer && coverHeight instanceof Integer) {
        this.uploadWidth = ((Integer) coverWidth).intValue();
        this.uploadHeight = ((Integer) coverHeight).intValue();
      }

      if (this.uploadWidth == 0 || this.uploadHeight == 0) {
        // originalVideo still holds its default false here, since only setOriginal changes it and
        // that can run only after construction.
        int height = VideoTimelineUtils.getCompileVideoHeight(this.originalVideo);
        // Scale the timeline resolution so that its height matches the compile height
        AppMethodBeat.i(42814);
        int imageWidth = this.timeline.getVideoRes().imageWidth;
        float imageHeight = this.timeline.getVideoRes().imageHeight;
        // Float division and then truncation: a 720x1280 timeline with compile height 960 gives
        // scale 0.75 and an upload size of 540x960.
        float scale = height / imageHeight;
        int scaledWidth = (int) (imageWidth * scale);
        int scaledHeight = (int) (imageHeight * scale);
        AppMethodBeat.o(42814);
        this.uploadWidth = scaledWidth;
        this.uploadHeight = scaledHeight;
      }
    }
    AppMethodBeat.o(34242);
    // Timeline duration divided by 1000 and truncated to int; e.g. 15,000,000 gives 15,000.
    this.videoDuration = (int) (this.timeline.getDuration() / 1000L);
    this.hasTimeline = true;

    // Runs last so the duet branch in initFromConfig sees the timeline field already set.
    initFromConfig();
    AppMethodBeat.o(34237);
  }

  /**
   * Stores the lists by reference, so later changes by the caller show in this task. bitrate
   * becomes oriBitrate, which calculateOriginBitrate may overwrite and which is reported divided
   * by 1000.
   */
  public VideoUploadTask setPublishDetails(String contentType,
                                           String contentSubtype,
                                           String publishChannel,
                                           String shareChannel,
                                           String channelC,
                                           String channelD,
                                           String channelE,
                                           List<String> tagsFirst,
                                           List<String> tagsSecond,
                                           List<String> tagsThird,
                                           String remark,
                                           int bitrate) {
    this.contentType = contentType;
    this.contentSubtype = contentSubtype;
    this.publishChannel = publishChannel;
    this.shareChannel = shareChannel;
    this.channelC = channelC;
    this.channelD = channelD;
    this.channelE = channelE;
    this.tagsFirst = tagsFirst;
    this.tagsSecond = tagsSecond;
    this.tagsThird = tagsThird;
    this.remark = remark;
    this.oriBitrate = bitrate;
    return this;
  }

  /**
   * Appends without removing duplicates; these are the tags reported as content_tag.
   */
  public VideoUploadTask addExtraTags(List<String> extraTags) {
    AppMethodBeat.i(34297);
    this.extraTags.addAll(extraTags);
    AppMethodBeat.o(34297);
    return this;
  }

  /**
   * A null or empty list is ignored; the entries end up in getEffectsArray.
   */
  public VideoUploadTask addTagList(List<String> tagList) {
    AppMethodBeat.i(34306);
    if (tagList != null && !tagList.isEmpty()) {
      this.tagList.addAll(tagList);
    }
    AppMethodBeat.o(34306);
    return this;
  }

  /**
   * Keeps tagNames free of duplicates by a linear contains check.
   */
  public VideoUploadTask addTag(String tag) {
    AppMethodBeat.i(34276);
    if (!this.tagNames.contains(tag)) {
      this.tagNames.add(tag);
    }
    AppMethodBeat.o(34276);
    return this;
  }

  /**
   * Each entry is checked against tagNames as it grows, so repeats inside the argument are dropped
   * too; e.g. [a, a, b] on an empty list leaves [a, b].
   */
  public VideoUploadTask addTags(List<String> tags) {
    AppMethodBeat.i(34292);
    for (String tag : tags) {
      if (!this.tagNames.contains(tag)) {
        this.tagNames.add(tag);
      }
    }
    AppMethodBeat.o(34292);
    return this;
  }

  /**
   * Duplicates are checked against labelTags only. With developer mode on, an entry containing "_"
   * goes to tagNames instead, with no duplicate check there; otherwise it goes to labelTags.
   */
  public VideoUploadTask addLabelTags(List<String> labelTags) {
    AppMethodBeat.i(34301);
    for (String labelTag : labelTags) {
      if (!this.labelTags.contains(labelTag)) {
        if (DeveloperModeFragment.Companion.isEnabled()) {
          if (labelTag.contains("_")) {
            this.tagNames.add(labelTag);
          } else {
            this.labelTags.add(labelTag);
          }
        } else {
          this.labelTags.add(labelTag);
        }
      }
    }
    AppMethodBeat.o(34301);
    return this;
  }

  /**
   * Starts compiling the timeline. The compile callbacks are installed before
   * prepareTimelineOutput is called, so no progress, finish or failure event of that compile is
   * missed; uploadId takes the value that call returns.
   */
  public final void obtainUploadVideo() {
    AppMethodBeat.i(34389);
    LogRecorder.d(4, "VideoUploadTask",
            "obtainUploadVideo start");
    this.streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
      @Override
      public void onCompileProgress(NvsTimeline timeline, int progress) {
        AppMethodBeat.i(34230);
        // Integer arithmetic maps 0 to 100 into 30 to 60 when halfProgress (e.g. 50 gives 45),
        // else into 0 to 60 (e.g. 50 gives 30); 100 reaches 60 in both cases.
        if (VideoUploadTask.this.halfProgress) {
          progress = 30 + progress * 30 / 100;
          VideoUploadTask.postProgress(VideoUploadTask.this, progress);
        } else {
          progress = progress * 60 / 100;
          VideoUploadTask.postProgress(VideoUploadTask.this, progress);
        }
        AppMethodBeat.o(34230);
      }

      @Override
      public void onCompileFinished(NvsTimeline timeline) {
        AppMethodBeat.i(34231);
        VideoUploadTask.postProgress(VideoUploadTask.this, 60);
        // Clears the callback so later compiles on this context do not call back into this task.
        VideoUploadTask.this.streamingContext.setCompileCallback(null);
        VideoUploadTask task = VideoUploadTask.this;
        // Milliseconds since startTime, or 0 when startTime was never set.
        long uploadTime = task.startTime > 0L ? SystemClock.elapsedRealtime() - VideoUploadTask.this.startTime : 0L;
        long videoDuration = VideoUploadTask.this.timeline.getDuration() / 1000L;
        AppMethodBeat.i(34688);
        AppMethodBeat.i(34391);
        CompiledVideoSubscriber subscriber = new CompiledVideoSubscriber(task);
        // The compiled-video work runs on an io thread, and its result or error is delivered on
        // the main thread; each consumer gets uploadTime and the duration.
        io.reactivex.Observable.create(subscriber).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompiledVideoConsumer(task, uploadTime, videoDuration),
                        new CompiledVideoErrorConsumer(task, uploadTime, videoDuration),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(34391);
        AppMethodBeat.o(34688);

        AppMethodBeat.i(34692);
        // The thumbnail step starts right after subscribing, without waiting for the
        // compiled-video result.
        VideoUploadTask.this.obtainVideoThumbnailImage();
        AppMethodBeat.o(34692);
        AppMethodBeat.o(34231);
      }

      @Override
      public void onCompileFailed(NvsTimeline timeline) {
        AppMethodBeat.i(34235);
        VideoUploadTask.this.streamingContext.setCompileCallback(null);
        LogRecorder.d(6, "VideoUploadTask",
                "obtainUploadVideo onCompileFailed");
        VideoUploadTask task = VideoUploadTask.this;
        Throwable error = new Throwable("onCompileFailed");
        AppMethodBeat.i(34665);
        // Error type 3 with code "obtainUploadVideo"; through handleError this clears uploading
        // and saves any draft.
        task.reportFailure(3, "obtainUploadVideo", error);
        AppMethodBeat.o(34665);
        // Reports the elapsed time, -1 for both other measures, and the uploadId, which is still
        // set at this point.
        EventTracker.reportVideoGenerate("fail", VideoUploadTask.this.startTime > 0L
                ? SystemClock.elapsedRealtime() - VideoUploadTask.this.startTime : 0L, -1L, -1L,
                VideoUploadTask.this.uploadId);
        // Cleared only after the event so that the report still carries it.
        VideoUploadTask.this.uploadId = null;
        AppMethodBeat.o(34235);
      }
    });

    this.streamingContext.setCompileCallback2(new CompileCancelCallback(this));

    this.uploadId = BaseVideoEditingActivity.prepareTimelineOutput(this.streamingContext,
            this.timeline, 0, this.originalVideo);
    AppMethodBeat.o(34389);
  }

  /**
   * Runs the thumbnail step on an io thread and hands its result to QualifRequestConsumer, or its
   * error to ThumbnailErrorConsumer, on the main thread; the subscription is kept in disposables.
   */
  public final void obtainVideoThumbnailImage() {
    AppMethodBeat.i(34395);
    LogRecorder.d(4, "VideoUploadTask",
            "obtainVideoThumbnailImage start");
    io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
    VideoThumbnailSubscriber subscriber = new VideoThumbnailSubscriber(this);
    compositeDisposable.add(io.reactivex.Observable.create(subscriber).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new QualifRequestConsumer(this),
                    new ThumbnailErrorConsumer(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    AppMethodBeat.o(34395);
  }

  public final boolean isAutoMode() {
    return this.shootMode == 2;
  }

  /**
   * Returns 0 when intentData is null.
   */
  public int getShotType() {
    AppMethodBeat.i(34364);
    if (this.intentData != null) {
      int type = this.intentData.getMShotType();
      AppMethodBeat.o(34364);
      return type;
    }
    AppMethodBeat.o(34364);
    return 0;
  }

  /**
   * Builds and sends the "video_shoot_2" event from the task's fields, then resets
   * EffectResourceRecorder, so it should be called once the upload outcome is known. Unlike
   * getShotType, it reads intentData with no null check.
   */
  public void reportUploadResult(boolean isSuccess, String status, Throwable throwable) {
    AppMethodBeat.i(34504);
    // The saved camera facing, which defaults to 1 ("front") when unset.
    String camera = PrefsHelper.getInt("pref_camera_facing_direction", 1) == 1 ? "front" : "back";

    JSONArray effectsArray = TracedHelpers.newTracedJsonArray(34482);
    // Empty names are skipped; if none are left, effect_feature reports "0" instead of an empty
    // array.
    if (this.effectNames != null && !this.effectNames.isEmpty()) {
      for (String effect : this.effectNames) {
        if (!TextUtils.isEmpty(effect)) {
          effectsArray.put(effect);
        }
      }
    }
    AppMethodBeat.o(34482);
    String videoSource = getVideoSource();
    kotlin.Pair<String, String> cityAndState = LocationCache.INSTANCE.getCityAndState();

    ReportEvent.Builder builder = new ReportEvent.Builder();
    builder.eventName = "video_shoot_2";
    builder.addParam("video_source", videoSource);
    builder.addParam("content_duration", String.valueOf(this.videoDuration));
    builder.addParam("content_publish", TextUtils.isEmpty(publishChannel) ? "" : publishChannel);
    // An empty share channel reports "none", while an empty publish channel reports "".
    builder.addParam("content_share", TextUtils.isEmpty(shareChannel) ? "none" : shareChannel);
    builder.addParam("content_status", isSuccess ? "success" : "fail");
    // content_tag comes from extraTags, not from tagNames.
    builder.addParam("content_tag", getTagsArray().toString());
    builder.addParam("camera", camera);
    builder.addParam("title", !TextUtils.isEmpty(title) ? "yes" : "no");
    builder.addParam("effect_feature", effectsArray.length() == 0 ? "0" : effectsArray.toString());
    builder.addParam("post_status", status);
    builder.addParam("post_fail_throwable", throwable == null ? "" : throwable.toString());
    builder.addParam("private_type", getPrivateType());
    builder.addParam("tool_source", TextUtils.isEmpty(toolSource) ? "" : toolSource);
    builder.addIntParam("segments", getSegmentCount());
    builder.addParam("city", cityAndState.getFirst());
    builder.addParam("state", cityAndState.getSecond());
    builder.addParam("shoot_feature", VideoTypeUtils.getSourceName(this.intentData.getMShotType()));
    builder.addParam("automatic_upload", this.automaticUpload ? "1" : "0");
    builder.addParam("page_source", getPageSource());
    builder.addParam("video_id", TextUtils.isEmpty(this.videoId) ? "" : this.videoId);

    String contentType = this.contentType;
    builder.addParam("content_feature", !TextUtils.isEmpty(contentType) ? contentType : "");
    builder.addParam("original_video", this.originalVideo ? "1" : "0");
    builder.addParam("follow_guide", this.intentData.getMVideoFollow() != null ? "1" : "0");
    // Bitrates use integer division by 1000; e.g. 4,500,999 reports 4500.
    builder.addIntParam("ori_bitrate", this.oriBitrate / 1000);
    // The source resolution is reported only in auto mode with a VideoInfo; otherwise it is 0.
    builder.addIntParam("ori_wide_resolution", isAutoMode() && this.videoInfo != null ? this.videoInfo.width : 0);
    builder.addIntParam("ori_high_resolution", isAutoMode() && this.videoInfo != null ? this.videoInfo.height : 0);
    builder.addIntParam("upload_bitrate", this.uploadBitrate / 1000);
    builder.addIntParam("upload_wide_resolution", this.uploadWidth);
    builder.addIntParam("upload_high_resolution", this.uploadHeight);

    builder.sensorsEnabled = true;
    builder.build().report();
    EffectResourceRecorder.Companion.reset();
    AppMethodBeat.o(34504);
  }

  /**
   * Builds the tagNames JSON array. When taskTag marks a task-center task, it also sets the status
   * text and may add the task name to tagNames itself before the array is built. A null or empty
   * tagNames returns an empty array and leaves lastTaskName untouched, and calling the method
   * twice can add the task name twice.
   */
  public final JSONArray buildTagsArray() {
    JSONArray jsonArray = TracedHelpers.newTracedJsonArray(34465);
    List<String> tagsList = this.tagNames;
    if (tagsList != null && !tagsList.isEmpty()) {
      List<String> tagsList1 = this.tagNames;

      AppMethodBeat.i(34515);
      AppMethodBeat.i(34517);
      // Only a taskTag starting with "ssss_taskcenter_" takes this branch; any other taskTag
      // clears lastTaskName.
      boolean isTaskCenter = this.taskTag.startsWith("ssss_taskcenter_");
      AppMethodBeat.o(34517);
      if (isTaskCenter) {
        String taskTag = this.taskTag;
        String activityTag = this.activityTag;
        AppMethodBeat.i(40944);
        TaskCenterUtils.lastTaskName = String.valueOf(taskTag);
        AppMethodBeat.i(40956);
        // Pick the toast for the task: success unless the tags miss what the task or activity requires
        TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.video_editing_publish_video_uploading_success);
        // The chain is else-if, so a task whose own requirement is met (e.g. a duet task whose
        // tags include "yyyy_vduet_") falls through to the activityTag check, while a hot task
        // never reaches it.
        if (Objects.equals(TaskCenterUtils.lastTaskName, "ssss_taskcenter_hot")) {
          TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_hot_post_success);
        } else if (Objects.equals(TaskCenterUtils.lastTaskName, "ssss_taskcenter_duet")
                && !TaskCenterUtils.INSTANCE.containsSubstring(tagsList1, "yyyy_vduet_")) {
          TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_unqualified_task_center_duet);
        } else if (Objects.equals(TaskCenterUtils.lastTaskName, "ssss_taskcenter_effect")
                && !TaskCenterUtils.INSTANCE.containsSubstring(tagsList1, "ffff_face")
                && !TaskCenterUtils.INSTANCE.containsSubstring(tagsList1, "ffff_filter")) {
          TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_unqualified_task_center_effect);
        } else if (Objects.equals(TaskCenterUtils.lastTaskName, "ssss_taskcenter_audio")
                && (TaskCenterUtils.INSTANCE.containsSubstring(tagsList1, "zzz_Music_original")
                || !TaskCenterUtils.INSTANCE.containsSubstring(tagsList1, "zzz_Music"))) {
          TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_unqualified_task_center_audio);
        } else if (activityTag != null && activityTag.length() != 0
                && !TaskCenterUtils.INSTANCE.containsSubstring(tagsList1, activityTag)) {
          // The activityTag prefix picks the toast; a prefix other than music, face, filter or
          // collage keeps the success text.
          if (activityTag.startsWith("zzz_Music")) {
            TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_unqualified_activity_audio);
          } else if (!activityTag.startsWith("ffff_face") && !activityTag.startsWith("ffff_filter")) {
            if (activityTag.startsWith("mmmm_collage_")) {
              TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_unqualified_activity_collage);
            }
          } else {
            TaskCenterUtils.INSTANCE.setStatusTextRes(com.funnypuri.client.R.string.toast_unqualified_activity_effect);
          }
        }
        // When the success tip is shown, the task name is added to tagNames (tagsList1 is that
        // same list), so it appears in the array built below.
        boolean tipShown = TaskCenterUtils.isSuccessTipShown();
        AppMethodBeat.o(40956);
        if (tipShown) {
          tagsList1.add(TaskCenterUtils.lastTaskName);
        }
        AppMethodBeat.o(40944);
      } else {
        TaskCenterUtils.lastTaskName = "";
      }
      AppMethodBeat.o(34515);

      // Empty entries are left out of the array.
      for (String tag : this.tagNames) {
        if (!TextUtils.isEmpty(tag)) {
          jsonArray.put(tag);
        }
      }
    }
    AppMethodBeat.o(34465);
    return jsonArray;
  }

  /**
   * Non-empty extraTags entries as JSON, or an empty array when there are none.
   */
  public final JSONArray getTagsArray() {
    JSONArray jsonArray = TracedHelpers.newTracedJsonArray(34472);
    if (this.extraTags != null && !this.extraTags.isEmpty()) {
      for (String tag : this.extraTags) {
        if (!TextUtils.isEmpty(tag)) {
          jsonArray.put(tag);
        }
      }
    }
    AppMethodBeat.o(34472);
    return jsonArray;
  }

  /**
   * Applies the same filtering to tagList.
   */
  public JSONArray getEffectsArray() {
    JSONArray jsonArray = TracedHelpers.newTracedJsonArray(34478);
    if (this.tagList != null && !this.tagList.isEmpty()) {
      for (String tag : this.tagList) {
        if (!TextUtils.isEmpty(tag)) {
          jsonArray.put(tag);
        }
      }
    }
    AppMethodBeat.o(34478);
    return jsonArray;
  }

  public final String getPageSource() {
    return pageMode == 1 ? "preview" : pageMode == 2 ? "auto" : "publish";
  }

  public final String getPrivateType() {
    return privateMode == 1 ? "public" : privateMode == 2 ? "private" : "other";
  }

  /**
   * Copies the editor's pending markers from the static EffectSourceReporter fields into this
   * task, then resets them so the next task starts without them. Both constructors call it last,
   * so a task has to be built after the editor has set these values.
   */
  public final void initFromConfig() {
    AppMethodBeat.i(34382);
    this.effectTag = EffectSourceReporter.effectTag;
    this.taskTag = EffectSourceReporter.taskTag;
    this.activityTag = EffectSourceReporter.activityTag;
    this.audioTag = EffectSourceReporter.audioTag;
    this.filterTag = EffectSourceReporter.filterTag;
    this.collageTag = EffectSourceReporter.collageTag;
    this.toolSource = EffectSourceReporter.toolSource;
    // The pending tag goes through addTag, so a tag that is already present is not added twice.
    if (!TextUtils.isEmpty(EffectSourceReporter.pendingTag)) {
      addTag(EffectSourceReporter.pendingTag);
    }

    // Needs both duet data and a timeline; the direct-file constructor has no timeline, so
    // duetVolumes stays null there.
    if (this.intentData.getMDuetData() != null && this.timeline != null) {
      NvsTimeline timeline = this.timeline;
      NvsTrack videoTrack0 = timeline.getVideoTrackByIndex(0);
      NvsTrack videoTrack1 = timeline.getVideoTrackByIndex(1);

      // A missing track or gain counts as 0; the left-channel gain times 100 is truncated, so
      // gains of 1.0 and 0.5 give "[100,50]".
      float leftVolume0 = videoTrack0 != null && videoTrack0.getVolumeGain() != null ? videoTrack0.getVolumeGain().leftVolume : 0.0F;
      float leftVolume1 = videoTrack1 != null && videoTrack1.getVolumeGain() != null ? videoTrack1.getVolumeGain().leftVolume : 0.0F;

      this.duetVolumes = TracedHelpers.appendIntString(
              TracedHelpers.newStringBuilderWith("[").append((int)(leftVolume0 * 100)).append(","),
              (int)(leftVolume1 * 100), "]");
    }
    // The reset comes after copying; reversing the order would copy the cleared values.
    EffectSourceReporter.reset();
    AppMethodBeat.o(34382);
  }

  /**
   * Counts the intent's video list only for content type "normal"; every other type, including
   * null, reports 0.
   */
  public final int getSegmentCount() {
    AppMethodBeat.i(34511);
    int count = TextUtils.equals(this.contentType, "normal") ? this.intentData.getMVideoList().size() : 0;
    AppMethodBeat.o(34511);
    return count;
  }

  /**
   * This is the shared failure path: uploading is cleared at once, the error runnable is posted to
   * the main thread, and the draft, if there is one, is saved. Error types 1 and 2 zero the
   * draft's width and height before the save.
   */
  public final void handleError(int errorType, String errorCode, Throwable throwable) {
    AppMethodBeat.i(34432);
    this.uploading = false;
    MainHandler.post(new UploadErrorRunnable(this, errorType, errorCode, throwable));

    if (this.draftEntity != null && (errorType == 2 || errorType == 1)) {
      this.draftEntity.width = 0;
      this.draftEntity.height = 0;
    }
    AppMethodBeat.i(34459);
    if (this.draftEntity != null) {
      // A draft id of 0 is saved as "new" and any other id as "update", matching getVideoSource,
      // which treats id 0 as not yet a draft.
      String saveType = this.draftEntity.getDraftId() == 0L ? "new" : "update";
      UploadPathCallback callback = new UploadPathCallback(this, saveType);
      // Save the draft in a coroutine
      AppMethodBeat.i(42948);
      UploadCoroutines.launchDraftSave(CoroutineProvider.scope(), this.draftEntity, true, callback);
      AppMethodBeat.o(42948);
    }
    AppMethodBeat.o(34459);
    AppMethodBeat.o(34432);
  }

  /** Same as handleError; the name the upload steps' consumers call. */
  public final void reportFailure(int errorType, String errorCode, Throwable throwable) {
    handleError(errorType, errorCode, throwable);
  }

  /**
   * Posts to the main thread so progress is handled there even when it comes from the compile
   * callbacks.
   */
  public final void notifyProgress(int progress) {
    AppMethodBeat.i(34435);
    MainHandler.post(new ProgressUpdateTask(this, progress));
    AppMethodBeat.o(34435);
  }

  /**
   * Static entry point used by the anonymous compile callback.
   */
  public static void postProgress(VideoUploadTask task, int progress) {
    AppMethodBeat.i(34634);
    task.notifyProgress(progress);
    AppMethodBeat.o(34634);
  }

  /**
   * Reads the bitrate of the first clip of the first video track and overwrites any value from
   * setPublishDetails. Without a timeline, or if reading throws (e.g. no track or clip),
   * oriBitrate is left unchanged.
   */
  public final void calculateOriginBitrate() {
    AppMethodBeat.i(34410);
    if (this.timeline != null) {
      try {
        this.oriBitrate = new VideoMetadataReader(NewsApplication.getAppContext(),
                this.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath()).getBitrate();
      } catch (Exception e) {
        LogRecorder.e(4, "VideoUploadTask",
                "calculateOriBitrate", e);
      }
    }
    AppMethodBeat.o(34410);
  }

  /**
   * Returns "draft" for a draft with a non-zero id; otherwise "second popup" or "normal", chosen
   * by the static secondPopup flag.
   */
  public final String getVideoSource() {
    AppMethodBeat.i(34489);
    String source = (this.draftEntity == null || this.draftEntity.getDraftId() == 0L) ? (EffectSourceReporter.secondPopup ? "second popup" : "normal") : "draft";
    AppMethodBeat.o(34489);
    return source;
  }

  public interface UploadCallback {
    void onStart();
    void onProgress(int progress);
    void onStep(int step);
    void onComplete();
    void onShare(String channel, ShareInfo shareInfo);
  }

  // --- Upload pipeline state read and written by the upload consumers, the manager and the
  // share popup (the callers' version of this task). ---
  /** Set by VideoUploadManager.startUpload; hears qualification start, progress and steps. */
  public UploadListener uploadListener;
  /** Source and time of the upload as VideoUploadManager last recorded them. */
  public String extraFlags;
  public long extraTime;
  /** How the timeline is compiled before uploading. */
  public int compileQuality;
  /** The compiled local video that a share carries (null after a failed compile), and the uploaded file's new name. */
  public String sourcePath;
  public String path;
  public String filePath;
  public String videoPath;
  public String coverPath;
  public String coverUrl;
  public String imageUrl;
  public String thumbnailPath;
  public boolean thumbnailCreated;
  public boolean coverChanged;
  public boolean duetAllowed = true;
  /** Asks the server for no original-quality copy (QualifTask's needOriginal is its inverse). */
  public boolean skipOriginal;
  public String musicEffectUrl;
  public boolean qualifPending;
  public long uploadStartTime;
  public long coverStartTime;
  public long baseInfoStartTime;
  /** Report values of the finished upload (see BaseInfoSuccessConsumer). */
  public String musicKey;
  public String stickerId;
  public String textId;
  public String source;
  public String taskSource = "";
  public String musicSource;
  public String topicSource;
  public String topicKey;
  public String volumeStatus;
  public List<String> effectKeys = new ArrayList<>();
  public List<String> filterKeys = new ArrayList<>();
  public List<String> makeupKeys = new ArrayList<>();
  public boolean personalizedSettings;
  public int preVideo;
  public long preVideoTime;
  public String videoMode;
  public String extraSource;
  public List<String> topicList = new ArrayList<>();
  public String category;
  public String subCategory;

  /**
   * Upload without compiling (no timeline): the video file is already final, so the upload
   * goes straight to the thumbnail and qualification step.
   */
  public final void uploadDirectly() {
    LogRecorder.d(4, "VideoUploadTask", "uploadDirectly start");
    // The compile path's elapsed times read startTime, which reports 0 while unset.
    this.startTime = SystemClock.elapsedRealtime();
    obtainVideoThumbnailImage();
  }

  /** Draft state the draft manager hands over when it resubmits a saved draft. */
  public boolean hasTitle;
  public boolean uploadOriginalSound;
  public boolean audioEnabled = true;
  public int sourceType;

  /**
   * The cover image path goes into coverPath.
   */
  public void setCoverImage(String coverImage) { this.coverPath = coverImage; }
  public void setAtLabels(List<AtLabelBean> atLabels) { this.atLabels = atLabels; }
  public void setTitle(String title) { this.title = title; }
  public void setHasTitle(boolean hasTitle) { this.hasTitle = hasTitle; }
  /**
   * Copies the list, and null becomes an empty list, so later changes to the caller's list are not
   * seen and reportUploadResult never meets null from here.
   */
  public void setEffectNames(List<String> effectNames) {
    this.effectNames = effectNames == null ? new ArrayList<>() : new ArrayList<>(effectNames);
  }
  public void setUploadOriginalSound(boolean uploadOriginalSound) { this.uploadOriginalSound = uploadOriginalSound; }
  public void setOriginal(boolean original) { this.originalVideo = original; }
  public void setDraftEntity(VideoDraftEntity draftEntity) { this.draftEntity = draftEntity; }
  public void setPrivateMode(int privateMode) { this.privateMode = privateMode; }
  public void setAudioEnabled(boolean audioEnabled) { this.audioEnabled = audioEnabled; }
  public void setAutomaticUpload(boolean automaticUpload) { this.automaticUpload = automaticUpload; }
  public void setSourceType(int sourceType) { this.sourceType = sourceType; }
  public void setTeltaLioData(TeltaLioData teltaLioData) { this.teltaLioData = teltaLioData; }

  /** What VideoUploadManager hears of a running upload. */
  public interface UploadListener {
    void onStart();
    void onProgress(int progress);
    void onStep(int step);
    void onQualifStart();
    void onShare(String channel, ShareInfo shareInfo);
  }

  // ---- preview: set by the super zoom preview page when it publishes ----
  /** The topic as text, "#topic " with a trailing space, or "" without a topic. */
  public String tagText;
  public boolean shareAllowed;
  public int publishType;
}
