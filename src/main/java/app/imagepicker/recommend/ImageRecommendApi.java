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

    public interface Listener {
        /**
         * cacheTime is passed on from the response so the listener can decide whether to reload.
         */
        void onSuccess(List<ImageItem> data, long cacheTime);

        void onError(NetworkException error);
    }
}
