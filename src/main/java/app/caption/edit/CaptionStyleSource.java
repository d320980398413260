/*
 * Builds the list of caption styles from the bundled captionstyle/info.json asset and hands it to
 * the emitter passed to a. Each object in the file's list array becomes a CaptionStyle with name,
 * fileName, font, assetType and preview URL. Uuids are left empty here for StylesLoadedConsumer to
 * fill in.
 */
package app.caption.edit;

import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.caption.CaptionStyle;

import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import g1.a.l;
import g1.a.m;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptionStyleSource implements m<List<CaptionStyle>> {

    public CaptionStyleSource(CaptionStyleLoader captionStyleLoader) {
    }

    @Override
    public void a(l<List<CaptionStyle>> emitter) throws Exception {
        AppMethodBeat.i(23299);
        String assetJson = CommonUtils.readJsonFromAssets(NewsApplication.getAppContext(), "captionstyle/info.json");
        final Parcelable.Creator<CaptionStyle> css = CaptionStyle.CREATOR;
        ArrayList<CaptionStyle> captionStyles = TraceHelper.newArrayList(23271);
        try {
            JSONObject jsonObject = new JSONObject(assetJson);
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            // A missing list array yields an empty list rather than an error.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    // The first entry that is not an object ends the loop, so every entry after it
                    // is dropped as well: a list of [object, 5, object] gives one style.
                    if (jo == null) {
                        break;
                    }
                    CaptionStyle style = new CaptionStyle();
                    style.name = jo.optString("name");
                    style.fileName = jo.optString("fileName");
                    style.font = jo.optString("font");
                    // Missing keys read as empty strings or 0 through the opt getters, so none of
                    // these reads throws.
                    style.assetType = jo.optInt("assetType");
                    style.previewUrl = jo.optString("preview");
                    captionStyles.add(style);
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so a parse failure is printed and an
            // empty list is still emitted.
            e.printStackTrace();
        }
        // The list, empty or not, is passed to the emitter through d, followed by a call to a.
        AppMethodBeat.o(23271);
        ((g1.a.y.e.d.c.a) emitter).d(captionStyles);
        ((g1.a.y.e.d.c.a) emitter).a();
        AppMethodBeat.o(23299);
    }
}
