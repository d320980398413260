/*
 * Models one feed entry that is filled from a server JSON object, a local database cursor or an
 * Android Parcel, and written back out as ContentValues or a Parcel. fromJson and fromCursor fill
 * the same fields, and both pull eid, stockId, cpId, recType and recTime out of the nested extra
 * JSON string through getJsonString and getJsonLong. Several getters parse JSON text held in one
 * field and cache the result in another, such as imageList, candidateKey, contentType and
 * cachedBitRate360. A play URL is built from server config and the user's group, fixed once in
 * usedPlayUrl, and persisted on a background task. Reporting, deletes and inserts go through
 * TaskExecutor or RequestUtils, and insertZalsaViaItems trims a channel's stored rows around a
 * count of 20.
 */
package com.mi.globalTrendNews.data.beans;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import base.storage.prefs.PrefUtils;

import com.mi.globalTrendNews.NewsApplication;

import core.common.base.data.db.RequestUtils;
import core.sync.clock.ServerClock;
import app.account.AccountManager2;
import core.trend.app.account.UserGroupHelper;
import core.trend.app.config.ConfigProvider;
import core.trend.app.data.model.Article;
import core.trend.app.data.model.ArticleUpdateTask;
import core.trend.app.data.model.ContentValuesUpdateTask;
import core.trend.app.data.model.DeleteRequestTask;
import core.trend.app.data.model.ExposureReportTask;
import core.trend.app.data.model.ImpressionReportTask;
import core.trend.app.data.model.ItemClickReportTask;
import core.trend.app.data.model.NewsFlowItemCreator;
import core.trend.app.data.model.NewsFlowItemSaveTask;
import core.trend.app.data.model.PlayUrlBuilder;
import core.trend.app.like.LikeCache;
import core.trend.app.module.detail.video.music.bean.MusicResource;
import core.trend.app.service.ExposureTracker;
import core.trend.app.service.LoginManager;
import core.trend.app.util.AudioUtils;

import infra.common.log.Logger;
import infra.common.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality and hashing use docId alone, so two instances with the same docId match in sets and
 * lists whatever their other fields hold.
 */
public class ZalsaViaItem extends Article implements Parcelable {
    public static final Creator<ZalsaViaItem> CREATOR = new NewsFlowItemCreator();
    public boolean marked;
    /**
     * Cache for getContentType; once it is non-empty it is returned as is, even if layout changes
     * later.
     */
    public String contentType;
    public int index;
    public MusicResource musicResource;
    /**
     * Cache for getCandidateKey, filled from the candidate_key entry of track; it is not parcelled
     * or stored, so it is rebuilt after a round trip.
     */
    public String candidateKey;
    public boolean selected;
    /**
     * Filled lazily from imgs by getFirstImage while it is empty.
     */
    public List<String> imageList = new ArrayList<>();
    public List<String> topicImageList = new ArrayList<>();  //glob话题所有图片列表
    public int deleteStatus;
    public int followStatus;
    public int ratioType;
    public boolean hidden;
    /**
     * -1 means not yet computed; getCachedBitRate360 replaces it with the 360p bit rate or 0. Both
     * constructors reset it to -1, and neither writeToParcel nor toContentValues writes it.
     */
    public int cachedBitRate360;
    public String docId;
    @Deprecated
    public String type;
    /**
     * JSON array text of image URLs, parsed on demand by parseImageList.
     */
    public String imgs;
    public String playUrl;
    public String shareUrl;
    public String source;
    public String sourceId;
    public String sourceIcon;
    public String publishTime;
    public long duration;
    public int likes;
    public int views;
    /**
     * JSON object text from the server; fromJson and fromCursor read eid, stockId, cpId, recType
     * and recTime from it.
     */
    public String extra;
    public String eid;
    public String stockId;
    public String cpId;
    public String recType;
    public long recTime;
    public String recQueueName;
    public boolean isLiked;
    public int shares;
    public int downloads;
    @Deprecated
    public int playType;
    @Deprecated
    public int playModel;
    public int imageWidth;
    public int imageHeight;
    /**
     * videoTags, videoTagKeys and videoTagType hold JSON array text whose positions line up; the
     * tag getters read them only when the lengths match.
     */
    public String videoTags;
    public String videoTagKeys;
    public int puriId;
    public int status;
    public String videoId;
    public long addTime;
    public String userId;
    public boolean isUgc;
    public String topicKey;
    public String topicName;
    public String topicDesc;
    public int topicLikes;
    public String topicIconUrl;
    public String topicShareUrl;
    public String topicImgs;
    public String lang;
    public String videoTagType;
    public String specialName;
    public boolean isTop;
    public String seriesTitle;
    public String episode;
    /**
     * JSON array text of resolution names, such as ["720p","360p"]; is360p checks it with a plain
     * substring test.
     */
    public String resolutions;
    public boolean isShared;
    public boolean isDownloaded;
    public int comments;
    /**
     * JSON object text; getCandidateKey, getRealtimeUserLevel, getUserPhoneType and fromJson read
     * keys from it.
     */
    public String track;
    /**
     * The play URL fixed by the first resolvePlayUrl call, or by a forced one, and persisted with
     * the row.
     */
    public String usedPlayUrl;
    public int userRank;
    public int videoRankPosition;
    /**
     * When above 0, buildPlayUrl may take the bit-rate URL path; the database stores it in the
     * bitRates column.
     */
    public int originalBitRate;
    /**
     * JSON array text of bit rates whose positions match those in resolutions.
     */
    public String bitRatesByResolution;

    public ZalsaViaItem() {
        this.deleteStatus = 0;
        this.followStatus = 0;
        this.ratioType = 1;
        this.hidden = false;
        this.cachedBitRate360 = -1;
    }

    /**
     * Returns "" when the preference has never been saved.
     */
    public static String getProfileEid() {
        return PrefUtils.getString("pref_profile_eid", "");
    }

