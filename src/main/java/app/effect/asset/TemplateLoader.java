/*
 * Loads the locally available templates for one asset type and emits them as a single list. Type
 * 19 builds its list from a bundled assets JSON file and marks each entry with status 5 and its
 * file name; every other type reads stored templates for the given path. addLocalItems then
 * prepends developer preview items. For non-sticker types, every item's assetType is overwritten
 * with the requested type before the list is emitted and the stream completes.
 */
package app.effect.asset;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;
import app.cloudconfig.LanguagePrefs;

import java.util.ArrayList;
import java.util.List;

import miui.common.log.LogRecorder;

public class TemplateLoader implements io.reactivex.ObservableOnSubscribe<List<TemplateItem>> {

    public final StickerRepository owner;
    public final int type;
    public final String path;

    public TemplateLoader(StickerRepository repository, int type, String path) {
        owner = repository;
        this.type = type;
        this.path = path;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<List<TemplateItem>> subscriber) throws Exception {
        AppMethodBeat.i(23687);
        AppMethodBeat.i(23770);
        AppMethodBeat.i(23724);
        List<TemplateItem> itemList;
        // Type 19 reads the bundled info.json. A read or parse exception is logged, and any items
        // built before it are still emitted.
        if (type == 19) {
            ArrayList<TemplateItem> assetItems = TraceHelper.newArrayList(23727);
            itemList = assetItems;
            try {
                String fileName;
                if (type != 19) {
                    fileName = "";
                } else {
                    fileName = "sticker/info.json";
                }
                if (!TextUtils.isEmpty(fileName)) {
                    StickerCategory category = StickerCategory.parseTemplateData(type,
                            CommonUtils.readJsonFromAssets(NewsApplication.getAppContext(), fileName));
                    if (category != null && category.items != null && category.items.size() != 0) {
                        for (int i = 0; i < category.items.size(); i++) {
                            // Each item is built with its own entry's assetType rather than the
                            // requested type, and with the current primary video language rather
                            // than the path field.
                            TemplateItem item = TemplateItem.fromConfig(category.items.get(i).assetType,
                                    category.items.get(i), i, LanguagePrefs.getPrimaryVideoLanguage());
                            item.extra1 = category.items.get(i).fileName;
                            item.status = 5;
                            assetItems.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                LogRecorder.e(6, "NvHttpRequest", "getAssetLocalTemplateInfoListFromInfoFile Fail", e);
            }
            AppMethodBeat.o(23727);
        } else {
            // For other types the list comes from stored templates; addLocalItems and the loop
            // below use it directly, so loadTemplates has to return a non-null list here.
            itemList = TemplateItem.loadTemplates(type, path);
        }
        owner.addLocalItems(type, itemList);
        // Sticker types keep the assetType each item was built with. Other types are forced to the
        // requested type, which also covers the preview items added just above.
        if (!EffectAssetManager.isStickerType(type)) {
            for (TemplateItem item : itemList) {
                item.assetType = type;
            }
        }
        AppMethodBeat.o(23724);
        AppMethodBeat.o(23770);
        io.reactivex.ObservableEmitter<List<TemplateItem>> emitter = subscriber;
        emitter.onNext(itemList);
        emitter.onComplete();
        AppMethodBeat.o(23687);
    }
}
