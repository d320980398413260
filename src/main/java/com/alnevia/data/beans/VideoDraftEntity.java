/*
 * Stores one video draft as scalar columns plus two JSON strings: baseDataJson for the edit inputs
 * and timeLineDataJson for the timeline. getIntentData and getTimeLineData parse those strings
 * according to dataType and cache the objects they produce; getTimeline builds an NvsTimeline from
 * getTimeLineData. setIntentData and setTimeLineData serialize objects back into the JSON columns.
 * The second set of accessors at the end maps other names onto the same columns. writeToParcel and
 * CREATOR must list the same values in the same order.
 */
package com.alnevia.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.video.draft.data.TimeLineData;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.base.VideoReportExtraData;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.video.draft.VideoInfoParser;
import app.video.draft.DraftSerializationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.content.JsonUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the scalar and JSON-string fields are parceled. intentData, timeLineData and timeline are
 * caches rebuilt on demand from baseDataJson and timeLineDataJson (the table's columns), so they
 * are lost across a parcel round trip.
 */
public final class VideoDraftEntity implements Parcelable {
    /**
     * Android's Parcelable machinery finds this field by name; the anonymous creator below is
     * built once, in the static initializer.
     */
    public static final Parcelable.Creator<VideoDraftEntity> CREATOR;

    static {
        AppMethodBeat.i(38839);
        CREATOR = new Parcelable.Creator<VideoDraftEntity>() {
            @Override // android.os.Parcelable.Creator
            public VideoDraftEntity createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Starts from the no-arg constructor, so any field not read below keeps its
                // default; speedMode, for example, comes back as 1.
                VideoDraftEntity entity = new VideoDraftEntity();
                AppMethodBeat.i(38835);
                entity.draftTime = parcel.readLong();
                entity.coverPath = parcel.readString();
                entity.sourceType = parcel.readInt();
                entity.duration = parcel.readLong();
                // setTitle writes coverPath, which was already read at the start. writeToParcel
                // sends coverPath twice (directly and through getTitle), so this second read gives
                // the same value.
                entity.setTitle(parcel.readString());
                entity.editMode = parcel.readInt();
                entity.filterMode = parcel.readInt();
                entity.audioMode = parcel.readInt();
                entity.width = parcel.readInt();
                entity.height = parcel.readInt();
                entity.extra = parcel.readString();
                entity.intentJson = parcel.readString();
                entity.timelineJson = parcel.readString();
                entity.dataType = parcel.readInt();
                entity.remark = parcel.readString();
                entity.createTime = parcel.readLong();
                entity.updateTime = parcel.readLong();
                entity.state = parcel.readInt();
                entity.tag = parcel.readString();
                entity.version = parcel.readInt();
                entity.id = parcel.readLong();
                entity.videoSource = parcel.readInt();
                entity.coverPosition = parcel.readLong();
                entity.description = parcel.readString();
                entity.visibleStatus = parcel.readInt();
                entity.saveToGallery = parcel.readInt();
                entity.allowDuet = parcel.readInt();
                entity.uploading = parcel.readInt();
                entity.uploadRemainingCount = parcel.readInt();
                entity.shareToPackage = parcel.readString();
                entity.baseDataJson = parcel.readString();
                entity.timeLineDataJson = parcel.readString();
                entity.dataVersion = parcel.readInt();
                entity.userId = parcel.readString();
                entity.shotType = parcel.readInt();
                entity.atList = parcel.readString();
                entity.uploadOriginal = parcel.readInt();
                AppMethodBeat.o(38835);
                return entity;
            }

            @Override // android.os.Parcelable.Creator
            public VideoDraftEntity[] newArray(int size) {
                return new VideoDraftEntity[size];
            }
        };
        AppMethodBeat.o(38839);
    }

    public int audioMode = 1;
    public int width;
    /**
     * Cache for getIntentData. setIntentData clears it, but assigning baseDataJson directly leaves
     * a stale value in place.
     */
    public BaseIntentData intentData;
    public String coverPath;
    /**
     * dataType picks the baseDataJson layout: 1 is the compact single-letter-key form parsed in
     * getIntentData, and any other value is read as plain BaseIntentData JSON. It is also passed
     * to parseDraftJson.
     */
    public int dataType = 2;
    /**
     * createTime and updateTime start as the construction time in milliseconds; the parcel reader
     * overwrites both.
     */
    public long createTime = System.currentTimeMillis();
    public int editMode = 1;
    public long duration;
    public String extra;
    public int filterMode = 1;
    public int height;
    /**
     * intentJson and timelineJson are parceled but not read by any parser here; the parsers use
     * baseDataJson and timeLineDataJson.
     */
    public String intentJson;
    public int sourceType;
    public int state = 2;
    public String tag;
    /**
     * Filled only by getTimeline. setTimeLineData does not reset it, so a timeline built earlier
     * keeps being returned.
     */
    public NvsTimeline timeline;
    /**
     * Set either by getTimeLineData after a parse or by setTimeLineData.
     */
    public TimeLineData timeLineData;
    public String timelineJson;
    public String remark;
    public int version;
    public long updateTime = System.currentTimeMillis();
    public long draftTime;

    /**
     * Columns of the VideoDraft table that the draft DAOs read and write (see the migrations in
     * VideoDatabase): row id, source, cover frame, text, visibility and upload state, and the
     * JSON of the edit data and timeline.
     */
    public long id;
    public int videoSource;
    public long coverPosition;
    public String description;
    public int visibleStatus;
    public int saveToGallery;
    public int allowDuet = 1;
    public int uploading;
    public int uploadRemainingCount;
    public String shareToPackage;
    public String baseDataJson;
    public String timeLineDataJson;
    public int dataVersion = 1;
    public String userId;
    public int shotType;
    public String atList;
    public int uploadOriginal;

    /**
     * Returns the cached intentData or parses baseDataJson according to dataType. A failed parse
     * stores and returns null, so the next call parses again.
     */
    public final BaseIntentData getIntentData() {
        AppMethodBeat.i(38754);
        // A cache hit returns at once and skips all parsing.
        BaseIntentData baseIntentData = this.intentData;
        if (baseIntentData != null) {
            AppMethodBeat.o(38754);
            return baseIntentData;
        }
        DraftSerializationUtil draftSerializationUtil = DraftSerializationUtil.INSTANCE;
        String baseDataJson = this.baseDataJson;
        int dataType = this.dataType;
        // Only checks the singleton; the static field is read directly here.
        Objects.requireNonNull(draftSerializationUtil);
        AppMethodBeat.i(33790);
        BaseIntentData parsedData = null;
        if (dataType == 1) {
            // Compact format: fields are stored under single-letter keys
            VideoInfoParser videoInfoParser = VideoInfoParser.INSTANCE;
            Objects.requireNonNull(videoInfoParser);
            AppMethodBeat.i(33937);
            // A null baseDataJson in the compact layout yields null.
            if (baseDataJson == null) {
                AppMethodBeat.o(33937);
            } else {
                try {
                    // A JSONException from this constructor or from any getString or getJSONObject
                    // call below is caught at the end, which leaves parsedData null.
                    JSONObject json = new JSONObject(baseDataJson);
                    // When "r" is missing there is no report object, so the filter and effect key
                    // lists passed on below are null.
                    JSONObject reportJson = json.optJSONObject("r");
                    VideoReportExtraData videoReportExtraData = null;
                    if (reportJson != null) {
                        ArrayList<String> tagList = new ArrayList<>();
                        // optJSONArray returns null when the key is missing or is not an array,
                        // and the list then stays empty rather than null.
                        JSONArray tagsArray = reportJson.optJSONArray("f");
                        if (tagsArray != null) {
                            int length = tagsArray.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                tagList.add(tagsArray.getString(i2));
                            }
                        }
                        ArrayList<String> effectList = new ArrayList<>();
                        JSONArray effectArray = reportJson.optJSONArray("j");
                        if (effectArray != null) {
                            int length = effectArray.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                effectList.add(effectArray.getString(i2));
                            }
                        }
                        ArrayList<String> speedList = new ArrayList<>();
                        JSONArray speedArray = reportJson.optJSONArray("i");
                        if (speedArray != null) {
                            int length = speedArray.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                speedList.add(speedArray.getString(i2));
                            }
                        }
                        ArrayList<String> extraEffectList = new ArrayList<>();
                        JSONArray extraEffectArray = reportJson.optJSONArray("e");
                        if (extraEffectArray != null) {
                            int length = extraEffectArray.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                extraEffectList.add(extraEffectArray.getString(i2));
                            }
                        }
                        ArrayList<String> extraSpeedList = new ArrayList<>();
                        JSONArray extraSpeedArray = reportJson.optJSONArray("d");
                        if (extraSpeedArray != null) {
                            int length = extraSpeedArray.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                extraSpeedList.add(extraSpeedArray.getString(i2));
                            }
                        }
                        // Positional order: "a", "b", "c", the "e" list, the "d" list, null, the
                        // "f" list, "g", the "h" boolean, the "i" list, then the "j" list.
                        videoReportExtraData = new VideoReportExtraData(reportJson.optString("a"), reportJson.optString("b"), reportJson.optString("c"), extraEffectList, extraSpeedList, null, tagList, reportJson.optString("g"), Boolean.valueOf(reportJson.optBoolean("h")), speedList, effectList);
                    }
                    // Unlike the report lists, a missing "a" gives a null video list rather than
                    // an empty one.
                    JSONArray videoArray = json.optJSONArray("a");
                    ArrayList<VideoInfo> videoInfoList = null;
                    if (videoArray != null) {
                        videoInfoList = new ArrayList<>();
                        int length = videoArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            // getJSONObject throws if an entry is not an object, and that fails
                            // the whole parse.
                            JSONObject videoJson = videoArray.getJSONObject(i2);
                            VideoInfo videoInfo = new VideoInfo();
                            // A missing or non-numeric "k" gives NaN, which BigDecimal.valueOf
                            // rejects with NumberFormatException, so the catch leaves the whole
                            // result null. A stored 1.5 becomes 1.5f.
                            videoInfo.speed = BigDecimal.valueOf(videoJson.optDouble("k")).floatValue();
                            videoInfo.height = videoJson.optInt("j");
                            videoInfo.width = videoJson.optInt("i");
                            videoInfo.modifiedDate = videoJson.optLong("e");
                            videoInfo.duration = videoJson.optLong("h");
                            videoInfo.canRead = videoJson.optBoolean("f");
                            videoInfo.fileName = videoJson.optString("a");
                            videoInfo.canWrite = videoJson.optBoolean("g");
                            videoInfo.fileSize = videoJson.optLong("c");
                            videoInfo.filePath = videoJson.optString("b");
                            videoInfo.isDirectory = videoJson.optBoolean("d");
                            videoInfoList.add(videoInfo);
                        }
                    }
                    // Missing keys inside "o" fall back to the opt defaults: "" for strings, 0 for
                    // numbers and false for booleans.
                    JSONObject musicJson = json.optJSONObject("o");
                    MusicInfo musicInfo = null;
                    if (musicJson != null) {
                        musicInfo = new MusicInfo();
                        musicInfo.setAssetPath(musicJson.optString("f"));
                        musicInfo.setInPoint(musicJson.optLong("i"));
                        musicInfo.setIsHttpMusic(musicJson.optBoolean("o"));
                        musicInfo.setTrimIn(musicJson.optLong("k"));
                        musicInfo.setPlay(musicJson.optBoolean("q"));
                        musicInfo.setFadeDuration(musicJson.optLong("y"));
                        musicInfo.setOriginalTrimIn(musicJson.optLong("u"));
                        musicInfo.setLrcPath(musicJson.optString("z"));
                        musicInfo.setExtraMusic(musicJson.optInt("w"));
                        musicInfo.setTitle(musicJson.optString("a"));
                        musicInfo.setOriginalInPoint(musicJson.optLong("s"));
                        musicInfo.setImagePath(musicJson.optString("c"));
                        musicInfo.setKey(musicJson.optString("B"));
                        musicInfo.setShowLrc(musicJson.optBoolean("D"));
                        musicInfo.setFileUrl(musicJson.optString("e"));
                        musicInfo.setOutPoint(musicJson.optLong("j"));
                        musicInfo.setPrepare(musicJson.optBoolean("n"));
                        musicInfo.setTrimOut(musicJson.optLong("l"));
                        musicInfo.setMimeType(musicJson.optInt("m"));
                        musicInfo.setIsAsset(musicJson.optBoolean("p"));
                        musicInfo.setDuration(musicJson.optLong("h"));
                        musicInfo.setOriginalTrimOut(musicJson.optLong("v"));
                        musicInfo.setExtraMusicLeft(musicJson.optLong("x"));
                        musicInfo.setOriginalOutPoint(musicJson.optLong("t"));
                        musicInfo.setExoplayerPath(musicJson.optString("A"));
                        musicInfo.setVolume(musicJson.optInt("r"));
                        musicInfo.setChannel(musicJson.optString("C"));
                        musicInfo.setArtist(musicJson.optString("b"));
                        musicInfo.setCutFilePath(musicJson.optString("E"));
                        musicInfo.setOriginalFilePath(musicJson.optString("d"));
                    }
                    // The key lists come from the parsed report, and in the constructor call the
                    // effect list comes before the filter list.
                    List filterKeyList = videoReportExtraData == null ? null : videoReportExtraData.getFilterKeyList();
                    List effectKeyList = videoReportExtraData == null ? null : videoReportExtraData.getEffectKeyList();
                    // Scalars come from the top-level keys "b" through "n", "s" and "t", with the
                    // parsed videos, music and report in their slots; the remaining trailing
                    // positions get fixed null, "", 0 or 0.0f values.
                    parsedData = new BaseIntentData(videoInfoList, json.optString("b"), json.optInt("c"), json.optString("d"), json.optString("e"), json.optString("f"), json.optString("g"), json.optString("h"), json.optLong("i"), json.optLong("j"), json.optString("k"), json.optString("l"), json.optString("m"), json.optString("n"), musicInfo, effectKeyList, filterKeyList, null, null, videoReportExtraData, json.optString("s"), json.optLong("t"), null, "", null, 0, 0.0f, 0.0f, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(33937);
            }
            AppMethodBeat.o(33790);
        } else {
            // Any dataType other than 1, such as the default 2, is read as plain BaseIntentData
            // JSON through JsonUtils2.fromJson.
            parsedData = JsonUtils2.fromJson(baseDataJson, BaseIntentData.class);
            AppMethodBeat.o(33790);
        }
        // Storing a null result leaves the cache empty, so the next call parses again.
        this.intentData = parsedData;
        AppMethodBeat.o(38754);
        return parsedData;
    }

    /**
     * Returns the cached timeline if one exists; otherwise it builds one from getTimeLineData and
     * caches it.
     */
    public final NvsTimeline getTimeline() {
        AppMethodBeat.i(38763);
        try {
            NvsTimeline nvsTimeline = this.timeline;
            if (nvsTimeline != null) {
                AppMethodBeat.o(38763);
                return nvsTimeline;
            }
            // getTimeLineData may return null, and dataToTimeline receives that null as-is. A null
            // result is stored, so the next call tries again.
            NvsTimeline newTimeline = DraftSerializationUtil.INSTANCE.dataToTimeline(getTimeLineData());
            this.timeline = newTimeline;
            AppMethodBeat.o(38763);
            return newTimeline;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(38763);
            return null;
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Parses timeLineDataJson using dataType on first use and caches it. An exception returns null and
     * leaves the cache empty, so a later call tries again.
     */
    public final TimeLineData getTimeLineData() {
        AppMethodBeat.i(38770);
        try {
            TimeLineData cachedData = this.timeLineData;
            if (cachedData != null) {
                AppMethodBeat.o(38770);
                return cachedData;
            }
            // Uses the same dataType that getIntentData uses to choose the baseDataJson layout.
            TimeLineData parseDraftJson = DraftSerializationUtil.INSTANCE.parseDraftJson(this.timeLineDataJson, this.dataType);
            this.timeLineData = parseDraftJson;
            AppMethodBeat.o(38770);
            return parseDraftJson;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(38770);
            return null;
        }
    }

    /**
     * Serializes the data into baseDataJson after clearing NaN values so they do not reach the JSON
     * string. It then drops the cached intentData so the next getIntentData parses the new JSON.
     */
    public final void setIntentData(BaseIntentData baseIntentData) {
        AppMethodBeat.i(38747);
        Intrinsics.checkNotNullParameter(baseIntentData, "baseIntentData");
        DraftSerializationUtil draftSerializationUtil = DraftSerializationUtil.INSTANCE;
        // Only checks the singleton object before serializing.
        Objects.requireNonNull(draftSerializationUtil);
        AppMethodBeat.i(33785);
        Intrinsics.checkNotNullParameter(baseIntentData, "data");
        // clearNaN changes the caller's object itself, not a copy made here.
        baseIntentData.clearNaN();
        String json = JsonUtils2.toJson(baseIntentData);
        AppMethodBeat.o(33785);
        this.baseDataJson = json;
        this.intentData = null;
        AppMethodBeat.o(38747);
    }

    /**
     * Caches the object first and then serializes it into timeLineDataJson. If serialization throws,
     * the new object stays cached while timeLineDataJson keeps its previous value.
     */
    public final void setTimeLineData(TimeLineData newTimeLineData) {
        AppMethodBeat.i(38765);
        Intrinsics.checkNotNullParameter(newTimeLineData, "timeLineData");
        try {
            // The cache is assigned before serializing, so getTimeLineData returns this object
            // even if toJson throws below.
            this.timeLineData = newTimeLineData;
            DraftSerializationUtil draftSerializationUtil = DraftSerializationUtil.INSTANCE;
            if (newTimeLineData == null) {
                AppMethodBeat.o(38765);
                return;
            }
            Objects.requireNonNull(draftSerializationUtil);
            AppMethodBeat.i(33795);
            Intrinsics.checkNotNullParameter(newTimeLineData, "data");
            String json = JsonUtils2.toJson(newTimeLineData);
            AppMethodBeat.o(33795);
            this.timeLineDataJson = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(38765);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(38826);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes all 37 values in the order CREATOR reads them; adding a field means adding it at
        // the same position on both sides.
        parcel.writeLong(this.draftTime);
        parcel.writeString(this.coverPath);
        parcel.writeInt(this.sourceType);
        parcel.writeLong(this.duration);
        // getTitle returns coverPath, so coverPath is written a second time here.
        parcel.writeString(getTitle());
        parcel.writeInt(this.editMode);
        parcel.writeInt(this.filterMode);
        parcel.writeInt(this.audioMode);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.extra);
        parcel.writeString(this.intentJson);
        parcel.writeString(this.timelineJson);
        parcel.writeInt(this.dataType);
        parcel.writeString(this.remark);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.updateTime);
        parcel.writeInt(this.state);
        parcel.writeString(this.tag);
        parcel.writeInt(this.version);
        parcel.writeLong(this.id);
        parcel.writeInt(this.videoSource);
        parcel.writeLong(this.coverPosition);
        parcel.writeString(this.description);
        parcel.writeInt(this.visibleStatus);
        parcel.writeInt(this.saveToGallery);
        parcel.writeInt(this.allowDuet);
        parcel.writeInt(this.uploading);
        parcel.writeInt(this.uploadRemainingCount);
        parcel.writeString(this.shareToPackage);
        parcel.writeString(this.baseDataJson);
        parcel.writeString(this.timeLineDataJson);
        parcel.writeInt(this.dataVersion);
        parcel.writeString(this.userId);
        parcel.writeInt(this.shotType);
        parcel.writeString(this.atList);
        parcel.writeInt(this.uploadOriginal);
        AppMethodBeat.o(38826);
    }

    /**
     * All defaults come from the field initializers, such as dataType 2, state 2, allowDuet 1 and
     * the current time for createTime and updateTime.
     */
    public VideoDraftEntity() {
        AppMethodBeat.i(38832);
        AppMethodBeat.o(38832);
    }

    /** The row id under the name the draft manager uses (draftId); 0 means not saved yet. */
    public long getDraftId() {
        return this.id;
    }

    public void setDraftId(long draftId) {
        this.id = draftId;
    }

    /** The intent/timeline JSON format under the name the draft manager uses (dataFormat). */
    public int getDataFormat() {
        return this.dataType;
    }

    public void setDataFormat(int dataFormat) {
        this.dataType = dataFormat;
    }

    /*
     * The names below are the ones the draft manager and the editing activity use; each reads and
     * writes the VideoDraft column that holds the same value.
     */

    /** The entry type (1 = recorded with the camera), stored in shotType. */
    public int getType() {
        return this.shotType;
    }

    public void setType(int type) {
        this.shotType = type;
    }

    /** The cover frame's position in the video (the publish page's cover choice), stored in coverPosition. */
    public long getLastUsedTime() {
        return this.coverPosition;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.coverPosition = lastUsedTime;
    }

    /** The cover image's path, stored in coverPath (which the drafts list shows). */
    public String getTitle() {
        return this.coverPath;
    }

    public void setTitle(String title) {
        this.coverPath = title;
    }

    /** The post text shown over the cover (its #tags become labels), stored in description. */
    public String getCoverImage() {
        return this.description;
    }

    public void setCoverImage(String coverImage) {
        this.description = coverImage;
    }

    /** The privacy mode handed to the upload task, stored in visibleStatus. */
    public int getRatioMode() {
        return this.visibleStatus;
    }

    public void setRatioMode(int ratioMode) {
        this.visibleStatus = ratioMode;
    }

    /** The package the video is shared to after publishing, stored in shareToPackage. */
    public String getMusicPath() {
        return this.shareToPackage;
    }

    public void setMusicPath(String musicPath) {
        this.shareToPackage = musicPath;
    }

    /** 1 when the video is marked original, stored in uploadOriginal. */
    public int getFlags() {
        return this.uploadOriginal;
    }

    public void setFlags(int flags) {
        this.uploadOriginal = flags;
    }

    /** The @-mentions as JSON, stored in atList. */
    public String getAtLabels() {
        return this.atList;
    }

    public void setAtLabels(String atLabels) {
        this.atList = atLabels;
    }

    // ---- preview: the speed mode the super zoom preview sets on a draft it publishes ----
    public int speedMode = 1;
}
