/*
 * Music item model used for online, favorite, history and local tracks. It converts between the
 * history JSON layout (parseList, fromJson and toJson), the player-side MusicInfo (toMusicInfo)
 * and the database through MusicResourceRepo (fromCacheKey and saveToDb). Two local items count as
 * the same track when their localPath matches, and all other pairs are matched by musicId. Several
 * fields, such as selected, isPlaying and status, hold UI or source state and never go to JSON.
 */
package app.music.history;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.data.dao.MusicResourceRepo;
import app.room.dao.MusicResourceDaoImpl;
import app.trace.util.TracedHelpers;
import app.util.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐数据类实体
 */
public class MusicResourceInfo {
    /**
     * Filled only by Gson from "id". fromJson and toJson neither read nor write it.
     */
    @SerializedName("id")
    public int musicResourceId = 0;
    @SerializedName("musicId")
    public String musicId = "";
    /**
     * fromJson sets it to 1 when "musicType" is missing.
     */
    public int musicType;
    @SerializedName("key")
    public String key = "";
    @SerializedName("name")
    public String name = "";
    public String author; //  歌手
    @SerializedName("icon")
    public String icon = "";
    @SerializedName("duration")
    public long duration = 0; //  音乐时长，单位秒
    public long localDuration;  //  本地音乐时长，单位秒
    public int volume; //  音量
    @SerializedName("downloadUrl")
    public String downloadUrl = "";
    /**
     * fromJson sets this to true when the "favorite" key is missing, and toJson writes it as 1 or
     * 0.
     */
    public boolean favorite; //   是否收藏
    /**
     * Stored in JSON as onlineStatus. The values 0 and 1, or a missing key, are read as online. It
     * is written back as 1 for online and 2 for offline.
     */
    public boolean online = true; //  是否在线
    /**
     * Stored in JSON as deleteStatus. Any non-zero value means deleted, and it is written as 1 or
     * 0.
     */
    public boolean deleted = false; // 是否已经删除
    /**
     * language and channel are not read from JSON. fromJson takes both from its arguments, and
     * toJson leaves both out.
     */
    public String language;
    /**
     * hasLrc only tests that this is non-empty. The path of a local lyric file is kept in
     * lrcLocalPath.
     */
    public String lrc;

    /**
     * selected and isPlaying are UI state only. They are not part of JSON or equality.
     */
    public boolean selected;
    public boolean isPlaying;

    /**
     * parseList copies the list's "total" here, so all items from one parse share the same value.
     */
    public int totalCount;

    // 本地音乐
    public boolean isLocal;
    /**
     * For local items this is the key for equality, the source of the file name and the playback
     * path.
     */
    public String localPath;

    /**
     * getSourceType treats 2 and 3 as local. It is not stored in JSON.
     */
    public int status;

    public String channel;  //  音乐频道标识

    /**
     * fromJson reads this only for channels other than favorite and history. It resets it to 0
     * once the id is in MusicRedDotPrefs' cached list.
     */
    public int trackPoint; //  1: 有打点

    /**
     * fromJson never sets this. When it is present, getLrcFileName and toMusicInfo use it.
     */
    public String lrcLocalPath; //  歌词文件本地存储路径

    /**
     * Reads text of the form {total, music:[...]}. Empty input returns an empty list, and array
     * entries that are not objects are skipped. Malformed text is logged and an empty list is
     * returned, because only the outer JSONObject constructor can throw here.
     */
    public static List<MusicResourceInfo> parseList(String jsonData, String language, String channel) {
        ArrayList<MusicResourceInfo> list = TracedHelpers.newTracedArrayList(33187);
        if (TextUtils.isEmpty(jsonData)) {
            AppMethodBeat.o(33187);
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int totalCount = jsonObject.optInt("total");
            JSONArray jsonArray = jsonObject.optJSONArray("music");
            // The null check in the loop condition treats a missing "music" key as zero items.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                MusicResourceInfo musicInfo = fromJson(object, language, channel);
                musicInfo.totalCount = totalCount;
                list.add(musicInfo);
            }

        } catch (JSONException e) {
            LogRecorder.e(6, "MusicResourceInfo", "parseData error", e);
        }

