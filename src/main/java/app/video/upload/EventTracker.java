/*
 * Reports named events about video editing, upload, search and collage actions. Each method turns
 * its arguments into string params and sometimes numeric extras, then sends one event. It does
 * this either through a ReportEvent.Builder finished with withDefaults() and build().report(), or
 * through a ReportEvent built from params and extras maps plus an enabled flag from
 * SensorsDataWrapper or a TraceHelper wrapper, with instant set to false, and passed to
 * TraceHelper.tracedReport; reportVolumeMusic calls dispatch() instead. reportSaveVideo and
 * reportShareVideo both go through reportVideoEvent and then call ResourceFeedback.reset().
 * AppMethodBeat i/o calls mark method and step boundaries for the Matrix tracer.
 */
package app.video.upload;

import android.text.TextUtils;

import app.collage.edit.ResourceFeedback;
import app.collage.list.CollageFilters;
import app.collage.list.CollageTracker;
import app.location.SavedLocation;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.trace.util.TraceHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventTracker {
    /**
     * Created once in the static initializer. Static methods use it to reach reportVideoEvent, and
     * it is the receiver for the non-static methods such as searchImp, reportClickVolumePage and
     * reportVolumeMusic.
     */
    public static final EventTracker INSTANCE;

    static {
        AppMethodBeat.i(38208);
        INSTANCE = new EventTracker();
        AppMethodBeat.o(38208);
    }

    // The parameter "reserved" is accepted but not reported.
    public static final void reportSaveVideo(String contentFeature, String contentTemplate, List<String> effectKeys, List<String> filterKeys, String musicKey, String stickerId, String reserved, String speed, String textId, int shootType) {
        AppMethodBeat.i(38031);
        // Each list is joined with ", " and limit -1, so the "..." marker is never used, and every
        // item first passes through CommaJoinFirst or CommaJoinSecond. A null list stays null and
        // an empty list gives "", and reportVideoEvent reports both as "0".
        INSTANCE.reportVideoEvent("save_video", contentFeature, contentTemplate,
                effectKeys != null ? CollectionsKt.joinToString(effectKeys, ", ", "", "", -1, "...", CommaJoinFirst.INSTANCE) : null,
                filterKeys != null ? CollectionsKt.joinToString(filterKeys, ", ", "", "", -1, "...", CommaJoinSecond.INSTANCE) : null,
                musicKey, stickerId, speed, textId, shootType);
        // Runs after reportVideoEvent has built and reported the save event; reportShareVideo does
        // the same, and reportVideoEvent itself never resets.
        ResourceFeedback.reset();
        AppMethodBeat.o(38031);
    }

    // The parameter "reserved" is accepted but not reported.
    public static final void reportShareVideo(String contentFeature, String contentTemplate, String effectKey, String filterKey, String musicKey, String stickerId, String reserved, String speed, String textId, int shootType) {
        AppMethodBeat.i(38035);
        // Unlike reportSaveVideo, the effect and filter keys arrive as single strings and are
        // passed on without joining.
        INSTANCE.reportVideoEvent("share_video", contentFeature, contentTemplate, effectKey, filterKey, musicKey, stickerId, speed, textId, shootType);
        ResourceFeedback.reset();
        AppMethodBeat.o(38035);
    }

    /**
     * Builds click_shoot from position, tool source, a normalized source and a "1"/"0" draft flag,
     * and takes the enabled flag from the wrapper TraceHelper returns with the last put instead of
     * reading SensorsDataWrapper directly.
     */
    public static final void reportClickShoot(String position, String source, String toolSource, boolean isDraft) {
        AppMethodBeat.i(37932);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("tool_source", toolSource);
        AppMethodBeat.o(24841);
        // Null or "" becomes "panipuri", and a value starting with "ssss_taskcenter_"
        // (case-sensitive) becomes "task_center". For example "ssss_taskcenter_daily" turns into
        // "task_center", while any other value is kept.
        if (TextUtils.isEmpty(source)) {
            source = "panipuri";
        } else if (source != null && StringsKt.startsWith(source, "ssss_taskcenter_", false)) {
            source = "task_center";
        }
        TraceHelper.tracedPut(24841, params, "source", source, 24841);
        // is_draft is stored as "1" or "0", and the enabled field of the returned wrapper is what
        // the event below is built with.
        boolean enabled = TraceHelper.tracedPutAndGetWrapper(24841, params, "is_draft", isDraft ? "1" : "0", 24841, 24848).enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The extras slot is null, so click_shoot carries params only.
        ReportEvent event = new ReportEvent("click_shoot", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        // instant is cleared after construction and before the hand-off; every ReportEvent built
        // directly in this class does the same.
        event.instant = false;
        // The method's entry id 37932 goes to tracedReport here instead of to a closing
        // AppMethodBeat.o(37932) call.
        TraceHelper.tracedReport(25261, event, 37932);
    }

    // Bits of mask mark the parameters that take their default values.
    public static void reportClickShoot$default(String position, String source, String toolSource, boolean isDraft, int mask) {
        AppMethodBeat.i(37935);
        // Bit 4 replaces toolSource with "" and bit 8 replaces isDraft with false. Bits 1 and 2
        // are not checked, so position and source always pass through; for example mask 12 reports
        // tool_source "" and is_draft "0".
        reportClickShoot(position, source, (mask & 4) != 0 ? "" : toolSource, (mask & 8) != 0 ? false : isDraft);
        AppMethodBeat.o(37935);
    }

    public static final void reportVideoGenerate(String contentStatus, long duration, long timelineLength, long videoLength, String videoPath) {
        AppMethodBeat.i(38136);
        // Builder route: content_status goes in as a param, while the three durations and the path
        // go in as extras.
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "video_generate";
        builder.addParam("content_status", contentStatus);
        builder.addExtra("duration", duration);
        builder.addExtra("timeline_length", timelineLength);
        builder.addExtra("video_length", videoLength);
        builder.addExtra("video_path", videoPath);
        builder.withDefaults();
        builder.build().report();
        AppMethodBeat.o(38136);
    }

    public static final void reportVideoUpload(String contentStatus, long duration, String videoId) {
        AppMethodBeat.i(38145);
        // Location is read before the params are built; the pair's first value is reported as city
        // and its second as state.
        Pair<String, String> location = SavedLocation.getCityAndRegion();
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_status", contentStatus);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("video_id", videoId);
        AppMethodBeat.o(24841);
        String city = location.getFirst();
        AppMethodBeat.i(24841);
        params.put("city", city);
        AppMethodBeat.o(24841);
        String state = location.getSecond();
        AppMethodBeat.i(24841);
        params.put("state", state);
        AppMethodBeat.o(24841);
        // Boxed to Long so the duration sits in the object-valued extras map as a number rather
        // than as text.
        Long durationValue = duration;
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap<>();
        extras.put("duration", durationValue);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The enabled flag is read from SensorsDataWrapper.getInstance() on every call, not cached
        // in this class.
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("video_upload", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38145);
    }

    /**
     * Same shape as reportVideoUpload without the video id and location: content_status as a param
     * and the duration as a Long extra.
     */
    public static final void reportVideoVerify(String contentStatus, long duration) {
        AppMethodBeat.i(38141);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_status", contentStatus);
        AppMethodBeat.o(24841);
        Long durationValue = duration;
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap<>();
        extras.put("duration", durationValue);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("video_verify", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38141);
    }

    public static final void reportClickCoverPage(String contentFeature, String position, String source, Boolean isChanged) {
        AppMethodBeat.i(38092);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_feature", contentFeature);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        HashMap extras = null;
        // Extras exist only when position equals "finish", compared null-safely. For any other
        // position, null included, the event gets null extras and is_changed is dropped.
        if (Intrinsics.areEqual("finish", position)) {
            AppMethodBeat.i(25243);
            extras = new HashMap<>();
            // isChanged is stored as given, so a null Boolean stays a null value in the map.
            extras.put("is_changed", isChanged);
            AppMethodBeat.o(25243);
        }
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_cover_page", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38092);
    }

    public static final void reportClickCut(String position, String status, int duration) {
        AppMethodBeat.i(38131);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("status", status);
        AppMethodBeat.o(24841);
        // duration is an int here and reaches the extras as an Integer, unlike the Long durations
        // of the upload events.
        Integer durationValue = duration;
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap<>();
        extras.put("duration", durationValue);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_cut", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38131);
    }

    public static final void reportClickEffectLoad(String position) {
        // The params map comes from TraceHelper, and position is reported as an extra rather than
        // a param.
        HashMap params = TraceHelper.newTracedMapInMethod(38178, 24832, 24832, 25243);
        HashMap extras = new HashMap<>();
        extras.put("position", position);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_effect_load", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38178);
    }

    public static final void reportClickItemSelect(String contentKey, String position) {
        AppMethodBeat.i(38016);
        // Only position must be non-null. A null contentKey is passed on to isDefaultPhotoVideoTag
        // and, if that does not treat it as default, is reported as null.
        Intrinsics.checkNotNullParameter(position, "position");
        // Keys that CollageFilters treats as the default photo/video tag are reported as
        // "default"; any other key is reported unchanged.
        String key = CollageFilters.Companion.isDefaultPhotoVideoTag(contentKey) ? "default" : contentKey;
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_key", key);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_itemselect", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38016);
    }

    public static final void reportClickLayoutWindow(String position) {
        // Position goes to TraceHelper together with its key and the tracer ids, and the map it
        // returns becomes the event's params.
        HashMap params = TraceHelper.newTracedMapWithEntry(38169, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_layout_window", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38169);
    }

    public static final void reportClickMusicCategory(String category) {
        AppMethodBeat.i(38156);
        AppMethodBeat.i(24832);
        Map params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("category", category);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_music_category", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38156);
    }

    /**
     * All three strings go into params as given, with nulls kept as null values.
     */
    public static final void reportClickPictureEffect(String effectFeature, String status, String result) {
        AppMethodBeat.i(38107);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("effect_feature", effectFeature);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("status", status);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_picture_effect", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38107);
    }

    /**
     * Builder route for a search click. result is converted with String.valueOf(Object), so 12
     * becomes "12" and a null Integer is reported as the text "null".
     */
    public static final void reportClickSearch(String source, String way, String query, String type, String resultType, Integer result, String clickType) {
        AppMethodBeat.i(38071);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_search";
        builder.addParam("source", source);
        builder.addParam("way", way);
        builder.addParam("query", query);
        builder.addParam("type", type);
        builder.addParam("result_type", resultType);
        builder.addParam("result", String.valueOf(result));
        builder.addParam("click_type", clickType);
        builder.withDefaults();
        builder.build().report();
        AppMethodBeat.o(38071);
    }

    /** A search was answered: as reportClickSearch, without a click ("search_result"). */
    public static final void saveLog(String source, String way, String query, String type, String resultType, Integer result) {
        // Same params as reportClickSearch minus click_type, and it has no AppMethodBeat markers.
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "search_result";
        builder.addParam("source", source);
        builder.addParam("way", way);
        builder.addParam("query", query);
        builder.addParam("type", type);
        builder.addParam("result_type", resultType);
        builder.addParam("result", String.valueOf(result));
        builder.withDefaults();
        builder.build().report();
    }

    /** The search page was shown: its entry source and how many history keywords it lists ("null" when none was read). */
    public final void searchImp(String source, Integer historyCount) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "imp_search";
        builder.addParam("source", source);
        builder.addParam("history", String.valueOf(historyCount));
        builder.withDefaults();
        builder.build().report();
    }

    public static final void reportSelectionClick(SelectionSpec spec, String position) {
        AppMethodBeat.i(38055);
        // A null spec reports nothing. Otherwise its source, getFeature(), contentTemplate and
        // channel are forwarded together with the given position.
        if (spec != null) {
            reportClickSelect(spec.source, spec.getFeature(), spec.contentTemplate, position, spec.channel);
        }
        AppMethodBeat.o(38055);
    }

    /**
     * Each argument is stored under its own key exactly as given; null values are kept in the
     * HashMap rather than skipped.
     */
    public static final void reportClickSelect(String source, String feature, String contentTemplate, String position, String channel) {
        AppMethodBeat.i(38050);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("feature", feature);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("content_template", contentTemplate);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_select", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38050);
    }

    public static final void reportClickSelectVideo(String source, String position) {
        AppMethodBeat.i(38043);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_select_video", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38043);
    }

    public static final void reportClickUploadPage(String position) {
        // Same construction as reportClickLayoutWindow; only the event name differs.
        HashMap params = TraceHelper.newTracedMapWithEntry(38116, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_upload_page", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38116);
    }

    public static final void reportClickCollageDetail(VideoGarviRoBean videoGarviRoBean, String clickPosition, String source, String privateType, String saveType, boolean published) {
        String eventName;
        AppMethodBeat.i(37992);
        // source must be non-null. videoGarviRoBean may be null, and every read of it is guarded.
        Intrinsics.checkNotNullParameter(source, "source");
        String contentTemplate = "default";
        // content_template is "default" when the key counts as the default tag, and the key itself
        // otherwise. With a null bean the key is null, so the template ends up as "default" or
        // null depending on what isDefaultPhotoVideoTag returns for null.
        if (!CollageFilters.Companion.isDefaultPhotoVideoTag(videoGarviRoBean == null ? null : videoGarviRoBean.getKey())) {
            contentTemplate = videoGarviRoBean == null ? null : videoGarviRoBean.getKey();
        }
        // The event name switches between the photoclip and collage variants on hasPpppPrefix of
        // the same key.
        if (CollageFilters.Companion.hasPpppPrefix(videoGarviRoBean == null ? null : videoGarviRoBean.getKey())) {
            eventName = "click_photoclip_detail";
        } else {
            eventName = "click_collage_detail";
        }
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = eventName;
        builder.addParam("content_template", contentTemplate);
        // type comes from CollageTracker.getSourceType with the boxed collage type, or with null
        // when there is no bean.
        builder.addParam("type", CollageTracker.INSTANCE.getSourceType(videoGarviRoBean == null ? null : Integer.valueOf(videoGarviRoBean.getCollageType())));
        builder.addParam("click_position", clickPosition);
        // published true reports status "publish", and false reports "create".
        builder.addParam("status", published ? "publish" : "create");
        builder.addParam("source", source);
        // private_type and save_type are added only when non-null, so they are absent rather than
        // null; the other params are passed to addParam unconditionally.
        if (privateType != null) {
            builder.addParam("private_type", privateType);
        }
        if (saveType != null) {
            builder.addParam("save_type", saveType);
        }
        builder.withDefaults();
        builder.build().report();
        AppMethodBeat.o(37992);
    }

    /**
     * Impression counterpart of reportClickCollageDetail. It uses the same template and event-name
     * rules, but its params go into a map for the direct ReportEvent route and it has no click
     * position, status or optional fields.
     */
    public static final void reportImpCollageDetail(VideoGarviRoBean videoGarviRoBean, String source) {
        String eventName;
        AppMethodBeat.i(37988);
        Intrinsics.checkNotNullParameter(source, "source");
        String contentTemplate = "default";
        if (!CollageFilters.Companion.isDefaultPhotoVideoTag(videoGarviRoBean == null ? null : videoGarviRoBean.getKey())) {
            contentTemplate = videoGarviRoBean == null ? null : videoGarviRoBean.getKey();
        }
        if (CollageFilters.Companion.hasPpppPrefix(videoGarviRoBean == null ? null : videoGarviRoBean.getKey())) {
            eventName = "imp_photoclip_detail";
        } else {
            eventName = "imp_collage_detail";
        }
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_template", contentTemplate);
        AppMethodBeat.o(24841);
        String sourceType = CollageTracker.INSTANCE.getSourceType(videoGarviRoBean == null ? null : Integer.valueOf(videoGarviRoBean.getCollageType()));
        AppMethodBeat.i(24841);
        params.put("type", sourceType);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(eventName, params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 37988);
    }

    public static final void reportDownloadCollageFile(String collageKey, String result, String source, long downloadTime) {
        AppMethodBeat.i(38003);
        // The key and the source must be non-null; result may be null.
        Intrinsics.checkNotNullParameter(collageKey, "collageKey");
        Intrinsics.checkNotNullParameter(source, "source");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "download_collage_file";
        builder.addParam("content_template", collageKey);
        builder.addParam("result", result);
        builder.addParam("source", source);
        // download_time is sent three ways: as a numeric extra, and as decimal text in both the
        // custom and the Firebase params. For example 1500 becomes "1500" in both string forms.
        builder.addExtra("download_time", downloadTime);
        builder.putCustomParam("download_time", String.valueOf(downloadTime));
        builder.putFirebaseParam("download_time", String.valueOf(downloadTime));
        builder.withDefaults();
        builder.build().report();
        AppMethodBeat.o(38003);
    }

    /**
     * Like reportVideoUpload, but without the city and state lookup.
     */
    public static final void reportCoverUpload(String contentStatus, long duration, String videoId) {
        AppMethodBeat.i(38148);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_status", contentStatus);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("video_id", videoId);
        AppMethodBeat.o(24841);
        Long durationValue = duration;
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap<>();
        extras.put("duration", durationValue);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("cover_upload", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38148);
    }

    public static final void reportDuetLoading(String type, boolean loaded, long duration, String channel) {
        AppMethodBeat.i(38159);
        // channel must be non-null, while type may be null.
        Intrinsics.checkNotNullParameter(channel, "channel");
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("type", type);
        AppMethodBeat.o(24841);
        // loaded becomes "1" or "0". The duration below is stored as decimal text in params rather
        // than as an extra, so 250 is reported as "250".
        String loadingStatus = loaded ? "1" : "0";
        AppMethodBeat.i(24841);
        params.put("loading_status", loadingStatus);
        AppMethodBeat.o(24841);
        String durationText = String.valueOf(duration);
        AppMethodBeat.i(24841);
        params.put("duration", durationText);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("duet_loading", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38159);
    }

    public static final void reportEffectLoad(String result, long loadingTimeMs) {
        // Both result and the loading time go into extras, and the params map comes from
        // TraceHelper.
        HashMap params = TraceHelper.newTracedMapInMethod(38173, 24832, 24832, 25243);
        HashMap extras = new HashMap<>();
        extras.put("result", result);
        AppMethodBeat.o(25243);
        // Boxed to Long so the loading time stays numeric in the extras map.
        Long loadingTime = loadingTimeMs;
        AppMethodBeat.i(25243);
        extras.put("loading_time_ms", loadingTime);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("effect_load", params, null, null, null, extras, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38173);
    }

    public static final void reportImpChannelMusic(String source, String channel) {
        AppMethodBeat.i(37961);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_channel_music", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 37961);
    }

    public static final void reportImpSelect(String source, String feature, String channel) {
        AppMethodBeat.i(38059);
        // source and feature are gathered in a separate map first, and channel is passed to the
        // TraceHelper helper together with that map.
        HashMap values = new HashMap<>();
        values.put("source", source);
        values.put("feature", feature);
        HashMap params = TraceHelper.putAndNewTracedMap(values, "channel", channel, 24832, 24832, 24838);
        // The gathered entries, nulls included, are copied into the params map the helper
        // returned; the isEmpty check skips the copy when there is nothing to add.
        if (!values.isEmpty()) {
            params.putAll(values);
        }
        // Here the enabled flag comes from TraceHelper.tracedGetWrapper rather than from a direct
        // SensorsDataWrapper read.
        boolean enabled = TraceHelper.tracedGetWrapper(24838, 24848).enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_select", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38059);
    }

    public static final void reportClickPreview(String position, String source, String contentFeature, boolean isDraft, int shootType) {
        AppMethodBeat.i(37941);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        // A null or "" source becomes "panipuri"; unlike reportClickShoot, task-center sources are
        // not rewritten.
        TraceHelper.tracedPut(24841, params, "source", TextUtils.isEmpty(source) ? "panipuri" : source, 24841);
        // A null content feature is reported as "" rather than null.
        TraceHelper.tracedPut(24841, params, "content_feature", contentFeature != null ? contentFeature : "", 24841);
        String draftFlag = isDraft ? "1" : "0";
        AppMethodBeat.i(24841);
        params.put("is_draft", draftFlag);
        AppMethodBeat.o(24841);
        // shoot_feature is the name VideoTypeUtils gives the numeric shoot type, the same mapping
        // reportVideoEvent uses.
        String shootFeature = VideoTypeUtils.getSourceName(shootType);
        AppMethodBeat.i(24841);
        params.put("shoot_feature", shootFeature);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_preview", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 37941);
    }

    public static final void reportClickRandomWindow(String collageKey, String channel, String position) {
        AppMethodBeat.i(38085);
        // All three arguments must be non-null, and collageKey is reported under content_template.
        Intrinsics.checkNotNullParameter(collageKey, "collageKey");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(position, "position");
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("content_template", collageKey);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_random_window", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38085);
    }

    /**
     * Instance method reached through INSTANCE; otherwise built the same way as
     * reportClickLayoutWindow.
     */
    public final void reportClickFailedWindow(String position) {
        HashMap params = TraceHelper.newTracedMapWithEntry(38196, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_failed_window", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38196);
    }

    /**
     * Instance method reached through INSTANCE, built like reportClickFailedWindow with its own
     * event name.
     */
    public final void reportClickFollowGuideWindow(String position) {
        HashMap params = TraceHelper.newTracedMapWithEntry(38202, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_follow_guide_window", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38202);
    }

    public final void reportClickVolumePage(String position, String status) {
        // Unlike most reporters here, a null position or status is left out of the event entirely
        // instead of being stored as null.
        Map values = TraceHelper.newMapInMethod(38186);
        if (position != null) {
            values.put("position", position);
        }
        if (status != null) {
            values.put("status", status);
        }
        Map params = TraceHelper.newTracedMap(24832, 24832, 24838);
        // When both arguments are null, values stays empty, the copy is skipped and params stays
        // as TraceHelper returned it.
        if (!values.isEmpty()) {
            params.putAll(values);
        }
        boolean enabled = TraceHelper.tracedGetWrapper(24838, 24848).enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_volume_page", params, null, null, null, null, null, null, false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.tracedReport(25261, event, 38186);
    }

    /**
     * Shared by reportSaveVideo and reportShareVideo. Every optional key that is null or "" is
     * reported as "0", so contentTemplate "" gives "0" while musicKey "m1" stays "m1".
     * content_feature is the one string passed through without this default.
     */
    public final void reportVideoEvent(String eventName, String contentFeature, String contentTemplate, String effectKey, String filterKey, String musicKey, String stickerId, String speed, String textId, int shootType) {
        String template;
        AppMethodBeat.i(38040);
        if (TextUtils.isEmpty(contentTemplate)) {
            template = "0";
        } else {
            template = contentTemplate;
        }
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = eventName;
        builder.addParam("content_feature", contentFeature);
        builder.addParam("content_template", template);
        builder.addParam("effect_key", TextUtils.isEmpty(effectKey) ? "0" : effectKey);
        builder.addParam("filter_key", TextUtils.isEmpty(filterKey) ? "0" : filterKey);
        builder.addParam("sticker_id", TextUtils.isEmpty(stickerId) ? "0" : stickerId);
        builder.addParam("music_key", TextUtils.isEmpty(musicKey) ? "0" : musicKey);
        builder.addParam("speed", TextUtils.isEmpty(speed) ? "0" : speed);
        builder.addParam("text_id", TextUtils.isEmpty(textId) ? "0" : textId);
        // shoot_feature is derived from shootType by VideoTypeUtils and is not defaulted to "0".
        builder.addParam("shoot_feature", VideoTypeUtils.getSourceName(shootType));
        builder.withDefaults();
        // This is the only builder in this class that calls immediate(), so save and share events
        // are the only builder-route events marked this way.
        builder.immediate();
        builder.build().report();
        AppMethodBeat.o(38040);
    }

    // Added for StickerPopupWindow (was app.video.upload.EventReporter): the sticker panel was shown.
    public static final void reportEffectPageImpression() {
        // Sends the bare event name with no params or extras of its own.
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "imp_effect_page";
        builder.withDefaults();
        builder.build().report();
    }

    /**
     * Changed volumes when the volume dialog closes: both progress values and the music key ("0"
     * when there is none).
     */
    public final void reportVolumeMusic(String original, String soundtrack, String musicKey) {
        // original and soundtrack are stored as given; only the music key is defaulted.
        HashMap<String, String> params = new HashMap<>();
        params.put("original", original);
        params.put("soundtrack", soundtrack);
        params.put("music_key", TextUtils.isEmpty(musicKey) ? "0" : musicKey);
        ReportEvent event = new ReportEvent("volume_music", params, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().enabled, false, false);
        event.instant = false;
        // Sent with dispatch() directly, without the TraceHelper.tracedReport hand-off or
        // AppMethodBeat markers used by the other directly built events.
        event.dispatch();
    }

    // Added for DownloadExitHandler (app.effect.asset): the effect-load exit confirmation was shown.
    public static final void reportImprEffectLoad() {
        // Like reportEffectPageImpression, this sets only the event name before withDefaults().
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "imp_effect_load";
        builder.withDefaults();
        builder.build().report();
    }
}
