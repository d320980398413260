/*
 * Fetches one effect template's details, using a locally known copy when one can be installed.
 * loadTemplate looks the template up by key and installs or processes its files according to the
 * asset type. If that yields a template, it goes straight to the callback. Otherwise the detail
 * endpoint is queried with language, key and a type name, and parse turns the JSON reply into a
 * one-item list while storing the server's result code in resultCode. TemplateDetailCallback later
 * reads resultCode from this same loader to choose between success and error.
 */
package app.effect.asset;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.LanguagePrefs;
import common.core.event.EventBus;
import app.data.loader.RemoteDataLoader;
import app.collage.edit.EffectHelper;
import app.trace.util.TraceHelper;
import app.data.loader.BaseDataLoader;
import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public final class StickerDetailLoader extends RemoteDataLoader {
    public final String templateKey;
    public final int type;
    /**
     * Starts at 1, the value TemplateDetailCallback treats as success; parse overwrites it with
     * each reply's "code" field.
     */
    public int resultCode;

    static {
        AppMethodBeat.i(36095);
        AppMethodBeat.o(36095);
    }

    public StickerDetailLoader(String templateKey, final int type) {
        AppMethodBeat.i(36093);
        this.templateKey = templateKey;
        this.type = type;
        this.resultCode = 1;
        AppMethodBeat.o(36093);
    }

    @Override
    public Object parse(String response) {
        Object result;
        AppMethodBeat.i(36080);
        AppMethodBeat.i(36077);
        // A null or empty body returns an empty list and reads no code, so resultCode keeps its
        // previous value.
        if (response == null || response.length() == 0) {
            result = java.util.Collections.emptyList();
        } else {
            final int type = this.type;
            AppMethodBeat.i(36083);
            ArrayList templateItems = new ArrayList();
            result = templateItems;
            if (TextUtils.isEmpty(response)) {
                AppMethodBeat.o(36083);
            } else {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // optInt yields 0 when "code" is absent or not a number, so a reply without a
                    // code counts as a failure.
                    this.resultCode = jSONObject.optInt("code");
                    if (this.resultCode != 1) {
                        LogRecorder.d(3, "VideoStickerDetailLoader", "code: " + this.resultCode);
                        // Any code other than 1 also posts an effect_delete event, yet parsing
                        // carries on and still builds a template.
                        EventBus.get().with("effect_delete").post();
                    }
                    // A missing "detail" object is not an error here: each field below falls back
                    // to null, the numeric type falls back to 0, and an entry and template are
                    // still built.
                    JSONObject optJSONObject = jSONObject.optJSONObject("detail");
                    AppMethodBeat.i(36089);
                    String optString = optJSONObject != null ? optJSONObject.optString("icon") : null;
                    // Type 10 reads its download address from "stickerUrl"; every other type uses
                    // "resourceUrl".
                    String optString2 = optJSONObject != null ? optJSONObject.optString(type == 10 ? "stickerUrl" : "resourceUrl") : null;
                    String nameForType = optJSONObject != null ? TemplateItem.nameForType(type) : null;
                    String optString3 = optJSONObject != null ? optJSONObject.optString("key") : null;
                    String optString4 = optJSONObject != null ? optJSONObject.optString("name") : null;
                    // The numeric id is kept as text, so a missing id becomes "0".
                    String valueOf = optJSONObject != null ? String.valueOf(optJSONObject.optInt("id")) : null;
                    int optInt = optJSONObject != null ? optJSONObject.optInt("type") : 0;
                    AppMethodBeat.o(36089);
                    // The detail becomes a config entry, and the template is built from it.
                    InfoEntry detailEntry = new InfoEntry();
                    detailEntry.categoryName = nameForType;
                    detailEntry.key = optString3;
                    detailEntry.name = optString4;
                    detailEntry.icon = optString;
                    detailEntry.resourceUrl = optString2;
                    detailEntry.id = valueOf;
                    detailEntry.type = optInt;
                    // The template is built with the requested type as its first argument, while
                    // the type read from the reply travels inside the entry.
                    TemplateItem createTemplate = TemplateItem.fromConfig(type, detailEntry, 0, LanguagePrefs.getPrimaryVideoLanguage());
                    templateItems.add(createTemplate);
                } catch (JSONException e2) {
                    // Only the JSONObject constructor can throw here, so a malformed body leaves
                    // the list empty and resultCode unchanged.
                    LogRecorder.d(6, "VideoStickerDetailLoader", e2.getMessage());
                }
                AppMethodBeat.o(36083);
            }
        }
        AppMethodBeat.o(36077);
        AppMethodBeat.o(36080);
        return result;
    }

    @Override
    public String getUrl() {
        return "/puri/v1/resource/detail";
    }

    public void loadTemplate(BaseDataLoader.Callback<TemplateItem> callback) {
        TemplateItem applyDownload;
        AppMethodBeat.i(36087);
        // A locally known template with this key avoids the network request, but only if its files
        // can be installed.
        TemplateItem findById = TemplateItem.findById(this.templateKey);
        if (findById != null) {
            // The cached item is stamped with this loader's type before installing, so the result
            // carries the requested asset type.
            findById.assetType = this.type;
            int type = this.type;
            // Types 24 and 13 install from extra2, with null turned into an empty path; all other
            // types hand the file named in extra1 to the shared asset manager.
            if (type == 24) {
                String makeupPath = findById.extra2;
                if (makeupPath == null) {
                    makeupPath = "";
                }
                applyDownload = EffectHelper.installMakeupFile(makeupPath, findById);
            } else if (type == 13) {
                String teltaLioPath = findById.extra2;
                if (teltaLioPath == null) {
                    teltaLioPath = "";
                }
                applyDownload = EffectHelper.installTeltaLioFile(teltaLioPath, findById);
            } else {
                applyDownload = EffectAssetManager.getInstance().processDownloadedFile(
                        findById.extra1, findById, this.type);
            }
            // A null install result falls through to the network request below, as does a template
            // that was not found.
            if (applyDownload != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(applyDownload);
                callback.onSuccess(arrayList);
                AppMethodBeat.o(36087);
                return;
            }
        }
        HashMap hashMapThree = TraceHelper.newHashMap(36090);
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        hashMapThree.put("contentL", language);
        hashMapThree.put("key", this.templateKey);
        int effectType = this.type;
        // Maps 10 to face_sticker, 13 to teltalio2, 21 to filter2 and 24 to makeup. Any other
        // type maps to filter.
        hashMapThree.put("type", effectType != 10 ? effectType != 13
                ? effectType != 21
                ? effectType != 24
                ? "filter" : "makeup" : "filter2" : "teltalio2" : "face_sticker");
        // TemplateDetailCallback wraps the caller's callback, so a reply whose code is not 1
        // reaches the caller as an EMPTY_ERROR failure.
        loadFromNet(hashMapThree, new TemplateDetailCallback(this, callback));
        AppMethodBeat.o(36090);
        AppMethodBeat.o(36087);
    }
}