    /**
     * Returns 0 when json or key is empty, when json is not a valid object, or when the key is
     * missing or not numeric, because optLong falls back to 0. Example: json {"recTime":1500} with
     * key recTime gives 1500.
     */
    public static long getJsonLong(String json, String key) {
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                return new JSONObject(json).optLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Same fallbacks as getJsonLong, but it yields "". optString turns a non-string value into its
     * text, so {"eid":12} with key eid gives "12".
     */
    public static String getJsonString(String json, String key) {
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                return new JSONObject(json).optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Returns a new list on each call. Empty or invalid input yields an empty list, because the
     * JSONArray constructor throws before any element is added. Non-string entries are stored as
     * their text.
     */
    public static List<String> parseImageList(String json) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
        } catch (JSONException e) {
            Logger.d("ZalsaViaItem", "parse image list error");
            e.printStackTrace();
        }
        return list;
    }

    /**
     * An empty string or exactly "{}" gives null without any parsing, and invalid JSON also gives
     * null. Passing an empty sub-channel id means the series branch of fromJson never sets
     * topicKey.
     */
    public static ZalsaViaItem fromJsonString(String json) {
        if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, "{}")) {
            try {
                return fromJson(new JSONObject(json), "");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Skips empty ids and ids equal to the stored one, so the preference write and the
     * LoginManager property update happen only on a real change.
     */
    public static void saveProfileEid(String eid) {
        if (!TextUtils.isEmpty(eid) && !TextUtils.equals(eid, getProfileEid())) {
            PrefUtils.putString("pref_profile_eid", eid);
            LoginManager.getInstance().setProperty("eid", eid);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A non-empty cached key is returned directly. An empty track is normalised to "" and gives
     * "". Otherwise the candidate_key value is cached; when that key is missing, optString yields
     * "", so the next call parses track again. A parse failure also returns "" without caching.
     */
    public String getCandidateKey() {
        if (!TextUtils.isEmpty(candidateKey)) {
            return candidateKey;
        }
        if (TextUtils.isEmpty(track)) {
            track = "";
            return "";
        }

        try {
            JSONObject obj = new JSONObject(track);
            candidateKey = obj.optString("candidate_key");
            return candidateKey;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The result is cached in contentType on the first call. isVideo returns false in this class,
     * so unless a subclass overrides it the value is vertical_video for a vertical video layout
     * per RequestUtils and news otherwise.
     */
    public String getContentType() {
        if (!TextUtils.isEmpty(contentType)) {
            return contentType;
        }
        if (isVideo()) {
            contentType = "video";
        } else if (isVerticalVideo()) {
            contentType = "vertical_video";
        } else {
            contentType = "news";
        }
        return contentType;
    }

    /**
     * While imageList is empty, each call re-parses imgs. Once the list has entries it is reused,
     * so later changes to imgs are not seen. Returns "" when there is no image.
     */
    public String getFirstImage() {
        if (imageList.isEmpty()) {
            imageList = parseImageList(imgs);
        }
        return imageList.isEmpty() ? "" : imageList.get(0);
    }

    /**
     * Height divided by width, so 1080 wide by 1920 high gives about 1.78. When either side is 0
     * it falls back to 1.7777778, which is 16/9.
     */
    public float getImageAspectRatio() {
        return imageWidth != 0 && imageHeight != 0
                ? (float) imageHeight / (float) imageWidth
                : 1.7777778F;
    }

    /**
     * Taller images return height/width unclamped, so 1080x1920 gives 1.78. Wider or square images
     * return width/height capped at 4/3, so 1920x1080 gives min(1.78, 1.33) = 1.33 and 800x800
     * gives 1.0. A zero side gives 1.7777778.
     */
    public float getImageAspectRatioClamped() {
        if (imageWidth == 0 || imageHeight == 0) {
            return 1.7777778F;
        }

        if (imageHeight > imageWidth) {
            return (float) imageHeight / (float) imageWidth;
        }

        return Math.min((float) imageWidth / (float) imageHeight, 4 / 3f);
    }

    public String getCoverImage() {
        return this.getFirstImage();
    }

    /**
     * Uses the same lazy scheme as getFirstImage, applied to topicImgs.
     */
    public String getFirstTopicImage() {
        if (topicImageList.isEmpty()) {
            topicImageList = parseImageList(topicImgs);
        }
        return topicImageList.isEmpty() ? "" : topicImageList.get(0);
    }

    public String getCoverTopicImage() {
        return this.getFirstTopicImage();
    }

    /**
     * Takes the time from ServerClock rather than the device clock. The bit-rate path is used only
     * when originalBitRate is above 0 and the config's groups value is "all" or a comma list that
     * contains the user's group. Splitting with limit -1 keeps trailing empty entries, so "a,b,"
     * yields a, b and "". The bit-rate builder receives seconds, while the plain builder receives
     * milliseconds.
     */
    public String buildPlayUrl() {
        long currentTime = ServerClock.currentTimeMillis();
        ConfigProvider.BitRateConfig config = ConfigProvider.getBitRateConfig();
        if (originalBitRate > 0) {
            String group = UserGroupHelper.getGroup();
            // the bit rate config applies to every group ("all") or to a comma separated list of groups
            if (TextUtils.equals(config.groups, "all")
                    || Arrays.asList(config.groups.split(",", -1)).contains(group)) {
                return PlayUrlBuilder.buildWithBitRate(playUrl, originalBitRate, currentTime / 1000, is360p(), config);
            }
        }
        return PlayUrlBuilder.build(playUrl, is360p(), currentTime);
    }

    /**
     * Returns the stored usedPlayUrl, and builds and persists it only when none is stored yet.
     */
    public String getPlayUrlCached() {
        return resolvePlayUrl(false);
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    /**
     * Parsed from track on each call; gives "" when track is empty or lacks the key.
     */
    public String getRealtimeUserLevel() {
        return getJsonString(track, "realtime_user_level");
    }


    /**
     * The tag arrays are positional: the first index whose type is not 0 selects the key. Example:
     * types [0,2] with keys ["k1","k2"] give "k2". Returns null when either field is null, either
     * array is empty, the lengths differ, every type is 0, or parsing fails.
     */
    public String getFirstTagKey() {
        if (this.videoTagType == null || this.videoTagKeys == null) {
            return null;
        }

        try {
            JSONArray videoTagTypeJsonArray = new JSONArray(this.videoTagType);
            JSONArray videoTagKeysJsonArray = new JSONArray(this.videoTagKeys);
            int videoTagTypeNum = videoTagTypeJsonArray.length();
            int keyNum = videoTagKeysJsonArray.length();
            if (videoTagTypeNum <= 0 || keyNum <= 0) {
                return null;
            }
            if (videoTagTypeNum != keyNum) {
                return null;
            }

            for (int i = 0; i < videoTagTypeJsonArray.length(); i++) {
                // optInt gives 0 for a missing or non-numeric entry, so such an entry is skipped
                // the same way as a type 0 entry.
                int type = videoTagTypeJsonArray.optInt(i);
                switch (type) {
                    case 0:
                        continue;
                    default:
                        Object key = videoTagKeysJsonArray.get(i);
                        return key.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Mirrors getFirstTagKey over videoTags; types [1,0] with values ["A","B"] give "A".
     */
    public String getFirstTagValue() {
        if (videoTagType == null || videoTags == null) {
            return null;
        }

        try {
            JSONArray videoTagTypeJsonArray = new JSONArray(videoTagType);
            JSONArray videoTagsArray = new JSONArray(videoTags);
            int videoTagTypeNum = videoTagTypeJsonArray.length();
            int valueNum = videoTagsArray.length();
            if (videoTagTypeNum <= 0 || valueNum <= 0) {
                return null;
            }
            if (videoTagTypeNum != valueNum) {
                return null;
            }

            for (int i = 0; i < videoTagTypeJsonArray.length(); i++) {
                int type = videoTagTypeJsonArray.optInt(i);
                switch (type) {
                    case 0:
                        continue;
                    default:
                        Object value = videoTagsArray.get(i);
                        return value.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only the first type equal to 1 or 2 is considered, and the rest are ignored. Only a 2
     * counts, and episode must then not be exactly "0". A null episode still passes, since
     * TextUtils.equals("0", null) is false. Example: types [0,1,2] stop at 1 and return false.
     */
    public boolean isSeries() {
        int tagType = 0;
        try {
            if (videoTagType != null) {
                JSONArray jsonArray = new JSONArray(videoTagType);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optInt(i) == 1 || jsonArray.optInt(i) == 2) {
                            tagType = jsonArray.optInt(i);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tagType == 2 && !TextUtils.equals("0", episode);
    }

    public boolean isVerticalVideo() {
        return RequestUtils.isVerticalVideoLayout(layout);
    }

    public boolean isVideo() {
        return false;
    }

    public String getUserPhoneType() {
        return getJsonString(track, "user_phone_type");
    }

    public boolean isStyle18() {
        return layout == 18;
    }

    /**
     * Substring test on the raw JSON text, so any entry containing 360p matches; empty or null
     * resolutions give false.
     */
    public boolean is360p() {
        return !TextUtils.isEmpty(resolutions) ? resolutions.contains("360p") : false;
    }

    public boolean isStyle19() {
        return layout == 19;
    }

    public String getUsedPlayUrl() {
        return usedPlayUrl;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Saves this item on a background task; the caller does not wait for it.
     */
    public void updateAsync() {
        TaskExecutor.execute(new NewsFlowItemSaveTask(this));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ZalsaViaItem)) {
            return false;
        }
        ZalsaViaItem item = (ZalsaViaItem) other;
        return TextUtils.equals(docId, item.docId);
    }

    @Override
    public int hashCode() {
        return docId == null ? 0 : docId.hashCode();
    }

    @Override
    public String toString() {
        return "{ " + "traceId: " + traceId + ", " + "type: " + type + ", " + "channel: " + channel + ", "
                + "channelId: " + channelId + ", " + "title: " + title + ", " + "url: " + url + ", "
                + "source: " + source + ", " + "layout: " + layout + ", " + "duration: " + duration + ", "
                + "timestamp: " + timestamp + ", " + "imgs: " + imgs + ", " + "isExposed: " + isExposed + ", "
                + "extra: " + extra + ", " + " }";
    }

    /**
     * Computes the value once and caches it, with -1 as the not-yet-computed marker. Example:
     * resolutions ["720p","360p"] with bitRatesByResolution [1200,600] find 360p at index 1 and
     * cache 600. When is360p is false, there is no exact "360p" entry, or parsing fails, 0 is
     * cached and not recomputed.
     */
    public int getCachedBitRate360() {
        if (cachedBitRate360 != -1) {
            return cachedBitRate360;
        }

        // is360p is a substring match, so an entry like "1360p" passes here; the exact comparison
        // below then finds no index and the result is 0.
        if (!is360p() || TextUtils.isEmpty(resolutions) || TextUtils.isEmpty(bitRatesByResolution)) {
            cachedBitRate360 = 0;
            return cachedBitRate360;
        }

        int index = -1;
        try {
            JSONArray jsonArray = new JSONArray(resolutions);
            for (int i = 0; i < jsonArray.length(); i++) {
                if (TextUtils.equals("360p", jsonArray.optString(i))) {
                    index = i;
                    break;
                }
            }

            if (-1 != index) {
                cachedBitRate360 = new JSONArray(bitRatesByResolution).optInt(index);
            } else {
                cachedBitRate360 = 0;
            }
        } catch (JSONException e) {
            cachedBitRate360 = 0;
        }

        return cachedBitRate360;
    }

    /**
     * Synchronized on this item, so two threads cannot interleave the check and the assignment. A
     * URL is built on every call, but it replaces usedPlayUrl only when none is stored or
     * forceUpdate is true. In that case the whole row is written back asynchronously through
     * updateContentValues. Otherwise the earlier URL is returned even if the config or the time
     * has changed since.
     */
    public synchronized String resolvePlayUrl(boolean forceUpdate) {
        String playUrlStr = this.buildPlayUrl();
        if (TextUtils.isEmpty(usedPlayUrl) || forceUpdate) {
            this.usedPlayUrl = playUrlStr;
            ZalsaViaItem.this.updateContentValues(NewsApplication.instance, toContentValues());
        }
        return usedPlayUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.traceId);
        dest.writeString(this.docId);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.imgs);
        dest.writeStringList(this.imageList);
        dest.writeStringList(this.topicImageList);
        dest.writeString(this.url);
        dest.writeString(this.playUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceIcon);
        dest.writeInt(this.layout);
        dest.writeString(this.publishTime);
        dest.writeLong(this.duration);
        dest.writeInt(this.likes);
        dest.writeInt(this.views);
        dest.writeLong(this.timestamp);
        dest.writeString(this.extra);
        dest.writeString(this.channel);
        dest.writeString(this.channelId);
        dest.writeString(this.eid);
        dest.writeString(this.stockId);
        dest.writeString(this.cpId);
        dest.writeString(this.recType);
        dest.writeLong(this.recTime);
        dest.writeString(this.recQueueName);
        dest.writeByte(this.isExposed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExposedForBrivaTor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.innerPos);
        dest.writeString(this.label);
        dest.writeInt(this.shares);
        dest.writeInt(this.downloads);
        dest.writeInt(this.playType);
        dest.writeInt(this.playModel);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
        dest.writeString(this.videoTags);
        dest.writeString(this.videoTagKeys);
        dest.writeInt(this.puriId);
        dest.writeInt(this.status);
        dest.writeString(this.videoId);
        dest.writeLong(this.addTime);
        dest.writeString(this.userId);
        dest.writeByte(this.isUgc ? (byte) 1 : (byte) 0);
        dest.writeString(this.topicKey);
        dest.writeString(this.topicName);
        dest.writeString(this.topicDesc);
        dest.writeInt(this.topicLikes);
        dest.writeString(this.topicIconUrl);
        dest.writeString(this.topicShareUrl);
        dest.writeString(this.topicImgs);
        dest.writeString(this.lang);
        dest.writeInt(this.deleteStatus);
        dest.writeInt(this.followStatus);
        dest.writeString(this.videoTagType);
        dest.writeString(this.specialName);
        dest.writeByte((byte) (this.isTop ? 1 : 0));
        dest.writeString(this.seriesTitle);
        dest.writeString(this.episode);
        dest.writeString(this.resolutions);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShared ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.comments);
        dest.writeString(this.track);
        dest.writeString(this.usedPlayUrl);
        dest.writeInt(this.userRank);
        dest.writeInt(this.videoRankPosition);
        dest.writeInt(this.originalBitRate);
        dest.writeString(this.bitRatesByResolution);
    }

    /**
     * Resets the same defaults as the no-argument constructor before reading, so on the receiving
     * side cachedBitRate360 restarts at -1 and ratioType at 1. The reads must follow
     * writeToParcel's order exactly.
     */
    public ZalsaViaItem(Parcel dest) {
        this.deleteStatus = 0;
        this.followStatus = 0;
        this.ratioType = 1;
        this.hidden = false;
        this.cachedBitRate360 = -1;
        this.traceId = dest.readString();
        this.docId = dest.readString();
        this.type = dest.readString();
        this.title = dest.readString();
        this.imgs = dest.readString();
        this.imageList = dest.createStringArrayList();
        this.topicImageList = dest.createStringArrayList();
        this.url = dest.readString();
        this.playUrl = dest.readString();
        this.shareUrl = dest.readString();
        this.source = dest.readString();
        this.sourceId = dest.readString();
        this.sourceIcon = dest.readString();
        this.layout = dest.readInt();
        this.publishTime = dest.readString();
        this.duration = dest.readLong();
        this.likes = dest.readInt();
        this.views = dest.readInt();
        this.timestamp = dest.readLong();
        this.extra = dest.readString();
        this.channel = dest.readString();
        this.channelId = dest.readString();
        this.eid = dest.readString();
        this.stockId = dest.readString();
        this.cpId = dest.readString();
        this.recType = dest.readString();
        this.recTime = dest.readLong();
        this.recQueueName = dest.readString();
        this.isExposed = dest.readByte() != 0;
        this.isExposedForBrivaTor = dest.readByte() != 0;
        this.visited = dest.readByte() != 0;
        this.isLiked = dest.readByte() != 0;
        this.innerPos = dest.readInt();
        this.label = dest.readString();
        this.shares = dest.readInt();
        this.downloads = dest.readInt();
        this.playType = dest.readInt();
        this.playModel = dest.readInt();
        this.imageWidth = dest.readInt();
        this.imageHeight = dest.readInt();
        this.videoTags = dest.readString();
        this.videoTagKeys = dest.readString();
        this.puriId = dest.readInt();
        this.status = dest.readInt();
        this.videoId = dest.readString();
        this.addTime = dest.readLong();
        this.userId = dest.readString();
        this.isUgc = dest.readByte() != 0;
        this.topicKey = dest.readString();
        this.topicName = dest.readString();
        this.topicDesc = dest.readString();
        this.topicLikes = dest.readInt();
        this.topicIconUrl = dest.readString();
        this.topicShareUrl = dest.readString();
        this.topicImgs = dest.readString();
        this.lang = dest.readString();
        this.deleteStatus = dest.readInt();
        this.followStatus = dest.readInt();
        this.videoTagType = dest.readString();
        this.specialName = dest.readString();
        this.isTop = (dest.readByte() != 0);
        this.seriesTitle = dest.readString();
        this.episode = dest.readString();
        this.resolutions = dest.readString();
        this.hidden = (dest.readByte() != 0);
        this.isShared = (dest.readByte() != 0);
        this.isDownloaded = (dest.readByte() != 0);
        this.comments = dest.readInt();
        this.track = dest.readString();
        this.usedPlayUrl = dest.readString();
        this.userRank = dest.readInt();
        this.videoRankPosition = dest.readInt();
        this.originalBitRate = dest.readInt();
        this.bitRatesByResolution = dest.readString();
    }

    /**
     * For callers without a sub-channel; topicKey is then set only from a topic object.
     */
    public static ZalsaViaItem fromJsonObject(JSONObject jsonObject) {
        return fromJson(jsonObject, "");
    }

    /**
     * Missing keys become 0, "" or false through the opt methods, except playModel, which defaults
     * to 1. timestamp is the device clock at parse time, not a server value. isLiked comes from
     * the local LikeCache when no account is logged in and from the server's isLike flag
     * otherwise.
     */
    public static ZalsaViaItem fromJson(JSONObject jsonObject, String subChannelId) {
        ZalsaViaItem zalsaViaItem = new ZalsaViaItem();
        zalsaViaItem.puriId = jsonObject.optInt("puriId");
        zalsaViaItem.videoId = jsonObject.optString("videoId");
        zalsaViaItem.status = jsonObject.optInt("status");
        zalsaViaItem.addTime = jsonObject.optLong("addTime");
        zalsaViaItem.docId = jsonObject.optString("docId");
        zalsaViaItem.title = jsonObject.optString("title");
        zalsaViaItem.imgs = jsonObject.optString("imgs");
        zalsaViaItem.url = jsonObject.optString("url");
        zalsaViaItem.playUrl = jsonObject.optString("playUrl");
        zalsaViaItem.shareUrl = jsonObject.optString("shareUrl");
        zalsaViaItem.source = jsonObject.optString("source");
        zalsaViaItem.sourceId = jsonObject.optString("sourceId");
        zalsaViaItem.sourceIcon = jsonObject.optString("sourceIcon");
        zalsaViaItem.layout = jsonObject.optInt("style");
        zalsaViaItem.publishTime = jsonObject.optString("publishTime");
        zalsaViaItem.duration = jsonObject.optLong("duration");
        zalsaViaItem.likes = jsonObject.optInt("likes");
        zalsaViaItem.views = jsonObject.optInt("views");
        zalsaViaItem.comments = jsonObject.optInt("comments");
        zalsaViaItem.timestamp = System.currentTimeMillis();
        jsonObject.optLong("trendId");
        zalsaViaItem.playType = jsonObject.optInt("playType", 0);
        zalsaViaItem.playModel = jsonObject.optInt("playModel", 1);
        zalsaViaItem.shares = jsonObject.optInt("shares");
        zalsaViaItem.downloads = jsonObject.optInt("downloads");

        // Only the first width and the first height are kept. A missing or empty array leaves the
        // dimension at 0, which makes the aspect-ratio getters fall back to 1.7777778.
        if (jsonObject.optJSONArray("widths") != null && jsonObject.optJSONArray("widths").length() > 0) {
            zalsaViaItem.imageWidth = jsonObject.optJSONArray("widths").optInt(0);
        }

        if (jsonObject.optJSONArray("heights") != null && jsonObject.optJSONArray("heights").length() > 0) {
            zalsaViaItem.imageHeight = jsonObject.optJSONArray("heights").optInt(0);
        }

        // tags and tagKeys are stored as raw JSON text only when they are non-empty arrays;
        // otherwise the fields stay null and the tag getters return null.
        if (jsonObject.optJSONArray("tags") != null && jsonObject.optJSONArray("tags").length() > 0) {
            zalsaViaItem.videoTags = jsonObject.optString("tags");
        }

        if (jsonObject.optJSONArray("tagKeys") != null && jsonObject.optJSONArray("tagKeys").length() > 0) {
            zalsaViaItem.videoTagKeys = jsonObject.optString("tagKeys");
        }

        // 0=是普通视频，1=专栏视频，2=系列视频
        if (jsonObject.optJSONArray("tagTypes") != null && jsonObject.optJSONArray("tagTypes").length() > 0
                && jsonObject.optJSONArray("tagExtras") != null && jsonObject.optJSONArray("tagExtras").length() > 0) {
            // videoTagType is stored even when the lengths differ, but the walk over the parallel
            // arrays runs only when they match. It stops at the first type 1 or 2 entry whose
            // extra parses as JSON. Example: types [0,2,1] read the series extra at index 1 and
            // never reach the special name. A type 1 or 2 entry with an unparseable extra is
            // skipped, and the loop goes on.
            zalsaViaItem.videoTagType = jsonObject.optJSONArray("tagTypes").toString();
            int length = jsonObject.optJSONArray("tagTypes").length();
            if (length == jsonObject.optJSONArray("tagExtras").length()) {
                for (int i = 0; i < length; i++) {
                    int videoTagType = jsonObject.optJSONArray("tagTypes").optInt(i);
                    if (videoTagType != 0) {
                        if (videoTagType == 1) { // spacialName
                            JSONArray videoTagExtras = jsonObject.optJSONArray("tagExtras");
                            try {
                                JSONObject jsonObject1 = new JSONObject(videoTagExtras.optString(i));
                                zalsaViaItem.specialName = jsonObject1.optString("specialName");
                                break;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (videoTagType == 2) { // series
                            JSONArray videoTagExtras = jsonObject.optJSONArray("tagExtras");
                            try {
                                JSONObject jsonObject1 = new JSONObject(videoTagExtras.optString(i));
                                zalsaViaItem.seriesTitle = jsonObject1.optString("seriesTitle");
                                zalsaViaItem.episode = jsonObject1.optString("episode");

                                // topicKey is set to the sub-channel id only when the tag key at
                                // the same index equals it. For layout 18, the topic block further
                                // down can overwrite it.
                                if (!TextUtils.isEmpty(subChannelId)) {
                                    String targetTag = jsonObject.optJSONArray("tagKeys") != null
                                            ? jsonObject.optJSONArray("tagKeys").optString(i) : null;
                                    if (TextUtils.equals(targetTag, subChannelId)) {
                                        zalsaViaItem.topicKey = subChannelId;
                                    }
                                }
                                break;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        zalsaViaItem.extra = jsonObject.optString("extra");
        // stockId falls back to docId when extra lacks it, so it is non-empty whenever docId is.
        zalsaViaItem.eid = getJsonString(zalsaViaItem.extra, "eid");
        zalsaViaItem.stockId = getJsonString(zalsaViaItem.extra, "stockId");
        if (TextUtils.isEmpty(zalsaViaItem.stockId)) {
            zalsaViaItem.stockId = zalsaViaItem.docId;
        }
        zalsaViaItem.cpId = getJsonString(zalsaViaItem.extra, "cpId");
        zalsaViaItem.recType = getJsonString(zalsaViaItem.extra, "recType");
        zalsaViaItem.recTime = getJsonLong(zalsaViaItem.extra, "recTime");

        // The server's isLike flag is trusted only for a logged-in account; otherwise the local
        // cache keyed by docId decides.
        if (!(AccountManager2.getInstance().isLoggedIn())) {
            zalsaViaItem.isLiked = LikeCache.INSTANCE.isLiked(zalsaViaItem.docId);
        } else {
            zalsaViaItem.isLiked = jsonObject.optInt("isLike") == 1;
        }

        zalsaViaItem.userId = jsonObject.optString("userId");
        zalsaViaItem.isUgc = jsonObject.optBoolean("isUgc");

        // Topic fields are read only for layout 18 items that carry a topic object.
        if (zalsaViaItem.layout == 18) {
            JSONObject topicObject = jsonObject.optJSONObject("topic");
            if (topicObject != null) {
                zalsaViaItem.topicKey = topicObject.optString("key");
                zalsaViaItem.topicName = topicObject.optString("name");
                zalsaViaItem.topicDesc = topicObject.optString("desc");
                zalsaViaItem.topicLikes = topicObject.optInt("likes");
                zalsaViaItem.topicIconUrl = topicObject.optString("icon");
                zalsaViaItem.topicShareUrl = topicObject.optString("shareUrl");
                zalsaViaItem.topicImgs = topicObject.optString("imgs");
            }
        }

        zalsaViaItem.lang = jsonObject.optString("lang");
        zalsaViaItem.deleteStatus = jsonObject.optInt("deleteStatus");
        zalsaViaItem.followStatus = jsonObject.optInt("followStatus");
        zalsaViaItem.isTop = jsonObject.optBoolean("isTop");

        // resolutions and bitRates are kept as JSON array text; getCachedBitRate360 matches them
        // by position.
        if (jsonObject.optJSONArray("resolutions") != null) {
            zalsaViaItem.resolutions = jsonObject.optJSONArray("resolutions").toString();
        }

        // Here recQueueName comes from track, whereas fromCursor takes it from extra and then from
        // its own column.
        zalsaViaItem.track = jsonObject.optString("track");
        if (!TextUtils.isEmpty(zalsaViaItem.track)) {
            zalsaViaItem.recQueueName = getJsonString(zalsaViaItem.track, "rec_queue_name");
        }
        zalsaViaItem.userRank = jsonObject.optInt("userDailyRank");
        zalsaViaItem.videoRankPosition = jsonObject.optInt("videoRankPosition");
        zalsaViaItem.originalBitRate = jsonObject.optInt("originalBitRate");

        if (jsonObject.optJSONArray("bitRates") != null) {
            zalsaViaItem.bitRatesByResolution = jsonObject.optJSONArray("bitRates").toString();
        }

        return zalsaViaItem;
    }

    /**
     * Column names follow the keys toContentValues writes, including a few that differ from the
     * field names: download, spacialName, and bitRates, which holds originalBitRate. Fields
     * without a column, such as deleteStatus, followStatus, isTop, hidden, status, videoId,
     * addTime, puriId and videoRankPosition, keep their constructor defaults.
     */
    public static ZalsaViaItem fromCursor(Cursor query) {
        ZalsaViaItem item = new ZalsaViaItem();
        item.traceId = query.getString(query.getColumnIndex("traceId"));
        item.docId = query.getString(query.getColumnIndex("docId"));
        item.type = query.getString(query.getColumnIndex("type"));
        item.title = query.getString(query.getColumnIndex("title"));
        item.imgs = query.getString(query.getColumnIndex("imgs"));
        item.url = query.getString(query.getColumnIndex("url"));
        item.playUrl = query.getString(query.getColumnIndex("playUrl"));
        item.shareUrl = query.getString(query.getColumnIndex("shareUrl"));
        item.source = query.getString(query.getColumnIndex("source"));
        item.sourceId = query.getString(query.getColumnIndex("sourceId"));
        item.sourceIcon = query.getString(query.getColumnIndex("sourceIcon"));
        item.layout = query.getInt(query.getColumnIndex("layout"));
        item.publishTime = query.getString(query.getColumnIndex("publishTime"));
        item.duration = query.getLong(query.getColumnIndex("duration"));
        item.likes = query.getInt(query.getColumnIndex("likes"));
        item.views = query.getInt(query.getColumnIndex("views"));
        // The timestamp column is read as text and parsed, so a null or non-numeric value throws
        // NumberFormatException.
        item.timestamp = Long.valueOf(query.getString(query.getColumnIndex("timestamp")));
        item.extra = query.getString(query.getColumnIndex("extra"));
        item.channel = query.getString(query.getColumnIndex("channel"));
        item.channelId = query.getString(query.getColumnIndex("channelId"));
        item.eid = getJsonString(item.extra, "eid");
        item.stockId = getJsonString(item.extra, "stockId");
        if (TextUtils.isEmpty(item.stockId)) {
            item.stockId = item.docId;
        }
        item.cpId = getJsonString(item.extra, "cpId");
        item.recType = getJsonString(item.extra, "recType");
        item.recTime = getJsonLong(item.extra, "recTime");
        // This value taken from extra is replaced further down by the recQueueName column.
        item.recQueueName = getJsonString(item.extra, "recQueueName");

        // toContentValues stores these flags as 1 or 0, and only exactly 1 reads back as true.
        item.visited = 1 == query.getInt(query.getColumnIndex("is_visited"));
        item.isExposed = query.getInt(query.getColumnIndex("is_exposed")) == 1;
        item.isExposedForBrivaTor = query.getInt(query.getColumnIndex("is_exposed_for_mi_cloud")) == 1;
        item.isLiked = query.getInt(query.getColumnIndex("isLiked")) == 1;
        item.playType = query.getInt(query.getColumnIndex("playType"));
        item.playModel = query.getInt(query.getColumnIndex("playModel"));
        item.shares = query.getInt(query.getColumnIndex("shares"));
        item.downloads = query.getInt(query.getColumnIndex("download"));
        item.imageWidth = query.getInt(query.getColumnIndex("imageWidth"));
        item.imageHeight = query.getInt(query.getColumnIndex("imageHeight"));
        item.videoTags = query.getString(query.getColumnIndex("videoTags"));
        item.videoTagKeys = query.getString(query.getColumnIndex("videoTagKeys"));
        item.userId = query.getString(query.getColumnIndex("userId"));
        item.isUgc = query.getInt(query.getColumnIndex("isUgc")) == 1;
        item.topicKey = query.getString(query.getColumnIndex("topicKey"));
        item.topicName = query.getString(query.getColumnIndex("topicName"));
        item.topicDesc = query.getString(query.getColumnIndex("topicDesc"));
        item.topicLikes = query.getInt(query.getColumnIndex("topicLikes"));
        item.topicIconUrl = query.getString(query.getColumnIndex("topicIconUrl"));
        item.topicShareUrl = query.getString(query.getColumnIndex("topicShareUrl"));
        item.topicImgs = query.getString(query.getColumnIndex("topicImgs"));
        item.lang = query.getString(query.getColumnIndex("lang"));
        item.videoTagType = query.getString(query.getColumnIndex("videoTagType"));
        item.specialName = query.getString(query.getColumnIndex("spacialName"));
        item.seriesTitle = query.getString(query.getColumnIndex("seriesTitle"));
        item.episode = query.getString(query.getColumnIndex("episode"));
        item.resolutions = query.getString(query.getColumnIndex("resolutions"));
        item.isShared = query.getInt(query.getColumnIndex("isShared")) == 1;
        item.isDownloaded = query.getInt(query.getColumnIndex("isDownloaded")) == 1;
        item.innerPos = query.getInt(query.getColumnIndex("innerPos"));
        item.comments = query.getInt(query.getColumnIndex("comments"));
        item.track = query.getString(query.getColumnIndex("track"));
        item.usedPlayUrl = query.getString(query.getColumnIndex("usedPlayUrl"));
        item.userRank = query.getInt(query.getColumnIndex("userRank"));
        // The eid column is used only when extra had no eid.
        if (TextUtils.isEmpty(item.eid)) {
            item.eid = query.getString(query.getColumnIndex("eid"));
        }
        item.recQueueName = query.getString(query.getColumnIndex("recQueueName"));
        item.originalBitRate = query.getInt(query.getColumnIndex("bitRates"));
        item.bitRatesByResolution = query.getString(query.getColumnIndex("bitRatesByResolution"));

        return item;
    }

    /**
     * Does nothing when isExposedForBrivaTor is already set or the item has no channelId. Only
     * this item and form are passed to the background task.
     */
    @Override
    public void reportItemClick(int innerPos, String reason, int form) {
        if (this.isExposedForBrivaTor) {
            return;
        }

        if (TextUtils.isEmpty(this.channelId)) {
            return;
        }

        TaskExecutor.execute(new ItemClickReportTask(this, form));
    }

    @Override
    public void reportExposure(int position, String rqID) {
        if (TextUtils.isEmpty(this.channelId)) {
            return;
        }

        ExposureTracker.Holder.INSTANCE.track(this.channelId, this.traceId, this.stockId);

        TaskExecutor.execute(new ExposureReportTask(this, rqID));
    }

    @Override
    public void reportImpression(int innerPos, String rqID) {
        if (this.isExposed) {
            return;
        }

        if (TextUtils.isEmpty(this.channelId)) {
            return;
        }

        TaskExecutor.execute(new ImpressionReportTask(this, rqID));
    }

    /**
     * Queues the delete by docId and returns immediately, without a result.
     */
    public static void postDeleteRequest(String docId) {
        TaskExecutor.execute(new DeleteRequestTask(docId));
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("traceId", this.traceId);
        cv.put("docId", this.docId);
        cv.put("type", this.type);
        cv.put("title", this.title);
        cv.put("imgs", this.imgs);
        cv.put("url", this.url);
        cv.put("playUrl", this.playUrl);
        cv.put("shareUrl", this.shareUrl);
        cv.put("source", this.source);
        cv.put("sourceId", this.sourceId);
        cv.put("sourceIcon", this.sourceIcon);
        cv.put("layout", this.layout);
        cv.put("publishTime", this.publishTime);
        cv.put("duration", this.duration);
        cv.put("likes", this.likes);
        cv.put("views", this.views);
        cv.put("timestamp", this.timestamp);
        cv.put("extra", this.extra);
        cv.put("channel", this.channel);
        cv.put("channelId", this.channelId);
        cv.put("is_visited", visited ? 1 : 0);
        cv.put("is_exposed", isExposed ? 1 : 0);
        cv.put("is_exposed_for_mi_cloud", isExposedForBrivaTor ? 1 : 0);
        cv.put("isLiked", isLiked ? 1 : 0);
        cv.put("playType", playType);
        cv.put("playModel", playModel);
        cv.put("shares", shares);
        cv.put("download", downloads);
        cv.put("imageWidth", imageWidth);
        cv.put("imageHeight", imageHeight);
        cv.put("videoTags", videoTags);
        cv.put("videoTagKeys", videoTagKeys);
        cv.put("userId", userId);
        cv.put("isUgc", isUgc ? 1 : 0);
        cv.put("topicKey", topicKey);
        cv.put("topicName", topicName);
        cv.put("topicDesc", topicDesc);
        cv.put("topicLikes", topicLikes);
        cv.put("topicIconUrl", topicIconUrl);
        cv.put("topicShareUrl", topicShareUrl);
        cv.put("topicImgs", topicImgs);
        cv.put("lang", lang);
        cv.put("videoTagType", videoTagType);
        cv.put("spacialName", specialName);
        cv.put("seriesTitle", seriesTitle);
        cv.put("episode", episode);
        cv.put("resolutions", resolutions);
        cv.put("isShared", this.isShared ? 1 : 0);
        cv.put("isDownloaded", this.isDownloaded ? 1 : 0);
        cv.put("innerPos", innerPos);
        cv.put("comments", this.comments);
        cv.put("track", this.track);
        cv.put("usedPlayUrl", usedPlayUrl);
        cv.put("userRank", this.userRank);
        cv.put("eid", eid);
        cv.put("recQueueName", this.recQueueName);
        cv.put("bitRates", this.originalBitRate);
        cv.put("bitRatesByResolution", this.bitRatesByResolution);
        return cv;
    }

    /**
     * Queues the update of the given article on the background executor and returns at once.
     */
    public static void enqueueArticleUpdate(final Context context, final Article article) {
        TaskExecutor.execute(new ArticleUpdateTask(article, context));
    }

    /**
     * Null or empty values are ignored, so no empty update is queued; otherwise the update of this
     * item runs asynchronously.
     */
    public void updateContentValues(final Context context, final ContentValues contentValues) {
        if (contentValues != null && contentValues.keySet() != null && contentValues.keySet().size() > 0) {
            TaskExecutor.execute(new ContentValuesUpdateTask(this, context, contentValues));
        }
    }

    /**
     * Returns false for null or empty input without touching the database. A fresh load clears the
     * channel and then inserts everything.
     */
    public static boolean insertZalsaViaItems(Context context, String channelId, List<ContentValues> cvList, boolean isFreshLoad) {
        if (cvList == null || cvList.isEmpty()) {
            return false;
        }

        if (isFreshLoad) {
            RequestUtils.clearChannel(channelId);

            return RequestUtils.bulkInsert(context, cvList);
        }

        // On a non-fresh load with nothing stored for the channel, the new rows are inserted
        // without trimming.
        List<ZalsaViaItem> storedItems = RequestUtils.query(context, "channel = ?", new String[]{channelId});
        if (storedItems == null || storedItems.isEmpty()) {
            return RequestUtils.bulkInsert(context, cvList);
        }

        int oldItemCount = storedItems.size();
        // When stored plus new rows exceed 20, the first overSize stored rows in query order are
        // deleted before inserting. Example: 15 stored and 10 new give overSize 5, so 5 stored
        // rows go and 20 remain. With 3 stored and 25 new, overSize is 8, all 3 stored rows are
        // deleted, and 25 rows remain.
        int overSize = cvList.size() + oldItemCount - 20;

        Logger.d("ZalsaViaItem", "insertZalsaVia, existItems count: " + storedItems.size()
                + ", insert item count: " + cvList.size() + ", overSize: " + overSize);

        if (overSize > 0) {
            if (storedItems.size() > overSize) {
                // Limits the delete to the first overSize rows as RequestUtils.query returned
                // them.
                storedItems = storedItems.subList(0, overSize);
            }
            // Builds one OR-joined clause per row, matching channel, timestamp and url with three
            // bound arguments each. Two rows give "( channel = ? AND timestamp = ? AND url = ? )
            // OR ( channel = ? AND timestamp = ? AND url = ? )" and six arguments.
            StringBuilder whereBuilder = new StringBuilder();
            List<String> whereArgs = new ArrayList<>();

            int endInclusive = storedItems.size();

            for (int i = 0; i < endInclusive; i++) {
                whereBuilder.append("( ");
                whereBuilder.append("channel").append(" = ?").append(" AND ");
                whereBuilder.append("timestamp").append(" = ?").append(" AND ");
                whereBuilder.append("url").append(" = ?");
                whereBuilder.append(" )");

                whereArgs.add(storedItems.get(i).channel);
                whereArgs.add(String.valueOf(storedItems.get(i).timestamp));
                whereArgs.add(storedItems.get(i).url);

                // The OR is left off after the last clause, so the WHERE text never ends with a
                // dangling operator.
                if (i != endInclusive - 1) {
                    whereBuilder.append(" OR ");
                }
            }


            RequestUtils.delete(context, whereBuilder.toString(), whereArgs.toArray(new String[whereArgs.size()]));
        }

        // The bulk insert runs whether or not a delete happened, and its result is what the caller
        // gets.
        return RequestUtils.bulkInsert(context, cvList);
    }

    /**
     * An item is invalid when it is null, when deleteStatus is 1, or when status is 3 and
     * AudioUtils does not report its userId as the current user; every other item passes.
     */
    public static boolean isValidItem(ZalsaViaItem zalsaViaItem) {
        boolean status = zalsaViaItem != null && zalsaViaItem.deleteStatus != 1 &&
                (zalsaViaItem.status != 3 || AudioUtils.isCurrentUser(zalsaViaItem.userId));
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
