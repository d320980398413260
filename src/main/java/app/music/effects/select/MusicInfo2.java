/*
 * Models one music entry for the effect music picker and moves it between three forms. Server
 * responses are parsed through fromJson, by parseList for the "music" array and by parseSearchList
 * for the "musics" array. toJson and fromJson bridge to MusicResourceInfo for the database in
 * saveToDb and findByKey. toMusicInfo builds the playback MusicInfo with its duration and trim
 * window. Equality goes by localPath for two local entries and by musicId otherwise, and hashCode
 * returns a constant to stay consistent with that.
 */
package app.music.effects.select;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.util.UserUtils;
import app.trace.util.TraceHelper;
import app.solvirex.MusicResourceRepository;
import app.music.history.MusicResourceInfo;

import java.io.File;
import java.util.List;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicInfo2 {

    @com.google.gson.annotations.SerializedName("id")
    public int resourceId = 0;
    @com.google.gson.annotations.SerializedName("musicId")
    public String musicId = "";
    @com.google.gson.annotations.SerializedName("key")
    public String key = "";
    @com.google.gson.annotations.SerializedName("name")
    public String name = "";
    public String author;
    @com.google.gson.annotations.SerializedName("icon")
    public String icon = "";
    @com.google.gson.annotations.SerializedName("duration")
    public long duration = 0;
    /**
     * When nonzero, toMusicInfo uses this in place of duration; both are scaled by 1000 there.
     */
    public long localDuration;
    public int volume;
    @com.google.gson.annotations.SerializedName("downloadUrl")
    public String downloadUrl = "";
    public boolean online = true;
    public boolean deleted = false;
    public String language;
    public String localPath;
    public int status;
    public boolean selected;
    public int totalCount;
    public boolean isLocal;  //标记是否是本地音乐
    public boolean isPlaying; //标记是否正在播放
    public String channel; // 记录音乐所在的频道，例如favorite,history
    /**
     * Only the value 1 counts for hasTrackPoint; fromJson leaves this at 0 for the favorite and
     * history channels.
     */
    public int trackPoint;
    public String lrc;
    public boolean favorite;
    public String lrcLocalPath;
    /**
     * fromJson defaults this to 1 when the key is absent, while a freshly constructed object holds
     * 0.
     */
    public int musicType;

    public MusicInfo2() {
    }


    public static MusicInfo2 fromJson(JSONObject jsonObject, String language, String channel) {
        AppMethodBeat.i(23156);
        final MusicInfo2 musicInfo = new MusicInfo2();
        // optString yields an empty string for missing keys, so these text fields come out empty
        // rather than null.
        musicInfo.musicId = jsonObject.optString("musicId");
        musicInfo.musicType = jsonObject.optInt("musicType", 1);
        musicInfo.key = jsonObject.optString("key");
        musicInfo.name = jsonObject.optString("name");
        musicInfo.author = jsonObject.optString("author");
        musicInfo.icon = jsonObject.optString("icon");
        musicInfo.volume = jsonObject.optInt("volume");
        musicInfo.downloadUrl = jsonObject.optString("downloadUrl");
        musicInfo.duration = jsonObject.optLong("duration");
        // An absent key counts as favorite; a present key counts only when it is 1. Example: {}
        // gives true, {"favorite":0} gives false.
        musicInfo.favorite = !jsonObject.has("favorite") || jsonObject.optInt("favorite") == 1;
        // Absent, 0 or 1 mean online. Any other value, such as the 2 that toJson writes for
        // offline, means offline, so the flag survives a round trip.
        musicInfo.online = !jsonObject.has("onlineStatus") || jsonObject.optInt("onlineStatus") == 0 || jsonObject.optInt("onlineStatus") == 1;
        // The entry is deleted only when the key is present and nonzero; toJson writes 1 or 0 to
        // match.
        musicInfo.deleted = jsonObject.has("deleteStatus") && jsonObject.optInt("deleteStatus") != 0;
        musicInfo.language = language;
        musicInfo.channel = channel;
        // For favorite and history entries trackPoint stays 0, so they never show as having a
        // track point.
        if (!TextUtils.equals("favorite", channel) && !TextUtils.equals("history", channel)) {
            musicInfo.trackPoint = jsonObject.optInt("trackPoint");
            // A trackPoint of 1 is cleared when MusicRedDotPrefs already holds this musicId as clicked.
            if (musicInfo.hasTrackPoint() && MusicRedDotPrefs.clickedIds != null && MusicRedDotPrefs.clickedIds.contains(musicInfo.musicId)) {
                musicInfo.trackPoint = 0;
            }
        }

        musicInfo.lrc = jsonObject.optString("lrc");
        musicInfo.isLocal = jsonObject.optBoolean("isLocal", false);
        musicInfo.localDuration = jsonObject.optLong("localDuration");
        musicInfo.localPath = jsonObject.optString("localPath");
        AppMethodBeat.o(23156);
        return musicInfo;
    }

    public static List<MusicInfo2> parseList(String data, String language, String channel) {
        List<MusicInfo2> datas = TraceHelper.newArrayList(23149);
        // Empty or null data returns an empty list. This early return closes trace id 23149 the
        // same way the normal exit does, and any added return must do the same.
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(23149);
            return datas;
        }
        try {
            JSONObject obj = new JSONObject(data);
            // The response-wide "total" is copied onto every parsed item as totalCount.
            int total = obj.optInt("total");
            JSONArray musics = obj.optJSONArray("music");
            // The null check in the loop condition makes a missing "music" array give an empty
            // list; non-object entries are skipped below.
            for (int i = 0; musics != null && i < musics.length(); i++) {
                JSONObject item = musics.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                MusicInfo2 music = fromJson(item, language, channel);
                music.totalCount = total;
                datas.add(music);
            }
        } catch (JSONException e) {
            // A parse error is only logged: items added before it stay in the returned list, and
            // nothing is thrown.
            LogRecorder.e(6, "MusicResourceInfo", "parseData error", e);
        }
        AppMethodBeat.o(23149);
        return datas;
    }

    /**
     * Search responses carry their items under "musics". Items parsed before a JSON error are kept.
     */
    public static List<MusicInfo2> parseSearchList(String data, String language, String channel) {
        // Unlike parseList, this leaves totalCount at 0 on every item because no total is read.
        List<MusicInfo2> datas = new java.util.ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return datas;
        }
        try {
            JSONArray musics = new JSONObject(data).optJSONArray("musics");
            if (musics != null) {
                for (int i = 0; i < musics.length(); i++) {
                    JSONObject item = musics.optJSONObject(i);
                    if (item != null) {
                        datas.add(fromJson(item, language, channel));
                    }
                }
            }
        } catch (JSONException e) {
            LogRecorder.e(6, "MusicResourceInfo", "parseData error", e);
        }
        return datas;
    }

    public static JSONObject toJson(MusicInfo2 musicInfo) {
        // Writes every key fromJson reads except trackPoint. Language, channel, status, selected,
        // lrcLocalPath and totalCount are not written, so they do not survive toJson followed by
        // fromJson.
        JSONObject jsonObject = TraceHelper.newJSONObject(23162);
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
        AppMethodBeat.o(23162);
        return jsonObject;
    }

    public static MusicInfo2 findByKey(String key) {
        AppMethodBeat.i(23215);
        // The stored row is a MusicResourceInfo; it is carried over through the shared JSON keys.
        MusicResourceInfo stored = MusicResourceRepository.INSTANCE.getResourceInfo(key);
        // A missing row gives null. Fields that fromJson does not read, such as status, selected
        // and lrcLocalPath, come back at their defaults. Language and channel come from the stored
        // row rather than from the JSON.
        MusicInfo2 result = stored == null ? null : fromJson(MusicResourceInfo.toJson(stored), stored.language, stored.channel);
        AppMethodBeat.o(23215);
        return result;
    }

    public static void saveToDb(MusicInfo2 musicInfo2) {
        AppMethodBeat.i(23210);
        // Language and channel are passed alongside the JSON because toJson does not write them.
        MusicResourceInfo.saveToDb(MusicResourceInfo.fromJson(toJson(musicInfo2), musicInfo2.language, musicInfo2.channel));
        AppMethodBeat.o(23210);
    }

    public MusicInfo toMusicInfo() {
        AppMethodBeat.i(23179);
        final MusicInfo info = new MusicInfo();
        info.setIsAsset(false);
        // With no local path the entry streams from downloadUrl as an HTTP source. Otherwise the
        // local file serves as both the original path and the player path, and no file URL is set.
        if (TextUtils.isEmpty(localPath)) {
            info.setIsHttpMusic(true);
            info.setFileUrl(downloadUrl);
        } else {
            info.setOriginalFilePath(localPath);
            info.setExoplayerPath(localPath);
        }
        info.setVolume(volume);
        info.setKey(key);
        info.setTitle(name);
        info.setArtist(author);
        info.setImagePath(icon);
        if (localDuration != 0) {  // 本地音乐长度不为0时，以本地音乐长度为准
            info.setDuration(localDuration * 1000);
        } else {
            info.setDuration(duration * 1000); // 否则以服务器的长度为准
        }
        // Caps the clip at the refresh interval, scaled by the same factor of 1000. Example:
        // duration 30 and interval 15 give duration 30000 and trimOut 15000; duration 10 gives
        // trimOut 10000.
        info.setTrimOut(Math.min(info.getDuration(),
                UserUtils.getRefreshInterval() * 1000));
        // The original trim-out is stored equal to the capped value, and the clip starts at 0
        // below.
        info.setOriginalTrimOut(info.getTrimOut());
        info.setTrimIn(0);
        info.setChannel(channel);
        info.setLrcPath(lrcLocalPath);
        AppMethodBeat.o(23179);
        return info;
    }

    public MusicInfo toMusicInfoWithLimit(long limit) {
        AppMethodBeat.i(23175);
        final MusicInfo info = toMusicInfo();
        if (limit != 0) { // limit不为0时，截断到limit
            // A nonzero limit replaces the interval cap rather than tightening it, so it can
            // lengthen the clip. Example: duration 30000, an interval cap of 15000 and a limit of
            // 60000 give trimOut 30000.
            info.setTrimOut(Math.min(info.getDuration(), limit));
            info.setOriginalTrimOut(info.getTrimOut());
        }
        AppMethodBeat.o(23175);
        return info;
    }

    public String getAuthor() {
        AppMethodBeat.i(23204);
        // A null or an empty author both give an empty string.
        if (TextUtils.isEmpty(author)) {
            AppMethodBeat.o(23204);
            return "";
        }
        String str = author;
        AppMethodBeat.o(23204);
        return str;
    }

    public String getFileName() {
        AppMethodBeat.i(23206);
        String str;
        // A local entry with a path uses that file's own name. Otherwise the name is key, then
        // downloadUrl's hash, then ".mp3". Example: key "k" and a hash of 42 give "k42.mp3"; a
        // null key gives "42.mp3".
        if (isLocal && !TextUtils.isEmpty(localPath)) {
            str = new File(localPath).getName();
            AppMethodBeat.o(23206);
            return str;
        }
        StringBuilder sb;
        if (key != null) {
            sb = new StringBuilder();
            sb.append(key);
            // String.hashCode can be negative, which puts a minus sign into the name, for example
            // "k-42.mp3".
            sb.append(downloadUrl.hashCode());
            sb.append(".mp3");
            str = sb.toString();
            AppMethodBeat.o(23206);
            return str;
        }
        sb = new StringBuilder();
        sb.append(downloadUrl.hashCode());
        sb.append(".mp3");
        str = sb.toString();
        AppMethodBeat.o(23206);
        return str;
    }

    public String getLrcFileName() {
        AppMethodBeat.i(23209);
        // A set lrcLocalPath wins. Otherwise the name uses the key-plus-hash stem that getFileName
        // builds for downloaded entries, ending in ".lrc".
        if (!TextUtils.isEmpty(lrcLocalPath)) {
            String path = new File(lrcLocalPath).getName();
            AppMethodBeat.o(23209);
            return path;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append(downloadUrl.hashCode());
        sb.append(".lrc");
        String str = sb.toString();
        AppMethodBeat.o(23209);
        return str;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(23190);
        if (this == o) {
            AppMethodBeat.o(23190);
            return true;
        }
        if (o != null && (o instanceof MusicInfo2)) {
            MusicInfo2 that = (MusicInfo2) o;
            boolean z;
            // localPath is compared only when both sides are local. A local entry against an
            // online one, or two online ones, compare musicId with the null-tolerant
            // TextUtils.equals.
            if (isLocal && that.isLocal) {
                z = localPath.equals(that.localPath);
                AppMethodBeat.o(23190);
                return z;
            }

            z = TextUtils.equals(musicId, that.musicId);
            AppMethodBeat.o(23190);
            return z;
        }
        AppMethodBeat.o(23190);
        return false;
    }

    public String getName2() {
        AppMethodBeat.i(23200);
        // Applies the same empty-to-"" rule as getAuthor, here to name.
        if (TextUtils.isEmpty(name)) {
            AppMethodBeat.o(23200);
            return "";
        }
        String str = name;
        AppMethodBeat.o(23200);
        return str;
    }

    public String getSource() {
        String str;
        // Status values 2 and 3 count as local even when isLocal is false.
        if (isLocal || status == 2 || status == 3) {
            str = "local";
        } else {
            str = "cloud";
        }
        return str;
    }

    /**
     * equals matches local pairs by localPath and other pairs by musicId, so only one shared value
     * keeps every pair of equal entries on the same hash. A null musicId is set to "" on this
     * object as a side effect.
     */
    @Override
    public int hashCode() {
        AppMethodBeat.i(23194);
        if (musicId == null) {
            musicId = "";
        }

        int result = 0;
        AppMethodBeat.o(23194);
        return result;
    }

    public boolean hasLrc() {
        AppMethodBeat.i(23187);
        // fromJson stores "" for a missing lrc, which this treats the same as null.
        boolean result = !TextUtils.isEmpty(lrc);
        AppMethodBeat.o(23187);
        return result;
    }

    public boolean hasTrackPoint() {
        return trackPoint == 1;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(23197);
        StringBuilder sb = new StringBuilder();
        // The label reads MusicResourceInfo, the same tag that the log calls in this class use;
        // musicType and resourceId are not printed.
        sb.append("MusicResourceInfo{musicId=");
        sb.append(musicId);
        sb.append(", key='");
        sb.append(key);
        sb.append('\'');
        sb.append(", name='");
        sb.append(name);
        sb.append('\'');
        sb.append(", artist='");
        sb.append(author);
        sb.append('\'');
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", localDuration=");
        sb.append(localDuration);
        sb.append(", icon='");
        sb.append(icon);
        sb.append('\'');
        sb.append(", volume=");
        sb.append(volume);
        sb.append(", downloadUrl='");
        sb.append(downloadUrl);
        sb.append('\'');
        sb.append(", favorite=");
        sb.append(favorite);
        sb.append(", online=");
        sb.append(online);
        sb.append(", delete=");
        sb.append(deleted);
        sb.append(", language='");
        sb.append(language);
        sb.append('\'');
        sb.append(", localPath='");
        sb.append(localPath);
        sb.append('\'');
        sb.append(", status=");
        sb.append(status);
        sb.append(", selected=");
        sb.append(selected);
        sb.append(", totalCount=");
        sb.append(totalCount);
        sb.append(", isLocal=");
        sb.append(isLocal);
        sb.append(", isPlaying=");
        sb.append(isPlaying);
        sb.append(", channel='");
        sb.append(channel);
        sb.append('\'');
        sb.append(", trackPoint=");
        sb.append(trackPoint);
        sb.append(", lrc='");
        sb.append(lrc);
        sb.append('\'');
        sb.append(", lrcLocalPath='");
        sb.append(lrcLocalPath);
        sb.append('\'');
        sb.append('}');
        String stringBuilder = sb.toString();
        AppMethodBeat.o(23197);
        return stringBuilder;
    }
}
