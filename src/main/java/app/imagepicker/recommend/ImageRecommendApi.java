package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.JsonUtils2;
import net.gardanex.NetworkException;

/**
 * Holds one shared response parser and the listener contract for loading the recommended image
 * list.
 */
public final class ImageRecommendApi {
    public static final ImageRecommendApi.ResponseParser PARSER;
    public io.reactivex.disposables.Disposable disposable;

    public ImageRecommendApi() {
    }

    static {
        AppMethodBeat.i(43688);
        PARSER = new ImageRecommendApi.ResponseParser();
        AppMethodBeat.o(43688);
    }

    public static final class ResponseParser {
        private ResponseParser() {
        }

        /**
         * Reads the "list" field of the JSON object as an array of ImageItem. Throws JSONException
         * when data is not a JSON object.
         */
        public final List<ImageItem> parseImageList(String data) throws JSONException {
            AppMethodBeat.i(43671);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            JSONObject json = new JSONObject(data);
            List<ImageItem> result = JsonUtils2.fromJsonArray(json.optString("list"), ImageItem.class);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
            AppMethodBeat.o(43671);
            return result;
        }
    }

    /**
     * The first page for the keyword, answered from the request cache when there is one (the
     * listener then decides from cacheTime whether to reload) and cached again when fetched.
     */
    public io.reactivex.disposables.Disposable loadHostRecommend(String keyword, Listener listener) {
        return load(0, keyword, true, listener);
    }

    /** One page of 12 images for the keyword, from the network. */
    public io.reactivex.disposables.Disposable listImages(int page, String keyword, Listener listener) {
        return load(page, keyword, false, listener);
    }

    /** Stops the page load in flight; its listener is not called. */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private io.reactivex.disposables.Disposable load(int page, String keyword, boolean fromCache, Listener listener) {
        cancel();
        java.util.HashMap<String, String> params = new java.util.HashMap<>(app.util2.CommonUtils.buildCommonParams());
        params.put("contentL", app.status.LanguageSettings.getContentLanguage());
        params.put("page", String.valueOf(page));
        params.put("size", "12");
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("gaid", app.util.UserUtils.getGaid());
        app.network.request.RemoteRequest request = new app.network.request.RemoteRequest(1);
        request.url = "/puri/v1/resource/image/list";
        request.setParams(params);
        // Only the first page is cached, and only the host load reads it back; each keyword keeps
        // its own entry, so a tag never opens on another tag's images.
        request.urlSuffix = params.get("keyword");
        request.writeCache = page == 0;
        request.useCache = fromCache;
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        // The host load and the page load each have their own mapper and consumers.
        disposable = request.subscribeOn(scheduler).unsubscribeOn(scheduler)
                .map(fromCache ? CachedListResponseMapper.INSTANCE : ListResponseMapper.INSTANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(fromCache ? new CachedListResultConsumer(listener) : new ListResultConsumer(listener),
                        fromCache ? new CachedErrorConsumer(listener) : new ErrorConsumer(listener));
        return disposable;
    }

    public interface Listener {
        /**
         * cacheTime is passed on from the response so the listener can decide whether to reload.
         */
        void onSuccess(List<ImageItem> data, long cacheTime);

        void onError(NetworkException error);
    }
}