        AppMethodBeat.o(33187);
        return list;
    }

    /**
     * Builds one item with opt getters, so missing keys give "", 0 or false instead of throwing.
     */
    public static MusicResourceInfo fromJson(JSONObject jsonObject, String language, String channel) {
        AppMethodBeat.i(33199);
        MusicResourceInfo musicInfo = new MusicResourceInfo();

        musicInfo.musicId = jsonObject.optString("musicId");
        musicInfo.musicType = jsonObject.optInt("musicType", 1);
        musicInfo.key = jsonObject.optString("key");
        musicInfo.name = jsonObject.optString("name");
        musicInfo.author = jsonObject.optString("author");
        musicInfo.icon = jsonObject.optString("icon");
        musicInfo.volume = jsonObject.optInt("volume");
        musicInfo.downloadUrl = jsonObject.optString("downloadUrl");
        musicInfo.duration = jsonObject.optLong("duration");
        // A missing key counts as favorited, while a present key is favorited only when it is 1.
        // Example: {"favorite":0} gives false, and {} gives true.
        musicInfo.favorite = !jsonObject.has("favorite") || jsonObject.optInt("favorite") == 1;
        // onlineStatus 0, 1 or missing means online. Any other value, such as the 2 that toJson
        // writes for offline items, means not online.
        musicInfo.online = !jsonObject.has("onlineStatus")
                || jsonObject.optInt("onlineStatus") == 0
                || jsonObject.optInt("onlineStatus") == 1;
        musicInfo.deleted = jsonObject.has("deleteStatus") && jsonObject.optInt("deleteStatus") != 0;
        musicInfo.language = language;
        musicInfo.channel = channel;
        // The red-dot mark is only read for channels other than favorite and history. In those two
        // channels trackPoint stays 0.
        if (!TextUtils.equals("favorite", channel)
                && !TextUtils.equals("history", channel)) {
            //  带打点标识
            musicInfo.trackPoint = jsonObject.optInt("trackPoint");
            if (musicInfo.isTrackPointed()) {
                String id = musicInfo.musicId;
                AppMethodBeat.i(43561);
                boolean clicked;
                // A null id cannot be looked up, so the mark is kept.
                if (id == null) {
                    clicked = false;
                } else {
                    List<String> clickedIds = MusicRedDotPrefs.INSTANCE.getCachedIds();
                    clicked = clickedIds != null && clickedIds.contains(id);
                }
                AppMethodBeat.o(43561);
                // An id already in the cached clicked list has been seen, so its mark is cleared.
                if (clicked) {
                    musicInfo.trackPoint = 0;
                }
            }
        }

        musicInfo.lrc = jsonObject.optString("lrc");

        // The local fields are read back from the same keys toJson writes, so the history file
        // keeps local tracks too.
        musicInfo.isLocal = jsonObject.optBoolean("isLocal", false);
        musicInfo.localDuration = jsonObject.optLong("localDuration");
        musicInfo.localPath = jsonObject.optString("localPath");

        AppMethodBeat.o(33199);
        return musicInfo;
    }

    /**
     * Writes the fields fromJson reads, except language, channel and trackPoint. favorite, online
     * and deleted become numbers, for example online false becomes onlineStatus 2. A JSONException
     * is logged and the partly filled object is returned.
     */
    public static JSONObject toJson(MusicResourceInfo musicInfo) {
        JSONObject jsonObject = TracedHelpers.newTracedJsonObject(33207);
        try {
            jsonObject.put("musicId", musicInfo.musicId);
            jsonObject.put("musicType", musicInfo.musicType);
            jsonObject.put("key", musicInfo.key);
            jsonObject.put("name", musicInfo.name);
            jsonObject.put("author", musicInfo.author);
            jsonObject.put("icon", musicInfo.icon);
            jsonObject.put("volume", musicInfo.volume);
            jsonObject.put("downloadUrl", musicInfo.downloadUrl);
            jsonObject.put("duration", musicInfo.duration);
            jsonObject.put("favorite", musicInfo.favorite ? 1 : 0);
            jsonObject.put("onlineStatus", musicInfo.online ? 1 : 2);
            jsonObject.put("deleteStatus", musicInfo.deleted ? 1 : 0);
            jsonObject.put("lrc", musicInfo.lrc);

            jsonObject.put("isLocal", musicInfo.isLocal);
            jsonObject.put("localDuration", musicInfo.localDuration);
            jsonObject.put("localPath", musicInfo.localPath);
        } catch (JSONException e) {
            LogRecorder.e(6, "MusicResourceInfo", "toJson error", e);
        }

        AppMethodBeat.o(33207);
        return jsonObject;
    }

    /**
     * Maps the item to a player MusicInfo, with durations in milliseconds and a trim window that
     * starts at 0.
     */
    public MusicInfo toMusicInfo() {
        AppMethodBeat.i(33227);
        MusicInfo music = new MusicInfo();
        music.setIsAsset(false);
        // Without a local file the music streams from downloadUrl. With one, localPath serves as
        // both the original file and the player path.
        if (TextUtils.isEmpty(localPath)) {
            music.setIsHttpMusic(true);
            music.setFileUrl(downloadUrl);
        } else {
            music.setOriginalFilePath(localPath);
            music.setExoplayerPath(localPath);
        }
        music.setVolume(volume);
        music.setKey(key);
        music.setTitle(name);
        music.setArtist(author);
        music.setImagePath(icon);
        // localDuration is used when it is non-zero. Seconds become milliseconds, so 30 becomes
        // 30000.
        if (localDuration != 0) {
            music.setDuration(localDuration * 1000);
        } else {
            music.setDuration(duration * 1000);
        }
        // The trim end is the shorter of the track and getRefreshInterval() seconds. Example: a
        // 200 s track with an interval of 60 ends at 60000 ms. originalTrimOut keeps that same
        // value.
        music.setTrimOut(Math.min(music.getDuration(), UserUtils.getRefreshInterval() * 1000));
        music.setOriginalTrimOut(music.getTrimOut());
        music.setTrimIn(0);

        music.setChannel(channel);
        music.setLrcPath(lrcLocalPath);

        AppMethodBeat.o(33227);
        return music;
    }

    /**
     * Same mapping, but a non-zero videoDuration is compared with the duration in milliseconds and
     * becomes the trim end when shorter. Example: a 200000 ms track with videoDuration 15000 ends
     * at 15000. A value of 0 keeps the default window.
     */
    public MusicInfo toMusicInfo(long videoDuration) {
        AppMethodBeat.i(33222);
        MusicInfo music = toMusicInfo();
        if (videoDuration != 0) {
            music.setTrimOut(Math.min(music.getDuration(), videoDuration));
            music.setOriginalTrimOut(music.getTrimOut());
        }

        AppMethodBeat.o(33222);
        return music;
    }

    /**
     * Loads the stored item for this key from MusicResourceRepo.
     */
    public static MusicResourceInfo fromCacheKey(String key) {
        AppMethodBeat.i(33281);
        MusicResourceInfo musicInfo = MusicResourceRepo.INSTANCE.getMusicResource(key);
        AppMethodBeat.o(33281);
        return musicInfo;
    }

    /**
     * Upserts by key: a lookup of an existing row decides between insert and update. Any
     * exception, including one from the DAO cast, is logged and swallowed, so callers get no sign
     * of failure.
     */
    public static void saveToDb(MusicResourceInfo musicInfo) {
        AppMethodBeat.i(33278);
        MusicResourceRepo repo = MusicResourceRepo.INSTANCE;
        AppMethodBeat.i(47966);
        try {
            // insert when the key is not stored yet, otherwise update
            if (repo.getMusicResource(musicInfo.key) == null) {
                ((MusicResourceDaoImpl) repo.getMusicResourceDao()).insertMusicResource(musicInfo);
            } else {
                ((MusicResourceDaoImpl) repo.getMusicResourceDao()).updateMusicResource(musicInfo);
            }
        } catch (Exception e) {
            LogRecorder.d(6, "MusicInfoDbManager", TracedHelpers.concat("saveToDb Exception: ", e));
        }
        AppMethodBeat.o(47966);
        AppMethodBeat.o(33278);
    }

    /**
     * Returns "" for a null or empty author, so callers never get null.
     */
    public String getAuthor() {
        AppMethodBeat.i(33264);
        if (TextUtils.isEmpty(author)) {
            AppMethodBeat.o(33264);
            return "";
        }

        AppMethodBeat.o(33264);
        return author;
    }

    /**
     * Applies the same null-to-empty rule as getAuthor, here to name.
     */
    public String getMusicName() {
        AppMethodBeat.i(33261);
        if (TextUtils.isEmpty(name)) {
            AppMethodBeat.o(33261);
            return "";
        }

        AppMethodBeat.o(33261);
        return name;
    }

    /**
     * Local items with a path use their file's name. Other items get key + downloadUrl hash +
     * ".mp3", so key "k1" with a hash of 12345 gives "k112345.mp3". On this path downloadUrl must
     * be non-null.
     */
    public String getLocalFileName() {
        AppMethodBeat.i(33268);
        if (isLocal && !TextUtils.isEmpty(localPath)) {
            String fileName = new File(localPath).getName();
            AppMethodBeat.o(33268);
            return fileName;
        }

        // A null key drops the prefix, so the name does not begin with the text "null".
        if (key != null) {
            String fileName = key + downloadUrl.hashCode() + ".mp3";
            AppMethodBeat.o(33268);
            return fileName;
        } else {
            String fileName = downloadUrl.hashCode() + ".mp3";
            AppMethodBeat.o(33268);
            return fileName;
        }
    }

    /**
     * Uses the stored lyric file's name when there is one. Otherwise it builds key + downloadUrl
     * hash + ".lrc", which has the same stem as getLocalFileName for a non-local item with a
     * non-null key.
     */
    public String getLrcFileName() {
        AppMethodBeat.i(33274);
        if (!TextUtils.isEmpty(lrcLocalPath)) {
            String fileName = new File(lrcLocalPath).getName();
            AppMethodBeat.o(33274);
            return fileName;
        }

        String fileName = key + downloadUrl.hashCode() + ".lrc";
        AppMethodBeat.o(33274);
        return fileName;
    }

    /**
     * Two local items compare by localPath. Any other pair, including one local and one remote
     * item, compares by musicId using TextUtils.equals, which accepts null.
     */
    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(33246);
        if (this == obj) {
            AppMethodBeat.o(33246);
            return true;
        }
        if (obj == null || !(obj instanceof MusicResourceInfo)) {
            AppMethodBeat.o(33246);
            return false;
        }

        MusicResourceInfo o = (MusicResourceInfo) obj;
        if (isLocal && o.isLocal) {
            boolean equals = localPath.equals(o.localPath);
            AppMethodBeat.o(33246);
            return equals;
        }

        boolean equals = TextUtils.equals(musicId, o.musicId);
        AppMethodBeat.o(33246);
        return equals;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(33251);
        // As a side effect, a null musicId becomes "", and later equals calls see that value.
        if (musicId == null) {
            musicId = "";
        }

        // equals matches local pairs by localPath and other pairs by musicId, so only one shared
        // value keeps every pair of equal items on the same hash.
        int code = 0;

        AppMethodBeat.o(33251);
        return code;
    }

    public boolean hasLrc() {
        AppMethodBeat.i(33240);
        boolean hasLrc = !TextUtils.isEmpty(lrc);
        AppMethodBeat.o(33240);
        return hasLrc;
    }

    /**
     * Only the value 1 counts as marked. fromJson sets it to 0 once the item has been clicked.
     */
    public boolean isTrackPointed() {
        return trackPoint == 1;
    }

    /**
     * Local items, and items with status 2 or 3, are reported as "local". All others are "cloud".
     */
    public String getSourceType() {
        if (isLocal || status == 2 || status == 3) {
            return "local";
        }
        return "cloud";
    }

    @Override
    public String toString() {
        final StringBuilder sb = TracedHelpers.newStringBuilderWithText(33256, "MusicResourceInfo{");
        sb.append("musicId=").append(musicId);
        sb.append(", key='").append(key).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", artist='").append(author).append('\'');
        sb.append(", duration=").append(duration);
        sb.append(", localDuration=").append(localDuration);
        sb.append(", icon='").append(icon).append('\'');
        sb.append(", volume=").append(volume);
        sb.append(", downloadUrl='").append(downloadUrl).append('\'');
        sb.append(", favorite=").append(favorite);
        sb.append(", online=").append(online);
        sb.append(", delete=").append(deleted);
        sb.append(", language='").append(language).append('\'');
        sb.append(", localPath='").append(localPath).append('\'');
        sb.append(", status=").append(status);
        sb.append(", selected=").append(selected);
        sb.append(", totalCount=").append(totalCount);
        sb.append(", isLocal=").append(isLocal);
        sb.append(", isPlaying=").append(isPlaying);
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", trackPoint=").append(trackPoint);
        sb.append(", lrc='").append(lrc).append('\'');
        sb.append(", lrcLocalPath='").append(lrcLocalPath).append('\'');
        sb.append('}');
        String text = sb.toString();
        AppMethodBeat.o(33256);
        return text;
    }
}
