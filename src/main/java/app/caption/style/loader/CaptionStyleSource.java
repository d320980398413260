/*
 * Observable source that builds the caption style list from the bundled asset
 * "captionstyle/info.json", emits it once and then completes. Each object in the "list" array
 * becomes a CaptionStyle with name, file name, font, asset type and preview URL. A missing key
 * falls back to the org.json opt defaults: an empty string, or 0 for assetType.
 */
package app.caption.style.loader;

import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.caption.CaptionStyle;

import app.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptionStyleSource implements io.reactivex.ObservableOnSubscribe<List<CaptionStyle>> {
    public CaptionStyleSource(CaptionStyleHolder holder) {
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<List<CaptionStyle>> emitter) throws Exception {
        AppMethodBeat.i(33448);
        String info = app.util2.CommonUtils.readJsonFromAssets(NewsApplication.getAppContext(), "captionstyle/info.json");
        Parcelable.Creator<CaptionStyle> creator = CaptionStyle.CREATOR;
        AppMethodBeat.i(33414);
        // A JSONException is printed and swallowed rather than passed to onError, so an unparsable
        // file still emits an empty list and completes.
        ArrayList<CaptionStyle> captions = new ArrayList<>();
        // Parsing stops at the first entry of "list" that is not an object
        try {
            // A missing or non-array "list" key yields an empty list. For [object, "x", object]
            // the loop adds one style and stops at index 1.
            JSONArray array = new JSONObject(info).optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object == null) {
                        break;
                    }
                    CaptionStyle style = new CaptionStyle();
                    style.name = object.optString("name");
                    style.fileName = object.optString("fileName");
                    style.font = object.optString("font");
                    style.assetType = object.optInt("assetType");
                    style.previewUrl = object.optString("preview");
                    captions.add(style);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(33414);
        emitter.onNext(captions);
        emitter.onComplete();
        AppMethodBeat.o(33448);
    }
}
