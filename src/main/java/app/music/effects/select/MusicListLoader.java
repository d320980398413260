/*
 * Fetches a list of music entries for one list type and parses the response. The type picks both
 * the endpoint and the request method: types 4 and 6 use method 2, and all others use method 1.
 * Type 4 with a tag also sends the tag id in a JSON body. Parsed entries go through the download
 * manager before they are returned. Search results are also reported, and for type 2 the
 * response's maxId is stored.
 */
package app.music.effects.select;

import android.text.TextUtils;
import android.util.Log;

import com.alnevia.video.upload.effects.music.select.MusicListFragment;

import app.cloudconfig.LanguagePrefs;
import app.data.loader.RemoteDataLoader;
import app.network.request.RemoteRequest;
import app.music.edit.MusicDownloadManager;
import app.music.edit.MusicReport;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MusicListLoader extends RemoteDataLoader<MusicInfo2> {
    public final String keyword;
    public final String source;
    public final MusicTag tag;
    public final int type;

    public long maxId;
    public int pageNum;

    public MusicListLoader(int type, MusicTag tag, String keyword, String source) {
        this.type = type;
        this.tag = tag;
        this.keyword = keyword;
        this.source = source;
    }

    /**
     * Any type not listed here maps to an empty path.
     */
    @Override
    public String getUrl() {
        String url;
        switch (type) {
            case 1:
                url = "/puri/v1/video/music/list";
                break;
            case 2:
                url = "/puri/v1/video/music/list/favorite";
                break;
            case 4:
                url = "/puri/v1/video/music/tag/music/list";
                break;
            case 6:
                url = "/puri/v1/video/music/key/search";
                break;
            default:
                url = "";
                break;
        }
        return url;
    }

    @Override
    public int getRequestType() {
        // Matches the request method that fetch picks: tag lists and search use 2, and every other
        // type uses 1.
        return type == 4 || type == 6 ? 2 : 1;
    }

    @Override
    public Observable<List<MusicInfo2>> fetch(String url, Map<String, String> params) {
        JSONObject jsonObject = null;
        // Builds the body {layoutTagId: [tagId]} only for tag lists that have a tag. For every
        // other case the JSON params stay null.
        if (type == 4 && tag != null) {
            jsonObject = new JSONObject();
            JSONArray tagIds = new JSONArray();
            tagIds.put(tag.tagId);
            try {
                jsonObject.put("layoutTagId", tagIds);
            } catch (JSONException ignored) {
            }
        }

        int requestMethod;
        if (type == 4) {
            requestMethod = 2;
        } else if (type == 6) {
            requestMethod = 2;
        } else {
            requestMethod = 1;
        }

        RemoteRequest request = new RemoteRequest(requestMethod);
        request.url = url;
        request.processEnabled = false;
        request.setParams(buildParams(params));
        request.decodeEnabled = true;
        request.setJsonParams(jsonObject);

        // Parsing runs inside map on the response string. Both subscribe and observe use the io
        // scheduler, so subscribers get the result off the main thread.
        return request.map(source -> {
            String response = source.data;
            return parseMusicList(response);
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }

    public List<MusicInfo2> parseMusicList(String data) {
        // Null or empty data returns an immutable empty list and leaves maxId unchanged.
        if (TextUtils.isEmpty(data)) {
            return Collections.emptyList();
        }

        updateMaxId(data);

        String tagName = MusicListFragment.Companion.getSourceName(type, tag);
        List<MusicInfo2> response;
        // Search responses use their own parser, and the number of results is reported together
        // with the keyword and source.
        if (type == 6) {
            response = MusicInfo2.parseSearchList(data, LanguagePrefs.getLanguage(), tagName);
            String key = keyword;
            int resultCount = response.size();
            MusicReport.reportSearchResult(key, resultCount, source);
        } else {
            response = MusicInfo2.parseList(data, LanguagePrefs.getLanguage(), tagName);
        }
        // The parsed entries are passed to updateDownloadState before they are returned.
        MusicDownloadManager.getInstance().updateDownloadState(response);

        return response;
    }

    @Override
    public List<MusicInfo2> parse(String data) {
        return parseMusicList(data);
    }

    /**
     * Only type 2 stores maxId. optLong gives 0 when the field is missing, and malformed JSON is
     * logged and leaves maxId as it was.
     */
    private void updateMaxId(String data) {
        if (type == 2) {
            try {
                JSONObject root = new JSONObject(data);
                maxId = root.optLong("maxId");
            } catch (JSONException e) {
                LogRecorder.e(Log.ERROR, "MusicListLoader", "updateMaxId error", e);
            }
        }
    }
}
