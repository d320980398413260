/*
 * Fetches a page of comment gifs from the server and turns the JSON payload into a CommentGifInfo.
 * loadGifs configures a request for the gif list endpoint, maps each response through parseGifData
 * and delivers either the parsed page or a wrapped error to a GifLoadCallback. The whole pipeline
 * is handed to httpClient, and loadGifs does nothing when that field is null.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentGifItem;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Objects;

import miui.common.log.LogRecorder;

import app.model.ApiResponse;
import app.model.ErrorCode;
import net.gardanex.NetworkException;
import app.network.request.RemoteRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentGifLoader {
    /**
     * Receives each request pipeline built by loadGifs; when null, loadGifs returns without
     * sending anything.
     */
    public g1.a.v.a httpClient;

    /**
     * loadGifs reports results through onRefresh with its useCache flag and failures through
     * onError; onSuccess is called by ResultConsumer, not by loadGifs.
     */
    public interface GifLoadCallback {
        void onError(NetworkException networkException);

        void onRefresh(CommentGifInfo commentGifInfo, boolean refresh);

        void onSuccess(CommentGifInfo gifInfo);
    }

    static {
        AppMethodBeat.i(39776);
        AppMethodBeat.o(39776);
    }

    public CommentGifLoader() {
        AppMethodBeat.i(39772);
        this.httpClient = new g1.a.v.a();
        AppMethodBeat.o(39772);
    }

    /**
     * Static entry used by both the inline mapper in loadGifs and LoaderMapper; loader is only
     * required to be non-null and is not otherwise read.
     */
    public static final CommentGifInfo parseGifData(CommentGifLoader loader, String data) {
        AppMethodBeat.i(39781);
        Objects.requireNonNull(loader);
        AppMethodBeat.i(39768);
        // Starts from all defaults (mask 15), so a null or empty payload yields an empty list with
        // hasMore false and blank strings.
        CommentGifInfo commentGifInfo = new CommentGifInfo(null, false, null, null, 15);
        if (data == null || data.length() == 0) {
            LogRecorder.d(5, "CommentGifLoader", "parseData data null");
            AppMethodBeat.o(39768);
        } else {
            try {
                // Only this constructor can throw JSONException here. The opt readers fall back
                // for missing keys: false for hasMore and an empty string rather than null for
                // next and logo.
                JSONObject dataObj = new JSONObject(data);
                commentGifInfo.hasMore = dataObj.optBoolean("hasMore");
                String next = dataObj.optString("next");
                k1.w.c.k.d(next, "dataObj.optString(\"next\")");
                AppMethodBeat.i(39741);
                k1.w.c.k.e(next, "<set-?>");
                commentGifInfo.nextFlag = next;
                AppMethodBeat.o(39741);
                String logo = dataObj.optString("logo");
                k1.w.c.k.d(logo, "dataObj.optString(\"logo\")");
                AppMethodBeat.i(39750);
                k1.w.c.k.e(logo, "<set-?>");
                commentGifInfo.logoUrl = logo;
                AppMethodBeat.o(39750);
                // A missing list leaves gifItems empty but keeps the hasMore, next and logo values
                // already read.
                JSONArray list = dataObj.optJSONArray("list");
                if (list != null) {
                    int length = list.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = list.optJSONObject(i);
                        CommentGifItem commentGifItem = new CommentGifItem(null, 0, 0, false, 15);
                        String url = obj.optString("url");
                        k1.w.c.k.d(url, "obj.optString(\"url\")");
                        AppMethodBeat.i(39851);
                        k1.w.c.k.e(url, "<set-?>");
                        commentGifItem.imgUrl = url;
                        AppMethodBeat.o(39851);
                        // A missing width or height reads as 0 through optInt.
                        commentGifItem.imgWidth = obj.optInt("width");
                        commentGifItem.imgHeight = obj.optInt("height");
                        commentGifInfo.gifItems.add(commentGifItem);
                    }
                }
            } catch (JSONException e) {
                // A malformed payload is logged and the all-default info is returned instead of an
                // error.
                LogRecorder.e(6, "CommentGifLoader", "parseData", e);
            }
            AppMethodBeat.o(39768);
        }
        AppMethodBeat.o(39781);
        return commentGifInfo;
    }

    // Requests the gif list and hands the parsed result to the callback on the main thread.
    public final void loadGifs(Map<String, String> map, boolean useCache, GifLoadCallback gifLoadCallback) {
        AppMethodBeat.i(39756);
        g1.a.v.a client = this.httpClient;
        if (client != null) {
            // writeCache follows useCache, response decoding is switched on, and map supplies the
            // request parameters.
            RemoteRequest remoteReq = new RemoteRequest(0, 1);
            remoteReq.writeCache = useCache;
            remoteReq.decodeEnabled = true;
            remoteReq.setParams(map);
            remoteReq.url = "/puri/v1/comment/gif/list";
            g1.a.p scheduler = g1.a.a0.a.c;
            g1.a.j observable = remoteReq.r(scheduler).u(scheduler);
            // The mapper does the same work as LoaderMapper inline, parsing apiResponse.data
            // through parseGifData.
            client.b(new g1.a.y.e.d.d<>(observable).n(new Function() {
                @Override
                public Object apply(Object obj) {
                    AppMethodBeat.i(39757);
                    ApiResponse apiResponse = (ApiResponse) obj;
                    AppMethodBeat.i(39762);
                    k1.w.c.k.e(apiResponse, "r");
                    CommentGifInfo gifInfo = CommentGifLoader.parseGifData(CommentGifLoader.this, apiResponse.data);
                    AppMethodBeat.o(39762);
                    AppMethodBeat.o(39757);
                    return gifInfo;
                }
            }).o(g1.a.u.a.a.a()).p(new Consumer() {
                @Override
                public void accept(Object obj) {
                    AppMethodBeat.i(39706);
                    CommentGifInfo commentGifInfo = (CommentGifInfo) obj;
                    AppMethodBeat.i(39709);
                    k1.w.c.k.d(commentGifInfo, "it");
                    // useCache is handed back as the second argument of onRefresh.
                    gifLoadCallback.onRefresh(commentGifInfo, useCache);
                    AppMethodBeat.o(39709);
                    AppMethodBeat.o(39706);
                }
            }, new Consumer() {
                @Override
                public void accept(Object obj) {
                    AppMethodBeat.i(39881);
                    Throwable throwable = (Throwable) obj;
                    AppMethodBeat.i(39883);
                    // Every failure is logged and then reported with ErrorCode.UNKNOWN, whatever
                    // its cause.
                    LogRecorder.e(6, "CommentGifLoader", "refresh err", throwable);
                    gifLoadCallback.onError(new NetworkException(throwable, ErrorCode.UNKNOWN));
                    AppMethodBeat.o(39883);
                    AppMethodBeat.o(39881);
                }
            }, g1.a.y.b.a.c, g1.a.y.b.a.d));
        }
        AppMethodBeat.o(39756);
    }
}
